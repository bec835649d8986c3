package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Static entry points that only forward to the JVM and common coroutine helpers.
 */
public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsCommon
{

    public static Continuation createCoroutine(Function2 block, Object receiver, Continuation completion)
    {
        return CoroutineIntrinsicsJvm.createUninterceptedCoroutine(block, receiver, completion);
    }

    /**
     * Compare a suspending call's result to this marker by identity to tell suspension from a
     * value.
     */
    public static Object getCoroutineSuspended()
    {
        return CoroutineIntrinsicsCommon.suspendedMarker();
    }

    public static Continuation intercepted(Continuation continuation)
    {
        return CoroutineIntrinsicsJvm.interceptContinuation(continuation);
    }
}
