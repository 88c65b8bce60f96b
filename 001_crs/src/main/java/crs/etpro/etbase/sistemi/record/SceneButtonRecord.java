/*
 * Wraps a SceneButton row: the constructor sets the RF device id to -1, and setDefault zeroes the
 * scene index, address, block index, up, device type and version.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.SceneButton;

public class SceneButtonRecord
    extends SceneButton
    implements IRecordCentrale
{
  public SceneButtonRecord() {
    setIdRFDevices(Integer.valueOf(-1));
  }

  public void setDefault()
  {
    setSceneIndex(Integer.valueOf(0));
    setPhysicalAddress(Integer.valueOf(0));

    setFunctionalBlockIndex(Integer.valueOf(0));
    setUp(Integer.valueOf(0));

    setDeviceType(Integer.valueOf(0));
    setVersion(Integer.valueOf(0));
  }
  
  public String toString()
  {
    // Prints every field set by setDefault except version.
    return "sceneIndex = " + getSceneIndex() +
              "  physicalAddress" + getPhysicalAddress() +
              "  functionalBlockIndex = " + getFunctionalBlockIndex() +
              "  up = " + getUp() +
              "  deviceType = " + getDeviceType();
  }
}
