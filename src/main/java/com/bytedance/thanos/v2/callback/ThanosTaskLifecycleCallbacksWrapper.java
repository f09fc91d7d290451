/*
 * Adapts a ThanosTaskLifecycleCallbacks so that task lifecycle events can reach it either in the
 * current process or across processes through a Binder. A locally built wrapper posts each event
 * to the main thread and runs it on mBaseCallback there. A wrapper rebuilt from a Parcel holds
 * only mRemote and forwards each event to the sender's binder. Notification events return at once.
 * The onSelectUpgrade and onPrepareTo... events instead block the calling thread, holding the
 * controller's lock, until the InteractiveController gets a nonzero interactive result.
 */
package com.bytedance.thanos.v2.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.bytedance.thanos.v2.controller.InteractiveController;
import com.bytedance.thanos.v2.controller.SelectPackageController;
import com.bytedance.thanos.v2.info.UpgradeInfoListCarrier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Is a Binder stub and a Parcelable at once, so writing it into a Parcel sends this object's
 * binder, and the receiver talks back to it through mRemote.
 */
public final class ThanosTaskLifecycleCallbacksWrapper extends IThanosTaskLifecycleCallbacks.Stub implements Parcelable {

    /**
     * Passed to every PatchProxy.proxy call in the outer class; when that call reports
     * isSupported, the method returns (or returns its result) without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds the wrapper on the receiving side of a Parcel, pairing with writeToParcel, which
     * writes only a strong binder.
     */
    public static final Creator<ThanosTaskLifecycleCallbacksWrapper> CREATOR
            = new Creator<ThanosTaskLifecycleCallbacksWrapper>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ThanosTaskLifecycleCallbacksWrapper createFromParcel(Parcel in) {
            // Same early-return pattern as the outer class, using the creator's own
            // changeQuickRedirect field; a supported result is cast and returned in place of a new
            // wrapper.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 119605);
            if (result.isSupported) {
                return (ThanosTaskLifecycleCallbacksWrapper) result.result;
            }
            // Goes through the Parcel constructor, so the result has no base callback and forwards
            // every event to the binder it read.
            return new ThanosTaskLifecycleCallbacksWrapper(in);
        }

        @Override
        public ThanosTaskLifecycleCallbacksWrapper[] newArray(int size) {
            // Standard Parcelable array factory; elements start out null.
            return new ThanosTaskLifecycleCallbacksWrapper[size];
        }
    };

    /**
     * Single static handler on the main looper, shared by all instances, so every local delivery
     * to mBaseCallback runs on the main thread in posting order.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * The local target of posted events; it is null for wrappers built from a Parcel, which
     * instead send events through mRemote.
     */
    public final ThanosTaskLifecycleCallbacks mBaseCallback;
    /**
     * When true, events are always delivered locally, even if mRemote were set; the Parcel
     * constructor sets it false so that forwarding wins.
     */
    public final boolean mOnlyUseInCurProcess;

    /**
     * Null for locally built wrappers; for Parcel-built ones it is whatever Stub.asInterface
     * returns for the binder that was read.
     */
    public final IThanosTaskLifecycleCallbacks mRemote;

    /**
     * Defaults to local-only delivery, e.g. onTaskStart then evaluates !true && ... as false and
     * posts to the main thread.
     */
    public ThanosTaskLifecycleCallbacksWrapper(ThanosTaskLifecycleCallbacks baseCallback) {
        this(baseCallback, true);
    }

    /**
     * Passing false does not by itself enable forwarding, because mRemote is still null here, so
     * events are still posted locally.
     */
    public ThanosTaskLifecycleCallbacksWrapper(ThanosTaskLifecycleCallbacks baseCallback, boolean onlyUseInCurProcess) {
        mOnlyUseInCurProcess = onlyUseInCurProcess;
        mBaseCallback = baseCallback;
        mRemote = null;
    }

    public ThanosTaskLifecycleCallbacksWrapper(Parcel in) {
        mBaseCallback = null;
        mOnlyUseInCurProcess = false;
        // In another process Stub.asInterface yields a proxy for the sender's binder; within the
        // sending process it returns the local object.
        mRemote = Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 119636).isSupported) {
            return;
        }
        // Writes this object as a binder rather than its fields, so the base callback never leaves
        // this process; only calls back into it do.
        dest.writeStrongBinder(this);
    }

    /**
     * Forwards to the remote side when one exists and local-only mode is off; otherwise posts the
     * call to the main thread and returns without waiting for it.
     */
    @Override
    public void onReadyToOverwriteInstall(final String apkPath) {
        if (PatchProxy.proxy(new Object[]{apkPath}, this, changeQuickRedirect, false, 119627).isSupported) {
            return;
        }
        // Trace: a Parcel-built wrapper has mOnlyUseInCurProcess false and mRemote set, so this
        // branch forwards; any locally built wrapper has mRemote null and falls through to the
        // post.
        if (!mOnlyUseInCurProcess && mRemote != null) {
            try {
                mRemote.onReadyToOverwriteInstall(apkPath);
            } catch (RemoteException e) {
                // A failed remote call is only logged, and the method still returns here, so the
                // event is not delivered locally as a fallback.
                e.printStackTrace();
            }
            return;
        }
        // apkPath is captured by the anonymous Runnable, which is why the parameter is final;
        // mBaseCallback is read when the runnable runs.
        MAIN_HANDLER.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119612).isSupported) {
                    return;
                }
                mBaseCallback.onReadyToOverwriteInstall(apkPath);
            }
        });
    }

    /**
     * Same forward-or-post pattern as onReadyToOverwriteInstall, carrying the new APK path.
     */
    @Override
    public void onSynthesizeFinished(final String newApkPath) {
        if (PatchProxy.proxy(new Object[]{newApkPath}, this, changeQuickRedirect, false, 119631).isSupported) {
            return;
        }
        if (!mOnlyUseInCurProcess && mRemote != null) {
            try {
                mRemote.onSynthesizeFinished(newApkPath);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119611).isSupported) {
                    return;
                }
                mBaseCallback.onSynthesizeFinished(newApkPath);
            }
        });
    }

    /**
     * Same forward-or-post pattern, carrying the downloaded file path.
     */
    @Override
    public void onDownloadFinished(final String downloadedFilePath) {
        if (PatchProxy.proxy(new Object[]{downloadedFilePath}, this, changeQuickRedirect, false, 119630).isSupported) {
            return;
        }
        if (!mOnlyUseInCurProcess && mRemote != null) {
            try {
                mRemote.onDownloadFinished(downloadedFilePath);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119608).isSupported) {
                    return;
                }
                mBaseCallback.onDownloadFinished(downloadedFilePath);
            }
        });
    }

    /**
     * Same forward-or-post pattern with no arguments.
     */
    @Override
    public void onHotUpdateInstalled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119628).isSupported) {
            return;
        }
        if (!mOnlyUseInCurProcess && mRemote != null) {
            try {
                mRemote.onHotUpdateInstalled();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119615).isSupported) {
                    return;
                }
                mBaseCallback.onHotUpdateInstalled();
            }
        });
    }

    /**
     * Same forward-or-post pattern; the caller does not wait for the base callback to run.
     */
    @Override
    public void onTaskStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119624).isSupported) {
            return;
        }
        if (!mOnlyUseInCurProcess && mRemote != null) {
            try {
                mRemote.onTaskStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119616).isSupported) {
                    return;
                }
                mBaseCallback.onTaskStart();
            }
        });
    }

    /**
     * Forwards or posts like the other notification methods, passing the controller through
     * unchanged.
     */
    @Override
    public void onTaskStartInHunter(final InteractiveController pingController) {
        if (PatchProxy.proxy(new Object[]{pingController}, this, changeQuickRedirect, false, 119629).isSupported) {
            return;
        }
        if (!mOnlyUseInCurProcess && mRemote != null) {
            try {
                mRemote.onTaskStartInHunter(pingController);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119617).isSupported) {
                    return;
                }
                mBaseCallback.onTaskStartInHunter(pingController);
            }
        });
    }

    /**
     * Passes all four values through unchanged, e.g. code and detailCode reach the base callback
     * as given, either on the main thread or in the remote process.
     */
    @Override
    public void onTaskStop(final int code, final String message, final int detailCode, final String detailMessage) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), message, new Integer(detailCode), detailMessage}, this,
                changeQuickRedirect, false, 119625).isSupported) {
            return;
        }
        if (!mOnlyUseInCurProcess && mRemote != null) {
            try {
                mRemote.onTaskStop(code, message, detailCode, detailMessage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119618).isSupported) {
                    return;
                }
                mBaseCallback.onTaskStop(code, message, detailCode, detailMessage);
            }
        });
    }

    /**
     * A blocking event: the caller waits on the controller's lock until a selection result is set,
     * except when no remote exists and local-only mode is off, where it only posts.
     */
    @Override
    public void onSelectUpgrade(final boolean isCustomRule,
                                final UpgradeInfoListCarrier upgradeInfoListCarrier,
                                final SelectPackageController controller) {
        // Boolean arguments are boxed as a Byte of 1 or 0 for the proxy call, just as ints and
        // longs are boxed elsewhere.
        if (PatchProxy.proxy(new Object[]{new Byte(isCustomRule ? (byte) 1 : (byte) 0), upgradeInfoListCarrier,
                controller}, this, changeQuickRedirect, false, 119632).isSupported) {
            return;
        }
        // Local-only mode is checked first, so the blocking local path is taken here even when
        // mRemote is set.
        if (mOnlyUseInCurProcess) {
            // The lock is taken before posting and stays held until the wait inside
            // waitControllerResultLocked releases it. The caller must not be the main thread: the
            // posted runnable can only run on the main looper, which would be stuck in that wait.
            synchronized (controller.getLock()) {
                MAIN_HANDLER.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119622).isSupported) {
                            return;
                        }
                        mBaseCallback.onSelectUpgrade(isCustomRule, upgradeInfoListCarrier, controller);
                    }
                });
                // Resets the controller and then waits while the result is 0; the lock is released
                // only during wait(), so whoever sets the result needs the same lock.
                waitControllerResultLocked(controller);
            }
            return;
        }
        // This branch is reached only with local-only mode off and no remote; it posts and returns
        // without resetting or waiting on the controller.
        if (mRemote == null) {
            MAIN_HANDLER.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119623).isSupported) {
                        return;
                    }
                    mBaseCallback.onSelectUpgrade(isCustomRule, upgradeInfoListCarrier, controller);
                }
            });
            return;
        }
        // The lock is held across the remote call and the wait, so the wait starts only after the
        // call to the other process has returned.
        synchronized (controller.getLock()) {
            try {
                // The controller is passed to the remote side as the object through which the
                // result is reported back.
                mRemote.onSelectUpgrade(isCustomRule, upgradeInfoListCarrier, controller);
                waitControllerResultLocked(controller);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same three-way blocking pattern as onSelectUpgrade; the download length in bytes travels
     * unchanged, boxed as a Long only for the proxy call.
     */
    @Override
    public void onPrepareToDownload(final boolean isWifi,
                                    final long downloadLengthInBytes,
                                    final InteractiveController controller) {
        if (PatchProxy.proxy(new Object[]{new Byte(isWifi ? (byte) 1 : (byte) 0), new Long(downloadLengthInBytes),
                controller}, this, changeQuickRedirect, false, 119635).isSupported) {
            return;
        }
        // Local-only path: post under the controller's lock, then wait for a nonzero result.
        if (mOnlyUseInCurProcess) {
            synchronized (controller.getLock()) {
                MAIN_HANDLER.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119606).isSupported) {
                            return;
                        }
                        mBaseCallback.onPrepareToDownload(isWifi, downloadLengthInBytes, controller);
                    }
                });
                waitControllerResultLocked(controller);
            }
            return;
        }

        // No remote and not local-only: post only, with no wait.
        if (mRemote == null) {
            MAIN_HANDLER.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119607).isSupported) {
                        return;
                    }
                    mBaseCallback.onPrepareToDownload(isWifi, downloadLengthInBytes, controller);
                }
            });
            return;
        }

        // Remote path: call across processes, then wait on the controller's lock; a
        // RemoteException skips the wait.
        synchronized (controller.getLock()) {
            try {
                mRemote.onPrepareToDownload(isWifi, downloadLengthInBytes, controller);
                waitControllerResultLocked(controller);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same blocking pattern as onSelectUpgrade, taking only the controller.
     */
    @Override
    public void onPrepareToSynthesize(final InteractiveController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 119634).isSupported) {
            return;
        }
        if (mOnlyUseInCurProcess) {
            synchronized (controller.getLock()) {
                MAIN_HANDLER.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119609).isSupported) {
                            return;
                        }
                        mBaseCallback.onPrepareToSynthesize(controller);
                    }
                });
                waitControllerResultLocked(controller);
            }
            return;
        }
        if (mRemote == null) {
            MAIN_HANDLER.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119610).isSupported) {
                        return;
                    }
                    mBaseCallback.onPrepareToSynthesize(controller);
                }
            });
            return;
        }
        synchronized (controller.getLock()) {
            try {
                mRemote.onPrepareToSynthesize(controller);
                waitControllerResultLocked(controller);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same blocking pattern as onSelectUpgrade; the version code is passed through unchanged to
     * whichever side receives the event.
     */
    @Override
    public void onPrepareToHotUpdateInstall(final int newApkVersionCode, final InteractiveController controller) {
        if (PatchProxy.proxy(new Object[]{new Integer(newApkVersionCode), controller}, this, changeQuickRedirect, false,
                119626).isSupported) {
            return;
        }
        if (mOnlyUseInCurProcess) {
            synchronized (controller.getLock()) {
                MAIN_HANDLER.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119613).isSupported) {
                            return;
                        }
                        mBaseCallback.onPrepareToHotUpdateInstall(newApkVersionCode, controller);
                    }
                });
                waitControllerResultLocked(controller);
            }
            return;
        }
        if (mRemote == null) {
            MAIN_HANDLER.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119614).isSupported) {
                        return;
                    }
                    mBaseCallback.onPrepareToHotUpdateInstall(newApkVersionCode, controller);
                }
            });
            return;
        }
        synchronized (controller.getLock()) {
            try {
                mRemote.onPrepareToHotUpdateInstall(newApkVersionCode, controller);
                waitControllerResultLocked(controller);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same blocking pattern as onSelectUpgrade, with the upload step waiting on its controller's
     * result.
     */
    @Override
    public void onPrepareToUploadEntryInfo(final InteractiveController controller) {
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 119633).isSupported) {
            return;
        }
        if (mOnlyUseInCurProcess) {
            synchronized (controller.getLock()) {
                MAIN_HANDLER.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119619).isSupported) {
                            return;
                        }
                        mBaseCallback.onPrepareToUploadEntryInfo(controller);
                    }
                });
                waitControllerResultLocked(controller);
            }
            return;
        }
        if (mRemote == null) {
            MAIN_HANDLER.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119620).isSupported) {
                        return;
                    }
                    mBaseCallback.onPrepareToUploadEntryInfo(controller);
                }
            });
            return;
        }
        synchronized (controller.getLock()) {
            try {
                mRemote.onPrepareToUploadEntryInfo(controller);
                waitControllerResultLocked(controller);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notification that does not block, following the forward-or-post pattern; isSuccess is boxed
     * as a Byte of 1 or 0 only for the proxy call.
     */
    @Override
    public void onUploadEntryInfoFinished(final boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                119637).isSupported) {
            return;
        }
        if (!mOnlyUseInCurProcess && mRemote != null) {
            try {
                mRemote.onUploadEntryInfoFinished(isSuccess);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return;
        }
        MAIN_HANDLER.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119621).isSupported) {
                    return;
                }
                mBaseCallback.onUploadEntryInfoFinished(isSuccess);
            }
        });
    }

    // Must be called while holding controller.getLock(); blocks until the controller has a result.
    private void waitControllerResultLocked(InteractiveController controller) {
        // If the proxy reports isSupported, no reset and no waiting happen, and the caller
        // continues at once.
        if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 119638).isSupported) {
            return;
        }
        // Clears any earlier result before waiting, so a value left over from a previous round
        // cannot end this wait.
        controller.reset();
        // A result of 0 is treated as no answer yet; any other value ends the loop. The condition
        // is checked again after each wakeup, so a notify with the result still 0 leaves the
        // thread waiting.
        while (controller.getInteractiveResult() == 0) {
            try {
                // Releases the controller's lock while waiting and takes it back before returning,
                // which lets the thread that sets the result enter the same lock.
                controller.getLock().wait();
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop goes on, so the wait ends only when the
                // result is nonzero.
                e.printStackTrace();
            }
        }
    }
}
