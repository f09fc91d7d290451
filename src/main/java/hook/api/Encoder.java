package hook.api;

/** Encodes a monitor report before it is uploaded. */
public interface Encoder {
}
