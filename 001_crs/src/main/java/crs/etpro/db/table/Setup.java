/*
 * Setup is the stored configuration record of a central unit. Its fields come from SetupQuery, and
 * @TableKey keys it by idCentraleByMe. The constructor gives every field a starting value and tags
 * the device interface type as "Setup". update() is the merge step: it lets the superclass apply
 * its part first, then copies each configuration field from the incoming Setup into this one.
 * clone() returns a copy typed as Setup, produced by the superclass clone.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.SetupQuery;

/**
 * The same key name idCentraleByMe also annotates StatoSistema and VideocitofonoSetup.
 */
@TableKey(name = "idCentraleByMe")
public class Setup
        extends  SetupQuery
        implements IGenericRecord, Cloneable {

    /**
     * This holds the same text the constructor passes to setDeviceInterfaceType; Setup3M replaces
     * it with its own type string.
     */
    public final static String SETUP_DEVICE_INTERFACE_TYPE = "Setup";
    public final static String AUDIO_CONFIGURATOR_DEVICE_INTERFACE_TYPE = "AudioConfigurator";
    /**
     * These are device type and version codes for the central unit; the constructor does not apply
     * them and leaves deviceType and version at 0.
     */
    public final static int CENTRALE_BYME_DEVICE_TYPE = 0xa0;
    public final static int CENTRALE_BYME_VERSION = 0x00;
    public final static int DEFAULT_MAX_GROUP_ID = 0x00;
    /**
     * These are the catalog item id and default catalog codes for setup records; Setup3M declares
     * its own set alongside these.
     */
    public final static int SETUP_CATALOG_ITEM = 0x80;
    public final static String  DEFAULT_SETUP_CATALOG_CODE  = "01960";
    public final static String  DEFAULT_SETUP_AUDIO_CATALOG_CODE  = "Audio";

    /**
     * Builds a blank record: identity fields are zero, idCatalogItem is
     * CatalogItem.UNDEFINED_CATALOG_ITEM_ID until a catalog item is chosen, and only lingua and
     * some of the clock fields start away from zero.
     */
    public Setup() {
        // This is set first because subclass constructors such as Setup3M run after this one and
        // overwrite it with their own type.
        super.setDeviceInterfaceType("Setup");
        this.id = 0;
        this.idImpianto = 0;
        this.idTopologic = 0;
        this.idCatalogItem = CatalogItem.UNDEFINED_CATALOG_ITEM_ID;
        this.deviceType = 0;
        this.version = 0;
        this.chiavePrimaria = 0x00;
        this.contrasto = 0;
        this.luminosita = 0;
        this.lingua = 1;
        this.applicazionePreferita = 0;
        this.antitamperCentrale = 0;
        this.groupAddressOffset = 0;
        this.physicalAddress = 0;
        this.MAXgroupID = 0;
        this.Scene1 = 0;
        this.Scene2 = 0;
        this.Scene3 = 0;
        this.Scene4 = 0;
        this.retroluminosita = 0;
        this.antitamperEsternoCentrale = 0;
        this.groupAddressVideocitofono = 0;
        this.screensaver = 0;
        this.interfacePhysicalAddress = 0;
        this.zonaMonitor = 0;
        this.displayColor = 0x00;
        this.powerControlGroupIndex = 0x00;
        this.diagnosticaRemota = 0x00;
        this.vimarStatoSaiAddress = 0x00;
        this.vimarDeviceStatusAddress = 0x00;
        this.vimarDemandAddress = 0x00;
        this.vimarInsDisinsAddress = 0x00;
        this.vimarAllarmePanicoAddress = 0x00;
        this.vimarAllarmeIntrusioneAdress = 0x00;
        this.vimarAllarmeTamperAddress = 0x00;
        this.vimarAllarmeDeviceFaultAddress = 0x00;
        this.vimarAllarmeTecnicoAddress = 0x00;
        this.vimarListaEventiCountAddress = 0x00;
        this.vimarListaEventiReportAddress = 0x00;
        this.vimarAttivazioneDisattivazioneAddress = 0x00;
        this.vimarCarichiEventCountAddress = 0x00;
        this.vimarCarichiEventReportAddress = 0x00;
        this.vimarVideocitofonoCommandAddress = 0x00;
        this.vimarSystemStatusLedAddress = 0x00;
        this.vimarSystemSoundAddress = 0x00;
        this.fmtVisTemperatura = 0x00;
        this.statoSondaTemperatura = 0x00;
        // Clock addresses 0x41 to 0x44 are consecutive, and update() copies them from the other
        // Setup.
        this.systemClockAddress = 0x41;
        this.timeAddress = 0x42;
        this.dateAddress = 0x43;
        this.systemClockTriggerAddress = 0x44;
        this.systemClockMaster = 0x01;
        this.systemClockSyncTime = 0x3c;
        this.systemClockSummerTimeMode = 0x00;
        this.systemClockSummerTime = 0x00;
    }

    /**
     * Returns the superclass clone cast to Setup; the checked CloneNotSupportedException is
     * rethrown wrapped in a RuntimeException, so callers of this covariant override need no try
     * block.
     */
    @Override
    public Setup clone() {
        try {
            return (Setup) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Merges another record into this one: the superclass applies its own part first, then every
     * configuration field is copied from newDev, overwriting current values even when the incoming
     * ones are zero.
     */
    @Override
    protected void update(DeviceInterface newDev) {
        super.update(newDev);
        // The cast throws ClassCastException when newDev is not a Setup or a subclass of it;
        // super.update has already run by then, so its changes stay in place.
        Setup newSetup = (Setup)newDev;

        // id, idImpianto, idTopologic, idCatalogItem, deviceType and version are not copied here;
        // any change to them on a merge comes from super.update alone.
        this.chiavePrimaria = newSetup.chiavePrimaria;
        this.contrasto = newSetup.contrasto;
        this.luminosita = newSetup.luminosita;
        this.lingua = newSetup.lingua;
        this.applicazionePreferita = newSetup.applicazionePreferita;
        this.antitamperCentrale = newSetup.antitamperCentrale;
        this.groupAddressOffset = newSetup.groupAddressOffset;
        this.physicalAddress = newSetup.physicalAddress;
        this.MAXgroupID = newSetup.MAXgroupID;
        this.Scene1 = newSetup.Scene1;
        this.Scene2 = newSetup.Scene2;
        this.Scene3 = newSetup.Scene3;
        this.Scene4 = newSetup.Scene4;
        this.retroluminosita = newSetup.retroluminosita;
        this.antitamperEsternoCentrale = newSetup.antitamperEsternoCentrale;
        this.groupAddressVideocitofono = newSetup.groupAddressVideocitofono;
        this.screensaver = newSetup.screensaver;
        this.interfacePhysicalAddress = newSetup.interfacePhysicalAddress;
        this.zonaMonitor = newSetup.zonaMonitor;
        this.displayColor = newSetup.displayColor;
        this.powerControlGroupIndex = newSetup.powerControlGroupIndex;
        this.diagnosticaRemota = newSetup.diagnosticaRemota;
        this.vimarStatoSaiAddress = newSetup.vimarStatoSaiAddress;
        this.vimarDeviceStatusAddress = newSetup.vimarDeviceStatusAddress;
        this.vimarDemandAddress = newSetup.vimarDemandAddress;
        this.vimarInsDisinsAddress = newSetup.vimarInsDisinsAddress;
        this.vimarAllarmePanicoAddress = newSetup.vimarAllarmePanicoAddress;
        this.vimarAllarmeIntrusioneAdress = newSetup.vimarAllarmeIntrusioneAdress;
        this.vimarAllarmeTamperAddress = newSetup.vimarAllarmeTamperAddress;
        this.vimarAllarmeDeviceFaultAddress = newSetup.vimarAllarmeDeviceFaultAddress;
        this.vimarAllarmeTecnicoAddress = newSetup.vimarAllarmeTecnicoAddress;
        this.vimarListaEventiCountAddress = newSetup.vimarListaEventiCountAddress;
        this.vimarListaEventiReportAddress = newSetup.vimarListaEventiReportAddress;
        this.vimarAttivazioneDisattivazioneAddress = newSetup.vimarAttivazioneDisattivazioneAddress;
        this.vimarCarichiEventCountAddress = newSetup.vimarCarichiEventCountAddress;
        this.vimarCarichiEventReportAddress = newSetup.vimarCarichiEventReportAddress;
        this.vimarVideocitofonoCommandAddress = newSetup.vimarVideocitofonoCommandAddress;
        this.vimarSystemStatusLedAddress = newSetup.vimarSystemStatusLedAddress;
        this.vimarSystemSoundAddress = newSetup.vimarSystemSoundAddress;
        // The temperature and clock fields are copied from newSetup as well.
        this.fmtVisTemperatura = newSetup.fmtVisTemperatura;
        this.statoSondaTemperatura = newSetup.statoSondaTemperatura;
        this.systemClockAddress = newSetup.systemClockAddress;
        this.timeAddress = newSetup.timeAddress;
        this.dateAddress = newSetup.dateAddress;
        this.systemClockTriggerAddress = newSetup.systemClockTriggerAddress;
        this.systemClockMaster = newSetup.systemClockMaster;
        this.systemClockSyncTime = newSetup.systemClockSyncTime;
        this.systemClockSummerTimeMode = newSetup.systemClockSummerTimeMode;
        // A field added to SetupQuery is left unchanged by a merge unless a copy line is added to
        // this list or super.update handles it.
        this.systemClockSummerTime = newSetup.systemClockSummerTime;
    }

}
