/*
 * A Robolectric lifecycle plugin whose onSetupApplicationState runs before each test's
 * Application. It stops leftover timer threads, clears the listed singletons and writes
 * ANDROID_ID. ShadowUMApp gives UMApp an empty onTerminate.
 */
package cn.torvarex;

import android.provider.Settings;

import cn.torvarex.framework.UMApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowApplication;

/**
 * What the test host gives the app that a phone has: each test a new process, whose singletons
 * start empty, and an ANDROID_ID before the Application starts; at the end of each test the
 * emulated process ends without UMApp.onTerminate's System.exit ending the JVM that runs the
 * other tests.
 */
public class HostSetup implements TestEnvironmentLifecyclePlugin {

    /**
     * Names are relative to cn.torvarex; each class must have a public static field named
     * instance, or setup fails with IllegalStateException.
     */
    private static final String[] SINGLETONS = {"api.SessionApi", "api.AccountApi", "api.FinanceApi", "api.UserApi",
            "api.CommonApiWrapper", "api.ExtApiWrapper", "api.WealthApiWrapper", "framework.AppState",
            "data.WealthStore", "data.MessageStore", "data.BankCardStore", "data.CreditCardStore", "data.UserBankStore"};

    @Override
    @SuppressWarnings("deprecation")
    public void onSetupApplicationState() {
        // The previous process's threads end with it: a Timer it left (UMApp's deferred
        // refreshProfile) would otherwise run in this test and make its singletons again with the
        // old process's context.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matched by name because TimerThread is package-private in java.util.
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                thread.stop();
            }
        }
        try {
            for (String name : SINGLETONS) {
                // The receiver is null because instance is a static field.
                Class.forName("cn.torvarex." + name).getField("instance").set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Written with no resolver before the app runs, so the app reads this same ID in every
        // test.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "3f6c2a9b81d4e570");
    }

    @Implements(UMApp.class)
    public static class ShadowUMApp extends ShadowApplication {
        @Implementation
        protected void onTerminate() {
        }
    }
}
