/*
 * Names each layout with an int constant, all distinct and between 2130903041 and 2130903089. As
 * compile-time constants their values are copied into any class that reads them, so changing one
 * takes effect in a caller only once that caller is recompiled.
 */
package com.valraren.resources;

public final class LayoutIds {
    public static final int common_listview_item = 2130903067;
    public static final int common_listview_item_layout = 2130903069;
    /**
     * Separate from common_listview_selectable_number (2130903070): the name with the _layout
     * suffix holds the next value up, 2130903071, so the suffix picks a different layout.
     */
    public static final int common_listview_selectable_number_layout = 2130903071;
    /**
     * Holds the lowest value of the group, 2130903041, though it is listed fourth.
     */
    public static final int background_recording_preferenece = 2130903041;
    
    public static final int viewpager_viewpage_fragment_a = 2130903088;
    public static final int viewpager_viewpage_fragment_b = 2130903089;
    
    public static final int common_single_choice_item_view = 2130903072;
    public static final int common_directory_selector = 2130903064;
    public static final int selectable_item_preference_layout = 2130903083;
    public static final int switchable_item_preference_layout = 2130903085;
    /**
     * selectable_item_preference (2130903082) and switchable_item_preference (2130903084) each sit
     * one below their _layout counterpart.
     */
    public static final int selectable_item_preference = 2130903082;
    public static final int switchable_item_preference = 2130903084;
    public static final int header = 2130903079;
    public static final int viewpager_video_recording_quality = 2130903087;
    public static final int common_video_recording_quality_select_viewpager = 2130903073;
    public static final int fragment_video_recording_quality_highspeed_layout = 2130903076;
    public static final int common_listview_selectable_number = 2130903070;
    public static final int dialog_shutter_sound = 2130903074;
    public static final int selectable_gravity_position_layout = 2130903081;
    public static final int common_listview_exclusive_selectable_item_layout = 2130903066;
    public static final int common_listview_checkable_item_layout = 2130903065;
    public static final int common_listview_item_fixed_layout = 2130903068;
    public static final int exclusive_item_preference_layout = 2130903075;
    public static final int fragment_video_recording_quality_standard = 2130903077;
    public static final int fragment_video_recording_quality_time_lapse = 2130903078;
    public static final int select_gravity_position = 2130903080;
    
    public static final int test = 2130903086;
}
