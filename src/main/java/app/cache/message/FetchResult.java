/*
 * Bundles a fetch's decoded MessageResponse and its message list, both fixed at construction, with
 * the HTTP response and payload item, which are set later through their setters and may stay null.
 * Every result creates its own Timings and AckTimings. AckTimings reads the enclosing Timings, so
 * its receive and pack times are the same values under ack-facing names. They follow whatever is
 * written into timings.
 */
package app.cache.message;

import app.websocket.HttpResponse;

import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.data.PayloadItem;

import java.util.List;

public final class FetchResult {
    public final MessageResponse response;
    public final List<IMessage> messages;
    public HttpResponse httpResponse;
    public PayloadItem payloadItem;
    public final Timings timings = new Timings();
    public final AckTimings ackTimings = new AckTimings();

    public FetchResult(MessageResponse response, List<IMessage> messages) {
        this.response = response;
        this.messages = messages;
    }

    public MessageResponse getResponse() {
        return response;
    }

    public List<IMessage> getMessages() {
        return messages;
    }

    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    public void setHttpResponse(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }

    public PayloadItem getPayloadItem() {
        return payloadItem;
    }

    public void setPayloadItem(PayloadItem payloadItem) {
        this.payloadItem = payloadItem;
    }

    public Timings getTimings() {
        return timings;
    }

    public AckTimings getAckTimings() {
        return ackTimings;
    }

    public static final class Timings {
        public long receiveTime;
        public long decodeStartTime;
        public long decodeEndTime;
    }

    /**
     * Not static, because each AckTimings belongs to one FetchResult and reads that result's
     * timings.
     */
    public final class AckTimings {
        public long clientSendAckTime;

        public long getClientRecvTime() {
            return timings.receiveTime;
        }

        public long getClientStartPackTime() {
            return timings.decodeStartTime;
        }

        public long getClientFinishPackTime() {
            return timings.decodeEndTime;
        }
    }
}
