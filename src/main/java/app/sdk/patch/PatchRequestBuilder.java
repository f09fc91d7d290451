package app.sdk.patch;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * What a diff-patch request is built from (PatchApplier): the context, the process that patches,
 * and the device id reported with the result.
 */
public class PatchRequestBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final String processName;
    public String deviceId;

    public PatchRequestBuilder(Context context, String processName) {
        this.context = context;
        this.processName = processName;
    }
}
