package frametest.com.myapplication.EventBusListenerModel;

/**
 * Opens a serial screen: SERIAL_FRAGMENT carries an EpisodeVideos, SERIAL_MORE_FRAGMENT the
 * playlist id of one serial as a String.
 */
public class FragmentWithDataAddEventbus {
    private String fragmentType;
    private Object data;

    public FragmentWithDataAddEventbus(String fragmentType, Object data) {
        this.fragmentType = fragmentType;
        this.data = data;
    }

    public String getFragmentType() {
        return fragmentType;
    }

    public Object getData() {
        return data;
    }
}
