/*
 * Defines a Wire protocol buffer message for one drawing record (state, time, repeated lines, an
 * extra sub-message, duration and canvas size), with its builder and binary adapter. Messages are
 * immutable: callers fill a DrawingSEIDataBuilder and call build, or decode bytes through ADAPTER,
 * whose read loop puts each tagged field into a builder and builds once the message ends. Encoding
 * goes the other way: it writes only the non-null fields in tag order, then any unknown fields
 * kept from decoding, so unrecognised data survives a decode and re-encode. Each method first
 * offers its call to PatchProxy with the shared changeQuickRedirect, and runs its own body only
 * when no replacement result is supported.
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

import java.util.List;

import okio.ByteString;

public final class DrawingSEIData2 extends Message<DrawingSEIData2, DrawingSEIData2.DrawingSEIDataBuilder> {
    /**
     * Shared by every PatchProxy call in this class; when the proxy reports isSupported, the
     * method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single shared adapter; both constructors hand it to Message, so encoding and decoding of any
     * instance go through DrawingSEIDataAdapter.
     */
    public static final ProtoAdapter<DrawingSEIData2> ADAPTER = new DrawingSEIDataAdapter();

    public static final long serialVersionUID = 0L;

    /**
     * Zero defaults for the int32 fields; neither build nor decode fills them in, so a field
     * missing from the input stays null.
     */
    public static final Integer DEFAULT_STATE = 0;

    public static final Integer DEFAULT_TIME = 0;

    public static final Integer DEFAULT_DURATION = 0;

    public static final Integer DEFAULT_CANVASWIDTH = 0;

    public static final Integer DEFAULT_CANVASHEIGHT = 0;

    /**
     * 绘图状态
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer state;

    /**
     * 时间
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer time;

    /**
     * 画线信息
     */
    @WireField(
            tag = 3,
            adapter = "webcast.sei.DrawingLine#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<DrawingLine2> lines;

    /**
     * 额外信息
     */
    @WireField(
            tag = 4,
            adapter = "webcast.sei.DrawingExtra#ADAPTER"
    )
    public final DrawingExtra2 extra;

    /**
     * 持续时间
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer duration;

    /**
     * 画布宽度
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 6
    )
    public final Integer canvasWidth;

    /**
     * 画布高度
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 7
    )
    public final Integer canvasHeight;

    /**
     * Convenience form for messages built in code; it carries no unknown fields, so it passes
     * ByteString.EMPTY.
     */
    public DrawingSEIData2(Integer state, Integer time, List<DrawingLine2> lines,
                           DrawingExtra2 extra, Integer duration, Integer canvasWidth,
                           Integer canvasHeight) {
        this(state, time, lines, extra, duration, canvasWidth, canvasHeight, ByteString.EMPTY);
    }

    public DrawingSEIData2(Integer state, Integer time, List<DrawingLine2> lines,
                           DrawingExtra2 extra, Integer duration, Integer canvasWidth,
                           Integer canvasHeight, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.state = state;
        this.time = time;
        // Wire's immutableCopyOf gives the message an unmodifiable list of its own, so later edits
        // to a builder's lines list do not reach this message.
        this.lines = Internal.immutableCopyOf("lines", lines);
        this.extra = extra;
        this.duration = duration;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    /**
     * The builder gets a mutable copy of lines and the stored unknown fields, so editing and
     * rebuilding keeps data that was decoded but not recognised.
     */
    public DrawingSEIDataBuilder newBuilder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57396);
        if (proxyResult.isSupported) {
            return ((DrawingSEIDataBuilder)proxyResult.result);
        } else {
            DrawingSEIDataBuilder builder = new DrawingSEIDataBuilder();
            builder.state = this.state;
            builder.time = this.time;
            builder.lines = Internal.copyOf("lines", this.lines);
            builder.extra = this.extra;
            builder.duration = this.duration;
            builder.canvasWidth = this.canvasWidth;
            builder.canvasHeight = this.canvasHeight;
            builder.addUnknownFields(this.unknownFields());
            return builder;
        }
    }

    /**
     * Two messages are equal only if their unknown-field bytes also match, so the same known
     * values decoded from inputs with different extra tags compare unequal.
     */
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 57394);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof DrawingSEIData2)) {
            return false;
        } else {
            DrawingSEIData2 other = (DrawingSEIData2)obj;
            // Lines is compared with plain equals, while the other fields use the null-tolerant
            // Internal.equals.
            return !(!this.unknownFields().equals(other.unknownFields()) || !Internal.equals(this.state, other.state) || !Internal.equals(this.time, other.time) || !this.lines.equals(other.lines) || !Internal.equals(this.extra, other.extra) || !Internal.equals(this.duration, other.duration) || !Internal.equals(this.canvasWidth, other.canvasWidth) || !Internal.equals(this.canvasHeight, other.canvasHeight));
        }
    }

    /**
     * The result is cached in Message's hashCode field, where zero means not yet computed, so a
     * message whose hash works out to exactly zero recomputes it on every call.
     */
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57393);
        if (proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            int result = this.hashCode;
            if (result == 0) {
                result = this.unknownFields().hashCode();
                // Each step multiplies by 37 and adds the next field's hash, with zero for a null
                // field, so field order matters and must match the order used in equals.
                result = result * 37 + (this.state != null ? this.state.hashCode() : 0);
                result = result * 37 + (this.time != null ? this.time.hashCode() : 0);
                result = result * 37 + this.lines.hashCode();
                result = result * 37 + (this.extra != null ? this.extra.hashCode() : 0);
                result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
                result = result * 37 + (this.canvasWidth != null ? this.canvasWidth.hashCode() : 0);
                result = result * 37 + (this.canvasHeight != null ? this.canvasHeight.hashCode() : 0);
                this.hashCode = result;
            }

            return result;
        }
    }

    /**
     * Only non-null fields and a non-empty lines list are listed; for example, state=1 and time=5
     * give ", state=1, time=5", and the replace turns this into "DrawingSEIData{state=1, time=5}".
     */
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57395);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            StringBuilder builder = new StringBuilder();
            if (this.state != null) builder.append(", state=").append(this.state);
            if (this.time != null) builder.append(", time=").append(this.time);
            if (!this.lines.isEmpty()) builder.append(", lines=").append(this.lines);
            if (this.extra != null) builder.append(", extra=").append(this.extra);
            if (this.duration != null) builder.append(", duration=").append(this.duration);
            if (this.canvasWidth != null) builder.append(", canvasWidth=").append(this.canvasWidth);
            if (this.canvasHeight != null) builder.append(", canvasHeight=").append(this.canvasHeight);
            // Replacing the first two characters drops the leading ", "; with nothing appended,
            // the end index is clipped to the empty length and the result is "DrawingSEIData{}".
            return builder.replace(0, 2, "DrawingSEIData{").append('}').toString();
        }
    }

    /**
     * Mutable holder whose public fields are set directly by callers and by the adapter's decode
     * loop before build is called.
     */
    public static final class DrawingSEIDataBuilder extends Message.Builder<DrawingSEIData2, DrawingSEIDataBuilder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Integer state;

        public Integer time;

        /**
         * Starts as an empty mutable list, so decode can append one element per tag-3 record
         * without a null check.
         */
        public List<DrawingLine2> lines = Internal.newMutableList();

        public DrawingExtra2 extra;

        public Integer duration;

        public Integer canvasWidth;

        public Integer canvasHeight;

        public DrawingSEIDataBuilder() {
        }

        public DrawingSEIData2 build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57388);
            if (proxyResult.isSupported) {
                return (DrawingSEIData2)proxyResult.result;
            } else {
                // buildUnknownFields passes on whatever decode recorded with addUnknownField, so
                // those bytes come out again when the message is encoded.
                return new DrawingSEIData2(state, time, lines, extra, duration, canvasWidth, canvasHeight, super.buildUnknownFields());
            }
        }
    }

    public static final class DrawingSEIDataAdapter extends ProtoAdapter<DrawingSEIData2> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DrawingSEIDataAdapter() {
            // LENGTH_DELIMITED means that, when this message is nested in another, it is written
            // with a length prefix taken from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, DrawingSEIData2.class);
        }

        /**
         * Must add up exactly the bytes that encode writes, since that number becomes the length
         * prefix; for example, state=1 alone costs one key byte plus one varint byte, 2 in all,
         * and time=300 adds a key byte plus two varint bytes, giving 5.
         */
        public int encodedSize(DrawingSEIData2 message) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 57389);
            if (proxyResult.isSupported) {
                return ((Integer)proxyResult.result);
            } else {
                // A negative int32 is written as a ten-byte varint, so state=-1 costs 11 bytes,
                // not 2; lines is counted without a null check because the repeated adapter sizes
                // each element under tag 3.
                return (message.state != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, message.state) : 0) + (message.time != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, message.time) : 0) + DrawingLine2.ADAPTER.asRepeated().encodedSizeWithTag(3, message.lines) + (message.extra != null ? DrawingExtra2.ADAPTER.encodedSizeWithTag(4, message.extra) : 0) + (message.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, message.duration) : 0) + (message.canvasWidth != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, message.canvasWidth) : 0) + (message.canvasHeight != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, message.canvasHeight) : 0) + message.unknownFields().size();
            }
        }

        /**
         * Field order here must match the tags used in encodedSize and decode; unknown fields are
         * copied raw at the end, after all known fields.
         */
        public void encode(ProtoWriter writer, DrawingSEIData2 message) throws java.io.IOException {
            if (!PatchProxy.proxy(new Object[]{writer, message}, this, changeQuickRedirect, false, 57391).isSupported) {
                if (message.state != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, message.state);
                if (message.time != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, message.time);
                DrawingLine2.ADAPTER.asRepeated().encodeWithTag(writer, 3, message.lines);
                if (message.extra != null) DrawingExtra2.ADAPTER.encodeWithTag(writer, 4, message.extra);
                if (message.duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, message.duration);
                if (message.canvasWidth != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, message.canvasWidth);
                if (message.canvasHeight != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, message.canvasHeight);
                // These bytes already contain their own tags and lengths from decoding, so they
                // are written as they are.
                writer.writeBytes(message.unknownFields());
            }
        }

        public DrawingSEIData2 decode(ProtoReader reader) throws java.io.IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 57390);
            if (proxyResult.isSupported) {
                return (DrawingSEIData2)proxyResult.result;
            } else {
                DrawingSEIDataBuilder builder = new DrawingSEIDataBuilder();
                // The token marks where this message began; endMessage must get the same token
                // before building, so that nested reads stay in step with the stream.
                long token = reader.beginMessage();

                while(true) {
                    while(true) {
                        // nextTag returns -1 once the current message's bytes are used up, which
                        // is the only way out of the loop.
                        int tag = reader.nextTag();
                        if (tag == -1) {
                            reader.endMessage(token);
                            return builder.build();
                        }

                        switch(tag) {
                            case 1:
                                // For a scalar tag that appears more than once, each read
                                // overwrites the last, so the final occurrence wins.
                                builder.state = ProtoAdapter.INT32.decode(reader);
                                break;
                            case 2:
                                builder.time = ProtoAdapter.INT32.decode(reader);
                                break;
                            case 3:
                                // Each tag-3 record adds one line, keeping the order in which the
                                // records arrived.
                                builder.lines.add(DrawingLine2.ADAPTER.decode(reader));
                                break;
                            case 4:
                                // A second tag-4 record replaces the earlier extra rather than
                                // merging with it.
                                builder.extra = DrawingExtra2.ADAPTER.decode(reader);
                                break;
                            case 5:
                                builder.duration = ProtoAdapter.INT32.decode(reader);
                                break;
                            case 6:
                                builder.canvasWidth = ProtoAdapter.INT32.decode(reader);
                                break;
                            case 7:
                                builder.canvasHeight = ProtoAdapter.INT32.decode(reader);
                                break;
                            default:
                                // Any unrecognised tag is read with the raw adapter for its wire
                                // type and kept as an unknown field, so newer senders' fields are
                                // not lost.
                                FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        }
                    }
                }
            }
        }

        /**
         * Works on a copy from newBuilder, so the original message is unchanged; the scalar fields
         * pass through untouched.
         */
        public DrawingSEIData2 redact(DrawingSEIData2 message) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 57392);
            if (proxyResult.isSupported) {
                return (DrawingSEIData2)proxyResult.result;
            } else {
                DrawingSEIDataBuilder builder = message.newBuilder();
                // Each line is replaced by its own adapter's redacted form, and extra is handled
                // the same way when present.
                Internal.redactElements(builder.lines, DrawingLine2.ADAPTER);
                if (builder.extra != null) builder.extra = DrawingExtra2.ADAPTER.redact(builder.extra);
                // Unknown fields are dropped because their content cannot be checked for data that
                // would need redacting.
                builder.clearUnknownFields();
                return builder.build();
            }
        }
    }
}
