package resultutil;

import com.google.android.gms.common.ConnectionResult;

/**
 * Client base that ClientResultCallback drives. p takes every connection result that is reported; a
 * client that allows a fallback (x()) takes it once, under a cause, instead of reporting a failure.
 */
public abstract class c_2 {
    /**
     * Takes a reported connection result.
     */
    public interface ResultReporter {
        void a(ConnectionResult result);
    }

    final ResultReporter p;
    private int fallbackCause;

    protected c_2(ResultReporter p) {
        this.p = p;
    }

    /**
     * Whether this client may fall back instead of reporting a failed connection.
     */
    public abstract boolean x();

    /**
     * Takes a failed connection's result once it has been reported.
     */
    protected abstract void P(ConnectionResult result);

    /**
     * True while the client has not taken its fallback.
     */
    static boolean k0(c_2 client) {
        return client.fallbackCause == 0;
    }

    /**
     * Takes the fallback, keeping the cause it was taken under.
     */
    static void g0(c_2 client, int cause) {
        client.fallbackCause = cause;
    }
}
