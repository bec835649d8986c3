/*
 * Adds a fixed label to a Blob and passes the trusted flag on to Blob.
 */
package app.bytes;

public class LabeledBlob extends Blob
{

    private final String label;

    protected LabeledBlob(boolean trusted, String label)
    {
        super(trusted);
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }
}
