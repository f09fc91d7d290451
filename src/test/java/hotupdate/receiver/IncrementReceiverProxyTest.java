package hotupdate.receiver;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.process.AppEnv;

// A broadcast for a hot-update receiver whose class the app cannot load is logged and skipped: it
// does not reach the receiver and does not crash the broadcast handling.
@RunWith(RobolectricTestRunner.class)
public class IncrementReceiverProxyTest {
    @Test
    public void aReceiverThatCannotBeLoadedIsSkipped() {
        Application before = AppEnv.application;
        AppEnv.application = RuntimeEnvironment.getApplication();
        try {
            IncrementReceiverProxy.deliverToTargetReceiver(AppEnv.application, new Intent("hotupdate.test.ACTION"),
                    "hotupdate.receiver.NoSuchReceiver");
        } finally {
            AppEnv.application = before;
        }
    }
}
