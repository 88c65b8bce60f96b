package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ByMeDeviceType;

/**
 * Definisce i tipi di dispositivi della centrale By.me. Ogni dispositivo può essere costituito al max di
 * 8 blocchi di funzione.
 * 
 */
public class ByMeDeviceTypeRecord extends ByMeDeviceType
{

	/**
	 * Costruttore di default.
	 */
	public ByMeDeviceTypeRecord()
	{
		super();
	}


	/**
	 * Ottiene la descrizione del blocco di funzione (Function block).
	 * @param fb Indice del blocco di funzione.
	 * @return Descrizione.
	 */
	public String getDescrizioneDispositivoFB( int fb )
	{
		String retFunction = "";

		// Only blocks 1..8 are mapped; any other index returns "".
		switch ( fb )
		{
			case 1:
			{
				retFunction = getDescrizioneDispositivoFB1();
				break;
			}
			case 2:
			{
				retFunction = getDescrizioneDispositivoFB2();
				break;
			}
			case 3:
			{
				retFunction = getDescrizioneDispositivoFB3();
				break;
			}
			case 4:
			{
				retFunction = getDescrizioneDispositivoFB4();
				break;
			}
			case 5:
			{
				retFunction = getDescrizioneDispositivoFB5();
				break;
			}
			case 6:
			{
				retFunction = getDescrizioneDispositivoFB6();
				break;
			}
			case 7:
			{
				retFunction = getDescrizioneDispositivoFB7();
				break;
			}
			case 8:
			{
				retFunction = getDescrizioneDispositivoFB8();
				break;
			}
		}

		return retFunction;
	}
}
