/*
 * Instance helpers built around one context: display sizes, service and connectivity checks,
 * system-bar visibility, SweetAlertDialog alerts and an uncancelable progress dialog. Methods that
 * take an Activity use it instead of the stored context. stationErrorAlert and getProgressDialog
 * open dialogs on the stored context, so callers of those pass an Activity.
 */
package frametest.com.myapplication.Utility;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import frametest.com.myapplication.ControllView.AlertInterface;

/**
 * Screen sizes, connectivity, and the alerts and progress dialog the screens share.
 */
public class UtilityClass {
    private Context context;

    public UtilityClass(Context context) {
        this.context = context;
    }

    /**
     * Height of a 16:9 player as wide as the screen.
     */
    public int getHeight169(Activity activity) {
        // Integer math rounds down: a screen 1080 pixels wide gives 607.
        return activity.getResources().getDisplayMetrics().widthPixels * 9 / 16;
    }

    public int getHeight() {
        // Full display height in pixels, read through the stored context rather than an activity.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system reports. Matching compares
        // full class names, so a service class with the same simple name in another package does
        // not match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void showNavBar(Activity activity) {
        // Clears all hiding flags, which brings the status and navigation bars back.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void hideNavBar(Activity activity) {
        // With IMMERSIVE_STICKY, a swipe shows the bars only for a moment and they hide again, so
        // the flags need no reset afterwards.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public boolean checkInternetConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, and a network counts only once it is connected, so both
        // cases return false.
        return info != null && info.isConnected();
    }

    /**
     * Shown when a radio stream fails to play.
     */
    public void stationErrorAlert() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Station Error!")
                .setContentText("This station can't be played right now. Please try another.")
                .setConfirmText("OK")
                .show();
    }

    /**
     * The Network Error alert: Retry calls the activity's AlertInterface, OK closes the activity.
     * An empty text is replaced with "Please Retry.".
     */
    public void sweetAlert(final Activity activity, String text) {
        SweetAlertDialog pDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Network Error!")
                .setContentText(text.isEmpty() ? "Please Retry." : text)
                .setConfirmText("Retry")
                .setCancelText("OK")
                .setConfirmClickListener(sDialog -> {
                    // The activity must implement AlertInterface. The cast happens only when Retry
                    // is pressed, so a wrong activity type fails at that moment.
                    sDialog.dismissWithAnimation();
                    ((AlertInterface) activity).alertinterface();
                })
                .setCancelClickListener(sDialog -> {
                    sDialog.dismissWithAnimation();
                    // OK closes the whole activity, not just the dialog.
                    activity.finish();
                });
        // Back and outside taps are ignored, so Retry and OK are the only ways out.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public Dialog getProgressDialog() {
        Dialog dialog = new Dialog(context);
        // Uncancelable: the caller holds the returned dialog and must dismiss it once the work
        // ends.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
        return dialog;
    }
}
