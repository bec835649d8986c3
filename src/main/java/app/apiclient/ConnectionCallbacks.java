package app.apiclient;

import android.os.Bundle;

/**
 * Callbacks for a client's connection lifecycle: connected, failed or suspended.
 */
public interface ConnectionCallbacks
{

    public abstract void onConnected(Bundle bundle);

    public abstract void onConnectionFailed(l0.a_2 result);

    public abstract void onConnectionSuspended(int i, boolean flag);
}
