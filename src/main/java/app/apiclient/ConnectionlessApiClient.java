/*
 * Lets a GoogleApi stand in as a zaag client without a connection of its own: the looper comes
 * from the wrapped GoogleApi, enqueue forwards to its doRead, execute forwards to its doWrite, and
 * handleResult ignores what it receives.
 */
package app.apiclient;

import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.zaag;
import com.google.android.gms.common.api.internal.zada;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ConnectionlessApiClient extends zaag
{

    @NotOnlyInitialized
    private final GoogleApi<?> client;

    @Override
    public final Looper getLooper()
    {
        return client.getLooper();
    }

    public final void handleResult(zada result)
    {
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T t)
    {
        // Reads and writes take different GoogleApi paths, so calling enqueue rather than execute
        // decides which one runs.
        return client.doRead(t);
    }

    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T t)
    {
        return client.doWrite(t);
    }

    public ConnectionlessApiClient(GoogleApi<?> client)
    {
        // The superclass is handed a fixed message naming this as a connectionless client.
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }
}
