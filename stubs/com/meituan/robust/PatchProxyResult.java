// Stand-in for the hot-patch framework's call result (com.meituan.robust): whether a patch handled
// the call, and what it returned.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
