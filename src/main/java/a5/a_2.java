package a5;

/**
 * Base of the labeled byte blobs; holds whether the bytes are trusted.
 */
public abstract class a_2
{

    protected final boolean trusted;

    protected a_2(boolean trusted)
    {
        this.trusted = trusted;
    }
}
