/*
 * Holds only a static Robust redirect field for patching.
 */
package image.pipeline;

import com.meituan.robust.ChangeQuickRedirect;

public class PipelineProxyHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
