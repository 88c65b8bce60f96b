/*
 * Swing dialog for entering or editing a group widget on a PanelLavagna: a description, an
 * optional icon, a ByMe central unit, a group from that unit, and a hex group address. The
 * constructor builds the layout, fills the central-unit combo from the database and pre-selects
 * the values already held in the TouchGruppoByMe. The item listeners chain from the unit combo to
 * the group combo to the address field. The icon panel stays hidden unless the caller calls
 * enableIcon after construction. Apply checks the description width, writes the address into the
 * shared TouchGruppoByMe, builds the reference string, sets dlgOk and disposes; the caller then
 * reads the results through the getters.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.ui.AddrVerifier;
import crs.etpro.etbase.sistemi.ui.HostDialog;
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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class DlgInsLavagnaGruppo extends HostDialog implements ActionListener {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panelButton = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton buttonApplica = new JButton();
  JButton buttonAnnulla = new JButton();
  JLabel labelDescrizione = new JLabel();
  HostTextField textDescrizione = new HostTextField();
  JPanel panelImage = new JPanel();
  GridBagLayout gridBagLayoutImage = new GridBagLayout();
  JLabel labelImage = new JLabel();
  JButton buttonPrec = new JButton();
  JButton buttonSucc = new JButton();
  JButton buttonScegli = new JButton();
  JLabel labelCentrale = new JLabel();
  JComboBox comboCentrale = new JComboBox();
  JLabel labelGruppo = new JLabel();
  JComboBox comboGruppo = new JComboBox();
  JLabel labelIndirizzo = new JLabel();
  JLabel labelIndirizzo0x = new JLabel();
  HostTextField textIndirizzo = new HostTextField();

  private FrmModulo frmModulo = null;
  private boolean dlgInsert = true;
  private String finHelp = null;
  /**
   * Icons that loaded successfully, in database order; indexImage is the shown position in this
   * list, and the image panel is made visible only when the list is non-empty.
   */
  private List<TouchStandardIconsRecord> vectorImage = new ArrayList<TouchStandardIconsRecord>();
  private int indexImage = 0;
  private TouchStandardIconsRecord recIconSelected = null;
  private String descWidget = null;
  private String referenceWidget = null;
  /**
   * Set only by a successful Apply, so closing with the window button or Annulla leaves it false.
   */
  private boolean dlgOk = false;
  private TouchRecord recTouch = null;
  private int skin = -1;
  /**
   * Width used for the description fit check: -2 skips the check, and zero or negative values fall
   * back to the PanelLavagna label width.
   */
  private int labelWidth = -1;
  private PanelLavagna panelLavagna = null;
  /**
   * Edited in place: leggiDatiGruppo writes the parsed address straight into this object, so the
   * caller sees the change even without reading a getter.
   */
  private TouchGruppoByMe touchGruppo = null;
  private SetupTable tblSetup = new SetupTable();
  private GroupDescriptionTable tblGroupDescription = new GroupDescriptionTable();

  //Costruttore
  public DlgInsLavagnaGruppo(FrmModulo parent, PanelLavagna panelLavagna, boolean insert, String title, String descr, TouchGruppoByMe touchGruppo, String reference,
      int labelWidth, String help) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    dlgInsert = insert;
    finHelp = help;
    this.panelLavagna = panelLavagna;
    this.recTouch = panelLavagna.getTouchRecord();
    this.skin = panelLavagna.getSkin();
    this.touchGruppo = touchGruppo;
    this.referenceWidget = reference;
    this.labelWidth = labelWidth;
    try {
      jbInit();
      myjbInit();
      setTitle(title);
      textDescrizione.setText(descr != null ? descr.trim() : "");
      visualizzaDatiGruppo();
      disableIcon();
      // Runs after the combos and text are filled, so the dialog's minimum and preferred sizes
      // follow the populated layout rather than the 250x250 and 300x300 defaults from jbInit. Any
      // exception is only printed, and the dialog is still packed.
      contentPane.setMinimumSize(panel1.getPreferredSize());
      contentPane.setPreferredSize(panel1.getPreferredSize());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  //Inizializzazione del componente
  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    // Every focusable control gets the same key handler, so a key press is routed to
    // this_keyPressed wherever the focus is.
    this.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    contentPane.setMinimumSize(new Dimension(250, 250));
    contentPane.setPreferredSize(new Dimension(300, 300));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    panelImage.setLayout(gridBagLayoutImage);
    panelImage.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("LabImmagine")));
    panelButton.setLayout(flowLayout2);
    buttonApplica.setText(frmModulo.getLang().getTranslation("Applica"));
    buttonApplica.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonApplica_actionPerformed(e);
      }
    });
    buttonApplica.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(frmModulo.getLang().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(20);
    labelDescrizione.setText(frmModulo.getLang().getTranslation("LabDescrizioneWidget"));
    textDescrizione.setToolTipText(frmModulo.getLang().getTranslation("HintDescrizioneWidget"));
    textDescrizione.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonPrec.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImagePrec"));
    buttonPrec.setFocusPainted(false);
    buttonPrec.setPreferredSize(new Dimension(25, 25));
    buttonPrec.setMinimumSize(new Dimension(25, 25));
    buttonPrec.setMaximumSize(new Dimension(25, 25));
    buttonPrec.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonPrec.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonPrec_actionPerformed(e);
      }
    });
    buttonSucc.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageSucc"));
    buttonSucc.setFocusPainted(false);
    buttonSucc.setPreferredSize(new Dimension(25, 25));
    buttonSucc.setMinimumSize(new Dimension(25, 25));
    buttonSucc.setMaximumSize(new Dimension(25, 25));
    buttonSucc.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonSucc.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonSucc_actionPerformed(e);
      }
    });
    buttonScegli.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageScegli"));
    buttonScegli.setFocusPainted(false);
    buttonScegli.setPreferredSize(new Dimension(25, 25));
    buttonScegli.setMinimumSize(new Dimension(25, 25));
    buttonScegli.setMaximumSize(new Dimension(25, 25));
    buttonScegli.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonScegli.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonScegli_actionPerformed(e);
      }
    });
    labelCentrale.setText(TouchLang.getInstance().getTranslation("LabCentraleByMe"));
    labelGruppo.setText(TouchLang.getInstance().getTranslation("ColGruppo"));
    labelIndirizzo.setText(TouchLang.getInstance().getTranslation("LabIndirizzoGruppo"));
    labelIndirizzo0x.setText("0x");
    comboCentrale.setToolTipText(TouchLang.getInstance().getTranslation("HintCentraleByMe"));
    comboCentrale.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // This listener does not filter on the state change, so deselect and select events both
    // rebuild the group list from the current selection.
    comboCentrale.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        comboCentrale_itemStateChanged(e);
      }
    });
    comboGruppo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    comboGruppo.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        comboGruppo_itemStateChanged(e);
      }
    });
    textIndirizzo.setToolTipText(TouchLang.getInstance().getTranslation("HintIndirizzoGruppo"));
    textIndirizzo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonApplica, null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(panelButton, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    panel2.add(labelDescrizione, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
        , GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(20, 15, 0, 10), 0, 0));
    panel2.add(textDescrizione, new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 0, 10), 0, 0));
    panel2.add(panelImage, new GridBagConstraints(0, 2, 3, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
    panel2.add(labelCentrale, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 15, 5, 5), 0, 0));
    panel2.add(comboCentrale, new GridBagConstraints(2, 3, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 5, 10), 0, 0));
    panel2.add(labelGruppo, new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 15, 5, 5), 0, 0));
    panel2.add(comboGruppo, new GridBagConstraints(2, 4, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 5, 10), 0, 0));
    panel2.add(labelIndirizzo, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 15, 5, 0), 0, 0));
    panel2.add(labelIndirizzo0x, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(15, 10, 5, 0), 0, 0));
    panel2.add(textIndirizzo, new GridBagConstraints(2, 5, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15, 0, 5, 10), 0, 0));
    // The image spans two rows on the left, previous and next are stacked in the middle column,
    // and the chooser button spans both rows on the right.
    panelImage.add(labelImage, new GridBagConstraints(0, 0, 1, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 10, 20, 10), 0, 0));
    panelImage.add(buttonPrec, new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
    panelImage.add(buttonSucc, new GridBagConstraints(1, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));
    panelImage.add(buttonScegli, new GridBagConstraints(2, 0, 1, 2, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0));
    //imposto il default
    this.getRootPane().setDefaultButton(this.buttonApplica);
  }

  //Inizializzazione del non visibile
  private void myjbInit() throws Exception {
    buttonApplica.setIcon(new ImageIcon(Utility.getEtBaseImage("Applica.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    buttonPrec.setIcon(new ImageIcon(Utility.getEtBaseImage("up.gif")));
    buttonSucc.setIcon(new ImageIcon(Utility.getEtBaseImage("down.gif")));
    buttonScegli.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
    // The address is typed as hex after the fixed "0x" label, up to four characters, and is
    // checked by AddrVerifier when the field loses focus.
    textIndirizzo.setInputVerifier(new AddrVerifier());
    textIndirizzo.setMaxLength(4);
    // Falls back to the general touch-screen help topic when the caller passes no help key.
    setHelp(contentPane, !Utility.isEmpty(finHelp) ? finHelp : "paramtouchscreen");
  }

  /**
   * Appends the icons that match the filter to vectorImage and returns the list position of the
   * icon whose id equals idIconDefault, or 0 if none matches. Icons whose image cannot be created
   * are skipped before they are added, so the returned position matches what visImage will show.
   * For example, if ids 5, 7 and 9 load and the default is 7, the result is 1.
   */
  private int loadImage(String tipoIconFilter, int idIconDefault) throws Exception
  {
    int indIconDefault = 0;
    // With no touch record, type 0 is passed as the filter.
    List<TouchStandardIconsRecord> listIcons = TouchScreen.getTblTouchStandardIcons().dbSelectByTipoIconTipoTouchFilterSortFilename(
        tipoIconFilter, (recTouch != null ? recTouch.getTypeForDb() : 0), 1);

    for (TouchStandardIconsRecord recIcon: listIcons)
    {
      recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch), skin, false);
      if (recIcon.icon != null)
      {
        if (recIcon.getIdIcon() == idIconDefault)
          indIconDefault = vectorImage.size();
        vectorImage.add(recIcon);
      }
    }

    return indIconDefault;
  }

  /**
   * Moves to index only when it lies inside the list; otherwise the current indexImage is kept.
   * For example, pressing previous at position 0 asks for -1, which is ignored, and the same image
   * stays. The arrows and Apply are then enabled from the final position, so Apply is disabled
   * when the list is empty.
   */
  private void visImage(int index)
  {
    try {
      Icon icon = null;
      if (index >= 0 && index < vectorImage.size())
        indexImage = index;
      if (indexImage >= 0 && indexImage < vectorImage.size())
      {
        TouchStandardIconsRecord recIcon = vectorImage.get(indexImage);
        // Loads the image lazily if the icon has none yet.
        if (recIcon.icon == null)
          recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch), skin);
        icon = recIcon.icon;
      }
      labelImage.setIcon(icon);
      buttonPrec.setEnabled(indexImage > 0);
      buttonSucc.setEnabled(indexImage < vectorImage.size()-1);
      buttonApplica.setEnabled(indexImage >= 0 && indexImage < vectorImage.size());
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * button previous image
   * @param e
   */
  void buttonPrec_actionPerformed(ActionEvent e) {
    visImage(indexImage-1);
  }

  /**
   * button next image
   * @param e
   */
  void buttonSucc_actionPerformed(ActionEvent e) {
    visImage(indexImage+1);
  }

  /**
   * button to choose an image
   * @param e
   */
  void buttonScegli_actionPerformed(ActionEvent e) {
    // The chooser gets the current list, the current position and the typed description, and it is
    // modal, so getImageSelected is read only after the user has closed it.
    DlgScegliImmagine dlg = new DlgScegliImmagine(frmModulo, recTouch, skin, vectorImage, indexImage, textDescrizione.getText());
    FrmModulo.centerWindow(dlg);
    dlg.setModal(true);
    dlg.setVisible(true);
    int index = dlg.getImageSelected();
    // A negative result means nothing was chosen, and the shown image stays the same.
    if (index >= 0)
      visImage(index);
  }

  /**
   * Adding the first unit to the empty combo selects it and fires comboCentrale_itemStateChanged,
   * which fills the group combo. Only after that can the saved group be found by index and
   * selected. The address text is written last, so the stored address replaces any address copied
   * in by the group listener.
   */
  private void visualizzaDatiGruppo() throws Exception
  {
    List<ByMeCentraleRecord> listCentrali = (new ByMeCentraleTable()).dbSelectByImpianto(frmModulo.getIdImpianto());

    for (ByMeCentraleRecord recCentrale: listCentrali)
    {
      comboCentrale.addItem(recCentrale);
      if (touchGruppo.getIdCentrale() == recCentrale.getIdCentraleByMe())
        comboCentrale.setSelectedItem(recCentrale);
    }

    // Group index 0 means a manually entered address, which is already the placeholder entry at
    // position 0, so no search is needed.
    if (touchGruppo.getGroupIndex() > 0)
    {
      for (int iGruppo=0; iGruppo < comboGruppo.getItemCount(); iGruppo++)
      {
        if (touchGruppo.getGroupIndex() == ((GroupComboRecord)comboGruppo.getItemAt(iGruppo)).getGroupIndex())
        {
          comboGruppo.setSelectedIndex(iGruppo);
          break;
        }
      }
    }
    textIndirizzo.setText(Utility.intToHex(touchGruppo.getGroupAddress()));
  }

  /**
   * Rebuilds the group combo. Position 0 is always a placeholder with group index 0 that stands
   * for "enter the address by hand". After it come only the unit's groups that pass isValidGroup
   * against that unit's setup record, each given its address and translated description before it
   * is added.
   */
  private void visualizzaListaGruppi(ByMeCentraleRecord recCentrale) throws Exception
  {
    comboGruppo.removeAllItems();
    GroupDescriptionRecord recGruppo0 = new GroupDescriptionRecord();
    recGruppo0.setGroupIndex(0);
    comboGruppo.addItem(new GroupComboRecord(recGruppo0, TouchLang.getInstance().getTranslation("LabInsIndirizzoGruppo")));

    if (recCentrale != null)
    {
      SetupRecord recSetup = tblSetup.dbSelectById(recCentrale.getIdCentraleByMe());

      for (GroupDescriptionRecord recGruppo: tblGroupDescription.dbSelectByCentrale(recCentrale.getIdCentraleByMe()))
      {
        if (recGruppo.isValidGroup(recSetup))
        {
          recGruppo.setAddr(recSetup);
          TouchScreen.setDescrizioneGruppo(recGruppo, TouchLang.getInstance());
          comboGruppo.addItem(new GroupComboRecord(recGruppo));
        }
      }
    }

    if (comboGruppo.getItemCount() > 0)
      comboGruppo.setSelectedIndex(0);
  }

  void comboCentrale_itemStateChanged(ItemEvent e) {
    try
    {
      ByMeCentraleRecord recCentrale = (ByMeCentraleRecord) comboCentrale.getSelectedItem();
      visualizzaListaGruppi(recCentrale);
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Reacts only to SELECTED so the deselect of the old group is ignored. The address field is
   * editable only for the placeholder entry (index 0). A real group fills in its address and, if
   * the description is still empty, its description too, so text the user has typed is never
   * overwritten.
   */
  void comboGruppo_itemStateChanged(ItemEvent e) {
    try
    {
      if (e.getStateChange() == ItemEvent.SELECTED)
      {
        GroupComboRecord gruppo = (GroupComboRecord) comboGruppo.getSelectedItem();
        if (gruppo != null)
        {
          boolean setIndirizzo = (gruppo.getGroupIndex() == 0);
          labelIndirizzo.setEnabled(setIndirizzo);
          textIndirizzo.setEnabled(setIndirizzo);
          if (!setIndirizzo)
          {
            textIndirizzo.setText(Utility.intToHex(gruppo.getGroupAddress()));
            if (Utility.isEmpty(textDescrizione.getText()))
              textDescrizione.setText(gruppo.getDescription());
          }
        }
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Parses the hex address into touchGruppo and rejects 0 with a translated exception. Apply shows
   * that message and keeps the dialog open. A dialog opened without a reference builds one by
   * joining the unit, widget and group parts. An existing reference has each of the three parts
   * replaced in turn.
   */
  private void leggiDatiGruppo() throws Exception
  {
    ByMeCentraleRecord recCentrale = (ByMeCentraleRecord) comboCentrale.getSelectedItem();
    GroupComboRecord recComboGruppo = (GroupComboRecord) comboGruppo.getSelectedItem();
    // For the placeholder entry this is the record with group index 0, not null.
    GroupDescriptionRecord recGruppo = (recComboGruppo != null ? recComboGruppo.getGroupDescription() : null);

    touchGruppo.setGroupAddress(Utility.hexToInt(textIndirizzo.getText()));
    if (touchGruppo.getGroupAddress() == 0)
      throw new Exception(TouchLang.getInstance().getTranslation("MsgInsGruppoHex1"));

    if (referenceWidget == null)
      referenceWidget = RecordUtility.getReference(recCentrale) + RecordUtility.getReference(touchGruppo) + RecordUtility.getReference(recGruppo);
    else
    {
      referenceWidget = RecordUtility.changeReference(recCentrale, referenceWidget);
      referenceWidget = RecordUtility.changeReference(touchGruppo, referenceWidget);
      referenceWidget = RecordUtility.changeReference(recGruppo, referenceWidget);
    }
  }

  //Sovrascrittura dell'uscita
  protected void processWindowEvent(WindowEvent e) {
    // Closing from the window frame disposes without setting dlgOk, which the caller treats like
    // Annulla.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  //Chiusura della finestra
  private void close() {
    dispose();
  }

  //Gestione dei pulsanti
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == buttonAnnulla) {
      close();
    }
  }

  //ridimensionamento dialog
  void this_componentResized(ComponentEvent e) {
	  Dimension min = contentPane.getMinimumSize();
	  int sizeHeight = contentPane.getSize().height;
	  int sizeWidth = contentPane.getSize().width;
	  boolean changeSize = false;
	  if (sizeHeight < min.height)
	  {
	    sizeHeight = min.height;
	    changeSize = true;
	  }
	  if (sizeWidth < min.width)
	  {
	    sizeWidth = min.width;
	    changeSize = true;
	  }

	  if (changeSize)
	  {
	    contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
	    pack();
	  }
  }

  // all'apertura della finestra
  void this_windowOpened(WindowEvent e) {
    textDescrizione.requestFocus();
  }

  /* Gestione pulsante Applica - componenti selezionati */
  void buttonApplica_actionPerformed(ActionEvent e) {
    try
    {
      boolean isDescriptionOk = this.truncateWidgetDescription();
      if(isDescriptionOk) {
        //leggo icona selezionata
        recIconSelected = null;
        // An icon is returned only when the image panel is shown, so dialogs without enableIcon
        // always report null.
        if (panelImage.isVisible() && indexImage >= 0 && indexImage < vectorImage.size())
          recIconSelected = vectorImage.get(indexImage);
        //leggo dati gruppo
        leggiDatiGruppo();
        //chiudo finestra
        dlgOk = true;
        close();
      }
    }
    catch(Exception ex)
    {
      HostMsg.showError(ex);
      textDescrizione.requestFocus();
    }
  }

  //checking for the length of the description
  private boolean truncateWidgetDescription() throws Exception
  {
    boolean result = true;
    String descriptionMaxSubstring = "";

    descWidget = textDescrizione.getText();

    if(recTouch != null && recTouch.isColor() && this.labelWidth != -2)
    {
      FontCode fontCode = FontCode.getInstance(FontDevice.SMALL, recTouch);
      int descrWidth = this.labelWidth;

      if(descrWidth <= 0)
        descrWidth = this.panelLavagna.getLabelWidth();

      // vectorImage.get(0) is reached only when the panel is visible, and enableIcon makes it
      // visible only after icons were loaded.
      if(this.panelImage.isVisible() && !recTouch.isColorVCB())
        descrWidth = this.vectorImage.get(0).getWidth(recTouch);

      descrWidth -= this.panelLavagna.getLabelMargin();
      descriptionMaxSubstring = fontCode.getMaxSubstring(descWidget, descrWidth);

      // A confirm result of 0 means the user accepted truncation; the prefix is then measured with
      // the small device font.
      if(descWidget.length() > descriptionMaxSubstring.length() && HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgDescriptionTruncation"), TouchLang.getInstance().getTranslation("TitleAvviso")) == 0)
      {
        descWidget = descriptionMaxSubstring;
        result = true;
      }
      else
      {
        if(descWidget.length() > descriptionMaxSubstring.length())
          result = false;
      }
    }

    return result;
  }

  //nasconde icona - chiama da costruttore
  private void disableIcon() {
    setIcon(false);
  }

  //abilita icona
  public void enableIcon(String tipoIconFilter, int idIcon) throws Exception
  {
    // Must be called after the constructor, because the panel starts hidden. If no icon loads, the
    // panel stays hidden and the description width check ignores icons. The sizes are recomputed
    // afterwards because showing the panel changes the preferred layout.
    int indIcon = loadImage(tipoIconFilter, idIcon);
    if (!Utility.isEmpty(vectorImage))
    {
      setIcon(true);
      visImage(indIcon);
    }
    contentPane.setMinimumSize(panel1.getPreferredSize());
    contentPane.setPreferredSize(panel1.getPreferredSize());
    this.pack();
  }

  //abilita oppure no il display dell'icona
  private void setIcon(boolean set) {
    panelImage.setVisible(set);
  }

  //abilita la descrizione
  public void enableDescr(boolean enable) {
    textDescrizione.setEnabled(enable);
  }

  //restituisce true se premuto applica
  public boolean isDlgOk() {
    return dlgOk;
  }

  //restituisce il widget descrizione
  public String getDescWidget() {
    return descWidget;
  }

  //restituisce il reference del widget
  public String getReferenceWidget() {
    return referenceWidget;
  }

  //restituisce l'icona selezionata
  public TouchStandardIconsRecord getRecIconSelected() {
    return recIconSelected;
  }

  // gestione pulsanti da tastiera
  void this_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }

  /**
   * Combo entry that wraps a group record. The explicit description is set only for the
   * placeholder and overrides the record text, both for display and for filling in the
   * description.
   */
  private class GroupComboRecord
  {
    GroupDescriptionRecord recGroup;
    String description = null;

    public GroupComboRecord(GroupDescriptionRecord recGroup)
    {
      this(recGroup, null);
    }

    public GroupComboRecord(GroupDescriptionRecord recGroup, String description)
    {
      this.recGroup = recGroup;
      this.description = description;
    }

    public GroupDescriptionRecord getGroupDescription() { return recGroup; }
    /**
     * A missing record counts as group index 0 and address 0, the same as the manual-address
     * placeholder.
     */
    public Integer getGroupIndex() { return (recGroup != null ? recGroup.getGroupIndex() : 0); }
    public Integer getGroupAddress() { return (recGroup != null ? recGroup.getAddr() : 0); }
    public String getDescription() { return (description != null ? description : (recGroup != null ? recGroup.getDescription() : "")); }

    public String toString()
    {
      // JComboBox shows entries through toString, so real groups appear as "index - description",
      // for example "3 - Lights".
      return (description != null ? description : (recGroup != null ? recGroup.getGroupIndex() + " - " + recGroup.getDescription() : ""));
    }
  }
}
