package app.apiclient;

import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.zada;

/**
 * Base of a client; every call it cannot serve throws UnsupportedOperationException with the
 * message the subclass passes in.
 */
public abstract class ApiClientBase
{

    private final String message;

    public ApiClientBase(String message)
    {
        this.message = message;
    }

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
}
