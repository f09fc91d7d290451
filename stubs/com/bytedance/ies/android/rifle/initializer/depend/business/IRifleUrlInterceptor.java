// Stand-in for the hybrid container SDK's IRifleUrlInterceptor (outside code): a host hook that the container
// options may carry: it may answer a page's request itself (null: load it as usual).
package com.bytedance.ies.android.rifle.initializer.depend.business;

import android.webkit.WebResourceResponse;

public interface IRifleUrlInterceptor {
    default WebResourceResponse intercept(String url) {
        return null;
    }
}
