/*
 * Shows a dialog for one CronotermostatiRecord. It reads the device status over GsmSerial when the
 * window opens or Leggi is pressed, and when built with invia true it also lets the user pick
 * modes and values and send them as GsmMessage commands. jbInit builds and lays out the
 * components, then myjbInit sets icons and device text, disables every value field and hides the
 * command panels for read-only use. Sending goes from buttonInvia through inviaComando and
 * checkInput on the event thread, then an InviaThread writes the messages; reading runs in a
 * StatoThread that fills the three status fields from the reply bytes. Both worker classes expose
 * the static execThread flag through getLock/setLock, close() will not dispose the dialog while
 * that flag is true, and both workers drive the same progress bar through iniBar, addBar and
 * setMaxBar.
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
import crs.etpro.etbase.sistemi.record.CronotermostatiRecord;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
 * Implements ActionListener only so the Chiudi button can be routed to close(); every other
 * control gets an anonymous listener that forwards to a named method of this class.
 */
public class DlgStatoCronoRadioclima extends HostDialog implements ActionListener {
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
  JRadioButton buttonTemperaturaManuale = new JRadioButton();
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
  JLabel labelManualeTemporaneo = new JLabel();
  HostTextField textManualeTemporaneo = new HostTextField();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JLabel labelAntigelo = new JLabel();
  JLabel labelTemperaturaManuale = new JLabel();
  JLabel labelLivTemperatura2 = new JLabel();
  HostTextField textAntigelo = new HostTextField();
  HostTextField textTemperaturaManuale = new HostTextField();
  HostTextField textLivTemperatura2 = new HostTextField();
  JLabel labelManuale = new JLabel();
  JLabel labelLivTemperatura1 = new JLabel();
  JLabel labelLivTemperatura3 = new JLabel();
  HostTextField textManuale = new HostTextField();
  HostTextField textLivTemperatura1 = new HostTextField();
  HostTextField textLivTemperatura3 = new HostTextField();
  JLabel labelCronotermostato = new JLabel();
  JPanel panelStato = new JPanel();
  JLabel labelStato = new JLabel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JLabel labelStatoTempMisurata = new JLabel();
  JLabel labelStatoTempImpostata = new JLabel();
  JLabel labelStatoModFunzionamento = new JLabel();
  JButton buttonLeggi = new JButton();
  JLabel labelDescCronotermostato = new JLabel();
  HostTextField textTempMisurata = new HostTextField();
  HostTextField textTempImpostata = new HostTextField();
  HostTextField textModFunzionamento = new HostTextField();
  /**
   * Shared by both worker threads: each run sets its own maximum with iniBar(max), advances with
   * addBar, is forced full with setMaxBar on success, and is reset to 0 of 100 by iniBar() when it
   * finishes.
   */
  JProgressBar progressBar = new JProgressBar();
  
  /**
   * Field widths for the command payload: hours go out as LEN_ORE digits and temperatures as
   * LEN1_TEMPERATURA integer digits plus LEN2_TEMPERATURA decimal digit, so 21.5 travels as the
   * three characters "215".
   */
  private static final int LEN_ORE = 2;
  private static final int LEN1_TEMPERATURA = 2;
  private static final int LEN2_TEMPERATURA = 1;
  private FrmModulo frmModulo = null;
  /**
   * The device shown in the dialog; its description fills labelDescCronotermostato, and its
   * getIndice() is turned through panelDispCrono.getIdFromIndex into the id that is the first
   * value added to every outgoing message.
   */
  private CronotermostatiRecord recCronotermostato = null;
  private PanelDbDetail panelDispCrono = null;
  /**
   * When false the dialog only shows status: myjbInit hides both command panels and the Invia
   * button and shrinks the window.
   */
  private boolean bInvia = false;
  /**
   * Static, so one flag is shared by every instance of this dialog and by both worker classes
   * through getLock/setLock; close() ignores the close request while it is true.
   */
  private static boolean execThread = false;
  /**
   * Started at the beginning and stopped at the end of each worker run.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);
  

  /**
   * record and panelDisp must be non-null: myjbInit reads the record description, and the workers
   * call getIndice() and getIdFromIndex on them.
   */
  public DlgStatoCronoRadioclima(FrmModulo parent, CronotermostatiRecord record, PanelDbDetail panelDisp, boolean invia) {
    super(parent);
    recCronotermostato = record;
    bInvia = invia;
    // Needed so that processWindowEvent below receives window events and can intercept
    // WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // frmModulo has to be assigned before jbInit runs, because jbInit reads the title and every
    // caption and tooltip through frmModulo.getLang().
    frmModulo = parent;
    panelDispCrono = panelDisp;
    // myjbInit must run after jbInit because it changes components that jbInit configures; an
    // exception in either is only printed, and the dialog is still packed and returned partly
    // built.
    try {
      jbInit();
      myjbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
    // pack() sizes the window from contentPane's preferred size, which myjbInit may already have
    // lowered for the read-only case.
    pack();
  }
  //Component initialization
  private void jbInit() throws Exception  {
    // Title, captions and tooltips all come from the language table; nearly every focusable
    // control also forwards its key presses to this_keyPressed.
    contentPane = (JPanel) this.getContentPane();
    this.setTitle(frmModulo.getLang().getTranslation("TitleStatoCronotermostatoRadioclima"));
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // The resize listener keeps the content pane from shrinking below its minimum size; see
    // this_componentResized.
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    // Full size, with the command panels shown; myjbInit replaces both values with smaller ones
    // when bInvia is false.
    contentPane.setPreferredSize(new Dimension(410, 570));
    contentPane.setMinimumSize(new Dimension(360, 540));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    buttonInvia.setText(frmModulo.getLang().getTranslation("Invia"));
    buttonInvia.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonInvia_actionPerformed(e);
      }
    });
    buttonInvia.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // Chiudi is handled by this class's own actionPerformed and is the only button routed that
    // way.
    buttonChiudi.addActionListener(this);
    buttonChiudi.setText(frmModulo.getLang().getTranslation("Chiudi"));
    buttonChiudi.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    insetsPanel1.setLayout(flowLayout1);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);
    labelFunzionamento.setText(frmModulo.getLang().getTranslation("LabModFunzionamento"));
    buttonManualeTemporaneo.setMargin(new Insets(0, 0, 0, 0));
    buttonManualeTemporaneo.setFocusPainted(false);
    buttonManualeTemporaneo.setText(frmModulo.getLang().getTranslation("LabManualeTemporaneo"));
    // Each radio button that owns a value field gets an item listener that enables, focuses or
    // clears that field; buttonAutomatico and buttonOff get none because they carry no value.
    buttonManualeTemporaneo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        buttonManualeTemporaneo_itemStateChanged(e);
      }
    });
    buttonManualeTemporaneo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonLivelliTemperatura.setMargin(new Insets(0, 0, 0, 0));
    buttonLivelliTemperatura.setText(frmModulo.getLang().getTranslation("LabLivelliTemperatura"));
    buttonLivelliTemperatura.setFocusPainted(false);
    buttonLivelliTemperatura.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        buttonLivelliTemperatura_itemStateChanged(e);
      }
    });
    buttonLivelliTemperatura.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonOffTermine.setMargin(new Insets(0, 0, 0, 0));
    buttonOffTermine.setText(frmModulo.getLang().getTranslation("LabSpentoTermine"));
    buttonOffTermine.setFocusPainted(false);
    buttonOffTermine.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        buttonOffTermine_itemStateChanged(e);
      }
    });
    buttonOffTermine.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonAntigelo.setMargin(new Insets(0, 0, 0, 0));
    buttonAntigelo.setText(frmModulo.getLang().getTranslation("LabAntigelo"));
    buttonAntigelo.setFocusPainted(false);
    buttonAntigelo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        buttonAntigelo_itemStateChanged(e);
      }
    });
    buttonAntigelo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonTemperaturaManuale.setMargin(new Insets(0, 0, 0, 0));
    buttonTemperaturaManuale.setText(frmModulo.getLang().getTranslation("LabTemperaturaManuale"));
    buttonTemperaturaManuale.setFocusPainted(false);
    buttonTemperaturaManuale.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        buttonTemperaturaManuale_itemStateChanged(e);
      }
    });
    buttonTemperaturaManuale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonManuale.setMargin(new Insets(0, 0, 0, 0));
    buttonManuale.setText(frmModulo.getLang().getTranslation("LabManuale"));
    buttonManuale.setFocusPainted(false);
    buttonManuale.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        buttonManuale_itemStateChanged(e);
      }
    });
    buttonManuale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonAutomatico.setMargin(new Insets(0, 0, 0, 0));
    buttonAutomatico.setText(frmModulo.getLang().getTranslation("LabAutomatico"));
    buttonAutomatico.setFocusPainted(false);
    buttonAutomatico.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonOff.setMargin(new Insets(0, 0, 0, 0));
    buttonOff.setText(frmModulo.getLang().getTranslation("LabSpento"));
    buttonOff.setFocusPainted(false);
    buttonOff.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    panelModFunzionamento.setLayout(gridBagLayout2);
    panelModFunzionamento.setBorder(BorderFactory.createEtchedBorder());
    labelModalita.setText(frmModulo.getLang().getTranslation("LabModalitaRiscCond"));
    panelModalita.setBorder(BorderFactory.createEtchedBorder());
    panelModalita.setLayout(gridBagLayout3);
    buttonRiscaldamento.setMargin(new Insets(0, 0, 0, 0));
    buttonRiscaldamento.setText(frmModulo.getLang().getTranslation("LabRiscaldamento"));
    buttonRiscaldamento.setFocusPainted(false);
    buttonRiscaldamento.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonCondizionamento.setMargin(new Insets(0, 0, 0, 0));
    buttonCondizionamento.setText(frmModulo.getLang().getTranslation("LabCondizionamento"));
    buttonCondizionamento.setFocusPainted(false);
    buttonCondizionamento.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // Value labels start disabled and become enabled only through the item listener of their radio
    // button.
    labelOre.setEnabled(false);
    labelOre.setText(frmModulo.getLang().getTranslation("LabOre"));
    labelManualeTemporaneo.setEnabled(false);
    labelManualeTemporaneo.setText(frmModulo.getLang().getTranslation("LabTemperatura"));
    textOreOffTermine.setToolTipText(frmModulo.getLang().getTranslation("HintOreSpentoTermine"));
    textOreOffTermine.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textManualeTemporaneo.setToolTipText(frmModulo.getLang().getTranslation("HintTemperaturaManualeTemporaneo"));
    textManualeTemporaneo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    labelAntigelo.setEnabled(false);
    labelAntigelo.setText(frmModulo.getLang().getTranslation("LabTemperatura"));
    labelTemperaturaManuale.setEnabled(false);
    labelTemperaturaManuale.setText(frmModulo.getLang().getTranslation("LabTemperatura"));
    labelLivTemperatura2.setEnabled(false);
    labelLivTemperatura2.setText(frmModulo.getLang().getTranslation("LabTemperatura2"));
    textAntigelo.setToolTipText(frmModulo.getLang().getTranslation("HintTemperaturaAntigelo"));
    textAntigelo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textTemperaturaManuale.setToolTipText(frmModulo.getLang().getTranslation("HintTemperaturaManuale"));
    textTemperaturaManuale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textLivTemperatura2.setToolTipText(frmModulo.getLang().getTranslation("HintLivTemperatura2"));
    textLivTemperatura2.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    labelManuale.setEnabled(false);
    labelManuale.setText(frmModulo.getLang().getTranslation("LabTemperatura"));
    labelLivTemperatura1.setEnabled(false);
    labelLivTemperatura1.setText(frmModulo.getLang().getTranslation("LabTemperatura1"));
    labelLivTemperatura3.setEnabled(false);
    labelLivTemperatura3.setText(frmModulo.getLang().getTranslation("LabTemperatura3"));
    textManuale.setToolTipText(frmModulo.getLang().getTranslation("HintTemperaturaManuale"));
    textManuale.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textLivTemperatura1.setToolTipText(frmModulo.getLang().getTranslation("HintLivTemperatura1"));
    textLivTemperatura1.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textLivTemperatura3.setToolTipText(frmModulo.getLang().getTranslation("HintLivTemperatura3"));
    textLivTemperatura3.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    labelCronotermostato.setText(frmModulo.getLang().getTranslation("LabCronotermostato"));
    panelStato.setBorder(BorderFactory.createEtchedBorder());
    panelStato.setLayout(gridBagLayout4);
    labelStato.setText(frmModulo.getLang().getTranslation("LabStatoDispositivo"));
    labelStatoTempMisurata.setText(frmModulo.getLang().getTranslation("LabTemperaturaMisurata"));
    labelStatoTempImpostata.setText(frmModulo.getLang().getTranslation("LabTemperaturaImpostata"));
    labelStatoModFunzionamento.setText(frmModulo.getLang().getTranslation("LabModFunzionamento"));
    buttonLeggi.setText(frmModulo.getLang().getTranslation("Leggi"));
    buttonLeggi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonLeggi_actionPerformed(e);
      }
    });
    buttonLeggi.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textTempMisurata.setToolTipText(frmModulo.getLang().getTranslation("HintTemperaturaMisurata"));
    textTempImpostata.setToolTipText(frmModulo.getLang().getTranslation("HintTemperaturaImpostata"));
    textModFunzionamento.setToolTipText(frmModulo.getLang().getTranslation("HintModFunzionamento"));
    // panel2 is laid out by gridy: 0 device label and description, 1 and 2 the status caption and
    // panel, 3 and 4 the operating mode caption and panel, 5 and 6 the buttonGroupMod caption and
    // panel, and 7 the progress bar.
    contentPane.add(panel1,  BorderLayout.CENTER);
    insetsPanel1.add(buttonInvia, null);
    insetsPanel1.add(buttonLeggi, null);
    insetsPanel1.add(buttonChiudi, null);
    panel1.add(insetsPanel1,  BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    panel2.add(labelFunzionamento,  new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(panelModFunzionamento,  new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));
    // In panelModFunzionamento, column 0 holds the radio buttons on rows 0 to 7, and columns 1 and
    // 2 hold the label and field of the mode on the same row; the three level fields take rows 7
    // to 9.
    panelModFunzionamento.add(buttonOff,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonAntigelo,  new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonTemperaturaManuale,  new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonOffTermine,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonManualeTemporaneo,  new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonLivelliTemperatura,  new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    // Eight buttons share this group, so at most one operating mode is sent per run; none is
    // preselected, which is what lets checkInput and InviaThread test getSelection() for null.
    buttonGroupModFunzionamento.add(buttonOff);
    buttonGroupModFunzionamento.add(buttonManuale);
    buttonGroupModFunzionamento.add(buttonAutomatico);
    buttonGroupModFunzionamento.add(buttonAntigelo);
    buttonGroupModFunzionamento.add(buttonTemperaturaManuale);
    buttonGroupModFunzionamento.add(buttonOffTermine);
    buttonGroupModFunzionamento.add(buttonManualeTemporaneo);
    buttonGroupModFunzionamento.add(buttonLivelliTemperatura);
    panel2.add(labelModalita,  new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(panelModalita,  new GridBagConstraints(0, 6, 2, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));
    panelModalita.add(buttonRiscaldamento,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModalita.add(buttonCondizionamento,  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panel2.add(labelCronotermostato,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    // A separate group, so a buttonGroupMod choice can be sent together with an operating mode in
    // the same run.
    buttonGroupMod.add(buttonRiscaldamento);
    buttonGroupMod.add(buttonCondizionamento);
    panelModFunzionamento.add(labelOre,  new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textOreOffTermine,  new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelManualeTemporaneo,  new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textManualeTemporaneo,  new GridBagConstraints(2, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelAntigelo,  new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelTemperaturaManuale,  new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelLivTemperatura2,  new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textAntigelo,  new GridBagConstraints(2, 5, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), -1, 0));
    panelModFunzionamento.add(textTemperaturaManuale,  new GridBagConstraints(2, 6, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), -1, 0));
    panelModFunzionamento.add(labelManuale,  new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelLivTemperatura1,  new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(labelLivTemperatura3,  new GridBagConstraints(1, 9, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonManuale,  new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelModFunzionamento.add(textManuale,  new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textLivTemperatura2,  new GridBagConstraints(2, 8, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textLivTemperatura1,  new GridBagConstraints(2, 7, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(textLivTemperatura3,  new GridBagConstraints(2, 9, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 5), 0, 0));
    panelModFunzionamento.add(buttonAutomatico,  new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panel2.add(panelStato,  new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0));
    panel2.add(labelStato,  new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(labelDescCronotermostato,  new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    panel2.add(progressBar,  new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 0, 0));
    // Status panel: measured and set temperature sit on row 0, and the operating mode spans three
    // columns on row 1.
    panelStato.add(labelStatoTempMisurata, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    panelStato.add(labelStatoTempImpostata, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    panelStato.add(labelStatoModFunzionamento, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
    panelStato.add(textTempMisurata, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), 0, 0));
    panelStato.add(textTempImpostata, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    panelStato.add(textModFunzionamento, new GridBagConstraints(1, 1, 3, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
  }
  //Component initialization
  private void myjbInit() throws Exception  {
    // Runs after jbInit; sets the icons and the device description, then puts every value field
    // into its disabled starting state.
    setHelp(contentPane, "statocronoradioclima");
    buttonInvia.setIcon(new ImageIcon(Utility.getEtBaseImage("configura_20.gif")));
    buttonLeggi.setIcon(new ImageIcon(Utility.getEtBaseImage("ImportaSpec.gif")));
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    labelDescCronotermostato.setText(recCronotermostato.getDescCronotermostato());
    // All eight input fields start disabled to match their unselected radio buttons; the three
    // status fields stay disabled for good, since only StatoThread writes them.
    textOreOffTermine.setEnabled(false);
    textManualeTemporaneo.setEnabled(false);
    textAntigelo.setEnabled(false);
    textTemperaturaManuale.setEnabled(false);
    textManuale.setEnabled(false);
    textLivTemperatura1.setEnabled(false);
    textLivTemperatura2.setEnabled(false);
    textLivTemperatura3.setEnabled(false);
    textTempMisurata.setEnabled(false);
    textTempImpostata.setEnabled(false);
    textModFunzionamento.setEnabled(false);
    // For read-only use, hiding the two command panels and Invia leaves the status panel, Leggi
    // and Chiudi; the smaller preferred size is the one the constructor's pack() then uses.
    if(!bInvia) {
      labelFunzionamento.setVisible(false);
      labelModalita.setVisible(false);
      panelModFunzionamento.setVisible(false);
      panelModalita.setVisible(false);
      buttonInvia.setVisible(false);
      contentPane.setPreferredSize(new Dimension(410, 220));
      contentPane.setMinimumSize(new Dimension(400, 200));
    }
  }
  // Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // A close request goes through close() so it is ignored while a worker runs; every other
    // window event keeps the default handling.
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
      close();
    else
      super.processWindowEvent(e);
  }
  //Close the dialog
  void close() {
    // While execThread is true the call does nothing, and the dialog stays open until the worker
    // ends and the user asks to close again.
    if(!execThread)
      dispose();
  }
  //Close action performed
  public void actionPerformed(ActionEvent e) {
    // Only buttonChiudi is registered with this listener, so any other source falls through with
    // no effect.
    if(e.getSource() == buttonChiudi)
      close();
  }
  void buttonInvia_actionPerformed(ActionEvent e) {
    // Errors from checkInput arrive here as Exceptions carrying translated text and are shown
    // without any thread being started.
    try {
      inviaComando();
    } catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }
  private void inviaComando() throws Exception {
    // checkInput runs on the event thread before the worker starts, so invalid input stops the
    // send before anything is written to the serial port.
    checkInput();
    InviaThread invia = new InviaThread(this);
    invia.start();
  }
  /**
   * Writes up to two kinds of command in one serial session: first the buttonGroupMod choice, then
   * either the operating mode or the three temperature levels.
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
      // Progress plan: maximum 32, then 1 before opening, 10 after opening, 5 after the
      // buttonGroupMod step, and 15 (or 5 per level) for the mode step; setMaxBar fills the rest
      // on success.
      elabCursor.start();
      try {
        iniBar(32);
        addBar(1);
        GsmSerial.openComunication(frmModulo.getSerialParam());
        addBar(10);
        // seleziona la modalita' riscaldamento/condizionamento
        if (buttonGroupMod.getSelection() != null) {
          GsmMessage message = new GsmMessage((byte)87);
          message.add(panelDispCrono.getIdFromIndex(recCronotermostato.getIndice().intValue()));
          message.add(buttonRiscaldamento.isSelected() ? (byte)'6' : (byte)'7');
          GsmSerial.writeMessage(message);
        }
        addBar(5);
        // seleziona la modalita' di funzionamento (invia dati)
        if (buttonGroupModFunzionamento.getSelection() != null) {
          // invia i dati relativi alla selezione effettuata
          if (buttonLivelliTemperatura.isSelected()) {
            GsmMessage message = null;
            String temperatura = textLivTemperatura1.getText();
            if ((temperatura != null) && (temperatura.trim().length() > 0)) {
              message = new GsmMessage((byte)87);
              message.add(panelDispCrono.getIdFromIndex(recCronotermostato.getIndice().intValue()));
              // imposta la temperatura livello 1
              message.add((byte)'8');
              // The temperature is passed as the three digits from formatTemperatura, so a field
              // holding "18,5" is sent as "185".
              message.add(formatTemperatura(temperatura), LEN1_TEMPERATURA+LEN2_TEMPERATURA);
              GsmSerial.writeMessage(message);
            }
            addBar(5);
            temperatura = textLivTemperatura2.getText();
            if ((temperatura != null) && (temperatura.trim().length() > 0)) {
              message = new GsmMessage((byte)87);
              message.add(panelDispCrono.getIdFromIndex(recCronotermostato.getIndice().intValue()));
              // imposta la temperatura livello 2
              message.add((byte)'9');
              message.add(formatTemperatura(temperatura), LEN1_TEMPERATURA+LEN2_TEMPERATURA);
              GsmSerial.writeMessage(message);
            }
            addBar(5);
            temperatura = textLivTemperatura3.getText();
            if ((temperatura != null) && (temperatura.trim().length() > 0)) {
              message = new GsmMessage((byte)87);
              message.add(panelDispCrono.getIdFromIndex(recCronotermostato.getIndice().intValue()));
              // imposta la temperatura livello 3
              message.add((byte)':');
              message.add(formatTemperatura(temperatura), LEN1_TEMPERATURA+LEN2_TEMPERATURA);
              GsmSerial.writeMessage(message);
            }
            addBar(5);
          }
          else {
            // Every other mode shares one message: the device id, a command character and, for
            // modes that carry a value, the formatted hours or temperature.
            GsmMessage message = new GsmMessage((byte)87);
            message.add(panelDispCrono.getIdFromIndex(recCronotermostato.getIndice().intValue()));
            // Exactly one branch matches, because the group has a selection and that selection is
            // not buttonLivelliTemperatura; buttonOff and buttonAutomatico add only their command
            // character.
            if (buttonOff.isSelected()) {
              // Messaggio per impostare la modalita' OFF
              message.add((byte)'0');
            }
            else if (buttonOffTermine.isSelected()) {
              // Messaggio per impostare la modalita' OFF PER
              message.add((byte)'1');
              // Aggiunge le ore al messaggio
              message.add(formatOre(textOreOffTermine.getText()), LEN_ORE);
            }
            else if (buttonManuale.isSelected()) {
              // Messaggio per impostare la modalita' MANUALE
              message.add((byte)'2');
              // Aggiunge temperatura al messaggio
              message.add(formatTemperatura(textManuale.getText()), LEN1_TEMPERATURA+LEN2_TEMPERATURA);
            }
            else if (buttonManualeTemporaneo.isSelected()) {
              // Messaggio per impostare la modalita' MANUALE TEMPORANEO
              message.add((byte)'3');
              // Aggiunge temperatura al messaggio
              message.add(formatTemperatura(textManualeTemporaneo.getText()), LEN1_TEMPERATURA+LEN2_TEMPERATURA);
            }
            else if (buttonAutomatico.isSelected()) {
              // Messaggio per impostare la modalita' AUTOMATICO
              message.add((byte)'4');
            }
            else if (buttonAntigelo.isSelected()) {
              // Messaggio per impostare la modalita' ANTIGELO
              message.add((byte)'5');
              // Aggiunge temperatura al messaggio
              message.add(formatTemperatura(textAntigelo.getText()), LEN1_TEMPERATURA+LEN2_TEMPERATURA);
            }
            else if (buttonTemperaturaManuale.isSelected()) {
              // Messaggio per impostare la modalita' TEMPERATURA MANUALE
              message.add((byte)';');
              // Aggiunge temperatura al messaggio
              message.add(formatTemperatura(textTemperaturaManuale.getText()), LEN1_TEMPERATURA+LEN2_TEMPERATURA);
            }
            // invia il messaggio
            GsmSerial.writeMessage(message);
            addBar(15);
          }
        }
        else {
          // No operating mode chosen: only the buttonGroupMod message was sent, and the bar still
          // advances by the same 15.
          addBar(15);
        }
        // The bar is filled and the session closed only when every write succeeded; any exception
        // skips both lines.
        setMaxBar();
        GsmSerial.closeComunication(false);
      } catch(GsmOpenException exOpen) {
        HostMsg.showError(exOpen);
      } catch(GsmMessageException exMsg) {
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
      } catch(Exception ex) {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      // Runs after success or failure alike: resets the bar to 0 of 100 and restores the cursor.
      iniBar();
      elabCursor.stop();
    }
  }
  /**
   * Passes the first check if at least one of the two groups has a selection, then validates only
   * the field that belongs to the selected operating mode, so buttonOff, buttonAutomatico or no
   * mode at all need no value.
   */
  private void checkInput() throws Exception {
    // verifica se e' stata fatta una selezione della modalita'
    if ((buttonGroupModFunzionamento.getSelection() == null) && (buttonGroupMod.getSelection() == null))
      throw new Exception(frmModulo.getLang().getTranslation("MsgSelezModalita"));
    // verifica i dati relativi alla selezione effettuata
    if (buttonManuale.isSelected()) {
      // Single-value temperature modes require the field to be filled (insert true).
      checkTemperatura(textManuale.getText(), true);
    }
    else if (buttonAntigelo.isSelected()) {
      checkTemperatura(textAntigelo.getText(), true);
    }
    else if (buttonTemperaturaManuale.isSelected()) {
      checkTemperatura(textTemperaturaManuale.getText(), true);
    }
    else if (buttonOffTermine.isSelected()) {
      // Hours must be present and between 0 and 99.
      checkOre(textOreOffTermine.getText());
    }
    else if (buttonManualeTemporaneo.isSelected()) {
      checkTemperatura(textManualeTemporaneo.getText(), true);
    }
    else if (buttonLivelliTemperatura.isSelected()) {
      // Level fields may be left blank (insert false), but any filled one must be a valid
      // temperature.
      checkTemperatura(textLivTemperatura1.getText(), false);
      checkTemperatura(textLivTemperatura2.getText(), false);
      checkTemperatura(textLivTemperatura3.getText(), false);
    }
  }
  /**
   * Accepts a comma or a dot as decimal separator plus surrounding spaces, then requires 0 to
   * 99.9: " 21,5" passes, while "-1", "100" and "abc" fail with MsgErrTemperatura099; a null or
   * blank value fails with MsgInsTemperatura only when insert is true.
   */
  private void checkTemperatura(String value, boolean insert) throws Exception {
    try {
      if (value != null) {
        value = value.replace(',', '.');
        value = value.trim();
      }
      if ((value != null) && (value.length() > 0)) {
        // A NumberFormatException from this parse is turned into the same range message by the
        // catch below.
        double num = Double.parseDouble(value);
        if ((num < 0) || (num > 99.9))
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrTemperatura099"));
      } 
      else if (insert) {
        throw new Exception(frmModulo.getLang().getTranslation("MsgInsTemperatura"));
      }
    } catch(NumberFormatException ex) {
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrTemperatura099"));
    }
  }
  /**
   * Hours must parse as an integer from 0 to 99 after trimming: "5" and " 12 " pass, "100", "-1"
   * and "1.5" fail with MsgErrOre; null or empty fails with MsgInsOre, while a value of only
   * spaces fails parsing and gets MsgErrOre.
   */
  private void checkOre(String value) throws Exception {
    try {
      if ((value != null) && (value.length() > 0)) {
        if ((Integer.parseInt(value.trim()) < 0) || (Integer.parseInt(value.trim()) > 99))
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrOre"));
      } 
      else {
        throw new Exception(frmModulo.getLang().getTranslation("MsgInsOre"));
      }
    } catch(NumberFormatException ex) {
          throw new Exception(frmModulo.getLang().getTranslation("MsgErrOre"));
    }
  }
  /**
   * Normalises the hours through Integer.parseInt and left-pads them with zeros to LEN_ORE: "5"
   * gives "05", "007" gives "07", and null or empty gives "00"; a non-number throws
   * NumberFormatException, so checkOre has to have accepted the value first.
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
  // formatta la temperatura come due cifre intere seguite da una cifra decimale
  private String formatTemperatura(String value) {
    String output = "";
    if (value != null) {
      value = value.replace(',', '.');
      value = value.trim();
    }
    // Re-parsing through Double gives text with a dot and at least one decimal digit, and null or
    // blank input counts as 0, so "" becomes "0.0" and ends up as "000".
    String temperatura = String.valueOf(Double.parseDouble((value != null && value.length() > 0) ? value : "0"));
    // For checked values such as 5 or 21.5 the dot is at index 1 or 2; the first loop adds one
    // leading zero when it is at 1, and the second copies the remaining integer digits, so "5.0"
    // builds "0" then "05" and "21.5" builds "21".
    int separatore = temperatura.indexOf('.');
    for (int i = (separatore < 0 ? 0 : separatore); i < LEN1_TEMPERATURA; i++) {
      output += "0";
    }
    int pos = 0;
    for (int i = output.length(); i < LEN1_TEMPERATURA; i++) {
      output += temperatura.charAt(pos++);
    }
    // Only the first decimal digit is kept, so "21.56" gives "215" (truncated, not rounded) and
    // "7.25" gives "072".
    output += (separatore >= 0 ? temperatura.charAt(separatore + 1) : '0');
    return output;
  }
  /**
   * If the user drags the window below contentPane's minimum in either direction, that dimension
   * is raised to the minimum and the dialog is packed again; with the full 360x540 minimum, a
   * resize to 300x600 sets the preferred size to 360x600.
   */
  void this_componentResized(ComponentEvent e) {
    final Dimension min = contentPane.getMinimumSize();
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
      this.pack();
    }
  }
  /**
   * Called on both selection and deselection, so switching modes disables and clears the old field
   * and enables and focuses the new one; clearing means a value typed earlier does not come back
   * when the mode is chosen again.
   */
  void buttonManuale_itemStateChanged(ItemEvent e) {
    boolean set = buttonManuale.isSelected();
    labelManuale.setEnabled(set);
    textManuale.setEnabled(set);
    if (!set)
      textManuale.setText("");
    else
      textManuale.requestFocus();
  }
  /**
   * Levels mode toggles all three label and field pairs together and focuses the first level when
   * selected.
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
    }
    else
      textLivTemperatura1.requestFocus();
  }
  /**
   * Same pattern as buttonManuale_itemStateChanged, applied to the antigelo label and field.
   */
  void buttonAntigelo_itemStateChanged(ItemEvent e) {
    boolean set = buttonAntigelo.isSelected();
    labelAntigelo.setEnabled(set);
    textAntigelo.setEnabled(set);
    if (!set)
      textAntigelo.setText("");
    else
      textAntigelo.requestFocus();
  }
  /**
   * Same pattern, applied to the manual temperature label and field.
   */
  void buttonTemperaturaManuale_itemStateChanged(ItemEvent e) {
    boolean set = buttonTemperaturaManuale.isSelected();
    labelTemperaturaManuale.setEnabled(set);
    textTemperaturaManuale.setEnabled(set);
    if (!set)
      textTemperaturaManuale.setText("");
    else
      textTemperaturaManuale.requestFocus();
  }
  /**
   * Same pattern, applied to the hours label and field used by buttonOffTermine.
   */
  void buttonOffTermine_itemStateChanged(ItemEvent e) {
    boolean set = buttonOffTermine.isSelected();
    labelOre.setEnabled(set);
    textOreOffTermine.setEnabled(set);
    if (!set)
      textOreOffTermine.setText("");
    else
      textOreOffTermine.requestFocus();
  }
  /**
   * Same pattern, applied to the temperature label and field used by buttonManualeTemporaneo.
   */
  void buttonManualeTemporaneo_itemStateChanged(ItemEvent e) {
    boolean set = buttonManualeTemporaneo.isSelected();
    labelManualeTemporaneo.setEnabled(set);
    textManualeTemporaneo.setEnabled(set);
    if (!set)
      textManualeTemporaneo.setText("");
    else
      textManualeTemporaneo.requestFocus();
  }
  void this_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
  void this_windowOpened(WindowEvent e) {
    // The status is read as soon as the dialog opens, so the status fields fill without pressing
    // Leggi.
    leggiStatoCronotermostato();
  }
  private void leggiStatoCronotermostato() {
    // Each call starts a new StatoThread, which shares the execThread flag with InviaThread
    // through its lock methods.
    StatoThread stato = new StatoThread(this);
    stato.start();
  }
  /**
   * Sends one read request carrying the device id and decodes the reply: data byte 1 is the
   * operating mode, bytes 2 to 4 the measured temperature and bytes 5 to 7 the set temperature,
   * each as three characters.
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
      // Progress plan: maximum 25, advanced by 1, 10, 10, 1 and 1, then filled by setMaxBar on
      // success.
      iniBar(25);
      elabCursor.start();
      try {
        GsmMessage message = null;
        // The fields are cleared first, so a failed read leaves them empty rather than showing the
        // previous result.
        textTempMisurata.setText("");
        textTempImpostata.setText("");
        textModFunzionamento.setText("");
        addBar(1);
        GsmSerial.openComunication(frmModulo.getSerialParam());
        addBar(10);
        // costruisce e invia il messaggio per leggere le informazioni dal Cronotermostato
        message = new GsmMessage((byte)92, (byte)93);
        message.add(panelDispCrono.getIdFromIndex(recCronotermostato.getIndice().intValue()));
        GsmSerial.writeMessage(message);
        addBar(10);
        // verifica la modalita' di funzionamento ricevuta
        switch ((char)message.getDatiResponse(1)) {
          case '0':
            textModFunzionamento.setText(frmModulo.getLang().getTranslation("LabSpento"));
            break;
          case '1':
            textModFunzionamento.setText(frmModulo.getLang().getTranslation("LabSpentoTermine"));
            break;          
          case '2':
            textModFunzionamento.setText(frmModulo.getLang().getTranslation("LabManuale"));
            break;
          case '3':
            textModFunzionamento.setText(frmModulo.getLang().getTranslation("LabManualeTemporaneo"));
            break;
          case '4':
            textModFunzionamento.setText(frmModulo.getLang().getTranslation("LabAutomatico"));
            break;
          case '5':
            textModFunzionamento.setText(frmModulo.getLang().getTranslation("LabAntigelo"));
            break;
        }
        addBar(1);
        // esegue la decodifica della temperatura misurata
        String temperatura = "";
        // Three characters become text with a comma before the last one, so '2', '1', '5' shows
        // "21,5", the same three-digit form with one implied decimal that formatTemperatura sends.
        temperatura += (char)message.getDatiResponse(2);
        temperatura += (char)message.getDatiResponse(3) + ","; 
        temperatura += (char)message.getDatiResponse(4);
        textTempMisurata.setText(temperatura);
        addBar(1);
        // esegue la decodifica della temperatura selezionata
        temperatura = "";
        temperatura += (char)message.getDatiResponse(5);
        temperatura += (char)message.getDatiResponse(6) + ","; 
        temperatura += (char)message.getDatiResponse(7);
        textTempImpostata.setText(temperatura);
        setMaxBar();
        // This read closes with the no-argument closeComunication, unlike the send path, which
        // passes false.
        GsmSerial.closeComunication();
      } catch(GsmOpenException exOpen) {
        // Error handling matches InviaThread; the cursor is stopped and the bar reset below in
        // every case.
        HostMsg.showError(exOpen);
      } catch(GsmMessageException exMsg) {
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(frmModulo.getLang()));
      } catch(Exception ex) {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      elabCursor.stop();
      iniBar();
    }
  }
  void buttonLeggi_actionPerformed(ActionEvent e) {
    // Re-reads the status on demand with the same worker that runs when the window opens.
    leggiStatoCronotermostato();
  }
  /**
   * iniBar() puts the bar back to 0 out of 100, the idle state between runs.
   */
  private void iniBar() { iniBar(100); }
  private void iniBar(int max) { progressBar.setMaximum(max); progressBar.setValue(0); }
  /**
   * Adds to the current value; JProgressBar keeps the value within its maximum.
   */
  private void addBar(int n) { progressBar.setValue(progressBar.getValue() + n); }
  private void setMaxBar() { progressBar.setValue(progressBar.getMaximum()); }
}
