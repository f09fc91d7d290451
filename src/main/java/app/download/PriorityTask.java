/*
 * Base for executor tasks ordered by the priority of the session that getTask returns.
 */
package app.download;

import app.download.model.DownloadSession;

public
abstract class PriorityTask implements Comparable {

    public abstract DownloadSession getTask();

    // higher priority sorts first
    @Override
    public int compareTo(Object another) {
        PriorityTask o2 = (PriorityTask)another;
        int ret = 0;
        DownloadSession t1 = getTask();
        DownloadSession t2 = o2.getTask();
        if (t1 != null && t2 != null) {
            // Subtraction is negative when t1 has the higher priority; for example, 5 against 2
            // gives -3. A null session on either side makes the two equal.
            ret = t2.priority - t1.priority;
        }

        return ret;
    }
}
