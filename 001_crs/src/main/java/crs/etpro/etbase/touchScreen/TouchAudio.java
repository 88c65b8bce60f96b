/*
 * Holds the list of TouchInfoAudioTx entries taken from a TouchInfoCompiler and exposes it through
 * the IRecordReferenceList contract under the single field name listAudioTx. getListAudioTxDefault
 * builds a fresh instance and copies the compiler's entries in via initAudioTx. It then gives each
 * entry that has a tx type but no icon the first standard icon matching that type. createList
 * supplies the list that initAudioTx creates lazily, and createListElement builds entries for the
 * same field name.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordReference;
import crs.etpro.etbase.sistemi.record.IRecordReferenceList;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;

import java.util.ArrayList;
import java.util.List;

public class TouchAudio implements IGenericRecord, IRecordReferenceList
{
  private static final String LIST_AUDIOTX_NAME = "listAudioTx";
  
  List<TouchInfoAudioTx> listAudioTx = null;
  
  public TouchAudio() 
  {
  }
  
  /**
   * Returns null when the compiler supplies no audio tx entries; a null recTouch queries icons
   * with touch type 0.
   */
  public static List<TouchInfoAudioTx> getListAudioTxDefault(TouchInfoCompiler info, TouchRecord recTouch) throws Exception
  {
    TouchAudio touchAudio = new TouchAudio();
    touchAudio.initAudioTx(info);
    
    // imposto le icone di default dove mancano
    if (touchAudio.getListAudioTx() != null)
    {
      for (TouchInfoAudioTx audioTx : touchAudio.getListAudioTx())
      {
        TouchInfoAudioTx.TxType txType = audioTx.getTxType();
        // Only entries without an icon (id zero or negative) are filled; if the icon query returns
        // nothing the entry keeps its value.
        if (txType != null && audioTx.getIdIcon()<=0)
        {
          List<TouchStandardIconsRecord> listIcons = TouchScreen.getTblTouchStandardIcons().dbSelectByTipoIconTipoTouchFilterSortFilename(txType.getTipoIcon(),
                                                                                                                                          (recTouch != null ? recTouch.getTypeForDb() : 0),
                                                                                                                                          1);
          if (!Utility.isEmpty(listIcons))
            audioTx.setIdIcon(listIcons.get(0).getIdIcon());
        }
      }
    }
    
    return touchAudio.getListAudioTx();
  }
  
  public List<TouchInfoAudioTx> getListAudioTx()
  {
    return listAudioTx;
  }

  public void setListAudioTx(List<TouchInfoAudioTx> listAudioTx)
  {
    this.listAudioTx = listAudioTx;
  }
  
  /**
   * Clears any existing list, then adds each compiler entry; the list is created only on the first
   * entry, so with no entries a list that was null stays null.
   */
  public void initAudioTx(TouchInfoCompiler info) throws Exception
  {
    if (listAudioTx != null)
      listAudioTx.clear();
    TouchInfoAudioTx[] infoAudioTx = info.getAudioTxList();
    if (infoAudioTx != null)
    {
      for (TouchInfoAudioTx audioTx : infoAudioTx)
      {
        if (listAudioTx == null)
          listAudioTx=createList(LIST_AUDIOTX_NAME);
        listAudioTx.add(audioTx);
      }
    }
  }

  
  @Override
  public String[] getReferenceFields()
  {
    return new String[] { LIST_AUDIOTX_NAME };
  }

  @Override
  public IRecordReference createListElement(String fieldName)
  {
    IRecordReference record = null;
    if (fieldName != null && fieldName.compareTo(LIST_AUDIOTX_NAME) == 0)
      record = new TouchInfoAudioTx();
    return record;
  }
  
  @Override
  public List createList(String fieldName)
  {
    // Any non-null field name yields a new ArrayList; a null name is logged and null is returned.
    List list = null;
    if (fieldName != null)
    {
      if (fieldName.compareTo(LIST_AUDIOTX_NAME) == 0)
        list = new ArrayList<TouchInfoAudioTx>();
      else
        list = new ArrayList<TouchInfoAudioTx>();
    }
    else
      Utility.logError("ERROR: TouchAudio.createList(fieldName): fieldName is null!");  
      
    return list;
  }
  
  @Override
  public String toString()
  {
    String str = "TouchAudio{";
    
    // Each entry appears as a bracketed pair of the device type, formatted by
    // Utility.intToHexPref, and the icon id.
    if (listAudioTx != null)
    {
      for (TouchInfoAudioTx audioTx : listAudioTx)
        str += "[" + Utility.intToHexPref(audioTx.getDeviceType()) + "," + audioTx.getIdIcon() + "]";
    }
    
    str += "}";
    return str;
  }

}
