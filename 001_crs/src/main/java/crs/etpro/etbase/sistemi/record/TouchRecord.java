/*
 * Wraps a Touch table row and derives from its version code the device family, which then decides
 * the available features, the template types and the icon id offsets. getTipoTouch gives only the
 * basic black-and-white or colour type, while getType, getTypeForDb and getTypesForTemplate refine
 * it through the prefix checks. The class also keeps, in memory only, a list of page widgets that
 * carry reference text. Callers feed it with addReference and deleteReference per page and query
 * it with existsReference. The existsEG and existsSveglia flags are set from outside and decide
 * whether those icon types are valid.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Touch;
import crs.etpro.etbase.sistemi.Utility;

import java.util.ArrayList;
import java.util.List;

public class TouchRecord implements IGenericRecord {
	
	private static final int MAX_RECORDS = -1;
	
	// --------------------------------------------------------------
	// Orientamenti su touch
	// --------------------------------------------------------------
	protected static final int ORIZZONTALE = 0;
	protected static final int VERTICALE = 1;
	// --------------------------------------------------------------
	// Tipo Touch
	// --------------------------------------------------------------
	public static final int TIPO_TOUCH_BW = 1;
	public static final int TIPO_TOUCH_COLOR = 2;
	public static final int TIPO_TOUCH_ALL = 0;
	private static final int TIPO_TOUCH_EG = 3;
	private static final int TIPO_TOUCH_VTS8 = 4;
	private static final int TIPO_TOUCH_VTS8_NO_DOM = 5;
	private static final int TIPO_TOUCH_TS3M = 6;
	private static final int TIPO_TOUCH_VCB = 7;
	public static final int DOOR_LOCK_ID_DEFAULT = 256;
	public static final int INVALID_ID = -1;
    /**
     * Skin ids compared with the skinColor column; isSkinBlack treats four of them as black.
     */
    public static enum Skin {
    	INVALID(-1),
		COLOR_BLACK(0),
        COLOR_WHITE(1),
        COLOR_CHINESE_BLACK(2),
        COLOR_CHINESE_WHITE(3),
        COLO3M_BLACK(4),
        COLO3M_WHITE(5),
        VCB_BLACK(6)
        ;

        private int id;


        Skin(int idSkin){
            this.id = idSkin;
        }

        public int getId(){
            return this.id;
        }

    }
	
	
	// ---------------------------------------------------------------------------
	// Tabella riferimenti
	// ---------------------------------------------------------------------------
	private List<TouchPagine_widgetsRecord> widgetsReference = null;

	// ---------------------------------------------------------------------------
	// Record dati
	// ---------------------------------------------------------------------------
	private Touch m_obj;
	private boolean existsEG = false;
	private boolean existsSveglia = false;

	// ***********************************************************************************
	// public methods
	// ***********************************************************************************
	public TouchRecord(){
		this(new Touch());
		m_obj.setIdTouch(INVALID_ID);
		m_obj.setIdImpianto(INVALID_ID);
	}

	public TouchRecord(Touch touch){
		this.m_obj = touch;
	}
	
	/**
	 * The prefix checks run in this order, and a code matching none of them falls back to the
	 * basic type. Example: "COLO3M…" gives TIPO_TOUCH_TS3M (6), and "COLOEG…" gives TIPO_TOUCH_EG
	 * (3).
	 */
	public int getType(){
		int tipoTouch;
		if (isColorEnergy()) {
			tipoTouch = TIPO_TOUCH_EG;
		} else if (isColorVTS8()) {
			tipoTouch = TIPO_TOUCH_VTS8;
		} else if (isColor3M()) {
			tipoTouch = TIPO_TOUCH_TS3M;
		} else if (isColorVCB()) {
			tipoTouch = TIPO_TOUCH_VCB;
		} else {
			tipoTouch = getTipoTouch();
		}
		return tipoTouch;
	}
	
	/**
	 * Only the 3M and VCB families keep their refined type. Example: "COLOEG…" gives 2 here even
	 * though getType gives 3.
	 */
	public int getTypeForDb(){
		return (!(isColor3M() || isColorVCB()) ? getTipoTouch() : getType());
	}

	/**
	 * Lists the types whose templates apply, starting with the most specific. A VTS8 device also
	 * accepts the energy and plain colour types.
	 */
	public int[] getTypesForTemplate(){
		if (isColor3M()) {
			return new int[] {TIPO_TOUCH_TS3M};
		} else if (isColorVTS8()) {
			return new int[] {TIPO_TOUCH_VTS8, TIPO_TOUCH_VTS8_NO_DOM, TIPO_TOUCH_EG, TIPO_TOUCH_COLOR};
		} else if (isColorEnergy()) {
			return new int[] {TIPO_TOUCH_EG, TIPO_TOUCH_COLOR};
		} else if (isColorVCB()) {
			return new int[] {TIPO_TOUCH_VCB};
		} else {
			return new int[] {getTipoTouch()};	
		}
	}
	
	/**
	 * Any version code starting "COLO" is colour, so every refined family also counts as colour
	 * here. A null code counts as black and white.
	 */
	public int getTipoTouch(){
		int tipoTouch;
		if (m_obj.getCodiceVersione()!=null && m_obj.getCodiceVersione().startsWith("COLO")) {
			// Color up
			tipoTouch = TIPO_TOUCH_COLOR;
		} else {
			tipoTouch = TIPO_TOUCH_BW;
		}
		return tipoTouch;
	}
	
	public boolean isBlackAndWhite(){
		return (getTipoTouch()==TIPO_TOUCH_BW);
	}
	
	public boolean isColor(){
		return (getTipoTouch()==TIPO_TOUCH_COLOR);
	}

	/**
	 * True for codes starting "COLOR" and also for the "COLOEG" family.
	 */
	public boolean isColor4M() {
		boolean isColor4M = m_obj.getCodiceVersione() !=null 
							&& m_obj.getCodiceVersione().startsWith("COLOR");
		return isColor4M || isColorEnergy();
	}
	
	public boolean isColorEnergy() {
		return m_obj.getCodiceVersione() !=null 
				&& m_obj.getCodiceVersione().startsWith("COLOEG");
	}
	
	public boolean isColorVTS8() {
		return m_obj.getCodiceVersione() !=null 
				&& m_obj.getCodiceVersione().startsWith("COLOVTS8");
	}

	public boolean isColor3M() {
		return m_obj.getCodiceVersione() !=null 
				&& m_obj.getCodiceVersione().startsWith("COLO3M");
	}

	public boolean isColorVCB() {
		return m_obj.getCodiceVersione() !=null 
				&& m_obj.getCodiceVersione().startsWith("COLOVCB");
	}

	/**
	 * Any stored value other than 1 counts as horizontal.
	 */
	public boolean isVerticale(){
		return (m_obj.getVerticale().intValue() == VERTICALE);
	}
	
	public void setVerticale(boolean set){
		m_obj.setVerticale(set 
				? VERTICALE 
				: ORIZZONTALE);
	}
	
	public void setFlagsFahrenheit(boolean fahrenheit) {
		m_obj.setFlagsFahrenheit(fahrenheit 
				? 1 
				: 0);
	}
	
	public boolean isFahrenheit(){
		return (m_obj.getFlagsFahrenheit().intValue()==1);
	}
	
	public boolean isCheckedUserScreensaver(){
		return m_obj.getUserScreensaver().intValue() == 1;
	}

	public void setDoorLockMode(boolean mode){
		m_obj.setDoorLockMode(mode 
				? 1 
				: 0);
	}
	
	public boolean isDoorLockModeOn(){
		return (m_obj.getDoorLockMode().intValue()
				== 1);
	}
	
	public void setSpeakListenMode(boolean mode){
		m_obj.setSpeakListenMode(mode 
				? 1 
				: 0);
	}
	
	public boolean isSpeakListenModeOn(){
		return (m_obj.getSpeakListenMode().intValue()
				== 1);
	}
	
	public boolean existsEG(){
		return this.existsEG;
	}
	
	public void setExistsEG(boolean existsEG) {
		this.existsEG = existsEG;
	}
	
	public boolean existsSveglia() {
		return this.existsSveglia;
	}
	
	public void setExistsSveglia(boolean existsSveglia) {
		this.existsSveglia = existsSveglia;
	}
	
	/**
	 * Icon types other than the energy and alarm constants are always valid. Those two depend on
	 * the flags set by the caller.
	 */
	public boolean isValidIcon(String tipoIcon) {
		// Gestione Energy Manager
		boolean isValid = true; 
		if (Utility.isEqual(tipoIcon, TouchStandardIconsRecord.TIPOICON_EG)) {
			isValid = existsEG();
		} else if (Utility.isEqual(tipoIcon, TouchStandardIconsRecord.TIPOICON_SVEGLIA)) {
			isValid = existsSveglia();
		}
		return isValid;
	}

	public boolean canSetSkin() {
		return isColor();
	}

	/**
	 * Compares the skin column with the ids of COLOR_BLACK, COLOR_CHINESE_BLACK, COLO3M_BLACK and
	 * VCB_BLACK.
	 */
	public boolean isSkinBlack(){
		return  getObject().getSkinColor().intValue()==Skin.COLOR_BLACK.getId()
				|| getObject().getSkinColor().intValue()==Skin.COLOR_CHINESE_BLACK.getId()
				|| getObject().getSkinColor().intValue()== Skin.COLO3M_BLACK.getId()
				|| getObject().getSkinColor().intValue()== Skin.VCB_BLACK.getId();
	}

	public boolean canSetScreensaver() {
		return isBlackAndWhite();
	}

	/**
	 * Same rule as canSetPassword: a colour device that is neither 3M nor VCB.
	 */
	public boolean canSetParamScreensaver() {
		return isColor() && !isColor3M() && ! isColorVCB();
	}

	public boolean canSetGruppoScreensaver() {
		return isColorVCB();
	}

	public boolean canSetPassword() {
		return isColor() && !isColor3M() && ! isColorVCB();
	}

	@Override
	public String toString(){
		return m_obj.getDescrizione();
	}
	
	// --------------------------------------------
	// Metodi per gestire i riferimenti alle pagine
	// --------------------------------------------
	public void addReference(TouchPagineRecord paginaRecord) {
		if (paginaRecord != null && paginaRecord.getWidgetsList() != null){
			addReference(paginaRecord, paginaRecord.getWidgetsList());
		}
	}
		
	protected void addReference(TouchPagineRecord paginaRecord, List<TouchPagine_widgetsRecord> widgets) {
		if (paginaRecord != null) {
			if (widgets != null && isPaginaRef(paginaRecord.getTipo())) {
				for (TouchPagine_widgetsRecord recWidget : widgets) {
					if (recWidget.existsReference()) {
						if (widgetsReference == null) {
							widgetsReference = new ArrayList<TouchPagine_widgetsRecord>();
						}
						// Adding the same page twice stores its widgets twice. Each remove in
						// deleteReference takes out only one copy.
						widgetsReference.add(recWidget);
					}
				}
			}
		}
	}
	
	/**
	 * Only pages of these type codes contribute references.
	 */
	private boolean isPaginaRef(int tipo) {
		return tipo == 25
			|| tipo == 35
			|| tipo == 65
			|| tipo == 160
			|| tipo == 90
			|| tipo == 70
			|| tipo == 72
			|| tipo == 76
		;
	}
	
	/**
	 * A widget whose reference text is now empty is not removed by this method, even if it was
	 * added earlier.
	 */
	protected void deleteReference(TouchPagineRecord paginaRecord, TouchPagine_widgetsRecord recWidget) {
		if (paginaRecord != null && recWidget != null && widgetsReference != null){
			if (isPaginaRef(paginaRecord.getTipo())) {
				if (recWidget.existsReference()) {
					widgetsReference.remove(recWidget);
				}
			}
		}
	}

	/**
	 * Removes the page's widgets one by one through the protected overload, which repeats the page
	 * type and reference checks.
	 */
	public void deleteReference(TouchPagineRecord paginaRecord) {
		if (paginaRecord != null){
			if (paginaRecord.getWidgetsList()!=null) {
				if (isPaginaRef(paginaRecord.getTipo())) {
					if (widgetsReference != null) {
						for (TouchPagine_widgetsRecord widget : paginaRecord.getWidgetsList()) {
							deleteReference(paginaRecord, widget);
						}
					}
				}
			}
		}
	}

	/**
	 * Empties the list but keeps it allocated.
	 */
	public void deleteAllReference() {
		if (widgetsReference != null) {
			widgetsReference.clear();
		}
	}

	/**
	 * True if any collected widget's reference text contains the given string.
	 */
	public boolean existsReference (String reference) {
		boolean exists = false;
		if (widgetsReference != null && reference != null) {
			for (TouchPagine_widgetsRecord recWidget : widgetsReference) {
				if (recWidget.isReference(reference)) {
					exists = true;
					break;
				}
			}
		}
		return exists;
	}

	public Touch getObject(){
		return m_obj;
	}
	
	/**
	 * m_obj itself is not replaced: the new row is passed to RecordUtility.copyRecord with the
	 * existing object as the target.
	 */
	public void setObject(Touch newObj) throws Exception{
		RecordUtility.copyRecord(newObj, m_obj);
	}
}
