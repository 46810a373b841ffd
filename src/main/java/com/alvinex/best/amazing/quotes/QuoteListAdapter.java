/*
 * Supplies the rows of the quote list from one of two string-array resources, filtered by a
 * lower-cased substring query. The tab loaders, the search field's text watcher and direct calls
 * all go through show, which stores the array and query so later calls reapply them. A row click
 * opens ShowQuotesActivity for that row's name.
 */
package com.alvinex.best.amazing.quotes;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class QuoteListAdapter extends ArrayAdapter<String> implements AdapterView.OnItemClickListener,
        TextWatcher {
    /**
     * Zero until a tab calls loadDefault or loadAlternate; text edits reuse whatever set is stored
     * here.
     */
    int arrayId;
    String query = "";

    QuoteListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    void loadDefault() {
        // Passing the stored query keeps the current filter when switching tabs.
        show(R.array.default_items, query);
    }

    void loadAlternate() {
        show(R.array.alternate_items, query);
    }

    /** Shows the items of the set whose names contain the query, ignoring case. */
    void show(int arrayId, String query) {
        this.arrayId = arrayId;
        this.query = query.toLowerCase();
        clear();
        for (String item : getContext().getResources().getStringArray(arrayId)) {
            // Both sides are lower-cased, so the query "WO" keeps "Work" and drops "Life".
            if (item.toLowerCase().contains(this.query)) {
                add(item);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable text) {
        show(arrayId, text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getContext().startActivity(new Intent(getContext(), ShowQuotesActivity.class)
                .putExtra(ShowQuotesActivity.ITEM, getItem(position)));
    }
}
