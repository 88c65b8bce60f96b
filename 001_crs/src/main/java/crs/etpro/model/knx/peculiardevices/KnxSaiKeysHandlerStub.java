/*
 * Simulates asynchronous reading of keys and PIN codes by generating random data for a fixed set
 * of sample devices. Each startRead method chooses the key kind and the datapoint id to fill,
 * builds that kind's device list and starts a background thread. About half of that thread's
 * random pauses are followed by taking the single semaphore permit and posting a task to the AWT
 * event thread. The task appends a random key to one device, passes a serialized copy of the
 * device to the observer and asks it a yes/no question. setSupervisedInfo returns the permit, so a
 * new key waits for the previous answer; every other interface method throws
 * UnsupportedOperationException.
 */
package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.StubDeviceBean;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.PropertyDatapointBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiKeyBean;
import crs.etpro.model.knx.peculiardevices.beans.SaiPinBean;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class KnxSaiKeysHandlerStub implements IKnxSaiKeysHandler {

  /**
   * Datapoint ids that select which datapoint type's value map receives generated keys; they are
   * also the dpid values given to the created datapoints.
   */
  public static final String DP_MASTER_KEYS = "dp_master_keys";
  public static final String DP_SLAVE_KEYS = "dp_slave_keys";
  public static final String DP_PIN_KEYS = "dp_pin_codes";

  @Override
  public void removeAllKeysAndPins(List<InfoBean> infoBeans) throws ModelException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * Selects which list in m_devices is used while an operation runs.
   */
  private enum DeviceKeyType {

    SAI,
    PIN
  };

  /**
   * Body of the notifier thread; it runs until interrupted, including while it is blocked in the
   * semaphore acquire inside generateNotify.
   */
  private class NotifierRunnable implements Runnable {

    @Override
    public void run() {
      try {
        while (!Thread.currentThread().isInterrupted()) {
          //TODO: tempo fisso o variabile? controllare distribuzione temporale
          long sleepInt = Math.round(Math.random() * 3 * 1000);
          Thread.sleep(sleepInt);

          // Only about one wake-up in two produces a key, which further spreads the time between
          // results.
          if (Math.random() <= 0.5) {
            generateNotify();
          }
        }
      } catch (InterruptedException ex) {
        //normal termination
      } finally {
        // Runs however the loop ends, so the observer always receives an operation-end notice
        // after the thread stops.
        generateStopNotify();
      }
    }
  }

  /**
   * Value pools sampled by generateKey for the mode and user fields of a generated key.
   */
  private static String[] POSSIBLE_MODES = {"open_door", "manual_enable_disable_sai", "enable_sai", "enable_disable_sai"};
  private static String[] USERS = {"user_key", "master_key", "user_key_sai", "master_key_sai"};

  private IAsyncSupervisedOpIncrementalObserver<DeviceBean> m_handler;
  private DeviceKeyType m_currentProvisioningType;
  private Map<DeviceKeyType, List<DeviceBean>> m_devices = new HashMap<>();
  /**
   * One permit: the first generated key goes out at once and later ones wait until
   * setSupervisedInfo releases it. A new semaphore is made by each start call.
   */
  private Semaphore m_semResponses;
  /**
   * Interrupting this thread ends the current operation.
   */
  public Thread m_notifier;
  /**
   * Datapoint id of the datapoint type that addKeyHelper and saveKeys write to; set by each start
   * method.
   */
  private String m_keyTypeHandling;

  public KnxSaiKeysHandlerStub() {

  }

  @Override
  public void updateKeysAndPins(List<InfoBean> infos, List<DeviceBean> devicesColl, int configuratorKey) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public boolean updateAllMasterKeys(List<InfoBean> infos, DeviceBean device, Map<Integer, SaiKeyBean> persistentMasterKeys) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public boolean updateAllPins(List<InfoBean> infos, DeviceBean device, Map<Integer, SaiPinBean> persistentPins) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public DatapointTypeBean updateSlaveKeys(List<InfoBean> infos, DeviceBean device, int configuratorKey) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public Map<Integer, SaiKeyBean> loadMasterKeys(List<InfoBean> infos, int configuratorKey) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public Map<Integer, SaiPinBean> loadPins(List<InfoBean> infos, int configuratorKey) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void calculatePinDptValueData(SaiPinBean persistentPinCode) throws ModelException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public Map<String, Object> buildSaiKeyDptValueData(String persistentKeyCode, BigInteger readerIndex, boolean bMaster) throws ModelException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void calculateKeyDptValueData(SaiKeyBean persistentSaiKey, boolean bMaster) throws ModelException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public List<Object> convertToList(SaiKeyBean saiKey) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public SaiKeyBean buildSaiKey(String persistentKeyCode, BigInteger readerKey, SaiKeyBean.KeyType keyType, boolean bMaster) throws ModelException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  /**
   * Normal keys go to the master-keys datapoint of the two key-reader devices.
   */
  @Override
  public void startReadNormalKeys(int configuratorKey, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) throws ModelException {
    m_currentProvisioningType = DeviceKeyType.SAI;
    m_keyTypeHandling = DP_MASTER_KEYS;
    prepareSAIDevices();

    preStart(observer);
  }

  @Override
  public void startReadSpecialKeys(int configuratorKey, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) throws ModelException {
    m_currentProvisioningType = DeviceKeyType.SAI;
    m_keyTypeHandling = DP_SLAVE_KEYS;
    prepareSAIDevices();

    preStart(observer);
  }

  @Override
  public void startReadValidatorKeys(int configuratorKey, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) throws ModelException {
    m_currentProvisioningType = DeviceKeyType.SAI;
    m_keyTypeHandling = DP_SLAVE_KEYS;
    prepareSAIDevices();

    preStart(observer);
  }

  @Override
  public void startReadPINKeys(int configuratorKey, IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) throws ModelException {
    m_currentProvisioningType = DeviceKeyType.PIN;
    m_keyTypeHandling = DP_PIN_KEYS;
    preparePINDevices();

    preStart(observer);
  }

  @Override
  public void setSupervisedInfo(SupervisedInfoBean userChoice) throws ModelException {
    m_semResponses.release();
  }

  /**
   * The observer and semaphore are assigned before the thread starts so the thread never sees them
   * unset.
   */
  private void preStart(IAsyncSupervisedOpIncrementalObserver<DeviceBean> observer) {
    m_handler = observer;
    m_semResponses = new Semaphore(1);
    m_notifier = new Thread(new NotifierRunnable());
    m_notifier.start();
  }

  //TODO: testare
  private static DeviceBean copyDeviceBean(DeviceBean src) {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(baos);
      oos.writeObject(src);
      // Closing flushes the object stream so the byte array holds the whole object before it is
      // read back.
      oos.close();
      ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
      ObjectInputStream ois = new ObjectInputStream(bais);
      return (DeviceBean) ois.readObject();

    } catch (ClassNotFoundException ex) {
      Logger.getLogger(KnxSaiKeysHandlerStub.class.getName()).log(Level.SEVERE, null, ex);
    } catch (IOException ex) {
      Logger.getLogger(KnxSaiKeysHandlerStub.class.getName()).log(Level.SEVERE, null, ex);
    }

    // Reached only after a logged serialization or class lookup failure, so callers may get null.
    return null;
  }

  /**
   * Adds one property datapoint and one datapoint type that share the dpid keyType, linking the
   * stored value to that property by its id.
   */
  private void createKeyDP(int ioId, String pid, DeviceBean srcDevice, String dptName, String keyType) {
    PropertyDatapointBean propDp = new PropertyDatapointBean();
    propDp.setOi(ioId);
    propDp.setPid(pid);
    propDp.setDpid(keyType);	
    srcDevice.addPropertyDatapoint(propDp);

    DatapointTypeBean dpt = new DatapointTypeBean();
    dpt.setDpid(propDp.getDpid());
    dpt.setName(dptName);

    srcDevice.addDatapointType(dpt);
  }

  /**
   * Gives the device two datapoints on the same object index and property id, one for master keys
   * and one for slave keys, both with the same type name.
   */
  private DeviceBean createDevice(int id, int addr, int ioId, String pid, String dptName, String devName) {
    DeviceBean srcDevice = StubDeviceBean.getInstance().getDeviceBean(new KnxDeviceKey(id));
    srcDevice.setAddress(addr);
    srcDevice.setName(devName);

    createKeyDP(ioId, pid, srcDevice, dptName, DP_MASTER_KEYS);
    createKeyDP(ioId, pid, srcDevice, dptName, DP_SLAVE_KEYS);
    
    return srcDevice;
  }

  private DeviceBean createConvimarSAILettoreBadge(int id, int addr) {
    return createDevice(id, addr, 1, "CA", "CAKeysManageBadge", "ConvimarSAILettoreBadge");
  }

  private DeviceBean createConvimarSAIInseritore(int id, int addr) {
    return createDevice(id, addr, 31, "20A", "CAKeysManageTransponder", "ConvimarSAIInseritore");
  }
  
  /**
   * Unlike createDevice, returns a serialized copy itself, so preparePINDevices needs no extra
   * copy.
   */
  private DeviceBean createPINDevice(int id, int addr, int ioId, String pid, String dptName, String devName) {
    DeviceBean srcDevice = StubDeviceBean.getInstance().getDeviceBean(new KnxDeviceKey(id));
    srcDevice.setAddress(addr);
    srcDevice.setName(devName);

    createKeyDP(ioId, pid, srcDevice, dptName, DP_PIN_KEYS);

    return copyDeviceBean(srcDevice);
  }
  
  /**
   * Writes only to the first datapoint type whose dpid equals m_keyTypeHandling; devices without
   * one are left unchanged.
   */
  private void saveKeys(DeviceBean device, Map<String, Object> dpValues) {   
    for(DatapointTypeBean dpBean : device.getDatapointTypes()){
      if(m_keyTypeHandling.equals(dpBean.getDpid())){
        dpBean.setValue(dpValues);
        break;
      }
    }
  }

  /**
   * Random value from 0 to Integer.MAX_VALUE inclusive, wrapped as a BigInteger.
   */
  private BigInteger generatePINKey() {
    return BigInteger.valueOf(Math.round(Math.random() * Integer.MAX_VALUE));
  }

  private List<Object> generateKey() {
    //TODO: generate in funzione dei dati provisioning
    BigInteger code = new BigInteger("255");
    // Rounding random*3 gives indexes 0..3, with 0 and 3 each chosen half as often as 1 and 2
    // (ranges of width 0.5 versus 1 before scaling).
    int modeRandIdx = (int) Math.round(Math.random() * (POSSIBLE_MODES.length - 1));
    String useMode = POSSIBLE_MODES[modeRandIdx];

    int userRandIdx = (int) Math.round(Math.random() * (USERS.length - 1));
    String user = USERS[userRandIdx];

    //TODO: sostituire con i data type dei converter quando verranno implementati
    return Arrays.<Object>asList(code, useMode, user);
  }

  private void addKey(DeviceBean device, BigInteger pinKey) {
    addKeyHelper(device, pinKey);
  }

  /**
   * Shared by both addKey overloads, since keys are stored as plain Objects in the value map.
   */
  private void addKeyHelper(DeviceBean device, Object key) {	  
	//todo: refactoring (viene usato anche nella save keys)
    DatapointTypeBean dp = null;
    for(DatapointTypeBean dpBean : device.getDatapointTypes()){
      if(m_keyTypeHandling.equals(dpBean.getDpid())){
        dp = dpBean;
        break;
      }
    }
    
    // A device lacking a datapoint for the current key kind gets no key.
    if(dp == null){
      return;
    }
    
    Map<String, Object> prev_saiKeys = dp.getValue();
    
    // The next key id is the map size plus one: a map holding "1" and "2" has size 2, so the new
    // key is stored under "3".
    int maxId = prev_saiKeys.keySet().size();
    prev_saiKeys.put(Integer.toString(maxId + 1), key);
    
    // Writes the same map back into the matching datapoint type found above.
    saveKeys(device, prev_saiKeys);     
  }

  private void addKey(DeviceBean device, List<Object> saiKey) {
    addKeyHelper(device, saiKey);
  }

  private void prepareSAIDevices(){
    List<DeviceBean> devices = new ArrayList<>();

    // Copies are stored, so keys added during the operation change only these beans and not those
    // returned by getDeviceBean.
    devices.add(copyDeviceBean(createConvimarSAILettoreBadge(8, 7777)));
    devices.add(copyDeviceBean(createConvimarSAIInseritore(9, 1111)));
    
    m_devices.put(DeviceKeyType.SAI, devices);
  }
  
  private void preparePINDevices(){
    List<DeviceBean> devices = new ArrayList<>();

    devices.add(createPINDevice(9, 6666, 1, "CA", "CodiceTastierino", "ByMeTouch4M"));
    
    m_devices.put(DeviceKeyType.PIN, devices);
  }

  /**
   * Called on the notifier thread; blocks on the semaphore before handing work to the event
   * thread, so device lists and the observer are only touched there.
   */
  protected void generateNotify() throws InterruptedException {
    //TODO: generare tutte le possibili encryption key troncate e i possibili mode
    //TODO: generare tutte le possibili key troncate associate a coppie context+user abilitate

    m_semResponses.acquire();

    // Notification must be made in the UI thread
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {

        List<DeviceBean> currentDevices = m_devices.get(m_currentProvisioningType);
        // Uniform index in 0..size-1; with the two reader devices this is 0 or 1.
        int randDevIndex = (int) (Math.random() * currentDevices.size());
        DeviceBean device = currentDevices.get(randDevIndex);

        switch (m_currentProvisioningType) {
          case SAI:
            addKey(device, generateKey());
            break;
          case PIN:
            addKey(device, generatePINKey());
            break;
          default:
            break;
        }

        // A snapshot is sent so later keys added to the stored device do not change what the
        // observer already holds.
        DeviceBean copied = copyDeviceBean(device);
        m_handler.notifyNewResult(copied);

        // The question's answer comes back through setSupervisedInfo, which lets the next key be
        // generated.
        SupervisedInfoBean choices = new SupervisedInfoBean(SupervisedInfoBean.SupervisedInfoType.REGISTER_KEY,
                0xABCD, -1, Arrays.asList("yes", "no"));
        m_handler.notifyInfoNeeded(choices);

      }
    });
  }

  /**
   * Reports a fatal error that wraps a new ModelException, posted to the event thread like the
   * other notices.
   */
  protected void generateError() {

    // Notification must be made in the UI thread
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        FatalErrorBean fe = new FatalErrorBean(new ModelException());
        m_handler.notifyFatalError(fe);
      }
    });
  }

  /**
   * Queued through invokeLater, so it is delivered after any key notice posted earlier.
   */
  protected void generateStopNotify() {
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        m_handler.notifyOpEnd();
      }
    });
  }

}
