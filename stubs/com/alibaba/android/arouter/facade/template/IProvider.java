// Stand-in for ARouter's IProvider: a service created once by the router and given the app context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
