package app.live.stream;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.message.BaseMessage;
import live.config.defaults.ServerClock;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * 延迟消息定义
 */
public class DelayedMessage implements Delayed {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * timestamp minus sendTime. It stays 0 for messages that are not BaseMessage or that lack a
     * baseMessage.
     */
    public long latency;  // 消息时间戳与发送时间之差
    public volatile long serverOffset;  // 与服务器的时间偏移
    public long triggerTime; // 触发执行任务时间
    public StreamMessage message;

    public DelayedMessage(StreamMessage message,long serverOffset, long triggerTime) {
        this.message = message;
        this.serverOffset = serverOffset;
        this.triggerTime = triggerTime;
        if (message instanceof BaseMessage) {
            BaseMessage baseMessage = (BaseMessage) message;
            if (baseMessage.baseMessage != null) {
                latency = baseMessage.getTimestamp() - baseMessage.baseMessage.serverTime;
            }
        }
    }

    @Override
    public int compareTo(Delayed o) {
        DelayedMessage other = (DelayedMessage) o;
        // Never returns 0: equal due times sort this item first, so ties keep no stable order.
        return dueTime() <= other.dueTime() ? -1 : 1;
    }

    // Due time is trigger + serverOffset - latency.
    private long dueTime() {
        return this.triggerTime + serverOffset - latency;
    }

    @Override
    public long getDelay(TimeUnit timeUnit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeUnit}, this, changeQuickRedirect, false, 81460);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            // For example, trigger 10,000, offset 500, latency 200 and a current time of 10,100
            // give 200 ms left.
            long diff = dueTime() - ServerClock.currentTimeMillis();
            return timeUnit.convert(diff, TimeUnit.MILLISECONDS);
        }
    }
}
