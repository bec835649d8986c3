/*
 * Base for clients whose connection results go to a ResultReporter fixed at construction. The
 * package-private static helpers let ClientResultCallback, in the same package, test and record a
 * client's one fallback without public setters. A subclass only states whether it allows a
 * fallback and handles a failed result after it has been reported.
 */
package resultutil;

import com.google.android.gms.common.ConnectionResult;

/**
 * Client base that ClientResultCallback drives. reporter takes every connection result that is
 * reported; a client that allows a fallback (allowsFallback()) takes it once, under a cause, instead
 * of reporting a failure.
 */
public abstract class ConnectionClient {
    /**
     * Takes a reported connection result.
     */
    public interface ResultReporter {
        void report(ConnectionResult result);
    }

    final ResultReporter reporter;
    /**
     * Zero means no fallback has been taken; any other value is the cause it was taken under.
     */
    private int fallbackCause;

    protected ConnectionClient(ResultReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Whether this client may fall back instead of reporting a failed connection.
     */
    public abstract boolean allowsFallback();

    /**
     * Takes a failed connection's result once it has been reported.
     */
    protected abstract void onConnectionFailed(ConnectionResult result);

    /**
     * True while the client has not taken its fallback.
     */
    static boolean fallbackNotTaken(ConnectionClient client) {
        return client.fallbackCause == 0;
    }

    /**
     * Takes the fallback, keeping the cause it was taken under.
     */
    static void takeFallback(ConnectionClient client, int cause) {
        // A cause of 0 records nothing, so fallbackNotTaken stays true. A second call overwrites
        // the earlier cause.
        client.fallbackCause = cause;
    }
}
