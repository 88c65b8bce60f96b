/*
 * Builds a shared CDEV for a two-key device whose two blocks are of the same type. The constructor
 * sets the fields and adds the blocks, and getInstance creates the object once.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarPulsante;

import java.util.HashSet;

public class CDEV2Pulsanti extends CDEV

{

	private static CDEV2Pulsanti ref;



	private CDEV2Pulsanti()

	{



		this.nome = "T2P";

		this.descrizione = "LabPulsanti64";



		this.item = "16960, 16960.B, 14520, 20520";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Pulsanti2;

		this.functionalBlocks = new HashSet<FB>();



		// Indices 0 and 1 carry the labels SX and DX in the order the blocks are added.
		FB tastoSx = new FBConvimarPulsante((byte) 0, "SX");

		functionalBlocks.add(tastoSx);



		FB tastoDx = new FBConvimarPulsante((byte) 1, "DX");

		functionalBlocks.add(tastoDx);



		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 1;





	}



	public static CDEV2Pulsanti getInstance()

	{



		if (ref == null)

			ref = new CDEV2Pulsanti();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		// Throwing here means clone can never produce a second copy of the object that getInstance
		// returns.
		throw new CloneNotSupportedException();



	}

}
