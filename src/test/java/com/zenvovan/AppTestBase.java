/*
 * Base for Robolectric tests on a 360 x 640 dp xhdpi screen. Before each test, every listed class
 * has its non-final static fields reset by reflection, to false for booleans and to null
 * otherwise, so lazily built instances are created again against the new application. The host
 * part is then installed. startApp goes through the package's launch intent so the real splash
 * flow runs, and idle drains the main looper.
 */
package com.zenvovan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenvovan.host.DeviceHost;
import com.zenvovan.host.Launcher;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test on a new device: the app's singletons, which outlive a test in Robolectric's
 * class loader, are dropped, and the host's part is installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /**
     * Class.forName throws for a name that cannot be found, which fails the setup of every test.
     */
    private static final String[] SINGLETONS = {
            "com.zenvovan.util.GamePrefs", "com.zenvovan.util.SignatureVerifier",
            "com.zenvovan.repository.GameDatabase", "com.zenvovan.repository.GameRepository",
            "com.zenvovan.feedback.MusicPlayer", "com.zenvovan.feedback.CounterManager",
            "com.zenvovan.feedback.AdManager", "com.zenvovan.feedback.AnalyticsLogger",
            "com.appodeal.ads.Appodeal"};

    @Before
    public void newDevice() throws Exception {
        for (String name : SINGLETONS) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Final statics are left alone because they cannot be reset this way; a non-final
                // static of any primitive type other than boolean would make set throw on null.
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    // Needed so that private static fields can be written.
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
        DeviceHost.install();
    }

    /** Starts the app from its launcher activity and returns the activity it settles on. */
    protected static <T extends Activity> T startApp() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        T activity = (T) Launcher.startAndWait(intent);
        return activity;
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper without moving the clock, so delayed posts
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
