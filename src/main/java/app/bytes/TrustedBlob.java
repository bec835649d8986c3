package app.bytes;

public class TrustedBlob extends LabeledBlob
{

    private final byte data[];

    public TrustedBlob(byte[] bytes, String label)
    {
        // Passes true as the base flag; UntrustedBlob passes false.
        super(true, label);
        // Both storing and reading copy the array.
        data = ByteArrays.copyOf(bytes);
    }

    public byte[] getData()
    {
        return ByteArrays.copyOf(data);
    }
}
