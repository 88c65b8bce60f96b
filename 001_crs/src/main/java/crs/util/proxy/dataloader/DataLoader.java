package crs.util.proxy.dataloader;

/**
 * interface to load a instance. It meant to be used with dynamic loading proxy
 */
public interface DataLoader<T> {

    /**
     * Called again on every proxied method call, so each call sees freshly loaded data.
     */
    public T load();

}
