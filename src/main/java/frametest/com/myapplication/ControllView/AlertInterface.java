package frametest.com.myapplication.ControllView;

/**
 * Called by the Retry button of the Network Error alert.
 */
public interface AlertInterface {
    void alertinterface();
}
