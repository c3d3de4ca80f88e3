/*
 * Robolectric tests that walk MainActivity's screens: the paged "More" list, search with favourite
 * stars, stored radio stations, serials and their episodes, back-press and exit handling, and the
 * share, rate and notification actions. Navigation starts either from a feed row bound off-screen
 * and clicked, or from a fragment event posted on the EventBus. The helpers then read the fragment
 * in the holder container, the action bar title, the up-arrow flag and the toolbar menu.
 * assertHome gathers the state expected after every return to the home screen. Most loading is
 * asynchronous, so AppTest's await polls each condition.
 */
package frametest.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.DataBase.MusicDb;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.EventBusListenerModel.FragmentAddEventbus;
import frametest.com.myapplication.EventBusListenerModel.FragmentWithDataAddEventbus;
import frametest.com.myapplication.Fragment.HomeFragment;
import frametest.com.myapplication.Fragment.MoreVideoFragment;
import frametest.com.myapplication.Fragment.MusicFragment;
import frametest.com.myapplication.Fragment.SearchVideoFragment;
import frametest.com.myapplication.Fragment.SerialDetailsFragment;
import frametest.com.myapplication.Fragment.SerialFragment;
import frametest.com.myapplication.Utility.SharedPreferenceHelper;
import frametest.com.myapplication.app.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ScreensTest extends AppTest {

    @Test
    public void moreOpensFromAHeaderAndPagesThroughTheApi() throws Exception {
        MainActivity main = launchMain();
        // tapMore clicks the header of the first feed row that shows "Aarti".
        tapMore(main, "Aarti");
        RecyclerView list = await(() -> top(main) instanceof MoreVideoFragment ? list(main) : null);
        assertEquals("Aarti", title(main));
        assertTrue(upShown(main));
        // Sub-screens show the up arrow and hide the search action.
        assertFalse(menu(main).findItem(R.id.action_search).isVisible());

        StringBuilder log = new StringBuilder();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The observer logs each insertion as the view type of its first new row and each removal
        // as its start position. The expected " +1 -3 +2 +0 +0 +0" means: an insertion starting
        // with type 1, a removal at position 3, then insertions of types 2, 0, 0 and 0, ending at
        // 7 rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                log.append(" +").append(adapter.getItemViewType(start));
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                log.append(" -").append(start);
            }
        });
        // Layout is needed before scrolling, so the list has children to scroll and can reach its
        // end, which is what loads the next page.
        lay(list);
        list.scrollBy(0, 100000);
        await(() -> adapter.getItemCount() == 7);
        assertEquals(" +1 -3 +2 +0 +0 +0", log.toString());
        lay(list);
        // A second scroll to the bottom at 7 rows must not add anything, so the count stays at 7.
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
        assertEquals(7, adapter.getItemCount());
        assertEquals("Morning Aarti Part 1", text(row(list, 0)));
        assertEquals("Evening Aarti Part 2", text(row(list, 4)));

        // Clicking android.R.id.home stands for the up arrow, and it should lead back home.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertHome(main);
    }

    @Test
    public void searchListsResultsWithFavouriteStarsAndPlaysATap() throws Exception {
        // The favourite for aartiVid002 is stored before launch, so the search results can star
        // it.
        VideoDb fav = new VideoDb();
        fav.setVideoid("aartiVid002");
        fav.setType(AppConstants.FAVORITE_VIDEOS);
        db(d -> {
            d.taskDao().insert(fav);
            return null;
        });
        MainActivity main = launchMain();
        MaterialSearchView search = main.findViewById(R.id.searchView);
        assertEquals(View.GONE, search.getVisibility());
        // performIdentifierAction on the search item is expected to open the search view.
        assertTrue(menu(main).performIdentifierAction(R.id.action_search, 0));
        assertEquals(View.VISIBLE, search.getVisibility());
        // Child 0 of the search view is taken as its text box, and IME_ACTION_SEARCH submits the
        // query.
        EditText box = (EditText) search.getChildAt(0);
        box.setText("aarti");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = await(() -> top(main) instanceof SearchVideoFragment
                && list(main).getAdapter().getItemCount() > 0 ? list(main) : null);
        assertEquals(AppConstants.SEARCH_VIDEOS, title(main));
        assertEquals(6, list.getAdapter().getItemCount());
        // The search row's text is expected to end with a newline, unlike the same title in the
        // More list.
        assertEquals("Morning Aarti Part 1\n", text(row(list, 0)));
        assertEquals(View.GONE, search.getVisibility());
        ImageView star0 = row(list, 0).findViewById(R.id.favIcon), star1 = row(list, 1).findViewById(R.id.favIcon);
        // The stars are set asynchronously, so the test waits until both have drawables. Only the
        // second row is expected to get the filled star, which matches the favourite stored above.
        await(() -> star0.getDrawable() != null && star1.getDrawable() != null);
        assertEquals(R.drawable.star_empty, shadowOf(star0.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.star_fill, shadowOf(star1.getDrawable()).getCreatedFromResId());

        row(list, 2).performClick();
        assertTrue(await(() -> playing(main).contains("videoId:'aartiVid003'")));
        View panel = main.findViewById(R.id.draggablePanel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The first back press closes the video panel and stays on the search results. The second
        // goes home.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(top(main) instanceof SearchVideoFragment);
        main.onBackPressed();
        assertHome(main);
    }

    @Test
    public void musicListsStoredStationsAndATapStartsTheRadio() throws Exception {
        // Each station gets a 1000 ms media entry so the shadow player can prepare its feed URL,
        // and it is inserted before launch so the music screen lists it.
        for (String name : new String[]{"One", "Two"}) {
            MusicDb station = new MusicDb();
            station.setTitle(name);
            station.setFeedUrl("https://stream.example/" + name);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(station.getFeedUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
            db(d -> {
                d.musicDao().insert(station);
                return null;
            });
        }
        MainActivity main = launchMain();
        // Posting MUSIC_FRAGMENT opens the music screen directly, without any tap on the feed.
        EventBus.getDefault().post(new FragmentAddEventbus(AppConstants.MUSIC_FRAGMENT));
        RecyclerView list = await(() -> top(main) instanceof MusicFragment && list(main).getAdapter() != null ? list(main) : null);
        assertEquals(AppConstants.HINDI_MUSIC, title(main));
        assertEquals(2, list.getAdapter().getItemCount());
        View miniPlayer = main.findViewById(R.id.angryBtn);
        assertEquals(View.GONE, miniPlayer.getVisibility());
        // Tapping the second station should start the radio, and the mini player is polled until
        // it becomes visible.
        row(list, 1).performClick();
        assertTrue(await(() -> miniPlayer.getVisibility() == View.VISIBLE));
    }

    @Test
    public void serialsOpenEpisodesThatPlayAndBackStepsDown() throws Exception {
        MainActivity main = launchMain();
        tapMore(main, "Serials");
        // The Serials screen shows 3 cards, and tapping the second opens its 5 episodes.
        RecyclerView cards = await(() -> top(main) instanceof SerialFragment ? list(main) : null);
        assertEquals("Serials", title(main));
        assertEquals(3, cards.getAdapter().getItemCount());
        row(cards, 1).performClick();
        RecyclerView episodes = await(() -> top(main) instanceof SerialDetailsFragment
                && list(main).getAdapter().getItemCount() > 0 ? list(main) : null);
        assertEquals("Episodes", title(main));
        assertEquals(5, episodes.getAdapter().getItemCount());
        row(episodes, 1).performClick();
        assertTrue(await(() -> playing(main).contains("videoId:'kathaVid002'")));

        // The first back press closes the panel and the second pops the episode list, leaving
        // SerialFragment with its title and up arrow.
        main.onBackPressed();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(top(main) instanceof SerialFragment);
        assertEquals("Serials", title(main));
        assertTrue(upShown(main));
        main.onBackPressed();
        assertHome(main);

        // Opening episodes straight from home with a playlist id leaves nothing in between, so one
        // back press returns home.
        EventBus.getDefault().post(new FragmentWithDataAddEventbus(AppConstants.SERIAL_MORE_FRAGMENT, "PLKirtan001"));
        await(() -> top(main) instanceof SerialDetailsFragment);
        main.onBackPressed();
        assertHome(main);
    }

    @Test
    public void backAtHomeLeavesFullScreenThenAsksBeforeExit() throws Exception {
        MainActivity main = launchMain();
        // Entering YouTube full screen requests landscape. setQualifiers("+land") then puts the
        // configuration itself into landscape.
        main.onYouTubePlayerEnterFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        // In landscape, back only restores portrait and opens no dialog: the latest dialog is
        // still the one seen before the press.
        main.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(disclaimer, ShadowDialog.getLatestDialog());

        RuntimeEnvironment.setQualifiers("+port");
        // In portrait, back at home asks "Are you sure?". "No" dismisses the dialog and keeps the
        // activity, and "Yes" finishes it.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(findText(exit.getWindow().getDecorView(), "Are you sure?") != null);
        click(exit, "No");
        ShadowLooper.idleMainLooper();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(ShadowDialog.getLatestDialog(), "Yes");
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuAndShortcutActions() throws Exception {
        MainActivity main = launchMain();
        // Share is expected to start a chooser whose wrapped intent's text holds the store link
        // for this package.
        EventBus.getDefault().post(new FragmentAddEventbus(AppConstants.NOTIFICATION_SHARE));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + main.getPackageName()));

        EventBus.getDefault().post(new FragmentAddEventbus(AppConstants.NOTIFICATION_RATING));
        // Rating first tries the market: URI.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        String web = "http://play.google.com/store/apps/details?id=" + main.getPackageName();
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that no activity resolves. Only the web URL is registered, so the second rating must
        // fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        EventBus.getDefault().post(new FragmentAddEventbus(AppConstants.NOTIFICATION_RATING));
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());

        // The notification action opens a dialog whose view is an EditText. With "1234" and the
        // positive button, PUSH_SEND stays false and no toast appears, while the negative button
        // shows the wrong-password toast.
        menu(main).performIdentifierAction(R.id.action_notification, 0);
        AlertDialog code = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(code).getView()).setText("1234");
        code.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SharedPreferenceHelper.getSharedPreferenceBoolean(main, AppConstants.PUSH_SEND, false));
        assertNull(ShadowToast.getTextOfLatestToast());
        menu(main).performIdentifierAction(R.id.action_notification, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sorry! Password wrong!", ShadowToast.getTextOfLatestToast());

        MenuItem bell = menu(main).findItem(R.id.action_notification);
        assertEquals(R.drawable.notifications, shadowOf(bell.getIcon()).getCreatedFromResId());
        // setNotificationBadge is expected to replace the bell's resource icon with a
        // BitmapDrawable.
        main.setNotificationBadge(bell);
        assertTrue(bell.getIcon() instanceof BitmapDrawable);
        assertNotEquals(R.drawable.notifications, shadowOf(bell.getIcon()).getCreatedFromResId());
    }

    private static void tapMore(MainActivity main, String header) throws InterruptedException {
        // The loop starts from position 0 and binds and lays out each row off-screen until one
        // shows the header text, then clicks that row's header view.
        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        await(() -> feed.getAdapter().getItemCount() >= 17);
        for (int i = 0; ; i++) {
            RecyclerView.ViewHolder row = feed.getAdapter().createViewHolder(feed, feed.getAdapter().getItemViewType(i));
            feed.getAdapter().bindViewHolder(row, i);
            lay(row.itemView);
            if (findText(row.itemView, header) != null) {
                row.itemView.findViewById(R.id.header).performClick();
                return;
            }
        }
    }

    private static void assertHome(MainActivity main) {
        // Idling first lets pending fragment transactions and toolbar updates run before home is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(top(main) instanceof HomeFragment);
        assertEquals(main.getString(R.string.app_name), title(main));
        assertFalse(upShown(main));
        assertTrue(menu(main).findItem(R.id.action_search).isVisible());
    }

    /**
     * The fragment currently shown in the holder container.
     */
    private static Fragment top(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.holderFragment);
    }

    private static RecyclerView list(MainActivity main) {
        return top(main).getView().findViewById(R.id.mRecyclerView);
    }

    private static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    private static boolean upShown(MainActivity main) {
        return (main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private static Menu menu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    private static String playing(MainActivity main) {
        WebView web = main.findViewById(R.id.webView);
        // When no page has been loaded this returns an empty string, so await conditions that call
        // contains stay false instead of throwing.
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static void lay(View view) {
        // A fixed 720x1280 px layout gives views real sizes without a visible screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /**
     * scrollToPosition only takes effect on the next layout, which is why the list is laid out
     * again before the holder is looked up.
     */
    private static View row(RecyclerView list, int position) {
        lay(list);
        list.scrollToPosition(position);
        lay(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        // Reads the tvItem text of a row.
        return ((TextView) row.findViewById(R.id.tvItem)).getText().toString();
    }
}
