package app.live.sdk.core.log.event;

/**
 * The click-source log of the live room: the type under which EventTracker keeps the filter that
 * carries where a user card was opened from ("click_user_position").
 */
public class ClickSourceLog {
}
