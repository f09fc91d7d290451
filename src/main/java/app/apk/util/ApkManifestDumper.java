/*
 * Converts an APK's binary AndroidManifest.xml into indented plain-text XML on disk.
 * dumpApkManifestToDir opens the APK as a zip and runs BinaryXmlParser over the manifest entry.
 * For each pull event it writes lines through writeLine, using formatPrefix for namespace prefixes
 * and formatAttributeValue to render typed attribute data with the scale and unit tables. Failures
 * are reported as a false return plus lines that appendLogLine adds to the caller's log builder.
 * Every method first defers to a hot-patch redirect when one is installed.
 */
package app.apk.util;

import android.text.TextUtils;

import app.apk.util.binxml.BinaryXmlParser;
import app.apk.util.binxml.XmlStreamSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import common.text.StringHelper;

public class ApkManifestDumper {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Radix scales of complex (dimension / fraction) values.
    public static final float[] FLOAT_SCALES = new float[]{
            0.00390625F, 3.051758E-005F, 1.192093E-007F, 4.656613E-010F};
    // Dimension unit suffixes.
    public static final String[] UNIT_NAMES = new String[]{
            "px", "dip", "sp", "pt", "in", "mm", "", ""};
    // Fraction unit suffixes.
    public static final String[] PERCENT_UNIT_NAMES = new String[]{
            "%", "%p", "", "", "", "", "", ""};

    /**
     * Adds one prefixed, semicolon-terminated line to the log; an empty line or a null builder is
     * ignored, so callers may pass a null log.
     */
    public static void appendLogLine(StringBuilder stringBuilder, String line)
    {
        if (PatchProxy.proxy(new Object[]{stringBuilder, line}, null, changeQuickRedirect, true, 118196).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (stringBuilder == null) {
            return;
        }
        StringHelper.appendAll(stringBuilder, "AndroidManifestDumper: ", line, ";\n");
    }

    /**
     * Returns true only when the whole manifest was parsed and the output file closed without
     * error; the file is replaceName inside tmpDir, or AndroidManifest.xml when replaceName is
     * empty.
     */
    public static boolean dumpApkManifestToDir(String apkFilePath, String tmpDir, String replaceName, StringBuilder builderLog)
    {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{apkFilePath, tmpDir, replaceName, builderLog}, null,
                changeQuickRedirect, true, 118193);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        ZipFile apkZipFile = null;
        BufferedWriter targetFileWriter = null;

        File apkFile = new File(apkFilePath);
        File tmpDirFile = new File(tmpDir);
        File targetFile = null;
        if (TextUtils.isEmpty(replaceName)) {
            targetFile = new File(tmpDirFile, "AndroidManifest.xml");
        } else {
            targetFile= new File(tmpDirFile, replaceName);
        }

        // These checks run before the zip is opened: the APK must be a regular file, and tmpDir
        // must be a directory or be creatable as one.
        if (!apkFile.isFile()) {
            appendLogLine(builderLog, "dumpApkManifestToDir: !apkFile.isFile()");
            return false;
        }

        if (!tmpDirFile.exists()) {
            boolean mkTmpDirResult = tmpDirFile.mkdirs();
            if (!mkTmpDirResult) {
                appendLogLine(builderLog, "targetDir not exist & mkdirs failed.");
                return false;
            }
        } else if (tmpDirFile.isFile()) {
            appendLogLine(builderLog, "targetDir is a File but not directory.");
            return false;
        }

        try {
            //create zipfile from apkFilePath
            apkZipFile = new ZipFile(apkFile);
            InputStream manifestInputStream = apkZipFile.getInputStream(apkZipFile.getEntry("AndroidManifest.xml"));

            if (manifestInputStream == null)
            {
                appendLogLine(builderLog, "manifestInputStream == null");
                return false;
            }

            // An existing target file is kept and then truncated by the FileWriter below, which
            // opens it with append false; a directory in its place aborts the dump.
            if (!targetFile.exists()) {
                boolean fCreateResult = targetFile.createNewFile();
                if (!fCreateResult) {
                    appendLogLine(builderLog, "create target File failed.");
                    return false;
                }
            } else if (targetFile.isDirectory()) {
                appendLogLine(builderLog, "targetFile is a Directory but not file");
                return false;
            }

            FileWriter fWriter = new FileWriter(targetFile, false);

            targetFileWriter = new BufferedWriter(fWriter);
            // create the BinaryXmlParser
            BinaryXmlParser parser = new BinaryXmlParser();
            // Clears the parser's state and binds it to the manifest stream, unless a hot patch of
            // the parser's input setup handles the call.
            if (!PatchProxy.proxy(new Object[]{manifestInputStream}, parser,
                    BinaryXmlParser.changeQuickRedirect, false, 118445).isSupported) {
                parser.reset();
                parser.reader = new XmlStreamSource(manifestInputStream, false);
            }

            // Read xml --> BinaryXmlParser
            StringBuilder indent = new StringBuilder(10);
            while (true)
            {
                // Event codes follow XmlPullParser: 0 is start document, 1 end document, 2 start
                // tag, 3 end tag and 4 text; any other code writes nothing.
                int eventType = parser.next();
                if (eventType == 1) { // == END_DOCUMENT
                    // Done.
                    break;
                }
                if (eventType == 0) {
                    writeLine(targetFileWriter, "<?xml version=\"1.0\" encoding=\"utf-8\"?>");
                } else {
                    if (eventType == 3) { // == END_TAG
                        indent.setLength(indent.length() - 1);
                        writeLine(targetFileWriter, "%s</%s%s>", indent,
                                formatPrefix(parser.getPrefix()),
                                parser.getName());
                        continue;
                    }

                    if (eventType == 2) { // == START_TAG
                        writeLine(targetFileWriter, "%s<%s%s", indent,
                                formatPrefix(parser.getPrefix()),
                                parser.getName());
                        indent.append("\t");

                        // Write namespaces and attributes
                        final int namespaceCountBefore = parser.getNamespaceCount(parser.getDepth() - 1);
                        final int namespaceCount = parser.getNamespaceCount(parser.getDepth());
                        for (int i = namespaceCountBefore; i != namespaceCount; ++i) {
                            writeLine(targetFileWriter, "%sxmlns:%s=\"%s\"", indent,
                                    parser.getNamespacePrefix(i),
                                    parser.getNamespaceUri(i));
                        }

                        for (int i = 0; i != parser.getAttributeCount(); ++i) {
                            writeLine(targetFileWriter, "%s%s%s=\"%s\"", indent,
                                    formatPrefix(parser.getAttributePrefix(i)),
                                    parser.getAttributeName(i),
                                    formatAttributeValue(parser, i));
                        }

                        // The closing bracket goes on its own line at the attribute indent, so
                        // each element prints as a tag line, then attribute lines, then '>'.
                        writeLine(targetFileWriter, "%s>", indent);
                    } else if (eventType == 4) { // == TEXT
                        writeLine(targetFileWriter, "%s%s",
                                indent, parser.getText());
                    }
                }
            }

            // Closing flushes the BufferedWriter; if that fails the output may be incomplete, so
            // the method reports false.
            try {
                targetFileWriter.close();
            } catch (Throwable e2) {
                appendLogLine(builderLog, "close target file failed!");
                try {
                    targetFileWriter.close();
                } catch (Throwable ignored) {}
                return false;
            }
            return true;
        } catch (Throwable e) {
            try {
                e.printStackTrace();
                appendLogLine(builderLog, e.toString());
            } finally {
                if (targetFileWriter != null) {
                    try {
                        targetFileWriter.close();
                    } catch (Throwable ignored) {}
                }
            }
            return false;
        } finally {
            if (apkZipFile != null) {
                try {
                    apkZipFile.close();
                } catch (Throwable ignored) {}
            }
        }

    }

    /**
     * Picks a rendering by the attribute's value type. The type and raw data are read from the
     * parser's attribute array at offsets 3 and 4 of the attribute's record, unless a hot patch
     * supplies them.
     */
    public static String formatAttributeValue(BinaryXmlParser parser, int index) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{parser, new Integer(index)}, null,
                changeQuickRedirect, true, 118194);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // value type and data are read from the parser's attribute table
        PatchProxyResult typeResult = PatchProxy.proxy(new Object[]{new Integer(index)}, parser,
                BinaryXmlParser.changeQuickRedirect, false, 118433);
        int type;
        if (typeResult.isSupported) {
            type = (Integer) typeResult.result;
        } else {
            int offset = parser.getAttributeOffset(index);
            type = parser.attributes[offset + 3];
        }
        PatchProxyResult dataResult = PatchProxy.proxy(new Object[]{new Integer(index)}, parser,
                BinaryXmlParser.changeQuickRedirect, false, 118440);
        int data;
        if (dataResult.isSupported) {
            data = (Integer) dataResult.result;
        } else {
            int offset = parser.getAttributeOffset(index);
            data = parser.attributes[offset + 4];
        }
        if (type == 3) { // == String
            return parser.getAttributeValue(index);
        }
        if (type == 2) { // == ATTRIBUTE
            // Resource IDs print as eight hex digits, prefixed with android: when the top byte is
            // 1; for example, a reference 0x01010003 gives @android:01010003.
            return String.format("?%s%08X", (data >>> 24 == 1) ? "android:" : "", data);
        }
        if (type == 1) { // == REFERENCE
            return String.format("@%s%08X", (data >>> 24 == 1) ? "android:" : "", data);
        }
        if (type == 4) { // == FLOAT
            return String.valueOf(Float.intBitsToFloat(data));
        }
        if (type == 17) { // == INT_HEX
            return String.format("0x%08X", data);
        }
        if (type == 18) { // == BOOLEAN
            return data == 0 ? "false" : "true";
        }
        if (type == 5) { // == DIMENSION
            // Worked example: data 0x00000A01 keeps 0x00000A00 = 2560; bits 4–5 are 0, so the
            // scale 0.00390625 gives 10.0; the low nibble 1 selects dip, giving "10.0dip".
            return Float.toString((float) (data & 0xFFFFFF00)
                    * ApkManifestDumper.FLOAT_SCALES[data >> 4 & 3])
                    + (ApkManifestDumper.UNIT_NAMES[data & 15]);
        }
        if (type == 6) { // == FRACTION
            return Float.toString((float) (data & 0xFFFFFF00)
                    * ApkManifestDumper.FLOAT_SCALES[data >> 4 & 3])
                    + (ApkManifestDumper.PERCENT_UNIT_NAMES[data & 15]);
        }
        // Types 28–31 are tested before the general 16–31 integer range so they print as
        // eight-digit hex rather than decimal; types 17 and 18 are already handled above.
        if (type >= 28 && type <= 31) { // == COLOR
            return String.format("#%08X", data);
        }
        if (type >= 16 && type <= 31) { // == INT
            return String.valueOf(data);
        }
        // Any other type prints its raw data and type code; for example, type 7 with data 5 gives
        // <0x5, type 0x07>.
        return String.format("<0x%X, type 0x%02X>", data, type);
    }

    /**
     * Turns a namespace prefix into the form written before a name: android becomes android:, and
     * a null or empty prefix becomes nothing.
     */
    public static String formatPrefix(String prefix) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{prefix}, null, changeQuickRedirect, true, 118192);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (prefix == null || prefix.length() == 0) {
            return "";
        }
        return StringHelper.concat(prefix, ":");
    }

    /**
     * Formats one output line and ends it with a newline; an IOException propagates to the catch
     * in dumpApkManifestToDir.
     */
    public static void writeLine(BufferedWriter bWriter, String format, Object... args) throws IOException {
        if (PatchProxy.proxy(new Object[]{bWriter, format, args}, null, changeQuickRedirect, true, 118195).isSupported) {
            return;
        }
        bWriter.write(String.format(format, args));
        bWriter.write('\n');
    }

}
