/*
 * Tests how SeekMessageManager routes inserted messages. The first test expects a listener
 * registered for type 7 to hear only type-7 messages, and expects a repeated message id to go to
 * the duplicate listener instead of being delivered again. The second test expects a message that
 * the interceptor accepts to be kept from the type listener and passed to the intercept listeners.
 * Every message is an anonymous IMessage built by message(), and messages differ only in type and
 * id.
 */
package com.ss.ugc.live.sdk.message;

import static org.junit.Assert.assertEquals;

import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.seek.SeekConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the replay message manager routes inserted messages: by type, past interceptors, once per id. */
@RunWith(RobolectricTestRunner.class)
public class SeekMessageManagerTest {

    /**
     * Priority is fixed at 0 and needMonitor at false, so type and id are the only inputs the
     * tests vary.
     */
    static IMessage message(final int type, final long id) {
        return new IMessage() {
            public int getIntType() { return type; }
            public long getMessageId() { return id; }
            public int getPriority() { return 0; }
            public boolean needMonitor() { return false; }
        };
    }

    @Test
    public void listenersHearOnlyTheirTypeAndEachIdOnce() {
        // Each duplicate report is kept as {id, count}. The type and time arguments the lambda
        // receives are dropped.
        final List<long[]> duplicates = new ArrayList<>();
        SeekConfiguration config = new SeekConfiguration()
                .setOnMessageDuplicateListener((id, type, count, time) -> duplicates.add(new long[]{id, count}));
        SeekMessageManager manager = new SeekMessageManager(config);
        List<IMessage> heard = new ArrayList<>();
        manager.addMessageListener(7, heard::add);

        // Trace: type 7 id 1 is heard. Type 8 id 2 has no listener. The second type 7 id 1 repeats
        // an id, so heard stays at 1 and one duplicate report is expected, with id 1 and count 1.
        manager.insertMessage(message(7, 1L));
        manager.insertMessage(message(8, 2L));
        manager.insertMessage(message(7, 1L));

        assertEquals(1, heard.size());
        assertEquals(1, duplicates.size());
        assertEquals(1L, duplicates.get(0)[0]);
        assertEquals(1L, duplicates.get(0)[1]);
    }

    @Test
    public void anInterceptorStopsTheMessageAndTellsTheInterceptListeners() {
        SeekMessageManager manager = new SeekMessageManager(new SeekConfiguration());
        List<IMessage> heard = new ArrayList<>();
        List<IMessage> intercepted = new ArrayList<>();
        manager.addMessageListener(7, heard::add);
        // The interceptor returns true only for id 5. So id 5 should reach only the intercept
        // listener, and id 6 should reach only the type-7 listener.
        manager.addInterceptor(m -> m.getMessageId() == 5L);
        manager.addOnInterceptListener(intercepted::add);

        manager.insertMessage(message(7, 5L));
        manager.insertMessage(message(7, 6L));

        assertEquals(1, heard.size());
        assertEquals(6L, heard.get(0).getMessageId());
        assertEquals(1, intercepted.size());
    }
}
