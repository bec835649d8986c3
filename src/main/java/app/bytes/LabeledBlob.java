package app.bytes;

public class LabeledBlob extends a5.a_2
{

    private final String label;

    /**
     * The flag goes to the base class; the trusted subclass passes true, the untrusted one false.
     */
    protected LabeledBlob(boolean flag, String s)
    {
        super(flag);
        label = s;
    }

    public String getLabel()
    {
        return label;
    }
}
