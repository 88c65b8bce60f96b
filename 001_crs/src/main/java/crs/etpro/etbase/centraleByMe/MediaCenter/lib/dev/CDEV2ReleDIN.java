/*
 * Builds a shared CDEV whose only content is two blocks of the same type. getInstance creates the
 * object on first use, and clone always throws.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarRele;

import java.util.HashSet;

public class CDEV2ReleDIN extends CDEV

{

	private static CDEV2ReleDIN ref;



	private CDEV2ReleDIN()

	{



		this.nome = "TDIN2R";

		this.descrizione = "LabRele67";



		this.item = "";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Rele2DIN;

		this.functionalBlocks = new HashSet<FB>();



		// These blocks take indices 0 and 1 but are labelled "1" and "2", so each label is one
		// higher than its index.
		FB rele1 = new FBConvimarRele((byte) 0, "1");

		functionalBlocks.add(rele1);

		FB rele2 = new FBConvimarRele((byte) 1, "2");

		functionalBlocks.add(rele2);



		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 1;





	}



	public static CDEV2ReleDIN getInstance()

	{



		// The object is built on the first call and returned unchanged on every later call.
		if (ref == null)

			ref = new CDEV2ReleDIN();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
