/*
 * Starts one backend for the JVM on port 0, which lets the system pick a free port, publishes its
 * address as kopak.server and runs a collection before each test.
 */
package cn.torvarex;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the backend stand-in on a free port of this machine before the first test, and points
 * the app's base URLs at it (kopak.server, read by ServerUrls).
 */
public class BackendListener extends RunListener {
    private static backend.BackendServer server;

    @Override
    public void testRunStarted(Description description) {
        // The null check keeps a second run notice from starting another server.
        if (server == null) {
            server = backend.BackendServer.start(0);
            System.setProperty("kopak.server", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Collects before each test, so that none collects while the app waits for a reply (see pom.xml). */
    @Override
    public void testStarted(Description description) {
        System.gc();
    }
}
