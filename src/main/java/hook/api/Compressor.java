package hook.api;

/** Shrinks a monitor report before it is uploaded. */
public interface Compressor {
    byte[] compress(byte[] bytes);
}
