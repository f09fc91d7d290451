/*
 * Carries an entry's key and index, a RuleSet the constructor leaves null, a random UUID and a
 * one-count latch per instance, so a single countDown releases every waiter.
 */
package app.session;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class RequestEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CountDownLatch latch;
    public int index;
    public RuleSet config;
    public String key;
    public String uuid;

    public RequestEntry(String key, int index) {
        this.key = key;
        this.index = index;
        this.uuid = UUID.randomUUID().toString();
        this.latch = new CountDownLatch(1);
    }
}
