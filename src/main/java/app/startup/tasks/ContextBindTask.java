/*
 * ContextHolder gets the application context when one exists, but the cache gets the raw context
 * that was passed in. The cache update and the queuing of its initializer both happen while
 * holding the cache's monitor, so concurrent callers run one at a time.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.base.ContextHolder;
import app.carplay.cache.CarplayCacheInitializer;
import app.carplay.cache.SharePrefCache;
import app.flavor.LegoService;
import app.flavor.StartupTask;
import app.flavor.TaskType;

/**
 * Binds the application context into ContextHolder and the shared carplay cache, then queues
 * that cache's initialization.
 */
public class ContextBindTask extends StartupTask {
  public static ChangeQuickRedirect changeQuickRedirect;


  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135579).isSupported) {
      return;
    }
    // Falls back to the given context when getApplicationContext returns null.
    ContextHolder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    SharePrefCache cache = SharePrefCache.inst();
    // If the cache's redirect takes the call, run returns from inside the lock, leaving the cache
    // context unset and no initializer queued.
    synchronized (cache) {
      if (PatchProxy.proxy(new Object[]{context}, cache, SharePrefCache.changeQuickRedirect, false, 127720).isSupported) {
        return;
      }

      cache.context = context;
      LegoService.instance.transaction().addTask(new CarplayCacheInitializer(cache)).commit();
    }
  }

  @Override
  public TaskType type() {
    return TaskType.MAIN;
  }
}
