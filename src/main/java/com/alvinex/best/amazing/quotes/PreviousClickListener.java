/*
 * Forwards each click on the view it is attached to into the activity's showPreviousQuote and
 * keeps no state of its own.
 */
package com.alvinex.best.amazing.quotes;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
	final ShowQuotesActivity activity;

	PreviousClickListener(ShowQuotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showPreviousQuote();
	}
}
