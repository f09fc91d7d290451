/*
 * Byte-level helpers for text read from a stream. find reads one chunk of up to 1024 bytes, looks
 * for a line that starts with the keyword, and hands off to parseNumber, which takes the first
 * decimal digit run after the match on that same line. Each lookup signals not found, a read error
 * or an unparsable number by returning -1. close shuts a stream quietly, printing any failure
 * instead of throwing it.
 */
package app.io;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FileUtils2 {
    public static Map<String, Object> cache = new ConcurrentHashMap();

    /**
     * A null argument is ignored, and close failures are printed rather than propagated, so
     * callers can use this in finally blocks.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans from start until a newline byte (10) or the end of the buffer and reads the first run
     * of digits it meets; example: for "Size: 512 kB" starting at the colon it returns 512, and it
     * returns -1 if the line has no digits.
     */
    public static int parseNumber(byte[] buffer, int start) {
        for (int i = start; i < buffer.length && buffer[i] != 10; i++) {
            if (Character.isDigit(buffer[i])) {
                int start2 = i;
                while (i < buffer.length && Character.isDigit(buffer[i])) {
                    i++;
                }
                // The deprecated String(byte[], hibyte, offset, count) constructor with hibyte 0
                // maps each byte to one char; a run too long for an int throws
                // NumberFormatException, which find catches.
                return Integer.parseInt(new String(buffer, 0, start2, i - start2));
            }
        }
        return -1;
    }

    public static class Stamp {
        public long time;
    }

    /**
     * Reads only once, so only the bytes that single read returns are searched; a keyword beyond
     * them is reported as -1.
     */
    public static int find(String keyword, FileInputStream inputStream) {
        byte[] buffer = new byte[1024];
        try {
            int count = inputStream.read(buffer);
            for (int offset = 0; offset < count; offset++) {
                // Candidate line starts are offset 0 and the byte after each newline.
                if (buffer[offset] == 10 || offset == 0) {
                    // skip the newline itself; the scan then goes on after this line start
                    if (buffer[offset] == 10) {
                        offset++;
                    }
                    int start = offset;
                    int i = start;
                    // Compares bytes with keyword chars one at a time; on a full match parseNumber
                    // starts at the keyword's last byte, so a keyword ending in a digit would have
                    // that digit included in the number.
                    while (i < count) {
                        int kpos = i - start;
                        if (buffer[i] != keyword.charAt(kpos)) {
                            break;
                        } else if (kpos == keyword.length() - 1) {
                            return parseNumber(buffer, i);
                        } else {
                            i++;
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Read failures and bad numbers both map to -1, the same value used for not found.
            return -1;
        } catch (NumberFormatException e2) {
            return -1;
        }
        return -1;
    }
}
