/*
 * Names each color with an int constant; the ten values fill 2131034112 to 2131034121 without gaps
 * or repeats.
 */
package com.valraren.resources;

public final class ColorIds {
    /**
     * Listed first but holds the highest value, 2131034121, so declaration order does not follow
     * value order.
     */
    public static final int ListViewItemSelected = 2131034121;
    public static final int CircleProgressTextColor = 2131034112;
    public static final int CircleProgressBackgroundColor = 2131034113;
    public static final int CircleProgressProgressColor = 2131034114;
    public static final int LevelerViewHorizontal = 2131034115;
    public static final int LevelerViewAlmostHorizontal = 2131034116;
    public static final int LevelerViewNotHorizontal = 2131034117;
    public static final int LevelerViewVertical = 2131034118;
    public static final int LevelerViewAlmostVertical = 2131034119;
    public static final int LevelerViewNotVertical = 2131034120;
}
