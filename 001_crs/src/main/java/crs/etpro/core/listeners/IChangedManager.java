/*
 * Registry of property listeners that broadcasts a changed value of type T to them.
 */
package crs.etpro.core.listeners;

public interface IChangedManager<T>  {

    public void addListener(IChangedPropertyListener l);

    public void removeListener(IChangedPropertyListener l);
    
    public void fireChanged(T value);
}
