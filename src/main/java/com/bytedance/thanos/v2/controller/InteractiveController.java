/*
 * Lets a running task wait for a continue-or-cancel decision that can come from this process or
 * from another one. A controller built with the no-argument constructor stores the decision and an
 * optional progress listener under mLock and wakes waiters with notifyAll. Code that waits on
 * getLock can then read getInteractiveResult and getProgressListenerWrapper. Written into a
 * Parcel, the controller sends itself as a binder; the copy rebuilt from that Parcel holds the
 * binder in mRemote and forwards continue and cancel calls back to the original. On such a copy
 * the local getters return empty values, and reset clears a local controller so it can be reused.
 */
package com.bytedance.thanos.v2.controller;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.bytedance.thanos.v2.callback.ProgressListener;
import com.bytedance.thanos.v2.callback.ProgressListenerWrapper;
import com.bytedance.thanos.v2.info.UpgradeInfo;

public class InteractiveController extends IThanosTaskController.Stub implements Parcelable {
    /**
     * Guards mInteractiveResult and mProgressListenerWrapper and is the monitor woken when a
     * decision arrives; it is only used on a local controller.
     */
    public final Object mLock = new Object();
    public ProgressListenerWrapper mProgressListenerWrapper = null;
    /**
     * Starts at RESULT_NOT_SET, becomes RESULT_CONTINUE or RESULT_CANCEL when a decision is made,
     * and goes back to RESULT_NOT_SET on reset.
     */
    public int mInteractiveResult = InteractiveResult.RESULT_NOT_SET;
    /**
     * Null for a controller built in this process; set when rebuilt from a Parcel.
     */
    public final IThanosTaskController mRemote;

    public static final class InteractiveResult {
        public static final int RESULT_NOT_SET = 0;
        public static final int RESULT_CONTINUE = 1;
        public static final int RESULT_CANCEL = 2;
    }

    /**
     * Reads the binder written by writeToParcel; asInterface gives back the original object when
     * the parcel is read in the same process and a Proxy otherwise, so calls forward to the
     * original in both cases.
     */
    public InteractiveController(Parcel in) {
        mRemote = IThanosTaskController.Stub.asInterface(in.readStrongBinder());
    }

    public static final Parcelable.Creator<InteractiveController> CREATOR = new Parcelable.Creator<InteractiveController>() {
        @Override
        public InteractiveController createFromParcel(Parcel in) {
            return new InteractiveController(in);
        }

        @Override
        public InteractiveController[] newArray(int size) {
            return new InteractiveController[size];
        }
    };

    /**
     * 本进程内使用的构造函数。
     */
    public InteractiveController() {
        this.mRemote = null;
    }

    public boolean isRemoteController() {
        return mRemote != null;
    }

    /**
     * 返回是否是有效的交互对象。跨进程状态下，远端进程有可能已被杀掉。
     */
    public boolean isControllerAlive() {
        // A local controller cannot die with another process.
        if (mRemote == null) {
            // local return true directly.
            return true;
        }
        // isBinderAlive false means the hosting process is gone; otherwise pingBinder makes a
        // round trip to confirm the other side still answers.
        if (mRemote.asBinder() == null || !mRemote.asBinder().isBinderAlive()) {
            return false;
        }
        return mRemote.asBinder().pingBinder();
    }

    public Object getLock() {
        // A remote copy gets null here, and synchronizing on null throws NullPointerException, so
        // only a local controller can be waited on.
        if (mRemote == null) {
            return mLock;
        }
        return null;
    }

    public int getInteractiveResult() {
        if (mRemote == null) {
            return mInteractiveResult;
        }
        // 0 equals RESULT_NOT_SET, so a remote copy always reports no decision.
        return 0;
    }

    public ProgressListenerWrapper getProgressListenerWrapper() {
        if (mRemote == null) {
            return mProgressListenerWrapper;
        }
        return null;
    }

    /**
     * Has no effect on a remote copy; on a local one it clears both fields under the lock, so the
     * next wait sees RESULT_NOT_SET again.
     */
    public void reset() {
        if (mRemote != null) {
            return;
        }
        synchronized (mLock) {
            mInteractiveResult = InteractiveResult.RESULT_NOT_SET;
            mProgressListenerWrapper = null;
        }
    }

    /**
     * 远程Controller使用，远程进程死亡后回调接口给调用方。
     * @param recipient 回调接口。
     * @param flag 标志位。
     * @throws RemoteException 若远端已死亡。
     */
    public void linkToRemoteDeath(IBinder.DeathRecipient recipient, int flag) throws RemoteException {
        // Does nothing on a local controller, so no RemoteException arises there.
        if (isRemoteController()) {
            mRemote.asBinder().linkToDeath(recipient, flag);
        }
    }

    /**
     * 取消回调。
     * @param recipient 回调接口。
     * @param flag 标志位。
     */
    public void unLinkToRemoteDeath(IBinder.DeathRecipient recipient, int flag) {
        if (isRemoteController()) {
            mRemote.asBinder().unlinkToDeath(recipient, flag);
        }
    }

    /**
     * 继续执行安装升级。
     */
    public void continueExecution() throws RemoteException {
        continueExecution((ProgressListener) null);
    }

    /**
     * 继续执行安装升级；
     *
     * @param listener 进度监听。
     */
    public void continueExecution(ProgressListener listener) throws RemoteException {
        // Wraps even a null listener, so the wrapper passed on is never null and is marshalled
        // with presence flag 1.
        continueExecution(new ProgressListenerWrapper(listener));
    }

    /**
     * 继续执行安装升级;
     *
     * @param listener 进度监听
     */
    @Override
    public void continueExecution(ProgressListenerWrapper listener) throws RemoteException {
        // On a remote copy the call goes over the binder to the original controller, where the
        // same method runs its local branch.
        if (mRemote != null) {
            mRemote.continueExecution(listener);
            return;
        }

        synchronized (mLock) {
            // Both fields are set under the lock before notifyAll, so a woken waiter sees the
            // listener together with RESULT_CONTINUE.
            mProgressListenerWrapper = listener;
            mInteractiveResult = InteractiveResult.RESULT_CONTINUE;
            mLock.notifyAll();
        }
    }

    /**
     * 暂停执行。
     */
    @Override
    public void pauseExecution() {
    }

    /**
     * 取消执行。
     */
    public final void cancelExecution() throws RemoteException {
        // Cancels with error code -1 and a null message.
        cancelExecution(-1, null);
    }

    /**
     * 取消执行;
     * @param errCode 错误码。
     * @param msg 错误信息。
     */
    @Override
    public void cancelExecution(int errCode, String msg) throws RemoteException {
        if (mRemote != null) {
            mRemote.cancelExecution(errCode, msg);
            return;
        }

        synchronized (mLock) {
            // Cancelling leaves any earlier progress listener in place.
            mInteractiveResult = InteractiveResult.RESULT_CANCEL;
            mLock.notifyAll();
        }
    }

    /**
     * 选择升级的包。
     */
    @Override
    public void selectUpgradeInfo(UpgradeInfo upgradeInfo) throws RemoteException {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes this object as a binder, not its fields. For example, local controller A
        // parcelled to another process is rebuilt as B with mRemote pointing at A, and
        // B.cancelExecution() sets A's result to RESULT_CANCEL and wakes A's waiters.
        dest.writeStrongBinder(this);
    }
}
