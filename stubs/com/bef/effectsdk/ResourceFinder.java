// Replaces the effect SDK's resource finder: what the effect engine asks for its model files
// through; the app's finders hand out a native handle and release it.
package com.bef.effectsdk;

public interface ResourceFinder {
    long createNativeResourceFinder(long handle);

    void release(long handle);
}
