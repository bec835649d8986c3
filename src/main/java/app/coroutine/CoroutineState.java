package app.coroutine;

public enum CoroutineState
{
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    /**
     * Built once from values(), so it follows the declaration order of the constants above.
     */
    private static final o3.a_2 stateLookup = o3.b_2.a(values());
}
