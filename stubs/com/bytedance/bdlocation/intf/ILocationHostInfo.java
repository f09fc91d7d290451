// Stands in for the location SDK's host-info callback (com.bytedance.bdlocation.intf.ILocationHostInfo).
package com.bytedance.bdlocation.intf;

public interface ILocationHostInfo {
    boolean isPrivacyConfirmed();
}
