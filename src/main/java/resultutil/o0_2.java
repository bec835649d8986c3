package resultutil;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callback of one connection attempt of a client: f takes a failed attempt's result, g a successful
 * attempt and tells whether it was taken.
 */
public abstract class o0_2 {
    protected final int requestCode;
    protected final Bundle bundle;

    protected o0_2(c_2 client, int requestCode, Bundle bundle) {
        this.requestCode = requestCode;
        this.bundle = bundle;
    }

    protected abstract void f(ConnectionResult result);

    protected abstract boolean g();
}
