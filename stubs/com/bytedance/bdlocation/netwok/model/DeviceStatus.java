// Replaces the location SDK's uploaded device status (com.bytedance.bdlocation.netwok.model.DeviceStatus): a data holder the evaluator caches.
package com.bytedance.bdlocation.netwok.model;

public class DeviceStatus {
}
