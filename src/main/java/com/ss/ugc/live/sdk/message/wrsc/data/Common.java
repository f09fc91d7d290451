/*
 * Immutable protobuf message built on Wire, holding a method string and three 64-bit values, that
 * can also be passed through Android Parcels. Values are gathered in Builder, which starts from
 * the DEFAULT_ constants, and frozen by build(). ProtoAdapter_Common turns messages into tagged
 * bytes and back. Tags the decoder does not recognize are kept as unknown fields, so a decode
 * followed by an encode writes them back after the four known fields.
 */
package com.ss.ugc.live.sdk.message.wrsc.data;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Common extends AndroidMessage<Common, Common.Builder> {
    /**
     * One shared adapter; encoding, decoding, parceling and the base message all go through it.
     */
    public static final ProtoAdapter<Common> ADAPTER = new ProtoAdapter_Common();

    public static final Parcelable.Creator<Common> CREATOR = AndroidMessage.newCreator(ADAPTER);

    public static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ values are applied only by Builder; the public constructors store whatever is
     * passed, including null.
     */
    public static final String DEFAULT_METHOD = "";

    public static final Long DEFAULT_MSG_ID = 0L;

    public static final Long DEFAULT_ROOM_ID = 0L;

    public static final Long DEFAULT_CREATE_TIME = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String method;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long msg_id;

    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long room_id;

    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#INT64")
    public final Long create_time;

    public Common(String method, Long msg_id, Long room_id, Long create_time) {
        this(method, msg_id, room_id, create_time, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of fields with unrecognized tags; the four-argument
     * constructor passes an empty ByteString.
     */
    public Common(String method, Long msg_id, Long room_id, Long create_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.method = method;
        this.msg_id = msg_id;
        this.room_id = room_id;
        this.create_time = create_time;
    }

    /**
     * Copies every field and the unknown fields into a fresh Builder, so changes to the builder
     * never touch this instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.method = method;
        builder.msg_id = msg_id;
        builder.room_id = room_id;
        builder.create_time = create_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different extra tags are not equal.
        if (other == this) return true;
        if (!(other instanceof Common)) return false;
        Common o = (Common) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(method, o.method)
                && Internal.equals(msg_id, o.msg_id)
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(create_time, o.create_time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // result that happens to be 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field, so swapping values between
            // fields changes the hash; null adds 0.
            result = result * 37 + (method != null ? method.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped; each field that is present gets a leading ", ".
        if (method != null) builder.append(", method=").append(method);
        if (msg_id != null) builder.append(", msg_id=").append(msg_id);
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (create_time != null) builder.append(", create_time=").append(create_time);
        // The leading ", " is swapped for the class name, so method "a" with msg_id 5 gives
        // "Common{method=a, msg_id=5}", and with all fields null the result is "Common{}".
        return builder.replace(0, 2, "Common{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Common, Builder> {
        public String method;

        public Long msg_id;

        public Long room_id;

        public Long create_time;

        /**
         * Fields that are never set come out as "" or 0 rather than null.
         */
        public Builder() {
            method = DEFAULT_METHOD;
            msg_id = DEFAULT_MSG_ID;
            room_id = DEFAULT_ROOM_ID;
            create_time = DEFAULT_CREATE_TIME;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder msg_id(Long msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder room_id(Long room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder create_time(Long create_time) {
            this.create_time = create_time;
            return this;
        }

        @Override
        public Common build() {
            // buildUnknownFields gathers whatever addUnknownField collected during decoding or
            // newBuilder copied in.
            return new Common(method, msg_id, room_id, create_time, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_Common extends ProtoAdapter<Common> {
        public ProtoAdapter_Common() {
            super(FieldEncoding.LENGTH_DELIMITED, Common.class);
        }

        @Override
        public int encodedSize(Common value) {
            // Must agree with encode: each field's tagged size, which is zero for a null field,
            // plus the raw unknown byte count.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.method)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.msg_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.room_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.create_time)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Common value) throws IOException {
            // Fields are written in tag order, null ones are left out, and the unknown bytes are
            // appended last, unchanged.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.method);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.msg_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.room_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.create_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Common decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage after the loop; nextTag
            // returns -1 once this message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag replaces the earlier value, because each setter overwrites
                    // the builder field.
                    case 1:
                        builder.method(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.msg_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.room_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.create_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // saved, so they survive re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Common redact(Common value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
