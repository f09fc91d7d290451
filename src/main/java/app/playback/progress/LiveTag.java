/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package app.playback.progress;

public interface LiveTag {
}
