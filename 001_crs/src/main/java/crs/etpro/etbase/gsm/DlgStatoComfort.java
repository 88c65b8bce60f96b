/*
 * Reads the current state of one comfort device through GsmSerial and, when opened for sending,
 * lets the user choose an operating mode and a heating or cooling mode and send them to the
 * device. Opening the window and the Leggi button each start a StatoThread, which sends a query
 * and fills the read-only state fields from the response bytes. The Invia button first runs
 * checkInput on the event thread and only then starts an InviaThread, which writes one or more
 * command messages. Both worker classes read and write the static execThread flag through getLock
 * and setLock, and close() will not dispose the dialog while that flag is true. Each mode radio
 * button enables and clears its own input fields, and formatTemperatura and formatOre turn those
 * inputs into the fixed-width digit strings the command messages carry.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComfortRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;

/**
 * Holds the Swing controls as package-visible fields built by jbInit, plus the record and panel
 * that identify which device every message addresses.
 */
public class DlgStatoComfort extends HostDialog implements ActionListener {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton buttonInvia = new JButton();
  JButton buttonChiudi = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel labelFunzionamento = new JLabel();
  JPanel panelModFunzionamento = new JPanel();
  JRadioButton buttonLivelliTemperatura = new JRadioButton();
  JRadioButton buttonManualeTemporaneo = new JRadioButton();
  JRadioButton buttonOffTermine = new JRadioButton();
  JRadioButton buttonAntigelo = new JRadioButton();
  JRadioButton buttonManuale = new JRadioButton();
  JRadioButton buttonAutomatico = new JRadioButton();
  JRadioButton buttonOff = new JRadioButton();
  ButtonGroup buttonGroupModFunzionamento = new ButtonGroup();
  JLabel labelModalita = new JLabel();
  JPanel panelModalita = new JPanel();
  JRadioButton buttonRiscaldamento = new JRadioButton();
  JRadioButton buttonCondizionamento = new JRadioButton();
  ButtonGroup buttonGroupMod = new ButtonGroup();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel labelOre = new JLabel();
  HostTextField textOreOffTermine = new HostTextField();
  JLabel labelTempManualeTemporaneo = new JLabel();
  HostTextField textTempManualeTemporaneo = new HostTextField();
  JLabel labelOreManualeTemporaneo = new JLabel();
  HostTextField textOreManualeTemporaneo = new HostTextField();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JLabel labelAntigelo = new JLabel();
  JLabel labelLivTemperatura2 = new JLabel();
  HostTextField textAntigelo = new HostTextField();
  HostTextField textLivTemperatura2 = new HostTextField();
  JLabel labelManuale = new JLabel();
  JLabel labelLivTemperatura1 = new JLabel();
  JLabel labelLivTemperatura3 = new JLabel();
  HostTextField textManuale = new HostTextField();
  HostTextField textLivTemperatura1 = new HostTextField();
  HostTextField textLivTemperatura3 = new HostTextField();
  JLabel labelComfort = new JLabel();
  JPanel panelStato = new JPanel();
  JLabel labelStato = new JLabel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JLabel labelStatoTempMisurata = new JLabel();
  JLabel labelStatoTempImpostata = new JLabel();
  JLabel labelStatoOre = new JLabel();
  JLabel labelStatoModFunzionamento = new JLabel();
  JButton buttonLeggi = new JButton();
  JLabel labelDescComfort = new JLabel();
  HostTextField textTempMisurata = new HostTextField();
  HostTextField textTempImpostata = new HostTextField();
  HostTextField textStatoOre = new HostTextField();
  HostTextField textModFunzionamento = new HostTextField();
  JProgressBar progressBar = new JProgressBar();

  /**
   * Width in digits of an hour value in a command message; formatOre left-pads to this length,
   * e.g. 5 becomes "05".
   */
  private static final int LEN_ORE = 2;
  /**
   * Integer digits of a temperature; together with LEN2_TEMPERATURA it gives the three-character
   * field that formatTemperatura writes, e.g. 21.5 as "215".
   */
  private static final int LEN1_TEMPERATURA = 2;
  /**
   * Decimal digits of a temperature; formatTemperatura always writes exactly one.
   */
  private static final int LEN2_TEMPERATURA = 1;

  private FrmModulo frmModulo = null;
  /**
   * Its index is mapped to a device id through panelDispComfort for every message, and its
   * description is shown in labelDescComfort.
   */
  private ComfortRecord recComfort = null;
  private PanelDbDetail panelDispComfort = null;
  /**
   * When false, myjbInit hides every sending control, leaving only the state view with the Leggi
   * and Chiudi buttons.
   */
  private boolean bInvia = false;
  /**
   * Static, so one flag is shared by every instance of this dialog and by both worker classes
   * through getLock and setLock; close() does nothing while it is true.
   */
  private static boolean execThread = false;
  private HostElabCursor elabCursor = new HostElabCursor(this);
  /**
   * Delay passed to GsmSerial.writeMessage for each of the separate temperature-level messages in
   * InviaThread.
   */
  private int comDelay = Utility.getComDelay(4);

  /**
   * The arguments are stored before jbInit and myjbInit run, because myjbInit reads recComfort and
   * bInvia. An exception from either init step is only printed, and pack() still sizes the dialog
   * to whatever was built.
   */
  public DlgStatoComfort(FrmModulo parent, ComfortRecord record,
                         PanelDbDetail panelComfort, boolean invia) {
    super(parent);
    recComfort = record;
    bInvia = invia;
    // Required so that processWindowEvent receives window events, including the closing event it
    // intercepts.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    panelDispComfort = panelComfort;
    try {
      jbInit();
      myjbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }
  //Component initialization
  private void jbInit() throws Exception {
    contentPane = (JPanel)this.getContentPane();
    this.setTitle(GsmLang.getInstance().getTranslation("TitleStatoComfort"));
    // Opening the window starts the first state read, so the device is queried as soon as the
    // dialog appears.
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        DlgStatoComfort.this.this_windowOpened(e);
      }
    });
    this.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    // Every resize goes through this_componentResized, which keeps the content pane at or above
    // its minimum size.
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        DlgStatoComfort.this.this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    // These sizes fit the full dialog with the sending controls; myjbInit replaces both of them
    // when bInvia is false.
    contentPane.setPreferredSize(new Dimension(460, 570));
    contentPane.setMinimumSize(new Dimension(410, 540));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    buttonInvia.setText(GsmLang.getInstance().getTranslation("Invia"));
    buttonInvia.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        DlgStatoComfort.this.buttonInvia_actionPerformed(e);
      }
    });
    buttonInvia.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    // Chiudi is routed through the dialog's own actionPerformed, unlike the other buttons, which
    // use anonymous listeners.
    buttonChiudi.addActionListener(this);
    buttonChiudi.setText(GsmLang.getInstance().getTranslation("Chiudi"));
    buttonChiudi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    insetsPanel1.setLayout(flowLayout1);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);
    labelFunzionamento.setText(GsmLang.getInstance().getTranslation("LabModFunzionamento"));
    buttonManualeTemporaneo.setMargin(new Insets(0, 0, 0, 0));
    buttonManualeTemporaneo.setFocusPainted(false);
    buttonManualeTemporaneo.setText(GsmLang.getInstance().getTranslation("LabManualeTemporaneo"));
    // Only the modes that carry parameters get an item listener; Off and Automatico have none
    // because they have no input fields to enable or clear.
    buttonManualeTemporaneo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        DlgStatoComfort.this.buttonManualeTemporaneo_itemStateChanged(e);
      }
    });
    buttonManualeTemporaneo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    buttonLivelliTemperatura.setMargin(new Insets(0, 0, 0, 0));
    buttonLivelliTemperatura.setText(GsmLang.getInstance().getTranslation("LabLivelliTemperatura"));
    buttonLivelliTemperatura.setFocusPainted(false);
    buttonLivelliTemperatura.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        DlgStatoComfort.this.buttonLivelliTemperatura_itemStateChanged(e);
      }
    });
    buttonLivelliTemperatura.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    buttonOffTermine.setMargin(new Insets(0, 0, 0, 0));
    buttonOffTermine.setText(GsmLang.getInstance().getTranslation("LabSpentoTermine"));
    buttonOffTermine.setFocusPainted(false);
    buttonOffTermine.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        DlgStatoComfort.this.buttonOffTermine_itemStateChanged(e);
      }
    });
    buttonOffTermine.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    buttonAntigelo.setMargin(new Insets(0, 0, 0, 0));
    buttonAntigelo.setText(GsmLang.getInstance().getTranslation("LabAntigelo"));
    buttonAntigelo.setFocusPainted(false);
    buttonAntigelo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        DlgStatoComfort.this.buttonAntigelo_itemStateChanged(e);
      }
    });
    buttonAntigelo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    buttonManuale.setMargin(new Insets(0, 0, 0, 0));
    buttonManuale.setText(GsmLang.getInstance().getTranslation("LabManuale"));
    buttonManuale.setFocusPainted(false);
    buttonManuale.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        DlgStatoComfort.this.buttonManuale_itemStateChanged(e);
      }
    });
    buttonManuale.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    buttonAutomatico.setMargin(new Insets(0, 0, 0, 0));
    buttonAutomatico.setText(GsmLang.getInstance().getTranslation("LabAutomatico"));
    buttonAutomatico.setFocusPainted(false);
    buttonAutomatico.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    buttonOff.setMargin(new Insets(0, 0, 0, 0));
    buttonOff.setText(GsmLang.getInstance().getTranslation("LabSpento"));
    buttonOff.setFocusPainted(false);
    buttonOff.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    panelModFunzionamento.setLayout(gridBagLayout2);
    panelModFunzionamento.setBorder(BorderFactory.createEtchedBorder());
    labelModalita.setText(GsmLang.getInstance().getTranslation("LabModalitaRiscCond"));
    panelModalita.setBorder(BorderFactory.createEtchedBorder());
    panelModalita.setLayout(gridBagLayout3);
    buttonRiscaldamento.setMargin(new Insets(0, 0, 0, 0));
    buttonRiscaldamento.setText(GsmLang.getInstance().getTranslation("LabRiscaldamento"));
    buttonRiscaldamento.setFocusPainted(false);
    buttonRiscaldamento.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    buttonCondizionamento.setMargin(new Insets(0, 0, 0, 0));
    buttonCondizionamento.setText(GsmLang.getInstance().getTranslation("LabCondizionamento"));
    buttonCondizionamento.setFocusPainted(false);
    buttonCondizionamento.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    // The labels of the mode parameters start disabled and are enabled only while their mode
    // button is selected.
    labelOre.setEnabled(false);
    labelOre.setText(GsmLang.getInstance().getTranslation("LabOre"));
    labelTempManualeTemporaneo.setEnabled(false);
    labelTempManualeTemporaneo.setText(GsmLang.getInstance().getTranslation("LabTemperatura"));
    labelOreManualeTemporaneo.setEnabled(false);
    labelOreManualeTemporaneo.setText(GsmLang.getInstance().getTranslation("LabOre"));
    textOreOffTermine.setToolTipText(GsmLang.getInstance().getTranslation("HintOreSpentoTermine"));
    textOreOffTermine.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    textTempManualeTemporaneo.setToolTipText(GsmLang.getInstance().getTranslation("HintTemperaturaManualeTemporaneo"));
    textTempManualeTemporaneo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    textOreManualeTemporaneo.setToolTipText(GsmLang.getInstance().getTranslation("HintOreManualeTemporaneo"));
    textOreManualeTemporaneo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    labelAntigelo.setEnabled(false);
    labelAntigelo.setText(GsmLang.getInstance().getTranslation("LabTemperatura"));
    labelLivTemperatura2.setEnabled(false);
    labelLivTemperatura2.setText(GsmLang.getInstance().getTranslation("LabTemperatura2"));
    textAntigelo.setToolTipText(GsmLang.getInstance().getTranslation("HintTemperaturaAntigelo"));
    textAntigelo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    textLivTemperatura2.setToolTipText(GsmLang.getInstance().getTranslation("HintLivTemperatura2Automatico"));
    textLivTemperatura2.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    labelManuale.setEnabled(false);
    labelManuale.setText(GsmLang.getInstance().getTranslation("LabTemperatura"));
    labelLivTemperatura1.setEnabled(false);
    labelLivTemperatura1.setText(GsmLang.getInstance().getTranslation("LabTemperatura1"));
    labelLivTemperatura3.setEnabled(false);
    labelLivTemperatura3.setText(GsmLang.getInstance().getTranslation("LabTemperatura3"));
    textManuale.setToolTipText(GsmLang.getInstance().getTranslation("HintTemperaturaManuale"));
    textManuale.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    textLivTemperatura1.setToolTipText(GsmLang.getInstance().getTranslation("HintLivTemperatura1Automatico"));
    textLivTemperatura1.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    textLivTemperatura3.setToolTipText(GsmLang.getInstance().getTranslation("HintLivTemperatura3Automatico"));
    textLivTemperatura3.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    labelComfort.setText(GsmLang.getInstance().getTranslation("LabComfort"));
    panelStato.setBorder(BorderFactory.createEtchedBorder());
    panelStato.setLayout(gridBagLayout4);
    labelStato.setText(GsmLang.getInstance().getTranslation("LabStatoDispositivo"));
    labelStatoTempMisurata.setText(GsmLang.getInstance().getTranslation("LabTemperaturaMisurata"));
    labelStatoTempImpostata.setText(GsmLang.getInstance().getTranslation("LabTemperaturaImpostata"));
    labelStatoOre.setText(GsmLang.getInstance().getTranslation("LabOre"));
    labelStatoModFunzionamento.setText(GsmLang.getInstance().getTranslation("LabModFunzionamento"));
    buttonLeggi.setText(GsmLang.getInstance().getTranslation("Leggi"));
    buttonLeggi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        DlgStatoComfort.this.buttonLeggi_actionPerformed(e);
      }
    });
    buttonLeggi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        DlgStatoComfort.this.this_keyPressed(e);
      }
    });
    textTempMisurata.setToolTipText(GsmLang.getInstance().getTranslation("HintTemperaturaMisurata"));
    textTempImpostata.setToolTipText(GsmLang.getInstance().getTranslation("HintTemperaturaImpostata"));
    textStatoOre.setToolTipText(GsmLang.getInstance().getTranslation("HintStatoOre"));
    textModFunzionamento.setToolTipText(GsmLang.getInstance().getTranslation("HintModFunzionamento"));
    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonInvia, null);
    insetsPanel1.add(buttonLeggi, null);
    insetsPanel1.add(buttonChiudi, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // panel2 rows from the top: 0 title and device description, 1 and 2 state label and panel, 3
    // and 4 operating mode, 5 and 6 heating/cooling, 7 progress bar.
    panel2.add(labelFunzionamento, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(panelModFunzionamento, new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));
    // Inside panelModFunzionamento each mode button sits in column 0 of its own row: Off 0,
    // OffTermine 1, Manuale 2, ManualeTemporaneo 3, Automatico 4, Antigelo 5, LivelliTemperatura
    // 6. Temperature labels and fields use columns 1 and 2, hours use columns 3 and 4, and the
    // three level fields occupy rows 6 to 8.
    panelModFunzionamento.add(buttonOff, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonAntigelo, new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonOffTermine, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonManualeTemporaneo, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonLivelliTemperatura, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    // All seven mode buttons share one group, so at most one is selected. Selecting one fires a
    // deselect on the previous button, and that button's listener clears its fields.
    buttonGroupModFunzionamento.add(buttonOff);
    buttonGroupModFunzionamento.add(buttonManuale);
    buttonGroupModFunzionamento.add(buttonAutomatico);
    buttonGroupModFunzionamento.add(buttonAntigelo);
    buttonGroupModFunzionamento.add(buttonOffTermine);
    buttonGroupModFunzionamento.add(buttonManualeTemporaneo);
    buttonGroupModFunzionamento.add(buttonLivelliTemperatura);
    panel2.add(labelModalita, new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(panelModalita, new GridBagConstraints(0, 6, 2, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));
    panelModalita.add(buttonRiscaldamento, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModalita.add(buttonCondizionamento, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panel2.add(labelComfort, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    // Heating and cooling form a separate group, and either group may be left with no selection.
    buttonGroupMod.add(buttonRiscaldamento);
    buttonGroupMod.add(buttonCondizionamento);
    panelModFunzionamento.add(labelOre, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textOreOffTermine, new GridBagConstraints(4, 1, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelTempManualeTemporaneo, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textTempManualeTemporaneo, new GridBagConstraints(2, 3, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelOreManualeTemporaneo, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textOreManualeTemporaneo, new GridBagConstraints(4, 3, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelAntigelo, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelLivTemperatura2, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textAntigelo, new GridBagConstraints(2, 5, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), -1, 0));
    panelModFunzionamento.add(labelManuale, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelLivTemperatura1, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelLivTemperatura3, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonManuale, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(textManuale, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textLivTemperatura2, new GridBagConstraints(2, 7, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textLivTemperatura1, new GridBagConstraints(2, 6, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textLivTemperatura3, new GridBagConstraints(2, 8, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonAutomatico, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panel2.add(panelStato, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
    panel2.add(labelStato, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(labelDescComfort, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    panel2.add(progressBar, new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 0, 0));
    // State panel layout: measured temperature, set temperature and hours on row 0, and the mode
    // text spanning columns 1 to 5 on row 1.
    panelStato.add(labelStatoTempMisurata, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    panelStato.add(labelStatoTempImpostata, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    panelStato.add(labelStatoOre, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    panelStato.add(labelStatoModFunzionamento, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
    panelStato.add(textTempMisurata, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    panelStato.add(textTempImpostata, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    panelStato.add(textStatoOre, new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    panelStato.add(textModFunzionamento, new GridBagConstraints(1, 1, 5, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
  }
  //Component initialization
  private void myjbInit() throws Exception {
    setHelp(contentPane, "statocomfort");
    buttonInvia.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
    buttonLeggi.setIcon(new ImageIcon(Utility.getEtBaseImage("ImportaSpec.gif")));
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    // recComfort must be non-null here; a null record throws, and the constructor only prints that
    // exception.
    labelDescComfort.setText(recComfort.getDescComfort());
    // Every input starts disabled, and the mode item listeners enable them. The four state fields
    // are never enabled, because only StatoThread writes them.
    textOreOffTermine.setEnabled(false);
    textTempManualeTemporaneo.setEnabled(false);
    textOreManualeTemporaneo.setEnabled(false);
    textAntigelo.setEnabled(false);
    textManuale.setEnabled(false);
    textLivTemperatura1.setEnabled(false);
    textLivTemperatura2.setEnabled(false);
    textLivTemperatura3.setEnabled(false);
    textTempMisurata.setEnabled(false);
    textTempImpostata.setEnabled(false);
    textStatoOre.setEnabled(false);
    textModFunzionamento.setEnabled(false);

    // Read-only variant: hides both mode panels, their labels and Invia, and shrinks the pane to
    // fit the state panel, the progress bar and the Leggi and Chiudi buttons.
    if (bInvia == false) {
      labelFunzionamento.setVisible(false);
      labelModalita.setVisible(false);
      panelModFunzionamento.setVisible(false);
      panelModalita.setVisible(false);
      buttonInvia.setVisible(false);
      contentPane.setPreferredSize(new Dimension(410, 220));
      contentPane.setMinimumSize(new Dimension(400, 200));
    }
  }
  //Overridden so the dialog closes only when no thread is running
  protected void processWindowEvent(WindowEvent e) {
    // The closing event is not passed to super, so the dialog's default close handling does not
    // run and close() decides whether to dispose. All other events go to super, which keeps the
    // windowOpened listener working.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    else {
      super.processWindowEvent(e);
    }
  }

  private void close() {
    // While a worker holds the lock, a close request is ignored and the dialog stays open; the
    // user has to close it again after the work ends.
    if (execThread == false) {
      dispose();
    }
  }

  public void actionPerformed(ActionEvent e) {
    // Only buttonChiudi is registered with this listener.
    if( e.getSource() == buttonChiudi )
      close();
  }

  void buttonInvia_actionPerformed(ActionEvent e) {
    // Validation errors thrown by checkInput arrive here and are shown as a message box, and no
    // thread is started.
    try {
      inviaComando();
    }
    catch( Exception ex ) {
      HostMsg.showError( ex );
    }
  }

  private void inviaComando() throws Exception {
    // Validation runs on the event thread first, so the worker starts only with inputs that
    // formatTemperatura and formatOre can parse.
    checkInput();
    InviaThread invia = new InviaThread(this);
    invia.start();
  }

  /**
   * Worker that writes the chosen modes to the device. Its lock is the static execThread, the same
   * flag StatoThread uses, so close() is blocked while either kind of thread holds it.
   */
  class InviaThread extends HostThread implements HostThreadInterface {

    private InviaThread(JDialog dlg) {
      super(dlg);
    }

    public boolean getLock() {
      return execThread;
    }

    public void setLock(boolean value) {
      execThread = value;
    }

    public void runThread() {
      String temperatura;

      elabCursor.start();

      try {
        // The maximum is 32. On the levels path the steps add 1+10+5+5+5+5 = 31, and on the other
        // paths 1+10+5+15 = 31. setMaxBar then fills the last unit on success.
        iniBar(32);
        addBar(1);
        GsmSerial.openComunication(frmModulo.getSerialParam());
        addBar(10);

        // Heating / cooling mode
        if (buttonGroupMod.getSelection() != null) {
          // Every command message here starts with byte 87 followed by the device id, which the
          // panel looks up from the record's index. Heating/cooling is sent as its own message,
          // first, and only when one of its two buttons is chosen.
          GsmMessage message = new GsmMessage((byte) 87);
          message.add(panelDispComfort.getIdFromIndex(recComfort.getIndice().intValue()));
          message.add(buttonRiscaldamento.isSelected() ? (byte) 54 : (byte) 55);
          GsmSerial.writeMessage(message);
        }
        addBar(5);
        // Operating mode
        if (buttonGroupModFunzionamento.getSelection() != null) {
          // The levels mode sends up to three separate messages, one per level, with selector
          // bytes 56, 57 and 58 and the comDelay write. An empty field skips its message, which
          // matches checkTemperatura being called with insert set to false for these fields.
          if (buttonLivelliTemperatura.isSelected()) {
            temperatura = textLivTemperatura1.getText();
            if ((temperatura != null) && (temperatura.trim().length() > 0)) {
              GsmMessage message = new GsmMessage((byte) 87);
              message.add(panelDispComfort.getIdFromIndex(recComfort.getIndice().intValue()));
              message.add((byte) 56);
              // Three characters from formatTemperatura, e.g. "21,5" becomes "215" and "5" becomes
              // "050".
              message.add(formatTemperatura(temperatura), LEN1_TEMPERATURA + LEN2_TEMPERATURA);
              GsmSerial.writeMessage(message, 0, comDelay);
            }
            addBar(5);
            temperatura = textLivTemperatura2.getText();
            if ((temperatura != null) && (temperatura.trim().length() > 0)) {
              GsmMessage message = new GsmMessage((byte) 87);
              message.add(panelDispComfort.getIdFromIndex(recComfort.getIndice().intValue()));
              message.add((byte) 57);
              message.add(formatTemperatura(temperatura), LEN1_TEMPERATURA + LEN2_TEMPERATURA);
              GsmSerial.writeMessage(message, 0, comDelay);
            }
            addBar(5);
            temperatura = textLivTemperatura3.getText();
            if ((temperatura != null) && (temperatura.trim().length() > 0)) {
              GsmMessage message = new GsmMessage((byte) 87);
              message.add(panelDispComfort.getIdFromIndex(recComfort.getIndice().intValue()));
              message.add((byte) 58);
              message.add(formatTemperatura(temperatura), LEN1_TEMPERATURA + LEN2_TEMPERATURA);
              GsmSerial.writeMessage(message, 0, comDelay);
            }
            addBar(5);
          } else {
            // Every other mode fits in one message: a mode byte from 48 to 53, followed by a
            // two-digit hour and/or a three-digit temperature where the mode carries them.
            // StatoThread's switch reads the same byte values.
            GsmMessage message = new GsmMessage((byte) 87);
            message.add(panelDispComfort.getIdFromIndex(recComfort.getIndice().intValue()));
            if (buttonOff.isSelected()) {
              message.add((byte) 48);
            } else if (buttonOffTermine.isSelected()) {
              message.add((byte) 49);
              // Hours as two digits, e.g. "7" gives "07".
              message.add(formatOre(textOreOffTermine.getText()), LEN_ORE);
            } else if (buttonManuale.isSelected()) {
              message.add((byte) 50);
              message.add(formatTemperatura(textManuale.getText()), LEN1_TEMPERATURA + LEN2_TEMPERATURA);
            } else if (buttonManualeTemporaneo.isSelected()) {
              message.add((byte) 51);
              message.add(formatTemperatura(textTempManualeTemporaneo.getText()),
                          LEN1_TEMPERATURA + LEN2_TEMPERATURA);
              // The temperature comes before the hours in this message, e.g. 18.5 for 3 hours
              // gives "185" then "03".
              message.add(formatOre(textOreManualeTemporaneo.getText()), LEN_ORE);
            } else if (buttonAutomatico.isSelected()) {
              message.add((byte) 52);
            } else if (buttonAntigelo.isSelected()) {
              message.add((byte) 53);
              message.add(formatTemperatura(textAntigelo.getText()), LEN1_TEMPERATURA + LEN2_TEMPERATURA);
            }
            GsmSerial.writeMessage(message);
            addBar(15);
          }
        } else {
          addBar(15);
        }

        setMaxBar();
        GsmSerial.closeComunication(false);
      }
      catch (GsmOpenException exOpen) {
        // An opening failure is shown without any close call.
        HostMsg.showError(exOpen);
      }
      catch (GsmMessageException exMsg) {
        // Message errors close the communication with the exception and show its text translated
        // through GsmLang.
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
      }
      catch (Exception ex) {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }

      // Runs after success and after every caught error: the bar returns to a maximum of 100 at
      // value 0 and the cursor is restored.
      iniBar();
      elabCursor.stop();
    }
  }

  private void checkInput() throws Exception {
    // At least one of the two groups must have a selection; a heating/cooling choice alone is
    // enough.
    if ((buttonGroupModFunzionamento.getSelection() == null) &&
        (buttonGroupMod.getSelection() == null)) {
      throw new Exception(GsmLang.getInstance().getTranslation("MsgSelezModalita"));
    }
    // Only the selected mode's fields are checked, and Off and Automatico need none. At most one
    // branch can match because all these buttons share one group.
    if (buttonManuale.isSelected()) {
      checkTemperatura(textManuale.getText(), true);
    } else if (buttonAntigelo.isSelected()) {
      checkTemperatura(textAntigelo.getText(), true);
    } else if (buttonOffTermine.isSelected()) {
      checkOre(textOreOffTermine.getText());
    } else if (buttonManualeTemporaneo.isSelected()) {
      checkTemperatura(textTempManualeTemporaneo.getText(), true);
      checkOre(textOreManualeTemporaneo.getText());
    } else if (buttonLivelliTemperatura.isSelected()) {
      // Level temperatures are optional (insert is false), but any value that is given must be
      // valid.
      checkTemperatura(textLivTemperatura1.getText(), false);
      checkTemperatura(textLivTemperatura2.getText(), false);
      checkTemperatura(textLivTemperatura3.getText(), false);
    }
  }

  /**
   * Accepts a comma or a dot as the decimal separator and a value from 0 to 99.9 inclusive. For
   * example "21,5" passes, while "100" and "abc" fail with the same range message. An empty or
   * null value fails only when insert is true.
   */
  private void checkTemperatura(String value, boolean insert) throws Exception {
    double num;

    try {
      if (value != null) {
        value = value.replace(',', '.');
        value = value.trim();
      }
      if ((value != null) && (value.length() > 0)) {
        num = Double.parseDouble(value);
        if ((num < 0) || (num > 99.9)) {
          throw new Exception(GsmLang.getInstance().getTranslation("MsgErrTemperatura099"));
        }
      }
      else if (insert == true) {
        throw new Exception(GsmLang.getInstance().getTranslation("MsgInsTemperatura"));
      }
    }
    catch (NumberFormatException ex) {
      // Unparsable text gets the range message instead of the parser's own message; the range
      // exception thrown above is not a NumberFormatException, so it passes through unchanged.
      throw new Exception(GsmLang.getInstance().getTranslation("MsgErrTemperatura099"));
    }
  }

  /**
   * Requires a whole number from 0 to 99, and an empty or null value fails with the insert
   * message. Text that is not an integer, such as "2.5", gets the range message. The length test
   * runs before trimming, so a value made only of spaces reaches parseInt and also gets the range
   * message.
   */
  private void checkOre(String value) throws Exception {
    try {
      if ((value != null) && (value.length() > 0)) {
        if ((Integer.parseInt(value.trim()) < 0) || (Integer.parseInt(value.trim()) > 99)) {
          throw new Exception(GsmLang.getInstance().getTranslation("MsgErrOre"));
        }
      }
      else {
        throw new Exception(GsmLang.getInstance().getTranslation("MsgInsOre"));
      }
    }
    catch (NumberFormatException ex) {
      throw new Exception(GsmLang.getInstance().getTranslation("MsgErrOre"));
    }
  }

  /**
   * Produces at least LEN_ORE digits by reparsing and left-padding with zeros, e.g. "5" gives
   * "05", " 007" gives "07", and empty or null gives "00". Unparsable text throws
   * NumberFormatException, and values with more digits are not shortened, so checkOre must run
   * first.
   */
  private String formatOre(String value) {
    String output = "";

    if ((value != null) && (value.length() > 0)) {
      output = String.valueOf(Integer.parseInt(value.trim()));
    }
    while (output.length() < LEN_ORE) {
      output = "0" + output;
    }
    return output;
  }

  // Formats the temperature as two integer digits plus one decimal digit, without separator
  private String formatTemperatura(String value) {
    String output = "";
    String temperatura;
    int separatore, pos, i;

    if (value != null) {
      value = value.replace(',', '.');
      value = value.trim();
    }
    // Reparsing normalises the text through Double.toString, so "21,50" becomes "21.5" and empty
    // or null becomes "0.0". Text that does not parse throws NumberFormatException, which
    // checkTemperatura has already ruled out.
    temperatura = String.valueOf(Double.parseDouble(
        value != null && value.length() > 0 ? value : "0"));
    separatore = temperatura.indexOf('.');
    // Adds one leading zero per missing integer digit: for "5.0" the dot is at index 1, so one
    // zero is added, and for "21.5" none is added.
    for (i = (separatore >= 0 ? separatore : 0); i < LEN1_TEMPERATURA; i++) {
      output += "0";
    }
    pos = 0;
    // Fills the remaining integer positions from the start of the number: "5.0" gives "05" and
    // "21.5" gives "21".
    for (i = output.length(); i < LEN1_TEMPERATURA; i++) {
      output += temperatura.charAt(pos++);
    }
    // Takes only the first decimal digit, truncating rather than rounding: "21.56" gives "215" and
    // "5.0" gives "050".
    output += (separatore >= 0) ? temperatura.charAt(separatore + 1) : '0';
    return output;
  }

  void this_componentResized(ComponentEvent e) {
    // Keeps the pane from shrinking below its minimum. For example, with a minimum of 410x540, a
    // resize to 380x600 sets the preferred size to 410x600 and repacks. A size already at or above
    // the minimum is left alone.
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
      pack();
    }
  }

  /**
   * Enables the Manuale temperature only while its button is selected. On deselect the text is
   * cleared, so a later return to this mode starts empty; on select, focus moves to the field.
   */
  void buttonManuale_itemStateChanged(ItemEvent e) {
    boolean set = buttonManuale.isSelected();

    labelManuale.setEnabled(set);
    textManuale.setEnabled(set);
    if (!set) {
      textManuale.setText("");
    } else {
      textManuale.requestFocus();
    }
  }

  /**
   * Same pattern for the three level fields: they are enabled together, cleared together on
   * deselect, and focus goes to the first level.
   */
  void buttonLivelliTemperatura_itemStateChanged(ItemEvent e) {
    boolean set = buttonLivelliTemperatura.isSelected();

    labelLivTemperatura1.setEnabled(set);
    labelLivTemperatura2.setEnabled(set);
    labelLivTemperatura3.setEnabled(set);
    textLivTemperatura1.setEnabled(set);
    textLivTemperatura2.setEnabled(set);
    textLivTemperatura3.setEnabled(set);
    if (!set) {
      textLivTemperatura1.setText("");
      textLivTemperatura2.setText("");
      textLivTemperatura3.setText("");
    } else {
      textLivTemperatura1.requestFocus();
    }
  }

  /**
   * Same pattern for the Antigelo temperature field.
   */
  void buttonAntigelo_itemStateChanged(ItemEvent e) {
    boolean set = buttonAntigelo.isSelected();

    labelAntigelo.setEnabled(set);
    textAntigelo.setEnabled(set);
    if (!set) {
      textAntigelo.setText("");
    } else {
      textAntigelo.requestFocus();
    }
  }

  /**
   * Same pattern for the OffTermine hours field and its label.
   */
  void buttonOffTermine_itemStateChanged(ItemEvent e) {
    boolean set = buttonOffTermine.isSelected();

    labelOre.setEnabled(set);
    textOreOffTermine.setEnabled(set);
    if (!set) {
      textOreOffTermine.setText("");
    } else {
      textOreOffTermine.requestFocus();
    }
  }

  /**
   * Same pattern for both ManualeTemporaneo fields, with focus going to the temperature first.
   */
  void buttonManualeTemporaneo_itemStateChanged(ItemEvent e) {
    boolean set = buttonManualeTemporaneo.isSelected();

    labelTempManualeTemporaneo.setEnabled(set);
    labelOreManualeTemporaneo.setEnabled(set);
    textTempManualeTemporaneo.setEnabled(set);
    textOreManualeTemporaneo.setEnabled(set);
    if (!set) {
      textTempManualeTemporaneo.setText("");
      textOreManualeTemporaneo.setText("");
    } else {
      textTempManualeTemporaneo.requestFocus();
    }
  }

  /**
   * Key handler shared by the dialog and all its buttons and fields; it only tests for F1.
   */
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }

  void this_windowOpened(WindowEvent e) {
    leggiStatoComfort();
  }

  /**
   * Starts a new StatoThread on each call; used on window open and by the Leggi button.
   */
  private void leggiStatoComfort() {
    StatoThread stato = new StatoThread(this);
    stato.start();
  }

  /**
   * Worker that queries the device and fills the four state fields from the reply; it shares the
   * execThread lock with InviaThread.
   */
  class StatoThread extends HostThread implements HostThreadInterface {

    private StatoThread(JDialog dlg) {
      super(dlg);
    }

    public boolean getLock() {
      return execThread;
    }

    public void setLock(boolean value) {
      execThread = value;
    }

    public void runThread() {
      // The maximum is 25. The steps add 1+10+10+1+1 = 23, and setMaxBar covers the rest on
      // success.
      iniBar(25);
      elabCursor.start();

      try {
        // The fields are cleared before the query, so a failed read leaves them empty rather than
        // showing an older state.
        textTempMisurata.setText("");
        textTempImpostata.setText("");
        textStatoOre.setText("");
        textModFunzionamento.setText("");
        addBar(1);
        GsmSerial.openComunication(frmModulo.getSerialParam());
        addBar(10);

        // A query built from two command bytes and the device id. After writeMessage returns, the
        // reply bytes are read with getDatiResponse.
        GsmMessage message = new GsmMessage((byte) 92, (byte) 93);
        message.add(panelDispComfort.getIdFromIndex(recComfort.getIndice().intValue()));
        GsmSerial.writeMessage(message);
        addBar(10);
        String temperatura;
        boolean ore = false;

        // Response byte 1 is the mode, using the same values 48 to 53 that InviaThread sends; an
        // unknown value leaves the mode field empty. Only the two timed modes set ore, because
        // only they carry hours.
        switch (message.getDatiResponse(1)) {
          case 48:
            textModFunzionamento.setText(GsmLang.getInstance().getTranslation("LabSpento"));
            break;
          case 49:
            textModFunzionamento.setText(GsmLang.getInstance().getTranslation("LabSpentoTermine"));
            ore = true;
            break;
          case 50:
            textModFunzionamento.setText(GsmLang.getInstance().getTranslation("LabManuale"));
            break;
          case 51:
            textModFunzionamento.setText(GsmLang.getInstance().getTranslation("LabManualeTemporaneo"));
            ore = true;
            break;
          case 52:
            textModFunzionamento.setText(GsmLang.getInstance().getTranslation("LabAutomatico"));
            break;
          case 53:
            textModFunzionamento.setText(GsmLang.getInstance().getTranslation("LabAntigelo"));
            break;
        }
        addBar(1);
        // Bytes 2 and 3 are the integer digits and byte 4 is the decimal digit. A comma is added
        // only when the integer part is not blank, so the characters '2', '1', '5' show "21,5",
        // while three zero bytes show three spaces.
        temperatura = "";
        temperatura += getChar(message.getDatiResponse(2));
        temperatura += getChar(message.getDatiResponse(3));
        if (temperatura.trim().length() > 0) temperatura += ",";
        temperatura += getChar(message.getDatiResponse(4));
        textTempMisurata.setText(temperatura);
        addBar(1);
        // The set temperature uses bytes 5 to 7 with the same layout and comma rule.
        temperatura = "";
        temperatura += getChar(message.getDatiResponse(5));
        temperatura += getChar(message.getDatiResponse(6));
        if (temperatura.trim().length() > 0) temperatura += ",";
        temperatura += getChar(message.getDatiResponse(7));
        textTempImpostata.setText(temperatura);
        // Hours in bytes 8 and 9 are shown only for the timed modes; otherwise the field stays
        // empty after the earlier clear.
        if (ore == true) {
          temperatura = "";
          temperatura += getChar(message.getDatiResponse(8));
          temperatura += getChar(message.getDatiResponse(9));
          textStatoOre.setText(temperatura);
        }
        setMaxBar();
        GsmSerial.closeComunication();
      }
      catch (GsmOpenException exOpen) {
        // An opening failure is shown without any close call, as in InviaThread.
        HostMsg.showError(exOpen);
      }
      catch (GsmMessageException exMsg) {
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
      }
      catch (Exception ex) {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }

      // Runs after success and after every caught error, restoring the cursor and resetting the
      // bar.
      elabCursor.stop();
      iniBar();
    }
  }

  /**
   * Turns a response byte into its character and shows a zero byte as a space, so absent digits
   * appear blank.
   */
  private char getChar(byte b) {
    return (b != 0x00) ? (char)b : ' ';
  }

  void buttonLeggi_actionPerformed(ActionEvent e) {
    leggiStatoComfort();
  }

  /**
   * Resting state after a worker ends: maximum 100, value 0.
   */
  private void iniBar() {
    iniBar(100);
  }

  /**
   * Each worker calls this first with its own step total, so progress always starts from zero.
   */
  private void iniBar(int max) {
    progressBar.setMaximum(max);
    progressBar.setValue(0);
  }

  /**
   * Adds to the current value. Each worker sizes its steps so their sum stays below the maximum it
   * set, and setMaxBar fills the rest.
   */
  private void addBar(int n) {
    progressBar.setValue(progressBar.getValue() + n);
  }

  private void setMaxBar() {
    progressBar.setValue(progressBar.getMaximum());
  }
}
