// Replaces the location SDK's schedule controller contract (com.bytedance.bdlocation.service.IScheduleController):
// a job the location service runs every getIntervalMs(), told when a run starts, is traced or is cancelled.
package com.bytedance.bdlocation.service;

import com.bytedance.bdlocation.trace.LocationTrace;

public interface IScheduleController {
    long getIntervalMs();

    void onStart();

    void onTrace(LocationTrace trace);

    void onCancel();
}
