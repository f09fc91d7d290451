/*
 * A single process-wide resolver that normalizes a path, or joins a parent and a child. It wraps
 * the input in a PathToken, walks that token with a PathWalker over its segment list, and returns
 * the walked path.
 */
package app.path;

import java.util.LinkedList;
import java.util.List;

import app.token.PathSegment;
import app.token.PathToken;

public class PathResolver {

    public Listener listener;

    /**
     * This one list belongs to the singleton and is handed to every walker, so all callers share
     * its contents.
     */
    public List<app.token.PathSegment> segments;

    private PathResolver() {
        this.segments = new LinkedList();
    }

    public static class Holder {
        public static final PathResolver INSTANCE = new PathResolver();
    }

    public String normalize(String path) {
        String ret = path;
        if (path == null) {
            return path;
        }
        PathToken token = new PathToken(ret, 0);
        return new PathWalker(this.segments, 0, token).walk(token).path;
    }

    public String resolve(String parent, String child) {
        PathToken token;
        PathWalker walker;
        String ret = child;
        if (ret == null) {
            return ret;
        }
        String base = parent;
        // Shortcuts: an empty parent normalizes the child alone, and an empty or "/" child
        // normalizes the parent. An absolute child under the root, such as ("/", "/x"), normalizes
        // "/x" by itself.
        if (base == null || base.isEmpty()) {
            return normalize(child);
        }
        if (ret.isEmpty() || ret.equals("/")) {
            return normalize(base);
        }
        if (child.charAt(0) == '/' && parent.equals("/")) {
            return normalize(child);
        }
        token = new PathToken(parent, child, 0);
        walker = new PathWalker(this.segments, 0, token);
        return walker.walk(token).path;
    }
}
