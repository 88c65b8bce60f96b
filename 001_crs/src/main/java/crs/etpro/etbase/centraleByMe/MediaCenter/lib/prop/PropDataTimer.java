/*
 * Property byte parsed unchecked; bad text throws NumberFormatException.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop;

public class PropDataTimer extends PropData {
    public PropDataTimer(String data) {
        super(data);
    }
}
