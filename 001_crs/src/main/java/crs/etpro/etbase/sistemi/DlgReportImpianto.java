/*
 * Lets the user choose a text file and writes a report for one plant into it on a background
 * thread. The constructor keeps the plant, builds the widgets, takes the plants directory as the
 * default folder and opens the module table. When the window opens, the file field is prefilled
 * from the plant name. Ok checks the path, asks before overwriting, then starts ReportThread. That
 * thread writes a header with date, plant and customer data, has each module record's module
 * append its section while the progress bar advances, then shows the file in a viewer and
 * force-closes the dialog. A static flag, shared by every instance, makes Ok ignore clicks and
 * close refuse while a report runs.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.core.util.FileUtils;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.plant.RecModulo;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.ui.HostDlgReportVis;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.openide.ErrorManager;
import org.openide.util.Lookup;

public class DlgReportImpianto extends JDialog implements ActionListener {

    protected static Logger LOG = Logger.getLogger("etbaseLog");
    /**
     * Absolute plants directory with a trailing separator; it is the chooser's start folder and
     * the prefix of the default report name.
     */
    private String reportdir = null;

    // true while a report thread is running
    private static boolean execThread = false;

    /**
     * Characters dropped from the plant name when building the default file name, the space
     * included.
     */
    private static final String NOFILE_CHARS = "\\/:*?\"<>| ";
    private Impianto plant = null;
    /**
     * Module table opened by the constructor and closed only through closeTables; the report
     * thread walks it twice with firstRecord/nextRecord, so it is not read concurrently anywhere
     * in this class.
     */
    private HostTable tblModulo = null;
    /**
     * Busy cursor shown only for the duration of runThread.
     */
    private HostElabCursor elabCursor = new HostElabCursor(this);

    /**
     * If the plants directory or the module table cannot be obtained, the error goes to
     * ErrorManager and the dialog is still built, with tblModulo left null.
     */
    public DlgReportImpianto(java.awt.Frame parent, boolean modal, Impianto plant) {
        super(parent, modal);
        this.plant = plant;
        initComponents();
        // Must follow initComponents, because it sets texts and icons on the components created
        // there.
        myinitComponents();
        try {
            File workspace = FileUtils.getPlantsDir();
            this.reportdir = workspace.getAbsolutePath() + File.separatorChar;
            openTables();
        } catch (Exception ex) {
                ErrorManager.getDefault().notify(ex);
        }
        if (parent == null)
            this.setIconImage(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("CALogo.gif"));
    }

    /**
     * Row 0 holds label, path field and browse button; row 1 is the progress bar spanning all
     * three columns; the 500x230 dialog is centred, e.g. on a 1920x1080 screen its origin is (710,
     * 425).
     */
    private void initComponents() {
        panelFiltro = new javax.swing.JPanel();
        labelFile = new javax.swing.JLabel();
        textFile = new javax.swing.JTextField();
        buttonFile = new javax.swing.JButton();
        progressBar = new javax.swing.JProgressBar();
        panelButton = new javax.swing.JPanel();
        buttonOk = new javax.swing.JButton();
        buttonAnnulla = new javax.swing.JButton();
        setMinimumSize(new java.awt.Dimension(220, 150));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });

        panelFiltro.setLayout(new java.awt.GridBagLayout());

        labelFile.setText("Report su file");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(20, 20, 2, 5);
        panelFiltro.add(labelFile, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 0.2;
        gridBagConstraints2.insets = new java.awt.Insets(20, 0, 2, 0);
        panelFiltro.add(textFile, gridBagConstraints2);

        buttonFile.setFocusPainted(false);
        buttonFile.setMaximumSize(new java.awt.Dimension(25, 25));
        buttonFile.setMinimumSize(new java.awt.Dimension(25, 25));
        buttonFile.setPreferredSize(new java.awt.Dimension(25, 25));
        buttonFile.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonFileActionPerformed(evt);
            }
        });

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.insets = new java.awt.Insets(20, 5, 0, 20);
        panelFiltro.add(buttonFile, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 0.2;
        gridBagConstraints3.insets = new java.awt.Insets(0, 10, 20, 10);
        panelFiltro.add(progressBar, gridBagConstraints3);

        getContentPane().add(panelFiltro, java.awt.BorderLayout.CENTER);

        panelButton.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 20, 10));

        buttonOk.setText("Ok");
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonOkActionPerformed(evt);
            }
        });

        panelButton.add(buttonOk);

        buttonAnnulla.setText("Annulla");
        // Annulla goes through this class's actionPerformed rather than an anonymous listener like
        // the other buttons.
        buttonAnnulla.addActionListener(this);

        panelButton.add(buttonAnnulla);

        getContentPane().add(panelButton, java.awt.BorderLayout.SOUTH);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width-500)/2, (screenSize.height-230)/2, 500, 230);
    }

    /**
     * Replaces the hard-coded labels set in initComponents with translated texts and adds the
     * icons.
     */
    private void myinitComponents() {
        setTitle(translate("TitleReportImpianto"));
        buttonOk.setText(translate("Ok"));
        buttonAnnulla.setText(translate("Annulla"));

        labelFile.setText(translate("LabNomeFileReport"));
        textFile.setToolTipText(translate("HintFileReport"));
        buttonFile.setToolTipText(translate("HintButtonFile"));

        buttonOk.setIcon(new ImageIcon(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("Ok.gif")));
        buttonAnnulla.setIcon(new ImageIcon(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("Annulla.gif")));
        buttonFile.setIcon(new ImageIcon(crs.etpro.etbase.sistemi.Utility.getEtBaseImage("openFile.gif")));
    }

    private String translate(String words) {
        return HostLang.getInstance().getTranslation(words);
    }

    private String translate(String words, Object[] param) {
        return HostLang.getInstance().getTranslation(words, param);
    }

    private void buttonFileActionPerformed(java.awt.event.ActionEvent evt) {
        cercaFile();
    }

    /**
     * If the field is empty the chooser is offered once; an empty result after that is an error.
     * Any exception is shown and focus returns to the path field.
     */
    private void buttonOkActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // A report already in progress makes the click a no-op.
            if (execThread)
                return;
            String filename = textFile.getText();
            if (filename == null || filename.trim().length() <= 0) {
                cercaFile();
                filename = textFile.getText();
            }
            if (filename == null || filename.trim().length() <= 0) {
                HostMsg.showError(translate("MsgInsFileReport"));
                textFile.requestFocus();
                return;
            }
            File file = new File(filename);
            // An existing file is overwritten only after an explicit Yes; any other answer leaves
            // the dialog open for a new name.
            if (file.exists()) {
                int button = HostMsg.showConfirm(translate("MsgConfReportFileEs",
                                              new Object[]{filename }), translate("TitleReportImpianto"));
                if (button != JOptionPane.YES_OPTION) {
                    textFile.requestFocus();
                    return;
                }
            }
            ReportThread report = new ReportThread(this, filename);
            report.start();
        } catch (Exception ex) {
            HostMsg.showError(ex);
            textFile.requestFocus();
        }
    }

    /**
     * Builds the default path by removing every NOFILE_CHARS character from the plant name, e.g.
     * "Impianto: Nord" gives reportdir + "ImpiantoNord.txt"; if nothing is left the field stays
     * empty.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        String des = "";
        int len = plant.getName() != null ? plant.getName().trim().length() : 0;
        for (int i = 0; i < len; i ++) {
            char c = plant.getName().charAt(i);
            if (NOFILE_CHARS.indexOf(c) < 0)
                des += c;
        }
        if (des.length() > 0)
            textFile.setText(reportdir + des + ".txt");
    }

    /**
     * Closing is routed through close() and JDialog's own handling is skipped, so the window is
     * not hidden while a report runs.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        else {
            super.processWindowEvent(e);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonAnnulla) {
            close();
        }
    }

    void close() {
        close(false);
    }

    /**
     * force lets the report thread close the dialog even though the running flag is still set;
     * otherwise closing is refused while a report is in progress. The table is closed before
     * dispose.
     */
    void close(boolean force) {
        if (!execThread || force) {
            closeTables();
            dispose();
        }
    }

    /**
     * Starts in reportdir with the current text preselected; on approval a path with no extension
     * gets "txt" added, and cancelling leaves the field unchanged.
     */
    private void cercaFile() {
        FileUtils fileUtils = new FileUtils();
        JFileChooser chooser = new JFileChooser(reportdir);
        String filename = textFile.getText();
        if (filename != null && filename.trim().length() > 0)
            chooser.setSelectedFile(new File(filename));
        chooser.setDialogTitle(translate("TitleDlgCercaFile"));
        chooser.setApproveButtonText(translate("Ok"));
        int returnVal = chooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            filename = chooser.getSelectedFile().getPath();
            if (fileUtils.getExtension(filename) == null)
                filename = fileUtils.getFileWithExtenction(filename, "txt");
            this.textFile.setText(filename);
        }
    }

    /**
     * getLock and setLock give HostThread access to the static running flag, which is what Ok and
     * close check.
     */
    class ReportThread extends HostThread implements HostThreadInterface {

        String filename = null;

        private ReportThread(JDialog dlg, String filename) {
            super(dlg);
            this.filename = filename;
            setName("ReportThread-"+filename);
        }

        public boolean getLock() {
            return DlgReportImpianto.execThread;
        }

        public void setLock(boolean value) {
            DlgReportImpianto.execThread = value;
        }

        public void runThread() {
            HostPrint print = null;
            elabCursor.start();
            // Scale of 110: 5 at the start, 100 shared among the modules, then the jump to the
            // maximum; with 3 modules ipb is 33 and the bar goes 5, 38, 71, 104, 110.
            progressBar.setMaximum(110);
            progressBar.setValue(5);
            try {
                // Line width 80, matching the header's tab to column 64 plus the 16-character date
                // and time.
                print = new HostPrint(filename, 80);
                print.open();
                stampaImpianto(print);
                int nModuli = 0;
                // The first pass also loads and caches each module in its record through
                // getModuloInstance, which is why the second pass can simply test getModulo().
                for (RecModulo recModulo = (RecModulo)tblModulo.firstRecord(); recModulo != null; recModulo = (RecModulo)tblModulo.nextRecord())
                    if (getModuloInstance(recModulo) != null)
                        nModuli ++;
                // Integer division, so with 7 modules each step is 14 and the bar stops at 103
                // before being set to the maximum; with no modules nothing is added.
                int ipb = (nModuli != 0) ? 100 / nModuli : 100;
                for (RecModulo recModulo = (RecModulo)tblModulo.firstRecord(); recModulo != null; recModulo = (RecModulo)tblModulo.nextRecord())
                    if (recModulo.getModulo() != null) {
                        recModulo.getModulo().report(plant.getId(), -1, "", print);
                        progressBar.setValue(progressBar.getValue() + ipb);
                    }
                progressBar.setValue(progressBar.getMaximum());
                // The file is closed before the viewer is given its name.
                print.close();
                JDialog dlgReportVis = new HostDlgReportVis(dlg, translate("TitleReportImpianto") + " - " + filename, filename);
                dlgReportVis.pack();
                FrmModulo.centerWindow(dlgReportVis);
                dlgReportVis.setVisible(true);
                // Closing happens only after a successful run; on an exception the dialog stays
                // open and the finally block resets the cursor and clears the bar.
                close(true);
            } catch (Exception ex) {
                HostMsg.showError(ex);
            } finally {
                if (print != null)
                    print.close();
                elabCursor.stop();
                progressBar.setValue(0);
            }
        }

    }


    private void openTables() throws Exception {
        tblModulo = HostTable.open("TblModulo.xml");
    }

    /**
     * The null check covers a constructor whose openTables call failed.
     */
    private void closeTables() {
        if (tblModulo != null)
            tblModulo = tblModulo.close();
    }

    /**
     * Returns the module already cached in the record, or else loads the class named in the record
     * with the ClassLoader found through Lookup, creates it with its no-argument constructor and
     * caches it only if it is a FrmModulo. It returns null for a null record, an empty class name
     * or a class of another type, and loading or creation errors propagate to the caller.
     */
    private FrmModulo getModuloInstance(RecModulo recModulo) throws Exception {
        FrmModulo modulo = null;
        if (recModulo != null) {
            if (recModulo.getModulo() != null) {
                modulo = recModulo.getModulo();
            } else
            if (!Utility.isEmpty(recModulo.getClasseModulo())) {
                ClassLoader loader = Lookup.getDefault().lookup(ClassLoader.class);
                Class javaClass = loader.loadClass(recModulo.getClasseModulo());
                Object obj = javaClass.newInstance();
                if (obj instanceof FrmModulo) {
                    modulo = (FrmModulo)obj;
                    recModulo.setModulo(modulo);
                }
            }
        }
        return modulo;
    }

    private void stampaImpianto(HostPrint print) {
        Calendar calendar = Calendar.getInstance();
        int num;
        // Puts the date and time at column 64 so the 16 characters "dd/MM/yyyy HH:mm" end at
        // column 80; for example day 5, month index 2, hour 9 and minute 7 print as "05/03/", the
        // year, then " 09:07".
        print.tab(64);
        num = calendar.get(Calendar.DAY_OF_MONTH);
        print.pr((num < 10 ? "0" : "") + String.valueOf(num) + "/");
        // Calendar.MONTH is zero-based, hence the +1.
        num = calendar.get(Calendar.MONTH) + 1;
        print.pr((num < 10 ? "0" : "") + String.valueOf(num) + "/");
        print.pr(calendar.get(Calendar.YEAR));
        print.pr(" ");
        num = calendar.get(Calendar.HOUR_OF_DAY);
        print.pr((num < 10 ? "0" : "") + String.valueOf(num) + ":");
        num = calendar.get(Calendar.MINUTE);
        print.pr((num < 10 ? "0" : "") + String.valueOf(num));
        print.nl();
        print.prall('=');
        print.prcenter(plant.getName());
        print.prall('=');
        print.nl();
        // Each customer or plant field is printed only when non-null and non-empty. An exception
        // anywhere here, including a null plant name reaching equals, is printed to stderr and
        // skips the rest of the block while the report continues.
        try {
            Cliente cliente = plant.getCustomer();
            String recDescrizione = plant.getName();
            // Customer shown as surname followed by name.
            String recCliente = (cliente != null) ? cliente.getSurname() + " " + cliente.getName() : null;
            String recIndirizzo = (cliente != null) ? cliente.getAddress() : null;
            String recEmail = (cliente != null) ? cliente.getMail() : null;
            String recNote = plant.getNote();
            print.nl();
            if (!recDescrizione.equals("")) {
                print.pr(translate("LabDescrImpianto") + ": ");
                print.prnl(recDescrizione);
            }
            if ((recCliente != null) && !recCliente.equals("")) {
                print.pr(translate("HintCliente") + ": ");
                print.prnl(recCliente);
            }
            if ((recIndirizzo != null) && !recIndirizzo.equals("")) {
                print.pr(translate("LabIndirizzo") + ": ");
                print.prnl(recIndirizzo);
            }
            if ((recEmail != null) && !recEmail.equals("")) {
                print.pr(translate("LabEmail") + ": ");
                print.prnl(recEmail);
            }
            if ((recNote != null) && !recNote.equals("")) {
                print.pr(translate("LabNote") + ": ");
                print.prnl(recNote);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        print.nl(2);

    }

    /**
     * Widgets created in initComponents and labelled in myinitComponents.
     */
    private javax.swing.JButton buttonAnnulla;
    private javax.swing.JButton buttonFile;
    private javax.swing.JButton buttonOk;
    private javax.swing.JLabel labelFile;
    private javax.swing.JPanel panelButton;
    private javax.swing.JPanel panelFiltro;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JTextField textFile;
}
