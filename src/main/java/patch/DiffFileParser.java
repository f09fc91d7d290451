/*
 * Parses a diff file in two phases: the constructor opens a DataReader, checks the magic and reads
 * version, minSdkVersion and algorithm at fixed header offsets, then read() follows offsets stored
 * at 20, 24, 28 and 60 to the old and new package verify info, the extra JSON and the binary diff
 * payload. Each section reader seeks to an absolute offset and aligns to 4, so they only share the
 * reader's position. The caller must close the parser to release the file.
 */
package patch;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import patch.diff.error.DefaultPatchException;
import patch.diff.error.MagicVerifyFailedException;
import patch.diff.error.MinSdkVersionVerifyFailedException;
import patch.diff.info.PackageVerifyInfo;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public class DiffFileParser implements Closeable {

    public final DataReader reader;

    public final File file;

    public final int version;

    public final int minSdkVersion;

    public final int algorithm;

    public DiffFile.BinaryDiffData binaryDiffData;

    /**
     * parse diff file header
     *
     * @throws MinSdkVersionVerifyFailedException if sdk version is mismatch.
     * @throws MagicVerifyFailedException         if it is not a diff file.
     */
    public DiffFileParser(File file) {
        this.file = file;
        this.reader = new DataReader(file);

        // read and verify the head magic
        try {
            // Reading one byte first detects an empty file, and seek(0) rewinds so the magic is
            // read from byte 0.
            reader.readByte();
            this.reader.seek(0L);
        } catch (Exception e) {
            // the reader rethrows IOException without declaring it
            if (e instanceof IOException) {
                throw new DefaultPatchException("Failed to parse magic, diff file is empty", (IOException) e);
            }
            throw e;
        }
        // Each byte is cast to char and compared with the magic, and the mismatch message shows
        // what was actually read.
        char[] buf = new char[DiffMagic.MAGIC.length];
        for (int i = 0; i < buf.length; ++i) {
            buf[i] = (char) this.reader.readByte();
        }
        int i = 0;
        for (byte b : DiffMagic.MAGIC) {
            if (buf[i++] != b) {
                throw new MagicVerifyFailedException("the magic does not match, the read is " + new String(buf));
            }
        }
        // readIntAt leaves the reader at 8, though readMinSdkVersion seeks there itself.
        this.version = this.reader.readIntAt(4);

        this.minSdkVersion = readMinSdkVersion();
        this.algorithm = this.reader.readIntAt(16);

    }

    /**
     * read the full data from diff file.
     *
     * @return a diff object.
     */
    public DiffFile read() {
        try {
            // Each header int is the start of a section; the section reader seeks there and aligns
            // up to a multiple of 4.
            PackageVerifyInfo oldPkgVerifyInfo = readPkgVerifyInfo(this.reader.readIntAt(20));
            PackageVerifyInfo newPkgVerifyInfo = readPkgVerifyInfo(this.reader.readIntAt(24));
            JSONObject extraInfo = readExtraInfo(this.reader.readIntAt(28));
            // Kept on the parser as well as in the returned DiffFile; its offset is read from
            // header position 60.
            this.binaryDiffData = readBinaryDiffData();
            DiffFile diffFile = new DiffFile();
            diffFile.version = this.version;
            diffFile.minSdkVersion = this.minSdkVersion;
            diffFile.algorithm = this.algorithm;
            diffFile.oldPkgVerifyInfo = oldPkgVerifyInfo;
            diffFile.newPkgVerifyInfo = newPkgVerifyInfo;
            diffFile.extraInfo = extraInfo;
            diffFile.binaryDiffData = this.binaryDiffData;
            diffFile.file = this.file;
            return diffFile;
        } catch (Throwable e) {
            // Any failure, including JSONException or an IOException from the reader, propagates
            // unchanged without being declared.
            throw sneakyThrow(e);
        }
    }

    private int readMinSdkVersion() {
        this.reader.seek(8);
        int minSdkVersion = this.reader.readInt();
        // the sdk version of this parser is 1
        if (minSdkVersion > 1) {
            throw new MinSdkVersionVerifyFailedException("the supported minSdkVersion is " + minSdkVersion
                    + ", but sdk version is " + 1);
        }
        return minSdkVersion;
    }

    /**
     * The section, after alignment, holds an int algorithm, an int length, a long value and then
     * that many UTF-8 bytes; readBytes rejects a length past the end of the file.
     */
    public final PackageVerifyInfo readPkgVerifyInfo(int old) throws IOException {
        this.reader.seek(old);
        // For example an offset of 21 moves to 24 before the first int is read.
        this.reader.alignTo(4);
        int algorithm = this.reader.readInt();
        int value0Size = this.reader.readInt();
        long value1 = this.reader.readLong();
        byte[] buffer = this.reader.readBytes(value0Size);
        String value0 = new String(buffer, StandardCharsets.UTF_8);
        return new PackageVerifyInfo(value0Size, value1, algorithm, value0);
    }

    /**
     * read the extra info json from diff file.
     *
     * @return the extra info object.
     */
    private JSONObject readExtraInfo(long extraInfoOffset) throws IOException, JSONException {
        this.reader.seek(extraInfoOffset);
        this.reader.alignTo(4);
        int size = this.reader.readInt();
        byte[] buffer = this.reader.readBytes(size);
        String json = new String(buffer, StandardCharsets.UTF_8);

        // Throws JSONException when the bytes do not form a JSON object.
        return new JSONObject(json);
    }

    private DiffFile.BinaryDiffData readBinaryDiffData() throws IOException {
        // For example, an offset of 100 reads the length from 100 to 107 and records 108 as the
        // payload start.
        int offset = this.reader.readIntAt(60);
        this.reader.seek(offset);
        this.reader.alignTo(4);
        long len = this.reader.readLong();
        return new DiffFile.BinaryDiffData(len, (int) this.reader.position());
    }

    @Override
    public void close() {
        this.reader.close();
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
