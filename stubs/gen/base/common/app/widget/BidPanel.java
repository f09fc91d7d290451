// Replaces the pusher SDK helper (gen.base.common.app.widget, an obfuscated name) that holds the audio
// device module's shared observer, which EffectHelper hands to the module it makes. The observer logs
// the module's info reports.
package gen.base.common.app.widget;

import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.utils.AVLog;

public final class BidPanel {
    public static final AudioDeviceModule.Observer expandedWidth = new AudioDeviceModule.Observer() {
        @Override
        public void onADMInfo(int code, int level, long extraCode) {
            AVLog.ioi("AudioDeviceModule", "info code " + code + " level " + level + " extra " + extraCode);
        }
    };

    private BidPanel() {
    }
}
