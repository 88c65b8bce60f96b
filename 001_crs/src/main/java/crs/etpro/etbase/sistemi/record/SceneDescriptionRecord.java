/*
 * Wraps a SceneDescription row. sceneIcon is converted between its stored string and a 2-byte
 * array through HexAsciiArrays. estraiGruppi loads the SceneGroupRecord for this record's central
 * id and scene index. It keeps each group whose 1-based index maps to a non-zero byte in that
 * record's 512-byte data. getReferenceFields names sceneIndex and sceneGroupAddress.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SceneDescription;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.table.SceneGroupTable;

import java.util.ArrayList;
import java.util.List;

public class SceneDescriptionRecord
    extends SceneDescription
    implements IRecordReference, IRecordCentrale
{
  private static final String MSG_SCENE_ICON_NOT_VALID = "The value of 'sceneIcon' it isn't correct.";

  public static final int FIELD_SCENE_NAME_SIZE = 15;

  public byte[] getSceneIconArray()
    throws Exception
  {
    return HexAsciiArrays.asByteArray(getSceneIcon(), 2);
  }

  public void setSceneIcon(byte[] sceneIconArray)
    throws Exception
  {
    // Exactly 2 bytes are accepted, matching the length that getSceneIconArray decodes.
    if (sceneIconArray.length != 2) {
      throw new Exception("The value of 'sceneIcon' it isn't correct.");
    }

    setSceneIcon(HexAsciiArrays.asString(sceneIconArray, 2));
  }

  public void insertSceneGroup()
    throws Exception
  {
    new SceneGroupTable().dbInsertFromScene(this);
  }

  public List<GroupDescriptionRecord> estraiGruppi(List<GroupDescriptionRecord> listGruppiCentrale)
    throws Exception
  {
    List<GroupDescriptionRecord> listGruppiScenario = new ArrayList<GroupDescriptionRecord>();

    SceneGroupTable tbSceneGroup = new SceneGroupTable();
    // Both ids are unboxed here, so a null central id or scene index throws NullPointerException
    // before the lookup.
    SceneGroupRecord recSceneGroup = tbSceneGroup.dbSelectSceneGroup(getIdCentraleByMe().intValue(), getSceneIndex().intValue());

    // A missing scene group or a null input list yields an empty list, never null.
    if ((recSceneGroup == null) || (listGruppiCentrale == null)) {
      return listGruppiScenario;
    }

    for (GroupDescriptionRecord recGruppo : listGruppiCentrale) {
      // The range check keeps getData within 0..511: groupIndex 1 reads byte 0 and groupIndex 512
      // reads byte 511, while 0 or 513 are skipped unread.
      if ((recGruppo.getGroupIndex().intValue() < 1) || (recGruppo.getGroupIndex().intValue() > SceneGroupRecord.getFieldDataSize()) || 
        (recSceneGroup.getData(recGruppo.getGroupIndex().intValue() - 1) == 0))
      {
        continue;
      }
      // Kept groups stay in the order of the input list.
      listGruppiScenario.add(recGruppo);
    }

    return listGruppiScenario;
  }

  public String[] getReferenceFields()
  {
    String[] referenceFields = { "sceneIndex", "sceneGroupAddress" };
    return referenceFields;
  }
  
  public String toString()
  {
    return "sceneIndex = " + getSceneIndex() + " sceneGroupAddress = " + getSceneGroupAddress() + " sceneFlagsGlobal = " + getSceneFlagsGlobal() + " sceneFlagsLocal = " + getSceneFlagsLocal() + " sceneName = " + getSceneName() + " sceneIcon = " + getSceneIcon();
  }
}
