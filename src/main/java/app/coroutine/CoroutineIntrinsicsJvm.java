package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

class CoroutineIntrinsicsJvm
{

    static Continuation createUninterceptedCoroutine(Function2 block, Object receiver, Continuation completion)
    {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    static Continuation interceptContinuation(Continuation continuation)
    {
        return IntrinsicsKt.intercepted(continuation);
    }
}
