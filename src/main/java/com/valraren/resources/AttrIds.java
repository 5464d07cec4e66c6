/*
 * Names each attribute with an int constant; the values run consecutively from 2130771968 to
 * 2130771983, none repeated, and StyleableIds lists the same values in its arrays.
 */
package com.valraren.resources;

public final class AttrIds {
    /* 
     * Attribute ids
     */
    public static final int maxValue = 2130771969;
    public static final int minValue = 2130771968;
    public static final int checked = 2130771970;
    public static final int drag_edge = 2130771971;
    public static final int leftEdgeSwipeOffset = 2130771972;
    public static final int rightEdgeSwipeOffset = 2130771973;
    public static final int topEdgeSwipeOffset = 2130771974;
    public static final int bottomEdgeSwipeOffset = 2130771975;
    public static final int show_mode = 2130771976;
    public static final int PaddingRatio = 2130771977;
    public static final int DragEdge = 2130771978;
    public static final int SlideEnabled = 2130771979;
    public static final int State = 2130771980;
    public static final int Direction = 2130771981;
    public static final int SeekEdge = 2130771982;
    /**
     * Differs from checked only in case and holds another value (2130771983 against 2130771970),
     * each used by a different StyleableIds array, so the two are not interchangeable.
     */
    public static final int Checked = 2130771983;
}
