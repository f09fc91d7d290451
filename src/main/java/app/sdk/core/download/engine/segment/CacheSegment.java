package app.sdk.core.download.engine.segment;

/**
 * One segment of a task's download, kept by offset in the task cache (LruDownloadCache's segment
 * map); no member of it is read there.
 */
public class CacheSegment {
}
