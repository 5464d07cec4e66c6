/*
 * Groups attribute values into arrays, one per custom view, and names the position of each
 * attribute in its array. Each array element equals an AttrIds constant, and each index constant
 * must match that element's position, or a lookup by index reads the wrong attribute.
 */
package com.valraren.resources;

public final class StyleableIds {
    /* 
     * Styleable ids
     */
    public static final int[] CommonExclusiveSelectableItemLayout = new int[]{2130771970};
    public static final int CommonExclusiveSelectableItemLayout_checked = 0;
    
    /**
     * Index 0 holds 2130771968 (AttrIds.minValue) and index 1 holds 2130771969 (AttrIds.maxValue),
     * matching the two index constants below.
     */
    public static final int[] ListViewSelectableNumber = new int[]{2130771968, 2130771969};
    public static final int ListViewSelectableNumber_minValue = 0;
    public static final int ListViewSelectableNumber_maxValue = 1;
    
    /**
     * drag_edge (2130771971) comes first at index 0, though its index constant is declared last;
     * the four swipe offsets follow at 1 to 4 and show_mode at 5.
     */
    public static final int[] SwipeLayout = new int[]{2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976};
    public static final int SwipeLayout_leftEdgeSwipeOffset = 1;
    public static final int SwipeLayout_rightEdgeSwipeOffset = 2;
    public static final int SwipeLayout_topEdgeSwipeOffset = 3;
    public static final int SwipeLayout_bottomEdgeSwipeOffset = 4;
    public static final int SwipeLayout_show_mode = 5;
    public static final int SwipeLayout_drag_edge = 0;
    
    // 滑动布局
    public static final int[] CommonSlidableHelperView = new int[]{2130771977, 2130771978, 2130771979, 2130771980};
    public static final int CommonSlidableHelperView_PaddingRatio = 0;
    public static final int CommonSlidableHelperView_DragEdge = 1;
    public static final int CommonSlidableHelperView_SlideEnabled = 2;
    public static final int CommonSlidableHelperView_State = 3;
    
    public static final int[] CommonVerticalSeekbar = new int[]{2130771982};
    public static final int CommonVerticalSeekbar_SeekEdge = 0;
    
    // 一个用于显示设备方向的自定义View
    public static final int[] DirectionIndicatorView = new int[]{2130771981};
    // 方向值
    public static final int DirectionIndicatorView_Direction = 0;
    
    public static final int[] CommonCheckaleView = new int[]{2130771983};
    public static final int CommonCheckaleView_Checked = 0;
}
