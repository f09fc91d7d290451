/*
 * Defines an immutable protobuf message for one point, holding two optional 32-bit integers, x
 * (tag 1) and y (tag 2), plus raw unknown fields. DrawingLine2 keeps a list of these and hands
 * each element to ADAPTER for sizing, encoding, decoding and redaction. Values pass through
 * DrawingPointBuilder: decode() fills one and calls build(), while newBuilder() copies an existing
 * point back into a fresh one. Each overridden method first runs the PatchProxy check and, when
 * isSupported is set, returns the proxy's result instead of its own.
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

public final class DrawingPoint2 extends Message<DrawingPoint2, DrawingPoint2.DrawingPointBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final long serialVersionUID = 0L;

    public static final ProtoAdapter<DrawingPoint2> ADAPTER = new DrawingPointAdapter();

    /**
     * These defaults are not applied by build(). A coordinate that was never set stays null and is
     * left out on encode, unlike an explicit 0, which is written.
     */
    public static final Integer DEFAULT_X = 0;

    public static final Integer DEFAULT_Y = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer x;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer y;
    /**
     * Mutable holder filled by decode() and newBuilder(). Null coordinates pass through to the
     * message as they are.
     */
    public static final class DrawingPointBuilder extends Message.Builder<DrawingPoint2, DrawingPointBuilder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public Integer x;

  public Integer y;

  @Override
  public DrawingPoint2 build() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57378);
    if (proxy.isSupported) {
      return (DrawingPoint2) proxy.result;
    }
    // Unknown fields gathered during decode() are attached to the point here.
    return new DrawingPoint2(x, y, super.buildUnknownFields());
  }
}

    public DrawingPoint2(Integer x, Integer y) {
        // A point built directly has no unknown fields.
        this(x, y, ByteString.EMPTY);
    }

    public DrawingPoint2(Integer x, Integer y, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.x = x;
        this.y = y;
    }

    @Override
    public DrawingPointBuilder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57385);
        if (proxy.isSupported) {
            return (DrawingPointBuilder) proxy.result;
        }
        DrawingPointBuilder builder = new DrawingPointBuilder();
        builder.x = x;
        builder.y = y;
        // Carrying the unknown fields over means a point edited through the builder keeps the tags
        // this class does not read.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 57384);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (other == this)
            return true;
        if (!(other instanceof DrawingPoint2))
            return false;
        DrawingPoint2 o = (DrawingPoint2) other;
        // A null coordinate equals only another null and never 0, because Internal.equals compares
        // the values null-safely.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(x, o.x)
                && Internal.equals(y, o.y);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57383);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // hashCode is the cache from Message, where 0 means not yet computed. Example with
        // unknown-fields hash u, x=1 and y=2: (u*37+1)*37+2.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (x != null ? x.hashCode() : 0);
            result = result * 37 + (y != null ? y.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57386);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        if (x != null) builder.append(", x=").append(x);
        if (y != null) builder.append(", y=").append(y);
        // This trims the leading ", ". For example, x=3 and y=null give "DrawingPoint{x=3}", and
        // both null give "DrawingPoint{}".
        return builder.replace(0, 2, "DrawingPoint{").append('}').toString();
    }

    public static final class DrawingPointAdapter extends ProtoAdapter<DrawingPoint2> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DrawingPointAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DrawingPoint2.class);
        }

        @Override
        public int encodedSize(DrawingPoint2 value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 57380);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // INT32 sizing is a tag byte plus a varint, and a negative value takes the full
            // ten-byte varint. So x=1 costs 2 bytes and x=-1 costs 11. This must match encode().
            return (value.x != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.x) : 0)
                    + (value.y != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.y) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DrawingPoint2 value) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 57379);
            if (proxy.isSupported) {
                return;
            }
            if (value.x != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.x);
            if (value.y != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.y);
            // Unknown bytes are written after the known fields, exactly as they were captured.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DrawingPoint2 decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 57382);
            if (proxy.isSupported) {
                return (DrawingPoint2) proxy.result;
            }
            DrawingPointBuilder builder = new DrawingPointBuilder();
            long token = reader.beginMessage();
            // nextTag() returns -1 at the end of this point's bytes. A repeated tag overwrites the
            // earlier value, so the last x or y read wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.x = ProtoAdapter.INT32.decode(reader);
                        break;
                    case 2:
                        builder.y = ProtoAdapter.INT32.decode(reader);
                        break;
                    default:
                        // An unrecognized tag is read with its wire type's raw adapter and kept,
                        // so a later encode() still writes it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // This must pair with beginMessage() above to close the nested point.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DrawingPoint2 redact(DrawingPoint2 value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 57381);
            if (proxy.isSupported) {
                return (DrawingPoint2) proxy.result;
            }
            // Only unknown fields are removed. x and y are kept because neither field is marked
            // for redaction.
            DrawingPointBuilder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
