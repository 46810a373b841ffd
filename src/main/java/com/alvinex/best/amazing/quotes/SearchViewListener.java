/*
 * Ties the search menu item's expansion to the search field. Expanding focuses the field and
 * brings up the keyboard; collapsing empties the field and drops focus.
 */
package com.alvinex.best.amazing.quotes;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.view.MenuItem;

class SearchViewListener implements MenuItem.OnActionExpandListener {
    final MainActivity activity;

    SearchViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        activity.searchField.setText("");
        activity.searchField.clearFocus();
        // Returning true lets the collapse go ahead.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        activity.searchField.requestFocus();
        InputMethodManager imgr = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles the soft keyboard even though the field was focused from code rather
        // than by the user.
        imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        return true;
    }
}
