/*
 * Dialog for entering or editing one widget on a touch screen board: a description plus optional
 * sections for device, icon image, temperature mode, degree unit, plate, camera, call target,
 * dimmer type, group address and audio. The constructor builds every section and hides all of them
 * except the device list. The caller then calls the public enable methods to reveal the sections
 * it needs, and each of those methods repacks the dialog. Apply validates the input, fits the
 * description to the label width, copies the visible selections into fields, sets the ok flag and
 * disposes the dialog. The caller then reads the getters, which return -1, 0, false or null for
 * sections that were hidden or never captured.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.FontDevice;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.VideoPanelRecord;
import crs.etpro.etbase.sistemi.ui.AddrVerifier;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Also serves as the ActionListener of the cancel button; actionPerformed reacts only when the
 * source is buttonAnnulla, and every other button has its own anonymous listener.
 */
public class DlgInsLavagna extends HostDialog  implements ActionListener {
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
    JPanel panelTemperatura = new JPanel();
    GridBagLayout gridBagLayoutTemp = new GridBagLayout();
    JRadioButton rbVisualizzaTemp = new JRadioButton();
    JRadioButton rbImpostaTemp = new JRadioButton();
    ButtonGroup buttonGroupTemp = new ButtonGroup();
    JPanel panelGradi = new JPanel();
    GridBagLayout gridBagLayoutGradi = new GridBagLayout();
    JRadioButton rbCelsius = new JRadioButton();
    JRadioButton rbFahrenheit = new JRadioButton();
    ButtonGroup buttonGroupGradi = new ButtonGroup();
    JPanel panelDispositivi = new JPanel();
    BorderLayout borderLayoutDisp = new BorderLayout();
    JComboBox comboDispositivi = new JComboBox();
    JPanel panelTarga = new JPanel();
    BorderLayout borderLayoutTarga = new BorderLayout();
    JComboBox comboTarga = new JComboBox();
    JPanel panelTlc = new JPanel();
    BorderLayout borderLayoutTlc = new BorderLayout();
    JComboBox comboTlc = new JComboBox();
    JPanel panelChiamata = new JPanel();
    BorderLayout borderLayoutChiamata = new BorderLayout();
    HostComboBox comboChiamata = new HostComboBox();
    JPanel panelDimmer = new JPanel();
    GridBagLayout gridBagLayoutDimmer = new GridBagLayout();
    JRadioButton rbDimmerTouch = new JRadioButton();
    JRadioButton rbDimmerByMe = new JRadioButton();
    ButtonGroup buttonGroupDimmer = new ButtonGroup();
    JPanel panelIndirizzo = new JPanel();
    GridBagLayout gridBagLayoutIndirizzo = new GridBagLayout();
    JCheckBox checkIndirizzo = new JCheckBox();
    JLabel labelIndirizzo = new JLabel();
    HostTextField textIndirizzo = new HostTextField();
    JPanel panelAudio = new JPanel();
    /**
     * Stays null until enableAudio creates it. While it is null, getDataAudioSaved returns null.
     */
    PanelAudio panelAudioDetail = null;
    BorderLayout borderLayoutAudio = new BorderLayout();
    /**
     * Codes returned by getTipoDimmer and accepted by setTipoDimmer. getTipoDimmer returns -1
     * instead when the dimmer panel is hidden.
     */
    private static final int TIPO_DIMMER_TOUCH = 0;
    private static final int TIPO_DIMMER_BYME = 1;
    private FrmModulo frmModulo = null;
    /**
     * True when inserting. When false, setTemperatura keeps the temperature panel hidden and
     * enableTipoDimmer leaves both dimmer radio buttons disabled, so the mode cannot be changed
     * while editing.
     */
    private boolean dlgInsert = true;
    /**
     * Help key. The constructor overwrites it with its argument, and myjbInit falls back to this
     * same literal when that argument is empty.
     */
    private String finHelp = "paramtouchscreen";
    /**
     * Icons whose image could be built, filled by loadImage. indexImage points into this list, and
     * DlgScegliImmagine receives the same list for the chooser.
     */
    private java.util.List<TouchStandardIconsRecord> vectorImage = new ArrayList<TouchStandardIconsRecord>();
    /**
     * Position of the shown icon. visImage assigns it only in-range values, so it stays 0 while
     * the list is empty.
     */
    private int indexImage = 0;
    /**
     * Results captured by apply and read by the getters after the dialog has closed; each is reset
     * to null at the start of apply.
     */
    private TouchStandardIconsRecord recIconSelected = null;
    private TouchDispositivo dispositivoSelected = null;
    private ComboRecord targaSelected = null;
    private ComboRecord tlcSelected = null;
    private ComboRecord callSelected = null;
    /**
     * Description to store: the typed text, or the part that fits the label after the user accepts
     * truncation in truncateWidgetDescription.
     */
    private String descWidget = null;
    /**
     * Set to true only at the end of a successful apply; closing the window or pressing cancel
     * leaves it false.
     */
    private boolean dlgOk = false;
    private TouchRecord recTouch = null;
    private int skin = -1;
    /**
     * Width available for the description. -2 turns off the truncation check, and a value of 0 or
     * less makes truncateWidgetDescription use the panel's own label width.
     */
    private int labelWidth = -1;
    private PanelLavagna panelLavagna = null;

    /**
     * Pairs a numeric code with its display text. The combo boxes show the text through toString,
     * and the getters return the code through getIndex.
     */
    private class ComboRecord {
        int index;
        String descr;
        ComboRecord(int index, String descr) {
          this.index = index;
          this.descr = descr;
        }

        public int getIndex() {
           return index;
        }

        public String toString() {
            return descr;
        }

    }


    /**
     * Requires a non-null panelLavagna, because the touch record and skin are read from it at
     * once. Any exception while building is printed, and pack still runs, so the dialog can be
     * shown partly built. A null descr becomes an empty field; any other descr is trimmed.
     */
    public DlgInsLavagna(FrmModulo parent, PanelLavagna panelLavagna, boolean insert, String title, String descr,
                         List<TouchDispositivo> vDispositivi, int labelWidth, String help) {
        super(parent);
        // Needed so that processWindowEvent receives WINDOW_CLOSING and disposes the dialog.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        frmModulo = parent;
        dlgInsert = insert;
        finHelp = help;
        this.panelLavagna = panelLavagna;
        // The touch record and skin drive the icon query, image creation and description width
        // check later on.
        recTouch = panelLavagna.getTouchRecord();
        skin = panelLavagna.getSkin();
        this.labelWidth = labelWidth;
        try {
            jbInit();
            myjbInit();
            setTitle(title);
            textDescrizione.setText(descr != null ? descr.trim() : "");
            // A null list hides the device panel; any other list shows it.
            visualizzaDispositivi(vDispositivi);
            // Starts with every optional section hidden. The address section is also unchecked and
            // cleared, so only the later enable calls decide what is shown.
            disableIcon();
            disableTemperatura();
            disableGradi();
            disableTipoDimmer();
            enableIndirizzo(false);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    /**
     * Builds the component tree. panel2 is a grid whose rows 0 to 10 hold the description label
     * and field, device, image, temperature and degrees side by side, plate, camera, call, dimmer,
     * group address and audio. Every focusable control forwards its key presses to
     * this_keyPressed.
     */
    private void jbInit() throws Exception {
        contentPane = (JPanel) this.getContentPane();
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
        // this_componentResized enforces this minimum when the user shrinks the dialog. Each
        // enable method later replaces both sizes with panel1's preferred size.
        contentPane.setMinimumSize(new Dimension(250, 200));
        contentPane.setPreferredSize(new Dimension(300, 220));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        panelImage.setLayout(gridBagLayoutImage);
        panelImage.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("LabImmagine")));
        panelButton.setLayout(flowLayout2);
        buttonApplica.setText(TouchLang.getInstance().getTranslation("Applica"));
        buttonApplica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonApplica_actionPerformed(e);
            }
        });
        buttonApplica.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // Cancel is routed through the dialog's own actionPerformed rather than an anonymous
        // listener.
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.setText(TouchLang.getInstance().getTranslation("Annulla"));
        buttonAnnulla.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(20);
        labelDescrizione.setText(TouchLang.getInstance().getTranslation("LabDescrizioneWidget"));
        textDescrizione.setToolTipText(TouchLang.getInstance().getTranslation("HintDescrizioneWidget"));
        textDescrizione.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonPrec.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImagePrec"));
        buttonPrec.setFocusPainted(false);
        // The three image buttons are fixed at 25 by 25 so that they stay square next to the
        // preview label.
        buttonPrec.setPreferredSize(new Dimension(25, 25));
        buttonPrec.setMinimumSize(new Dimension(25, 25));
        buttonPrec.setMaximumSize(new Dimension(25, 25));
        buttonPrec.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonPrec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonPrec_actionPerformed(e);
            }
        });
        buttonSucc.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageSucc"));
        buttonSucc.setFocusPainted(false);
        buttonSucc.setPreferredSize(new Dimension(25, 25));
        buttonSucc.setMinimumSize(new Dimension(25, 25));
        buttonSucc.setMaximumSize(new Dimension(25, 25));
        buttonSucc.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonSucc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonSucc_actionPerformed(e);
            }
        });
        buttonScegli.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageScegli"));
        buttonScegli.setFocusPainted(false);
        buttonScegli.setPreferredSize(new Dimension(25, 25));
        buttonScegli.setMinimumSize(new Dimension(25, 25));
        buttonScegli.setMaximumSize(new Dimension(25, 25));
        buttonScegli.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        buttonScegli.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonScegli_actionPerformed(e);
            }
        });
        rbVisualizzaTemp.setText(TouchLang.getInstance().getTranslation("LabVisualizzaTemperatura"));
        rbVisualizzaTemp.setFocusPainted(false);
        // Default choice. setTemperatura overwrites both temperature selections as soon as the
        // constructor calls disableTemperatura.
        rbVisualizzaTemp.setSelected(true);
        rbVisualizzaTemp.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbImpostaTemp.setText(TouchLang.getInstance().getTranslation("LabImpostaTemperatura"));
        rbImpostaTemp.setFocusPainted(false);
        rbImpostaTemp.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        panelTemperatura.setLayout(gridBagLayoutTemp);
        panelTemperatura.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("LabTemperatura")));
        rbCelsius.setText(TouchLang.getInstance().getTranslation("LabCelsius"));
        rbCelsius.setFocusPainted(false);
        // Celsius is the default, so isFahrenheitSelected is false until the user or
        // setFahrenheitSelected picks Fahrenheit.
        rbCelsius.setSelected(true);
        rbCelsius.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbFahrenheit.setText(TouchLang.getInstance().getTranslation("LabFahrenheit"));
        rbFahrenheit.setFocusPainted(false);
        rbFahrenheit.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbDimmerTouch.setText(TouchLang.getInstance().getTranslation("LabTipoDimmerTouch"));
        rbDimmerTouch.setFocusPainted(false);
        // Touch is the default dimmer type, and getTipoDimmer maps it to TIPO_DIMMER_TOUCH.
        rbDimmerTouch.setSelected(true);
        rbDimmerTouch.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        rbDimmerByMe.setText(TouchLang.getInstance().getTranslation("LabTipoDimmerByMe"));
        rbDimmerByMe.setFocusPainted(false);
        rbDimmerByMe.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // Takes its text from the module's language object instead of the TouchLang singleton used
        // for the other labels.
        checkIndirizzo.setText(frmModulo.getLang().getTranslation("LabInsIndirizzoGruppo"));
        checkIndirizzo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                checkIndirizzo_stateChanged(e);
            }
        });
        checkIndirizzo.setBorderPainted(true);
        checkIndirizzo.setFocusPainted(false);
        checkIndirizzo.setHorizontalAlignment(SwingConstants.CENTER);
        checkIndirizzo.setBorder(null);
        checkIndirizzo.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // Fixed prefix shown before the address field. The field itself holds only the hex digits
        // that Utility.hexToInt parses.
        labelIndirizzo.setText("0x");
        textIndirizzo.setToolTipText(TouchLang.getInstance().getTranslation("HintIndirizzoGruppo"));
        textIndirizzo.addKeyListener(
        new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        panelGradi.setLayout(gridBagLayoutGradi);
        panelGradi.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("LabGradi")));
        panelDimmer.setLayout(gridBagLayoutDimmer);
        panelDimmer.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("LabTipoDimmer")));
        panelIndirizzo.setLayout(gridBagLayoutIndirizzo);
        panelIndirizzo.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("LabIndirizzoGruppo")));
        panelAudio.setLayout(borderLayoutAudio);
        borderLayoutDisp.setHgap(20);
        borderLayoutDisp.setVgap(20);
        panelDispositivi.setLayout(borderLayoutDisp);
        panelDispositivi.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("LabDispositivo")));
        panelDispositivi.add(comboDispositivi, BorderLayout.CENTER);
        borderLayoutTarga.setHgap(20);
        borderLayoutTarga.setVgap(20);
        comboTarga.setToolTipText(TouchLang.getInstance().getTranslation("HintTarga"));
        panelTarga.setLayout(borderLayoutTarga);
        panelTarga.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("ColTarga")));
        panelTarga.add(comboTarga, BorderLayout.CENTER);
        // Plate, camera and call panels start hidden. Apply reads each of their combos only while
        // the panel is visible, so hidden sections yield -1 from the getters.
        panelTarga.setVisible(false);
        borderLayoutTlc.setHgap(20);
        borderLayoutTlc.setVgap(20);
        comboTlc.setToolTipText(TouchLang.getInstance().getTranslation("HintTelecamera"));
        panelTlc.setLayout(borderLayoutTlc);
        panelTlc.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("ColTelecamera")));
        panelTlc.add(comboTlc, BorderLayout.CENTER);
        panelTlc.setVisible(false);
        borderLayoutChiamata.setHgap(20);
        borderLayoutChiamata.setVgap(20);
        comboChiamata.setToolTipText(TouchLang.getInstance().getTranslation("LabDestinatarioChiamata"));
        panelChiamata.setLayout(borderLayoutChiamata);
        panelChiamata.setBorder(new TitledBorder(TouchLang.getInstance().getTranslation("LabDestinatarioChiamata")));
        panelChiamata.add(comboChiamata, BorderLayout.CENTER);
        panelChiamata.setVisible(false);
        contentPane.add(panel1, BorderLayout.CENTER);
        panelButton.add(buttonApplica, null);
        panelButton.add(buttonAnnulla, null);
        panel1.add(panelButton, BorderLayout.SOUTH);
        panel1.add(panel2,  BorderLayout.CENTER);
        panel2.add(
            labelDescrizione,
            new GridBagConstraints(
                0,
                0,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE,
                new Insets(20, 15, 5, 10),
                0,
                0
            )
        );
        panel2.add(
            textDescrizione,
            new GridBagConstraints(
                0,
                1,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 15, 10, 10),
                0,
                0
            )
        );
        panel2.add(
            panelDispositivi,
            new GridBagConstraints(
                0,
                2,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        panel2.add(
            panelImage,
            new GridBagConstraints(
                0,
                3,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        // Row 4 is split into two cells, with temperature in column 0 and degrees in column 1;
        // every other section spans both columns.
        panel2.add(

            panelTemperatura,
            new GridBagConstraints(
                0,
                4,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        panel2.add(

            panelGradi,
            new GridBagConstraints(
                1,
                4,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        panel2.add(

            panelTarga,
            new GridBagConstraints(
                0,
                5,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        panel2.add(

            panelTlc,
            new GridBagConstraints(
                0,
                6,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        panel2.add(

            panelChiamata,
            new GridBagConstraints(
                0,
                7,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        panel2.add(

            panelDimmer,
            new GridBagConstraints(
                0,
                8,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        panel2.add(

            panelIndirizzo,
            new GridBagConstraints(
                0,
                9,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        panel2.add(

            panelAudio,
            new GridBagConstraints(
                0,
                10,
                2,
                1,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(10, 10, 0, 10),
                0,
                0
            )
        );
        // The preview label spans two rows so that the previous button sits above the next button
        // beside it. The choose button in column 2 spans both rows.
        panelImage.add(
            labelImage,
            new GridBagConstraints(
                0,
                0,
                1,
                2,
                1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(20, 10, 20, 10),
                0,
                0
            )
        );
        panelImage.add(
            buttonPrec,
            new GridBagConstraints(
                1,
                0,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 10, 5, 10),
                0,
                0
            )
        );
        panelImage.add(
            buttonSucc,
            new GridBagConstraints(
                1,
                1,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5, 10, 0, 10),
                0,
                0
            )
        );
        panelImage.add(
            buttonScegli,
            new GridBagConstraints(
                2,
                0,
                1,
                2,
                0.0,
                0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets(0, 0, 5, 10),
                0,
                0
            )
        );
        panelTemperatura.add(
            rbVisualizzaTemp,
            new GridBagConstraints(
                0,
                0,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5),
                0,
                0
            )
        );
        panelTemperatura.add(
            rbImpostaTemp,
            new GridBagConstraints(
                0,
                1,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5),
                0,
                0
            )
        );
        // The button groups make each pair mutually exclusive; setTipoDimmer relies on this
        // behaviour.
        buttonGroupTemp.add(rbVisualizzaTemp);
        buttonGroupTemp.add(rbImpostaTemp);
        panelGradi.add(
            rbCelsius,
            new GridBagConstraints(
                0,
                0,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5),
                0,
                0
            )
        );
        panelGradi.add(
            rbFahrenheit,
            new GridBagConstraints(
                0,
                1,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5),
                0,
                0
            )
        );
        buttonGroupGradi.add(rbCelsius);
        buttonGroupGradi.add(rbFahrenheit);

        panelDimmer.add(
            rbDimmerTouch,
            new GridBagConstraints(
                0,
                0,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5),
                0,
                0
            )
        );
        panelDimmer.add(
            rbDimmerByMe,
            new GridBagConstraints(
                0,
                1,
                1,
                1,
                1.0,
                1.0,
                GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5),
                0,
                0
            )
        );
        buttonGroupDimmer.add(rbDimmerTouch);
        buttonGroupDimmer.add(rbDimmerByMe);
        panelIndirizzo.add(
            checkIndirizzo,
            new GridBagConstraints(
                0,
                0,
                1,
                1,
                0.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0),
                0,
                0
            )
        );
        panelIndirizzo.add(
            labelIndirizzo,
            new GridBagConstraints(
                1,
                0,
                1,
                1,
                0.0,
                0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE,
                new Insets(0, 10, 0, 5),
                0,
                0
            )
        );
        panelIndirizzo.add(
            textIndirizzo,
            new GridBagConstraints(
                2,
                0,
                1,
                1,
                1.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 5),
                0,
                0
            )
        );
        // Pressing Enter anywhere in the dialog triggers apply, which visImage disables when no
        // image is available.
        this.getRootPane().setDefaultButton(buttonApplica);
    }


    /**
     * Adds the button icons and the help key, and limits the address field to 4 characters checked
     * by AddrVerifier. With 4 characters the field holds at most four hex digits after the fixed
     * 0x label.
     */
    private void myjbInit() throws Exception {
        buttonApplica.setIcon(new ImageIcon(Utility.getEtBaseImage("Applica.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        buttonPrec.setIcon(new ImageIcon(Utility.getEtBaseImage("up.gif")));
        buttonSucc.setIcon(new ImageIcon(Utility.getEtBaseImage("down.gif")));
        buttonScegli.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
        textIndirizzo.setInputVerifier(new AddrVerifier());
        // Four characters allow at most four hex digits.
        textIndirizzo.setMaxLength(4);
        setHelp(contentPane, !Utility.isEmpty(finHelp) ? finHelp : "paramtouchscreen");
    }


    //load images of related icon type
    private int loadImage(String tipoIconFilter, int idIconDefault) throws Exception {
        int indIconDefault = 0;
        List listIcons = TouchScreen.getTblTouchStandardIcons().dbSelectByTipoIconTipoTouchFilterSortFilename(tipoIconFilter,   recTouch != null ? recTouch.getTypeForDb() : 0, 1);
        Iterator iterIcons = listIcons.iterator();
        while(iterIcons.hasNext()) {
            final TouchStandardIconsRecord recIcon = (TouchStandardIconsRecord) iterIcons.next();
            recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch), skin, false);
            if(recIcon.icon != null) {
                if(recIcon.getIdIcon().intValue() == idIconDefault)
                    indIconDefault = vectorImage.size();
                vectorImage.add(recIcon);
            }
        }
        return indIconDefault;
    }


    //show image
    private void visImage(int index) {
        try {
            javax.swing.Icon icon = null;
            if(index >= 0 && index < vectorImage.size())
                indexImage = index;
            if(indexImage >= 0 && indexImage < vectorImage.size()) {
                TouchStandardIconsRecord recIcon = vectorImage.get(indexImage);
                if(recIcon.icon == null) {
                    recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch), skin);
                }
                icon = recIcon.icon;
            }
            labelImage.setIcon(icon);
            buttonPrec.setEnabled(indexImage > 0);
            // With an empty list this compares 0 with -1, so next is disabled.
            buttonSucc.setEnabled(indexImage < vectorImage.size()-1);
            buttonApplica.setEnabled(indexImage >= 0 && indexImage < vectorImage.size());
        }
        catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }


    /**
     * Steps back by one. visImage ignores an index of -1, and the button is disabled at the first
     * image anyway.
     */
    void buttonPrec_actionPerformed(ActionEvent e) {
        visImage(indexImage-1);        //show prev/next image
    }

    /**
     * Steps forward by one. An index equal to the list size is ignored in the same way.
     */
    void buttonSucc_actionPerformed(ActionEvent e) {
        visImage(indexImage+1);        //show prev/next image
    }

    /**
     * Opens the chooser modally with the shared icon list, the current index and the typed
     * description; setVisible blocks until the chooser is closed. A negative result means nothing
     * was chosen, and the current image stays.
     */
    void buttonScegli_actionPerformed(ActionEvent e) {
        DlgScegliImmagine dlg = new DlgScegliImmagine(frmModulo, recTouch,  skin, vectorImage, indexImage, textDescrizione.getText());  //select image
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
        int index = dlg.getImageSelected();
        if(index >= 0) {
            visImage(index);    //show relative image
        }
    }

    //show devices
    private void visualizzaDispositivi(List<TouchDispositivo> vDispositivi) {
            boolean visible = vDispositivi != null;
            panelDispositivi.setVisible(visible);
            if(visible) {
                Iterator iter = vDispositivi.iterator();
                while(iter.hasNext()) {
                    TouchDispositivo dispositivo = (TouchDispositivo) iter.next();
                    if(!dispositivo.isReference()) {
                        dispositivo.readDescrizione();
                        comboDispositivi.addItem(dispositivo);
                    }
                }
                if(comboDispositivi.getItemCount() <= 1)
                    comboDispositivi.setEnabled(false);
            }

    }


    //close
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }

    /**
     * Only disposes the dialog. The results stay in the fields for the getters.
     */
    private void close() {
        dispose();
    }


    //close
    public void actionPerformed(ActionEvent e) {
        if(e.getSource() == buttonAnnulla) {
            close();
        }
    }


    //resize
    void this_componentResized(ComponentEvent e) {
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth = contentPane.getSize().width;
        boolean changeSize = false;
        if(sizeHeight < min.height)  {
            sizeHeight = min.height;
            changeSize = true;
        }
        if(sizeWidth < min.width)  {
            sizeWidth = min.width;
            changeSize = true;
        }
        if(changeSize)  {
            contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
            pack();
        }
    }


    /**
     * Puts the cursor in the description once the window is shown, because that is the first field
     * apply checks.
     */
    void this_windowOpened(WindowEvent e) {
        textDescrizione.requestFocus();
    }

    private void disableIcon() {
         setIcon(false);
    }

    //enable icon
    public void enableIcon(String tipoIconFilter, int idIcon) throws Exception {
        int indIcon = loadImage(tipoIconFilter, idIcon);
        if(!Utility.isEmpty(vectorImage)) {
            setIcon(true);
            visImage(indIcon);//editable only if images exists
        }
        //set dimension
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();

    }

    //icon
    private void setIcon(boolean set) {
        panelImage.setVisible(set);
    }

    //enable description
    public void enableDescr(boolean enable) {
        textDescrizione.setEnabled(enable);
    }

    //disable temperatura
    private void disableTemperatura() {
        setTemperatura(false, false, false);
    }

    //enable temperatur
    public void enableTemperatura(boolean sintetica, boolean imposta) {
        setTemperatura(true, sintetica, imposta);
        //set dimension
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();
    }

    //temperatura visualization
    private void setTemperatura(boolean set, boolean sintetica, boolean imposta) {
        panelTemperatura.setVisible(set && dlgInsert);
        rbVisualizzaTemp.setEnabled(set && dlgInsert && sintetica);
        rbImpostaTemp.setEnabled(set && dlgInsert && imposta);
        rbVisualizzaTemp.setSelected(set && dlgInsert && sintetica);
        rbImpostaTemp.setSelected(set && dlgInsert && !sintetica && imposta);
    }

    //disable gradi
    private void disableGradi() {
        setGradi(false);
    }

    //enable gradi
    public void enableGradi() {
        setGradi(true);
        //set dimension
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();
    }

    //disable tipo dimmer
    private void disableTipoDimmer() {
        enableTipoDimmer(false);
    }

    //enable tipo dimmer
    public void enableTipoDimmer() {
        enableTipoDimmer(true);
        //set dimension
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();
    }

    //enable indirizzo
    public void enableIndirizzo() {
        enableIndirizzo(true);
        //set dimension
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();
    }

    //enable/disable indirizzo
    private void enableIndirizzo(boolean set) {
         panelIndirizzo.setVisible(set);
         if(!set) {
             checkIndirizzo.setSelected(false);
             enableTextIndirizzo(false);
         }
    }

    /**
     * Checking the box enables the field, and unchecking clears it. When the box is checked while
     * the field is empty and the device panel is visible, the method reads the group address of
     * the selected device and proposes it in hex. A read failure is only logged, and the field
     * stays empty for the user to type.
     */
    void checkIndirizzo_stateChanged(ItemEvent e) {
         boolean selected = checkIndirizzo.isSelected();
         enableTextIndirizzo(selected);
         if(selected && Utility.isEmpty(textIndirizzo.getText()) && panelDispositivi.isVisible()) {
             //propose the group address of the selected device
             TouchDispositivo dispositivo = (TouchDispositivo) comboDispositivi.getSelectedItem();
             if(dispositivo != null) {
                 try {
                     int addr = TouchInfoAll.readGroupAddress(dispositivo.getIdCentraleByMe(), dispositivo.getGroupIndex());
                     // Only the hex digits are written; the 0x prefix is the separate label.
                     textIndirizzo.setText(Utility.intToHex(addr));
                 }
                 catch(Exception ex) {
                     Utility.logWarning("ERROR on checkIndirizzo_stateChanged(): " + ex);
                     //no warning errors
                 }
             }
         }
    }

    //enable/disable text indirizzo
    private void enableTextIndirizzo(boolean set) {
         labelIndirizzo.setEnabled(set);
         textIndirizzo.setEnabled(set);
         if(!set)
             textIndirizzo.setText("");
    }

    //enable audio
    public void enableAudio(TouchAudio touchAudio) throws Exception {
        if(panelAudioDetail == null) {
            panelAudioDetail = new PanelAudio(frmModulo, touchAudio, recTouch, skin);
            panelAudio.add(panelAudioDetail, BorderLayout.CENTER);
        }
        //set dimension
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();
    }

    //enable/disable gradi
    private void setGradi(boolean set) {
        panelGradi.setVisible(set);
    }

    //enable/disable tipo dimmer
    private void enableTipoDimmer(boolean set) {
        panelDimmer.setVisible(set);
        if(set) {
            rbDimmerTouch.setEnabled(dlgInsert);
            rbDimmerByMe.setEnabled(dlgInsert);
        }
    }

    //enable targa
    public void enableTarga(int idTarga) {
        panelTarga.setVisible(true);
        comboTarga.removeAllItems();
        for(int targa = 254; targa >= 240; targa--) {
            ComboRecord record = new ComboRecord(targa, VideoPanelRecord.getPanelIndexDescr(
                                                             targa, TouchLang.getInstance()));
            comboTarga.addItem(record);
            if(targa == idTarga)
                comboTarga.setSelectedItem(record);
        }
        //set dimension
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();
    }

    //enable telecamera
    public void enableTelecamera(int indexTlc) {
        panelTlc.setVisible(true);
        if(indexTlc < 0)
            indexTlc = 1;
        comboTlc.removeAllItems();
        for(int tlc = 0; tlc <= 16; tlc ++) {
             ComboRecord record = new ComboRecord(
                                          tlc,
                                          tlc == 0 ? String.valueOf(tlc) : VideoPanelRecord.getTlcIndexDescr(tlc, TouchLang.getInstance())
                                      );
            comboTlc.addItem(record);
            if(tlc == indexTlc)
                comboTlc.setSelectedItem(record);
        }
        //set dimension
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();
    }

    //enable call
    public void enableChiamata(int idCall) {
        panelChiamata.setVisible(true);
        comboChiamata.removeAllItems();
        ComboRecord recordSelez = null;
        ComboRecord record;
        if(idCall < 0)
            idCall = 1;

        //centralino 1
        record = new ComboRecord(0, TouchLang.getInstance().getTranslation("LabCentralino1"));
        // Each add also checks the match, so recordSelez ends with the only entry whose code
        // equals idCall.
        comboChiamata.addItem(record); recordSelez = record.getIndex() == idCall ? record : recordSelez;

        //centralini num
        for(int call = 1; call <= 200; call++) {
            record = new ComboRecord(call, String.valueOf(call));
            comboChiamata.addItem(record);
            recordSelez = record.getIndex() == idCall ? record : recordSelez;
        }

        //centralini 201-204
        for(int call = 201; call <= 204; call++) {
            record = new ComboRecord(call, TouchLang.getInstance().getTranslation("LabCentralino2", new Object[] {call}));
            comboChiamata.addItem(record);
            recordSelez = record.getIndex() == idCall ? record : recordSelez;
        }

        if(recordSelez != null)
            comboChiamata.setSelectedItem(recordSelez);


        //set dimension
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();
    }


    //validate input, store selections and close
    void buttonApplica_actionPerformed(ActionEvent e) {
        try {
            if(Utility.isEmpty(textDescrizione.getText()))
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgIns", new Object[] {labelDescrizione.getText()}));
            boolean isDescriptionOk = truncateWidgetDescription();
            if (isDescriptionOk) {
                dispositivoSelected = null;
                if(panelDispositivi.isVisible()) {
                    dispositivoSelected = (TouchDispositivo) comboDispositivi.getSelectedItem();
                    if(dispositivoSelected == null)
                            throw new Exception(TouchLang.getInstance().getTranslation("MsgNoDispositivoSel"));
                }
                // A checked address whose hex text parses to 0 is rejected, so a stored group
                // address is non-zero.
                if(panelIndirizzo.isVisible() && checkIndirizzo.isSelected() && Utility.hexToInt(textIndirizzo.getText()) == 0)
                       throw new Exception(TouchLang.getInstance().getTranslation("MsgInsGruppoHex1"));
                recIconSelected = null;
                // An image is captured only while the section is shown and the index is in range.
                if(panelImage.isVisible()) {
                    if(indexImage >= 0 && indexImage < vectorImage.size())
                        recIconSelected = vectorImage.get(indexImage);
                }
                targaSelected = null;
                if(panelTarga.isVisible())
                    targaSelected = (ComboRecord) comboTarga.getSelectedItem();
                tlcSelected = null;
                if(panelTlc.isVisible())
                    tlcSelected = (ComboRecord) comboTlc.getSelectedItem();
                if(panelChiamata.isVisible())
                    callSelected = (ComboRecord) comboChiamata.getSelectedItem();

                // Set only after every check has passed, so the caller can rely on the captured
                // values whenever isDlgOk is true.
                dlgOk = true;
                close();
            }
        }
        catch(Exception ex) {
            HostMsg.showError(ex);
            textDescrizione.requestFocus();
        }
    }

    
    /**
     * Applies only to a colour touch record and only when labelWidth is not -2; otherwise
     * descWidget is the full text and the result is true. The width is labelWidth when positive,
     * otherwise the panel's label width. A visible image replaces it with the first icon's width
     * unless the record is VCB, and the panel margin is then subtracted. Example: labelWidth 0,
     * panel width 120, margin 10 give 110. Text longer than the fitting part asks the user: yes
     * stores the fitting part, and no returns false.
     */
    private boolean truncateWidgetDescription() throws Exception {
        boolean result = true;
        String descriptionMaxSubstring = "";
        descWidget = textDescrizione.getText();
        if (recTouch != null && recTouch.isColor() && labelWidth != -2) {
            // The small device font is what getMaxSubstring measures the text against.
            FontCode fontCode = FontCode.getInstance(FontDevice.SMALL, recTouch);
            int descrWidth = labelWidth;
            if (descrWidth <= 0) {
                descrWidth = panelLavagna.getLabelWidth();
            }
            if (panelImage.isVisible() && !recTouch.isColorVCB()) {
                descrWidth = vectorImage.get(0).getWidth(recTouch);
            }
            descrWidth = descrWidth - panelLavagna.getLabelMargin();    //width of label without margins
            descriptionMaxSubstring = fontCode.getMaxSubstring(descWidget, descrWidth);
            //non completely displayed
            if (descWidget.length() > descriptionMaxSubstring.length() &&
                    HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgDescriptionTruncation"), 
                                        TouchLang.getInstance().getTranslation("TitleAvviso")) == JOptionPane.YES_OPTION) {
                descWidget = descriptionMaxSubstring;
                result = true;
            } else if(descWidget.length() > descriptionMaxSubstring.length()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Callers should check this first; after a cancel the other getters hold only the values of an
     * earlier apply or their initial ones.
     */
    public boolean isDlgOk() {
        return dlgOk;
    }

    public boolean isDlgInsert() {
        return dlgInsert;
    }

    /**
     * False when the temperature panel is hidden, which includes edit mode.
     */
    public boolean isImpostaSelected() {
        return panelTemperatura.isVisible() && rbImpostaTemp.isSelected();
    }

    /**
     * False when the degree panel is hidden, even if the Fahrenheit button was selected.
     */
    public boolean isFahrenheitSelected() {
        return panelGradi.isVisible() && rbFahrenheit.isSelected();
    }

    /**
     * Has no effect unless enableGradi has already shown the panel.
     */
    public void setFahrenheitSelected(boolean fahrenheit) {
        if(panelGradi.isVisible())
            rbFahrenheit.setSelected(fahrenheit);
    }

    /**
     * -1 when the panel is hidden, otherwise TIPO_DIMMER_TOUCH or TIPO_DIMMER_BYME from the radio
     * selection.
     */
    public int getTipoDimmer() {
        int tipoDimmer = -1;
        if(panelDimmer.isVisible())
            tipoDimmer = rbDimmerTouch.isSelected() ? TIPO_DIMMER_TOUCH : TIPO_DIMMER_BYME;
        return tipoDimmer;
    }

    /**
     * Acts only on a visible panel. Because the buttons share a group, a code other than the two
     * constants cannot clear the selection, and the current choice stays.
     */
    public void setTipoDimmer(int tipoDimmer) {
        if(panelDimmer.isVisible()) {
            rbDimmerTouch.setSelected(tipoDimmer == TIPO_DIMMER_TOUCH);
            rbDimmerByMe.setSelected(tipoDimmer == TIPO_DIMMER_BYME);
        }
    }

    /**
     * Acts only after enableIndirizzo. An address of 0 or less leaves the box unchecked and the
     * field empty and disabled; a positive address checks the box and shows its hex text.
     */
    public void setIndirizzo(int addr) {
    if(panelIndirizzo.isVisible()) {
        textIndirizzo.setText(addr > 0 ? Utility.intToHex(addr) : "");
        checkIndirizzo.setSelected(addr > 0);
        enableTextIndirizzo(checkIndirizzo.isSelected());
     }
    }

    /**
     * Returns 0 when the section is hidden or unchecked; otherwise it parses the hex text, which
     * apply has already required to be non-zero.
     */
    public int getIndirizzo() throws Exception {
        int addr = 0;
        if(panelIndirizzo.isVisible() && checkIndirizzo.isSelected())
            addr = Utility.hexToInt(textIndirizzo.getText());
        return addr;
    }

    /**
     * Null when no audio section was created; otherwise it returns whatever the detail panel
     * reports as saved.
     */
    public TouchAudio getDataAudioSaved() {
        TouchAudio touchAudio = null;
        if(panelAudioDetail !=  null)
           touchAudio = panelAudioDetail.getDataSaved();
        return touchAudio;
    }

    /**
     * Null when the image section was hidden or empty at apply.
     */
    public TouchStandardIconsRecord getRecIconSelected() {
        return recIconSelected;
    }

    /**
     * Null when the device panel was hidden at apply; otherwise apply has ensured a non-null
     * choice.
     */
    public TouchDispositivo getDispositivoSelected() {
        return dispositivoSelected;
    }

    /**
     * Null until apply has run truncateWidgetDescription; afterwards it holds the text to store,
     * possibly shortened.
     */
    public String getDescWidget() {
        return descWidget;
    }

    /**
     * -1 when the plate panel was hidden at apply or apply never ran; otherwise a code from 240 to
     * 254.
     */
    public int getTargaSelected() {
        return targaSelected != null ? targaSelected.getIndex() : -1;
    }

    /**
     * -1 when nothing was captured; otherwise a code from 0 to 16.
     */
    public int getTlcSelected() {
        return tlcSelected != null ? tlcSelected.getIndex() : -1;
    }

    /**
     * -1 when nothing was captured; otherwise a code from 0 to 204.
     */
    public int getCallSelected() {
        return callSelected != null ? callSelected.getIndex() : -1;
    }


    /**
     * Common target of the key listeners on the dialog and its controls.
     */
    void this_keyPressed(KeyEvent e) {
        if(e.getKeyCode() == e.VK_F1);

    }
}
