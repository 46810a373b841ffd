/*
 * Hosts the quote list under two action-bar tabs, a search field and a More apps item. One
 * QuoteListAdapter is shared by both tabs' fragments and the search field, so typing refilters
 * whichever set was loaded last. On creation it starts a background fetch that fills
 * Globals.cachedUrl, which the More apps item later opens.
 */
package com.alvinex.best.amazing.quotes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class MainActivity extends SherlockFragmentActivity {
    QuoteListAdapter adapter;
    EditText searchField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adapter = new QuoteListAdapter(this);
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        addTab(R.string.tab_default, Globals.defaultTag);
        addTab(R.string.tab_alternate, Globals.alternateTag);
        // The task's result only reaches Globals.cachedUrl; until that is set, More apps does
        // nothing.
        new MoreAppsFetchTask(this).execute(Globals.appsUrl);
    }

    void addTab(int text, String tag) {
        ActionBar bar = getSupportActionBar();
        bar.addTab(bar.newTab().setText(text).setTabListener(
                new QuoteTabListener(new QuotesListFragment(tag, adapter), adapter)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each menu creation builds a fresh field; the adapter is its TextWatcher, so every edit
        // refilters the list.
        searchField = new EditText(this);
        searchField.addTextChangedListener(adapter);
        menu.add(R.string.search).setActionView(searchField)
                .setOnActionExpandListener(new SearchViewListener(this))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                        | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menu.add(R.string.more_apps).setOnMenuItemClickListener(new MoreAppsClickListener(this))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    void openMoreApps() {
        // Null while the fetch is still running or after it failed, so the tap is ignored.
        if (Globals.cachedUrl != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.cachedUrl)));
        }
    }
}
