/*
 * Parses protocol buffer wire data held in one byte array using a cursor (pos), the end of the
 * current field or message (limit), and one saved enclosing end (pushedLimit). nextTag reads a
 * field key and skips groups; for a length-delimited field it narrows limit to that field and
 * saves the old end. The read and skip methods consume the value and restore the enclosing end.
 * beginMessage instead hands that saved end to the caller as a token, and endMessage puts it back,
 * so each nesting level's end is kept by the caller.
 */
package app.accessibility.live.serialization.protobuf.reader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;

/**
 * Reads protocol buffer wire data from a byte array. A message is read as
 * {@code token = beginMessage(); while ((tag = nextTag()) != -1) {...}; endMessage(token)}; a field whose
 * tag was returned is consumed by one of the {@link ProtoHelper} read methods or skipped with
 * {@link ProtoHelper#skip}. A length-delimited field's bounds are pushed by {@link #nextTag()} and
 * taken over by {@link #beginMessage()}, so nested messages stop at their own end.
 */
public class ProtoReader2 {
    public static final int WIRE_VARINT = 0;
    public static final int WIRE_FIXED64 = 1;
    public static final int WIRE_LENGTH_DELIMITED = 2;
    public static final int WIRE_START_GROUP = 3;
    public static final int WIRE_END_GROUP = 4;
    public static final int WIRE_FIXED32 = 5;

    /**
     * Lies outside the wire types 0 to 5, so state can hold either the pending field's wire type
     * or this marker, which means the next key is expected.
     */
    private static final int STATE_TAG = 6;
    /**
     * Maximum nesting depth of beginMessage calls; the 101st nested call throws IOException.
     */
    private static final int RECURSION_LIMIT = 100;

    private byte[] buffer = new byte[0];
    private int pos;
    /**
     * Kept as a long, and lengths are added to pos as longs, so pos plus a large length cannot
     * wrap around to a small number.
     */
    private long limit;
    /**
     * The enclosing end saved by nextTag for the pending length-delimited field. It is -1 once
     * beginMessage has taken it as a token or a read or skip has moved it back into limit.
     */
    private long pushedLimit;
    private int state;
    private int recursionDepth;
    private int tag;

    public ProtoReader2() {
        setInput(new byte[0]);
    }

    public ProtoReader2(byte[] bytes) {
        setInput(bytes);
    }

    public ProtoReader2(InputStream stream) throws IOException {
        setInput(stream);
    }

    /** Starts reading the given bytes from their beginning. */
    public void setInput(byte[] bytes) {
        buffer = bytes == null ? new byte[0] : bytes;
        pos = 0;
        limit = buffer.length;
        pushedLimit = buffer.length;
        // The whole input is treated like a pending length-delimited field, so the first
        // beginMessage is accepted and receives the buffer length as its token.
        state = WIRE_LENGTH_DELIMITED;
        recursionDepth = 0;
        tag = -1;
    }

    public void setInput(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is read to its end in 8192-byte chunks and held entirely in memory before
        // parsing starts.
        byte[] chunk = new byte[8192];
        int n;
        while ((n = stream.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        setInput(out.toByteArray());
    }

    /** Enters the message whose bounds the last length-delimited tag set; returns the token for endMessage. */
    public long beginMessage() throws IOException {
        if (state != WIRE_LENGTH_DELIMITED) {
            throw new IllegalStateException("Unexpected call to beginMessage()");
        }
        if (++recursionDepth > RECURSION_LIMIT) {
            throw new IOException("Recursion limit exceeded");
        }
        // The enclosing bounds that nextTag() pushed (the whole input at the top level).
        long token = pushedLimit;
        pushedLimit = -1;
        state = STATE_TAG;
        return token;
    }

    /** Leaves the current message and restores the enclosing one's bounds. */
    public void endMessage(long token) throws IOException {
        if (state != STATE_TAG && state != WIRE_LENGTH_DELIMITED) {
            throw new IllegalStateException("Unexpected call to endMessage()");
        }
        if (--recursionDepth < 0) {
            throw new IllegalStateException("No corresponding call to beginMessage()");
        }
        // Only a nested message, whose depth is still above 0 after the decrement, must have been
        // read to its exact end. Leaving the outermost message makes no position check.
        if (pos != limit && recursionDepth != 0) {
            throw new IOException("Expected to end at " + limit + " but was " + pos);
        }
        // Restores the enclosing message's end; when leaving the top level this is the buffer
        // length.
        limit = token;
        state = STATE_TAG;
    }

    /** Returns the next field number of the current message, or -1 at its end. Groups are skipped. */
    public int nextTag() throws IOException {
        if (state == WIRE_LENGTH_DELIMITED) {
            // The previous length-delimited field was not read: skip it.
            skipLengthDelimited();
        } else if (state != STATE_TAG) {
            throw new IllegalStateException("Unexpected call to nextTag()");
        }
        while (pos < limit) {
            // For example, a key byte 0x12 (18 = 2 << 3 | 2) gives tag 2 and wire type 2, a
            // length-delimited field.
            int tagAndType = readVarint32();
            if (tagAndType == 0) {
                throw new ProtocolException("Unexpected tag 0");
            }
            tag = tagAndType >>> 3;
            int wireType = tagAndType & 0x7;
            switch (wireType) {
                case WIRE_START_GROUP:
                    skipGroup(tag);
                    continue;
                case WIRE_END_GROUP:
                    throw new ProtocolException("Unexpected end group");
                case WIRE_LENGTH_DELIMITED: {
                    int length = readVarint32();
                    // The field must fit inside the current bounds. For example, at pos 10 with
                    // limit 12, a length of 3 is rejected.
                    if (length < 0 || pos + (long) length > limit) {
                        throw new ProtocolException("Bad length " + length);
                    }
                    state = WIRE_LENGTH_DELIMITED;
                    // Only one enclosing end is saved. beginMessage moves it into a token;
                    // otherwise readBytes, readString, skip, the last packed value, or the next
                    // nextTag moves it back into limit.
                    pushedLimit = limit;
                    limit = pos + (long) length;
                    return tag;
                }
                case WIRE_VARINT:
                case WIRE_FIXED64:
                case WIRE_FIXED32:
                    state = wireType;
                    return tag;
                default:
                    throw new ProtocolException("Unexpected field encoding: " + wireType);
            }
        }
        return -1;
    }

    /** The wire type of the field whose tag was returned last. */
    public int peekWireType() {
        // Returns -1 when no field value is pending, that is after a value was consumed or at the
        // start of a message.
        return state == STATE_TAG ? -1 : state;
    }

    /** Skips the value of the field whose tag was returned last. */
    public void skip() throws IOException {
        switch (state) {
            case WIRE_LENGTH_DELIMITED:
                skipLengthDelimited();
                break;
            case WIRE_VARINT:
                readVarint64();
                break;
            case WIRE_FIXED64:
                require(8);
                pos += 8;
                break;
            case WIRE_FIXED32:
                require(4);
                pos += 4;
                break;
            default:
                throw new IllegalStateException("Unexpected call to skip()");
        }
        state = STATE_TAG;
    }

    public byte[] readBytes() throws IOException {
        int count = beforeLengthDelimitedScalar();
        byte[] out = new byte[count];
        System.arraycopy(buffer, pos, out, 0, count);
        pos += count;
        return out;
    }

    public String readString() throws IOException {
        int count = beforeLengthDelimitedScalar();
        String s = new String(buffer, pos, count, "UTF-8");
        pos += count;
        return s;
    }

    public int readVarint32Field() throws IOException {
        // Also accepted on a length-delimited field, which then holds a packed run of varints;
        // each call reads one of them.
        if (state != WIRE_VARINT && state != WIRE_LENGTH_DELIMITED) {
            throw new ProtocolException("Expected VARINT or LENGTH_DELIMITED but was " + state);
        }
        // Casting keeps the low 32 bits, so a negative int32 written as a ten-byte varint comes
        // back as the same negative value.
        int result = (int) readVarint64();
        afterPackableScalar(WIRE_VARINT);
        return result;
    }

    public long readVarint64Field() throws IOException {
        if (state != WIRE_VARINT && state != WIRE_LENGTH_DELIMITED) {
            throw new ProtocolException("Expected VARINT or LENGTH_DELIMITED but was " + state);
        }
        long result = readVarint64();
        afterPackableScalar(WIRE_VARINT);
        return result;
    }

    public int readFixed32() throws IOException {
        if (state != WIRE_FIXED32 && state != WIRE_LENGTH_DELIMITED) {
            throw new ProtocolException("Expected FIXED32 or LENGTH_DELIMITED but was " + state);
        }
        require(4);
        // Little-endian: bytes 01 00 00 00 give 1, and 00 01 00 00 give 256.
        int result = (buffer[pos] & 0xff) | (buffer[pos + 1] & 0xff) << 8
                | (buffer[pos + 2] & 0xff) << 16 | (buffer[pos + 3] & 0xff) << 24;
        pos += 4;
        afterPackableScalar(WIRE_FIXED32);
        return result;
    }

    public long readFixed64() throws IOException {
        if (state != WIRE_FIXED64 && state != WIRE_LENGTH_DELIMITED) {
            throw new ProtocolException("Expected FIXED64 or LENGTH_DELIMITED but was " + state);
        }
        require(8);
        long result = 0;
        // Builds the value from the last byte down, so the first byte ends up in the lowest 8
        // bits, the same little-endian order as readFixed32.
        for (int i = 7; i >= 0; i--) {
            result = (result << 8) | (buffer[pos + i] & 0xffL);
        }
        pos += 8;
        afterPackableScalar(WIRE_FIXED64);
        return result;
    }

    /**
     * Runs after each scalar read. A plain field is finished after one value. For a packed field
     * the state stays length-delimited until the last value reaches limit, so a caller can keep
     * reading while peekWireType returns WIRE_LENGTH_DELIMITED.
     */
    private void afterPackableScalar(int fieldEncoding) throws IOException {
        if (state == fieldEncoding) {
            state = STATE_TAG;
        } else if (pos > limit) {
            throw new IOException("Expected to end at " + limit + " but was " + pos);
        } else if (pos == limit) {
            // The last value of a packed field: leave its bounds.
            limit = pushedLimit;
            pushedLimit = -1;
            state = STATE_TAG;
        }
    }

    private int beforeLengthDelimitedScalar() throws IOException {
        if (state != WIRE_LENGTH_DELIMITED) {
            throw new ProtocolException("Expected LENGTH_DELIMITED but was " + state);
        }
        // The value is the rest of the field, from pos to its limit. The enclosing bounds are
        // restored here, and the caller then moves pos past the value.
        int count = (int) (limit - pos);
        state = STATE_TAG;
        limit = pushedLimit;
        pushedLimit = -1;
        return count;
    }

    private void skipLengthDelimited() {
        // Jumps to the field's end without reading its contents and returns to the enclosing
        // bounds.
        pos = (int) limit;
        limit = pushedLimit;
        pushedLimit = -1;
        state = STATE_TAG;
    }

    /**
     * Consumes keys and values until the END_GROUP key with the same field number. Nested groups
     * are handled by recursion, and reaching limit first throws EOFException.
     */
    private void skipGroup(int expectedEndTag) throws IOException {
        while (pos < limit) {
            int tagAndType = readVarint32();
            int wireType = tagAndType & 0x7;
            int fieldTag = tagAndType >>> 3;
            switch (wireType) {
                case WIRE_START_GROUP:
                    skipGroup(fieldTag);
                    break;
                case WIRE_END_GROUP:
                    if (fieldTag == expectedEndTag) return;
                    throw new ProtocolException("Unexpected end group");
                case WIRE_LENGTH_DELIMITED: {
                    int length = readVarint32();
                    require(length);
                    pos += length;
                    break;
                }
                case WIRE_VARINT:
                    readVarint64();
                    break;
                case WIRE_FIXED64:
                    require(8);
                    pos += 8;
                    break;
                case WIRE_FIXED32:
                    require(4);
                    pos += 4;
                    break;
                default:
                    throw new ProtocolException("Unexpected field encoding: " + wireType);
            }
        }
        throw new java.io.EOFException();
    }

    private void require(long count) throws IOException {
        // A negative count also fails; this happens when a length varint was truncated to a
        // negative int.
        if (count < 0 || pos + count > limit) {
            throw new java.io.EOFException();
        }
    }

    private int readVarint32() throws IOException {
        return (int) readVarint64();
    }

    private long readVarint64() throws IOException {
        long result = 0;
        // Each byte carries seven payload bits, lowest group first, with at most ten bytes in all.
        // A byte with its high bit clear ends the value; for example, 0xAC 0x02 gives 44 + 2 * 128
        // = 300.
        for (int shift = 0; shift < 64; shift += 7) {
            require(1);
            byte b = buffer[pos++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ProtocolException("Malformed varint");
    }
}
