/*
 * Property byte read from two hex digits; any other text throws DataFormatException.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop;

import java.util.zip.DataFormatException;

public class PropDataFunzionamentoBasculante extends PropData {
    public PropDataFunzionamentoBasculante(String data) throws DataFormatException {
        super(check(data));
    }
}
