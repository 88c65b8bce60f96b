/*
 * Defines a single shared CDEV with three key blocks, SX, CX and DX at indices 0 to 2, and one
 * block of a second type at index 3. getInstance creates the object once, and clone always throws,
 * so there is only ever one object.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarAttuatoreDimmer;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarBasculante;

import java.util.HashSet;

public class CDEV3Basculante1Dimmer extends CDEV

{

	private static CDEV3Basculante1Dimmer ref;



	private CDEV3Basculante1Dimmer()

	{



		this.nome = "T3BD";

		this.descrizione = "MC_Dispositivo3PulsantiBasculanti1Dimmer";



		this.item = "16988, 14548, 20548";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Basculanti3Dimmer1;

		this.functionalBlocks = new HashSet<FB>();





		FB tastoSx = new FBConvimarBasculante((byte) 0, "SX");

		functionalBlocks.add(tastoSx);



		FB tastoCx = new FBConvimarBasculante((byte) 1, "CX");

		functionalBlocks.add(tastoCx);



		FB tastoDx = new FBConvimarBasculante((byte) 2, "DX");

		functionalBlocks.add(tastoDx);



		// The extra block comes after the three keys, so it takes index 3 rather than the index 2
		// used in the two-key version, and it has an empty label.
		FB attuatoreDimmer = new FBConvimarAttuatoreDimmer((byte) 3, "");

		functionalBlocks.add(attuatoreDimmer);





		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 2;





	}



	public static CDEV3Basculante1Dimmer getInstance()

	{



		// The object is built on the first call and returned on every call after that.
		if (ref == null)

			ref = new CDEV3Basculante1Dimmer();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
