/*
 * Empty configuration class with no fields or methods, so it carries no state.
 */
package app.live.flag;

public class LiveStreamConfig {
}
