/*
 * Declares two starters: reading keys of a given KeyTypes value from an Address, and reading pins
 * from an Address.
 */
package crs.etpro.applicationlibraries.knx;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.KeyTypes;
import crs.etpro.model.knx.beans.Address;

public interface IKeySynchronization {
    void startReadKeys(Address address, KeyTypes keyType) throws ApplicationLibrariesException;
    void startReadPins(Address address) throws ApplicationLibrariesException;
}
