/*
 * Runs on the Timer's own thread when it fires and asks the given UMApp to refresh its profile.
 */
package cn.torvarex.framework;

import java.util.TimerTask;

class AppInitTask extends TimerTask {
    final UMApp app;

    AppInitTask(UMApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.refreshProfile();
    }
}
