/*
 * A dialog for entering a new message record: an index, a group, a group address and a time in
 * minutes and seconds. The constructor keeps the caller's panel, record, table and setup, then
 * runs jbInit to build the widgets and listeners, myjbInit to add icons, the address verifier and
 * help, and dlgInit to fill the combos and load defaults into the record. While the dialog is
 * open, each combo selection is written into the shared record at once, and dependent widgets are
 * updated from what the record then reports. OK copies every widget into the record, checks it
 * against the panel and the table, asks for confirmation, sets the success flag and disposes. The
 * caller then reads isOkNuovoMessaggio to learn whether the record it passed in should be used.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.GestioneMessaggiRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.table.GestioneMessaggiTable;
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The class implements ActionListener only for the Cancel button; OK uses its own anonymous
 * listener.
 */
public class DlgNuovoMessaggio extends HostDialog implements ActionListener
 {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panelButton = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  JLabel labelIndice = new JLabel();
  JLabel labelGruppo = new JLabel();
  JLabel labelIndirizzo = new JLabel();
  JLabel labelMinuti = new JLabel();
  JLabel labelSecondi = new JLabel();
  JComboBox<PanelParametriMessaggi.ComboElem> comboIndice = new JComboBox<PanelParametriMessaggi.ComboElem>();
  JComboBox<PanelParametriMessaggi.ComboElem> comboGruppo = new JComboBox<PanelParametriMessaggi.ComboElem>();
  HostTextField textIndirizzo = new HostTextField();
  JComboBox<PanelParametriMessaggi.ComboElem> comboMinuti = new JComboBox<PanelParametriMessaggi.ComboElem>();
  JComboBox<PanelParametriMessaggi.ComboElem> comboSecondi = new JComboBox<PanelParametriMessaggi.ComboElem>();

  private FrmModulo frmModulo = null;
  private PanelParametriMessaggi panelMessaggi = null;
  /**
   * This record belongs to the caller and is changed in place by dlgInit, by the item listeners
   * and by OK. It is changed even if the user later cancels.
   */
  private GestioneMessaggiRecord recMessaggio = null;
  private GestioneMessaggiTable tblMessaggi = null;
  /**
   * This stays false unless the user confirms the insertion in buttonOk_actionPerformed, so
   * closing the window or pressing Cancel counts as a cancel.
   */
  private boolean okNuovoMessaggio = false;
  private SetupRecord recSetup = null;

  /**Construct the dialog*/
  public DlgNuovoMessaggio(FrmModulo parent, PanelParametriMessaggi panelMessaggi, GestioneMessaggiRecord recMessaggio,
   GestioneMessaggiTable tblMessaggi, SetupRecord recSetup)
   {
    super(parent);
    // Window events are enabled so processWindowEvent receives WINDOW_CLOSING and can dispose the
    // dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    this.panelMessaggi = panelMessaggi;
    this.recMessaggio = recMessaggio;
    this.tblMessaggi = tblMessaggi;
    this.recSetup = recSetup;
    // The order matters: dlgInit selects items in combos that jbInit created and wired, so
    // selecting them already fires the item listeners. An exception is only printed, and the
    // dialog is still packed and returned.
    try
     {
      jbInit();
      myjbInit();
      dlgInit();
     }
    catch(Exception e)
     {
      e.printStackTrace();
     }
    pack();
   }

  private void jbInit() throws Exception
   {
    contentPane = (JPanel)this.getContentPane();
    this.setTitle(ByMeLang.getInstance().getTranslation("TitleNuovoMessaggioSAI"));
    // Key presses reach the component that has focus, so each field and button below also forwards
    // its key events to this_keyPressed.
    this.addKeyListener(new KeyAdapter()
     {
      public void keyPressed(KeyEvent e)
       {
        this_keyPressed(e);
       }
     });
    this.addWindowListener(new WindowAdapter()
     {
      public void windowOpened(WindowEvent e)
       {
        this_windowOpened(e);
       }
     });
    this.addComponentListener(new ComponentAdapter()
     {
      public void componentResized(ComponentEvent e)
       {
        this_componentResized(e);
       }
     });
    contentPane.setLayout(borderLayout2);
    // The preferred size sets the first packed size; this_componentResized enforces the minimum
    // size given on the next line.
    contentPane.setPreferredSize(new Dimension(300, 350));
    contentPane.setMinimumSize(new Dimension(250, 300));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    panelButton.setLayout(flowLayout2);
    buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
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
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new KeyAdapter()
     {
      public void keyPressed(KeyEvent e)
       {
        this_keyPressed(e);
       }
     });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(20);
    labelIndice.setText(ByMeLang.getInstance().getTranslation("ColIndice"));
    labelGruppo.setText(ByMeLang.getInstance().getTranslation("ColGroupIndex"));
    labelIndirizzo.setText(ByMeLang.getInstance().getTranslation("ColIndirizzo"));
    labelMinuti.setText(ByMeLang.getInstance().getTranslation("ColMinuti"));
    labelSecondi.setText(ByMeLang.getInstance().getTranslation("ColSecondi"));
    comboIndice.setToolTipText(ByMeLang.getInstance().getTranslation("HintGmIndex"));
    comboIndice.addKeyListener(new KeyAdapter()
     {
      public void keyPressed(KeyEvent e)
       {
        this_keyPressed(e);
       }
     });
    // Because this listener is attached before dlgInit runs, the initial selection made there also
    // updates the time fields' enabled state whenever the selection actually changes.
    comboIndice.addItemListener(new ItemListener()
     {
      public void itemStateChanged(ItemEvent e)
       {
        comboIndice_itemStateChanged(e);
       }
     });
    comboGruppo.setToolTipText(ByMeLang.getInstance().getTranslation("HintGmGroupIndex"));
    comboGruppo.addKeyListener(new KeyAdapter()
     {
      public void keyPressed(KeyEvent e)
       {
        this_keyPressed(e);
       }
     });
    comboGruppo.addItemListener(new ItemListener()
     {
      public void itemStateChanged(ItemEvent e)
       {
        comboGruppo_itemStateChanged(e);
       }
     });
    textIndirizzo.setToolTipText(ByMeLang.getInstance().getTranslation("HintGmGroupAddress"));
    textIndirizzo.addKeyListener(new KeyAdapter()
     {
      public void keyPressed(KeyEvent e)
       {
        this_keyPressed(e);
       }
     });
    comboMinuti.setToolTipText(ByMeLang.getInstance().getTranslation("HintMinuti"));
    comboMinuti.addKeyListener(new KeyAdapter()
     {
      public void keyPressed(KeyEvent e)
       {
        this_keyPressed(e);
       }
     });
    comboMinuti.addItemListener(new ItemListener()
     {
      public void itemStateChanged(ItemEvent e)
       {
        comboMinuti_itemStateChanged(e);
       }
     });
    comboSecondi.setToolTipText(ByMeLang.getInstance().getTranslation("HintSecondi"));
    comboSecondi.addKeyListener(new KeyAdapter()
     {
      public void keyPressed(KeyEvent e)
       {
        this_keyPressed(e);
       }
     });
    comboSecondi.addItemListener(new ItemListener()
     {
      public void itemStateChanged(ItemEvent e)
       {
        comboSecondi_itemStateChanged(e);
       }
     });
    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(panelButton, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // Labels sit in column 0 with no weight. The input widgets in column 1 have weight 1.0 and
    // fill horizontally, so they take up any extra width. Only the first row has a top inset.
    panel2.add(labelIndice, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(labelGruppo, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(labelIndirizzo, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(labelMinuti, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(labelSecondi, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
      ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(comboIndice, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
    panel2.add(comboGruppo, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    panel2.add(textIndirizzo, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    panel2.add(comboMinuti, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    panel2.add(comboSecondi, new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0
      ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    // Pressing Enter anywhere in the dialog triggers OK.
    getRootPane().setDefaultButton(buttonOk);
   }

  private void myjbInit() throws Exception
   {
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    // The verifier checks the address when focus leaves the field. Up to four characters are
    // allowed, and OK parses the text with Utility.hexToInt.
    textIndirizzo.setInputVerifier(new AddrVerifier());
    textIndirizzo.setMaxLength(4);
    setHelp(contentPane, "parammessaggi");
   }

  private void dlgInit() throws Exception
   {
    // The panel fills each combo with its ComboElem entries, and getComboElem later finds the
    // matching entry for a value held in the record.
    panelMessaggi.insIntoCombo(PanelParametriMessaggi.FieldUI.INDICE, comboIndice);
    panelMessaggi.insIntoCombo(PanelParametriMessaggi.FieldUI.GRUPPO, comboGruppo);
    panelMessaggi.insIntoCombo(PanelParametriMessaggi.FieldUI.MINUTI, comboMinuti);
    panelMessaggi.insIntoCombo(PanelParametriMessaggi.FieldUI.SECONDI, comboSecondi);

    // The index must be set before setTempoFromGmIndex, because the default time is derived from
    // it. getIndiceFree supplies the index the table reports as free.
    recMessaggio.setDefault();
    recMessaggio.setGmIndex(tblMessaggi.getIndiceFree());
    recMessaggio.setTempoFromGmIndex();
    comboIndice.setSelectedItem(panelMessaggi.getComboElem(PanelParametriMessaggi.FieldUI.INDICE,
     recMessaggio.getGmIndex()));
    // If this selection changes the combo, comboGruppo_itemStateChanged runs and may fill the
    // address field from the group. The next line then sets the text from the record's own group
    // address.
    comboGruppo.setSelectedItem(panelMessaggi.getComboElem(PanelParametriMessaggi.FieldUI.GRUPPO,
     recMessaggio.getGroupIndex()));
    textIndirizzo.setText(Utility.intToHex(recMessaggio.getGroupAddress()));
    comboMinuti.setSelectedItem(panelMessaggi.getComboElem(PanelParametriMessaggi.FieldUI.MINUTI,
     Integer.valueOf(recMessaggio.getMinuti())));
    comboSecondi.setSelectedItem(panelMessaggi.getComboElem(PanelParametriMessaggi.FieldUI.SECONDI, 
     Integer.valueOf(recMessaggio.getSecondi())));
   }

  //Overridden so the dialog is closed when the window is closed
  protected void processWindowEvent(WindowEvent e)
   {
    // Closing the window takes the same path as Cancel, leaving okNuovoMessaggio false.
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
     {
      close();
     }
    super.processWindowEvent(e);
   }

  /**Close the dialog*/
  private void close() 
   {
    dispose();
   }

  public void actionPerformed(ActionEvent e) 
   {
    if(e.getSource() == buttonAnnulla)
     {
      close();
     }
   }

  /**
   * Returns the code of the selected ComboElem, or null when the combo is null or has no
   * selection.
   */
  private Integer getCodiceSelez(JComboBox<PanelParametriMessaggi.ComboElem> combo)
   {
    Integer codice = null;
    if(combo != null)
     {
      PanelParametriMessaggi.ComboElem comboElem =
       (PanelParametriMessaggi.ComboElem)combo.getSelectedItem();
      if(comboElem != null)
       {
        codice = comboElem.getCodice();
       }
     }
    return(codice);
   }

  /**
   * Only SELECTED events are handled, because a change also fires DESELECTED for the old item. The
   * record decides through canChangeTempo whether the time can be edited. When setTempoFromGmIndex
   * returns true, the record's time was reset from the new index, so both time combos are moved to
   * match.
   */
  void comboIndice_itemStateChanged(ItemEvent e)
   {
    try
     {
      if(e.getStateChange() == ItemEvent.SELECTED)
       {
        Integer indice = this.getCodiceSelez(comboIndice);
        if(indice != null)
         {
          recMessaggio.setGmIndex(indice);
          boolean setTempo = recMessaggio.canChangeTempo();
          this.labelMinuti.setEnabled(setTempo);
          this.labelSecondi.setEnabled(setTempo);
          this.comboMinuti.setEnabled(setTempo);
          this.comboSecondi.setEnabled(setTempo);
          if(recMessaggio.setTempoFromGmIndex() == true)
           {
            comboMinuti.setSelectedItem(panelMessaggi.getComboElem(PanelParametriMessaggi.FieldUI.MINUTI,
             Integer.valueOf(recMessaggio.getMinuti())));
            comboSecondi.setSelectedItem(panelMessaggi.getComboElem(PanelParametriMessaggi.FieldUI.SECONDI,
             Integer.valueOf(recMessaggio.getSecondi())));
           }
         }
       }
     }
    catch(Exception ex)
     {
      HostMsg.showError(ex);
     }
   }

  /**
   * When the record says the group address cannot be changed, the field is disabled and shows the
   * address that GroupDescriptionRecord derives from the group and the setup. The record's group
   * address itself is only set on OK, from this text.
   */
  void comboGruppo_itemStateChanged(ItemEvent e)
   {
    try
     {
      if(e.getStateChange() == ItemEvent.SELECTED)
       {
        Integer gruppo = this.getCodiceSelez(comboGruppo);
        if(gruppo != null)
         {
          recMessaggio.setGroupIndex(gruppo);
          boolean setIndirizzo = recMessaggio.canChangeGroupAddress();
          this.labelIndirizzo.setEnabled(setIndirizzo);
          this.textIndirizzo.setEnabled(setIndirizzo);
          if(setIndirizzo == false)
           {
            textIndirizzo.setText(Utility.intToHex(GroupDescriptionRecord.getAddr(recMessaggio.getGroupIndex().intValue(),
             recSetup)));
           }
         }
       }
     }
    catch(Exception ex)
     {
      HostMsg.showError(ex);
     }
   }

  /**
   * The seconds value is saved before setMinuti because the record may adjust seconds when minutes
   * change. If the seconds differ afterwards, the seconds combo is moved to the record's value.
   * That fires comboSecondi_itemStateChanged in turn.
   */
  void comboMinuti_itemStateChanged(ItemEvent e)
   {
    try
     {
      if(e.getStateChange() == ItemEvent.SELECTED)
       {
        Integer minuti = this.getCodiceSelez(comboMinuti);
        if(minuti != null)
         {
          int secondi = recMessaggio.getSecondi();
          recMessaggio.setMinuti(minuti.intValue());
          if(secondi != recMessaggio.getSecondi())
           {
            comboSecondi.setSelectedItem(panelMessaggi.getComboElem(PanelParametriMessaggi.FieldUI.SECONDI,
             Integer.valueOf(recMessaggio.getSecondi())));
           }
         }
       }
     }
    catch(Exception ex)
     {
      HostMsg.showError(ex);
     }
   }

  /**
   * setSecondi may change the minutes and may also store a seconds value other than the one
   * requested. Each combo that disagrees with the record is moved to the record's value. The extra
   * selection re-enters the matching listener with that adjusted value.
   */
  void comboSecondi_itemStateChanged(ItemEvent e)
   {
    try
     {
      if(e.getStateChange() == ItemEvent.SELECTED)
       {
        Integer secondi = this.getCodiceSelez(comboSecondi);
        if(secondi != null)
         {
          int minuti = recMessaggio.getMinuti();
          recMessaggio.setSecondi(secondi.intValue());
          if(minuti != recMessaggio.getMinuti())
           {
            comboMinuti.setSelectedItem(panelMessaggi.getComboElem(PanelParametriMessaggi.FieldUI.MINUTI,
             Integer.valueOf(recMessaggio.getMinuti())));
           }
          if(secondi.intValue() != recMessaggio.getSecondi())
           {
            comboSecondi.setSelectedItem(panelMessaggi.getComboElem(PanelParametriMessaggi.FieldUI.SECONDI,
             Integer.valueOf(recMessaggio.getSecondi())));
           }
         }
       }
     }
    catch(Exception ex)
     {
      HostMsg.showError(ex);
     }
   }

  /**
   * This enforces the minimum size by hand. For example, a resize to 200x320 against a 250x300
   * minimum sets the preferred size to 250x320 and packs, so the dialog snaps back to that size.
   */
  void this_componentResized(ComponentEvent e)
   {
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth = contentPane.getSize().width;
    boolean changeSize = false;
    if(sizeHeight < min.height)
     {
      sizeHeight = min.height;
      changeSize = true;
     }
    if(sizeWidth < min.width)
     {
      sizeWidth = min.width;
      changeSize = true;
     }
    if(changeSize == true)
     {
      contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      this.pack();
     }
   }

  void this_windowOpened(WindowEvent e)
   {
    // Focus starts on the index combo, the first field in the grid.
    comboIndice.requestFocus();
   }

  /**
   * Every field is read again from its widget instead of relying on the listeners.
   * checkIndexExists and validateRecord report problems by throwing, as do the setters and the hex
   * parse. In that case the error is shown and the dialog stays open with the record partly
   * updated.
   */
  void buttonOk_actionPerformed(ActionEvent e)
   {
    try
     {
      recMessaggio.setGmIndex(this.getCodiceSelez(comboIndice));
      panelMessaggi.checkIndexExists(recMessaggio.getGmIndex());
      recMessaggio.setGroupIndex(this.getCodiceSelez(comboGruppo));
      recMessaggio.setGroupAddress(Utility.hexToInt(textIndirizzo.getText()));
      recMessaggio.setMinuti(this.getCodiceSelez(comboMinuti));
      recMessaggio.setSecondi(this.getCodiceSelez(comboSecondi));
      tblMessaggi.validateRecord(recMessaggio, ByMeLang.getInstance()); 
      // The confirmation message includes the chosen index. The flag is set and the dialog closed
      // only on YES; any other answer leaves the dialog open for further edits.
      int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation("MsgConfInsMessaggioSAI",
       new Object[]{recMessaggio.getGmIndex()}), ByMeLang.getInstance().getTranslation("TitleNuovoMessaggioSAI"));
      if(button == JOptionPane.YES_OPTION)
       {
        okNuovoMessaggio = true;
        this.close();
       }
     }
    catch(Exception ex)
     {
      HostMsg.showError(ex);
     }
   }

  /**
   * Meant to be read after the dialog has been disposed. True means recMessaggio holds a
   * validated, confirmed new message.
   */
  public boolean isOkNuovoMessaggio()
   {
    return okNuovoMessaggio;
   }

  /**Key pressed event*/
  void this_keyPressed(KeyEvent e)
   {
    if(e.getKeyCode() == KeyEvent.VK_F1)
     {
     }     
   }
 }
