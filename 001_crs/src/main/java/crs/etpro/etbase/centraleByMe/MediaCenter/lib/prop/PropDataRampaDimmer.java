/*
 * Property byte read from two hex digits; bad text throws DataFormatException.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop;

import java.util.zip.DataFormatException;

public class PropDataRampaDimmer extends PropData {
    public PropDataRampaDimmer(String data) throws DataFormatException {
        super(check(data));
    }
}
