/*
 * Orders serial devices by catalog item id and then by their own id, both ascending. A null device
 * sorts before any non-null one, and two references to the same object compare equal.
 */
package crs.etpro.functional.model;

import crs.etpro.db.device.SerialDevice;

import java.util.Comparator;

/**
 * Comparator che ordina i dispositivi seriali per catalogo e poi per id
 */
public class SerialDeviceTreeComparator implements Comparator<SerialDevice>{
        @Override
        public int compare(SerialDevice o1, SerialDevice o2) {
            if (o1 == o2) {
                return 0;
            }
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }

            if (o1.getIdCatalogItem().intValue() != o2.getIdCatalogItem().intValue()) {
                return o1.getIdCatalogItem().intValue() - o2.getIdCatalogItem().intValue();
            }
            return o1.getId().intValue() - o2.getId().intValue();
        }
}
