/*
 * Holds a JSON message and, when run, logs its text through AVLog.logKibana at level 4 with
 * ClientExt.TAG; the text is built only then.
 */
package com.ss.avframework.livestreamv2.core.interact;

import com.ss.avframework.utils.AVLog;

import org.json.JSONObject;

public class ClientExt$16$2 implements Runnable {
    public final ClientExt$16 outer;
    public final JSONObject msg;

    public ClientExt$16$2(ClientExt$16 outer, JSONObject msg) {
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public void run() {
        AVLog.logKibana(4, ClientExt.TAG, this.msg.toString(), null);
    }
}
