package app.live.common2;

/** Traces the feed scenes of the live entry; the live service hands out app.live.stats.DefaultEventHandler. */
public interface FeedSceneTracer {
}
