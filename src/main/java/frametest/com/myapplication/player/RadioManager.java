package frametest.com.myapplication.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import frametest.com.myapplication.DataBase.MusicDb;

import java.util.List;

/**
 * The app's one handle on RadioService (made in AppController.onCreate). It counts as bound once
 * the service is connected; a stream asked for before that starts when it connects.
 */
public class RadioManager {
    private final Context mContext;
    private RadioService mService;
    private String mPendingUrl;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = ((RadioService.LocalBinder) binder).getService();
            if (mPendingUrl != null) {
                mService.playStream(mPendingUrl);
                mPendingUrl = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    private RadioManager(Context context) {
        mContext = context;
    }

    /** Called once, by AppController.onCreate, which keeps the manager for the app's life. */
    public static RadioManager with(Context context) {
        return new RadioManager(context.getApplicationContext());
    }

    public void bind() {
        mContext.bindService(new Intent(mContext, RadioService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    public boolean isBind() {
        return mService != null;
    }

    public boolean isPlaying() {
        return mService != null && mService.isPlaying();
    }

    public void play() {
        mService.resume();
    }

    public void pause() {
        mService.pause();
    }

    /**
     * The station already chosen toggles between pause and play; another one (or the first)
     * starts streaming feedUrl.
     */
    public void playOrPause(String feedUrl, int position, List<MusicDb> stations) {
        if (mService == null) {
            mPendingUrl = feedUrl;
        } else if (feedUrl.equals(mService.getStreamUrl())) {
            if (mService.isPlaying()) mService.pause();
            else mService.resume();
        } else {
            mService.playStream(feedUrl);
        }
    }
}
