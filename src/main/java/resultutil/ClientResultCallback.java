package resultutil;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import resultutil.c_2;
import resultutil.o0_2;

public final class ClientResultCallback extends o0_2 {
    final c_2 client;

    public ClientResultCallback(c_2 client, int requestCode, Bundle bundle) {
        super(client, requestCode, null);
        this.client = client;
    }

    @Override
    protected final void f(ConnectionResult result) {
        // When both checks on client pass, the result is not passed on. g0 is called with 16
        // instead.
        if (this.client.x() && c_2.k0(this.client)) {
            c_2.g0(this.client, 16);
        } else {
            client.p.a(result);
            this.client.P(result);
        }
    }

    @Override
    protected final boolean g() {
        // Always hands ConnectionResult.RESULT_SUCCESS to client.p and reports true.
        client.p.a(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}
