/*
 * Gson target for one station in the radio feed: name, category, stream URL, logo URL and a second
 * name read from the "name_h" key. The class sets no defaults, so any field whose key is absent
 * from the JSON stays null.
 */
package frametest.com.myapplication.ControllView.MusicModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One radio station: name, category, stream URL, logo and Hindi name.
 */
public class RadioList {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("cat")
    private String cat;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("image")
    private String image;
    /**
     * The SerializedName annotation, not the field name, is what ties this field to the JSON key.
     */
    @Expose
    @SerializedName("name_h")
    private String name_h;

    public String getName() {
        return name;
    }

    public String getCat() {
        return cat;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getName_h() {
        return name_h;
    }
}
