/*
 * Swing dialog that asks for an optional range of scene indices and a text file, then writes a
 * report of scene records to that file and opens it in a viewer dialog. The OK handler checks the
 * inputs, asks before overwriting an existing file and starts a ReportThread. That thread loads
 * the scene list and the record for idCentraleByMe on first use and keeps them for later runs. It
 * prints a date header and a title, then each scene whose index is in range, ticking the progress
 * bar once per scene. The static execThread flag, reached through the thread's getLock/setLock,
 * makes OK do nothing and stops a plain close while it is true.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.core.util.FileUtils;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostDlgReportVis;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostReportInterface;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Implements ActionListener only for the cancel button; OK and the browse button use their own
 * anonymous listeners.
 */
public class DlgReportScenari extends HostDialog implements ActionListener, HostReportInterface {
   JPanel contentPane;
   JPanel panel1 = new JPanel();
   JPanel panel2 = new JPanel();
   JPanel insetsPanel1 = new JPanel();
   JButton buttonOk = new JButton();
   JButton buttonAnnulla = new JButton();
   BorderLayout borderLayout1 = new BorderLayout();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   FlowLayout flowLayout1 = new FlowLayout();
   JLabel labelScenario = new JLabel();
   JLabel labelDa = new JLabel();
   JLabel labelA = new JLabel();
   JTextField textScenarioDa = new JTextField();
   JTextField textScenarioA = new JTextField();
   JLabel labelFile = new JLabel();
   JTextField textFile = new JTextField();
   JButton buttonFile = new JButton();
   JProgressBar progressBar = new JProgressBar();

   private FrmModulo frmModulo = null;
   private PanelDbDetail panelDetail = null;
   private int idCentraleByMe = 0;
   private String reportdir = null;
   /**
    * Static, so one value covers every instance of this dialog. It is written only through
    * ReportThread.setLock and read by buttonOk_actionPerformed and close(boolean).
    */
   private static boolean execThread = false;
   private HostElabCursor elabCursor = new HostElabCursor(this);
   /**
    * Characters dropped from the dialog title to build the default file name; the space is among
    * them.
    */
   private static final String NOFILE_CHARS = "\\/:*?\"<>| ";

   /**
    * Filled on the first report run and reused by later runs of the same dialog, so the database
    * is read only once; passed to DbTable.clearTable on close.
    */
   private SceneDescriptionTable tblSceneDescription = null;
   private GroupDescriptionTable tblGroupDescription = null;
   /**
    * Loaded lazily like the scene table and kept for later report runs.
    */
   private ByMeCentraleRecord recCentrale = null;

   /**
    * Any exception during setup is only printed, so the dialog is still packed and returned even
    * if part of its setup failed.
    */
   public DlgReportScenari(FrmModulo parent, PanelDbDetail panel, int idCentrale, GroupDescriptionTable tblGroupDescription) {
      super(parent);
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      frmModulo = parent;
      panelDetail = panel;
      idCentraleByMe = idCentrale;
      this.tblGroupDescription = tblGroupDescription;
      try {
         // Used as the chooser's start folder and, in this_windowOpened, joined directly to the
         // title-derived name. The default path is inside this folder only if the value already
         // ends with a separator.
         reportdir = Utility.getProperty("reportdir");
         jbInit();
         myjbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
      pack();
   }

   /**
    * Component initialization.
    *
    * @throws java.lang.Exception
    */
   private void jbInit() throws Exception {
      contentPane = (JPanel) getContentPane();
      // The title key depends on the panel index; the same key titles the overwrite prompt and the
      // viewer dialog.
      setTitle(ByMeLang.getInstance().getTranslation("TitleReport" + panelDetail.getIndexPanel()));
      addKeyListener(new java.awt.event.KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      addComponentListener( new ComponentAdapter() {
         public void componentResized(ComponentEvent e) {
            this_componentResized(e);
         }
      });
      addWindowListener( new WindowAdapter() {
         public void windowOpened(WindowEvent e) {
            this_windowOpened(e);
         }
      });
      contentPane.setLayout(borderLayout2);
      // The 250x250 minimum is not enforced by the layout; this_componentResized restores it after
      // the user shrinks the window.
      contentPane.setPreferredSize(new Dimension(450, 300));
      contentPane.setMinimumSize(new Dimension(250, 250));
      panel1.setLayout(borderLayout1);
      panel2.setLayout(gridBagLayout1);
      buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
      buttonOk.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            buttonOk_actionPerformed(e);
         }
      });
      buttonOk.addKeyListener( new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      // Cancel is routed through this dialog's own actionPerformed, which checks the event source.
      buttonAnnulla.addActionListener(this);
      buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
      buttonAnnulla.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      labelScenario.setText(ByMeLang.getInstance().getTranslation("LabScenario"));
      labelDa.setText(ByMeLang.getInstance().getTranslation("LabDa"));
      labelA.setText(ByMeLang.getInstance().getTranslation("LabA"));
      labelFile.setText(ByMeLang.getInstance().getTranslation("LabNomeFileReport"));
      textScenarioDa.setToolTipText(ByMeLang.getInstance().getTranslation("HintScenario"));
      textScenarioDa.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      textScenarioA.setToolTipText(ByMeLang.getInstance().getTranslation("HintScenario"));
      textScenarioA.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      textFile.setToolTipText(ByMeLang.getInstance().getTranslation("HintFileReport"));
      textFile.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      buttonFile.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            buttonFile_actionPerformed(e);
         }
      });
      buttonFile.addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e) {
            this_keyPressed(e);
         }
      });
      buttonFile.setFocusPainted(false);
      buttonFile.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonFile"));
      buttonFile.setPreferredSize(new Dimension(25, 25));
      buttonFile.setMinimumSize(new Dimension(25, 25));
      buttonFile.setMaximumSize(new Dimension(25, 25));
      insetsPanel1.setLayout(flowLayout1);
      flowLayout1.setHgap(20);
      flowLayout1.setVgap(10);
      contentPane.add(panel1, BorderLayout.CENTER);
      insetsPanel1.add(buttonOk, null);
      insetsPanel1.add(buttonAnnulla, null);
      panel1.add(insetsPanel1, BorderLayout.SOUTH);
      panel1.add(panel2, BorderLayout.CENTER);
      // Row 0 holds the scenario from/to fields, row 1 the file field and browse button, and row 2
      // a progress bar that spans all six columns.
      panel2.add(labelScenario, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
      panel2.add(labelDa, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 5), 0, 0));
      panel2.add(textScenarioDa, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));
      panel2.add(labelA, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
      panel2.add(textScenarioA, new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
      panel2.add(labelFile, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 5), 0, 0));
      panel2.add(textFile, new GridBagConstraints(2, 1, 3, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
      panel2.add(buttonFile, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 5, 0, 10), 0, 0));
      panel2.add(progressBar, new GridBagConstraints(0, 2, 6, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
      // Enter anywhere in the dialog triggers OK.
      getRootPane().setDefaultButton(buttonOk);
   }

   /**
    * Component initialization.
    *
    * @throws java.lang.Exception
    */
   private void myjbInit() throws Exception {
      buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
      buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
      buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
      setHelp(contentPane,"paramstampa2");
   }

   /**
    * The closing request goes through close(), which disposes the dialog only when no report is
    * running; the event is then passed on to the superclass either way.
    */
   protected void processWindowEvent(WindowEvent e) {
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         close();
      }
      super.processWindowEvent(e);
   }

   void close() {
      close(false);
   }

   /**
    * Passing true skips the running-report check; otherwise the call does nothing while execThread
    * is set.
    */
   void close(boolean force) {
      if (!execThread || force) {
         DbTable.clearTable(this.tblSceneDescription);
         dispose();
      }
   }

   public void actionPerformed(ActionEvent e) {
      if (e.getSource() == buttonAnnulla) {
         close();
      }
   }

   void buttonFile_actionPerformed(ActionEvent e) {
      cercaFile();
   }

   /**
    * Opens the chooser in reportdir with the current text preselected. A path with no extension
    * gets "txt" through getFileWithExtenction. If the user cancels, the text field keeps its
    * value.
    */
   private void cercaFile() {
      FileUtils fileUtils = new FileUtils();
      JFileChooser chooser = new JFileChooser(reportdir);
      String filename = textFile.getText();
      if ((filename != null) && (filename.trim().length() > 0)) {
         chooser.setSelectedFile(new File(filename));
      }
      chooser.setDialogTitle(ByMeLang.getInstance().getTranslation("TitleDlgCercaFile"));
      chooser.setApproveButtonText(ByMeLang.getInstance().getTranslation("Ok"));
      int returnVal = chooser.showOpenDialog(this);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
         filename = chooser.getSelectedFile().getPath();
         if (fileUtils.getExtension(filename) == null) {
            filename = fileUtils.getFileWithExtenction(filename, "txt");
         }
         textFile.setText(filename);
      }
   }

   /**
    * Only one report runs at a time, so a click while execThread is set is ignored.
    */
   void buttonOk_actionPerformed(ActionEvent e) {
      if (execThread) {
         return;
      }
      // Records the field that caused a failure so the catch block can return focus to it.
      JTextField textFocus = null;
      try {
         String scenario = textScenarioDa.getText();
         int nScenarioDa = -1;
         // A blank field leaves -1, so every scene index of -1 or more passes the lower bound.
         if ((scenario != null) && (scenario.trim().length() > 0)) {
            try {
               nScenarioDa = Integer.parseInt(scenario);
            }
            catch (NumberFormatException ex) {
               textFocus = textScenarioDa;
               throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrIndiceScenario"));
            }
         }
         scenario = textScenarioA.getText();
         int nScenarioA = -1;
         if ((scenario != null) && (scenario.trim().length() > 0)) {
            try {
               nScenarioA = Integer.parseInt(scenario);
            }
            catch (NumberFormatException ex) {
               textFocus = textScenarioA;
               throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrIndiceScenario"));
            }
         }
         // Checked only when an upper bound was given. For example, from=5 and to=3 is rejected,
         // while from=5 with a blank "to" field (-1) is accepted as open-ended.
         if ((nScenarioDa > nScenarioA) && (nScenarioA >= 0)) {
            textFocus = textScenarioDa;
            throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrRangeScenari"));
         }
         String filename = textFile.getText();
         // With no file name the chooser opens once; if the user still gives none, the error below
         // is raised.
         if (filename == null || (filename != null && filename.trim().length() <= 0)) {
            cercaFile();
            filename = textFile.getText();
         }
         if ((filename == null) || ((filename != null) && (filename.trim().length() <= 0))) {
            textFocus = textFile;
            throw new Exception(ByMeLang.getInstance().getTranslation("MsgInsFileReport"));
         }
         File file = new File(filename);
         // If the user declines the overwrite, focus returns to the file field and no error is
         // shown.
         if (file.exists()) {
            int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfReportFileEs", new Object[] {filename}), ByMeLang.getInstance().getTranslation("TitleReport" + this.panelDetail.getIndexPanel()));
            if (button != JOptionPane.YES_OPTION) {
               textFile.requestFocus();
               return;
            }
         }
         // The report runs on its own thread so the dialog stays responsive; the progress bar
         // shows its advance.
         ReportThread report = new ReportThread(this, nScenarioDa, nScenarioA, filename);
         report.start();
      }
      catch (Exception ex) {
         HostMsg.showError(ex);
         if (textFocus != null) {
            textFocus.requestFocus();
         }
      }
   }

   ///////////////////////////////////////////////////////
   //
   //   Classi (Thread) Interne
   //
   ///////////////////////////////////////////////////////

   class ReportThread extends HostThread implements HostThreadInterface {
      /**
       * Bounds come from buttonOk_actionPerformed, where -1 means that no bound was typed.
       */
      String filename = null;
      int nScenarioDa;
      int nScenarioA;

      private ReportThread(JDialog dlg, int nScenarioDa, int nScenarioA, String filename) {
         super(dlg);
         this.nScenarioDa = nScenarioDa;
         this.nScenarioA = nScenarioA;
         this.filename = filename;
      }

      /**
       * Exposes the static execThread flag as this thread's lock, so the lock is shared by the
       * dialog and every report thread.
       */
      public boolean getLock() {
         return execThread;
      }

      public void setLock(boolean value) {
         execThread = value;
      }

      /**
       * Progress maximum is scene count + 4. The value goes to 1, then 3 after the record load, 4
       * after the file opens, and one more per scene. With 10 scenes the maximum is 14 and the
       * last scene brings the bar to 14. Scenes outside the range still advance it.
       */
      public void runThread() {
         HostPrint print = null;
         DlgReportScenari.this.elabCursor.start();
         try {
            // Records are listed as returned by dbSelectByCentraleSortName and stored in the table
            // so later runs skip the query.
            if (tblSceneDescription == null) {
               tblSceneDescription = new SceneDescriptionTable();
               List<SceneDescriptionRecord> list = tblSceneDescription.dbSelectByCentraleSortName(idCentraleByMe);
               tblSceneDescription.setList(list);
            }
            progressBar.setMaximum(tblSceneDescription.count() + 4);
            progressBar.setValue(1);
            if (recCentrale == null) {
               recCentrale = (new ByMeCentraleTable()).dbSelectById(idCentraleByMe);
            }
            progressBar.setValue(progressBar.getValue() + 2);
            print = new HostPrint(filename, 80);
            print.open();
            progressBar.setValue(progressBar.getValue() + 1);
            // The date line is printed before the title that panelDetail writes, so it appears at
            // the top of the file.
            stampaDataElab(print);
            panelDetail.reportTitle(print, recCentrale, frmModulo, frmModulo.getDescrImpianto());
            for (SceneDescriptionRecord recSceneDescription : (List<SceneDescriptionRecord>)tblSceneDescription.getList()) {
               // Both bounds are inclusive, and to=-1 means no upper limit. With from=2 and to=-1,
               // indices 2 and above print; with from=-1 and to=4, indices up to 4 print.
               if (recSceneDescription.getSceneIndex() >= nScenarioDa && (nScenarioA == -1 || recSceneDescription.getSceneIndex() <= nScenarioA)) {
                  panelDetail.report(print, recSceneDescription, frmModulo, tblGroupDescription);
               }
               progressBar.setValue(progressBar.getValue() + 1);
            }
            // Closed here so the file is complete before the viewer reads it.
            print.close();
            // The viewer is owned by dlg, the dialog passed to the HostThread constructor, and
            // shows the written file.
            JDialog dlgReportVis = new HostDlgReportVis(dlg, ByMeLang.getInstance().getTranslation("TitleReport" + DlgReportScenari.this.panelDetail.getIndexPanel()) + " - " + filename, filename);
            dlgReportVis.pack();
            FrmModulo.centerWindow(dlgReportVis);
            dlgReportVis.setVisible(true);
         }
         catch (Exception ex) {
            HostMsg.showError(ex);
         }
         finally {
            if (print != null) {
               print.close();
            }
            elabCursor.stop();
            progressBar.setValue(0);
         }
      }
   }

   /**
    * Prints the current local time as dd/MM/yyyy HH:mm, starting at column 64. Those 16 characters
    * with a four-digit year end exactly at column 80, the width given to HostPrint. Single digits
    * are zero-padded, so day 5 prints as 05 and hour 9, minute 7 as 09:07. Calendar months start
    * at 0, hence the +1.
    */
   private void stampaDataElab(HostPrint print) {
      Calendar calendar = Calendar.getInstance();
      print.tab(64);
      int num = calendar.get(Calendar.DAY_OF_MONTH);
      print.pr((num < 10 ? "0" : "") + String.valueOf(num) + "/");
      num = calendar.get(Calendar.MONTH) + 1;
      print.pr((num < 10 ? "0" : "") + String.valueOf(num) + "/");
      print.pr(calendar.get(Calendar.YEAR));
      print.pr(" ");
      num = calendar.get(Calendar.HOUR_OF_DAY);
      print.pr((num < 10 ? "0" : "") + String.valueOf(num) + ":");
      num = calendar.get(Calendar.MINUTE);
      print.pr((num < 10 ? "0" : "") + String.valueOf(num));
      print.nl();
   }

   /**
    * Builds a default file name from the dialog title by dropping every character in NOFILE_CHARS.
    * For example, a title "Report A/B" gives "ReportAB", so the field becomes reportdir +
    * "ReportAB.txt". If nothing is left, the field is untouched.
    */
   void this_windowOpened(WindowEvent e) {
      String des = "";
      int len = getTitle() != null ? getTitle().trim().length() : 0;
      for (int i = 0; i < len; i++) {
         char c = getTitle().charAt(i);
         if (NOFILE_CHARS.indexOf(c) < 0) {
            des += c;
         }
      }
      if (des.length() > 0) {
         textFile.setText(reportdir + des + ".txt");
      }
   }

   /**
    * Keeps the dialog from shrinking below the content pane's minimum size. If either dimension is
    * too small, it is raised to the minimum, set as the preferred size, and the dialog is
    * repacked.
    */
   void this_componentResized(ComponentEvent e) {
      if (e.getComponent() instanceof JDialog) {
         JDialog dialog = (JDialog)e.getComponent();
         JPanel contentPane = (JPanel)dialog.getContentPane();
         Dimension min = contentPane.getMinimumSize();
         int sizeHeight = contentPane.getSize().height;
         int sizeWidth = contentPane.getSize().width;
         boolean changeSize = false;
         if (sizeHeight < min.height) {
            sizeHeight = min.height;
            changeSize = true;
         }
         if (sizeWidth < min.width) {
            sizeWidth = min.width;
            changeSize = true;
         }
         if (changeSize) {
            contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
            dialog.pack();
         }
      }
   }

   /**
    * Each field and button has this key listener, so F1 reaches help() wherever focus is.
    */
   void this_keyPressed(KeyEvent e) {
      if (e.getKeyCode() == KeyEvent.VK_F1) {
         help();
      }
   }

   public void help() {

   }

}
