/*
 * Shared static settings: the two tab tags, the app-list address, and the URL chosen from that
 * list.
 */
package com.alvinex.best.amazing.quotes;

class Globals {
    static final String defaultTag = "default";
    static final String alternateTag = "alternate";
    // The app list; its first line is "url;url;...".
    static String appsUrl = "http://localhost:8080/apps.txt";
    static String cachedUrl;
}
