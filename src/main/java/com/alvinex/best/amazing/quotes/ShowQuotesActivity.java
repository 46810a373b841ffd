/*
 * Shows the quotes for one item, named by the ITEM extra, one at a time with wrap-around previous
 * and next buttons, and shares the quote on screen. onCreate reads the whole asset into quotesText
 * and hands control to a QuotesLoadCallback: showError if the asset can't be opened, otherwise
 * onQuotesLoaded. Navigation reads the quotes array and currentIndex, so quotes must be set before
 * any button is used.
 */
package com.alvinex.best.amazing.quotes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.IOException;
import java.util.Scanner;

public class ShowQuotesActivity extends SherlockActivity {
    /** Names the item; its quotes are in the asset "<item>.txt". */
    static final String ITEM = "item";
    TextView quoteText;
    Button previousButton;
    Button nextButton;
    String[] quotes;
    int currentIndex;
    String quotesText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_quotes);
        quoteText = (TextView) findViewById(R.id.quote_text);
        previousButton = (Button) findViewById(R.id.previous_button);
        nextButton = (Button) findViewById(R.id.next_button);
        previousButton.setOnClickListener(new PreviousClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        QuotesCallback callback = new QuotesLoadCallback(this);
        try {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // entire asset as one string.
            quotesText = new Scanner(getAssets().open(getIntent().getStringExtra(ITEM) + ".txt"))
                    .useDelimiter("\\A").next();
        } catch (IOException e) {
            callback.showError();
            // Returning here means onQuotesLoaded is not called for a missing asset.
            return;
        }
        callback.onQuotesLoaded();
    }

    String getQuotesText() {
        return quotesText;
    }

    void showCurrentQuote() {
        quoteText.setText(quotes[currentIndex]);
    }

    void showNextQuote() {
        currentIndex = (currentIndex + 1) % quotes.length;
        showCurrentQuote();
    }

    void showPreviousQuote() {
        // Adding the length before the modulo keeps the index non-negative: with 3 quotes, index 0
        // goes to (0 + 3 - 1) % 3 = 2.
        currentIndex = (currentIndex + quotes.length - 1) % quotes.length;
        showCurrentQuote();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.share).setOnMenuItemClickListener(new OptionsMenuClickListener(this))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    void handleOptionsItem() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, quoteText.getText().toString());
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }
}
