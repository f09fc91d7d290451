/*
 * Starts a process from a command array, merging stderr into stdout so a single stream reads both.
 */
package com.bytedance.common.profilesdk.util;

import java.io.IOException;

public final class CmdUtils {
    private CmdUtils() {
    }

    public static Process exec(String[] cmds) throws IOException {
        return new ProcessBuilder(cmds).redirectErrorStream(true).start();
    }
}
