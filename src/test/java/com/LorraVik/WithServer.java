package com.LorraVik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.StubServer;

// The app under Robolectric against a fresh server stand-in on a free port, which the "server" property points at.
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {

    StubServer server;
    Global global;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0, Paths.get("stubs/data.txt"));
        System.setProperty("server", "http://127.0.0.1:" + server.port());
        global = (Global) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        System.clearProperty("server");
        server.stop();
    }

    // Waits for the AsyncTasks started so far, then runs their onPostExecute.
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Starts the activity that an intent names, as the system would.
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // Starts the activity that the app last asked for.
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        return start(shadowOf(from).getNextStartedActivity());
    }

    // Starts the launcher activity of the manifest, as a device's launcher does.
    static Activity launch() throws ClassNotFoundException {
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.LorraVik"));
    }

    // Types the number on the login screen and presses Login.
    static Login_Activity login(String mobile) throws Exception {
        Login_Activity login = (Login_Activity) launch();
        ((EditText) login.findViewById(R.id.edit_Mobile)).setText(mobile);
        login.findViewById(R.id.bt_login).performClick();
        settle();
        return login;
    }

    // Logs in as the given number, then opens a home screen button's screen.
    static <T extends Activity> T fromHome(String mobile, int button) throws Exception {
        MainActivity home = next(login(mobile));
        home.findViewById(button).performClick();
        T screen = next(home);
        settle();
        return screen;
    }
}
