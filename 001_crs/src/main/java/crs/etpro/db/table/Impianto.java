/*
 * Database record for a plant, keyed by id, that groups the plant's customers, centrali, devices,
 * routers, serial devices and the root lists of three trees: plant topology, devices and serial
 * devices. The constructor starts the id at zero and every list except customers as empty, so
 * those getters return a usable list on a new object. getCustomer treats the customers list as
 * holding one owner, and toString prints that owner's name. equals and hashCode use only the id,
 * and clone is shallow.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ImpiantoQuery;
import crs.etpro.db.tableUtil.ImpiantoUtil;
import crs.etpro.db.topologic.Topologic;

import java.util.ArrayList;
import java.util.List;

@TableKey(name = "id")
public final class Impianto extends ImpiantoQuery implements IGenericRecord, Cloneable {

    /**
     * Not created by the constructor, so it stays null until assigned from outside the shown
     * methods; getCustomer and toString both handle that case.
     */
    private List<Cliente> customers;

    private List<Setup> centrali;

    private List<DeviceDescription> devices;

    private List<DeviceDescription> routers;

    private List<Topologic> plantRoots;

    private List<DeviceInterface> devicesRoots;

    private List<SerialDevice> serialDevices;

    private List<SerialDevice> serialDevicesRoots;

    /**
     * Costruttore di default che inizializza i campi che hanno valori
     * di default
     */
    public Impianto() {
        // The lists are created here rather than left null, so code can add to them directly after
        // construction.
        this.id = 0;
        plantRoots = new ArrayList<Topologic>();
        devicesRoots = new ArrayList<DeviceInterface>();
        serialDevicesRoots = new ArrayList<SerialDevice>();
        devices = new ArrayList<DeviceDescription>();
        routers = new ArrayList<DeviceDescription>();
        serialDevices = new ArrayList<SerialDevice>();
        centrali = new ArrayList<Setup>();
    }

    /**
     * @inheritDoc
     */
    @Override
    public String getIndirizzo() {
        return indirizzo;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void setIndirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    @Override
    public String getTelefono() {
        return telefono;
    }

    @Override
    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setCentrali(List<Setup> centrali) {
        this.centrali = centrali;
    }

    public List<Setup> getCentrali() {
        return centrali;
    }

    /**
     * Builds the module list through ImpiantoUtil on each call instead of reading a stored field.
     */
    public Impianto_idmoduli[] getIdModuli() {
        return ImpiantoUtil.getIdModuli(this);
    }

    public List<DeviceDescription> getDevices() {
        return devices;
    }

    public List<DeviceInterface> getDevicesRoots() {
        return devicesRoots;
    }

    public void setDevicesRoots(List<DeviceInterface> devicesRoots) {
        this.devicesRoots = devicesRoots;
    }

    public List<SerialDevice> getSerialDevicesRoots() {
        return serialDevicesRoots;
    }

    public List<DeviceDescription> getRouters() {
        return routers;
    }

    /**
     * Ritorna il cliente proprietario dell'impianto, controllando che sia uno
     * solo
     *
     * @return null se nessun cliente trovato, altrimenti l'oggetto
     */
    public Cliente getCustomer() {
        // Null and empty both give null; with assertions off, extra customers are ignored and the
        // first is returned.
        if (customers == null || customers.size() == 0)
            return null;
        assert (customers.size() == 1);
        return customers.get(0);
    }

    /**
     * Ritorna la lista dei topologic radice.
     */
    public List<Topologic> getPlantRoots() {
        return plantRoots;
    }

    /**
     * Property names given as strings; three of them match the names of the root-list fields.
     */
    public static final String PROP_CHILDREN = "childrenRoots";
    public static final String PROP_DEVICES = "devicesRoots";
    public static final String PROP_SERIAL_DEVICES = "serialDevicesRoots";
    public static final String PROP_PLANT_ROOT = "plantRoots";

    public List<SerialDevice> getSerialDevices() {
        return serialDevices;
    }

    /**
     * Ritorna il nome del cliente, se presente, altrimenti "NO CUSTOMER"
     *
     * @return sintesi impianto
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (customers != null && !customers.isEmpty()) {
            // The check matches getCustomer, so getCustomer never returns null here; a customer
            // with a null name appends the text null.
            sb.append(getCustomer().getName());
        } else {
            sb.append("NO CUSTOMER");
        }
        return sb.toString();

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Impianto)) {
            return false;
        }
        final Impianto other = ((Impianto) obj);
        // Only the id is compared, so two plants with the same id are equal whatever their lists
        // hold.
        return id.equals(other.id);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // For id 3 the hash is 43 * 7 + 3 = 304.
        hash = 43 * hash + this.id;
        return hash;
    }

    @Override
    public Impianto clone() {
        try {
            // The clone shares every list with the original, so adding a device to one also
            // changes the other.
            return (Impianto) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

}
