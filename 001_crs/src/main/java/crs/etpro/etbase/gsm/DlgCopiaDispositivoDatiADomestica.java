/*
 * Collects the data for a copied device record in a modal-style dialog: a description, a device
 * number and up to eight configuration values, all read from and written back into the record
 * passed in. The constructor stores the record, table and panel, builds the widgets in jbInit,
 * loads values in myjbInit, and then makes every visible field editable. The integer constants
 * 0..7 are shared indices: getFieldName, getComponentUI, getLabel, addElements and checkField each
 * map the same index to a record property, an input widget, its label, a value range and a range
 * check. On Ok the values are written into the record and the table validates it; only then is
 * okCopia set, which the caller reads through isOkCopia after the dialog is disposed.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordIndice;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.table.DbTableDispositiviAD;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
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
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implements ActionListener only to receive the Annulla button's clicks; the Ok button uses its
 * own anonymous listener.
 */
public class DlgCopiaDispositivoDatiADomestica extends HostDialog implements ActionListener
{
  /**
   * Assigned in jbInit from the dialog's content pane; its minimum size is the limit enforced by
   * this_componentResized.
   */
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panelButton = new JPanel();
  JPanel panelDati = new JPanel();
  JButton buttonAnnulla = new JButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton buttonOk = new JButton();
  JLabel labelDescrizione = new JLabel();
  JTextField textDescrizione = new JTextField();
  JPanel panelDatiNum = new JPanel();
  JPanel panelDatiConfig = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  /**
   * Built in jbInit rather than here because its title comes from the translation table.
   */
  TitledBorder titledBorder1;
  JLabel labelNDispositivo1 = new JLabel();
  JLabel labelNDispositivo2 = new JLabel();
  HostComboBox comboNDispositivo = new HostComboBox();
  JLabel labelArea = new JLabel();
  HostComboBox comboArea = new HostComboBox();
  JLabel labelLinea = new JLabel();
  HostComboBox comboLinea = new HostComboBox();
  JLabel labelCentrale = new JLabel();
  HostComboBox comboCentrale = new HostComboBox();
  JLabel labelGruppo = new JLabel();
  HostComboBox comboGruppo = new HostComboBox();
  JLabel labelIdScenario = new JLabel();
  HostComboBox comboIdScenario = new HostComboBox();
  JLabel labelZona = new JLabel();
  HostComboBox comboZona = new HostComboBox();
  /**
   * The two radio buttons act as the labels of GRUPPO_NUM and GRUPPO_HEX; buttonGroupGruppo makes
   * them mutually exclusive, so only one of comboGruppoNum and textIndirizzo is active at a time.
   */
  JRadioButton rbValoreGruppo = new JRadioButton();
  JRadioButton rbIndirizzoGruppo = new JRadioButton();
  HostComboBox comboGruppoNum = new HostComboBox();
  HostTextField textIndirizzo = new HostTextField();
  ButtonGroup buttonGroupGruppo = new ButtonGroup();
  /**
   * Nine text-less labels placed in row 3 of panel1, one per column 0..8; their horizontal weights
   * make columns 1..8 share extra width while column 0 gets none.
   */
  JLabel labelNonVis1 = new JLabel();
  JLabel labelNonVis2 = new JLabel();
  JLabel labelNonVis3 = new JLabel();
  JLabel labelNonVis4 = new JLabel();
  JLabel labelNonVis5 = new JLabel();
  JLabel labelNonVis6 = new JLabel();
  JLabel labelNonVis7 = new JLabel();
  JLabel labelNonVis8 = new JLabel();
  JLabel labelNonVis9 = new JLabel();
  
  /**
   * Field indices shared by every switch-based helper below; each index in 0..7 must keep the same
   * meaning in all of them.
   */
  private static final int AREA = 0;
  private static final int LINEA = 1;
  private static final int CENTRALE = 2;
  private static final int GRUPPO = 3;
  private static final int ZONA = 4;
  private static final int ID_SCENARIO = 5;
  private static final int GRUPPO_NUM = 6;
  /**
   * GRUPPO_HEX is the only index backed by a text field, so addElements and checkField have no
   * case for it.
   */
  private static final int GRUPPO_HEX = 7;
  /**
   * Upper bound of every field loop; the helpers return null or false for any index at or above
   * it.
   */
  private static final int MAX_FIELDS = 8;
  
  private FrmModulo frmModulo = null;
  /**
   * Edited in place: myjbInit reads from it and buttonOk_actionPerformed writes into it.
   */
  private IGenericRecord recDispositivo = null;
  private DbTableDispositiviAD tblDispositivi;
  private PanelDb panelDispositivi = null;
  /**
   * Name of the record property holding the description; it is read and written through
   * RecordUtility by name.
   */
  private String descName = null;
  /**
   * Stays false unless validation succeeds on Ok, so closing the window or pressing Annulla
   * reports no copy.
   */
  private boolean okCopia = false;

  /**
   * Stores the record, table and panel before jbInit runs, because jbInit builds translation keys
   * from panelDispositivi.getIndexPanel(). The panel's table must be a DbTableDispositiviAD, or
   * the cast throws before the dialog is built.
   */
  public DlgCopiaDispositivoDatiADomestica(FrmModulo parent, IGenericRecord record, PanelDb panel,
                                                             String descName)
  {
    super(parent);
    // Needed so processWindowEvent receives WINDOW_CLOSING events and can dispose the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    this.recDispositivo = record;
    tblDispositivi = (DbTableDispositiviAD)panel.getDbTable();
    panelDispositivi = panel;
    this.descName = descName;
    try
    {
      jbInit();
      myjbInit();
    }
    catch(Exception e)
    {
      // An exception from either init step, such as a record value of an unexpected type, is only
      // printed; the dialog is still packed and shown half-filled.
      e.printStackTrace();
    }
    // Sizes the dialog from the content pane's preferred size of 510 by 250.
    pack();
    // Runs after myjbInit has hidden the fields the record lacks, so only shown fields become
    // editable. It also makes a visible comboGruppoNum editable again even if
    // rbGruppo_stateChanged turned editing off; enabled state is left as it was.
    for(int i = 0; i < MAX_FIELDS; i++)
    {
      JComponent componentUI = getComponentUI(i);
      if(componentUI.isVisible())
      {
        if(componentUI instanceof JComboBox)
          ((JComboBox)componentUI).setEditable(true);
        else if(componentUI instanceof JTextField)
          ((JTextField)componentUI).setEditable(true);
      }
    }
  }

  /**
   * Component initialization
   * @throws java.lang.Exception
   */
  private void jbInit() throws Exception  
  {
    // The first title key carries the panel index as a suffix, for example TitleCopiaDispositivo2
    // for a panel index of 2, and the second key is appended to it.
    contentPane = (JPanel)this.getContentPane();
    this.setTitle(GsmLang.getInstance().getTranslation("TitleCopiaDispositivo"+panelDispositivi.getIndexPanel())+
                  GsmLang.getInstance().getTranslation("TitleCopiaDispositivoDati"));
    // Every focusable widget below sends key presses to the same this_keyPressed handler.
    this.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    // Each resize is checked against the content pane's minimum size.
    this.addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent e)
      {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    contentPane.setPreferredSize(new Dimension(510, 250));
    // Not enforced by the layout itself; this_componentResized grows the window back to at least
    // 450 by 160.
    contentPane.setMinimumSize(new Dimension(450, 160));
    panelDati.setLayout(gridBagLayout2);
    panel1.setLayout(gridBagLayout1);
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(GsmLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    panelButton.setLayout(flowLayout1);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);
    buttonOk.setText(GsmLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    textDescrizione.setToolTipText(GsmLang.getInstance().getTranslation("HintDescDispositivo"+
                                                                        panelDispositivi.getIndexPanel()));
    textDescrizione.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    labelDescrizione.setText(GsmLang.getInstance().getTranslation("LabDescDispositivo"));
    labelNDispositivo1.setText(GsmLang.getInstance().getTranslation("LabNDispositivo"+
                                                                    panelDispositivi.getIndexPanel()));
    labelNDispositivo2.setText(GsmLang.getInstance().getTranslation("LabNDispositivoC"));
    titledBorder1 = new TitledBorder(GsmLang.getInstance().getTranslation("LabDatiConfigurazione")); 
    labelArea.setText(GsmLang.getInstance().getTranslation("LabArea"));
    labelLinea.setText(GsmLang.getInstance().getTranslation("LabLinea"));
    labelCentrale.setText(GsmLang.getInstance().getTranslation("LabCentrale"));
    labelGruppo.setText(GsmLang.getInstance().getTranslation("LabGruppoCentrale"));
    labelIdScenario.setText(GsmLang.getInstance().getTranslation("LabIdentifScenario"));
    labelZona.setText(GsmLang.getInstance().getTranslation("LabZonaClimatica"));
    comboNDispositivo.setToolTipText(GsmLang.getInstance().getTranslation("HintNDispositivo"));
    // Only the device-number combo is made editable here; the configuration combos become editable
    // in the constructor loop, and only if visible.
    comboNDispositivo.setEditable(true);
    comboNDispositivo.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    // The listener is also attached to the editor component because, while a combo is editable,
    // key presses go to its editor and not to the combo.
    comboNDispositivo.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboArea.setToolTipText(GsmLang.getInstance().getTranslation("HintArea"));
    comboArea.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboArea.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboLinea.setToolTipText(GsmLang.getInstance().getTranslation("HintLinea"));
    comboLinea.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboLinea.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboCentrale.setToolTipText(GsmLang.getInstance().getTranslation("HintCentrale"));
    comboCentrale.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboCentrale.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboGruppo.setToolTipText(GsmLang.getInstance().getTranslation("HintGruppoCentrale"));
    comboGruppo.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboGruppo.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboIdScenario.setToolTipText(GsmLang.getInstance().getTranslation("HintIdentifScenario"));
    comboIdScenario.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboIdScenario.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboZona.setToolTipText(GsmLang.getInstance().getTranslation("HintZonaClimatica"));
    comboZona.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboZona.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    rbValoreGruppo.setFocusPainted(false);
    rbValoreGruppo.setMargin(new Insets(0, 0, 0, 0));
    rbValoreGruppo.setText(GsmLang.getInstance().getTranslation("LabValoreGruppo"));
    // Both radio buttons share one handler. A ChangeListener fires on any model change (pressed,
    // armed, rollover) and not only on selection, so the handler recomputes everything from the
    // current selection each time.
    rbValoreGruppo.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        rbGruppo_stateChanged(e);
      }
    });
    rbValoreGruppo.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    rbIndirizzoGruppo.setFocusPainted(false);
    rbIndirizzoGruppo.setMargin(new Insets(0, 0, 0, 0));
    rbIndirizzoGruppo.setText(GsmLang.getInstance().getTranslation("LabIndirizzoGruppo"));
    rbIndirizzoGruppo.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        rbGruppo_stateChanged(e);
      }
    });
    rbIndirizzoGruppo.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboGruppoNum.setToolTipText(GsmLang.getInstance().getTranslation("HintValoreGruppo"));
    comboGruppoNum.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    comboGruppoNum.getEditor().getEditorComponent().addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    textIndirizzo.setToolTipText(GsmLang.getInstance().getTranslation("HintIndirizzoGruppo"));
    textIndirizzo.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    contentPane.add(panelButton, BorderLayout.SOUTH);
    contentPane.add(panelDati,  BorderLayout.CENTER);
    panelDatiNum.setLayout(gridBagLayout3);
    panelDatiConfig.setLayout(gridBagLayout4);
    panelDatiConfig.setBorder(titledBorder1);
    // panel1 fills panelDati. Its rows are: 0 the description label, 1 the description field, both
    // spanning nine columns; 2 panelDatiNum in column 0 and panelDatiConfig in columns 1..8; 3 the
    // filler labels.
    panelDati.add(panel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 5), 0, 0));
    panel1.add(labelDescrizione, new GridBagConstraints(0, 0, 9, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panel1.add(textDescrizione, new GridBagConstraints(0, 1, 9, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panel1.add(panelDatiNum, new GridBagConstraints(0, 2, 1, 1, 0.2, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
    panelDatiNum.add(labelNDispositivo1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    panelDatiNum.add(labelNDispositivo2, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiNum.add(comboNDispositivo, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(panelDatiConfig, new GridBagConstraints(1, 2, 8, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // In panelDatiConfig each field gets its own column, with the label in row 0 and the input in
    // row 1: columns 0..5 hold area through climatic zone, column 6 stacks the two radio buttons
    // and column 7 their inputs, so each radio lines up with the input it controls.
    panelDatiConfig.add(labelArea, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboArea, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(labelLinea, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboLinea, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(labelCentrale, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboCentrale, new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(labelGruppo, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboGruppo, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(labelIdScenario, new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboIdScenario, new GridBagConstraints(4, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(labelZona, new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboZona, new GridBagConstraints(5, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(rbValoreGruppo, new GridBagConstraints(6, 0, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(rbIndirizzoGruppo, new GridBagConstraints(6, 1, 1, 1, 0.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboGruppoNum, new GridBagConstraints(7, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(textIndirizzo, new GridBagConstraints(7, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panel1.add(labelNonVis1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(labelNonVis2, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(labelNonVis3, new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(labelNonVis4, new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(labelNonVis5, new GridBagConstraints(4, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(labelNonVis6, new GridBagConstraints(5, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(labelNonVis7, new GridBagConstraints(6, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(labelNonVis8, new GridBagConstraints(7, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(labelNonVis9, new GridBagConstraints(8, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // Neither radio is selected at start; myjbInit selects one only if the record holds a value
    // for it.
    buttonGroupGruppo.add(rbValoreGruppo);
    buttonGroupGruppo.add(rbIndirizzoGruppo);
  }

  /**
   * Fills the widgets from recDispositivo. Fields the record lacks are hidden, combos get their
   * allowed range, and stored values are shown only if they pass the table's range check. It runs
   * after jbInit, which created the components it populates.
   */
  private void myjbInit() throws Exception
  {
    // The help topic is keyed per panel, such as copiadispadomestica2 for a panel index of 2.
    setHelp(contentPane, "copiadispadomestica"+panelDispositivi.getIndexPanel());
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    // Limits the group address to four characters.
    textIndirizzo.setMaxLength(4);
    // The record's description value must be a String or this cast throws, and the constructor
    // then only prints the error.
    textDescrizione.setText((String)RecordUtility.getValue(recDispositivo, descName));
    // Offers device numbers from 1 up to the table's maximum record count.
    comboNDispositivo.addElements(1, tblDispositivi.getMaxRecords());
    // Clears the selection so a record without an index, or with one out of range, shows no device
    // number.
    comboNDispositivo.setSelectedIndex(-1);
    if(recDispositivo instanceof IRecordIndice)
    {
      // Read the NDispositivo
      int indice = ((IRecordIndice)recDispositivo).getIndice();
      // Only a number inside 1..getMaxRecords() is preselected; with a maximum of 64, an index of
      // 70 leaves the combo empty.
      if(indice >= 1 && indice <= tblDispositivi.getMaxRecords())
        comboNDispositivo.setSelectedItem(String.valueOf(indice));
    }
    // Set specific fields
    for(int i = 0; i < MAX_FIELDS; i++)
    {
      // The widget and its label for index i come from the parallel switch helpers.
      JComponent componentUI = getComponentUI(i);
      JComponent label = getLabel(i);
      // A record type without this property keeps neither label nor input on screen, and
      // buttonOk_actionPerformed then skips it because it is not visible.
      if(!RecordUtility.existsField(recDispositivo, getFieldName(i)))
      {
        // Hide fields not managed
        label.setVisible(false);
        componentUI.setVisible(false);
      }
      else if(componentUI instanceof HostComboBox)
      {
        HostComboBox combo = (HostComboBox)componentUI;
        // Fills the combo with the field's allowed range, then clears the selection so an absent
        // or invalid value shows nothing.
        addElements(i, combo);
        combo.setSelectedIndex(-1);
        // The property must hold an Integer or null; any other type throws a ClassCastException,
        // which reaches the constructor's catch.
        Integer value = (Integer)RecordUtility.getValue(recDispositivo, getFieldName(i));
        // Out-of-range stored values are ignored rather than shown.
        if(value != null && checkField(i, value))
        {
          // For GRUPPO_NUM the radio is selected before the value is placed, so
          // rbGruppo_stateChanged enables the combo and does not clear the new selection.
          if(label instanceof JRadioButton)
            ((JRadioButton)label).setSelected(true);
          combo.setSelectedItem(String.valueOf(value));
        }
      }
      else if(componentUI instanceof JTextField)
      {
        // Only GRUPPO_HEX reaches this branch, and its property must hold a String.
        String strValue = (String)RecordUtility.getValue(recDispositivo, getFieldName(i));
        if(!Utility.isEmpty(strValue))
        {
          // Selecting the address radio deselects the value radio, so rbGruppo_stateChanged clears
          // comboGruppoNum. When a record holds both a valid gruppoNum and a non-empty gruppoHex,
          // index 6 first shows the number, then index 7 wipes it, and the address wins.
          if(label instanceof JRadioButton)
            ((JRadioButton)label).setSelected(true);
          ((JTextField)componentUI).setText(strValue);
        }
      }
    }
  }

  /**
   * Get the field name
   */
  private String getFieldName(int iField)
  {
    // Returns the record property name for an index, or null for anything outside 0..7.
    String name = null;
    switch(iField)
    {
      case AREA:
        name = "area";
        break;
      case LINEA:
        name = "linea";
        break;
      case CENTRALE:
        name = "centrale";
        break;
      case GRUPPO:
        name = "gruppo";
        break;
      case ZONA:
        name = "zonaClimatica";
        break;
      case ID_SCENARIO:
        name = "identifScenario";
        break;
      case GRUPPO_NUM:
        name = "gruppoNum";
        break;
      case GRUPPO_HEX:
        name = "gruppoHex";
        break;
    }
    return name;
  }

  /**
   * Get the JComponent
   */
  private JComponent getComponentUI(int iField)
  {
    // Returns a combo for indices 0..6 and the address text field for 7. Every caller loops over
    // 0..MAX_FIELDS-1, so the null default is never dereferenced.
    Component component = null;
    switch(iField)
    {
      case AREA:
        component = comboArea;
        break;
      case LINEA:
        component = comboLinea;
        break;
      case CENTRALE:
        component = comboCentrale;
        break;
      case GRUPPO:
        component = comboGruppo;
        break;
      case ZONA:
        component = comboZona;
        break;
      case ID_SCENARIO:
        component = comboIdScenario;
        break;
      case GRUPPO_NUM:
        component = comboGruppoNum;
        break;
      case GRUPPO_HEX:
        component = textIndirizzo;
        break;
    }
    return (JComponent)component;
  }

  /**
   * Get the label of the field
   */
  private JComponent getLabel(int iField)
  {
    // For GRUPPO_NUM and GRUPPO_HEX the label is the radio button, which lets myjbInit hide or
    // select it the same way as a plain label.
    JComponent component = null;
    switch(iField)
    {
      case AREA:
        component = labelArea;
        break;
      case LINEA:
        component = labelLinea;
        break;
      case CENTRALE:
        component = labelCentrale;
        break;
      case GRUPPO:
        component = labelGruppo;
        break;
      case ZONA:
        component = labelZona;
        break;
      case ID_SCENARIO:
        component = labelIdScenario;
        break;
      case GRUPPO_NUM:
        component = rbValoreGruppo;
        break;
      case GRUPPO_HEX:
        component = rbIndirizzoGruppo;
        break;
    }
    return component;
  }

  /**
   * Add the elements to the combo
   */
  private void addElements(int iField, HostComboBox combo)
  {
    // Add the elements
    int min = 0;
    // The bounds come from the table's getValueAD() limits; GRUPPO_NUM uses the GruppoAllarme1
    // range. Index 7 would pass 0 and 0, but it is never called for it because that field is not a
    // combo.
    int max = 0;
    switch(iField)
    {
      case AREA:
        min = tblDispositivi.getValueAD().getMinArea();
        max = tblDispositivi.getValueAD().getMaxArea();
        break;
      case LINEA:
        min = tblDispositivi.getValueAD().getMinLinea();
        max = tblDispositivi.getValueAD().getMaxLinea();
        break;
      case CENTRALE:
        min = tblDispositivi.getValueAD().getMinCentrale();
        max = tblDispositivi.getValueAD().getMaxCentrale();
        break;
      case GRUPPO:
        min = tblDispositivi.getValueAD().getMinGruppoCentrale();
        max = tblDispositivi.getValueAD().getMaxGruppoCentrale();
        break;
      case ZONA:
        min = tblDispositivi.getValueAD().getMinZonaClimatica();
        max = tblDispositivi.getValueAD().getMaxZonaClimatica();
        break;
      case ID_SCENARIO:
        min = tblDispositivi.getValueAD().getMinIdentifScenario();
        max = tblDispositivi.getValueAD().getMaxIdentifScenario();
        break;
      case GRUPPO_NUM:
        min = tblDispositivi.getValueAD().getMinGruppoAllarme1();
        max = tblDispositivi.getValueAD().getMaxGruppoAllarme1();
        break;
    }
    combo.addElements(min, max);
  }

  /**
   * Check the field
   */
  private boolean checkField(int iField, int value)
  {
    // Uses the same per-field validators as the ranges in addElements; an index without a case,
    // such as GRUPPO_HEX, yields false, so no value is shown.
    boolean check = false;
    switch(iField)
    {
      case AREA:
        check = tblDispositivi.getValueAD().checkArea(value);
        break;
      case LINEA:
        check = tblDispositivi.getValueAD().checkLinea(value);
        break;
      case CENTRALE:
        check = tblDispositivi.getValueAD().checkCentrale(value);
        break;
      case GRUPPO:
        check = tblDispositivi.getValueAD().checkGruppoCentrale(value);
        break;
      case ZONA:
        check = tblDispositivi.getValueAD().checkZonaClimatica(value);
        break;
      case ID_SCENARIO:
        check = tblDispositivi.getValueAD().checkIdentifScenario(value);
        break;
      case GRUPPO_NUM:
        check = tblDispositivi.getValueAD().checkGruppoAllarme1(value);
        break;
    }
    return check;
  }

  /**
   * Enables only the input paired with the selected radio and empties the other one. It also
   * checks each radio's enabled state, so a disabled radio keeps its input disabled even when
   * selected.
   */
  void rbGruppo_stateChanged(ChangeEvent e)
  {
    boolean setValore = rbValoreGruppo.isSelected();
    boolean setIndirizzo = rbIndirizzoGruppo.isSelected();
    // Disabled also matters on Ok: a disabled comboGruppoNum is saved as 0 instead of its
    // selection.
    comboGruppoNum.setEnabled(setValore && rbValoreGruppo.isEnabled());
    comboGruppoNum.setEditable(setValore && rbValoreGruppo.isEnabled());
    if(!setValore)
      comboGruppoNum.setSelectedIndex(-1);
    // When the value radio is chosen the address is blanked, and Ok then stores an empty string
    // for gruppoHex.
    textIndirizzo.setEnabled(setIndirizzo && rbIndirizzoGruppo.isEnabled());
    if(!setIndirizzo)
      textIndirizzo.setText("");
    else if(rbIndirizzoGruppo.isEnabled())
      textIndirizzo.requestFocus();
  }

  /**
   * Closing the window disposes the dialog without touching okCopia, so the caller sees it as
   * cancelled.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
      close();
    super.processWindowEvent(e);
  }

  private void close()
  {
    dispose();
  }

  /**
   * Only the Annulla button is registered with this listener; Ok has its own handler.
   */
  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == buttonAnnulla)
      close();
  }

  /**
   * Writes the description, device number and every visible field into recDispositivo, then asks
   * the table to validate it. Any exception, from a combo read or from validation, is shown to the
   * user and the dialog stays open with okCopia false; the values already written remain in the
   * record.
   */
  void buttonOk_actionPerformed(ActionEvent e)
  {
    try
    {
      // Set the description
      RecordUtility.setValue(recDispositivo, descName, textDescrizione.getText());
      if(recDispositivo instanceof IRecordIndice)
        ((IRecordIndice)recDispositivo).setIndice(comboNDispositivo.readIntValue());
      // Set specific fields
      for(int i = 0; i < MAX_FIELDS; i++)
      {
        JComponent componentUI = getComponentUI(i);
        // Hidden fields are left as they were in the record.
        if(componentUI.isVisible())
        {
          if(componentUI instanceof HostComboBox)
            RecordUtility.setValue(recDispositivo, getFieldName(i),
                                   (componentUI.isEnabled()) ? ((HostComboBox)componentUI).readIntValue() : 0);
          else if(componentUI instanceof JTextField)
            RecordUtility.setValue(recDispositivo, getFieldName(i), ((JTextField)componentUI).getText());
        }
      }
      // The record is copied only if can be inserted/updated
      tblDispositivi.validateRecord(recDispositivo, GsmLang.getInstance());
      okCopia = true;
      close();
    }
    catch(Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  /**
   * Meant to be read after the dialog has closed; it is true only after a successful Ok.
   */
  public boolean isOkCopia()
  {
    return okCopia;
  }

  /**
   * Grows the content pane back to its minimum whenever the user shrinks it. For example, a resize
   * to 400 by 200 against a 450 by 160 minimum sets the preferred size to 450 by 200 and repacks.
   * That repack fires another resize, but the sizes then meet the minimum, so it does not loop.
   */
  void this_componentResized(ComponentEvent e)
  {
    // Dimensioni minime di visualizzazione
    Dimension min = contentPane.getMinimumSize();
    // Controllo delle dimensioni della finestra
    int height = contentPane.getSize().height;
    int width = contentPane.getSize().width;
    boolean changeSize = false;
    if(height < min.height)
    {
      height = min.height;
      changeSize = true;
    }
    if(width < min.width)
    {
      width = min.width;
      changeSize = true;
    }
    if(changeSize)
    {
      contentPane.setPreferredSize(new Dimension(width, height));
      this.pack();
    }
  }

  /**
   * Shared key handler for every widget registered in jbInit.
   */
  void this_keyPressed(KeyEvent e)
  {
    if(e.getKeyCode() == KeyEvent.VK_F1)
      ;
  }
}
