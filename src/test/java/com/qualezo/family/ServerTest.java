package com.qualezo.family;

import org.junit.BeforeClass;

import server.FamilyServer;

/** Tests against the app's server replacement, started once and pointed at by `app.server`. */
public abstract class ServerTest {
    public static FamilyServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = FamilyServer.start(0);
            System.setProperty("app.server", server.baseUrl());
        }
    }
}
