/*
 * Callbacks for a YouTube player entering and leaving full screen mode.
 */
package frametest.com.myapplication.ControllView;

public interface FullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
