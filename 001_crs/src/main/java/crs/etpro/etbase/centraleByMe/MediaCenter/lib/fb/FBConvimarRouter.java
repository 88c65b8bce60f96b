/*
 * Creates a function block that only sets its name and registers no datapoints.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

public class FBConvimarRouter extends FB {
    public FBConvimarRouter (byte index, String descrizione) {
        super(index);
        nome = "FBConvimarRouter" + descrizione;
    }
}
