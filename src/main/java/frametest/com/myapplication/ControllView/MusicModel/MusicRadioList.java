package frametest.com.myapplication.ControllView.MusicModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The radio feed file: the stations the splash stores.
 */
public class MusicRadioList {
    @Expose
    @SerializedName("radioList")
    private List<RadioList> radioList;

    public List<RadioList> getRadioList() {
        return radioList;
    }
}
