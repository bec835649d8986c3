package app.apiclient;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.zada;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

/**
 * Base of a client: enqueued operations go to runOperation and executed ones to runTask; every call
 * it cannot serve throws UnsupportedOperationException with the message the subclass passes in.
 */
public abstract class ApiClientBase extends GoogleApiClient
{

    private final String message;

    public ApiClientBase(String message)
    {
        this.message = message;
    }

    @Override
    public Looper getLooper()
    {
        throw new UnsupportedOperationException(message);
    }

    public void handleResult(zada result)
    {
        throw new UnsupportedOperationException(message);
    }

    public <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T runOperation(T t)
    {
        throw new UnsupportedOperationException(message);
    }

    public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T runTask(T t)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T enqueue(T t)
    {
        return runOperation(t);
    }

    @Override
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T execute(T t)
    {
        return runTask(t);
    }

    @Override
    public ConnectionResult blockingConnect()
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult blockingConnect(long time, TimeUnit unit)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult getConnectionResult(Api<?> api)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public PendingResult<Status> clearDefaultAccountAndReconnect()
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void connect()
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void disconnect()
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void reconnect()
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void registerConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void registerConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void stopAutoManage(FragmentActivity activity)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean hasConnectedApi(Api<?> api)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnected()
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnecting()
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnectionCallbacksRegistered(GoogleApiClient.ConnectionCallbacks callbacks)
    {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnectionFailedListenerRegistered(GoogleApiClient.OnConnectionFailedListener listener)
    {
        throw new UnsupportedOperationException(message);
    }
}
