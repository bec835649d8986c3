/*
 * Flag fixed at construction, read by subclasses through the protected field.
 */
package app.bytes;

/**
 * Base of the labeled byte blobs; holds whether the bytes are trusted.
 */
public abstract class Blob
{

    protected final boolean trusted;

    protected Blob(boolean trusted)
    {
        this.trusted = trusted;
    }
}
