/*
 * Three coroutine states, whose entries are gathered in declaration order into stateLookup.
 */
package app.coroutine;

public enum CoroutineState
{
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final kotlin.enums.EnumEntries<CoroutineState> stateLookup = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
