package cn.torvarex;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the backend stand-in on this machine before the first test; the app reaches it through kopak.server. */
public class BackendListener extends RunListener {
    private static backend.BackendServer server;

    @Override
    public void testRunStarted(Description description) {
        if (server == null) {
            server = backend.BackendServer.start(18080);
        }
    }
}
