package app.token;

/**
 * A path on its way through the resolver's segments: the path itself (a parent and a child are
 * joined into one path with a '/') and the flags the resolver starts it with. Each segment may
 * rewrite path; the last step normalizes it.
 */
public class PathToken {
    public String path;
    public final int flags;

    public PathToken(String path, int flags) {
        this.path = path;
        this.flags = flags;
    }

    public PathToken(String parent, String child, int flags) {
        this(parent + "/" + child, flags);
    }
}
