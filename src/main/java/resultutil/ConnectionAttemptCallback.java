/*
 * Holds the requestCode and bundle fixed at construction for the subclass that answers the
 * attempt; both fields are final.
 */
package resultutil;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callback of one connection attempt of a client: onFailed takes a failed attempt's result,
 * onSucceeded a successful attempt and tells whether it was taken.
 */
public abstract class ConnectionAttemptCallback {
    protected final int requestCode;
    protected final Bundle bundle;

    protected ConnectionAttemptCallback(ConnectionClient client, int requestCode, Bundle bundle) {
        this.requestCode = requestCode;
        this.bundle = bundle;
    }

    protected abstract void onFailed(ConnectionResult result);

    protected abstract boolean onSucceeded();
}
