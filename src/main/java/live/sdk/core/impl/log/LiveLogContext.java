package live.sdk.core.impl.log;

/** The log values of the room page. */
public class LiveLogContext {
}
