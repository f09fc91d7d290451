/*
 * Wraps java.io.File so that each path passed to a constructor goes through the shared
 * PathResolver first, whether it comes as one string, as a parent and child, or as a file: URI.
 * The parent and listing overrides rebuild their results as NormalizedFile objects with the same
 * resolver, so the paths they return stay in one form. When building one throws
 * InvalidPathException, the message is logged through Logger2 and null takes its place rather than
 * the exception propagating.
 */
package app.file;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.net.URI;
import java.util.ArrayList;

import app.file.error.InvalidPathException;
import app.crash.files.Logger2;
import app.path.PathResolver;
import live.util2.LiveUtils;

public class NormalizedFile extends File {
    public static final PathResolver PATH_RESOLVER = PathResolver.Holder.INSTANCE;

    public NormalizedFile(String path) {
        super(PATH_RESOLVER.normalize(path));
    }

    public NormalizedFile(String parent, String child) {
        super(PATH_RESOLVER.resolve(parent, child));
    }

    public NormalizedFile(File parent, String child) {
        // A null child goes to File unchanged, which rejects it with NullPointerException. A null
        // parent normalizes the child alone. A parent whose path is empty is treated as the root,
        // so (new File(""), "a") resolves "a" against "/". Any other parent is resolved against
        // its own path.
        super(child != null ? parent != null ? parent.getPath().equals("") ? PATH_RESOLVER.resolve("/", child) : PATH_RESOLVER.resolve(parent.getPath(), child) : PATH_RESOLVER.normalize(child) : child);
    }

    public NormalizedFile(URI uri) {
        super(NormalizedFile.toFilePath(uri));
    }

    @Override
    public NormalizedFile getAbsoluteFile() {
        String absPath = getAbsolutePath();
        String nfp = absPath;
        try {
            return new NormalizedFile(nfp);
        } catch (InvalidPathException e) {
            Logger2.log(e.toString());
            return null;
        }
    }

    @Override
    public NormalizedFile getParentFile() {
        String parent = super.getParent();
        if (parent == null) {
            return null;
        }
        try {
            return new NormalizedFile(parent);
        } catch (InvalidPathException e) {
            Logger2.log(e.toString());
            return null;
        }
    }

    @Override
    public String getParent() {
        String parent = super.getParent();
        if (parent == null) {
            return null;
        }
        try {
            // Passing the raw parent through a NormalizedFile gives the same string that
            // getParentFile().getPath() returns.
            return new NormalizedFile(parent).getPath();
        } catch (InvalidPathException e) {
            InvalidPathException e2 = e;
            Logger2.log(e2.toString());
            return null;
        }
    }

    @Override
    public NormalizedFile[] listFiles() {
        String[] list = list();
        String[] names = list;
        if (list == null) {
            return null;
        }
        int n = names.length;
        // The array keeps one slot for each listed name, so a name whose path fails leaves a null
        // element rather than shortening the result.
        NormalizedFile[] files = new NormalizedFile[n];
        for (int i = 0; i < n; i++) {
            try {
                files[i] = new NormalizedFile(getPath(), names[i]);
            } catch (InvalidPathException e) {
                InvalidPathException e2 = e;
                Logger2.log(e2.toString());
            }
        }
        return files;
    }

    @Override
    public NormalizedFile[] listFiles(FilenameFilter filter) {
        String[] list = list();
        String[] names = list;
        if (list == null) {
            return null;
        }
        ArrayList v = new ArrayList();
        for (String str : names) {
            // The filter sees this directory and the raw name before any NormalizedFile is built.
            // A null filter accepts every name, and rejected names are never constructed.
            if (filter == null || filter.accept(this, str)) {
                try {
                    v.add(new NormalizedFile(getPath(), str));
                } catch (InvalidPathException e) {
                    Logger2.log(e.toString());
                }
            }
        }
        return (NormalizedFile[]) v.toArray(new NormalizedFile[v.size()]);
    }

    private static String toFilePath(URI uri) {
        URI uri2 = uri;
        // Each check throws IllegalArgumentException: the URI must be absolute and hierarchical,
        // use the file scheme in any letter case, have no authority, fragment or query, and have a
        // non-empty path.
        if (!uri2.isAbsolute()) {
            throw new IllegalArgumentException("URI is not absolute");
        } else if (uri2.isOpaque()) {
            throw new IllegalArgumentException("URI is not hierarchical");
        } else {
            String scheme = uri2.getScheme();
            String scheme2 = scheme;
            if (scheme == null || !scheme2.equalsIgnoreCase("file")) {
                throw new IllegalArgumentException("URI scheme is not \"file\"");
            } else if (uri2.getAuthority() != null) {
                throw new IllegalArgumentException("URI has an authority component");
            } else if (uri2.getFragment() != null) {
                throw new IllegalArgumentException("URI has a fragment component");
            } else if (uri2.getQuery() != null) {
                throw new IllegalArgumentException("URI has a query component");
            } else {
                String path = uri2.getPath();
                String name = path;
                if (path.equals("")) {
                    throw new IllegalArgumentException("URI path component is empty");
                }
                // Only a path that ends in a slash and is longer than one character is trimmed
                // here, so a bare "/" is kept.
                if (name.endsWith("/") && name.length() > 1) {
                    name = LiveUtils.substringTrimmed(name, 1, 0);
                }
                // After this swap the loop below still matches only '/', so runs are collapsed
                // only where the separator is '/'.
                if (separatorChar != '/') {
                    name = name.replace('/', separatorChar);
                }
                // collapse runs of repeated slashes into one
                int n = name.length();
                char[] v = name.toCharArray();
                char c = 0;
                int len = 0;
                // Compacts in place: len never passes i, so writes land only on slots already
                // read, and c holds the previous character. For "/a//b" (n = 5) the loop keeps
                // '/', 'a' and '/', skips the second '/', and keeps 'b', giving len = 4 and
                // "/a/b".
                for (int i = 0; i < n; i++) {
                    char c2 = v[i];
                    char c3 = c2;
                    if (c3 != '/' || c != '/') {
                        int len2 = len + 1;
                        v[len] = c3;
                        len = len2;
                    }
                    c = c3;
                }
                // If the last character read was a slash and the input had more than one
                // character, the compacted length drops that trailing slash.
                if (c == '/' && n > 1) {
                    len--;
                }
                if (len != n) {
                    name = new String(v, 0, len);
                }
                return PATH_RESOLVER.normalize(name);
            }
        }
    }

    @Override
    public NormalizedFile[] listFiles(FileFilter filter) {
        NormalizedFile nf;
        String[] list = list();
        String[] names = list;
        if (list == null) {
            return null;
        }
        ArrayList v = new ArrayList();
        int i = 0;
        int length = names.length;
        while (i < length) {
            String str = names[i];
            try {
                nf = new NormalizedFile(getPath(), str);
            } catch (InvalidPathException e) {
                Logger2.log(e.toString());
                nf = null;
            }
            // Unlike the FilenameFilter overload, this one builds the NormalizedFile before
            // filtering. The filter therefore receives null for a name that failed, and with a
            // null filter that null is added to the result.
            if (filter == null || filter.accept(nf)) {
                v.add(nf);
            }
            i++;
        }
        return (NormalizedFile[]) v.toArray(new NormalizedFile[v.size()]);
    }
}
