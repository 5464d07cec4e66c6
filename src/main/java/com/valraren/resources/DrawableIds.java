/*
 * Names three drawables by int constant; the values 2130837538, 2130837540 and 2130837542 are two
 * apart, not consecutive.
 */
package com.valraren.resources;

/**
 * Drawable的Wrapper类
 *
 */
public final class DrawableIds {
    /*
     * Drawable ids
     */
    public static final int ic_launcher = 2130837542;
    public static final int drawable_common_selectable_item_layout = 2130837538;
    public static final int drawable_listview_item_selectable_number = 2130837540;
}
