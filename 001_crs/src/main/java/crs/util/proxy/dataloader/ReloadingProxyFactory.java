package crs.util.proxy.dataloader;

import java.lang.reflect.Proxy;

/**
 * create proxies which still reload the data when it is invoked.
 * <p>
 * Notes: Only public methods are allowed to use with the proxy
 * </p>
 */
public class ReloadingProxyFactory {

    /**
     * Only interfaces can be proxied this way, so type must be an interface; every call reloads
     * through dataLoader.
     */
    public static <T> T dinamicReloading(Class<T> type, DataLoader<T> dataLoader) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(),
                new Class[]{type}, new ReloadingInstanceProxyHandler(dataLoader));
    }

}
