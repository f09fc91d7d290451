/*
 * Wraps one UploadBody as a report event with fixed event and log types; timestamp, sid and d_s_t
 * each read the clock separately when the object is constructed.
 */
package com.bytedance.live.memoryleak;

import androidx.annotation.Keep;

/**
 * 内存检测结果上报实体。
 */
@Keep
public class UploadData {

    public UploadBody memory_object = new UploadBody();

    public String event_type = "memory_object_monitor";

    public long timestamp = System.currentTimeMillis();

    public String log_type = "memory_object_monitor";

    public int network_type = 4;

    public long sid = System.currentTimeMillis();

    public long d_s_t = System.currentTimeMillis();
}
