package app.file.error;

/** A path that a rule of the path resolver (app.path.PathResolver) rejects. */
public class InvalidPathException extends IllegalArgumentException {
    public InvalidPathException(String message) {
        super(message);
    }
}
