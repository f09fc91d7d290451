/*
 * Wraps a native handle stored as a long, where zero means no handle, and frees it through
 * release, called directly or from finalize.
 */
package com.ss.videoarch.strategy;

public class NativeObject {
    public long mNativeObj = 0;

    public NativeObject() {
    }

    private long getNativeObj() {
        return this.mNativeObj;
    }

    @Override // java.lang.Object
    public void finalize() {
        if (this.mNativeObj != 0) {
            release();
        }
    }

    /**
     * Synchronized so concurrent release and finalize calls free the handle once; zeroing it
     * afterwards makes repeat calls do nothing.
     */
    public synchronized void release() {
        long nativeObj = this.mNativeObj;
        if (nativeObj != 0) {
            nativeRelease(nativeObj);
            this.mNativeObj = 0;
        }
    }

    public void setNativeObj(long nativeObj) {
        this.mNativeObj = nativeObj;
    }

    private native void nativeRelease(long nativeObj);
}
