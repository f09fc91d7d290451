/*
 * Defers one log write: when run, it serializes the held JSON message and passes that text to
 * AVLog.logKibana at level 4 under ClientExt.TAG.
 */
package com.ss.avframework.livestreamv2.core.interact;

import com.ss.avframework.utils.AVLog;

import org.json.JSONObject;

public class ClientExt$16$1 implements Runnable {
    public final ClientExt$16 outer;
    public final JSONObject msg;

    public ClientExt$16$1(ClientExt$16 outer, JSONObject msg) {
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public void run() {
        AVLog.logKibana(4, ClientExt.TAG, this.msg.toString(), null);
    }
}
