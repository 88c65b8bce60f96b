/*
 * Static helpers for the touch-screen editor. They lazily create and keep database table handles
 * and a few last-used records, resolve icon images from a plain directory or from per-skin folders
 * and zip archives, build page widgets from templates, copy widget lists to another page, and turn
 * a widget reference string into typed records. The nested SkinsTouchScreen reads skin folders
 * into parallel lists that share one index per skin. SkinsTouchScreen.loadSkins must run before
 * any lookup that takes a skin id, because the id lists stay null until it has run. All caches are
 * plain static fields shared by every caller.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.table.TipoDevice;
import crs.etpro.db.table.TouchFont;
import crs.etpro.db.table.TouchSceneIcons;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.AudioZoneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplate_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;
import crs.etpro.etbase.sistemi.table.ByMeChannelInfoTable;
import crs.etpro.etbase.sistemi.table.ByMeDataPointTypeTable;
import crs.etpro.etbase.sistemi.table.ByMeStanzaTable;
import crs.etpro.etbase.sistemi.table.ByMeTipoTable;
import crs.etpro.etbase.sistemi.table.ByMeZonaTable;
import crs.etpro.etbase.sistemi.table.ChannelPropertyTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.EventoTable;
import crs.etpro.etbase.sistemi.table.TipoDeviceTable;
import crs.etpro.etbase.sistemi.table.TouchCellsTable;
import crs.etpro.etbase.sistemi.table.TouchCompatibilitaTable;
import crs.etpro.etbase.sistemi.table.TouchCostanteTable;
import crs.etpro.etbase.sistemi.table.TouchFontTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.table.TouchSceneIconsTable;
import crs.etpro.etbase.sistemi.table.TouchStandardIconsTable;
import crs.etpro.etbase.sistemi.table.TouchTemplateTable;
import crs.etpro.etbase.sistemi.table.TouchTemplate_widgetsTable;
import crs.etpro.etbase.sistemi.table.TouchWidgetTypeTable;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

public class TouchScreen
{
  /**
   * Only createWidgetFromTemplate logs through this logger; the other warnings go through
   * Utility.logWarning.
   */
  private static final Logger LOG = Logger.getLogger("TouchScreenLogger");
  
  /**
   * Table handles are created on first use by their getters and are never reset in this class, so
   * every later call reuses the same instance.
   */
  private static TouchCompatibilitaTable tblTouchCompatibilita= null;
  private static TouchTemplateTable tblTouchTemplate= null;
  /**
   * Created only inside getTblTouchTemplate, together with tblTouchTemplate.
   * getTouchTemplateRecord(int, int) reads it right after calling that getter and relies on this
   * pairing.
   */
  private static TouchTemplate_widgetsTable tblTouchTemplateWidgets= null;
  /**
   * One-entry cache of the last template loaded, keyed by its template id and touch type. Its
   * widget list is loaded at the same time.
   */
  private static TouchTemplateRecord recTouchTemplate= null;
  /**
   * One-entry cache for getTipoDeviceRecord, keyed by the device type string.
   */
  private static TipoDevice recTipoDevice= null;
  private static TouchWidgetTypeTable tblTouchWidgetType= null;
  private static TouchStandardIconsTable tblTouchStandardIcons= null;
  private static TouchSceneIconsTable tblTouchSceneIcons= null;
  private static TouchCellsTable tblTouchCells= null;
  private static TouchFontTable tblTouchFont= null;
  private static ByMeChannelInfoTable tblChannelInfo= null;
  private static ByMeDataPointTypeTable tblDataPointType= null;
  private static TipoDeviceTable tblTipoDevice= null;
  private static ByMeTipoTable tblByMeTipo= null;
  private static ByMeStanzaTable tblByMeStanza= null;
  private static ByMeZonaTable tblByMeZona= null;
  private static EventoTable tblEvento= null;
  private static TouchCostanteTable tblTouchCostante= null;
  private static ChannelPropertyTable tblChannelProperty= null;
  
  /**
   * Scratch records for getInfoCompiler. Each is created once and then refilled from the reference
   * string on every later call.
   */
  private static GroupDescriptionRecord recInfoGroup= null;
  private static ChannelDescriptionRecord recInfoChannel= null;
  private static DeviceDescriptionRecord recInfoDevice= null;
  private static SceneDescriptionRecord recInfoScene= null;
  private static ParzializzazioneRecord recInfoParzializzazione= null;
  private static TouchTemplateRecord recInfoTemplate= null;
  private static TouchPagineRecord recInfoPagina= null;
  private static ByMeCentraleRecord recInfoCentrale= null;
  private static AudioZoneRecord recInfoAudioZone= null;
  private static TouchSveglia recInfoSveglia= null;
  private static TouchVideo recInfoVideo= null;
  private static TouchGruppoByMe recInfoGruppoByMe= null;
  private static TouchAudio recInfoAudio= null;
  private static LogicProgramRecord recInfoProgram= null;
  
  /**
   * Read once from the "imagedir" property. Icon names are appended to it directly, so any path
   * separator must already be part of the property value.
   */
  private static String imagedir= null;
  /**
   * Holds the last path tried by createImageFromFile. It is kept after the lookup so the not-found
   * warning can report it, and it is overwritten by the next call.
   */
  private static File file;
  
  private static final String NO_COLOR_DIR= "noColor";
  private static final String COLOR_BLACK_DIR= "colorBlack";
  private static final String COLOR_WHITE_DIR= "colorWhite";
  
  /**
   * Same lookup with logging of missing icons turned on and the standard (not "_2MB") skin folder.
   */
  public static ImageIcon createImageFromFile(String iconName, int idSkin) throws Exception
  {
    return createImageFromFile(iconName, idSkin, true);
  }
  
  /**
   * Same lookup using the standard skin images folder.
   */
  public static ImageIcon createImageFromFile(String iconName, int idSkin, boolean logError) throws Exception
  {
    return createImageFromFile(iconName, idSkin, logError, false);
  }
  
  /**
   * Tries, in order: a file on disk, then the skin's in-memory icon cache, then an entry in the
   * skin's zip. A negative idSkin means the plain image directory. Otherwise the skin's images
   * path is used, with "_2MB" appended when touch2MB is set; for a skin path ".../images" and
   * "a.png" that gives ".../images_2MB/a.png". A null iconName returns null without logging.
   */
  public static ImageIcon createImageFromFile(String iconName, int idSkin, boolean logError, boolean touch2MB) throws Exception
  {
    ImageIcon imageIcon= null;
    
    if (iconName != null)
    {
      if (idSkin < 0)
      {
        if (imagedir == null)
        {
          imagedir= Utility.getProperty("imagedir");
        }
        file= new File(imagedir + iconName);
      }
      else
      {
        file= new File(SkinsTouchScreen.getSkinImagesPath(idSkin) + (touch2MB ? "_2MB" : "") + File.separator + iconName);
      }
      
      if (file.exists())
      {
        imageIcon= new ImageIcon(file.getPath());
      }
      else
      {
        // Skin ids are never negative (readAllSkins rejects them), so for idSkin < 0 the index is
        // -1, the cache getters return null, and this yields null.
        imageIcon= SkinsTouchScreen.getSkinZipImage(idSkin, iconName);
      }
      
      // Only skins have a zip, so the image-directory case ends here with no image.
      if ((imageIcon == null) && (idSkin >= 0))
      {
        try
        {
          ZipFile zipFile= SkinsTouchScreen.getSkinsZipFile(idSkin);
          if (zipFile != null)
          {
            ByteArrayOutputStream buffer= extractFileToArray(zipFile, iconName);
            if (buffer != null)
            {
              imageIcon= new ImageIcon(buffer.toByteArray());
              // Storing the decoded icon lets the next request for the same skin and name be
              // served from memory at the cache step, without reading the zip again.
              SkinsTouchScreen.addSkinZipImage(idSkin, iconName, imageIcon);
            }
          }
        }
        catch (ZipException ex)
        {
          // Zip errors are only logged. The method then goes on to the not-found warning and
          // returns null.
          Utility.logWarning("Error icon " + iconName + " in images.zip (idSkin = " + idSkin + ")! (" + ex.toString() + ")");
        }
      }
      
      if ((imageIcon == null) && logError)
      {
        // The path reported is the last file tried on disk, even when the zip was also searched.
        Utility.logWarning("Icon " + file.getPath() + " not found!");
      }
    }
    
    return imageIcon;
  }

  /**
   * Reads one entry of the (possibly encrypted) zip into memory; null when the zip has no entry
   * of that name.
   */
  private static ByteArrayOutputStream extractFileToArray(ZipFile zipFile, String fileName) throws ZipException
  {
    FileHeader header= zipFile.getFileHeader(fileName);
    if (header == null)
      return null;
    ByteArrayOutputStream buffer= new ByteArrayOutputStream();
    // Try-with-resources closes the entry stream. Read failures are rethrown as ZipException so
    // callers deal with a single exception type.
    try (java.io.InputStream in= zipFile.getInputStream(header))
    {
      byte[] b= new byte[4096];
      int n;
      // The loop stops as soon as read returns zero or -1, which ends the copy.
      while ((n= in.read(b)) > 0)
        buffer.write(b, 0, n);
    }
    catch (java.io.IOException ex)
    {
      throw new ZipException(ex);
    }
    return buffer;
  }
  
  /**
   * Like the other table getters: the first call creates the table, through getInstance or a
   * constructor, and stores it for all later calls.
   */
  public static TouchCompatibilitaTable getTblTouchCompatibilita() throws Exception
  {
    if (tblTouchCompatibilita == null)
    {
      tblTouchCompatibilita= TouchCompatibilitaTable.getInstance();
    }
    return tblTouchCompatibilita;
  }
  
  public static TouchTemplateTable getTblTouchTemplate() throws Exception
  {
    if (tblTouchTemplate == null)
    {
      // The widget table is created at the same moment, because template records are never loaded
      // without their widget lists.
      tblTouchTemplate= new TouchTemplateTable();
      tblTouchTemplateWidgets= new TouchTemplate_widgetsTable();
    }
    return tblTouchTemplate;
  }

  private static TouchWidgetTypeTable getTblTouchWidgetType() throws Exception
  {
    if (tblTouchWidgetType == null)
    {
      tblTouchWidgetType= new TouchWidgetTypeTable();
    }
    return tblTouchWidgetType;
  }

  public static TouchStandardIconsTable getTblTouchStandardIcons() throws Exception
  {
    if (tblTouchStandardIcons == null)
    {
      tblTouchStandardIcons= new TouchStandardIconsTable();
    }
    return tblTouchStandardIcons;
  }

  private static TouchSceneIconsTable getTblTouchSceneIcons() throws Exception
  {
    if (tblTouchSceneIcons == null)
    {
      tblTouchSceneIcons= TouchSceneIconsTable.getInstance();
    }
    return tblTouchSceneIcons;
  }

  private static TouchCellsTable getTblTouchCells() throws Exception
  {
    if (tblTouchCells == null)
    {
      tblTouchCells= TouchCellsTable.getInstance();
    }
    return tblTouchCells;
  }

  private static TouchFontTable getTblTouchFont() throws Exception
  {
    if (tblTouchFont == null)
    {
      tblTouchFont= TouchFontTable.getInstance();
    }
    return tblTouchFont;
  }

  public static ByMeChannelInfoTable getTblChannelInfo() throws Exception
  {
    if (tblChannelInfo == null)
    {
      tblChannelInfo= new ByMeChannelInfoTable();
    }
    return tblChannelInfo;
  }

  public static ByMeDataPointTypeTable getTblDataPointType() throws Exception
  {
    if (tblDataPointType == null)
    {
      tblDataPointType= new ByMeDataPointTypeTable();
    }
    return tblDataPointType;
  }

  public static TipoDeviceTable getTblTipoDevice() throws Exception
  {
    if (tblTipoDevice == null)
    {
      tblTipoDevice= TipoDeviceTable.getInstance();
    }
    return tblTipoDevice;
  }

  public static ByMeTipoTable getTblByMeTipo() throws Exception
  {
    if (tblByMeTipo == null)
    {
      // The table is created with the TouchLang singleton at first use, so it keeps the language
      // active at that time for the rest of the run.
      tblByMeTipo= ByMeTipoTable.getInstance(TouchLang.getInstance());
    }
    return tblByMeTipo;
  }

  public static ByMeStanzaTable getTblByMeStanza() throws Exception
  {
    if (tblByMeStanza == null)
    {
      tblByMeStanza= ByMeStanzaTable.getInstance(TouchLang.getInstance());
    }
    return tblByMeStanza;
  }

  public static ByMeZonaTable getTblByMeZona() throws Exception
  {
    if (tblByMeZona == null)
    {
      tblByMeZona= ByMeZonaTable.getInstance(TouchLang.getInstance());
    }
    return tblByMeZona;
  }

  public static EventoTable getTblEvento() throws Exception
  {
    if (tblEvento == null)
    {
      tblEvento= EventoTable.getInstance(TouchLang.getInstance());
    }
    return tblEvento;
  }

  public static TouchCostanteTable getTblTouchCostante() throws Exception
  {
    if (tblTouchCostante == null)
    {
      tblTouchCostante= TouchCostanteTable.getInstance(TouchLang.getInstance());
    }
    return tblTouchCostante;
  }
  
  public static ChannelPropertyTable getTblChannelProperty() throws Exception
  {
    if (tblChannelProperty == null)
    {
      tblChannelProperty= new ChannelPropertyTable();
    }
    return tblChannelProperty;
  }
  
  /**
   * Returns the first row for this type, in the order dbSelectByIdTipo gives, whose isValid
   * accepts the touch record. Returns null when no row accepts it.
   */
  public static TouchCompatibilitaRecord getTouchCompatibilitaRecord(int tipo, TouchRecord recTouch) throws Exception
  {
    TouchCompatibilitaRecord recordTouchCompatibilita= null;
    
    List<TouchCompatibilitaRecord> listTouch= getTblTouchCompatibilita().dbSelectByIdTipo(tipo);
    for (TouchCompatibilitaRecord aValue : listTouch)
    {
      if (aValue.isValid(recTouch))
      {
        recordTouchCompatibilita= aValue;
        break;
      }
    }
    return recordTouchCompatibilita;
  }
  
  /**
   * First checks the cached template: its id must match and its touch type must be one of
   * recTouch's template types. Otherwise it tries each type in array order through the int
   * overload until one has a template. For example, with types {5, 2} and a cached template (7,
   * 2), a request for id 7 returns the cache without any query. A null recTouch returns null.
   */
  public static TouchTemplateRecord getTouchTemplateRecord(int idTemplate, TouchRecord recTouch) throws Exception
  {
    TouchTemplateRecord recTemplate= null;
    
    if (recTouch != null)
    {
      int[] types= recTouch.getTypesForTemplate();
      if ((recTouchTemplate != null) && (recTouchTemplate.getIdTemplate() == idTemplate))
      {
        for (int tipoTouch : types)
        {
          if (recTouchTemplate.getTipoTouch() == tipoTouch)
          {
            recTemplate= recTouchTemplate;
            break;
          }
        }
      }
      
      if (recTemplate == null)
      {
        for (int tipoTouch : types)
        {
          recTemplate= getTouchTemplateRecord(idTemplate, tipoTouch);
          if (recTemplate != null)
          {
            break;
          }
        }
      }
    }
    
    return recTemplate;
  }
  
  /**
   * The database is queried only when the id or touch type differs from the cached template. A
   * query that finds nothing sets the cache to null and returns null, so the next call queries
   * again. An invalid id returns null and leaves the cache as it is.
   */
  public static TouchTemplateRecord getTouchTemplateRecord(int idTemplate, int tipoTouch) throws Exception
  {
    TouchTemplateRecord recTemplate= null;
    
    if (TouchTemplateRecord.isValid(idTemplate))
    {
      if ((recTouchTemplate == null) || ((recTouchTemplate != null) && ((recTouchTemplate.getIdTemplate() != idTemplate) || (recTouchTemplate.getTipoTouch() != tipoTouch))))
      {
        recTouchTemplate= getTblTouchTemplate().dbSelectByTemplateTipoTouch(idTemplate, tipoTouch);
        if (recTouchTemplate != null)
        {
          // tblTouchTemplateWidgets is not null here because getTblTouchTemplate created it in the
          // call on the line above.
          recTouchTemplate.setWidgetsList(tblTouchTemplateWidgets.dbSelectByTemplate(recTouchTemplate.getIdTouchTemplate()));
        }
      }
      recTemplate= recTouchTemplate;
    }
    return recTemplate;
  }
  
  /**
   * Linear search of the resolved template's widgets for the first one of the given widget type.
   */
  public static TouchTemplate_widgetsRecord getTouchTemplate_widgetsRecord(int idTemplate, TouchRecord recTouch, int idWidgetType) throws Exception
  {
    boolean found= false; 
    TouchTemplate_widgetsRecord recIdWidget= null;
    
    TouchTemplateRecord recTemplate= getTouchTemplateRecord(idTemplate, recTouch);
    if ((recTemplate != null) && (recTemplate.getWidgetsList() != null))
    {
      Iterator iterator= recTemplate.getWidgetsList().iterator();
      while (iterator.hasNext())
      {
        recIdWidget= (TouchTemplate_widgetsRecord) iterator.next();
        if (recIdWidget.getIdWidgetType() == idWidgetType)
        {
          found= true;
          break;
        }
      }
    }
    // The found flag is needed because recIdWidget still holds the last element visited when
    // nothing matched.
    return (found ? recIdWidget : null);
  }
  
  public static TouchWidgetTypeRecord getTouchWidgetTypeRecord(int idWidgetType) throws Exception
  {
    TouchWidgetTypeRecord recWidgetType= null;
    
    // Invalid ids return null without a database call.
    if (TouchWidgetTypeRecord.isValid(idWidgetType))
    {
      TouchWidgetTypeTable tbl= getTblTouchWidgetType();
      recWidgetType= (TouchWidgetTypeRecord) tbl.dbSelectById(idWidgetType);
    }
    return recWidgetType;
  }
  
  public static TouchStandardIconsRecord getTouchStandardIconsRecord(int idIcon) throws Exception
  {
    TouchStandardIconsRecord recIcon= null;
    
    if (TouchStandardIconsRecord.isValid(idIcon))
    {
      recIcon= (TouchStandardIconsRecord) getTblTouchStandardIcons().dbSelectById(idIcon);
    }
    return recIcon;
  }
  
  /**
   * Queries ids idCurrentIcon+1 up to maxId, one at a time, and returns the first that exists. For
   * current 10 and max 12, with 11 missing and 12 present, it runs two queries and returns icon
   * 12. When idCurrentIcon >= maxId it runs no query and returns null.
   */
  public static TouchStandardIconsRecord getNextTouchStandardIconsRecord(int idCurrentIcon, int maxId) throws Exception
  {
    TouchStandardIconsRecord nextRecord= null;
    
    while ((nextRecord == null) && (++idCurrentIcon <= maxId))
    {
      nextRecord= (TouchStandardIconsRecord) getTblTouchStandardIcons().dbSelectById(idCurrentIcon);
    }
    
    return nextRecord;
  }
  
  /**
   * An explicit iconName always wins. The standard icon is looked up only when the name is empty
   * and the id is valid, and that record picks the file name that fits recTouch.
   */
  public static String getIconFilename(int idIcon, String iconName, TouchRecord recTouch) throws Exception
  {
    String filename= iconName;
    if (TouchStandardIconsRecord.isValid(idIcon) && Utility.isEmpty(filename))
    {
      TouchStandardIconsRecord recIcon= getTouchStandardIconsRecord(idIcon);
      if (recIcon != null)
      {
        filename= recIcon.getFilename(recTouch);
      }
    }
    return filename;
  }
  
  /**
   * Counts the icons of tipoIcon for the touch type, passing 1 as the table method's filter
   * argument. A null list counts as zero.
   */
  public static int countTouchStandardIconsRecord(String tipoIcon, int tipoTouch) throws Exception
  {
    List<TouchStandardIconsRecord> listIcons= getTblTouchStandardIcons().dbSelectByTipoIconTipoTouchFilterSortFilename(tipoIcon, tipoTouch, 1);
    return (listIcons != null ? listIcons.size() : 0);
  }
  
  public static TouchSceneIcons getTouchSceneIcons(String sceneIcon) throws Exception
  {
    TouchSceneIconsTable tbl= getTblTouchSceneIcons();
    return tbl.dbSelectBySceneIcon(sceneIcon);
  }

  public static TouchFont getTouchFont(int fontDevice, int tipoTouch) throws Exception
  {
    TouchFontTable tbl= getTblTouchFont();
    return tbl.dbSelectByFontDeviceTipoTouch(fontDevice, tipoTouch);
  }
  
  /**
   * One-entry cache. A different string, compared exactly with compareTo, triggers a new query. A
   * null argument returns null and keeps the cache. A query that finds nothing leaves the cache
   * null, so the next call queries again.
   */
  public static TipoDevice getTipoDeviceRecord(String tipoDevice) throws Exception
  {
    if (tipoDevice == null)
    {
      return null;
    }
    
    if ((recTipoDevice == null) || ((recTipoDevice != null) && (tipoDevice.compareTo(recTipoDevice.getTipoDevice()) != 0)))
    {
      TipoDeviceTable tbl= getTblTipoDevice();
      recTipoDevice= tbl.dbSelectByTipoDevice(tipoDevice);
    }
    return recTipoDevice;
  }

  /**
   * Fills only the type, room and zone that are still null, each looked up by the matching part of
   * the group name. A localized description is set only when the found record has none. Calling it
   * again leaves parts that are already set untouched.
   */
  public static void setDescrizioneGruppo(GroupDescriptionRecord recGruppo, LangInterface lang) throws Exception
  {
    if (recGruppo != null)
    {
      DbTable tbl= null;
      
      if (recGruppo.getType() == null)
      {
        recGruppo.setType(getTblByMeTipo().findRecord(recGruppo.getGroupNameType()));
        if ((recGruppo.getType() != null) && (recGruppo.getType().getDescrizione() == null))
        {
          recGruppo.getType().setDescrizione(lang);
        }
      }
      
      if (recGruppo.getRoom() == null)
      {
        recGruppo.setRoom(getTblByMeStanza().findRecord(recGruppo.getGroupNameRoom()));
        if ((recGruppo.getRoom() != null) && (recGruppo.getRoom().getDescrizione() == null))
        {
          recGruppo.getRoom().setDescrizione(lang);
        }
      }
      
      if (recGruppo.getZone() == null)
      {
        recGruppo.setZone(getTblByMeZona().findRecord(recGruppo.getGroupNameZone()));
        if ((recGruppo.getZone() != null) && (recGruppo.getZone().getDescrizione() == null))
        {
          recGruppo.getZone().setDescrizione(lang);
        }
      }
    }
  }
  
  /**
   * Loads the cells for the touch type and orientation, sorted by cell number. Numbering must run
   * 1, 2, 3 with no gap or repeat. For cells 1, 2, 4 the third cell throws the translated
   * MsgErrNCellLavagna message holding 4. A null recTouch returns null.
   */
  public static List<TouchCellsRecord> getLavagnaCells(TouchRecord recTouch, LangInterface lang) throws Exception
  {
    List<TouchCellsRecord> cells= null;
    
    if (recTouch != null)
    {
      TouchCellsTable tblCells= getTblTouchCells();
      cells= tblCells.dbSelectByTipoTouchVerticaleSortNCell(recTouch.getTypeForDb(), recTouch.getObject().getVerticale());
      
      int progressive= 0;
      for (TouchCellsRecord recCell : cells)
      {
        if (recCell.getNCell() != progressive + 1)
        {
          throw new Exception(lang.getTranslation("MsgErrNCellLavagna", new Object[] { recCell.getNCell() }));
        }
        cells.set(progressive, recCell);
        progressive++;
      }
    }
    return cells;
  }
  
  /**
   * Takes the reference from the widget and also records the widget's type in the result.
   */
  public static TouchInfoCompiler getInfoCompiler(TouchPagine_widgetsRecord recWidget) throws Exception
  {
    return getInfoCompiler(recWidget, null);
  }
  
  /**
   * Decodes a bare reference string, with no widget type set.
   */
  public static TouchInfoCompiler getInfoCompiler(String reference) throws Exception
  {
    return getInfoCompiler(null, reference);
  }
  
  /**
   * With no widget and no reference, returns an empty TouchInfoCompiler. A widget whose reference
   * is null gives a result holding only the widget type.
   */
  private static TouchInfoCompiler getInfoCompiler(TouchPagine_widgetsRecord recWidget, String reference) throws Exception
  {
    TouchInfoCompiler info= new TouchInfoCompiler();
    
    if (recWidget != null)
    {
      reference= recWidget.getReference();
      info.setWidgetType(recWidget.getIdWidgetType());
    }
    
    if (reference != null)
    {
      // The info object is filled from the reference first. Then each record type below tries the
      // same string, and setValue is called once for every type that accepts it, in this fixed
      // order.
      RecordUtility.setReferenceValue(info, reference);
      
      if (recInfoChannel == null)
      {
        recInfoChannel= new ChannelDescriptionRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoChannel, reference))
      {
        info.setValue(recInfoChannel);
      }
      
      if (recInfoGroup == null)
      {
        recInfoGroup= new GroupDescriptionRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoGroup, reference))
      {
        info.setValue(recInfoGroup);
      }
      
      if (recInfoDevice == null)
      {
        recInfoDevice= new DeviceDescriptionRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoDevice, reference))
      {
        info.setValue(recInfoDevice);
      }
      
      if (recInfoParzializzazione == null)
      {
        recInfoParzializzazione= new ParzializzazioneRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoParzializzazione, reference))
      {
        info.setValue(recInfoParzializzazione);
      }
      
      if (recInfoScene == null)
      {
        recInfoScene= new SceneDescriptionRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoScene, reference))
      {
        info.setValue(recInfoScene);
      }
      
      if (recInfoTemplate == null)
      {
        recInfoTemplate= new TouchTemplateRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoTemplate, reference))
      {
        info.setValue(recInfoTemplate);
      }
      
      if (recInfoCentrale == null)
      {
        recInfoCentrale= new ByMeCentraleRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoCentrale, reference))
      {
        info.setValue(recInfoCentrale);
      }
      
      if (recInfoPagina == null)
      {
        recInfoPagina= new TouchPagineRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoPagina, reference))
      {
        info.setValue(recInfoPagina);
      }
      
      // Unlike the other records, KnxValue is created fresh on each call and passed through
      // setKnxValue rather than setValue.
      KnxValue knxValue= new KnxValue();
      if (RecordUtility.setReferenceValue(knxValue, reference))
      {
        info.setKnxValue(knxValue);
      }
      
      if (recInfoAudioZone == null)
      {
        recInfoAudioZone= new AudioZoneRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoAudioZone, reference))
      {
        info.setValue(recInfoAudioZone);
      }
      
      if (recInfoSveglia == null)
      {
        recInfoSveglia= new TouchSveglia();
      }
      if (RecordUtility.setReferenceValue(recInfoSveglia, reference))
      {
        info.setValue(recInfoSveglia);
      }
      
      if (recInfoVideo == null)
      {
        recInfoVideo= new TouchVideo();
      }
      if (RecordUtility.setReferenceValue(recInfoVideo, reference))
      {
        info.setValue(recInfoVideo);
      }

      if (recInfoProgram == null)
      {
        recInfoProgram= new LogicProgramRecord();
      }
      if (RecordUtility.setReferenceValue(recInfoProgram, reference))
      {
        info.setValue(recInfoProgram);
      }

      if (recInfoGruppoByMe == null)
      {
        recInfoGruppoByMe= new TouchGruppoByMe();
      }
      if (RecordUtility.setReferenceValue(recInfoGruppoByMe, reference))
      {
        info.setValue(recInfoGruppoByMe);
      }
      
      if (recInfoAudio == null)
      {
        recInfoAudio= new TouchAudio();
      }
      if (RecordUtility.setReferenceValue(recInfoAudio, reference))
      {
        info.setValue(recInfoAudio);
      }
    }
    return info;
  }

  /**
   * Skins are folders whose names start with "skin_". Each holds skinConfig.properties and an
   * "images" folder, and may have an "images.zip" beside that folder. After loading, skins is
   * sorted, and position i in every parallel list below refers to the same skin. The key constants
   * name entries of the properties file, except SKIN_IMAGES, which loadSkin adds itself.
   */
  public static class SkinsTouchScreen
  {
    public static final String SKIN_ID= "SkinID";
    public static final String SKIN_NAME= "SkinName";
    public static final String SKIN_VERSIONS= "Versions";
    public static final String SKIN_IMAGES= "imagesPath";
    public static final String BACKGROUND_COLOR= "Background";
    public static final String TITLE_COLOR= "Title";
    public static final String CAPTION_COLOR= "Caption";
    public static final String ERROR_COLOR= "Error";
    public static final String SETTING_HOUR_DATE_COLOR= "SettingHourDate";
    public static final String OTHER_SETTINGS_COLOR= "OtherSettings";
  
    public static final String PROPERTIES_FILE_NAME= "skinConfig.properties";
    public static final String SKIN_IMAGES_DIR= "images";
    
    /**
     * Starts as an empty list, so loadSkins scans the folder only while it is still empty. The
     * other lists stay null until readAllSkins builds them.
     */
    private static List<Properties> skins= new ArrayList<Properties>();
    private static List<Integer> skinsIds= null;
    private static List<String> skinsNames= null;
    /**
     * Gets one entry for each repeat of a name already seen; the repeated skin itself is stored in
     * skinsNames under a renamed form.
     */
    private static List<String> skinsNamesDuplicated= null;
    private static List<ZipFile> skinsZipFile= null;
    /**
     * Per-skin icon cache kept as two parallel lists: the same position in the names list and the
     * images list is the same icon. The entry is null for a skin without a usable zip.
     */
    private static List<List<String>> skinsZipIconName= null;
    private static List<List<ImageIcon>> skinsZipIconImage= null;

    /**
     * One-entry cache for getSkinProperties; -1 means nothing cached yet.
     */
    private static int currentIdSkin= -1;
    private static Properties currentPropertiesSkin= null;

    public static List<Integer> getSkinsIds()
    {
      return skinsIds;
    }
    
    public static List<String> getSkinsNamesDuplicated()
    {
      return skinsNamesDuplicated;
    }
    
    /**
     * Returns the skin's position in every parallel list, or -1 when no skin has that id.
     */
    public static int getSkinIndex(int idSkin)
    {
      return skinsIds.indexOf(idSkin);
    }
    
    /**
     * Collects every valid skin folder, sorts the skins by id and builds the index lists. Invalid
     * folders are gathered into a comma-separated message that is thrown at the end; valid skins
     * stay loaded even then. For a valid skin_a and an invalid skin_b, skins holds skin_a and the
     * exception text is skin_b's path. When no skin is valid, the skins folder path is added to
     * the message.
     */
    public static void loadSkins() throws Exception
    {
      File skinsDir= null;
      File skin= null;
      File allSkinsDir[]= null;
      String error= "";
    
      if ((skins == null) || (skins.size() <= 0))
      {
        skinsDir= new File(Utility.getProperty("skinsdir"));
        if (skinsDir.exists())
        {
          allSkinsDir= skinsDir.listFiles();
          skin= null;
          for (int i= 0; i < allSkinsDir.length; i++)
          {
            // The assignment inside the condition runs only when the name matches, so skin points
            // at the folder just checked.
            if ((allSkinsDir[i].getName().startsWith("skin_")) && ((skin= allSkinsDir[i]).isDirectory()))
            {
              Properties skinInfo= loadSkin(skin);
              if (skinInfo != null)
              {
                skins.add(skinInfo);
              }
              else
              {
                error= (error.length() > 0 ? error + ", " + skin.getPath() : skin.getPath());
              }
            }
          }
        }
      }
      
      if (skins.size() > 0)
      {
        // Ids are compared as strings, so the order is lexical: a skin with "10" sorts before one
        // with "9".
        Collections.sort(skins, new Comparator<Properties>() 
        {
          public int compare(Properties o1, Properties o2) 
          {
            String skin1= o1.getProperty(SKIN_ID);
            String skin2= o2.getProperty(SKIN_ID);
                
            return skin1.compareTo(skin2);
          }
        });
              
        // readAllSkins builds the index lists only the first time, while skinsIds is still null.
        readAllSkins();
      }
      else
      {
        error= (error.length() > 0 ? error + ", " + Utility.getProperty("skinsdir") : Utility.getProperty("skinsdir"));
      }
      
      if (error.length() > 0)
      {
        throw new Exception(error);
      }
    }

    /**
     * Returns null when the folder cannot be listed, the properties file fails to load, the images
     * folder is missing, or any of the six colors fails to decode. A folder without a properties
     * file gives empty properties, which checkSkin then rejects.
     */
    private static Properties loadSkin(File skindir)
    {
      File[] skinResources= null;
      File resource= null;
      String imagesPath= null;
      Properties skinConfig= null;
      
      skinResources= skindir.listFiles();
      if (skinResources != null)
      {
        skinConfig= new Properties();
        for (int i= 0; i < skinResources.length; i++)
        {
          resource= skinResources[i];
          if ((resource.isDirectory()) && (resource.getName().equals(SKIN_IMAGES_DIR)))
          {
            imagesPath= resource.getPath();
          }
          else if ((resource.isFile()) && (resource.getName().equals(PROPERTIES_FILE_NAME)))
          {
            try
            {
              skinConfig.load(resource.toURI().toURL().openStream());
            }
            catch (Exception e)
            {
              // Setting the config to null here makes checkSkin reject the skin.
              skinConfig= null;
            }
          }
        }
        
        if (checkSkin(skinConfig, imagesPath))
        {
          // readAllSkins later appends ".zip" to this path, and getSkinImagesPath returns it for
          // icon lookups.
          skinConfig.put(SKIN_IMAGES, imagesPath);
        }
        else
        {
          skinConfig= null;
        }
      }
      
      return skinConfig;
    }

    /**
     * Every color key must decode with Color.decode, for example "#FF0000" or "0xFF0000". A
     * missing key decodes from null and throws. Null properties also end in the catch, because
     * getProperty is then called on null.
     */
    private static boolean checkSkin(Properties skinProperties, String imagesPath)
    {
      boolean isOk= true;
      
      if ((skinProperties == null) || (imagesPath == null))
      {
        isOk= false;
      }

      try
      {
        Color.decode(skinProperties.getProperty(BACKGROUND_COLOR));
        Color.decode(skinProperties.getProperty(TITLE_COLOR));
        Color.decode(skinProperties.getProperty(CAPTION_COLOR));
        Color.decode(skinProperties.getProperty(ERROR_COLOR));
        Color.decode(skinProperties.getProperty(SETTING_HOUR_DATE_COLOR));
        Color.decode(skinProperties.getProperty(OTHER_SETTINGS_COLOR));
      }
      catch (Exception e)
      {
        isOk= false;
      }

      return isOk;
    }

    /**
     * Keeps one cached entry. An id of -1 maps to the skin whose id is 0. For any other id that no
     * skin has, the cached properties are left as they were and returned, which is null if nothing
     * was cached yet, while currentIdSkin still takes the new id.
     */
    public static Properties getSkinProperties(int idSkin)
    {
      if ((currentPropertiesSkin == null) || (currentIdSkin != idSkin))
      {
        if ((idSkin >= 0) && (skinsIds.contains(idSkin)))
        {
          currentPropertiesSkin= skins.get(skinsIds.indexOf(idSkin));
        }
        else if (idSkin == -1)
        {
          currentPropertiesSkin= skins.get(skinsIds.indexOf(idSkin + 1));
        }
        currentIdSkin= idSkin;
      }
      
      return currentPropertiesSkin;
    }
    
    /**
     * Null when no skin has the id; getSkinVersions and getSkinName follow the same rule.
     */
    public static String getSkinImagesPath(int idSkin)
    {
      String skinPath= null;
      if (skinsIds.contains(idSkin))
      {
        skinPath= skins.get(skinsIds.indexOf(idSkin)).getProperty(SKIN_IMAGES);
      }
      return skinPath;
    }

    public static String getSkinVersions(int idSkin)
    {
      String versions= null;
      if (skinsIds.contains(idSkin))
      {
        versions= skins.get(skinsIds.indexOf(idSkin)).getProperty(SKIN_VERSIONS);
      }
      return versions;
    }

    public static String getSkinName(int idSkin)
    {
      String name= null;
      if (skinsIds.contains(idSkin))
      {
        name= skins.get(skinsIds.indexOf(idSkin)).getProperty(SKIN_NAME);
      }
      return name;
    }

    /**
     * Null for an unknown id, a skin without images.zip, or a zip that failed to open.
     */
    private static ZipFile getSkinsZipFile(int idSkin)
    {
      int skinIndex= getSkinIndex(idSkin);
      return (((skinsZipFile != null) && ((skinIndex >= 0) && (skinIndex < skinsZipFile.size()))) ? skinsZipFile.get(skinIndex) : null);
    }

    private static List<String> getSkinsZipIconName(int skinIndex)
    {
      return (((skinsZipIconName != null) && ((skinIndex >= 0) && (skinIndex < skinsZipIconName.size()))) ? skinsZipIconName.get(skinIndex) : null);
    }

    private static List<ImageIcon> getSkinsZipIconImage(int skinIndex)
    {
      return (((skinsZipIconImage != null) && ((skinIndex >= 0) && (skinIndex < skinsZipIconImage.size()))) ? skinsZipIconImage.get(skinIndex) : null);
    }

    /**
     * Linear search by name in the skin's icon cache. Returns null for an unknown skin, a skin
     * with no zip, or an icon not yet cached.
     */
    private static ImageIcon getSkinZipImage(int idSkin, String iconName)
    {
      ImageIcon imageIcon= null;
      
      int skinIndex= getSkinIndex(idSkin);
      List<String> zipNames= getSkinsZipIconName(skinIndex);
      List<ImageIcon> zipImages= getSkinsZipIconImage(skinIndex);
      if ((!Utility.isEmpty(zipNames)) && (!Utility.isEmpty(zipImages)))
      {
        int iconIndex= zipNames.indexOf(iconName);
        imageIcon= ((iconIndex >= 0) && (iconIndex < zipImages.size()) ? zipImages.get(iconIndex) : null);
      }
      return imageIcon;
    }

    /**
     * Appends without checking for duplicates. createImageFromFile calls it only after a cache
     * miss, which keeps each name once per skin in that path.
     */
    private static void addSkinZipImage(int idSkin, String iconName, ImageIcon imageIcon)
    {
      int skinIndex= getSkinIndex(idSkin);
      List<String> zipNames= getSkinsZipIconName(skinIndex);
      List<ImageIcon> zipImages= getSkinsZipIconImage(skinIndex);
      
      if ((zipNames != null) && (zipImages != null))
      {
        zipNames.add(iconName);
        zipImages.add(imageIcon);
      }
    }

    /**
     * Runs once: after the first run skinsIds is not null, so even a failed run is not repeated.
     * Ids come from Integer.decode, which also takes hex and octal, so "010" gives 8. A negative
     * or repeated id aborts the whole build, leaving the lists partly filled.
     */
    private static void readAllSkins() throws Exception
    {
      int skinIndex= 0;
      Integer id= null;
      String name= null;
      
      if ((skinsIds == null) || (skinsNames == null))
      {
        skinsIds= new ArrayList<Integer>(skins.size());
        skinsNames= new ArrayList<String>(skins.size());
        skinsNamesDuplicated= new ArrayList<String>(skins.size());
        skinsZipFile= new ArrayList<ZipFile>(skins.size());
        skinsZipIconName= new ArrayList<List<String>>(skins.size());
        skinsZipIconImage= new ArrayList<List<ImageIcon>>(skins.size());
        skinIndex= 0;
        try
        {
          for (Properties skin: skins)
          {
            id= Integer.decode(skin.getProperty(SKIN_ID));
            name= skin.getProperty(SKIN_NAME);
            
            if ((id < 0) || (skinsIds.contains(id)))
            {
              Utility.logWarning("readAllSkins(): Error id " + id + "!");
              throw new Exception();
            }
            else
            {
              // A repeated name gets "_" and the id appended. Two skins named "Dark" with ids 1
              // and 2 are stored as "Dark" and "Dark_2", and "Dark" is recorded as duplicated.
              if (skinsNames.contains(name))
              {
                skinsNamesDuplicated.add(name);
                name+= "_" + id;
              }
              // skinIndex always equals the current size here, so add(index, value) appends at the
              // end.
              skinsIds.add(skinIndex, id);
              skinsNames.add(skinIndex, name);
              
              try
              {
                // The zip sits beside the images folder: ".../images" becomes ".../images.zip".
                File imagesFile= new File(skin.getProperty(SKIN_IMAGES) + ".zip");
                ZipFile zipFile= (imagesFile.exists() ? new ZipFile(imagesFile) : null);
                if ((zipFile != null) && (zipFile.isEncrypted()))
                {
                  // Encrypted zips are opened with a password taken from TouchLang.
                  zipFile.setPassword(TouchLang.getInstance().getTranslation("LabFileImage"));
                }

                // If the zip fails to open, null entries are put at this index after the catch, so
                // the zip lists stay as long as skinsIds. Their getters check the bounds and return
                // null for indexes past the end.
                skinsZipFile.add(skinIndex, zipFile);
                skinsZipIconName.add(skinIndex, (zipFile != null ? new ArrayList<String>() : null));
                skinsZipIconImage.add(skinIndex, (zipFile != null ? new ArrayList<ImageIcon>() : null));
              }
              catch (ZipException ex)
              {
                // A zip that fails to open is only logged. The skin stays usable through its
                // images folder on disk.
                Utility.logWarning("readAllSkins(): Error file " + skin.getProperty(SKIN_IMAGES) + ".zip! " + ex.toString());
              }
              catch (Exception ex)
              {
                Utility.logWarning("readAllSkins(): Error file " + skin.getProperty(SKIN_IMAGES) + ".zip! " + ex.toString());
              }
              while (skinsZipFile.size() <= skinIndex) skinsZipFile.add(null);
              while (skinsZipIconName.size() <= skinIndex) skinsZipIconName.add(null);
              while (skinsZipIconImage.size() <= skinIndex) skinsZipIconImage.add(null);
              // Advances once per accepted skin, so every parallel list keeps the sorted order of
              // skins.
              skinIndex++;
            }
          }
        }
        catch (Exception e)
        {
          Utility.logWarning("readAllSkins(): Error " + e.toString());
          // The message is the last id decoded successfully. If Integer.decode fails on the second
          // skin it carries the first skin's id, and on the first skin it is "null".
          throw new Exception(String.valueOf(id));
        }
      }
    }
    
    /**
     * Counts the skins kept by loadSkins, even if readAllSkins later failed.
     */
    public static int countSkins()
    {
      return skins.size();
    }
  }
  
  /**
   * Single page with cell 0 and no icon, description or reference.
   */
  public static List<TouchPagine_widgetsRecord> createWidgetFromTemplate(int idPagina, int idTemplate, TouchRecord recTouch, TouchPagine_widgetsTable tblTouchPagineWidgets, List<TouchCellsRecord> cells, LangInterface lang) throws Exception
  {
    return createWidgetFromTemplate(idPagina, idTemplate, recTouch, tblTouchPagineWidgets, 0, cells, null, null, null, lang);
  }

  /**
   * Template already resolved: page 1, cell 0, no list context.
   */
  public static List<TouchPagine_widgetsRecord> createWidgetFromTemplate(int idPagina, TouchTemplateRecord recTemplate, TouchRecord recTouch, TouchPagine_widgetsTable tblTouchPagineWidgets, List<TouchCellsRecord> cells, LangInterface lang) throws Exception
  {
    return createWidgetFromTemplate(idPagina, recTemplate, recTouch, tblTouchPagineWidgets, 1, 0, cells, 0, 0, null, null, null, null, lang);
  }

  /**
   * Resolves the template for the touch's types, then builds page 1 with no list context.
   */
  public static List<TouchPagine_widgetsRecord> createWidgetFromTemplate(int idPagina, int idTemplate, TouchRecord recTouch, TouchPagine_widgetsTable tblTouchPagineWidgets, int nCell, List<TouchCellsRecord> cells, TouchStandardIconsRecord recIcon, String descr, String reference, LangInterface lang) throws Exception
  {
    TouchTemplateRecord recTemplate= getTouchTemplateRecord(idTemplate, recTouch);
    return createWidgetFromTemplate(idPagina, recTemplate, recTouch, tblTouchPagineWidgets, 1, nCell, cells, 0, 0, null, recIcon, descr, reference, lang);
  }

  /**
   * Uses the page's start-of-list widget as list context. Returns null when the page or the touch
   * is null.
   */
  public static List<TouchPagine_widgetsRecord> createWidgetListFromTemplate(TouchPagineRecord recPagina, int idTemplate, TouchRecord recTouch, TouchPagine_widgetsTable tblTouchPagineWidgets, int nPage, int nCell, List<TouchCellsRecord> cells, int nElement, int totElements, TouchStandardIconsRecord recIcon, String descr, String reference, LangInterface lang) throws Exception
  {
    List<TouchPagine_widgetsRecord> widgets= null;
    
    if ((recPagina != null) && (recTouch != null))
    {
      TouchPagine_widgetsRecord recWidgetStartList= recPagina.getWidgetStartList();
      TouchTemplateRecord recTemplate= getTouchTemplateRecord(idTemplate, recTouch);
      
      widgets= createWidgetFromTemplate(recPagina.getIdPagina(), recTemplate, recTouch, tblTouchPagineWidgets, nPage, nCell, cells, nElement, totElements, recWidgetStartList, recIcon, descr, reference, lang);
    }
    
    return widgets;
  }
  
  /**
   * Keeps the template's widget types that exist and fit the touch's orientation, in template
   * order, then creates one page widget per type. Returns null when no widget was created.
   */
  private static List<TouchPagine_widgetsRecord> createWidgetFromTemplate(int idPagina, TouchTemplateRecord recTemplate, TouchRecord recTouch, TouchPagine_widgetsTable tblTouchPagineWidgets, int nPage, int nCell, List<TouchCellsRecord> cells, int nElement, int totElements, TouchPagine_widgetsRecord recWidgetStartList, TouchStandardIconsRecord recIcon, String descr, String reference, LangInterface lang) throws Exception
  {
    List<TouchPagine_widgetsRecord> widgets= null;
    
    if ((recTemplate != null) && (recTemplate.getWidgetsList() != null))
    {
      int linked= -1;
      boolean firstElement= true;
      List<TouchWidgetTypeRecord> listWidgetTypes= new ArrayList<TouchWidgetTypeRecord>();
      for (TouchTemplate_widgetsRecord recIdWidget : recTemplate.getWidgetsList())
      {
        TouchWidgetTypeRecord recWidgetType= getTouchWidgetTypeRecord(recIdWidget.getIdWidgetType());
        if ((recWidgetType != null) && (recWidgetType.isValidOrientation(recTouch)))
        {
          listWidgetTypes.add(recWidgetType);
        }
      }
      
      // Filtering happens first so totElements counts only element starts that will actually be
      // processed.
      for (int iWT= 0; iWT < listWidgetTypes.size(); iWT++)
      {
        TouchWidgetTypeRecord recWidgetType= listWidgetTypes.get(iWT);
        if (recWidgetType.isWidgetStartList())
        {
          // A start-list type restarts numbering and counts the element-start types up to the next
          // end-list type. For [StartList, StartEl, A, StartEl, B, EndList], totElements is 2; the
          // first StartEl keeps nElement 1 and the second makes it 2.
          nElement= 1;
          firstElement= true;
          totElements= 0;
          for (int iTot= iWT + 1; iTot < listWidgetTypes.size(); iTot++)
          {
            if (listWidgetTypes.get(iTot).isWidgetStartElementList())
            {
              totElements++;
            }
            else if (listWidgetTypes.get(iTot).isWidgetEndList())
            {
              break;
            }
          }
        }
        else if (recWidgetType.isWidgetStartElementList())
        {
          if (!firstElement)
          {
            nElement++;
          }
          firstElement= false;
        }
        
        // linked holds the link value of the last widget created, or -1 before any, so each widget
        // can link to the one before it.
        TouchPagine_widgetsRecord recWidget= tblTouchPagineWidgets.createRecord(idPagina, recWidgetType, recTouch, recTemplate, nPage, nCell, cells, nElement, totElements, recWidgetStartList, getTblTouchStandardIcons(), recIcon, descr, reference, lang, linked);
        if (recWidget != null)
        {
          if (recWidget.isWidgetStartList())
          {
            // Widgets created after a start-list widget receive it as their list context.
            recWidgetStartList= recWidget;
          }
          linked= recWidget.getWidgetLinked();
          if (widgets == null)
          {
            widgets= new ArrayList<TouchPagine_widgetsRecord>();
          }
          widgets.add(recWidget);
        }
        else
        {
          // A widget that cannot be created is skipped, and linked keeps the value of the last
          // widget that was created.
          LOG.warning("***** cannot create widget " + recWidgetType.getIdWidgetType() + "; template " + recTemplate.getIdTouchTemplate() + "; check DB data!");
        }
      }
    }
    
    return widgets;
  }
  
  /**
   * Copies each widget onto page idPagina with a new primary key and remaps links. A widget linked
   * to itself is a group head: its old and new indexes are remembered. Later widgets linked to
   * that old index get the head's new index, and those linked elsewhere get -1. For old indexes 10
   * (linked 10), 11 (linked 10) and 12 (linked 20), copied as 50, 51 and 52, the links become 50,
   * 50 and -1. Null or empty input returns null.
   */
  public static List<TouchPagine_widgetsRecord> duplicateWidgets(int idPagina, List<TouchPagine_widgetsRecord> widgets, TouchPagine_widgetsTable tblTouchPagineWidgets) throws Exception
  {
    List<TouchPagine_widgetsRecord> widgetsNew= null;

    if (widgets != null)
    {
      int linkedOld= -1;
      int linkedNew= -1;
      
      for (TouchPagine_widgetsRecord widget : widgets)
      {
        TouchPagine_widgetsRecord recWidgetNew= (TouchPagine_widgetsRecord) tblTouchPagineWidgets.newRecord();
        RecordUtility.copyRecord(widget, recWidgetNew);
        
        recWidgetNew.setIdPagina_touchpagine(idPagina);
        // The new index used for remapping is the one the copy has after this call.
        tblTouchPagineWidgets.setPrimaryKey(recWidgetNew);
        
        if (recWidgetNew.getWidgetLinked() != -1)
        {
          if (Utility.isEqual(widget.getWidgetIndex(), widget.getWidgetLinked()))
          {
            linkedOld= widget.getWidgetIndex();
            linkedNew= recWidgetNew.getWidgetIndex();
          }
          if (linkedOld != widget.getWidgetLinked())
          {
            // Once reset here, linkedNew stays -1 for later members of the same head. Group
            // members must therefore follow their head with no widget linked elsewhere between
            // them.
            linkedNew= -1;
          }
          recWidgetNew.setWidgetLinked(linkedNew);
        }

        if (widgetsNew == null)
        {
          widgetsNew= new ArrayList<TouchPagine_widgetsRecord>();
        }
        widgetsNew.add(recWidgetNew);
      }
    }
    
    return widgetsNew;
  }
}
