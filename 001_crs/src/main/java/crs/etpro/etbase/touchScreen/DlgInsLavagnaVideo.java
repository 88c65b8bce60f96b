/*
 * Builds and runs a dialog for inserting or editing a whiteboard widget whose command sends a
 * video: it collects a description, optionally an icon from the standard icon list, the video
 * parameter and, when the video command handles it, a destination id. The constructor lays out the
 * components (jbInit), sets the button images and help (myjbInit), fills the description, hides
 * the image panel and fills the combos from the TouchVideo. The image panel only appears after
 * enableIcon, which loads the icons and picks the default one. Applica writes the combo values
 * back into the TouchVideo, stores the description and chosen icon, sets dlgOk and closes. After
 * that, isDlgOk, getDescWidget and getRecIconSelected return the outcome, while Annulla or closing
 * the window disposes with dlgOk left false.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.VideoPanelRecord;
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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/** Dialog per l'inserimento/modifica di un (button/link/...)
 *  Widget della lavagna, il cui comando deve mandare un video.
 *  Prevede una descrizione ed un immagine, come tutte le lavagne,
 *  ma anche il parametro del video e, se gestito, l'id di destinazione.
 */


public class DlgInsLavagnaVideo  extends HostDialog implements ActionListener{

    // Componenti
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
    JLabel labelParam = new JLabel();
    HostComboBox comboParam = new HostComboBox();
    JLabel labelDest = new JLabel();
    HostComboBox comboDest = new HostComboBox();

    /**
     * Parent frame, passed on as owner to the image chooser dialog opened by buttonScegli.
     */
    private FrmModulo frmModulo = null;
    private boolean dlgInsert = true;
    /**
     * Help path; myjbInit falls back to "paramtouchscreen" when the value passed to the
     * constructor is empty.
     */
    private String finHelp = "paramtouchscreen";
    /**
     * Holds only the icons whose image was created in loadImage; indexImage and the index returned
     * by the chooser dialog are positions in this vector.
     */
    private Vector <TouchStandardIconsRecord> vectorImage = new Vector <TouchStandardIconsRecord>();
    /**
     * Starts at 0 and is changed by visImage only for an in-range index, so with an empty vector
     * it stays 0 and nothing is shown.
     */
    private int indexImage = 0;
    /**
     * Filled only by buttonApplica, and only when the image panel is visible and indexImage is
     * valid; otherwise null.
     */
    private TouchStandardIconsRecord recIconSelected = null;
    private String descWidget = null;
    /**
     * Becomes true only when buttonApplica gets through leggiVideo without an exception.
     */
    private boolean dlgOk = false;
    private TouchRecord recTouch = null;
    private int skin = -1;
    /**
     * Read by visualizzaVideo and jbInit and written by leggiVideo; jbInit calls gestIdDest on it
     * without a null check, so it must not be null.
     */
    private TouchVideo touchVideo = null;

    /**
     * Record di utilità per popolare la combo box.<br>
     *
     */
    private class ComboRecord {
        /**
         * Value returned by getIndex; for the destination combo it is the destination id itself.
         */
        int index;
        String descr;
        /**
         * Set  del record senza descrizione.
         *
         * @param index contenuto del record.
         */
        ComboRecord (int index) {
            // With a null description, toString shows the bare number.
            this(index,null);
        }
        /**
         * Set  del record con descrizione.
         *
         * @param index contenuto del record.
         * @param descr l'etichetta da inserire nella combo al posto dell'indice
         */
        ComboRecord(int index,String descr) {
            this.index = index;
            this.descr = descr;
        }
        /**
         *  Legge il valore del record index.
         */
        public int getIndex() {
            return index;
        }
        /** Ritorna la descrizione da inserire nella combo box, la descrizione se esiste o l'indice
         *
         */
        public String toString() {
            // The combo box shows this text, so a destination entry shows its panel description
            // rather than its id when one is given.
            return (descr!=null) ? descr : String.valueOf(index);
        }
    }


    /** Costruttore.<br>
     *  @param parent frame superiore al dialogo
     *  @param recTouch record touch di riferimento (x skin e tipo lavagna)
     *  @param skin immagini da utilizzare nei bottoni
     *  @param insert true=inserimento; false=modifica
     *  @param title  titolo del dialogo
     *  @param descr descrizione da inserire
     *  @param touchVideo comando video da visualizzare e aggiornare
     *  @param help path relativo di riferimento per l'help
     */
    public DlgInsLavagnaVideo (FrmModulo parent,TouchRecord recTouch,int skin,boolean insert,String title,String descr,TouchVideo touchVideo,String help) {
        super(parent);
        // Makes processWindowEvent receive window events, which it uses to dispose on
        // WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        frmModulo=parent;
        dlgInsert=insert;
        finHelp=help;
        this.recTouch = recTouch;
        this.skin = skin;
        this.touchVideo = touchVideo;
        // jbInit must run before myjbInit because it assigns contentPane, which setHelp uses. If
        // any step throws, the trace is printed and the dialog is still packed with whatever was
        // built.
        try{
            jbInit();
            myjbInit();
            setTitle(title);
            // A null description becomes an empty field; any other is trimmed.
            textDescrizione.setText((descr!=null) ? descr.trim() : "");
            // The image panel starts hidden; enableIcon shows it again.
            disableIcon();
            visualizzaVideo();
        }catch(Exception e){
            e.printStackTrace();
        }
        // Sizes the dialog from the content pane's preferred size of 300x220 set in jbInit.
        pack();
    }
    /** Inizializzazione
     *
     */
    private void jbInit() throws Exception {
        contentPane = (JPanel) getContentPane();
        // Key presses on the dialog and on each focusable component are all routed to
        // this_keyPressed.
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        // Resize events go to this_componentResized, which clamps the content to its minimum size.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        contentPane.setLayout(borderLayout2);
        // This minimum is the floor used by this_componentResized; enableIcon later replaces it
        // with the size of panel1.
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
        buttonApplica.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {this_keyPressed(e); }
        });
        // Annulla is the only component handled by the dialog's own actionPerformed; the other
        // buttons use anonymous listeners.
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.setText(TouchLang.getInstance().getTranslation("Annulla"));
        buttonAnnulla.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {this_keyPressed(e);}
        });
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(20);
        labelDescrizione.setText(TouchLang.getInstance().getTranslation("LabDescrizioneWidget"));
        textDescrizione.setToolTipText(TouchLang.getInstance().getTranslation("HintDescrizioneWidget"));
        textDescrizione.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {this_keyPressed(e);}
        });
        buttonPrec.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImagePrec"));
        buttonPrec.setFocusPainted(false);
        buttonPrec.setPreferredSize(new Dimension(25, 25));
        buttonPrec.setMinimumSize(new Dimension(25, 25));
        buttonPrec.setMaximumSize(new Dimension(25, 25));
        buttonPrec.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {this_keyPressed(e);}
        });
        buttonPrec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {buttonPrec_actionPerformed(e);}
        });
        buttonSucc.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageSucc"));
        buttonSucc.setFocusPainted(false);
        buttonSucc.setPreferredSize(new Dimension(25, 25));
        buttonSucc.setMinimumSize(new Dimension(25, 25));
        buttonSucc.setMaximumSize(new Dimension(25, 25));
        buttonSucc.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {this_keyPressed(e);}
        });
        buttonSucc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {buttonSucc_actionPerformed(e);}
        });
        buttonScegli.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageScegli"));
        buttonScegli.setFocusPainted(false);
        buttonScegli.setPreferredSize(new Dimension(25, 25));
        buttonScegli.setMinimumSize(new Dimension(25, 25));
        buttonScegli.setMaximumSize(new Dimension(25, 25));
        buttonScegli.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {this_keyPressed(e);}
        });
        buttonScegli.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {buttonScegli_actionPerformed(e);}
        });
        labelParam.setText(TouchLang.getInstance().getTranslation("LabParamVideo"));
        comboParam.setToolTipText(TouchLang.getInstance().getTranslation("LabParamVideo"));
        comboParam.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // The combo's editor component gets its own listener, since keys typed in an editable
        // combo reach the editor and not the combo.
        comboParam.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        labelDest.setText(TouchLang.getInstance().getTranslation("LabIdDest"));
        comboDest.setToolTipText(TouchLang.getInstance().getTranslation("LabIdDest"));
        comboDest.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        comboDest.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        contentPane.add(panel1, BorderLayout.CENTER);
        panelButton.add(buttonApplica, null);
        panelButton.add(buttonAnnulla, null);
        panel1.add(panelButton, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        // The grid has two columns: the description label sits on row 0, the field on row 1 and
        // the image panel on row 2, each spanning both columns.
        panel2.add(labelDescrizione, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(20, 15, 5, 10), 0, 0));
        panel2.add(textDescrizione, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 10, 10), 0, 0));
        panel2.add(panelImage, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
        // With a destination id, the parameter goes on row 3 and the destination on row 4;
        // otherwise only row 3 exists and comboDest is never added to the dialog.
        if (touchVideo.gestIdDest()) {
            panel2.add(labelParam,     new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 15,  5, 0), 0, 0));
            panel2.add(comboParam,     new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15,  5,  5, 10), 0, 0));
            panel2.add(labelDest,      new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 15,  5, 0), 0, 0));
            panel2.add(comboDest,      new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15,  5,  5, 10), 0, 0));
        } else {
            panel2.add(labelParam,     new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 15,  5, 0), 0, 0));
            panel2.add(comboParam,     new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(15,  5,  5, 10), 0, 0));
        }
        // Inside the image panel, the preview spans two rows on the left, Prec sits above Succ in
        // column 1, and Scegli spans both rows in column 2.
        panelImage.add(labelImage, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 10, 20, 10), 0, 0));
        panelImage.add(buttonPrec, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
        panelImage.add(buttonSucc, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));
        panelImage.add(buttonScegli, new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0));
        // Enter triggers Applica as the default button.
        this.getRootPane().setDefaultButton(this.buttonApplica);
    }
    /** inizializzazione aggiuntiva.<br>
     *
     */
    private void myjbInit() throws Exception {
        buttonApplica.setIcon(new ImageIcon(Utility.getEtBaseImage("Applica.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        buttonPrec.setIcon(new ImageIcon(Utility.getEtBaseImage("up.gif")));
        buttonSucc.setIcon(new ImageIcon(Utility.getEtBaseImage("down.gif")));
        buttonScegli.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
        // Attaches help to the content pane, using the default key when finHelp is empty.
        setHelp(contentPane, Utility.isEmpty(finHelp) ? "paramtouchscreen" : finHelp);
    }
    /** Inizializzazione Immagini .<br>
     *  @return indice dell'icona di default (-1 se non trovata)
     */
    private int loadImage(String tipoIconFilter,int idIconDefault) throws Exception {
        // Returns the position in vectorImage, not the database id, of the icon whose id equals
        // idIconDefault, or -1. For example, with icons id 5 (loads), id 7 (image null, skipped)
        // and id 9 (loads) and a default of 9, id 5 goes to position 0 and id 9 to position 1, so
        // 1 is returned.
        int indIconDefault = -1;
        // With no touch record, type 0 is used in the query; the vector is appended to, not
        // cleared.
        List<TouchStandardIconsRecord> listIcons = TouchScreen.getTblTouchStandardIcons().dbSelectByTipoIconTipoTouchFilterSortFilename(tipoIconFilter,(recTouch!=null) ? recTouch.getTypeForDb() : 0,1);
        for (TouchStandardIconsRecord recIcon:listIcons) {
            recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch),skin,false);
            // Icons whose image could not be created are left out, so they can never be selected
            // or returned.
            if (recIcon.icon!=null) {
                if (recIcon.getIdIcon().intValue()==idIconDefault)
                    indIconDefault = vectorImage.size();
                vectorImage.addElement(recIcon);
            }
        }
        return indIconDefault;
    }
    /** Visualizza l'immagine contrassegnata dall'indice.<br>
     * @param index <code>int</code> indice dell'immagine da visualizzare
     */
    private void visImage(int index) {
        try {
            Icon icon = null;
            // An out-of-range index is ignored and the previous indexImage is kept; for instance,
            // -1 from loadImage leaves indexImage at 0, so the first icon, if any, is shown.
            if (index>=0 && index<vectorImage.size())
                indexImage = index;
            if (indexImage>=0 && indexImage<vectorImage.size()) {
                TouchStandardIconsRecord recIcon = vectorImage.elementAt(indexImage);
                // An entry without an image gets one created here before display.
                if (recIcon.icon==null)
                    recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(recTouch),skin);
                icon = recIcon.icon;
            }
            labelImage.setIcon(icon);
            // Prec is enabled away from the first icon and Succ away from the last. With an empty
            // vector, indexImage 0 is not below size-1 = -1, so both are disabled, and Applica is
            // disabled too. Applica is only disabled here, so it stays enabled while the image
            // panel is hidden.
            buttonPrec.setEnabled(indexImage>0);
            buttonSucc.setEnabled(indexImage<vectorImage.size()-1);
            buttonApplica.setEnabled(indexImage>=0 && indexImage<vectorImage.size());
        } catch (Exception ex) {
            // Errors while creating the image are shown to the user, and the buttons keep their
            // previous state.
            HostMsg.showError(ex);
        }
    }
    /** Visualizza l'imm Precedente.<br>
     *
     */
    void buttonPrec_actionPerformed(ActionEvent e) {
        // At the first icon, -1 is out of range and visImage leaves the selection unchanged.
        visImage(indexImage-1);
    }
    /** Visualizza l'immSuccessiva.<br>
     *
     */
    void buttonSucc_actionPerformed(ActionEvent e) {
        // At the last icon, size is out of range and visImage leaves the selection unchanged.
        visImage(indexImage+1);
    }
    /** Apre il dialogo per la scelta dell'immagine.<br>
     *
     */
    void buttonScegli_actionPerformed(ActionEvent e) {
        // The chooser gets the same icon vector, the current position and the description. After
        // the modal dialog returns, a negative selection leaves the current icon as it was.
        DlgScegliImmagine dlg = new DlgScegliImmagine(frmModulo,recTouch,skin,vectorImage,indexImage,textDescrizione.getText());
        FrmModulo.centerWindow(dlg);
        dlg.setModal(true);
        dlg.setVisible(true);
        int index = dlg.getImageSelected();
        if (index>=0)
            visImage(index);
    }
    /** Chiusura della finestra.
     *
     */
    protected void processWindowEvent(WindowEvent e) {
        // Disposes before the superclass handles the event; dlgOk stays false, so closing the
        // window counts as a cancel.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            close();
        super.processWindowEvent(e);
    }
    /** Operazione di chiusura della finestra dialogo
     *
     */
    private void close() {
        dispose();
    }
    /** Chiusura x pressione bottone.
     *
     */
    public void actionPerformed(ActionEvent e) {
        // Only Annulla is registered with this listener.
        if (e.getSource()==buttonAnnulla)
            close();
    }
    /** Impedisce di ridurre il contenuto sotto la dimensione minima.<br>
     *
     */
    void this_componentResized(ComponentEvent e) {
        // If either dimension falls below the minimum, only that dimension is raised, set as the
        // preferred size and repacked. For example, with a minimum of 250x200, resizing to 200x300
        // gives a preferred size of 250x300.
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth = contentPane.getSize().width;
        boolean changeSize = false;
        if (sizeHeight<min.height) {
            sizeHeight = min.height;
            changeSize = true;
        }
        if (sizeWidth<min.width){
            sizeWidth = min.width;
            changeSize = true;
        }
        if (changeSize){
            contentPane.setPreferredSize(new Dimension(sizeWidth,sizeHeight));
            pack();
        }
    }
    /** Impostaz. iniziale windowOpened.<br>
     *  Posiziona il focus iniziale sulla descrizione
     */
    void this_windowOpened(WindowEvent e) {
        // Focus goes to the description field when the window opens.
        textDescrizione.requestFocus();
    }
    /**Nasconde le icone.
     *
     */
    private void disableIcon() {
        setIcon(false);
    }
    /** Abilita le icone.<br>
     */
    public void enableIcon(String tipoIconFilter,int idIcon) throws Exception{
        // Shows the image panel, loads the icons and shows the default one, or the first when the
        // default was not found. It then sets both minimum and preferred size to panel1's
        // preferred size so the dialog grows to fit the panel. Exceptions from loadImage reach the
        // caller.
        setIcon(true);
        int indIcon = loadImage(tipoIconFilter,idIcon);
        visImage(indIcon);
        contentPane.setMinimumSize(panel1.getPreferredSize());
        contentPane.setPreferredSize(panel1.getPreferredSize());
        pack();
    }
    /** Rende visibile(true) o nascosta(false) l'immagine.<br>
     *
     */
    private void setIcon(boolean set) {
        panelImage.setVisible(set);
    }
    /** Abilita la descrizione.<br>.<br>
     */
    public void enableDescr(boolean enable){
        // Lets the caller lock the description field, for example when editing.
        textDescrizione.setEnabled(enable);
    }
    /** Popola le combo con i valori correnti del comando video.
     */
    private void visualizzaVideo() throws Exception {
        // With no function, both combos stay empty.
        if (touchVideo.getFunction()!=null) {
            // The parameter combo is filled over the function's min..max range, and the current
            // value is selected by the string form of getParam().
            comboParam.addElements(touchVideo.getFunction().getParamMin(),touchVideo.getFunction().getParamMax());
            comboParam.setSelectedItem(String.valueOf(touchVideo.getParam()));
            if (touchVideo.gestIdDest()) {
                // Adds destination ids from 254 down to 240, 15 entries, each labelled with its
                // panel description. The current id is selected only if it falls in that range.
                for (int targa=254;targa>=240;targa--) {
                    ComboRecord record = new ComboRecord(targa,VideoPanelRecord.getPanelIndexDescr(targa,TouchLang.getInstance()));
                    comboDest.addItem(record);
                    if (targa==touchVideo.getIdDest())
                        comboDest.setSelectedItem(record);
                }
            }
        }
    }
    /** Riporta nel comando video i valori scelti nelle combo.
     */
    private void leggiVideo() throws Exception {
        // A value that cannot be read as an int throws here, and buttonApplica then shows the
        // error and keeps the dialog open.
        touchVideo.setParam(comboParam.readIntValue());
        if (touchVideo.gestIdDest()) {
            ComboRecord idSelected = (ComboRecord)comboDest.getSelectedItem();
            // -1 is stored when no destination is selected.
            touchVideo.setIdDest((idSelected!=null) ? idSelected.getIndex() : -1);
        }
    }
    /** Chiude il dialogo con esito positivo, previe opportune verifiche.<br>
     */
    void buttonApplica_actionPerformed(ActionEvent e) {
        // The description is captured and the video values are written before dlgOk is set. If
        // leggiVideo throws, dlgOk stays false and the dialog stays open, but descWidget and
        // possibly the parameter have already been updated.
        try {
            descWidget = textDescrizione.getText();
            leggiVideo();
            recIconSelected = null;
            // The icon is recorded only when the image panel is shown and the position is valid,
            // so a hidden panel always yields null.
            if (panelImage.isVisible() && indexImage>=0 && indexImage<vectorImage.size())
                recIconSelected = vectorImage.elementAt(indexImage);
            dlgOk = true;
            close();
        } catch (Exception ex) {
            HostMsg.showError(ex);
            textDescrizione.requestFocus();
        }
    }
    /** Ritorna l'esito del dialogo (true-positivo ; falso-negativo).<br>
     *  @return boolean
     */
    public boolean isDlgOk() {
        // True only after a successful Applica; cancel or window close leave it false.
        return dlgOk;
    }
    /** Legge il record dell'icona selezionata.<br>
     *  @return TouchStandardIconsRecord (null se nessuna scelta)
     */
    public TouchStandardIconsRecord getRecIconSelected() {
        return recIconSelected;
    }
    /** Ritorna la descrizione del widget in input.<br>
     *  @return la descrizione in input
     */
    public String getDescWidget() {
        // Null until Applica is pressed; after that it holds the untrimmed text of the field.
        return descWidget;
    }
    /**
     * Called from every key listener registered in jbInit; only F1 is tested.
     */
    void this_keyPressed(KeyEvent e) {
        if (e.getKeyCode()==KeyEvent.VK_F1) {
        }
    }

}
