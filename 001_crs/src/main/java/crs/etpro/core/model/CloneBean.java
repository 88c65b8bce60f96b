package crs.etpro.core.model;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Questa classe serve per poter fornire informazioni sulla clonazione di un
 * dispositivo
 */
public class CloneBean implements Iterable<CloneBean.CloneBeanItem> {

    private List<CloneBeanItem> devices;
    private MaintenanceGlobalUtils.FilterTypes filterType;
    private final List<Integer> addressOfClonedDevices;

    /**
     * Both lists are copied, so later changes to the caller's lists do not affect this bean.
     */
    public CloneBean(List<? extends CloneBeanItem> allDevicesToClone,
            List<Integer> addressOfClonedDevices,
            MaintenanceGlobalUtils.FilterTypes filterType) {
        devices = new LinkedList<CloneBeanItem>(allDevicesToClone);
        this.filterType = filterType;        
        this.addressOfClonedDevices = new LinkedList<>(addressOfClonedDevices);
    }

    public List<CloneBeanItem> getAllDevices() {
        //Restituisce la copia della lista di tutti i devices
        return new LinkedList<CloneBeanItem>(devices);
    }
    
    
    
    public List<Integer> getAddressOfClonedDevices() {
        //Restituisce la copia della lista di indirizzi fisici dei devices già clonati
        return new LinkedList<Integer>(addressOfClonedDevices);
    }
    
    /**
     * Restituisce la lista di devices da clonare
     * @return lista di devices da clonare
     */
    public List<CloneBeanItem> getDevicesToClone() {
        // Devices whose address is already in the cloned list are left out. If every device has
        // been cloned, the result is empty even though isEmpty is false.
        List<CloneBeanItem> devicesToClone = new LinkedList<CloneBeanItem>();
        for (CloneBeanItem cloneBeanItem : devices) {
            if (!addressOfClonedDevices.contains(cloneBeanItem.getAddress())) {                
                //Se il device non è fra i devices già clonati, lo aggiungo
                devicesToClone.add(cloneBeanItem);
            }
        }
        return devicesToClone;
    }

    public MaintenanceGlobalUtils.FilterTypes getFilterType() {
        return filterType;
    }

    public boolean isEmpty() {
        // Counts all devices, including those already cloned, so the iterator may yield nothing
        // while this returns false.
        return getAllDevices().isEmpty();
    }

    @Override
    public Iterator<CloneBeanItem> iterator() {
        // Iterates a fresh snapshot of only the devices still to clone, so removing through the
        // iterator does not change this bean.
        return getDevicesToClone().iterator();
    }

    public interface CloneBeanItem {

        DeviceBean getDeviceBean();

        int getIdConfigurator();

        int getAddress();

        Integer getTopologicId();

        CatalogItem getCatalogItem();

        String getDescription();
    }
}
