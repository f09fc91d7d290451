// Replaces the cast-screen SDK's browse callback (com.hpplay.sdk.source.browse.api.IBrowseListener):
// the receivers a device scan found, with a result code (1 success, -1 auth error).
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    int BROWSE_SUCCESS = 1;

    void onBrowse(int code, List<LelinkServiceInfo> list);
}
