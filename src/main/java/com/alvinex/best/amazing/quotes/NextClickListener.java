/*
 * Forwards each click on the view it is attached to into the activity's showNextQuote and keeps no
 * state of its own.
 */
package com.alvinex.best.amazing.quotes;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final ShowQuotesActivity activity;

	NextClickListener(ShowQuotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showNextQuote();
	}
}
