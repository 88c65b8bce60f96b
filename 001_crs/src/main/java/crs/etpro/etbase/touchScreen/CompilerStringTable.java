/*
 * Builds the touch device's ROM string tables and their header. generate fills one shared Vector
 * with code/text pairs (RecStringa) for each of the nine tables in index order. It stores each
 * table through storeStringhe, keeps the returned ROM offset in tablesOffset and clears the
 * Vector. It then writes a header holding the table count and every offset. getLoads collects the
 * loads of a load-filter page and sets insLavagnaCarichi, which generate reads right after the
 * call. Text is font-mapped when each RecStringa is built, so touchCompiler must be set before any
 * record is created.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.table.TouchPagine_widgets;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.EventoRecord;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchCostanteRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JProgressBar;

/**
 <p> Generazione delle tavole di stringhe 
 */
public class CompilerStringTable {
	private static final boolean DEBUG_CODE=false;

	/**
	 max lunghezza descrizione zone zone
	*/
	private static final int MAX_LENGTH_DESCR_ZONE=260; 
	
	/**
	 size pixel margins for label
	*/
	private static final int LABEL_MARGIN=16;

	/**
	 descrittori tabelle 
	 */
	private static final int TABLE_NONE=0;
	/**
	 * Must equal the number of table indices below; the generate loop, tablesOffset and the header
	 * count all depend on it.
	 */
	private static final int TABLES_NUMBER=9;// numero tabelle totali
	/**
	 * Each index fixes both the order in which tables are written and their slot in tablesOffset
	 * and the header; LOAD_TABLE, the last one, is TABLES_NUMBER-1.
	 */
	private static final int CONST_TABLE=TABLE_NONE; // costanti programma
	private static final int DISP_TABLE=CONST_TABLE+1; // tavola dispositivi
	private static final int ZONE_TABLE=DISP_TABLE+1; // tavola zone
	private static final int EVENT_TABLE=ZONE_TABLE+1; // tavola eventi/funzioni speciali.
	private static final int PARZ_NAME_TABLE=EVENT_TABLE+1; // tavola nomi parzializzazioni.
	private static final int PARZ_ZONE_TABLE=PARZ_NAME_TABLE+1; // tavola zone parzializzazioni.
	private static final int TITLES_PAGES_TABLE=PARZ_ZONE_TABLE+1; // titles pages
	private static final int PASSWORD_TABLE=TITLES_PAGES_TABLE+1; // password opzionale
	private static final int LOAD_TABLE=PASSWORD_TABLE+1; //tabella nomi di carichi filtro.

	/**
	 * @decl <b>tablesOffset</b>
	 * tavola degli offset delle varie tavole.
	 */
	private int[] tablesOffset=new int[TABLES_NUMBER];
	/**
	 * @decl <b>touchCompiler</b>
	 *  compilatore Touch
	 */
	private TouchCompiler touchCompiler=null;
	
	/**
	 * @decl <b>insLavagnaCarichi</b>
	 *  dialogo settaggio priorità carichi
	 */
	private TouchInsLavagnaCarichi insLavagnaCarichi=null;

	
	
	/**
	* @decl <b>RecStringa</b> descrizione
	*/
	private class RecStringa {
		/**
		 * Written to ROM as a 16-bit value by storeStringhe; its meaning depends on the table (id,
		 * physical address, group index, page number or load number).
		 */
		int codice=0;
		/**
		 * Holds the text already mapped to the device font, not the raw input.
		 */
		String descrizione=null;
	
		/**
		* costruttore class
		* @param cod: codice
		* @param descr: descrizione
		*/
		private RecStringa(int cod, String descr) throws Exception {
			super();
			this.codice=cod;
			// Picks the encoding from the global UTF-8 flag; the UTF-8 branch reads the outer
			// touchCompiler, so initialize must run before any RecStringa is built.
			if(TouchInfoAll.isSendUtf8String()) {
				descrizione=FontCode.mapString(descr,FontDevice.SMALL,touchCompiler.getTouchRecord());
			}else {
				descrizione=FontTouchSmall.mapString(descr);
			}
		}
		
		public int getCodice() {
			return this.codice;
		}
	
		public String getDescrizione() {
			return this.descrizione;
		}
	}


	/**
	 * initialize class
	 * @param pTouchCompiler: TouchCompiler
	 */
	private void initialize(TouchCompiler pTouchCompiler) {
		// Every later step, including RecStringa construction, uses this compiler.
		this.touchCompiler =pTouchCompiler;
	}
	/**
	 * Generazione
	 * @param pTouchCompiler: compilatore
	 * @param pb: progress bar
	 */
	public void generate(TouchCompiler pTouchCompiler, JProgressBar pb) throws Exception {
		// Any failure below, including ROM allocation errors, is rethrown as a plain Exception
		// with a translated message that embeds only the original message.
		try{
			this.initialize(pTouchCompiler);
			// Paired with printRomSize("stringTable") after the header is written.
			touchCompiler.printRomSizeInit();
			// Shared by both partition tables; each one reloads it.
			Vector parzializzazioni=null;
			// Single accumulator reused for every table; it is cleared after each table is stored.
			Vector stringhe=new Vector();
		// Each case advances pb by one and the header step adds one more, so a given progress bar
		// moves ten steps in all.
		for(int iTable=0;iTable<TABLES_NUMBER; iTable++) {
				switch(iTable) {
					case CONST_TABLE:
						List<TouchCostanteRecord> costanti=TouchInfoAll.getCostantiProgramma();
						if(costanti!=null && costanti.size()>0){
							for(TouchCostanteRecord recCostante:costanti) 
								stringhe.addElement(new RecStringa(recCostante.getIdCostante(), recCostante.getDescrizione()));
						}
						if(pb!=null)
							pb.setValue(pb.getValue()+1);
						break;
					case DISP_TABLE:
						// RISULTATI RICERCA. DESCRIZIONE GRUPPI (INDIRIZZAMENTO)
						Vector dispositivi=TouchInfoAll.getDispositivi();
						if(dispositivi!=null && dispositivi.size()>0){
							Enumeration enumer =dispositivi.elements();
							while(enumer.hasMoreElements()){ // carico descrizione gruppi delle centrali ricercate
								TouchDispositivo dispositivo=(TouchDispositivo) enumer.nextElement();
								// The physical address is the lookup code for the device's group
								// description.
								stringhe.addElement(new RecStringa(dispositivo.getPhysicalAddress(),dispositivo.getDescrGruppo()));
							}
						}
						if(pb!=null)
							pb.setValue(pb.getValue()+1);
						break;
					case ZONE_TABLE:
						// ZONE CENTRALI
						Vector zone=TouchInfoAll.getZoneSAI();
						if(zone!=null && zone.size()>0){
							FontCode fontCode=FontCode.getInstance(FontDevice.SMALL,pTouchCompiler.getTouchRecord());
							Enumeration enumer =zone.elements();
							while(enumer.hasMoreElements()){ // carico descrizione gruppi delle centrali ricercate
								GroupDescriptionRecord recGroup=(GroupDescriptionRecord) enumer.nextElement();
								// Zone descriptions are cut to fit MAX_LENGTH_DESCR_ZONE pixels
								// less the label margins; see getMaxSubstring.
								stringhe.addElement(new RecStringa(recGroup.getGroupIndex(),getMaxSubstring(recGroup.getDescription(),fontCode,MAX_LENGTH_DESCR_ZONE)));
							}
						}
						if(pb!=null)
							pb.setValue(pb.getValue()+1);
						break;
					case EVENT_TABLE:
						List<EventoRecord> eventi=TouchInfoAll.getEventi();
						if(eventi!=null && eventi.size()>0){
							for(EventoRecord recEvento:eventi) 
								stringhe.addElement(new RecStringa(recEvento.getIdEvento(), recEvento.getDescrizione()));
						}
						if(pb!=null)
							pb.setValue(pb.getValue()+1);
						break;
					case PARZ_NAME_TABLE:
						// Partitions that have a name and those that have a zone mask are stored
						// as two separate tables keyed by the same partition id.
						parzializzazioni=TouchInfoAll.getParzializzazioni();
						if(parzializzazioni!=null && parzializzazioni.size()>0){
							Enumeration enumer=parzializzazioni.elements();
							while(enumer.hasMoreElements()){
								ParzializzazioneRecord recParzializzazione=(ParzializzazioneRecord) enumer.nextElement();
								stringhe.addElement(new RecStringa(recParzializzazione.getIdParzializzazione(),recParzializzazione.getParzNameStr()));
							}
						}
						if(pb!=null)
							pb.setValue(pb.getValue()+1);
						break;
					case PARZ_ZONE_TABLE:
						parzializzazioni=TouchInfoAll.getParzializzazioni();
						if(parzializzazioni!=null && parzializzazioni.size()>0){
							Enumeration enumer=parzializzazioni.elements();
							while(enumer.hasMoreElements()){
								ParzializzazioneRecord recParzializzazione=(ParzializzazioneRecord) enumer.nextElement();
								// The mask becomes the decimal digits of each byte joined
								// together, e.g. {1,0,12} gives "1012".
								stringhe.addElement(new RecStringa(recParzializzazione.getIdParzializzazione(),toStr(recParzializzazione.getArrayByteZoneMask())));
							}
						}
						if(pb!=null)
							pb.setValue(pb.getValue()+1);
						break;
					case TITLES_PAGES_TABLE:
						List<TouchPagineRecord> pagesTitles=TouchInfoAll.getPages(touchCompiler.touch.getObject().getIdTouch());
						if(!Utility.isEmpty(pagesTitles)){
							int titleWidth;
							FontCode fontCode=null;
							FontTouchSmall fontTouchSmall=null;
							// Titles must fit the board width minus its title margin.
							titleWidth=touchCompiler.getPanelLavagna().getLavagnaWidth()-touchCompiler.getPanelLavagna().getTitleMargin();
							for(TouchPagineRecord recPagina:pagesTitles){
								// The stored code is the page number, not the page id, so the
								// device can index titles by page.
								int pageNumber = TouchCompiler.pagesTable.getNumberPage(recPagina.getIdPagina());//numero pagina, se <=0 non è una pagina autorizzata
								if(pageNumber>0){
									String descrPage=recPagina.getDescrizione();
									// Each font helper is created at most once per call, on first
									// need.
									if(TouchInfoAll.isSendUtf8String()) {
										//nuovo formato
										if(fontCode==null) fontCode=FontCode.getInstance(FontDevice.SMALL,touchCompiler.getTouchRecord());
										descrPage=fontCode.getMaxSubstring(descrPage,titleWidth);
									}else {
										//vecchio formato
										if(fontTouchSmall==null) fontTouchSmall=new FontTouchSmall();
										descrPage=fontTouchSmall.getMaxSubstring(touchCompiler.getTipoTouch(),descrPage,titleWidth);
									}
									stringhe.addElement(new RecStringa(pageNumber, descrPage));
								}
							}
						}
						if(pb!=null)
							pb.setValue(pb.getValue()+1);
						break;
					case PASSWORD_TABLE:
						// Passwords are emitted only when the touch record allows setting them.
						if(touchCompiler.getTouchRecord()!=null && touchCompiler.getTouchRecord().canSetPassword()){
							TouchPassword touchPassword=new TouchPassword();
							RecordUtility.setReferenceValue(touchPassword,touchCompiler.getTouchRecord().getObject().getReference());
							if(touchPassword.existsPasswords()){
								for(TouchPasswordPagina recPassword:touchPassword.getListPassword()){
									int idPagina=recPassword.getIdPagina();
									// For page type 40 the page id is replaced by the template id
									// from the compatibility record, if there is one, before the
									// page number is looked up.
									if(recPassword.getTipoPagina()==40){
										TouchCompatibilitaRecord recCompatibilita=TouchScreen.getTouchCompatibilitaRecord(recPassword.getTipoPagina(),touchCompiler.getTouchRecord());
										if(recCompatibilita!=null)
											idPagina=recCompatibilita.getIdTemplate();
									}
									// Passwords for pages with no positive number are dropped.
									int pageNumber = TouchCompiler.pagesTable.getNumberPage(idPagina);//numero pagina, se <=0 non è una pagina autorizzata
									if(pageNumber>0)
										stringhe.addElement(new RecStringa(pageNumber,recPassword.getPassword()));
								}//for
							}//if password
						}//if touch !=null
						if(pb!=null)
							pb.setValue(pb.getValue()+1);
						break;
					case LOAD_TABLE:
						List<TouchPagineRecord> pages=TouchInfoAll.getPages(touchCompiler.touch.getObject().getIdTouch());
						if(!Utility.isEmpty(pages)){
							// solo la prima pagina filtro carichi
							for(TouchPagineRecord recPagina:pages){
								// Only the first type-38 page is used; the break below leaves the
								// page loop.
								if(recPagina.getTipo().intValue()==38){
									// Code 0 is kept for the priority string; loads are numbered
									// from 1.
									int nLoad=0;//n° carico
									List<TouchDispositivo> loads=getLoads(recPagina);
									// getLoads resets insLavagnaCarichi and may recreate it, so
									// the priority entry exists only when that page produced a
									// dialog and setPriority succeeded.
									if(insLavagnaCarichi!=null && insLavagnaCarichi.setPriority(loads)){
										// descrizione primo carico (pressione continua filtro priorità diverse)
										String strPriority="0";
										// primo campo, in codice ascii il totale dei carichi
										strPriority=strPriority+(char)(48+insLavagnaCarichi.getNCarichiTot());
										// ogni carico assegno priority
										for(TouchDispositivo load:loads) {
											// Each value is stored as the character 48+n (ASCII
											// '0'+n). Example: 3 loads in total, two listed with
											// priority 1 in group 0 and priority 2 in group 1,
											// gives "0"+"3"+"10"+"21"+"00" = "0310210000"? No:
											// "0310" + "21" + "00" = "03102100".
											strPriority=strPriority+(char)(48+load.getPriority());//priority includo anche "0"
											strPriority=strPriority+(char)(48+insLavagnaCarichi.getIGroup(load.getGroupIndex()));//indice gruppo
										}
										// assegno priority=0 al resto dei carichi  
										int iEmpty=insLavagnaCarichi.getNCarichiTot()-loads.size();
										// Pads with "00" pairs so the string always covers
										// getNCarichiTot loads.
										while(iEmpty>0){
											strPriority=strPriority+"00";
											iEmpty--;
										}
										stringhe.addElement(new RecStringa(nLoad, strPriority));
									}
									for(TouchDispositivo load:loads) 
										stringhe.addElement(new RecStringa(++nLoad, load.getDescrGruppo()));
									// Exits the page loop only; the switch continues to the
									// progress update.
									break;
								}
							}
						}
						if(pb!=null)
							pb.setValue(pb.getValue()+1);
						break;
				}
				
				// An empty table yields offset 0 and writes nothing.
				int offset=storeStringhe(stringhe);		
				tablesOffset[iTable]=offset;
				stringhe.clear();
			}	
			// Allineamento locazione ROM
			touchCompiler.alignDeviceRomNextFreeLocation();
			// memorizza header
			touchCompiler.setTableDisplacement(40);
			// numero tavole
			touchCompiler.allocRomCardinal16(TABLES_NUMBER);
			// Header layout is a 16-bit table count, a 16-bit zero, then one 32-bit offset per
			// table in index order.
			touchCompiler.allocRomCardinal16(0);
			// memorizza offset delle varie tavole
			for(int iTable=0;iTable<TABLES_NUMBER; iTable++) 
				touchCompiler.allocRomCardinal32(tablesOffset[iTable]);
			touchCompiler.printRomSize("stringTable");
			if(pb!=null)
				pb.setValue(pb.getValue()+1);
		}
		catch(Exception e) {
			// The original exception type and stack trace are not kept.
			throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorStringTableGenerate",new Object[] {e.getMessage()}));
		}
	}

	/**
	 * get array carichi da tavola
	 * @param recPagina
	 */
	private List<TouchDispositivo> getLoads(TouchPagineRecord recPagina) throws Exception{
		List<TouchDispositivo> dispositivi=new ArrayList<TouchDispositivo>();
		TouchDispositivo dispositivo=null;
		TouchWidgetTypeRecord recWidgetType=null;
		ChannelDescriptionRecord recTouchChannel=new ChannelDescriptionRecord();
		TouchTemplateRecord recTemplate=new TouchTemplateRecord();
		// Reset so generate never sees a dialog left from an earlier page.
		insLavagnaCarichi=null;
		if(recPagina!=null && recPagina.getWidgets()!=null){
			for(TouchPagine_widgets widget:recPagina.getWidgets()){
				TouchInfoCompiler info=TouchScreen.getInfoCompiler(widget.getReference());
				// Only widgets that are channels of a central unit count as loads.
				if(info.isCentrale() && info.isChannel()){
					// The same channel record is reused and overwritten for every matching widget.
					RecordUtility.setReferenceValue(recTouchChannel,widget.getReference());
					// Only the previous device is compared, so consecutive widgets of one
					// central/channel pair merge into one load, while a non-adjacent repeat
					// creates a new load.
					if(dispositivo==null  || (dispositivo!=null && !dispositivo.isEqual(info.getIdCentraleByMe(),recTouchChannel))){
						dispositivo=new TouchDispositivo(info.getIdCentraleByMe(),recTouchChannel);
						dispositivi.add(dispositivo);
						// The dialog is built from the first load's widget template, if that
						// template names a dialog and the board frame exists.
						if(insLavagnaCarichi==null){
							RecordUtility.setReferenceValue(recTemplate,widget.getReference());
							String dialog=TouchInsLavagna.getDialogName(recTemplate.getIdTemplate(),recTemplate.getTipoTouch());
							if(!Utility.isEmpty(dialog) && touchCompiler.getPanelLavagna()!=null && touchCompiler.getPanelLavagna().getFrmModulo()!=null){
								insLavagnaCarichi=(TouchInsLavagnaCarichi)touchCompiler.getPanelLavagna().getFrmModulo().newObject(this,dialog,touchCompiler.touch.getObject().getCodiceVersione());
								insLavagnaCarichi.setParam(touchCompiler.getPanelLavagna());
							}
						}
					}
					// The first caption found on a widget type with caption input becomes the
					// load's description; later captions are ignored.
					if(dispositivo.getDescrGruppo()==null && !Utility.isEmpty(widget.getCaption())){
						// The widget type record is fetched again only when the type id changes
						// from the previous widget.
						if(recWidgetType==null || (recWidgetType!=null && !Utility.isEqual(recWidgetType.getIdWidgetType(),widget.getIdWidgetType())))
							recWidgetType=TouchScreen.getTouchWidgetTypeRecord(widget.getIdWidgetType());
						if(recWidgetType!=null && recWidgetType.isCaptionInput())
							dispositivo.setDescrGruppo(widget.getCaption());
					}
				}
			}
		}
		return dispositivi;
	}
	/**
	 * Get testo massima lunghezza(a margine destro e sinistro di LABEL_MARGIN)
	 * @param description
	 * @param fontCode
	 * @param maxLength
	 * @return descrizione troncata
	 */
	private String getMaxSubstring(String description, FontCode fontCode, int maxLength) throws Exception{
		// Returns the description unchanged when it is empty or no font is given.
		if(!Utility.isEmpty(description) && fontCode!=null){
			// Example with maxLength 260: text is first fitted to 244 pixels; if cut, it is
			// refitted to 228 pixels and "..." is appended, which leaves room for the ellipsis.
			maxLength=maxLength-LABEL_MARGIN;
			String truncStr=fontCode.getMaxSubstring(description,maxLength);
			if(description.length()>truncStr.length()){// possibile tolgo 1 margine
				truncStr=fontCode.getMaxSubstring(description,maxLength-LABEL_MARGIN);
				description=truncStr.concat("...");
			}
		}
		return description;
	}
	
	/**
	 * Memorizzazione record stringa
	 * @param stringhe: Vector di stringhe
	 */
	private int storeStringhe(Vector stringhe) throws Exception {
		// Table layout is a 16-bit count, then one 16-bit code and one 16-bit offset per string,
		// then the strings themselves; offsets count from the start of the table.
		int size=0;
		int offset=0;
		if(stringhe!=null)
			size=stringhe.size();
		if(size>0) {
			int strOffset=0;
			// Allineamento locazione ROM, se serve
			touchCompiler.alignDeviceRomNextFreeLocation();
			// Taken after alignment so the returned offset points at the count word.
			offset=touchCompiler.deviceRomNextFreeLocation;
			// numero stringhe
			touchCompiler.allocRomCardinal16(size);
			// offset della prima stringa: dopo il contatore e le voci (codice, offset)
			strOffset=2+size*4;
			// Ora memorizza offset relativi alle stringhe
			Enumeration enumer=stringhe.elements();
			while(enumer.hasMoreElements()) {
				RecStringa recStringa=(RecStringa) enumer.nextElement();
				this.touchCompiler.allocRomCardinal16(recStringa.getCodice()); // memorizza codice stringa
				this.touchCompiler.allocRomCardinal16(strOffset); // memorizza offset stringa
				// calcola la lunga della stringa..
				strOffset+=1+this.touchCompiler.getRomStringLength(recStringa.getDescrizione());
			}
			// Ora memorizza le stringhe
			Enumeration enumerRecords=stringhe.elements();
			// Strings are written in the same order as their entries, which keeps the computed
			// offsets valid.
			while(enumerRecords.hasMoreElements()) {
				RecStringa recStringa=(RecStringa) enumerRecords.nextElement();
				this.touchCompiler.allocRomString(recStringa.getDescrizione(),FontDevice.SMALL); // memorizza stringa descrizioni
			}
		}	
		return offset;
	}
	/**
	 * covert to string
	 * @param bytes: tavola di byte

	 * @return stringa
	 */
	private String toStr(byte[] bytes){
		// Returns "" for null or empty input; a negative byte adds its sign, e.g. -1 gives "-1".
		String result="";
		if(bytes!=null){
			for(int i=0;i<bytes.length;i++)
				result+=String.valueOf(bytes[i]);
		}
		return result;
	}

}
