/*
 * Swing panel for tuning an FM radio device, storing and recalling eight memory presets, scanning
 * forward or backward and opening an auto-scan dialog. The device key is set only in
 * configureFmStation, and every controller call passes it. Device calls run in SwingWorkers: each
 * stores the returned station bean in m_fmStation, and done() shows it through initFmStation on
 * the event thread. Forward and backward scans are asynchronous: the station listener is
 * registered before the scan, station notifications refresh the widgets, and notifyOpEnd leads to
 * opEnd, which closes the waiting dialog, shows recorded warnings and unregisters the listener.
 * Each user action first passes CheckStateUtil.checkStateAndShowMessage; when that returns false,
 * the frequency or memory selection is put back to the last shown value.
 */
package crs.etpro.audioView.panels;

import crs.etpro.audio.beans.FMStationBean;
import crs.etpro.audio.controllers.IFMRadioController;
import crs.etpro.audio.controllers.IFMStationListener;
import crs.etpro.audioView.utilities.AudioUtils;
import crs.etpro.audioView.utilities.CyclingSpinnerModel;
import crs.etpro.core.dialogs.WarningDialog;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CheckStateUtil;
import crs.etpro.core.warnings.AlertFactoryForWarningBean;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner.ScanType;
import crs.etpro.model.warning.WarningBean;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingWorker;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * This panel allows to manage radio FM stations for FM radios controller. 
 */
public class FMStationPanel extends JPanel {

    /**
     * Supplies the localized border titles, label texts and the warning dialog message used below.
     */
    private final static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");
    private final static Logger LOG = Logger.getLogger(FMStationPanel.class.getName());
    
    // Panel attributes
    private IFMRadioController m_fmRadioController;
    /**
     * Last station info from the controller or the scan listener. It is written by worker threads
     * and listener callbacks, and read by done() and initFmStation to refresh the widgets.
     */
    private FMStationBean m_fmStation;
    /**
     * Assigned only in configureFmStation. Until then it is null, and every controller call passes
     * it as the target device.
     */
    private KnxDeviceKey m_deviceKey;
    /**
     * Opened without blocking before device work, and closed in done(), on an error path, or in
     * opEnd after a scan.
     */
    private BlockableWaitingDialog m_waitingDialog;
    /**
     * Registered with the controller only for the duration of a forward or backward scan; opEnd
     * removes it.
     */
    private IFMStationListener m_stationListener;
    /**
     * Memory number last applied by initMemoryNumber. btnMemActionPerformed uses it to restore the
     * toggle selection when the state check refuses a recall.
     */
    private int m_memSelected;
    /**
     * Lower and upper bounds (87.45 and 108.05) shared by the spinner model and the range check in
     * initFrequency.
     */
    private float m_minFm = Float.valueOf(87.45F);
    private float m_maxFm = Float.valueOf(108.05F);
                
    
    /**
     * Constructor. Creates a new FMStationPanel.
     */
    public FMStationPanel() {
        // A fresh bean is passed so that initComponents, which reads m_fmStation.getRSSI() for the
        // tooltip, has a non-null station.
        this(new FMStationBean());
    }

    /**
     * Constructor. Creates a new FMStationPanel.
     * 
     *@param fmStation Radio FM station info.
     */
    public FMStationPanel(FMStationBean fmStation) {
        // Must be assigned before initComponents runs, because the RSSI tooltip and the bindings
        // read this bean during construction.
        this.m_fmStation = fmStation;
        // The radio controller is resolved once from the NetBeans default lookup and used for
        // every device call and listener registration.
        m_fmRadioController = Lookup.getDefault().lookup(IFMRadioController.class);
        m_waitingDialog = AudioUtils.getAudioWaitingDialog();
        // The controller may invoke these callbacks from any thread. notifyStation and notifyOpEnd
        // hop to the event thread before touching widgets, while the error and warning callbacks
        // go straight to their managers.
        m_stationListener = new IFMStationListener() {

            public void notifyStation(FMStationBean station) {
                LOG.info("Scan.... notify station.");
                // Memory number 0 matches no case in initMemoryNumber, so a scanned station
                // selects no memory button; m_memSelected becomes 0.
                station.setMemoryNumber(0);
                FMStationPanel.this.m_fmStation = station;
                
                // Swing widgets may only be changed on the event dispatch thread. An off-thread
                // call is queued with invokeLater; a call already on that thread updates directly.
                if (!EventQueue.isDispatchThread()) {
                    EventQueue.invokeLater(new Runnable() {

                        public void run() {
                            // The field is read when the queued task runs, so if another
                            // notification replaced it in the meantime, the newest station is
                            // shown.
                            initFmStation(m_fmStation);
                        }
                    });
                } else {
                    initFmStation(m_fmStation);
                }
            }

            public void notifyOpEnd() {
                LOG.info("Scan.... finished (notifyOpEnd()).");
                
                // Ending the scan also touches the waiting dialog and shows a warning dialog, so
                // it is moved to the event thread the same way.
                if (!EventQueue.isDispatchThread()) {
                    EventQueue.invokeLater(new Runnable() {

                        public void run() {
                            opEnd();
                        }
                    });
                } else {
                    opEnd();
                }
            }

            public void notifyFatalError(FatalErrorBean error) {
                // Only reports the exception; the waiting dialog and listener are left for
                // notifyOpEnd to clean up.
                ErrorManager.getDefault().notify(error.getException());
            }

            public void notifyNewWarning(WarningBean warning) {
                LOG.info("Scan.... notify new warning.");
                // Each warning becomes an alert in WarningManager. opEnd later opens a warning
                // dialog when the alert list is not empty.
                WarningManager.getDefault().addAlert(new AlertFactoryForWarningBean().buildAlert(warning));
            }
        };

        // Components must exist before initSpinnerFrequency, which reaches into the spinner's
        // child components.
        initComponents();
        initSpinnerFrequency();
    }

    /**
     * Initializes spinner to allow the user select a radio FM frequency. 
     */
    private void initSpinnerFrequency() {
        // Takes the spinner's first two children as its arrow buttons. Both get the same listener,
        // so which one is up and which is down does not matter here.
        final Component spUp = spFrequency.getComponent(0);
        final Component spDown = spFrequency.getComponent(1);
        
        MouseListener listener = new MouseAdapter() {

            // The device is only retuned when the mouse is released, so holding an arrow steps the
            // value repeatedly but sends only the final frequency.
            @Override
            public void mouseReleased(MouseEvent evt) {
                float frequency = (Float) spFrequency.getValue();
                setRadioFrequency(frequency);
            }
        };

        spDown.addMouseListener(listener);
        spUp.addMouseListener(listener);

        // The editor text field is made read-only so the arrows are the only way to change the
        // value. The white background keeps it looking like an input box.
        JFormattedTextField ftfSleepSpinner = (JFormattedTextField) spFrequency.getEditor().getComponent(0);
        ftfSleepSpinner.setEditable(false);
        ftfSleepSpinner.setBackground(new Color(255, 255, 255));
    }

    /**
     * Creates Swing component.
     */
    private void initComponents() {
        // Every binding below is added to this group, and all of them are activated together by
        // bindingGroup.bind() at the end of this method.
        bindingGroup = new BindingGroup();

        grBtnMem = new ButtonGroup();
        centerPanel = new JPanel();
        memoryTitlePanel = new JPanel();
        memoriesPanel = new JPanel();
        btnMem1 = new JToggleButton();
        btnMem2 = new JToggleButton();
        btnMem3 = new JToggleButton();
        btnMem4 = new JToggleButton();
        btnMem5 = new JToggleButton();
        btnMem6 = new JToggleButton();
        btnMem7 = new JToggleButton();
        btnMem8 = new JToggleButton();
        btnSet = new JButton();
        JLabel lblRdsTitle = new JLabel();
        fldRdsName = new JTextField();
        pbRssi = new JProgressBar();
        JLabel lblRssiTitle = new JLabel();
        btnAutoScan = new JButton();
        JLabel lblFrequency = new JLabel();
        JPanel scanPanel = new JPanel();
        JPanel buttonsScanPanel = new JPanel();
        btnScanBackward = new JButton();
        btnScanForward = new JButton();
        spFrequency = new JSpinner();

        setMaximumSize(new Dimension(32767, 176));
        setMinimumSize(new Dimension(0, 176));

        centerPanel.setBorder(BorderFactory.createEtchedBorder());

        memoryTitlePanel.setBorder(BorderFactory.createTitledBorder(RESOURCE_BUNDLE.getString("FMStation_Memory_Title")));

        memoriesPanel.setLayout(new BoxLayout(memoriesPanel, BoxLayout.LINE_AXIS));

        // The group keeps at most one memory selected. The mnemonic value 1 to 8 serves as the
        // memory number that the Set and recall handlers read through
        // grBtnMem.getSelection().getMnemonic().
        grBtnMem.add(btnMem1);
        btnMem1.setMnemonic(1);
        btnMem1.setText("1");
        // All eight toggles share btnMemActionPerformed, which reads the memory number from the
        // group's selection rather than from the event source.
        btnMem1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMemActionPerformed(evt);
            }
        });
        memoriesPanel.add(btnMem1);

        grBtnMem.add(btnMem2);
        btnMem2.setMnemonic(2);
        btnMem2.setText("2");
        btnMem2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMemActionPerformed(evt);
            }
        });
        memoriesPanel.add(btnMem2);

        grBtnMem.add(btnMem3);
        btnMem3.setMnemonic(3);
        btnMem3.setText("3");
        btnMem3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMemActionPerformed(evt);
            }
        });
        memoriesPanel.add(btnMem3);

        grBtnMem.add(btnMem4);
        btnMem4.setMnemonic(4);
        btnMem4.setText("4");
        btnMem4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMemActionPerformed(evt);
            }
        });
        memoriesPanel.add(btnMem4);

        grBtnMem.add(btnMem5);
        btnMem5.setMnemonic(5);
        btnMem5.setText("5");
        btnMem5.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMemActionPerformed(evt);
            }
        });
        memoriesPanel.add(btnMem5);

        grBtnMem.add(btnMem6);
        btnMem6.setMnemonic(6);
        btnMem6.setText("6");
        btnMem6.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMemActionPerformed(evt);
            }
        });
        memoriesPanel.add(btnMem6);

        grBtnMem.add(btnMem7);
        btnMem7.setMnemonic(7);
        btnMem7.setText("7");
        btnMem7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMemActionPerformed(evt);
            }
        });
        memoriesPanel.add(btnMem7);

        grBtnMem.add(btnMem8);
        btnMem8.setMnemonic(8);
        btnMem8.setText("8");
        btnMem8.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnMemActionPerformed(evt);
            }
        });
        memoriesPanel.add(btnMem8);

        btnSet.setText("Set");
        // Binds Set's enabled state to the selected state of the group's current selection.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, grBtnMem, ELProperty.create("${selection.selected}"), btnSet, BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);
        btnSet.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSetActionPerformed(evt);
            }
        });

        GroupLayout memoryTitlePanelLayout = new GroupLayout(memoryTitlePanel);
        memoryTitlePanel.setLayout(memoryTitlePanelLayout);
        memoryTitlePanelLayout.setHorizontalGroup(
            memoryTitlePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(memoryTitlePanelLayout.createSequentialGroup()
                .addComponent(memoriesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(btnSet, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
        );
        memoryTitlePanelLayout.setVerticalGroup(
            memoryTitlePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(memoryTitlePanelLayout.createSequentialGroup()
                .addGroup(memoryTitlePanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(memoriesPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSet))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        lblRdsTitle.setText(RESOURCE_BUNDLE.getString("FMStation_RDS_Title"));

        fldRdsName.setEditable(false);
        // The RDS name is bound to this panel's fmStation property, and initFmStation also writes
        // the field text directly after each device call.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${fmStation.RDSName}"), fldRdsName, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // Shows signal strength as a percent; for example, an RSSI of 42 gives the tooltip "42%".
        // initFmStation refreshes it after each change.
        pbRssi.setToolTipText(m_fmStation.getRSSI() + "%");
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${fmStation.RSSI}"), pbRssi, BeanProperty.create("value"));
        bindingGroup.addBinding(binding);

        lblRssiTitle.setText(RESOURCE_BUNDLE.getString("FMStation_RSSI_Title"));

        btnAutoScan.setText("AUTO SCAN");
        btnAutoScan.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAutoScanActionPerformed(evt);
            }
        });

        lblFrequency.setText(RESOURCE_BUNDLE.getString("FMStation_Frequency_Title"));

        scanPanel.setBorder(BorderFactory.createTitledBorder(RESOURCE_BUNDLE.getString("FMStation_Scan_Title")));

        buttonsScanPanel.setLayout(new BoxLayout(buttonsScanPanel, BoxLayout.LINE_AXIS));

        btnScanBackward.setText("<");
        btnScanBackward.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnScanBackwardActionPerformed(evt);
            }
        });
        buttonsScanPanel.add(btnScanBackward);

        btnScanForward.setText(">");
        btnScanForward.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnScanForwardActionPerformed(evt);
            }
        });
        buttonsScanPanel.add(btnScanForward);

        GroupLayout scanPanelLayout = new GroupLayout(scanPanel);
        scanPanel.setLayout(scanPanelLayout);
        scanPanelLayout.setHorizontalGroup(
            scanPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(buttonsScanPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        scanPanelLayout.setVerticalGroup(
            scanPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(scanPanelLayout.createSequentialGroup()
                .addComponent(buttonsScanPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Built with 107 as the initial value, the m_minFm/m_maxFm bounds and a 0.05 step. The
        // "#00.00" editor pattern shows two decimals, so 87.5 appears as 87.50.
        spFrequency.setModel(new CyclingSpinnerModel(107F, m_minFm, m_maxFm, 0.05F));
        spFrequency.setEditor(new JSpinner.NumberEditor(spFrequency, "#00.00"));
        spFrequency.setOpaque(false);
        // Named "frequencyBinding". initFrequency also sets the spinner value directly when a
        // station is shown.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this, ELProperty.create("${fmStation.frequency}"), spFrequency, BeanProperty.create("value"), "frequencyBinding");
        bindingGroup.addBinding(binding);

        GroupLayout centerPanelLayout = new GroupLayout(centerPanel);
        centerPanel.setLayout(centerPanelLayout);
        centerPanelLayout.setHorizontalGroup(
            centerPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(centerPanelLayout.createSequentialGroup()
                .addGroup(centerPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(centerPanelLayout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addGroup(centerPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(lblFrequency)
                            .addComponent(spFrequency, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE))
                        .addGap(28, 28, 28)
                        .addGroup(centerPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(fldRdsName, GroupLayout.PREFERRED_SIZE, 305, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblRdsTitle))
                        .addGap(18, 18, 18)
                        .addGroup(centerPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(pbRssi, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblRssiTitle)))
                    .addGroup(centerPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(centerPanelLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(btnAutoScan, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(scanPanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(memoryTitlePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        centerPanelLayout.setVerticalGroup(
            centerPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(centerPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(centerPanelLayout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(centerPanelLayout.createSequentialGroup()
                        .addGroup(centerPanelLayout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(lblFrequency)
                            .addComponent(lblRdsTitle))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(spFrequency, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(scanPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(centerPanelLayout.createSequentialGroup()
                        .addGroup(centerPanelLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(fldRdsName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(centerPanelLayout.createSequentialGroup()
                                .addComponent(lblRssiTitle)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(pbRssi, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(memoryTitlePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(btnAutoScan)
                .addContainerGap())
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(centerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(centerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Bindings are activated only after every bound component has been created and laid out.
        bindingGroup.bind();
    }

    /** 
     * Starts a backward scan to look for FM radio stations. 
     */
    private void btnScanBackwardActionPerformed(ActionEvent evt) {
        LOG.info("Start scan backward.");

        // Warning recording starts inside the worker thread, just before the device scan. On a
        // ModelException, opEnd closes the dialog, stops recording and unregisters the listener.
        SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() {
                try {
                    WarningManager.getDefault().startWarningsRec();
                    m_fmRadioController.scan(m_deviceKey, ScanType.BACKWARD);
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                    opEnd();
                }
                return null;
            }
        };

        // If the state check fails, nothing is opened, the listener is not registered and no scan
        // starts.
        if(CheckStateUtil.checkStateAndShowMessage()) {
            m_waitingDialog.openNoWait();
            // The listener is added before the worker starts, so station and end notifications
            // from this scan reach the panel.
            m_fmRadioController.addStationListener(m_stationListener);
            backWorker.execute();
        }
    }

    /**
     * Starts a forward scan to look for FM radio stations.
     */
    private void btnScanForwardActionPerformed(ActionEvent evt) {
        LOG.info("Start scan forward.");
        
        // Same flow as the backward scan, except that warning recording starts on the event thread
        // before the worker is executed.
        SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() {
                try {
                    m_fmRadioController.scan(m_deviceKey, ScanType.FORWARD);
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                    opEnd();
                }
                return null;
            }
        };
        
        if (CheckStateUtil.checkStateAndShowMessage()) {
            m_waitingDialog.openNoWait();
            // Recording starts before the scan, so opEnd can show any warnings raised while
            // scanning once the scan ends.
            WarningManager.getDefault().startWarningsRec();
            m_fmRadioController.addStationListener(m_stationListener);
            backWorker.execute();
        }
    }

    /**
     * Stores a radio FM station to a given position
     */
    private void btnSetActionPerformed(ActionEvent evt) {
        LOG.info("Selesct set memory button.");
        
        SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() {
                // The dialog is opened at the start of the worker. done() closes it after both
                // success and failure.
                m_waitingDialog.openNoWait();
                try {
                    // Memory number from the selected toggle's mnemonic, frequency from the
                    // spinner; for example, toggle 3 at 101.30 stores 101.3 into memory 3.
                    int memBtnIndex = grBtnMem.getSelection().getMnemonic();
                    float frequency = (Float) spFrequency.getValue();
                    
                    // The controller returns the updated station bean. On an exception the
                    // previous bean stays in m_fmStation, so done() shows it again.
                    m_fmStation = m_fmRadioController.memorizeStation(m_deviceKey, frequency, memBtnIndex);
                } catch (ModelException e) {
                    ErrorManager.getDefault().notify(e);
                    m_waitingDialog.close();
                }
                return null;
            }

            @Override
            protected void done() {
                // done() runs on the event thread after doInBackground returns, whether or not the
                // controller call failed.
                initFmStation(m_fmStation);
                m_waitingDialog.close();
            }
        };
        
        if(CheckStateUtil.checkStateAndShowMessage()) {
            backWorker.execute();
        }
    }

    /**
     * Recalls a radio FM station from a given position.
     */
    private void btnMemActionPerformed(ActionEvent evt) {
        // By the time the action fires, the group's selection already points at the clicked
        // toggle, so its mnemonic is the requested memory.
        LOG.info("Select " + grBtnMem.getSelection().getMnemonic() + " memory button.");
        
        SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() {
                m_waitingDialog.openNoWait();
                try {
                    int memBtnIndex = grBtnMem.getSelection().getMnemonic();
                    // The recalled station replaces m_fmStation. Its memory number then reselects
                    // the matching toggle through initMemoryNumber in done().
                    m_fmStation = m_fmRadioController.recallMemorizedStation(m_deviceKey, memBtnIndex);
                } catch (ModelException e) {
                    ErrorManager.getDefault().notify(e);
                    m_waitingDialog.close();
                }
                return null;
            }

            @Override
            protected void done() {
                initFmStation(m_fmStation);
                m_waitingDialog.close();
            }
        };
        
        if (CheckStateUtil.checkStateAndShowMessage()) {
            backWorker.execute();
        } else {
            // A refused recall puts the selection back to m_memSelected. If that is 0, no case
            // matches and the clicked toggle stays selected.
            initMemoryNumber(m_memSelected);
        }
    }

    /**
     * Starts an asynchronous radio FM station scan in order to look for new stations.
     */
    private void btnAutoScanActionPerformed(ActionEvent evt) {
        // The auto-scan panel is built for the current device key. The modal dialog offers its
        // save option and the closed option.
        final FMAutoScanPanel fmAudioScan = new FMAutoScanPanel(m_deviceKey);
        final Object[] options = {FMAutoScanPanel.SAVE_OPTION,
            DialogDescriptor.CLOSED_OPTION};
        
        // Runs for the dialog's option buttons and asks the scan panel to stop its asynchronous
        // operation; a library failure is only reported.
        ActionListener listener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                try {
                    fmAudioScan.stopAsincOp();
                } catch (ApplicationLibrariesException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
            }
        };
        
        // The dialog is modal, so notify blocks until it closes, and only then is the chosen
        // frequency read.
        DialogDescriptor dd = new DialogDescriptor(
                fmAudioScan, fmAudioScan.getName(), true,
                options, DialogDescriptor.CLOSED_OPTION, 0, null, listener);
        DialogDisplayer.getDefault().notify(dd);
        
        // A null result leaves the radio untouched. Otherwise the frequency goes through
        // setRadioFrequency, including its state check and worker.
        Float frequency = fmAudioScan.getFrequency();
        if (frequency != null) {
            setRadioFrequency(frequency);
        }
    }

    /**
     * Sets the radio FM station info (frequency, RDS, etc..)
     * 
     * @param deviceKey Key that identifies the radio FM device that uses this controller. 
     * @throws ModelException
     */
    public void configureFmStation(KnxDeviceKey deviceKey) throws ModelException {
        // Runs on the caller's thread. The key is stored before any device call, so it stays set
        // even when a ModelException propagates.
        LOG.info("Set FM station info.");
        m_deviceKey = deviceKey;

        // Reads the device's current station, then writes its frequency back with
        // configureFrequency. m_fmStation ends up holding the bean returned by that configure
        // call.
        m_fmStation = m_fmRadioController.getFrequency(m_deviceKey);
        m_fmStation = m_fmRadioController.configureFrequency(
                m_deviceKey, m_fmStation.getFrequency());
        
        // Clearing first means a station with memory number 0 or above 8 leaves no memory toggle
        // selected.
        grBtnMem.clearSelection();
        initFmStation(m_fmStation);
    }

    /**
     * Sets radio FM frequency.
     */
    private void setRadioFrequency(final float frequency) {
        LOG.info("Set radio frequency: " + frequency);

        SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() {
                // The dialog is opened at the start of the worker, and done() closes it on every
                // path.
                m_waitingDialog.openNoWait();
                try {
                    // The configured station replaces m_fmStation only when the call succeeds.
                    m_fmStation = m_fmRadioController.configureFrequency(
                            m_deviceKey, frequency);
                } catch (ModelException e) {
                    ErrorManager.getDefault().notify(e);
                    // On failure the spinner goes back to the unchanged bean's frequency, and
                    // done() then redisplays that same bean.
                    initFrequency(m_fmStation.getFrequency());
                    m_waitingDialog.close();
                }
                return null;
            }

            @Override
            protected void done() {
                initFmStation(m_fmStation);
                m_waitingDialog.close();
            }
        };
        
        if(CheckStateUtil.checkStateAndShowMessage()) {
            backWorker.execute();
        } else {
            // A refused state check undoes the new value, whether it came from an arrow click or
            // the auto-scan dialog, by restoring the current station's frequency.
            initFrequency(m_fmStation.getFrequency());
        }
    }

    /**
     * Closes waiting dialog and shows eventual warnings. 
     */
    private void opEnd() {
        // Order: close the dialog, stop warning recording, show any recorded warnings, then
        // unregister the listener so later notifications no longer reach this panel.
        m_waitingDialog.close();
        WarningManager.getDefault().stopWarningsRec();

        // The warning dialog opens in Edit mode only when at least one alert was recorded.
        if (!WarningManager.getDefault().isAllertListEmpty()) {
            WarningDialog warningDlg = new WarningDialog();
            warningDlg.openWarningDialog(RESOURCE_BUNDLE.getString("Msg_ReadWarningsDescr"), WarningDialog.Mode.Edit);
        }
        
        m_fmRadioController.removeStationListener(m_stationListener);
    }

    /**
     * Sets radio FM info in the graphic interface.
     */
    private void initFmStation(FMStationBean fmStationBean) {
        // The placeholder "Undefined RDS Name" is shown as an empty field. Any other value,
        // including null, is passed to the text field unchanged.
        String rdsName = "Undefined RDS Name".equals(fmStationBean.getRDSName()) 
                ? "" : fmStationBean.getRDSName();
            
        fldRdsName.setText(rdsName);
        pbRssi.setValue(fmStationBean.getRSSI());
        pbRssi.setToolTipText(fmStationBean.getRSSI() + "%");
        // Memory number is applied after the frequency, so the toggle selection matches the
        // station just shown.
        initFrequency(fmStationBean.getFrequency());
        initMemoryNumber(fmStationBean.getMemoryNumber());
    }

    /**
     * Sets radio FM frequency in the graphic interface.
     */
    private void initFrequency(float frequency) {
        // Bounds are inclusive, so 87.45 and 108.05 are kept. Any other value, such as 0 or 120,
        // shows 87.5 instead.
        if (m_minFm <= frequency && frequency <= m_maxFm) {
            spFrequency.setValue(frequency);
        } else {
            spFrequency.setValue(87.5F);
        }
    }

    /**
     * Initializes memory station number in the graphic interface
     */
    private void initMemoryNumber(int memoryNumber) {
        // The number is recorded even when it is 0 or above 8. Only 1 to 8 select a toggle; any
        // other value leaves the group's selection as it was.
        m_memSelected = memoryNumber;
        
        switch (memoryNumber) {
            case 1:
                btnMem1.setSelected(true);
                break;
            case 2:
                btnMem2.setSelected(true);
                break;
            case 3:
                btnMem3.setSelected(true);
                break;
            case 4:
                btnMem4.setSelected(true);
                break;
            case 5:
                btnMem5.setSelected(true);
                break;
            case 6:
                btnMem6.setSelected(true);
                break;
            case 7:
                btnMem7.setSelected(true);
                break;
            case 8:
                btnMem8.setSelected(true);
                break;
        }
    }

    // Variables declaration
    private JButton btnAutoScan;
    /**
     * Memory toggles. Each button's number matches its text and its mnemonic value.
     */
    private JToggleButton btnMem1;
    private JToggleButton btnMem2;
    private JToggleButton btnMem3;
    private JToggleButton btnMem4;
    private JToggleButton btnMem5;
    private JToggleButton btnMem6;
    private JToggleButton btnMem7;
    private JToggleButton btnMem8;
    private JButton btnScanBackward;
    private JButton btnScanForward;
    private JButton btnSet;
    private JPanel centerPanel;
    private JTextField fldRdsName;
    /**
     * Holds the eight memory toggles. Its selection supplies the memory number and drives Set's
     * enabled binding.
     */
    private ButtonGroup grBtnMem;
    private JPanel memoriesPanel;
    private JPanel memoryTitlePanel;
    private JProgressBar pbRssi;
    /**
     * Frequency spinner, whose value is a Float read by the mouse listener and the Set handler.
     */
    private JSpinner spFrequency;
    /**
     * Holds all property bindings and is activated at the end of initComponents.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration
}
