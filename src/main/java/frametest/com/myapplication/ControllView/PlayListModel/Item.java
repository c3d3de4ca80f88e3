package frametest.com.myapplication.ControllView.PlayListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A video entry. type is "DM" for Dailymotion videos and the stored list type for database rows.
 */
public class Item {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("etag")
    private String etag;
    @Expose
    @SerializedName("snippet")
    private Snippet snippet;
    @Expose
    @SerializedName("type")
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public void setSnippet(Snippet snippet) {
        this.snippet = snippet;
    }

    /**
     * Never returns null: a missing type is replaced with "" and stored, as
     * HomeVideosList.getTitle does.
     */
    public String getType() {
        if (type == null) {
            type = "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
