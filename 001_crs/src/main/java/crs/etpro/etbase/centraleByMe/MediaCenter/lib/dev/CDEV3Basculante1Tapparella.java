/*
 * Defines a single shared CDEV with three key blocks, labelled SX, CX and DX, at indices 0 to 2
 * and a block of a second type at index 3. The private constructor fills every field, getInstance
 * creates the object only once, and clone always throws.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarAttuatoreTapparelle;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarBasculante;

import java.util.HashSet;

public class CDEV3Basculante1Tapparella extends CDEV

{

	private static CDEV3Basculante1Tapparella ref;



	private CDEV3Basculante1Tapparella()

	{



		this.nome = "T3BT";

		this.descrizione = "MC_Dispositivo3PulsantiBasculanti1Tapparelle";



		this.item = "16987, 14547, 20547";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Basculanti3Tapparella1;

		this.functionalBlocks = new HashSet<FB>();



		FB tastoSx = new FBConvimarBasculante((byte) 0, "SX");

		functionalBlocks.add(tastoSx);



		FB tastoCx = new FBConvimarBasculante((byte) 1, "CX");

		functionalBlocks.add(tastoCx);



		FB tastoDx = new FBConvimarBasculante((byte) 2, "DX");

		functionalBlocks.add(tastoDx);



		// The block follows the three keys at index 3 with an empty label; in the two-key version
		// it sits at index 2.
		FB attuatoreTapparelle = new FBConvimarAttuatoreTapparelle((byte) 3, "");

		functionalBlocks.add(attuatoreTapparelle);





		// codiciArticolo starts empty, and this class adds nothing to it.
		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 2;





	}



	public static CDEV3Basculante1Tapparella getInstance()

	{



		// Only the first call runs the constructor.
		if (ref == null)

			ref = new CDEV3Basculante1Tapparella();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
