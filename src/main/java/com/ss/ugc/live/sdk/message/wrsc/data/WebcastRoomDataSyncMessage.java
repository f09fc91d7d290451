/*
 * Wire protobuf message for a room data sync record: a Common header, a room id, a sync key
 * string, a version number, an opaque byte payload and a log id string. Instances are immutable;
 * the nested Builder starts from the defaults, collects field values, and build() freezes them
 * together with any unknown fields. The nested adapter writes fields in tag order 1 to 6 followed
 * by the preserved unknown bytes. It decodes by feeding each tag into a Builder, so unrecognised
 * tags survive a decode and re-encode. CREATOR lets Android parcel instances through the same
 * adapter.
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
import com.ss.ugc.live.sdk.message.wrsc.data.Common;

import java.io.IOException;

import okio.ByteString;

public final class WebcastRoomDataSyncMessage extends AndroidMessage<WebcastRoomDataSyncMessage, WebcastRoomDataSyncMessage.Builder> {
  /**
   * Must stay above CREATOR: static fields initialise in textual order, and newCreator reads
   * ADAPTER, so swapping them would hand it null.
   */
  public static final ProtoAdapter<WebcastRoomDataSyncMessage> ADAPTER = new ProtoAdapter_WebcastRoomDataSyncMessage();

  public static final Parcelable.Creator<WebcastRoomDataSyncMessage> CREATOR = AndroidMessage.newCreator(ADAPTER);

  public static final long serialVersionUID = 0L;

  /**
   * Defaults applied by the Builder constructor: a message built from a fresh Builder carries 0
   * for both longs and empty string or bytes, while common stays null.
   */
  public static final Long DEFAULT_ROOMID = 0L;

  public static final String DEFAULT_SYNCKEY = "";

  public static final Long DEFAULT_VERSION = 0L;

  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;

  public static final String DEFAULT_BIZLOGID = "";

  /**
   * Has no default, so it is null unless set; Wire's encodedSizeWithTag and encodeWithTag skip
   * null values, so the tag is then absent from the output.
   */
  @WireField(
      tag = 1,
      adapter = "com.ss.ugc.live.sdk.msg.Common#ADAPTER"
  )
  public final Common common;

  /**
   * 房间ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long roomID;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String syncKey;

  /**
   * 版本号
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long version;

  /**
   * Opaque bytes not interpreted here; toString leaves them out, but equals and hashCode include
   * them.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString payload;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bizLogID;

  public WebcastRoomDataSyncMessage(Common common, Long roomID, String syncKey, Long version,
      ByteString payload, String bizLogID) {
    this(common, roomID, syncKey, version, payload, bizLogID, ByteString.EMPTY);
  }

  /**
   * Stores the references as given, without null checks; unknownFields holds encoded fields whose
   * tags this class does not declare, so re-encoding keeps them.
   */
  public WebcastRoomDataSyncMessage(Common common, Long roomID, String syncKey, Long version,
      ByteString payload, String bizLogID, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.common = common;
    this.roomID = roomID;
    this.syncKey = syncKey;
    this.version = version;
    this.payload = payload;
    this.bizLogID = bizLogID;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so editing it and calling
   * build() yields a changed copy and leaves this instance untouched.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.common = common;
    builder.roomID = roomID;
    builder.syncKey = syncKey;
    builder.version = version;
    builder.payload = payload;
    builder.bizLogID = bizLogID;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WebcastRoomDataSyncMessage)) return false;
    WebcastRoomDataSyncMessage o = (WebcastRoomDataSyncMessage) other;
    // Unknown fields are part of equality, so two messages that differ only in an unrecognised tag
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(common, o.common)
        && Internal.equals(roomID, o.roomID)
        && Internal.equals(syncKey, o.syncKey)
        && Internal.equals(version, o.version)
        && Internal.equals(payload, o.payload)
        && Internal.equals(bizLogID, o.bizLogID);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field in the Message base where 0 means not yet computed; a message
    // whose real hash is 0 is recomputed on each call but always gives the same answer.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, 0 for null;
      // e.g. a running 5 and a field hash of 7 give 5*37+7 = 192.
      result = result * 37 + (common != null ? common.hashCode() : 0);
      result = result * 37 + (roomID != null ? roomID.hashCode() : 0);
      result = result * 37 + (syncKey != null ? syncKey.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (bizLogID != null ? bizLogID.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (common != null) builder.append(", common=").append(common);
    if (roomID != null) builder.append(", roomID=").append(roomID);
    if (syncKey != null) builder.append(", syncKey=").append(syncKey);
    if (version != null) builder.append(", version=").append(version);
    if (bizLogID != null) builder.append(", bizLogID=").append(bizLogID);
    // Every present field was appended with a leading ", "; replacing the first two characters
    // turns ", roomID=5" into "WebcastRoomDataSyncMessage{roomID=5}", and with no fields set the
    // result is "WebcastRoomDataSyncMessage{}".
    return builder.replace(0, 2, "WebcastRoomDataSyncMessage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WebcastRoomDataSyncMessage, Builder> {
    public Common common;

    /**
     * 房间ID
     */
    public Long roomID;

    public String syncKey;

    /**
     * 版本号
     */
    public Long version;

    public ByteString payload;

    public String bizLogID;

    /**
     * Prefilling means fields missing from an encoded message decode to 0 or empty instead of
     * null; common alone is left null.
     */
    public Builder() {
      roomID = DEFAULT_ROOMID;
      syncKey = DEFAULT_SYNCKEY;
      version = DEFAULT_VERSION;
      payload = DEFAULT_PAYLOAD;
      bizLogID = DEFAULT_BIZLOGID;
    }

    public Builder common(Common common) {
      this.common = common;
      return this;
    }

    /**
     * 房间ID
     */
    public Builder roomID(Long roomID) {
      this.roomID = roomID;
      return this;
    }

    public Builder syncKey(String syncKey) {
      this.syncKey = syncKey;
      return this;
    }

    /**
     * 版本号
     */
    public Builder version(Long version) {
      this.version = version;
      return this;
    }

    public Builder payload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder bizLogID(String bizLogID) {
      this.bizLogID = bizLogID;
      return this;
    }

    @Override
    public WebcastRoomDataSyncMessage build() {
      // buildUnknownFields returns the fields gathered through addUnknownField or
      // addUnknownFields, such as those kept by decode.
      return new WebcastRoomDataSyncMessage(common, roomID, syncKey, version, payload, bizLogID, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_WebcastRoomDataSyncMessage extends ProtoAdapter<WebcastRoomDataSyncMessage> {
    public ProtoAdapter_WebcastRoomDataSyncMessage() {
      // LENGTH_DELIMITED because a nested message is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, WebcastRoomDataSyncMessage.class);
    }

    @Override
    public int encodedSize(WebcastRoomDataSyncMessage value) {
      // Must add up to exactly what encode writes, since Wire uses this size for the length prefix
      // when the message is nested; adding a field means updating this, encode and decode
      // together.
      return Common.ADAPTER.encodedSizeWithTag(1, value.common)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.roomID)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.syncKey)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.version)
          + ProtoAdapter.BYTES.encodedSizeWithTag(5, value.payload)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.bizLogID)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WebcastRoomDataSyncMessage value) throws IOException {
      Common.ADAPTER.encodeWithTag(writer, 1, value.common);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.roomID);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.syncKey);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.version);
      ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.payload);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bizLogID);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WebcastRoomDataSyncMessage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes; nextTag returns -1 once that
      // boundary is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value through the builder setter, so the last
          // occurrence wins.
          case 1: builder.common(Common.ADAPTER.decode(reader)); break;
          case 2: builder.roomID(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.syncKey(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.version(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.payload(ProtoAdapter.BYTES.decode(reader)); break;
          case 6: builder.bizLogID(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read with the raw adapter for their wire type and stored with that
            // encoding, so a later encode can write them back as read.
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
    public WebcastRoomDataSyncMessage redact(WebcastRoomDataSyncMessage value) {
      // The nested header is redacted and unknown fields dropped; the scalar and payload fields
      // are copied unchanged.
      Builder builder = value.newBuilder();
      if (builder.common != null) builder.common = Common.ADAPTER.redact(builder.common);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
