/*
 * Builds the binary image that a touch panel loads, from the panel's pages, widgets, images, KNX
 * objects, strings and fonts. The data is gathered into helper tables and then serialised into one
 * byte array whose header holds table offsets, a length and a checksum. A single shared instance
 * comes from getInstance, and its ROM buffer, write cursor and tables live in static fields, so
 * only one compilation can run at a time. The compWidget methods are called per widget first: each
 * one lazily writes the header, registers icons and KNX data, and hands the widget to the pages
 * table. storeTables then generates every table, finalises length and checksum, publishes the
 * result in sparseBinaryRom and always resets the shared state afterwards.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.SparseBinaryArray;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplate_widgetsRecord;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

public class TouchCompiler {

  /**
   * Only when true is the per-string byte dump built by allocRomString written to the log.
   */
  private static final boolean DEBUG_CODE = false;

  /**
   * Number of 32-bit offset slots after the 12-byte start of the header; with 8 slots the header
   * ends at byte 44, matching the TOUCH_OFFSET_* constants from 12 to 40.
   */
  private static final int PAGES_DESCRIPTOR_TABLES_NUMBER = 8;
  /**
   * Value kept in each offset slot until a table records its real start through
   * setTableDisplacement.
   */
  private static final int TABLE_NONE = 0;

  private static final long MAX_DISPLACEMENT = Integer.MAX_VALUE; // 2^31 - 1

  /**
   * Return codes of addIcon(int): nothing done, icon registered in the image table, or an image
   * number written to the ROM; addIcon(String) stops a ranged list after the first ROM write.
   */
  private static final int ADD_ICON_NONE=0;
  private static final int ADD_ICON_TABLE=1;
  private static final int ADD_ICON_ROM=2;

  /**
   * Base address at which the finished image is placed in sparseBinaryRom for black-and-white
   * panels; colour panels use the next constant.
   */
  public static final long ROM_FIRST_LOCATION_BW = 0x00050000L;
  public static final long ROM_FIRST_LOCATION_COLOR = 0x80000000L;

  /**
   * Byte offsets inside the header: the checksum lives at 0, the total length at 4, and each table
   * offset slot is 4 bytes wide starting at 12, in the order written by setTableOfTables.
   */
  public static final int TOUCH_ROM_ADDRESS      =  0;
  public static final int TOUCH_CHECKSUM         =  0;
  public static final int TOUCH_ROM_LENGTH       =  4;
  public static final int TOUCH_OFFSET_PAGES_TABLE            =    12;
  public static final int TOUCH_OFFSET_INDIRECT_PAGES_TABLE   =    16;
  public static final int TOUCH_OFFSET_IMAGE_TABLE            =    20;
  public static final int TOUCH_OFFSET_INDIRECT_IMAGE_TABLE   =    24;
  public static final int TOUCH_OFFSET_FONT_TABLE             =    28;
  public static final int TOUCH_OFFSET_PALETTE_TABLE          =    32;
  public static final int TOUCH_OFFSET_KNX_TABLE              =    36;
  public static final int TOUCH_OFFSET_STRING_TABLE           =    40;

  public static final int PAGES_DESCRIPTOR_VERSION = 0;

  /**
   * Black-and-white panels get a fixed 196 KiB buffer; colour panels get 2 MiB per flash-size unit
   * minus the reserved areas below, as computed in initializeDeviceRom.
   */
  public static final int ROM_SIZE_BW        =       196 * 1024;
  public static final int ROM_SIZE_COLOR     =  2 * 1024 * 1024;
  private final int ROM_SIZE_HISTORICAL_ENERGY =    128 * 1024;
  private final int ROM_SIZE_FPGA =                 256 * 1024;

  public static final int COMPRESSION_NONE = 0;
  public static final int COMPRESSION_RLL = 1;
  public static final int COMPRESSION_LZ = 2;

  public static final int FILLER = 0;
  public static final int END_PAGE = 0;

  public static final int LOWER_BOUND_ID_INDIRECT_PAGE = 64000;
  public static final int COUNT_INDIRECT_WIDGET_BW    =  95;
  public static final int COUNT_INDIRECT_WIDGET_COLOR = 368;

  public static final int PB_INITIALIZATION = 1;

  public static final int PB_INDIRECT_IMAGES_TBL = 10;
  public static final int PB_IMAGES_LOAD     = 30;
  public static final int PB_PALETTES_LOAD   = 10;
  public static final int PB_IMAGES_COMPRESS = 20;

  public static final int PB_PAGES_TBL =   5;
  public static final int PB_KNX_TBL =     5;
  public static final int PB_STRING_TBL =  8;
  public static final int PB_FONT_TBL =    1;

  /**
   * Image under construction; shared statically and recreated by initializeDeviceRom after each
   * release.
   */
  protected static byte[] deviceRom=null;
  /**
   * Write cursor; every alloc method advances it only when the value fits inside deviceRom.
   */
  protected static int deviceRomNextFreeLocation;
  /**
   * Bytes that did not fit. They are counted instead of written, so the full required size
   * (deviceRomNextFreeLocation plus this) can still be reported and an overflow detected.
   */
  protected static int deviceRomExtra;
  /**
   * Finished image; set only by a successful storeTables with openSerial, and left in place by
   * releaseDeviceRom.
   */
  public static SparseBinaryArray sparseBinaryRom = null;
  public TouchRecord touch = null;
  private PanelLavagna panalLavagna=null;

  /**
   * Panel variant code written into the header; -1 until initializeDeviceRom computes it.
   */
  public static int target = -1;
  private static int touchSkin=0;
  public static int compressionMode = COMPRESSION_RLL;
  /**
   * Base address of the image in sparseBinaryRom, chosen by storeTables from the panel type.
   */
  public static long touch_rom_offset = 0;

  /**
   * Cache for getMaxIdTemplate; -1 means not yet computed.
   */
  private int maxIdTemplate = -1;
  private static TouchCompiler myTouchCompiler = null;
  /**
   * Ensures the header is written once per compilation; reset by releaseDeviceRom.
   */
  private static boolean isDeviceRomInitialized = false;
  /**
   * Start mark for printRomSize.
   */
  private int deviceRomLocationSave = 0;

  private static final Logger LOG = Logger.getLogger("TouchScrenLogger");

    /**
     * Tables that gather data during widget compilation and serialise into deviceRom during
     * storeTables; created together with the singleton and nulled on release.
     */
    protected static  CompilerImageTable imageTable = null;
    protected static  CompilerIndirectImageTable indirectImageTable = null;
    protected static  CompilerPagesTable pagesTable = null;
    protected static  CompilerKnxTable knxTable = null;
    protected static  CompilerStringTable stringTable = null;
    protected static  CompilerFontTable fontTable = null;

    protected TouchCompiler(TouchRecord recTouch, PanelLavagna panalLavagna) {
        this.touch = recTouch;
        this.panalLavagna = panalLavagna;
    }

    /**
     * Returns the shared compiler, creating it and fresh tables only when none exists; later calls
     * ignore their arguments until clear or storeTables releases the instance.
     */
    public static TouchCompiler getInstance(TouchRecord recTouch, PanelLavagna panalLavagna) throws Exception {
        if (myTouchCompiler == null) {
            myTouchCompiler = new TouchCompiler(recTouch, panalLavagna);
            imageTable = new CompilerImageTable();
            indirectImageTable = new CompilerIndirectImageTable();
            pagesTable = new CompilerPagesTable(myTouchCompiler);
            knxTable = new CompilerKnxTable();
            stringTable = new CompilerStringTable();
            fontTable = new CompilerFontTable();
            // Drops any buffer and published image from an earlier compilation, so the new one
            // starts unallocated.
            deviceRom = null;
            sparseBinaryRom = null;
        }
        return myTouchCompiler;
    }

    /**
     * Discards the shared compiler and all compilation state so the next getInstance starts fresh;
     * does nothing when no instance exists.
     */
    public static void clear() {
        if (myTouchCompiler != null) {
            myTouchCompiler.releaseDeviceRom();
        }
    }

    /**
     * Allocates the ROM buffer sized for the panel and writes the header; guarded so repeated
     * calls from addWidget and storeTables act only once.
     */
    private void initializeDeviceRom() throws Exception {
        if (!isDeviceRomInitialized) {
            // Variant number: the base panel type plus 1 for VTS8 and 2 for 3M colour models, then
            // doubled and offset. For example, base type 1 horizontal gives target 0 and vertical
            // gives 1, while type 2 vertical gives 3.
            int tipoTouch = touch.getTipoTouch() + (touch.isColorVTS8() ? 1 : 0) + (touch.isColor3M() ? 2 : 0);
            target = (touch.isVerticale() ? 1 : 0) + (tipoTouch << 1)-2;
            touchSkin = touch.getObject().getSkinColor();

            // Colour panels lose 128 KiB on energy or VTS8 models and a further 256 KiB on VTS8;
            // e.g. a VTS8 with flash-size factor 2 gets 4194304 - 393216 = 3801088 bytes.
            int reservedRom = (touch.isColorEnergy() || touch.isColorVTS8() ? ROM_SIZE_HISTORICAL_ENERGY : 0) +
                    (touch.isColorVTS8() ? ROM_SIZE_FPGA : 0);
            deviceRom = new byte[touch.isColor() ? ROM_SIZE_COLOR * TouchInfoAll.getFlashSizeInfo()-reservedRom : ROM_SIZE_BW];

            // The cursor must start at 0 before setTableOfTables so the header lands at the
            // offsets named by the TOUCH_OFFSET_* constants.
            deviceRomNextFreeLocation = 0;
            deviceRomExtra = 0;
            setTableOfTables();

            // Set only after the header has been written, so a failure leaves it false and the
            // next call allocates again.
            isDeviceRomInitialized = true;
        }
    }

    /**
     * Resets every shared field, including the singleton itself, so a later getInstance rebuilds
     * tables and buffer; sparseBinaryRom and touch_rom_offset are kept, so the last result stays
     * readable.
     */
    private void releaseDeviceRom() {
        myTouchCompiler = null;
        touch = null;
        deviceRom = null;
        deviceRomNextFreeLocation = 0;
        deviceRomExtra = 0;
        imageTable = null;
        indirectImageTable = null;
        pagesTable = null;
        knxTable = null;
        stringTable = null;
        fontTable = null;
        target = -1;

        isDeviceRomInitialized = false;
    }

    /**
     * Compiles one widget: registers the images it needs, adds its KNX object according to ety,
     * then appends it to the pages table with the resulting KNX index.
     */
    private void addWidget(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage, int ety ) throws Exception {
        // The header must exist before any table registers data, so the first widget triggers ROM
        // allocation.
        if (!isDeviceRomInitialized)
          initializeDeviceRom();

        TouchTemplate_widgetsRecord recIdWidget;
        String widgetData;
        String element = null;
        TouchStandardIconsRecord recIcon;
        int idIconWidget;
        int finalIdComplete;
        int tipoGrafiche;
        int knxId;
        int elementEnd;

        LOG.finest("      addWidget: loading icons");

        // Stays -1 for widgets without KNX data and for codes the switch does not list.
        knxId = -1;

        // adding the widget images to the image table
        if (recTouch==null || recTouch.isColorVCB()) {
            // For VCB colour panels, or without a panel record, the widget's standard icon group
            // is added, but only when the id is valid and not yet numbered in the image table, so
            // the same group is not added twice.
            if (TouchStandardIconsRecord.isValid(recWidget.getIdIcon()) && imageTable.getImageNumber(recWidget.getIdIcon())==0 ) {
                recIcon=TouchScreen.getTouchStandardIconsRecord(recWidget.getIdIcon());
                widgetData = recIcon!=null ? recIcon.getFilename(recTouch).replaceAll(".gif", "") : "";
                tipoGrafiche = recIcon!=null ? recIcon.getTipoTouch() : 0;
                // Range of four ids; e.g. icon 40 covers 40 to 43. Only icons with the same touch
                // type as the first are included, and the walk stops when no further record exists
                // in the range.
                finalIdComplete = recWidget.getIdIcon() + 3;
                idIconWidget = recWidget.getIdIcon();
                while ( recIcon!=null && recIcon.getIdIcon() >= idIconWidget && recIcon.getIdIcon() <= finalIdComplete ) {
                    if ( tipoGrafiche == recIcon.getTipoTouch() ) {
                        imageTable.includeImage(recIcon, recTouch);
                    }
                    recIcon = TouchScreen.getNextTouchStandardIconsRecord(recIcon.getIdIcon(), finalIdComplete);
                }
            }
        } else {
            // Other panels take the image list from the template widget data, a comma-separated
            // list whose "I:" and "IMG:" elements name icons; e.g. "I:12,X,I:V:30" registers 12,
            // ignores X, and registers 30 only on vertical panels.
            recIdWidget = info != null ? TouchScreen.getTouchTemplate_widgetsRecord(info.getIdTemplate(), recTouch, recWidget.getIdWidgetType()) : null;
            widgetData = recIdWidget != null ? recIdWidget.getData().trim() : null;

            try {
              while (widgetData != null && !widgetData.equals("")) {
                elementEnd = widgetData.indexOf(",");
                element = elementEnd >= 0 ? widgetData.substring(0, elementEnd) : widgetData;
                if (element.indexOf("I:") == 0 || element.indexOf("IMG:") == 0) {
                  addIconFromData(element, recTouch, recWidget, info);
                }
                // Cuts off the processed element and its comma; once no comma is left, the loop
                // ends after the last element.
                widgetData = elementEnd > 0 ? widgetData.substring(elementEnd + 1) : null;
              }
            } catch (Exception ex) {
              // Rethrows with the template id, widget type and offending element so a bad data
              // string can be located; the template id shows as -1 when info is null.
              throw new Exception((ex.getMessage() != null ? ex.getMessage() : ex.toString()) + "\n(page = " + (info != null ? info.getIdTemplate() : -1)+ "  idWidgetType = " + recWidget.getIdWidgetType() + "  data error = \"" + element + "\")");
            }
        }

        LOG.finest("      addWidget: adding KNX data");
        // Integrated-control devices first get an extra group address entry with -1, then are
        // included like a physical device.
        if (ety==CompilerKnxTable.CODE_PHYSICAL_DEVICE_IC) info.addGroupAddress(info.getGroupIndex(),info.getGroupAddress(), -1);
        switch (ety) {
          case CompilerKnxTable.CODE_NO_KNX: break; // WIDGET
          // Climate widgets set the flag and fall through, so they are stored as physical devices.
          case CompilerKnxTable.CODE_PHYSICAL_DEVICE_CLIMA: info.setClima(true); // CLIMA, then handled as a physical device
          case CompilerKnxTable.CODE_PHYSICAL_DEVICE: // PHYSICAL_DEVICE
          case CompilerKnxTable.CODE_PHYSICAL_DEVICE_IC: knxId = knxTable.includeKnxPhysicalDevice(info); break; // PDV
          case CompilerKnxTable.CODE_SCN: knxId = knxTable.includeKnxScene(info); break; // SCENE
          case CompilerKnxTable.CODE_DTP: knxId = knxTable.includeKnxDatapoint(info); break; // DATAPOINT
          case CompilerKnxTable.CODE_AUDIO_ZONE: knxId = knxTable.includeAudioZone(info); break; // AUDIO_ZONE
          case CompilerKnxTable.CODE_ALLARM_CLOCK: knxId = knxTable.includeAllarmClock(info); break; // ALLARM CLOCK
          case CompilerKnxTable.CODE_ENERGY_CONTROL: knxId = knxTable.includeEnergyControl(info); break; // ENERGY CONTROL
          case CompilerKnxTable.CODE_VIDEO: knxId = knxTable.includeVideo(info); break; // VIDEO
          case CompilerKnxTable.CODE_PROGRAM: knxId = knxTable.includeProgram(info); break; // PROGRAM
        }

        LOG.finest("      addWidget: adding widget");

        // knxId links the widget to its KNX entry, or is -1 when there is none.
        pagesTable.includeWidget(recTouch, recPagina, recWidget, idIndirectPage, knxId, nPage, ntotPage);
    }

    /**
     * Emit mode: writes the image numbers named by element into the ROM at the cursor instead of
     * registering images. An icon missing from the image table is written as 0 and sets the
     * table's icon error flag.
     */
    public void allocIconFromData(String element,TouchRecord recTouch,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        addIconFromData(element, recTouch, recWidget, info, this);
    }

    /**
     * Collect mode: registers the images named by element in the image table without touching the
     * ROM.
     */
    public void addIconFromData(String element,TouchRecord recTouch,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        addIconFromData(element, recTouch, recWidget, info, null);
    }

    /**
     * Shared parser for one icon element: a non-null touchCompiler selects emit mode and null
     * selects collect mode. A null element, panel or widget does nothing.
     */
    private void addIconFromData(String element,TouchRecord recTouch,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, TouchCompiler touchCompiler) throws Exception {
        int idxIcon;
        int idCurrentImage;
        List<TouchInfoAudioTx> listAudioTx;

        if (element != null && recTouch != null && recWidget != null) {
            if (element.indexOf("IMG:") == 0) {
                // The text from index 5 on is read as a hexadecimal id; non-zero ids are shifted
                // by the panel's icon offset, while 0 stays 0.
                element = element.substring(5);
                idCurrentImage = Integer.valueOf(element, 16);
                idCurrentImage += idCurrentImage>0 ? TouchStandardIconsRecord.getIdIconOffset(recTouch) : 0;
                addIcon(idCurrentImage,recTouch,touchCompiler);
            } else if (element.indexOf("I:") == 0) {
                element = element.substring(2);
                // Orientation-specific icons: "V:" applies only on vertical panels and "O:" only
                // on horizontal ones; the other orientation's element is skipped.
                if (element.indexOf("V:") == 0 && recTouch.isVerticale()) {
                    addIcon(element.substring(2),recTouch,touchCompiler);
                } else if (element.indexOf("O:") == 0 && !recTouch.isVerticale()) {
                    addIcon(element.substring(2),recTouch,touchCompiler);
                } else if (element.indexOf("WT")==0) {
                    for (idCurrentImage=recWidget.getIdIcon();idCurrentImage<=recWidget.getIdIcon()+3;idCurrentImage++) {
                        addIcon(idCurrentImage,recTouch,touchCompiler);
                    }
                } else if (element.indexOf("L")==0) {
                    // Language-specific icon, taken only when the text after "L" starts with the
                    // current language code and contains a colon; the id follows the first colon.
                    if (element.substring(1).startsWith(TouchInfoAll.getLingua()) && (idxIcon = element.indexOf(":")) > 0) {
                        addIcon(element.substring(idxIcon + 1),recTouch,touchCompiler);
                    }
                } else if (element.indexOf("AO")==0) {
                    // Audio transmitter list, from the widget info or a default list. In emit mode
                    // a count byte comes first; e.g. 3 transmitters give 3*2+2 = 8 entries, a
                    // normal and a pressed image each plus two zero terminators.
                    listAudioTx = info != null && info.getAudio() != null ? info.getAudio().getListAudioTx() : TouchAudio.getListAudioTxDefault(info,recTouch);
                    if (touchCompiler != null) touchCompiler.allocRomCardinal8((listAudioTx!=null?listAudioTx.size():0)*2+2); // num+finish images
                    if (listAudioTx != null) {
                        for (final TouchInfoAudioTx audioTx : listAudioTx) {
                            addIcon(audioTx.getIdIcon(),recTouch,touchCompiler); // normal image
                            addIcon(audioTx.getIdIcon(),recTouch,touchCompiler); // pressed image
                        }
                    }
                    // In emit mode these write two zero entries marking the list end; in collect
                    // mode id 0 registers nothing.
                    addIcon(0,recTouch,touchCompiler); // end of list normal image
                    addIcon(0,recTouch,touchCompiler); // end of list pressed image
                } else if (element.indexOf(":") < 0) {
                    addIcon(element,recTouch,touchCompiler);
                }
            }
        }
    }

    /**
     * Parses "id" or "id+count"; e.g. "120+3" covers ids 120, 121 and 122, and a "+" at the start
     * is not treated as a range. In emit mode the loop stops after the first id, so a range writes
     * one image number.
     */
    private void addIcon(String strIcon, TouchRecord recTouch, TouchCompiler touchCompiler) throws Exception {
        int idIcon;
        int totIcon;
        int idxPlus;

        if (strIcon != null) {
            if ((idxPlus = strIcon.indexOf("+")) > 0) {
                idIcon = Integer.parseInt(strIcon.substring(0,idxPlus));
                totIcon = Integer.parseInt(strIcon.substring(idxPlus + 1));
            } else {
                idIcon = Integer.parseInt(strIcon);
                totIcon = 1;
            }

            for (int nIcon=0;nIcon<totIcon;nIcon++) {
                if (ADD_ICON_ROM==addIcon(idIcon+nIcon, recTouch, touchCompiler) ) break;
            }
        }
    }

    /**
     * Emit mode writes a 16-bit image number, 0 for ids up to 0. Collect mode looks up the
     * standard icon and adds it only when its touch type matches the panel's database type. The
     * result tells which happened, or ADD_ICON_NONE when neither applied.
     */
    private int addIcon(int idIcon, TouchRecord recTouch, TouchCompiler touchCompiler) throws Exception {
        TouchStandardIconsRecord recIcon;
        int returnValue=ADD_ICON_NONE;

        if (touchCompiler != null) {
            touchCompiler.allocRomCardinal16(idIcon>0 ? getImageNumber(idIcon) : 0 );
            returnValue=ADD_ICON_ROM;
        } else if (idIcon > 0 && recTouch != null) {
            recIcon=TouchScreen.getTouchStandardIconsRecord(idIcon);
            if ( recIcon!=null && recTouch.getTypeForDb() == recIcon.getTipoTouch() ) {
                imageTable.includeImage(recIcon, recTouch);
            }
            // Reported even when the icon was missing or of another type and so was not added.
            returnValue=ADD_ICON_TABLE;
        }

        return returnValue;
    }

    /**
     * A result of 0 means the icon is not in the table; for a positive id this is logged and flags
     * the table with an icon error, and 0 is still returned.
     */
    private int getImageNumber(int idIcon) throws Exception {
        int imageNumber = imageTable.getImageNumber(idIcon);
        if ( imageNumber == 0 && idIcon > 0 ) {
            Utility.logWarning("Icon " + idIcon + " not found!");
            imageTable.setErrorIcon(true);
        }
        return imageNumber;
    }

    /**
     * Serialises all tables into the ROM and finishes it. Without openSerial the result is only
     * reported as used and total size. With openSerial an overflow throws; otherwise length and
     * checksum are written and the image is published. The shared state is released in every case,
     * so the next compilation needs a new getInstance.
     */
    public void storeTables(TouchPagineTable tblTouchPagine, boolean openSerial, JProgressBar pb) throws Exception {
        try {
            Properties skinColors = TouchScreen.SkinsTouchScreen.getSkinProperties(touch.getObject().getSkinColor());
            pb.setMinimum(0);
            // Progress scale from 0 to 94, shared with the table generators that receive pb.
            pb.setMaximum(95-1);

            pb.setValue(0);
            // Black-and-white images go to ROM_FIRST_LOCATION_BW and colour ones to
            // ROM_FIRST_LOCATION_COLOR in the address space of sparseBinaryRom.
            touch_rom_offset = touch.isBlackAndWhite() ? ROM_FIRST_LOCATION_BW : ROM_FIRST_LOCATION_COLOR;
            if (!isDeviceRomInitialized) initializeDeviceRom();

            if (pb!=null) pb.setValue(pb.getValue()+1);

            indirectImageTable.generate(myTouchCompiler, imageTable, touch, pb);
            imageTable.generate(myTouchCompiler, skinColors, pb);
            pagesTable.generate(tblTouchPagine, pb);
            knxTable.generate(myTouchCompiler, pb);
            stringTable.generate(myTouchCompiler, pb);
            fontTable.generate(myTouchCompiler, pb);
            printRomLocation("TOUCH_ROM_LENGTH");

            // Total bytes the content needs, including the part that did not fit; deviceRomExtra
            // above 0 means the content overflowed the buffer.
            int romSize = deviceRomNextFreeLocation+deviceRomExtra;
            if (!openSerial) {
                HostMsg.showInfo(TouchLang.getInstance().getTranslation( deviceRomExtra>0 ? "MsgErrorRomAlloc" : "MsgOkRomAlloc") + "\n" +
                         TouchLang.getInstance().getTranslation("MsgInfoRomAlloc", new Object[]{getSizeMessage(romSize)}));
            } else {
                if ( deviceRomExtra>0 ) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorTouchDeviceRomAlloc") + " (" + getSizeMessage(romSize) + ")");
                } else {
                    // The length is written before the checksum because bytes from 4 onward, the
                    // length included, are summed.
                    ARMBinary.setCardinal32(deviceRom, deviceRomNextFreeLocation, TOUCH_ROM_LENGTH);

                    // Unsigned sum of bytes 4 up to the cursor, which leaves the checksum slot
                    // out; its bitwise complement is stored, e.g. a sum of 1000 stores ~1000.
                    int checksum = 0;
                    for (int indexByte=4;indexByte< deviceRomNextFreeLocation;indexByte++) {
                        checksum += deviceRom[indexByte] & 0xFF;
                    }
                    ARMBinary.setCardinal32(deviceRom, ~checksum, TOUCH_CHECKSUM);

                    sparseBinaryRom = new SparseBinaryArray();
                    // Publishes the finished buffer at touch_rom_offset in a new sparse array.
                    sparseBinaryRom.setBytes(touch_rom_offset, deviceRom, deviceRomNextFreeLocation+1);
                }
            }
        } finally {
            releaseDeviceRom();
        }
    }

    /**
     * Formats used versus available size in decimal units: MB with two decimals above 1,000,000
     * bytes, otherwise KB with none; e.g. 150000 of 200704 bytes gives "150 / 201 KB".
     */
    private String getSizeMessage(int romSize) {
        String strSize = null;
        if ( deviceRom.length > 1000000) {
            strSize = String.format("%3.2f", (float)romSize / 1000000.0);
            strSize += " / " + String.format("%3.2f", (float)deviceRom.length / 1000000.0);
            strSize += " MB";
        } else {
            strSize = String.format("%3.0f", (float)romSize / 1000.0);
            strSize += " / " + String.format("%3.0f", (float)deviceRom.length / 1000.0);
            strSize += " KB";
        }
        return strSize;
    }

    /**
     * Writes the 44-byte header: checksum and length placeholders, a zero 16-bit field, the 16-bit
     * target, then eight empty offset slots at bytes 12 to 43 that setTableDisplacement fills in
     * later.
     */
    public void setTableOfTables() throws Exception {
        allocRomCardinal32(0); // checksum, written at the end
        allocRomCardinal32(0); // rom length, written at the end
        allocRomCardinal16(0);
        allocRomCardinal16(target);

        for (int tableNumber = 0; tableNumber < PAGES_DESCRIPTOR_TABLES_NUMBER; tableNumber++) {
           allocRomCardinal32(TABLE_NONE); // empty; change later
        }
    }

    /**
     * Records the current cursor as a table's start in the header slot at tableOffsetLocation,
     * e.g. TOUCH_OFFSET_KNX_TABLE, so it must be called right before that table is written.
     */
    public void setTableDisplacement(int tableOffsetLocation) {
    	 ARMBinary.setCardinal32(deviceRom, deviceRomNextFreeLocation, tableOffsetLocation);
    }

    /**
     * Rounds the cursor up to a multiple of 4, e.g. 13 to 16; the skipped bytes are not written.
     * The overflow count is rounded too, so the reported total includes the padding.
     */
    public int alignDeviceRomNextFreeLocation() {
    	if ( (deviceRomNextFreeLocation % 4) != 0) {
    		deviceRomNextFreeLocation += 4 - (deviceRomNextFreeLocation % 4);
    	}
        if ( (deviceRomExtra % 4) != 0) {
            deviceRomExtra += 4 - (deviceRomExtra % 4);
        }

        return deviceRomNextFreeLocation;
    }

    /**
     * Same rounding for any location, e.g. 21 gives 24 and 24 stays 24; the cursor is not touched.
     */
    public static int align(int location) {
        if ( (location % 4) != 0) {
            location += 4 - (location % 4);
        }
        return location;
    }

    /**
     * These getters read a table start back from its header slot; a slot reads 0 (TABLE_NONE)
     * until its table has called setTableDisplacement.
     */
    public int getImageTableDisplacement() {
        return (int)ARMBinary.getCardinal32(deviceRom, TOUCH_OFFSET_IMAGE_TABLE);
    }

    public int getPaletteTableDisplacement() {
        return (int)ARMBinary.getCardinal32(deviceRom, TOUCH_OFFSET_PALETTE_TABLE);
    }

    public int getPagesTableDisplacement() {
        return (int)ARMBinary.getCardinal32(deviceRom, TOUCH_OFFSET_PAGES_TABLE);
    }

    public int getIndirectImageTableDisplacement() {
        return (int)ARMBinary.getCardinal32(deviceRom, TOUCH_OFFSET_INDIRECT_IMAGE_TABLE);
    }

    public int getIndirectFontTableDisplacement() {
        return (int)ARMBinary.getCardinal32(deviceRom, TOUCH_OFFSET_FONT_TABLE);
    }

    /**
     * 0 once the compiler has been released.
     */
    public int getTipoTouch() {
        return touch!=null ? touch.getTipoTouch() : 0;
    }

    public TouchRecord getTouchRecord() {
        return touch;
    }

    public PanelLavagna getPanelLavagna() {
        return panalLavagna;
      }

      public int getSkinTouch() {
          return touchSkin;
      }

      /**
       * True only for 4M colour panels with flash-size factor 1, which gives a 2 MiB buffer before
       * reservations.
       */
      public boolean isColor4M_2MB() {
          return touch!=null && touch.isColor4M() && TouchInfoAll.getFlashSizeInfo()==1;
      }

      /**
       * Highest template id across all template types of the panel, queried from the database
       * once; while every result is negative the cache stays at -1 and the query repeats.
       */
      public int getMaxIdTemplate() throws Exception {
          int touchType;
          int idTemplate;

          if ( maxIdTemplate < 0 ) {
              for (int touchTypeIndex=0;touchTypeIndex<touch.getTypesForTemplate().length;touchTypeIndex++) {
                  touchType = touch.getTypesForTemplate()[touchTypeIndex];
                  idTemplate = TouchScreen.getTblTouchTemplate().dbSelectMaxIdTemplate(touchType);
                  if (idTemplate>maxIdTemplate) {
                      maxIdTemplate=idTemplate;
                  }
              }
          }

          return maxIdTemplate;
      }

      /**
       * Every alloc method follows one rule: when cursor plus size is below the buffer length, the
       * value is written at the cursor and the cursor advances; otherwise only deviceRomExtra
       * grows by that size. The returned array is the shared buffer.
       */
      public byte[] allocRomCardinal8(int value) throws Exception {
          if (deviceRomNextFreeLocation + (1) < deviceRom.length) {
        	  ARMBinary.setCardinal8(deviceRom, value, deviceRomNextFreeLocation);
        	  deviceRomNextFreeLocation++;
          } else {
              deviceRomExtra++;
          }
          return deviceRom;
      }

      public byte[] allocRomCardinal16(int value) throws Exception {
          if (deviceRomNextFreeLocation + (2) < deviceRom.length) {
        	  ARMBinary.setCardinal16(deviceRom, value, deviceRomNextFreeLocation);
        	  deviceRomNextFreeLocation += 2;
          } else {
              deviceRomExtra += 2;
          }
          return deviceRom;
      }

      /**
       * Writes value as three colour-component bytes in the order red, green, blue, as split by
       * GlobalPalette.
       */
      public byte[] allocRomCardinal24(int value) throws Exception {
          if (deviceRomNextFreeLocation + (3) < deviceRom.length) {
              ARMBinary.setCardinal16(deviceRom, value, deviceRomNextFreeLocation);
              deviceRom[deviceRomNextFreeLocation] = GlobalPalette.getColorComponent_Red(value);
              deviceRom[++deviceRomNextFreeLocation] = GlobalPalette.getColorComponent_Green(value);
              deviceRom[++deviceRomNextFreeLocation] = GlobalPalette.getColorComponent_Blue(value);

              deviceRomNextFreeLocation++;
          } else {
              deviceRomExtra += 3;
          }
          return deviceRom;
      }

      public byte[] allocRomCardinal32(int value) throws Exception {
          if (deviceRomNextFreeLocation + (4) < deviceRom.length) {
        	  ARMBinary.setCardinal32(deviceRom, value, deviceRomNextFreeLocation);
        	  deviceRomNextFreeLocation += 4;
          } else {
              deviceRomExtra += 4;
          }
          return deviceRom;
      }

      /**
       * Packs two 12-bit values into 3 bytes: value1 and value2 as single bytes, then a byte whose
       * high nibble is bits 8-11 of value1 and whose low nibble is bits 8-11 of value2; e.g. 0xABC
       * and 0x123 give a third byte of 0xA1.
       */
      public byte[] allocPackedCouple(int value1, int value2) throws Exception {
          // first 12;second 12
          if (deviceRomNextFreeLocation + (3) < deviceRom.length) {
              allocRomCardinal8(value1);
              allocRomCardinal8(value2);
              allocRomCardinal8((byte)(value2 >> 8 & 0x0F) + (byte)(value1 >> 4 & 0x0F * 16));
          } else {
              deviceRomExtra += 3;
          }
          return deviceRom;
      }

      /**
       * Writes a 32-bit displacement at the cursor, through the range check of the private
       * overload.
       */
      public byte[] allocRomDisplacement(int value) throws Exception {
          allocRomDisplacement(value,deviceRomNextFreeLocation);
          return deviceRom;
      }

      private byte[] allocRomDisplacement(int value, int location) throws Exception {
          // This path checks the four bytes from the location against the ROM length, and larger
          // values are rejected against MAX_DISPLACEMENT.
          if (location + (4) < deviceRom.length) {
              if (value > MAX_DISPLACEMENT) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorTouchDeviceRomDisplacement"));
              } else {
                  ARMBinary.setCardinal32(deviceRom, value,location);
                  deviceRomNextFreeLocation += 4;
              }
          } else {
              deviceRomExtra += 4;
          }
          return deviceRom;
      }

      /**
       * Writes a length-prefixed string: one count byte, then either the UTF-8 bytes or one byte
       * per code point depending on TouchInfoAll. For example, "abc" takes 4 bytes, 3 then the
       * three characters, while null or "" takes a single 0 byte.
       */
      public byte[] allocRomString(String str) throws Exception {
          String log;

          if (str==null || str.length()==0) {
              allocRomCardinal8(0);
          } else {
              log = "";
              // In UTF-8 mode the count is in bytes, so "è" counts 2.
              if (TouchInfoAll.isSendUtf8String()) {
                  byte[] bytes = str.getBytes("UTF-8");
                  allocRomCardinal8(bytes.length);

                  log = "UTF-8 length=" + bytes.length + "  bytes=";
                  for (byte b : bytes) {
                      log += " 0x" + Integer.toHexString(b & 0xFF);
                      allocRomCardinal8(b & 0xFF);
                  }
              } else {
                  int [] codePoints = Utility.toCodePointArray(str);
                  allocRomCardinal8(codePoints.length);

                  log = "codePoints length=" + codePoints.length + "  bytes=";
                  for (int codePoint : codePoints) {
                      allocRomCardinal8(codePoint);
                      log += " 0x" + Integer.toHexString(codePoint);
                  }
              }

              if (DEBUG_CODE) LOG.finest("allocRomString(\"" + str + "\")  " + log);
          }
          return deviceRom;
      }

      /**
       * The font name is resolved to a FontDevice before the common path.
       */
      public byte[] allocRomString(String str, String fontDevice) throws Exception {
          return allocRomString(str, FontCode.getFontDevice(fontDevice));
      }

      public byte[] allocRomString(String str, FontDevice fontDevice) throws Exception {
          return allocRomString(str, fontDevice.ordinal());
      }

      /**
       * Passes the string and font index to FontCode.addBitmap for the font table, then writes the
       * string, so strings written through this path are registered with their font.
       */
      private byte[] allocRomString(String str, int fontDevice) throws Exception {
          FontCode.addBitmap(fontTable, str, fontDevice, getTouchRecord());
          allocRomString(str);
          return deviceRom;
      }

      /**
       * Number of bytes after the count prefix that allocRomString writes, using the same mode
       * switch; 0 for null or empty, so the full ROM cost is this plus 1.
       */
      public static int getRomStringLength(String str) throws Exception {
          int len= 0;

          if ( str != null && str.length()>0 ) {
              if (TouchInfoAll.isSendUtf8String()) {
                  len = str.getBytes("UTF-8").length;
              } else {
                  len = Utility.toCodePointArray(str).length;
              }
          }

          return len;
      }

      /**
       * Marks the start for printRomSize, counting overflowed bytes too, so measurements stay
       * right past the buffer end.
       */
      public void printRomSizeInit() {
          deviceRomLocationSave = deviceRomNextFreeLocation + deviceRomExtra;
      }

      /**
       * Logs the bytes used since printRomSizeInit; e.g. a mark of 1000 and a current total of
       * 1240 logs 240.
       */
      public void printRomSize(String descr) {
        Utility.logFinest("ROMSIZE..." + (descr != null ? descr : "") +
                "  deviceRomLocation = [" + deviceRomLocationSave + "," + (deviceRomNextFreeLocation + deviceRomExtra) + "]" +
                " = " + ((deviceRomNextFreeLocation + deviceRomExtra) - deviceRomLocationSave));
      }

      public void printRomLocation(String descr) {
        Utility.logFinest("ROMSIZE..." + (descr != null ? descr : "")
                + "  deviceRomNextFreeLocation = " + deviceRomNextFreeLocation + "  extra = " + deviceRomExtra);
      }

      /**
       * The compWidget methods choose the KNX code passed to addWidget: PDV, IC and Clima store
       * physical devices, SCN scenes, DTP datapoints, and the others their own object kinds.
       */
      public void compWidgetKnxPDV(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          compWidgetKnx(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_PHYSICAL_DEVICE );
      }

      /**
       * Only wrappers routed through here, and compWidget, skip type-40 pages; compWidgetVideo and
       * compWidgetProgram call addWidget directly. A null page is still compiled.
       */
      private void compWidgetKnx(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage, int ety ) throws Exception {
          // widgets of pages of type 40 are skipped
          if (recPagina == null || recPagina.getTipo()!=40)
              addWidget(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, ety);
      }

      public void compWidgetKnxIC(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          compWidgetKnx(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_PHYSICAL_DEVICE_IC );
      }

      public void compWidgetKnxClima(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          compWidgetKnx(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_PHYSICAL_DEVICE_CLIMA);
      }

      public void compWidgetKnxSCN(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          compWidgetKnx(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_SCN );
      }

      public void compWidgetKnxDTP(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          compWidgetKnx(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_DTP );
      }

      public void compWidgetAudioZone(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          compWidgetKnx(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_AUDIO_ZONE );
      }

      public void compWidgetSveglia(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          compWidgetKnx(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_ALLARM_CLOCK );
      }

      /**
       * Compiles as a plain widget without a KNX entry when none of isConsumi, isProduzione,
       * isMisuratore or isContaimpulsi is true.
       */
      public void compWidgetConsumi(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          compWidgetKnx(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, !info.isConsumi() && !info.isProduzione() && !info.isMisuratore() && !info.isContaimpulsi() ? CompilerKnxTable.CODE_NO_KNX : CompilerKnxTable.CODE_ENERGY_CONTROL );
      }

      /**
       * Compiled whatever the page type, unlike the wrappers that go through compWidgetKnx.
       */
      public void compWidgetVideo(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          addWidget(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_VIDEO );
      }

      public void compWidgetProgram(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          addWidget(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_PROGRAM );
      }

      /**
       * Plain widget with no KNX entry, skipped on type-40 pages like the KNX wrappers.
       */
      public void compWidget(TouchRecord recTouch,TouchPagineRecord recPagina,TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, Integer idIndirectPage, int nPage, int ntotPage ) throws Exception {
          if (recPagina == null || recPagina.getTipo()!=40)
              addWidget(recTouch, recPagina, recWidget, info, idIndirectPage, nPage, ntotPage, CompilerKnxTable.CODE_NO_KNX );

}
}
