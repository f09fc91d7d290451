// Replaces the switch of the typeface-cache optimisation (com.bytedance.sysoptimizer.TypeFaceOptimizer):
// whether woven Typeface.createFromFile calls go through TypeFaceLancet's cache.
package com.bytedance.sysoptimizer;

public class TypeFaceOptimizer {
    public static boolean getSwitch() {
        return true;
    }
}
