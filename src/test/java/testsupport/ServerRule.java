/*
 * The first call starts the server and caches its base URL; later calls reuse it and only set the
 * property again.
 */
package testsupport;

import common.ServerConfig;

import stubserver.StubServer;

/**
 * Starts the stand-in server (stubs/server) once per test JVM on a free port and points the
 * app's server setting at it.
 */
public final class ServerRule {

    private static String base;

    private ServerRule() {
    }

    /**
     * Synchronized, so two tests starting at once cannot start two servers.
     */
    public static synchronized String start() {
        if (base == null) {
            try {
                base = "http://127.0.0.1:" + StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(ServerConfig.SETTING, base);
        return base;
    }
}
