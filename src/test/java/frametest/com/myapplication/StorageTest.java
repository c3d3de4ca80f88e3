/*
 * Tests that favourites, recently played videos and push messages are stored as rows and shown in
 * the app's lists, using Robolectric shadows. Each test seeds rows with insert, drives the app by
 * posting EventBus events or clicking views, then reads the ids back per type and compares their
 * order. Every stored list comes back newest first. The list and holder helpers force a layout so
 * that view holders exist without a real screen. list returns null until the row count matches, so
 * it can be polled.
 */
package frametest.com.myapplication;

import static frametest.com.myapplication.app.AppConstants.FAVORITE_FRAGMENT;
import static frametest.com.myapplication.app.AppConstants.FAVORITE_VIDEOS;
import static frametest.com.myapplication.app.AppConstants.NOTIFICATION_FRAGMENT;
import static frametest.com.myapplication.app.AppConstants.NOTIFICATION_VIDEOS;
import static frametest.com.myapplication.app.AppConstants.RECENT_VIDEOS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pedrovgs.DraggablePanel;
import com.google.firebase.messaging.RemoteMessage;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.Activity.SplashActivity;
import frametest.com.myapplication.ControllView.FavModel;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.EventBusListenerModel.FragmentAddEventbus;
import frametest.com.myapplication.Notification.PushMessagingService;
import frametest.com.myapplication.Section.SerialSection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Storage: favourites, recent videos and pushes, stored and shown. */
public class StorageTest extends AppTest {

    @Test
    public void favouriteIsStoredOnceListedAndDeleted() throws Exception {
        // Seeding vidA as a recent row lets the final check prove that removing the favourite
        // leaves the recent row alone.
        insert("vidA", RECENT_VIDEOS);
        MainActivity main = launchMain();
        ImageView star = new ImageView(main);
        // The star view rides along with the event; the check waits for a drawable and reads which
        // resource it was made from.
        EventBus.getDefault().post(new FavModel(video("vidA", FAVORITE_VIDEOS), star));
        assertEquals(R.drawable.star_fill, shadowOf(await(star::getDrawable)).getCreatedFromResId());
        // Posting vidA again must give the duplicate toast and add no row, while the new vidB gets
        // the added toast.
        favourite("vidA", "Already added in Favorite!");
        favourite("vidB", "added in Favorite!");
        // vidB was added after vidA, so it comes first.
        assertEquals(Arrays.asList("vidB", "vidA"), ids(FAVORITE_VIDEOS));

        EventBus.getDefault().post(new FragmentAddEventbus(FAVORITE_FRAGMENT));
        RecyclerView list = await(() -> list(main, 2));
        // Row 0 is vidB given the newest-first order, and the next check shows that only vidA
        // stays.
        holder(list, 0).itemView.findViewById(R.id.favIcon).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("vidA"), ids(FAVORITE_VIDEOS));
        holder(list, 0).itemView.findViewById(R.id.favIcon).performClick();
        // Removing the last row hides the list and shows the no-data text that sits beside it in
        // the same parent.
        await(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.tvNoData).getVisibility());
        assertTrue(ids(FAVORITE_VIDEOS).isEmpty());
        assertEquals(Arrays.asList("vidA"), ids(RECENT_VIDEOS));
    }

    @Test
    public void playStoresOneRecentRowShownInTheFeedAndRecentList() throws Exception {
        // Three old recent rows mean one new play gives the list at feed position 2 four items.
        for (String id : Arrays.asList("old1", "old2", "old3")) insert(id, RECENT_VIDEOS);
        MainActivity main = launchMain();
        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        // Feed position 2 holding a SerialHolder shows that the sections are bound before their
        // inner lists are read.
        await(() -> holder(feed, 2) instanceof SerialSection.SerialHolder);
        String title = title(holder(inner(feed, 0), 0).itemView);
        holder(inner(feed, 0), 0).itemView.performClick();
        await(() -> title.equals(title(holder(inner(feed, 2), 0).itemView)));
        assertEquals(4, inner(feed, 2).getAdapter().getItemCount());
        // getRecentData puts the newest row at index 0, here the row for the play just made.
        VideoDb first = db(d -> d.taskDao().getRecentData()).get(0);
        assertEquals(title, first.getTitle());

        // The second play opens a dialog with a Close button, the interstitial ad's, and the test
        // waits for it and closes it.
        holder(inner(feed, 0), 0).itemView.performClick();
        click(await(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close") != null
                ? ShadowDialog.getLatestDialog() : null), "Close");
        // Polls until row 0 has a larger id than the first play's row, which means a newer row was
        // written.
        List<VideoDb> rows = await(() -> {
            List<VideoDb> r = db(d -> d.taskDao().getRecentData());
            return r.get(0).getId() > first.getId() ? r : null;
        });
        // The count stays at 3 old rows plus 1, with the same video on top, so replaying a video
        // leaves one recent row for it.
        assertEquals(4, rows.size());
        assertEquals(first.getVideoid(), rows.get(0).getVideoid());

        // Feed item 1's recent button opens the recent screen, titled with RECENT_VIDEOS and
        // listing four rows.
        holder(feed, 1).itemView.findViewById(R.id.recent).performClick();
        RecyclerView list = await(() -> list(main, 4));
        assertEquals(RECENT_VIDEOS, main.getSupportActionBar().getTitle());
        assertEquals(title, title(holder(list, 0).itemView));
    }

    @Test
    public void pushIsStoredNotifiedListedAndItsPopUpPlaysTheVideo() throws Exception {
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        push(service, "First push", "pushVid01");
        // The notification's PendingIntent is unwrapped to the Intent a tap would start, and its
        // extras are checked below.
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        push(service, "Second push", "pushVid02");
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        assertEquals(Arrays.asList("pushVid02", "pushVid01"), ids(NOTIFICATION_VIDEOS));
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Arrays.asList("First push", "https://img.example/pushVid01", "pushVid01"), Arrays.asList(open.getStringExtra("DATA_TITLE"),
                open.getStringExtra("DATA_IMAGE"), open.getStringExtra("DATA_ID")));

        // Cleared so that the popup read next comes from this launch and not from an earlier test.
        MainActivity.dialog = null;
        MainActivity main = launch(MainActivity.class, mainIntent().putExtras(open));
        Dialog popup = MainActivity.dialog;
        assertTrue(((TextView) popup.findViewById(R.id.title)).getText().toString().contains("First push"));
        // OK plays the pushed video, so the panel maximizes and the player page carries the quoted
        // id.
        popup.findViewById(R.id.ok).performClick();
        DraggablePanel panel = main.findViewById(R.id.draggablePanel);
        await(panel::isMaximized);
        WebView web = panel.getTopFragment().getView().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("'pushVid01'"));

        EventBus.getDefault().post(new FragmentAddEventbus(NOTIFICATION_FRAGMENT));
        // The notification list shows the newest push, the second one, at row 0.
        assertEquals("Second push", title(holder(await(() -> list(main, 2)), 0).itemView));
    }

    private static void push(PushMessagingService service, String title, String id) throws InterruptedException {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("image", "https://img.example/" + id);
        data.put("id", id);
        // onMessageReceived runs off the test thread, and join makes the caller wait until the
        // notification and the row exist.
        Thread t = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        t.start();
        t.join();
    }

    private static void favourite(String id, String toast) throws InterruptedException {
        EventBus.getDefault().post(new FavModel(video(id, FAVORITE_VIDEOS), null));
        // Waiting for the exact text lets a caller tell the added case from the duplicate one.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Every field comes from the id; for example, vidA gets the title "Title vidA" and the
     * thumbnail "img/vidA".
     */
    private static VideoDb video(String id, String type) {
        VideoDb v = new VideoDb();
        v.setVideoid(id);
        v.setTitle("Title " + id);
        v.setDesc("Channel");
        v.setThumbnail("img/" + id);
        v.setType(type);
        return v;
    }

    private static void insert(String id, String type) {
        db(d -> {
            d.taskDao().insert(video(id, type));
            // db takes a function with a result, so the insert returns null.
            return null;
        });
    }

    private static List<String> ids(String type) {
        return db(d -> d.taskDao().getVideos(type)).stream().map(VideoDb::getVideoid).collect(Collectors.toList());
    }

    /** The top screen's list once it shows n rows, or null. */
    private static RecyclerView list(MainActivity main, int n) {
        // Returns null at whichever step is missing: no fragment, no view, no adapter, or a count
        // other than n.
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.holderFragment);
        RecyclerView rv = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.mRecyclerView);
        return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == n ? rv : null;
    }

    /** Lays the list out and returns the holder at position i (null if not shown). */
    private static RecyclerView.ViewHolder holder(RecyclerView rv, int i) {
        // An exact 720 by 4000 pixel layout gives the list room to bind its rows; without it,
        // findViewHolderForAdapterPosition returns null for rows never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(i);
    }

    private static RecyclerView inner(RecyclerView feed, int i) {
        // Assumes a holder exists at position i, since it calls itemView on the result.
        return holder(feed, i).itemView.findViewById(R.id.mRecyclerView);
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvItem)).getText().toString();
    }
}
