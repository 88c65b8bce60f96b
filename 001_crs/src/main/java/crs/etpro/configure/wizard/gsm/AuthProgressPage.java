/*
 * Runs the GSM authentication procedure as a wizard page. On entry it starts a SwingWorker that
 * reads group addresses from the selected Setup, writes four datapoint entries to the device
 * through the plant library's write handler, and stores a communicator record in the database. The
 * worker reports each finished step as SwingWorker progress and any failure as an "error"
 * property. This page listens to the worker, moves the progress bar, passes errors to manageError
 * and re-evaluates validity. The address fields are state shared between checkData and the write
 * methods, so checkData must run before any write.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.configure.wizard.AbstractGsmWebServerProgressPage;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.InterfacciaComunicatore;
import crs.etpro.db.table.Setup;
import crs.etpro.db.tableQuery.InterfacciaComunicatoreQuery;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.modules.db.Utils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigInteger;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingWorker;

import org.openide.WizardDescriptor;

public class AuthProgressPage extends AbstractGsmWebServerProgressPage  implements PropertyChangeListener {

   /**
    * Group addresses copied from the selected Setup by checkData and then put into the device
    * datapoints; a value of zero means the address is not configured.
    */
   private int m_vimarInsDisinsAddress;            
   private int m_vimarStatoSaiAddress;             
   private int m_vimarAttivazioneDisattivazioneAddress; 
   private int m_vimarAllarmeIntrusioneAddress;    
   private int m_vimarAllarmeTamperAddress;        
   private int m_vimarAllarmeTecnicoAddress;       
   private int m_vimarAllarmeDeviceFaultAddress;   
   private int m_vimarListaEventiCountAddress;     
   private int m_vimarListaEventiReportAddress;    
   private int m_vimarCarichiEventiCountAddress;   
   private int m_vimarCarichiEventiReportAddress;  
   private int m_vimarVideocitofonoCommandAddress; 
   
   
  /**
   * Process activity.
   */
  private SwingWorker<Void, Void> m_activity;

  /**
   * Shared by all instances; the background worker logs failures here at INFO level before it
   * reports them to the page.
   */
  private static Logger m_logger = Logger.getLogger(AuthProgressPage.class.getName());
  
  public AuthProgressPage() {
    m_name = RESOURCE_BUNDLE.getString("LBL_AuthGsm_Progress_Title");
    m_title = RESOURCE_BUNDLE.getString("LBL_AuthGsm_Progress_SDesc");
    m_descrText = RESOURCE_BUNDLE.getString("LBL_AuthGsm_Progress_LDesc");
    
    // Four matches the four setProgress calls in the worker, so the bar reaches its end exactly
    // when the last step succeeds.
    PROCEDURE_STEPS = 4;
  }

  public AuthProgressPage(String idHelp) {
    this();

    // The iterator passes the same help id that it gives to the overview, define and summary
    // pages.
    this.idHelp = idHelp;
  }

  public void readSettings(Object settings) {
    // The cast on the next line requires an AuthenticationWizard; the GSM bean it supplies is what
    // every later step of the procedure reads.
    m_wizard = (AbstractWizardDescriptor) settings;
    AuthenticationWizard authWz = (AuthenticationWizard) m_wizard;
    m_wizardBean = authWz.getGsmWizardBean();

    // While the procedure runs, Cancel is the only closing option; propertyChange or storeSettings
    // puts Finish back.
    m_wizard.setListClosingOptions(new Object[]{WizardDescriptor.CANCEL_OPTION});
    m_centralPanel.setSteps(PROCEDURE_STEPS);
    // The procedure starts each time this page's settings are read, and the new worker replaces
    // any previous one in m_activity.
    authenticateGsm();
  }

  public void storeSettings(Object settings) {
    AuthenticationWizard wizard = (AuthenticationWizard) settings;
    // Leaving the page makes Finish a closing option again and tells listeners to re-check
    // validity.
    wizard.setListClosingOptions(new Object[]{WizardDescriptor.FINISH_OPTION});
    
    fireChangeEvent();
  }
  
  @Override
  public boolean isValid() {
    if (m_centralPanel == null) {
      return true;
    }

    // Before authenticateGsm has created a worker, the page is not valid.
    if (m_activity == null) {
      return false;
    }

    // The page becomes valid once the worker has finished, or as soon as an error has been
    // recorded, even before the worker has returned.
    return (m_activity.isDone() || hasError());
  }
  
  public void authenticateGsm() {
    // The listener is added before execute, so no progress or error event from the worker can be
    // missed.
    m_activity = getAuthenticateActivity();
    m_activity.addPropertyChangeListener(this);
    m_activity.execute();
  }
  
  /**
   * Current activity.
   * 
   */
  protected SwingWorker<Void, Void> getAuthenticateActivity() {
    
    // The worker updates no Swing component itself; SwingWorker delivers its property changes on
    // the event dispatch thread, where propertyChange handles them.
    SwingWorker<Void, Void> activity = new SwingWorker<Void, Void>() {

      // Holds the number of the step being run. It is incremented before each step, so on failure
      // it names that step, and it stays 0 if checkData fails. For example, if writeBigProperty3
      // throws, the error event carries 3 and progress never went past 2.
      int progress = 0;
      
      @Override
      protected Void doInBackground() throws Exception {
        try {
          checkData();
          
          ++progress;
          writeBigProperty1();          
          setProgress(progress); // step 1
          
          ++progress;
          writeBigProperty2();          
          setProgress(progress); // step 2
          
          ++progress;
          writeBigProperty3();          
          setProgress(progress); // step 3

          ++progress;
          writeBigProperty4();          
          // Persisting is part of step 4 and reads back the code that was stored in
          // ComunicatoreBigProperty2 during step 2.
          persistProperties();
          setProgress(progress); // step 4
          
        } catch (Exception e) {
          // Any exception skips the remaining steps. It is logged and then sent as an "error"
          // property, with the exception as the old value and the failed step as the new value;
          // propertyChange unpacks them in that order. The worker then returns normally.
          m_logger.log(Level.INFO, "Error on Authentication GSM procedure", e);
          firePropertyChange("error", e, progress);
        }

        return null;
      }
    };

    return activity;
  }

  /**
   * Loads all twelve addresses into the fields before any write, so the write methods only read
   * fields and do not go back to the Setup.
   */
  private void checkData() {
    Setup setup = m_wizardBean.getSelectedSetup();
    m_vimarInsDisinsAddress = setup.getVimarInsDisinsAddress();            
    m_vimarStatoSaiAddress = setup.getVimarStatoSaiAddress();             
    m_vimarAttivazioneDisattivazioneAddress = setup.getVimarAttivazioneDisattivazioneAddress();
    m_vimarAllarmeIntrusioneAddress = setup.getVimarAllarmeIntrusioneAdress();    
    m_vimarAllarmeTamperAddress = setup.getVimarAllarmeTamperAddress();       
    m_vimarAllarmeTecnicoAddress = setup.getVimarAllarmeTecnicoAddress();      
    m_vimarAllarmeDeviceFaultAddress = setup.getVimarAllarmeDeviceFaultAddress();  
    m_vimarListaEventiCountAddress = setup.getVimarListaEventiCountAddress();    
    m_vimarListaEventiReportAddress = setup.getVimarListaEventiReportAddress();   
    m_vimarCarichiEventiCountAddress = setup.getVimarCarichiEventCountAddress();  
    m_vimarCarichiEventiReportAddress = setup.getVimarCarichiEventReportAddress() ; 
    m_vimarVideocitofonoCommandAddress = setup.getVimarVideocitofonoCommandAddress();

    // A zero address stops the procedure with an error. The videocitofono address is not part of
    // the check, so it may be 0.
    if (!(   m_vimarInsDisinsAddress != 0
              && m_vimarStatoSaiAddress != 0
              && m_vimarAttivazioneDisattivazioneAddress != 0
              && m_vimarAllarmeIntrusioneAddress != 0
              && m_vimarAllarmeTamperAddress != 0
              && m_vimarAllarmeTecnicoAddress != 0
              && m_vimarAllarmeDeviceFaultAddress != 0
              && m_vimarListaEventiCountAddress != 0
              && m_vimarListaEventiReportAddress != 0
              && m_vimarCarichiEventiCountAddress != 0
              && m_vimarCarichiEventiReportAddress != 0)) {
      // This is thrown inside doInBackground, so it surfaces as an error event for step 0 and
      // nothing is written to the device.
      throw new IllegalStateException("Group address not configured in the selected setup");
    }
  }
  
  /**
   * Each writeBigProperty method follows the same pattern. It resolves the device key from the
   * device description record, takes the first datapoint with the matching name, fills its value
   * map with BigInteger entries, writes it to the device and stops. If no datapoint has that name,
   * nothing is written and no error is raised.
   */
  private void writeBigProperty1() throws ModelException {

    // Get the GSM bean from the wizard
    DeviceBean deviceBean = m_wizardBean.getDeviceBean();
    
    //Get the corresponding device description record
    int key = DbUtils.getDeviceDescription(deviceBean).getIdDeviceDescription();

    // Build a device key from the key we got 
    KnxDeviceKey deviceKey = new KnxDeviceKey(key);

    // Get the entry of Baptism.Property 1 from DeviceDescription
    List<DatapointTypeBean> dpts = deviceBean.getDatapointTypes();

    //gsm wizard bean
    GsmWizardBean m_gsmWizardBean = (GsmWizardBean)m_wizardBean;
    
    for (DatapointTypeBean dpt : dpts) {
      String dptName = dpt.getName();
      if (!dptName.equals("ComunicatoreBigProperty1")) {
        continue;
      }

       // configuratorType is always written as 0, and the four version numbers come from the
       // versions selected in the GSM wizard bean.
       dpt.getValue().put("configuratorType", BigInteger.valueOf(0L));
       // Each version is narrowed with intValue before conversion, so only its int value reaches
       // the device.
       dpt.getValue().put("versionMajorSW", BigInteger.valueOf(m_gsmWizardBean.getSelectedSwMajorVersion().intValue()));
       dpt.getValue().put("versionMinorSW", BigInteger.valueOf(m_gsmWizardBean.getSelectedSwMinorVersion().intValue()));
       dpt.getValue().put("versionMajorHW", BigInteger.valueOf(m_gsmWizardBean.getSelectedHwMajorVersion().intValue()));
       dpt.getValue().put("versionMinorHW", BigInteger.valueOf(m_gsmWizardBean.getSelectedHwMinorVersion().intValue()));

      //Write on the device
      CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(deviceKey, dpt);
      break;
    }      
  }
  
  private void writeBigProperty2() throws ModelException {

    // Get the GSM bean from the wizard
    DeviceBean deviceBean = m_wizardBean.getDeviceBean();
    
    //Get the corresponding device description record
    int key = DbUtils.getDeviceDescription(deviceBean).getIdDeviceDescription();

    // Build a device key from the key we got 
    KnxDeviceKey deviceKey = new KnxDeviceKey(key);

    // Get the entry of Baptism.Property 2 from DeviceDescription
    List<DatapointTypeBean> dpts = deviceBean.getDatapointTypes();

    for (DatapointTypeBean dpt : dpts) {
      String dptName = dpt.getName();
      if (!dptName.equals("ComunicatoreBigProperty2")) {
        continue;
      }
       // The generated code stays in this datapoint's value map, where persistProperties later
       // reads it back and casts it to BigInteger.
       dpt.getValue().put("code", generateGsmWebServerCode());
       dpt.getValue().put("vimarInsDisinsAddress", BigInteger.valueOf(m_vimarInsDisinsAddress));
       dpt.getValue().put("vimarStatoSaiAddress", BigInteger.valueOf(m_vimarStatoSaiAddress));
       // Unlike the other entries, this address is computed from the plant index and is not read
       // from the Setup.
       dpt.getValue().put("statusZone31Address", calculateZone31Address());

      // Write on the gsm
      CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(deviceKey, dpt);
      break;
    }
    
  }
  
  /**
   * Asks the plant library's index handler for the DPTSystemStatus address of zone 31, under the
   * configurator id stored in the selected Setup.
   */
  private BigInteger calculateZone31Address() throws ModelException {
    int configuratorKey = m_wizardBean.getSelectedSetup().getIdCentraleByMe();
    return BigInteger.valueOf(CoreUtils.getPlantLibrary().getIndexHandler().getAddress(configuratorKey, GsmConstants.ZONE_31, "DPTSystemStatus"));
  }
  
  private void writeBigProperty3() throws ModelException {

    // Get the GSM bean from the wizard
    DeviceBean deviceBean = m_wizardBean.getDeviceBean();
    
    //Get the corresponding device description record
    int key = DbUtils.getDeviceDescription(deviceBean).getIdDeviceDescription();

    // Build a device key from the key we got 
    KnxDeviceKey deviceKey = new KnxDeviceKey(key);

    // Get the entry of Baptism.Property 3 from DeviceDescription
    List<DatapointTypeBean> dpts = deviceBean.getDatapointTypes();

    for (DatapointTypeBean dpt : dpts) {
      String dptName = dpt.getName();
      if (!dptName.equals("ComunicatoreBigProperty3")) {
        continue;
      }

      dpt.getValue().put("vimarAttivazioneDisattivazioneAddress", BigInteger.valueOf(m_vimarAttivazioneDisattivazioneAddress));
      dpt.getValue().put("vimarAllarmeIntrusioneAddress",         BigInteger.valueOf(m_vimarAllarmeIntrusioneAddress));
      dpt.getValue().put("vimarAllarmeTamperAddress",             BigInteger.valueOf(m_vimarAllarmeTamperAddress));
      dpt.getValue().put("vimarAllarmeTecnicoAddress",            BigInteger.valueOf(m_vimarAllarmeTecnicoAddress));
      dpt.getValue().put("vimarAllarmeDeviceFaultAddress",        BigInteger.valueOf(m_vimarAllarmeDeviceFaultAddress));
  
      // Write on the device
      CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(deviceKey, dpt);
      break;
    }    
  }
  
  private void writeBigProperty4() throws ModelException {

    // Get the GSM bean from the wizard
    DeviceBean deviceBean = m_wizardBean.getDeviceBean();
    
    //Get the corresponding device description record
    int key = DbUtils.getDeviceDescription(deviceBean).getIdDeviceDescription();

    // Build a device key from the key we got 
    KnxDeviceKey deviceKey = new KnxDeviceKey(key);

    // Get the entry of Baptism.Property 4 from DeviceDescription
    List<DatapointTypeBean> dpts = deviceBean.getDatapointTypes();

    for (DatapointTypeBean dpt : dpts) {
      String dptName = dpt.getName();
      if (!dptName.equals("ComunicatoreBigProperty4")) {
        continue;
      }

      dpt.getValue().put("vimarListaEventiCountAddress", BigInteger.valueOf(m_vimarListaEventiCountAddress));
      dpt.getValue().put("vimarListaEventiReportAddress", BigInteger.valueOf(m_vimarListaEventiReportAddress));
      dpt.getValue().put("vimarCarichiEventCountAddress", BigInteger.valueOf(m_vimarCarichiEventiCountAddress));
      dpt.getValue().put("vimarCarichiEventReportAddress", BigInteger.valueOf(m_vimarCarichiEventiReportAddress));
      dpt.getValue().put("vimarVideocitofonoCommandAddress", BigInteger.valueOf(m_vimarVideocitofonoCommandAddress));
  
      // Write on the device
      CoreUtils.getPlantLibrary().getWriteHandler().writeOnDevice(deviceKey, dpt);
      break;
    }    
  }
  
  /**
   * Persist authentication data into DB.
   * @throws SQLException 
   */
  private void persistProperties() throws SQLException {
  
    
    // Runs on the worker thread, and only after all four device writes have succeeded.
    DeviceBean deviceBean = m_wizardBean.getDeviceBean();
    m_wizardBean.getSelectedSetup();

    //Get the corresponding device description record
    DeviceDescription dd = DbUtils.getDeviceDescription(deviceBean);
    
    // Inserts a new communicator row for this device description first; the code is set on it
    // afterwards and saved by the update below.
    InterfacciaComunicatore gsm = DbUtils.insertInterfacciaComunicatore(dd, 0L, 1);
    
    // Get the entry of Baptism.Property 2 from DeviceDescription
    List<DatapointTypeBean> dpts = deviceBean.getDatapointTypes();

    // There is no break here, so if several datapoints carry this name, the code from the last one
    // is kept.
    for (DatapointTypeBean dpt : dpts) {
      String dptName = dpt.getName();
      if (dptName.equals("ComunicatoreBigProperty2")) {
        BigInteger codice = (BigInteger) dpt.getValue().get("code");
        gsm.setCodice(codice.longValue());
      }    
    }
    
    IGenericDao<InterfacciaComunicatore, InterfacciaComunicatoreQuery> dao = 
          Utils.findDBFactory().getDao(InterfacciaComunicatore.class);
    
    dao.update(gsm);
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Progress values are step numbers from 1 to PROCEDURE_STEPS, matching the step count given to
    // the panel in readSettings.
    if ("progress".equals(evt.getPropertyName())) {
      Integer progress = (Integer) evt.getNewValue();
      m_centralPanel.setProgressBarValue(progress);
      m_centralPanel.repaint();
    } else if ("error".equals(evt.getPropertyName())) {
      // The new value is the number of the failed step and the old value is the exception, as sent
      // from doInBackground.
      int progress = (Integer) evt.getNewValue();
      manageError(progress, (Exception) evt.getOldValue());
    }

    // The worker's own "state" events also arrive here, so when the worker ends, this check runs
    // and restores Finish.
    if (m_activity != null && m_activity.isDone()) {
      m_wizard.setListClosingOptions(new Object[]{WizardDescriptor.FINISH_OPTION});
    }
    
    // Listeners are notified on every event, including other properties, so the wizard re-reads
    // isValid.
    fireChangeEvent();
  }
}
