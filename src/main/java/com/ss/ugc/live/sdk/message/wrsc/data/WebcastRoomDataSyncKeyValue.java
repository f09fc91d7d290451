/*
 * Immutable Wire protobuf message carrying a version number, an opaque byte payload, a message id
 * and a log id string, also usable as an Android Parcelable. Builder collects the values, seeded
 * from the DEFAULT_ constants, and build() freezes them. The nested adapter encodes messages to
 * tagged protobuf bytes and decodes them back. Unknown tags met while decoding are stored with the
 * message and written out again on encode.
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

public final class WebcastRoomDataSyncKeyValue extends AndroidMessage<WebcastRoomDataSyncKeyValue, WebcastRoomDataSyncKeyValue.Builder> {
  public static final ProtoAdapter<WebcastRoomDataSyncKeyValue> ADAPTER = new ProtoAdapter_WebcastRoomDataSyncKeyValue();

  public static final Parcelable.Creator<WebcastRoomDataSyncKeyValue> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  public static final Long DEFAULT_VERSION = 0L;

  /**
   * A builder-made message whose payload is never set carries zero bytes rather than null.
   */
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  public static final Long DEFAULT_MSGID = 0L;

  public static final String DEFAULT_BIZLOGID = "";

  @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version;

  @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString payload;

  @WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long msgID;

  @WireField(
          tag = 4,
          adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bizLogID;

  public WebcastRoomDataSyncKeyValue(Long version, ByteString payload, Long msgID, String bizLogID) {
    this(version, payload, msgID, bizLogID, ByteString.EMPTY);
  }

  /**
   * Values are stored as given; defaults are filled in only by Builder, so null is possible here.
   */
  public WebcastRoomDataSyncKeyValue(Long version, ByteString payload, Long msgID, String bizLogID, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.version = version;
    this.payload = payload;
    this.msgID = msgID;
    this.bizLogID = bizLogID;
  }

  @Override
  public Builder newBuilder() {
    // The copy reuses the same immutable ByteString and String values and carries the unknown
    // fields over too.
    Builder builder = new Builder();
    builder.version = version;
    builder.payload = payload;
    builder.msgID = msgID;
    builder.bizLogID = bizLogID;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebcastRoomDataSyncKeyValue)) return false;
    WebcastRoomDataSyncKeyValue o = (WebcastRoomDataSyncKeyValue) other;
    // Payload equality compares the byte contents of the ByteString, and unknown fields must match
    // as well.
    return unknownFields().equals(o.unknownFields())
            && Internal.equals(version, o.version)
            && Internal.equals(payload, o.payload)
            && Internal.equals(msgID, o.msgID)
            && Internal.equals(bizLogID, o.bizLogID);
  }

  @Override
  public int hashCode() {
    // Zero marks an uncached hash, so the value is computed once and stored in the inherited field
    // unless it comes out as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (msgID != null ? msgID.hashCode() : 0);
      result = result * 37 + (bizLogID != null ? bizLogID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // payload is never printed; only version, msgID and bizLogID appear.
    if (version != null) builder.append(", version=").append(version);
    if (msgID != null) builder.append(", msgID=").append(msgID);
    if (bizLogID != null) builder.append(", bizLogID=").append(bizLogID);
    // Replacing the first two characters removes the ", " before the first field shown, so version
    // 3 with msgID 9 becomes "WebcastRoomDataSyncKeyValue{version=3, msgID=9}".
    return builder.replace(0, 2, "WebcastRoomDataSyncKeyValue{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WebcastRoomDataSyncKeyValue, Builder> {
    public Long version;

    public ByteString payload;

    public Long msgID;

    public String bizLogID;

    /**
     * An untouched builder yields version 0, an empty payload, msgID 0 and an empty bizLogID.
     */
    public Builder() {
      version = DEFAULT_VERSION;
      payload = DEFAULT_PAYLOAD;
      msgID = DEFAULT_MSGID;
      bizLogID = DEFAULT_BIZLOGID;
    }

    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    public Builder payload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder msgID(Long msgID) {
      this.msgID = msgID;
      return this;
    }

    public Builder bizLogID(String bizLogID) {
      this.bizLogID = bizLogID;
      return this;
    }

    @Override
    public WebcastRoomDataSyncKeyValue build() {
      // Any unknown fields added to this builder are bundled into the message here.
      return new WebcastRoomDataSyncKeyValue(version, payload, msgID, bizLogID, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WebcastRoomDataSyncKeyValue extends ProtoAdapter<WebcastRoomDataSyncKeyValue> {
    public ProtoAdapter_WebcastRoomDataSyncKeyValue() {
      super(FieldEncoding.LENGTH_DELIMITED, WebcastRoomDataSyncKeyValue.class);
    }

    @Override
    public int encodedSize(WebcastRoomDataSyncKeyValue value) {
      // Kept in step with encode: a null field adds 0, and the unknown bytes count at their raw
      // length.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.version)
              + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.payload)
              + ProtoAdapter.INT64.encodedSizeWithTag(3, value.msgID)
              + ProtoAdapter.STRING.encodedSizeWithTag(4, value.bizLogID)
              + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebcastRoomDataSyncKeyValue value) throws IOException {
      // Written in tag-number order; the unknown field bytes follow the four known fields,
      // unchanged.
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.version);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.payload);
      ProtoAdapter.INT64.encodeWithTag(writer, 3, value.msgID);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.bizLogID);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebcastRoomDataSyncKeyValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tag by tag until nextTag signals the end with -1, then endMessage closes the scope
      // that beginMessage opened.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1:
            builder.version(ProtoAdapter.INT64.decode(reader));
            break;
          case 2:
            // The payload is decoded only as raw bytes; its content is not interpreted here.
            builder.payload(ProtoAdapter.BYTES.decode(reader));
            break;
          case 3:
            builder.msgID(ProtoAdapter.INT64.decode(reader));
            break;
          case 4:
            builder.bizLogID(ProtoAdapter.STRING.decode(reader));
            break;
          default:
            // Other tags are read by the raw adapter for their wire type and kept as unknown
            // fields.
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
    public WebcastRoomDataSyncKeyValue redact(WebcastRoomDataSyncKeyValue value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
