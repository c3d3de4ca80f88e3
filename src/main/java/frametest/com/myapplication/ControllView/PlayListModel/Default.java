/*
 * Gson target for a default thumbnail URL. VideoDb.toItem also builds one from a stored thumbnail
 * through the constructor.
 */
package frametest.com.myapplication.ControllView.PlayListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Default {
    @Expose
    @SerializedName("url")
    private String url;

    public Default(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
