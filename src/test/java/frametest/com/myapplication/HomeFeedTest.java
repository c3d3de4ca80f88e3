/*
 * Checks the home feed as a user meets it: taps on each kind of row lead to the right fragment,
 * activity or intent, and the header's more button follows its flag. A play counter shared through
 * preferences decides when an interstitial appears, and launch prompts depend on the number of
 * launches and on the install age. Rows are reached by scrolling the feed and laying it out at a
 * fixed 720 by 1280 size so that their views are bound, and screens launched through AppTest are
 * torn down after each test.
 */
package frametest.com.myapplication;

import static frametest.com.myapplication.Utility.SharedPreferenceHelper.getSharedPreferenceInt;
import static frametest.com.myapplication.Utility.SharedPreferenceHelper.setSharedPreferenceInt;
import static frametest.com.myapplication.app.AppConstants.adsFlag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.Activity.SplashActivity;
import frametest.com.myapplication.ControllView.AppController;
import frametest.com.myapplication.ControllView.HomeModel.HomeVideosList;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.Dailymotion.DailymotionPlayer;
import frametest.com.myapplication.EventBusListenerModel.MusicEpisodeListener;
import frametest.com.myapplication.EventBusListenerModel.PlayEventbus;
import frametest.com.myapplication.Fragment.FavNorificationFragment;
import frametest.com.myapplication.Fragment.MoreVideoFragment;
import frametest.com.myapplication.Fragment.MusicFragment;
import frametest.com.myapplication.Fragment.SerialDetailsFragment;
import frametest.com.myapplication.Fragment.SerialFragment;
import frametest.com.myapplication.Section.MediaHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home feed: the taps on its rows, the ad counter and the launch prompts (its sections: StartAppTest). */
public class HomeFeedTest extends AppTest {

    @Test
    public void rowTapsReachTheirHandlers() throws Exception {
        RecyclerView feed = feed();
        MainActivity main = (MainActivity) feed.getContext();

        // The first card of row 4 plays in place: the draggable panel becomes visible and no new
        // activity starts.
        item(row(feed, 4)).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.draggablePanel).getVisibility());
        // The counter is reset to 0, so the next play is the first of its cycle and no
        // interstitial holds back the start of the player.
        setSharedPreferenceInt(main, adsFlag, 0);
        Intent dm = started(main, item(row(feed, 6)));
        assertEquals(DailymotionPlayer.class.getName(), dm.getComponent().getClassName());
        // The list of the tapped Dailymotion card is kept on the AppController singleton for the
        // player, starting with xstand03.
        assertEquals("xstand03", AppController.getInstance().getItemList().get(0).getId());

        // Each tap must put the named fragment in holderFragment and set the action-bar title; the
        // titles are the AppConstants values.
        opens(main, row(feed, 3).findViewById(R.id.header), MoreVideoFragment.class, "Aarti");
        opens(main, row(feed, 2), MusicFragment.class, "Hindi Radio");
        opens(main, row(feed, 8).findViewById(R.id.header), SerialFragment.class, "Serials");
        // Tapping the serial row's card, rather than its header, opens the episodes screen.
        opens(main, item(row(feed, 8)), SerialDetailsFragment.class, "Episodes");
        opens(main, row(feed, 1).findViewById(R.id.favorites), FavNorificationFragment.class, "Favorite Videos");
        opens(main, row(feed, 1).findViewById(R.id.notifications), FavNorificationFragment.class, "Notifications");

        assertEquals("https://play.google.com/store/apps/details?id=com.example.sponsoredapp1",
                started(main, item(row(feed, 7))).getDataString());
        // The banner row picks one of two ads, so either package is accepted.
        Intent banner = started(main, row(feed, 9).findViewById(R.id.parentClick));
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertTrue(banner.getDataString().matches("https://play.google.com/store/apps/details\\?id=com.example.appad[12]"));
        // Share wraps an ACTION_SEND intent in a chooser; Rate opens the market page of this app's
        // own package.
        Intent share = started(main, row(feed, 1).findViewById(R.id.share));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("market://details?id=" + main.getPackageName(),
                started(main, row(feed, 1).findViewById(R.id.rate)).getDataString());
    }

    @Test
    public void feedIsBuiltAgainWhenTheSystemRecreatesTheScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup();
        try {
            // recreate destroys the activity and builds it again, as the system does on a
            // configuration change; the new instance must rebuild its feed from the same intent.
            controller.recreate();
            RecyclerView feed = controller.get().findViewById(R.id.mRecyclerView);
            // No stations are stored without the splash, so the radio row is missing.
            await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 19);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void headerSetsItsMoreButtonOnEveryBindEvenWithNoVideosOrNoFlag() {
        Gson gson = new Gson();
        List<Item> videos = Collections.singletonList(new Item());
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.list_item_header, null);
        MediaHeader.MiscSectionHolder holder = new MediaHeader().getViewHolder(view);
        String[] entries = {"{'title':'A','moreButton':true}", "{'title':'Empty','moreButton':false}",
                "{'title':'B','moreButton':true}", "{'title':'No flag'}"};
        // The same holder is bound four times in a row, so each bind must set the visibility
        // itself: A gives VISIBLE, Empty (no videos, flag false) gives GONE, B must switch back to
        // VISIBLE, and No flag must switch back to GONE.
        for (int i = 0; i < entries.length; i++) {
            new MediaHeader(RuntimeEnvironment.getApplication(), i == 1 ? new ArrayList<>() : videos, "",
                    gson.fromJson(entries[i], HomeVideosList.class)).onBind(holder, 0);
            assertEquals(entries[i], i % 2 == 0 ? View.VISIBLE : View.GONE, view.findViewById(R.id.header).getVisibility());
        }
    }

    @Test
    public void interstitialShowsOnTheSecondAndFifthPlayOfTheSharedCounter() throws Exception {
        MainActivity main = launchMain();
        Item dm = new Item();
        dm.setType("DM");
        // Seven plays: six Dailymotion plays and then one radio episode, all counted on the same
        // preference.
        for (int i = 0; i < 7; i++) {
            // Each post waits until the main screen reports its full-screen ad as loaded, so an
            // interstitial that is due can show.
            await(main::isLoadFullBanner);
            EventBus.getDefault().post(i < 6 ? new PlayEventbus(dm, Collections.singletonList(dm), 0)
                    : new MusicEpisodeListener("radio", 0, new ArrayList<>()));
            Dialog ad = ShadowDialog.getLatestDialog();
            boolean shown = ad.isShowing() && findText(ad.getWindow().getDecorView(), "Close") != null;
            // After play i the counter reads (i + 1) mod 5, and the ad shows when the new value is
            // 2 or 0: plays 1, 4 and 6 give 2, 0 and 2. These are the second and fifth play of
            // each cycle of five.
            assertEquals("play " + i, i == 1 || i == 4 || i == 6, shown);
            assertEquals((i + 1) % 5, getSharedPreferenceInt(main, adsFlag, -1));
            // The radio play comes last and starts no video player, so the activity checks below
            // are skipped for it.
            if (i == 6) break;
            // While the ad is open the player must not start yet; closing the ad lets it start.
            if (shown) {
                assertNull(shadowOf(main).getNextStartedActivity());
                click(ad, "Close");
            }
            Intent next = await(() -> shadowOf(main).getNextStartedActivity());
            assertEquals(DailymotionPlayer.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void disclaimerOnFirstLaunchOnlyAndRatePromptAfterTwoLaunchesAndADay() throws Exception {
        // The disclaimer dialog is told apart by its privacy_policy view and the rate prompt by
        // its title text.
        Predicate<View> disclaimer = v -> v.findViewById(R.id.privacy_policy) != null;
        Predicate<View> rate = v -> findText(v, "Rate this app") != null;
        // Each launchMain counts as one launch. On the first launch, installed two days ago, only
        // the disclaimer shows, even though the install is old enough.
        installedDaysAgo(2);
        launchMain();
        List<Dialog> first = showing(disclaimer);
        assertEquals(1, first.size());
        assertTrue(((TextView) first.get(0).findViewById(R.id.privacy_policy)).getText().toString().startsWith("Disclaimer"));
        assertEquals(0, showing(rate).size());
        // Second launch with a fresh install time: there is still no rate prompt because less than
        // a day has passed, and the count of 1 means no new disclaimer was shown.
        installedDaysAgo(0);
        launchMain();
        assertEquals(1, showing(disclaimer).size());
        assertEquals(0, showing(rate).size());
        // Third launch, with the install two days old again: there are two earlier launches and
        // more than a day has passed, so the rate prompt appears.
        installedDaysAgo(2);
        launchMain();
        assertEquals(1, showing(rate).size());
    }

    /** Main as the splash opens it (the splash stores the radio stations), once its 20 feed rows are in. */
    private RecyclerView feed() throws Exception {
        // Going through the splash stores the stations, so the radio row is present and the feed
        // reaches 20 rows, one more than without the splash.
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        RecyclerView feed = launch(MainActivity.class, await(() -> shadowOf(splash).getNextStartedActivity()))
                .findViewById(R.id.mRecyclerView);
        await(() -> feed.getAdapter().getItemCount() == 20);
        return feed;
    }

    /** The feed row at pos, laid out so its views (and nested lists) are bound and tappable. */
    private static View row(RecyclerView feed, int pos) {
        // scrollToPosition only records the target; measuring and laying out at a fixed size makes
        // the RecyclerView bind that row, so its holder can be found.
        feed.scrollToPosition(pos);
        feed.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY));
        feed.layout(0, 0, 720, 1280);
        return feed.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The first card of a row's nested list. */
    private static View item(View row) {
        // Nested lists reuse the mRecyclerView id, so the lookup from the row finds the inner list
        // and not the feed.
        return ((RecyclerView) row.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(0).itemView;
    }

    private static Intent started(MainActivity main, View tap) {
        tap.performClick();
        // Null if the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void opens(MainActivity main, View tap, Class<? extends Fragment> screen, String title)
            throws InterruptedException {
        tap.performClick();
        // Fragment changes are committed asynchronously, so the test waits until holderFragment
        // holds the expected type.
        await(() -> screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.holderFragment)));
        assertEquals(title, main.getSupportActionBar().getTitle().toString());
    }

    private static List<Dialog> showing(Predicate<View> match) {
        // getShownDialogs keeps every dialog ever shown, so the isShowing filter keeps only those
        // still on screen.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && match.test(d.getWindow().getDecorView())).collect(Collectors.toList());
    }

    /** RateThisApp's stored install time (its own prefs and key). */
    private static void installedDaysAgo(int days) {
        // install_time is in milliseconds since the epoch and a day is 86,400,000 ms, so days = 2
        // sets the install time two days back.
        RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", 0).edit()
                .putLong("install_time", System.currentTimeMillis() - days * 86_400_000L).commit();
    }
}
