// Replaces the sound box's command SDK (com.xiaomi.mi_soundbox_command_sdk.MiSoundBoxCommandExtras):
// the arguments that come with a command, by name.
package com.xiaomi.mi_soundbox_command_sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class MiSoundBoxCommandExtras {
    private final Map<String, String> args;

    public MiSoundBoxCommandExtras(Map<String, String> args) {
        this.args = args == null ? new LinkedHashMap<>() : new LinkedHashMap<>(args);
    }

    /** The argument of that name, or null. */
    public String getValue(String key) {
        return args.get(key);
    }

    /** All arguments, by name. */
    public Object getArgs() {
        return Collections.unmodifiableMap(args);
    }
}
