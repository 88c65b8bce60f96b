/*
 * Shows a dialog that edits an anti-intrusion device record about to be copied: its description,
 * its device number and an alarm group given either as a numeric value or as an address string.
 * The constructor keeps the record and the device table taken from the panel, builds the widgets
 * in jbInit, loads the record values in myjbInit, and then makes every visible group field
 * editable. The two group slots, GRUPPO_NUM and GRUPPO_HEX, are mapped by switch helpers to a
 * field name, an input component and a radio button, and a slot whose field the record lacks is
 * hidden. OK writes the widgets back into the record, validates it through the table, sets okCopia
 * and disposes the dialog; a failure shows the error and leaves the dialog open.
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

/**
 * Only the cancel button uses this class as its ActionListener; OK has its own listener.
 */
public class DlgCopiaDispositivoDatiAntintrusione extends HostDialog implements ActionListener
  {
  JPanel panel1 = new JPanel();
  JButton buttonAnnulla = new JButton();
  JButton buttonOk = new JButton();
  JPanel panelDati = new JPanel();
  JPanel panelButton = new JPanel();
  JPanel contentPane;
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();

  JLabel labelDescrizione = new JLabel();
  JTextField textDescrizione = new JTextField();
  JPanel panelDatiNum = new JPanel();
  JPanel panelDatiConfig = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  TitledBorder titledBorder1;
  JLabel labelNDispositivo1 = new JLabel();
  JLabel labelNDispositivo2 = new JLabel();
  HostComboBox comboNDispositivo = new HostComboBox();
  JRadioButton rbValoreGruppo = new JRadioButton();
  JRadioButton rbIndirizzoGruppo = new JRadioButton();
  HostComboBox comboGruppoNum = new HostComboBox();
  HostTextField textIndirizzo = new HostTextField();
  ButtonGroup buttonGroupGruppo = new ButtonGroup();
  JLabel labelNonVis1 = new JLabel();
  JLabel labelNonVis2 = new JLabel();

  /**
   * Set once by the constructor; recDispositivo is edited in place by buttonOk_actionPerformed,
   * and tblDispositivi supplies the device-number range, the alarm-group range and validation.
   */
  private FrmModulo frmModulo = null;
  private IGenericRecord recDispositivo;
  private DbTableDispositiviAD tblDispositivi;
  private PanelDb panelDispositivi = null;
  /**
   * Name of the record field that holds the description, used both to load the text field and to
   * write it back.
   */
  private String descName = null;
  /**
   * Becomes true only after a successful validation on OK; cancel and the window close button
   * leave it false.
   */
  private boolean okCopia = false;

  private static final int GRUPPO_NUM = 0;
  private static final int GRUPPO_HEX = 1;

  /**
   * Number of group slots; every loop runs the indexes 0 to MAX_FIELDS-1, so a new slot needs a
   * constant here and a case in each switch helper.
   */
  private static final int MAX_FIELDS = GRUPPO_HEX+1;

  public DlgCopiaDispositivoDatiAntintrusione(FrmModulo parent, IGenericRecord record, PanelDb panel, String descName)
    {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    recDispositivo = record;
    // The panel must hold a DbTableDispositiviAD, or this cast throws ClassCastException.
    tblDispositivi = (DbTableDispositiviAD)panel.getDbTable();
    // Must be assigned before jbInit, which reads getIndexPanel for the title and tooltip keys.
    panelDispositivi = panel;
    this.descName = descName;
    try
      {
      // Any exception from either init step is only printed, so the dialog is still packed and
      // shown even if partly built.
      jbInit();
      myjbInit();
      }
    catch( Exception e )
      {
      e.printStackTrace();
      }
    // Runs after myjbInit because myjbInit hides the slots whose field the record lacks; the loop
    // below then skips those hidden components.
    pack();
    // di default devono essere editabili tutti i campi visualizzati
    for( int i=0; i<MAX_FIELDS; i++ )
      {
      // Only indexes 0 and 1 exist, so getComponentUI returns a non-null component here.
      JComponent componentUI = getComponentUI(i);

      if( componentUI.isVisible() )
        {
        if( componentUI instanceof JComboBox )
          ((JComboBox)componentUI).setEditable( true );
        else if( componentUI instanceof JTextField )
          ((JTextField)componentUI).setEditable( true );
        }
      }
    }
  private void jbInit() throws Exception
    {
    contentPane = (JPanel) this.getContentPane();

    // The panel index is appended to the key, so panel 2 looks up "TitleCopiaDispositivo2" and the
    // generic data suffix is then appended to that title.
    this.setTitle( GsmLang.getInstance().getTranslation("TitleCopiaDispositivo" + panelDispositivi.getIndexPanel()) +
                   GsmLang.getInstance().getTranslation("TitleCopiaDispositivoDati") );
    // Every focusable widget routes its key presses to this_keyPressed, so key handling added
    // there applies to the whole dialog.
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // Resizing keeps the content pane at least at its minimum size; see this_componentResized.
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout( borderLayout2 );
    // Opens at 510x250, and this_componentResized enforces the 450x160 minimum.
    contentPane.setPreferredSize( new Dimension(510, 250) );
    contentPane.setMinimumSize( new Dimension(450, 160) );
    panelDati.setLayout(gridBagLayout2);
    panel1.setLayout(gridBagLayout1);
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText( GsmLang.getInstance().getTranslation("Annulla") );
    buttonAnnulla.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

    panelButton.setLayout(flowLayout1);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);
    buttonOk.setText( GsmLang.getInstance().getTranslation("Ok") );
    buttonOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textDescrizione.setToolTipText( GsmLang.getInstance().getTranslation("HintDescDispositivo" + panelDispositivi.getIndexPanel()) );
    textDescrizione.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    labelDescrizione.setText( GsmLang.getInstance().getTranslation("LabDescDispositivo") );
    labelNDispositivo1.setText( GsmLang.getInstance().getTranslation("LabNDispositivo"+panelDispositivi.getIndexPanel()) );
    labelNDispositivo2.setText( GsmLang.getInstance().getTranslation("LabNDispositivoC") );
    titledBorder1 = new TitledBorder( GsmLang.getInstance().getTranslation("LabDatiConfigurazione") );
    comboNDispositivo.setToolTipText( GsmLang.getInstance().getTranslation("HintNDispositivo") );
    comboNDispositivo.setEditable(true);
    comboNDispositivo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // An editable combo sends typed keys to its editor component, so the listener must be attached
    // there as well as on the combo.
    comboNDispositivo.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    rbValoreGruppo.setFocusPainted(false);
    rbValoreGruppo.setMargin(new Insets(0, 0, 0, 0));
    rbValoreGruppo.setText( GsmLang.getInstance().getTranslation("LabValoreGruppo") );
    // Both radio buttons share rbGruppo_stateChanged, which enables the input next to the selected
    // one and clears the other.
    rbValoreGruppo.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        rbGruppo_stateChanged(e);
      }
    });
    rbValoreGruppo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    rbIndirizzoGruppo.setFocusPainted(false);
    rbIndirizzoGruppo.setMargin(new Insets(0, 0, 0, 0));
    rbIndirizzoGruppo.setText( GsmLang.getInstance().getTranslation("LabIndirizzoGruppo") );
    rbIndirizzoGruppo.addChangeListener(new javax.swing.event.ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        rbGruppo_stateChanged(e);
      }
    });
    rbIndirizzoGruppo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    comboGruppoNum.setToolTipText( GsmLang.getInstance().getTranslation("HintValoreGruppo") );
    comboGruppoNum.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    comboGruppoNum.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textIndirizzo.setToolTipText( GsmLang.getInstance().getTranslation("HintIndirizzoGruppo") );
    textIndirizzo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    contentPane.add(panelButton, BorderLayout.SOUTH);
    contentPane.add(panelDati,BorderLayout.CENTER);
    panelDatiNum.setLayout(gridBagLayout3);
    panelDatiConfig.setLayout(gridBagLayout4);
    panelDatiConfig.setBorder(titledBorder1);
    panelDati.add(panel1,     new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 10, 5), 0, 0));
    panel1.add(labelDescrizione,     new GridBagConstraints(0, 0, 7, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panel1.add(textDescrizione,           new GridBagConstraints(0, 1, 7, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    // The device-number column takes weight 0.2 and the configuration box, spanning six columns,
    // takes 1.0, so extra width goes mostly to the group inputs.
    panel1.add(panelDatiNum,           new GridBagConstraints(0, 2, 1, 1, 0.2, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
    panelDatiNum.add(labelNDispositivo1,        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 0));
    panelDatiNum.add(labelNDispositivo2,        new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiNum.add(comboNDispositivo,        new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(panelDatiConfig,           new GridBagConstraints(1, 2, 6, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    panelDatiConfig.add(rbValoreGruppo,       new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(rbIndirizzoGruppo,       new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(comboGruppoNum,    new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelDatiConfig.add(textIndirizzo,    new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    // Two text-less labels in row 3 with zero weight.
    panel1.add(labelNonVis1,         new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    panel1.add(labelNonVis2,         new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    // The group makes the two radio buttons exclusive; selecting one deselects the other and fires
    // both change listeners.
    buttonGroupGruppo.add( rbValoreGruppo );
    buttonGroupGruppo.add( rbIndirizzoGruppo );
    }
  private void myjbInit() throws Exception
    {
    // Help topic id built from the panel index, for example "copiadispai1" for panel 1.
    this.setHelp(contentPane,"copiadispai"+panelDispositivi.getIndexPanel());
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    // The address field accepts at most four characters.
    textIndirizzo.setMaxLength(4);
    textDescrizione.setText( (String)RecordUtility.getValue(recDispositivo,descName) );
    // Fills device numbers 1 to getMaxRecords, then clears the selection so nothing is preselected
    // by default.
    comboNDispositivo.addElements( 1, tblDispositivi.getMaxRecords() );
    comboNDispositivo.setSelectedIndex(-1);
    if( recDispositivo instanceof IRecordIndice )
      {
      int indice = ((IRecordIndice)recDispositivo).getIndice();

      // The current index is preselected only inside that range; with a maximum of 32, an index of
      // 0 or 40 leaves the combo empty.
      if( indice>=1 && indice<=tblDispositivi.getMaxRecords() )
        comboNDispositivo.setSelectedItem( String.valueOf(indice) );
      }
    for( int i=0; i<MAX_FIELDS; i++ )
      {
      JComponent componentUI = getComponentUI(i);
      JComponent label = getLabel(i);

      // A record without the slot's field hides both its radio button and its input, and OK then
      // skips the slot because it is invisible.
      if( !RecordUtility.existsField(recDispositivo,getFieldName(i)) )
        {
        label.setVisible(false);
        componentUI.setVisible(false);
        }
      else
        {
        if( componentUI instanceof HostComboBox )
          {
          HostComboBox combo = (HostComboBox)componentUI;
          Integer value;

          addElements(i,combo);
          combo.setSelectedIndex(-1);
          value = (Integer)RecordUtility.getValue(recDispositivo,getFieldName(i));
          // A null value, or one rejected by checkGruppoAllarme1, leaves the combo empty and the
          // value radio unselected.
          if( value!=null && checkField(i,value.intValue()) )
            {
            // The radio is selected before the item is set, because selecting it fires
            // rbGruppo_stateChanged, which enables the combo.
            if( label instanceof JRadioButton )
              ((JRadioButton)label).setSelected(true);
            combo.setSelectedItem( String.valueOf(value.intValue()) );
            }
          }
        else if( componentUI instanceof JTextField )
          {
          String strValue = (String)RecordUtility.getValue(recDispositivo,getFieldName(i));

          // If both slots hold values, GRUPPO_HEX is processed last: selecting its radio deselects
          // the value radio, whose handler disables and clears the combo, so the address wins.
          if( !Utility.isEmpty(strValue) )
            {
            if( label instanceof JRadioButton )
              ((JRadioButton)label).setSelected(true);
            ((JTextField)componentUI).setText(strValue);
            }
          }
        }
      }
    }

  private String getFieldName( int iField )
    {
    // Any index other than the two slots yields null.
    String name=null;

    switch( iField )
      {
      case GRUPPO_NUM:
        name="gruppoNum";
        break;
      case GRUPPO_HEX:
        name="gruppoHex";
        break;
      }
    return name;
    }
  private JComponent getComponentUI(int iField)
    {
    Component component = null;

    switch( iField )
      {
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
   * The radio buttons serve as the slot labels, so hiding a slot hides its radio button as well.
   */
  private JComponent getLabel( int iField )
    {
    JComponent component = null;

    switch( iField )
      {
      case GRUPPO_NUM:
        component = rbValoreGruppo;
        break;
      case GRUPPO_HEX:
        component = rbIndirizzoGruppo;
        break;
      }
    return component;
    }
  private void addElements(int iField, HostComboBox combo)
    {
    // Only GRUPPO_NUM has a range; any other index would add the 0 to 0 range, but only the combo
    // slot reaches this method.
    int min=0,max=0;

    switch( iField )
      {
      case GRUPPO_NUM:
        min = tblDispositivi.getValueAD().getMinGruppoAllarme1();
        max = tblDispositivi.getValueAD().getMaxGruppoAllarme1();
        break;
      }
    combo.addElements(min,max);
    }

  /**
   * Valid only for GRUPPO_NUM; every other index returns false, so no value is preselected for it.
   */
  private boolean checkField(int iField, int value)
    {
    boolean check=false;

    switch( iField )
      {
      case GRUPPO_NUM:
        check = tblDispositivi.getValueAD().checkGruppoAllarme1(value);
        break;
      }
    return check;
    }

  /**
   * Fires on any model change of either button, including the deselection caused by the button
   * group, so both inputs are recomputed each time.
   */
  void rbGruppo_stateChanged(ChangeEvent e)
    {
    boolean setValore = rbValoreGruppo.isSelected();
    boolean setIndirizzo = rbIndirizzoGruppo.isSelected();

    // The input is enabled only when its radio is both selected and enabled.
    comboGruppoNum.setEnabled( setValore && rbValoreGruppo.isEnabled() );
    comboGruppoNum.setEditable( setValore && rbValoreGruppo.isEnabled() );
    // Clearing the deselected side makes OK store 0 for the combo and an empty string for the
    // address.
    if( !setValore )
      comboGruppoNum.setSelectedIndex(-1);

    textIndirizzo.setEnabled( setIndirizzo && rbIndirizzoGruppo.isEnabled() );
    if( !setIndirizzo )
      textIndirizzo.setText("");
    else
      if( rbIndirizzoGruppo.isEnabled() )
        textIndirizzo.requestFocus();
    }

  /**
   * Receives events because the constructor calls enableEvents with WINDOW_EVENT_MASK; closing
   * with the window button disposes the dialog and leaves okCopia false.
   */
  protected void processWindowEvent(WindowEvent e)
    {
    if( e.getID()==WindowEvent.WINDOW_CLOSING )
      close();
    super.processWindowEvent( e );
    }
  private void close()
    {
    dispose();
    }

  public void actionPerformed(ActionEvent e)
    {
    // Only the cancel button is checked; OK is handled by buttonOk_actionPerformed.
    if( e.getSource()==buttonAnnulla )
      close();
    }
  void buttonOk_actionPerformed(ActionEvent e)
    {
    // Description, index and group fields are written into the record before validation, so a
    // record rejected by validateRecord still holds the edited values.
    try
      {
      RecordUtility.setValue(recDispositivo,descName,textDescrizione.getText());
      if( recDispositivo instanceof IRecordIndice )
        ((IRecordIndice)recDispositivo).setIndice(comboNDispositivo.readIntValue());
      for( int i=0; i<MAX_FIELDS; i++ )
        {
        JComponent componentUI = getComponentUI(i);

        if( componentUI.isVisible() )
          {
          // A disabled combo, meaning its radio is not selected, stores 0 rather than its text.
          if( componentUI instanceof HostComboBox )
            RecordUtility.setValue( recDispositivo, getFieldName(i), componentUI.isEnabled()?((HostComboBox)componentUI).readIntValue():0 );
          else if( componentUI instanceof JTextField )
            RecordUtility.setValue(recDispositivo,getFieldName(i),((JTextField)componentUI).getText());
          }
        }
      // An exception here skips both okCopia and close, so the user can correct the values and
      // press OK again.
      tblDispositivi.validateRecord(recDispositivo, GsmLang.getInstance());
      okCopia=true;
      close();
      }
    catch( Exception ex )
      {
      HostMsg.showError(ex);
      }
    }
  /**
   * Reports whether OK completed with a valid record; it stays false until then.
   */
  public boolean isOkCopia()
    {
    return okCopia;
    }

  void this_componentResized(ComponentEvent e)
    {
    // Each dimension below the minimum is raised to it; for example, a 400x300 pane gets a
    // preferred size of 450x300 and is packed again.
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth = contentPane.getSize().width;
    boolean changeSize = false;

    if( sizeHeight<min.height )
      {
      sizeHeight=min.height;
      changeSize = true;
      }
    if( sizeWidth<min.width )
      {
      sizeWidth=min.width;
      changeSize = true;
      }
    if( changeSize )
      {
      contentPane.setPreferredSize( new Dimension(sizeWidth, sizeHeight) );
      pack();
      }
    }

  /**
   * All key listeners registered in jbInit funnel here; only F1 is tested.
   */
  void this_keyPressed(KeyEvent e)
    {
    if( e.getKeyCode()==KeyEvent.VK_F1 )
      {
      }
    }
  }
