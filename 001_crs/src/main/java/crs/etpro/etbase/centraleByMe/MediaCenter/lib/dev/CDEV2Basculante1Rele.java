/*
 * Defines a single shared CDEV that holds two key blocks, SX at index 0 and DX at index 1, plus a
 * block of another type at index 2. The private constructor fills in every field, and getInstance
 * builds the object once and then reuses it.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarBasculante;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRele;

import java.util.HashSet;

public class CDEV2Basculante1Rele extends CDEV

{

	private static CDEV2Basculante1Rele ref;



	private CDEV2Basculante1Rele()

	{



		this.nome = "T2BR";

		this.descrizione = "LabBasculanti61";



		this.item = "16966, 16966.B, 14526, 20526";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Basculanti2Rele1;

		this.functionalBlocks = new HashSet<FB>();



		FB tastoSx = new FBConvimarBasculante((byte) 0, "SX");

		functionalBlocks.add(tastoSx);



		FB tastoDx = new FBConvimarBasculante((byte) 1, "DX");

		functionalBlocks.add(tastoDx);



		// The extra block follows the keys at index 2 and has an empty label, as in the other
		// two-key models that add one.
		FB rele = new FBConvimarRele((byte) 2, "");

		functionalBlocks.add(rele);





		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 1;





	}



	public static CDEV2Basculante1Rele getInstance()

	{



		// The object is created lazily here, so the constructor runs only on the first call.
		if (ref == null)

			ref = new CDEV2Basculante1Rele();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
