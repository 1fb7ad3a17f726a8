package com.daldator.optifleet.ui.start;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.FleetServer;

/** AppFlow with the fleet server stand-in running, which the optifleet.server setting points the app at. */
public abstract class ServerFlow extends AppFlow {
    protected static FleetServer server;

    /** Before the application starts, so that every client it builds is pointed at the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new FleetServer(0, "stubs/server/fleet-data.json").start();
        System.setProperty("optifleet.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("optifleet.server");
        server.stop();
    }
}
