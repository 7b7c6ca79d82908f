// Stand-in for the partner SDK's service registry (not served by any registry). Each service
// interface maps to one instance, made on first request: the implementation this project holds
// where it holds one, else a plain stand-in from StandInServices; registerService replaces it.
package com.bytedance.ttgame.tob.framework.service.common;

import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService;
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService;
import com.bytedance.ttgame.tob.common.host.base.api.core.IPluginService;
import com.bytedance.ttgame.tob.common.host.base.impl.applog.AppLogService;
import com.bytedance.ttgame.tob.common.host.base.impl.core.CommonCoreData;
import com.bytedance.ttgame.tob.common.host.delegate.api.HostService;
import com.bytedance.ttgame.tob.common.host.delegate.api.delegate.AppLogDelegate;
import com.bytedance.ttgame.tob.common.host.framework.network.IRetrofitService;
import com.bytedance.ttgame.tob.common.host.framework.network.RetrofitService;
import com.bytedance.ttgame.tob.common.host.main.plugin.PluginService;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeAuthInnerService;
import com.bytedance.ttgame.tob.optional.aweme.api.IAwemeService;
import com.bytedance.ttgame.tob.optional.aweme.api.IGameRoleService;
import com.bytedance.ttgame.tob.optional.aweme.impl.GameRoleService;
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService;
import com.bytedance.ttgame.tob.optional.screenrecord.api.IScreenRecordService;
import com.bytedance.ttgame.tob.optional.share.api.IShareService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import jaldalix.common.host.AppLogDelegateImpl;

public final class ServiceManager {
    private static final Map<Class<?>, Supplier<?>> FACTORIES = new HashMap<>();
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    static {
        AppLogDelegate appLogDelegate = new AppLogDelegateImpl();
        FACTORIES.put(HostService.class, () -> (HostService) () -> appLogDelegate);
        FACTORIES.put(IAppLogService.class, AppLogService::new);
        FACTORIES.put(ICoreDataService.class, () -> (ICoreDataService) () -> {
            CommonCoreData core = CommonCoreData.getInstance();
            return core != null && core.getConfig().debugMode;
        });
        FACTORIES.put(IPluginService.class, PluginService::new);
        FACTORIES.put(IRetrofitService.class, RetrofitService::new);
        FACTORIES.put(IGameRoleService.class, GameRoleService::new);
        FACTORIES.put(IAwemeAuthInnerService.class, StandInServices.AwemeAuthInner::new);
        FACTORIES.put(IAwemeService.class, StandInServices.Aweme::new);
        FACTORIES.put(IScreenRecordService.class, StandInServices.ScreenRecord::new);
        FACTORIES.put(IShareService.class, StandInServices.Share::new);
        FACTORIES.put(IDataLinkService.class, StandInServices.DataLink::new);
    }

    private ServiceManager() {
    }

    /** Null for a service nobody provides. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> serviceClass) {
        Object service = services.get(serviceClass);
        if (service == null) {
            Supplier<?> factory = FACTORIES.get(serviceClass);
            if (factory == null) {
                return null;
            }
            service = services.computeIfAbsent(serviceClass, key -> factory.get());
        }
        return (T) service;
    }

    public static <T> void registerService(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }
}
