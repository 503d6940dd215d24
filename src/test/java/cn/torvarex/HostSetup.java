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

    private static final String[] SINGLETONS = {"api.SessionApi", "api.AccountApi", "api.FinanceApi", "api.UserApi",
            "api.CommonApiWrapper", "api.ExtApiWrapper", "api.WealthApiWrapper", "framework.AppState",
            "data.WealthStore", "data.MessageStore", "data.BankCardStore", "data.CreditCardStore", "data.UserBankStore"};

    @Override
    public void onSetupApplicationState() {
        try {
            for (String name : SINGLETONS) {
                Class.forName("cn.torvarex." + name).getField("instance").set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "3f6c2a9b81d4e570");
    }

    @Implements(UMApp.class)
    public static class ShadowUMApp extends ShadowApplication {
        @Implementation
        protected void onTerminate() {
        }
    }
}
