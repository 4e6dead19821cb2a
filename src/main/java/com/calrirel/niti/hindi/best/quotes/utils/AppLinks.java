/*
 * Opens outside destinations through ACTION_VIEW intents: the app's own store listing, a store
 * search for a publisher's apps, and a Facebook page. Each public method builds a pair of URIs and
 * hands them to open. open starts the app-scheme URI first, and only on ActivityNotFoundException
 * retries with the https address.
 */
package com.calrirel.niti.hindi.best.quotes.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Links out of the app: the store page, the publisher's apps and the Facebook page. Each tries
 * the app's own scheme first and falls back to the web address when no app handles it.
 */
public class AppLinks {
    public static void rateApp(Context context) {
        String id = context.getPackageName();
        open(context, "market://details?id=" + id, "https://play.google.com/store/apps/details?id=" + id);
    }

    public static void openMoreApps(Context context, String publisher) {
        // Uri.encode escapes the colon and space, so publisher "Example Publisher" becomes
        // pub%3AExample%20Publisher in both the market and the web URI.
        String query = Uri.encode("pub:" + publisher);
        open(context, "market://search?q=" + query, "https://play.google.com/store/search?q=" + query);
    }

    public static void openFacebookPage(Context context, String pageId) {
        open(context, "fb://page/" + pageId, "https://www.facebook.com/" + pageId);
    }

    private static void open(Context context, String uri, String webUri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
