package app.apiclient;

import android.os.Looper;

import com.google.android.gms.common.api.internal.y0_2;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Delegates looper, operation and task calls to the wrapped client; nothing here opens or holds a
 * connection.
 */
public final class ConnectionlessApiClient extends ApiClientBase
{

    @NotOnlyInitialized
    private final m0.f_2 client;

    @Override
    public final Looper getLooper()
    {
        return client.i();
    }

    @Override
    public final void handleResult(y0_2 result)
    {
    }

    @Override
    public final <A extends m0.a_2.b_2, R extends m0.k_2, T extends com.google.android.gms.common.api.internal.b_2<R, A>> T runOperation(T t)
    {
        return client.d(t);
    }

    @Override
    public final <A extends m0.a_2.b_2, T extends com.google.android.gms.common.api.internal.b_2<? extends m0.k_2, A>> T runTask(T t)
    {
        return client.e(t);
    }

    public ConnectionlessApiClient(m0.f_2 client)
    {
        // This message goes to the base class for calls that a connectionless client cannot serve.
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }
}
