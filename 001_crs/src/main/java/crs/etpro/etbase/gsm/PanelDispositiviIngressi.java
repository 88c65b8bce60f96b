/*
 * Edits, stores and exchanges with a GSM unit the settings of the digital inputs that belong to
 * the device currently selected in the panel held as panelGsm. The Swing fields show one
 * IngressiDigitaliRecord: writeFields fills them, readFields copies them back, and enableFields,
 * clearFields and the two alarm combos keep the form in step with that device's voice and SMS
 * message lists. importaDatiIngresso sends a batch of read requests to the unit and turns the
 * replies into a database record. configuraIngresso and ripristinaDefaultIngressi send write
 * messages built either from a record or from fixed defaults. A background thread reads one
 * input's live state and shows it as an icon, and protected isGest hooks decide which fields,
 * layout rows and protocol messages take part.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.tableQuery.IngressiDigitaliQuery;
import crs.etpro.etbase.sistemi.Firmware;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.UnicodeUtilities;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.IRecordNumeriTelefono;
import crs.etpro.etbase.sistemi.record.IngressiDigitaliRecord;
import crs.etpro.etbase.sistemi.record.SmsRecord;
import crs.etpro.etbase.sistemi.record.VocaliRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IngressiDigitaliTable;
import crs.etpro.etbase.sistemi.table.SmsTable;
import crs.etpro.etbase.sistemi.table.Sms_numeriTelefonoTable;
import crs.etpro.etbase.sistemi.table.VocaliTable;
import crs.etpro.etbase.sistemi.table.Vocali_numeriTelefonoTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Detail panel for one digital-input record. The layout built by jbInit, field enablement, the
 * protocol batches and the report all consult the same isGest hooks, so overriding a hook in a
 * subclass changes every one of those paths together.
 */
public class PanelDispositiviIngressi extends PanelDbDetail
{
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel labelDescIngresso = new JLabel();
  HostTextField textDescIngresso = new HostTextField();
  JLabel labelEtichettaVoce = new JLabel();
  HostTextField textEtichettaVoce = new HostTextField();
  JLabel labelEtichettaSmsPred = new JLabel();
  HostTextField textEtichettaSmsPred = new HostTextField();
  JLabel labelEtichettaSmsUtente = new JLabel();
  HostTextField textEtichettaSmsUtente = new HostTextField();
  JLabel labelComando = new JLabel();
  JCheckBox checkAbilita = new JCheckBox();
  JLabel labelAllarmeVocale = new JLabel();
  JComboBox comboAllarmeVocale = new JComboBox();
  JLabel labelAllarmeSms = new JLabel();
  JComboBox comboAllarmeSms = new JComboBox();
  JButton buttonRubricaVocale = new JButton();
  JButton buttonRubricaSms = new JButton();
  JLabel labelAllarme = new JLabel();
  JPanel panelAllarme = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JRadioButton buttonChiuso = new JRadioButton();
  JRadioButton buttonAperto = new JRadioButton();
  ButtonGroup buttonGroupAllarme = new ButtonGroup();
  JLabel labelTempoAttivazione = new JLabel();
  HostTextField textTempoAttivazione = new HostTextField();
  JLabel labelSecondiAtt = new JLabel();
  JLabel labelTempoDisattivazione = new JLabel();
  HostTextField textTempoDisattivazione = new HostTextField();
  JLabel labelSecondiDis = new JLabel();
  JButton buttonFile = new JButton();
  JLabel labelStato = new JLabel();
  /**
   * Added at the same grid cell, column 5 of row 4, as panelAllarme, with its own horizontal
   * weight.
   */
  JLabel labelEmpty = new JLabel();

  /**
   * Panel 0 of the module. Its current ComunicatoreRecord supplies the device id that scopes the
   * list query, imports and combo contents. It stays null until initialize runs.
   */
  private PanelDb panelGsm = null;
  /**
   * Panel 8 of the module. It is refreshed after every update and every import so that its list of
   * inputs matches this table.
   */
  private PanelDb panelTestIngressi = null;
  /**
   * Progress bar fetched lazily by the state thread and then kept for later runs.
   */
  private JProgressBar pb = null;
  /**
   * These icons are static, so they are shared by every instance and reassigned each time myjbInit
   * runs; writeStato chooses among them.
   */
  private static Icon iconStatoOn = null;
  private static Icon iconStatoOff = null;
  private static Icon iconStatoNoRead = null;
  /**
   * Read and written only through StatoIngressoThread.getLock and setLock. Because the field is
   * static, a single flag serves all instances of this panel.
   */
  private static boolean execThread = false;
  /**
   * Busy cursor that the state thread starts before talking to the unit and stops in its finally
   * block.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);
  /**
   * Created on first use by getVocaliTable. Reach it through that method, since the field can
   * still be null.
   */
  private VocaliTable tblVocali = null;
  /**
   * Link tables between voice or SMS messages and phone numbers. They load the lists passed to the
   * address-book dialog.
   */
  private Vocali_numeriTelefonoTable tblVocali_numeri = new Vocali_numeriTelefonoTable();
  private SmsTable tblSms = null;
  private Sms_numeriTelefonoTable tblSms_numeri = new Sms_numeriTelefonoTable();

  /**
   * Crea l'oggetto che implementa l'accesso al database.
   * @return The table.
   */
  @Override
  protected DbTable createDbTable()
  {
    return new IngressiDigitaliTable();
  }

  /**
   * Restituisce l'oggetto tabella associato al pannello.
   * @return IngressiDigitaliTable.
   */
  @Override
  public IngressiDigitaliTable getDbTable()
  {
    // The cast holds because createDbTable always builds an IngressiDigitaliTable.
    return (IngressiDigitaliTable)super.getDbTable();
  }

  /**
   * Lazy getter. Every voice-message lookup in this class goes through it, so at most one table
   * object is built per panel.
   */
  protected VocaliTable getVocaliTable()
  {
    if(tblVocali == null)
      tblVocali = new VocaliTable();
    
    return tblVocali;
  }

  /**
   * Lazy getter for SMS messages, used the same way as getVocaliTable.
   */
  protected SmsTable getSmsTable()
  {
    if(tblSms == null)
      tblSms = new SmsTable();
    
    return tblSms;
  }

  /**
   * Empty constructor. All setup happens in initialize, which depends on frmModulo.
   */
  public PanelDispositiviIngressi(){
  }

  /**
   * Initialize.
   */
  public void initialize()
  {
    // Neighbour panels are looked up before the UI is built. Either one can be null, and
    // getCurrentIdComunicatore and refreshPanel both check for that.
    this.panelGsm = frmModulo.getPanelDb(0);
    this.panelTestIngressi = frmModulo.getPanelDb(8);

    // Order matters: jbInit sets label texts and layout, myjbInit then adds icons and the SMS
    // label length limit, and initPanel reuses the label texts as filter captions. Any exception
    // is printed and swallowed, so a failure leaves the panel partly built without telling the
    // caller.
    try {
      jbInit();
      myjbInit();
      initPanel();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Component initialization.
   * @throws java.lang.Exception the exception
   */
  void jbInit() throws Exception
  {
    // Most components added below also get a KeyAdapter that forwards key presses to the inherited
    // panelDetail_keyPressed, so keyboard handling is the same on every field.
    this.setLayout(borderLayout1);
    // Only an initial size; the centre of the BorderLayout is filled by panelDati2.
    this.setSize(new Dimension(472, 250));
    panelDati2.setLayout(gridBagLayout2);
    labelDescIngresso.setText(frmModulo.getLang().getTranslation("LabDescIngresso"));
    labelEtichettaVoce.setText(frmModulo.getLang().getTranslation("LabEtichettaVocale"));
    textDescIngresso.setToolTipText(frmModulo.getLang().getTranslation("HintDescIngresso"));
    textDescIngresso.setColumns(23);
    textDescIngresso.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    textEtichettaVoce.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaVocale"));
    textEtichettaVoce.setColumns(23);
    textEtichettaVoce.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsPred.setText(frmModulo.getLang().getTranslation("LabEtichettaSmsPred"));
    textEtichettaSmsPred.setColumns(23);
    textEtichettaSmsPred.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaSmsPred"));
    textEtichettaSmsPred.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    labelEtichettaSmsUtente.setText(frmModulo.getLang().getTranslation("LabEtichettaSmsUtente"));
    textEtichettaSmsUtente.setColumns(23);
    textEtichettaSmsUtente.setToolTipText(frmModulo.getLang().getTranslation("HintEtichettaSmsUtente"));
    textEtichettaSmsUtente.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    labelComando.setText(frmModulo.getLang().getTranslation("LabComandoIngresso"));
    // Etched border, painted border and centred text make the command checkbox look like a framed
    // toggle beside its label.
    checkAbilita.setBorder(BorderFactory.createEtchedBorder());
    checkAbilita.setToolTipText(frmModulo.getLang().getTranslation("HintComandoIngresso"));
    checkAbilita.setBorderPainted(true);
    checkAbilita.setFocusPainted(false);
    checkAbilita.setHorizontalAlignment(SwingConstants.CENTER);
    checkAbilita.setText(frmModulo.getLang().getTranslation("LabAbilitaIngresso") + " ");
    checkAbilita.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    labelAllarmeVocale.setText(frmModulo.getLang().getTranslation("LabAllarmeVocale"));
    labelAllarmeSms.setText(frmModulo.getLang().getTranslation("LabAllarmeSms"));
    // Pinned at 25 by 25 pixels, so the icon button keeps its size whatever weight its grid cell
    // gets.
    buttonRubricaVocale.setMaximumSize(new Dimension(25, 25));
    buttonRubricaVocale.setMinimumSize(new Dimension(25, 25));
    buttonRubricaVocale.setPreferredSize(new Dimension(25, 25));
    buttonRubricaVocale.setToolTipText(frmModulo.getLang().getTranslation("HintButtonRubrica"));
    buttonRubricaVocale.setFocusPainted(false);
    buttonRubricaVocale.addActionListener(new java.awt.event.ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        buttonRubricaVocale_actionPerformed(e);
      }
    });
    buttonRubricaVocale.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    buttonRubricaSms.addActionListener(new java.awt.event.ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        buttonRubricaSms_actionPerformed(e);
      }
    });
    buttonRubricaSms.setFocusPainted(false);
    buttonRubricaSms.setMaximumSize(new Dimension(25, 25));
    buttonRubricaSms.setMinimumSize(new Dimension(25, 25));
    buttonRubricaSms.setPreferredSize(new Dimension(25, 25));
    buttonRubricaSms.setToolTipText(frmModulo.getLang().getTranslation("HintButtonRubrica"));
    buttonRubricaSms.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    labelAllarme.setText(frmModulo.getLang().getTranslation("LabAllarme"));
    buttonChiuso.setFocusPainted(false);
    buttonChiuso.setMargin(new Insets(0, 0, 0, 0));
    buttonChiuso.setText(frmModulo.getLang().getTranslation("LabQuandoChiuso"));
    buttonChiuso.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    panelAllarme.setBorder(BorderFactory.createEmptyBorder());
    panelAllarme.setLayout(flowLayout1);
    buttonAperto.setFocusPainted(false);
    buttonAperto.setMargin(new Insets(0, 0, 0, 0));
    buttonAperto.setText(frmModulo.getLang().getTranslation("LabQuandoAperto"));
    buttonAperto.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(0);
    labelTempoAttivazione.setText(frmModulo.getLang().getTranslation("LabTempoAttIng"));
    labelTempoDisattivazione.setText(frmModulo.getLang().getTranslation("LabTempoDisattIng"));
    // The tooltip embeds the table's allowed time range, formatted the same way as the field
    // values. For example, a maximum of 60.0 shows as 60 and a minimum of 0.5 shows as 0.5.
    textTempoDisattivazione.setToolTipText(frmModulo.getLang().getTranslation("HintTempoDisattIng", new Object[] {formatTempo(getDbTable().getTempoMin()),formatTempo(getDbTable().getTempoMax())}));
    textTempoDisattivazione.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    labelSecondiAtt.setText(frmModulo.getLang().getTranslation("LabSecondi"));
    labelSecondiDis.setText(frmModulo.getLang().getTranslation("LabSecondi"));
    // Same range tooltip as the deactivation field, so both time fields advertise identical
    // limits.
    textTempoAttivazione.setToolTipText(frmModulo.getLang().getTranslation("HintTempoAttIng", new Object[] {formatTempo(getDbTable().getTempoMin()),formatTempo(getDbTable().getTempoMax())}));
    textTempoAttivazione.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    // The file button opens the voice-file dialog, which is the only way the voice label text
    // changes while editing.
    buttonFile.addActionListener(new java.awt.event.ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        buttonFile_actionPerformed(e);
      }
    });
    buttonFile.setFocusPainted(false);
    buttonFile.setToolTipText(frmModulo.getLang().getTranslation("HintButtonFileVocale"));
    buttonFile.setPreferredSize(new Dimension(25, 25));
    buttonFile.setMinimumSize(new Dimension(25, 25));
    buttonFile.setMaximumSize(new Dimension(25, 25));
    buttonFile.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    comboAllarmeVocale.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    comboAllarmeSms.addKeyListener(new KeyAdapter()
    {
      @Override
      public void keyPressed(KeyEvent e)
      {
        panelDetail_keyPressed(e);
      }
    });
    // A new selection in either combo re-evaluates whether the matching address-book button can be
    // used.
    comboAllarmeVocale.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        comboAllarmeVocale_actionPerformed(e);
      }
    });
    comboAllarmeSms.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        comboAllarmeSms_actionPerformed(e);
      }
    });
    // Text sits left of the icon with a 10-pixel gap; writeStato swaps only the icon and leaves
    // the text alone.
    labelStato.setText(frmModulo.getLang().getTranslation("ColStato"));
    labelStato.setHorizontalTextPosition(SwingConstants.LEFT);
    labelStato.setIconTextGap(10);
    this.add(panelDati2, BorderLayout.CENTER);
    // Grid rows: 0 description; 1 voice label and file button; 2 the two SMS labels; 3 activation
    // and deactivation times with their unit labels; 4 command, state icon and alarm radios; 5
    // voice and SMS alarm combos with their address-book buttons.
    panelDati2.add(labelDescIngresso, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textDescIngresso, new GridBagConstraints(2, 0, 5, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // Row 1 is added only when voice labels are managed. The components still exist otherwise, so
    // calls on them elsewhere do no harm.
    if(isGestEtichettaVocale()){
	    panelDati2.add(labelEtichettaVoce, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	    panelDati2.add(textEtichettaVoce, new GridBagConstraints(2, 1, 5, 1, 1.0, 1.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	    panelDati2.add(buttonFile, new GridBagConstraints(7, 1, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
	  }
    panelDati2.add(labelEtichettaSmsPred, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textEtichettaSmsPred, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelEtichettaSmsUtente, new GridBagConstraints(4, 2, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textEtichettaSmsUtente, new GridBagConstraints(6, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelTempoAttivazione, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textTempoAttivazione, new GridBagConstraints(2, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelSecondiAtt, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelDati2.add(labelTempoDisattivazione, new GridBagConstraints(4, 3, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(textTempoDisattivazione, new GridBagConstraints(6, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelSecondiDis, new GridBagConstraints(7, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
    // The command label and checkbox fill columns 0 and 1 of row 4 only when the command is
    // managed. enableFields also keeps checkAbilita disabled when the hook is false.
    if(isGestComando()){
	    panelDati2.add(labelComando, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
	    panelDati2.add(checkAbilita, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	  }
	  // The state icon is placed only when state reading is managed, anchored south-west in
	  // columns 2 and 3.
	  if(isGestStato()){
	    panelDati2.add(labelStato, new GridBagConstraints(2, 4, 2, 1, 1.0, 0.0
	            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	  }
    panelDati2.add(labelAllarme, new GridBagConstraints(4, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelDati2.add(labelEmpty, new GridBagConstraints(5, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // Spans columns 5 and 6 and is anchored east, on top of the cell used by labelEmpty.
    panelDati2.add(panelAllarme, new GridBagConstraints(5, 4, 2, 1, 1.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panelAllarme.add(buttonAperto, null);
    panelAllarme.add(buttonChiuso, null);
    // Grouping makes the two radios mutually exclusive. readFields relies on this when it maps
    // aperto selected to 1 and anything else to 2.
    buttonGroupAllarme.add(buttonAperto);
    buttonGroupAllarme.add(buttonChiuso);
    // Row 5 appears only with voice and SMS alarms managed. Each address-book button sits in the
    // column right after its combo: column 3 for voice, column 7 for SMS.
    if(isGestAllarmeVocaleSms()){
	    panelDati2.add(labelAllarmeVocale, new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	    panelDati2.add(comboAllarmeVocale, new GridBagConstraints(2, 5, 1, 1, 1.0, 1.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	    panelDati2.add(labelAllarmeSms, new GridBagConstraints(4, 5, 2, 1, 1.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	    panelDati2.add(comboAllarmeSms, new GridBagConstraints(6, 5, 1, 1, 1.0, 1.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	    panelDati2.add(buttonRubricaVocale, new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
	    panelDati2.add(buttonRubricaSms, new GridBagConstraints(7, 5, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
	  }
  }

  /**
   * My JB Inits.
   * @throws java.lang.Exception the exception
   */
  void myjbInit() throws Exception
  {
    // Images load here rather than in jbInit. labelStato starts on the unknown-state icon until a
    // state is read or written.
    buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
    buttonRubricaVocale.setIcon(new ImageIcon(Utility.getEtBaseImage("phone.gif")));
    buttonRubricaSms.setIcon(new ImageIcon(Utility.getEtBaseImage("phone.gif")));
    iconStatoOn = new ImageIcon(Utility.getEtBaseImage("ON.gif"));
    iconStatoOff = new ImageIcon(Utility.getEtBaseImage("OFF.gif"));
    iconStatoNoRead = new ImageIcon(Utility.getEtBaseImage("noRead.gif"));
    labelStato.setIcon(iconStatoNoRead);
    // Limits the user SMS label field to getLenEtichettaSms(). configuraIngresso passes the same
    // length when it writes the label in non-Unicode mode.
    textEtichettaSmsUtente.setMaxLength(getLenEtichettaSms());
  }

  @Override
  public Component getFocusComponent()
  {
    // The description field receives focus first, matching its place at the top of the grid.
    return textDescIngresso;
  }

  /**
   * Inizializza il pannello.
   * 
   * Setta le etichette per il filtro dei dati e i pulsanti disponibili.
   * @throws java.lang.Exception the exception
   */
  private void initPanel() throws Exception
  {
    // The filter offers the three text columns, captioned with the label texts that jbInit has
    // already set.
    mainPanel.setFilter(new String[]{"descIngresso","etichettaSmsPred","etichettaSmsUtente"}
                        ,new String[]{labelDescIngresso.getText(),labelEtichettaSmsPred.getText(),labelEtichettaSmsUtente.getText()});
    // Buttons 5 and 6 are always hidden. Buttons 8 and 16 follow the voice-label and state hooks,
    // like the matching layout rows.
    mainPanel.hasButton(5,false);
    mainPanel.hasButton(6,false);
    mainPanel.hasButton(8,isGestEtichettaVocale());
    mainPanel.hasButton(16,isGestStato());
  }

  /**
   * Restituisce l'identificatore del dispositivo attivo.
   * @return L'identificatore (-1=nessun dispositivo).
   */
  private int getCurrentIdComunicatore()
  {
    // Gives -1 when panelGsm is missing or has no current record. For example, with no device
    // selected, getQuery asks the table for the list of device id -1.
    ComunicatoreRecord recordCom = (panelGsm != null) ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null;
    return (recordCom != null) ? recordCom.getObject().getIdComunicatore().intValue() : -1;
  }

  /**
   * Restituisce la query di selezione per ricaricare i dati nella lista.
   * @return La query del dispositivo attivo.
   */
  @Override
  public IGenericQuery getQuery()
  {
    // The list always shows only the inputs of the device currently selected in panelGsm.
    return getDbTable().getQueryForUI(getCurrentIdComunicatore());
  }

  /**
   * In base alla ricerca aggiorna le liste vocali e sms.
   * @param query Query di ricerca.
   */
  @Override
  public void selectPanel(IGenericQuery query) throws Exception
  {
    // Other query types and a null query leave the combos unchanged. Otherwise both combos are
    // rebuilt for the query's device with nothing kept selected.
    if(isGestAllarmeVocaleSms() && query != null && query instanceof IngressiDigitaliQuery){
      int idCom = ((IngressiDigitaliQuery)query).getIdComunicatore();
      updateComboVocale(idCom,null);
      updateComboSms(idCom,null);
    }
  }

  /**
   * Aggiorna la lista vocali con quelle del dispositivo selezionato.
   * @param idCom Identificatore del dispositivo.
   * @param recSelVocali Vocale da mantenere selezionata.
   * @throws java.lang.Exception the exception
   */
  private void updateComboVocale(int idCom,VocaliRecord recSelVocali) throws Exception
  {
    // Rebuilds the combo. A VocaliRecord built from the device id alone goes first, and
    // clearFields falls back to it through index 0. After it come the device's messages returned
    // by dbSelectByComunicatore with TRUE as the second argument.
    comboAllarmeVocale.removeAllItems();
    comboAllarmeVocale.addItem(new VocaliRecord(idCom));
    // With no record to keep, -1 is used. In that case the first item, which the combo selects
    // when it is added to the empty list, stays selected.
    int idSelVocale = (recSelVocali != null) ? recSelVocali.getIdVocale().intValue() : -1;
    for(VocaliRecord recordVocali : getVocaliTable().dbSelectByComunicatore(idCom,Boolean.TRUE)){
      comboAllarmeVocale.addItem(recordVocali);
      // When the kept record's id matches a reloaded entry, that new entry is selected. This is
      // how enableFields keeps the user's choice across a reload.
      if(idSelVocale == recordVocali.getIdVocale().intValue())
        comboAllarmeVocale.setSelectedItem(recordVocali);
    }
  }

  /**
   * Aggiorna la lista sms con quelle del dispositivo selezionato.
   * @param idCom Identificatore del dispositivo.
   * @param recSelSms Sms da mantenere selezionato.
   * @throws java.lang.Exception the exception
   */
  private void updateComboSms(int idCom,SmsRecord recSelSms) throws Exception
  {
    // Same rebuild as updateComboVocale, for SMS messages: the device-only SmsRecord comes first,
    // followed by the device's SMS records.
    comboAllarmeSms.removeAllItems();
    comboAllarmeSms.addItem(new SmsRecord(idCom));
    int idSelSms = (recSelSms != null) ? recSelSms.getIdSms().intValue() : -1;
    for(SmsRecord recordSms : getSmsTable().dbSelectByComunicatore(idCom,Boolean.TRUE)){
      comboAllarmeSms.addItem(recordSms);
      if(idSelSms == recordSms.getIdSms().intValue())
        comboAllarmeSms.setSelectedItem(recordSms);
    }
  }

  /**
   * Scrive sullo schermo i dati del dispositivo.
   * @param record Il record contenente i dati.
   */
  @Override
  public void writeFields(IGenericRecord record) throws Exception
  {
    // A null record leaves every field untouched.
    if(record != null){
      IngressiDigitaliRecord recordIngressi = (IngressiDigitaliRecord)record;
      textDescIngresso.setText(recordIngressi.getDescIngresso());
      if(isGestEtichettaVocale())
        textEtichettaVoce.setText(recordIngressi.getEtichettaVoce());
      textEtichettaSmsPred.setText(recordIngressi.getEtichettaSmsPred());
      textEtichettaSmsUtente.setText(recordIngressi.getEtichettaSmsUtente());
      textTempoAttivazione.setText(formatTempo(recordIngressi.getTempoAttivazione()));
      textTempoDisattivazione.setText(formatTempo(recordIngressi.getTempoDisattivazione()));
      // A command of 1 checks the box; any other value clears it.
      if(isGestComando())
        checkAbilita.setSelected(recordIngressi.getComando() == 1);
      // An alarm of 1 selects aperto and an alarm of 2 selects chiuso; the button group unselects
      // the other radio.
      buttonAperto.setSelected(recordIngressi.getAllarme() == 1);
      buttonChiuso.setSelected(recordIngressi.getAllarme() == 2);
      if(isGestAllarmeVocaleSms()){
        // Seleziona il messaggio vocale
	      boolean found = false;
        // Two passes. The first pass searches the current combo items by id. If none matches, the
        // combo is reloaded for the record's own device and searched again. For example, a message
        // added after the combo was filled is missed by pass 0, brought in by the reload and
        // selected in pass 1. A second miss is only logged.
        for(int nSel = 0; nSel < 2 && !found; nSel++) {
          int count = comboAllarmeVocale.getItemCount();
          for (int i = 0; i < count; i++){
            VocaliRecord recVocali = (VocaliRecord)comboAllarmeVocale.getItemAt(i);
            if(Utility.isEqual(recVocali.getIdVocale(),recordIngressi.getIdVocale())){
              comboAllarmeVocale.setSelectedIndex(i);
              found = true;
              break;
            }
          }
          if(!found && nSel == 0)
            updateComboVocale(recordIngressi.getIdComunicatore(),null);
        }
        if(!found)
          LOG.fine("ERRORE: allarme vocale " + recordIngressi.getIdVocale() + " non trovato!");
	      // Seleziona l'sms
        found = false;
        // Same two-pass search for the SMS message: reload once for the record's device, then log
        // if the id is still absent.
        for(int nSel = 0; nSel < 2 && !found; nSel++) {
          int count = comboAllarmeSms.getItemCount();
          for (int i = 0; i < count; i++){
            SmsRecord recSms = (SmsRecord)comboAllarmeSms.getItemAt(i);
            if(Utility.isEqual(recSms.getIdSms(),recordIngressi.getIdSms())){
              comboAllarmeSms.setSelectedIndex(i);
              found = true;
              break;
            }
          }
          if(!found && nSel == 0)
            updateComboSms(recordIngressi.getIdComunicatore(),null);
        }
        if(!found)
          LOG.fine("ERRORE: allarme SMS " + recordIngressi.getIdSms() + " non trovato!");
      }
      // The stored state picks the icon, so the list shows the last value saved rather than a live
      // reading.
      if(isGestStato())
        writeStato(recordIngressi.getStato());
    }
  }

  /**
   * Restituisce il tempo formattato per la visualizzazione a video.
   * @param tempo Il tempo da formattare.
   * @return La stringa formattata.
   */
  private String formatTempo(double tempo)
  {
    // Integral values drop the decimal part, and other positive values keep Double's text. For
    // example, 3.0 gives "3" and 2.5 gives "2.5". Zero gives "0" because the integral check runs
    // after the positive one, while -1.5 gives an empty string.
    String format = "";
    if(tempo > 0)
      format = String.valueOf(tempo);
    if(tempo == (int)tempo)
      format = String.valueOf((int)tempo);
    return format;
  }

  /**
   * Visualizza corretta l'icona di stato dell'ingresso.
   * @param stato Stato dell'ingresso (0=spento; 1=acceso; altro=sconosciuto).
   */
  private void writeStato(int stato)
  {
    // Called with -1 by clearFields and by the state thread after a failed read, which shows the
    // unknown icon.
    if(stato == 1)
      labelStato.setIcon(iconStatoOn);
    else if(stato == 0)
      labelStato.setIcon(iconStatoOff);
    else
      labelStato.setIcon(iconStatoNoRead);
  }

  /**
   * Legge i dati visualizzati a schermo per comporre il record
   * del dispositivo che verrà poi modificato.
   * @param record Il record contenente i dati correnti.
   */
  @Override
  public void readFields(IGenericRecord record) throws Exception
  {
    // Fields whose hook is false are skipped, so the record keeps its stored values for them. The
    // description and default SMS label are set directly from the text fields. Every other value
    // goes through the record's config check together with the value currently stored.
    IngressiDigitaliRecord recIngresso = (IngressiDigitaliRecord)record;
    recIngresso.setDescIngresso(textDescIngresso.getText());
    if(isGestEtichettaVocale())
      recIngresso.setEtichettaVoce(recIngresso.getConfig().check(textEtichettaVoce.getText(),recIngresso.getEtichettaVoce()));
    recIngresso.setEtichettaSmsPred(textEtichettaSmsPred.getText());
    recIngresso.setEtichettaSmsUtente(recIngresso.getConfig().check(textEtichettaSmsUtente.getText(),recIngresso.getEtichettaSmsUtente()));
    // readTempo can throw on unparsable text. The fields already copied above stay changed in the
    // record, and the ones below are not copied.
    double tempo = readTempo(textTempoAttivazione);
    recIngresso.setTempoAttivazione(recIngresso.getConfig().check(tempo,recIngresso.getTempoAttivazione().doubleValue()));
    tempo = readTempo(textTempoDisattivazione);
    recIngresso.setTempoDisattivazione(recIngresso.getConfig().check(tempo,recIngresso.getTempoDisattivazione().doubleValue()));
    if(isGestComando())
      recIngresso.setComando(recIngresso.getConfig().check((checkAbilita.isSelected() ? 1 : 0),recIngresso.getComando().intValue()));
    // Aperto selected gives 1; chiuso selected, or no selection, gives 2.
    recIngresso.setAllarme(recIngresso.getConfig().check((buttonAperto.isSelected() ? 1 : 2),recIngresso.getAllarme().intValue()));
    if(isGestAllarmeVocaleSms()){
      VocaliRecord recVocali = (VocaliRecord)comboAllarmeVocale.getSelectedItem();
      // A null combo selection becomes -1, the same value importaDatiIngresso uses for no message.
      recIngresso.setIdVocale(recIngresso.getConfig().check((recVocali != null) ? recVocali.getIdVocale().intValue() : -1,recIngresso.getIdVocale().intValue()));
      SmsRecord recSms = (SmsRecord)comboAllarmeSms.getSelectedItem();
      recIngresso.setIdSms(recIngresso.getConfig().check((recSms != null) ? recSms.getIdSms().intValue() : -1,recIngresso.getIdSms().intValue()));
    }
  }

  /**
   * Accepts a comma or a dot as decimal separator, trims the text, and truncates toward zero to
   * one decimal place. For example, "2,57" becomes 2.57; multiplied by 10 that is 25.7, cast to 25
   * and divided by 10 to give 2.5. A null field or blank text gives 0, and unparsable text throws
   * the translated MsgErrValore message containing the text.
   */
  private double readTempo(JTextField textField) throws Exception
  {
    double tempo = 0;
    String str = (textField != null) ? textField.getText() : null;
    if(str != null){
      str = str.replace(',','.');
      str = str.trim();
    }
    if(str != null && str.length() > 0){
      try{
        tempo = Double.parseDouble(str);
        tempo = (int)(tempo * 10);
        tempo /= 10;
      }
      catch(NumberFormatException ex){
        throw new Exception(frmModulo.getLang().getTranslation("MsgErrValore",new Object[]{str}));
      }
    }
    return tempo;
  }

  /**
   * Effettua l'aggiornamento della lista ingressi nella tabella di test.
   * @param record Il record appena inserito/aggiornato.
   */
  @Override
  public void afterUpdate(IGenericRecord record) throws Exception
  {
    // After each insert or update the test-inputs panel is refreshed so that its list stays in
    // step with this table.
    refreshPanel();
  }

  private void refreshPanel()
  {
    // Does nothing when module panel 8 was not found.
    if(panelTestIngressi != null)
      panelTestIngressi.refreshPanel();
  }

  /**
   * Abilita/Disabilita la gestione dei dati a video a seconda dello stato
   * inserimento.
   * @param set L'attivazione/disattivazione (true/false)
   */
  @Override
  public void enableFields(boolean set) throws Exception
  {
    // The voice label and default SMS label are never editable by hand. The voice label changes
    // only through the file dialog, and the default SMS label is filled from the unit on import.
    textDescIngresso.setEnabled(set);
    if(isGestEtichettaVocale())
      textEtichettaVoce.setEnabled(false);
    textEtichettaSmsPred.setEnabled(false);
    textEtichettaSmsUtente.setEnabled(set);
    textTempoAttivazione.setEnabled(set);
    textTempoDisattivazione.setEnabled(set);
    // Components tied to a hook stay disabled when the hook is false, even in edit mode.
    checkAbilita.setEnabled(set && isGestComando());
    buttonAperto.setEnabled(set);
    buttonChiuso.setEnabled(set);
    comboAllarmeVocale.setEnabled(set && isGestAllarmeVocaleSms());
    comboAllarmeSms.setEnabled(set && isGestAllarmeVocaleSms());
    buttonFile.setEnabled(set);
    // Both buttons also depend on the current combo selections, so they are evaluated through
    // their own helpers.
    enableRubricaVocale(set);
    enableRubricaSms(set);
    // On entering edit mode both combos are rebuilt for the current device, keeping each selected
    // message if it still exists; a null query throws MsgNoSpecGsm. The selection changes caused
    // by the rebuild fire the combo listeners, which re-run the address-book button checks made
    // just above.
    if(set && isGestAllarmeVocaleSms()){
      IGenericQuery query = getQuery();
      if(query == null)
        throw new Exception(frmModulo.getLang().getTranslation("MsgNoSpecGsm"));
      int idCom = ((IngressiDigitaliQuery)query).getIdComunicatore();
      updateComboVocale(idCom,(VocaliRecord)comboAllarmeVocale.getSelectedItem());
      updateComboSms(idCom,(SmsRecord)comboAllarmeSms.getSelectedItem());
    }
  }

  /**
   * Abilita/Disabilita la gestione della rubrica allarmi vocali.
   * @param set L'attivazione/disattivazione (true/false)
   */
  private void enableRubricaVocale(boolean set)
  {
    // Usable only in edit mode, with voice and SMS alarms managed, and with a selected message
    // whose id is 0 or more. The button's action repeats the id test before opening the dialog.
    set = set && isGestAllarmeVocaleSms();
    if(set){
 	    VocaliRecord recVocali = (VocaliRecord)comboAllarmeVocale.getSelectedItem();
      set = recVocali != null && recVocali.getIdVocale().intValue() >= 0;
    }
    buttonRubricaVocale.setEnabled(set);
  }

  /**
   * Abilita/Disabilita la gestione della rubrica allarmi sms.
   * @param set L'attivazione/disattivazione (true/false)
   */
  private void enableRubricaSms(boolean set)
  {
    // Same three conditions as the voice button, applied to the selected SMS message.
    set = set && isGestAllarmeVocaleSms();
    if(set){
 	    SmsRecord recSms = (SmsRecord)comboAllarmeSms.getSelectedItem();
      set = recSms != null && recSms.getIdSms().intValue() >= 0;
    }
    buttonRubricaSms.setEnabled(set);
  }

  /**
   * Ripulisce i dati presenti a schermo.
   */
  @Override
  public void clearFields() throws Exception
  {
    // Resets the form to defaults: empty texts, command off, aperto selected, first combo entry
    // and the unknown state icon.
    textDescIngresso.setText("");
    textEtichettaVoce.setText("");
    textEtichettaSmsPred.setText("");
    textEtichettaSmsUtente.setText("");
    textTempoAttivazione.setText("");
    textTempoDisattivazione.setText("");
    checkAbilita.setSelected(false);
    buttonAperto.setSelected(true);
    if(isGestAllarmeVocaleSms()){
      // Combos are reset only when they hold items, because setSelectedIndex(0) on an empty
      // JComboBox throws.
      if(comboAllarmeVocale.getItemCount() > 0)
        comboAllarmeVocale.setSelectedIndex(0);
      if(comboAllarmeSms.getItemCount() > 0)
        comboAllarmeSms.setSelectedIndex(0);
    }
    writeStato(-1);
  }

  /**
   * Assegna un nuovo file vocale.
   * @param e
   */
  void buttonFile_actionPerformed(ActionEvent e)
  {
    // Opens the file dialog seeded with the current voice label.
    associaFileVocale(textEtichettaVoce.getText());
  }

  /**
   * Visualizza il dialogo per l'assegnazione del file vocale all'etichetta vocale corrente.
   * @param fileVocale Il nome del file assegnato all'etichetta vocale corrente (null=no file assegnato).
   * @return Il nome del file selezionato per l'etichetta vocale corrente.
   */
  private String associaFileVocale(String fileVocale)
  {
    // Modal, so setVisible blocks until the dialog closes. Whatever the dialog then returns
    // replaces the voice label text and is handed back to the caller.
    DlgAssociaFileVocale dlg = new DlgAssociaFileVocale(frmModulo,fileVocale);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
    fileVocale = dlg.getFileVocaleSelez();
    textEtichettaVoce.setText(fileVocale);
    return fileVocale;
  }

  /**
   * Effettua la registrazione del messaggio vocale.
   */
  @Override
  public void registraMessaggio()
  {
    // With no voice label set, the user is asked to pick a file first. Recording starts only if a
    // non-blank name results, so a blank result from the dialog ends the method.
    String fileVocale = textEtichettaVoce.getText();
    if(fileVocale == null || fileVocale.trim().length() <= 0)
      fileVocale = associaFileVocale(fileVocale);
    if(fileVocale != null && fileVocale.trim().length() > 0)
      attivaRegistratore(fileVocale,true);
  }

  /**
   * Visualizza il dialogo per la registrazione del file vocale assegnato all'etichetta vocale corrente.
   * @param fileVocale Il nome del file assegnato all'etichetta vocale corrente.
   * @param canRecord La modalita' di registrazione (true/false)
   */
  public void attivaRegistratore(String fileVocale,boolean canRecord)
  {
    // Modal recorder dialog; registraMessaggio passes true for canRecord.
    DlgRegistratore dlg = new DlgRegistratore(frmModulo,fileVocale,canRecord);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
  }

  void buttonRubricaVocale_actionPerformed(ActionEvent e)
  {
    try{
      // Only a real message, with an id of 0 or more, opens the dialog. Its current phone links
      // are loaded from the link table, and the dialog opens with modified and singleSelection
      // both false. Any exception, including database errors, is shown in an error dialog.
      VocaliRecord recVocali = (VocaliRecord)comboAllarmeVocale.getSelectedItem();
      if(recVocali != null && recVocali.getIdVocale().intValue() >= 0)
        associaPhoneNo(tblVocali_numeri.dbSelectByVocale(recVocali),false,false,recVocali.getIdComunicatore());
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  void buttonRubricaSms_actionPerformed(ActionEvent e)
  {
    try{
      // Same flow for SMS: the selected SMS message's links are loaded from tblSms_numeri.
      SmsRecord recSms = (SmsRecord)comboAllarmeSms.getSelectedItem();
      if(recSms != null && recSms.getIdSms().intValue() >= 0)
        associaPhoneNo(tblSms_numeri.dbSelectBySms(recSms),false,false,recSms.getIdComunicatore());
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  /**
   * Shows the modal phone-number dialog for the given device and returns the numbers that were
   * checked when it closed.
   */
  private List<? extends IRecordNumeriTelefono> associaPhoneNo(List<? extends IRecordNumeriTelefono> listNumeriTelefono,boolean modified,boolean singleSelection,int idComunicatore)
  {
    DlgAssociaPhoneNo dlg = new DlgAssociaPhoneNo(frmModulo,listNumeriTelefono,modified,singleSelection,idComunicatore);
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
    return dlg.getListNumeriCheck();
  }

  /**
   * Importa i dati del dispositivo.
   * 
   * Configura correttamente la lista ingressi con i dati presenti sul sistema GSM.
   * @param indice L'indice dell'ingresso da importare.
   * @param record
   * @param pb
   * @param npb
   */
  @Override
  public boolean importaDati(int indice,IGenericRecord record,JProgressBar pb,int npb) throws Exception
  {
    // Always reports success; failures reach the caller as exceptions from importaDatiIngresso.
    importaDatiIngresso(indice,(IngressiDigitaliRecord)record,getCurrentIdComunicatore(),pb,npb);
    return true;
  }

  /**
   * Effettua la lettura dei dati di un ingresso dal sistema GSM.
   * @param indice L'indice dell'ingresso selezionato.
   * @param recIngresso Il record esistente (null=nuovo record)
   * @param idComunicatore Identificatore del dispositivo.
   * @param pb Progress bar per l'aggiornamento dello stato delle operazioni.
   * @param npb Il numero percentuale sul totale del progress bar occupato da questa acquisizione.
   */
  protected void importaDatiIngresso(int indice,IngressiDigitaliRecord recIngresso,int idComunicatore,JProgressBar pb,int npb) throws Exception
  {
    // The progress share npb is split into thirds, with the remainder kept for the final step.
    // With npb 100, ipb is 33 and restopb is 1. The steps then add 33 after sending, 33 while
    // decoding and 34 at the end, for a total of 100.
    int ipb = npb / 3;
    int restopb = npb - (ipb * 3);
    // An existing record's own index overrides the indice argument.
    if(recIngresso != null)
      indice = recIngresso.getIndice();
    // Optional requests: the command adds one message and voice/SMS alarms add two. With every
    // hook true the batch holds 4 + 1 + 2 = 7 messages.
    int comando = isGestComando() ? 1 : 0;
    int allarmeVocSms = isGestAllarmeVocaleSms() ? 2 : 0;
    int nMsg = 0;
    boolean unicode = isGestUnicode();
    // Each request carries the input's id byte followed by a byte that selects the setting to
    // read. The label request uses 56 in Unicode mode and 53 otherwise. The decode switch below
    // uses these same byte values at reply position 1.
    GsmMessage messages[] = GsmMessage.newMessages(4 + comando + allarmeVocSms,(byte)77,(byte)79,2);
    messages[nMsg].add(getIdFromIndex(indice));
    messages[nMsg].add(unicode ? (byte)56 : (byte)53);
    nMsg++;
    messages[nMsg].add(getIdFromIndex(indice));
    messages[nMsg].add((byte)51);
    nMsg++;
    messages[nMsg].add(getIdFromIndex(indice));
    messages[nMsg].add((byte)49);
    nMsg++;
    messages[nMsg].add(getIdFromIndex(indice));
    messages[nMsg].add((byte)48);
    nMsg++;
    if(comando > 0){
      messages[nMsg].add(getIdFromIndex(indice));
      messages[nMsg].add((byte)52);
      nMsg++;
    }
    if(allarmeVocSms > 0){
      messages[nMsg].add(getIdFromIndex(indice));
      messages[nMsg].add((byte)55);
      nMsg++;
      messages[nMsg].add(getIdFromIndex(indice));
      messages[nMsg].add((byte)54);
      nMsg++;
    }
    // All requests go out in one call, and the replies are then read back from each message
    // object.
    GsmSerial.writeMessage(messages);
    addpb(pb,ipb);
    // A missing record is first inserted with default values for this device and index, and the
    // replies are then applied to it.
    if(recIngresso == null)
      recIngresso = getDbTable().dbInsertWithDefault(idComunicatore,indice,frmModulo.getLang());
    // If no record exists even after the insert, the replies are discarded, but the decoding share
    // is still added to the bar so that the total stays the same.
    if(recIngresso != null){
      // Decoding shares the second third. With 7 messages and ipb 33, each message adds 4, and the
      // 5 left over are added after the loop.
      int ipb2 = ipb / messages.length;
      int restopb2 = ipb - (ipb2 * messages.length);
      for(int i = 0; i < messages.length; i++){
        String tempo;
        // Reply byte 1 selects the field: 48 deactivation time, 49 activation time, 52 command, 51
        // alarm, 53 or 56 the SMS labels, 55 voice message, 54 SMS message. Any other value is
        // skipped.
        switch(messages[i].getDatiResponse(1)){
          case 48:
            tempo = messages[i].getDatiResponse();
            // Times arrive as text in thousandths of the stored value, so "2500" becomes 2.5. A
            // null reply gives 0, and non-numeric text throws NumberFormatException.
            recIngresso.setTempoDisattivazione((tempo != null) ? (Double.parseDouble(tempo) / 1000) : 0);
            break;
          case 49:
            tempo = messages[i].getDatiResponse();
            recIngresso.setTempoAttivazione((tempo != null) ? (Double.parseDouble(tempo) / 1000) : 0);
            break;
          case 52:
            // Only the digit 1 at byte 2 enables the command; any other reply disables it.
            recIngresso.setComando((messages[i].getDatiResponse(2) == ('0' + 1)) ? 1 : 0);
            break;
          case 51:
            // Only the digit 2 at byte 2 gives alarm 2; any other reply gives alarm 1.
            recIngresso.setAllarme((messages[i].getDatiResponse(2) == ('0' + 2)) ? 2 : 1);
            break;
          case 53:
          case 56:
            String etichettaPred = "";
            String etichettaUtente = "";
            // Byte 2 holds the default label's length as a digit, and that label's characters
            // follow from byte 3. One more length digit and the user label come next. For example,
            // with length 3 the default label is bytes 3 to 5, the user length is byte 6 and the
            // user label starts at byte 7. A negative length leaves both labels empty. In Unicode
            // mode both labels are converted from hex strings.
            int lung1 = messages[i].getDatiResponse(2) - '0';
            if(lung1 >= 0){
              for(int n = 0; n < lung1; n++)
                etichettaPred += (char)messages[i].getDatiResponse(3 + n);
              int lung2 = messages[i].getDatiResponse(2 + lung1 + 1) - '0';
              if(lung2 > 0){
                for(int n = 0; n < lung2; n++)
                  etichettaUtente += (char)messages[i].getDatiResponse(4 + lung1 + n);
              }
              if(unicode){
                etichettaPred = UnicodeUtilities.strhexToStrchar(etichettaPred);
                etichettaUtente = UnicodeUtilities.strhexToStrchar(etichettaUtente);
              }
            }
            recIngresso.setEtichettaSmsPred(etichettaPred);
            recIngresso.setEtichettaSmsUtente(etichettaUtente);
            break;
          case 55:
            // The id is reset to -1 first, so a digit of 0 or below leaves the input with no voice
            // message. A positive index is looked up for the device. If it is absent and not above
            // getMaxIndexModify, a default record is created for it. Otherwise MsgNoIndiceVocale
            // is thrown, and the database update at the end never runs.
            recIngresso.setIdVocale(-1);
            int indVocale = messages[i].getDatiResponse(2) - '0';
            if(indVocale > 0){
              VocaliRecord recVocali = getVocaliTable().dbSelectByIndice(recIngresso.getIdComunicatore(),indVocale);
              if(recVocali == null && indVocale <= getVocaliTable().getMaxIndexModify())
                recVocali = getVocaliTable().dbInsertWithDefault(recIngresso.getIdComunicatore(),indVocale,frmModulo.getLang());
              if(recVocali != null)
                recIngresso.setIdVocale(recVocali.getIdVocale());
              if(recIngresso.getIdVocale() == -1)
                throw new Exception(frmModulo.getLang().getTranslation("MsgNoIndiceVocale",new Object[]{String.valueOf(indVocale)}));
            }
            break;
          case 54:
            // Same as the voice case, except that a missing SMS message is never created: it
            // always throws MsgNoIndiceSms before the database update.
            recIngresso.setIdSms(-1);
            int indSms = messages[i].getDatiResponse(2) - '0';
            if(indSms > 0){
              SmsRecord recSms = getSmsTable().dbSelectByIndice(recIngresso.getIdComunicatore(),indSms);
              if(recSms != null)
                recIngresso.setIdSms(recSms.getIdSms());
              else
                throw new Exception(frmModulo.getLang().getTranslation("MsgNoIndiceSms",new Object[]{String.valueOf(indSms)}));
            }
            break;
        }
        addpb(pb,ipb2);
      }
      addpb(pb,restopb2);
      // The input's recording is read from the unit slot given by getIdVocalFromIndex. If bytes
      // come back, they are saved to the voice label's file; an empty label is first replaced by a
      // name built from "Contatto" plus the index. If no bytes come back, the voice label is
      // cleared.
      if(isGestEtichettaVocale()){
        byte[] msg = Firmware.readMessage(frmModulo.getSerialParam().getCodiceUtente(),getIdVocalFromIndex(recIngresso.getIndice()));
        if(msg != null && msg.length > 0){
          if(Utility.isEmpty(recIngresso.getEtichettaVoce()))
            recIngresso.setEtichettaVoce(VocaliRecord.getNomeFileVocale("Contatto" + recIngresso.getIndice(),recIngresso.getIdIngresso()));
          DlgRegistratore.createFileVocale(recIngresso.getEtichettaVoce(),msg,frmModulo);
        }
        else
          recIngresso.setEtichettaVoce(null);
      }
      // Everything decoded above is stored in a single database update.
      getDbTable().dbUpdate(recIngresso);
    }
    else
      addpb(pb,ipb);
    // The test-inputs panel is refreshed even when nothing was stored.
    refreshPanel();
    addpb(pb,ipb + restopb);
  }

  @Override
  public byte getIdFromIndex(int indice)
  {
    // Maps an input index to the id byte that starts each of its messages: 1 gives 49, 2 gives 50,
    // and any other index gives 0.
    byte idContatto = 0;
    switch(indice){
      case 1:
        idContatto = 49;
        break;
      case 2:
        idContatto = 50;
        break;
    }
    return idContatto;
  }

  /**
   * Restituisce l'identificatore del messaggio vocale in base all'indice passato.
   * @param indice Indice del contatto nel sistema.
   * @return L'identificatore.
   */
  private int getIdVocalFromIndex(int indice)
  {
    // Unit slot holding each input's recording: 1 gives 6, 2 gives 7, and any other index gives
    // -1.
    int idContatto = -1;
    switch(indice){
      case 1:
        idContatto = 6;
        break;
      case 2:
        idContatto = 7;
        break;
    }
    return idContatto;
  }

  /**
   * Configura il dispositivo.
   * 
   * Scrive sul sistema GSM i dati dell'ingresso selezionato.
   * @param indice L' indice dell'ingresso selezionato.
   * @param record Il record contente i dati.
   * @param pb Progress bar per l'aggiornamento dello stato delle operazioni.
   * @param npb Il numero percentuale sul totale del progress bar occupato da questa acquisizione.
   */
  @Override
  public void configura(int indice,IGenericRecord record,JProgressBar pb,int npb) throws Exception
  {
    configuraIngresso(indice,(IngressiDigitaliRecord)record,pb,npb);
  }

  protected void configuraIngresso(int indice,IngressiDigitaliRecord recIngresso,JProgressBar pb,int npb) throws Exception
  {
    // With no record, only the command is written, and only when it is managed. It is sent as 48,
    // the value also sent below for a disabled command, and the whole share npb is added at once.
    if(recIngresso == null){
      if(isGestComando()){
        GsmMessage message = new GsmMessage((byte)76);
        message.add(getIdFromIndex(indice));
        message.add((byte)52);
        message.add((byte)48);
        GsmSerial.writeMessage(message);
      }
      addpb(pb,npb);
    }
    else{
      // The share is split into fifths for five steps. With npb 23, ipb is 4 and restopb is 3; the
      // remainder is added at the end.
      int ipb = npb / 5;
      int restopb = npb - (ipb * 5);
      boolean unicode = isGestUnicode();
      GsmMessage message;
      // An empty user label is sent as a message with first byte 78 and no text. Otherwise a 76
      // message carries the text: as a hex string with length 20 * 4 in Unicode mode, or plain
      // with length getLenEtichettaSms().
      if(Utility.isEmpty(recIngresso.getEtichettaSmsUtente())){
        message = new GsmMessage((byte)78);
        message.add(getIdFromIndex(recIngresso.getIndice().intValue()));
        message.add(unicode ? (byte)56 : (byte)53);
      }
      else{
        message = new GsmMessage((byte)76);
        message.add(getIdFromIndex(recIngresso.getIndice().intValue()));
        if(unicode){
          message.add((byte)56);
          message.add(UnicodeUtilities.strcharToStrhex(recIngresso.getEtichettaSmsUtente()),20 * 4);
        }
        else{
          message.add((byte)53);
          message.add(recIngresso.getEtichettaSmsUtente(),getLenEtichettaSms());
        }
      }
      GsmSerial.writeMessage(message);
      addpb(pb,ipb);
      int comando = isGestComando() ? 1 : 0;
      // Batch of 3 or 4 messages, each starting with byte 76: alarm, activation time, deactivation
      // time and, when managed, command.
      GsmMessage messages[] = GsmMessage.newMessages(3 + comando,(byte)76);
      messages[0].add(getIdFromIndex(recIngresso.getIndice().intValue()));
      messages[0].add((byte)51);
      // Alarm 2 is sent as 50 and any other alarm as 49. importaDatiIngresso reads the digit 2
      // back as alarm 2.
      messages[0].add(recIngresso.getAllarme().intValue() == 2 ? (byte)50 : (byte)49);
      messages[1].add(getIdFromIndex(recIngresso.getIndice().intValue()));
      messages[1].add((byte)49);
      // Times are sent as integer thousandths, truncated: 1.25 becomes "1250". Both time messages
      // pass 6 as add's length argument.
      messages[1].add(String.valueOf((int)(recIngresso.getTempoAttivazione().doubleValue() * 1000)),6);
      messages[2].add(getIdFromIndex(recIngresso.getIndice().intValue()));
      messages[2].add((byte)48);
      messages[2].add(String.valueOf((int)(recIngresso.getTempoDisattivazione().doubleValue() * 1000)),6);
      if(comando > 0){
        messages[3].add(getIdFromIndex(recIngresso.getIndice().intValue()));
        messages[3].add((byte)52);
        // A command of 1 is sent as 49; any other value is sent as 48.
        messages[3].add(recIngresso.getComando().intValue() == 1 ? (byte)49 : (byte)48);
      }
      GsmSerial.writeMessage(messages);
      addpb(pb,ipb);
      if(isGestAllarmeVocaleSms()){
        // A voice message id of 0 or more is written as the message's index in hex, so index 3
        // becomes "3" and index 10 becomes "a". A missing message record throws MsgErrIdVocale. A
        // negative id sends the 78 form, which carries no value.
        if(recIngresso.getIdVocale().intValue() >= 0){
          message = new GsmMessage((byte)76);
          message.add(getIdFromIndex(recIngresso.getIndice().intValue()));
          message.add((byte)55);
          VocaliRecord recVocali = getVocaliTable().dbSelectById(recIngresso.getIdVocale());
          if(recVocali != null)
            message.add(Integer.toHexString(recVocali.getIndice().intValue()));
          else
            throw new Exception(frmModulo.getLang().getTranslation("MsgErrIdVocale",new Object[]{String.valueOf(recIngresso.getIdVocale())}));
        }
        else{
          message = new GsmMessage((byte)78);
          message.add(getIdFromIndex(recIngresso.getIndice().intValue()));
          message.add((byte)55);
        }
        GsmSerial.writeMessage(message);
      }
      addpb(pb,ipb);
      if(isGestAllarmeVocaleSms()){
        // Same encoding for the SMS message: the index in hex, MsgErrIdSms when the record is
        // missing, and the 78 form when the id is negative.
        if(recIngresso.getIdSms().intValue() >= 0){
          message = new GsmMessage((byte)76);
          message.add(getIdFromIndex(recIngresso.getIndice().intValue()));
          message.add((byte)54);
          SmsRecord recSms = getSmsTable().dbSelectById(recIngresso.getIdSms());
          if(recSms != null)
            message.add(Integer.toHexString(recSms.getIndice().intValue()));
          else
            throw new Exception(frmModulo.getLang().getTranslation("MsgErrIdSms",new Object[]{String.valueOf(recIngresso.getIdSms())}));
        }
        else{
          message = new GsmMessage((byte)78);
          message.add(getIdFromIndex(recIngresso.getIndice().intValue()));
          message.add((byte)54);
        }
        GsmSerial.writeMessage(message);
      }
      addpb(pb,ipb);
      // Runs last, after every other setting has already been sent. The voice label's file bytes
      // are written to this input's unit slot, and a false result from Firmware.writeMessage
      // throws MsgGsmContattoWrite.
      if(isGestEtichettaVocale()){
        byte[] msg = DlgRegistratore.getByteFileVocale(recIngresso.getEtichettaVoce());
        if(!Firmware.writeMessage(frmModulo.getSerialParam().getCodiceUtente(),getIdVocalFromIndex(recIngresso.getIndice()),msg))
          throw new Exception(frmModulo.getLang().getTranslation("MsgGsmContattoWrite"));
      }
      addpb(pb,ipb + restopb);
    }
  }

  /**
   * Ripristina i dati di default degli ingressi presenti sul sistema.
   * @throws Exception
   */
  public void ripristinaDefaultIngressi() throws Exception
  {
    // For each input index from 1 to getMaxRecords(), this first sends the same 78 message that
    // configuraIngresso uses for an empty user label. It then sends a 76 batch of defaults:
    // command 49 (enabled) when managed, both times "1000" (1.0 in the thousandths used by
    // configuraIngresso), and alarm 50 (alarm 2). When voice/SMS alarms are managed, both message
    // indexes are set to the input index in hex. No progress bar or database record is touched.
    int maxRecords = getMaxRecords();
    if(maxRecords > 0){
      boolean unicode = isGestUnicode();
      int comando = isGestComando() ? 1 : 0;
      int allarmeVocSms = isGestAllarmeVocaleSms() ? 2 : 0;
      for(int i = 0;i < maxRecords;i++){
        // Indexes above 2 get id byte 0 from getIdFromIndex.
        byte idContatto = getIdFromIndex(i + 1);
        GsmMessage messages[] = GsmMessage.newMessages(1,(byte)78);
        messages[0].add(idContatto);
        messages[0].add(unicode ? (byte)56 : (byte)53);
        GsmSerial.writeMessage(messages);
        // The array size matches the messages filled below: with every hook true, 3 + 1 + 2 = 6.
        messages = GsmMessage.newMessages(3 + comando + allarmeVocSms,(byte)76);
        int nMsg = 0;
        if(comando > 0){
          messages[nMsg].add(idContatto);
          messages[nMsg].add((byte)52);
          messages[nMsg].add((byte)49);
          nMsg++;
        }
        messages[nMsg].add(idContatto);
        messages[nMsg].add((byte)49);
        messages[nMsg].add("1000");
        nMsg++;
        messages[nMsg].add(idContatto);
        messages[nMsg].add((byte)48);
        messages[nMsg].add("1000");
        nMsg++;
        messages[nMsg].add(idContatto);
        messages[nMsg].add((byte)51);
        messages[nMsg].add((byte)50);
        nMsg++;
        if(allarmeVocSms > 0){
          messages[nMsg].add(idContatto);
          messages[nMsg].add((byte)55);
          messages[nMsg].add(Integer.toHexString(i + 1));
          nMsg++;
          messages[nMsg].add(idContatto);
          messages[nMsg].add((byte)54);
          messages[nMsg].add(Integer.toHexString(i + 1));
          nMsg++;
        }
        GsmSerial.writeMessage(messages);
      }
    }
  }

  /**
   * Effettua l'operazione di lettura dello stato ingresso dal sistema GSM.
   * @param record Il record contenente l'ingresso da controllare.
   */
  @Override
  public void statoDispositivo(IGenericRecord record)
  {
    // A null record starts nothing. Otherwise a StatoIngressoThread is given the record and
    // started, so the read runs off the calling thread.
    if(record != null){
      StatoIngressoThread stato = new StatoIngressoThread();
      stato.setParam((IngressiDigitaliRecord)record);
      stato.start();
    }
  }

  /**
   * Classe Thread per la lettura dello stato dell'ingresso.
   * 
   * Condivide con l'oggetto generatore le proprieta' di blocco e la progress bar
   * per la visualizzazione dello stato.
   */
  class StatoIngressoThread extends HostThread implements HostThreadInterface
  {
    /**
     * Record whose state is read; the thread writes its stato field directly.
     */
    IngressiDigitaliRecord recIngresso = null;

    private void setParam(IngressiDigitaliRecord record)
    {
      recIngresso = record;
    }

    @Override
    public boolean getLock()
    {
      // Returns the static execThread flag, which every instance of this panel shares.
      return PanelDispositiviIngressi.execThread;
    }

    public void setLock(boolean value)
    {
      // Writing the static flag changes it for every panel instance at once.
      PanelDispositiviIngressi.execThread = value;
    }

    /**
     * Funzione chiamata all'avvio del Thread.
     * 
     * Legge dal sistema GSM lo stato dell'ingresso corrente.
     */
    public void runThread()
    {
      // Progress starts at 10 and each of the three steps below adds 30, reaching 100 before the
      // finally block resets it to 0.
      PanelDispositiviIngressi.this.elabCursor.start();
      if(PanelDispositiviIngressi.this.pb == null)
        PanelDispositiviIngressi.this.pb = PanelDispositiviIngressi.this.getProgressBar();
      if(PanelDispositiviIngressi.this.pb != null){
        PanelDispositiviIngressi.this.pb.setMaximum(100);
        PanelDispositiviIngressi.this.pb.setValue(10);
      }
      int ipb = 30;
      try{
        // Stato is set to -1 first, so any failure below leaves the unknown icon to be shown in
        // finally.
        recIngresso.setStato(-1);
        GsmSerial.openComunication(PanelDispositiviIngressi.this.frmModulo.getSerialParam());
        PanelDbDetail.addpb(PanelDispositiviIngressi.this.pb,ipb);
        // A single request carrying the input's id byte. A reply byte 1 of 49 means on and 48
        // means off; anything else keeps -1.
        GsmMessage message = new GsmMessage((byte)90,(byte)91);
        message.add(PanelDispositiviIngressi.this.getIdFromIndex(recIngresso.getIndice().intValue()));
        GsmSerial.writeMessage(message);
        PanelDbDetail.addpb(PanelDispositiviIngressi.this.pb,ipb);
        if(message.getDatiResponse(1) == 49)
          recIngresso.setStato(1);
        else if(message.getDatiResponse(1) == 48)
          recIngresso.setStato(0);
        // Closes the connection only on success; each failure path closes it in its handler.
        GsmSerial.closeComunication();
        PanelDbDetail.addpb(PanelDispositiviIngressi.this.pb,ipb);
      }
      catch(GsmOpenException exOpen){
        // Opening the connection failed, so only the error is shown. The handlers below also close
        // the connection before reporting.
        HostMsg.showError(exOpen);
      }
      catch(GsmMessageException exMsg){
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(PanelDispositiviIngressi.this.frmModulo.getLang()));
      }
      catch(Exception ex){
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      finally{
        // Runs on every path, so the icon always shows either the read result or the unknown
        // state. Both the cursor and the bar are restored here as well.
        PanelDispositiviIngressi.this.writeStato(recIngresso.getStato());
        PanelDispositiviIngressi.this.elabCursor.stop();
        if(PanelDispositiviIngressi.this.pb != null)
          PanelDispositiviIngressi.this.pb.setValue(0);
      }
    }
  }

  @Override
  public boolean help()
  {
    // Always returns true.
    return true;
  }

  void comboAllarmeVocale_actionPerformed(ActionEvent e)
  {
    // Passes the combo's enabled state, so the button follows edit mode as well as the current
    // selection.
    enableRubricaVocale(comboAllarmeVocale.isEnabled());
  }

  void comboAllarmeSms_actionPerformed(ActionEvent e)
  {
    enableRubricaSms(comboAllarmeSms.isEnabled());
  }

  /**
   * Feature hooks. With the values here, every optional field and message is used and Unicode
   * labels are off. Overriding them changes the layout, field enablement, reports and message
   * batches together.
   */
  protected boolean isGestEtichettaVocale(){
    return true;
  }
	
  protected boolean isGestComando(){
    return true;
  }
  
  protected boolean isGestAllarmeVocaleSms(){
    return true;
  }

  protected boolean isGestStato(){
    return true;
  }

  /**
   * Declared to throw Exception, so importaDatiIngresso, configuraIngresso and
   * ripristinaDefaultIngressi, which call it, also throw.
   */
  protected boolean isGestUnicode() throws Exception{
    return false;
  }

  /**
   * Maximum user SMS label length. It limits the text field and is passed when the label is
   * written in non-Unicode mode.
   */
  protected int getLenEtichettaSms(){
    return 10;
  }

  @Override
  public void report(HostPrint print,IGenericRecord record,FrmModulo frmModulo) throws Exception
  {
    // A null record prints nothing. Label slots 0 to 9 line up with the setLabels array, and
    // optional lines are skipped by the same hooks that drive the layout.
    IngressiDigitaliRecord recIngresso = (IngressiDigitaliRecord)record;
    if(recIngresso != null){
      print.setLabels(new String[] {
                  frmModulo.getLang().getTranslation("LabDescIngresso") + ": ",
                  frmModulo.getLang().getTranslation("LabEtichettaVocale") + ": ",
                  frmModulo.getLang().getTranslation("LabEtichettaSmsPred") + ": ",
                  frmModulo.getLang().getTranslation("LabEtichettaSmsUtente") + ": ",
                  frmModulo.getLang().getTranslation("LabTempoAttIng") + ": ",
                  frmModulo.getLang().getTranslation("LabTempoDisattIng") + ": ",
                  frmModulo.getLang().getTranslation("LabComandoIngresso") + ": ",
                  frmModulo.getLang().getTranslation("LabAllarme") + ": ",
                  frmModulo.getLang().getTranslation("LabAllarmeVocale") + ": ",
                  frmModulo.getLang().getTranslation("LabAllarmeSms") + ": "
      });
      // The index is printed at tab 5 and each field at tab 9.
      print.tab(5);
      print.pr("[" + String.valueOf(recIngresso.getIndice()) + "]");
      print.tab(9);print.prlabel(0);print.prnl(recIngresso.getDescIngresso());
      if(isGestEtichettaVocale()){
        print.tab(9);print.prlabel(1);print.prnl(recIngresso.getEtichettaVoce());
      }
      print.tab(9);print.prlabel(2);print.prnl(recIngresso.getEtichettaSmsPred());
      print.tab(9);print.prlabel(3);print.prnl(recIngresso.getEtichettaSmsUtente());
      print.tab(9);print.prlabel(4);print.prnl(formatTempo(recIngresso.getTempoAttivazione()));
      print.tab(9);print.prlabel(5);print.prnl(formatTempo(recIngresso.getTempoDisattivazione()));
      if(isGestComando()){
        // A command of 1 prints as enabled; any other value prints as disabled.
        print.tab(9);print.prlabel(6);print.prnl(recIngresso.getComando() == 1 ? frmModulo.getLang().getTranslation("LabAbilitato") : frmModulo.getLang().getTranslation("LabDisabilitato"));
      }
      // Alarm 2 prints as chiuso and any other value as aperto, matching how readFields stores the
      // radios.
      print.tab(9);print.prlabel(7);print.prnl(recIngresso.getAllarme() == 2 ? frmModulo.getLang().getTranslation("LabQuandoChiuso") : frmModulo.getLang().getTranslation("LabQuandoAperto"));
      if(isGestAllarmeVocaleSms()){
        print.tab(9);print.prlabel(8);
          // The referenced message is printed as its index in brackets followed by its
          // description, and only when the id is 0 or more and the record exists. Otherwise the
          // line shows only its label.
          if(recIngresso.getIdVocale() >= 0){
          VocaliRecord recVocali = getVocaliTable().dbSelectById(recIngresso.getIdVocale());
          if(recVocali != null){
            print.pr("[" + String.valueOf(recVocali.getIndice()) + "] ");
            print.pr(recVocali.getDescVocale());
          }
        }
        print.nl();print.tab(9);print.prlabel(9);
          if(recIngresso.getIdSms() >= 0){
          SmsRecord recSms = getSmsTable().dbSelectById(recIngresso.getIdSms());
          if(recSms != null){
            print.pr("[" + String.valueOf(recSms.getIndice()) + "] ");
            print.pr(recSms.getDescSms());
          }
        }
        print.nl();
      }
      print.nl();
    }
  }
}
