/*
 * Swing dialog that reads the current state of one chronothermostat over the GSM serial link and,
 * when opened in send mode, sends it an operating mode, a heating/cooling choice and temperature
 * values. Opening the window, or pressing Leggi, starts StatoThread, which sends a status query
 * and fills the read-only status fields from the reply. Invia runs checkInput and then starts
 * InviaThread, which sends the commands and, for setpoints that are stored, updates the matching
 * CronoProgramRecord inside a database transaction. Both threads share the static execThread flag,
 * and close() will not dispose the dialog while that flag is set. Both threads also drive the
 * shared progress bar through iniBar, addBar and setMaxBar, while the radio-button listeners
 * enable only the inputs of the selected mode and clear the rest.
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
import crs.etpro.etbase.sistemi.record.CronoProgramRecord;
import crs.etpro.etbase.sistemi.record.Cronotermostati01913Record;
import crs.etpro.etbase.sistemi.table.CronoProgramTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.modules.db.Utils;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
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
 * Dialog bound to one Cronotermostati01913Record. The boolean passed to the constructor decides
 * whether the command sections are shown or only the status section.
 */
public class DlgStatoCronoComunicatore extends HostDialog implements ActionListener {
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
  JRadioButton buttonTemperaturaManuale = new JRadioButton();
  JRadioButton buttonTemperaturaAntigelo = new JRadioButton();
  /**
   * Holds the nine operating-mode buttons, so at most one is selected. getSelection() stays null
   * until the user picks one, and both checkInput and InviaThread test for that null.
   */
  ButtonGroup buttonGroupModFunzionamento = new ButtonGroup();
  JLabel labelModalita = new JLabel();
  JPanel panelModalita = new JPanel();
  JRadioButton buttonRiscaldamento = new JRadioButton();
  JRadioButton buttonCondizionamento = new JRadioButton();
  /**
   * Holds the heating/cooling choice, which is sent separately from the mode. A null selection
   * means InviaThread sends no heating/cooling message.
   */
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
  JLabel labelManuale = new JLabel();
  JLabel labelTemperaturaManuale = new JLabel();
  JLabel labelTemperaturaAntigelo = new JLabel();
  JLabel labelLivTemperatura1 = new JLabel();
  JLabel labelLivTemperatura3 = new JLabel();
  HostTextField textAntigelo = new HostTextField();
  HostTextField textManuale = new HostTextField();
  HostTextField textTemperaturaManuale = new HostTextField();
  HostTextField textTemperaturaAntigelo = new HostTextField();
  HostTextField textLivTemperatura1 = new HostTextField();
  HostTextField textLivTemperatura2 = new HostTextField();
  HostTextField textLivTemperatura3 = new HostTextField();
  JLabel labelCronotermostato = new JLabel();
  JPanel panelStato = new JPanel();
  JLabel labelStato = new JLabel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JLabel labelStatoTempMisurata = new JLabel();
  JLabel labelStatoTempImpostata = new JLabel();
  JLabel labelStatoOre = new JLabel();
  JLabel labelStatoModFunzionamento = new JLabel();
  JButton buttonLeggi = new JButton();
  JLabel labelDescCronotermostato = new JLabel();
  HostTextField textTempMisurata = new HostTextField();
  HostTextField textTempImpostata = new HostTextField();
  HostTextField textStatoOre = new HostTextField();
  HostTextField textModFunzionamento = new HostTextField();
  /**
   * Shared by both threads. Each sizes it with iniBar for its own number of steps and resets it to
   * 0 of 100 when it finishes.
   */
  JProgressBar progressBar = new JProgressBar();

  /**
   * Hours go out as exactly two digits, padded by formatOre, which matches the 0..99 range that
   * checkOre enforces.
   */
  private static final int LEN_ORE = 2;
  /**
   * A temperature goes out as two integer digits plus one decimal digit, with no separator. For
   * example, 21.5 becomes "215" (see formatTemperatura).
   */
  private static final int LEN1_TEMPERATURA = 2;
  private static final int LEN2_TEMPERATURA = 1;
  /**
   * Inclusive bounds that checkTemperatura applies to the manual, temporary manual and level
   * temperatures.
   */
  private static final double TEMP_MIN = 5.0;
  private static final double TEMP_MAX = 35;
  /**
   * Inclusive bounds for the two antifreeze temperature fields.
   */
  private static final double TEMP_ANTIGELO_MIN = 4.0;
  private static final double TEMP_ANTIGELO_MAX = 15;

  private FrmModulo frmModulo = null;
  /**
   * The device being shown. Its indice is mapped to the device id through panelDispClima, and
   * together with its communicator id it selects the CronoProgramRecord to update.
   */
  private Cronotermostati01913Record recCronotermostato = null;
  /**
   * Used only for getIdFromIndex, which turns the record's indice into the id placed in every
   * outgoing message.
   */
  private PanelDbDetail panelDispClima = null;
  private CronoProgramTable tblCronoProgram = new CronoProgramTable();
  /**
   * True when the dialog is opened to send commands. When false, myjbInit hides the command panels
   * and the Invia button.
   */
  private boolean bInvia = false;
  /**
   * Set only after a successful commit in InviaThread, and never reset. Callers read it through
   * isDbUpdate.
   */
  private boolean dbUpdate = false;
  /**
   * Static, so one flag is shared by every instance of this dialog. Both thread classes expose it
   * as their lock, and close() ignores requests while it is true.
   */
  private static boolean execThread = false;
  private HostElabCursor elabCursor = new HostElabCursor( this );
  /**
   * Passed as the extra argument to writeMessage, and only for the three temperature-level
   * messages.
   */
  private int comDelay = Utility.getComDelay( 4 );


  /**
   * Fields are assigned before jbInit and myjbInit run. jbInit reads frmModulo for every
   * translated text, and myjbInit needs the record and bInvia to fill in and hide parts of the
   * dialog.
   */
  public DlgStatoCronoComunicatore( FrmModulo frameOwner, Cronotermostati01913Record record, PanelDbDetail panelClima, boolean invia ) {
    super( frameOwner );
    recCronotermostato = record;
    bInvia = invia;
    // Enables window events, so processWindowEvent receives WINDOW_CLOSING and can route it
    // through close().
    enableEvents( AWTEvent.WINDOW_EVENT_MASK );
    frmModulo = frameOwner;
    panelDispClima = panelClima;
    try {
      jbInit();
      myjbInit();
    } catch ( Exception e ) {
      e.printStackTrace();
    }
    pack();
  }

  /**
   * Builds the whole layout: panel2 stacks the device name, status panel, mode panel,
   * heating/cooling panel and progress bar in grid rows 0 to 7, and the Invia, Leggi and Chiudi
   * buttons sit in a flow row below. Every control gets a key listener that forwards to
   * this_keyPressed.
   */
  private void jbInit() throws Exception {

    contentPane = (JPanel)getContentPane();
    setTitle( frmModulo.getLang().getTranslation( "TitleStatoCronotermostatoComunicatore" ) );
    addWindowListener( new WindowAdapter() {
      @Override
      public void windowOpened( WindowEvent e ) {
        DlgStatoCronoComunicatore.this.this_windowOpened( e );
      }
    } );
    addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    addComponentListener( new ComponentAdapter() {
      @Override
      public void componentResized( ComponentEvent e ) {
        DlgStatoCronoComunicatore.this.this_componentResized( e );
      }
    } );
    contentPane.setLayout( borderLayout2 );
    // These sizes fit the full send layout. myjbInit shrinks them when bInvia is false, and
    // this_componentResized enforces whichever minimum is set.
    contentPane.setPreferredSize( new Dimension( 460, 580 ) );
    contentPane.setMinimumSize( new Dimension( 450, 560 ) );
    panel1.setLayout( borderLayout1 );
    panel2.setLayout( gridBagLayout1 );
    buttonInvia.setText( frmModulo.getLang().getTranslation( "Invia" ) );
    buttonInvia.addActionListener( new ActionListener() {
      @Override
      public void actionPerformed( ActionEvent e ) {
        DlgStatoCronoComunicatore.this.buttonInvia_actionPerformed( e );
      }
    } );
    buttonInvia.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    // Chiudi is handled by the dialog's own actionPerformed rather than by an anonymous listener
    // like the other buttons.
    buttonChiudi.addActionListener( this );
    buttonChiudi.setText( frmModulo.getLang().getTranslation( "Chiudi" ) );
    buttonChiudi.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    insetsPanel1.setLayout( flowLayout1 );
    flowLayout1.setHgap( 20 );
    flowLayout1.setVgap( 10 );
    labelFunzionamento.setText( frmModulo.getLang().getTranslation( "LabModFunzionamento" ) );
    buttonManualeTemporaneo.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonManualeTemporaneo.setFocusPainted( false );
    buttonManualeTemporaneo.setText( frmModulo.getLang().getTranslation( "LabManualeTemporaneo" ) );
    // Each mode button that has inputs gets an item listener that enables, focuses or clears those
    // inputs as its selection changes.
    buttonManualeTemporaneo.addItemListener( new ItemListener() {
      @Override
      public void itemStateChanged( ItemEvent e ) {
        DlgStatoCronoComunicatore.this.buttonManualeTemporaneo_itemStateChanged( e );
      }
    } );
    buttonManualeTemporaneo.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    buttonLivelliTemperatura.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonLivelliTemperatura.setText( frmModulo.getLang().getTranslation( "LabLivelliTemperatura" ) );
    buttonLivelliTemperatura.setFocusPainted( false );
    buttonLivelliTemperatura.addItemListener( new ItemListener() {
      @Override
      public void itemStateChanged( ItemEvent e ) {
        DlgStatoCronoComunicatore.this.buttonLivelliTemperatura_itemStateChanged( e );
      }
    } );
    buttonLivelliTemperatura.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    buttonOffTermine.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonOffTermine.setText( frmModulo.getLang().getTranslation( "LabSpentoTermine" ) );
    buttonOffTermine.setFocusPainted( false );
    buttonOffTermine.addItemListener( new ItemListener() {
      @Override
      public void itemStateChanged( ItemEvent e ) {
        DlgStatoCronoComunicatore.this.buttonOffTermine_itemStateChanged( e );
      }
    } );
    buttonOffTermine.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    buttonAntigelo.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonAntigelo.setText( frmModulo.getLang().getTranslation( "LabAntigelo" ) );
    buttonAntigelo.setFocusPainted( false );
    buttonAntigelo.addItemListener( new ItemListener() {
      @Override
      public void itemStateChanged( ItemEvent e ) {
        DlgStatoCronoComunicatore.this.buttonAntigelo_itemStateChanged( e );
      }
    } );
    buttonAntigelo.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    buttonManuale.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonManuale.setText( frmModulo.getLang().getTranslation( "LabManuale" ) );
    buttonManuale.setFocusPainted( false );
    buttonManuale.addItemListener( new ItemListener() {
      @Override
      public void itemStateChanged( ItemEvent e ) {
        DlgStatoCronoComunicatore.this.buttonManuale_itemStateChanged( e );
      }
    } );
    buttonManuale.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    // Automatico and Off carry no parameters, so unlike the other mode buttons they get no item
    // listener.
    buttonAutomatico.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonAutomatico.setText( frmModulo.getLang().getTranslation( "LabAutomatico" ) );
    buttonAutomatico.setFocusPainted( false );
    buttonAutomatico.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    buttonOff.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonOff.setText( frmModulo.getLang().getTranslation( "LabSpento" ) );
    buttonOff.setFocusPainted( false );
    buttonOff.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    buttonTemperaturaManuale.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonTemperaturaManuale.setText( frmModulo.getLang().getTranslation( "LabTemperaturaManuale" ) );
    buttonTemperaturaManuale.setFocusPainted( false );
    buttonTemperaturaManuale.addItemListener( new ItemListener() {
      @Override
      public void itemStateChanged( ItemEvent e ) {
        DlgStatoCronoComunicatore.this.buttonTemperaturaManuale_itemStateChanged( e );
      }
    } );
    buttonTemperaturaManuale.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    buttonTemperaturaAntigelo.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonTemperaturaAntigelo.setText( frmModulo.getLang().getTranslation( "LabTemperaturaAntigelo" ) );
    buttonTemperaturaAntigelo.setFocusPainted( false );
    buttonTemperaturaAntigelo.addItemListener( new ItemListener() {
      @Override
      public void itemStateChanged( ItemEvent e ) {
        DlgStatoCronoComunicatore.this.buttonTemperaturaAntigelo_itemStateChanged( e );
      }
    } );
    buttonTemperaturaAntigelo.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    panelModFunzionamento.setLayout( gridBagLayout2 );
    panelModFunzionamento.setBorder( BorderFactory.createEtchedBorder() );
    labelModalita.setText( frmModulo.getLang().getTranslation( "LabModalitaRiscCond" ) );
    panelModalita.setBorder( BorderFactory.createEtchedBorder() );
    panelModalita.setLayout( gridBagLayout3 );
    buttonRiscaldamento.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonRiscaldamento.setText( frmModulo.getLang().getTranslation( "LabRiscaldamento" ) );
    buttonRiscaldamento.setFocusPainted( false );
    buttonRiscaldamento.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    buttonCondizionamento.setMargin( new Insets( 0, 0, 0, 0 ) );
    buttonCondizionamento.setText( frmModulo.getLang().getTranslation( "LabCondizionamento" ) );
    buttonCondizionamento.setFocusPainted( false );
    buttonCondizionamento.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    // Parameter labels start disabled and are enabled by the item listener of their mode button.
    labelOre.setEnabled( false );
    labelOre.setText( frmModulo.getLang().getTranslation( "LabOre" ) );
    labelTempManualeTemporaneo.setEnabled( false );
    labelTempManualeTemporaneo.setText( frmModulo.getLang().getTranslation( "LabTemperatura" ) );
    labelOreManualeTemporaneo.setEnabled( false );
    labelOreManualeTemporaneo.setText( frmModulo.getLang().getTranslation( "LabOre" ) );
    textOreOffTermine.setToolTipText( frmModulo.getLang().getTranslation( "HintOreSpentoTermine" ) );
    textOreOffTermine.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    textTempManualeTemporaneo.setToolTipText( frmModulo.getLang().getTranslation( "HintTemperaturaManualeTemporaneo" ) );
    textTempManualeTemporaneo.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    textOreManualeTemporaneo.setToolTipText( frmModulo.getLang().getTranslation( "HintOreManualeTemporaneo" ) );
    textOreManualeTemporaneo.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    labelAntigelo.setEnabled( false );
    labelAntigelo.setText( frmModulo.getLang().getTranslation( "LabTemperatura" ) );
    textAntigelo.setToolTipText( frmModulo.getLang().getTranslation( "HintTemperaturaAntigelo" ) );
    textAntigelo.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    labelManuale.setEnabled( false );
    labelManuale.setText( frmModulo.getLang().getTranslation( "LabTemperatura" ) );
    textManuale.setToolTipText( frmModulo.getLang().getTranslation( "HintTemperaturaManuale" ) );
    textManuale.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    labelTemperaturaManuale.setEnabled( false );
    labelTemperaturaManuale.setText( frmModulo.getLang().getTranslation( "LabTemperatura" ) );
    textTemperaturaManuale.setToolTipText( frmModulo.getLang().getTranslation( "HintTemperaturaManuale" ) );
    textTemperaturaManuale.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    labelTemperaturaAntigelo.setEnabled( false );
    labelTemperaturaAntigelo.setText( frmModulo.getLang().getTranslation( "LabTemperatura" ) );
    textTemperaturaAntigelo.setToolTipText( frmModulo.getLang().getTranslation( "HintTemperaturaAntigelo" ) );
    textTemperaturaAntigelo.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    labelLivTemperatura1.setEnabled( false );
    labelLivTemperatura1.setText( frmModulo.getLang().getTranslation( "LabTemperatura1" ) );
    labelLivTemperatura2.setEnabled( false );
    labelLivTemperatura2.setText( frmModulo.getLang().getTranslation( "LabTemperatura2" ) );
    labelLivTemperatura3.setEnabled( false );
    labelLivTemperatura3.setText( frmModulo.getLang().getTranslation( "LabTemperatura3" ) );
    textLivTemperatura1.setToolTipText( frmModulo.getLang().getTranslation( "HintLivTemperatura1" ) );
    textLivTemperatura1.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    textLivTemperatura2.setToolTipText( frmModulo.getLang().getTranslation( "HintLivTemperatura2" ) );
    textLivTemperatura2.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    textLivTemperatura3.setToolTipText( frmModulo.getLang().getTranslation( "HintLivTemperatura3" ) );
    textLivTemperatura3.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    labelCronotermostato.setText( frmModulo.getLang().getTranslation( "LabCronotermostato" ) );
    panelStato.setBorder( BorderFactory.createEtchedBorder() );
    panelStato.setLayout( gridBagLayout4 );
    labelStato.setText( frmModulo.getLang().getTranslation( "LabStatoDispositivo" ) );
    labelStatoTempMisurata.setText( frmModulo.getLang().getTranslation( "LabTemperaturaMisurata" ) );
    labelStatoTempImpostata.setText( frmModulo.getLang().getTranslation( "LabTemperaturaImpostata" ) );
    labelStatoOre.setText( frmModulo.getLang().getTranslation( "LabOre" ) );
    labelStatoModFunzionamento.setText( frmModulo.getLang().getTranslation( "LabModFunzionamento" ) );
    buttonLeggi.setText( frmModulo.getLang().getTranslation( "Leggi" ) );
    buttonLeggi.addActionListener( new ActionListener() {
      @Override
      public void actionPerformed( ActionEvent e ) {
        DlgStatoCronoComunicatore.this.buttonLeggi_actionPerformed( e );
      }
    } );
    buttonLeggi.addKeyListener( new KeyAdapter() {
      @Override
      public void keyPressed( KeyEvent e ) {
        DlgStatoCronoComunicatore.this.this_keyPressed( e );
      }
    } );
    textTempMisurata.setToolTipText( frmModulo.getLang().getTranslation( "HintTemperaturaMisurata" ) );
    textTempImpostata.setToolTipText( frmModulo.getLang().getTranslation( "HintTemperaturaImpostata" ) );
    textStatoOre.setToolTipText( frmModulo.getLang().getTranslation( "HintStatoOre" ) );
    textModFunzionamento.setToolTipText( frmModulo.getLang().getTranslation( "HintModFunzionamento" ) );
    // The rows of panel2 are: 0 the device name, 1 and 2 the status, 3 and 4 the operating mode, 5
    // and 6 heating/cooling, and 7 the progress bar.
    contentPane.add( panel1, java.awt.BorderLayout.CENTER );
    insetsPanel1.add( buttonInvia, null );
    insetsPanel1.add( buttonLeggi, null );
    insetsPanel1.add( buttonChiudi, null );
    panel1.add( insetsPanel1, java.awt.BorderLayout.SOUTH );
    panel1.add( panel2, java.awt.BorderLayout.CENTER );
    panel2.add( labelFunzionamento, new GridBagConstraints( 0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 10, 0, 0 ), 0, 0 ) );
    panel2.add( panelModFunzionamento, new GridBagConstraints( 0, 4, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 10, 0, 10 ), 0, 0 ) );
    // All nine mode buttons share one group. Picking a mode deselects the previous one, and that
    // button's item listener then disables and clears its fields.
    buttonGroupModFunzionamento.add( buttonOff );
    buttonGroupModFunzionamento.add( buttonManuale );
    buttonGroupModFunzionamento.add( buttonAutomatico );
    buttonGroupModFunzionamento.add( buttonAntigelo );
    buttonGroupModFunzionamento.add( buttonOffTermine );
    buttonGroupModFunzionamento.add( buttonManualeTemporaneo );
    buttonGroupModFunzionamento.add( buttonTemperaturaManuale );
    buttonGroupModFunzionamento.add( buttonTemperaturaAntigelo );
    buttonGroupModFunzionamento.add( buttonLivelliTemperatura );
    panel2.add( labelModalita, new GridBagConstraints( 0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 10, 0, 0 ), 0, 0 ) );
    panel2.add( panelModalita, new GridBagConstraints( 0, 6, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 10, 0, 10 ), 0, 0 ) );
    panelModalita.add( buttonRiscaldamento, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModalita.add( buttonCondizionamento, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panel2.add( labelCronotermostato, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 0 ), 0, 0 ) );
    buttonGroupMod.add( buttonRiscaldamento );
    buttonGroupMod.add( buttonCondizionamento );
    // In the mode panel, each button sits in column 0, its temperature label and field in columns
    // 1 and 2, and an hours label and field in columns 3 and 4 for the two timed modes. Level mode
    // spreads its three fields over rows 8 to 10.
    panelModFunzionamento.add( buttonOff, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( buttonOffTermine, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelOre, new GridBagConstraints( 3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textOreOffTermine, new GridBagConstraints( 4, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( buttonManuale, new GridBagConstraints( 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelManuale, new GridBagConstraints( 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textManuale, new GridBagConstraints( 2, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( buttonManualeTemporaneo, new GridBagConstraints( 0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelTempManualeTemporaneo, new GridBagConstraints( 1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textTempManualeTemporaneo, new GridBagConstraints( 2, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelOreManualeTemporaneo, new GridBagConstraints( 3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textOreManualeTemporaneo, new GridBagConstraints( 4, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( buttonAutomatico, new GridBagConstraints( 0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( buttonAntigelo, new GridBagConstraints( 0, 5, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelAntigelo, new GridBagConstraints( 1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textAntigelo, new GridBagConstraints( 2, 5, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), -1, 0 ) );
    panelModFunzionamento.add( buttonTemperaturaManuale, new GridBagConstraints( 0, 6, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelTemperaturaManuale, new GridBagConstraints( 1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textTemperaturaManuale, new GridBagConstraints( 2, 6, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), -1, 0 ) );
    panelModFunzionamento.add( buttonTemperaturaAntigelo, new GridBagConstraints( 0, 7, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelTemperaturaAntigelo, new GridBagConstraints( 1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textTemperaturaAntigelo, new GridBagConstraints( 2, 7, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), -1, 0 ) );
    panelModFunzionamento.add( buttonLivelliTemperatura, new GridBagConstraints( 0, 8, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelLivTemperatura1, new GridBagConstraints( 1, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textLivTemperatura1, new GridBagConstraints( 2, 8, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelLivTemperatura2, new GridBagConstraints( 1, 9, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textLivTemperatura2, new GridBagConstraints( 2, 9, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( labelLivTemperatura3, new GridBagConstraints( 1, 10, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panelModFunzionamento.add( textLivTemperatura3, new GridBagConstraints( 2, 10, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
    panel2.add( panelStato, new GridBagConstraints( 0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 10, 10, 10 ), 0, 0 ) );
    panel2.add( labelStato, new GridBagConstraints( 0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 10, 0, 0 ), 0, 0 ) );
    panel2.add( labelDescCronotermostato, new GridBagConstraints( 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 0 ), 0, 0 ) );
    panel2.add( progressBar, new GridBagConstraints( 0, 7, 2, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 10, 5, 10, 5 ), 0, 0 ) );
    // The status panel shows the measured temperature, set temperature and hours on row 0, with
    // the mode description spanning row 1.
    panelStato.add( labelStatoTempMisurata, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 0 ), 0, 0 ) );
    panelStato.add( labelStatoTempImpostata, new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 0 ), 0, 0 ) );
    panelStato.add( labelStatoOre, new GridBagConstraints( 4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 0 ), 0, 0 ) );
    panelStato.add( labelStatoModFunzionamento, new GridBagConstraints( 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 5, 5, 0 ), 0, 0 ) );
    panelStato.add( textTempMisurata, new GridBagConstraints( 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 0 ), 0, 0 ) );
    panelStato.add( textTempImpostata, new GridBagConstraints( 3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 0 ), 0, 0 ) );
    panelStato.add( textStatoOre, new GridBagConstraints( 5, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
    panelStato.add( textModFunzionamento, new GridBagConstraints( 1, 1, 5, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 5, 5 ), 0, 0 ) );

  }

  /**
   * Runs after jbInit, once the record and bInvia are known, and sets the icons, the device
   * description and the initial enabled and visible states.
   */
  private void myjbInit() throws Exception {
    setHelp( contentPane, "testclima" );
    buttonInvia.setIcon( new ImageIcon( Utility.getEtBaseImage( "configura_20.gif" ) ) );
    buttonLeggi.setIcon( new ImageIcon( Utility.getEtBaseImage( "ImportaSpec.gif" ) ) );
    buttonChiudi.setIcon( new ImageIcon( Utility.getEtBaseImage( "Chiudi.gif" ) ) );
    labelDescCronotermostato.setText( recCronotermostato.getDescCronotermostato() );

    // Mode inputs start disabled, and the matching item listener enables them when their mode is
    // chosen.
    textOreOffTermine.setEnabled( false );
    textTempManualeTemporaneo.setEnabled( false );
    textOreManualeTemporaneo.setEnabled( false );
    textAntigelo.setEnabled( false );
    textManuale.setEnabled( false );
    textTemperaturaManuale.setEnabled( false );
    textTemperaturaAntigelo.setEnabled( false );
    textLivTemperatura1.setEnabled( false );
    textLivTemperatura2.setEnabled( false );
    textLivTemperatura3.setEnabled( false );

    // Status fields are display-only and are filled only by StatoThread.
    textTempMisurata.setEnabled( false );
    textTempImpostata.setEnabled( false );
    textStatoOre.setEnabled( false );
    textModFunzionamento.setEnabled( false );

    // In read-only use, this hides the mode and heating/cooling sections and Invia. It also
    // shrinks the preferred and minimum sizes, so the resize handler enforces the smaller minimum.
    if ( bInvia == false ) {
      labelFunzionamento.setVisible( false );
      labelModalita.setVisible( false );
      panelModFunzionamento.setVisible( false );
      panelModalita.setVisible( false );
      buttonInvia.setVisible( false );
      contentPane.setPreferredSize( new Dimension( 410, 220 ) );
      contentPane.setMinimumSize( new Dimension( 400, 200 ) );
    }
  }

  /**
   * WINDOW_CLOSING goes through close() and is not passed to super, so the window stays open while
   * a thread holds the lock. All other window events keep their default path.
   */
  @Override
  protected void processWindowEvent( WindowEvent e ) {
    if ( e.getID() == WindowEvent.WINDOW_CLOSING ) {
      close();
    } else {
      super.processWindowEvent( e );
    }
  }

  /**
   * Disposes only when no communication thread is running. Otherwise the request is dropped, and
   * the user has to close again once the run ends.
   */
  private void close() {
    if ( !execThread ) {
      dispose();
    }
  }

  /**
   * Only Chiudi is registered with this listener.
   */
  @Override
  public void actionPerformed( ActionEvent e ) {
    if ( e.getSource() == buttonChiudi ) {
      close();
    }
  }

  /**
   * Validation errors from checkInput are shown here as a message, and no thread is started.
   */
  void buttonInvia_actionPerformed( ActionEvent e ) {
    try {
      inviaComando();
    } catch ( Exception ex ) {
      HostMsg.showError( ex );
    }
  }

  /**
   * checkInput throws before the thread is created, so invalid input never opens the serial link
   * or the transaction.
   */
  private void inviaComando() throws Exception {
    checkInput();
    InviaThread invia = new InviaThread( this );
    invia.start();
  }

  /**
   * Sends the selected commands in the background and saves any stored setpoints. Its lock methods
   * hand the static execThread flag to HostThread.
   */
  class InviaThread extends HostThread implements HostThreadInterface {

    private InviaThread( JDialog dlg ) {
      super( dlg );
    }

    /**
     * Reads the flag shared with StatoThread and with every other instance of this dialog.
     */
    @Override
    public boolean getLock() {
      return execThread;
    }

    /**
     * Writes the static flag, so the new value is seen by both thread classes in every dialog
     * instance.
     */
    public void setLock( boolean value ) {
      execThread = value;
    }

    /**
     * The progress maximum is 32: 1 before opening, 10 after opening, 5 after the heating/cooling
     * step, and 15 for whichever mode branch runs (three times 5 for levels). That reaches 31, and
     * setMaxBar fills the last step.
     */
    public void runThread() {

      elabCursor.start();
      try {
        // The transaction opens before any serial traffic and is always ended in finally. A commit
        // happens only when a setpoint changed and every message was sent without error.
        Utils.findDBFactory().getDefaultDao().startTransaction();
        iniBar( 32 );
        addBar( 1 );
        GsmSerial.openComunication( frmModulo.getSerialParam() );
        addBar( 10 );

        boolean update = false;
        // Can return null when no program row matches. In that case the commands are still sent,
        // but nothing is saved.
        CronoProgramRecord recCronoProgram = tblCronoProgram.dbSelectByIndice( recCronotermostato.getIdComunicatore(), recCronotermostato.getIndice() );
        // Computed before any check, so when neither heating nor cooling is selected it falls to
        // 55. It is then read only in the level branch, and checkInput requires a heating/cooling
        // choice before that branch can run.
        byte bRiscCond = buttonRiscaldamento.isSelected() ? (byte) 54 : (byte) 55;

        // The heating/cooling message is sent on its own, before any mode message and
        // independently of it.
        if ( buttonGroupMod.getSelection() != null ) {
          GsmMessage message = new GsmMessage( (byte) 87 );
          message.add( panelDispClima.getIdFromIndex( recCronotermostato.getIndice() ) );
          message.add( bRiscCond );
          GsmSerial.writeMessage( message );
        }
        addBar( 5 );

        if ( buttonGroupModFunzionamento.getSelection() != null ) {
          // In level mode, each of the three levels is sent only if its field is non-empty. Each
          // goes as a separate message carrying the level digit, the heating/cooling byte and the
          // three-digit temperature.
          if ( buttonLivelliTemperatura.isSelected() ) {
            String temperatura = textLivTemperatura1.getText();
            if ( temperatura != null && temperatura.trim().length() > 0 ) {
              temperatura = formatTemperatura( temperatura );

              GsmMessage message = new GsmMessage( (byte) 80 );
              message.add( panelDispClima.getIdFromIndex( recCronotermostato.getIndice() ) );
              message.add( (byte) '1' );
              message.add( bRiscCond );
              message.add( temperatura, LEN1_TEMPERATURA + LEN2_TEMPERATURA );
              GsmSerial.writeMessage( message, 0, comDelay );
              // The stored setpoint is the three-digit string read as an integer, so 21.5 is sent
              // as "215" and saved as 215. bRiscCond decides whether the heating or the cooling
              // column is written.
              if ( recCronoProgram != null ) {
                if ( bRiscCond == 54 ) {
                  recCronoProgram.setT1SetPointHeating( Integer.parseInt( temperatura ) );
                } else {
                  recCronoProgram.setT1SetPointCooling( Integer.parseInt( temperatura ) );
                }
                update = true;
              }
            }
            addBar( 5 );

            temperatura = textLivTemperatura2.getText();
            if ( temperatura != null && temperatura.trim().length() > 0 ) {
              temperatura = formatTemperatura( temperatura );

              GsmMessage message = new GsmMessage( (byte) 80 );
              message.add( panelDispClima.getIdFromIndex( recCronotermostato.getIndice() ) );
              message.add( (byte) '2' );
              message.add( bRiscCond );
              message.add( temperatura, LEN1_TEMPERATURA + LEN2_TEMPERATURA );
              GsmSerial.writeMessage( message, 0, comDelay );

              if ( recCronoProgram != null ) {
                if ( bRiscCond == 54 ) {
                  recCronoProgram.setT2SetPointHeating( Integer.parseInt( temperatura ) );
                } else {
                  recCronoProgram.setT2SetPointCooling( Integer.parseInt( temperatura ) );
                }
                update = true;
              }
            }
            addBar( 5 );

            temperatura = textLivTemperatura3.getText();
            if ( temperatura != null && temperatura.trim().length() > 0 ) {
              temperatura = formatTemperatura( temperatura );

              GsmMessage message = new GsmMessage( (byte) 80 );
              message.add( panelDispClima.getIdFromIndex( recCronotermostato.getIndice() ) );
              message.add( (byte) '3' );
              message.add( bRiscCond );
              message.add( temperatura, LEN1_TEMPERATURA + LEN2_TEMPERATURA );
              GsmSerial.writeMessage( message, 0, comDelay );

              if ( recCronoProgram != null ) {
                if ( bRiscCond == 54 ) {
                  recCronoProgram.setT3SetPointHeating( Integer.parseInt( temperatura ) );
                } else {
                  recCronoProgram.setT3SetPointCooling( Integer.parseInt( temperatura ) );
                }
                update = true;
              }
            }
            addBar( 5 );
          } else {

            // The manual temperature is sent with digit '4' and no heating/cooling byte, and this
            // branch leaves the stored program untouched.
            if ( buttonTemperaturaManuale.isSelected() ) {
              GsmMessage message = new GsmMessage( (byte) 80 );
              message.add( panelDispClima.getIdFromIndex( recCronotermostato.getIndice() ) );
              message.add( (byte) '4' );
              message.add( formatTemperatura( textTemperaturaManuale.getText() ), LEN1_TEMPERATURA + LEN2_TEMPERATURA );
              GsmSerial.writeMessage( message );
              addBar( 15 );
            } else if ( buttonTemperaturaAntigelo.isSelected() ) {
              String temperatura = formatTemperatura( textTemperaturaAntigelo.getText() );
              GsmMessage message = new GsmMessage( (byte) 80 );
              message.add( panelDispClima.getIdFromIndex( recCronotermostato.getIndice() ) );
              message.add( (byte) '0' );
              message.add( temperatura, LEN1_TEMPERATURA + LEN2_TEMPERATURA );
              GsmSerial.writeMessage( message );

              if ( recCronoProgram != null ) {
                recCronoProgram.setT0SetPoint( Integer.parseInt( temperatura ) );
                update = true;
              }
              addBar( 15 );
            } else {
              GsmMessage message = new GsmMessage( (byte) 87 );
              message.add( panelDispClima.getIdFromIndex( recCronotermostato.getIndice() ) );

              if ( buttonOff.isSelected() ) {
                message.add( (byte) '0' );
              } else if ( buttonOffTermine.isSelected() ) {
                message.add( (byte) '1' );
                message.add( formatOre( textOreOffTermine.getText() ), LEN_ORE );
              } else if ( buttonManuale.isSelected() ) {
                message.add( (byte) '2' );
                message.add( formatTemperatura( textManuale.getText() ), LEN1_TEMPERATURA + LEN2_TEMPERATURA );
              } else if ( buttonManualeTemporaneo.isSelected() ) {
                message.add( (byte) '3' );
                message.add( formatTemperatura( textTempManualeTemporaneo.getText() ), LEN1_TEMPERATURA + LEN2_TEMPERATURA );
                message.add( formatOre( textOreManualeTemporaneo.getText() ), LEN_ORE );
              } else if ( buttonAutomatico.isSelected() ) {
                message.add( (byte) '4' );
              } else if ( buttonAntigelo.isSelected() ) {
                String temperatura = formatTemperatura( textAntigelo.getText() );
                message.add( (byte) '5' );
                message.add( temperatura, LEN1_TEMPERATURA + LEN2_TEMPERATURA );

                if ( recCronoProgram != null ) {
                  recCronoProgram.setT0SetPoint( Integer.parseInt( temperatura ) );
                  update = true;
                }
              }

              // A mode digit is always present here, because reaching this branch means one of the
              // six remaining buttons is selected.
              GsmSerial.writeMessage( message );
              addBar( 15 );
            }
          }
        } else {
          // Only heating/cooling was chosen. The step still advances 15, so the bar reaches the
          // same total as in the mode branches.
          addBar( 15 );
        }

        setMaxBar();
        // The database is updated only after the link closes normally. Any failure above jumps to
        // a catch and skips the update, even if some messages were already sent.
        GsmSerial.closeComunication( false );
        if ( update ) {
          tblCronoProgram.dbUpdate( recCronoProgram );
          Utils.findDBFactory().getDefaultDao().commit();
          dbUpdate = true;
        }

      } catch ( GsmOpenException exOpen ) {
        // Handled without calling closeComunicationError, unlike the two handlers below.
        HostMsg.showError( exOpen );
      } catch ( GsmMessageException exMsg ) {
        GsmSerial.closeComunicationError( exMsg );
        // Message errors supply their own text, translated with the module's language.
        HostMsg.showError( exMsg.getErrorMsg( frmModulo.getLang() ) );
      } catch ( Exception ex ) {
        GsmSerial.closeComunicationError();
        HostMsg.showError( ex );
      } finally {
        try {
          // Runs on every path, whether or not a commit happened.
          Utils.findDBFactory().getDefaultDao().endTransaction();
        } catch ( Exception exDb ) {
          HostMsg.showError( exDb );
        }
      }
      // Resets the bar to 0 of 100 and restores the cursor once the work ends, whatever the
      // outcome.
      iniBar();
      elabCursor.stop();
    }
  }

  /**
   * True once any InviaThread in this dialog has committed a program change.
   */
  public boolean isDbUpdate() {
    return dbUpdate;
  }

  /**
   * Rejects a request with neither a mode nor heating/cooling chosen, then validates only the
   * fields of the selected mode. The exceptions carry translated text, which
   * buttonInvia_actionPerformed shows to the user.
   */
  private void checkInput() throws Exception {
    if ( buttonGroupModFunzionamento.getSelection() == null && buttonGroupMod.getSelection() == null ) {
      throw new Exception( frmModulo.getLang().getTranslation( "MsgSelezModalita" ) );
    }

    if ( buttonManuale.isSelected() ) {
      checkTemperatura( textManuale.getText(), TEMP_MIN, TEMP_MAX, true );
    } else if ( buttonAntigelo.isSelected() ) {
      checkTemperatura( textAntigelo.getText(), TEMP_ANTIGELO_MIN, TEMP_ANTIGELO_MAX, true );
    } else if ( buttonOffTermine.isSelected() ) {
      checkOre( textOreOffTermine.getText() );
    } else if ( buttonManualeTemporaneo.isSelected() ) {
      checkTemperatura( textTempManualeTemporaneo.getText(), TEMP_MIN, TEMP_MAX, true );
      checkOre( textOreManualeTemporaneo.getText() );
    } else if ( buttonTemperaturaManuale.isSelected() ) {
      checkTemperatura( textTemperaturaManuale.getText(), TEMP_MIN, TEMP_MAX, true );
    } else if ( buttonTemperaturaAntigelo.isSelected() ) {
      checkTemperatura( textTemperaturaAntigelo.getText(), TEMP_ANTIGELO_MIN, TEMP_ANTIGELO_MAX, true );
    } else if ( buttonLivelliTemperatura.isSelected() ) {
      // The three levels may be left empty, but any filled level must be in range. This mode also
      // needs heating or cooling chosen, because every level message carries that byte.
      checkTemperatura( textLivTemperatura1.getText(), TEMP_MIN, TEMP_MAX, false );
      checkTemperatura( textLivTemperatura2.getText(), TEMP_MIN, TEMP_MAX, false );
      checkTemperatura( textLivTemperatura3.getText(), TEMP_MIN, TEMP_MAX, false );
      if ( buttonGroupMod.getSelection() == null ) {
        throw new Exception( frmModulo.getLang().getTranslation( "MsgSelezModalitaRiscCond" ) );
      }
    }
  }

  /**
   * Accepts a comma or a dot as the decimal separator and checks min <= value <= max inclusive;
   * for example, "4,5" checked against 5..35 fails with the range message. An empty or null value
   * fails only when insert is true, and text that is not a number always fails.
   */
  private void checkTemperatura( String value, double min, double max, boolean insert ) throws Exception {
    try {
      if ( value != null ) {
        value = value.replace( ',', '.' );
        value = value.trim();
      }

      if ( value != null && value.length() > 0 ) {
        double num = Double.parseDouble( value );
        if ( num < min || num > max ) {
          throw new Exception( frmModulo.getLang().getTranslation( "MsgErrTemperatura" ) + frmModulo.getLang().getTranslation( "MsgRangeValori", new Object[] { String.valueOf( min ), String.valueOf( max ) } ) );
        }
      } else {
        if ( insert ) {
          throw new Exception( frmModulo.getLang().getTranslation( "MsgInsTemperatura" ) );
        }
      }
    } catch ( NumberFormatException ex ) {
      // A parse error is reported with the plain temperature message, without the range.
      throw new Exception( frmModulo.getLang().getTranslation( "MsgErrTemperatura" ) );
    }
  }

  /**
   * Hours are required and must parse as an integer from 0 to 99, the most that fits in LEN_ORE
   * digits. Surrounding spaces are trimmed before parsing.
   */
  private void checkOre( String value ) throws Exception {
    try {
      if ( value != null && value.length() > 0 ) {
        if ( Integer.parseInt( value.trim() ) < 0 || Integer.parseInt( value.trim() ) > 99 ) {
          throw new Exception( frmModulo.getLang().getTranslation( "MsgErrOre" ) );
        }
      } else {
        throw new Exception( frmModulo.getLang().getTranslation( "MsgInsOre" ) );
      }
    } catch ( NumberFormatException ex ) {
      throw new Exception( frmModulo.getLang().getTranslation( "MsgErrOre" ) );
    }
  }

  /**
   * Turns hour text into exactly LEN_ORE digits by parsing it and left-padding with zeros: "7"
   * gives "07", and empty or null gives "00". Callers run checkOre first, which keeps the value
   * within two digits.
   */
  private String formatOre( String value ) {
    String output = "";
    if ( value != null && value.length() > 0 ) {
      output = String.valueOf( Integer.parseInt( value.trim() ) );
    }
    while ( output.length() < LEN_ORE ) {
      output = "0" + output;
    }
    return output;
  }

  /**
   * Encodes a temperature as two integer digits and one decimal digit, with no separator, working
   * on the text of the parsed double. "5" parses to 5.0, so the dot is at index 1, one zero is
   * padded, '5' is copied and the decimal '0' is appended, giving "050". "21,5" gives "215", and
   * empty or null is read as 0 and gives "000".
   */
  private String formatTemperatura( String value ) {
    String output = "";

    if ( value != null ) {
      value = value.replace( ',', '.' );
      value = value.trim();
    }

    String temperatura = String.valueOf( Double.parseDouble( value != null && value.length() > 0 ? value : "0" ) );
    int separatore = temperatura.indexOf( '.' );
    // Adds one zero per missing integer digit. The dot's index equals the number of integer
    // digits, so index 1 adds one zero and index 2 adds none.
    for ( int i = separatore < 0 ? 0 : separatore; i < LEN1_TEMPERATURA; i++ ) {
      output += "0";
    }
    int pos = 0;
    // Copies digits from the front of the text until the output holds two characters.
    for ( int i = output.length(); i < LEN1_TEMPERATURA; i++ ) {
      output += temperatura.charAt( pos++ );
    }
    // Keeps only the first digit after the dot, with no rounding, so "21.57" becomes "215".
    output += separatore >= 0 ? temperatura.charAt( separatore + 1 ) : '0';

    return output;
  }

  /**
   * Keeps the content pane from shrinking below its minimum by raising any dimension that falls
   * short and repacking. With the full layout's 450x560 minimum, a resize to 400x600 sets the
   * preferred size to 450x600.
   */
  void this_componentResized( ComponentEvent e ) {
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth = contentPane.getSize().width;
    boolean changeSize = false;
    if ( sizeHeight < min.height ) {
      sizeHeight = min.height;
      changeSize = true;
    }
    if ( sizeWidth < min.width ) {
      sizeWidth = min.width;
      changeSize = true;
    }
    if ( changeSize ) {
      contentPane.setPreferredSize( new Dimension( sizeWidth, sizeHeight ) );
      pack();
    }
  }

  /**
   * Fires on both selection and deselection. On select it enables the label and field and moves
   * focus there. On deselect, which happens when another mode in the group is picked, it disables
   * the field and empties it.
   */
  void buttonManuale_itemStateChanged( ItemEvent e ) {
    boolean set = buttonManuale.isSelected();
    labelManuale.setEnabled( set );
    textManuale.setEnabled( set );
    if ( !set ) {
      textManuale.setText( "" );
    } else {
      textManuale.requestFocus();
    }
  }

  /**
   * Same enable, clear and focus pattern, applied to the manual temperature field.
   */
  void buttonTemperaturaManuale_itemStateChanged( ItemEvent e ) {
    boolean set = buttonTemperaturaManuale.isSelected();
    labelTemperaturaManuale.setEnabled( set );
    textTemperaturaManuale.setEnabled( set );
    if ( !set ) {
      textTemperaturaManuale.setText( "" );
    } else {
      textTemperaturaManuale.requestFocus();
    }
  }

  /**
   * Same pattern, applied to the antifreeze temperature field.
   */
  void buttonTemperaturaAntigelo_itemStateChanged( ItemEvent e ) {
    boolean set = buttonTemperaturaAntigelo.isSelected();
    labelTemperaturaAntigelo.setEnabled( set );
    textTemperaturaAntigelo.setEnabled( set );
    if ( !set ) {
      textTemperaturaAntigelo.setText( "" );
    } else {
      textTemperaturaAntigelo.requestFocus();
    }
  }

  /**
   * Enables or clears all three level fields together, and focus goes to the first.
   */
  void buttonLivelliTemperatura_itemStateChanged( ItemEvent e ) {
    boolean set = buttonLivelliTemperatura.isSelected();
    labelLivTemperatura1.setEnabled( set );
    labelLivTemperatura2.setEnabled( set );
    labelLivTemperatura3.setEnabled( set );
    textLivTemperatura1.setEnabled( set );
    textLivTemperatura2.setEnabled( set );
    textLivTemperatura3.setEnabled( set );
    if ( !set ) {
      textLivTemperatura1.setText( "" );
      textLivTemperatura2.setText( "" );
      textLivTemperatura3.setText( "" );
    } else {
      textLivTemperatura1.requestFocus();
    }
  }

  /**
   * Same pattern, applied to the antifreeze mode's temperature field.
   */
  void buttonAntigelo_itemStateChanged( ItemEvent e ) {
    boolean set = buttonAntigelo.isSelected();
    labelAntigelo.setEnabled( set );
    textAntigelo.setEnabled( set );
    if ( !set ) {
      textAntigelo.setText( "" );
    } else {
      textAntigelo.requestFocus();
    }
  }

  /**
   * Toggles the hours field of the mode that switches off for a number of hours.
   */
  void buttonOffTermine_itemStateChanged( ItemEvent e ) {
    boolean set = buttonOffTermine.isSelected();
    labelOre.setEnabled( set );
    textOreOffTermine.setEnabled( set );
    if ( !set ) {
      textOreOffTermine.setText( "" );
    } else {
      textOreOffTermine.requestFocus();
    }
  }

  /**
   * Temporary manual mode has two inputs, temperature and hours, toggled together. Focus goes to
   * the temperature.
   */
  void buttonManualeTemporaneo_itemStateChanged( ItemEvent e ) {
    boolean set = buttonManualeTemporaneo.isSelected();
    labelTempManualeTemporaneo.setEnabled( set );
    labelOreManualeTemporaneo.setEnabled( set );
    textTempManualeTemporaneo.setEnabled( set );
    textOreManualeTemporaneo.setEnabled( set );
    if ( !set ) {
      textTempManualeTemporaneo.setText( "" );
      textOreManualeTemporaneo.setText( "" );
    } else {
      textTempManualeTemporaneo.requestFocus();
    }
  }

  /**
   * Every key listener in the dialog forwards here. F1 is the only case, and it just breaks out,
   * so key presses change nothing.
   */
  void this_keyPressed( KeyEvent e ) {
    switch ( e.getKeyCode() ) {
      case KeyEvent.VK_F1:
        break;
    }
  }

  /**
   * Reads the device state as soon as the dialog opens, in both read-only and send use.
   */
  void this_windowOpened( WindowEvent e ) {
    leggiStatoCronotermostato();
  }

  /**
   * Both the window-open event and Leggi start a new StatoThread from here.
   */
  private void leggiStatoCronotermostato() {
    StatoThread stato = new StatoThread( this );
    stato.start();
  }

  /**
   * Queries the device once and fills the status fields from the reply. It does no database work.
   */
  class StatoThread extends HostThread implements HostThreadInterface {

    private StatoThread( JDialog dlg ) {
      super( dlg );
    }

    /**
     * Uses the same shared flag as InviaThread, so a status read and a send are guarded by one
     * lock.
     */
    @Override
    public boolean getLock() {
      return execThread;
    }

    public void setLock( boolean value ) {
      execThread = value;
    }

    /**
     * The progress maximum is 25. The steps below add 1 + 10 + 10 + 1 + 1 = 23, and setMaxBar
     * fills the rest.
     */
    public void runThread() {
      iniBar( 25 );
      elabCursor.start();

      try {
        // The fields are cleared first, so a failed read leaves them empty instead of showing the
        // previous reading.
        textTempMisurata.setText( "" );
        textTempImpostata.setText( "" );
        textStatoOre.setText( "" );
        textModFunzionamento.setText( "" );
        addBar( 1 );
        GsmSerial.openComunication( frmModulo.getSerialParam() );
        addBar( 10 );

        // The status query carries the two codes and the device id from panelDispClima. The reply
        // is read from the same message object after writeMessage returns.
        GsmMessage message = new GsmMessage( (byte) 92, (byte) 93 );
        message.add( panelDispClima.getIdFromIndex( recCronotermostato.getIndice() ) );
        GsmSerial.writeMessage( message );
        addBar( 10 );

        boolean ore = false;
        // Reply byte 1 holds the mode digit, using the same digits '0' to '5' that InviaThread
        // sends with the 87 code. An unknown digit leaves the mode field empty. Modes '1' and '3'
        // also carry hours.
        switch ( message.getDatiResponse( 1 ) ) {
          case '0':
            textModFunzionamento.setText( frmModulo.getLang().getTranslation( "LabSpento" ) );
            break;
          case '1':
            textModFunzionamento.setText( frmModulo.getLang().getTranslation( "LabSpentoTermine" ) );
            ore = true;
            break;
          case '2':
            textModFunzionamento.setText( frmModulo.getLang().getTranslation( "LabManuale" ) );
            break;
          case '3':
            textModFunzionamento.setText( frmModulo.getLang().getTranslation( "LabManualeTemporaneo" ) );
            ore = true;
            break;
          case '4':
            textModFunzionamento.setText( frmModulo.getLang().getTranslation( "LabAutomatico" ) );
            break;
          case '5':
            textModFunzionamento.setText( frmModulo.getLang().getTranslation( "LabAntigelo" ) );
            break;
        }
        addBar( 1 );

        // Bytes 2 to 4 hold the measured temperature's two integer digits and one decimal, and
        // getChar turns zero bytes into spaces. Bytes '2','1','5' show as "21,5". If the first two
        // bytes are zero they become two spaces, no comma is added, and only the decimal character
        // follows.
        String temperatura = "";
        temperatura += getChar( message.getDatiResponse( 2 ) );
        temperatura += getChar( message.getDatiResponse( 3 ) );
        if ( temperatura.trim().length() > 0 ) {
          temperatura += ",";
        }
        temperatura += getChar( message.getDatiResponse( 4 ) );
        textTempMisurata.setText( temperatura );
        addBar( 1 );

        // Bytes 5 to 7 hold the set temperature, in the same layout.
        temperatura = "";
        temperatura += getChar( message.getDatiResponse( 5 ) );
        temperatura += getChar( message.getDatiResponse( 6 ) );
        if ( temperatura.trim().length() > 0 ) {
          temperatura += ",";
        }
        temperatura += getChar( message.getDatiResponse( 7 ) );
        textTempImpostata.setText( temperatura );

        // Bytes 8 and 9 are read as hours only for the two timed modes. Otherwise the hours field
        // stays empty from the clearing above.
        if ( ore ) {
          temperatura = "";
          temperatura += getChar( message.getDatiResponse( 8 ) );
          temperatura += getChar( message.getDatiResponse( 9 ) );
          textStatoOre.setText( temperatura );
        }
        setMaxBar();
        // Closed here only on success. After a failure, the handlers below call
        // closeComunicationError, except for GsmOpenException.
        GsmSerial.closeComunication();
      } catch ( GsmOpenException exOpen ) {
        HostMsg.showError( exOpen );
      } catch ( GsmMessageException exMsg ) {
        GsmSerial.closeComunicationError( exMsg );
        HostMsg.showError( exMsg.getErrorMsg( frmModulo.getLang() ) );
      } catch ( Exception ex ) {
        GsmSerial.closeComunicationError();
        HostMsg.showError( ex );
      }
      // The cursor and bar are restored after any Exception, because every Exception is caught
      // above.
      elabCursor.stop();
      iniBar();
    }
  }

  /**
   * A zero byte in the reply is shown as a space, and any other byte is taken as its character.
   */
  private char getChar( byte b ) {
    return b != 0 ? (char)b : ' ';
  }

  /**
   * Re-reads the device state by the same path used when the window opens.
   */
  void buttonLeggi_actionPerformed( ActionEvent e ) {
    leggiStatoCronotermostato();
  }

  /**
   * The idle state set after each thread: maximum 100, value 0.
   */
  private void iniBar() {
    iniBar( 100 );
  }

  /**
   * Sets the step count for one run and empties the bar.
   */
  private void iniBar( int max ) {
    progressBar.setMaximum( max );
    progressBar.setValue( 0 );
  }

  /**
   * Advances the bar by n steps. Each thread's steps add up to just under its maximum before
   * setMaxBar runs.
   */
  private void addBar( int n ) {
    progressBar.setValue( progressBar.getValue() + n );
  }

  /**
   * Fills the bar no matter how many steps were added.
   */
  private void setMaxBar() {
    progressBar.setValue( progressBar.getMaximum() );
  }

}
