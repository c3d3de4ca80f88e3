/*
 * Runs the start path end to end. The splash loads its config and starts MainActivity, which is
 * then launched with that intent and waited on until its feed holds 20 rows. Each row is bound
 * off-screen and reduced to its holder's section name plus its visible texts, printed and compared
 * with the expected list. Finally the window is drawn into a bitmap and saved as a PNG. Native
 * graphics mode makes the drawing produce real pixels, and the qualifiers fix the screen size and
 * density.
 */
package frametest.com.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.Activity.SplashActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the splash loads the config from the stand-in server and opens the
 * main screen, whose feed rows are checked, printed and drawn to target/start-screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppTest {

    @Test
    public void splashOpensTheHomeFeed() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // await polls until the splash has started its next activity.
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = launch(MainActivity.class, next);
        RecyclerView feed = main.findViewById(R.id.mRecyclerView);
        // The feed is complete once it holds exactly 20 rows.
        await(() -> feed.getAdapter().getItemCount() == 20);
        System.out.println("Toolbar: " + main.getSupportActionBar().getTitle());
        List<String> rows = rows(feed);
        for (int i = 0; i < rows.size(); i++) System.out.println("row " + i + " " + rows.get(i));
        // The breaking row, the shortcuts at 1, the radio categories at 2, the home list in config order
        // (Dailymotion page 1 reversed; "Hidden Row", not live, shows nothing), then the extra list
        // (whose "Hidden Extra" is not live either).
        String want = String.join("\n",
                "MediaSection | Kirtan Evening Session 1",
                "ExtrafavNoShar | Favorites | Notifications | Recent | Share | Rate",
                "MusicSection | Hindi Radio | Bhajan  •  Kirtan",
                "MediaHeader | Aarti | More",
                "MediaSection | Morning Aarti Part 1",
                "MediaHeader | Dailymotion Picks",
                "MediaSection | Festival Lamps Procession",
                "SponceredSection | Ads. Suggested for you",
                "SerialSection | Serials | More | Aarti Collection | River Katha | Kirtan Sessions",
                "AppAdsBanner",
                "BannerAdsRecycleView",
                "MediaHeader | Katha | More",
                "MediaSection | River Katha Episode 1",
                "BannerAdsRecycleView",
                "NativeAdsRecycleView",
                "MediaHeader | Kirtan | More",
                "MediaSection | Kirtan Evening Session 1",
                "MediaHeader | More from Dailymotion",
                "MediaSection | Festival Lamps Procession",
                "SponceredSection | Suggested Apps");
        // Every " | FrameTest Videos" text is removed before the comparison, so those texts are
        // ignored.
        assertEquals(want, String.join("\n", rows).replace(" | FrameTest Videos", ""));

        View root = main.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 720x1280 px so that it fills the
        // bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist. try-with-resources
        // closes the file after the PNG is written.
        try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Each feed row: its section and the texts it shows once bound and laid out. */
    static List<String> rows(RecyclerView feed) {
        RecyclerView.Adapter adapter = feed.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(feed, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The width is exact and the height unspecified, so each row takes its natural height
            // and is then laid out at that height.
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, 720, holder.itemView.getMeasuredHeight());
            // The signature starts with the simple name of the class enclosing the holder's class,
            // for example "MediaHeader".
            StringBuilder texts = new StringBuilder(holder.getClass().getEnclosingClass().getSimpleName());
            collect(holder.itemView, texts);
            rows.add(texts.toString());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible is skipped together with its whole subtree, so hidden texts
        // never reach the signature.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so each row stays on one line of the expected text.
            texts.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
