// Stand-in for Robust's PatchProxyResult: what a patch returns in place of the guarded method.
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
