/*
 * Injects a new AudioFocusHelperImpl into the AudioManagerHelper singleton as a MAIN-type startup
 * task, unless PatchProxy reports that its redirect handles run, in which case nothing is
 * injected.
 */
package app.startup.tasks;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.utils.AudioManagerHelper;

import appnav.AudioFocusHelperImpl;
import app.flavor.StartupTask;
import app.flavor.TaskType;

public class AudioFocusInitTask extends StartupTask {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void run(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 135515).isSupported) {
      return;
    }
    AudioManagerHelper.getInstance().injectAudioFocusHelper(new AudioFocusHelperImpl());
  }

  @Override
  public TaskType type() {
    return TaskType.MAIN;
  }
}
