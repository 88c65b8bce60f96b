/*
 * Edits the parameters of a TouchScreensaver through one dialog. There are four display flags
 * (temperature, power, production, self-consumption) and, when the screensaver accepts a group, a
 * clima group and device picked through three cascading combos (centrale, group, device). The
 * constructor builds the components and applies the enable rules from the caller's flags. It then
 * loads the plant's centrali and their clima groups from the database and selects the
 * screensaver's stored values. Selecting a centrale refills the group combo from the preloaded
 * group list, and selecting a group refills the device combo, so the selections must happen in
 * that order. Only the Ok handler writes back to the screensaver, and isOk reports whether it got
 * through.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;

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
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/***
 *
 * classe che gestisce la finestra di dialogo per i parametri dello screensaver
 *
 */
public class DlgScreensaver extends HostDialog implements ActionListener
{
    JPanel contentPane;
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panelButton = new JPanel();
    JPanel panelGruppo = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    GridBagLayout gridBagLayoutGruppo = new GridBagLayout();
    JLabel labelCentrale = new JLabel();
    JLabel labelGruppo = new JLabel();
    JLabel labelDispositivo = new JLabel();
    JCheckBox checkBoxTemperatura = new JCheckBox();
    JCheckBox checkBoxPotenza = new JCheckBox();
    JCheckBox checkBoxProduzione = new JCheckBox();
    JCheckBox checkBoxAutoconsumo = new JCheckBox();
    JButton buttonOk = new JButton();
    JButton buttonAnnulla = new JButton();
    JComboBox comboCentrale = new JComboBox();
    JComboBox comboGruppo = new JComboBox();
    JComboBox comboDispositivo = new JComboBox();

    /**
     * Application code passed to the group query so that only clima groups are loaded for each
     * centrale.
     */
    private static final int APPLICATION_CLIMA = 3;

    /**
     * When false, the temperature and power boxes and Ok start disabled, and the combos follow
     * temperature, so the dialog only shows values.
     */
    private boolean isPanelModified = false;
    /**
     * Gates the power box: without a load page it is disabled and shown unchecked whatever the
     * stored value.
     */
    private boolean existsLoadPage = false;
    /**
     * Gates production: without it production is never enabled, so self-consumption stays
     * unavailable too.
     */
    private boolean existsProdPage = false;
    /**
     * Parent form; supplies the plant id used to load the centrali.
     */
    private FrmModulo frmModulo = null;
    private TouchScreensaver screensaver = null;

    /**
     * Query helpers reused for every centrale in caricaListaGruppi.
     */
    private GroupDescriptionTable tblGroupDescription = new GroupDescriptionTable();
    private ChannelDescriptionTable tblChannelDescription = new ChannelDescriptionTable();

    // Classe per rappresentare il gruppo nella lista
    private class GroupComboRecord
    {
        /**
         * Wrapped group record; the accessors below return 0 or an empty label when it is null.
         */
        GroupDescriptionRecord recGroup = null;
        public GroupComboRecord(GroupDescriptionRecord r)
        {
            recGroup = r;
        }

        public GroupDescriptionRecord getGroupDescription()
        {
            return recGroup;
        }
        // Restituisce il gruppo
        public Integer getGroupIndex()
        {
            // getGruppo and visualizzaListaGruppi compare against these values.
            return recGroup != null ? recGroup.getGroupIndex() : 0;
        }
        // Restituisce la centrale
        public Integer getIdCentraleByMe()
        {
            return recGroup != null ? recGroup.getIdCentraleByMe() : 0;
        }
        // Restituisce la stringa
        public String toString()
        {
            // Combo label, e.g. group index 4 with description Zona giorno shows as "4 - Zona
            // giorno"; empty text for a null record.
            return recGroup != null ? recGroup.getGroupIndex() + " - " + recGroup.getDescription() : "";
        }
    }

    /**
     * Centrali of the parent's plant in query order; filled once when the screensaver accepts a
     * group and searched by id in getCentrale.
     */
    private List<ByMeCentraleRecord> listComboCentrali = new ArrayList<ByMeCentraleRecord>();
    /**
     * Clima groups of all centrali that ended with at least one device; visualizzaListaGruppi
     * filters this list by centrale, so changing centrale never queries the database again.
     */
    private List<GroupComboRecord> listComboGruppi = new ArrayList<GroupComboRecord>();

    /**
     * Set only by an Ok that passes its checks; stays false on Annulla, window close or a rejected
     * Ok.
     */
    private boolean isOk = false;

    /**
     * Order matters: myjbInit sets enabled states before visualizzaScreensaver checks boxes,
     * because the checkbox handlers act only on enabled boxes. An exception in any step is printed
     * and the dialog is still packed with whatever was built.
     */
    public DlgScreensaver(FrmModulo parent, TouchScreensaver screensaver, boolean isPanelModified,
            boolean existsLoadPage, boolean existsProdPage)
    {
        super(parent);
        // Needed so processWindowEvent receives the closing event and disposes the dialog.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        frmModulo = parent;
        this.screensaver = screensaver;
        this.isPanelModified = isPanelModified;
        this.existsLoadPage = existsLoadPage;
        this.existsProdPage = existsProdPage;
        try
        {
            jbInit();
            myjbInit();
            visualizzaScreensaver();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        pack();
    }
    // inizializza la finestra di dialogo per lo screensaver
    private void jbInit() throws Exception
    {
        // All buttons, checkboxes and combos route key presses to this_keyPressed; the checkboxes
        // and combos also get item listeners that drive the enable chain and the cascading combos,
        // except self-consumption, which has no dependants.
        contentPane = (JPanel) getContentPane();
        this.setTitle( TouchLang.getInstance().getTranslation ("TitleParametriScreensaver"));
        this.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        this.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                this_componentResized(e);
            }
        });
        contentPane.setLayout(borderLayout2);
        // The preferred 400x250 sizes the first pack; the 300x200 minimum is enforced by
        // this_componentResized rather than by the layout.
        contentPane.setPreferredSize( new Dimension(400, 250));
        contentPane.setMinimumSize( new Dimension(300, 200));
        panel1.setLayout(borderLayout1);
        panel2.setLayout(gridBagLayout1);
        panelGruppo.setLayout(gridBagLayoutGruppo);
        panelGruppo.setBorder(new TitledBorder( TouchLang.getInstance().getTranslation ("LabGruppoClima")));
        labelCentrale.setText( TouchLang.getInstance().getTranslation ("LabCentraleByMe"));
        labelGruppo.setText( TouchLang.getInstance().getTranslation ("ColGruppo"));
        labelDispositivo.setText( TouchLang.getInstance().getTranslation ("LabDispositivo"));
        checkBoxTemperatura.setText( TouchLang.getInstance().getTranslation ("LabVisualizzaTemperatura")+" ");
        checkBoxTemperatura.setFocusPainted(false);
        checkBoxTemperatura.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                checkBoxTemperatura_stateChanged(e);
            }
        });
        checkBoxTemperatura.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        checkBoxPotenza.setText( TouchLang.getInstance().getTranslation ("LabVisualizzaPotenza")+" ");
        checkBoxPotenza.setFocusPainted(false);
        checkBoxPotenza.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                checkBoxPotenza_stateChanged(e);
            }
        });
        checkBoxPotenza.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        checkBoxProduzione.setText( TouchLang.getInstance().getTranslation ("LabVisualizzaProduzione")+" ");
        checkBoxProduzione.setFocusPainted(false);
        checkBoxProduzione.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                checkBoxProduzione_stateChanged(e);
            }
        });
        checkBoxProduzione.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        checkBoxAutoconsumo.setText( TouchLang.getInstance().getTranslation ("LabVisualizzaAutoconsumo")+" ");
        checkBoxAutoconsumo.setFocusPainted(false);
        checkBoxAutoconsumo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // combo centrali
        comboCentrale.setToolTipText( TouchLang.getInstance().getTranslation ("HintCentraleByMe"));
        comboCentrale.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        comboCentrale.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                comboCentrale_itemStateChanged(e);
            }
        });
        // combo gruppi
        comboGruppo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        comboGruppo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                comboGruppo_itemStateChanged(e);
            }
        });
        // combo dispositivo
        comboDispositivo.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        panelButton.setLayout(flowLayout2);
        buttonOk.setText( TouchLang.getInstance().getTranslation ("Ok"));
        buttonOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonOk_actionPerformed(e);
            }
        });
        buttonOk.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        // Annulla uses the dialog itself as listener, so actionPerformed handles it, while Ok has
        // its own listener.
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.setText( TouchLang.getInstance().getTranslation ("Annulla"));
        buttonAnnulla.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                this_keyPressed(e);
            }
        });
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(20);
        contentPane.add(panel1, BorderLayout.CENTER);
        panelButton.add(buttonOk, null);
        panelButton.add(buttonAnnulla, null);
        panel1.add(panelButton, BorderLayout.SOUTH);
        panel1.add(panel2, BorderLayout.CENTER);
        // combo centrali
        panelGruppo.add(labelCentrale, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
        // Labels stay in column 0 without stretching, while the combos in column 1 take the extra
        // width (weightx 1.0) and fill horizontally; rows 0 to 2 hold centrale, group and device.
        panelGruppo.add(comboCentrale, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
        // combo gruppi
        panelGruppo.add(labelGruppo, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
        panelGruppo.add(comboGruppo, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
        // combo dispositivi
        panelGruppo.add(labelDispositivo, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
        panelGruppo.add(comboDispositivo, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
        // aggiunge al pannello
        panel2.add(checkBoxTemperatura, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
        // panel2 stacks temperature, the group panel right under it, then power, production and
        // self-consumption, following the dependency order of the boxes.
        panel2.add(panelGruppo, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
        panel2.add(checkBoxPotenza, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(checkBoxProduzione, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        panel2.add(checkBoxAutoconsumo, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        // Enter triggers Ok as default button, as long as Ok is enabled.
        getRootPane().setDefaultButton(buttonOk);
    }
    /**
     * Enable rules: temperature and Ok need a modified panel, and power also needs a load page.
     * Production and self-consumption start disabled and are enabled only by the power and
     * production handlers once those boxes get checked.
     */
    private void myjbInit() throws Exception
    {
        buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        checkBoxTemperatura.setEnabled(isPanelModified);
        checkBoxPotenza.setEnabled(isPanelModified && existsLoadPage);
        checkBoxProduzione.setEnabled(false);
        checkBoxAutoconsumo.setEnabled(false);
        buttonOk.setEnabled(isPanelModified);


        // assegna l'help
        setHelp(contentPane, "paramtouchscreen");
    }
    /***
     * Avvalora la GUI con le informazioni dello screensaver
     *
     * @throws Exception
     */
    private void visualizzaScreensaver() throws Exception
    {
        // When the screensaver cannot take a group, the group panel is hidden, no database query
        // runs and setGruppoClima does nothing.
        panelGruppo.setVisible(screensaver.canSetGruppo());
        // Groups are loaded before the centrali are added because adding the first centrale to the
        // empty combo selects it; that fires comboCentrale_itemStateChanged, which filters the
        // group list immediately.
        if (screensaver.canSetGruppo())
        {
            // lista centrali
            listComboCentrali = (new ByMeCentraleTable()).dbSelectByImpianto(frmModulo.getIdImpianto());
            // carica la lista dei gruppi
            caricaListaGruppi(listComboCentrali);
            // combo centrali
            for (ByMeCentraleRecord recCentrale : listComboCentrali)
                comboCentrale.addItem(recCentrale);
        }
        // screensaver
        checkBoxTemperatura.setSelected(screensaver.getTemperatura());
        // Each stored flag is kept only if its prerequisite holds. For example, stored power true
        // with no load page shows power unchecked, which then forces production and
        // self-consumption unchecked too. Checking an enabled box here fires its handler and
        // enables the next box in the chain. Checking temperature first calls setGruppoClima(null,
        // null, null), and only then are the stored centrale, group and device selected.
        checkBoxPotenza.setSelected(screensaver.getPotenza() && existsLoadPage);
        checkBoxProduzione.setSelected(screensaver.getProduzione() && checkBoxPotenza.isSelected() && existsProdPage);
        checkBoxAutoconsumo.setSelected(screensaver.getAutoconsumo() && checkBoxProduzione.isSelected());
        // seleziona il dispositivo del gruppo clima
        setGruppoClima(screensaver.getRecCentrale(), screensaver.getRecGruppo(), screensaver.getDispositivo());
    }
    // Processa gli eventi della finestra
    protected void processWindowEvent(WindowEvent e) {
        // Disposes on close and still passes the event to the superclass so HostDialog and the
        // window listeners see it.
        if ( e.getID() == WindowEvent.WINDOW_CLOSING) {
            close();
        }
        super.processWindowEvent(e);
    }
    // chiude la dialog
    private void close() {
        dispose();
    }
    // Pulsante Annulla
    public void actionPerformed(ActionEvent e)
    {
        // Only buttonAnnulla is registered with this listener; it closes without touching the
        // screensaver, so isOk stays false.
        if (e.getSource() == buttonAnnulla)
        {
            close();
        }
    }
    /***
     * Carica la lista dei gruppi clima delle centrali
     *
     */
    private void caricaListaGruppi(List<ByMeCentraleRecord> listCentrali)
    {
        // For each centrale, the channel and group lists both arrive sorted by group index, and
        // each group scans the channels from the start for the run sharing its index. Any
        // exception aborts the whole load and is shown to the user, leaving listComboGruppi with
        // the groups added so far.
        try
        {
            // Placeholder channel created at most once per call and reused for every group that
            // falls back to a default device.
            ChannelDescriptionRecord recNoChannel = null; // dispositivo non associato
            ChannelDescriptionRecord recChannel = null;
            // centrali
            for (ByMeCentraleRecord recCentrale : listCentrali)
            {
                // restituisce la lista di tutti i dispositivi della centrale
                List<ChannelDescriptionRecord> listChannel = tblChannelDescription.dbSelectByIdCentraleSortGroupIndex(recCentrale.getIdCentraleByMe());
                // restituisce la lista di tutti i gruppi clima della centrale
                List<GroupDescriptionRecord> listGruppi = tblGroupDescription.dbSelectByCentraleApplicationSortGroupIndex(recCentrale.getIdCentraleByMe(),APPLICATION_CLIMA);
                for( GroupDescriptionRecord recGruppo : listGruppi )
                {
                    // Each group starts with no devices, so only the channels matched below, or
                    // the default device, end up on it.
                    recGruppo.deleteDispositivi();
                    int groupIndexGruppo = recGruppo.getGroupIndex();
                    // gestione dei dispositivi
                    Iterator it = listChannel.iterator();
                    // cerca il primo dispositivo con indice di gruppo non inferiore
                    while( it.hasNext())
                    {
                        recChannel = (ChannelDescriptionRecord) it.next();
                        // Stops at the first channel whose group index is at least the group's; if
                        // none is, recChannel is left on the last channel and the group test below
                        // ends the run at once.
                        if (recChannel.getGroupIndex() >= groupIndexGruppo) break;
                    }
                    // nTipiGruppo counts changes of type between consecutive accepted channels,
                    // starting from -1 so that the first accepted channel counts; e.g. types 2,2,2
                    // give 1, types 2,3 give 2.
                    int nTipiGruppo = 0;
                    int tipoGruppo;
                    int precTipoGruppo = -1;
                    // Walks the run of channels with this group index; because the channels are
                    // sorted, the first channel of a later group ends it. Example: group 5 with
                    // channel indices 2,5,5,7 takes the two 5s and stops at 7.
                    while (recChannel != null)
                    {
                        // il canale deve appartenere al gruppo
                        if (!Utility.isEqual(recChannel.getGroupIndex(), recGruppo.getGroupIndex())) break;
                        // controlla la tipologia
                        tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(recGruppo.getApplication(), recChannel);
                        // A channel whose info yields no type for the group's application is
                        // skipped without ending the run.
                        if (tipoGruppo >= 0)
                        {
                            // aggiunge il dispositivo
                            TouchDispositivo dispositivo = new TouchDispositivo(recCentrale.getIdCentraleByMe(), recChannel, tipoGruppo);
                            recGruppo.addDispositivo(dispositivo);
                            if (precTipoGruppo != tipoGruppo)
                            {
                                nTipiGruppo++;
                                precTipoGruppo = tipoGruppo;
                            }
                        }
                        // prossimo dispositivo
                        if (it.hasNext())
                            recChannel = (ChannelDescriptionRecord) it.next();
                        else
                            recChannel = null;
                    }
                    // controlla il numero di tipologie nel gruppo
                    if (nTipiGruppo > 1)
                        // se ci sono più tipologie cancella i dispositivi
                        recGruppo.deleteDispositivi();
                    // Reached with no devices when no channel gave a valid type or the mixed types
                    // were cleared above; a default device is then built if the application has a
                    // default type.
                    if (recGruppo.getSizeDispositivi() == 0 && nTipiGruppo != 1)
                    {
                        // nessun dispositivo associato: usa un dispositivo di default
                        tipoGruppo = GroupDescriptionRecord.getTipoDefault(recGruppo.getApplication());
                        if (tipoGruppo >= 0)
                        {
                            if (recNoChannel == null)
                            {
                                recNoChannel = new ChannelDescriptionRecord();
                                recNoChannel.setChannelInfo(0);
                                recNoChannel.setPhysicalAddress(0);
                                recNoChannel.setFunctionalBlockIndex(0);
                            }
                            // Stamped with this group's index before the device is built.
                            recNoChannel.setGroupIndex(recGruppo.getGroupIndex());

                            // aggiunge il dispositivo
                            TouchDispositivo dispositivo = new TouchDispositivo(recCentrale.getIdCentraleByMe(), recNoChannel, tipoGruppo);
                            // The fallback device gets device type 0, on a channel whose info,
                            // address and block index were all set to 0.
                            dispositivo.setDeviceType(0);
                            recGruppo.addDispositivo(dispositivo);
                        }
                    }
                    // aggiunge il gruppo alla lista
                    if (recGruppo.getSizeDispositivi() > 0)
                    {
                        // stabilisce la descrizione del gruppo
                        TouchScreen.setDescrizioneGruppo(recGruppo, TouchLang.getInstance());
                        // Groups left without devices, e.g. mixed types and no default type, never
                        // reach the combo.
                        listComboGruppi.add(new GroupComboRecord(recGruppo));
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure during loading is shown to the user here instead of reaching the
            // constructor.
            HostMsg.showError(ex);
        }
    }
    /****
     * visualizza la lista dei gruppi per la centrale
     *
     * @param recCentrale
     */
    private void visualizzaListaGruppi(ByMeCentraleRecord recCentrale)
    {
        // removeAllItems fires only deselection events, which comboGruppo_itemStateChanged
        // ignores. Adding the first matching group to the empty combo selects it and fires
        // SELECTED, which fills the device combo.
        comboGruppo.removeAllItems();
        if (recCentrale != null)
        {
            // visualizza la lista dei gruppi per la centrale
            for (GroupComboRecord recGruppo : listComboGruppi)
            {
                if (Utility.isEqual(recGruppo.getIdCentraleByMe(), recCentrale.getIdCentraleByMe()))
                    comboGruppo.addItem(recGruppo);
            }
        }
        // With no centrale, or no groups for it, no SELECTED event arrives, so the device combo is
        // emptied explicitly.
        if (comboGruppo.getItemCount() > 0)
            comboGruppo.setSelectedIndex(0);
        else
            visualizzaDispositivi(null);
    }
    /***
     * visualizza la lista dispositivi
     *
     * @param gruppo
     */
    private void visualizzaDispositivi(GroupComboRecord gruppo)
    {
        // readDescrizione runs on every device each time its group is shown, before the device is
        // added; the first add selects it and index 0 stays selected.
        comboDispositivo.removeAllItems();
        if (gruppo != null && gruppo.getGroupDescription() != null && gruppo.getGroupDescription().getDispositivi() != null)
        {
            // descrizione dispositivi
            for (TouchDispositivo dispositivo : (List<TouchDispositivo>) gruppo.getGroupDescription().getDispositivi())
            {
                dispositivo.readDescrizione();
                comboDispositivo.addItem(dispositivo);
            }
            if (comboDispositivo.getItemCount() > 0)
                comboDispositivo.setSelectedIndex(0);
        }
    }
    /***
     * restituisce la centrale trasmessa
     *
     * @param idCentrale
     * @return
     */
    private ByMeCentraleRecord getCentrale(int idCentrale)
    {
        // Linear search by id; returns null when no centrale in the list matches.
        ByMeCentraleRecord recCentrale = null;
        if (listComboCentrali != null)
        {
            // restituisce la centrale
            for( ByMeCentraleRecord rec : listComboCentrali )
            {
                if (idCentrale == rec.getIdCentraleByMe())
                {
                    recCentrale = rec;
                    break;
                }
            }
        }
        return recCentrale;
    }
    /***
     * restituisce il gruppo trasmesso
     *
     * @param idCentrale
     * @param groupIndex
     * @return
     */
    private GroupComboRecord getGruppo(int idCentrale, int groupIndex)
    {
        // Matches both centrale id and group index, because the list holds the groups of all
        // centrali; returns null when none matches.
        GroupComboRecord recGruppo = null;
        // cerca il gruppo della centrale
        for( GroupComboRecord rec : listComboGruppi )
        {
            if (Utility.isEqual(idCentrale, rec.getIdCentraleByMe())
                    && Utility.isEqual(groupIndex, rec.getGroupIndex()))
            {
                recGruppo = rec;
                break;
            }
        }
        return recGruppo;
    }
    // opened window
    void this_windowOpened(WindowEvent e)
    {

    }
    // mantiene la dimensione minima della finestra
    void this_componentResized(ComponentEvent e)
    {
        // Example: shrunk to 250x220, the width is raised to the 300 minimum, the preferred size
        // becomes 300x220 and pack applies it; sizes of at least 300x200 are left alone.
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
    // cambiato lo stato della temperatura
    void checkBoxTemperatura_stateChanged(ItemEvent e)
    {
        // Passing no centrale makes setGruppoClima clear the combos on uncheck, or pick the first
        // centrale on check when the box is enabled.
        setGruppoClima(null, null, null);
    }
    // cambio della combo centrali
    void comboCentrale_itemStateChanged(ItemEvent e)
    {
        // Runs for deselection as well as selection; after setSelectedIndex(-1) the selected item
        // is null, so the group and device combos are emptied.
        try
        {
            ByMeCentraleRecord recCentrale = (ByMeCentraleRecord) comboCentrale.getSelectedItem();
            // visualizza la lista dei gruppi
            visualizzaListaGruppi(recCentrale);
        }
        catch (Exception ex)
        {
            HostMsg.showError(ex);
        }
    }
    // cambio della combo gruppi
    void comboGruppo_itemStateChanged(ItemEvent e)
    {
        try
        {
            // Deselection events, including those from removeAllItems, are ignored so that the
            // device combo is refilled once per newly selected group.
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                GroupComboRecord gruppo = (GroupComboRecord) comboGruppo.getSelectedItem();
                // visalizza lista dispositivi
                visualizzaDispositivi(gruppo);
            }
        }
        catch (Exception ex)
        {
            HostMsg.showError(ex);
        }
    }
    /****
     * stabilisce il gruppo clima con i parametri trasmessi
     *
     * @param recCentrale
     * @param recGruppo
     * @param dispositivo
     */
    private void setGruppoClima(ByMeCentraleRecord recCentrale, GroupDescriptionRecord recGruppo, TouchDispositivo dispositivo)
    {
        // Labels follow the temperature check alone, while the combos also need the box to be
        // enabled, so an unmodified panel shows the stored choice greyed out.
        if (screensaver.canSetGruppo())
        {
            boolean selected = checkBoxTemperatura.isSelected();
            boolean enabled = checkBoxTemperatura.isEnabled();

            // gruppo clima
            labelCentrale.setEnabled(selected);
            labelGruppo.setEnabled(selected);
            labelDispositivo.setEnabled(selected);
            comboCentrale.setEnabled(selected && enabled);
            comboGruppo.setEnabled(selected && enabled);
            comboDispositivo.setEnabled(selected && enabled);
            // Unchecking clears all three selections; deselecting the centrale cascades and also
            // empties the group and device combos.
            if (!selected)
            {
                // deseleziona i combo
                comboCentrale.setSelectedIndex(-1);
                comboGruppo.setSelectedIndex(-1);
                comboDispositivo.setSelectedIndex(-1);
            }
            else
            {
                // Order matters: selecting the centrale refills the group combo, selecting the
                // group then refills the device combo, and only after that can the stored device
                // be found among the combo items.
                int idCentrale = -1;
                if (recCentrale != null)
                {
                    // selezione della centrale
                    idCentrale = recCentrale.getIdCentraleByMe();
                    // The stored centrale is matched by id so that the instance held by the combo
                    // is the one selected.
                    comboCentrale.setSelectedItem(getCentrale(idCentrale));
                }
                else if (enabled && comboCentrale.getItemCount() > 0)
                    // seleziona la prima centrale
                    comboCentrale.setSelectedIndex(0);
                // selezione del gruppo
                if (recGruppo != null)
                    comboGruppo.setSelectedItem(getGruppo(idCentrale, recGruppo.getGroupIndex()));
                // Devices are compared with TouchDispositivo.isEqual; if none matches, the current
                // device selection stays.
                if (dispositivo != null)
                {
                    // seleziona il dispositivo corrispondente
                    for (int idx = 0; idx < comboDispositivo.getItemCount(); idx++)
                    {
                        if (dispositivo.isEqual((TouchDispositivo) comboDispositivo.getItemAt(idx)))
                        {
                            comboDispositivo.setSelectedIndex(idx);
                            break;
                        }
                    }
                }
            }
        }
    }
    // cambiato lo stato della potenza
    void checkBoxPotenza_stateChanged(ItemEvent e)
    {
        // Acts only on an enabled box, so programmatic changes to a disabled power box cascade
        // nowhere. Production needs power and a production page, and self-consumption also needs
        // production already checked. Unchecking power clears both dependants here, because
        // production was just disabled and its own handler would skip them.
        if (checkBoxPotenza.isEnabled())
        {
            boolean potenzaSelected = checkBoxPotenza.isSelected();

            checkBoxProduzione.setEnabled(potenzaSelected && existsProdPage);
            checkBoxAutoconsumo.setEnabled(potenzaSelected && existsProdPage && checkBoxProduzione.isSelected());

            if (!potenzaSelected)
            {
                checkBoxProduzione.setSelected(false);
                checkBoxAutoconsumo.setSelected(false);
            }
        }
    }
    // cambiato lo stato della produzione
    void checkBoxProduzione_stateChanged(ItemEvent e)
    {
        // Acts only while production is enabled; unchecking it disables and clears
        // self-consumption.
        if (checkBoxProduzione.isEnabled())
        {
            boolean produzioneSelected = checkBoxProduzione.isSelected();

            checkBoxAutoconsumo.setEnabled(produzioneSelected);

            if (!produzioneSelected)
                checkBoxAutoconsumo.setSelected(false);
        }
    }
    // pulsante di ok
    void buttonOk_actionPerformed(ActionEvent e)
    {
        // The screensaver is cleared and the four flags written first. With temperature on and
        // groups supported, both a group and a device must be chosen, or a localized message is
        // raised and shown by HostMsg.showError, and the dialog stays open with isOk false.
        try
        {
            screensaver.clear();
            screensaver.setTemperatura(checkBoxTemperatura.isSelected());
            screensaver.setPotenza(checkBoxPotenza.isSelected());
            screensaver.setProduzione(checkBoxProduzione.isSelected());
            screensaver.setAutoconsumo(checkBoxAutoconsumo.isSelected());
            if (checkBoxTemperatura.isSelected() && screensaver.canSetGruppo())
            {
                GroupComboRecord gruppo = (GroupComboRecord)comboGruppo.getSelectedItem();
                if (gruppo == null)
                    throw new Exception(TouchLang.getInstance().getTranslation ("MsgInsGruppoClima"));
                // stabilisce il gruppo da visualizzare
                screensaver.setGruppo(gruppo.getGroupDescription());
                // stabilisce il dispositivo da visualizzare nello screensaver
                TouchDispositivo dispositivo = (TouchDispositivo)comboDispositivo.getSelectedItem();
                if (dispositivo == null)
                    throw new Exception(TouchLang.getInstance().getTranslation ("MsgNoDispositivoSel"));
                screensaver.setDispositivo(dispositivo);
            }
            // Reached only when every check passed.
            isOk = true;
            close();
        }
        catch (Exception ex)
        {
            HostMsg.showError(ex);
        }
    }
    // restituisce ok
    public boolean isOk()
    {
        return isOk;
    }
    // tasto F1 (help)
    void this_keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_F1)
        {
        }
    }
}
