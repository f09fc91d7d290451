/*
 * Holds a patch hook field and declares an empty callback interface.
 */
package app.common.image;

import com.meituan.robust.ChangeQuickRedirect;

public class FeatureConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface Callback2 {
    }
}
