package frametest.com.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.DataBase.AppDatabase;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.app.AppConstants;
import frametest.com.myapplication.player.RadioService;
import frametest.com.myapplication.standin.StandInServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.Function;
import java.util.function.Supplier;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs each test against a fresh stand-in server and database. The server keeps one port for the
 * whole JVM, since ApiClient builds its clients once per class loader from "frametest.server".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final int PORT = freePort();
    protected StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(PORT);
        System.setProperty("frametest.server", server.url());
        Field instance = DatabaseClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The system hands the radio service's binder to bindService, as a device would.
        Intent radio = new Intent(RuntimeEnvironment.getApplication(), RadioService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(radio,
                radio.getComponent(), Robolectric.setupService(RadioService.class).onBind(radio));
    }

    @After
    public void stopAll() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    /** Builds, starts and tracks an activity, so it leaves the event bus after the test. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The main screen as the splash opens it, with the stand-in server's config. */
    protected MainActivity launchMain() throws IOException {
        return launch(MainActivity.class, mainIntent());
    }

    protected static Intent mainIntent() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/feeds/bhojpuri_config_new.json")), StandardCharsets.UTF_8);
        ArrayList<HomeModel> config = new ArrayList<>();
        config.add(new Gson().fromJson(json, HomeModel.class));
        return new Intent().putParcelableArrayListExtra(AppConstants.FATCH_DATA, config);
    }

    /** Runs the main looper until the supplier gives a non-null, non-false value (10 s at most). */
    protected static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The view under root showing exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the query on a worker thread, since Room refuses the main thread. */
    protected static <T> T db(Function<AppDatabase, T> query) {
        FutureTask<T> task = new FutureTask<>(() -> query.apply(
                DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).getAppDatabase()));
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    protected static void click(Dialog dialog, String text) {
        findText(dialog.getWindow().getDecorView(), text).performClick();
    }
}
