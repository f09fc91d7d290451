// Replaces the code-weaving hook class of the enter-transition workaround
// (com.bytedance.sysoptimizer.EnterTransitionLancet): only the patch redirect that woven code reads.
package com.bytedance.sysoptimizer;

import com.meituan.robust.ChangeQuickRedirect;

public class EnterTransitionLancet {
    public static ChangeQuickRedirect changeQuickRedirect;
}
