/*
 * Defines a single shared CDEV with two key blocks, SX at index 0 and DX at index 1, followed by
 * one more block at index 2. getInstance builds it on first use, and clone always throws.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarPulsante;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRele;

import java.util.HashSet;

public class CDEV2Pulsanti1Rele extends CDEV

{

	private static CDEV2Pulsanti1Rele ref;



	private CDEV2Pulsanti1Rele()

	{



		this.nome = "T2PR";

		this.descrizione = "LabPulsanti65";



		this.item = "16965, 16965.B, 14525, 20525";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Pulsanti2Rele1;

		this.functionalBlocks = new HashSet<FB>();



		FB tastoSx = new FBConvimarPulsante((byte) 0, "SX");

		functionalBlocks.add(tastoSx);



		FB tastoDx = new FBConvimarPulsante((byte) 1, "DX");

		functionalBlocks.add(tastoDx);



		// The block at index 2 is of the type imported above it, the same type that
		// CDEV2Basculante1Rele puts at index 2.
		FB attuatoreDimmer = new FBConvimarRele((byte) 2, "");

		functionalBlocks.add(attuatoreDimmer);





		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 1;





	}



	public static CDEV2Pulsanti1Rele getInstance()

	{



		// The object is created only on the first call, and each later call reuses it.
		if (ref == null)

			ref = new CDEV2Pulsanti1Rele();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
