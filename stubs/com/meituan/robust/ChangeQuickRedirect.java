// Stand-in for Robust's ChangeQuickRedirect (Robust is not served by any registry): the type of the
// per-class patch hook; no patch is ever installed, so the fields that hold it stay null.
package com.meituan.robust;

public interface ChangeQuickRedirect {
}
