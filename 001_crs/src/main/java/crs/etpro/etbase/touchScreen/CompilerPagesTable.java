/*
 * Collects the widgets of a touch-screen project page by page and writes them as binary data into
 * the device ROM image held by TouchCompiler. Callers first call includeWidget once per widget:
 * each call queues the widget and, on first sight of a page id and sub-page pair, gives that page
 * a number from 1 in order of arrival. generate then makes three passes: each page's widget bytes
 * ending in a zero word, a table with the page count, the default page and each page's start
 * address, and a table that maps indirect ids above 64000 to page numbers. Page jumps inside
 * widget data become numbers through getNumberPage, so every includeWidget call must come before
 * generate. The class shares state through TouchCompiler's static ROM buffer and next free
 * location, and through the KNX ids kept in TouchInfoAll.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.table.TouchPagine_widgets;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplate_widgetsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;

import java.util.List;
import java.util.Vector;

import javax.swing.JProgressBar;

/**
 * An instance holds the state of one compilation: its lists only grow, and nothing clears them
 * between generate calls.
 */
public class CompilerPagesTable {
  
  private static final boolean DEBUG_CODE        = false;
  
  /**
   * Codes returned by getAlignement.
   */
  public static final int ALIGNMENT_NONE         = 0;
  public static final int ALIGNMENT_RIGHT        = 1;
  public static final int ALIGNMENT_LEFT         = 2;
  public static final int ALIGNMENT_CENTER       = 3;
  
  /**
   * Jump tokens. getPageJump16 compares them whole against the text after the W:J:, W:JV: or W:JO:
   * prefix. Most of them name a kind of page that is then looked up by page type.
   */
  private static final String ROOT                 = "A01";
  private static final String FATHER_PAGE          = "FTH";
  private static final String FATHER_PAGE_CC       = "FTHCC";
  private static final String FATHER_PAGE_EG       = "FTHEG";
  private static final String NEXT_PAGE            = "NXT";
  private static final String PREVIOUS_PAGE        = "PRV";
  private static final String INFO_PAGE            = "IPG";
  private static final String CONTROLO_AMBIENTI    = "B10";
  private static final String MULTI_PAGE_NEXT      = "MLPN";
  private static final String MULTI_PAGE_PREVIOUS  = "MLPP";
  private static final String AMBIENTE             = "C10";
  private static final String CLIMA_DETTAGLIO      = "E10";
  private static final String CONTROLLO_CARICHI    = "G01";
  private static final String CARICO               = "G10";
  private static final String FORZATURA_CARICHI    = "G11";
  private static final String PARZIALIZZAZIONI     = "F22";
  private static final String SVEGLIA              = "N01"; 
  private static final String MENU_CONSUMI         = "P00"; 
  private static final String CONSUMO              = "P10";
  private static final String SETUP                = "B01";
  private static final String VIDEOCITOFONO        = "M07";
  private static final String MENU_TLC             = "M08";
  private static final String EVENTI               = "P05";  
  private static final String B69                  = "B69";
  private static final String B83                  = "B83";
  private static final String P10A                 = "P10A";
  private static final String P10C                 = "P10C";
  private static final String P10P                 = "P10P";
  private static final String P15                  = "P15";
  
  /**
   * This is a page number, not a page id: number 1 is the first page registered through checkPage.
   */
  private static final int PAGINA_ROOT             = 1;
  /**
   * Equal to getNumberPage's not-found result, so goToNextPage can use it to detect that the
   * sibling was never registered.
   */
  private static final int NO_NODE                 = -1;
  /**
   * Written for ITMX and ITMT when the list count comes out negative.
   */
  private static final int NO_ITEM_VALUE           = 0xffff;
  
  private TouchCompiler touchCompiler            = null;
  /**
   * One Vector per included widget, laid out as [page id, nPage, ntotPage, knxId, TouchRecord,
   * TouchPagineRecord or null, widget record]. generate and allocWidget read it by position, so
   * the order of the adds in includeWidget must not change.
   */
  private Vector pagesTable                    = null;
  /**
   * One slot per indirect id above 64000, holding that page's number. A slot that was never
   * registered keeps the array default of 0.
   */
  private int [] indirectPagesTable            = null;
  /**
   * Distinct int[]{pageId, nPage} pairs in order of first registration. A pair's position plus one
   * is its page number, used both for jumps and for the order of the ROM address table.
   */
  private Vector idsPagesTable                 = null;
  /**
   * Caption of the first captioned widget of the page being emitted. It is used only in the log
   * line and is reset at each page boundary.
   */
  private String descrPage                       = null;
  /**
   * Created on first use by the CAPT token when UTF-8 output is off, then reused.
   */
  private FontTouchSmall fontTouchSmall          = null;

  // **************************************************************************
  // CONSTRUCTOR
  // **************************************************************************
  public CompilerPagesTable(TouchCompiler pTouchCompiler) throws Exception {
    touchCompiler = pTouchCompiler;
    pagesTable = new Vector();
    // Sizes the indirect table from the highest template id. For example, a maximum of 64080 gives
    // 80 slots, while a maximum at or below 64000 gives an empty array, and
    // storeIndirectPagesTable then writes nothing.
    int nIndirectPages = touchCompiler.getMaxIdTemplate()-64000;
    indirectPagesTable = new int [ nIndirectPages > 0 ? nIndirectPages : 0 ]; 
    idsPagesTable = new Vector();
  }

  // **************************************************************************
  // INCLUDE WIDGET
  // **************************************************************************
  public void includeWidget(TouchRecord recTouch, TouchPagineRecord recPagina, TouchPagine_widgetsRecord recWidget, 
                            int idIndirectPage, int knxId, int nPage, int ntotPage) {
    // A widget with neither a page record nor an indirect id above 64000 is dropped without any
    // error.
    if (recPagina != null || idIndirectPage > 64000) {
      int id = recPagina != null ? recPagina.getIdPagina() : idIndirectPage;
      // The page is registered before the widget is queued, so getNumberPage already knows every
      // page before generate resolves any jump.
      checkPage(id, nPage, ntotPage);
      Vector button = new Vector();
      button.add(new Integer(id));
      button.add(new Integer(nPage));
      button.add(new Integer(ntotPage));
      button.add(new Integer(knxId));
      button.add(recTouch);
      button.add(recPagina); // potrebbe essere null se e' un indirect page
      button.add(recWidget);
      pagesTable.add(button);
      // These ids are global and the last matching call wins. The W:KNXCC, W:KNXPR, W:KNXCO, GEC,
      // GEP and SCS tokens in allocWidget read them, so every widget has to be included before
      // generate runs.
      if (recPagina != null && knxId >= 0) {
        if (recPagina.getTipo() == 35)
          TouchInfoAll.setIdKnxCC(knxId);
        else if (recPagina.getTipo() == 167)
          TouchInfoAll.setIdKnxPR(knxId);
        else if (recPagina.getTipo() == 165)
          TouchInfoAll.setIdKnxCO(knxId);
      }
    }
  }

  // **************************************************************************
  // GENERATE
  // **************************************************************************
  public void generate(TouchPagineTable tblTouchPagine, JProgressBar pb) throws Exception {
    try {
      int incrpb = 0;
      // Start address of each page block in emission order. Entry 0 is added before the loop and
      // one more is added at each page change.
      Vector<Integer> addressesPagesTable = new Vector<>();
      // With no registered page nothing is written to ROM. Only the progress bar still gets its 5
      // steps, at the end of the method.
      if (idsPagesTable.size() > 0) {
        int indexWidget = 0;
        int infoIndex = 0;
        // Seeds the previous page from the first entry, so the first widget does not close an
        // empty page.
        Vector widget = (Vector) pagesTable.get(indexWidget);
        int indexPage = ((Integer) widget.get(infoIndex++)).intValue();
        int nPage = ((Integer) widget.get(infoIndex++)).intValue();
        int ntotPage = ((Integer) widget.get(infoIndex++)).intValue();
        int previousIdPage = indexPage;
        int previousNPage = nPage;
        addressesPagesTable.add(new Integer(TouchCompiler.deviceRomNextFreeLocation));
        touchCompiler.printRomSizeInit();
        // *****************************
        // Primo passo: riempie le pagine
        // *****************************
        descrPage = null;
        // A page boundary is found only by comparing each entry with the one before it. The
        // widgets of one (id, nPage) pair must therefore be included one after another, or the
        // pair would open a second address block.
        for (indexWidget=0; indexWidget<pagesTable.size(); indexWidget++) {
          widget = (Vector) pagesTable.get(indexWidget);
          infoIndex = 0;
          indexPage = ((Integer) widget.get(infoIndex++)).intValue();
          nPage = ((Integer) widget.get(infoIndex++)).intValue();
          ntotPage = ((Integer) widget.get(infoIndex++)).intValue();
          // nuovo inizio pagina: chiude la pagina precedente
          if (indexPage != previousIdPage || nPage != previousNPage) {
            printInfoPage(previousIdPage, previousNPage, descrPage);
            
            descrPage = null;
            // - fine pagina  (cardinal16 0)
            touchCompiler.allocRomCardinal16(0);
            // - begin pagina
            addressesPagesTable.add(new Integer(TouchCompiler.deviceRomNextFreeLocation));
            previousIdPage = indexPage;
            previousNPage = nPage;

          }          
          // infoIndex is 3 here, so allocWidget starts reading at knxId.
          allocWidget(touchCompiler, widget, infoIndex, tblTouchPagine, indexPage, nPage, ntotPage);
          // Spreads at most 5 progress steps over the loop. With 12 widgets the step is 12/5 = 2,
          // so widgets 0, 2, 4, 6 and 8 advance the bar. With 3 widgets the step is 0, so every
          // widget advances it until the cap of 5.
          if (pb != null && incrpb < 5 && (pagesTable.size()/5==0 || indexWidget%(pagesTable.size()/5)==0)) {
            pb.setValue(pb.getValue()+1);
            incrpb++;
          }
        }
        // - fine ultima pagina & fine widget section (cardinal16 0)
        printInfoPage(previousIdPage, previousNPage, descrPage);
        touchCompiler.allocRomCardinal16(0);
        touchCompiler.alignDeviceRomNextFreeLocation();
        // *****************************
        // Secondo Passo: tabella pagine  
        // *****************************
        touchCompiler.setTableDisplacement(12);
        // numero pagine
        touchCompiler.allocRomCardinal16(idsPagesTable.size());
        // pagina di default
        int defaultPage = getNumberPage(touchCompiler.touch.getObject().getIdPaginaDefault().intValue());
        // getNumberPage returns -1 when the default page was never registered, and 0 is written in
        // that case.
        touchCompiler.allocRomCardinal16(defaultPage > 0 ? defaultPage : 0);
        // tabella indirizzi pagine
        for (int page=0; page<idsPagesTable.size(); page++) 
          touchCompiler.allocRomCardinal32(addressesPagesTable.get(page).intValue());
        touchCompiler.printRomSize("pagesTable.size() = " + pagesTable.size());
        if (pb != null)
          pb.setValue(pb.getValue()+1);
        // **********************************
        // Terzo Passo: idPage indirect table
        // **********************************
        storeIndirectPagesTable();
        if (pb != null)
          pb.setValue(pb.getValue()+1);
      }
      // Makes up the steps the loop skipped, so the bar always gains 5 in total for this stage:
      // for example, 2 loop steps lead to +3 here.
      if (pb != null && incrpb < 5)
        pb.setValue(pb.getValue()-incrpb+5);
    }
    catch (Exception e) {
      // Any failure, including the already translated messages passed on by allocWidget, is
      // wrapped once more in the translated pages-table error.
      throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorPagesTableGenerate", new Object[] {e.getMessage()}));        
    }
  }

  // *********************************************************************
  // PRINT INFO PAGE
  // *********************************************************************  
  private void printInfoPage(int idPage, int nPage, String descr) {
    // Indirect ids are logged as the raw id, and all other pages by their page number.
    Utility.logInfo("##### Page = " + (idPage > 64000 ? idPage : getNumberPage(idPage, nPage)) + " '" + (descr != null ? descr : "") + "'");  
  }  
  
  // *********************************************************************
  // STORE INDIRECT PAGES TABLE  
  // *********************************************************************  
  private void storeIndirectPagesTable() throws Exception {
    int pageNumber = 0;
    // Runs only when the table has a slot and slot 0 is not negative. Since registered slots hold
    // numbers from 1 and unregistered ones hold 0, in practice any non-empty table is written.
    if (indirectPagesTable.length > pageNumber && indirectPagesTable[pageNumber] >= 0) {
      touchCompiler.printRomSizeInit();
      // set mapping address in deviceRom (32 bits)
      ARMBinary.setCardinal32(TouchCompiler.deviceRom, TouchCompiler.deviceRomNextFreeLocation, 16);
      // numero di pagine indirette
      int maxDifferenceIdPage = touchCompiler.getMaxIdTemplate()-64000;
      touchCompiler.allocRomCardinal16(maxDifferenceIdPage);          
      // alloca n x 16 bit della indirectPagesTable
      for (int idIndirectPagesTable=0; idIndirectPagesTable<indirectPagesTable.length; idIndirectPagesTable++) 
        touchCompiler.allocRomCardinal16(indirectPagesTable[idIndirectPagesTable]);
      touchCompiler.alignDeviceRomNextFreeLocation();
      touchCompiler.printRomSize("indirectPagesTable.length = " + indirectPagesTable.length);
    }  
  }
  
  // *********************************************************************
  // CHECK PAGE 
  // *********************************************************************  
  private void checkPage(int idPagina, int nPage, int ntotPage) {
    // getNumberPage returns -1 only for a pair not yet seen, so a page met several times, as with
    // a parent menu, is stored only once.
    int numberPage = getNumberPage(idPagina, nPage);
    // in caso di menu (con sottomenu), se incontra il padre piu volte deve memorizzare comunque la pagina una sola volta
    if (numberPage < 0) {
      idsPagesTable.add(new int [] { idPagina, nPage });
      if (idPagina > 64000)
        indirectPagesTable[idPagina+nPage-64000-2] = getNumberPage(idPagina, nPage); // con nPage = 1: 64001->0, 64002->1 ecc
    }
  } 
  
  // *********************************************************************
  // GET ALIGNEMENT
  // *********************************************************************  
  private int getAlignement(int x, int y) {
    // Only x is used: 0 gives LEFT, 1 gives CENTER, 2 gives RIGHT, and any other value gives NONE.
    // y has no effect.
    int result = ALIGNMENT_NONE;
    switch (x) {
      case 0: result = ALIGNMENT_LEFT; break;
      case 1: result = ALIGNMENT_CENTER; break;
      case 2: result = ALIGNMENT_RIGHT; break;
    } 
    return result;
  }
  
  // **************************************************************************
  // ALLOC WIDGET
  // **************************************************************************
  private void allocWidget(TouchCompiler touchCompiler, Vector widget, int infoIndex, TouchPagineTable tblTouchPagine, 
                           int idPage, int nPage, int ntotPage) throws Exception {
    // Reads the pagesTable entry from knxId onward. The page id, nPage and ntotPage arrive as
    // separate parameters.
    int idKnx                       = ((Integer) widget.get(infoIndex++)).intValue();
    TouchRecord recTouch            = (TouchRecord) widget.get(infoIndex++);
    TouchPagineRecord recPagina     = (TouchPagineRecord) widget.get(infoIndex++);
    TouchPagine_widgetsRecord recWidget  = (TouchPagine_widgetsRecord) widget.get(infoIndex);
    TouchInfoCompiler info = TouchScreen.getInfoCompiler(recWidget);
    // Without compiler info there is no template record, so widgetData stays null, the token loop
    // is skipped and the widget writes no bytes.
    TouchTemplate_widgetsRecord recIdWidget = info != null ? TouchScreen.getTouchTemplate_widgetsRecord(info.getIdTemplate(), recTouch, recWidget.getIdWidgetType()) : null;
    String widgetData = recIdWidget != null ? recIdWidget.getData().trim() : null;
    int tableBaseAddress=0;
    // Start of this widget in ROM. The DTSZ size is measured from here, so it also counts any
    // bytes written before the DTSZ token.
    int widgetBaseAddress = TouchCompiler.deviceRomNextFreeLocation;
    int idData;
    boolean foundDTSZ = false;
    // Only the first caption found on a page is kept for the log, because descrPage is cleared
    // only at page boundaries.
    if (descrPage == null && recWidget != null && recWidget.getCaption(recPagina) != null)
      descrPage = recWidget.getCaption(recPagina);
    // widgetData is a comma-separated list of tokens, and each pass handles the token before the
    // first comma. A branch that sets idData to -1 makes the step after the try drop all the
    // remaining tokens, which is how the SKIN, GE and SCS tokens switch off the rest of the data.
    while (widgetData != null && !widgetData.equals("")) {
      idData = widgetData.indexOf(",");
      String element = idData >= 0 ? widgetData.substring(0, idData) : widgetData;
      element = element.trim();
      try {
        // -----------------------------------------------
        // Allocate a USIGNED CHAR (8 bits)
        // -----------------------------------------------
        if (element.indexOf("0x") == 0) {
          touchCompiler.allocRomCardinal8(Integer.parseInt(element.substring(2), 16));
        }
        // -----------------------------------------------
        // Page jump
        // -----------------------------------------------
        else if (element.indexOf("W:JV:") == 0)  {     
          // W:JV: writes its jump word only on a vertical touch and W:JO: only on a horizontal
          // one. On the other orientation the token writes nothing.
          if (recTouch.isVerticale())
            touchCompiler.allocRomCardinal16(getPageJump16(recTouch, recPagina, info, element.substring(5), tblTouchPagine, idPage, nPage, ntotPage));
        }
        else if (element.indexOf("W:JO:") == 0)  {     
          if (!recTouch.isVerticale())
            touchCompiler.allocRomCardinal16(getPageJump16(recTouch, recPagina, info, element.substring(5), tblTouchPagine, idPage, nPage, ntotPage));
        }
        else if (element.indexOf("W:J:") == 0) {
          touchCompiler.allocRomCardinal16(getPageJump16(recTouch, recPagina, info, element.substring(4), tblTouchPagine, idPage, nPage, ntotPage));
        }
        // -----------------------------------------------
        // Allocate a SIGNED INT (16 bits)
        // -----------------------------------------------
        else if (element.indexOf("W:KNXCC") == 0) {
          // Needs a page of type 35 with a KNX id to have been included. Otherwise the translated
          // error passes unchanged through the MyDataErrorException catch.
          if (TouchInfoAll.getIdKnxCC() < 0) 
            throw new MyDataErrorException(TouchLang.getInstance().getTranslation("MsgErrorKnxCC"));
          touchCompiler.allocRomCardinal16(TouchCompiler.knxTable.getNumberDeviceKnx(TouchInfoAll.getIdKnxCC()));
        }
        else if (element.indexOf("W:KNXPR") == 0) {
          if (TouchInfoAll.getIdKnxPR() < 0) 
            throw new MyDataErrorException(TouchLang.getInstance().getTranslation("MsgErrorKnxPR"));
          touchCompiler.allocRomCardinal16(TouchCompiler.knxTable.getNumberDeviceKnx(TouchInfoAll.getIdKnxPR()));
        }
        else if (element.indexOf("W:KNXCO") == 0) {
          if (TouchInfoAll.getIdKnxCO() < 0) 
            throw new MyDataErrorException(TouchLang.getInstance().getTranslation("MsgErrorKnxCO"));
          touchCompiler.allocRomCardinal16(TouchCompiler.knxTable.getNumberDeviceKnx(TouchInfoAll.getIdKnxCO()));
        }
        else if (element.indexOf("W:KNX") == 0) {
          // Uses the widget's own KNX id, as given to includeWidget, and writes the device number
          // that knxTable returns for it.
          touchCompiler.allocRomCardinal16(TouchCompiler.knxTable.getNumberDeviceKnx(idKnx));
        }
        else if (element.indexOf("W:") == 0) {
          // A decimal 16-bit value, for example W:300 writes 300.
          touchCompiler.allocRomCardinal16(Integer.parseInt(element.substring(2)));
        }
        // -----------------------------------------------
        // Allocate a SIGNED CHAR (8 bits)
        // -----------------------------------------------
        else if (element.indexOf("B:") == 0) {
          // A decimal 8-bit value, for example B:5 writes 5.
          touchCompiler.allocRomCardinal8(Integer.parseInt(element.substring(2)));
        }
        // -----------------------------------------------
        // Icona
        // -----------------------------------------------
        else if (element.indexOf("I:") == 0 || element.indexOf("IMG:") == 0) {
          // Both icon token forms are passed whole to TouchCompiler, which decides how many bytes
          // to write.
          touchCompiler.allocIconFromData(element, recTouch, recWidget, info);
        }
        // -----------------------------------------------
        // LIST
        // -----------------------------------------------
        else if (element.indexOf("ITMX") == 0) {
          // Writes the number of list elements minus one. For example, 4 elements give 3, and 0
          // elements give -1, which is written as 0xFFFF.
          int itemValue = recWidget.getNumElementList() - 1;
          touchCompiler.allocRomCardinal16(itemValue >= 0 ? itemValue : NO_ITEM_VALUE);
        }
        else if (element.indexOf("ITMT") == 0) {
          int itemValue;
          // When the page has a start-list widget, the count comes from the page. Otherwise it
          // comes from this widget's own total.
          if (recPagina != null && recPagina.getWidgetStartList() != null)
            itemValue = recPagina.countElementsList();
          else
            itemValue = recWidget.getTotElementsList();
          touchCompiler.allocRomCardinal16(itemValue >= 0 ? itemValue : NO_ITEM_VALUE);
        }
        else if (element.indexOf("XY") == 0) {
          touchCompiler.allocPackedCouple(recWidget.getX(), recWidget.getY());
        }        
        else if (element.indexOf("VXY") == 0) {
          if (recTouch.isVerticale())
            touchCompiler.allocPackedCouple(recWidget.getX(), recWidget.getY());
          else {
            // On a horizontal touch, the offsets inside a 30-pixel cell are swapped between the
            // axes, with y measured from 3. For example, x=65 and y=48 give incrY=15 and incrX=5,
            // so 75,38 is written.
            int incrY = (recWidget.getY().intValue()-3) % 30;
            int incrX = recWidget.getX().intValue() % 30;
            touchCompiler.allocPackedCouple(recWidget.getX().intValue()-incrX+incrY, recWidget.getY().intValue()-incrY+incrX);
          }
        }        
        else if (element.indexOf("0Y") == 0) {
          // Takes x from the first cell of the widget's row on this page and y from the widget, so
          // every item in a row lines up on the row's left edge.
          touchCompiler.allocPackedCouple(recPagina.getXFirstCellRow(recWidget.getNCell()), recWidget.getY());
        }        
        else if (element.indexOf("WH") == 0) {
          touchCompiler.allocPackedCouple(recWidget.getWidth(), recWidget.getHeight());
        }
        else if (element.indexOf("CF") == 0) {
          // Writes the character code 'f' or 'c' as a single byte.
          if (recTouch.isFahrenheit())
            touchCompiler.allocRomCardinal8('f');
          else
            touchCompiler.allocRomCardinal8('c');
        }
        else if (element.indexOf("CAPT") == 0) {
          // An empty or missing caption becomes a single 0 byte and no string.
          if (recWidget.getCaption(recPagina) == null || recWidget.getCaption(recPagina).length() == 0)
            touchCompiler.allocRomCardinal8(0);
          else {
            // The caption is padded with one space on each side. On colour touches, page-title
            // captions are then cut to what fits in the widget width minus the title margin, and
            // finally mapped into the device font's code.
            String caption = " " + recWidget.getCaption(recPagina) + " ";
                  if (TouchInfoAll.isSendUtf8String()){
              FontCode fontCode = FontCode.getInstance(FontCode.getFontDevice(recWidget.getFont()), recTouch);
              if (recTouch.isColor() && recWidget.isCaptionPageDescr())
                caption = fontCode.getMaxSubstring(caption, recWidget.getWidth()-touchCompiler.getPanelLavagna().getTitleMargin());
              caption = fontCode.mapString(caption);
            }
            else {
              if (recTouch.isColor() && recWidget.isCaptionPageDescr()) {
                // The font's width data is loaded only once per instance, on the first caption
                // that needs to be cut.
                if (fontTouchSmall == null)
                  fontTouchSmall = new FontTouchSmall();
                caption = fontTouchSmall.getMaxSubstring(recTouch.getTipoTouch(), caption, recWidget.getWidth()-touchCompiler.getPanelLavagna().getTitleMargin());
              }
              caption = FontTouchSmall.mapString(caption);
            }
            touchCompiler.allocRomString(caption, recWidget.getFont());            
          }
        }
        else if (element.indexOf("C8:") == 0) {
          // The value is shifted by 8 for each following sub-page. For example, C8:2 on sub-page 3
          // writes 2 + 16 = 18.
          touchCompiler.allocRomCardinal8(Integer.parseInt(element.substring(3)) + 8 * (nPage-1));
        }
        else if (element.indexOf("C:") == 0) {
          // Adds the widget's menu cell number minus one, plus 4 for each following sub-page. For
          // example, C:1 in cell 2 of sub-page 2 writes 1 + 1 + 4 = 6.
          touchCompiler.allocRomCardinal8(Integer.parseInt(element.substring(2)) + recPagina.getNMenuCell(recWidget.getNCell()) - 1 + 4 * (nPage-1));
        }
        else if (element.indexOf("LCIX") == 0) {
          int groupPosiz = 0;
          // posizione relativa al primo gruppo citofono (0 per i gruppi precedenti)
          if (info.getGroupIndex() >= 378)
            groupPosiz = info.getGroupIndex() - 378 + 1;
          touchCompiler.allocRomCardinal8(groupPosiz);
        }            
        else if (element.indexOf("LN") == 0) {
          // The widget counts as the last item of its row when it is the first cell with no free
          // next cell, or a later cell with no free previous cell.
          boolean firstCellRow = recPagina.isFirstCellRow(recWidget.getNCell());
          // l'ultima voce
          if ((firstCellRow && recPagina.getSuccCellRowFree(recWidget.getNCell()) < 0) || 
              (!firstCellRow && recPagina.getPrecCellRowFree(recWidget.getNCell()) < 0)) {
            // LN writes nothing itself but replaces the token list with an expansion that also
            // begins with "LN,". The shared step after the try cuts at the original comma
            // position, which drops exactly that prefix when the token was written as plain LN.
            // The last item uses XY and one icon, and the other items use 0Y and another.
            widgetData = "LN,0x00,0x20,XY,1,I:" + String.valueOf(64145+TouchStandardIconsRecord.getIdIconOffset(recTouch)) + "," + widgetData.substring(idData+1);
          }
          else {
            widgetData = "LN,0x00,0x20,0Y,1,I:" + String.valueOf(64142+TouchStandardIconsRecord.getIdIconOffset(recTouch)) + "," + widgetData.substring(idData+1);
          }
        }
        else if (element.indexOf("DTP_FMT") == 0) {
          // Writes 36 plus the number of decimals of the widget's KNX value, for example 2
          // decimals give 38.
          touchCompiler.allocRomCardinal8(36 + info.getKnxValue().getNDecimali());
        }
        else if (element.indexOf("NXTTLCN") == 0) {
          // Both NXTTLC tokens take their value from getNextTlc, and write -1 when no next
          // intercom entry is found.
          touchCompiler.allocRomCardinal8(getNextTlcIndex(recPagina, tblTouchPagine));
        }
        else if (element.indexOf("NXTTLCID") == 0) {
          touchCompiler.allocRomCardinal8(getNextTlcTarga(recPagina, tblTouchPagine));
        }
        // riserva un byte per la dimensione del widget, scritto alla fine
        else if (element.indexOf("DTSZ") == 0) {
          // Reserves the size byte and keeps its address. The byte is filled in after the last
          // token, once the widget's length is known.
          foundDTSZ = true;
          tableBaseAddress = TouchCompiler.deviceRomNextFreeLocation;
          touchCompiler.allocRomCardinal8(0);
        }
        else if (element.indexOf("SKINB") == 0) {
          // SKINB keeps the remaining tokens only on a black skin, and SKINW only on a non-black
          // skin.
          if (!recTouch.isSkinBlack())
            idData = -1;
        }
        else if (element.indexOf("SKINW") == 0) {
          if (recTouch.isSkinBlack())
            idData = -1;
        }
        else if (element.indexOf("GEC") == 0) {
          // GEC keeps the rest only when a type-165 KNX id is known, and GEP only when a type-167
          // id is known.
          if (TouchInfoAll.getIdKnxCO() < 0)
            idData = -1;
        }
        else if (element.indexOf("GEP") == 0) {
          if (TouchInfoAll.getIdKnxPR() < 0)
            idData = -1;
        }
        else if (element.indexOf("SCS") == 0) {
          // The screensaver settings are rebuilt from the touch record's reference string for each
          // SCS token.
          TouchScreensaver screensaver = new TouchScreensaver(recTouch.canSetGruppoScreensaver());
          RecordUtility.setReferenceValue(screensaver, recTouch.getObject().getReference());
          if (element.indexOf("SCSVT") == 0) {
            if (!screensaver.getTemperatura())
              idData = -1;
          }
          else {
            // nValue counts the power values to show, and each one counts only when the one before
            // it does. Power with a CC id gives 1, production with a PR id makes it 2, and
            // self-consumption makes it 3.
            int nValue = 0;
            if ((screensaver.getPotenza() && TouchInfoAll.getIdKnxCC() >= 0)) {
              nValue++;
              if (screensaver.getProduzione() && TouchInfoAll.getIdKnxPR() >= 0) {
                nValue++;
                if (screensaver.getAutoconsumo())
                  nValue++;
              }
            }
            // SCS0 and SCS1 are opposites. SCS0 keeps the rest only when there is neither a value
            // nor a temperature, and SCS1 only when there is at least one of them.
            if (element.indexOf("SCS0") == 0) {
              if (nValue > 0 || screensaver.getTemperatura())
                idData = -1;
            }
            else if (element.indexOf("SCS1") == 0) {
              if (nValue <= 0 && !screensaver.getTemperatura())
                idData = -1;
            }
            else if (element.indexOf("SCSVP") == 0) {
              // SCSVP2 and SCSVP3 must be tested before plain SCSVP, which keeps the rest only
              // when nValue is exactly 1.
              if (element.indexOf("SCSVP2") == 0) {
                if (nValue != 2)
                  idData = -1;
              }
              else if (element.indexOf("SCSVP3") == 0) {
                if (nValue != 3)
                  idData = -1;
              }
              else {
                if (nValue != 1)
                  idData = -1;
              }
            }
          }
        }
        else
          touchCompiler.allocRomCardinal8(Integer.parseInt(element));
      }
      catch (MyDataErrorException myEx) {
        // Data errors already carry a translated message, so only the message is kept. This catch
        // must stay before the generic one.
        throw new Exception(myEx.getMessage());        
      }
      catch (Exception e) {
        // Names the page id, the widget type and the bad token, so the faulty template data can be
        // found.
        throw new Exception("Compilation error: field data of template has invalid value \n(page = " + idPage +
                            "  idWidgetType = " + recWidget.getIdWidgetType() +  "  data error = \"" + element + "\")\n" + 
                            (e.getMessage() != null ? e.getMessage() : ""));
      }
      // Moves past the token just handled. With idData -1, whether from the last token or from a
      // switch token, the loop ends.
      widgetData = idData > 0 ? widgetData.substring(idData+1) : null;
    }  
    if (foundDTSZ) {
      int widgetEndAddress = TouchCompiler.deviceRomNextFreeLocation;
      // Example: a widget that started at 1000 and ends at 1023 is 23 bytes long, gets one pad
      // byte and stores 12.
      int widgetSize = widgetEndAddress - widgetBaseAddress;
      // la dimensione deve essere un numero pari di byte
      if ((widgetSize & 1) == 1) {
        touchCompiler.allocRomCardinal8(0);
        widgetSize++;
      }
      // Half the size has to fit in the one reserved byte, so 510 bytes (255 words) is the most
      // allowed.
      if (widgetSize > 510) // errore che non dovra' mai avvenire
        throw new Exception("Internal error: widget data field is too large\n(page = " + idPage +
                            "  idWidgetType = " + recWidget.getIdWidgetType() +  "  data error = \"" + widgetData + "\")\n");
      TouchCompiler.deviceRom[tableBaseAddress] = (byte) ((widgetSize)/2);
    }
  }
  
  // **************************************************************************
  // GET PAGE JUMP 16
  // **************************************************************************
  private int getPageJump16(TouchRecord recTouch, TouchPagineRecord recPagina, TouchInfoCompiler info, String widgetJump, 
                            TouchPagineTable tblTouchPagine, int idPage, int nPage, int ntotPage) throws Exception, MyDataErrorException {
    // -1 means "not resolved". If no branch below changes it, the method throws, which also covers
    // an unknown token.
    int result = -1;
    if (widgetJump.indexOf("ID:") == 0) {
      int idPageJump = Integer.parseInt(widgetJump.substring(3));
      // Ids above 64000 are written as the raw id, not as a page number. Other ids must be
      // registered pages, or -1 leads to the exception.
      if (idPageJump > 64000)
        result = idPageJump;
      else 
        result = getNumberPage(idPageJump);
    }
    else if (widgetJump.equals(FATHER_PAGE))
      result = goToFatherPage(recPagina, tblTouchPagine, result);
    else if (widgetJump.equals(FATHER_PAGE_CC)) {
      // With more than one type-35 page, the jump goes to the parent page. With one or none, it
      // goes to page 1.
      List<TouchPagineRecord> listPagine = tblTouchPagine.dbSelectByTouchTipo(recTouch.getObject().getIdTouch(), 35);
      if (listPagine.size() > 1)
        result = goToFatherPage(recPagina, tblTouchPagine, result);
      else
        result = PAGINA_ROOT;
    }
    else if (widgetJump.equals(FATHER_PAGE_EG)) {
      List<TouchPagineRecord> listPagine = tblTouchPagine.dbSelectByTouchTipo(recTouch.getObject().getIdTouch(), 65);
      if (listPagine.size() > 1)
        result = goToFatherPage(recPagina, tblTouchPagine, result);
      else
        result = PAGINA_ROOT;
    }
    else if (widgetJump.equals(NEXT_PAGE)) 
      result = goToNextPage(recPagina, recTouch, tblTouchPagine, result);
    else if (widgetJump.equals(PREVIOUS_PAGE)) 
      result = goToPreviousPage(recPagina, recTouch, tblTouchPagine, result);
    else if (widgetJump.equals(ROOT))
      result = PAGINA_ROOT;
    else if (widgetJump.equals(INFO_PAGE))
      result = goToPaginaInfo(info, result);
    else if (widgetJump.equals(CONTROLO_AMBIENTI))
      result = goToControlloAmbienti(recTouch, tblTouchPagine, result);
    else if (widgetJump.equals(MULTI_PAGE_NEXT))
      result = goToMultipageNext(idPage, nPage, ntotPage);
    else if (widgetJump.equals(MULTI_PAGE_PREVIOUS))
      result = goToMultipagePrevious(idPage, nPage, ntotPage);
    else if (widgetJump.equals(AMBIENTE))
      result = goToAmbiente(info, result);
    else if (widgetJump.equals(CONTROLLO_CARICHI))
      result = goToControlloCarichi(recTouch, tblTouchPagine, idPage, result);
    else if (widgetJump.equals(CARICO))
      result = goToPaginaInfo(info, result);
    else if (widgetJump.equals(FORZATURA_CARICHI))
      result = goToForzaturaCarichi(recTouch, tblTouchPagine, recPagina, result);
    else if (widgetJump.equals(CLIMA_DETTAGLIO))
      result = goToClimaDettaglio(info, recTouch, tblTouchPagine, result);
    else if (widgetJump.equals(PARZIALIZZAZIONI))
      result = goToParzializzazioni(recTouch, tblTouchPagine, recPagina, result);
    else if (widgetJump.equals(SVEGLIA)) {
      // A wake-up page that was never registered gives 0, not an error. EVENTI, B69, B83, P10A,
      // P10C and P10P do the same.
      result  = getNumberPage(TouchInfoAll.getIdPaginaSveglia());
      result = result < 0 ? 0 : result;
    }    
    else if (widgetJump.equals(MENU_CONSUMI)) 
      result = goToMenuConsumi(recTouch, tblTouchPagine, idPage, result);
    else if (widgetJump.equals(CONSUMO)) 
      result = goToPaginaInfo(info, result);
    else if (widgetJump.equals(SETUP))
      result = goToSetup(recTouch, tblTouchPagine, result);
    else if (widgetJump.equals(VIDEOCITOFONO))
      result = goToPageByType(70, recTouch, tblTouchPagine, result);
    else if (widgetJump.equals(MENU_TLC))
      result = goToMenuTlc(recTouch, tblTouchPagine, result);
    else if (widgetJump.equals(EVENTI)) {
      result = goToPageByType(80, recTouch, tblTouchPagine, result);
      result = result < 0 ? 0 : result;
    }    
    else if (widgetJump.equals(B69)) {
      result = goToPageByType(150, recTouch, tblTouchPagine, result);
      result = result < 0 ? 0 : result;
    }    
    else if (widgetJump.equals(B83)) {
      result = goToPageByType(155, recTouch, tblTouchPagine, result);
      result = result < 0 ? 0 : result;
    }    
    else if (widgetJump.equals(P10A)) {
      result = goToPageByType(160, recTouch, tblTouchPagine, result);
      result = result < 0 ? 0 : result;
    }    
    else if (widgetJump.equals(P10C)) {
      result = goToPageByType(165, recTouch, tblTouchPagine, result);
      result = result < 0 ? 0 : result;
    }    
    else if (widgetJump.equals(P10P)) {
      result = goToPageByType(167, recTouch, tblTouchPagine, result);
      result = result < 0 ? 0 : result;
    }    
    else if (widgetJump.equals(P15)) {
      // Unlike the similar jumps above, a missing type-175 page raises a translated data error.
      result = goToPageByType(175, recTouch, tblTouchPagine, result);
      if (result < 0)
        throw new MyDataErrorException(TouchLang.getInstance().getTranslation("MsgErrorFlussi"));
    }    
    if (result < 0)
      throw new Exception("CompilerPagesTable.getPageJump16(): invalid jump (" + widgetJump + ")");
    return result;
  }
  
  // **************************************************************************
  // GO TO NEXT PAGE
  // **************************************************************************
  private int goToNextPage(TouchPagineRecord recPagina, TouchRecord recTouch, TouchPagineTable tblTouchPagine, int result) throws Exception {
    if (recPagina != null) {
      // se il fratello non esiste salta alla prima pagina dello stesso padre
      result = getNumberPage(recPagina.getIdFratello());
      // A sibling that was never registered wraps round to the first page under the same parent.
      if (result == NO_NODE) {
        TouchPagineRecord recBrotherPage = getPrimaPagina(tblTouchPagine, recTouch.getObject().getIdTouch(), recPagina.getIdPadre(), null);
        if (recBrotherPage != null)
          result = getNumberPage(recBrotherPage.getIdPagina());
      }
    }
    return result;
  }
    
  // **************************************************************************
  // GO TO PREVIOUS PAGE
  // **************************************************************************
  private int goToPreviousPage(TouchPagineRecord recPagina, TouchRecord recTouch, TouchPagineTable tblTouchPagine, int result) throws Exception {
    if (recPagina != null) {
      // Looks for the page whose sibling link is the current page. If none is found, it uses the
      // one queried with -1 as the sibling, which wraps round the list.
      TouchPagineRecord recBrotherPage = tblTouchPagine.dbSelectByTouchPadreFratello(recTouch.getObject().getIdTouch(), recPagina.getIdPadre(), recPagina.getIdPagina());
      if (recBrotherPage == null)
        recBrotherPage = tblTouchPagine.dbSelectByTouchPadreFratello(recTouch.getObject().getIdTouch(), recPagina.getIdPadre(), -1);
      if (recBrotherPage != null)
        result = getNumberPage(recBrotherPage.getIdPagina());
    }
    return result;
  }
    
  // **************************************************************************
  // GO TO FATHER PAGE
  // **************************************************************************
  private int goToFatherPage(TouchPagineRecord recPagina, TouchPagineTable tblTouchPagine, int result) throws Exception {
    // Looks the parent up within the same touch. If it is not found, -1 stays and the caller
    // throws.
    TouchPagineRecord recFatherPage = tblTouchPagine.dbSelectByPaginaTouch(recPagina.getIdPadre(), recPagina.getIdTouch());
    if (recFatherPage != null)
      result = getNumberPage(recFatherPage.getIdPagina());
    return result;
  }
  
  // **************************************************************************
  // GO TO CONTROLLO AMBIENTI
  // **************************************************************************
  private int goToControlloAmbienti(TouchRecord recTouch, TouchPagineTable tblTouchPagine, int result) throws Exception {
    TouchPagineRecord recPaginaAmbienti = null;
    // Black-and-white touches search for a type-25 page under any parent, and colour touches for
    // the first type-20 page. Only black-and-white touches fall back to page 1, so a colour touch
    // without that page makes the jump fail.
    if (recTouch.isBlackAndWhite())
      recPaginaAmbienti = getPrimaPagina(tblTouchPagine, recTouch.getObject().getIdTouch(), null, 25);
    else if (recTouch.isColor())
      recPaginaAmbienti = goToMasterPage(tblTouchPagine, recTouch.getObject().getIdTouch(), 20);
    if (recPaginaAmbienti != null)
      result = getNumberPage(recPaginaAmbienti.getIdPagina());
    else if (recTouch.isBlackAndWhite())
      result = PAGINA_ROOT;
    return result;
  }  
  
  // **************************************************************************
  // GO TO MULTIPAGE NEXT
  // **************************************************************************
  private int goToMultipageNext(int idPage, int nPage, int ntotPage) {
    // Wraps round. For example, with 3 sub-pages, next from 3 gives sub-page 1, and previous from
    // 1 gives sub-page 3.
    return getNumberPage(idPage, nPage < ntotPage ? nPage+1 : 1);
  }
  
  // **************************************************************************
  // GO TO MULTIPAGE PREVIOUS
  // **************************************************************************
  private int goToMultipagePrevious(int idPage, int nPage, int ntotPage) {
    return getNumberPage(idPage, nPage == 1 ? ntotPage : nPage-1);
  }
  
  // **************************************************************************
  // GO TO CONTROLLO CARICHI
  // **************************************************************************
  private int goToControlloCarichi(TouchRecord recTouch, TouchPagineTable tblTouchPagine, int idPage, int result) throws Exception {
    List<TouchPagineRecord> listPagine = tblTouchPagine.dbSelectByTouchTipo(recTouch.getObject().getIdTouch(), 35); 
    // The condition amounts to size == 1: a single type-35 page is used directly. With none or
    // several, the type-30 master page is used instead.
    if (listPagine.size() <= 1 && listPagine.size() != 0) {
      if (listPagine.size() == 1)
        result = getNumberPage(listPagine.get(0).getIdPagina());
    }
    else {
      TouchPagineRecord recPaginaCarichi = goToMasterPage(tblTouchPagine, recTouch.getObject().getIdTouch(), 30);
      if (recPaginaCarichi != null)
        result = getNumberPage(recPaginaCarichi.getIdPagina());
    }
    return result;
  }
  
  // **************************************************************************
  // GO TO FORZATURA CARICHI
  // **************************************************************************
  private int goToForzaturaCarichi(TouchRecord recTouch, TouchPagineTable tblTouchPagine, TouchPagineRecord recPagina, int result) throws Exception {
    // Uses the first type-38 child of the current page, or else the current page itself.
    TouchPagineRecord recPaginaForzatura = goToSonPage(tblTouchPagine, recPagina, recTouch.getObject().getIdTouch(), 38);
    result = recPaginaForzatura != null ? getNumberPage(recPaginaForzatura.getIdPagina()) : getNumberPage(recPagina.getIdPagina()); 
    return result;
  }
  
  // **************************************************************************
  // GO TO PARZIALIZZAZIONI
  // **************************************************************************
  private int goToParzializzazioni(TouchRecord recTouch, TouchPagineTable tblTouchPagine, TouchPagineRecord recPagina, int result) throws Exception {
    TouchPagineRecord recPaginaParzializzazioni = goToMasterPage(tblTouchPagine, recTouch.getObject().getIdTouch(), 45);
    // If no type-45 page exists, page 1 is used.
    if (recPaginaParzializzazioni != null) 
      result = getNumberPage(recPaginaParzializzazioni.getIdPagina());
    else
      result = PAGINA_ROOT;
    return result;
  }
  
  // **************************************************************************
  // GO TO Master Page
  // **************************************************************************
  private TouchPagineRecord goToMasterPage(TouchPagineTable tblTouchPagine, int idTouch, int pageType) throws Exception {
    // Only the first record of the list is used, or null when the list is empty.
    List<TouchPagineRecord> list = tblTouchPagine.dbSelectByTouchTipo(idTouch, pageType);
    return list.size() > 0 ? list.get(0) : null ;
  }
  
  // **************************************************************************
  // GO TO Son Page
  // **************************************************************************
  private TouchPagineRecord goToSonPage(TouchPagineTable tblTouchPagine, TouchPagineRecord recPagina, int idTouch, int pageType) throws Exception {
    // The first page under recPagina that has the given type.
    return getPrimaPagina(tblTouchPagine, idTouch, recPagina.getIdPagina(), pageType);
  }
  
  // **************************************************************************
  // GO TO AMBIENTE
  // **************************************************************************
  private int goToAmbiente(TouchInfoCompiler info, int result) throws Exception {
    // Resolves the page id held by the compiler info. goToPaginaInfo below does the same.
    result = getNumberPage(info.getIdPagina());
    return result;
  }
  
  // **************************************************************************
  // GO TO PAGINA INFO
  // **************************************************************************
  private int goToPaginaInfo(TouchInfoCompiler info, int result) throws Exception {
    result = getNumberPage(info.getIdPagina());
    return result;
  }
  
  // **************************************************************************
  // GO TO CLIMA DETTAGLIO - dipende dalla presenza del fancoil
  // **************************************************************************
  private int goToClimaDettaglio(TouchInfoCompiler info, TouchRecord recTouch, TouchPagineTable tblTouchPagine, int result) throws Exception {
    // Only colour touches resolve here: the id is 64021 when the zone has a fancoil and 64020
    // otherwise. That id must have been registered, or the result is -1 and the caller throws.
    if (recTouch.isColor()) {
      int fancoil = info.withFancoil() ? 1 : 0;
      result = getNumberPage(64020 + fancoil);
    }
    return result;
  }
  
  // **************************************************************************
  // GET PRIMA PAGINA
  // **************************************************************************
  private TouchPagineRecord getPrimaPagina(TouchPagineTable tblTouchPagine, Integer idTouch, Integer idPadre, Integer tipo) throws Exception {
    TouchPagineRecord recPagina = null;
    if (tblTouchPagine != null) {
      TouchPagineRecord recPaginaTmp = null;
      // Starts the query with -1 and then repeats it with the id of the last record found, until
      // the query returns null. The last non-null record is returned, or null when the first query
      // finds nothing or there is no table.
      do {
        recPagina = recPaginaTmp;
        int idFratello = recPaginaTmp != null ? recPaginaTmp.getIdPagina() :  -1;
        recPaginaTmp = tblTouchPagine.dbSelectByTouchPadreFratelloTipo(idTouch, idPadre, idFratello, tipo);
      }
      while (recPaginaTmp != null);
    }  
    return recPagina;
  }   
  
  // **************************************************************************
  // GO TO MENU CONSUMI
  // **************************************************************************
  private int goToMenuConsumi(TouchRecord recTouch, TouchPagineTable tblTouchPagine, int idPage, int result) throws Exception {
    List<TouchPagineRecord> listPagine = tblTouchPagine.dbSelectByTouchTipo(recTouch.getObject().getIdTouch(), 65); 
    // As in goToControlloCarichi: exactly one type-65 page is used directly, otherwise the type-60
    // master page.
    if (listPagine.size() <= 1 && listPagine.size() != 0) {
      if (listPagine.size() == 1)
        result = getNumberPage(listPagine.get(0).getIdPagina());
    }
    else {
      TouchPagineRecord recPaginaConsumi = goToMasterPage(tblTouchPagine, recTouch.getObject().getIdTouch(), 60);
      if (recPaginaConsumi != null)
        result = getNumberPage(recPaginaConsumi.getIdPagina());
    }
    return result;
  }
  
  // **************************************************************************
  // GET MENU TLC
  // **************************************************************************
  private int goToMenuTlc(TouchRecord recTouch, TouchPagineTable tblTouchPagine, int result) throws Exception {
    List<TouchPagineRecord> listPagine = tblTouchPagine.dbSelectByTouchTipo(recTouch.getObject().getIdTouch(), 74); 
    if (listPagine.size() == 0) {
      // With no type-74 page, the fixed indirect id is written as it is, since it is above 64000.
      // Otherwise the type-72 page is used.
      int idPageJump = 64076;
      if (idPageJump > 64000)
        result = idPageJump;
      else 
        result = getNumberPage(idPageJump);
    }
    else
      result = goToPageByType(72, recTouch, tblTouchPagine, result);
    return result;    
  }
  
  // **************************************************************************
  // GO TO SETUP
  // **************************************************************************
  private int goToSetup(TouchRecord recTouch, TouchPagineTable tblTouchPagine, int result) throws Exception {
    TouchPagineRecord recPaginaSetup = goToMasterPage(tblTouchPagine, recTouch.getObject().getIdTouch(), 50);
    if (recPaginaSetup != null)
      result = getNumberPage(recPaginaSetup.getIdPagina());
    return result;      
  }
  
  // **************************************************************************
  // GO TO PAGE BY TYPE
  // **************************************************************************
  private int goToPageByType(int pageType, TouchRecord recTouch, TouchPagineTable tblTouchPagine, int result) throws Exception {
    // Shared lookup for jumps that only need the first page of a given type. If none is found, the
    // result given in is returned unchanged.
    TouchPagineRecord recPagina = goToMasterPage(tblTouchPagine, recTouch.getObject().getIdTouch(), pageType);
    if (recPagina != null)
      result = getNumberPage(recPagina.getIdPagina());
    return result;
  }
    
  // Ritorna l'index associato all'IdTarga of next table
  private int getNextTlcIndex(TouchPagineRecord recPagina, TouchPagineTable tblTouchPagine) throws Exception {
    TouchVideo touchVideo = getNextTlc(recPagina, tblTouchPagine);
    // -1 is returned when there is no next intercom entry.
    return touchVideo != null ? touchVideo.getIndexTlc() : -1;
  }
  
  // Ritorna l'IdTarga of next table
  private int getNextTlcTarga(TouchPagineRecord recPagina, TouchPagineTable tblTouchPagine) throws Exception {
    TouchVideo touchVideo = getNextTlc(recPagina, tblTouchPagine);
    return touchVideo != null ? touchVideo.getIdTarga() : -1;
  }
  
  // **************************************************************************
  // GET NEXT TLC
  // **************************************************************************
  private TouchVideo getNextTlc(TouchPagineRecord recPagina, TouchPagineTable tblTouchPagine) throws Exception {
    TouchVideo touchVideo = null;
    // Only type-74 pages have a next entry. It is the linked sibling, or the first page under the
    // same parent when the sibling is missing, wrapping round.
    if (recPagina != null && recPagina.getTipo() == 74) {
      TouchPagineRecord recNextPage = tblTouchPagine.dbSelectByPaginaTouch(recPagina.getIdFratello(), recPagina.getIdTouch());
      if (recNextPage == null)
        recNextPage = getPrimaPagina(tblTouchPagine, recPagina.getIdTouch(), recPagina.getIdPadre(), null);
      if (recNextPage != null) {
        TouchPagineRecord recMenuPage = tblTouchPagine.dbSelectByPaginaTouch(recPagina.getIdPadre(), recPagina.getIdTouch());
        if (recMenuPage != null) {
          String reference = RecordUtility.getReference(recNextPage);
          // The parent menu page is scanned for the first widget whose reference contains the next
          // page's reference. The TouchVideo is filled from that widget's reference.
          for (TouchPagine_widgets recWidget : recMenuPage.getWidgets())
            if (recWidget.getReference() != null && recWidget.getReference().indexOf(reference) >= 0) {
              touchVideo = new TouchVideo();
              RecordUtility.setReferenceValue(touchVideo, recWidget.getReference());
              break;
            }
        }
      }
    }
    return touchVideo;
  }

  // **************************************************************************
  // GET ID PAGE
  //   se non trova numPage restituisce -1
  // **************************************************************************
  public int getIdPage(int pNumberPage) {
    int result = -1;
    // The reverse of getNumberPage: page numbers start from 1, so a number of 0 or past the end
    // gives -1.
    if (pNumberPage > 0 && pNumberPage <= idsPagesTable.size()) 
      result = ((int []) idsPagesTable.get(pNumberPage-1))[0];
    return result;
  }
  
  // **************************************************************************
  // GET NUMBER PAGE
  //   se non trova idPage restituisce -1
  // **************************************************************************
  public int getNumberPage(int pIdPage) {
    return getNumberPage(pIdPage, 1);
  }
  
  // **************************************************************************
  // GET NUMBER PAGE
  //   se non trova idPage restituisce -1
  // **************************************************************************
  public int getNumberPage(int pIdPage, int nPage) {
    int result = -1;
    int indexIdPage = 0;
    int [] keyPage = null;
    // Linear search over the registered pairs. For example, with [(5,1), (7,1), (7,2)], the call
    // getNumberPage(7, 2) finds index 2 and returns 3.
    if (idsPagesTable.size() > 0)
      for (; result == -1 && idsPagesTable.size() > indexIdPage; indexIdPage++) {
        keyPage = (int []) idsPagesTable.get(indexIdPage);
        result = keyPage[0] == pIdPage && keyPage[1] == nPage ? indexIdPage : -1; 
      }
    return result >= 0 ? result+1 : result;
  }
  
  // **************************************************************************
  // CLASS MY DATA ERROR EXCEPTION
  // **************************************************************************
  class MyDataErrorException extends Exception {
    /**
     * Carries errors whose message is already translated for the user, so that allocWidget can
     * pass them on without the generic compilation text.
     */
    public MyDataErrorException(String msg) {
      super(msg);
    }
  }
}
