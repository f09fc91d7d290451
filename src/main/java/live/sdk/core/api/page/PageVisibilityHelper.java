package live.sdk.core.api.page;

/** Whether the room page is the one the user sees. */
public class PageVisibilityHelper {
}
