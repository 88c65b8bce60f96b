/*
 * Property byte read from two hex digits; other text throws DataFormatException before parsing.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop;

import java.util.zip.DataFormatException;

public class PropDataAttivazioneScenario extends PropData {
    public PropDataAttivazioneScenario(String data) throws DataFormatException {
        super(check(data));
    }
}
