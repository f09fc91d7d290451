package live.sdk.core.base.common.log.debug;

/** Traces the loading stages of the room page for debugging. */
public class LoadTracer {
}
