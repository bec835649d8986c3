/*
 * Contract for an object that runs a client's connection lifecycle and takes ApiMethodImpl
 * requests, giving back an ApiMethodImpl for each; the interface itself fixes no order between
 * connecting and sending requests.
 */
package app.apiclient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl;

public interface ApiClientDelegate
{

    public abstract ApiMethodImpl submitRequest(ApiMethodImpl request);

    public abstract void dump(String s, FileDescriptor filedescriptor, PrintWriter printwriter, String as[]);

    public abstract ApiMethodImpl executeRequest(ApiMethodImpl request);

    public abstract boolean isConnected();

    public abstract void connect();

    public abstract void resume();

    public abstract void disconnect();
}
