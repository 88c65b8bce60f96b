/*
 * Describes one device model as a single shared CDEV object: the private constructor sets its
 * name, codes and type and adds one functional block, and getInstance hands out that same object
 * on every call.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRele;

import java.util.HashSet;

public class CDEV1ReleDIN extends CDEV

{

	private static CDEV1ReleDIN ref;



	private CDEV1ReleDIN()

	{



		this.nome = "TDINR";

		this.descrizione = "LabRele66";



		this.item = "01850";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Rele1DIN;

		this.functionalBlocks = new HashSet<FB>();



		// The only block takes index 0 and an empty label.
		FB rele = new FBConvimarRele((byte) 0, "");

		functionalBlocks.add(rele);



		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 1;





	}



	public static CDEV1ReleDIN getInstance()

	{



		if (ref == null)

			ref = new CDEV1ReleDIN();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		// Because clone always throws, getInstance stays the only way to reach this object.
		throw new CloneNotSupportedException();



	}

}
