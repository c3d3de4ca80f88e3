package frametest.com.myapplication.ControllView;

import android.widget.ImageView;

import frametest.com.myapplication.DataBase.VideoDb;

/**
 * A favourite to store, with the star icon to fill once it is stored (may be null).
 */
public class FavModel {
    private VideoDb videoDb;
    private ImageView favIcon;

    public FavModel(VideoDb videoDb, ImageView favIcon) {
        this.videoDb = videoDb;
        this.favIcon = favIcon;
    }

    public VideoDb getVideoDb() {
        return videoDb;
    }

    public ImageView getFavIcon() {
        return favIcon;
    }
}
