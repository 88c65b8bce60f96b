/*
 * Provides a modal-style dialog for inserting or editing a KNX object on a lavagna panel: it
 * collects a description, an optional icon picked from standard icons, a datapoint type, group
 * addresses and fields that depend on knxValue.getTipo(). The constructor builds the layout with
 * jbInit (the detail rows depend on the tipo), sets icons and limits in myjbInit, loads icons
 * unless tipo is 4, then fills every field from knxValue. On Applica the description is checked
 * against the label width, the icon is captured, leggiKnx writes the fields back into the same
 * knxValue and validates it, and only then is dlgOk set and the dialog disposed. Callers read
 * isDlgOk, getRecIconSelected and getDescWidget after it closes.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.ui.HostComboBox;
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
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/** Dialog inserimento oggetto per lavagna tipo KNX */
public class DlgInsLavagnaKnx extends HostDialog implements ActionListener {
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
    JLabel labelTipo = new JLabel();
    JComboBox comboTipo = new JComboBox();
    JLabel labelGruppoHex1 = new JLabel();
    HostTextField textGruppoHex1 = new HostTextField();
    JPanel panelImage = new JPanel();
    GridBagLayout gridBagLayoutImage = new GridBagLayout();
    JLabel labelImage = new JLabel();
    JButton buttonPrec = new JButton();
    JButton buttonSucc = new JButton();
    JButton buttonScegli = new JButton();
    JPanel panelDettaglio = new JPanel();
    GridBagLayout gridBagLayoutDett = new GridBagLayout();
    JLabel labelGruppoHex2 = new JLabel();
    HostTextField textGruppoHex2 = new HostTextField();
    JCheckBox checkMedia = new JCheckBox();
    JLabel labelNCampioni = new JLabel();
    HostComboBox comboNCampioni = new HostComboBox();
    JLabel labelUM = new JLabel();
    HostComboBox comboUM = new HostComboBox();
    JLabel labelConversione = new JLabel();
    HostComboBox comboConversione = new HostComboBox();
    JLabel labelScalatura = new JLabel();
    HostComboBox comboScalatura = new HostComboBox();
    JLabel labelTempoPolling = new JLabel();
    HostComboBox comboTempoPolling = new HostComboBox();
    JLabel labelNDecimali = new JLabel();
    HostComboBox comboNDecimali = new HostComboBox();
    JLabel labelNScenario = new JLabel();
    HostComboBox comboNScenario = new HostComboBox();

    private FrmModulo frmModulo = null;
    private boolean dlgInsert = true;
    private String finHelp = null;
    /**
     * Icons whose image could be created, in load order; indexImage, the Prec/Succ buttons and the
     * Scegli dialog all index into this list.
     */
    private Vector<TouchStandardIconsRecord> vectorImage = new Vector<TouchStandardIconsRecord>();
    /**
     * Position in vectorImage of the icon shown; visImage only moves it to a valid index, so it
     * stays 0 when the list is empty.
     */
    private int indexImage = 0;
    /**
     * Set only by Applica and only while the image panel is visible, so it stays null for tipo 4
     * or on cancel.
     */
    private TouchStandardIconsRecord recIconSelected = null;
    /**
     * Description returned to the caller; it may be a shortened copy of the text field, which
     * itself is never changed.
     */
    private String descWidget = null;
    /**
     * Becomes true only after the description check and leggiKnx both succeed.
     */
    private boolean dlgOk = false;
    /**
     * Taken from the lavagna and passed to every image creation call.
     */
    private int skin = -1;
    private TouchRecord recTouch = null;
    /**
     * Pixel width for the description: 0 or less means the lavagna's width, -2 skips the
     * truncation check entirely.
     */
    private int labelWidth = -1;
    
    private PanelLavagna panelLavagna = null;
    
	private KnxValue knxValue = null;
    
    /** Costruttore
     * @param parent Finestra padre
     * @param panelLavagna Lavagna su cui inserire l'oggetto
     * @param insert True se inserimento
     * @param title Titolo della finestra di dialogo
     * @param descr Descrizione modificabile
     * @param knxValue Dati dell'oggetto
     * @param tipoIconFilter Tipo delle icone per il filtro
     * @param idIcon Id dell'icona di default
     * @param labelWidth Larghezza massima della label; se minore o uguale a 0 viene usata quella della lavagna, -2 nessuna label
     * @param help Help della finestra
     */
    public DlgInsLavagnaKnx(FrmModulo parent, PanelLavagna panelLavagna,  boolean insert, String title,
    		String descr, KnxValue knxValue, String tipoIconFilter, int idIcon, int labelWidth, String help) {
        super(parent);
        // Needed so processWindowEvent receives window events and can dispose the dialog on
        // WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        
        frmModulo = parent;
        dlgInsert = insert;
        finHelp = help;
        this.panelLavagna = panelLavagna;
        // recTouch and skin are cached here because loadImage, visImage and
        // truncateWidgetDescription all depend on them.
        recTouch = panelLavagna.getTouchRecord();
        skin = panelLavagna.getSkin();
        this.knxValue = knxValue;
        
        this.labelWidth = labelWidth;
        
        // Any exception during setup is only printed; the dialog is still packed and can be shown
        // half-initialised.
        try {
            jbInit();
            myjbInit();
            setTitle(title);
            // A null description becomes an empty field; a non-null one is trimmed.
            textDescrizione.setText(descr != null ? descr.trim() : "");
            // Tipo 4 gets no icon: the image panel is hidden and visImage never runs, so Applica
            // keeps its default enabled state.
            if (knxValue.getTipo() != 4) {
            	enableIcon(tipoIconFilter, idIcon);
            } else {
                disableIcon();
            }
            visualizzaKnx();
            
            // Runs after all fields are filled so panel1's preferred size reflects the real
            // content; it replaces the sizes from jbInit, and this_componentResized enforces it as
            // the minimum.
            contentPane.setMinimumSize(panel1.getPreferredSize());
            contentPane.setPreferredSize(panel1.getPreferredSize());
        } catch(Exception e) {
        	e.printStackTrace();
        }
        pack();
    }
    /** Inizializzazione */
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
        // Every focusable component forwards keyPressed to this_keyPressed, so key handling lives
        // in one method.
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
        // The 250x200 minimum and 300x220 preferred sizes only apply until the constructor
        // replaces them with panel1's preferred size.
        contentPane.setLayout(borderLayout2);
        contentPane.setMinimumSize(new Dimension(250, 200));
        contentPane.setPreferredSize(new Dimension(300, 220));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        panelImage.setLayout(gridBagLayoutImage);
        panelImage.setBorder(new TitledBorder(frmModulo.getLang().getTranslation("LabImmagine")));
        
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
        // Annulla is routed through the dialog's own actionPerformed, which tells it apart by
        // event source.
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
        buttonPrec.setToolTipText(frmModulo.getLang().getTranslation("HintButtonImagePrec"));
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
        buttonSucc.setToolTipText(frmModulo.getLang().getTranslation("HintButtonImageSucc"));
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
        buttonScegli.setToolTipText(frmModulo.getLang().getTranslation("HintButtonImageScegli"));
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
        labelTipo.setText(frmModulo.getLang().getTranslation("LabTipoKnx"));
        labelGruppoHex1.setText(frmModulo.getLang().getTranslation("LabIndirizzoGruppo"));
        textGruppoHex1.setToolTipText(frmModulo.getLang().getTranslation("HintIndirizzoGruppo"));
        textGruppoHex1.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        panelDettaglio.setLayout(gridBagLayoutDett);
        panelDettaglio.setBorder(null);
        labelGruppoHex2.setText(frmModulo.getLang().getTranslation("LabIndirizzoGruppo"));
        textGruppoHex2.setToolTipText(frmModulo.getLang().getTranslation("HintIndirizzoGruppo"));
        textGruppoHex2.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        checkMedia.setText(frmModulo.getLang().getTranslation("LabMedia"));
        checkMedia.setToolTipText(frmModulo.getLang().getTranslation("HintMedia"));
        checkMedia.addChangeListener(new javax.swing.event.ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    checkMedia_stateChanged(e);
                }
            });
        checkMedia.setBorderPainted(true);
        checkMedia.setFocusPainted(false);
        checkMedia.setHorizontalAlignment(SwingConstants.CENTER);
        checkMedia.setBorder(null);
        checkMedia.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        labelNCampioni.setText(frmModulo.getLang().getTranslation("LabNCampioni"));
        comboNCampioni.setToolTipText(frmModulo.getLang().getTranslation("HintNCampioni"));
        comboNCampioni.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        // Editable combos receive keys in their editor component, not in the combo, so the
        // listener is added to both.
        comboNCampioni.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        labelUM.setText(frmModulo.getLang().getTranslation("LabUnitaMisura"));
        comboUM.setToolTipText(frmModulo.getLang().getTranslation("HintUnitaMisura"));
        comboUM.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        comboUM.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        labelConversione.setText(frmModulo.getLang().getTranslation("LabFattoreConversione"));
        comboConversione.setToolTipText(frmModulo.getLang().getTranslation("HintFattoreConversione"));
        comboConversione.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        comboConversione.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        labelScalatura.setText(frmModulo.getLang().getTranslation("LabScalatura"));
        comboScalatura.setToolTipText(frmModulo.getLang().getTranslation("HintScalatura"));
        comboScalatura.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        comboScalatura.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        labelTempoPolling.setText(frmModulo.getLang().getTranslation("LabTempoPolling"));
        comboTempoPolling.setToolTipText(frmModulo.getLang().getTranslation("HintTempoPolling"));
        comboTempoPolling.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        comboTempoPolling.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        labelNDecimali.setText(frmModulo.getLang().getTranslation("LabNDecimali"));
        comboNDecimali.setToolTipText(frmModulo.getLang().getTranslation("HintNDecimali"));
        comboNDecimali.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        comboNDecimali.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        labelNScenario.setText(frmModulo.getLang().getTranslation("LabNScenario"));
        comboNScenario.setToolTipText(frmModulo.getLang().getTranslation("HintNScenario"));
        comboNScenario.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        comboNScenario.getEditor().getEditorComponent().addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });
        contentPane.add(panel1, BorderLayout.CENTER);
        panelButton.add(buttonApplica, null);
        panelButton.add(buttonAnnulla, null);
        panel1.add(panelButton, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        // panel2 stacks, in rows 0 to 5: description label, description field, image panel, type
        // label, type combo and detail panel.
        panel2.add(labelDescrizione, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(20, 15, 5, 10), 0, 0));
        panel2.add(textDescrizione, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 5, 10), 0, 0));
        panel2.add(panelImage, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0, 0));
        panel2.add(labelTipo, new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(5, 15, 0, 10), 0, 0));
        panel2.add(comboTipo, new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 10), 0, 0));
        panel2.add(panelDettaglio, new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 10, 10), 0, 0));
        // The image label spans both rows of column 0, Prec and Succ stack in column 1, and Scegli
        // spans both rows in column 2.
        panelImage.add(labelImage, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
        panelImage.add(buttonPrec, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
        panelImage.add(buttonSucc, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));
        panelImage.add(buttonScegli, new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0));
        // Row 0 of the detail panel always holds the first group address; other rows are added
        // only for tipo 2, 4 or 5.
        panelDettaglio.add(labelGruppoHex1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panelDettaglio.add(textGruppoHex1, new GridBagConstraints(1, 0, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        
        if (knxValue.getTipo() == 2) {
            panelDettaglio.add(labelGruppoHex2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
            panelDettaglio.add(textGruppoHex2, new GridBagConstraints(1, 1, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        } else if (knxValue.getTipo() == 4) {
            // Tipo 4 rows start at 2; row 1 stays empty and GridBagLayout gives it no height.
            panelDettaglio.add(checkMedia, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
            panelDettaglio.add(labelNCampioni, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
            panelDettaglio.add(comboNCampioni, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
            panelDettaglio.add(labelUM, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
            panelDettaglio.add(comboUM, new GridBagConstraints(1, 3, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
            panelDettaglio.add(labelConversione, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
            panelDettaglio.add(comboConversione, new GridBagConstraints(1, 4, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
            panelDettaglio.add(labelScalatura, new GridBagConstraints(0, 5, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
            panelDettaglio.add(comboScalatura, new GridBagConstraints(1, 5, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
            panelDettaglio.add(labelTempoPolling, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
            panelDettaglio.add(comboTempoPolling, new GridBagConstraints(1, 6, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
            panelDettaglio.add(labelNDecimali, new GridBagConstraints(0, 7, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
            panelDettaglio.add(comboNDecimali, new GridBagConstraints(1, 7, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        } else if (knxValue.getTipo() == 5) {
            panelDettaglio.add(labelNScenario, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
            panelDettaglio.add(comboNScenario, new GridBagConstraints(1, 2, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
        }
        
        // Enter triggers Applica through the root pane, but only while Applica is enabled.
        getRootPane().setDefaultButton(buttonApplica);
    }
    
    /** Inizializzazione propria della classe */
    private void myjbInit() throws Exception {
        buttonApplica.setIcon(new ImageIcon(Utility.getEtBaseImage("Applica.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        buttonPrec.setIcon(new ImageIcon(Utility.getEtBaseImage("up.gif")));
        buttonSucc.setIcon(new ImageIcon(Utility.getEtBaseImage("down.gif")));
        buttonScegli.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
        // Both group address fields accept at most 4 characters.
        textGruppoHex1.setMaxLength(4);
        textGruppoHex2.setMaxLength(4);

        // Without a specific help key the dialog falls back to "paramtouchscreen".
        setHelp(contentPane, !Utility.isEmpty(finHelp) ? finHelp : "paramtouchscreen");
    }

    /** Visualizza i dati KNX */
    private void visualizzaKnx() throws Exception {
		// The type combo lists the datapoints for this tipo and preselects the one whose key
		// equals the stored datapoint id.
		visualizzaProperties(comboTipo, KnxProperty.getPropertiesDatapoint(knxValue.getTipo(), frmModulo.getLang()), knxValue.getDatapointId());
		textGruppoHex1.setText(knxValue.getGruppoHex());
		if (knxValue.getTipo() == 2) {
			textGruppoHex2.setText(knxValue.getGruppoHex2());
		} else if (knxValue.getTipo() == 4) {
			// setSelected can fire checkMedia's change listener before the samples combo is
			// filled, so setNCampioni is applied again below once the range is loaded.
			checkMedia.setSelected(knxValue.getMedia());
			visualizzaRange(comboNCampioni, KnxValue.getMinNCampioni(), KnxValue.getMaxNCampioni(), knxValue.getNCampioni());
			// With media off this disables the samples combo and clears its selection.
			setNCampioni(knxValue.getMedia());
			visualizzaProperties(comboUM, KnxProperty.getPropertiesUm(), knxValue.getUmCod());
			visualizzaProperties(comboConversione, KnxProperty.getPropertiesConv(frmModulo.getLang()), knxValue.getConvCod());
			visualizzaProperties(comboScalatura, KnxProperty.getPropertiesScal(frmModulo.getLang()), knxValue.getScalCod());
			visualizzaRange(comboTempoPolling, KnxValue.getMinTempoPolling(), KnxValue.getMaxTempoPolling(), knxValue.getTempoPolling());
			visualizzaRange(comboNDecimali, KnxValue.getMinNDecimali(), KnxValue.getMaxNDecimali(), knxValue.getNDecimali());
		} else if (knxValue.getTipo() == 5) {
			visualizzaRange(comboNScenario, KnxValue.getMinNScenario(), KnxValue.getMaxNScenario(), knxValue.getNScenario());
		}
    }
    /** Visualizza un range di valori nella combo
     * @param comboBox Combo da caricare
     * @param min Valore minimo
     * @param max Valore massimo
     * @param value Valore da impostare
     */
    private void visualizzaRange(HostComboBox comboBox, int min, int max, int value) {
    	// A null combo is ignored; otherwise the range is loaded and a value outside it, such as 0
    	// for min 1 and max 10, leaves the combo without an explicit selection.
    	if (comboBox != null) {
    		comboBox.addElements(min, max);
    		if (value >= min && value <= max) {
    			// Selection is by the decimal string of value, so it matches items equal to that
    			// text.
    			comboBox.setSelectedItem(String.valueOf(value));
    		}
    	}
    }    
    /** Visualizza una lista di properties nella combo
     * @param comboBox Combo da caricare
     * @param list Lista di Properties da caricare
     * @param cod Codice da impostare
     */
    private void visualizzaProperties(JComboBox comboBox, List<KnxProperty> list, String cod) {
    	// A null combo or list adds nothing.
    	if (comboBox != null && list != null) {
    		for (KnxProperty property : list) {
    			// Swing's default combo model selects the first item added, so when no key matches
    			// cod the first property remains selected.
    			comboBox.addItem(property);
    			// Keys are compared exactly; if several properties share cod, the last one added
    			// is selected.
    			if (cod != null && cod.compareTo(property.getKey()) == 0) {
    				comboBox.setSelectedItem(property);
    			}
    		}
    	}
    }
    /** Legge i dati KNX, li salva in knxValue e li valida */
    private void leggiKnx() throws Exception {
    	KnxProperty property = null;
    	
    	// An empty selection stores null for both datapoint id and name.
    	property = (KnxProperty) comboTipo.getSelectedItem();
    	knxValue.setDatapointId(property != null ? property.getKey() : null);
    	knxValue.setDatapointName(property != null ? property.getValue() : null);
    	knxValue.setGruppoHex(textGruppoHex1.getText());
		if (knxValue.getTipo() == 2) {
			knxValue.setGruppoHex2(textGruppoHex2.getText());
		} else if (knxValue.getTipo() == 4) {
			knxValue.setMedia(checkMedia.isSelected());
			// Samples are stored as 0 whenever media is off, whatever the combo shows.
			knxValue.setNCampioni(knxValue.getMedia() ? comboNCampioni.readIntValue() : 0);
			property = (KnxProperty) comboUM.getSelectedItem();
			knxValue.setUmCod(property != null ? property.getKey() : null);
			property = (KnxProperty) comboConversione.getSelectedItem();
			knxValue.setConvCod(property != null ? property.getKey() : null);
			property = (KnxProperty) comboScalatura.getSelectedItem();
			knxValue.setScalCod(property != null ? property.getKey() : null);
			knxValue.setTempoPolling(comboTempoPolling.readIntValue());
			knxValue.setNDecimali(comboNDecimali.readIntValue());
		} else if (knxValue.getTipo() == 5) {
			knxValue.setNScenario(comboNScenario.readIntValue());
		}
		// validate runs after every field has been copied into knxValue; an exception propagates
		// to buttonApplica_actionPerformed, which shows it and keeps the dialog open.
		knxValue.validate(TouchLang.getInstance());
    }
    /** Load dei dati delle icone */
    private int loadImage(String tipoIconFilter, int idIconDefault) throws Exception {
        // Returned when no loaded icon has idIconDefault, so the first icon is shown.
        int indIconDefault = 0;
        // A filter in one of these groups loads every type in that group; for example "SCN" loads
        // CLM, SCN and LCI icons, in that order.
        final String tipoIconPiccole[] = {"CLM", "SCN", "LCI"};
        final String tipoIconGrandi[] = {"DIM", "TPR"};
        String tipoIcons[] = null; //Array di tipi di icone da usare, in base al tipo
        
        //Cerca se rientra nelle categorie di icone piccole o grandi
        for (int i = 0; tipoIcons == null && i < tipoIconPiccole.length; i++) {
            if (tipoIconPiccole[i].compareTo(tipoIconFilter) == 0) {
                tipoIcons = tipoIconPiccole; 
                break;
            }
        }
        for (int i = 0; tipoIcons == null && i < tipoIconGrandi.length; i++) {
            if (tipoIconGrandi[i].compareTo(tipoIconFilter) == 0) {
                tipoIcons = tipoIconGrandi; 
                break;
            }
        }        
        //Cerca le icone
        for (int i = 0; tipoIcons != null && i < tipoIcons.length; i++) {
            // One query per icon type, passing the touch type or 0 when there is no touch record.
            List<TouchStandardIconsRecord> listIcons = TouchScreen.getTblTouchStandardIcons().dbSelectByTipoIconTipoTouchFilterSortFilename(
            		tipoIcons[i], recTouch != null ? recTouch.getTypeForDb() : 0, 1);
            for (TouchStandardIconsRecord recIcon : listIcons) {
                // Icons whose image cannot be created are dropped, so vectorImage indexes count
                // only loaded icons.
                recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch), skin, false);
                if (recIcon.icon != null) {
                    if (recIcon.getIdIcon().intValue() == idIconDefault) {
                        // Recorded before addElement, so it equals the position the icon is about
                        // to take; if several icons have idIconDefault, the last one wins.
                        indIconDefault = vectorImage.size();
                    }
                    vectorImage.addElement(recIcon);
                }
            }
        }
        
        return indIconDefault;
    }
    
    /** Visualizza l'immagine 
     * @param index Valore dell'indice della lista da visualizzare (se non valido resta l'immagine corrente)
     */
    private void visImage(int index) {
        try {
            Icon icon = null;
            
            //Se valido ne setta l'indice
            if (index >= 0 && index < vectorImage.size()) {
                indexImage = index;
            }
            //Se valido legge l'immagine
            if (indexImage >= 0 && indexImage < vectorImage.size()) {
            	TouchStandardIconsRecord recIcon = vectorImage.elementAt(indexImage);
            	// An icon without a cached image is created here and cached on the record.
            	if (recIcon.icon == null) {
            		recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch), skin);
            	}
            	icon = recIcon.icon;
            }
            // With an empty list the icon is null and the label is cleared.
            labelImage.setIcon(icon);
            
            //Abilitazione bottoni
            buttonPrec.setEnabled(indexImage > 0);
            buttonSucc.setEnabled(indexImage < vectorImage.size() - 1);
            // Applica is disabled when the icon list is empty, because no index is valid.
            buttonApplica.setEnabled(indexImage >= 0 && indexImage < vectorImage.size());
        } catch(Exception ex) {
        	HostMsg.showError(ex);
        }
    }

    /** Bottone indietro 
     * @param e Evento
    */
    void buttonPrec_actionPerformed(ActionEvent e) {
        // Steps back one icon; the bound check in visImage keeps the index in range.
        visImage(indexImage - 1);
    }
    /** Bottone avanti 
     * @param e Evento
    */
    void buttonSucc_actionPerformed(ActionEvent e) {
        visImage(indexImage + 1);
    }
    /** Bottone scegli 
     * @param e Evento
    */
    void buttonScegli_actionPerformed(ActionEvent e) {
    	// The chooser gets the same icon list, the current index and the typed description.
    	DlgScegliImmagine dlg = new DlgScegliImmagine(frmModulo, recTouch, skin, vectorImage, indexImage, textDescrizione.getText());
		FrmModulo.centerWindow(dlg);
		dlg.setModal(true);
		// The dialog is modal, so setVisible blocks until the chooser closes.
		dlg.setVisible(true);
        int index = dlg.getImageSelected();
        // A negative result means nothing was chosen and the current icon stays.
        if (index >= 0) {
            visImage(index);
        }
    }
    /** Cambio di stato della checkbox media */
    void checkMedia_stateChanged(ChangeEvent e) {
    	// Keeps the samples field enabled only while media is checked.
    	setNCampioni(checkMedia.isSelected());
    }
    /** 
     * Abilita il campo n° campioni
     * @param set TRUE se abilitato, FALSE altrimenti
     */
    private void setNCampioni(boolean set) {
		labelNCampioni.setEnabled(set);
		comboNCampioni.setEnabled(set);
		// Disabling also clears the selection; leggiKnx then stores 0 samples regardless.
		if (!set) {
	    	comboNCampioni.setSelectedIndex(-1);
		}
    }
    //Processamento eventi finestra
    protected void processWindowEvent(WindowEvent e) {
        // Closing from the window frame disposes without setting dlgOk, so it acts like Annulla.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }
    //Chiude la finestra
    private void close() {
        dispose();
    }
    //Ascolta il bottone Annulla
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonAnnulla) {
            close();
        }
    }
    //Ridimensionamento finestra
    void this_componentResized(ComponentEvent e) {
        // Growing the preferred size and re-packing enforces the minimum; for example min 300x400
        // and a resize to 250x450 sets 300x450 and packs.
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
    //Apertura finestra
    void this_windowOpened(WindowEvent e) {
        // Focus starts in the description field once the window opens.
        textDescrizione.requestFocus();
    }
    
    private void disableIcon() {
    	setIcon(false);
    }
    private void enableIcon(String tipoIconFilter, int idIcon) throws Exception {
        // The panel is shown first, then icons are loaded and the default icon is displayed, which
        // also sets the button states.
        setIcon(true);
        int indIcon = loadImage(tipoIconFilter, idIcon);
        visImage(indIcon);
    }
    private void setIcon(boolean set) {
        panelImage.setVisible(set);
    }
    /** Bottone applica
     * @param e Evento
    */
    void buttonApplica_actionPerformed(ActionEvent e) {
        try {
        	// A refused truncation returns false and the dialog stays open with nothing changed.
        	boolean isDescriptionOk = truncateWidgetDescription();
        	if (isDescriptionOk) {
        		recIconSelected = null;
        		// The icon is taken only when the image panel is visible, so for tipo 4
        		// recIconSelected stays null.
        		if (panelImage.isVisible() && indexImage >= 0 && indexImage < vectorImage.size()) {
        			recIconSelected = vectorImage.elementAt(indexImage);
        		}
        		// leggiKnx runs before dlgOk is set, so a validation error leaves dlgOk false and
        		// the dialog open.
        		leggiKnx();
        		dlgOk = true;
        		close();
        	}
        } catch (Exception ex) {
        	HostMsg.showError(ex);
            // After an error, focus returns to the description field.
            textDescrizione.requestFocus();
        }
    }
    
    /*
     * Verifica la descrizione rispetto alla larghezza massima in pixel della label; se troppo lunga
     * chiede conferma per troncarla. Ritorna false se l'utente non accetta il troncamento.
     */
    private boolean truncateWidgetDescription() throws Exception {
    	boolean result = true;
    	String descriptionMaxSubstring = "";
    	
    	// descWidget is always refreshed from the field, even when no width check follows.
    	descWidget = textDescrizione.getText();
    	
    	// The width check applies only to colour touch records and only when labelWidth is not -2.
    	if (recTouch != null && recTouch.isColor()) {
    		if (labelWidth != -2) {
        		FontCode fontCode = FontCode.getInstance(FontDevice.SMALL, recTouch);
        		int descrWidth = labelWidth;
        		// labelWidth 0 or less falls back to the lavagna width; for example a width of 120
        		// with a margin of 4 leaves 116 pixels.
        		if (descrWidth <= 0) {
        			descrWidth = panelLavagna.getLabelWidth();
        		}
        		// With the icon panel visible and a non-VCB colour touch, the first icon's width
        		// replaces the width chosen above.
        		if (panelImage.isVisible() && !recTouch.isColorVCB()) {
        			descrWidth = vectorImage.firstElement().getWidth(recTouch);
        		}

        		descrWidth -= panelLavagna.getLabelMargin();
            	// fontCode, built for the small font, returns the part of the description it
            	// reports as fitting in descrWidth.
            	descriptionMaxSubstring = fontCode.getMaxSubstring(descWidget, descrWidth);
            	// Returning 0 from showConfirm means the user accepted: descWidget becomes the
            	// shorter text and the field keeps the full text.
            	if (descWidget.length() > descriptionMaxSubstring.length() && 
            			HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgDescriptionTruncation"), 
            					TouchLang.getInstance().getTranslation("TitleAvviso")) == 0) {
            		descWidget = descriptionMaxSubstring;
            		result = true;
            	} else if (descWidget.length() > descriptionMaxSubstring.length()) {
            		result = false;
            	}
        	}
    	}
    	
		return result;
    }
    
    /** Dice se è stato premuto OK
     * @return True se è stato premuto il bottone OK
     */
    public boolean isDlgOk() {
        // Meaningful only after the dialog closes; true only after Applica succeeded.
        return dlgOk;
    }
    /** Ritorna il record icona se si è usata l'icona
     * @return Record di tipo TouchStandardIconsRecord selezionato dall'utente o null se non usato
     */
    public TouchStandardIconsRecord getRecIconSelected() {
        // Null when the dialog was cancelled, when tipo is 4, or when there was no valid icon.
        return recIconSelected;
    }
    
    /** Ritorna la descrizione del widget
     * @return Descrizione del widget
     */
    public String getDescWidget() {
        // Null until Applica runs; after it runs it may be shorter than the text typed in the
        // field.
        return descWidget;
    }
    //Premuto tasto
    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
           
        }
    }
}
