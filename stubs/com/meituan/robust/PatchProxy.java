// Stand-in for Robust's PatchProxy (hot-patch dispatch). No patch is ever loaded here, so it answers
// "no patch" (null) and every guarded method runs its own body.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    /** Returns null: there is no patch for the method identified by {@code methodId}. */
    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, String methodId) {
        return null;
    }
}
