package live.android.sdk.base.common.store.task;

/** Holds a room page's pending tasks; the live play page keeps one in a field only. */
public class TaskHolder {
}
