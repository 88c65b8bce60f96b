/*
 * Builds the monitor window around one MonitoringObserver that feeds both the decoded and the raw
 * table, so clearing or adding items shows in both tabs. Each button runs its action and then
 * buttonUpdate, which derives the button states from m_monitoring and the observer's recording
 * flag. Starting registers an end action before the bus is started. Closing stops monitoring, then
 * recording, then clears that action before it disposes the dialog.
 */
package crs.etpro.maintenance.dialog.monitor;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.maintenance.dialog.monitor.cookies.MonitoringLoadCookie;
import crs.etpro.maintenance.dialog.monitor.cookies.MonitoringSaveSingleton;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

/**
 * Bus monitor: the shared MonitoringObserver list shown as decoded and raw telegrams, start/stop
 * of the bus monitoring, recording to and loading from a log file, and the direct command panel.
 */
public class MonitorPanel extends JPanel {

    private static ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");

    private final MonitorDialog m_dialog;
    private final JTable advancedTable = new JTable();
    private final JTable rawTable = new JTable();
    private final JButton btnStart = new JButton(RESURCE_BUNDLE.getString("LBL_Btn_MonitorStart"));
    private final JButton btnStop = new JButton(RESURCE_BUNDLE.getString("LBL_Btn_MonitorStop"));
    private final JButton btnRec = new JButton(RESURCE_BUNDLE.getString("LBL_Btn_MonitorRec"));
    private final JButton btnLoad = new JButton(RESURCE_BUNDLE.getString("LBL_Btn_MonitorLoad"));
    private final JButton btnClear = new JButton(RESURCE_BUNDLE.getString("LBL_Btn_MonitorClear"));
    private final JButton btnClose = new JButton(RESURCE_BUNDLE.getString("LBL_Btn_Close"));
    /**
     * Set once in initComponents; every action below reads and changes the list through it.
     */
    private MonitoringObserver m_observer;
    /**
     * True only after startMonitoringBus returned without an exception. The Stop button, the close
     * path, a failed start and the operation's end action set it back to false.
     */
    private boolean m_monitoring = false;

    public MonitorPanel(MonitorDialog dialog) {
        m_dialog = dialog;
        initComponents();
    }

    private void initComponents() {
        // The observer is taken before the models are built, because both table models are
        // constructed on it.
        m_observer = MonitoringObserver.getInstance(advancedTable);
        advancedTable.setModel(new AdvancedTableModel(m_observer));
        advancedTable.setDefaultRenderer(KnxMsgItem.class, new AdvancedTableCellRenderer());
        rawTable.setModel(new RawTableModel(m_observer));
        rawTable.setDefaultRenderer(KnxMsgItem.class, new RawTableCellRenderer());

        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(RESURCE_BUNDLE.getString("LBL_Tab_MonitorAdvanced"), new JScrollPane(advancedTable));
        tabs.addTab(RESURCE_BUNDLE.getString("LBL_Tab_MonitorRaw"), new JScrollPane(rawTable));

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnStart);
        buttons.add(btnStop);
        buttons.add(btnRec);
        buttons.add(btnLoad);
        buttons.add(btnClear);
        buttons.add(btnClose);

        JPanel south = new JPanel(new BorderLayout());
        south.add(new DirectCommandPanel(), BorderLayout.CENTER);
        south.add(buttons, BorderLayout.SOUTH);

        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);

        btnStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                startingMonitoringOperation();
                buttonUpdate();
            }
        });
        btnStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopMonitoring();
                buttonUpdate();
            }
        });
        btnRec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                toggleRecording();
                buttonUpdate();
            }
        });
        // Loading does not call buttonUpdate, because it changes neither m_monitoring nor the
        // recording flag.
        btnLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                loadLog();
            }
        });
        btnClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_observer.clear();
            }
        });
        btnClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stoppingMonitoringOperation();
            }
        });
    }

    /**
     * Starts the bus monitoring into the shared list; the end or the fatal error of the operation
     * (e.g. no bus interface) brings the buttons back to the stopped state.
     */
    public void startingMonitoringOperation() {
        // The end action resets the state itself. It queues buttonUpdate with invokeLater so that
        // the Swing buttons are changed on the event dispatch thread.
        m_observer.setOpEndAction(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_monitoring = false;
                m_observer.stopVisualMonitoring();
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        buttonUpdate();
                    }
                });
            }
        });
        try {
            // The list is cleared and visual monitoring started before the bus is started, so the
            // new session begins from an empty list. m_monitoring turns true only if that start
            // does not throw.
            m_observer.clear();
            m_observer.startVisualMonitoring();
            CoreUtils.getPlantLibrary().getMonitoringHandler().startMonitoringBus(m_observer);
            m_monitoring = true;
        } catch (ModelException ex) {
            // A failed start undoes the visual monitoring and shows the message. When the Start
            // button triggered it, its handler then calls buttonUpdate, which re-enables Start.
            m_monitoring = false;
            m_observer.stopVisualMonitoring();
            ErrorManager.getDefault().showErrorMsg(ex, RESURCE_BUNDLE.getString("LBL_ErrorMsg_MonitorStart"));
        }
    }

    private void stopMonitoring() {
        // The asynchronous operation is stopped only if one was started. The flag and the visual
        // monitoring are reset even when stopAsyncOp throws, since that exception is only
        // reported.
        if (m_monitoring) {
            try {
                CoreUtils.getPlantLibrary().stopAsyncOp();
            } catch (ApplicationLibrariesException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
        m_monitoring = false;
        m_observer.stopVisualMonitoring();
    }

    /**
     * Stops monitoring and recording, then closes the dialog.
     */
    public void stoppingMonitoringOperation() {
        stopMonitoring();
        // Recording is closed through toggleRecording, which stops the observer recording and the
        // save file together.
        if (m_observer.isRecEnable()) {
            toggleRecording();
        }
        // The end action is removed before the dialog is disposed, so a later end of the operation
        // no longer updates this panel through it.
        m_observer.setOpEndAction(null);
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }

    private void toggleRecording() {
        try {
            // With recording on, the observer stops first and then the save singleton closes.
            // Otherwise a save dialog picks the file and a new save instance starts recording;
            // cancelling the dialog leaves recording off.
            if (m_observer.isRecEnable()) {
                m_observer.stopRec();
                MonitoringSaveSingleton.getInstance().stopSave();
            } else {
                JFileChooser chooser = new JFileChooser();
                if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                    m_observer.startRec(MonitoringSaveSingleton.getNewInstance(chooser.getSelectedFile()));
                }
            }
        } catch (Exception ex) {
            ErrorManager.getDefault().showErrorMsg(ex, RESURCE_BUNDLE.getString("LBL_ErrorMsg_MonitorRec"));
        }
    }

    private void loadLog() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        try {
            // Items are read into a separate list first. If open throws, the current list has not
            // been cleared yet and stays as shown.
            List<KnxMsgItem> loaded = new ArrayList<KnxMsgItem>();
            new MonitoringLoadCookie().open(file, loaded);
            m_observer.clear();
            // The requested capacity is never below the current one. For example, capacity 1000
            // with 1500 loaded items asks for 1500, while 300 loaded items keep 1000.
            m_observer.ensureCapacity(Math.max(m_observer.getCapacity(), loaded.size()));
            for (KnxMsgItem item : loaded) {
                m_observer.add(item);
            }
        } catch (Exception ex) {
            ErrorManager.getDefault().showErrorMsg(ex, RESURCE_BUNDLE.getString("LBL_ErrorMsg_MonitorLoad"));
        }
    }

    public void buttonUpdate() {
        // Start and Load are enabled only while stopped, and Stop only while monitoring. The
        // record button shows the stop-recording text while the observer is recording.
        btnStart.setEnabled(!m_monitoring);
        btnStop.setEnabled(m_monitoring);
        btnLoad.setEnabled(!m_monitoring);
        btnRec.setText(RESURCE_BUNDLE.getString(m_observer.isRecEnable() ? "LBL_Btn_MonitorStopRec" : "LBL_Btn_MonitorRec"));
    }
}
