// Stand-in for ARouter's Postcard: the route a build(path) call names, resolved by navigation().
package com.alibaba.android.arouter.facade;

import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    /** The provider registered for the path, created once; null when no class has that route. */
    public Object navigation() {
        return ARouter.getInstance().provider(path);
    }
}
