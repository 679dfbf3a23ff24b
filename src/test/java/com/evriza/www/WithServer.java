package com.evriza.www;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** Runs the server stand-in around each test of a subclass. */
public abstract class WithServer {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * Stops the stand-in once the app's requests have ended while it still answers (up to five seconds) and the main
     * looper has handled what they posted, so that no late answer or 网络连接异常 toast reaches the next test.
     */
    @After
    public void stopServer() {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            quiet = requesting() ? 0 : quiet + 1;
            Screens.run(50); // runs the main looper too, last of all
        }
        server.stop();
    }

    /** Whether a thread of the app's code is inside an HTTP request. */
    private static boolean requesting() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean app = false, http = false;
            for (StackTraceElement f : stack) {
                app |= f.getClassName().startsWith("com.evriza.www.");
                http |= f.getClassName().endsWith("HttpURLConnection") || f.getClassName().endsWith(".HttpHelper");
            }
            if (app && http) {
                return true;
            }
        }
        return false;
    }
}
