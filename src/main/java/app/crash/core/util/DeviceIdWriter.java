package app.crash.core.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/** The crash SDK's small files: records of one value a line, JSON configs and the device id. */
public final class DeviceIdWriter {

    private DeviceIdWriter() {
    }

    /** The lines of the file, one entry each; null when it can't be read. */
    public static JSONArray readJsonArray(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        JSONArray entries = new JSONArray();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                entries.put(line);
            }
        } catch (IOException e) {
            return null;
        }
        return entries;
    }

    public static String readFile(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
        }
        return text.toString();
    }

    public static void writeString(File file, String text, boolean append) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(text);
        }
    }

    /** A null config writes an empty object. */
    public static void writeJson(File file, JSONObject json, boolean append) throws IOException {
        writeString(file, json != null ? json.toString() : "{}", append);
    }

    /** Keeps the device id the app got in the SDK's folder (npthanos/did). */
    public static void write(Context context, String deviceId, boolean append) throws IOException {
        writeString(new File(PathUtil.getRootDir(context), "npthanos/did"), deviceId, append);
    }
}
