/*
 * Adds a fixed configuration and a two-way flow for load-management widgets on the touch board.
 * The configuration allows eight loads in total and eight per menu page, turns priority ordering
 * on, and disables single-load sets and setup creation. It uses template ids -1 for G10 and for
 * the G11 page, and 99 for each load. createWidgets sorts the devices by the central's priority
 * table and runs the dialog. It then builds the main widgets and one widget list per load, fills
 * the child forzatura page, and rewrites references on pages 30 and 10. updateWidgets rebuilds the
 * device list from the widgets already on the type 38 page, reopens the dialog, and on
 * confirmation replaces each device's widgets on the type 35 and type 38 pages. Both paths meet in
 * createWidgetsCarichi.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.LoadManagerPriorityRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.LoadManagerPriorityTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
* Classe per la gestione dell'inserimento della gestione carichi sulla lavagna. (version for COLOR)
*/
public class TouchInsLavagnaCarichi_COLOR extends TouchInsLavagnaCarichi {
	/**
	 * Caps how many loads createWidgetsCarichi counts and places. It is also the priority given to
	 * a device whose group is in none of the eight priority slots, so such devices sort after
	 * every listed one.
	 */
	private static final int N_CARICHI_TOT = 8;
	/**
	 * Menu page size set on the page. It also sets how far a load's template id is shifted back
	 * for each menu page beyond the first.
	 */
	private static final int N_CARICHI_PAGE = 8;
	
	@Override
	public int getNCellInsert(int nCell, int idTemplate) throws Exception {
		// The nCell argument is ignored. The count is always computed from the board's first free
		// cell.
		return getNCellInsWidget(panelLavagna.getFirstCellFree(), idTemplate);
	}// end getNCellInsert
	
	/**
	* Crea i widgets in funzione del tipo di pagina: elenco carichi oppure forzatura
	* Eventuali altre pagine figlie della pagina selezionata vanno prima create (se sono nuove) e poi inizializzate con i parametri del carico. 
	*/
	@Override
	public List<TouchPagine_widgetsRecord> createWidgets(
		TouchPagineRecord recPagina, int nCell, int idTemplate, int lastWidgetIndex
		, String descr, String tipoIcon, String reference
		, List<TouchDispositivo> vDispositivi
		, String title
		, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
		List<TouchPagine_widgetsRecord> widgets = null;
		// Sorting comes before the dialog, so the dialog lists the devices in priority order.
		ordinaDispositivi(vDispositivi);
		
		DlgInsLavagnaCarichi dlg = new DlgInsLavagnaCarichi(getFrmModulo(), panelLavagna, true
			, title, descr, vDispositivi, panelLavagna.getLabelWidth(), isSingleLoadSet(), getHelp());
		dlg.enableIcon(tipoIcon, -1);
		FrmModulo.centerWindow(dlg);
		
		dlg.setModal(true);
		dlg.setVisible(true);
		// On cancel nothing is created or changed, and the method returns null.
		if (dlg.isDlgOk()) {
			// Runs only when getIdTemplateG10 gives a valid id and a page exists. The page's
			// widgets are then wiped and rebuilt from that template.
			if (TouchTemplateRecord.isValid(getIdTemplateG10()) && recPagina != null) {
				recPagina.deleteAllWidgets(panelLavagna.getTouchRecord());// cancellazione completa
				recPagina.addWidgets(TouchScreen.createWidgetFromTemplate(recPagina.getIdPagina()
					, getIdTemplateG10(), panelLavagna.getTouchRecord(), tblTouchPagineWidgets,
					panelLavagna.getCells(), getFrmModulo().getLang()), panelLavagna.getTouchRecord());
			}
			// Main widgets take the dialog's description as their text. -1 is passed as the page
			// id when there is no page.
			widgets = TouchScreen.createWidgetFromTemplate(recPagina != null ? recPagina.getIdPagina().intValue() : -1
				, idTemplate, panelLavagna.getTouchRecord(), tblTouchPagineWidgets,
				panelLavagna.getFirstCellFree(), panelLavagna.getCells(), null, dlg.getDescWidget(), reference
				, getFrmModulo().getLang());

			if (vDispositivi != null) {
				// Passing false places the loads as menu entries of this page, starting at the
				// board's first free cell.
				List<TouchPagine_widgetsRecord> widgetsDisp = createWidgetsCarichi(
					false, vDispositivi, idTemplate, panelLavagna.getTouchRecord(), recPagina
					, panelLavagna.getFirstCellFree(), panelLavagna.getCells()
					, reference, tblTouchPagineWidgets, getFrmModulo().getLang());
				if (widgetsDisp != null) {
					// The template call may have returned null, so the list is created only when
					// load widgets exist.
					if (widgets == null) {
						widgets = new ArrayList<TouchPagine_widgetsRecord>();
					}
					widgets.addAll(widgetsDisp);
				}
				
				// The page returned here gets the board's cells and the per-load widgets. A null
				// result skips all forzatura work.
				TouchPagineRecord recPaginaForzatura = panelLavagna.aggiungiNodoSel(dlg.getDescWidget());
				if (recPaginaForzatura != null) {
					recPaginaForzatura.setCells(panelLavagna.getCells());
					// Rebuilds from the G11 page template only when the id is valid and the
					// template exists for this touch record.
					if (TouchTemplateRecord.isValid(getIdTemplateG11Page())
					&& TouchScreen.getTouchTemplateRecord(
						getIdTemplateG11Page(), panelLavagna.getTouchRecord()) != null) {
						recPaginaForzatura.deleteAllWidgets(panelLavagna.getTouchRecord());// cancellazione completa
						recPaginaForzatura.addWidgets(TouchScreen.createWidgetFromTemplate(recPaginaForzatura.getIdPagina()
							, getIdTemplateG11Page(), panelLavagna.getTouchRecord(), tblTouchPagineWidgets,
							panelLavagna.getCells(), getFrmModulo().getLang()), panelLavagna.getTouchRecord());
					}
					
					// insertWidgetsCarichi acts only if this page's tipo is 35 or 38.
					insertWidgetsCarichi(panelLavagna.getTouchRecord(), recPaginaForzatura, idTemplate
						, vDispositivi, reference, tblTouchPagineWidgets, getFrmModulo().getLang());
				}
			}
			
			panelLavagna.updateDescrPagina(dlg.getDescWidget());

			// aggiornamento riferimenti sul menu CC e sulla pagina principale
			TouchPagineRecord recPaginaMenuCC = panelLavagna.getPaginaTouch(30);
			// Each page 30 widget that points at recPagina gets a new reference: the new reference
			// prefix followed by the page and template parts parsed from its old one. recRifPagina
			// and recRifTemplate are reused as scratch records for that parsing.
			if (recPaginaMenuCC != null) {
				TouchPagineRecord recRifPagina = new TouchPagineRecord();
				TouchTemplateRecord recRifTemplate = new TouchTemplateRecord();
				for (TouchPagine_widgetsRecord widgetMenuCC : recPaginaMenuCC.getWidgets(RecordUtility.getReference(recPagina))) {
					if (RecordUtility.setReferenceValue(recRifPagina, widgetMenuCC.getReference())
					&& RecordUtility.setReferenceValue(recRifTemplate, widgetMenuCC.getReference())) {// se riferimento a pagina e template è valido
						widgetMenuCC.setReference(reference + RecordUtility.getReference(recRifPagina)
							+ RecordUtility.getReference(recRifTemplate));
					}
				}
				
				TouchPagine_widgetsRecord widgetRoot;
				// The same rewrite is applied to page 10 widgets that point at the page 30 page.
				TouchPagineRecord recPaginaRoot = panelLavagna.getPaginaTouch(10);
				for (Iterator<TouchPagine_widgetsRecord> iterator = recPaginaRoot.getWidgets(
					RecordUtility.getReference(recPaginaMenuCC)).iterator(); iterator.hasNext();) {
					widgetRoot = iterator.next();
					if (RecordUtility.setReferenceValue(recRifPagina, widgetRoot.getReference())
					&& RecordUtility.setReferenceValue(recRifTemplate, widgetRoot.getReference())) {// se riferimento a pagina e template è valido
						widgetRoot.setReference(reference + RecordUtility.getReference(recRifPagina)
							+ RecordUtility.getReference(recRifTemplate));
					}
				}
			}
			
			// isToCreateSetup returns false here, so this is skipped unless a subclass overrides
			// it.
			if (isToCreateSetup() && recPagina != null) {
				createSetup(TouchCompatibilitaRecord.getTipoSetupByPage(recPagina.getTipo()),
					RecordUtility.getReference(recPagina), null, null);
			}
		}
		
		return widgets;
	}// end createWidgets
	
	@Override
	public void ordinaDispositivi(List<TouchDispositivo> vDispositivi) throws Exception {
		// The list is reordered only when setPriority loaded priorities; otherwise its order is
		// left as is.
		if (orderByPriority() && vDispositivi != null && vDispositivi.size() > 0) {
			try {
				if (setPriority(vDispositivi)) {
					// Ascending priority. For priorities 2, 8 and 0 the result is 0, 2, 8.
					// Collections.sort is stable, so equal priorities keep their input order.
					Collections.sort(vDispositivi, new Comparator<TouchDispositivo>() {
						public int compare(TouchDispositivo o1, TouchDispositivo o2) {
							int index1 = o1.getPriority();
							int index2 = o2.getPriority();
							if (index1 == index2) {
								return 0;
							}
							
							return index1 < index2 ? -1 : 1;
						}
					});
				}
			}catch(Exception ex) {
				throw ex;
			}
		}
	}// end ordinaDispositivi
	
	/**
	* Set Priority from LoadManagerPriority table if ok.
	* @see LoadManagerPriorityTable
	*/
	@Override
	public boolean setPriority(List<TouchDispositivo> vDispositivi) throws Exception {
		boolean setPriority = false;
		if (orderByPriority() && vDispositivi != null && vDispositivi.size() > 0) {
			try {
				// The central id comes from the first device only, and that one record serves
				// every device.
				int idCentrale = vDispositivi.get(0).getIdCentraleByMe();
				LoadManagerPriorityTable tblPriority = new LoadManagerPriorityTable();
				LoadManagerPriorityRecord recPriority = tblPriority.dbSelectRecordByCentrale(idCentrale);
				if (recPriority != null) {
					for (TouchDispositivo dispositivo: vDispositivi) {
						int priority = N_CARICHI_TOT;
						// A device's priority is the first slot whose group equals its group
						// index. If getGroup(3) matches, the priority is 3; with no match it stays
						// 8.
						for (int iGroup = 0; iGroup < N_CARICHI_TOT; iGroup++) {
							if (dispositivo.getGroupIndex() == recPriority.getGroup(iGroup)) {
								priority = iGroup;
								break;
							}
						}
						dispositivo.setPriority(priority);
					}
					// Returns true only when the central has a priority record, even if no device
					// matched a slot.
					setPriority = true;
				}
			}catch(Exception ex) {
				throw ex;
			}
		}// end if
		
		return setPriority;
	}// end setPriority
	
	/**
	* Insert loads controls on Touch page (if tipo is 35 or 38)
	* @see TouchRecord 
	*/
	@Override
	public void insertWidgetsCarichi(TouchRecord recTouch, TouchPagineRecord recPagina, int idTemplate
		, List<TouchDispositivo> vDispositivi, String reference, TouchPagine_widgetsTable tblTouchPagineWidgets, LangInterface lang) throws Exception {
		if (recTouch != null && recPagina != null && vDispositivi != null) {
			// Any other tipo leaves the page untouched.
			boolean controlloCarichi = recPagina.getTipo().intValue() == 35;
			boolean forzaturaCarichi = recPagina.getTipo().intValue() == 38;
			if (controlloCarichi || forzaturaCarichi) {
				List<TouchPagine_widgetsRecord> widgets = createWidgetsCarichi(
					forzaturaCarichi, vDispositivi, idTemplate, recTouch, recPagina
					, recPagina.getFirstCellFree(), recPagina.getCells()
					, reference, tblTouchPagineWidgets, lang);
				if (widgets != null) {
					recPagina.addWidgets(widgets, recTouch);
				}
			}
		}
	}// end insertWidgetsCarichi
	
	/**
	 * Works in two passes: the first counts the loads to place, and the second builds one widget
	 * list per load at its 1-based position. It returns null when no list was produced.
	 */
	private List<TouchPagine_widgetsRecord> createWidgetsCarichi(
	boolean forzatura, List<TouchDispositivo> vDispositivi
	, int idTemplate, TouchRecord recTouch, TouchPagineRecord recPagina
	, int nCell, List<TouchCellsRecord> cells
	, String reference, TouchPagine_widgetsTable tblTouchPagineWidgets, LangInterface lang) throws Exception {
		List<TouchPagine_widgetsRecord> widgets = null;
		if (vDispositivi != null && recPagina != null) {
			TouchInfoCompiler info = new TouchInfoCompiler();
			// Count total devices to create pages
			int totElements = 0;
			// Counting stops at getNCarichiTot. Every visited device is added to info, but
			// excluded ones are skipped from the count only when isSingleLoadSet is true.
			for (Iterator<TouchDispositivo> iterator = vDispositivi.iterator(); iterator.hasNext() && totElements < getNCarichiTot();) {
				TouchDispositivo dispositivo = iterator.next();
				info.addChannel(dispositivo);
				if (isSingleLoadSet() && !dispositivo.isToInclude()) {
					continue;
				}
				totElements++;
			}// end for

			// Insert devices into pages
			List<TouchPagine_widgetsRecord> widgetsDisp;
			FontCode fontCode;
			int posizPagina = 1;
			// The loop stops after totElements positions, so no more loads are placed than were
			// counted.
			for (Iterator<TouchDispositivo> iterator = vDispositivi.iterator(); iterator.hasNext() && posizPagina <= totElements;) {
				TouchDispositivo dispositivo = iterator.next();
				if (isSingleLoadSet() && !dispositivo.isToInclude()) {
					continue;
				}

				info.setValue(dispositivo);
				info.setGroupPosiz(posizPagina);
				
				// Descriptions are measured in the small font of this touch record.
				fontCode = FontCode.getInstance(FontDevice.SMALL, recTouch);
				if (!forzatura) {
					recPagina.setNMaxMenu(getNCarichiPage());
					
					// Worked example with idTemplate 100: position 3 on menu page 1 gives template
					// 103. Position 10 on menu page 2 with page size 8 gives 100 + 10 - 8 = 102.
					int nPage = recPagina.getNPageMenu(posizPagina, totElements);
					int idTemplateCarico = idTemplate + posizPagina;
					if (nPage > 1) {
						idTemplateCarico -= (getNCarichiPage() * (nPage - 1));
					}
					// template standard se quello del carico non esiste
					if (TouchScreen.getTouchTemplateRecord(idTemplateCarico, recTouch) == null) {
						idTemplateCarico = idTemplate + 1;
					}
					// A negative width means the template gives none, so the board's label width
					// is used.
					int labelWidth = TouchInsLavagna.getLabelWidth(idTemplateCarico, recTouch, cells);
					if (labelWidth < 0) {
						labelWidth = panelLavagna.getLabelWidth();
					}
					
					// The group description is cut to fit the label width minus the board's
					// margin.
					widgetsDisp = TouchScreen.createWidgetListFromTemplate(recPagina,
								idTemplateCarico, recTouch, tblTouchPagineWidgets, nPage, nCell, cells, posizPagina, totElements
								, null
								, fontCode.getMaxSubstring(dispositivo.getDescrGruppo(),
									labelWidth - panelLavagna.getLabelMargin())
								, getAllReference(reference, dispositivo, info), lang);
					
				}else {
					// Here the flag has no effect, since getIdTemplateG11Load always returns 99.
					int idTemplateG11 = getIdTemplateG11Load(!isSingleLoadSet() || dispositivo.isForzaturaOn());
					int labelWidth = TouchInsLavagna.getLabelWidth(idTemplateG11, recTouch, cells);
					if (labelWidth < 0) {
						labelWidth = panelLavagna.getLabelWidth();
					}
					// On the forzatura page the menu page and cell come from the position, and the
					// device's own icon is used.
					widgetsDisp = TouchScreen.createWidgetListFromTemplate(recPagina, idTemplateG11, recTouch
						, tblTouchPagineWidgets
						, recPagina.getNPageMenu(posizPagina, totElements)
						, recPagina.getNCellMenu(posizPagina, totElements)
						, cells, posizPagina, totElements
						, TouchScreen.getTouchStandardIconsRecord(dispositivo.getIdIcon())
						, fontCode.getMaxSubstring(dispositivo.getDescrGruppo(),
							labelWidth - panelLavagna.getLabelMargin())
						, getAllReference(reference, dispositivo, info), lang);
				}
				
				if (widgetsDisp != null) {
					if (widgets == null) {
						widgets = new ArrayList<TouchPagine_widgetsRecord>();
					}
					widgets.addAll(widgetsDisp);
				}
				
				// Only placed devices advance the position, so positions stay consecutive from 1.
				posizPagina++;
			}// end for
		}// end if
		
		return widgets;
	}// end createWidgetsCarichi
	
	/**
	* Update all widgets on G10 and G11 control pages of loads WITHOUT deleting pages (and their childs) and Templates (and their children)
	*/
	@Override
	public void updateWidgets(List<TouchWidgetLavagna> widgets, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception {
		// G10 is the current page if its tipo is 35, otherwise the page of type 35. G11 is chosen
		// the same way with 38. Nothing happens unless both exist.
		TouchPagineRecord recPaginaG10 = panelLavagna.getRecPagina() != null
			&& panelLavagna.getRecPagina().getTipo().intValue() == 35
				? panelLavagna.getRecPagina() : panelLavagna.getPaginaTouch(35);
		TouchPagineRecord recPaginaG11 = panelLavagna.getRecPagina() != null
			&& panelLavagna.getRecPagina().getTipo().intValue() == 38
				? panelLavagna.getRecPagina() : panelLavagna.getPaginaTouch(38);
		if (widgets != null && recPaginaG10 != null && recPaginaG11 != null) {
			String tipoIcon = null;
			List<TouchDispositivo> dispositivi = new ArrayList<TouchDispositivo>();
			TouchCarico touchCarico = null;
			
			ByMeCentraleRecord recTouchCentrale = new ByMeCentraleRecord();
			ChannelDescriptionRecord recTouchChannel = new ChannelDescriptionRecord();
			DeviceDescriptionTable tblDevice = null;
			TouchDispositivo dispositivo = null;
				// Rebuilds state from the G11 widgets: the first widget that is both central and
				// device yields touchCarico, and channel widgets fill and update the device list.
				for (TouchPagine_widgetsRecord recWidget: recPaginaG11.getWidgetsList()) {
					TouchInfoCompiler info = TouchScreen.getInfoCompiler(recWidget);
					if (info.isCentrale() && info.isDevice() && touchCarico == null) {
						RecordUtility.setReferenceValue(recTouchCentrale, recWidget.getReference());
						if (tblDevice == null) {
							tblDevice = new DeviceDescriptionTable();
						}
						DeviceDescriptionRecord recDevice = tblDevice.dbSelectDevice(info.getIdCentraleByMe(), info.getPhysicalAddress());
						touchCarico = new TouchCarico(recTouchCentrale, recDevice, 1);
					}
					
					if (info.isCentrale() && info.isChannel()) {
							RecordUtility.setReferenceValue(recTouchChannel, recWidget.getReference());
						
						// The device list is built once, from the first channel widget that
						// carries channels. Every device starts excluded until a widget matches
						// it.
						if (Utility.isEmpty(dispositivi) && !Utility.isEmpty(info.getVChannel())) {
							for (ChannelDescriptionRecord channel : info.getVChannel()) {
								TouchDispositivo disp = new TouchDispositivo(info.getIdCentraleByMe(), channel);
								disp.setToInclude(false);// to add only valid devices
								dispositivi.add(disp);
							}
						}
							
						// The search runs only when the current device no longer matches this
						// widget's channel. The labelled break ends it at the first match; with no
						// match, dispositivo stays null.
						findDisp:
						if (dispositivo == null || dispositivo != null && !dispositivo.isEqual(
							info.getIdCentraleByMe(), recTouchChannel)) {
							dispositivo = null;
							TouchDispositivo disp;
							for (Iterator<TouchDispositivo> iterator = dispositivi.iterator(); iterator.hasNext();) {
								disp = iterator.next();
								if (disp.isEqual(info.getIdCentraleByMe(), recTouchChannel)) {
									dispositivo = disp;
									dispositivo.setIdIcon(info.getIdIcon());
									dispositivo.setToInclude(true);// to add only valid devices
									// Templates flagged as no-forzatura turn forzatura off for
									// that device.
									if (TouchTemplateRecord.isCaricoNoForzatura(info.getIdTemplate())) {
										dispositivo.setForzaturaOn(false);// no elenco carichi con forzatura
									}
									break findDisp;
								}
							}
						}
							
						// A device without a description takes it from the first caption-input
						// widget with a non-blank caption.
						if (dispositivo != null && dispositivo.getDescrGruppo() == null) {
							if (recWidget.getWidgetTypeRecord() == null) {
								recWidget.setWidgetTypeRecord(TouchScreen.getTouchWidgetTypeRecord(recWidget.getIdWidgetType()));
							}
							if (recWidget.getWidgetTypeRecord() != null && recWidget.getWidgetTypeRecord().isCaptionInput()) {
								String caption = recWidget.getCaption(recPaginaG11);
								if (caption != null && caption.trim().length() > 0) {
									dispositivo.setDescrGruppo(caption);
								}
							}
						}
							
						// Once tipoIcon is known, icon handling is skipped when no device matched
						// or the device already has a valid icon.
						if (tipoIcon != null && (dispositivo == null 
							|| TouchStandardIconsRecord.isValid(dispositivo.getIdIcon()))) {
							continue;
						}
							
						TouchStandardIconsRecord recIcon = TouchScreen.getTouchStandardIconsRecord(recWidget.getIdIcon());
						// Only icons with filter 1 supply the dialog's icon type and a missing
						// device icon.
						if (recIcon != null && recIcon.getFilter().intValue() == 1) {
							if (tipoIcon == null) {
								tipoIcon = recIcon.getTipoIcon();
							}
							if (dispositivo != null && !TouchStandardIconsRecord.isValid(dispositivo.getIdIcon())) {
								dispositivo.setIdIcon(recIcon.getIdIcon());
							}
						}
					}// end if canale
				}// end for widgets
			
			// Without a central device widget on the G11 page there is no template or reference to
			// rebuild from, so an error is thrown before the dialog opens.
			if (touchCarico == null) {
				throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorKnxCC"));
			}
						
			GroupDescriptionTable tblGroupDescription = null;
			GroupDescriptionRecord recGroup;
			// Devices still without a description get the group description read from the
			// database.
			for (TouchDispositivo disp: dispositivi) {
				if (Utility.isEmpty(disp.getDescrGruppo())) {
					if (tblGroupDescription == null) {
						tblGroupDescription = new GroupDescriptionTable();
					}
					recGroup = tblGroupDescription.dbSelectByGroupIndex(disp.getIdCentraleByMe(), disp.getGroupIndex());
					if (recGroup != null) {
						TouchScreen.setDescrizioneGruppo(recGroup, TouchLang.getInstance());
						disp.setDescrGruppo(recGroup.getDescription());
					}
				}
			}
			
			// Opened with false as the third argument, and with the description field disabled,
			// since the pages already exist.
			DlgInsLavagnaCarichi dlg = new DlgInsLavagnaCarichi(getFrmModulo(), panelLavagna, false
				, recPaginaG11.getDescrizione(), recPaginaG11.getDescrizione(), dispositivi, panelLavagna.getLabelWidth(), isSingleLoadSet(), getHelp());
			dlg.enableIcon(tipoIcon, -1);
			dlg.enableDescr(false);
			FrmModulo.centerWindow(dlg);
			dlg.setModal(true);
			dlg.setVisible(true);

			if (dlg.isDlgOk()) {
				TouchPagineRecord[] pagine = new TouchPagineRecord[]{recPaginaG10, recPaginaG11};
				for (TouchPagineRecord recPagina: pagine) {
					for (TouchDispositivo disp: dispositivi) {
						// Each device's widgets are removed by channel reference before
						// reinsertion, so widgets are not duplicated. This is done on G10 first,
						// then G11.
						recPagina.deleteWidgets(disp.getChannelReference(), panelLavagna.getTouchRecord());
					}
					recPagina.setCells(panelLavagna != null ? panelLavagna.getCells() : null);
					// Template id and reference come from the load rebuilt from the G11 widgets,
					// not from the dialog.
					insertWidgetsCarichi(panelLavagna.getTouchRecord(), recPagina, touchCarico.getIdTemplate()
						, dispositivi, touchCarico.getCaricoReference(), tblTouchPagineWidgets, TouchLang.getInstance());
				}
				
				panelLavagna.repaintLavagna();
			}
			
		}// end if
	}// end updateWidgets
	
	@Override
	public int getNCarichiTot() {
		return N_CARICHI_TOT;
	}
	
	@Override
	public int getNCarichiPage() {
		return N_CARICHI_PAGE;
	}
	
	/** Get index group starting from 1. */
	@Override
	public int getIGroup(int groupIndex) {
		// Example: group index 32 gives 1, and 39 gives 8.
		return groupIndex - 32 + 1;
	}// end getIGroup
	
	@Override
	public int getIdTemplateG10() {
		return -1;
	}
	
	@Override
	public int getIdTemplateG11Page() {
		return -1;
	}
	
	/**
	* To get template of the load on the forzatura page
	*/
	@Override
	public int getIdTemplateG11Load(boolean forzaturaON) {
		// The same template is returned whether forzatura is on or off.
		return 99;
	}
	
	/**
	* If orderByPriority, list device are sorted by priority
	*/
	public boolean orderByPriority() {
		// Always true here, so ordinaDispositivi and setPriority both act whenever the list is
		// non-empty.
		return true;
	}
	
	@Override
	public boolean isSingleLoadSet() {
		return false;
	}
	
	@Override
	public boolean isToCreateSetup() {
		return false;
	}
	
	@Override
	public String getHelp() {
		// Key of the help page passed to the dialog.
		return "paraminscarichi";
	}
}
