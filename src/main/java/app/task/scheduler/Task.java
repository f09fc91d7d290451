/*
 * Ordering contract for scheduled tasks: a priority plus a sequence number that breaks ties.
 */
package app.task.scheduler;

import com.meituan.robust.ChangeQuickRedirect;

public interface Task {

    enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    Priority getPriority();

    int getSequence();
}
