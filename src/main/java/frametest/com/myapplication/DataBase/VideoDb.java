/*
 * Room entity for one stored video. The type column decides which list the row belongs to. toItem
 * turns a row back into the Item, Snippet and Thumbnails shape that the video lists use, so stored
 * rows and rows from the feed share one adapter path.
 */
package frametest.com.myapplication.DataBase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import frametest.com.myapplication.ControllView.PlayListModel.Default;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.ControllView.PlayListModel.Medium;
import frametest.com.myapplication.ControllView.PlayListModel.ResourceId;
import frametest.com.myapplication.ControllView.PlayListModel.Snippet;
import frametest.com.myapplication.ControllView.PlayListModel.Thumbnails;

/**
 * A stored video; type is RECENT_VIDEOS, FAVORITE_VIDEOS or NOTIFICATION_VIDEOS.
 */
@Entity
public class VideoDb {
    /**
     * Generated on insert. It orders rows in TaskDao and becomes the Item id in toItem.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Column name that TaskDao's queries match as videoid; renaming the field would break those
     * queries.
     */
    private String videoid;
    private String title;
    private String desc;
    private String thumbnail;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This row as a list Item of its type; the default and medium thumbnails share the stored URL.
     */
    public Item toItem() {
        Snippet snippet = new Snippet();
        snippet.setResourceId(new ResourceId(videoid));
        snippet.setTitle(title);
        snippet.setDescription(desc);
        // The description also fills the channel title because the row stores no channel.
        snippet.setChannelTitle(desc);
        // Both thumbnail sizes point at the one stored URL.
        Thumbnails thumbnails = new Thumbnails(new Default(thumbnail));
        Medium medium = new Medium();
        medium.setUrl(thumbnail);
        thumbnails.setMedium(medium);
        snippet.setThumbnails(thumbnails);
        Item item = new Item();
        // The Item id is the row id as text, not the video id; row 42 gives "42", and the video id
        // sits in resourceId.
        item.setId(String.valueOf(id));
        item.setSnippet(snippet);
        // Copying the type lets Item.getType report which stored list the row came from.
        item.setType(type);
        return item;
    }
}
