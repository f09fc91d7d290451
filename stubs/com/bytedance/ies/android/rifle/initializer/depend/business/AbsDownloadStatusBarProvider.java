// Stand-in for the hybrid container SDK's AbsDownloadStatusBarProvider (outside code): a host provider that the container
// options may carry; the app's code only passes it along.
package com.bytedance.ies.android.rifle.initializer.depend.business;

public abstract class AbsDownloadStatusBarProvider {
}
