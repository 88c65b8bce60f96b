/*
 * Only sets nome from a fixed prefix plus descrizione; no datapoints are added here, and neither
 * controllore nor attuatore is set.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

public class FBConvimarInterfacciaComunicatore extends FB {
	public FBConvimarInterfacciaComunicatore(byte index,String descrizione) {
		super(index);
		nome="FBConvimarInterfacciaComunicatore"+descrizione;
	}
} //end class FBConvimarInterfacciaComunicatore
