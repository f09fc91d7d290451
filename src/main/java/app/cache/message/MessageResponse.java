/*
 * A protobuf message for one fetch response, laid out in Wire's message shape: ten fields under
 * tags 1 to 10, an immutable message, a mutable builder, and an adapter that sizes, encodes and
 * decodes it. Decoding fills a fresh builder tag by tag and builds once at the end, while encoding
 * walks the same tags in order. Tags the adapter doesn't know are kept as unknown fields and count
 * in equality, hashing and re-encoding. CREATOR carries the message across a Parcel through the
 * same adapter.
 */
package app.cache.message;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class MessageResponse extends AndroidMessage<MessageResponse, MessageResponse.MessageResponseBuilder> {
    /**
     * Declared before CREATOR so that the static initialiser has already set it when CREATOR is
     * built from it; every instance also hands it to the super constructor.
     */
    public static final ProtoAdapter<MessageResponse> ADAPTER = new MessageResponseAdapter();
    public static final long serialVersionUID = 0L;

    /**
     * Rebuilds a response from a Parcel by decoding its protobuf bytes with ADAPTER.
     */
    public static final Parcelable.Creator<MessageResponse> CREATOR
            = AndroidMessage.newCreator(ADAPTER);

    /**
     * A fresh builder starts from these defaults, so a decoded response whose input lacks a field
     * gets the default rather than null.
     */
    public static final String DEFAULT_CURSOR = "";
    public static final Long DEFAULT_FETCH_INTERVAL = 0L;
    public static final Long DEFAULT_NOW = 0L;
    public static final String DEFAULT_INTERNAL_EXT = "";
    public static final Integer DEFAULT_FETCH_TYPE = 0;
    public static final Long DEFAULT_HEARTBEAT_DURATION = 0L;
    public static final Boolean DEFAULT_NEED_ACK = false;
    public static final String DEFAULT_PUSH_SERVER = "";

    /**
     * Repeated tag 1: each packet is decoded by MessagePacket's adapter and appended in arrival
     * order.
     */
    @WireField(tag = 1, adapter = "app.cache.message.MessagePacket#ADAPTER", label = WireField.Label.REPEATED)
    public final List<MessagePacket> messages;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String cursor;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long fetch_interval;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long now;

    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String internal_ext;

    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer fetch_type;

    /**
     * Tag 7 goes on the wire as repeated key-value entries; if one payload repeats a key, the last
     * value stays.
     */
    @WireField(tag = 7, keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final Map<String, String> route_params;

    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long heartbeat_duration;

    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#BOOL")
    public final Boolean need_ack;

    @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String push_server;

    public MessageResponse(List<MessagePacket> messages, String cursor, Long fetch_interval, Long now, String internal_ext,
                           Integer fetch_type, Map<String, String> route_params, Long heartbeat_duration, Boolean need_ack,
                           String push_server, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // These immutable copies mean the caller's list and map can change afterwards without
        // touching this message; a null list or map is rejected, so pass empty ones instead.
        this.messages = Internal.immutableCopyOf("messages", messages);
        this.cursor = cursor;
        this.fetch_interval = fetch_interval;
        this.now = now;
        this.internal_ext = internal_ext;
        this.fetch_type = fetch_type;
        this.route_params = Internal.immutableCopyOf("route_params", route_params);
        this.heartbeat_duration = heartbeat_duration;
        this.need_ack = need_ack;
        this.push_server = push_server;
    }

    @Override
    public MessageResponseBuilder newBuilder() {
        // The builder gets mutable copies of the list and map, so editing it leaves this immutable
        // message unchanged; unknown fields carry over too.
        MessageResponseBuilder builder = new MessageResponseBuilder();
        builder.messages = Internal.copyOf(messages);
        builder.cursor = cursor;
        builder.fetchInterval = fetch_interval;
        builder.now = now;
        builder.internalExt = internal_ext;
        builder.fetchType = fetch_type;
        builder.routeParams = Internal.copyOf(route_params);
        builder.heartbeatDuration = heartbeat_duration;
        builder.needAck = need_ack;
        builder.pushServer = push_server;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MessageResponse)) {
            return false;
        }
        MessageResponse o = (MessageResponse) other;
        // Unknown fields are compared as well, so two responses with equal known fields but
        // different extra wire data are not equal.
        return unknownFields().equals(o.unknownFields())
                && messages.equals(o.messages)
                && Internal.equals(cursor, o.cursor)
                && Internal.equals(fetch_interval, o.fetch_interval)
                && Internal.equals(now, o.now)
                && Internal.equals(internal_ext, o.internal_ext)
                && Internal.equals(fetch_type, o.fetch_type)
                && route_params.equals(o.route_params)
                && Internal.equals(heartbeat_duration, o.heartbeat_duration)
                && Internal.equals(need_ack, o.need_ack)
                && Internal.equals(push_server, o.push_server);
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, which is 0 until first computed; a hash
        // that truly comes out as 0 is recomputed on each call, with the same result because the
        // fields never change.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each field folds in as result * 37 + its hash, with null counting as 0. For example,
            // starting from an unknown-fields hash h, an empty message list gives h * 37 + 1,
            // because an empty List hashes to 1.
            result = result * 37 + messages.hashCode();
            result = result * 37 + (cursor != null ? cursor.hashCode() : 0);
            result = result * 37 + (fetch_interval != null ? fetch_interval.hashCode() : 0);
            result = result * 37 + (now != null ? now.hashCode() : 0);
            result = result * 37 + (internal_ext != null ? internal_ext.hashCode() : 0);
            result = result * 37 + (fetch_type != null ? fetch_type.hashCode() : 0);
            result = result * 37 + route_params.hashCode();
            result = result * 37 + (heartbeat_duration != null ? heartbeat_duration.hashCode() : 0);
            result = result * 37 + (need_ack != null ? need_ack.hashCode() : 0);
            result = result * 37 + (push_server != null ? push_server.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ", and the final replace swaps the first two characters for
        // "Response{". So two packets and cursor "c" give Response{messages=2, cursor=c}. Only the
        // packet count is shown.
        builder.append(", messages=").append(messages.size());
        if (cursor != null) builder.append(", cursor=").append(cursor);
        if (fetch_interval != null) builder.append(", fetch_interval=").append(fetch_interval);
        if (now != null) builder.append(", now=").append(now);
        if (internal_ext != null) builder.append(", internal_ext=").append(internal_ext);
        if (fetch_type != null) builder.append(", fetch_type=").append(fetch_type);
        // Unlike the other fields, which are shown whenever they are non-null, the map is shown
        // only when it is non-empty.
        if (!route_params.isEmpty()) builder.append(", route_params=").append(route_params);
        if (heartbeat_duration != null) builder.append(", heartbeat_duration=").append(heartbeat_duration);
        if (need_ack != null) builder.append(", need_ack=").append(need_ack);
        if (push_server != null) builder.append(", push_server=").append(push_server);
        return builder.replace(0, 2, "Response{").append('}').toString();
    }

    public static final class MessageResponseBuilder extends Message.Builder<MessageResponse, MessageResponseBuilder> {
        public List<MessagePacket> messages;
        public String cursor;
        public Long fetchInterval;
        public Long now;
        public String internalExt;
        public Integer fetchType;
        public Map<String, String> routeParams;
        public Long heartbeatDuration;
        public Boolean needAck;
        public String pushServer;

        /**
         * build() with no setter called gives a response with every scalar at its DEFAULT_ value
         * and an empty list and map.
         */
        public MessageResponseBuilder() {
            messages = Internal.newMutableList();
            cursor = DEFAULT_CURSOR;
            fetchInterval = DEFAULT_FETCH_INTERVAL;
            now = DEFAULT_NOW;
            internalExt = DEFAULT_INTERNAL_EXT;
            fetchType = DEFAULT_FETCH_TYPE;
            routeParams = Internal.newMutableMap();
            heartbeatDuration = DEFAULT_HEARTBEAT_DURATION;
            needAck = DEFAULT_NEED_ACK;
            pushServer = DEFAULT_PUSH_SERVER;
        }

        @Override
        public MessageResponse build() {
            // buildUnknownFields() turns the unknown fields gathered through addUnknownField(s)
            // into bytes, which the message keeps.
            return new MessageResponse(messages, cursor, fetchInterval, now, internalExt, fetchType, routeParams,
                    heartbeatDuration, needAck, pushServer, super.buildUnknownFields());
        }
    }

    public static final class MessageResponseAdapter extends ProtoAdapter<MessageResponse> {
        /**
         * Codes each map entry as its own length-delimited record holding a key and a value.
         */
        private final ProtoAdapter<Map<String, String>> routeParamsAdapter = ProtoAdapter.newMapAdapter(STRING, STRING);

        public MessageResponseAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, MessageResponse.class);
        }

        @Override
        public int encodedSize(MessageResponse value) {
            // Must add up the same parts as encode, tag by tag, because the writer uses this size
            // as the length prefix of an enclosing message. A null field adds 0 and is not
            // written, while a default such as an empty cursor is non-null and still goes on the
            // wire.
            return MessagePacket.ADAPTER.asRepeated().encodedSizeWithTag(1, value.messages)
                    + STRING.encodedSizeWithTag(2, value.cursor)
                    + INT64.encodedSizeWithTag(3, value.fetch_interval)
                    + INT64.encodedSizeWithTag(4, value.now)
                    + STRING.encodedSizeWithTag(5, value.internal_ext)
                    + INT32.encodedSizeWithTag(6, value.fetch_type)
                    + routeParamsAdapter.encodedSizeWithTag(7, value.route_params)
                    + INT64.encodedSizeWithTag(8, value.heartbeat_duration)
                    + BOOL.encodedSizeWithTag(9, value.need_ack)
                    + STRING.encodedSizeWithTag(10, value.push_server)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MessageResponse value) throws java.io.IOException {
            // Writes tags 1 to 10 in order, then appends the kept unknown-field bytes unchanged.
            MessagePacket.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.messages);
            STRING.encodeWithTag(writer, 2, value.cursor);
            INT64.encodeWithTag(writer, 3, value.fetch_interval);
            INT64.encodeWithTag(writer, 4, value.now);
            STRING.encodeWithTag(writer, 5, value.internal_ext);
            INT32.encodeWithTag(writer, 6, value.fetch_type);
            routeParamsAdapter.encodeWithTag(writer, 7, value.route_params);
            INT64.encodeWithTag(writer, 8, value.heartbeat_duration);
            BOOL.encodeWithTag(writer, 9, value.need_ack);
            STRING.encodeWithTag(writer, 10, value.push_server);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MessageResponse decode(ProtoReader reader) throws java.io.IOException {
            MessageResponseBuilder builder = new MessageResponseBuilder();
            // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 at the
            // end, so a nested read never runs past its own length.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // Repeated and map tags accumulate, each occurrence adding to the list or map; a
                // scalar tag that appears twice keeps its last value.
                switch (tag) {
                    case 1: builder.messages.add(MessagePacket.ADAPTER.decode(reader)); break;
                    case 2: builder.cursor = STRING.decode(reader); break;
                    case 3: builder.fetchInterval = INT64.decode(reader); break;
                    case 4: builder.now = INT64.decode(reader); break;
                    case 5: builder.internalExt = STRING.decode(reader); break;
                    case 6: builder.fetchType = INT32.decode(reader); break;
                    case 7: builder.routeParams.putAll(routeParamsAdapter.decode(reader)); break;
                    case 8: builder.heartbeatDuration = INT64.decode(reader); break;
                    case 9: builder.needAck = BOOL.decode(reader); break;
                    case 10: builder.pushServer = STRING.decode(reader); break;
                    // An unrecognised tag is read according to its wire encoding and stored, so
                    // re-encoding this response still writes it.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MessageResponse redact(MessageResponse value) {
            // Redaction reaches into each packet through its adapter and drops this message's
            // unknown fields; the scalar fields here are kept as they are.
            MessageResponseBuilder builder = value.newBuilder();
            Internal.redactElements(builder.messages, MessagePacket.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
