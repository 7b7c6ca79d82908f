// Stand-in for the partner SDK's host-delegate service interface (not served by any registry).
package com.bytedance.ttgame.tob.common.host.delegate.api;

import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate;
import com.bytedance.ttgame.tob.framework.service.annotation.IService;

public interface HostService extends IService {
    AppLogDelegate getAppLogDelegate();
}
