/*
 * Gson target for a video's snippet in YouTube answers and in the feed's playlist files. It holds
 * the title, description, channel, thumbnails and the resource id that names the video.
 * VideoDb.toItem builds one by hand through the setters. playlistId has no setter, so snippets
 * built that way always leave it null.
 */
package frametest.com.myapplication.ControllView.PlayListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {
    @Expose
    @SerializedName("playlistId")
    private String playlistId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("channelTitle")
    private String channelTitle;
    @Expose
    @SerializedName("thumbnails")
    private Thumbnails thumbnails;
    /**
     * Players read the video id from here, as DailymotionPlayer does. When the JSON has no
     * resourceId, this field is null and that call chain throws a NullPointerException.
     */
    @Expose
    @SerializedName("resourceId")
    private ResourceId resourceId;

    public String getPlaylistId() {
        return playlistId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(Thumbnails thumbnails) {
        this.thumbnails = thumbnails;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }

    public void setResourceId(ResourceId resourceId) {
        this.resourceId = resourceId;
    }
}
