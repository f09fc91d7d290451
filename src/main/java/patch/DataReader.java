/*
 * Read-only random-access wrapper that the diff parser uses to read big-endian ints, longs and
 * byte runs at absolute file offsets. Seek, readIntAt and alignTo move one shared file position,
 * and later reads continue from it. Most methods rethrow checked exceptions unchecked through
 * sneakyThrow.
 */
package patch;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DataReader implements Closeable {

    public final RandomAccessFile file;


    public DataReader(File file) {
        try {
            this.file = new RandomAccessFile(file, "r");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void alignTo(int alignment) throws IOException {
        long old = position();
        // Rounds the position up to the next multiple of alignment, which must be a power of two
        // for the mask to work; for example 10 with alignment 4 gives (4 - 2) & 3 = 2 and seeks to
        // 12, while 12 gives (4 - 0) & 3 = 0 and stays.
        seek(old + ((alignment - old % alignment) & (alignment - 1)));
    }

    public byte readByte() {
        try {
            return file.readByte();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }


    public byte[] readBytes(int len) throws IOException {
        // A negative length, or one running past the end of the file, is rejected before the array
        // is allocated, so a corrupt size cannot allocate a huge buffer.
        if (len < 0 || len > file.length() - file.getFilePointer()) {
            throw new EOFException("invalid length " + len + " at position " + file.getFilePointer());
        }
        byte[] buf = new byte[len];
        file.readFully(buf, 0, buf.length);
        return buf;
    }

    @Override
    public void close() {
        try {
            file.close();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public int readInt() {
        try {
            return file.readInt();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Leaves the position four bytes after offset, so a following readInt continues from there.
     */
    public int readIntAt(long offset) {
        try {
            seek(offset);
            return file.readInt();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public long readLong() throws IOException {
        return file.readLong();
    }

    public long position() throws IOException {
        return file.getFilePointer();
    }

    public void seek(long offset) {
        try {
            file.seek(offset);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the throwable escapes undeclared; the
        // return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

}
