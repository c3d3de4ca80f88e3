/*
 * Drives the splash and main screens against the local HTTP server from AppTest to check the first
 * load. The splash stores the stations, subscribes to one topic and hands the config to
 * MainActivity. A missing network or a stopped server brings up a "Network Error!" alert, where
 * Retry repeats the load and OK closes the screen. Server failures are made by shutting the server
 * down and later starting a new one on the same port, read from the frametest.server property,
 * because the app's clients keep that address.
 */
package frametest.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.Activity.SplashActivity;
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.DataBase.MusicDb;
import frametest.com.myapplication.app.AppConstants;
import frametest.com.myapplication.standin.StandInServer;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Feeds: the splash's config and station load, and the network alerts of splash and home feed. */
public class FeedsTest extends AppTest {

    @Test
    public void splashStoresStationsSubscribesAndOpensMainWithConfigAndExtras() throws Exception {
        ((Set<?>) field(FirebaseMessaging.getInstance(), "mTopics")).clear();
        // A station stored before the splash runs. The title list checked below does not contain
        // it, so the load replaces the stored stations instead of adding to them.
        MusicDb stale = new MusicDb();
        stale.setTitle("Stale");
        stale.setCat("Old");
        db(d -> {
            d.musicDao().insert(stale);
            return null;
        });
        // The three DATA_ extras given to the splash must reach the main screen unchanged, next to
        // the config.
        Intent next = opened(launch(SplashActivity.class, new Intent().putExtra("DATA_TITLE", "T")
                .putExtra("DATA_IMAGE", "I").putExtra("DATA_ID", "V")));
        assertEquals("standin-yt-key-7f3a", next.<HomeModel>getParcelableArrayListExtra(AppConstants.FATCH_DATA).get(0).getYtKey());
        assertEquals(Arrays.asList("T", "I", "V"), Arrays.asList(next.getStringExtra("DATA_TITLE"),
                next.getStringExtra("DATA_IMAGE"), next.getStringExtra("DATA_ID")));
        assertEquals(Arrays.asList("Bhajan Radio One", "Bhajan Radio Two", "Kirtan Radio"),
                db(d -> d.musicDao().getAll()).stream().map(MusicDb::getTitle).collect(Collectors.toList()));
        assertEquals(Collections.singleton("Ramayana_new"), FirebaseMessaging.getInstance().getSubscribedTopics());
    }

    @Test
    public void splashOfARamayanaNamedAppOpensMainWithItsOwnConfigOnly() throws Exception {
        // Only the app name differs from the plain splash, and that alone makes the splash load a
        // different config, which is identified by its key.
        Intent next = opened(launch(RamayanaSplash.class, new Intent()));
        assertEquals("standin-ramayana-key", next.<HomeModel>getParcelableArrayListExtra(AppConstants.FATCH_DATA).get(0).getYtKey());
    }

    @Test
    public void splashAlertsOfflineWithoutRequestAndOnFailureAndRetryLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the splash must alert without contacting the server, so the
        // request count is still 0 after one Retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        Dialog offline = alert();
        assertNotNull(offline);
        click(offline, "Retry");
        Dialog again = alert();
        // A Retry while still offline shows a new alert instead of leaving the old one open.
        assertTrue(again != null && again != offline);
        assertEquals(0, ((MockWebServer) field(server, "mServer")).getRequestCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The port is read back from the property so that the restarted server answers at the
        // address the app already holds.
        int port = new URI(System.getProperty("frametest.server")).getPort();
        server.shutdown();
        click(again, "Retry");
        // With the network back but the server down, the alert only comes after the request fails,
        // so it is awaited rather than read at once.
        Dialog failed = await(FeedsTest::alert);
        server = StandInServer.start(port);
        click(failed, "Retry");
        // Once the server is back, Retry completes the load, and the splash opens the main screen
        // and finishes.
        opened(splash);
    }

    @Test
    public void homeFeedFailureAlertRetriesTheBatchOrFinishes() throws Exception {
        int port = new URI(System.getProperty("frametest.server")).getPort();
        server.shutdown();
        MainActivity main = launchMain();
        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        Dialog alert = await(FeedsTest::alert);
        // On failure the feed stays empty and the adapter's loading dialog is dismissed behind the
        // alert.
        assertEquals(0, feed.getAdapter().getItemCount());
        assertFalse(((Dialog) field(feed.getAdapter(), "progressBar")).isShowing());
        server = StandInServer.start(port);
        click(alert, "Retry");
        // Retry loads the failed batch again, so rows appear once it succeeds; only a lower bound
        // on the count is checked.
        await(() -> feed.getAdapter().getItemCount() >= 17);

        server.shutdown();
        // A second main screen meets the same failure, and OK finishes only that screen while the
        // first one keeps running.
        MainActivity other = launchMain();
        click(await(FeedsTest::alert), "OK");
        assertTrue(other.isFinishing());
        assertFalse(main.isFinishing());
    }

    private static Intent opened(SplashActivity splash) throws InterruptedException {
        // getNextStartedActivity gives null until the splash starts something, and await treats
        // null as not yet.
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    /** The splash as built for an app whose name holds "Ramayana". */
    public static class RamayanaSplash extends SplashActivity {
        /**
         * Built once and then kept, so every getResources call returns the same object.
         */
        private Resources named;

        @Override
        public Resources getResources() {
            if (named == null) {
                Resources base = super.getResources();
                // A Resources over the same assets, metrics and configuration whose only change is
                // the app_name string.
                named = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.app_name ? "Ramayana Videos" : super.getString(id);
                    }
                };
            }
            return named;
        }
    }

    /** The Network Error alert on screen, or null. */
    private static Dialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing SweetAlertDialog that holds this title counts, so other dialogs, such as
        // the feed's loading dialog, are not taken for the alert.
        return d instanceof SweetAlertDialog && d.isShowing()
                && findText(d.getWindow().getDecorView(), "Network Error!") != null ? d : null;
    }
}
