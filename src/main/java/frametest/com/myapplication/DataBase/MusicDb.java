/*
 * Room entity for one stored radio station, one column per field. Room reads and writes the
 * private fields through the getters and setters, so each column needs a matching pair.
 */
package frametest.com.myapplication.DataBase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A stored radio station.
 */
@Entity
public class MusicDb {
    /**
     * On insert, an id of 0 is replaced by a generated one. Because ids only grow, ORDER BY id in
     * MusicDao returns stations in insertion order.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int bitRate;
    private String title;
    private String cat;
    private String feedUrl;
    private String thumbnail;
    private String titleHindi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCat() {
        return cat;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitleHindi() {
        return titleHindi;
    }

    public void setTitleHindi(String titleHindi) {
        this.titleHindi = titleHindi;
    }
}
