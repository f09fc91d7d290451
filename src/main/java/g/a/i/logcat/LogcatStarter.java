/*
 * Registers npth_logcat with version 1.0.0-ttp on the shared SettingItem2 instance, then
 * unregisters it, skipping each step while the instance is null.
 */
package g.a.i.logcat;

import app.crash.SettingItem2;

public class LogcatStarter {

    public static void init() {
        SettingItem2 instance = SettingItem2.instance;
        if (instance != null) {
            instance.register("npth_logcat", "1.0.0-ttp");
        }
        instance = SettingItem2.instance;
        if (instance != null) {
            instance.unregister("npth_logcat", "1.0.0-ttp");
        }
    }
}
