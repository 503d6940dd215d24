package cn.torvarex;

import android.provider.Settings;

import cn.torvarex.framework.UMApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowApplication;

/**
 * What the test host gives the app that a phone has: an ANDROID_ID before the Application starts;
 * and, at the end of each test, the emulated process ends without UMApp.onTerminate's System.exit
 * ending the JVM that runs the other tests.
 */
public class HostSetup implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "3f6c2a9b81d4e570");
    }

    @Implements(UMApp.class)
    public static class ShadowUMApp extends ShadowApplication {
        @Implementation
        protected void onTerminate() {
        }
    }
}
