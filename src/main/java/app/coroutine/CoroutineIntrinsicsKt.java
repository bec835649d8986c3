/*
 * createCoroutine returns a continuation that has not started and is not intercepted, and resuming
 * it runs block. A suspending function returns the getCoroutineSuspended marker to signal that it
 * suspended. intercepted wraps a continuation through its context's interceptor.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Static entry points that only forward to Kotlin's coroutine intrinsics (IntrinsicsKt).
 */
public final class CoroutineIntrinsicsKt
{

    public static Continuation createCoroutine(Function2 block, Object receiver, Continuation completion)
    {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static Object getCoroutineSuspended()
    {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    public static Continuation intercepted(Continuation continuation)
    {
        return IntrinsicsKt.intercepted(continuation);
    }
}
