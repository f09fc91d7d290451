/*
 * Defines a Wire protobuf message for one message record: a method name, an opaque payload, an id,
 * a type code and an offset at tags 1 to 5. Decoding fills a builder preset with defaults and
 * builds an immutable packet, and encoding writes the five fields in tag order followed by any
 * unknown bytes kept from decoding. Two transient fields ride along on the object only: they
 * aren't encoded, compared, hashed or copied by newBuilder.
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

import okio.ByteString;

public final class MessagePacket extends AndroidMessage<MessagePacket, MessagePacket.MessagePacketBuilder> {
    public static final ProtoAdapter<MessagePacket> ADAPTER = new MessagePacketAdapter();
    public static final long serialVersionUID = 0L;

    public static final Parcelable.Creator<MessagePacket> CREATOR
            = AndroidMessage.newCreator(ADAPTER);

    /**
     * Builder defaults; DEFAULT_OFFSET reuses the same boxed zero as DEFAULT_MSG_ID, so an absent
     * id or an absent offset decodes as 0.
     */
    public static final String DEFAULT_METHOD = "";
    public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
    public static final Long DEFAULT_MSG_ID = 0L;
    public static final Integer DEFAULT_MSG_TYPE = 0;
    public static final Long DEFAULT_OFFSET = DEFAULT_MSG_ID;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String method;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BYTES"
    )
    public final ByteString payload;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long msg_id;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer msg_type;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long offset;
    /**
     * Neither field appears in the adapter, equals or hashCode, and transient keeps them out of
     * Java serialization; parceling also goes through the adapter, so a decoded, parceled or
     * rebuilt packet comes back with false and 0.
     */
    public transient boolean fromHttp;
    public transient long timestamp;

    public MessagePacket(String method, ByteString payload, Long msg_id, Integer msg_type, Long offset) {
        this(method, payload, msg_id, msg_type, offset, ByteString.EMPTY);
    }

    public MessagePacket(String method, ByteString payload, Long msg_id, Integer msg_type, Long offset, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.method = method;
        this.payload = payload;
        this.msg_id = msg_id;
        this.msg_type = msg_type;
        this.offset = offset;
    }

    @Override
    public MessagePacketBuilder newBuilder() {
        MessagePacketBuilder builder = new MessagePacketBuilder();
        builder.method = method;
        builder.payload = payload;
        // Builder fields use msgId and msgType while the packet keeps the wire names, so each one
        // is copied across by hand here and in build.
        builder.msgId = msg_id;
        builder.msgType = msg_type;
        builder.offset = offset;
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MessagePacket)) {
            return false;
        }
        MessagePacket o = (MessagePacket) other;
        // Payload bytes are compared by content, and unknown fields count as well.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(method, o.method)
                && Internal.equals(payload, o.payload)
                && Internal.equals(msg_id, o.msg_id)
                && Internal.equals(msg_type, o.msg_type)
                && Internal.equals(offset, o.offset);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field with 0 meaning 'not computed'; fields fold in tag
        // order with multiplier 37, and null ones add 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (method != null ? method.hashCode() : 0);
            result = result * 37 + (payload != null ? payload.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (offset != null ? offset.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Payload is left out of the text, so two packets that differ only in payload print the
        // same.
        StringBuilder builder = new StringBuilder();
        if (method != null) {
            builder.append(", method=");
            builder.append(method);
        }
        if (msg_id != null) {
            builder.append(", msg_id=");
            builder.append(msg_id);
        }
        if (msg_type != null) {
            builder.append(", msg_type=");
            builder.append(msg_type);
        }
        if (offset != null) {
            builder.append(", offset=");
            builder.append(offset);
        }
        // Drops the leading ", " of the first field present and adds the prefix "Message{" rather
        // than the class name: method "a" and msg_id 5 give "Message{method=a, msg_id=5}".
        return builder.replace(0, 2, "Message{").append('}').toString();
    }

    public static final class MessagePacketBuilder extends Message.Builder<MessagePacket, MessagePacketBuilder> {

        public String method;

        public ByteString payload;

        public Long msgId;

        public Integer msgType;

        public Long offset;

        /**
         * Every field starts at its default, so a decoded packet has non-null fields even when the
         * input lacks some tags.
         */
        public MessagePacketBuilder() {
            method = DEFAULT_METHOD;
            payload = DEFAULT_PAYLOAD;
            msgId = DEFAULT_MSG_ID;
            msgType = DEFAULT_MSG_TYPE;
            offset = DEFAULT_OFFSET;
        }

        @Override
        public MessagePacket build() {
            return new MessagePacket(method, payload, msgId, msgType, offset, super.buildUnknownFields());
        }
    }

    public static final class MessagePacketAdapter extends ProtoAdapter<MessagePacket> {
        public MessagePacketAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, MessagePacket.class);
        }

        @Override
        public int encodedSize(MessagePacket value) {
            // A null field sizes to 0 and encode skips it too, so the computed size and the bytes
            // written stay equal.
            return STRING.encodedSizeWithTag(1, value.method)
                    + BYTES.encodedSizeWithTag(2, value.payload)
                    + INT64.encodedSizeWithTag(3, value.msg_id)
                    + INT32.encodedSizeWithTag(4, value.msg_type)
                    + INT64.encodedSizeWithTag(5, value.offset)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MessagePacket value) throws java.io.IOException {
            STRING.encodeWithTag(writer, 1, value.method);
            BYTES.encodeWithTag(writer, 2, value.payload);
            INT64.encodeWithTag(writer, 3, value.msg_id);
            INT32.encodeWithTag(writer, 4, value.msg_type);
            INT64.encodeWithTag(writer, 5, value.offset);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MessagePacket decode(ProtoReader reader) throws java.io.IOException {
            MessagePacket.MessagePacketBuilder builder = new MessagePacket.MessagePacketBuilder();
            long token = reader.beginMessage();
            // Loops until nextTag returns -1; a tag seen twice keeps its last value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.method = STRING.decode(reader); break;
                    case 2: builder.payload = BYTES.decode(reader); break;
                    case 3: builder.msgId = INT64.decode(reader); break;
                    case 4: builder.msgType = INT32.decode(reader); break;
                    case 5: builder.offset = INT64.decode(reader); break;
                    // Unknown tags are kept with their wire type, so re-encoding writes them back
                    // after the known fields.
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
        public MessagePacket redact(MessagePacket value) {
            // No field here is marked redacted, so redaction only drops unknown fields; because
            // build makes a new object, fromHttp and timestamp come back as false and 0.
            MessagePacket.MessagePacketBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
