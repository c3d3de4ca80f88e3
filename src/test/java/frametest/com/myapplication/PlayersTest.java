/*
 * Robolectric tests that start MainActivity and drive its players by posting the same EventBus
 * events a tap would post. They then check three things: the YouTube draggable panel (the HTML
 * page it loads, the last JavaScript it runs, and the highlighted row in its queue), the intent
 * that opens the Dailymotion activity, and the radio mini player as reported by AppController's
 * radio manager. play() resets the ad counter before each post. rowItems() finds a feed row's
 * video list by binding that row off-screen. page(), icon() and marks() read the resulting view
 * state back. Launching, waiting, reflection and text search come from AppTest.
 */
package frametest.com.myapplication;

import static frametest.com.myapplication.Utility.SharedPreferenceHelper.setSharedPreferenceInt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.pedrovgs.DraggablePanel;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ControllView.AppController;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.Dailymotion.DailymotionPlayer;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.EventBusListenerModel.MusicEpisodeListener;
import frametest.com.myapplication.EventBusListenerModel.PlayEventbus;
import frametest.com.myapplication.Fragment.YouTubePlayer;
import frametest.com.myapplication.app.AppConstants;
import frametest.com.myapplication.player.RadioService;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The YouTube panel with its queue, the Dailymotion screen and the radio's mini player. */
public class PlayersTest extends AppTest {
    /**
     * The tests register these two streams with ShadowMediaPlayer, because the shadow player needs
     * media info for a source before it can play it. ONE is given 60000 ms and TWO 1000 ms, so TWO
     * runs to its end within the two-second idle of the radio test.
     */
    private static final String ONE = "https://stream.example/bhajan_one.mp3", TWO = "https://stream.example/bhajan_two.mp3";

    /**
     * A video tap opens the panel maximized and plays the first of the row's three items. An end
     * event moves to the next item, and tapping a queue row jumps to that row and stores it as
     * recent. Closing the panel pauses the video and maximizing resumes it, and full screen swaps
     * the orientation.
     */
    @Test
    public void youTubeVideoPlaysItsQueueInThePanel() throws Exception {
        MainActivity main = launchMain();
        List<Item> items = rowItems(main, 3);
        // Index 0 selects the first of the three items, so only the first queue row is expected to
        // be marked ("100").
        play(main, new PlayEventbus(items.get(0), items, 0));
        DraggablePanel panel = main.findViewById(R.id.draggablePanel);
        WebView web = panel.findViewById(R.id.webView);
        RecyclerView list = panel.findViewById(R.id.mRecyclerView);
        assertTrue(panel.getVisibility() == View.VISIBLE && panel.isMaximized());
        // page() reads the HTML passed to loadDataWithBaseURL, so the video id is checked inside
        // the generated player page rather than in a URL.
        assertTrue(page(web).contains("videoId:'aartiVid001'"));
        assertEquals("player.playVideo()", shadowOf(web).getLastEvaluatedJavascript());
        assertEquals("100", marks(list));
        assertEquals("Morning Aarti Part 1", ((TextView) list.getChildAt(0)).getText().toString());

        ((YouTubePlayer.PlayerBridge) shadowOf(web).getJavascriptInterface("Android")).onEnded();
        assertTrue(page(web).contains("videoId:'aartiVid002'"));
        assertEquals("010", marks(list));

        // Tapping the third queue row should load aartiVid003 and move the mark to position 2
        // ("001").
        list.getChildAt(2).performClick();
        assertTrue(page(web).contains("videoId:'aartiVid003'"));
        assertEquals("001", marks(list));
        // The query runs on another thread, and await repeats it until the recent-videos list
        // holds aartiVid003, because the record may not be written yet when the click returns.
        await(() -> CompletableFuture.supplyAsync(() -> DatabaseClient.getInstance(main).getAppDatabase().taskDao()
                .getVideos(AppConstants.RECENT_VIDEOS)).join().stream().anyMatch(v -> v.getVideoid().equals("aartiVid003")));

        // Closing the panel hides it and sends pauseVideo to the page, and maximizing it again
        // sends playVideo.
        panel.closeToLeft();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("player.pauseVideo()", shadowOf(web).getLastEvaluatedJavascript());
        panel.maximize();
        assertEquals("player.playVideo()", shadowOf(web).getLastEvaluatedJavascript());

        // onShowCustomView is what the WebView calls when its player enters full screen. The
        // activity should then request landscape, and onHideCustomView should bring back portrait.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(main), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        shadowOf(web).getWebChromeClient().onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
    }

    /** Radio PLAYING pauses the video; a Dailymotion item pauses the radio, closes the panel, opens its player. */
    @Test
    public void dailymotionItemPausesRadioAndOpensItsPlayer() throws Exception {
        MainActivity main = launchMain();
        // Feed row 3 supplies the YouTube queue and row 5 the Dailymotion items.
        List<Item> videos = rowItems(main, 3), dm = rowItems(main, 5);
        play(main, new PlayEventbus(videos.get(0), videos, 0));
        DraggablePanel panel = main.findViewById(R.id.draggablePanel);
        WebView web = panel.findViewById(R.id.webView);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ONE), new ShadowMediaPlayer.MediaInfo(60000, 0));
        play(main, new MusicEpisodeListener(ONE, 0, null));
        // Starting the stream is not instantaneous, so the test waits for isPlaying before it
        // checks that the video got pauseVideo.
        await(() -> AppController.getRadioManagere().isPlaying());
        assertEquals("player.pauseVideo()", shadowOf(web).getLastEvaluatedJavascript());

        // Tapping the third Dailymotion item should pause the radio, set the mini player's icon to
        // play and close the panel.
        play(main, new PlayEventbus(dm.get(2), dm, 2));
        assertFalse(AppController.getRadioManagere().isPlaying());
        assertEquals(R.drawable.play, icon(main));
        assertTrue(panel.getVisibility() == View.GONE && !panel.isMaximized());
        // Only the position (POS = 2) travels in the intent. The list itself is handed over
        // through AppController, and assertSame checks that it is the very list the row holds.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DailymotionPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("POS", -1));
        assertSame(dm, AppController.getInstance().getItemList());

        // The started activity is expected to load the embed page for the item's video id with
        // autoplay=1.
        DailymotionPlayer player = launch(DailymotionPlayer.class, next);
        assertEquals("https://www.dailymotion.com/embed/video/" + dm.get(2).getSnippet().getResourceId().getVideoId()
                + "?autoplay=1", shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void radioStationPlaysThroughTheMiniPlayer() throws Exception {
        MainActivity main = launchMain();
        // The events below need the radio manager bound to its service, so the test waits for the
        // bind first.
        await(() -> AppController.getRadioManagere().isBind());
        View mini = main.findViewById(R.id.angryBtn), button = main.findViewById(R.id.backClosed),
                progress = main.findViewById(R.id.progress_bar);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ONE), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TWO), new ShadowMediaPlayer.MediaInfo(1000, 0));

        // Straight after a station is posted, the mini player shows with its progress bar and
        // keeps the play/pause button invisible. Once playback starts, the button appears, the bar
        // goes away and the icon becomes pause.
        play(main, new MusicEpisodeListener(ONE, 0, null));
        assertEquals(View.VISIBLE, mini.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, button.getVisibility());
        await(() -> AppController.getRadioManagere().isPlaying());
        assertTrue(button.getVisibility() == View.VISIBLE && progress.getVisibility() == View.GONE);
        assertEquals(R.drawable.pause, icon(main));

        // The mini player's button toggles pause and resume, and the icon follows each state.
        button.performClick();
        assertFalse(AppController.getRadioManagere().isPlaying());
        assertEquals(R.drawable.play, icon(main));
        button.performClick();
        assertTrue(AppController.getRadioManagere().isPlaying());
        assertEquals(R.drawable.pause, icon(main));
        // Posting the station that is already playing stops it instead of restarting it.
        play(main, new MusicEpisodeListener(ONE, 0, null));
        assertFalse(AppController.getRadioManagere().isPlaying());
        assertEquals(R.drawable.play, icon(main));

        // Posting another station switches streams. The service's current URL is read by
        // reflection from the manager's "mService" field.
        play(main, new MusicEpisodeListener(TWO, 1, null));
        await(() -> AppController.getRadioManagere().isPlaying());
        assertEquals(TWO, ((RadioService) field(AppController.getRadioManagere(), "mService")).getStreamUrl());
        // Idling the main looper for 2 s runs past TWO's 1000 ms length. On completion the mini
        // player should hide and playback stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, mini.getVisibility());
        assertFalse(AppController.getRadioManagere().isPlaying());

        String bad = "https://stream.example/kirtan.mp3";
        // addException makes the shadow player throw IOException("down") when it prepares this
        // source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("down"));
        // The latest dialog does not yet show "Station Error!", so the text found after the post
        // must come from a new dialog.
        assertNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Station Error!"));
        play(main, new MusicEpisodeListener(bad, 2, null));
        assertEquals(View.GONE, mini.getVisibility());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Station Error!"));
    }

    /** Posts a tap's event with the ad counter at 0, so no interstitial is due. */
    private static void play(MainActivity main, Object event) {
        setSharedPreferenceInt(main, AppConstants.adsFlag, 0);
        // The assertions right after play() expect the posted event to have been handled by the
        // time post returns.
        EventBus.getDefault().post(event);
    }

    /** A feed row's videos; without a stored station list there is no music row: 3 is Aarti, 5 the Dailymotion picks. */
    @SuppressWarnings("unchecked")
    private static List<Item> rowItems(MainActivity main, int row) throws Exception {
        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        // Once loaded, the feed has at least 17 rows, and await returns its adapter only then.
        RecyclerView.Adapter adapter = await(() -> feed.getAdapter().getItemCount() >= 17 ? feed.getAdapter() : null);
        // The row is bound to a holder that is never attached, only so that its nested
        // RecyclerView receives its adapter.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(feed, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        // Reflection reads the nested adapter's "items" field, so callers get the same list object
        // the row holds rather than a copy.
        return (List<Item>) field(((RecyclerView) holder.itemView.findViewById(R.id.mRecyclerView)).getAdapter(), "items");
    }

    private static String page(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static int icon(MainActivity main) {
        // getCreatedFromResId gives the resource the button's drawable came from, which the tests
        // compare with R.drawable.play and R.drawable.pause.
        return shadowOf(((ImageView) main.findViewById(R.id.backClosed)).getDrawable()).getCreatedFromResId();
    }

    /** Lays the list out; per row 1 = marked (bold on the accent color), 0 = plain. */
    private static String marks(RecyclerView list) {
        // A RecyclerView has no child views until it is measured and laid out, so the 720x1280 px
        // layout here is needed before any rows can be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // The typeface is compared by identity with the shared default bold instance.
            boolean bold = row.getTypeface() == Typeface.defaultFromStyle(Typeface.BOLD);
            int color = ((ColorDrawable) row.getBackground()).getColor();
            // A marked row is bold on the accent color ('1'), and a plain row is not bold on color
            // 0 ('0'). Any mixed state gives '?', so a half-applied highlight fails the
            // comparison.
            marks.append(bold && color == row.getContext().getColor(R.color.colorAccent) ? '1' : !bold && color == 0 ? '0' : '?');
        }
        return marks.toString();
    }
}
