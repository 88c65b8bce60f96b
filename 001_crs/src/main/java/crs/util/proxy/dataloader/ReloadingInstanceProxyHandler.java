/*
 * Invocation handler that, on each proxied call, asks its loader for a fresh instance and forwards
 * the method and arguments to it. No loaded instance is kept between calls, so every call sees the
 * loader's current result.
 */
package crs.util.proxy.dataloader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Base proxy handler to lazy load and reload data
 */
public class ReloadingInstanceProxyHandler<T> implements InvocationHandler {

    private DataLoader<T> collectionLoader;

    ReloadingInstanceProxyHandler(DataLoader<T> collectionLoader) {
        this.collectionLoader = collectionLoader;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // A call named finalize returns null without running the loader.
        if (isMethodName(method, "finalize")) {
            return null;
        }
        T load = collectionLoader.load();
        return method.invoke(load, args);
    }

    private boolean isMethodName(Method method, String methodName) {
        return methodName.hashCode() == method.getName().hashCode()
                && methodName.equals(method.getName());
    }

}
