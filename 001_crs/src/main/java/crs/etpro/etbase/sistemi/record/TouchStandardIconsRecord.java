/*
 * Extends the standard icon table row with orientation-aware accessors and with constants used to
 * classify icons. getFilename, getWidth and getHeight take the orientation from the first page
 * cell or from the touch record, defaulting to vertical. They return the horizontal variant only
 * when the layout is horizontal and a horizontal file name exists. canInsert rejects icons whose
 * type code is tied to the other orientation. getIdIconOffset shifts icon ids by a per-device
 * amount.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.TouchStandardIcons;
import crs.etpro.etbase.sistemi.Utility;

import java.util.List;

import javax.swing.Icon;

public class TouchStandardIconsRecord extends TouchStandardIcons {
	private final static int INVALID_ID = -1;
	// -----------------------------------------------------------------------
	// To select icons on page
	// -----------------------------------------------------------------------
	public static final String TIPOICON_CLIMA = "CLM";
	public static final String TIPOICON_SCENARI = "SCN";
	public static final String TIPOICON_LUCI = "LCI";
	public static final String TIPOICON_DIMMER = "DIM";
	public static final String TIPOICON_TAPPARELLE = "TPR";
	public static final String TIPOICON_ZONE_AUDIO = "AO";
	/**
	 * The audio codes share the "AO" prefix, so codes with and without a source suffix have
	 * different lengths.
	 */
	public static final String TIPOICON_AUDIO_FM = TIPOICON_ZONE_AUDIO + "FM"; // 4 characters
	public static final String TIPOICON_AUDIO_IR = TIPOICON_ZONE_AUDIO + "IR"; // 4 characters
	public static final String TIPOICON_AUDIO_MP3 = TIPOICON_ZONE_AUDIO + "MP3"; // 5 characters
	public static final String TIPOICON_AUDIO_RCA = TIPOICON_ZONE_AUDIO + "RCA"; // 5 characters
	public static final String TIPOICON_SVEGLIA = "SV";
	/**
	 * Suffixes of the icon type code that tie an icon to one orientation, checked by
	 * isOnlyVertical and isOnlyHorizontal.
	 */
	public static final String TIPOICON_ONLY_VERTICAL = "-VV";
	public static final String TIPOICON_ONLY_HORIZONTAL = "-HH";
	public static final String TIPOICON_MENU = "MENU";
	public static final String TIPOICON_EG = "EG";
	public static final String TIPOICON_EG_MIS = TIPOICON_EG + "_M";
	public static final String TIPOICON_SCENARI_VC = "VC"+TIPOICON_SCENARI;
	public static final String TIPOICON_LUCI_VC = "VC"+TIPOICON_LUCI;
	// -----------------------------------------------------------------------
	// Filter, demo
	// -----------------------------------------------------------------------
	public static final int NO_FILTER = 0;
	public static final int SI_FILTER = 1;
	public static final String DEMO_DIR = "demo";
	/**
	 * Inclusive bounds of the id range kept for demo icons.
	 */
	public static final int DEMO_ID_MIN = 65350;
	public static final int DEMO_ID_MAX = 65399;
	// -----------------------------------------------------------------------
	// Icone fisse
	// -----------------------------------------------------------------------
	public static final int ID_ICON_LINE = 64142;
	public static final int ID_ICON_MINI_LINE = 64145;
	// -----------------------------------------------------------------------
	// For compatibility with old values
	// -----------------------------------------------------------------------
	//color up
	public static final int ID_ICON_FOR_COMPATIBILITY_COLOR = 64310;
	/**
	 * Equals the 3M offset 600000 (6*100000 from getIdIconOffset) plus
	 * ID_ICON_FOR_COMPATIBILITY_COLOR.
	 */
	public static final int ID_ICON_FOR_COMPATIBILITY_3M_COLOR = 664310;
	//black and white
	public static final int ID_ICON_FOR_COMPATIBILITY_BW = 64235;
	// -----------------------------------------------------------------------
	// Member
	// -----------------------------------------------------------------------
	public static boolean isValid (int id) {
		return id != INVALID_ID;
	}

	public boolean isOnlyVertical() {
		return getTipoIcon() != null && getTipoIcon().endsWith(TIPOICON_ONLY_VERTICAL);
	}

	public boolean isOnlyHorizontal() {
		return getTipoIcon() != null && getTipoIcon().endsWith(TIPOICON_ONLY_HORIZONTAL);
	}

	/**
	 * A null touch record allows insertion. Otherwise a vertical touch rejects horizontal-only
	 * icons and a horizontal touch rejects vertical-only icons.
	 */
	public boolean canInsert(TouchRecord recTouch) {
		boolean canInsert = true;
		if (recTouch != null) {
			if (recTouch.isVerticale()) {
				canInsert = !isOnlyHorizontal();
			} else {
				canInsert = !isOnlyVertical();
			}
		}
		return canInsert; 
	}
	
	public String getFilename(List<TouchCellsRecord> cells) {
		// With no cells the orientation defaults to vertical.
		return getFilename(cells != null && cells.size() > 0 ? cells.get(0).isVerticale() : true);
	}
	
	public String getFilename(TouchRecord recTouch) {
		return getFilename(recTouch != null ? recTouch.isVerticale() : true);
	}
	
	/**
	 * Falls back to the default file when the horizontal name is empty, so getWidth and getHeight
	 * test the same condition to stay matched to the chosen file.
	 */
	private String getFilename(boolean verticale) {
		return (!verticale && !Utility.isEmpty(getFilenameH()) ? getFilenameH() : getFilename());
	}

	public int getWidth(List<TouchCellsRecord> cells) {
		return getWidth(cells != null && cells.size() > 0 ? cells.get(0).isVerticale() : true);
	}
	
	public int getWidth(TouchRecord recTouch) {
		return getWidth(recTouch != null ? recTouch.isVerticale() : true);
	}
	
	private int getWidth(boolean verticale) {
		return (!verticale && !Utility.isEmpty(getFilenameH()) ? getWidthH() : getWidth());
	}

	public int getHeight(List<TouchCellsRecord> cells) {
		return getHeight(cells != null && cells.size() > 0 ? cells.get(0).isVerticale() : true);
	}
		
	public int getHeight(TouchRecord recTouch) {
		return getHeight(recTouch != null ? recTouch.isVerticale() : true);
	}

	private int getHeight(boolean verticale) {
		return (!verticale && !Utility.isEmpty(getFilenameH()) ? getHeightH() : getHeight());
	}

	/**
	 * Example: a 3M touch has getTypeForDb 6 and gets offset 600000. Black-and-white, colour and
	 * energy touches, or a null touch, get 0.
	 */
	public static int getIdIconOffset(TouchRecord recTouch) {
		return recTouch != null && recTouch.getTypeForDb() > TouchRecord.TIPO_TOUCH_COLOR ?
				recTouch.getTypeForDb() * 100000 :
				0;
	}

	/**
	 * Starts as null and is not set anywhere in this class.
	 */
	public Icon icon = null;

}
