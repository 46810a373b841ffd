/*
 * Forwards a tap on the More apps menu item to MainActivity.openMoreApps and reports the click as
 * handled by returning true.
 */
package com.alvinex.best.amazing.quotes;

import com.actionbarsherlock.view.MenuItem;

class MoreAppsClickListener implements MenuItem.OnMenuItemClickListener {
    final MainActivity activity;

    MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.openMoreApps();
        return true;
    }
}
