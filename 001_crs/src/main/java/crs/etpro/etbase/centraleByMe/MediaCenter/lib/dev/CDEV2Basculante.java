/*
 * Builds one shared CDEV for a two-key device. The constructor sets name, item codes and type and
 * adds two blocks of the same type. getInstance creates the object on first use and then returns
 * it.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarBasculante;

import java.util.HashSet;

public class CDEV2Basculante extends CDEV

{

	private static CDEV2Basculante ref;



	private CDEV2Basculante()

	{



		this.nome = "T2B";

		this.descrizione = "LabBasculanti60";



		this.item = "16961, 16961.B, 14521, 20521";

		this.tipoDispositivo = DeviceTypes.DEV_Code_Basculanti2;

		this.functionalBlocks = new HashSet<FB>();



		// Block indices start at 0 and follow the order the blocks are added: 0 is labelled SX and
		// 1 is labelled DX.
		FB tastoSx = new FBConvimarBasculante((byte) 0, "SX");

		functionalBlocks.add(tastoSx);



		FB tastoDx = new FBConvimarBasculante((byte) 1, "DX");

		functionalBlocks.add(tastoDx);



		this.codiciArticolo = new HashSet<crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CodiceArticoloDevice>();

		this.versioneMC = 1;





	}



	public static CDEV2Basculante getInstance()

	{



		// The object is built on the first call, and every later call returns that same object.
		if (ref == null)

			ref = new CDEV2Basculante();



		return ref;

	}



	@Override

	public Object clone() throws CloneNotSupportedException

	{



		throw new CloneNotSupportedException();



	}

}
