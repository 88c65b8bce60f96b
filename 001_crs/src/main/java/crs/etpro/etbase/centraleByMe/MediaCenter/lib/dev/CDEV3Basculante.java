/*
 * Builds a shared CDEV for a three-key device whose keys are blocks of one type. The constructor
 * fills in the fields and adds the keys, and getInstance hands out that one object, which clone
 * cannot copy.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarBasculante;

import java.util.HashSet;

/**
 * Media Center Dispositivo Libreria interfaccia basculanti 3 pulsanti
 *
 */
public class CDEV3Basculante extends CDEV
{

	private static CDEV3Basculante ref;



	private CDEV3Basculante()
	{

		this.nome = "T3B";
		this.descrizione = "LabBasculanti71";

		this.item = "16981, 14541, 20541";
		this.tipoDispositivo = DeviceTypes.DEV_Code_Basculanti3;

		this.functionalBlocks = new HashSet<FB>();


		// The three keys take indices 0, 1 and 2 in the order they are added, labelled SX, CX and
		// DX.
		FB tastoSx = new FBConvimarBasculante((byte)0, "SX");
		functionalBlocks.add(tastoSx);

		FB tastoCx = new FBConvimarBasculante((byte)1, "CX");
		functionalBlocks.add(tastoCx);

		FB tastoDx = new FBConvimarBasculante((byte)2, "DX");
		functionalBlocks.add(tastoDx);


		this.codiciArticolo = new HashSet<CodiceArticoloDevice>();
		// Like the other three-key models here, this one sets versioneMC to 2, while the two-key
		// models set it to 1.
		this.versioneMC = 2;


	}

	public static CDEV3Basculante getInstance()
	{

		if(ref == null)
			ref = new CDEV3Basculante();

		return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{

		throw new CloneNotSupportedException();
	}
}
