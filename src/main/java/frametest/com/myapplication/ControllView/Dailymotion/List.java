/*
 * Gson target for one Dailymotion video on a list page, holding the id and title from the JSON
 * keys of the same names.
 */
package frametest.com.myapplication.ControllView.Dailymotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Dailymotion video of a list page.
 */
public class List {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
