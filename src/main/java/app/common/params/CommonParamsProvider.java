/*
 * Contract for supplying a shared string parameter map, a uid and a session id.
 */
package app.common.params;

import java.util.Map;

public interface CommonParamsProvider {

    Map<String, String> getCommonParams();

    long getUid();

    String getSessionId();
}
