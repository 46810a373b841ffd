/*
 * Shows a list of quotes from an adapter supplied at construction. The adapter also handles item
 * clicks, and the tag is read by the tab listener to pick which data the adapter loads.
 */
package com.alvinex.best.amazing.quotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;

public class QuotesListFragment extends SherlockFragment {

    public String tag = Globals.defaultTag;
    ListView listView;
    BaseAdapter adapter;

    /**
     * A fragment built this way keeps Globals.defaultTag as its tag and has a null adapter.
     */
    public QuotesListFragment(){

    }

    public QuotesListFragment(String tag, BaseAdapter adapter){
        this.tag = tag;
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false lets the container own the attachment instead of the inflater.
        View rootView = inflater.inflate(
                R.layout.fragmenttab1, container, false);
        listView = rootView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        // The adapter must be a QuoteListAdapter, because it also serves as the item click
        // listener.
        listView.setOnItemClickListener((QuoteListAdapter) adapter);
        return rootView;
    }
}
