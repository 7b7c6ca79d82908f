// Stand-in for ARouter's @Route (the real router finds routes through generated tables; this one scans the class path).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class reachable through ARouter.getInstance().build(path). Kept at run time for the scan. */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String path();
}
