/*
 * Queue worker that debounces pending flushes on message code 1. rescheduleFlush replaces any
 * queued code-1 message with one delayed by two seconds, and handleMsg then runs
 * dispatcher.flushPending.
 */
package app.task.scheduler;

import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.BlockingQueue;

public class RepeatingQueueWorker extends QueueWorker {
  public static ChangeQuickRedirect changeQuickRedirect;

  public RepeatingQueueWorker(BlockingQueue<Task> queue, String name, String monitor) {
    super(queue, name, monitor);
  }

  @Override public void cancelTask(AbstractTask task) {
    if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 116934).isSupported) {
      return;
    }
    // A null task is ignored; otherwise only that task's own code-1 message is removed.
    if (task != null) {
      task.cancelFlush();
    }
  }

  @Override public void cancelFlush() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116937).isSupported) {
      return;
    }
    handler.removeMessages(1);
  }

  @Override public void rescheduleFlush() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116935).isSupported) {
      return;
    }
    // Removing first means repeated calls within two seconds yield one flushPending, two seconds
    // after the last call.
    cancelFlush();
    handler.sendEmptyMessageDelayed(1, 2000);
  }

  @Override public void handleMsg(Message msg) {
    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 116936).isSupported) {
      return;
    }
    try {
      if (msg.what == 1) {
        dispatcher.flushPending();
      }
    } catch (final Throwable t) {
      t.printStackTrace();
    }
  }
}
