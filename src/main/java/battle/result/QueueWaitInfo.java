/*
 * Holds a queue's approximate wait and timeout in seconds and an execution id; the defaults match
 * Java's own 0 and null.
 */
package battle.result;

import com.google.gson.annotations.SerializedName;

public class QueueWaitInfo {
    @SerializedName("approximate_wait_seconds")
    public long approximateWaitSeconds = 0;
    @SerializedName("wait_timeout_seconds")
    public long waitTimeoutSeconds = 0;
    @SerializedName("execution_id")
    public String executionId = null;
}
