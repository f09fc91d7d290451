/*
 * Gives NetworkUtils a parser that reads the server time from the extra.now field of a JSON
 * response string. A missing now yields -1. Unparsable JSON, or an extra that is missing or not an
 * object, is logged and also yields -1.
 */
package app.startup.tasks;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.util.NetworkUtils;

import app.flavor.StartupTask;
import app.flavor.TaskType;

import org.json.JSONObject;

public class ServerTimeTask extends StartupTask {
    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        NetworkUtils.setServerTimeFromResponse(response -> {
            try {
                JSONObject data = new JSONObject(response);
                JSONObject extra = (JSONObject) data.get("extra");
                return extra.optLong("now", -1L);
            } catch (Exception e) {
                Logger.d("时间戳解析失败");
                return -1L;
            }
        });
    }
}
