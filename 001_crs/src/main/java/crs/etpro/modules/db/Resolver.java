/*
 * Turns a T into a K, or fails with ModelException.
 */
package crs.etpro.modules.db;

import crs.etpro.model.ModelException;

public interface Resolver<T, K> {
    K resolve(T value) throws ModelException;

}
