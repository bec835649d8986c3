package b6;

public final class a_2
{

    /**
     * A copy of the array, so callers never share it; null stays null.
     */
    public static byte[] d(byte[] bytes)
    {
        return bytes == null ? null : bytes.clone();
    }
}
