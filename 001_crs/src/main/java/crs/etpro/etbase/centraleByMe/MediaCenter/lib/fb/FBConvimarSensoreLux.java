/*
 * Creates a function block that only sets its name and registers no datapoints.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

public class FBConvimarSensoreLux extends FB {
    public FBConvimarSensoreLux (byte index, String descrizione) {
        super(index);
        nome = "FBConvimarSensoreLux" + descrizione;
    }

}
