/*
 * Reports the outcome of loading an item's quotes: failure or success.
 */
package com.alvinex.best.amazing.quotes;

interface QuotesCallback {
	void showError();

	void onQuotesLoaded();
}
