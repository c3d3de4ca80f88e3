package frametest.com.myapplication.EventBusListenerModel;

/**
 * Opens a serial screen: SERIAL_FRAGMENT carries an EpisodeVideos, SERIAL_MORE_FRAGMENT the
 * playlist id of one serial as a String.
 */
public class FragmentWithDataAddEventbus {
    private String fragmentType;
    private Object fragment;

    public FragmentWithDataAddEventbus(String fragmentType, Object fragment) {
        this.fragmentType = fragmentType;
        this.fragment = fragment;
    }

    public String getFragmentType() {
        return fragmentType;
    }

    public Object getFragment() {
        return fragment;
    }
}
