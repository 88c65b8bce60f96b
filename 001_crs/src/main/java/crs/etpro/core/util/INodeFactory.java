package crs.etpro.core.util;

/** Generic interface to create controller Nodes.
 *
 */
public interface INodeFactory<N, T> {

    /**
     * Create a controller node
     * @param <N> The desired return type
     */
    public N create(T object, Object... params);
}
