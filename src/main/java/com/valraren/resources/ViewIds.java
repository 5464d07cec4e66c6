/*
 * Names each view with an int constant; all values are distinct and lie between 2131427328 and
 * 2131427415, grouped by topic rather than sorted.
 */
package com.valraren.resources;

/**
 * View的Wrapper类
 *
 */
public final class ViewIds {
    /*
     * View ids
     */
    public static final int textview_shutter_sound_information = 2131427398;
    public static final int listview = 2131427399;
    public static final int seekbar = 2131427400;
    public static final int textview_header = 2131427401;
    public static final int background_recording_preference_listView = 2131427368;

    /**
     * The r-prefixed ids are separate from the plain ones: rListView is 2131427382, while listview
     * is 2131427399 and rCommonListView is 2131427374.
     */
    public static final int rListView = 2131427382;
    /**
     * rButtonOK (2131427384) is one above rButtonCancel (2131427383) although it is declared
     * first.
     */
    public static final int rButtonOK = 2131427384;
    public static final int rButtonCancel = 2131427383;
    public static final int rCommonListView = 2131427374;
    public static final int rFlexibleTextView = 2131427373;
    public static final int rCheckBox = 2131427394;
    public static final int rFlexibleTextViewCommonExclusiveItemLayout = 2131427395;
    public static final int rRadioButtonCommonExclusiveItemLayout = 2131427396;
    public static final int rTextView = 2131427397;
    
    public static final int textView_selectable_item_preference_title = 2131427411;
    public static final int textview_switchable_item_preference_title = 2131427412;
    public static final int checkbox_switchable_item_preference_state = 2131427413;
    public static final int viewpager = 2131427414;
    public static final int pagerTitleStrip = 2131427415;
    
    /* 九宫格定位 */
    public static final int button_gravity_position_top_left = 2131427402;
    public static final int button_gravity_position_top_center = 2131427403;
    public static final int button_gravity_position_top_right = 2131427404;
    public static final int button_gravity_position_center_left = 2131427405;
    public static final int button_gravity_position_center = 2131427406;
    public static final int button_gravity_position_center_right = 2131427407;
    public static final int button_gravity_position_bottom_left = 2131427408;
    public static final int button_gravity_position_bottom_center = 2131427409;
    public static final int button_gravity_position_bottom_right = 2131427410;
    
    public static final int left = 2131427329;
    public static final int right = 2131427330;
    public static final int top = 2131427331;
    /**
     * bottom holds the lowest value here, 2131427328, below left, right and top at 2131427329 to
     * 2131427331.
     */
    public static final int bottom = 2131427328;
    public static final int lay_down = 2131427332;
    public static final int pull_out = 2131427333;
    /**
     * up (2131427335) is one above down (2131427334) though declared first; visible likewise sits
     * one above invisible.
     */
    public static final int up = 2131427335;
    public static final int down = 2131427334;
    public static final int invisible = 2131427336;
    public static final int visible = 2131427337;
}
