package app.accessibility.live.serialization.protobuf.reader;

import java.io.IOException;

/**
 * Reads the value of the field whose tag {@link ProtoReader2#nextTag()} returned last, or skips it.
 */
public final class ProtoHelper {
    private ProtoHelper() {
    }

    public static String readString(ProtoReader2 reader) throws IOException {
        return reader.readString();
    }

    public static byte[] readBytes(ProtoReader2 reader) throws IOException {
        return reader.readBytes();
    }

    public static long readInt64(ProtoReader2 reader) throws IOException {
        return reader.readVarint64Field();
    }

    public static int readInt32(ProtoReader2 reader) throws IOException {
        return reader.readVarint32Field();
    }

    /** A plain (32-bit) scalar varint field. */
    public static int readScalar(ProtoReader2 reader) throws IOException {
        return reader.readVarint32Field();
    }

    public static boolean readBool(ProtoReader2 reader) throws IOException {
        return reader.readVarint32Field() != 0;
    }

    /** An enum field: its value number (enums are int32 varints on the wire). */
    public static int readEnum(ProtoReader2 reader) throws IOException {
        return reader.readVarint32Field();
    }

    public static float readFloat(ProtoReader2 reader) throws IOException {
        return Float.intBitsToFloat(reader.readFixed32());
    }

    public static double readDouble(ProtoReader2 reader) throws IOException {
        return Double.longBitsToDouble(reader.readFixed64());
    }

    /**
     * Reads the current field by its wire type: a varint or fixed64 as a Long, a fixed32 as an
     * Integer, a length-delimited value as a String.
     */
    @SuppressWarnings("unchecked")
    public static <T> T readObject(ProtoReader2 reader) throws IOException {
        switch (reader.peekWireType()) {
            case ProtoReader2.WIRE_VARINT:
                return (T) Long.valueOf(reader.readVarint64Field());
            case ProtoReader2.WIRE_FIXED64:
                return (T) Long.valueOf(reader.readFixed64());
            case ProtoReader2.WIRE_FIXED32:
                return (T) Integer.valueOf(reader.readFixed32());
            case ProtoReader2.WIRE_LENGTH_DELIMITED:
                return (T) reader.readString();
            default:
                reader.skip();
                return null;
        }
    }

    /** Skips the current field's value. */
    public static void skipField(ProtoReader2 reader) throws IOException {
        reader.skip();
    }
}
