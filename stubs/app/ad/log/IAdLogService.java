// Replaces the ad SDK's event log service (outside code that this build can't have): the app
// hands it an ad event (whether it is an ad event, its tag, its label and its params). No ad SDK
// runs here; ServiceManager finds the stand-in through IAdLogService__ServiceProxy, which logs
// nothing.
package app.ad.log;

import java.util.Map;

public interface IAdLogService {
    void sendAdLog(boolean isAdEvent, String tag, String label, Map<String, String> params);
}
