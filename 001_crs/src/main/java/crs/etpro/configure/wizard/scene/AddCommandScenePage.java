/*
 * Drives the wizard page that binds physical bus devices to a scene for one area and line at a
 * time. readSettings loads the shared SceneWizardBean, shows the buttons already stored in the
 * database and starts an asynchronous scene index configuration with this page as its observer. As
 * devices answer, the observer callbacks move onto the Swing event thread to store the device and
 * its SceneButton rows, or open choice dialogs whose answers go back to the scene index handler.
 * The panel's delete action removes a functional block from the index and the database.
 * storeSettings stops the operation and removes the finished area and line from the bean's pending
 * list.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.NoChannelInItem;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.SynchronizeRoutersException;
import crs.etpro.businesslogic.configure.functionalblock.IFbConfiguration;
import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.wizard.AbstractConfigureWizard;
import crs.etpro.configure.wizard.ConfigureFBPanel;
import crs.etpro.configure.wizard.DlgOptionsActivator;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.ButtonSceneActivator;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableUtil.ChannelDescriptionDao;
import crs.etpro.db.tableUtil.SceneButtonDao;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.IKnxSceneIndexHandler;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.IAsyncOpFineGrainedObserver;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.IAsyncSupervisedOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.PersistentDB;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.property.ChannelPropertyService;
import crs.etpro.modules.db.property.IPropertyService;
import crs.utils.tuple.Pair;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JDialog;

import org.openide.DialogDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.Lookup;

/**
 * The page both starts the scene index operation and observes it, so the callbacks below run in
 * response to startConfigureIndex and share this page's fields with the wizard steps.
 */
public class AddCommandScenePage extends AbstractWizardPage
                                 implements IAsyncOpFineGrainedObserver<DeviceBean>,
                                            WizardDescriptor.FinishablePanel,
                                            IWizardPageState,
                                            IAsyncSupervisedOpIncrementalObserver<DeviceBean> {


   /**
    * Shared with the wizard, so every label key below must exist in ConfigureSceneWizard's bundle.
    */
   private ResourceBundle RESOURCE_BUNDLE = ConfigureSceneWizard.RESOURCE_BUNDLE;

     /**
      * Built lazily by getComponent; readSettings and the async callbacks dereference it and
      * m_centralPanel, so getComponent must have run before either of them.
      */
     private GenericPanel m_component=null;

    private ConfigureFBPanel m_centralPanel=null;


   /**
    * Set from the wizard in readSettings; supplies the current area, line, scene description and
    * pending area/line list to every other method.
    */
   private SceneWizardBean m_createSB;

    /**
     * Choice made in the WHICH_FB_PART dialog; while set it replaces the persisted up value for
     * the next saved button, and addNewCommand clears it after the first functional block it
     * saves.
     */
    private ButtonSceneActivator m_buttonActivator;

    /**
     * Set by a fatal error and cleared by readSettings, warnings and database or model failures;
     * storeSettings reads it to flag activator errors on the wizard.
     */
    private boolean m_hasAsyncOpProblem;

    /**
     * Kept so showFatalError can ask whether an asynchronous operation may run on the current
     * page.
     */
    private AbstractConfigureWizard m_wizard;

    /**
     * Maps a device's functional block id to its custom block, whose id is what SceneButton and
     * channel description rows are keyed on.
     */
    private IPropertyService propertyService;

    /**
     * The plant library must already be available here, because the property service is built from
     * its polymorphic functional block handler.
     */
    public AddCommandScenePage() {
        super();
        IPolymorphicFbsHandler polymorphicFbsHandler = getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();
        propertyService = new ChannelPropertyService(polymorphicFbsHandler);
    }

    /**
     * Chains to the default constructor so the property service is always built, then stores the
     * help id on the inherited field.
     */
    public AddCommandScenePage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }


        /**
     * Get the visual component for the panel. In this template, the component
     * is kept separate. This can be more efficient: if the wizard is created
     * but never displayed, or not all panels are displayed, it is better to
     * create only those which really need to be visible.
     *
     * @return component the UI component of this wizard panel
     */
@Override
    public Component getComponent() {
       // The component and central panel are created together on the first call and reused after
       // that.
       if (m_component==null) {

             // Overrides the panel's delete action so that removing a row also removes the
             // functional block from the scene index on the bus and updates the database.
             m_centralPanel = new ConfigureFBPanel() {
                @Override
				public void deleteFB(final Integer idCentrale,
                        final Integer index,
                        final ConfiguratorBean.ApplicationType appType,
                        final DeviceBean device,
                        final FunctionalBlockBean fb)
                 throws ModelException, SQLException, Exception
                 {
                     // Checked before any scene index change is attempted.
                     CoreUtils.checkIfRemovable(device, idCentrale);

                     IKnxSceneIndexHandler sceneIndexHandler = AddCommandScenePage.this.getPlantLibrary().getSceneIndexHandler();
                     final int fbid = fb.getFbid();
                     final int individualAddress = device.getAddress();
                     // The index shown in the row is relative; the handler's offset for this
                     // central and application type turns it into the part sent on the bus, e.g.
                     // index 3 with offset 64 gives 67.
                     int offset = sceneIndexHandler.getIndexOffset(idCentrale, appType);
                     int sceneIndexPart = index.intValue() + offset;
                     // Final so the anonymous observer can add to it; it gathers errors from both
                     // the callback and the database update so they can be rethrown on the
                     // caller's thread.
                     final List<Exception> fatalErrors = new ArrayList<Exception>();
                     getFbConfiguration().removeFbFromIndexAndWait(idCentrale,
                                                                sceneIndexPart,
                                                                device.getAddress(),
                                                                fb.getFbid(),
                                                                new IAsyncOpIncrementalObserver<DeviceBean>() {
                        @Override
						public void notifyOpEnd() {}
                        @Override
						public void notifyFatalError(FatalErrorBean error) {
                            fatalErrors.add(error.getException());
                        }
                        @Override
						public void notifyNewWarning(WarningBean warning) {}
                        @Override
						public void notifyNewResult(DeviceBean device)
                        {
							// A result for the device and block being deleted drops it as a scene
							// activator in the database; any other device reported during the
							// removal only has its properties stored again.
							if (isTheDeletedFb(device)) {
                                try {
                                    CoreUtils.removeFbAsSceneActivator(idCentrale, device, fb.getFbid(), index);
                                }
                                catch(Exception e) {
                                    fatalErrors.add(e);
                                }
                            }
                            else
                                persistProperties(device);
                        }

                        // Matches on the captured individual address and on whether the device
                        // still lists the captured fbid among its functional blocks.
                        private boolean isTheDeletedFb(DeviceBean device) {
                            return areEqualsByAddress(device) &&
                                   deviceContainsFbid(device);
                        }
                        private boolean deviceContainsFbid(DeviceBean device) {
                            for (FunctionalBlockBean functionalBlock : device.getFunctionalBlocks()) {
                                if (functionalBlock.getFbid() == fbid)
                                    return true;
                            }
                            return false;
                        }
                        private boolean areEqualsByAddress(DeviceBean device) {
                            return device.getAddress() == individualAddress;
                        }
                     });
                     // Only the first collected error is thrown to the panel; later ones are
                     // dropped. The check sees only errors reported before the removal call
                     // returned.
                     if (!fatalErrors.isEmpty())
                         throw fatalErrors.get(0);
                 }
            };

          String name     =  RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePage_Name"),
                 title    =  RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePage_Title"),
                 descrText=  RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePage_DescrText");

          m_component = new GenericPanel(name, title, descrText, m_centralPanel);
       }
       return m_component;
    }
    /**
     * Stores the device under the current plant and the bean's central id; failures are reported
     * rather than thrown so the observer callback that calls it keeps going.
     */
    private void persistProperties(DeviceBean deviceBean) {
        try {
            PersistentDB.storeDevice(
                        CoreUtils.getCurrentPlant(),
                        m_createSB.getIdCentrale(),
                        deviceBean);
        }
        catch(Exception e) {
            ErrorManager.getDefault().notify(e);
        }
    }


    @Override
    public void readSettings(Object settings) {

         // Settings must be a ConfigureSceneWizard, otherwise the cast throws ClassCastException.
         ConfigureSceneWizard w = (ConfigureSceneWizard)settings;
         m_wizard = w;
         m_createSB = w.sceneWizardBean;
         m_hasAsyncOpProblem = false;
         Pair<Integer, Integer> currentAreaLine = null;
         // Moving forward takes the first pending area/line, which must exist because get(0)
         // throws on an empty list. When returning with Previous the bean keeps its area and line,
         // and currentAreaLine stays null for setLabels.
         if (w.getValue() != WizardDescriptor.PREVIOUS_OPTION) {
             //modificare area e linea della prima riga
             //non posso assumere che areaLineToConfigure segua le righe
            currentAreaLine = m_createSB.getAreaLineToConfigure().get(0);
            m_createSB.setArea(Pair.get1(currentAreaLine));
            m_createSB.setLine(Pair.get2(currentAreaLine));
         }


         SceneDescription scene = m_createSB.getSceneDescription();

         m_centralPanel.setContextLabel(w.getContext());

         ConfiguratorBean.ApplicationType appType =
                 CoreUtils.getSceneApplicationType(scene.getSceneFlagsGlobal());
         m_centralPanel.setLabels(scene.getIdCentraleByMe(),
                                  appType,
                                  scene.getSceneIndex(),
                                  scene.getSceneName(),
                                  currentAreaLine);
         // Rows are rebuilt from scratch on every visit, so stored buttons are not listed twice
         // when the page is shown again.
         m_centralPanel.clearRows();
         // Devo controllare che non ci siano già dei comandi
         List<SceneButton> sceneButtonsDb = DbUtils.getCurrentButton(scene, m_createSB.getArea(), m_createSB.getLine());
         try {
             List<InfoBean> infos = new ArrayList<InfoBean>();

             // Each stored button is resolved to its live device and functional block; buttons for
             // which getFbSetted returns null are skipped, and any InfoBeans it adds are reported
             // once after the loop.
             for (SceneButton sceneButton : sceneButtonsDb) {
                 DeviceBean device = getDevice(sceneButton.getIdCentraleByMe(),
                         sceneButton.getPhysicalAddress());
                 FunctionalBlockBean fb = CoreUtils.getFbSetted(infos,
                         device, sceneButton.getFunctionalBlockIndex(),
                         sceneButton.getIdCentraleByMe());
                 if (fb != null)
                     m_centralPanel.addRow(device, fb);
             }
             // Started only after the stored rows are shown, so rows added later by
             // notifyNewResult follow them.
             startConfigureIndex();

             m_component.setLongDescr(RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePage_DescrText"));
                m_component.repaint();
             ErrorManager.getDefault().notify(infos);
         } catch (ModelException ex) {
             ErrorManager.getDefault().notify(ex);
         } catch (SQLException ex) {
             ErrorManager.getDefault().notify(ex);

         }
    }
    /**
     * Stops any running operation, then drops the current area/line from the pending list so
     * haveNextAreaLine reflects what remains.
     */
    @Override
    public void storeSettings(Object settings) {
        //la riga non e' piu' da configurare, va tolta dalla lista
        ConfigureSceneWizard wd = (ConfigureSceneWizard) settings;
        try {
            // I stop the operation as safety precaution, every time
            // user goes to next page.
            try {
                getPlantLibrary().stopAsyncOp();
            }
            catch(NoExecutingAsyncOpException excNoExec)
            {
                // Evaluated only when assertions are enabled; otherwise the exception is silently
                // absorbed.
                assert getPlantLibrary().isAsyncOpFinished() :
                       "\"NoExecutingAsyncOpException\" raised " +
                       "while stopping operation for safety reasons, " +
                       "but unexpectedly plantLibrary.isAsyncOpFinished() " +
                       "returns false.";
            }
            // remove(Object) deletes the first entry equal to a Pair of the bean's current area
            // and line, the pair that readSettings took from the list.
            Pair<Integer, Integer> curretAreaLine = new Pair<Integer, Integer>(wd.sceneWizardBean.getArea(), wd.sceneWizardBean.getLine());
            wd.sceneWizardBean.getAreaLineToConfigure().remove(curretAreaLine);
            wd.sceneWizardBean.setSetted(true);
            // A fatal error not cleared by a later warning or failure marks the wizard's
            // activators as errored.
            if (m_hasAsyncOpProblem)
                wd.setErrorOnActivators();

        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    private IKnxPlantLibrary getPlantLibrary() {
        return CoreUtils.getPlantLibrary();
    }


  /**
   * Finish is offered on this page on every visit.
   */
  public boolean isFinishPanel()
  {
        return true;
  }

    /**
     * Shown only when moving forward; a Previous move skips it, so readSettings never starts
     * configuration while going back.
     */
    @Override
    public boolean isPageShowable(WizardDescriptor wizardDescriptor) {
        ConfigureSceneWizard wd = (ConfigureSceneWizard) wizardDescriptor;
        //se mi sto muovendo all'indietro sicuramente non posso configurare
        if (wd.getValue() == WizardDescriptor.PREVIOUS_OPTION)
            return false;

        return true;
    }

    /**
     * True while area/line pairs remain; storeSettings removes one per visit, so the wizard can
     * loop this page until the list is empty.
     */
    public boolean haveNextAreaLine() {
        return !m_createSB.getAreaLineToConfigure().isEmpty();
    }

    /**
     * Finds the device row by central id and physical address and loads the live bean through a
     * key built from the first match's id. With no match, the assert fires only when enabled;
     * otherwise get(0) throws IndexOutOfBoundsException.
     */
    private DeviceBean getDevice(
            Integer idCentraleByMe,
            Integer physicalAddress)
    throws SQLException, ModelException {
        // This empty list is replaced by the DAO result before use.
        List<DeviceDescription> devices = new ArrayList<DeviceDescription>();
            //TODO unknown device !
            DeviceDescriptionQuery ddq = new DeviceDescriptionQuery();
            ddq.setIdCentraleByMe(idCentraleByMe);
            ddq.setPhysicalAddress(physicalAddress);

            IGenericDao devDAO = Utils.findDBFactory().getDao(DeviceDescription.class);
            devices = devDAO.select(ddq);
            assert devices.size() > 0 :
                   "Not faund device by idCentraleByMe == " + idCentraleByMe +
                   ", physicalAddress == " + physicalAddress;
        KnxDeviceKey key = new KnxDeviceKey(devices.get(0).getId());
        return getPlantLibrary().getDevice(key);
    }




    /**
     * A user choice from the WHICH_FB_PART dialog wins over the value PersistentDB derives for the
     * device and block.
     */
    private int getUpValue(List<InfoBean> info, DeviceBean device, FunctionalBlockBean fb) throws ModelException {

        if (m_buttonActivator != null)
            return m_buttonActivator.getValue();
        return PersistentDB.getUpValue(info, device, fb);
    }



    /**
     * Deletes any row with the same address, block index, central, scene index and up value before
     * inserting, so saving the same button twice leaves one row. A row differing only in its up
     * value is kept.
     */
    private void saveSceneButton(SceneButton sceneButton) throws SQLException {

        SceneButtonQuery sbq = new SceneButtonQuery();
        sbq.setPhysicalAddress(sceneButton.getPhysicalAddress());
        sbq.setFunctionalBlockIndex(sceneButton.getFunctionalBlockIndex());
        sbq.setIdCentraleByMe(sceneButton.getIdCentraleByMe());
        sbq.setSceneIndex(sceneButton.getSceneIndex());
        sbq.setUp(sceneButton.getUp());

        IGenericDao dao = Utils.findDBFactory().getDao(SceneButton.class);
        List<SceneButton> sceneButtons = dao.select(sbq);
        if (sceneButtons != null && !sceneButtons.isEmpty())
            dao.delete(sbq);
        dao.insert(sceneButton);
    }

    /**
     * Computes the bus index part exactly as deleteFB does and starts the handler's configureIndex
     * for the bean's area and line, with this page receiving results, info requests and errors.
     */
    private void startConfigureIndex() throws ModelException {

        int configurationKey = m_createSB.getSceneDescription().getIdCentraleByMe();
        ConfiguratorBean.ApplicationType at =
                CoreUtils.getSceneApplicationType(m_createSB.getSceneDescription().getSceneFlagsGlobal());
        int offset = getPlantLibrary().getSceneIndexHandler().getIndexOffset(configurationKey, at);
        int sceneIndexPart = m_createSB.getSceneDescription().getSceneIndex().intValue() + offset;
        int area = m_createSB.getArea();
        int line = m_createSB.getLine();
        getPlantLibrary().getSceneIndexHandler().configureIndex(configurationKey, sceneIndexPart, area, line, this);
        // False marks the operation as running; notifyOpEnd fires true when it ends.
        FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(false);
        // The panel then prompts for a button press, which the observer callbacks below answer.
        m_centralPanel.showPressButtonLabel();
    }


    /**
     * Results arrive off the event thread, so the Swing and database work in addNewCommand is
     * queued onto it; if already on it, the call runs directly.
     */
    @Override
    public void notifyNewResult(final DeviceBean deviceBean) {

        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    addNewCommand(deviceBean);
                }
             });
        }
        else {
            addNewCommand(deviceBean);
        }

    }

    @Override
	public void notifyInfoNeeded(final SupervisedInfoBean availableChoices) {
        // Requests that arrive after the bean reports a stop are ignored and no dialog is shown.
        if (m_createSB != null && m_createSB.isStopped()) return;

        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    setSupervisedInfo(availableChoices);
                }
            });
        }
        else
            setSupervisedInfo(availableChoices);
    }

    @Override
	public void notifyOpEnd() {
        // Reports the end first, so listeners see the finished state even when no restart follows.
        FinishedAsyncOpManager.getInstance().fireFinishedAsyncOpListener(true);

        // when the dialog is closed, restart the index configuration
        if (m_centralPanel.getDialog() != null) {
            m_centralPanel.getDialog().addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                     try {
                         m_centralPanel.clearDialog();
                         startConfigureIndex();
                     } catch (ModelException ex) {
                         ErrorManager.getDefault().notify(ex);
                         setErrorText();
                     }
                }
            });
        }
    }

    @Override
	public void notifyFatalError(FatalErrorBean error) {
       // Resets the prompt before deciding how to report the error.
       m_centralPanel.showPressButtonLabel();

       m_hasAsyncOpProblem = true;

       // Router synchronisation failures are only reported; they skip the retry dialog in
       // showFatalError.
       if (error.getException() instanceof SynchronizeRoutersException) {
           ErrorManager.getDefault().notify(error.getException());
           return;
       }
       showFatalError(error);
    }

    @Override
	public void notifyNewWarning(WarningBean warning) {
        m_hasAsyncOpProblem = false; //se ci sono warnings la configurazione e' andata a buon fine
        showWarning(warning);
    }

    /**
     * Marshals onto the event thread like the other callbacks, because the error text changes
     * Swing components.
     */
    private void setErrorText() {

        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    doSetErrorText();
                }
            });
        }
        else
            doSetErrorText();
    }
    /**
     * Replaces the description with a red "no procedure" text and hides the feedback label, which
     * marks configuration as stopped until the page is shown again.
     */
    private void doSetErrorText() {
        m_component.setLongDescr(RESOURCE_BUNDLE.getString("LBL_NoProcedureInExecution"));
        m_component.getLongDescrTextArea().setForeground(Color.red);
        m_component.repaint();
        m_centralPanel.hideFeedbackLabel();
    }
    /**
     * Warnings are only logged; notifyNewWarning has already cleared the problem flag.
     */
    private void showWarning(WarningBean warning) {
        Logger.getLogger(getClass().getName()).info("Warning: " + warning.getMessage());
    }

    private void showFatalError(FatalErrorBean error) {
        // Nothing is shown unless the wizard allows asynchronous operations on its current page,
        // so errors arriving after the page is left are dropped silently.
        if (m_wizard.isAsynchOpExecutableOnCurrentPage()) {
            String errMsg;
            // NoChannelInItem gets a fixed scene activator message; any other exception uses the
            // ErrorManager's localized text.
            if (error.getException() instanceof NoChannelInItem) {
                errMsg=RESOURCE_BUNDLE.getString("DLG_SceneActivator_Cant_add_fb_to_scene");
            }
            else
                errMsg = ErrorManager.getDefault().getLocalizedMsg(error.getException());
            String msg = errMsg + "\n" +
                    RESOURCE_BUNDLE.getString("DLG_CONFIGURE_Programming_Mode_Warning") + "\n" +
                    RESOURCE_BUNDLE.getString("DLG_CONFIGURE_ErrorMessage");
            Object response = ErrorManager.getDefault().showYesNoConfirmationDialog(error.getException(), msg);
            // Yes restarts the index configuration and restores the normal description; No, or a
            // failed restart, leaves the red error text.
            if (DialogDescriptor.YES_OPTION.equals(response)) {
                try {
                    startConfigureIndex();
                    m_component.setLongDescr(RESOURCE_BUNDLE.getString("LBL_CSW_CommandScenePage_DescrText"));
                    m_component.repaint();
                } catch (ModelException mex) {
                    ErrorManager.getDefault().notify(mex);
                    setErrorText();
                }
            } else {
                setErrorText();
            }
        }
    }

    /**
     * Runs on the event thread for each device the operation reports: stores it, records one
     * SceneButton per functional block and shows the rows.
     */
    private void addNewCommand(DeviceBean deviceBean) {
        m_centralPanel.showPressButtonLabel();

        // Router addresses are ignored after the prompt is reset, so the page keeps waiting for a
        // button press.
        if (CoreUtils.isRouter(deviceBean.getAddress()))
            return; //mai un router e' configurabile

        Integer idCentraleByMe = m_createSB.getSceneDescription().getIdCentraleByMe();
        Impianto plant = CoreUtils.getCurrentPlant();

        List<InfoBean> infos = new ArrayList<InfoBean>();
        try {

                // The returned id is needed only if the plant library does not know the device
                // yet.
                Integer idDevice = PersistentDB.addDevice(plant,
                                      idCentraleByMe,
                                      deviceBean);
            // getDeviceKey signals an unknown device with DeviceNotFoundException, which is then
            // registered under a key built from the new database id.
            try {
                getPlantLibrary().getDeviceKey(deviceBean);
            } catch (DeviceNotFoundException ex) {
                KnxDeviceKey deviceKey = new KnxDeviceKey(idDevice);
                getPlantLibrary().setNewConfiguredDevice(deviceKey, deviceBean);
            }
            // One SceneButton instance is reused: the shared fields are set once, and the block
            // index and up value are overwritten before each save.
            SceneButton sceneButton = new SceneButton();
            sceneButton.setIdCentraleByMe(idCentraleByMe);
            sceneButton.setSceneIndex(m_createSB.getSceneDescription().getSceneIndex());
            sceneButton.setPhysicalAddress(deviceBean.getAddress());
            sceneButton.setDeviceType(deviceBean.getDescriptor().getDeviceType());
            sceneButton.setVersion(deviceBean.getDescriptor().getVersion());
            for (FunctionalBlockBean fb : deviceBean.getFunctionalBlocks()) {
                // Rows store the custom block id, while the panel row and the channel description
                // delete use the raw fb, because deleteChannelDescription converts it itself.
                int customFbid = propertyService.getCustomFunctionalBlock(deviceBean, fb.getFbid()).getFbid();
                sceneButton.setFunctionalBlockIndex(customFbid);
                sceneButton.setUp(getUpValue(infos, deviceBean, fb));
               saveSceneButton(sceneButton);
               this.deleteChannelDescription(deviceBean.getAddress(),
                       fb.getFbid()); //in modo da evitare errori se si configurano nuovamente i comandi
               m_centralPanel.addRow(deviceBean, fb);
               // Clearing here means only the first functional block saved uses the dialog choice;
               // later blocks of the same device use the persisted up value.
               m_buttonActivator = null;
            }
            // Configuration properties are stored once after all blocks, and any resulting
            // InfoBeans are reported together.
            infos.addAll(PersistentDB.storeConfigProperty(
                    plant,
                    idCentraleByMe,
                    deviceBean));
                if (!infos.isEmpty()) {
                m_hasAsyncOpProblem = false;
                ErrorManager.getDefault().notify(infos);
            }
        } catch (ModelException ex) {
            // A failed save clears the problem flag and is reported here, so it does not mark the
            // activators on storeSettings.
            m_hasAsyncOpProblem = false;
            ErrorManager.getDefault().notify(ex);
        } catch (SQLException ex) {
            m_hasAsyncOpProblem = false;
            ErrorManager.getDefault().notify(ex);
        }
    }


    /**
     * Shows a choice dialog for the handler's request, runs any database clean-up the answer
     * requires, then writes the choice into the bean and passes it back to the scene index
     * handler.
     */
    private void setSupervisedInfo(SupervisedInfoBean infoBean) {
        SupervisedInfoBean.SupervisedInfoType choicesType = infoBean.getType();
        List<String> option = infoBean.getAvailableChoices();
        DlgOptionsActivator dlgActivator = new DlgOptionsActivator(null, false, option);
        dlgActivator.setTitle(RESOURCE_BUNDLE.getString("DLG_SceneActivator_Title"));
        dlgActivator.setLocationRelativeTo(m_centralPanel);
        String message = "";
        String selected="";
        int idCentrale = m_createSB.getSceneDescription().getIdCentraleByMe();
        try {
            switch (choicesType) {
                case ALREADY_IN_GROUP:
                    SupervisedIndexInfoBean info = (SupervisedIndexInfoBean)infoBean;
                    message = RESOURCE_BUNDLE.getString("DLG_SceneActivator_AlreadyGroupMessage");
                    message = WizardUtil.formatAlreadyInGroupMessage(message, info, idCentrale);
                    dlgActivator.setMessage(message);
                    dlgActivator.setLocationRelativeTo(m_centralPanel);
                    dlgActivator.setVisible(true);

                    // A return status of -1 means no option was picked and is treated as "no"; any
                    // other status indexes the option list.
                    if (dlgActivator.getReturnStatus()==-1) {
                        selected = ButtonSceneActivator.no.toString();
                    } else {
                        selected = option.get(dlgActivator.getReturnStatus());
                        if (selected.equalsIgnoreCase(ButtonSceneActivator.yes.toString())) {
                            int address = infoBean.getDeviceAddress();
                            int fbIndex = infoBean.getFbIndex();
                            // Accepting removes the channel description of the block already in a
                            // group, so the new binding does not clash with it.
                            deleteChannelDescription(address, fbIndex);
                        }
                    }
                    break;
                case ALREADY_IN_GLOBAL_SCENE:
                    // The scene the block already belongs to; accepting deletes that scene's
                    // button row, with the block index converted to its custom id first.
                    int alreadyBelongingIndex = ((SupervisedIndexInfoBean)infoBean).getAlreadyBelongingIndex();
                    SupervisedIndexInfoBean infoScene = (SupervisedIndexInfoBean)infoBean;
                    message = RESOURCE_BUNDLE.getString("DLG_SceneActivator_AlreadySceneMessage");
                    message = WizardUtil.formatAlreadyInGroupMessage(message,
                                                                     infoScene,
                                                                     idCentrale);
                    dlgActivator.setMessage(message);
                    dlgActivator.setLocationRelativeTo(m_centralPanel);
                    dlgActivator.setVisible(true);

                    if (dlgActivator.getReturnStatus()==-1) {
                        selected = ButtonSceneActivator.no.toString();
                    } else {
                        selected = option.get(dlgActivator.getReturnStatus());
                        if (selected.equalsIgnoreCase(ButtonSceneActivator.yes.toString())) {
                            int address = infoBean.getDeviceAddress();
                            int fbIndex = infoBean.getFbIndex();
                            int customFbIndex = propertyService.getCustomFunctionalBlock(
                                    getDevice(idCentrale, address), fbIndex).getFbid();
                            deleteSceneButton(address, customFbIndex, alreadyBelongingIndex);
                        }
                    }
                        break;

                case WHICH_FB_PART:
                    // Closing the window is disabled so that an answer is needed for this request.
                    dlgActivator.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    message = RESOURCE_BUNDLE.getString("DLG_SceneActivator_WhichFBPartMessage");
                    message = message.replace("[s1]", m_createSB.getSceneDescription().getSceneIndex() + "");
                    dlgActivator.setMessage(message);
                    dlgActivator.setLocationRelativeTo(m_centralPanel);
                    dlgActivator.setVisible(true);
                    if (dlgActivator.getReturnStatus()!=-1) {
                        selected = option.get(dlgActivator.getReturnStatus());
                        // valueOf needs the chosen text to match a ButtonSceneActivator constant
                        // exactly, or it throws IllegalArgumentException; with no choice, the
                        // previous activator stays set.
                        m_buttonActivator = ButtonSceneActivator.valueOf(selected);
                    }
                    break;

            }
            // For types not handled above, or with no choice made, the empty string is sent as the
            // user's choice.
            infoBean.setUserChoice(selected);
            getPlantLibrary().getSceneIndexHandler().setSupervisedInfo(infoBean);
        } catch (SQLException ex) {
            m_hasAsyncOpProblem = false;
            ErrorManager.getDefault().notify(ex);
        } catch (ModelException ex) {
                m_hasAsyncOpProblem = false;
            ErrorManager.getDefault().notify(ex);
        }
    }


    /**
     * Finds the device by plant id and address rather than by central, converts the block to its
     * custom id and deletes matching channel description rows. Without a match, get(0) throws when
     * assertions are disabled.
     */
    private void deleteChannelDescription(int address, int fbIndex) throws SQLException, ModelException {
        int idPlant = CoreUtils.getCurrentPlant().getId();
        DeviceDescriptionQuery deviceQuery = new DeviceDescriptionQuery();
        deviceQuery.setIdImpianto(idPlant);
        deviceQuery.setPhysicalAddress(address);
        List<DeviceDescription> devices = Utils.findDBFactory().
                getDao(DeviceDescription.class).select(deviceQuery);
        assert devices.size() > 0 :
               "Not found device by idImpianto == " + idPlant +
                ", physicalAddress == " + address;
        KnxDeviceKey key = new KnxDeviceKey(devices.get(0).getId());
        DeviceBean device = getPlantLibrary().getDevice(key);

        int customFbIndex = propertyService.getCustomFunctionalBlock(
                device, fbIndex).getFbid();
        ChannelDescriptionQuery chdq = new ChannelDescriptionQuery();
        chdq.setPhysicalAddress(address);
        chdq.setFunctionalBlockIndex(customFbIndex);
        ChannelDescriptionDao.delete(chdq);
    }

    /**
     * Deletes the button row for the current central in the given scene; callers pass a block
     * index already converted to its custom id.
     */
    private void deleteSceneButton(
            int address, int fbIndex,
            int alreadyBelongingIndex)
            throws SQLException {

        SceneButtonQuery sbq = new SceneButtonQuery();
        sbq.setIdCentraleByMe(m_createSB.getSceneDescription().getIdCentraleByMe());
        sbq.setPhysicalAddress(address);
        sbq.setFunctionalBlockIndex( fbIndex);
        sbq.setSceneIndex(alreadyBelongingIndex);

        SceneButtonDao.delete(sbq);
    }

    /**
     * Switches the prompt to a "configuring" state while a result is processed; addNewCommand and
     * notifyFatalError set it back.
     */
    @Override
	public void notifyNewResultProcessingStarted() {
        m_centralPanel.showConfiguringLabel();

    }


    /**
     * Resolved through the global Lookup on each call; Lookup returns null when no implementation
     * is registered, and deleteFB would then fail on the call.
     */
    private static IFbConfiguration getFbConfiguration() {
        return Lookup.getDefault().lookup(IFbConfiguration.class);
    }


}
