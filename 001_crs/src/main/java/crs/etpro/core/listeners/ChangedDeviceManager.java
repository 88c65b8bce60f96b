/*
 * Broadcasts a changed device bean to every registered property listener, in registration order.
 * The copy-on-write list lets listeners join or leave while a broadcast runs, because each pass
 * walks the list as it stood when the pass began.
 */
package crs.etpro.core.listeners;

import crs.etpro.model.knx.beans.DeviceBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChangedDeviceManager implements IChangedManager<DeviceBean>{

    private List<IChangedPropertyListener> listenerList;
    
    public ChangedDeviceManager() {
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
    public synchronized void fireChanged(DeviceBean device) {
        for (IChangedPropertyListener listener :listenerList) {
            listener.changedProperty(device);
        }
    }
    
}
