/*
 * Names each string with an int constant, values running from 2131165184 to 2131165261 with no
 * repeats. Constants are grouped by topic rather than sorted, and within several groups the values
 * do not follow declaration order. Code must therefore refer to them by name and not derive one
 * from another by adding an offset.
 */
package com.valraren.resources;

/**
 * 
 * String的Wrapper类
 * 
 */
public final class StringIds {
    /*
     * String ids
     */
    // Default APP name
    public static final int app_name = 2131165184;
    public static final int hello_world = 2131165185;
    public static final int action_settings = 2131165186;
    public static final int button = 2131165187;
    
    public static final int start_rec = 2131165188;
    
    public static final int button_description_leveler = 2131165189;
    public static final int button_description_flash = 2131165190;
    public static final int button_description_grid = 2131165191;
    
    // 设备相关
    public static final int title_camera_device = 2131165192;
    /**
     * The front, back and other camera titles take the three values after title_camera_device,
     * 2131165193 to 2131165195.
     */
    public static final int title_front_camera = 2131165193;
    public static final int title_back_camera = 2131165194;
    public static final int title_other_camera = 2131165195;
    
    // Camera相关
    public static final int title_picture_size = 2131165196;
    public static final int title_preview_size = 2131165197;
    public static final int title_video_size = 2131165199;
    public static final int title_thumbnail_size = 2131165200;
    /**
     * Declared after title_video_size but valued 2131165198, between preview size (2131165197) and
     * video size (2131165199).
     */
    public static final int title_jpeg_thumbnail_size = 2131165198;
    public static final int title_scene_modes = 2131165201;
    public static final int title_white_balance = 2131165202;
    public static final int title_antibanding = 2131165203;
    public static final int title_color_effects = 2131165204;
    public static final int title_flash_modes = 2131165205;
    public static final int title_focus_modes = 2131165206;
    public static final int title_picture_formats = 2131165207;
    public static final int title_preview_formats = 2131165208;
    public static final int title_preview_frame_rates = 2131165209;
    public static final int title_preview_fps_range = 2131165210;
    public static final int title_time_lapse = 2131165211;
    /**
     * title_high_speed (2131165212) is not the same string as
     * title_video_recording_quality_highspeed (2131165245), nor is title_time_lapse (2131165211)
     * the same as title_video_recording_quality_timelapse (2131165252).
     */
    public static final int title_high_speed = 2131165212;
    public static final int title_standard_quality = 2131165213;
    public static final int title_extra = 2131165214;
    public static final int title_shutter_sound = 2131165215;
    public static final int title_storage = 2131165216;
    
    public static final int title_video_recording_quality = 2131165217;
    public static final int title_auto_white_balance_lock = 2131165218;
    public static final int title_auto_exposure_lock = 2131165219;
    public static final int title_preview_surface_size = 2131165220;
    public static final int title_preview_surface_location = 2131165221;
    public static final int title_background_preview_size = 2131165222;
    public static final int title_background_preview_location = 2131165223;
    public static final int text_disable_shutter_sound = 2131165224;
    
    // 预览surface可定位的9个地方
    public static final int preview_surface_location_top_left = 2131165226;
    public static final int preview_surface_location_top_center = 2131165227;
    /**
     * top_right holds the lowest location value, 2131165225, one below top_left, so the nine
     * values are not in grid order; a cell cannot be computed as top_left plus row times three
     * plus column, unlike the gravity button ids in ViewIds.
     */
    public static final int preview_surface_location_top_right = 2131165225;
    public static final int preview_surface_location_center_left = 2131165228;
    public static final int preview_surface_location_center = 2131165229;
    public static final int preview_surface_location_center_right = 2131165230;
    public static final int preview_surface_location_bottom_left = 2131165231;
    public static final int preview_surface_location_bottom_center = 2131165232;
    public static final int preview_surface_location_bottom_right = 2131165233;
    
    /**
     * The standard quality names run from 2131165236 for 2160p up to 2131165244 for qvga, in the
     * order 2160p, 1080p, 720p, 480p, cif, high, low, qcif, qvga, so a bigger value does not mean
     * a higher resolution.
     */
    public static final int title_quality_high = 2131165241;
    public static final int title_quality_low = 2131165242;
    public static final int title_quality_qcif = 2131165243;
    public static final int title_quality_qvga = 2131165244;
    public static final int title_quality_cif = 2131165240;
    public static final int title_quality_480p = 2131165239;
    public static final int title_quality_720p = 2131165238;
    public static final int title_quality_1080p = 2131165237;
    public static final int title_quality_2160p = 2131165236;
    /**
     * title_not_fount (2131165234) and the standard-quality heading (2131165235) sit just below
     * the standard quality names.
     */
    public static final int title_not_fount = 2131165234;
    public static final int title_video_recording_quality_standard = 2131165235;
    public static final int title_video_recording_quality_highspeed = 2131165245;
    /**
     * The high-speed names take 2131165246 to 2131165251 in the order 1080p, 2160p, 480p, 720p,
     * high, low, sorted as text rather than by resolution.
     */
    public static final int title_quality_high_speed_1080p = 2131165246;
    public static final int title_quality_high_speed_2160p = 2131165247;
    public static final int title_quality_high_speed_480p = 2131165248;
    public static final int title_quality_high_speed_720p = 2131165249;
    public static final int title_quality_high_speed_high = 2131165250;
    public static final int title_quality_high_speed_low = 2131165251;
    public static final int title_video_recording_quality_timelapse = 2131165252;
    /**
     * The time-lapse names take 2131165253 to 2131165260 in text order 1080p, 480p, 720p, cif,
     * high, low, qcif, qvga, with 2160p last at 2131165261.
     */
    public static final int title_time_lapse_1080p = 2131165253;
    public static final int title_time_lapse_480p = 2131165254;
    public static final int title_time_lapse_720p = 2131165255;
    public static final int title_time_lapse_cif = 2131165256;
    public static final int title_time_lapse_high = 2131165257;
    public static final int title_time_lapse_low = 2131165258;
    public static final int title_time_lapse_qcif = 2131165259;
    public static final int title_time_lapse_qvga = 2131165260;
    public static final int title_time_lapse_2160p = 2131165261;
}
