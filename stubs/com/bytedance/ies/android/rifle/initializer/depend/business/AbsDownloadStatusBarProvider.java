// Stand-in for the hybrid container SDK's AbsDownloadStatusBarProvider (outside code): a host provider
// that the container options may carry: the container a web page's download status bar is shown in
// (WebDownloadManager hides it; null lets the page layout's own download bar be used).
package com.bytedance.ies.android.rifle.initializer.depend.business;

import android.view.ViewGroup;

public abstract class AbsDownloadStatusBarProvider {
    public ViewGroup getStatusBarContainer() {
        return null;
    }
}
