/*
 * Defines an immutable protobuf message for one line: a repeated list of DrawingPoint2 points (tag
 * 1), a 64-bit color (tag 2) and a 32-bit lineWidth (tag 3), plus raw unknown fields.
 * DrawingLineAdapter.decode() fills a DrawingLineBuilder, adding one point for each tag-1 entry
 * and handing each point to DrawingPoint2.ADAPTER. build() then passes the list to the
 * constructor, which stores an immutable copy. newBuilder() returns a mutable copy, and encode(),
 * encodedSize() and redact() walk the same fields in tag order. Each overridden method first runs
 * the PatchProxy check and returns the proxy's result when isSupported is set.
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
import java.util.List;

import okio.ByteString;

public final class DrawingLine2 extends Message<DrawingLine2, DrawingLine2.DrawingLineBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final long serialVersionUID = 0L;

    public static final ProtoAdapter<DrawingLine2> ADAPTER = new DrawingLineAdapter();

    /**
     * These defaults are not substituted anywhere here, so a color or lineWidth that was never set
     * stays null and is left out on encode.
     */
    public static final Long DEFAULT_COLOR = 0L;

    public static final Integer DEFAULT_LINEWIDTH = 0;

    @WireField(
            tag = 1,
            adapter = "webcast.sei.DrawingPoint#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<DrawingPoint2> points;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long color;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer lineWidth;
    /**
     * Mutable counterpart of the message, filled by decode() and newBuilder().
     */
    public static final class DrawingLineBuilder extends Message.Builder<DrawingLine2, DrawingLineBuilder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public List<DrawingPoint2> points;

  public Long color;

  public Integer lineWidth;

  public DrawingLineBuilder() {
    // Starting with an empty mutable list lets decode() call add() for each point without a null
    // check.
    points = Internal.newMutableList();
  }

  @Override
  public DrawingLine2 build() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57369);
    if (proxy.isSupported) {
      return (DrawingLine2) proxy.result;
    }
    // The constructor copies points, so changing the builder's list after build() does not alter
    // the built message.
    return new DrawingLine2(points, color, lineWidth, super.buildUnknownFields());
  }
}

    public DrawingLine2(List<DrawingPoint2> points, Long color, Integer lineWidth) {
        // A line constructed directly carries no unknown fields.
        this(points, color, lineWidth, ByteString.EMPTY);
    }

    public DrawingLine2(List<DrawingPoint2> points, Long color, Integer lineWidth, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // immutableCopyOf separates the message from the caller's list and makes points read-only.
        // An empty list gives a line with no points.
        this.points = Internal.immutableCopyOf("points", points);
        this.color = color;
        this.lineWidth = lineWidth;
    }

    @Override
    public DrawingLineBuilder newBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57377);
        if (proxy.isSupported) {
            return (DrawingLineBuilder) proxy.result;
        }
        DrawingLineBuilder builder = new DrawingLineBuilder();
        // copyOf gives the builder its own mutable list, so edits made through the builder leave
        // this message's points unchanged.
        builder.points = Internal.copyOf("points", points);
        builder.color = color;
        builder.lineWidth = lineWidth;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 57375);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (other == this)
            return true;
        if (!(other instanceof DrawingLine2))
            return false;
        DrawingLine2 o = (DrawingLine2) other;
        // Points are compared element by element in order, so the same points in a different order
        // make two lines unequal. Unknown fields also count toward equality.
        return unknownFields().equals(o.unknownFields())
                && points.equals(o.points)
                && Internal.equals(color, o.color)
                && Internal.equals(lineWidth, o.lineWidth);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57374);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // The hash is cached in the hashCode field from Message, and a stored 0 triggers
        // recomputation. points adds its list hash directly with no null check, unlike color and
        // lineWidth, which add 0 when null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + points.hashCode();
            result = result * 37 + (color != null ? color.hashCode() : 0);
            result = result * 37 + (lineWidth != null ? lineWidth.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57376);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder builder = new StringBuilder();
        // An empty point list is skipped just like a null field. For example, no points, color 5
        // and lineWidth 2 build ", color=5, lineWidth=2", which becomes "DrawingLine{color=5,
        // lineWidth=2}".
        if (!points.isEmpty()) builder.append(", points=").append(points);
        if (color != null) builder.append(", color=").append(color);
        if (lineWidth != null) builder.append(", lineWidth=").append(lineWidth);
        return builder.replace(0, 2, "DrawingLine{").append('}').toString();
    }

    public static final class DrawingLineAdapter extends ProtoAdapter<DrawingLine2> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DrawingLineAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, DrawingLine2.class);
        }

        @Override
        public int encodedSize(DrawingLine2 value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 57371);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // The repeated adapter sizes each point with its own tag-1 prefix and length, and
            // gives 0 for an empty list. The null checks on the other fields must match encode()
            // exactly.
            return DrawingPoint2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.points)
                    + (value.color != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.color) : 0)
                    + (value.lineWidth != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.lineWidth) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DrawingLine2 value) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{writer, value}, this, changeQuickRedirect, false, 57373);
            if (proxy.isSupported) {
                return;
            }
            // Each point is written as its own length-delimited tag-1 entry, which is why decode()
            // adds one point per tag-1 occurrence.
            DrawingPoint2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.points);
            if (value.color != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.color);
            if (value.lineWidth != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.lineWidth);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DrawingLine2 decode(ProtoReader reader) throws IOException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 57372);
            if (proxy.isSupported) {
                return (DrawingLine2) proxy.result;
            }
            DrawingLineBuilder builder = new DrawingLineBuilder();
            long token = reader.beginMessage();
            // Each tag-1 entry appends a point, while a repeated tag 2 or 3 overwrites the earlier
            // value, so the last one read wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.points.add(DrawingPoint2.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.color = ProtoAdapter.INT64.decode(reader);
                        break;
                    case 3:
                        builder.lineWidth = ProtoAdapter.INT32.decode(reader);
                        break;
                    default:
                        // An unknown tag is read with the raw adapter for its wire type and kept
                        // as an unknown field, so it survives a later encode().
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            // This pairs with beginMessage() above to close the nested message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DrawingLine2 redact(DrawingLine2 value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 57370);
            if (proxy.isSupported) {
                return (DrawingLine2) proxy.result;
            }
            DrawingLineBuilder builder = value.newBuilder();
            // Each point goes through DrawingPoint2.ADAPTER's redact, which drops that point's
            // unknown fields. The builder's list is a mutable copy, so the points can be replaced
            // in place before this line's own unknown fields are cleared.
            Internal.redactElements(builder.points, DrawingPoint2.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
