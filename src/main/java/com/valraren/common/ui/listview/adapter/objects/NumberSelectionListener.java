/*
 * Callback a number row uses to report which number the user picked.
 */
package com.valraren.common.ui.listview.adapter.objects;

public interface NumberSelectionListener {
    public void onNumberSelected(int number);
}
