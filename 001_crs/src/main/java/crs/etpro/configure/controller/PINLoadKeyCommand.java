/*
 * Rebuilds the PIN list for the centrale of the current SAI setup from its stored pins, using each
 * pin's id as the key index.
 */
package crs.etpro.configure.controller;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.SaiPin;
import crs.etpro.db.table.Setup;

import java.util.ArrayList;
import java.util.List;

public class PINLoadKeyCommand implements ILoadKeyCommand<PINKey> {

    @Override
    public List<PINKey> loadKeys() {

        Setup setup = CoreUtils.getSAISetup();
        final ByMeCentrale centrale = DbUtils.getByMeCentrale(setup.getIdCentraleByMe());
        List<PINKey> pinKeys = new ArrayList<PINKey>();

        List<SaiPin> pins = centrale.getSaiPins();
        for (SaiPin pin : pins) {
            int index = pin.getIdPin();
            // Keeping the first five characters undoes the "000" suffix added on storage, so
            // "01234000" becomes "01234". A stored code shorter than five characters throws
            // StringIndexOutOfBoundsException.
            PINKey pinKey = new PINKey(index, pin.getKeyCode().substring(0, PINKeyController.MAX_NUM_PIN_DIGITS));
            pinKeys.add(pinKey);
        }
        return pinKeys;

    }
}
