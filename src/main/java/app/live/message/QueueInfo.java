/*
 * Gson holder for a priority, the caller's own queue priority and a list of queue sizes.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueueInfo {
    @SerializedName("priority")
    public int priority;

    @SerializedName("self_queue_priority")
    public long selfQueuePriority;

    @SerializedName("queue_sizes")
    public List<Long> queueSizes;
}
