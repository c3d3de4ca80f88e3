package frametest.com.myapplication.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Plays a radio stream with a MediaPlayer and posts each playback status as a String
 * ("PlaybackStatus_LOADING", "_PLAYING", "_PAUSED", "_STOPPED" when the stream ends, "_ERROR") on
 * EventBus. The player is made on the main thread, so its callbacks and the posts happen there too.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {
    private final IBinder mBinder = new LocalBinder();
    private MediaPlayer mMediaPlayer;
    private String mStreamUrl;
    private boolean mPrepared;

    public static void enqueueWork(Context context, Intent intent) {
        context.startService(intent);
    }

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void playStream(String url) {
        mStreamUrl = url;
        mPrepared = false;
        post("PlaybackStatus_LOADING");
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            post("PlaybackStatus_ERROR");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        mp.start();
        post("PlaybackStatus_PLAYING");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        post("PlaybackStatus_ERROR");
        return true;
    }

    public void pause() {
        if (mMediaPlayer.isPlaying()) mMediaPlayer.pause();
        post("PlaybackStatus_PAUSED");
    }

    /** A stream still loading starts by itself once prepared. */
    public void resume() {
        if (!mPrepared) return;
        mMediaPlayer.start();
        post("PlaybackStatus_PLAYING");
    }

    /** The stream ended; the next playOrPause of the same URL starts it again. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mStreamUrl = null;
        post("PlaybackStatus_STOPPED");
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public String getStreamUrl() {
        return mStreamUrl;
    }

    private void post(String status) {
        EventBus.getDefault().post(status);
    }

    @Override
    public void onDestroy() {
        mMediaPlayer.release();
        super.onDestroy();
    }
}
