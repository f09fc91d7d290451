package app.token;

import app.path.PathWalker;

/**
 * One rule of the path resolver. It gets the token and the walker of the rules after it, and
 * returns the result of walker.walk(token) (with the token it may have changed) or its own. A
 * rule that rejects a path throws app.file.error.InvalidPathException.
 */
public interface PathSegment {
    PathToken walk(PathWalker next, PathToken token);
}
