/*
 * Simulates, for a stub, the removal of an audio index. Each function block stored under that
 * index in the shared static stub tables loses its group addresses for that index, and the updated
 * device is reported. The index is then dropped from the tables before the operation end is
 * signalled.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.asynchop.IAsyncOpObserver;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Pair;

import java.util.Iterator;
import java.util.List;

class RemoveIndex_IndexAsyncOpNotifierStub extends IndexAsyncOpNotifierStub {

  StubGroupAddressRemover m_stubGroupAddressRemover;
  
  RemoveIndex_IndexAsyncOpNotifierStub (String opName, String opDescription, 
    IAsyncOpObserver<DeviceBean> observer,
    IKnxApplicationLibraries appLibs, IKnxPersistentPlants persistentPlants,
    DevicesCache devicesCache)
  {
    super (opName, opDescription, observer, appLibs, persistentPlants, devicesCache);
    m_notifierStubName = getClass ().getName () + ": " + m_opName;
    m_stubGroupAddressRemover = new StubGroupAddressRemover(m_appLibs, devicesCache);
  }
  
  @Override
  protected void simulateNotifications () throws ModelException
  {
    final int toRemoveIndex = m_curOpInvolvedAudioIndex;
    final String opMsg = getClass ().getName () + ".removeIndex [" 
      + m_curOpInvolvedAudioIndex + "]";
    assert g_stubConfiguredAudioDeviceFbs.containsKey(toRemoveIndex) :
      "Trying to remove an audio index [" + toRemoveIndex + "] not stored in stub data"; 
    List<Pair<DeviceBean,Integer>> curIndexFbs = 
      g_stubConfiguredAudioDeviceFbs.get(toRemoveIndex);
    Iterator<Pair<DeviceBean,Integer>> itFb = curIndexFbs.iterator();
    // Each pair is removed only after its device was updated, so if removeFbFromIndex throws, that
    // pair and the ones after it stay stored under the index.
    while (itFb.hasNext ())
    {
      Pair<DeviceBean,Integer> curFb = itFb.next ();
      DeviceBean curDev = Pair.get1 (curFb);
      int curFbIndex = Pair.get2 (curFb);
      DeviceBean updatedDev = m_stubGroupAddressRemover.removeFbFromIndex 
        (m_curConfiguratorBean.getAddress(), toRemoveIndex, 
        curDev, curFbIndex, opMsg);
      itFb.remove(); // deletes curFb from curIndexFbs
      notifyNewResult (updatedDev);
    }
    // Both tables lose the index only after the loop, and notifyOpEnd follows the simulated wait,
    // so observers receive every result before the end notice.
    g_stubConfiguredAudioIndexesChannels.remove(Integer.valueOf(toRemoveIndex));
    g_stubConfiguredAudioDeviceFbs.remove(toRemoveIndex);
    simulateRealPollingWait ();
    notifyOpEnd  ();
  }

}
