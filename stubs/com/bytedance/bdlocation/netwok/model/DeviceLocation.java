// Replaces the location SDK's uploaded device location (com.bytedance.bdlocation.netwok.model.DeviceLocation): a data holder the evaluator caches.
package com.bytedance.bdlocation.netwok.model;

public class DeviceLocation {
}
