/*
 * Fetches a remote list of app-store URLs on a background thread and picks one to promote.
 * doInBackground passes the address to pickUrl, which reads the first body line through
 * fetchFirstLine, splits it on semicolons and keeps the first URL whose package id, checked by
 * isAppInstalled, is not installed. The choice is stored in the static Globals.cachedUrl, which
 * MainActivity.openMoreApps also reads, so later calls and later tasks reuse it without fetching.
 */
package com.alvinex.best.amazing.quotes;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Takes a String URL in, reports no progress, and gives back the chosen URL or null.
 */
class MoreAppsFetchTask extends AsyncTask<String, Void, String> {
    final MainActivity activity;

    MoreAppsFetchTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the body's first line on HTTP 200, or null on any other status or a network failure.
     */
    String fetchFirstLine(String url) {
        HttpClient client = new DefaultHttpClient();
        try {
            HttpResponse resp = client.execute(new HttpGet(url));
            if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The whole body is buffered in memory before the first line is taken; toString
                // decodes it with the platform default charset.
                resp.getEntity().writeTo(outputStream);
                outputStream.close();
                String urls = outputStream.toString();
                // For example, a body of "a;b\nc" gives "a;b".
                return urls.split("\n")[0];
            } else {
                // The unread body is closed so the connection is released.
                resp.getEntity().getContent().close();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Picks the first URL whose app is not installed yet; falls back to the first URL.
    protected String pickUrl(String... url) {
        // Only the first call fetches. Later calls return the cached choice and ignore the
        // argument.
        if (Globals.cachedUrl == null) {
            // Only the first argument is used; any extra URLs are ignored.
            String combinedUrls = fetchFirstLine(url[0]);
            // A failed fetch returns without caching, so the next call tries the network again.
            if (combinedUrls == null) {
                return null;
            }
            String[] urls = combinedUrls.split(";");

            String selectedUrl = null;
            for (String u : urls) {
                // The first entry is kept as the fallback for when every listed app is installed.
                if (selectedUrl == null) {
                    selectedUrl = u;
                }
                if (u != null && !isAppInstalled(u)) {
                    // For "a;b" with a installed and b not, b is chosen.
                    selectedUrl = u;
                    break;
                }
            }
            // Written on the background thread and read by openMoreApps on the UI thread.
            Globals.cachedUrl = selectedUrl;
        }
        return Globals.cachedUrl;
    }

    protected void showResult(String selectedUrl) {
        // Calls the base AsyncTask handler directly. No view is updated with the result here.
        super.onPostExecute(selectedUrl);
    }

    public boolean isAppInstalled(String url) {
        try {
            // The installed list is queried again for every URL checked.
            List<ApplicationInfo> infoList = activity
                    .getPackageManager()
                    .getInstalledApplications(
                            PackageManager.GET_META_DATA);

            String packageId = "";
            try {
                // The package id is the text between "id=" and the next "&": "?id=com.x.y&hl=en"
                // gives "com.x.y".
                packageId = url.split("id=")[1].split("&")[0];
            } catch (Exception ex) {
                // No package id in the URL; nothing matches.
            }

            for (ApplicationInfo info : infoList) {
                // Matches by exact package name; a URL naming no installed package falls through
                // to false.
                if (packageId.equals(info.packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure counts as not installed, so that URL stays eligible.
            return false;
        }
        return false;
    }

    @Override
    protected String doInBackground(String... params) {
        // Runs off the UI thread, so the fetch and the package scan don't block it.
        return pickUrl(params);
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread with pickUrl's result, which may be null.
        showResult(result);
    }
}
