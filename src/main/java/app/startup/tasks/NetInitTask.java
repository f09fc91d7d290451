/*
 * Starts network and cookie-manager initialization and registers applyNetworkParams as the
 * NetInitializer listener. When the request-advance flag is on, the listener clears
 * StartupFlags.advanceRequested and asks the feed data provider to fetch with the parameters (1,
 * 0, 0). The task-opt flag picks the high or the normal async init variant.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.net.cronet.NetInitializer;

import app.evravio.FeedDataProvider;
import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.startup2.StartupFlags;

public class NetInitTask extends StartupTask {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void applyNetworkParams() {
    Integer zero = 0;
    Integer one = 1;
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135581).isSupported) {
      return;
    }
    if (!StartupFlags.INSTANCE.isRequestAdvanceEnabled()) {
      return;
    }
    StartupFlags flags = StartupFlags.INSTANCE;
    // The flags redirect and the feed fetch are each given an array of the same shape, (1, 0, 0).
    Object[] params = {one, zero, zero};
    PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, flags, StartupFlags.changeQuickRedirect, false, 136523);
    if (result.isSupported) {
      ((Boolean) result.result).booleanValue();
    } else {
      // The flag is cleared before the fetch, so it is already false when the feed request starts.
      StartupFlags.advanceRequested = false;
      FeedDataProvider provider = StartupFlags.feedDataProvider;
      Object[] feedParams = {one, zero, zero};
      PatchProxyResult feedResult = PatchProxy.proxy(new Object[]{feedParams}, provider, FeedDataProvider.changeQuickRedirect,
          false, 133683);
      if (feedResult.isSupported) {
        ((Boolean) feedResult.result).booleanValue();
      } else {
        provider.fetch(feedParams);
      }
    }
  }

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135580).isSupported) {
      return;
    }
    NetInitializer.setListener(NetInitTask::applyNetworkParams);
    if (StartupFlags.INSTANCE.isTaskOptEnabled()) {
      NetInitializer.initMelveRenAndCookieManagerAsyncHigh(context);
    } else {
      NetInitializer.initMelveRenAndCookieManagerAsync(context);
    }
  }

  @Override
  public TaskType type() {
    return TaskType.MAIN;
  }
}
