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

    @After
    public void stopServer() {
        server.stop();
    }
}
