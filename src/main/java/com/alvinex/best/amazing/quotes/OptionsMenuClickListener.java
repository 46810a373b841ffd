/*
 * Forwards a tap on an options menu item into the activity's handleOptionsItem, whichever item was
 * tapped.
 */
package com.alvinex.best.amazing.quotes;

import com.actionbarsherlock.view.MenuItem;

class OptionsMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final ShowQuotesActivity activity;

	OptionsMenuClickListener(ShowQuotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.handleOptionsItem();
		// Returning false leaves the click unconsumed, so the menu framework may still handle it.
		return false;
	}
}
