/*
 * Defines an immutable protobuf message with two optional string fields, hint (tag 1) and answer
 * (tag 2), and keeps any unrecognized fields as raw bytes. Instances come from the constructors,
 * from DrawingExtraBuilder.build(), or from DrawingExtraAdapter.decode(), which fills a builder
 * tag by tag. newBuilder() goes the other way and copies the fields back into a fresh builder. The
 * static ADAPTER sizes, encodes, decodes and redacts messages, and it is handed to the Message
 * base so each message can serialize itself. Each overridden method first asks PatchProxy and,
 * when the result reports isSupported, returns that result instead of running its own body.
 */
package app.drawing.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class DrawingExtra2 extends Message<DrawingExtra2, DrawingExtra2.DrawingExtraBuilder> {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with the method's arguments
     * and a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final long serialVersionUID = 0L;

    /**
     * One adapter instance is shared by all messages through the base constructor, and static
     * initialisation sets it before any instance can be built.
     */
    public static final ProtoAdapter<DrawingExtra2> ADAPTER = new DrawingExtraAdapter();

    /**
     * These defaults are not applied by build() or the constructors, so an unset field stays null
     * and is left out when encoding.
     */
    public static final String DEFAULT_HINT = "";

    public static final String DEFAULT_ANSWER = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String hint;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String answer;
    /**
     * Mutable holder that decode() and newBuilder() fill. A field left null becomes an absent
     * field in the built message.
     */
    public static final class DrawingExtraBuilder extends Message.Builder<DrawingExtra2, DrawingExtraBuilder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public String hint;

  public String answer;

  @Override
  public DrawingExtra2 build() {
    // When the proxy reports isSupported, its result replaces the normal construction.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57359);
    if (proxy.isSupported) {
      return (DrawingExtra2) proxy.result;
    }
    // buildUnknownFields() carries over the tags decode() could not map, so encoding the message
    // again keeps them.
    return new DrawingExtra2(hint, answer, super.buildUnknownFields());
  }
}

    public DrawingExtra2(String hint, String answer) {
        // A message created directly starts with no unknown fields.
        this(hint, answer, ByteString.EMPTY);
    }

    public DrawingExtra2(String hint, String answer, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.hint = hint;
        this.answer = answer;
    }

    @Override
    public DrawingExtraBuilder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57364);
        if (proxy.isSupported) {
            return (DrawingExtraBuilder) proxy.result;
        }
        DrawingExtraBuilder builder = new DrawingExtraBuilder();
        builder.hint = hint;
        builder.answer = answer;
        // Copying the unknown fields lets a round trip through the builder keep data from tags
        // this class does not read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 57366);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (other == this)
            return true;
        if (!(other instanceof DrawingExtra2))
            return false;
        DrawingExtra2 o = (DrawingExtra2) other;
        // Unknown fields count toward equality, so two messages with the same hint and answer but
        // different extra tags are unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(hint, o.hint)
                && Internal.equals(answer, o.answer);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57365);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
        // hash that really is 0 is worked out again on every call. Example: with unknown-fields
        // hash u and both strings null, the result is u*37*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (hint != null ? hint.hashCode() : 0);
            result = result * 37 + (answer != null ? answer.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57367);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        if (hint != null) builder.append(", hint=").append(hint);
        if (answer != null) builder.append(", answer=").append(answer);
        // replace(0, 2, ...) swaps the leading ", " of the first field for the prefix. For
        // example, hint "a" with no answer builds ", hint=a" and then "DrawingExtra{hint=a}". With
        // both fields null the builder is empty, the prefix is just inserted, and the result is
        // "DrawingExtra{}".
        return builder.replace(0, 2, "DrawingExtra{").append('}').toString();
    }

    public static final class DrawingExtraAdapter extends ProtoAdapter<DrawingExtra2> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DrawingExtraAdapter() {
            // LENGTH_DELIMITED is how this message is framed when it is nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, DrawingExtra2.class);
        }

        @Override
        public int encodedSize(DrawingExtra2 value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 57362);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // This must mirror encode(). A null field adds nothing, a set field adds its tag plus
            // its length-prefixed string bytes, and the unknown bytes are counted as they are.
            return (value.hint != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.hint) : 0)
                    + (value.answer != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.answer) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DrawingExtra2 value) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 57360);
            if (proxy.isSupported) {
                return;
            }
            if (value.hint != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hint);
            if (value.answer != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.answer);
            // Unknown fields are written last, as the raw bytes captured during decode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DrawingExtra2 decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 57363);
            if (proxy.isSupported) {
                return (DrawingExtra2) proxy.result;
            }
            DrawingExtraBuilder builder = new DrawingExtraBuilder();
            // The token pairs with endMessage(token) below, which closes this nested message. The
            // two calls must stay balanced.
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of the message. If a tag appears twice, the builder
            // keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.hint = ProtoAdapter.STRING.decode(reader);
                        break;
                    case 2:
                        builder.answer = ProtoAdapter.STRING.decode(reader);
                        break;
                    default:
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // stored, so it survives re-encoding instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DrawingExtra2 redact(DrawingExtra2 value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 57361);
            if (proxy.isSupported) {
                return (DrawingExtra2) proxy.result;
            }
            // Redaction here only strips unknown fields. hint and answer are kept, since neither
            // field is marked for redaction.
            DrawingExtraBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
