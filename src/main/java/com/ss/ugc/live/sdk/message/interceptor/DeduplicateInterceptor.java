package com.ss.ugc.live.sdk.message.interceptor;

import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageDuplicateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stops a message whose id was seen before (id 0 counts as no id) and tells the listener how
 * often it came again; justAddMessage records an id without checking it; clear() forgets the ids.
 */
public class DeduplicateInterceptor implements IInterceptor {
    private final OnMessageDuplicateListener listener;
    private final Map<Long, Integer> seen = new HashMap<>();

    public DeduplicateInterceptor(OnMessageDuplicateListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized boolean onMessage(IMessage message) {
        if (message == null) {
            return false;
        }
        long id = message.getMessageId();
        if (id == 0) {
            return false;
        }
        Integer count = seen.get(id);
        if (count == null) {
            seen.put(id, 0);
            return false;
        }
        seen.put(id, count + 1);
        if (listener != null) {
            listener.onMessageDuplicated(id, message.getIntType(), count + 1, System.currentTimeMillis());
        }
        return true;
    }

    public synchronized void justAddMessage(IMessage message) {
        if (message != null && message.getMessageId() != 0 && !seen.containsKey(message.getMessageId())) {
            seen.put(message.getMessageId(), 0);
        }
    }

    public synchronized void clear() {
        seen.clear();
    }
}
