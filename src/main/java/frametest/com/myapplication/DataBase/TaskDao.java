/*
 * Room access to VideoDb rows. Recent, favourite and notification videos share one table and are
 * told apart by the type column. The concrete helper methods fix that type so callers do not pass
 * the constant themselves.
 */
package frametest.com.myapplication.DataBase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import frametest.com.myapplication.app.AppConstants;

import java.util.List;

@Dao
public abstract class TaskDao {

    @Insert
    public abstract void insert(VideoDb videoDb);

    /**
     * Rows of one type, newest first.
     */
    @Query("SELECT * FROM VideoDb WHERE type = :type ORDER BY id DESC")
    public abstract List<VideoDb> getVideos(String type);

    /**
     * Package-private, so code outside this package reaches it through isFavAvailable with the
     * favourite type.
     */
    @Query("SELECT * FROM VideoDb WHERE videoid = :videoId AND type = :type")
    abstract List<VideoDb> getVideo(String videoId, String type);

    /**
     * Deletes every row that matches both the id and the type, including duplicates. Rows of the
     * same video under other types stay.
     */
    @Query("DELETE FROM VideoDb WHERE videoid = :videoId AND type = :type")
    public abstract void delete(String videoId, String type);

    public List<VideoDb> getRecentData() {
        return getVideos(AppConstants.RECENT_VIDEOS);
    }

    public List<VideoDb> getNotificationData() {
        return getVideos(AppConstants.NOTIFICATION_VIDEOS);
    }

    /**
     * Favourite rows of the video only: a recent row of the same video does not count.
     */
    public List<VideoDb> isFavAvailable(String videoId) {
        return getVideo(videoId, AppConstants.FAVORITE_VIDEOS);
    }
}
