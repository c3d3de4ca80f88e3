/*
 * Gson target for one page of a Dailymotion video list: the page number and its videos, each
 * parsed into this package's List class, not java.util.List.
 */
package frametest.com.myapplication.ControllView.Dailymotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a Dailymotion API video list.
 */
public class DailyMotionModel {
    @Expose
    @SerializedName("page")
    private int page;
    @Expose
    @SerializedName("list")
    private java.util.List<List> list;

    public int getPage() {
        return page;
    }

    public java.util.List<List> getList() {
        return list;
    }
}
