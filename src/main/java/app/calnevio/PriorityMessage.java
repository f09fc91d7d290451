/*
 * Messages the priority manager queues, stamps on arrival and logs by description.
 */
package app.calnevio;

import app.live.message.QueueInfo;

public interface PriorityMessage {
    QueueInfo getPriorityInfo();

    long getReceiveTime();

    void setReceiveTime(long receiveTime);

    String getDescription();

    boolean isImmediate();
}
