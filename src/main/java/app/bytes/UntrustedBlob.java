package app.bytes;

public class UntrustedBlob extends LabeledBlob
{

    private final byte data[];

    public UntrustedBlob(byte[] bytes, String label)
    {
        // Passes false as the base flag; TrustedBlob passes true.
        super(false, label);
        // Both storing and reading copy the array.
        data = ByteArrays.copyOf(bytes);
    }

    public byte[] getData()
    {
        return ByteArrays.copyOf(data);
    }
}
