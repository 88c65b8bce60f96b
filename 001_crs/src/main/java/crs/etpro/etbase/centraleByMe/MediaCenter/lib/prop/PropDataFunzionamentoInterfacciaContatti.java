/*
 * Property byte read from two hex digits; other text, or null, throws DataFormatException.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop;

import java.util.zip.DataFormatException;

public class PropDataFunzionamentoInterfacciaContatti extends PropData {
    public PropDataFunzionamentoInterfacciaContatti(String data) throws DataFormatException {
        super(check(data));
    }
}
