/*
 * Defines a Binder IPC contract for thirteen callbacks that report the stages of a task, from
 * start through entry-info upload, package selection, download, synthesis and install to stop. A
 * caller turns an IBinder into this interface with Stub.asInterface. A binder in the same process
 * is called directly; otherwise a Proxy writes the token and arguments into a Parcel and sends
 * them with a fixed transaction code. Stub.onTransact checks the token, reads the arguments back
 * in the same order and calls the receiver's implementation. A static default implementation, set
 * once, takes a call when the remote side does not handle its code, and most entry points first
 * consult a PatchProxy redirect hook.
 */
package com.bytedance.thanos.v2.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.thanos.v2.controller.InteractiveController;
import com.bytedance.thanos.v2.controller.SelectPackageController;
import com.bytedance.thanos.v2.info.UpgradeInfoListCarrier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Both ends must agree on the method set, the transaction codes and the argument order, because
 * the Parcel carries only a code and positional values, not names or types.
 */
public interface IThanosTaskLifecycleCallbacks extends IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements IThanosTaskLifecycleCallbacks {
        /**
         * Interface token with three uses: it is attached to the local binder in the constructor,
         * written first into each outgoing Parcel by Proxy, and checked by enforceInterface in
         * onTransact. Changing it on one side only makes every cross-process call fail the token
         * check.
         */
        public static final String DESCRIPTOR = "com.bytedance.thanos.v2.callback.IThanosTaskLifecycleCallbacks";
        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so callers in the same process skip marshalling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.bytedance.thanos.v2.callback.IThanosTaskLifecycleCallbacks interface,
         * generating a proxy if needed.
         */
        public static IThanosTaskLifecycleCallbacks asInterface(IBinder obj) {
            // If PatchProxy reports this call as supported, its result is returned as is and the
            // lookup below is skipped. The same guard opens onTransact, setDefaultImpl and each
            // Proxy call method.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 119563);
            if (proxyResult.isSupported) {
                return (IThanosTaskLifecycleCallbacks) proxyResult.result;
            }
            // A null binder gives null rather than a Proxy, so callers of asInterface must check
            // the result before calling through it.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the object attached under DESCRIPTOR only when the
            // binder lives in this process. Then the implementation itself is returned, and
            // callbacks run as plain Java calls on the caller's thread with no Parcel and no
            // RemoteException from transport.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IThanosTaskLifecycleCallbacks))) {
                return ((IThanosTaskLifecycleCallbacks) iin);
            }
            // Otherwise each call goes through a Proxy that marshals it over the binder. Each call
            // to asInterface creates a new Proxy, but all of them share the static default
            // implementation.
            return new Proxy(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Boxed copies of the arguments are handed to PatchProxy. A supported redirect
            // supplies the Boolean result, and no transaction is decoded.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 119562);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            // The code selects the callback. Each case checks the token, reads the arguments in
            // exactly the order the matching Proxy method wrote them, calls the implementation,
            // then writes the no-exception header that the Proxy's readException expects.
            String descriptor = DESCRIPTOR;
            switch (code) {
                // This is the platform's descriptor query. It is answered without enforceInterface
                // because the caller is asking which interface this binder serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onTaskStart: {
                    // enforceInterface consumes the token the Proxy wrote and throws
                    // SecurityException if it differs. A call carrying another interface's token
                    // is therefore rejected before any argument is read.
                    data.enforceInterface(descriptor);
                    this.onTaskStart();
                    // writeNoException marks a clean return, so the waiting Proxy's readException
                    // finds nothing to rethrow.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskStartInHunter: {
                    data.enforceInterface(descriptor);
                    InteractiveController controller;
                    // A leading int tells whether a parcelable follows. Nonzero means the sender
                    // wrote the object, and it is rebuilt through its CREATOR; zero means the
                    // sender passed null, so the implementation must accept a null controller.
                    if ((0 != data.readInt())) {
                        controller = InteractiveController.CREATOR.createFromParcel(data);
                    } else {
                        controller = null;
                    }
                    this.onTaskStartInHunter(controller);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTaskStop: {
                    data.enforceInterface(descriptor);
                    // The arguments are read in the same order Proxy.onTaskStop writes them: int,
                    // string, int, string. Either string arrives as null if the sender passed
                    // null.
                    int errorCode;
                    errorCode = data.readInt();
                    java.lang.String errorMsg;
                    errorMsg = data.readString();
                    int patchStatus;
                    patchStatus = data.readInt();
                    java.lang.String patchMsg;
                    patchMsg = data.readString();
                    this.onTaskStop(errorCode, errorMsg, patchStatus, patchMsg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPrepareToUploadEntryInfo: {
                    data.enforceInterface(descriptor);
                    InteractiveController controller;
                    if ((0 != data.readInt())) {
                        controller = InteractiveController.CREATOR.createFromParcel(data);
                    } else {
                        controller = null;
                    }
                    this.onPrepareToUploadEntryInfo(controller);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUploadEntryInfoFinished: {
                    data.enforceInterface(descriptor);
                    boolean success;
                    // Booleans travel as ints, and any nonzero value reads as true. Proxy always
                    // sends 1 or 0.
                    success = (0 != data.readInt());
                    this.onUploadEntryInfoFinished(success);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSelectUpgrade: {
                    data.enforceInterface(descriptor);
                    // There are three values in fixed order: the boolean as an int, then a
                    // presence flag with the carrier, then a presence flag with the controller.
                    // For example, isCyclePrompt true, a null carrier and a non-null controller
                    // arrive as 1, 0, 1 followed by the controller's fields.
                    boolean isCyclePrompt;
                    isCyclePrompt = (0 != data.readInt());
                    UpgradeInfoListCarrier upgradeInfoCarrier;
                    if ((0 != data.readInt())) {
                        upgradeInfoCarrier = UpgradeInfoListCarrier.CREATOR.createFromParcel(data);
                    } else {
                        upgradeInfoCarrier = null;
                    }
                    SelectPackageController controller;
                    if ((0 != data.readInt())) {
                        controller = SelectPackageController.CREATOR.createFromParcel(data);
                    } else {
                        controller = null;
                    }
                    this.onSelectUpgrade(isCyclePrompt, upgradeInfoCarrier, controller);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPrepareToDownload: {
                    data.enforceInterface(descriptor);
                    // The boolean int comes before the 64-bit patch id, which comes before the
                    // controller flag. This matches Proxy.onPrepareToDownload; reading the long
                    // first would mix the two fields.
                    boolean isPrivacyAprove;
                    isPrivacyAprove = (0 != data.readInt());
                    long patchId;
                    patchId = data.readLong();
                    InteractiveController controller;
                    if ((0 != data.readInt())) {
                        controller = InteractiveController.CREATOR.createFromParcel(data);
                    } else {
                        controller = null;
                    }
                    this.onPrepareToDownload(isPrivacyAprove, patchId, controller);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDownloadFinished: {
                    data.enforceInterface(descriptor);
                    java.lang.String filePath;
                    // filePath is passed to the implementation as received. It may be null, and
                    // nothing here checks it.
                    filePath = data.readString();
                    this.onDownloadFinished(filePath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPrepareToSynthesize: {
                    data.enforceInterface(descriptor);
                    InteractiveController controller;
                    if ((0 != data.readInt())) {
                        controller = InteractiveController.CREATOR.createFromParcel(data);
                    } else {
                        controller = null;
                    }
                    this.onPrepareToSynthesize(controller);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSynthesizeFinished: {
                    data.enforceInterface(descriptor);
                    java.lang.String filePath;
                    filePath = data.readString();
                    this.onSynthesizeFinished(filePath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReadyToOverwriteInstall: {
                    data.enforceInterface(descriptor);
                    java.lang.String filePath;
                    filePath = data.readString();
                    this.onReadyToOverwriteInstall(filePath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPrepareToHotUpdateInstall: {
                    data.enforceInterface(descriptor);
                    // patchTask is read before the controller flag, matching the write order in
                    // Proxy.onPrepareToHotUpdateInstall.
                    int patchTask;
                    patchTask = data.readInt();
                    InteractiveController controller;
                    if ((0 != data.readInt())) {
                        controller = InteractiveController.CREATOR.createFromParcel(data);
                    } else {
                        controller = null;
                    }
                    this.onPrepareToHotUpdateInstall(patchTask, controller);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onHotUpdateInstalled: {
                    data.enforceInterface(descriptor);
                    // This callback has no arguments, so only the token is read before the
                    // implementation is called.
                    this.onHotUpdateInstalled();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here go to Binder's default handling. That is how a peer sending a
            // code this side lacks sees transact return false.
            return super.onTransact(code, data, reply, flags);
        }
        /**
         * Client side of the contract. Each method packs its arguments into a Parcel and blocks in
         * transact until the remote implementation returns, because flags 0 makes the call
         * synchronous rather than one-way.
         */
        public static class Proxy implements IThanosTaskLifecycleCallbacks {
            /**
             * The remote binder given by asInterface. It is public and not final, so reassigning
             * it redirects later calls.
             */
            public IBinder mRemote;
            public Proxy(IBinder remote) {
                mRemote = remote;
            }
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            /**
             * Returns the same token the Proxy writes, without asking the remote side.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
            /***
             * 任务开始时回调
             */
            @Override
            public void onTaskStart() throws RemoteException {
                // Inside Proxy this name resolves to Proxy's own changeQuickRedirect field, not
                // Stub's, so the two redirect hooks are set separately.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119548).isSupported) {
                    return;
                }
                // Both parcels come from the platform pool. They are returned in the finally
                // block, including on the early return after the fallback and when transact throws
                // RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be written before any argument, because Stub.onTransact
                    // checks it first with enforceInterface.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote side did not handle this code, for
                    // example when it answers through Binder's default path.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onTaskStart, _data, _reply, 0);
                    // In that case the same call is made locally on the static default
                    // implementation, if setDefaultImpl installed one, and the reply is never
                    // read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onTaskStart();
                        return;
                    }
                    // readException rethrows an exception that the remote side recorded in the
                    // reply. After the Stub's writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /***
             * 任务在Hunter中开始时调用
             */
            @Override
            public void onTaskStartInHunter(InteractiveController controller) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 119553).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Null is sent as a single 0 int. Non-null is sent as 1 followed by the
                    // object's own fields, which lets the Stub tell the two apart.
                    if ((controller != null)) {
                        _data.writeInt(1);
                        controller.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // When the remote side handles the code, the local controller object itself is
                    // not shared; the receiver works on whatever its CREATOR rebuilds from these
                    // bytes.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onTaskStartInHunter, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onTaskStartInHunter(controller);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * Thanos结束执行了
             */
            @Override
            public void onTaskStop(int errorCode, String errorMsg, int patchStatus, String patchMsg) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg, new Integer(patchStatus), patchMsg}, this, changeQuickRedirect, false, 119549).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order int, string, int, string must stay in step with the
                    // onTaskStop case in onTransact. Swapping the two ints, for instance, would
                    // silently exchange errorCode and patchStatus.
                    _data.writeInt(errorCode);
                    _data.writeString(errorMsg);
                    _data.writeInt(patchStatus);
                    _data.writeString(patchMsg);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onTaskStop, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onTaskStop(errorCode, errorMsg, patchStatus, patchMsg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * 在准备上报补丁信息的时候回调
             */
            @Override
            public void onPrepareToUploadEntryInfo(InteractiveController controller) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 119557).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((controller != null)) {
                        _data.writeInt(1);
                        controller.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // If the remote side does not handle the code, the default implementation
                    // receives the original controller reference, not a parcelled copy.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onPrepareToUploadEntryInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPrepareToUploadEntryInfo(controller);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /***
             * 补丁上报结束
             * @param success 是否上报成功了
             */
            @Override
            public void onUploadEntryInfoFinished(boolean success) throws RemoteException {
                // In the PatchProxy argument array the boolean is boxed as a Byte 1 or 0, while
                // the Parcel below carries it as an int.
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 119560).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((success) ? (1) : (0)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onUploadEntryInfoFinished, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onUploadEntryInfoFinished(success);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * 选择升级包时回调
             *
             * @param isCyclePrompt       是否是周期提醒
             * @param upgradeInfoCarrier  PatchInfo列表
             * @param controller          控制器
             */
            @Override
            public void onSelectUpgrade(boolean isCyclePrompt, UpgradeInfoListCarrier upgradeInfoCarrier, SelectPackageController controller) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{new Byte(isCyclePrompt ? (byte)1 : (byte)0), upgradeInfoCarrier, controller}, this, changeQuickRedirect, false, 119556).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The carrier branch tests for null first and the controller branch tests for
                    // non-null. Both still write 1 before an object and 0 for null, in the order
                    // the Stub reads them.
                    _data.writeInt(isCyclePrompt ? 1 : 0);
                    if (null == upgradeInfoCarrier) {
                        _data.writeInt(0);
                    } else {
                        _data.writeInt(1);
                        upgradeInfoCarrier.writeToParcel(_data, 0);
                    }
                    if (controller != null) {
                        _data.writeInt(1);
                        controller.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // This transaction carries the largest payload here, since the whole carrier
                    // is copied into the Parcel. The call still blocks until the receiver's
                    // onSelectUpgrade returns.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSelectUpgrade, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSelectUpgrade(isCyclePrompt, upgradeInfoCarrier, controller);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * 在具体下载补丁包之前回调
             */
            @Override
            public void onPrepareToDownload(boolean isPrivacyAprove, long patchId, InteractiveController controller) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{new Byte(isPrivacyAprove ? (byte)1 : (byte)0), new Long(patchId), controller}, this, changeQuickRedirect, false, 119559).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isPrivacyAprove) ? (1) : (0)));
                    // patchId is written as a full 64-bit long between the boolean and the
                    // controller flag, so its value is not truncated.
                    _data.writeLong(patchId);
                    if ((controller != null)) {
                        _data.writeInt(1);
                        controller.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onPrepareToDownload, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPrepareToDownload(isPrivacyAprove, patchId, controller);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * 补丁下载结束回调
             * @param filePath 下载结束后补丁文件的储存位置
             */
            @Override
            public void onDownloadFinished(java.lang.String filePath) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 119554).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filePath);
                    // filePath is sent as written, including null; the receiver's
                    // onDownloadFinished gets the same string.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onDownloadFinished, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDownloadFinished(filePath);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            /**
             * 准备进行全量包合成
             */
            @Override
            public void onPrepareToSynthesize(InteractiveController controller) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 119558).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This uses the same presence-flag scheme as the other controller callbacks.
                    // The Stub's onPrepareToSynthesize case reads the flag before deciding whether
                    // to call the CREATOR.
                    if ((controller != null)) {
                        _data.writeInt(1);
                        controller.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onPrepareToSynthesize, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPrepareToSynthesize(controller);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 合成结束回调
             * @param filePath 合成结果的储存位置
             */
            @Override
            public void onSynthesizeFinished(java.lang.String filePath) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 119555).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token and one string are written, so this call's payload is small
                    // and its cost is mostly the blocking round trip.
                    _data.writeString(filePath);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSynthesizeFinished, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSynthesizeFinished(filePath);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * 准备覆盖安装时回调
             * @param filePath  全量包的文件储存位置
             */
            @Override
            public void onReadyToOverwriteInstall(java.lang.String filePath) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 119551).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The path string is passed unchanged; no check on the file is made on either
                    // side of this transaction.
                    _data.writeString(filePath);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onReadyToOverwriteInstall, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onReadyToOverwriteInstall(filePath);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Hotupdate准备安装之前回调
             * @param patchTask  目前的任务类型
             * @param controller 控制器
             */
            @Override
            public void onPrepareToHotUpdateInstall(int patchTask, InteractiveController controller) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{new Integer(patchTask), controller}, this, changeQuickRedirect, false, 119550).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // patchTask is passed through as an int with no range check, so any value
                    // reaches the receiver.
                    _data.writeInt(patchTask);
                    if ((controller != null)) {
                        _data.writeInt(1);
                        controller.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onPrepareToHotUpdateInstall, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPrepareToHotUpdateInstall(patchTask, controller);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Hotupdate安装完毕回调
             */
            @Override
            public void onHotUpdateInstalled() throws RemoteException {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119552).isSupported) {
                    return;
                }
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Like onTaskStart, only the token is sent, yet the call still waits for the
                    // reply and readException.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onHotUpdateInstalled, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onHotUpdateInstalled();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static field, so one fallback serves every Proxy in the process. setDefaultImpl
             * fills it once, and getDefaultImpl reads it.
             */
            public static IThanosTaskLifecycleCallbacks sDefaultImpl;
            /**
             * Redirect hook consulted by the Proxy call methods. It is separate from
             * Stub.changeQuickRedirect.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
        }

        /**
         * A second install throws IllegalStateException, even with the same object. A null
         * argument returns false and leaves the slot empty, so a later non-null install still
         * succeeds.
         */
        public static boolean setDefaultImpl (IThanosTaskLifecycleCallbacks impl) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{impl}, null, changeQuickRedirect, true, 119561);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        /**
         * This method has no PatchProxy guard. It returns null until setDefaultImpl succeeds;
         * until then a Proxy whose transact returns false goes on to readException instead of a
         * fallback.
         */
        public static IThanosTaskLifecycleCallbacks getDefaultImpl () {
            return Proxy.sDefaultImpl;
        }
        /**
         * Codes are fixed offsets 0 to 12 from FIRST_CALL_TRANSACTION, and both processes must use
         * the same numbering. Inserting a method in the middle shifts every later code;
         * onSelectUpgrade, for example, is FIRST_CALL_TRANSACTION + 5.
         */
        public static final int TRANSACTION_onTaskStart = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onTaskStartInHunter = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_onTaskStop = (IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_onPrepareToUploadEntryInfo = (IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_onUploadEntryInfoFinished = (IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_onSelectUpgrade = (IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_onPrepareToDownload = (IBinder.FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_onDownloadFinished = (IBinder.FIRST_CALL_TRANSACTION + 7);
        public static final int TRANSACTION_onPrepareToSynthesize = (IBinder.FIRST_CALL_TRANSACTION + 8);
        public static final int TRANSACTION_onSynthesizeFinished = (IBinder.FIRST_CALL_TRANSACTION + 9);
        public static final int TRANSACTION_onReadyToOverwriteInstall = (IBinder.FIRST_CALL_TRANSACTION + 10);
        public static final int TRANSACTION_onPrepareToHotUpdateInstall = (IBinder.FIRST_CALL_TRANSACTION + 11);
        public static final int TRANSACTION_onHotUpdateInstalled = (IBinder.FIRST_CALL_TRANSACTION + 12);
        /**
         * Redirect hook for asInterface, onTransact and setDefaultImpl. The Proxy call methods use
         * Proxy's field instead.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }
    /** Default implementation that ignores every callback. */
    public static class Default implements IThanosTaskLifecycleCallbacks {
        /**
         * Default has no binder, so asBinder returns null. It is a plain in-process object, such
         * as the fallback passed to setDefaultImpl.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
        /**
         * None of these overrides declares RemoteException, so a subclass can override only the
         * stages it needs and call the others without handling transport errors.
         */
        @Override
        public void onDownloadFinished(String filePath) {}
        @Override
        public void onHotUpdateInstalled() {}
        @Override
        public void onPrepareToDownload(boolean isPrivacyAprove, long patchId, InteractiveController controller) {}
        /**
         * patchTask and the controller are both dropped here. A subclass that needs the install
         * stage must override this method itself.
         */
        @Override
        public void onPrepareToHotUpdateInstall(int patchTask, InteractiveController controller) {}
        @Override
        public void onPrepareToSynthesize(InteractiveController controller) {}
        @Override
        public void onPrepareToUploadEntryInfo(InteractiveController controller) {}
        @Override
        public void onReadyToOverwriteInstall(String filePath) {}
        /**
         * The selection stage is ignored as well: the carrier list is not read and nothing is done
         * with the controller.
         */
        @Override
        public void onSelectUpgrade(boolean isCyclePrompt, UpgradeInfoListCarrier upgradeInfoCarrier, SelectPackageController controller) {}
        @Override
        public void onSynthesizeFinished(String filePath) {}
        @Override
        public void onTaskStart() {}
        @Override
        public void onTaskStartInHunter(InteractiveController controller) {}
        /**
         * onTaskStop discards the error and patch status codes and both messages. A subclass must
         * override it to observe how the task ended.
         */
        @Override
        public void onTaskStop(int errorCode, String errorMsg, int patchStatus, String patchMsg) {}
        @Override
        public void onUploadEntryInfoFinished(boolean success) {}
    }
    /**
     * 任务在Hunter中开始时调用
     */
    public void onTaskStartInHunter(InteractiveController controller) throws RemoteException;
    /***
     * 任务开始时回调
     */
    public void onTaskStart() throws RemoteException;
    /**
     * Thanos结束执行
     */
    public void onTaskStop(int errorCode, String errorMsg, int patchStatus, String patchMsg) throws RemoteException;
    /**
     * 在准备上报补丁信息的时候回调
     */
    public void onPrepareToUploadEntryInfo(InteractiveController controller) throws RemoteException;
    /***
     * 补丁上报结束
     * @param success 是否上报成功了
     */
    public void onUploadEntryInfoFinished(boolean success) throws RemoteException;
    /**
     * 选择升级包时回调
     *
     * @param isCyclePrompt       是否是周期提醒
     * @param upgradeInfoCarrier  PatchInfo列表
     * @param controller          控制器
     */
    public void onSelectUpgrade(boolean isCyclePrompt, UpgradeInfoListCarrier upgradeInfoCarrier, SelectPackageController controller) throws RemoteException;
    /**
     * 在具体下载补丁包之前回调
     */
    public void onPrepareToDownload(boolean isPrivacyAprove, long patchId, InteractiveController controller) throws RemoteException;
    /**
     * 补丁下载结束回调
     * @param filePath 下载结束后补丁文件的储存位置
     */
    public void onDownloadFinished(String filePath) throws RemoteException;
    /**
     * 准备进行全量包合成
     */
    public void onPrepareToSynthesize(InteractiveController controller) throws RemoteException;

    /**
     * 合成结束回调
     * @param filePath 合成结果的储存位置
     */
    public void onSynthesizeFinished(String filePath) throws RemoteException;

    /**
     * 准备覆盖安装时回调
     * @param filePath  全量包的文件储存位置
     */
    public void onReadyToOverwriteInstall(String filePath) throws RemoteException;

    /**
     * Hotupdate准备安装之前回调
     * @param patchTask  目前的任务类型
     * @param controller 控制器
     */
    public void onPrepareToHotUpdateInstall(int patchTask, InteractiveController controller) throws RemoteException;
    /**
     * Hotupdate安装完毕回调
     */
    public void onHotUpdateInstalled() throws RemoteException;
}
