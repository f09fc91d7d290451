package com.ss.ugc.live.sdk.message.data;

import app.websocket.Header;

import java.util.List;

/**
 * One websocket frame as the message manager handles it: its payload type ("msg", "ack", "hb",
 * ...), the payload's encoding, the payload bytes, its headers, and the log and sequence ids the
 * server gave it. receiveTime is set by whoever receives it.
 */
public class PayloadItem {
    private final String payloadType;
    private final String payloadEncoding;
    private final byte[] payload;
    private final List<Header> headers;
    private final long logId;
    private final long seqId;
    public long receiveTime;

    public PayloadItem(String payloadType, String payloadEncoding, byte[] payload, List<Header> headers, long logId, long seqId) {
        this.payloadType = payloadType;
        this.payloadEncoding = payloadEncoding;
        this.payload = payload;
        this.headers = headers;
        this.logId = logId;
        this.seqId = seqId;
    }

    public PayloadItemType getPayloadType() {
        return PayloadItemType.of(payloadType == null ? "" : payloadType);
    }

    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public byte[] getPayload() {
        return payload;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public long getLogId() {
        return logId;
    }

    public long getSeqId() {
        return seqId;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
