/*
 * Robolectric tests that pin the behavior of library-level pieces: the byte blobs' copying and
 * trust flag, the coroutine helpers in CoroutineIntrinsicsKt and CoroutineState, and
 * ConnectionlessApiClient's forwarding to a wrapped GoogleApi. Each test builds its inputs inline
 * and shares no state with the others. The coroutine and client tests record calls into a local
 * list and compare it with the expected order.
 */
package app;

import android.content.Context;
import android.os.Looper;

import app.apiclient.ConnectionlessApiClient;
import app.bytes.TrustedBlob;
import app.bytes.UntrustedBlob;
import app.coroutine.CoroutineIntrinsicsKt;
import app.coroutine.CoroutineState;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {

    @Test
    public void blobsKeepTheirOwnCopy() {
        // The same array feeds both blobs. Writing it after construction, and writing the array
        // that getData returns, both leave the stored bytes at {1, 2, 3}, so each blob copies its
        // data in and copies it out.
        byte[] bytes = {1, 2, 3};
        var trusted = new TrustedBlob(bytes, "aadhaar") {
            // The anonymous subclasses expose the inherited trusted field, so the test can read
            // the flag each base class sets: true for TrustedBlob, false for UntrustedBlob.
            boolean flag() {
                return trusted;
            }
        };
        var untrusted = new UntrustedBlob(bytes, "upload") {
            boolean flag() {
                return trusted;
            }
        };
        bytes[0] = 9;
        trusted.getData()[1] = 9;
        assertArrayEquals(new byte[]{1, 2, 3}, trusted.getData());
        assertArrayEquals(new byte[]{1, 2, 3}, untrusted.getData());
        assertEquals("aadhaar", trusted.getLabel());
        assertEquals("upload", untrusted.getLabel());
        assertTrue(trusted.flag());
        assertFalse(untrusted.flag());
    }

    @Test
    public void coroutineRunsWhenResumedAndStopsOnSuspendedMarker() throws Exception {
        List<Object> results = new ArrayList<>();
        // The completion records whatever the coroutine finishes with, so an entry appears only
        // when the coroutine body returns a real value.
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        Function2<Object, Continuation<Object>, Object> greet = (receiver, continuation) -> "hello " + receiver;
        // createCoroutine only builds the continuation, so results stays empty. resumeWith then
        // starts the body, which receives "citizen" as its receiver and completes with "hello
        // citizen".
        Continuation<Unit> coroutine = CoroutineIntrinsicsKt.createCoroutine(greet, "citizen", completion);
        assertTrue(results.isEmpty());
        // With EmptyCoroutineContext there is no interceptor, so intercepted hands back the same
        // continuation.
        assertSame(coroutine, CoroutineIntrinsicsKt.intercepted(coroutine));
        coroutine.resumeWith(Unit.INSTANCE);
        assertEquals(List.of("hello citizen"), results);

        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), CoroutineIntrinsicsKt.getCoroutineSuspended());
        // A body that returns the suspended marker has not finished, so the completion is not
        // called and results keeps its single entry.
        Function2<Object, Continuation<Object>, Object> suspend = (receiver, continuation) -> CoroutineIntrinsicsKt.getCoroutineSuspended();
        CoroutineIntrinsicsKt.createCoroutine(suspend, "citizen", completion).resumeWith(Unit.INSTANCE);
        assertEquals(1, results.size());

        // Reads the private static stateLookup reflectively to fix the order of its entries:
        // suspended, then undecided, then resumed.
        Field lookup = CoroutineState.class.getDeclaredField("stateLookup");
        lookup.setAccessible(true);
        assertEquals(List.of(CoroutineState.COROUTINE_SUSPENDED, CoroutineState.UNDECIDED, CoroutineState.RESUMED), lookup.get(null));
    }

    @Test
    public void connectionlessClientHandsCallsToWrappedClient() {
        List<String> calls = new ArrayList<>();
        Api<Api.ApiOptions.NoOptions> api = new Api<>("Test.API",
                new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                    // The API manager builds one client when the wrapped API registers; it stays idle.
                    @Override
                    public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
                        // A dynamic proxy answers every Api.Client call by return type, with false
                        // for boolean, 0 for int and null otherwise. This covers every method
                        // without implementing the interface.
                        return (Api.Client) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Api.Client.class},
                                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE
                                        : method.getReturnType() == int.class ? 0 : null);
                    }
                }, new Api.ClientKey<>());
        // doRead and doWrite are overridden to log their own name and hand the call back, so the
        // test sees which one each client method reaches.
        GoogleApi<Api.ApiOptions.NoOptions> wrapped = new GoogleApi<>(RuntimeEnvironment.getApplication(), api,
                Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T doRead(T t) {
                calls.add("read");
                return t;
            }

            @Override
            public <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T doWrite(T t) {
                calls.add("write");
                return t;
            }
        };
        // The client reports the main looper. enqueue forwards to doRead and execute to doWrite,
        // giving that order in calls. Null is passed because neither override looks at its
        // argument.
        ConnectionlessApiClient client = new ConnectionlessApiClient(wrapped);
        assertSame(Looper.getMainLooper(), client.getLooper());
        client.enqueue(null);
        client.execute(null);
        assertEquals(List.of("read", "write"), calls);

        // Methods that need a live connection refuse outright: connect throws with the fixed
        // message checked below, and isConnected throws the same exception type.
        UnsupportedOperationException refused = assertThrows(UnsupportedOperationException.class, client::connect);
        assertEquals("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.", refused.getMessage());
        assertThrows(UnsupportedOperationException.class, client::isConnected);
    }
}
