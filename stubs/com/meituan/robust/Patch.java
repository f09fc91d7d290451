// Stand-in for the hot-patch framework's loaded-patch descriptor (com.meituan.robust.Patch); callers only pass it along.
package com.meituan.robust;

public class Patch {
}
