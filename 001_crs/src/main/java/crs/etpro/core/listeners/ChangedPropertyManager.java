/*
 * Broadcasts a changed field to every registered property listener over a copy-on-write list, so
 * listeners may register or leave during a broadcast. Unlike the device manager, fireChanged is
 * not synchronized, and a failing listener does not stop the others from being called.
 */
package crs.etpro.core.listeners;

import crs.etpro.core.panels.IField;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChangedPropertyManager implements IChangedManager<IField> {

    private static final Logger LOG = Logger.getLogger("changed.property");
    private List<IChangedPropertyListener> listenerList;
    
    public ChangedPropertyManager() {
        listenerList = new CopyOnWriteArrayList<IChangedPropertyListener>();
    }
    
    @Override
    public void addListener(IChangedPropertyListener l) {
        listenerList.add(l);
    }

    @Override
    public void removeListener(IChangedPropertyListener l) {
        listenerList.remove(l);
    }
  
    @Override
    public void fireChanged(IField field) {
        for (IChangedPropertyListener listener :listenerList) {
            try {
                listener.changedProperty(field);
            } catch (Exception ex) {
                LOG.log(Level.INFO, "{0}",ex);
            }   
        }
    }

}
