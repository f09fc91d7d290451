/*
 * Outer holder for the nested LiveInfo data class, which groups a title, a count, an inner URL and
 * an enabled flag as plain public fields.
 */
package app.live.vs;

import com.bytedance.android.livesdk.live.model.LiveInnerUrl;
import com.meituan.robust.ChangeQuickRedirect;

public class LiveConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class LiveInfo {
        public String title;
        public int count;
        public LiveInnerUrl url;
        public boolean enabled;
    }
}
