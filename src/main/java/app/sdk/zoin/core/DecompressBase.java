package app.sdk.zoin.core;

/**
 * Base of the decompressors: each holds native resources that release frees.
 */
public abstract class DecompressBase {
    public abstract void release();
}
