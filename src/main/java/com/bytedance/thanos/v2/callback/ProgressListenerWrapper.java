/*
 * Relays task progress callbacks either to a local ProgressListener on the main thread or to a
 * listener in another process over Binder. A wrapper built around a ProgressListener writes itself
 * into a Parcel as a Binder. The receiving side's CREATOR rebuilds a wrapper whose mRemote proxies
 * back to it, so calls made there land in the original wrapper's Stub methods and are then posted
 * to MAIN_HANDLER. onProgress fills in step count and step index extras before forwarding. onEnd
 * records the last end code and message on whichever side receives it.
 */
package com.bytedance.thanos.v2.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Each constructor sets one of mRemote and mProgressListener to null. Every callback picks its
 * route by testing mRemote first, and when both are null it does nothing beyond recording state.
 */
public class ProgressListenerWrapper extends IProgressListener.Stub implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances. Posting through it puts local listener calls on the main looper in
     * the order they were posted, whatever thread delivered the callback.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Stays END_CODE_NOT_SET (0) until onEnd runs. It is volatile so a thread polling getEndCode
     * sees the value written by the callback thread.
     */
    public volatile int mEndCode = EndCode.END_CODE_NOT_SET;
    public volatile String mEndMessage = null;

    public final IProgressListener mRemote;
    public final ProgressListener mProgressListener;

    /**
     * Both default to 1 and are stamped into progress extras that lack them. They are plain
     * fields, so set them before the progress they describe is reported.
     */
    public int mAllHandleStepCount = 1;
    public int mCurHandleStepIndex = 1;

    /**
     * Local side: callbacks are delivered to progressListener on the main thread, and with mRemote
     * null nothing is sent across processes.
     */
    public ProgressListenerWrapper(ProgressListener progressListener) {
        mRemote = null;
        mProgressListener = progressListener;
    }

    /**
     * Remote side: readStrongBinder returns the Binder written by writeToParcel and asInterface
     * wraps it, so each callback on this object becomes a Binder call into the wrapper that was
     * parceled.
     */
    public ProgressListenerWrapper(Parcel in) {
        mRemote = IProgressListener.Stub.asInterface(in.readStrongBinder());
        mProgressListener = null;
    }

    public int getEndCode() {
        return mEndCode;
    }

    public String getEndMessage() {
        return mEndMessage;
    }

    @Override
    public void onBegin(final int taskInfoIndex, final float startProgress) {
        // When PatchProxy reports the redirect as supported, the body is skipped entirely. The
        // same guard opens the other methods below.
        if (PatchProxy.proxy(new Object[]{taskInfoIndex, startProgress}, this, changeQuickRedirect, false, 119582).isSupported) {
            return;
        }
        // A RemoteException, such as a dead peer process, is only printed, so the caller keeps
        // running without the callback having been delivered.
        if (mRemote != null) {
            try {
                mRemote.onBegin(taskInfoIndex, startProgress);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (mProgressListener == null) {
                return;
            }
            // The arguments are captured as finals and replayed on the main thread, so this method
            // returns before the listener runs.
            MAIN_HANDLER.post(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119579).isSupported) {
                        return;
                    }
                    mProgressListener.onBegin(taskInfoIndex, startProgress);
                }
            });
        }
    }

    public void onDownloadProgress(final float progress, final long downloadSpeed,
                                   final long curDownloadLength, final long totalDownloadLength) {
        if (PatchProxy.proxy(new Object[]{progress, downloadSpeed, curDownloadLength, totalDownloadLength}, this, changeQuickRedirect, false, 119585).isSupported) {
            return;
        }
        // Routed through onProgress with task index 0, so the step extras are added here too.
        // Speed and lengths travel in the bundle built by ExtraDataBuilder.
        onProgress(0,
                progress,
                new ProgressListener.ExtraDataBuilder()
                        .downloadSpeed(downloadSpeed)
                        .curDownloadLength(curDownloadLength)
                        .totalDownloadLength(totalDownloadLength)
                        .build());
    }

    @Override
    public void onEnd(final int taskInfoIndex, final int endCode, final String endMessage) {
        if (PatchProxy.proxy(new Object[]{taskInfoIndex, endCode, endMessage}, this, changeQuickRedirect, false, 119583).isSupported) {
            return;
        }
        // Stored before forwarding, so getEndCode reflects this end even when no listener is
        // attached or the remote call fails.
        mEndCode = endCode;
        mEndMessage = endMessage;

        if (mRemote != null) {
            try {
                mRemote.onEnd(taskInfoIndex, endCode, endMessage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (mProgressListener == null) {
                return;
            }
            MAIN_HANDLER.post(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119581).isSupported) {
                        return;
                    }
                    mProgressListener.onEnd(taskInfoIndex, endCode, endMessage);
                }
            });
        }
    }

    @Override
    public void onProgress(final int taskInfoIndex, final float progress, final Bundle extraData) {
        if (PatchProxy.proxy(new Object[]{taskInfoIndex, progress, extraData}, this, changeQuickRedirect, false, 119586).isSupported) {
            return;
        }
        Bundle newExtraData = extraData;
        // A new bundle is built only when the ProgressListener check finds the step extras
        // missing; it is built from extraData plus mAllHandleStepCount and mCurHandleStepIndex.
        // For example, after setAllHandleStepCount(3) and setCurHandleStepIndex(2), a download
        // progress event carries 3 and 2. A bundle that already has them, such as one stamped by
        // the sending wrapper, is forwarded as is.
        if (!ProgressListener.hasAllHandleStepCountAndCurHandleStepIndexExtra(extraData)) {
            ProgressListener.ExtraDataBuilder extraDataBuilder = new ProgressListener.ExtraDataBuilder(extraData);
            extraDataBuilder.allHandleStepCount(mAllHandleStepCount);
            extraDataBuilder.curHandleStepIndex(mCurHandleStepIndex);
            newExtraData = extraDataBuilder.build();
        }
        if (mRemote != null) {
            try {
                mRemote.onProgress(taskInfoIndex, progress, newExtraData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (mProgressListener == null) {
                return;
            }
            // The anonymous Runnable can only capture an effectively final local, and newExtraData
            // is reassigned above.
            final Bundle extraDataFinal = newExtraData;
            MAIN_HANDLER.post(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119580).isSupported) {
                        return;
                    }
                    mProgressListener.onProgress(taskInfoIndex, progress, extraDataFinal);
                }
            });
        }
    }

    /**
     * Takes effect only for onProgress calls made afterwards. Progress already posted keeps the
     * values it was built with.
     */
    public void setAllHandleStepCount(int allHandleStepCount) {
        mAllHandleStepCount = allHandleStepCount;
    }

    public void setCurHandleStepIndex(int curHandleStepIndex) {
        mCurHandleStepIndex = curHandleStepIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 119584).isSupported) {
            return;
        }
        // Writes this object as the Binder, so the reader gets a proxy to this instance rather
        // than a copy. mProgressListener itself is never written.
        dest.writeStrongBinder(this);
    }

    public static final Creator<ProgressListenerWrapper> CREATOR =
            new Creator<ProgressListenerWrapper>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ProgressListenerWrapper createFromParcel(Parcel source) {
                    // Builds the remote-side wrapper through the Parcel constructor unless
                    // PatchProxy supplies the result.
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 119578);
                    if (patchProxyResult.isSupported) {
                        return (ProgressListenerWrapper) patchProxyResult.result;
                    }
                    return new ProgressListenerWrapper(source);
                }

                @Override
                public ProgressListenerWrapper[] newArray(int size) {
                    return new ProgressListenerWrapper[size];
                }
            };

    public static final class EndCode {

        /**
         * Initial value of mEndCode. onEnd stores whatever code it receives, so other codes also
         * show up in getEndCode, such as the -1 and raw download error codes passed by
         * ThanosDownloadListener.
         */
        public static final int END_CODE_NOT_SET = 0;

        public static final int END_CODE_HOTUPDATE_SUCCESS = 3;

        public static final int END_CODE_PATCH_FAILED_PATCH_NOT_EXIST = 4;
        public static final int END_CODE_PATCH_FAILED_GET_APK_INFO_FAILED = 5;
        public static final int END_CODE_PATCH_FAILED_OLD_APK_NOT_EXIST = 6;
        public static final int END_CODE_PATCH_FAILED_UNKNOWN_PATCH_TYPE = 7;
        public static final int END_CODE_PATCH_FAILED_CHECK_FAILED = 8;

        public static final int END_CODE_PATCH_SUCCESS = 9;

        public static final int END_CODE_PATCH_CODE_END = 100;
    }

}
