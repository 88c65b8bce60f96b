/*
 * Holds an audio device's key, its device bean and a function-block index together as one value,
 * set once by the constructor.
 */
package crs.etpro.audio.controllers;

import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;

public class FbData
{
  KnxDeviceKey m_audioDeviceKey;
  DeviceBean m_audioDeviceBean;
  int m_audioFbIndex;

  public FbData(KnxDeviceKey audioDeviceKey, DeviceBean audioDeviceBean, int audioFbIndex)
  {
    m_audioDeviceKey = audioDeviceKey;
    m_audioDeviceBean = audioDeviceBean;
    m_audioFbIndex = audioFbIndex;
  }

}
