package app.apiclient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import com.google.android.gms.common.api.internal.b_2;

/**
 * Contract for the object that submits or runs requests and drives connect, resume and disconnect.
 */
public interface ApiClientDelegate
{

    public abstract b_2 submitRequest(b_2 request);

    public abstract void dump(String s, FileDescriptor filedescriptor, PrintWriter printwriter, String as[]);

    public abstract b_2 executeRequest(b_2 request);

    public abstract boolean isConnected();

    public abstract void connect();

    public abstract void resume();

    public abstract void disconnect();
}
