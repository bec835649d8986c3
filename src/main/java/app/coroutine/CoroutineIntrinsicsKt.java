package app.coroutine;

import u3.p_2;

/**
 * Static entry points that only forward to the JVM and common coroutine helpers.
 */
public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsCommon
{

    public static m3.c_2 createCoroutine(p_2 block, Object receiver, m3.c_2 completion)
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

    public static m3.c_2 intercepted(m3.c_2 continuation)
    {
        return CoroutineIntrinsicsJvm.interceptContinuation(continuation);
    }
}
