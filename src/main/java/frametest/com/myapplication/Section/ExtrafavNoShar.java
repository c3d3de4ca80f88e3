/*
 * Builds the feed's shortcuts row as a single row and connects its five buttons. Favourites,
 * notifications, share and rate each post a FragmentAddEventbus with their own fragment-type
 * constant on the default EventBus. Recent starts a RecentTask instead: it reads the stored recent
 * VideoDb rows on a worker thread, then posts them as a MoreVideosEventListener on the main
 * thread. Every bind attaches new OnSingleClickListener objects, each with its own one-second tap
 * guard.
 */
package frametest.com.myapplication.Section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.EventBusListenerModel.FragmentAddEventbus;
import frametest.com.myapplication.EventBusListenerModel.MoreVideosEventListener;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;
import frametest.com.myapplication.Utility.OnSingleClickListener;
import frametest.com.myapplication.app.AppConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The shortcuts row: favourites, notifications, recent videos, share and rate. Each button posts
 * the event MainActivity handles; Recent first reads the stored recent videos off the main thread.
 */
public class ExtrafavNoShar extends Section<ExtrafavNoShar.ShortcutsHolder> {
    /**
     * Kept only so the Recent button can hand the task its application context.
     */
    private Context mContext;

    public ExtrafavNoShar(Context context, PostViewModel postViewModel) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.row_shortcuts;
    }

    @Override
    public void onBind(ShortcutsHolder holder, int position) {
        // Listeners are set again on every bind, so a recycled holder runs the handlers of this
        // bind and not those of an earlier one.
        holder.favorites.setOnClickListener(postFragment(AppConstants.FAVORITE_FRAGMENT));
        holder.notifications.setOnClickListener(postFragment(AppConstants.NOTIFICATION_FRAGMENT));
        holder.share.setOnClickListener(postFragment(AppConstants.NOTIFICATION_SHARE));
        holder.rate.setOnClickListener(postFragment(AppConstants.NOTIFICATION_RATING));
        holder.recent.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The application context lives as long as the app, so a task that finishes after
                // this row's activity is gone still holds a valid context.
                new RecentTask(mContext.getApplicationContext()).execute();
            }
        });
    }

    /**
     * Share and rate go through the same event as the fragment buttons, so whatever subscribes to
     * FragmentAddEventbus decides what each constant does.
     */
    private OnSingleClickListener postFragment(final String fragmentType) {
        return new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                EventBus.getDefault().post(new FragmentAddEventbus(fragmentType));
            }
        };
    }

    @Override
    public ShortcutsHolder getViewHolder(View view) {
        return new ShortcutsHolder(view);
    }

    /**
     * Reads the recent videos in the background and posts them on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private static class RecentTask extends AsyncTask<Void, Void, List<VideoDb>> {
        private Context mContext;

        RecentTask(Context context) {
            this.mContext = context;
        }

        @Override
        protected List<VideoDb> doInBackground(Void... voids) {
            // Runs on the AsyncTask worker thread, which keeps the Room query off the main thread.
            return DatabaseClient.getInstance(mContext).getAppDatabase().taskDao().getRecentData();
        }

        @Override
        protected void onPostExecute(List<VideoDb> videoDbs) {
            // Runs on the main thread, so subscribers get the list there, passed on exactly as the
            // query returned it, even when it is empty.
            EventBus.getDefault().post(new MoreVideosEventListener(videoDbs));
        }
    }

    /**
     * The five button views are looked up once for each inflated row_shortcuts layout.
     */
    public static class ShortcutsHolder extends RecyclerView.ViewHolder {
        private View favorites, notifications, recent, share, rate;

        public ShortcutsHolder(View view) {
            super(view);
            favorites = view.findViewById(R.id.favorites);
            notifications = view.findViewById(R.id.notifications);
            recent = view.findViewById(R.id.recent);
            share = view.findViewById(R.id.share);
            rate = view.findViewById(R.id.rate);
        }
    }
}
