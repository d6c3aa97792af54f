package com.dalvevel.lavadynamics;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/** Starts the stand-in server with the mod in a fresh folder for each test, and stops it after. */
public abstract class ServerFixture {
    @TempDir
    protected Path folder;

    protected Server server;

    protected Server start() {
        return start(false);
    }

    protected Server start(boolean client) {
        server = Server.start(folder, client);
        return server;
    }

    /** Stops the server; a later start() reads the same folder back. */
    protected void restart() {
        server.stop();
        start();
    }

    /** Runs a console line as the operator and returns the replies as the player would read them. */
    protected List<String> run(String line) {
        return server.runCommand(line).stream().map(Component::getString).toList();
    }

    @AfterEach
    void stopServer() {
        if (server != null && server.isRunning()) server.stop();
    }
}
