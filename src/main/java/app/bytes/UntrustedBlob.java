package app.bytes;

public class UntrustedBlob extends LabeledBlob
{

    private final byte data[];

    public UntrustedBlob(byte abyte0[], String s)
    {
        // Passes false as the base flag; TrustedBlob passes true.
        super(false, s);
        // Both storing and reading pass the array through b6.a_2.d.
        data = b6.a_2.d(abyte0);
    }

    public byte[] getData()
    {
        return b6.a_2.d(data);
    }
}
