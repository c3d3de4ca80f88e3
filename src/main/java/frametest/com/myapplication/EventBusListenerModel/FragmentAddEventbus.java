package frametest.com.myapplication.EventBusListenerModel;

/**
 * Asks MainActivity to open the screen or run the action named by an AppConstants key.
 */
public class FragmentAddEventbus {
    private String fragmentType;

    public FragmentAddEventbus(String fragmentType) {
        this.fragmentType = fragmentType;
    }

    public String getFragmentType() {
        return fragmentType;
    }
}
