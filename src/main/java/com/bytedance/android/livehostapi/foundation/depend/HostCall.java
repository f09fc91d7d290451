package com.bytedance.android.livehostapi.foundation.depend;

import java.io.IOException;

/**
 * One prepared request of the host's network: {@link #execute()} runs it on the calling thread
 * and returns the response.
 */
public interface HostCall<T> {
    T execute() throws IOException;
}
