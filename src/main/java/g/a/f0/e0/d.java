/*
 * Builds a multipart/form-data body: e adds a named part, and c writes each part as a boundary
 * line, a Content-Disposition header with its name and any file name, its Content-Type, a
 * Content-Length when known, a blank line, its bytes and CRLF, then the closing boundary.
 */
package g.a.f0.e0;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data body; e adds one named part.
 */
public class d implements h {
    private final String boundary;
    private final List<String> names = new ArrayList<>();
    private final List<h> parts = new ArrayList<>();

    public d() {
        // The default boundary is a random UUID string, so each body made this way gets its own.
        this(UUID.randomUUID().toString());
    }

    public d(String boundary) {
        this.boundary = boundary;
    }

    public void e(String name, h part) {
        // Both checks come before either list grows, so names and parts stay the same size and
        // index i of each belongs to one part.
        if (name == null || part == null) {
            throw new NullPointerException("name or part");
        }
        names.add(name);
        parts.add(part);
    }

    public int partCount() {
        return parts.size();
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public long length() {
        // The length is found by writing the whole body to memory; a write failure gives -1.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            c(out);
        } catch (IOException e) {
            return -1;
        }
        return out.size();
    }

    @Override
    public void c(OutputStream out) throws IOException {
        for (int i = 0; i < parts.size(); i++) {
            h part = parts.get(i);
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(names.get(i)).append('"');
            if (part.fileName() != null) {
                head.append("; filename=\"").append(part.fileName()).append('"');
            }
            head.append("\r\nContent-Type: ").append(part.mimeType()).append("\r\n");
            long length = part.length();
            // -1 means the part's length is unknown.
            if (length != -1) {
                head.append("Content-Length: ").append(length).append("\r\n");
            }
            head.append("\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            part.c(out);
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }
}
