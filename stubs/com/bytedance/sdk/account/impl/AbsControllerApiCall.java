// Stand-in for the passport (sign-in) SDK's base of a controller API call
// (com.bytedance.sdk.account.impl.AbsControllerApiCall): it only records that the call was
// cancelled, so the sign-in flow drops its answer. It signs no one in.
package com.bytedance.sdk.account.impl;

public abstract class AbsControllerApiCall {
    private volatile boolean cancelled;

    public AbsControllerApiCall() {
    }

    /** Marks the call cancelled: its answer is then dropped. */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
