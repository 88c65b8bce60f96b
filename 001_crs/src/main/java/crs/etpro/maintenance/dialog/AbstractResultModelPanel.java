package crs.etpro.maintenance.dialog;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.DevicesWithTheSameAddressException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.read.UnexpectedDeviceException;
import crs.etpro.applicationlibraries.exceptions.plantfactory.DeviceChannelException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.maintenance.MaintenanceUtils;
import crs.etpro.maintenance.model.IMaintenanceDevice;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.asynchop.AsyncOpException;
import crs.etpro.model.knx.asynchop.IAsyncOpIncrementalObserver;
import crs.etpro.model.knx.asynchop.NoExecutingAsyncOpException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.vimar.anomalousdevices.ChannelsConfigurationBean;
import crs.etpro.model.vimar.anomalousdevices.DeviceChannelsApplicator;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;
import crs.etpro.model.warning.WarningBean;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

import org.netbeans.api.progress.ProgressHandle;
import org.openide.util.NbBundle;

/**
 * I pannelli che estendono questa classe sono chiamati a realizzare un
 * meccanismo di lettura impostazioni dagli apparati. Mostrano all'operatore una
 * barra di progressione, mentre gli inviano messaggi in caso di errore durante
 * l'operazione. Deve risultare possibile per l'utente interrompere temporanemnte
 * o in modo permanente l'operazione da eseguire.
 */
public abstract class AbstractResultModelPanel extends JPanel implements IAsyncOpIncrementalObserver<DeviceBean> {

    /**
     * Oss: la barra pu essere temporaneamente messa in pausa.
     */
    // i comandi nella prima riga
    /**
     * pulsante che chiude il dialogo
     */
    protected javax.swing.JButton btnClose;
    /**
     * pulsante di riavvio
     */
    protected javax.swing.JButton btnStart;
    /**
     * pulsante che interrompe temporaneamente l'operazione
     */
    protected javax.swing.JButton btnPause;
    /**
     * pulsante che interrompe definitivamente l'operazione
     */
    protected javax.swing.JButton btnStop;
    /**
     * pulsante che salta al prossimo step della barra.
     */
    protected javax.swing.JButton btnSkip;
    /**
     * Set by setFilters; MANUAL selects manual mode, and any other value starts a read unless this
     * is a RestorePlantPanel.
     */
    protected MaintenanceGlobalUtils.FilterTypes filterType;
    /**
     * indica se l'operazione in corso è stata interrotta dall'operatore
     */
    protected boolean m_paused;
    /**
     * True from setProgressHandle until startRead clears it, and again after Stop; operationEnd
     * checks it to decide whether to force the bar to completion.
     */
    protected boolean m_stopped;
    /**
     * Collects the warnings and fatal errors reported by the inner observers instead of showing
     * them at once.
     */
    protected List<InfoBean> m_infos = new ArrayList<InfoBean>();
    /**
     * questo oggetto mantiene a suo interno copie dei DeviceBean mostrati nei
     * sottopannelli. Tali copie verranno eventualmente salvate in cache, o
     * utilizzate per riportare gli apparati a uno stato precedente a quello
     * della sessione in corso.
     *
     * ATTENZIONE: ha la facoltà di modificare l'oggetto IMaintenanceDevice
     * originale
     */
    protected Map<Integer, IMaintenanceDevice> m_originalDeviceBeanMap;
    /**
     * FB nell'impianto che sono state oggetto di ReadProcedure.
     * Ad ogni periferica è associato un insieme di FB.
     */
    protected Map<Pair<Integer, Integer>, Integer> originalFilters;
    /**
     * Set through setAddress by code in the same package.
     */
    protected Integer originalAddressFilter;
    /**
     * Quando è true indica che il pannello corrente è stato aperto sfruttando la modalità
     * "Apri" pannello Read/Write.
     */
    protected Boolean m_openedMaintenancePanel = false;
    /**
     * Valori finali ottenuti al termine dell'operazione da mostrare all'utente.
     *
     * ATTENZIONE: l'oggetto secondo elemento è una copia dell'oggetto IMaintenanceDevice.getDeviceBean().
     */
    protected Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> m_unsavedTempReadResultMap;
    /**
     * Supplies the candidate channel configurations used by tryToReread.
     */
    protected IAnomalousDevicesHandler anomalousDevicesHandler;
    /**
     * File bundle risorse
     */
    protected ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    /**
     * Text shown under the bar when it reaches 100%; null until setProgressBarMessageEnd is
     * called.
     */
    private String m_messageEnd;
    /**
     * Non-null only after setProgressHandle; operationEnd restores the original devices and
     * finishes the handle only in that case.
     */
    private ProgressHandle m_progressHandler;
    
    /** Costruttore.
     * 
     * @param anomalousDevicesHandler
     */
    public AbstractResultModelPanel(IAnomalousDevicesHandler anomalousDevicesHandler) {
        this.anomalousDevicesHandler = anomalousDevicesHandler;    
        m_originalDeviceBeanMap = new HashMap<Integer, IMaintenanceDevice>();
        m_unsavedTempReadResultMap = new HashMap<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>>();        
        // The components are built after the maps exist and after the bundle field is initialized,
        // since initComponents reads button labels from it.
        initComponents();
    }

    /**
     * Inizializza il filtro su apparati e FB da utilizzare.
     *
     * @param filters
     */
    public void setFilters(MaintenanceGlobalUtils.FilterTypes filterType, Map<Pair<Integer, Integer>, Integer> filters) {
        this.filterType = filterType;
        this.originalFilters = filters;
        // initData runs before the mode switch, so subclasses can rely on their data being ready
        // inside manual() and start().
        initData();
        switch(this.filterType) {
            case MANUAL:
                // Manual mode hides the progress bar and all run controls, because no asynchronous
                // read is driven from this panel.
                showCommandButtons(false);
                manual();
                break;
            default:
                showCommandButtons(true);
                // Condizione necessaria poiché è solo in questa classe che si gestiscono 
                // in modo differenziato il comportamento quando è aperto da Maintenance
                // o dall'action "Restore Plant Memory".
                if(!(this instanceof RestorePlantPanel)) {
                    startRead();
                }
                break;
        }
    }
    
    protected boolean isManualMode() {
        // Requires setFilters to have been called first; before that filterType is null.
        return filterType.equals(MaintenanceGlobalUtils.FilterTypes.MANUAL);
    }

    public void showCommandButtons(boolean aFlag) {
        progressBar.setVisible(aFlag);
        btnPause.setVisible(aFlag);
        btnStart.setVisible(aFlag);
        btnStop.setVisible(aFlag);
        btnSkip.setVisible(aFlag);
    }
    
    void setAddress(Integer addressFilter) {
        this.originalAddressFilter = addressFilter;
    }

    void setProgressHandle(ProgressHandle stopHandle) {
        m_progressHandler = stopHandle;
        // Marking the panel as stopped here means that, if no read is started afterwards,
        // operationEnd forces the bar to 100% and re-enables the lower buttons before finishing
        // the progress handle. startRead clears this flag again.
        m_stopped = true;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        btnClose = new javax.swing.JButton();
        pnlSuper = new javax.swing.JPanel();
        pnlCommandButtons = new javax.swing.JPanel();
        progressBar = new javax.swing.JProgressBar();
        btnStop = new javax.swing.JButton();
        btnPause = new javax.swing.JButton();
        btnStart = new javax.swing.JButton();
        lblPrograssBarMessage = new javax.swing.JLabel();
        btnSkip = new javax.swing.JButton();

        btnClose.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Close"));
        btnClose.setActionCommand("Annulla");
        btnClose.setName("btnClose"); // NOI18N
        btnClose.setPreferredSize(new java.awt.Dimension(130, 23));
        btnClose.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCloseActionPerformed(evt);
            }
        });

        setLayout(new java.awt.BorderLayout());

        pnlSuper.setAlignmentX(2.0F);
        pnlSuper.setAlignmentY(2.0F);
        pnlSuper.setName("pnlSuper"); // NOI18N
        pnlSuper.setLayout(new java.awt.BorderLayout(5, 5));

        pnlCommandButtons.setName("pnlCommandButtons"); // NOI18N

        progressBar.setEnabled(false);
        progressBar.setName("progressBar"); // NOI18N
        progressBar.addChangeListener(new javax.swing.event.ChangeListener() {

            @Override
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                progressBarStateChanged(evt);
            }
        });

        btnStop.setIcon(new javax.swing.ImageIcon(getClass().getResource("/crs/etpro/core/Stop.gif"))); // NOI18N
        btnStop.setText("Stop");
        btnStop.setEnabled(false);
        btnStop.setMargin(new java.awt.Insets(4, 5, 2, 5));
        btnStop.setName("btnStop"); // NOI18N
        btnStop.setPreferredSize(new java.awt.Dimension(80, 23));
        btnStop.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnStopActionPerformed(evt);
            }
        });

        btnPause.setIcon(new javax.swing.ImageIcon(getClass().getResource("/crs/etpro/core/Pause.gif"))); // NOI18N
        btnPause.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Pause"));
        btnPause.setEnabled(false);
        btnPause.setMargin(new java.awt.Insets(4, 5, 2, 5));
        btnPause.setName("btnPause"); // NOI18N
        btnPause.setPreferredSize(new java.awt.Dimension(80, 23));
        btnPause.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPauseActionPerformed(evt);
            }
        });

        btnStart.setIcon(new javax.swing.ImageIcon(getClass().getResource("/crs/etpro/core/Start.gif"))); // NOI18N
        btnStart.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Start"));
        btnStart.setMargin(new java.awt.Insets(4, 5, 2, 5));
        btnStart.setName("btnStart"); // NOI18N
        btnStart.setPreferredSize(new java.awt.Dimension(80, 23));
        btnStart.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnStartActionPerformed(evt);
            }
        });

        lblPrograssBarMessage.setHorizontalAlignment(SwingConstants.CENTER);
        lblPrograssBarMessage.setName("lblPrograssBarMessage"); // NOI18N

        btnSkip.setIcon(new javax.swing.ImageIcon(getClass().getResource("/crs/etpro/core/Skip.gif"))); // NOI18N
        btnSkip.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Skip"));
        btnSkip.setEnabled(false);
        btnSkip.setMargin(new java.awt.Insets(2, 5, 2, 5));
        btnSkip.setName("btnSkip"); // NOI18N
        btnSkip.setPreferredSize(new java.awt.Dimension(80, 23));
        btnSkip.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSkipActionPerformed(evt);
            }
        });

        GroupLayout pnlCommandButtonsLayout = new GroupLayout(pnlCommandButtons);
        pnlCommandButtons.setLayout(pnlCommandButtonsLayout);
        pnlCommandButtonsLayout.setHorizontalGroup(
                pnlCommandButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlCommandButtonsLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(pnlCommandButtonsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(lblPrograssBarMessage, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(progressBar, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.LEADING, pnlCommandButtonsLayout.createSequentialGroup()
                                                .addComponent(btnStop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnPause, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnSkip, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(btnStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlCommandButtonsLayout.setVerticalGroup(
                pnlCommandButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(pnlCommandButtonsLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(pnlCommandButtonsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(btnStop, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnPause, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnSkip, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(btnStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(lblPrograssBarMessage, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                                .addGap(14, 14, 14))
        );

        pnlSuper.add(pnlCommandButtons, java.awt.BorderLayout.EAST);

        add(pnlSuper, java.awt.BorderLayout.NORTH);
    }//GEN-END:initComponents

private void btnCloseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCloseActionPerformed
    // The dialog is hidden only when the subclass agrees to discard the current data; without a
    // top-level ancestor the click does nothing.
    if (discaredData()) {
        if (getTopLevelAncestor() != null) {
            getTopLevelAncestor().setVisible(false);
        }
    }
}//GEN-LAST:event_btnCloseActionPerformed

private void progressBarStateChanged(ChangeEvent evt) {//GEN-FIRST:event_progressBarStateChanged
    // Fires on every value change, but the controls are reset only when the bar is full. For
    // example, with setStepProgressBar(4), the fourth incrementProgressBar call gives 4/4 = 1.0
    // and triggers the reset; 3/4 does not.
    if (progressBar.getPercentComplete() == 1.0) {
        btnPause.setEnabled(false);
        btnStop.setEnabled(false);
        btnSkip.setEnabled(false);
        btnStart.setEnabled(true);
        m_paused = false;
        lblPrograssBarMessage.setText(m_messageEnd);
        setEnabledButtonsBelow(true);
        setEnabledPanelFilter(true);
    }
}//GEN-LAST:event_progressBarStateChanged

    /**
     * Interrompe definitivamente l'operazione corrente disabilitando
     * conseguentemente i comandi di operazione.
     *
     * @param evt
     */
private void btnStopActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnStopActionPerformed
    
    // Stop clears the pause state, so a later Start goes through start() unless the library still
    // reports a paused operation.
    m_paused = false;
    m_stopped = true;
    btnPause.setEnabled(false);
    btnStop.setEnabled(false);
    btnStart.setEnabled(false);
    btnSkip.setEnabled(false);
    stopOperation();
}//GEN-LAST:event_btnStopActionPerformed
    /**
     * Interrompe temporaneamente l'operazione corrente.
     *
     * @param evt
     */
private void btnPauseActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPauseActionPerformed
    // Pausing suspends the library operation, records the state and updates the buttons; the
    // library operation is resumed through restartAsyncOp when Start is pressed again.
    try {
        CoreUtils.getPlantLibrary().pauseAsyncOp();
    } catch (ModelException ex) {
        ErrorManager.getDefault().notify(ex);
        return;
    }
    m_paused = true;
    btnPause.setEnabled(false);
    btnSkip.setEnabled(false);
    // Stop stays enabled while paused, so a paused operation can still be ended permanently.
    btnStop.setEnabled(true);
    btnStart.setEnabled(true);
}//GEN-LAST:event_btnPauseActionPerformed

    /**
     * Riavvia l'operazione precedentemente interrotta.
     *
     * @param evt
     */
private void btnStartActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnStartActionPerformed
    startRead();
}//GEN-LAST:event_btnStartActionPerformed

private void btnSkipActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSkipActionPerformed
    skip();
}//GEN-LAST:event_btnSkipActionPerformed

    private void startRead() {
        btnPause.setEnabled(true);
        btnStop.setEnabled(true);
        // Skip is enabled only when the subclass allows it, unlike Pause and Stop, which are
        // always enabled at start.
        btnSkip.setEnabled(canSkip());
        btnStart.setEnabled(false);
        m_stopped = false;
        // The lower buttons, including Close, stay disabled while the read runs, and are enabled
        // again when the bar reaches 100% or a stopped run ends.
        setEnabledButtonsBelow(false);
        try {
            // A paused library operation is resumed rather than started again, so results already
            // delivered are not read twice; only when nothing is paused does the subclass start()
            // begin a new run.
            if (CoreUtils.getPlantLibrary().isAsyncOpPaused()) {
                try {
                    CoreUtils.getPlantLibrary().restartAsyncOp();
                } catch (AsyncOpException e) {
                    // When the resume fails, the buttons are left ready for another Start and
                    // m_paused is deliberately not cleared, because the early return skips the
                    // assignment below.
                    btnStart.setEnabled(true);
                    btnPause.setEnabled(false);

                    // procedo come se l'operazione fosse terminata con successo
                    // (visto che non posso fare nient'altro)
                    return;
                }
            } else {
                start();
            }
            // Cleared only after a successful resume or start; if a ModelException is thrown, the
            // pause state stays as it was.
            m_paused = false;
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Avvia l'operazione
     */
    protected abstract void start();

    /**
     * Avvia il panel in modalità manuale
     */
    protected abstract void manual();

    /**
     * Skip risultato
     */
    protected abstract void skip();

    /**
     * Imposta i dati eventutali per il dialog
     */
    protected abstract void initData();

    /**
     * Indica se è consentito proseguire con l'esecuzione se l'operazione è stata
     * interrotta.
     */
    protected abstract boolean discaredData();

    /**
     * Ritorna la lista di pulsanti associati alla closing options.
     *
     * @return
     */
    protected abstract List<JButton> getButtonOptions();

    protected abstract String getAddressDeviceInError();

    /**
     * Imposta i pannelli nello stato iniziale
     */
    protected abstract void clear();

    protected abstract boolean canSkip();

    protected abstract void restoreOriginalDeviceBean();

    /**
     * Does nothing here; subclasses that have a filter panel override it to lock the filter while
     * a read runs.
     */
    protected void setEnabledPanelFilter(boolean b) {
    }

    /**
     * Subclasses that add further buttons should call this to keep Close in step with them.
     */
    protected void setEnabledButtonsBelow(boolean b) {
        btnClose.setEnabled(b);
    }

    // setto l'icona da visualizzare accanto al messaggio della barra
    protected void setProgressBarIcon(ImageIcon icon) {
        lblPrograssBarMessage.setIcon(icon);
        // Puts the text to the left of the icon.
        lblPrograssBarMessage.setHorizontalTextPosition(SwingConstants.LEFT);
    }

    protected void setProgressBarMessage(String msg) {
        lblPrograssBarMessage.setText(msg);
    }

    protected void setProgressBarMessageEnd(String msg) {
        this.m_messageEnd = msg;
    }

    protected void setOriginalDeviceBean(List<IMaintenanceDevice> devices) {
        for (IMaintenanceDevice device : devices) {
            // Entries are keyed by device address, so a later device with the same address
            // replaces the earlier copy. What is stored is the copy returned by copyDevice, not
            // the device passed in.
            m_originalDeviceBeanMap.put(device.getAddress(), device.copyDevice());
        }
    }

    protected void updateDeviceCache(DeviceInterface di, DeviceBean newResult) throws ModelException {
        KnxDeviceKey deviceKey = new KnxDeviceKey(di.getId());
        // A device missing from the cache is added directly; an existing one is removed first and
        // then set again, so the cache ends up holding newResult in both cases.
        if (CoreUtils.getPlantLibrary().getDevice(deviceKey) == null) {
            CoreUtils.getPlantLibrary().setNewConfiguredDevice(deviceKey, newResult);
        } else {
            // salvo su cache il nuovo deviceBean
            CoreUtils.getPlantLibrary().removeDeviceFromCache(deviceKey);
            CoreUtils.getPlantLibrary().setNewConfiguredDevice(deviceKey, newResult);
        }
    }

    protected void incrementProgressBar() {
        // Advances by exactly one step; reaching the maximum set by setStepProgressBar is what
        // signals the end of the operation to progressBarStateChanged.
        int val = progressBar.getValue() + 1;
        progressBar.setValue(val);
    }

    protected void setStepProgressBar(int step) {
        // Resets the bar to zero out of step. A step of 0 gives a maximum equal to the value, so
        // it should not be used to start a new run.
        progressBar.setMinimum(0);
        progressBar.setMaximum(step);
        progressBar.setValue(0);
    }

    protected void addLeftComponent(JComponent component) {
        pnlSuper.add(component, BorderLayout.CENTER);
    }

    /**
     * Returns a new empty list each time; subclasses override it to add their closing buttons.
     */
    protected List<JButton> getClosingOptions() {
        return new ArrayList<JButton>();
    }

    protected void tryToReread(DeviceBean device, List<ChannelsConfigurationBean> toTryChannelsConfigurations) throws ModelException, InterruptedException {
        // A null list means the candidates are computed here from the device; an empty list means
        // there is nothing to try.
        if (toTryChannelsConfigurations == null) {
            toTryChannelsConfigurations = getChannelsConfigurationBean(device);
        }

        // Configurations are tried in order until one both changes the device channels and is
        // accepted by the library; the re-read then runs once and the loop ends. A configuration
        // that changes nothing is skipped without calling the library.
        for (ChannelsConfigurationBean toTryChannelsConfig : toTryChannelsConfigurations) {
            boolean bSomethingChanged = DeviceChannelsApplicator.apply(device, toTryChannelsConfig);

            if (!bSomethingChanged) {
                continue;
            }

            try {
                DeviceBean deviceWithNewChannel = CoreUtils.getPlantLibrary().updateForcingFbChannel(device);
                reReadAndMerge(deviceWithNewChannel.getAddress());
            } catch (DeviceChannelException e) {
                assert (true);
                continue;
            }
            break;
        }
    }

    protected List<ChannelsConfigurationBean> getChannelsConfigurationBean(DeviceBean device) throws ModelException, InterruptedException {
        // deep clone.
        DeviceBean clonedDevice = DeviceCopier.clone(device);

        // rimuovo i FB che hanno degli "anomalous devices" perché lanciare
        // la lettura del dispositivo sugli anomalous devices è inutile (la readFacedeDian
        // è in grado di evitare operazioni di lettura ripetitive, e comunque non
        // sarebbe errato far partire la lettura completa, ma è preferibile solo leggere
        // i FB danneggiati.
        Iterator<FunctionalBlockBean> it = clonedDevice.getFunctionalBlocks().iterator();
        // Blocks with anomalous-device groups are dropped from the copy before asking for
        // candidate channels, so the candidates are computed only from the remaining blocks.
        while (it.hasNext()) {
            FunctionalBlockBean fbBean = it.next();
            if (m_filter.hasFbAnomalousDeviceiGroups(device, fbBean.getFbid())) {
                it.remove();
            }
        }

        // ottengo la lista dei channels possibili per il device che sto leggendo
        return anomalousDevicesHandler.getNotExactlyBindedChannelsHandler().getToTryChannelsConfigurations(clonedDevice);
    }

    /**
     * Does nothing here; subclasses that support re-reading override it. tryToReread calls it with
     * the address of the device updated by the library.
     */
    protected void reReadAndMerge(int address) throws ModelException, InterruptedException {
    }
    /**
     * Used only to decide which functional blocks have anomalous-device groups.
     */
    private DeviceFilter m_filter = new DeviceFilter();

    protected void stopOperation() {
        try {
            try {
                CoreUtils.getPlantLibrary().stopAsyncOp();
            } catch (NoExecutingAsyncOpException excNoExec) {
                // Vuol dire che se abbiamo chiamato il metodo dall'interno del
                // metodo notifyOpEnd (vedi + sotto), in realtà l'operazione è già
                // finita, e quindi mi comporto come desiderato fino a prova contraria.
                progressBar.setValue(progressBar.getMaximum());
                btnStart.setEnabled(true);
                // Reached only when the library reports that no async operation is running; the
                // bar is forced to its maximum, so progressBarStateChanged sees 100% and
                // re-enables the end-of-operation controls even though no notifyOpEnd arrives from
                // this stop.
                assert (CoreUtils.getPlantLibrary().isAsyncOpFinished()) : "\"NoExecutingAsyncOpException\" raised while stopping operation for safety reasons, " + "but unexpectedly plantLibrary.isAsyncOpFinished() returns false.";
            }

        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    public void notifyOpEnd() {
        // gestione GUI nella dispathc thread di Swing.
        if (!EventQueue.isDispatchThread()) {
            // Library callbacks may arrive on a worker thread; the Swing updates in operationEnd
            // must run on the event dispatch thread, so the call is re-posted there when needed.
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    operationEnd();
                }
            });
        } else {
            operationEnd();
        }
    }

    public void notifyFatalError(FatalErrorBean error) {
        // raccolgo i messaggi dell'operazione
        String errMsg = ErrorManager.getDefault().getLocalizedMsg(error.getException()) + "\n";
        // vedo se era una delle eccezioni previste
        MaintenanceUtils.ExceptionFatalError exceptionType = MaintenanceUtils.getFatalErrorException(error.getException());
        switch (exceptionType) {

            case DEVICES_WITH_THE_SAME_ADDRESS_EXCEPTION:
                DevicesWithTheSameAddressException ex = (DevicesWithTheSameAddressException) error.getException();
                String address = CoreUtils.getHexAddress(ex.getAddress());
                for (String deviceName : ex.getDeviceNames()) {
                    // Each device name is a key in the core bundle and is shown on its own line
                    // next to the shared hexadecimal address.
                    String localizeDeviceName = NbBundle.getBundle("crs/etpro/core/Bundle").getString(deviceName);
                    errMsg += (address + " - " + localizeDeviceName + "\n");
                }
                break;

            case UNEXPECTED_DEVICE_EXCEPTION:
                // Replaces the generic localized text entirely instead of adding to it.
                errMsg = MaintenanceUtils.getMessageUnexpectedError((UnexpectedDeviceException) error.getException());
                break;

            case GROUP_OBJECT_FULL_EXCEPTION:
            // Both cases end in the default branch as well, so the bundle message set here is then
            // passed to setErrorMessageWithAddress, which prefixes the device address when
            // getAddressDeviceInError returns a non-empty string.
            case DPT_VALIDATION_EXCEPTION:
                errMsg = RESOURCE_BUNDLE.getString("ReadProcedure_GroupObjectFullException");

            default:
                errMsg = setErrorMessageWithAddress(errMsg);
        }

        // ora mostro il messaggio di errore "vero"
        ErrorManager.getDefault().showErrorMsg(error.getException(), errMsg);
    }

    protected String setErrorMessageWithAddress(String errMsg) {
        String addressDeviceError = getAddressDeviceInError();
        // Any non-empty address is prepended as hexadecimal with a "0x" prefix, so the subclass
        // must return it already in hex form without the prefix. An empty string leaves the
        // message unchanged.
        if (!addressDeviceError.equals("")) {
            errMsg = RESOURCE_BUNDLE.getString("Error_Device") + " 0x" + addressDeviceError + ".\n" + errMsg;
        }
        return errMsg;
    }

    public void notifyNewWarning(WarningBean warning) {
        // Warnings from the main read are only logged, not shown to the user.
        Logger.getLogger(this.getClass().getName()).info("Warning: " + warning.getMessage());
    }

    protected class AbstractSingleDevObserver implements IAsyncOpIncrementalObserver<DeviceBean> {

        public void notifyNewResult(DeviceBean newResult) {
        }

        public void notifyOpEnd() {
        }

        public void notifyNewWarning(WarningBean warning) {
            // Warnings from the single-device re-read are stored with a prefix so they can be told
            // apart from the main read.
            m_infos.add(new WarningBean("Warning re-reading the device for hack #230 - " + warning.getMessage()));
        }

        public void notifyFatalError(FatalErrorBean error) {
            String msg = "Fatal Error re-reading the device for hack #230 ";
            // The original exception is wrapped as the cause, so its details stay available in the
            // collected infos.
            ModelException exc = new ModelException(msg, error.getException());
            m_infos.add(new FatalErrorBean(exc));
        }
    }

    protected class AbstractSecondReadObserver implements IAsyncOpIncrementalObserver<DeviceBean> {

        public AbstractSecondReadObserver() {
        }

        public void notifyNewResult(DeviceBean newResult) {
        }

        public void notifyOpEnd() {
        }

        public void notifyFatalError(FatalErrorBean error) {
            // Fatal errors from the second read are reported at once instead of being collected.
            ErrorManager.getDefault().notify(error.getException());
        }

        public void notifyNewWarning(WarningBean warning) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    public Boolean isOpenedMaintenancePanel() {
        return m_openedMaintenancePanel;
    }

    private void operationEnd() {
        // Only a stopped run is forced to 100%; a run that finishes normally has reached the
        // maximum through incrementProgressBar, and progressBarStateChanged has already reset the
        // controls.
        if (m_stopped) {
            // per sicurezza alla fine setto la barra al 100%
            progressBar.setValue(progressBar.getMaximum());
            setEnabledButtonsBelow(true);
        }
        // La progress bar è stata attivata, quindi chiudo...
        if (m_progressHandler != null) {
            // The originals are restored before the handle is finished, so whatever waits on the
            // progress handle sees the devices already back in their saved state.
            restoreOriginalDeviceBean();
            m_progressHandler.finish();
        }
    }    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected javax.swing.JLabel lblPrograssBarMessage;
    protected javax.swing.JPanel pnlCommandButtons;
    protected javax.swing.JPanel pnlSuper;
    protected javax.swing.JProgressBar progressBar;
    // End of variables declaration//GEN-END:variables
}
