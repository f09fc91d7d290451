// Replaces the maker's crash-report SDK's source of report parameters (com.bytedance.crash.ICommonParams).
package com.bytedance.crash;

import java.util.List;
import java.util.Map;

public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();

    String getSessionId();

    long getUserId();

    List<String> getPatchInfo();

    Map<String, Integer> getPluginInfo();
}
