/*
 * Defines a Wire protobuf message that carries a repeated list of key/version pairs, each a nested
 * message with a string key at tag 1 and an int64 version at tag 2. Each message type pairs an
 * immutable value class with a mutable builder and a ProtoAdapter. Decode reads tags into a
 * builder and calls build, encode writes the known fields and then the preserved unknown bytes,
 * and newBuilder copies a value back into a builder for edits. The static CREATOR lets Android
 * parcel both types through their adapters.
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

import okio.ByteString;

public final class HeartbeatPacket extends AndroidMessage<HeartbeatPacket, HeartbeatPacket.HeartbeatPacketBuilder> {
    /**
     * Shared adapter used by the constructors, the Parcelable creator and all encoding and
     * decoding of this type; it is declared before CREATOR because static fields initialise in
     * order, and newCreator needs it non-null.
     */
    public static final ProtoAdapter<HeartbeatPacket> ADAPTER = new HeartbeatPacketAdapter();


    public static final long serialVersionUID = 0L;

    public static final Parcelable.Creator<HeartbeatPacket> CREATOR
            = AndroidMessage.newCreator(ADAPTER);

    /**
     * Tag 1 repeats: each occurrence on the wire is one element, and the list keeps wire order.
     */
    @WireField(
            tag = 1,
            adapter = "com.ss.ugc.live.sdk.msg.HeartbeatPacket$WrdsKeyVersion#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<WrdsKeyVersion> wrdsKeyVersions;

    /**
     * Convenience constructor for packets with no unknown fields.
     */
    public HeartbeatPacket(List<WrdsKeyVersion> wrdsKeyVersions) {
        this(wrdsKeyVersions, ByteString.EMPTY);
    }

    public HeartbeatPacket(List<WrdsKeyVersion> wrdsKeyVersions, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stored as an immutable copy, so later changes to the caller's list don't show up in the
        // packet.
        this.wrdsKeyVersions = Internal.immutableCopyOf("wrdsKeyVersions", wrdsKeyVersions);
    }

    @Override
    public HeartbeatPacketBuilder newBuilder() {
        HeartbeatPacketBuilder builder = new HeartbeatPacketBuilder();
        // Gives the builder its own mutable copy of the list, so adding to builder.wrdsKeyVersions
        // leaves this packet unchanged; unknown fields are carried over so a rebuilt packet
        // re-encodes them.
        builder.wrdsKeyVersions = Internal.copyOf("wrdsKeyVersions", wrdsKeyVersions);
        builder.addUnknownFields(unknownFields());
        return builder;
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HeartbeatPacket)) {
            return false;
        }
        HeartbeatPacket o = (HeartbeatPacket) other;
        // Unknown fields count toward equality, so two packets with the same list but different
        // unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && wrdsKeyVersions.equals(o.wrdsKeyVersions);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and 0 doubles as 'not yet
        // computed', so a value whose hash works out to 0 is recomputed on every call; with
        // unknown-field hash u and list hash l the result is u * 37 + l.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + wrdsKeyVersions.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null or empty lists are left out of the text.
        if (wrdsKeyVersions != null && !wrdsKeyVersions.isEmpty()) {
            builder.append(", wrdsKeyVersions=");
            builder.append(wrdsKeyVersions);
        }
        // Each field is written with a leading ", " and the first two characters are then replaced
        // by the prefix, so ", wrdsKeyVersions=[...]" becomes
        // "HeartbeatPacket{wrdsKeyVersions=[...]}", and with nothing appended the result is
        // "HeartbeatPacket{}".
        return builder.replace(0, 2, "HeartbeatPacket{").append('}').toString();
    }

    public static final class HeartbeatPacketBuilder
            extends Message.Builder<HeartbeatPacket, HeartbeatPacketBuilder> {

        public List<WrdsKeyVersion> wrdsKeyVersions;

        public HeartbeatPacketBuilder() {
            // Starts with an empty mutable list so decode can append to it directly.
            wrdsKeyVersions = Internal.newMutableList();
        }

        @Override
        public HeartbeatPacket build() {
            // The packet constructor takes its own immutable copy of the list, so the builder can
            // keep being edited after build.
            return new HeartbeatPacket(wrdsKeyVersions, super.buildUnknownFields());
        }
    }

    /**
     * One key paired with a version number; the constructors accept null for either field, while
     * the builder starts from the defaults below.
     */
    public static final class WrdsKeyVersion extends AndroidMessage<WrdsKeyVersion, WrdsKeyVersion.WrdsKeyVersionBuilder> {
        public static final ProtoAdapter<WrdsKeyVersion> ADAPTER = new WrdsKeyVersionAdapter();

        public static final long serialVersionUID = 0L;

        public static final Parcelable.Creator<WrdsKeyVersion> CREATOR
                = AndroidMessage.newCreator(ADAPTER);

        /**
         * Builder defaults, so a decoded pair that lacks tag 1 or tag 2 gets these values rather
         * than null.
         */
        public static final String DEFAULT_SYNCKEY = "";

        public static final Long DEFAULT_VERSION = 0L;

        @WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING"
        )
        public final String syncKey;

        @WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT64"
        )
        public final Long version;

        public WrdsKeyVersion(String syncKey, Long version) {
            this(syncKey, version, ByteString.EMPTY);
        }

        public WrdsKeyVersion(String syncKey, Long version, ByteString unknownFields) {
            super(ADAPTER, unknownFields);
            this.syncKey = syncKey;
            this.version = version;
        }

        @Override
        public WrdsKeyVersion.WrdsKeyVersionBuilder newBuilder() {
            WrdsKeyVersion.WrdsKeyVersionBuilder builder = new WrdsKeyVersion.WrdsKeyVersionBuilder();
            builder.syncKey = syncKey;
            builder.version = version;
            builder.addUnknownFields(unknownFields());
            return builder;
        }


        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof WrdsKeyVersion)) {
                return false;
            }
            WrdsKeyVersion o = (WrdsKeyVersion) other;
            // Internal.equals treats two nulls as equal, so pairs built with null fields compare
            // equal to each other.
            return unknownFields().equals(o.unknownFields())
                    && Internal.equals(syncKey, o.syncKey)
                    && Internal.equals(version, o.version);
        }

        @Override
        public int hashCode() {
            // Same cached scheme as the outer packet: each null field contributes 0 at its step,
            // so with both fields null the hash is the unknown-fields hash times 37 times 37.
            int result = hashCode;
            if (result == 0) {
                result = unknownFields().hashCode();
                result = result * 37 + (syncKey != null ? syncKey.hashCode() : 0);
                result = result * 37 + (version != null ? version.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Null fields are skipped; with both null the output is "WrdsKeyVersion{}".
            if (syncKey != null) {
                builder.append(", syncKey=");
                builder.append(syncKey);
            }
            if (version != null) {
                builder.append(", version=");
                builder.append(version);
            }
            return builder.replace(0, 2, "WrdsKeyVersion{").append('}').toString();
        }

        public static final class WrdsKeyVersionBuilder extends Message.Builder<WrdsKeyVersion, WrdsKeyVersionBuilder> {
            public String syncKey;

            public Long version;

            public WrdsKeyVersionBuilder() {
                syncKey = DEFAULT_SYNCKEY;
                version = DEFAULT_VERSION;
            }

            @Override
            public WrdsKeyVersion build() {
                return new WrdsKeyVersion(syncKey, version, super.buildUnknownFields());
            }
        }

        public static final class WrdsKeyVersionAdapter extends ProtoAdapter<WrdsKeyVersion> {
            public WrdsKeyVersionAdapter() {
                super(FieldEncoding.LENGTH_DELIMITED, WrdsKeyVersion.class);
            }

            @Override
            public int encodedSize(WrdsKeyVersion value) {
                // Wire sizes a null field as 0, so null fields add nothing; this sum must match
                // what encode writes, because the length prefix of each nested pair is taken from
                // it.
                return STRING.encodedSizeWithTag(1, value.syncKey)
                        + INT64.encodedSizeWithTag(2, value.version)
                        + value.unknownFields().size();
            }

            @Override
            public void encode(ProtoWriter writer, WrdsKeyVersion value) throws java.io.IOException {
                // Fields go out in tag order, followed by the raw unknown bytes kept from
                // decoding, so unrecognised data survives a decode and encode round trip.
                STRING.encodeWithTag(writer, 1, value.syncKey);
                INT64.encodeWithTag(writer, 2, value.version);
                writer.writeBytes(value.unknownFields());
            }

            @Override
            public WrdsKeyVersion decode(ProtoReader reader) throws java.io.IOException {
                WrdsKeyVersionBuilder builder = new WrdsKeyVersionBuilder();
                // The token from beginMessage must be handed to endMessage after the loop so that
                // the reader closes the bounds of this nested message.
                long token = reader.beginMessage();
                // nextTag yields -1 at the end of this message; a tag that appears twice
                // overwrites the earlier value, so the last one wins.
                for (int tag; (tag = reader.nextTag()) != -1; ) {
                    switch (tag) {
                        case 1: builder.syncKey = STRING.decode(reader); break;
                        case 2: builder.version = INT64.decode(reader); break;
                        default: {
                            // Tags this class doesn't know are read with the raw adapter for their
                            // wire type and stored on the builder instead of being dropped.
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
            public WrdsKeyVersion redact(WrdsKeyVersion value) {
                // No field of this type is marked redacted, so redaction only strips unknown
                // fields.
                WrdsKeyVersion.WrdsKeyVersionBuilder builder = value.newBuilder();
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }

    public static final class HeartbeatPacketAdapter extends ProtoAdapter<HeartbeatPacket> {
        public HeartbeatPacketAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, HeartbeatPacket.class);
        }

        @Override
        public int encodedSize(HeartbeatPacket value) {
            // asRepeated sizes each element as its own tag-1 record with a length prefix; an empty
            // list adds 0.
            return WrdsKeyVersion.ADAPTER.asRepeated().encodedSizeWithTag(1, value.wrdsKeyVersions)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HeartbeatPacket value) throws java.io.IOException {
            WrdsKeyVersion.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.wrdsKeyVersions);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HeartbeatPacket decode(ProtoReader reader) throws java.io.IOException {
            HeartbeatPacketBuilder builder = new HeartbeatPacketBuilder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 record decodes one whole nested pair and appends it, so the list
                    // follows input order.
                    case 1: builder.wrdsKeyVersions.add(WrdsKeyVersion.ADAPTER.decode(reader)); break;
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
        public HeartbeatPacket redact(HeartbeatPacket value) {
            HeartbeatPacketBuilder builder = value.newBuilder();
            // Redacts every element in place with the nested adapter, which strips their unknown
            // fields, before this packet's own unknown fields are cleared.
            Internal.redactElements(builder.wrdsKeyVersions, WrdsKeyVersion.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
