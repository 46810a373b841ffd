/*
 * Swaps one list fragment into the container when its action bar tab is selected and removes it
 * when the tab is left. On selection it also tells the shared adapter which data set to load.
 */
package com.alvinex.best.amazing.quotes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.BaseAdapter;

import com.actionbarsherlock.app.ActionBar;

public class QuoteTabListener implements ActionBar.TabListener {

    Fragment fragment;
    BaseAdapter adapter;

    public QuoteTabListener(Fragment fragment,BaseAdapter adapter) {
        this.fragment=fragment;
        this.adapter = adapter;
    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            ft.replace(R.id.fragment_container, fragment);
            // The casts require a QuotesListFragment and a QuoteListAdapter. A tag equal to
            // Globals.alternateTag loads the alternate data; any other tag loads the default.
            if (((QuotesListFragment) fragment).tag.equals(Globals.alternateTag)) {
                ((QuoteListAdapter) adapter).loadAlternate();
            } else {
                ((QuoteListAdapter) adapter).loadDefault();
            }
    }


    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        ft.remove(fragment);
    }


    /**
     * Reselecting the active tab leaves the fragment and data as they are.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }


}
