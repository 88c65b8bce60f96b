/*
 * Defines a single shared CDEV with three functional blocks: two key blocks at indices 0 and 1,
 * and a block of a second type at index 2. The constructor runs only through getInstance, and
 * clone always throws, so all callers share one object.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarAttuatoreDimmer;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarBasculante;

import java.util.HashSet;

public class CDEV2Basculante1Dimmer extends CDEV

{

	private static CDEV2Basculante1Dimmer ref;



	private CDEV2Basculante1Dimmer()

	{



		this.nome = "T2BD";

		this.descrizione = "LabBasculanti63";



		this.item = "16968, 16968.B, 14528, 20528";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Basculanti2Dimmer1;

		this.functionalBlocks = new HashSet<FB>();





		FB tastoSx = new FBConvimarBasculante((byte) 0, "SX");

		functionalBlocks.add(tastoSx);



		FB tastoDx = new FBConvimarBasculante((byte) 1, "DX");

		functionalBlocks.add(tastoDx);



		// The third block takes the next free index, 2, after the two keys, and an empty label.
		FB attuatoreDimmer = new FBConvimarAttuatoreDimmer((byte) 2, "");

		functionalBlocks.add(attuatoreDimmer);





		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		// Among these device classes, the two-key and DIN models set versioneMC to 1 and the
		// three-key models set it to 2.
		this.versioneMC = 1;





	}



	public static CDEV2Basculante1Dimmer getInstance()

	{



		if (ref == null)

			ref = new CDEV2Basculante1Dimmer();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
