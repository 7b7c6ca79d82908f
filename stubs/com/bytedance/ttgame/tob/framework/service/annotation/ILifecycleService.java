// Stand-in for the partner SDK's service framework (not served by any registry): a service that
// lives as long as the SDK.
package com.bytedance.ttgame.tob.framework.service.annotation;

public interface ILifecycleService extends IService {
}
