/*
 * Edits a weekly on/off time program held in a list of LogicProgramTimeRecord, one record per
 * weekday from 1 (Monday) to 7 (Sunday), showing one day at a time as a two-row graph whose top
 * row marks on slots and bottom row off slots. The day on show is kept as text in a hidden field
 * that visGraph, saveGraph's callers and the copy action all read. Moving to the previous or next
 * day first writes the graph back into that day's record with saveGraph, then changes the day and
 * reloads with visGraph. The radio buttons choose another day whose data is copied onto the day on
 * show. Ok saves and raises the flag read by isOkImpostazioni, and getList returns the same list
 * whose records were changed in place.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.LogicProgramTimeRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostGraphTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class DlgOrologioSettimanale extends HostDialog implements ActionListener {

  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panelButton = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayoutGraph = new GridBagLayout();
  GridBagLayout gridBagLayoutCopia = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();

  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  JButton buttonEsegui = new JButton();
  JPanel panelGraph = new JPanel();
  JPanel panelCopia = new JPanel();
  TitledBorder titledBorderCopia;
  JButton buttonGiornoPrec = new JButton();
  JButton buttonGiornoSucc = new JButton();
  JLabel labelGiorno = new JLabel();
  JLabel labelGraph = new JLabel();
  JScrollPane scrollPaneGraph = new JScrollPane();
  HostGraphTable attGraph = null;
  JRadioButton rbLunedi = new JRadioButton();
  JRadioButton rbMartedi = new JRadioButton();
  JRadioButton rbMercoledi = new JRadioButton();
  JRadioButton rbGiovedi = new JRadioButton();
  JRadioButton rbVenerdi = new JRadioButton();
  JRadioButton rbSabato = new JRadioButton();
  JRadioButton rbDomenica = new JRadioButton();
  ButtonGroup buttonGroupGiorni = new ButtonGroup();
  /**
   * Hidden, disabled field holding the weekday on show as text "1".."7"; it is the single source
   * of the current day for visGraph, buttonEsegui_actionPerformed and setNewDayOfWeek.
   */
  HostTextField textDayOfWeek = new HostTextField();

  // constant
  private static final Dimension GRAPH_DIMENSION = new Dimension(722, 102);
  /**
   * Size of the hour label under the graph; it matches the graph width so the hour marks line up
   * with the columns.
   */
  private static final Dimension LABEL_DIMENSION = new Dimension(722, 15);
  /**
   * Largest font size for the hour label; a bigger default font is shrunk to this so the label
   * fits LABEL_DIMENSION.
   */
  private static final float LABEL_SIZE = 11;
  /**
   * Hour marks 0 to 23 spaced by hand to sit under the graph columns; changing the font or
   * GRAPH_DIMENSION throws the alignment off.
   */
  private static final String X_GRAPH = "0        1        2        3        4        5        6        7        8        9        10      11      12      13      14      15      16      17      18      19      20      21      22      23";
  /**
   * Values stored in a record's data array: VALUE_ON for a slot marked on the top row, VALUE_OFF
   * for any other slot.
   */
  private static final byte VALUE_OFF = 0;
  private static final byte VALUE_ON = 1;
  /**
   * Row indexes in the graph table: row ROW_ON carries the on marks, row ROW_OFF the off marks.
   */
  private static final int ROW_ON = 0;
  private static final int ROW_OFF = 1;

  private FrmModulo frmModulo = null;
  /**
   * The caller's list, kept by reference; saves and copies change its records directly rather than
   * a copy.
   */
  private List<LogicProgramTimeRecord> listTime = null;
  /**
   * Set only by Ok after a successful save; closing through Annulla or the window frame leaves it
   * false.
   */
  private boolean okImpostazioni = false;

  public DlgOrologioSettimanale(FrmModulo parent, List<LogicProgramTimeRecord> listTime) {
    super(parent);
     // Needed so processWindowEvent receives window events and can dispose the dialog on closing.
     enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    frmModulo = parent;
    this.listTime = listTime;
    
    // Order matters: jbInit builds the components, myjbInit creates attGraph, and only then can
    // visDatiLunedi fill the graph with Monday's data; any exception is only printed, and pack
    // still runs.
    try {
      jbInit();
      myjbInit();
      visDatiLunedi();
    } catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    setTitle(ByMeLang.getInstance().getTranslation("TitleOrologioSettimanale"));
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
    // imposta il layout
    contentPane.setLayout(borderLayout2);
    // Preferred and minimum size are both 850x260; this_componentResized uses the minimum to stop
    // the window shrinking below it.
    contentPane.setPreferredSize(new Dimension(850, 260));
    contentPane.setMinimumSize(new Dimension(850, 260));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    panelButton.setLayout(flowLayout2);

    // imposta i componenti
    buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(10);
    // The day field is never shown or edited by the user; it is written only through setDayOfWeek.
    textDayOfWeek.setEnabled(false);
    textDayOfWeek.setVisible(false);
    buttonGiornoPrec.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonGiornoPrec"));
    buttonGiornoPrec.setFocusPainted(false);
    buttonGiornoPrec.setPreferredSize(new Dimension(25, 25));
    buttonGiornoPrec.setMinimumSize(new Dimension(25, 25));
    buttonGiornoPrec.setMaximumSize(new Dimension(25, 25));
    buttonGiornoPrec.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonGiornoPrec.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonGiornoPrec_actionPerformed(e);
      }
    });
    buttonGiornoSucc.setToolTipText(ByMeLang.getInstance().getTranslation("HintButtonGiornoSucc"));
    buttonGiornoSucc.setFocusPainted(false);
    buttonGiornoSucc.setPreferredSize(new Dimension(25, 25));
    buttonGiornoSucc.setMinimumSize(new Dimension(25, 25));
    buttonGiornoSucc.setMaximumSize(new Dimension(25, 25));
    buttonGiornoSucc.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonGiornoSucc.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonGiornoSucc_actionPerformed(e);
      }
    });
    scrollPaneGraph.setPreferredSize(GRAPH_DIMENSION);
    labelGraph.setText(X_GRAPH);
    labelGraph.setPreferredSize(LABEL_DIMENSION);
    // se la dimensione del font supera la dimensione impostata, imposta la nuova dimensione
    if(labelGraph.getFont().getSize() > LABEL_SIZE) {
      labelGraph.setFont(labelGraph.getFont().deriveFont(LABEL_SIZE));
    }
    rbLunedi.setFocusPainted(false);
    rbLunedi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek1"));
    rbLunedi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    rbMartedi.setFocusPainted(false);
    rbMartedi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek2"));
    rbMartedi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    rbMercoledi.setFocusPainted(false);
    rbMercoledi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek3"));
    rbMercoledi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    rbGiovedi.setFocusPainted(false);
    rbGiovedi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek4"));
    rbGiovedi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    rbVenerdi.setFocusPainted(false);
    rbVenerdi.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek5"));
    rbVenerdi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    rbSabato.setFocusPainted(false);
    rbSabato.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek6"));
    rbSabato.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    rbDomenica.setFocusPainted(false);
    rbDomenica.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek7"));
    rbDomenica.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // Grouping makes the seven day buttons mutually exclusive, so buttonEsegui_actionPerformed
    // finds at most one selected source day.
    buttonGroupGiorni.add(rbLunedi);
    buttonGroupGiorni.add(rbMartedi);
    buttonGroupGiorni.add(rbMercoledi);
    buttonGroupGiorni.add(rbGiovedi);
    buttonGroupGiorni.add(rbVenerdi);
    buttonGroupGiorni.add(rbSabato);
    buttonGroupGiorni.add(rbDomenica);
    buttonEsegui.setText(ByMeLang.getInstance().getTranslation("Esegui"));
    buttonEsegui.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        buttonEsegui_actionPerformed(e);
      }
    });
    buttonEsegui.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    titledBorderCopia = new TitledBorder(ByMeLang.getInstance().getTranslation("ButtonCopiaDa"));
    panelCopia.setBorder(titledBorderCopia);
    panelCopia.setLayout(gridBagLayoutCopia);
    panelGraph.setBorder(null);
    panelGraph.setLayout(gridBagLayoutGraph);

    // aggiunge i componenti
    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(panelButton, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // Top row of the graph panel: previous button, day name, next button; the two buttons take the
    // spare width so the day name stays centred between them.
    panelGraph.add(buttonGiornoPrec, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    panelGraph.add(labelGiorno, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 30, 0, 30), 0, 0));
    panelGraph.add(buttonGiornoSucc, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 30), 0, 0));
    // The graph spans all three columns below the day row, with the hour label directly under it.
    panelGraph.add(scrollPaneGraph, new GridBagConstraints(0, 1, 3, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(30, 10, 0, 0), 0, 0));
    panelGraph.add(labelGraph, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panelCopia.add(rbLunedi, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelCopia.add(rbMartedi, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelCopia.add(rbMercoledi, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelCopia.add(rbGiovedi, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelCopia.add(rbVenerdi, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelCopia.add(rbSabato, new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelCopia.add(rbDomenica, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    panelCopia.add(buttonEsegui, new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 0, 0));
    // Graph panel on the left takes all spare width; the copy panel on the right keeps its natural
    // width.
    panel2.add(panelGraph, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 10, 0), 0, 0));
    panel2.add(panelCopia, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
        , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 0, 10, 5), 0, 0));
    // Enter triggers Ok, which saves the graph and closes with okImpostazioni true.
    this.getRootPane().setDefaultButton(buttonOk);
  }

  private void myjbInit() throws Exception {
    setHelp(contentPane, "orologiosettimanale");
    // imposta le icone
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    buttonGiornoPrec.setIcon(new ImageIcon(Utility.getEtBaseImage("prior.gif")));
    buttonGiornoSucc.setIcon(new ImageIcon(Utility.getEtBaseImage("next.gif")));
    // genera la tabella orologio a 2 righe
    attGraph = new HostGraphTable(panelGraph, 2, 144, Color.blue, 50, 5);
    // The lower row is ROW_OFF, the row that setValueGraph fills for slots that are not on.
    attGraph.setRowAlwaysSel(ROW_OFF); // la riga più bassa viene sempre selezionata
    scrollPaneGraph.getViewport().add(attGraph.getTable(), null);
    // aggiunge il keylistner per la tabella del grafico (JTable)
    attGraph.getTable().addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // Both scroll bars are turned off because the pane is given GRAPH_DIMENSION as its fixed
    // preferred size.
    scrollPaneGraph.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    scrollPaneGraph.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  }

  //Overridden so we can close the dialog when the window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing from the window frame disposes without calling saveGraph or setting okImpostazioni.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      // esce chiudendo la finestra
      close();
    }
    super.processWindowEvent(e);
  }

  /**
   * chiude la finestra senza conferma
   */
  private void close() {
    // Disposes without saving the graph on show; edits already saved into records by day
    // navigation or copying stay in the list.
    this.dispose();
  }

  //Close the dialog on a button event
  public void actionPerformed(ActionEvent e) {
    // The dialog itself is registered only on buttonAnnulla, so this handler only closes on
    // cancel.
    if(e.getSource() == buttonAnnulla) {
      close();
    }
  }

  void this_windowOpened(WindowEvent e) {
    // Focus starts on the next button so the keyboard can step through the days straight away.
    buttonGiornoSucc.requestFocus(); // lo dà al bottone next
  }

  /**
   * Save must run before the day changes: saveGraph writes into the record linked to the graph,
   * and visGraph then relinks the graph to the new day's record.
   */
  void buttonGiornoPrec_actionPerformed(ActionEvent e) {
    try {
      // salva i dati del grafico correnti
      saveGraph();
      // setta il giorno precedente
      setNewDayOfWeek( -1);
      // visualizza il nuovo grafico
      visGraph();
    } catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Same order as the previous button: save the day on show, step forward with wrap from 7 to 1,
   * then reload the graph.
   */
  void buttonGiornoSucc_actionPerformed(ActionEvent e) {
    try {
      // salva i dati del grafico correnti
      saveGraph();
      // setta il giorno successivo
      setNewDayOfWeek( +1);
      // visualizza il nuovo grafico
      visGraph();
    } catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Copies the data of the day picked in the radio buttons onto the day on show, after the user
   * confirms. Example: on show day 3, Monday selected: giornoCopia is 3, giornoSel is 1, and
   * Monday's data is set onto Wednesday's record.
   */
  void buttonEsegui_actionPerformed(ActionEvent e) {
    try {
      // giornoCopia is the destination, the day on show; the selected radio button gives the
      // source.
      int giornoCopia = Integer.parseInt(textDayOfWeek.getText());
      int giornoSel = 0;
      if(rbLunedi.isSelected()) {
        giornoSel = 1;
      } else if(rbMartedi.isSelected()) {
        giornoSel = 2;
      } else if(rbMercoledi.isSelected()) {
        giornoSel = 3;
      } else if(rbGiovedi.isSelected()) {
        giornoSel = 4;
      } else if(rbVenerdi.isSelected()) {
        giornoSel = 5;
      } else if(rbSabato.isSelected()) {
        giornoSel = 6;
      } else if(rbDomenica.isSelected()) {
        giornoSel = 7;
      } else {
        // Reached only when no day is selected; the message is shown by the catch below.
        throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrSelGiornoOrSett"));
      }
      // The confirmation text is built with the source day name first and the destination day name
      // second; the copy runs only when showConfirm returns 0.
      int button = HostMsg.showConfirm(ByMeLang.getInstance().getTranslation(
          "MsgConfCopiaOrSett", new Object[] {ByMeLang.getInstance().getTranslation("LabDayOfWeek" + giornoSel),
          ByMeLang.getInstance().getTranslation("LabDayOfWeek" + giornoCopia)}),
          ByMeLang.getInstance().getTranslation("ButtonCopiaDa"));
      if(button == 0) {
        LogicProgramTimeRecord recTimeDa = null;
        LogicProgramTimeRecord recTimeA = null;
        // The loop does not stop at a match, so if several records share a weekday the last one in
        // the list is used for source and destination.
        for(LogicProgramTimeRecord recTime : listTime) {
          if(giornoSel == recTime.getWeekday()) {
            recTimeDa = recTime;
          }
          if(giornoCopia == recTime.getWeekday()) {
            recTimeA = recTime;
          }
        }
        // A missing source or destination record aborts the copy with an error naming that
        // weekday.
        if(recTimeDa == null) {
          throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoOrSettGiorno",
              new Object[] {ByMeLang.getInstance().getTranslation("LabDayOfWeek" + giornoSel)}));
        }
        if(recTimeA == null) {
          throw new Exception(ByMeLang.getInstance().getTranslation("MsgErrNoOrSettGiorno",
              new Object[] {ByMeLang.getInstance().getTranslation("LabDayOfWeek" + giornoCopia)}));
        }
        // Replaces the destination's data with what the source's getData returns, then reloads so
        // the graph shows the copied program.
        recTimeA.setData(recTimeDa.getData());
        // visualizza il nuovo grafico
        visGraph();
      }
    } catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }

  void buttonOk_actionPerformed(ActionEvent e) {
    try {
      // salva i dati del grafico
      saveGraph();
      // esce dai dati ok
      okImpostazioni = true;
      close();
    } catch(Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /*-----------------------------------------------------------------
   Ritorna la lista di LogicProgramTimeRecord
   ----------------------------------------------------------------*/
  public List<LogicProgramTimeRecord> getList() {
    // Returns the list passed to the constructor; callers should check isOkImpostazioni to know
    // whether Ok was pressed.
    return listTime;
  }

  /*-----------------------------------------------------------------
   Visualizza i dati del lunedi
   ----------------------------------------------------------------*/
  private void visDatiLunedi() throws Exception {
    // Selecting Monday's radio button first means setDayOfWeek(1) then finds it selected and moves
    // the selection to Tuesday, since a day cannot be copied onto itself.
    rbLunedi.setSelected(true);
    setDayOfWeek(1);
    // visualizza il grafico
    visGraph();
  }

  /**
   * visualizza il grafico
   *
   * @throws Exception
   */
  private void visGraph() throws Exception {
    // Throws if the day field does not hold a number; every setter writes a value from 1 to 7.
    int currentDay = Integer.parseInt(textDayOfWeek.getText());
    // determina il record corrente
    LogicProgramTimeRecord recTime = null;
    // Takes the first record whose weekday matches; when none does, recTime stays null and every
    // column is drawn as off.
    for(LogicProgramTimeRecord record : listTime) {
      if(record.getWeekday() == currentDay) {
        recTime = record;
        break;
      }
    }
    // li carica nella tabella del grafico
    for(int i = 0; i < LogicProgramTimeRecord.getProgramEventSize(); i++) {
      setValueGraph(attGraph, i, recTime != null ? recTime.getDataArray(i) : -1);
    }
    attGraph.refresh();
    // reset dei dati modificati
    attGraph.setModified(false);
    // setta nel grafico l'attuale record
    attGraph.setObjGraphValue(recTime);
  }

  /**
   * setta il valore dell'elemento della tabella calcolando il bit corrispondente
   * sulla seconda riga che
   * deve essere opposto a quello della prima riga
   *
   * @param graph - grafico
   * @param col - colonna
   * @param value - valore numerico che contiene:
   *            1 = valore acceso,
   *            altro valore = valore spento
   *
   */
  private void setValueGraph(HostGraphTable graph, int col, int value) {
    // A value of 1 sets the on row to 1; any other value, including -1 for a missing record, sets
    // the on row to 0 and the off row to 1.
    switch(value) {
      // ON
      case VALUE_ON:
        graph.setValue(ROW_ON, col, 1);
        break;
      default:
        graph.setValue(ROW_ON, col, 0);
        graph.setValue(ROW_OFF, col, 1);
        break;
    }
  }

  /**
   * salva il grafico nel giorno corrente
   *
   * @throws Exception
   */
  private void saveGraph() throws Exception {
    // Does nothing unless the graph was edited since the last load or save.
    if(attGraph.isModified()) {
      // prende il record associato salvato con l'elemento
      LogicProgramTimeRecord recTime = (LogicProgramTimeRecord) attGraph.getObjGraphValue();
      // With no linked record, as when the day has no entry in the list, edits are dropped but the
      // modified flag is still cleared.
      if(recTime != null) {
        // setta i valori dal grafico
        for(int i = 0; i < LogicProgramTimeRecord.getProgramEventSize(); i++) {
          // Only the on row is read: a 1 there stores VALUE_ON, anything else VALUE_OFF.
          if(attGraph.getValue(ROW_ON, i) == 1) {
            recTime.setDataArray(i, VALUE_ON);
          } else {
            recTime.setDataArray(i, VALUE_OFF);
          }
        }
      }
      // reset dei dati modificati
      attGraph.setModified(false);
    }
  }

  /**
   * indica se ok dati
   */
  public boolean isOkImpostazioni() {
    return okImpostazioni;
  }

  /**
   * setta il nuovo giorno della settimana
   *
   * @param day - giorno della settimana (1=lunedi, 7=domenica)
   */
  private void setDayOfWeek(int day) {
    // Updates, in order, the hidden day field, the day name label, and the enabled and selected
    // state of the copy radio buttons.
    textDayOfWeek.setText(String.valueOf(day));
    labelGiorno.setText(ByMeLang.getInstance().getTranslation("LabDayOfWeek" + day));
    // setta il bottone/i radio button
    setButtonGiorni(day);
  }

  /**
   * setta il nuovo giorno della settimana con incremento
   *
   * @param incr - valore incremento negativo o positivo
   */
  private void setNewDayOfWeek(int incr) {
    // An unreadable day field is treated as Monday before the increment is applied.
    int day = 0;
    // legge il giorno corrente
    try {
      day = Integer.parseInt(textDayOfWeek.getText());
    } catch(Exception ex) {
      day = 1;
    }
    // imposta il nuovo giorno
    day += incr;
    // Wraps at the week ends: from 1 with -1 the sum 0 becomes 7, from 7 with +1 the sum 8 becomes
    // 1.
    if(day < 1) {
      day = 7;
    } else if(day > 7) {
      day = 1;
    }
    setDayOfWeek(day);
  }

  /**
   * setta il bottone/i radio button
   *
   * @param giornoCopia - giorno della settimana (1=lunedi, 7=domenica)
   */
  private void setButtonGiorni(int giornoCopia) {
    // abilita tutti
    rbLunedi.setEnabled(true);
    // Every button is enabled first so the day disabled on a previous call becomes choosable
    // again.
    rbMartedi.setEnabled(true);
    rbMercoledi.setEnabled(true);
    rbGiovedi.setEnabled(true);
    rbVenerdi.setEnabled(true);
    rbSabato.setEnabled(true);
    rbDomenica.setEnabled(true);
    // disabilità quello corrente
    JRadioButton rbGiorno = getButtonGiorno(giornoCopia);
    if(rbGiorno != null) {
      rbGiorno.setEnabled(false);
      if(rbGiorno.isSelected()) {
        // si deve stare al giorno precedente o successivo
        int giornoSel = giornoCopia - 1;
        if(giornoSel < 1) {
          giornoSel = giornoCopia + 1;
        }
        // carica il bottone
        rbGiorno = getButtonGiorno(giornoSel);
        if(rbGiorno != null) {
          rbGiorno.setSelected(true);
        }
      }
    }
  }

  /**
   * determina il bottone/i radio button
   *
   * @param giorno - giorno della settimana (1=lunedi, 7=domenica)
   */
  private JRadioButton getButtonGiorno(int giorno) {
    // Maps 1 to 7 to Monday to Sunday; any other number returns null, which setButtonGiorni checks
    // for.
    JRadioButton rbGiorno = null;
    switch(giorno) {
      case 1:
        rbGiorno = rbLunedi;
        break;
      case 2:
        rbGiorno = rbMartedi;
        break;
      case 3:
        rbGiorno = rbMercoledi;
        break;
      case 4:
        rbGiorno = rbGiovedi;
        break;
      case 5:
        rbGiorno = rbVenerdi;
        break;
      case 6:
        rbGiorno = rbSabato;
        break;
      case 7:
        rbGiorno = rbDomenica;
        break;
    }
    return rbGiorno;
  }

  void this_componentResized(ComponentEvent e) {
    // blocca la misura minima della finestra
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth = contentPane.getSize().width;
    boolean changeSize = false;
    // Each dimension is raised to its minimum on its own: a resize to 700x300 becomes 850x300, and
    // pack then grows the window to that preferred size.
    if(sizeHeight < min.height) {
      sizeHeight = min.height;
      changeSize = true;
    }
    if(sizeWidth < min.width) {
      sizeWidth = min.width;
      changeSize = true;
    }
    if(changeSize) {
      contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      pack();
    }
  }

  void this_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }

}
