/*
 * Forwards capture error and info events to an optional downstream observer and logs every event.
 * setObserver installs the target and release() clears it. Both callbacks copy mObserver into a
 * local first, so a concurrent release cannot null it between the check and the call. Errors are
 * logged with the exception attached; info events log only the code and the two integer arguments.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.os.Handler;

import com.ss.avframework.utils.AVLog;

public class EffectCapturerObserver implements IEffectCaptureObserver {

    public final String TAG = "EffectCapturerObserver";

    public IEffectCaptureObserver mObserver;

    public EffectCapturerObserver(EffectCapturerBuilder builder, Handler handler) {

    }

    public void setObserver(IEffectCaptureObserver observer) {
        mObserver = observer;
    }

    public void release() {
        mObserver = null;
    }

    @Override
    public void onEffectCaptureError(IEffectCapturer effectCapture, CodeType code, int arg1, int arg2, Exception e) {
        IEffectCaptureObserver observer = mObserver;
        if (observer != null) {
            observer.onEffectCaptureError(effectCapture, code, arg1, arg2, e);
        }
        AVLog.logKibana(6, TAG, "{" + code.toString() + ", " + arg1 + "," + arg2 + "," + e.getMessage() + "}", e);
    }

    @Override
    public void onEffectCaptureInfo(IEffectCapturer effectCapture, CodeType code, int arg1, int arg2, String arg3) {
        IEffectCaptureObserver observer = mObserver;
        if (observer != null) {
            observer.onEffectCaptureInfo(effectCapture, code, arg1, arg2, arg3);
        }
        AVLog.iod(TAG, "{" + code.toString() + ", " + arg1 + "," + arg2 + "}");
    }
}
