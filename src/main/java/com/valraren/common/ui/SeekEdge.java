/*
 * Edge options for VerticalSeekBar; XML selects them by ordinal, so their order matters.
 */
package com.valraren.common.ui;

public enum SeekEdge {
    UP,
    DOWN
}
