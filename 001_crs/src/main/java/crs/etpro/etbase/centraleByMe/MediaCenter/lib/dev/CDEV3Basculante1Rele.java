/*
 * Defines a single shared CDEV holding three key blocks at indices 0, 1 and 2 and one block of a
 * second type at index 3. getInstance builds it on first use, and clone refuses to copy it.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarBasculante;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRele;

import java.util.HashSet;

public class CDEV3Basculante1Rele extends CDEV

{

	private static CDEV3Basculante1Rele ref;



	private CDEV3Basculante1Rele()

	{



		this.nome = "T3BR";

		this.descrizione = "MC_Dispositivo3PulsantiBasculanti1Rele";



		this.item = "16986, 14546, 20546";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Basculanti3Rele1;

		this.functionalBlocks = new HashSet<FB>();



		FB tastoSx = new FBConvimarBasculante((byte) 0, "SX");

		functionalBlocks.add(tastoSx);



		FB tastoCx = new FBConvimarBasculante((byte) 1, "CX");

		functionalBlocks.add(tastoCx);



		FB tastoDx = new FBConvimarBasculante((byte) 2, "DX");

		functionalBlocks.add(tastoDx);



		// With three keys before it, this block takes index 3, one higher than in
		// CDEV2Basculante1Rele, and it has an empty label.
		FB rele = new FBConvimarRele((byte) 3, "");

		functionalBlocks.add(rele);





		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		// versioneMC is 2 here, the same as in the other three-key models.
		this.versioneMC = 2;





	}



	public static CDEV3Basculante1Rele getInstance()

	{



		if (ref == null)

			ref = new CDEV3Basculante1Rele();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
