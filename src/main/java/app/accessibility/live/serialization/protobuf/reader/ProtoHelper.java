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

    /** Skips the current field's value. */
    public static void skipField(ProtoReader2 reader) throws IOException {
        reader.skip();
    }
}
