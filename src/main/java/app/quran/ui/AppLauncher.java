/*
 * Starts other activities from the About dialog. openApp launches an installed package or falls
 * back to its store page, and openStore tries a store-scheme address before its web form.
 * DevAppListener and MoreAppListener build both addresses and call openStore. The context is the
 * Activity this was built with, so the intents need no new-task flag.
 */
package app.quran.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts other apps for the About dialog. packageName is this app's own, for its store pages.
 */
public class AppLauncher {
    public final Context context;
    public final String packageName;

    public AppLauncher(Activity activity) {
        this.context = activity;
        this.packageName = activity.getPackageName();
    }

    /**
     * Opens the installed app, or its store page when it is missing.
     */
    public void openApp(String appPackage) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, and both cases go to the store.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(appPackage);
        if (launch != null) {
            context.startActivity(launch);
        } else {
            openStore("market://details?id=" + appPackage, "https://play.google.com/store/apps/details?id=" + appPackage);
        }
    }

    /**
     * Opens a store address, or its web form when no store app handles it.
     */
    public void openStore(String storeUrl, String webUrl) {
        // startActivity throws ActivityNotFoundException when nothing handles the store scheme,
        // and only then is the web address tried. If that also has no handler, the exception
        // escapes.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
