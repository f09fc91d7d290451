// Replaces the code-weaving hook class of the typeface-cache optimisation
// (com.bytedance.sysoptimizer.TypeFaceLancet): the patch redirect and the per-path typeface cache
// that woven Typeface.createFromFile calls read and fill.
package com.bytedance.sysoptimizer;

import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypeFaceLancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Map<String, Typeface> cache = Collections.synchronizedMap(new HashMap<String, Typeface>());
}
