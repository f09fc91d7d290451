/*
 * Holds the outcome of a payment call as an int code and a string map of callback info, set
 * through the two-argument constructor or the setters.
 */
package com.bytedance.android.livesdkapi.depend.model.wallet;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class TTCJPayResult {
    public Map<String, String> getCallBackInfo() {
        return mCallBackInfo;
    }

    public int getCode() {
        return mCode;
    }

    public void setCallBackInfo(Map<String, String> callBackInfo) {
        mCallBackInfo = callBackInfo;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public TTCJPayResult(Map<String, String> callBackInfo, int code) {
        mCallBackInfo = callBackInfo;
        mCode = code;
    }

    public TTCJPayResult() {
    }

    /**
     * Volatile, so a code set on one thread is seen by a later getCode on another thread.
     */
    public volatile int mCode;
    public Map<String, String> mCallBackInfo;
}
