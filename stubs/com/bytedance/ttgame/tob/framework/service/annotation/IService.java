// Stand-in for the partner SDK's service framework (not served by any registry): marks a service
// that ServiceManager hands out.
package com.bytedance.ttgame.tob.framework.service.annotation;

public interface IService {
}
