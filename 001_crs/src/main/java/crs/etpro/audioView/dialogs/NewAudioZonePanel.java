/*
 * Provides the panel variant that creates a new audio zone. The zone index choices are limited to
 * indexes the DAO reports as free, and the receiver group list drops groups already tied to a
 * zone. The command from getCommand reads the selected setup, index and group, asks the
 * IAudioZoneController to create the zone, and keeps the returned key in m_zonekey. An
 * AddZoneObserver gathers errors and warnings while the asynchronous operation runs. When the
 * operation ends, the observer checks that the stored zone has a master and then either reports
 * success, opens a warning dialog, or removes the zone again, counting down the CountDownLatch
 * given to getCommand.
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
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioObserver;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;

import org.openide.util.Lookup;

/**
 * Pannello per inserire una nuova zona audio
 * 
 */
public class NewAudioZonePanel extends ConfigureAudioZonePanel {

    private static final Logger m_logger = Logger.getLogger(NewAudioZonePanel.class.getName());
    /**
     * Key returned by createZone, null until a create call returns. The observer reads it to check
     * the stored zone and, on failure, to remove and delete that zone.
     */
    private Integer m_zonekey;
    private Integer m_idCentraleByMe;
    /**
     * Takes the place of the parent panel's apply button through getButtonApply.
     */
    private JButton m_btnNew = new JButton(RESOURCE_BUNDLE.getString("BTN_AudioZone_CreateNew"));

    /**
     * Costruttore
     */
    public NewAudioZonePanel() {
        super();
        // Starts with the inherited m_enabled state. The listener only clears the message label,
        // so text from an earlier creation does not stay shown.
        m_btnNew.setEnabled(m_enabled);
        m_btnNew.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                lblMessage.setText("");
            }
        });
    }

    @Override
    protected List getIndexesZone(int configuratorKey) throws SQLException {
        // ricarico le zone dal database in modo da togliere tutti quelli già utilizzati
        IAudioZoneDao dao = Utils.getTypedDao(IAudioZoneDao.class);
        // Only indexes not yet used by a zone of this configurator are offered, so a new zone
        // cannot reuse a taken index.
        return dao.getFreeZoneIndexes(configuratorKey);
    }

    @Override
    protected List<GroupDescription> getAudioReciverGroups(int configuratorKey) throws SQLException {
        // Starts from the parent's receiver groups, then removes in place each group that already
        // has audio zones.
        List<GroupDescription> audioRXGroup = super.getAudioReciverGroups(configuratorKey);
        //silicchio ma mi tolgo i gruppi di indrizzi di gruppo già utilizzati in altre gruppi
        filterGroupsNotAssociated(audioRXGroup);
        return audioRXGroup;
    }

    @Override
    protected JButton getButtonApply() {
        return m_btnNew;
    }

    @Override
    protected ICommand getCommand(final CountDownLatch doneSignal) {
        return new CommandAdapter() {

            @Override
            public void execute() throws CommandException {
                try {
                    Setup setup = (Setup) cbSetup.getSelectedItem();
                    m_idCentraleByMe = setup.getIdCentraleByMe();
                    int zoneIndex = (Integer) cbZoneIndex.getSelectedItem();
                    GroupDescription rxGroup = (GroupDescription) cbRxGroup.getSelectedItem();
                    // Uses a fresh observer per command, so its success flag and error list start
                    // clean for each creation.
                    IAudioObserver asyncOpObs = new AddZoneObserver(doneSignal);
                    IAudioZoneController controller = Lookup.getDefault().lookup(IAudioZoneController.class);
                    // The call returns the key at once, while the outcome arrives later through
                    // the observer. If it throws ModelException, the assignment does not happen
                    // and m_zonekey keeps its previous value.
                    m_zonekey = controller.createZone(m_idCentraleByMe, zoneIndex,
                            rxGroup.getGroupIndex(), asyncOpObs);
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                    restore();
                }
            }
        };
    }

    /**
     * Elimino dalla lista i gruppi che hanno qualche indirizzo già utilzizato su qualche zona
     * @param groups
     */
    private void filterGroupsNotAssociated(List<GroupDescription> groups) {
        // Iterates over a copy because removing from the list being walked by the for-each loop
        // could throw ConcurrentModificationException.
        List<GroupDescription> tmp = new ArrayList<GroupDescription>(groups);
        for (GroupDescription gDesc : tmp) {
            // Any non-null zone list marks the group as used, even an empty one.
            if (gDesc.getAudioZones() != null) //indrizzo di gruppo già utililizzato
            {
                groups.remove(gDesc);
            }
        }
    }

    private void deleteZona(Integer idZona) {
        try {
            IAudioZoneDao dao = Utils.getTypedDao(IAudioZoneDao.class);
            // A null key means no zone was created, so nothing is deleted. Otherwise the single
            // key is passed as a one-element array.
            if (idZona != null) {
                dao.delForId(new int[]{idZona});
            }
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }

    }

    /**
     * Receives the callbacks of one create operation. Each error or warning callback clears
     * m_isCorrectCreate. Fatal errors, storing infos and warnings that carry an exception go into
     * m_storingInfo, while failed stores and warnings without an exception become alerts in the
     * WarningManager.
     */
    private class AddZoneObserver implements IAudioObserver {

        private boolean m_isCorrectCreate = true;
        private List<InfoBean> m_storingInfo = new ArrayList<InfoBean>();
        private CountDownLatch m_doneSignal;


        private AddZoneObserver(CountDownLatch doneSignal) {
            // Re-sets the same values the field initializers already gave.
            m_isCorrectCreate = true;
            m_storingInfo = new ArrayList<InfoBean>();
            m_doneSignal = doneSignal;
        }

        @Override
        public void notifyStoringInfos(InfoBean storingInfos) {
            m_isCorrectCreate = false;
            m_logger.log(Level.SEVERE, "AddZoneObserver.notifyStoringInfos: ", storingInfos.toString());
            m_storingInfo.add(storingInfos);
        }

        @Override
        public void failedStoring(DeviceBean failedToStoreDevice, InfoBean deviceStoringInfos) {
            m_isCorrectCreate = false;
            m_logger.log(Level.INFO, "AddZoneObserver.failedStoring");
            // Only the info goes into the alert, not the error list, so on its own this failure
            // leads notifyOpEnd to the warning dialog branch instead of removing the zone.
            WarningManager.getDefault().addAlert(getGenericAlert(deviceStoringInfos.toString(), deviceStoringInfos));

        }

        @Override
        public void notifyOpEnd() {

            m_logger.log(Level.INFO, "AddZoneObserver.notifyOpEnd");
            // The selection is read before setupSelect refreshes the combo, so the same setup is
            // selected again afterwards.
            Setup setupSel = (Setup) cbSetup.getSelectedItem(); //salvo il setup
            setupSelect(setupSel.getIdCentraleByMe()); //refresh combo setup
            WarningManager.getDefault().stopWarningsRec();
            // isCorrectCreate also checks the database, so a create that raised no error callback
            // still fails if the stored zone has no master.
            if (isCorrectCreate()) {
                // The success text goes in front of any text already in the label, separated by a
                // newline.
                String msg = RESOURCE_BUNDLE.getString("LBL_AudioZone_Msg_CreateOk")
                        + " \n" + lblMessage.getText();
                lblMessage.setText(msg);
                m_doneSignal.countDown();
            } else {
                showNotifyMsg();
            }
        }

        @Override
        public void notifyFatalError(FatalErrorBean error) {
            m_isCorrectCreate = false;
            m_storingInfo.add(error);
        }

        @Override
        public void notifyNewWarning(WarningBean warning) {
            m_logger.log(Level.INFO, "AddZoneObserver.notifyNewWarning", warning.getMessage());
            m_isCorrectCreate = false;
            if (warning.getException() != null) {
                InfoBean info = new FatalErrorBean(warning.getException());
                m_storingInfo.add(info);
            } else {
                WarningManager.getDefault().addAlert(getAlert(warning));
            }
        }

        private void showNotifyMsg() {
            // Collected errors take precedence over alerts. With errors, the zone is removed first
            // and all errors are shown together, and the latch is counted down once the removal
            // ends. With only alerts, a warning dialog opens and the latch is counted down right
            // away.
            if (!m_storingInfo.isEmpty()) {
                restoreAudioZone();
                ErrorManager.getDefault().notify(m_storingInfo);
            } else if (!WarningManager.getDefault().isAllertListEmpty()) {
                WarningDialog warningDlg = new WarningDialog();
                warningDlg.openWarningDialog(RESOURCE_BUNDLE.getString("LBL_AudioZone_Msg_WarningCreate"), WarningDialog.Mode.Edit);
                m_doneSignal.countDown();
            }
        }

        /**
         * Rimuove tutto quello che è stato inserito le privia della creazione
         */
        private void restoreAudioZone() {

            // Read now and captured by the anonymous observer, which uses it after the
            // asynchronous removal finishes.
            Setup setup = (Setup) cbSetup.getSelectedItem();

            // Only the end of the removal matters here, so every other callback is left empty.
            IAudioObserver asyncOpObs = new IAudioObserver() {

                @Override
                public void notifyStoringInfos(InfoBean storingInfos) {
                }

                @Override
                public void failedStoring(DeviceBean failedToStoreDevice, InfoBean deviceStoringInfos) {
                }

                @Override
                public void notifyOpEnd() {
                    // Once the controller reports the end, deleteZona deletes the zone row by key,
                    // the setup combo is refreshed, and only then is the latch counted down.
                    deleteZona(m_zonekey);
                    setupSelect(setup.getIdCentraleByMe()); //refresh combo setup
                    m_doneSignal.countDown();
                }

                @Override
                public void notifyFatalError(FatalErrorBean error) {
                }

                @Override
                public void notifyNewWarning(WarningBean warning) {
                }
            };

            IAudioZoneController controller = Lookup.getDefault().lookup(IAudioZoneController.class);
            controller.removeZone(m_zonekey, setup.getIdCentraleByMe(), asyncOpObs);
        }

        private boolean isCorrectCreate() {
            try {
                IAudioZoneDao dao = Utils.getTypedDao(IAudioZoneDao.class);
                // With no key, no database check is made and the flags set by the callbacks decide
                // alone.
                if (m_zonekey != null) {
                    AudioZone audioZone = dao.findForId(m_zonekey);
                    // A stored zone without a master counts as a failure even when no callback
                    // reported an error. The stored error names the key in brackets, for example
                    // [7] for key 7.
                    if (audioZone.getMaster() == null) {
                        m_isCorrectCreate = false;
                        FatalErrorBean fatalError = new FatalErrorBean(new PersistenceException("can't find receiver for audio zone whit key [" + m_zonekey + "]."));
                        m_storingInfo.add(fatalError);
                    }
                }
            } catch (SQLException ex) {
                // A database error during the check also counts as a failure, and because it is
                // stored as an error it leads to removing the zone.
                m_isCorrectCreate = false;
                FatalErrorBean fatalError = new FatalErrorBean(new PersistenceException(ex));
                m_storingInfo.add(fatalError);
            }
            return m_isCorrectCreate;

        }
    }
}
