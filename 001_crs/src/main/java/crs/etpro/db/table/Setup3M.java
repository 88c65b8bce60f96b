/*
 * Setup3M is a Setup variant that keeps all the base defaults but swaps in its own interface type
 * string, device type, catalog item and version.
 */
package crs.etpro.db.table;

public class Setup3M
    extends  Setup
{
    public final static String SETUP_3M_DEVICE_INTERFACE_TYPE   = "Setup3M";
    public final static int SETUP_3M_DEVICE_TYPE                = 0xa5;
    public final static int SETUP_3M_VERSION                    = 0x00;
    public final static int SETUP_3M_CATALOG_ITEM               = 0xbe;

    public final static String  DEFAULT_SETUP_3M_CATALOG_CODE   = "21509";

    /**
     * super() runs first and sets the "Setup" type, so these setters must follow it, or the base
     * values would remain.
     */
    public Setup3M() {
        super();
        super.setDeviceInterfaceType(SETUP_3M_DEVICE_INTERFACE_TYPE);
        super.setDeviceType(SETUP_3M_DEVICE_TYPE);
        super.setIdCatalogItem(SETUP_3M_CATALOG_ITEM);
        super.setVersion(SETUP_3M_VERSION);
    }
}
