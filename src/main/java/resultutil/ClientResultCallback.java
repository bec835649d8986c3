package resultutil;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ClientResultCallback extends ConnectionAttemptCallback {
    final ConnectionClient client;

    public ClientResultCallback(ConnectionClient client, int requestCode, Bundle bundle) {
        super(client, requestCode, null);
        this.client = client;
    }

    @Override
    protected final void onFailed(ConnectionResult result) {
        // When both checks on client pass, the result is not passed on. The fallback is taken
        // under cause 16 instead.
        if (this.client.allowsFallback() && ConnectionClient.fallbackNotTaken(this.client)) {
            ConnectionClient.takeFallback(this.client, 16);
        } else {
            client.reporter.report(result);
            this.client.onConnectionFailed(result);
        }
    }

    @Override
    protected final boolean onSucceeded() {
        // Always hands ConnectionResult.RESULT_SUCCESS to client.reporter and reports true.
        client.reporter.report(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}
