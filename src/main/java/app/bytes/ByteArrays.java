/*
 * Static helper that copies byte arrays so holders never share one.
 */
package app.bytes;

public final class ByteArrays
{

    /**
     * A copy of the array, so callers never share it; null stays null.
     */
    public static byte[] copyOf(byte[] bytes)
    {
        return bytes == null ? null : bytes.clone();
    }
}
