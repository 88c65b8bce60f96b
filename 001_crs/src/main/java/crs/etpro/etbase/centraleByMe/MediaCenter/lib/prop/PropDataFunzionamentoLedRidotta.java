/*
 * Property byte read from two hex digits; other text throws DataFormatException first.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop;

import java.util.zip.DataFormatException;

public class PropDataFunzionamentoLedRidotta extends PropData {
    public PropDataFunzionamentoLedRidotta(String data) throws DataFormatException {
        super(check(data));
    }
}
