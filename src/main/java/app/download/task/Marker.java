package app.download.task;

/**
 * 标识
 */
public interface Marker {
}
