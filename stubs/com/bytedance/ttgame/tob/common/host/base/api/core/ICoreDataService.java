// Stand-in for the partner SDK's core-data service interface (not served by any registry).
package com.bytedance.ttgame.tob.common.host.base.api.core;

import com.bytedance.ttgame.tob.framework.service.annotation.IService;

public interface ICoreDataService extends IService {
    boolean isDebugMode();
}
