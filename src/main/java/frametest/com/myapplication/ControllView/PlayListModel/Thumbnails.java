/*
 * Gson target for a video's thumbnail set. The default entry sits under the JSON key "default",
 * which is a Java keyword, so the field is named _default.
 */
package frametest.com.myapplication.ControllView.PlayListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {
    @Expose
    @SerializedName("default")
    private Default _default;
    @Expose
    @SerializedName("medium")
    private Medium medium;

    /**
     * This constructor leaves medium null; VideoDb.toItem sets it afterwards through setMedium.
     */
    public Thumbnails(Default _default) {
        this._default = _default;
    }

    /**
     * The default thumbnail's URL, or null when there is none.
     */
    public String getDefault() {
        return _default == null ? null : _default.getUrl();
    }

    public Medium getMedium() {
        return medium;
    }

    public void setMedium(Medium medium) {
        this.medium = medium;
    }
}
