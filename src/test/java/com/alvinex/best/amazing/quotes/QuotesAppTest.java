/*
 * Robolectric tests that drive the app through its screens: tab lists, search filtering, opening
 * an item's quotes, the More apps choice, and the quote viewer's navigation, error state and
 * sharing. Before each test a local HTTP server serves the app list, Globals is pointed at it and
 * its cache cleared, AsyncTasks are made to run inline, and package a.b is marked installed.
 * Helpers start the launcher activity, read the list rows, and click views found by their text.
 */
package com.alvinex.best.amazing.quotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class QuotesAppTest {
    /**
     * The two listed apps; a.b is installed before every test and c.d only where a test installs
     * it.
     */
    static final String FIRST = "market://details?id=a.b";
    static final String SECOND = "market://details?id=c.d";
    /**
     * The three quotes of the Life asset, in file order.
     */
    static final String[] LIFE = {"Know thyself.", "Life is short, art long.", "Carpe diem."};
    HttpServer server;

    // The fetch task runs inline when an activity starts.
    @Before
    public void serveAppList() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/apps.txt", exchange -> {
            // The first line lists FIRST then SECOND; the second line checks that only the first
            // line is used.
            byte[] body = (FIRST + ";" + SECOND + "\nlist").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Globals.appsUrl = "http://localhost:" + server.getAddress().getPort() + "/apps.txt";
        // The cache is static and outlives each activity, so it must be cleared or the first
        // test's choice would carry into the rest.
        Globals.cachedUrl = null;
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        install("a.b");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Starts the manifest's launcher activity. */
    static MainActivity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loading the class by name from the launch intent checks that the manifest's launcher is
        // MainActivity; the cast fails otherwise.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return (MainActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch)
                .setup().get();
    }

    static String rows(Activity activity) {
        // Idling the main looper first runs pending posted work, such as a tab change, before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listview);
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is followed by a semicolon, giving strings such as "Life;Work;".
            rows += list.getItemAtPosition(i) + ";";
        }
        return rows;
    }

    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Clicks the first match; if nothing matches, get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    @Test
    public void tabsShowTheDefaultAndAlternateSets() throws Exception {
        MainActivity activity = start();
        assertEquals("Life;Work;", rows(activity));
        // Tab 1 is the alternate set, added second in MainActivity.onCreate.
        activity.getSupportActionBar().getTabAt(1).select();
        assertEquals("Twain;Wilde;", rows(activity));
    }

    @Test
    public void searchFiltersTheListUntilCollapsed() throws Exception {
        MainActivity activity = start();
        tap(activity, "Search");
        activity.searchField.setText("WO");
        assertEquals("Work;", rows(activity));
        // Navigate up is the description of the collapse control; collapsing the search view
        // restores the unfiltered list.
        tap(activity, "Navigate up");
        assertEquals("Life;Work;", rows(activity));
    }

    @Test
    public void tappingARowOpensItsQuotes() throws Exception {
        MainActivity activity = start();
        // Row 1 is Work; the first quote of its asset is expected on screen.
        shadowOf((ListView) activity.findViewById(R.id.listview)).performItemClick(1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("Well begun is half done.",
                shown(Robolectric.buildActivity(ShowQuotesActivity.class, open).setup().get()));
    }

    @Test
    public void moreAppsOpensTheFirstListedAppNotInstalled() throws Exception {
        MainActivity activity = start();
        tap(activity, "More apps");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // a.b is installed and c.d is not, so pickUrl skips FIRST and selects SECOND.
        assertEquals(SECOND, view.getDataString());
    }

    @Test
    public void keepsTheFirstAppWhenAllAreInstalledAndReadsNoLineOnError() throws Exception {
        install("c.d");
        MainActivity activity = start();
        // With both installed, no entry qualifies, and the loop's fallback, the first URL, is
        // kept.
        assertEquals(FIRST, Globals.cachedUrl);
        Globals.cachedUrl = null;
        // The server has no handler for /none.txt, so the status is not 200, fetchFirstLine
        // returns null and so does pickUrl.
        assertNull(new MoreAppsFetchTask(activity).pickUrl(Globals.appsUrl.replace("apps", "none")));
    }

    static ShowQuotesActivity open(String item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowQuotesActivity.class);
        return Robolectric.buildActivity(ShowQuotesActivity.class,
                intent.putExtra(ShowQuotesActivity.ITEM, item)).setup().get();
    }

    static String shown(ShowQuotesActivity activity) {
        return activity.quoteText.getText().toString();
    }

    @Test
    public void nextAndPreviousStepAndWrapAround() {
        ShowQuotesActivity activity = open("Life");
        assertEquals(LIFE[0], shown(activity));
        // Previous from index 0 wraps to the last quote, index 2.
        activity.previousButton.performClick();
        assertEquals(LIFE[2], shown(activity));
        activity.nextButton.performClick();
        assertEquals(LIFE[0], shown(activity));
        activity.nextButton.performClick();
        assertEquals(LIFE[1], shown(activity));
    }

    @Test
    public void anItemWithoutQuotesShowsTheErrorAndKeepsTheButtonsOff() {
        ShowQuotesActivity activity = open("None");
        // The None asset is missing, so onCreate calls showError, which puts the error string in
        // the quote view.
        assertEquals(activity.getString(R.string.error_loading_quotes), shown(activity));
        assertFalse(activity.previousButton.isEnabled() || activity.nextButton.isEnabled());
    }

    @Test
    public void shareSendsTheQuoteOnScreen() {
        ShowQuotesActivity activity = open("Life");
        activity.nextButton.performClick();
        tap(activity, "Share");
        // The started intent is the chooser; the SEND intent it wraps carries the text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LIFE[1], send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
