/*
 * Click handler that closes the directory selector by making it invisible, without reporting any
 * path.
 */
package com.valraren.camera4android.interfaces;

import android.view.View;

class DirectorySelectorDismissListener implements View.OnClickListener {

    final CommonDirectorySelectorView selectorView;

    DirectorySelectorDismissListener(CommonDirectorySelectorView selector) {
        this.selectorView = selector;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        selectorView.setVisibility(View.INVISIBLE);
    }
}
