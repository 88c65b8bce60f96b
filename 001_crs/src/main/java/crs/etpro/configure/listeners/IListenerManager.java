/*
 * Adds or removes a listener item and reports failures as ModelException.
 */
package crs.etpro.configure.listeners;

import crs.etpro.model.ModelException;

public interface IListenerManager<T> {

    void remove(T listener) throws ModelException;

    void add(T listener) throws ModelException;
}
