package crs.etpro.topologic.wizards.createplant;

import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;

/**
 * Data collected by the pages of the create-plant wizard and shared between them.
 */
class CreatePlantBean {

    /** the kind of central the new plant starts with */
    enum CentralType {
        /** a bus central unit or configurator */
        CONFIGURATOR,
        /** an anti-intrusion central */
        SAI,
        /** an audio configurator */
        AUDIO_CONFIGURATOR
    }

    /** the client the plant belongs to */
    Cliente cliente;

    /** the plant being created */
    Impianto plant;

    /** the catalog item of the chosen central */
    CatalogItem centralCatalogItem;

    /** the kind of the chosen central */
    CentralType centralType;
}
