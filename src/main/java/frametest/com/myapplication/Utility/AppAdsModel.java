package frametest.com.myapplication.Utility;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import frametest.com.myapplication.Sponcered.SpList;

import java.util.List;

/**
 * Feed file holding a list of promoted apps. The ad and sponsored feed files share this shape.
 */
public class AppAdsModel {
    @Expose
    @SerializedName("spList")
    private List<SpList> spList;

    public List<SpList> getSpList() {
        return spList;
    }
}
