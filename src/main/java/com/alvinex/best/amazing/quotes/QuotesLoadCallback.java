/*
 * Receives the outcome of loading quotes and updates the activity: it shows an error message on
 * failure, or splits the text into quotes and shows the first one.
 */
package com.alvinex.best.amazing.quotes;

class QuotesLoadCallback implements QuotesCallback {
	final ShowQuotesActivity activity;

	QuotesLoadCallback(ShowQuotesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showError() {
		activity.quoteText.setText(activity.getResources().getString(
				R.string.error_loading_quotes));
	}

	@Override
	public void onQuotesLoaded() {
		// Quotes are separated by '~'. For example, "A~B" gives two quotes, and the index is reset
		// to the first one.
		activity.quotes = activity.getQuotesText().split("~");
		activity.currentIndex = 0;
		activity.previousButton.setEnabled(true);
		activity.nextButton.setEnabled(true);
		activity.showCurrentQuote();
	}
}
