/*
 * Copies the extras of each received battery broadcast into the BatteryState passed at
 * construction, so other code reads that object instead of the intent.
 */
package app.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver {
    public final BatteryState state;

    public BatteryReceiver(BatteryState state) {
        this.state = state;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        // updated marks that at least one broadcast has been applied; until then the fields keep
        // the BatteryState defaults.
        state.updated = true;
        // The extra is in tenths of a degree, so 315 becomes 31.5f; a missing extra yields 0.0f
        // rather than the -1.0f default.
        state.temperature = intent.getIntExtra("temperature", 0) / 10.0f;
        state.level = intent.getIntExtra("level", -1);
        state.scale = intent.getIntExtra("scale", -1);
        state.status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        state.health = intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
        state.present = intent.getBooleanExtra("present", true);
        state.plugged = intent.getIntExtra("plugged", -1);
        state.voltage = intent.getIntExtra("voltage", -1);
        state.technology = intent.getStringExtra("technology") != null ?
                intent.getStringExtra("technology") : "unknow";
        // charging is set true for the charging, not-charging and full statuses; any other status
        // leaves it as it was.
        if (state.status == BatteryManager.BATTERY_STATUS_CHARGING ||
                state.status == BatteryManager.BATTERY_STATUS_NOT_CHARGING ||
                state.status == BatteryManager.BATTERY_STATUS_FULL) {
            state.charging = true;
        }

    }

}
