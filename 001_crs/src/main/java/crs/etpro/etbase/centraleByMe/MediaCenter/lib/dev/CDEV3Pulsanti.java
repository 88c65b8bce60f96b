/*
 * Builds a shared CDEV for a three-key device whose keys are blocks of the same type. The
 * constructor adds them in order, getInstance creates the object on first use and then returns it,
 * and clone always throws.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FBConvimarPulsante;

import java.util.HashSet;

/**
 * Media Center Dispositivo Libreria interfaccia pulsanti 3 pulsanti
 *
 */
public class CDEV3Pulsanti extends CDEV
{

	private static CDEV3Pulsanti ref;



	private CDEV3Pulsanti()
	{

		this.nome = "T3P";
		this.descrizione = "LabPulsanti72";

		this.item = "16980, 14540, 20540";
		this.tipoDispositivo = DeviceTypes.DEV_Code_Pulsanti3;

		this.functionalBlocks = new HashSet<FB>();


		// The three blocks take indices 0, 1 and 2 and are labelled SX, CX and DX.
		FB tastoSx = new FBConvimarPulsante((byte)0, "SX");
		functionalBlocks.add(tastoSx);

		FB tastoCx = new FBConvimarPulsante((byte)1, "CX");
		functionalBlocks.add(tastoCx);

		FB tastoDx = new FBConvimarPulsante((byte)2, "DX");
		functionalBlocks.add(tastoDx);


		this.codiciArticolo = new HashSet<CodiceArticoloDevice>();
		// versioneMC is 2 here, matching the other three-key models.
		this.versioneMC = 2;


	}

	public static CDEV3Pulsanti getInstance()
	{

		if(ref == null)
			ref = new CDEV3Pulsanti();

		return ref;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{

		throw new CloneNotSupportedException();
	}
}
