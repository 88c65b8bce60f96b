/*
 * A Swing dialog edits a widget description and, for each device in a given list, an icon and
 * optionally two per-device flags. The constructor builds the layout, fills a combo with the
 * non-reference devices and creates one icon sub-panel per device, but the icon area stays hidden
 * until enableIcon loads the standard icons and shows each device's current one. All sub-panels
 * share vectorImage, and each keeps its own index into it. Applica checks the description against
 * the available label width, may offer to truncate it, writes icons and flags back into the device
 * objects only when the icon area is visible, then sets dlgOk and disposes. Callers read isDlgOk
 * and getDescWidget once the dialog has closed.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.TouchStandardIconsTable;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class DlgInsLavagnaCarichi extends HostDialog implements ActionListener {
  /**
   * Widgets for one device: an icon preview with previous, next and choose buttons, plus two check
   * boxes in single-load mode; indexImage points into the dialog's shared vectorImage, not into a
   * private list.
   */
  private class DispositiviFields {
    JPanel panelImage;
    JLabel labelImage;
    JButton buttonPrec;
    JButton buttonSucc;
    JButton buttonScegli;
    JCheckBox checkIncludi;
    JCheckBox checkForzatura;

    private int indexImage;
    /**
     * Self reference so the anonymous listeners below can hand this panel to visImage, where a
     * bare this would mean the listener.
     */
    private DispositiviFields myField;
    private TouchDispositivo dispositivo = null;
    private boolean singleLoad;

    private DispositiviFields(TouchDispositivo disp,boolean singleLoad) {
      dispositivo = disp;
      myField = this;
      // Starts at the first icon; enableIcon later moves it to the device's current icon through
      // findIcon.
      indexImage = 0;
      this.singleLoad = singleLoad;
      panelImage = new JPanel();
      labelImage = new JLabel();
      buttonPrec = new JButton();
      buttonSucc = new JButton();
      buttonScegli = new JButton();
      checkIncludi = new JCheckBox();
      checkForzatura = new JCheckBox();
      panelImage.setLayout(new GridBagLayout());
      panelImage.setBorder(new TitledBorder(dispositivo.getDescrGruppo()));
      buttonPrec.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImagePrec"));
      buttonPrec.setFocusPainted(false);
      buttonPrec.setPreferredSize(new Dimension(25, 25));
      buttonPrec.setMinimumSize(new Dimension(25, 25));
      buttonPrec.setMaximumSize(new Dimension(25, 25));
      buttonPrec.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          this_keyPressed(e);
        }
      });
      buttonPrec.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          // visImage keeps the current index when the new one is out of range, so stepping back
          // from index 0 just redraws the same icon.
          visImage(indexImage -1,myField);
        }
      });
      buttonSucc.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageSucc"));
      buttonSucc.setFocusPainted(false);
      buttonSucc.setPreferredSize(new Dimension(25, 25));
      buttonSucc.setMinimumSize(new Dimension(25, 25));
      buttonSucc.setMaximumSize(new Dimension(25, 25));
      buttonSucc.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          this_keyPressed(e);
        }
      });
      buttonSucc.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          visImage(indexImage +1,myField);
        }
      });
      buttonScegli.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageScegli"));
      buttonScegli.setFocusPainted(false);
      buttonScegli.setPreferredSize(new Dimension(25, 25));
      buttonScegli.setMinimumSize(new Dimension(25, 25));
      buttonScegli.setMaximumSize(new Dimension(25, 25));
      buttonScegli.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          this_keyPressed(e);
        }
      });
      buttonScegli.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          // The chooser opens over the same shared icon list, starting at this panel's index;
          // setModal is called before setVisible so that setVisible blocks and getImageSelected is
          // read only after the user closes it.
          DlgScegliImmagine dlg = new DlgScegliImmagine(frmModulo, recTouch, skin, vectorImage, indexImage,
              dispositivo.getDescrGruppo());
          FrmModulo.centerWindow(dlg);
          dlg.setModal(true);
          dlg.setVisible(true);
          int index = dlg.getImageSelected();
          // A negative result means nothing was picked, so the preview is left as it was.
          if (index >= 0){
            visImage(index,myField);
          }
        }
      });
      checkIncludi.setText(TouchLang.getInstance().getTranslation("LabIncludiCarico") + " ");
      checkIncludi.setFocusPainted(false);
      checkIncludi.setSelected(true);
      checkIncludi.addItemListener(new ItemListener() {
        public void itemStateChanged(ItemEvent e) {
          checkIncludi_stateChanged(e);
        }
      });
      checkIncludi.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          this_keyPressed(e);
        }
      });
      checkForzatura.setText(TouchLang.getInstance().getTranslation("LabForzaturaON") + " ");
      checkForzatura.setFocusPainted(false);
      checkForzatura.setSelected(true);
      checkForzatura.addKeyListener(new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          this_keyPressed(e);
        }
      });
      panelImage.add(labelImage, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
      panelImage.add(buttonPrec, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
          GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
      panelImage.add(buttonSucc, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));
      panelImage.add(buttonScegli, new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER,
          GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0));
      // The check boxes are placed only in single-load mode, and saveData reads them only in that
      // mode.
      if(singleLoad){
        panelImage.add(checkIncludi, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
            GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
        panelImage.add(checkForzatura, new GridBagConstraints(3, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
          GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));
      }
      buttonPrec.setIcon(new ImageIcon(Utility.getEtBaseImage("up.gif")));
      buttonSucc.setIcon(new ImageIcon(Utility.getEtBaseImage("down.gif")));
      buttonScegli.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
      // These replace the true defaults set above; if a device is not to be included, the change
      // fires the item listener, which disables the icon controls from the start.
      checkIncludi.setSelected(dispositivo.isToInclude());
      checkForzatura.setSelected(dispositivo.isForzaturaOn());
    }
    /**
     * Keeps the preview, its three buttons and the forcing check box enabled exactly when the
     * device is included.
     */
    void checkIncludi_stateChanged(ItemEvent e) {
      boolean set = checkIncludi.isSelected();
      labelImage.setEnabled(set);
      buttonPrec.setEnabled(set);
      buttonSucc.setEnabled(set);
      buttonScegli.setEnabled(set);
      checkForzatura.setEnabled(set);
    }

    private void saveData() {
      // With no icons loaded the index is out of range, so the device keeps its existing icon.
      if (indexImage >= 0 && indexImage < vectorImage.size()) {
        TouchStandardIconsRecord recIcon = vectorImage.get(indexImage);
        dispositivo.setIcon(recIcon);
      }
      // The flags are written back only when their check boxes were shown.
      if (singleLoad) {
        dispositivo.setToInclude(checkIncludi.isSelected());
        dispositivo.setForzaturaOn(checkForzatura.isSelected());
      }
    }
  }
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
  GridBagLayout gridBagLayoutImage = new GridBagLayout();
  JScrollPane scrollpaneImage = new JScrollPane();
  JPanel panelAllImage = new JPanel();
  
  JPanel panelDispositivi = new JPanel();
  BorderLayout borderLayoutDisp = new BorderLayout();
  JComboBox<TouchDispositivo> comboDispositivi = new JComboBox<TouchDispositivo>();

  /**
   * One entry per device, in the order of the list given to the constructor.
   */
  private List<DispositiviFields> vectorFields = new ArrayList<DispositiviFields>();
  
  private FrmModulo frmModulo = null;
  private boolean dlgInsert = true;
  private String finHelp = null;
  /**
   * Filled by loadImage; holds only icons whose image could be built, and every device panel
   * indexes into it.
   */
  private List<TouchStandardIconsRecord> vectorImage = new ArrayList<TouchStandardIconsRecord>();
  private String descWidget = null;
  /**
   * Set only on the Applica path, so closing the window or pressing Annulla leaves it false.
   */
  private boolean dlgOk = false;
  private TouchRecord recTouch = null;
  private int skin = -1;
  /**
   * Zero or negative means the width is taken from panelLavagna when the description is checked.
   */
  private int labelWidth = -1;
  private PanelLavagna panelLavagna = null;

  /**
   * panelLavagna must not be null, because its touch record and skin are read right away; a
   * failure while building the layout is printed and the dialog is still packed.
   */
  public DlgInsLavagnaCarichi(FrmModulo parent, PanelLavagna panelLavagna, boolean insert, String title, String descr, List<TouchDispositivo> vDispositivi, int labelWidth,
      boolean singleLoad, String help){
    super(parent);
    // Window events must be enabled for processWindowEvent to see WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);  
    frmModulo = parent;
    dlgInsert = insert;
    finHelp = help;
    this.panelLavagna = panelLavagna;
    recTouch = panelLavagna.getTouchRecord();
    skin = panelLavagna.getSkin();
    this.labelWidth = labelWidth;
    try {
      jbInit();
      myjbInit(singleLoad);
      setTitle(title);
      // A null description shows as an empty field; a given one is trimmed.
      textDescrizione.setText(descr!=null?descr.trim():"");
      visualizzaDispositivi(vDispositivi);
      // Unlike the combo, every device gets an icon panel here, reference devices included.
      creaDispositiviImage(vDispositivi,singleLoad);
     }
    catch (Exception e) {
      e.printStackTrace();
    }
    pack();
  }
  private void jbInit() throws Exception{
    contentPane = (JPanel) this.getContentPane();
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e){
        this_keyPressed(e);
      }
    });
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e){
        this_windowOpened(e);
      }
    });
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e){
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    // These sizes are the limits that this_componentResized enforces.
    contentPane.setMinimumSize(new Dimension(250, 200));
    contentPane.setPreferredSize(new Dimension(300, 220));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    panelButton.setLayout(flowLayout2);
    scrollpaneImage.getViewport().add(panelAllImage, null);
    // Hidden until enableIcon; its visibility later decides whether Applica saves the icons.
    scrollpaneImage.setVisible(false);
    panelAllImage.setLayout(gridBagLayoutImage);
    buttonApplica.setText(TouchLang.getInstance().getTranslation("Applica"));
    buttonApplica.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonApplica_actionPerformed(e);
      }
    });
    buttonApplica.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // Annulla goes through the dialog's own actionPerformed, which closes without setting dlgOk.
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(TouchLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
      this_keyPressed(e);
      }
    });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(20);
    labelDescrizione.setText(TouchLang.getInstance().getTranslation("LabDescrizioneWidget"));
    textDescrizione.setToolTipText(TouchLang.getInstance().getTranslation("HintDescrizioneWidget"));
    textDescrizione.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    borderLayoutDisp.setHgap(20);
    borderLayoutDisp.setVgap(20);
    panelDispositivi.setLayout(borderLayoutDisp);
    panelDispositivi.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("LabDispositivi")));
    panelDispositivi.add(comboDispositivi, BorderLayout.CENTER);
    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonApplica, null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(panelButton, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    panel2.add(labelDescrizione, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
        GridBagConstraints.NONE, new Insets(20, 15, 5, 10), 0, 0));
    panel2.add(textDescrizione, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.WEST,
        GridBagConstraints.HORIZONTAL, new Insets(0, 15, 10, 10), 0, 0));
    panel2.add(panelDispositivi, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
    panel2.add(scrollpaneImage, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
    // Enter in the dialog triggers Applica.
    getRootPane().setDefaultButton(buttonApplica);
  }
  private void myjbInit(boolean singleLoad) throws Exception{
    scrollpaneImage.setMinimumSize(new Dimension(200, 200));
    // Wider in single-load mode to make room for the two check boxes.
    scrollpaneImage.setPreferredSize(new Dimension(singleLoad?350:200,200));
    scrollpaneImage.setMaximumSize(new Dimension(350, 200));
    buttonApplica.setIcon(new ImageIcon(Utility.getEtBaseImage("Applica.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    // Falls back to a fixed help key when no help name was given.
    setHelp(contentPane, !Utility.isEmpty(finHelp) ? finHelp : "paraminscarichi");
  }
  /**
   * Queries the standard icons by type filter and by the touch record's type (0 when there is no
   * record), builds each image and appends only those that loaded; it returns the index of the
   * icon with idIconDefault, or 0 if none matches.
   */
  private int loadImage(String tipoIconFilter,int idIconDefault) throws Exception{
    int indIconDefault = 0;
    TouchStandardIconsTable tblIcons = TouchScreen.getTblTouchStandardIcons();
    List<TouchStandardIconsRecord> listIcons = tblIcons.dbSelectByTipoIconTipoTouchFilterSortFilename(tipoIconFilter,recTouch!=null?recTouch.getTypeForDb():0, 1);
    for(TouchStandardIconsRecord recIcon:listIcons){
      recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch),skin, false);
      if(recIcon.icon!=null) {
        // Read before add, the list size is the index the icon is about to get; with rows A, B (no
        // image) and default C, C lands at index 1.
        if(recIcon.getIdIcon()==idIconDefault) indIconDefault = vectorImage.size();
        vectorImage.add(recIcon);
      }
    }    
    return indIconDefault;
  }  
  /**
   * Linear search for the first icon with this id; an invalid or unmatched id gives 0, so the
   * panel falls back to the first icon.
   */
  private int findIcon(int idIcon){
    int indIconFound = 0;
    if(TouchStandardIconsRecord.isValid(idIcon)) {
      for(int i=0;i<vectorImage.size();i++){
        if(idIcon == vectorImage.get(i).getIdIcon()){
          indIconFound = i;
          break;
        }
      }
    }
    return indIconFound;
  } 
  /**
   * Moves the panel to index only when it is in range, builds the icon image on first display, and
   * enables previous and next according to the position; with three icons, index 2 enables
   * previous and disables next.
   */
  private void visImage(int index,DispositiviFields fields) {
    try{
      Icon icon = null;
      if (index >= 0 && index < vectorImage.size()) fields.indexImage = index;
      if (fields.indexImage >= 0 && fields.indexImage < vectorImage.size()) {
        TouchStandardIconsRecord recIcon = vectorImage.get(fields.indexImage);
        if (recIcon.icon == null) {
          // Builds the image here for an entry whose image was not made at load time.
          recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch), skin);
        }
        icon = recIcon.icon;
      }
      fields.labelImage.setIcon(icon);
      fields.buttonPrec.setEnabled(fields.indexImage > 0);
      // With an empty list this compares against -1, so next stays disabled.
      fields.buttonSucc.setEnabled(fields.indexImage < vectorImage.size() - 1);
      // With no icons at all, the whole preview row is hidden rather than left empty.
      if (Utility.isEmpty(vectorImage)) {
        fields.labelImage.setVisible(false);
        fields.buttonPrec.setVisible(false);
        fields.buttonSucc.setVisible(false);
        fields.buttonScegli.setVisible(false);
      }
    }
    catch (Exception ex){
      HostMsg.showError(ex);
    }
  }
  /**
   * A null list hides the device panel entirely; reference devices are skipped, and each
   * description is read before the device goes into the combo.
   */
  private void visualizzaDispositivi(List<TouchDispositivo> vDispositivi){
    boolean visible = vDispositivi != null;
    panelDispositivi.setVisible(visible);
    if(visible) {
      for (TouchDispositivo dispositivo: vDispositivi) {
        if (!dispositivo.isReference()) {
          dispositivo.readDescrizione();
          comboDispositivi.addItem(dispositivo);
        }
      }
    }
  }
  private void creaDispositiviImage(List<TouchDispositivo> vDispositivi,boolean singleLoad){
    int nDispositivi = vDispositivi != null ? vDispositivi.size() : 0;
    if(nDispositivi > 0) {
      int y = 0;
      for(TouchDispositivo dispositivo:vDispositivi) {
        DispositiviFields fields = new DispositiviFields(dispositivo,singleLoad);
        vectorFields.add(fields);
        // y grows by one per device, so the panels stack vertically in list order.
        panelAllImage.add(fields.panelImage,new GridBagConstraints(0, y++, 2, 1, 1.0,1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(2, 2, 0, 2), 0, 0));
      }
    }
  }
  public void enableDescr(boolean enable) {
    textDescrizione.setEnabled(enable);
  }

  /**
   * Disposes on WINDOW_CLOSING, then lets the normal handling run.
   */
  protected void processWindowEvent(WindowEvent e){
    if (e.getID() == WindowEvent.WINDOW_CLOSING) close();
    super.processWindowEvent(e);
  }
  private void close(){
    this.dispose();
  }
  public void actionPerformed(ActionEvent e){
    if (e.getSource() == buttonAnnulla) close();
  }
  /**
   * Enforces the content pane's minimum size on manual resize; with a minimum of 250x200, a resize
   * to 200x300 sets the preferred size to 250x300 and repacks.
   */
  void this_componentResized(ComponentEvent e){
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
   * Focus goes to the description when it can be edited, otherwise to Applica.
   */
  void this_windowOpened(WindowEvent e){
    if(textDescrizione.isEnabled()) {
      textDescrizione.requestFocus();
    }
    else{
      buttonApplica.requestFocus();
    }
  }
  /**
   * Must follow construction: the icons are loaded before any panel calls visImage, the combo is
   * hidden, and the icon area becomes visible, which is what makes Applica save icons. The dialog
   * is then resized to fit.
   */
  public void enableIcon(String tipoIconFilter,int idIcon) throws Exception {
    loadImage(tipoIconFilter, idIcon);
    scrollpaneImage.setVisible(true);
    panelDispositivi.setVisible(false);
    for(DispositiviFields fields:vectorFields){
      int indIcon = findIcon(fields.dispositivo.getIdIcon());
      visImage(indIcon,fields);
    }
    // Sets the minimum to the new content size so that later resizes cannot shrink below it.
    contentPane.setMinimumSize(panel1.getPreferredSize());
    contentPane.setPreferredSize(panel1.getPreferredSize());
    pack();
  }
  /**
   * If the description is rejected the dialog stays open; on an exception the error is shown and
   * focus returns to the description.
   */
  void buttonApplica_actionPerformed(ActionEvent e){
    try{
      boolean isDescriptionOk = truncateWidgetDescription();
      if(isDescriptionOk) {
        if (scrollpaneImage.isVisible()) {
          for(DispositiviFields fields:vectorFields){
            fields.saveData();
          }
        }
        dlgOk = true;
        close();
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
      textDescrizione.requestFocus();
    }
  }

  /**
   * Measures the text only for a color touch record with an editable description. It takes the
   * label width minus the margin and gets the longest prefix that fits in the small font. If the
   * text is longer, the user is asked: yes stores the prefix, no returns false. In every other
   * case the full text is stored and true is returned.
   */
  private boolean truncateWidgetDescription() throws Exception {
    boolean result = true;
    String descriptionMaxSubstring = "";

    descWidget = textDescrizione.getText();
    if(recTouch!=null && recTouch.isColor() && textDescrizione.isEnabled()) {
      FontCode fontCode = FontCode.getInstance(FontDevice.SMALL, recTouch);

      // Example: label width 120 and margin 10 leave 110 pixels for the text.
      int descrWidth = labelWidth <= 0 ? panelLavagna.getLabelWidth() : labelWidth;
      // sottraggo anche i margini sx e Dx
      descrWidth -= panelLavagna.getLabelMargin();

      descriptionMaxSubstring = fontCode.getMaxSubstring(descWidget,descrWidth);
      if (descWidget.length() > descriptionMaxSubstring.length()) {
        int indiceAnswer = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgDescriptionTruncation"),
                TouchLang.getInstance().getTranslation("TitleAvviso"));
        if (indiceAnswer == JOptionPane.YES_OPTION) {
          descWidget = descriptionMaxSubstring;
          result = true;
        } else if (descWidget.length() > descriptionMaxSubstring.length()) {
          result = false;
        }
      }
    }

    return result;
  }

  public boolean isDlgOk(){
    return dlgOk;
  }
  /**
   * Null until Applica has been pressed; after that it holds the text, possibly truncated.
   */
  public String getDescWidget(){
    return descWidget;
  }
  void this_keyPressed(KeyEvent e){
    if(e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
}
