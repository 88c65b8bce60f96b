/*
 * Holds one touch-panel template row. It adds integer ids for the kinds of template, checks on an
 * id and on the linked flag, the two field names returned as the row's reference, and a list of
 * widget records. That list stays null until setWidgetsList stores one, and getWidgetsList returns
 * whatever was stored last.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.TouchTemplate;

import java.util.ArrayList;
import java.util.List;

public class TouchTemplateRecord extends TouchTemplate implements
		IRecordReference
{
	// Tipi di template
	public static final int TEMPLATE_ADD_ROOT = 10;
	/**
	 * Several ids are derived from a neighbour, so changing a base moves the others: CLIMA_ROOT is
	 * 20 + 1 = 21, and CLIMA_PAGE_FUNCTION is 25 + 1 = 26.
	 */
	public static final int TEMPLATE_ADD_CLIMA_FUNCTION = 20;
	public static final int TEMPLATE_ADD_CLIMA_ROOT = TEMPLATE_ADD_CLIMA_FUNCTION + 1;
	public static final int TEMPLATE_ADD_CLIMA_PAGE = 25;
	public static final int TEMPLATE_ADD_CLIMA_PAGE_FUNCTION = TEMPLATE_ADD_CLIMA_PAGE + 1;
	public static final int TEMPLATE_ADD_LOAD_FUNCTION = 30;
	public static final int TEMPLATE_ADD_LOAD_ROOT = TEMPLATE_ADD_LOAD_FUNCTION + 1;
	public static final int TEMPLATE_ADD_LOAD_PAGE = 35;
	/**
	 * Each _GE id is 1000 plus its base id, here 1000 + 35 = 1035. The same rule gives 1038, 1065,
	 * 1090, 1099, 1600 and 1066 on the other _GE lines.
	 */
	public static final int TEMPLATE_ADD_LOAD_PAGE_GE = 1000 + TEMPLATE_ADD_LOAD_PAGE;
	public static final int TEMPLATE_ADD_LOAD_PAGE_FUNCTION = TEMPLATE_ADD_LOAD_PAGE + 1;
	public static final int TEMPLATE_ADD_LOAD_PAGE_G11 = 38;	
	public static final int TEMPLATE_ADD_LOAD_PAGE_G11_GE = 1000 + TEMPLATE_ADD_LOAD_PAGE_G11;	
	/**
	 * Ids in the 64000 block are written as 64000 plus an offset: 64016 here, 64001 for
	 * SETUP_FUNCTION and 64020 for CLIMA_DETAIL.
	 */
	public static final int TEMPLATE_ADD_ALARM_FUNCTION = 64000 + 16; // da non modificare
	public static final int TEMPLATE_ADD_ALARM_ROOT = 41; // da non modificare
	/**
	 * ALARM_PAGE is 41 + 4 = 45. The SETUP ids below follow the same pattern from 51: date 52,
	 * display 53, config 54 and info 57.
	 */
	public static final int TEMPLATE_ADD_ALARM_PAGE = TEMPLATE_ADD_ALARM_ROOT + 4;
	public static final int TEMPLATE_ADD_SETUP_FUNCTION = 64000 + 1; // da non modificare
	public static final int TEMPLATE_ADD_SETUP_ROOT = 51; // da non modificare
	public static final int TEMPLATE_ADD_SETUP_DATE = TEMPLATE_ADD_SETUP_ROOT + 1;
	public static final int TEMPLATE_ADD_SETUP_DISPLAY = TEMPLATE_ADD_SETUP_ROOT + 2;
	public static final int TEMPLATE_ADD_SETUP_CONFIG = TEMPLATE_ADD_SETUP_ROOT + 3;
	public static final int TEMPLATE_ADD_SETUP_INFO = TEMPLATE_ADD_SETUP_ROOT + 6;
	public static final int TEMPLATE_ADD_USER_PAGE = 60;
	public static final int TEMPLATE_ADD_BUTTON_CONSUMI = 64; // da non modificare
	public static final int TEMPLATE_ADD_CONSUMI_PAGE = 65;
	public static final int TEMPLATE_ADD_BUTTON_CONSUMI_PAGE = 66;
	public static final int TEMPLATE_ADD_CONSUMI_PAGE_GE = 1000 + TEMPLATE_ADD_CONSUMI_PAGE;
	public static final int TEMPLATE_ADD_SCENARIO = 70;
	public static final int TEMPLATE_ADD_BYME_CLIMA_SINTETICO = 80;
	public static final int TEMPLATE_ADD_BYME_CLIMA_SINTETICOF = TEMPLATE_ADD_BYME_CLIMA_SINTETICO + 1;
	public static final int TEMPLATE_ADD_BYME_CLIMA_IMPOSTA_DATI = TEMPLATE_ADD_BYME_CLIMA_SINTETICO + 2;
	public static final int TEMPLATE_ADD_BYME_CLIMA_IMPOSTA_DATIF = TEMPLATE_ADD_BYME_CLIMA_SINTETICO + 3;
	public static final int TEMPLATE_ADD_BYME_CLIMA_IMPOSTA_BUTT = TEMPLATE_ADD_BYME_CLIMA_SINTETICO + 4;
	public static final int TEMPLATE_ADD_SONDA = TEMPLATE_ADD_BYME_CLIMA_SINTETICO + 5;
	public static final int TEMPLATE_ADD_BYME_CARICHI = 90;
	public static final int TEMPLATE_ADD_BYME_CARICHI_G11 = TEMPLATE_ADD_BYME_CARICHI + 9; // 99
	public static final int TEMPLATE_ADD_BYME_CARICHI_GE = 1000 + TEMPLATE_ADD_BYME_CARICHI;
	public static final int TEMPLATE_ADD_BYME_CARICHI_G11_GE = 1000 + TEMPLATE_ADD_BYME_CARICHI_G11;
	/**
	 * This is one above CARICHI_G11_GE, so 1000 + 99 + 1 = 1100. It is the only id for which
	 * isCaricoNoForzatura returns true.
	 */
	public static final int TEMPLATE_ADD_BYME_CARICHI_G11_GE_NOF = 1 + TEMPLATE_ADD_BYME_CARICHI_G11_GE;
	public static final int TEMPLATE_ADD_BYME_LUCITAPP = 100;
	public static final int TEMPLATE_ADD_BYME_DIMMER_RGB = 145;
	public static final int TEMPLATE_ADD_BYME_DIMMER_WHITE = 
							(TEMPLATE_ADD_BYME_DIMMER_RGB + 1); //146
	public static final int TEMPLATE_ADD_BYME_DIMMER_WHITE_BYME = 
							1461;
	public static final int TEMPLATE_ADD_BYME_GRUPPO = 150;
	public static final int TEMPLATE_ADD_BYME_INTERFACCE = 160;
	public static final int TEMPLATE_ADD_ALL_PARZIALIZZAZIONI = 199; // da non modificare
	public static final int TEMPLATE_ADD_PARZIALIZZAZIONE = TEMPLATE_ADD_ALL_PARZIALIZZAZIONI + 1; // da non modificare
	public static final int TEMPLATE_ADD_CLIMA_DETAIL = 64000 + 20; // da non modificare
	
	public static final int TEMPLATE_ADD_KNX_PICCOLO = 300;
	public static final int TEMPLATE_ADD_KNX_GRANDE = 301;
	public static final int TEMPLATE_ADD_KNX_VALORE = 302;

	public static final int TEMPLATE_ADD_ZONE_AUDIO = 400;

	public static final int TEMPLATE_ADD_SVEGLIA = 500;
	public static final int TEMPLATE_ADD_SVEGLIA_TITLE = TEMPLATE_ADD_SVEGLIA + 1;

	public static final int TEMPLATE_ADD_CONSUMI = 600;
	public static final int TEMPLATE_ADD_CONSUMI_GE = TEMPLATE_ADD_CONSUMI + 1000;
	public static final int TEMPLATE_ADD_PRODUZIONE_GE = 1610;
	public static final int TEMPLATE_ADD_MISURATORE_GE = 1620;
	public static final int TEMPLATE_ADD_CONTAIMPULSI_GE = 1630;
	public static final int TEMPLATE_ADD_FLUSSI_ENERGIA_GE = 1640;
	
	public static final int TEMPLATE_ADD_BUTTON_CONSUMI_GE = 
					1000 + TEMPLATE_ADD_BUTTON_CONSUMI_PAGE;
	public static final int TEMPLATE_ADD_BUTTON_PRODUZIONE_GE = 1068;
	public static final int TEMPLATE_ADD_BUTTON_MISURATORE_GE = 1071;
	public static final int TEMPLATE_ADD_BUTTON_CONTAIMPULSI_GE = 1073;

	public static final int TEMPLATE_ADD_BUTTON_IMP_CONSUMI_GE = 
				1152;
	/**
	 * The IMP and B83 ids are offsets from 1152: produzione 1154, contaimpulsi 1157, B83 page 2 is
	 * 1158 and B83 page 1 is 1159.
	 */
	public static final int TEMPLATE_ADD_BUTTON_IMP_PRODUZIONE_GE = TEMPLATE_ADD_BUTTON_IMP_CONSUMI_GE + 2;
	public static final int TEMPLATE_ADD_BUTTON_IMP_CONTAIMPULSI_GE = TEMPLATE_ADD_BUTTON_IMP_CONSUMI_GE + 5;

	public static final int TEMPLATE_ADD_BUTTON_B83_PAGE2 = TEMPLATE_ADD_BUTTON_IMP_CONSUMI_GE + 6;
	public static final int TEMPLATE_ADD_BUTTON_B83_PAGE1 = TEMPLATE_ADD_BUTTON_IMP_CONSUMI_GE + 7;
	
	public static final int TEMPLATE_ADD_BUTTON_SETUP_PAGE2 = 602; // da non modificare
	public static final int TEMPLATE_ADD_BUTTON_SETUP_PAGE1 = 603; // da non modificare
	public static final int TEMPLATE_ADD_BUTTON_MENU_PAGE1 = 604;
	
	public static final int TEMPLATE_ADD_VIDEO_FUNCTION = 710;
	public static final int TEMPLATE_ADD_BUTTON_VIDEO_PAGE1 = 711;
	public static final int TEMPLATE_ADD_BUTTON_VIDEO_PAGE2 = 712;

	public static final int TEMPLATE_VIDEO_M05 = 64075;
	public static final int TEMPLATE_VIDEO_M10_NO_TLC = 64076;
	
	public static final int TEMPLATE_ADD_EVENTI = 802;
	
	/**
	 * INVALID_ID marks an unset template id and is what isValid compares against. SI is the value
	 * of the linked flag that isLinked treats as true.
	 */
	private static final int INVALID_ID = -1;
	private static final int SI = 1;
	private static final int NO = 0;

	/**
	 * Stays null until setWidgetsList is called, so getWidgetsList can return null.
	 */
	private List<TouchTemplate_widgetsRecord> widgetsList = null;
	
	/**
	 * Any value other than -1 counts as valid, including 0 and other negatives such as -2.
	 */
	public static boolean isValid (int id)
	{
		return (id != INVALID_ID);
	}
	
	/**
	 * Only exactly 1100 matches. Neighbouring load ids such as 1099 (CARICHI_G11_GE) return false.
	 */
	public static boolean isCaricoNoForzatura (int idTemplate)
	{
		// I template su BYME che riguardano i carichi non sono forzabili
		return (idTemplate == TouchTemplateRecord.TEMPLATE_ADD_BYME_CARICHI_G11_GE_NOF);
	}	
	
	public boolean isLinked ()
	{
		// The linked value must be set, because intValue is read from it. Only 1 gives true; 0 or
		// any other number gives false.
		return (getLinked().intValue() == SI);
	}
	
	@Override
	public String [] getReferenceFields ()
	{
		// A new array is built on each call, so a caller may change it without affecting later
		// calls.
		return new String [] {"idTemplate", "tipoTouch"};
	}
		
//	-------------------------------------------------------------------------
//	Accesso ai dati 
//	-------------------------------------------------------------------------
	public List<TouchTemplate_widgetsRecord> getWidgetsList ()	throws Exception
	{
		// Returns the stored list itself, not a copy.
		return widgetsList;
	}
	
	public void setWidgetsList (List<TouchTemplate_widgetsRecord> templateWidgets) 	throws Exception
	{
		// When no list is stored yet, templateWidgets.size() is read, so a null argument then
		// throws NullPointerException. Once a list is stored, a null argument is accepted and
		// clears it.
		if (widgetsList == null)
 			widgetsList = new ArrayList<TouchTemplate_widgetsRecord> (templateWidgets.size());
		
		// The caller's list is kept by reference, so later changes to it show through
		// getWidgetsList.
		widgetsList = templateWidgets;
	}

}
