/*
 * Callback that receives one changed value of type T from a manager.
 */
package crs.etpro.core.listeners;

public interface IChangedPropertyListener<T> {
    
    void changedProperty(T value);

}
