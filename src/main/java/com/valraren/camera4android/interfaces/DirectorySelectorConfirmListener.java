/*
 * Click handler that hides the directory selector and then reports the absolute path of its
 * current directory as the chosen path.
 */
package com.valraren.camera4android.interfaces;

import android.view.View;

class DirectorySelectorConfirmListener implements View.OnClickListener {

    final CommonDirectorySelectorView selectorView;

    DirectorySelectorConfirmListener(CommonDirectorySelectorView selector) {
        this.selectorView = selector;
    }

    @Override
    public void onClick(View v) {
        selectorView.setVisibility(View.INVISIBLE);
        // The path is read from the selector's currentDirectory at click time.
        selectorView.notifyPathSelected(selectorView.currentDirectory.getAbsolutePath());
    }
}
