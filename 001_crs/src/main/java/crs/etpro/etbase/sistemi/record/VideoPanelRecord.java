/*
 * Holds a video panel row that pairs a panel index with a camera (tlc) index under a vp index.
 * Static helpers classify panel indexes as master (0), no targa (1–200) or auxiliary targa
 * (240–254), and build localized labels from them. The instance checks validate the stored
 * indexes, and checkDataIsEqual rejects a candidate pair that clashes with this row.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.VideoPanel;
import crs.etpro.etbase.sistemi.LangInterface;

public class VideoPanelRecord extends VideoPanel implements IRecordCentrale, IRecordIndice
{
	private static final int TARGA_MASTER = 0;

	public static final int TARGA_NO_MIN = 1;
	public static final int TARGA_NO_MAX = 200;

	/**
	 * The auxiliary range stops at 254, because hasTargaAusiliaria uses a strict less-than against
	 * 255.
	 */
	public static final int TARGA_MIN = 240;
	public static final int TARGA_MAX = 255;
	public static final int TELECAMERA_MIN = 0;
	public static final int TELECAMERA_MAX = 16;

	public static final int CENTRALINO1 = 0;
	public static final int CENTRALINO2_MIN = 201;
	public static final int CENTRALINO2_MAX = 204;

	public void setDefault ()
	{
		setIdVideoPanel (0);
		setIdCentraleByMe (0);
		setVpIndex (0);
		setPanelIndex (0);
		setTlcIndex (0);
	}

	@Override
	public Integer getIndice() 
	{
		return getVpIndex();
	}
	
	@Override
	public void setIndice(Integer indice) 
	{
		// The generic index of IRecordIndice is stored as vpIndex; setindex does the same.
		setVpIndex(indice);
	}
	
	public void setindex (Integer index) 
	{
		setVpIndex (index);
	}
	
	public boolean hasTargaMaster ()
	{
		return hasTargaMaster (getPanelIndex().intValue());
	}

	private static boolean hasTargaMaster (int index)
	{
		return index == TARGA_MASTER;
	}

	public boolean hasNoTarga ()
	{
		return hasNoTarga (getPanelIndex().intValue());
	}
	
	private static boolean hasNoTarga (int index)
	{
		return index >= TARGA_NO_MIN && index <= TARGA_NO_MAX;
	}

	public boolean hasTargaAusiliaria ()
	{
		return hasTargaAusiliaria (getPanelIndex().intValue());
	}
	
	private static boolean hasTargaAusiliaria (int index)
	{
		return index >= TARGA_MIN && index < TARGA_MAX;
	}
	
	public static String getPanelIndexDescr (int index, LangInterface lang)
	{
		String descr = "";

		// Indexes outside all three ranges, such as 220 or 255, give an empty string. The
		// auxiliary label gets 255 - index, so 240 becomes 15 and 254 becomes 1.
		if (hasTargaMaster (index))
			descr = lang.getTranslation ("LabTargaMaster");
		else if (hasNoTarga (index))
			descr = String.valueOf (index);
		else if (hasTargaAusiliaria (index))
			descr = lang.getTranslation ("LabTargaAusiliaria", 
									new Object[] {Integer.valueOf (255 - index)});

		return descr; 
	}

	public static String getTlcIndexDescr (int index, LangInterface lang)
	{
		String descr = "";
	
		// Camera 0 gets a translated label; every other camera shows its number.
		if (index == 0) 
			descr = lang.getTranslation ("LabTelecamera0"); 
		else
			descr = String.valueOf (index); 
		
		return descr; 
	}

	public boolean checkPanelIndex ()
	{
		// Valid panel indexes are 0, 1–200 and 240–254; for example, 210 and 255 fail.
		if (! hasTargaMaster() && ! hasNoTarga() && ! hasTargaAusiliaria())
			return false;

		return true;
	}

	public boolean checkTlcIndex ()
	{
		// Accepts camera indexes 0 to 16 inclusive.
		if (getTlcIndex().intValue() < 0 ||
				getTlcIndex().intValue() > TELECAMERA_MAX)
			return false;

		return true;
	}

	public void checkDataIsEqual (int panelIndex, int tlcIndex, LangInterface lang) throws Exception
	{
		// A master candidate (0) is rejected only if this row is already master, and its camera is
		// not compared. Any other candidate is rejected when both its panel and camera match this
		// row, and the message carries this row's vpIndex.
		if (hasTargaMaster (panelIndex))
		{
			if (hasTargaMaster())
				throw new Exception (lang.getTranslation ("MsgEsisteTargaMaster"));
		}
		else if (panelIndex == getPanelIndex().intValue() && tlcIndex == getTlcIndex().intValue())
			throw new Exception (lang.getTranslation ("MsgEsistePermesso", new Object[] {getVpIndex()}));
	}

	@Override
	public String toString ()
	{
		return new String (
				"idVideoPanel = " + getIdVideoPanel () +
				"  idCentraleByMe = " + getIdCentraleByMe () +
				"  index = " + getVpIndex () +
				"  panelIndex = " + getPanelIndex () +
				"  tlcIndex = " + getTlcIndex ());
	}
}
