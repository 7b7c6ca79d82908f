// Stand-in for the partner SDK's service framework (not served by any registry): marks a service
// the game may call.
package com.bytedance.ttgame.tob.common.host.base.api.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Public {
}
