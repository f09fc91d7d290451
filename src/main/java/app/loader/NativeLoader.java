/*
 * Declares one operation: loading a library identified by a name string.
 */
package app.loader;

/**
 * Native Loader
 */
public interface NativeLoader {

    void loadLibrary(String name);

}
