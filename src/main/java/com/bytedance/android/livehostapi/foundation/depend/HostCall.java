package com.bytedance.android.livehostapi.foundation.depend;

import java.io.IOException;

/**
 * One prepared request of the host's network: {@link #execute()} runs it on the calling thread
 * and returns the response.
 */
public interface HostCall<T> {
    T execute() throws IOException;

    /** Stops the call if it is still running; a call that has answered has nothing to stop
     *  (FileDownloader's stream response cancels through it). */
    default void cancel() {
    }
}
