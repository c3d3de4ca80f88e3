package frametest.com.myapplication.Utility;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a tap coming less than a second after the last one it passed on,
 * so a double tap does not open a screen twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL_MS = 1000;

    // Starts one interval back, so the very first tap always passes.
    private long mLastClickTime = -MIN_CLICK_INTERVAL_MS;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        mLastClickTime = now;
        onSingleClick(v);
    }
}
