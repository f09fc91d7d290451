/*
 * Locates a zip's end-of-central-directory record by scanning the file's tail, follows its central
 * directory offset back to the 24-byte footer before it, and uses the footer's size field to find
 * where the signing block starts. locate() stores those three offsets on first success, so both
 * public methods share them and search only once. The reader keeps the file open until close().
 */
package app.signing2;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads an APK's signing block (the block of the v2+ signatures that sits right before the zip's
 * central directory, ending with the magic "APK Sig Block 42"): readSigningBlock gives its bytes,
 * copyAndWrite writes the APK without it (the central directory offset moved accordingly) and
 * gives the bytes it left out.
 */
public class ApkSigningBlockReader implements Closeable {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int MAX_COMMENT_SIZE = 0xFFFF;
    private static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    private final RandomAccessFile file;
    /**
     * Stays -1 until locate() succeeds; a failed locate leaves it at -1, so the next call searches
     * again.
     */
    private long eocdOffset = -1;
    private long centralDirOffset;
    private long blockStart;

    public ApkSigningBlockReader(File apk) throws IOException {
        this.file = new RandomAccessFile(apk, "r");
    }

    /** The signing block's bytes, from its leading size field to the end of its magic. */
    public byte[] readSigningBlock() throws IOException {
        locate();
        // The stored size excludes the leading 8-byte size field, so a stored size of 4096 gives
        // 4104 bytes here.
        byte[] block = new byte[(int) (centralDirOffset - blockStart)];
        file.seek(blockStart);
        file.readFully(block);
        return block;
    }

    /** Writes the APK without its signing block to out and returns the block's bytes. */
    public byte[] copyAndWrite(File out) throws IOException {
        byte[] block = readSigningBlock();
        long length = file.length();
        try (OutputStream output = new FileOutputStream(out)) {
            copy(0, blockStart, output);
            // Skipping the block moves the central directory down to blockStart.
            copy(centralDirOffset, eocdOffset, output);
            byte[] eocd = new byte[(int) (length - eocdOffset)];
            file.seek(eocdOffset);
            file.readFully(eocd);
            // Offset 16 of the end record is the central directory's start, rewritten to its new
            // place; e.g. a block at 1000 and a directory at 1200 puts it at 1000.
            ByteBuffer.wrap(eocd).order(ByteOrder.LITTLE_ENDIAN).putInt(16, (int) blockStart);
            output.write(eocd);
        }
        return block;
    }

    private void copy(long from, long to, OutputStream output) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        file.seek(from);
        long left = to - from;
        while (left > 0) {
            // An end of file before the range is done throws instead of leaving the copy short.
            int read = file.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (read < 0) {
                throw new IOException("unexpected end of file");
            }
            output.write(buffer, 0, read);
            left -= read;
        }
    }

    private void locate() throws IOException {
        if (eocdOffset >= 0) {
            return;
        }
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            throw new IOException("not a zip file");
        }
        // The end record is 22 bytes plus a comment of at most 65535 bytes, so it lies within the
        // last 65557 bytes.
        int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        byte[] tail = new byte[tailSize];
        file.seek(length - tailSize);
        file.readFully(tail);
        ByteBuffer buffer = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
        int found = -1;
        for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
            int commentLength = buffer.getShort(i + 20) & 0xFFFF;
            // Requiring the comment to end exactly at the end of the file skips signature bytes
            // that occur inside a comment.
            if (buffer.getInt(i) == EOCD_SIGNATURE && i + EOCD_MIN_SIZE + commentLength == tailSize) {
                found = i;
                break;
            }
        }
        if (found < 0) {
            throw new IOException("no zip end of central directory");
        }
        long eocd = length - tailSize + found;
        long cdOffset = buffer.getInt(found + 16) & 0xFFFFFFFFL;
        // Below 32 there is no room for the 8-byte leading size field and the 24-byte footer.
        if (cdOffset < 32 || cdOffset > eocd) {
            throw new IOException("no APK signing block");
        }
        byte[] footer = new byte[24];
        file.seek(cdOffset - 24);
        file.readFully(footer);
        if (!Arrays.equals(Arrays.copyOfRange(footer, 8, 24), MAGIC)) {
            throw new IOException("no APK signing block");
        }
        long size = ByteBuffer.wrap(footer, 0, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
        // E.g. a size of 4096 with the directory at 10000 puts the start at 5896.
        long start = cdOffset - size - 8;
        if (size < 24 || start < 0) {
            throw new IOException("bad APK signing block size " + size);
        }
        eocdOffset = eocd;
        centralDirOffset = cdOffset;
        blockStart = start;
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
