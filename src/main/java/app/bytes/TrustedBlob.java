package app.bytes;

public class TrustedBlob extends LabeledBlob
{

    private final byte data[];

    public TrustedBlob(byte abyte0[], String s)
    {
        // Passes true as the base flag; UntrustedBlob passes false.
        super(true, s);
        // Both storing and reading pass the array through b6.a_2.d.
        data = b6.a_2.d(abyte0);
    }

    public byte[] getData()
    {
        return b6.a_2.d(data);
    }
}
