/*
 * Defines a single shared CDEV with two key blocks at indices 0 and 1 and a block of a second type
 * at index 2. getInstance creates the object on first use. clone always throws, so every caller
 * works with the one object that the constructor filled in.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarAttuatoreTapparelle;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarBasculante;

import java.util.HashSet;

public class CDEV2Basculante1Tapparella extends CDEV

{

	private static CDEV2Basculante1Tapparella ref;



	private CDEV2Basculante1Tapparella()

	{



		this.nome = "T2BT";

		this.descrizione = "LabBasculanti62";



		this.item = "16967, 16967.B, 14527, 20527";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Basculanti2Tapparella1;

		this.functionalBlocks = new HashSet<FB>();



		FB tastoSx = new FBConvimarBasculante((byte) 0, "SX");

		functionalBlocks.add(tastoSx);



		FB tastoDx = new FBConvimarBasculante((byte) 1, "DX");

		functionalBlocks.add(tastoDx);



		// The extra block is placed after the keys at index 2 and has an empty label.
		FB attuatoreTapparelle = new FBConvimarAttuatoreTapparelle((byte) 2, "");

		functionalBlocks.add(attuatoreTapparelle);





		// codiciArticolo starts as an empty set, and nothing in this class adds to it.
		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 1;





	}



	public static CDEV2Basculante1Tapparella getInstance()

	{



		// Only the first call builds the object; later calls skip this branch and return it.
		if (ref == null)

			ref = new CDEV2Basculante1Tapparella();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
