/*
 * Callbacks for how a connection ends up: connected with a Bundle, failed with a ConnectionResult,
 * or suspended.
 */
package app.apiclient;

import android.os.Bundle;

public interface ConnectionCallbacks
{

    public abstract void onConnected(Bundle bundle);

    public abstract void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);

    public abstract void onConnectionSuspended(int i, boolean flag);
}
