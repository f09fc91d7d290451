/*
 * Runnable that shows its stored message as a long toast on the application context when run,
 * unless a patch handles run(). It must run on a thread with a Looper, as Toast requires.
 */
package app.util3;

import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public class ToastMessage implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String message;

    public ToastMessage(String message) {
        this.message = message;
    }

    @Override
    public void run() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135355).isSupported) {
			return;
		}
        Toast.makeText(AwemeApplication.getApplication(), message, Toast.LENGTH_LONG).show();
    }
}
