/*
 * Lets the user pick an audio zone of a setup and delete it, showing the receivers group of the
 * chosen zone as a read-only value. Zone combo entries are AudioZone records rendered by their
 * zone index, and an item listener keeps the group combo in step with the zone selection. The
 * command from getCommand reads the selected setup and zone, then asks the audio zone controller
 * to remove the zone, reporting back through a DeleteZoneObserver. That observer collects storing
 * problems and warnings while the operation runs. When the operation ends it refreshes the panel,
 * shows the outcome and releases the latch passed to getCommand.
 */
package crs.etpro.audioView.dialogs;

import crs.etpro.audio.controllers.IAudioZoneController;
import crs.etpro.core.dialogs.WarningDialog;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioObserver;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.Utils;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.openide.util.Lookup;

/**
 * | 0. Delete Audio ZOne panel
 *
 * <p/>
 */
public class DeleteAudioZonePanel extends ConfigureAudioZonePanel {

    private static final Logger m_logger = Logger.getLogger(DeleteAudioZonePanel.class.getName());
    /**
     * Serves as the panel's apply button; it is built in the constructor after initComponents, and
     * its enabled state comes from m_enabled.
     */
    JButton m_btnDelete;

    /**
     * Creates new form DeleteAudioZone.
     */
    public DeleteAudioZonePanel() {
        initComponents();
        m_btnDelete = new JButton(RESOURCE_BUNDLE.getString("BTN_AudioZone_Delete"));
        m_btnDelete.setEnabled(m_enabled);
    }

    /**
     * Returns a list of available zone indexes.
     *
     * @param configuratorKey
     * @return a list of available zone indexes.
     * @throws java.sql.SQLException
     */
    @Override
    protected List getIndexesZone(int configuratorKey) throws SQLException {
        // Returns whole zone records from the DAO for the configurator key, not bare index
        // numbers.
        IAudioZoneDao audioZoneDao = Utils.findDBFactory().getTypedDao(IAudioZoneDao.class);
        return audioZoneDao.findForConfigurator(configuratorKey);
    }

    /**
     * Initializes the group updating based on the of the selected audioZone.
     *
     * @param configuratorKey
     * @return AudioReceiversGroup of the audio zone selected.
     * @throws SQLException
     */
    @Override
    protected List<GroupDescription> getAudioReciverGroups(int configuratorKey) throws SQLException {
        List<GroupDescription> resut = new ArrayList<GroupDescription>();
        // Takes the first entry of the zone combo, not its selection, and wraps that zone's
        // receivers group in a one-element list.
        AudioZone audioZoneSel = (AudioZone) cbZoneIndex.getItemAt(0);
        resut.add(audioZoneSel.getReceiversGroup());
        return resut;
    }

    /**
     * Initializes the components.
     */
    private void initComponents() {
        // The group combo only displays the zone's group, so it is disabled rather than editable.
        cbRxGroup.setEnabled(false);

        cbZoneIndex.setRenderer(new BasicComboBoxRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean
                    cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value != null && value instanceof AudioZone) {
                    AudioZone zone = (AudioZone) value;
                    // Shows the numeric zone index instead of the record's default text, e.g. a
                    // zone with index 3 is listed as "3".
                    String name = "" + zone.getZoneIndex();
                    setText(name);
                }
                return this;
            }
        });
        //This listener is necessary to allows the visualization of the AudioGroup of the zone selected. 
        cbZoneIndex.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                // Swing fires this for both the deselected and the newly selected item, so the
                // group combo is rebuilt twice per change and ends on the new zone's group.
                cbInexZoneItemStateChanged(evt.getItem());
            }
        });
    }

    /**
     * Updates the receivers group combo box with the group of the given zone.
     *
     * @param item
     */
    private void cbInexZoneItemStateChanged(Object item) {
        AudioZone audioZoneSel = (AudioZone) item;
        GroupDescription audioRxgroup = audioZoneSel.getReceiversGroup();
        // Clearing first leaves exactly one entry, the group of the given zone.
        cbRxGroup.removeAllItems();
        cbRxGroup.addItem(audioRxgroup);
        cbRxGroup.setSelectedItem(audioRxgroup);
    }

    /**
     * Returns the delete zone button.
     *
     * @return the delete zone button.
     */
    @Override
    protected JButton getButtonApply() {
        return m_btnDelete;
    }

    /**
     * Returns a command that deletes the selected audio zone.
     *
     * @return a Command for delete audio zone action.
     */
    @Override
    protected ICommand getCommand(final CountDownLatch doneSignal) {
        return new CommandAdapter() {

            @Override
            public void execute() throws ICommand.CommandException {
                // Clears text left from an earlier run, so that the success message appended in
                // notifyOpEnd starts from an empty label.
                lblMessage.setText("");
                Setup setup = (Setup) cbSetup.getSelectedItem();
                AudioZone audioZoneSel = (AudioZone) cbZoneIndex.getSelectedItem();

                //askCommand for remove zone with andler lifeCicle observer for close wait dialog
                IAudioObserver asyncOpObs = new DeleteZoneObserver(doneSignal);
                IAudioZoneController controller = Lookup.getDefault().lookup(IAudioZoneController.class);
                // The outcome of the removal reaches the panel only through the observer callbacks
                // below.
                controller.removeZone(audioZoneSel.getIdAudioZone(), setup.getIdCentraleByMe(), asyncOpObs);

            }
        };
    }

    /**
     * Observer for delete zone operation.
     */
    private class DeleteZoneObserver implements IAudioObserver {

        /**
         * Starts true and is cleared by any storing info, failed store or fatal error; only when
         * it is still true does notifyOpEnd add the success text.
         */
        private boolean m_isCorrectDelete = true;
        /**
         * Storing infos gathered during the operation, passed to ErrorManager in one batch when it
         * ends.
         */
        private List<InfoBean> m_storingInfo = new ArrayList<InfoBean>();
        /**
         * Latch handed in by getCommand; the only countDown in this class is at the end of
         * notifyOpEnd.
         */
        private CountDownLatch m_doneSignal;

        public DeleteZoneObserver(CountDownLatch doneSignal) {
            m_isCorrectDelete = true;
            m_storingInfo = new ArrayList<InfoBean>();
            m_doneSignal = doneSignal;
        }

        @Override
        public void notifyStoringInfos(InfoBean storingInfos) {
            m_isCorrectDelete = false;
            m_logger.log(Level.SEVERE, "DeleteZoneObserver.notifyStoringInfos: {0}", storingInfos.toString());
            m_storingInfo.add(storingInfos);
        }

        @Override
        public void failedStoring(DeviceBean failedToStoreDevice, InfoBean deviceStoringInfos) {
            m_isCorrectDelete = false;
            m_logger.log(Level.INFO, "DeleteZoneObserver.failedStoring");
            // The alert lands in the shared WarningManager list, which showNotifyMsg checks to
            // decide whether to open the warning dialog.
            WarningManager.getDefault().addAlert(getGenericAlert(deviceStoringInfos.toString(), deviceStoringInfos));
        }

        @Override
        public void notifyOpEnd() {
            m_logger.log(Level.INFO, "DeleteZoneObserver.notifyOpEnd");
            Setup setupSel = (Setup) cbSetup.getSelectedItem();
            // Runs setupSelect for the selected setup's central id after the removal.
            setupSelect(setupSel.getIdCentraleByMe());

            //init ReceiversGroupcomponent this is necessary because I've ZoneItemStateChanged Listener on ZOneIndex ComboBox
            if (cbZoneIndex.getItemCount() != 0) {
                // The guard avoids casting a null selection when the setup has no zones left.
                cbInexZoneItemStateChanged(cbZoneIndex.getSelectedItem());
            }
            if (m_isCorrectDelete) {
                // Puts the success text before whatever the label already holds.
                String msg = RESOURCE_BUNDLE.getString("LBL_AudioZone_Msg_DeleteOk") + " \n" + lblMessage.getText();
                lblMessage.setText(msg);
            }
            showNotifyMsg();
            // Counted down last, so anything awaiting the latch resumes only after the panel is
            // updated and the notifications have been shown.
            m_doneSignal.countDown();
        }

        @Override
        public void notifyFatalError(FatalErrorBean error) {
            // Marks the delete as failed and shows the error, but does not release the latch.
            m_isCorrectDelete = false;
            String errMsg = ErrorManager.getDefault().getLocalizedMsg(error.getException()) + "\n";
            ErrorManager.getDefault().showErrorMsg(error.getException(), errMsg);
        }

        @Override
        public void notifyNewWarning(WarningBean warning) {
            m_logger.log(Level.INFO, "DeleteZoneObserver.notifyNewWarning", warning.getMessage());
            WarningManager.getDefault().addAlert(getAlert(warning));
        }

        private void showNotifyMsg() {
            // Forwards the collected storing infos only if at least one was reported.
            if (!m_storingInfo.isEmpty()) {
                ErrorManager.getDefault().notify(m_storingInfo);
            }
            // The dialog opens whenever any alert is pending, including alerts from failedStoring
            // and notifyNewWarning.
            if (!WarningManager.getDefault().isAllertListEmpty()) {
                WarningDialog warningDlg = new WarningDialog();
                warningDlg.openWarningDialog(RESOURCE_BUNDLE.getString("LBL_AudioZone_Msg_WarningDelete"), WarningDialog.Mode.Edit);
            }
        }

    }
}
