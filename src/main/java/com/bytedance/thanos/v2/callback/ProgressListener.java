/*
 * Gives in-process progress listeners a base class and helpers for the Bundle that can accompany
 * onProgress. Subclasses implement the three callbacks, and since asBinder returns null an
 * instance is not itself a binder. ExtraDataBuilder writes five named values into a Bundle, and
 * the static parse methods read them back, giving 0 for any missing key. The builder's Bundle
 * constructor uses those parse methods to copy an existing extra. EventType names the int type
 * codes passed to every callback.
 */
package com.bytedance.thanos.v2.callback;

import android.os.Bundle;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 进度回调的抽象类型
 */
public abstract class ProgressListener implements IProgressListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IBinder asBinder() {
        // Null means the instance is never a binder. To reach another process it has to be
        // wrapped, as ProgressListenerRegisterWrapper does by building a ProgressListenerWrapper
        // around it.
        return null;
    }

    /**
     * Redeclared without throws RemoteException, so code calling through a ProgressListener
     * reference need not catch it.
     */
    @Override
    public abstract void onBegin(int type, float preWeight);

    @Override
    public abstract void onEnd(int type, int resultCode, String errorInfo);

    @Override
    public abstract void onProgress(int type, float percent, Bundle extraData);

    public static final class EventType {
        /**
         * 下载
         */
        public static final int TYPE_DOWNLOAD = 0;
        /**
         * 合成
         */
        public static final int TYPE_SYNTHESIZE = 1;
        /**
         * 热更新
         */
        public static final int TYPE_HOT_UPDATE = 2;

        /**
         * The three known codes map to their own labels. Any other value, for example 3 or -1,
         * gets the label of the default branch rather than an error.
         */
        public static String getEventTypeName(int type) {
            switch (type) {
                case TYPE_DOWNLOAD:
                    return "下载";
                case TYPE_HOT_UPDATE:
                    return "热更";
                case TYPE_SYNTHESIZE:
                    return "合成";
                default:
                    return "解压";
            }
        }
    }

    /**
     * These keys are shared by build and the parse methods; renaming one on only one side makes
     * the reader fall back to 0.
     */
    public static final String KEY_DOWNLOAD_SPEED = "key_download_speed";
    public static final String KEY_ALL_HANDLE_STEP_COUNT = "key_all_handle_step_count";
    public static final String KEY_CUR_HANDLE_STEP_INDEX = "key_cur_handle_step_index";
    public static final String KEY_CUR_DOWNLOAD_LENGTH = "key_cur_download_length";
    public static final String KEY_TOTAL_DOWNLOAD_LENGTH = "key_total_download_length";

    /**
     * Fields left unset stay at 0, and build writes them as 0.
     */
    public static class ExtraDataBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long mDownloadSpeed;
        public int mAllHandleStepCount;
        public int mCurHandleStepIndex;
        public long mCurDownloadLength;
        public long mTotalDownloadLength;

        public ExtraDataBuilder() {
        }

        public ExtraDataBuilder(Bundle bundle) {
            // A null bundle leaves every field at 0. Otherwise each field is copied through its
            // parse method, so a key missing from the bundle also becomes 0.
            if (bundle != null) {
                downloadSpeed(parseDownloadSpeed(bundle));
                allHandleStepCount(parseAllHandleStepCount(bundle));
                curHandleStepIndex(parseCurHandleStepIndex(bundle));
                curDownloadLength(parseCurDownloadLength(bundle));
                totalDownloadLength(parseTotalDownloadLength(bundle));
            }
        }

        public ExtraDataBuilder downloadSpeed(long downloadSpeed) {
            mDownloadSpeed = downloadSpeed;
            return this;
        }

        public ExtraDataBuilder allHandleStepCount(int allHandleStepCount) {
            mAllHandleStepCount = allHandleStepCount;
            return this;
        }

        public ExtraDataBuilder curHandleStepIndex(int curHandleStepIndex) {
            mCurHandleStepIndex = curHandleStepIndex;
            return this;
        }

        public ExtraDataBuilder curDownloadLength(long curDownloadLength) {
            mCurDownloadLength = curDownloadLength;
            return this;
        }

        public ExtraDataBuilder totalDownloadLength(long totalDownloadLength) {
            mTotalDownloadLength = totalDownloadLength;
            return this;
        }

        public android.os.Bundle build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119564);
            if (result.isSupported) {
                return (Bundle) result.result;
            }
            // All five keys are always written, even when zero, so a reader cannot tell an unset
            // field from a real 0.
            android.os.Bundle bundle = new Bundle();
            bundle.putLong(KEY_DOWNLOAD_SPEED, mDownloadSpeed);
            bundle.putInt(KEY_ALL_HANDLE_STEP_COUNT, mAllHandleStepCount);
            bundle.putInt(KEY_CUR_HANDLE_STEP_INDEX, mCurHandleStepIndex);
            bundle.putLong(KEY_CUR_DOWNLOAD_LENGTH, mCurDownloadLength);
            bundle.putLong(KEY_TOTAL_DOWNLOAD_LENGTH, mTotalDownloadLength);
            return bundle;
        }
    }

    /**
     * 是否具有合成的进度信息
     */
    public static boolean hasAllHandleStepCountAndCurHandleStepIndexExtra(Bundle extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, null, changeQuickRedirect, true, 119565);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both values must be positive. A count of 3 with index 1 gives true, but count 3 with
        // index 0 gives false. A null extra gives false before any parse runs.
        return extra != null && (parseAllHandleStepCount(extra) > 0) && (parseCurHandleStepIndex(extra) > 0);
    }

    public static long parseDownloadSpeed(Bundle extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, null, changeQuickRedirect, true, 119569);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Expects a non-null bundle; a missing key yields 0. The sibling parse methods follow the
        // same rule for their own keys.
        return extra.getLong(KEY_DOWNLOAD_SPEED, 0);
    }

    public static int parseAllHandleStepCount(Bundle extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, null, changeQuickRedirect, true, 119566);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return extra.getInt(KEY_ALL_HANDLE_STEP_COUNT, 0);
    }

    public static int parseCurHandleStepIndex(Bundle extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, null, changeQuickRedirect, true, 119567);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return extra.getInt(KEY_CUR_HANDLE_STEP_INDEX, 0);
    }

    public static long parseCurDownloadLength(Bundle extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, null, changeQuickRedirect, true, 119570);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return extra.getLong(KEY_CUR_DOWNLOAD_LENGTH, 0);
    }

    public static long parseTotalDownloadLength(Bundle extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extra}, null, changeQuickRedirect, true, 119568);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return extra.getLong(KEY_TOTAL_DOWNLOAD_LENGTH, 0);
    }
}
