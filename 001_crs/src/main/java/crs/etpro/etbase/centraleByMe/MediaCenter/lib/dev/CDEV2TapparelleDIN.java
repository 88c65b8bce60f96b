/*
 * Defines a single shared CDEV with two blocks of the same type, at indices 0 and 1 and labelled
 * "1" and "2". The private constructor fills every field, and getInstance builds the object once.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarAttuatoreTapparelle;

import java.util.HashSet;

public class CDEV2TapparelleDIN extends CDEV

{

	private static CDEV2TapparelleDIN ref;



	private CDEV2TapparelleDIN()

	{



		this.nome = "TDIN2T";

		this.descrizione = "LabAttuatori75";



		this.item = "01852";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Tapparelle2DIN;

		this.functionalBlocks = new HashSet<FB>();



		// The index starts at 0 while the label starts at "1", so index 1 pairs with label "2".
		FB tap1 = new FBConvimarAttuatoreTapparelle((byte) 0, "1");

		functionalBlocks.add(tap1);

		FB tap2 = new FBConvimarAttuatoreTapparelle((byte) 1, "2");

		functionalBlocks.add(tap2);



		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 1;





	}



	public static CDEV2TapparelleDIN getInstance()

	{



		// Built lazily on the first call, then reused.
		if (ref == null)

			ref = new CDEV2TapparelleDIN();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
