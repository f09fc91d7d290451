package app.path;

import java.util.ArrayList;
import java.util.List;

import app.token.PathSegment;
import app.token.PathToken;

/**
 * Walks a token through the resolver's segments from index on; after the last segment the path is
 * normalized: repeated '/' are merged, "." parts dropped, ".." removes the part before it (at the
 * root of an absolute path it is dropped, at the start of a relative path it is kept) and a
 * trailing '/' is cut unless the path is just "/".
 */
public final class PathWalker {
    private final List<PathSegment> segments;
    private final int index;
    private final PathToken token;

    public PathWalker(List<PathSegment> segments, int index, PathToken token) {
        this.segments = segments;
        this.index = index;
        this.token = token;
    }

    /** The token this walker was made for. */
    public PathToken token() {
        return token;
    }

    public PathToken walk(PathToken token) {
        if (index < segments.size()) {
            return segments.get(index).walk(new PathWalker(segments, index + 1, token), token);
        }
        token.path = normalize(token.path);
        return token;
    }

    static String normalize(String path) {
        if (path.isEmpty()) {
            return path;
        }
        boolean absolute = path.charAt(0) == '/';
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                int last = parts.size() - 1;
                if (last >= 0 && !parts.get(last).equals("..")) {
                    parts.remove(last);
                    continue;
                }
                if (absolute) {
                    continue;
                }
            }
            parts.add(part);
        }
        StringBuilder sb = new StringBuilder();
        if (absolute) {
            sb.append('/');
        }
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append('/');
            }
            sb.append(parts.get(i));
        }
        if (sb.length() == 0) {
            return ".";
        }
        return sb.toString();
    }
}
