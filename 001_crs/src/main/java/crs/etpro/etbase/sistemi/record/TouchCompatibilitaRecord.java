/*
 * Extends a touch-compatibility table row with page-type and touch-model codes, a translated
 * description that overrides the stored one, and yes/no flag checks. isValid decides whether the
 * row fits a given TouchRecord's touch model. The static lookups scan the PagesWithSetup table in
 * declaration order to move between page types, their setup types and parent setups, stopping at
 * the first match except for the list lookup.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.TouchCompatibilita;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

import java.util.ArrayList;
import java.util.List;

public class TouchCompatibilitaRecord extends TouchCompatibilita {

	public static final int TIPO_ROOT = 10;
	public static final int TIPO_CLIMA = 20;
	public static final int TIPO_CLIMA_PAGE = 25;
	public static final int TIPO_CLIMA_PAGE_DISP = 28;
	public static final int TIPO_LOAD = 30;
	public static final int TIPO_LOAD_PAGE = 35;
	public static final int TIPO_LOAD_PAGE_G11 = 38;
	public static final int TIPO_ALARM = 40;
	public static final int TIPO_ALARM_PAGE = 45;
	public static final int TIPO_SETUP = 50;
	public static final int TIPO_SETUP_DATAORA = 52;
	public static final int TIPO_SETUP_DISPTONI = 53;
	public static final int TIPO_SETUP_CONFIG = 54;
	public static final int TIPO_SETUP_CONSUMI = 55;
	public static final int TIPO_SETUP_VIDEO = 56;
	public static final int TIPO_SETUP_INFO = 57;
	public static final int TIPO_CONSUMI = 60;
	public static final int TIPO_CONSUMI_PAGE = 65;
	public static final int TIPO_VIDEO = 70;
	public static final int TIPO_VIDEO_TLC = 72;
	public static final int TIPO_VIDEO_TLC_PAGE = 74;
	public static final int TIPO_VIDEO_INT = 76;
	public static final int TIPO_VIDEO_INT_PAGE = 78;
	public static final int TIPO_EVENTI = 80;
	public static final int TIPO_SVEGLIA = 90;

	public static final int TIPO_SETUP_CARICHI = 130;
	public static final int TIPO_SETUP_GE = 150;
	public static final int TIPO_SETUP_GE_CONSUMI = 152;
	public static final int TIPO_SETUP_GE_PRODUZ = 154;
	public static final int TIPO_SETUP_GE_CONTAIMPULSI = 155;
	public static final int TIPO_SETUP_GE_CONTAIMPULSO = 157;

	public static final int TIPO_CONSUMI_GE = 160;
	public static final int TIPO_CONSUMI_GE_PAGE = 165;
	public static final int TIPO_PRODUZIONE_GE_PAGE = 167;
	public static final int TIPO_MISURATORE_GE_PAGE = 170;
	public static final int TIPO_CONTAIMPULSI_GE_PAGE = 172;
    public static final int TIPO_FLUSSI_ENERGIA_GE_PAGE = 175;


	private static final int TIPO_TOUCH_ALL = 0;
	private static final int TIPO_TOUCH_BW = 1;
	private static final int TIPO_TOUCH_COLOR = 2;
	private static final int TIPO_TOUCH_EG = 3;
	private static final int TIPO_TOUCH_VTS8 = 4;
    private static final int TIPO_TOUCH_TS3M = 6;
    private static final int TIPO_TOUCH_VCB = 7;

	public static final int INVALID_ID = -1;

	public static final int SI = 1;
	public static final int NO = 0;

	public static final int NO_LIMIT = -1;

	public static final int NO_AUTO_INSERT = 0;
	public static final int AUTO_INSERT_ON_PARENT_INSERT = 1;

	/**
	 * Each entry links a page type to its setup type and that setup's parent. A setup type can
	 * serve several pages (152 appears for 65, 165 and 170), and page 172 appears twice, so the
	 * order of entries decides what the single-result lookups return.
	 */
	private enum PagesWithSetup {
		CC_CARICHI(TIPO_LOAD_PAGE, TIPO_SETUP_CARICHI, TIPO_SETUP),
        EG_CONSUMI(TIPO_CONSUMI, TIPO_SETUP_GE, TIPO_SETUP),
        EG_CONSUMI_PAGE(TIPO_CONSUMI_PAGE, TIPO_SETUP_GE_CONSUMI, TIPO_SETUP_GE),
        GE_MONITOR(TIPO_CONSUMI_GE, TIPO_SETUP_GE, TIPO_SETUP),
        GE_CONSUMI(TIPO_CONSUMI_GE_PAGE, TIPO_SETUP_GE_CONSUMI, TIPO_SETUP_GE),
        GE_PRODUZIONE(TIPO_PRODUZIONE_GE_PAGE, TIPO_SETUP_GE_PRODUZ, TIPO_SETUP_GE),
        GE_MISURATORE(TIPO_MISURATORE_GE_PAGE, TIPO_SETUP_GE_CONSUMI, TIPO_SETUP_GE),
        GE_CONTAIMPULSI(TIPO_CONTAIMPULSI_GE_PAGE, TIPO_SETUP_GE_CONTAIMPULSO, TIPO_SETUP_GE_CONTAIMPULSI),
        GE_CONTAIMPUSI_SETUP(TIPO_CONTAIMPULSI_GE_PAGE, TIPO_SETUP_GE_CONTAIMPULSI, TIPO_SETUP_GE);

		int tipoPagina;
		int tipoSetup;
		int tipoSetupPadre;
		PagesWithSetup(int tipoPagina, int tipoSetup, int tipoSetupPadre) {
			 this.tipoPagina=tipoPagina;
			 this.tipoSetup=tipoSetup;
			 this.tipoSetupPadre=tipoSetupPadre;
		}
		public int getTipoPagina() { return tipoPagina; }
		public int getTipoSetup() { return tipoSetup; }
		public int getTipoSetupPadre() { return tipoSetupPadre; }
	};

	private String descrizioneDefault = null;

    /**
     * Clearing the override first matters: the check and translation below call the overridden
     * getDescrizione, which then falls back to the stored key instead of re-translating an earlier
     * translation. An empty stored description leaves the override null.
     */
    public void setDescrizioneDefault(LangInterface lang, Object[] dati)
    {
        descrizioneDefault = null;
        if(!Utility.isEmpty(getDescrizione())) {
            if(dati!=null) {
                descrizioneDefault=lang.getTranslation(getDescrizione(), dati);
            } else {
                descrizioneDefault=lang.getTranslation(getDescrizione());
            }
        }
    }

    public void setDescrizioneDefault(String desc) {
        descrizioneDefault = desc;
    }

    @Override
    public String getDescrizione() {
        // Returns the translated or explicitly set text when present, otherwise the stored column
        // value.
        return descrizioneDefault!=null ? descrizioneDefault : super.getDescrizione();
    }


    /**
     * The flag holds SI or NO as an Integer; a null value throws NullPointerException on unboxing,
     * and any value other than SI reads as false.
     */
    public boolean isModificabile() {
        return getModificabile().intValue()==SI;
    }

    public boolean isEliminabile() {
        return getEliminabile().intValue()==SI;
    }

	public boolean isSpostabile() {
        return getSpostabile().intValue()==SI;
    }

    /**
     * A null touch gives false. A 3M colour touch accepts rows marked for all models or TS3M, and
     * a VCB touch accepts only VCB rows, not rows for all models. Any other touch accepts
     * all-model rows and exact matches, and an energy touch also accepts EG rows. A VTS8 touch
     * accepts codes 3 to 4, so an EG row (3) is valid on a VTS8 touch.
     */
    public boolean isValid(TouchRecord recTouch) {
        boolean isValid = false;

		if(recTouch != null) {
			if(recTouch.isColor3M()) {
				isValid = (getTipoTouch().intValue()==TIPO_TOUCH_ALL ||
						getTipoTouch().intValue()==TIPO_TOUCH_TS3M);
			} else if(recTouch.isColorVCB()) {
                isValid = getTipoTouch().intValue()==TIPO_TOUCH_VCB;
            } else {
				isValid = getTipoTouch().intValue()==TIPO_TOUCH_ALL ||
							getTipoTouch().intValue()==recTouch.getTipoTouch() ||
						(recTouch.isColorEnergy() && getTipoTouch().intValue()==TIPO_TOUCH_EG) ||
						(recTouch.isColorVTS8() && getTipoTouch().intValue()>=TIPO_TOUCH_EG && getTipoTouch().intValue()<=TIPO_TOUCH_VTS8);
			}
		}

        return isValid;
    }

    public boolean isList() {
        return getIdTipo().intValue()==TIPO_CLIMA_PAGE_DISP;
    }

    public static boolean isConsumiMenu(int idTipo) {
        return idTipo==TIPO_CONSUMI || idTipo==TIPO_CONSUMI_GE;
    }

    public static boolean isConsumiPage(int idTipo) {
        return idTipo==TIPO_CONSUMI_PAGE || idTipo==TIPO_CONSUMI_GE_PAGE;
    }

    public boolean isMisuratore() {  return isMisuratore(getIdTipo().intValue()); }

    public static boolean isMisuratore(int idTipo) {  return idTipo==TIPO_MISURATORE_GE_PAGE; }

    public boolean isContaimpulsi() {  return isContaimpulsi(getIdTipo().intValue()); }

    public static boolean isContaimpulsi(int idTipo) {  return idTipo==TIPO_CONTAIMPULSI_GE_PAGE; }

	/**
	 * Non-positive or unknown setup types give INVALID_ID. For 152 the first matching entry is
	 * EG_CONSUMI_PAGE, so the result is 65, not 165 or 170.
	 */
	public static int getTipoPaginaWithSetup(int tipoSetup) {
		int tipoPagina = INVALID_ID;
		if(tipoSetup>0) {
			for(PagesWithSetup pageWithSetup: PagesWithSetup.values()) {
				if(tipoSetup==pageWithSetup.getTipoSetup()) {
					tipoPagina=pageWithSetup.getTipoPagina();
					break;
				}
			}
		}
		return tipoPagina;
	}

	/**
	 * For page 172 the GE_CONTAIMPULSI entry comes first, so the result is 157, never 155.
	 */
	public static int getTipoSetupByPage(int tipoPagina) {
		int tipoSetup = INVALID_ID;
		if(tipoPagina>0) {
			for(PagesWithSetup pageWithSetup: PagesWithSetup.values()) {
				if(tipoPagina==pageWithSetup.getTipoPagina()) {
					tipoSetup=pageWithSetup.getTipoSetup();
					break;
				}
			}
		}
		return tipoSetup;
	}

	/**
	 * Only values in the setup column are found: 150 gives TIPO_SETUP (50), while 50 itself gives
	 * INVALID_ID.
	 */
	public static int getTipoSetupPadre(int tipoSetup) {
		int tipoSetupPadre = INVALID_ID;
		if(tipoSetup>0) {
			for(PagesWithSetup pageWithSetup: PagesWithSetup.values()) {
				if(tipoSetup==pageWithSetup.getTipoSetup()) {
					tipoSetupPadre=pageWithSetup.getTipoSetupPadre();
					break;
				}
			}
		}
		return tipoSetupPadre;
	}

	/**
	 * Unlike the single lookups, this collects every matching page in entry order, so 152 yields
	 * [65, 165, 170]. It returns an empty list, not null, when nothing matches.
	 */
	public static List<Integer> getTipiPaginaBySetup(int tipoSetup) {
		List<Integer> listSetup = new ArrayList<Integer>();
		if(tipoSetup>0) {
			for(PagesWithSetup pageWithSetup: PagesWithSetup.values()) {
				if(tipoSetup==pageWithSetup.getTipoSetup())
					listSetup.add(pageWithSetup.getTipoPagina());
			}
		}
		return listSetup;
	}

    @Override
    public String toString() {
        // Shows the override text when set, and can be null when no description exists.
        return getDescrizione();
    }
}
