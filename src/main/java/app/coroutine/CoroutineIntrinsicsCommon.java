package app.coroutine;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

class CoroutineIntrinsicsCommon
{

    /**
     * Kotlin's own suspension marker, so results of real suspend functions compare equal to it.
     */
    static Object suspendedMarker()
    {
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }
}
