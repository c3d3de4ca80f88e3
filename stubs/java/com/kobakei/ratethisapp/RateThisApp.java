/*
 * Stand-in for the RateThisApp library, which no registry here serves: only the members this app
 * calls.
 */
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Asks for a store rating once the app has been installed for the configured days and launched
 * the configured number of times. "Rate now" opens the store page and "No thanks" stop the asking
 * for good; "Later" starts the wait over.
 */
public class RateThisApp {
    private static final String PREFS = "RateThisApp";
    private static final String KEY_INSTALL_TIME = "install_time";
    private static final String KEY_LAUNCHES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static Config sConfig;

    public static void init(Config config) {
        sConfig = config;
    }

    /** Call once per launch: stores the install time on the first call and counts the launch. */
    public static void onCreate(Context context) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_INSTALL_TIME)) {
            editor.putLong(KEY_INSTALL_TIME, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1);
        editor.apply();
    }

    /** Shows the dialog when both criteria are met and the user hasn't opted out; returns whether it did. */
    public static boolean showRateDialogIfNeeded(final Context context) {
        SharedPreferences prefs = getPrefs(context);
        long days = (System.currentTimeMillis() - prefs.getLong(KEY_INSTALL_TIME, 0)) / DAY_MILLIS;
        if (prefs.getBoolean(KEY_OPT_OUT, false) || days < sConfig.mInstallDays
                || prefs.getInt(KEY_LAUNCHES, 0) < sConfig.mLaunchTimes) {
            return false;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    openStore(context);
                    prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
                })
                .setNeutralButton("Later", (dialog, which) -> prefs.edit()
                        .putLong(KEY_INSTALL_TIME, System.currentTimeMillis())
                        .putInt(KEY_LAUNCHES, 0)
                        .apply())
                .setNegativeButton("No thanks", (dialog, which) ->
                        prefs.edit().putBoolean(KEY_OPT_OUT, true).apply())
                .show();
        return true;
    }

    private static void openStore(Context context) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The rule: at least installDays since the first launch and at least launchTimes launches. */
    public static class Config {
        private final int mInstallDays;
        private final int mLaunchTimes;

        public Config(int installDays, int launchTimes) {
            mInstallDays = installDays;
            mLaunchTimes = launchTimes;
        }
    }
}
