/*
 * Shows the devices of one central unit whose type and version match a fixed filter table, and
 * lets the user assign a password-table user to each device's interface record. Construction only
 * builds the widgets. When the window opens, a background HostThread reads devices and passwords
 * from the database, fills the table model and the user combo, and selects the first row. Each row
 * change looks up the caller-supplied interface record for the selected device and mirrors its
 * user index in the combo; in edit mode a combo choice writes the new index straight into that
 * record. The caller reads isOk and getListModified to collect the result.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.InterfacciaComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTableBase;
import crs.etpro.etbase.sistemi.table.PasswordTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Implements ActionListener only to handle the cancel button; Ok uses its own anonymous listener.
 */
public class DlgParzDispositivi2 extends HostDialog implements ActionListener
{
    JPanel contentPane;
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel panelButton = new JPanel();
    FlowLayout flowLayoutButton = new FlowLayout();
    JButton buttonOk = new JButton();
    JButton buttonAnnulla = new JButton();
    JScrollPane scrollPaneDispositivi = new JScrollPane();
    HostJTable tableDispositivi = new HostJTable();
    /**
     * Created in initDialog once the data is read and null until then, which is why
     * getDispositivoSelezionato checks it.
     */
    DispositiviTableModel tableModelDispositivi = null;
    TitledBorder titledBorderUtenti;
    JPanel panelUtenti = new JPanel();
    GridBagLayout gridBagLayoutUtenti = new GridBagLayout();
    JComboBox comboUtenti = new JComboBox();
    JLabel labelNonVis1 = new JLabel();
    JLabel labelNonVis2 = new JLabel();

    /**
     * Wildcard for the version column of INTERFACCE below: a row with this value matches a device
     * of that type at any version. Each INTERFACCE row is a device type and a version, compared in
     * initDialog with DeviceDescription.getDeviceType and getVersion; no current row uses the
     * wildcard.
     */
    private static final int VERSION_DONT_CARE = -1;
    // { tipo dispositivo, versione }
    private static final byte[][] INTERFACCE =
    {
            { (byte) 0x74, (byte) 5},
            { (byte) 0x7C, (byte) 4}
    };
    private FrmModulo frmModulo = null;
    private int idCentrale = 0;
    /**
     * When false, the Ok button is hidden, the user combo stays disabled and combo changes are not
     * written back.
     */
    private boolean edit = false;
    /**
     * The caller's list, searched by getUtente and changed in place by
     * comboUtenti_itemStateChanged; getListModified hands back this same list.
     */
    private List<InterfacciaComunicatoreRecord> listInterfacciaComunicatore = null;
    /**
     * Filled only when at least one device passes the filter; its records become the combo items.
     */
    private List<PasswordRecord> listPassword = null;
    /**
     * Set only by the Ok button, and only to true in edit mode.
     */
    private boolean isOk = false;
    /**
     * Static, so the flag exposed through WindowOpenedThread.getLock and setLock is shared by
     * every instance of this dialog.
     */
    private static boolean execThread = false;
    private HostElabCursor elabCursor = new HostElabCursor(this);
    
    /**
     * Combo item wrapping one password record; toString gives the shown text, e.g. index 3 with
     * name Guest shows "3 - Guest".
     */
    private class Utente
    {
        int indiceUtente;
        String nomeUtente;
        
        Utente(PasswordRecord recPassword)
        {
            // A null record gives index 0 and an empty name instead of failing.
            indiceUtente = recPassword != null ? recPassword.getIndice().intValue() : 0;
            nomeUtente = recPassword != null ? recPassword.getNomeUtenteDefault(ByMeLang.getInstance()) : "";
        }
        public int getIndiceUtente()
        {
            return indiceUtente;
        }
        /**
         * Matches an interface record by user index alone; a null record never matches, so
         * visualizzaUtenti then leaves the combo unselected.
         */
        public boolean isEqualUtente(InterfacciaComunicatoreRecord recUtente)
        {
            return recUtente != null && recUtente.getIndiceUtente().intValue() == indiceUtente;
        }
        public String toString()
        {
            return indiceUtente + " - " + nomeUtente;
        }
    }    
    
    
    //Construct the dialog
    public DlgParzDispositivi2(
                FrmModulo parent,
                int idCentrale,
                boolean edit,
                List<InterfacciaComunicatoreRecord> listInterfacciaComunicatore)
    {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        this.frmModulo = parent;
        this.idCentrale = idCentrale;
        this.edit       = edit;
        this.listInterfacciaComunicatore = listInterfacciaComunicatore;
        // Widget setup errors are only printed; the dialog is still packed and can be shown,
        // possibly incomplete.
        try
        {
            jbInit();
            // Runs after jbInit because it adjusts the buttons and combo that jbInit has already
            // configured.
            myjbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
         // Sizes the dialog from the 550x330 preferred size set on the content pane in jbInit.
         pack();

    }
    
    //Component initialization
    private void jbInit() throws Exception
    {
        // Builds all widgets and listeners only; no data is loaded here, so the table stays empty
        // until the window-opened thread runs.
        contentPane = (JPanel) getContentPane();
        setTitle(ByMeLang.getInstance().getTranslation("TitleParzAltriDispositivi"));
        this.addKeyListener(
            new java.awt.event.KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
            });
        // Opening the window is what triggers data loading, through this_windowOpened.
        this.addWindowListener(
            new java.awt.event.WindowAdapter()
            {
                public void windowOpened(WindowEvent e)
                {
                    this_windowOpened(e);
                }
            });
        // A resize below the minimum set a few lines below is undone by this_componentResized.
        this.addComponentListener(
            new java.awt.event.ComponentAdapter()
            {
                public void componentResized(ComponentEvent e)
                {
                    this_componentResized(e);
                }
            });
        contentPane.setLayout(borderLayout1);
        contentPane.setPreferredSize(new Dimension(550, 330));
        contentPane.setMinimumSize(new Dimension(300, 250));
        panel1.setLayout(gridBagLayout1);
        buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
        buttonOk.addActionListener(
            new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    buttonOk_actionPerformed(e);
                }
            });
        buttonOk.addKeyListener(
            new java.awt.event.KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
            });
        buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
        // Annulla is handled by the dialog's own actionPerformed, which closes without setting
        // isOk.
        buttonAnnulla.addActionListener(this);
        buttonAnnulla.addKeyListener(
            new java.awt.event.KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
            });
        panelButton.setLayout(flowLayoutButton);
        flowLayoutButton.setHgap(20);
        flowLayoutButton.setVgap(20);
        tableDispositivi.setRowHeight(20);
        tableDispositivi.addKeyListener(
            new java.awt.event.KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
                // Uses key release so the table has already moved its selection before
                // visualizzaUtenti reads it.
                public void keyReleased(KeyEvent e)
                {
                    tableDispositivi_keyReleased(e);
                }
            });
        tableDispositivi.addMouseListener(
            new java.awt.event.MouseAdapter()
            {
                // Release rather than press, so the clicked row is already selected when
                // visualizzaUtenti runs.
                public void mouseReleased(MouseEvent e)
                {
                    tableDispositivi_mouseReleased(e);
                }
            });
        // Putting the table in the viewport gives it a parent, which both cell renderers later
        // read for their unselected background.
        scrollPaneDispositivi.getViewport().add(tableDispositivi, null);
        // Single selection, so exactly one device at a time drives the user combo.
        tableDispositivi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tableDispositivi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        panelUtenti.setLayout(gridBagLayoutUtenti);
        titledBorderUtenti =
            new TitledBorder(ByMeLang.getInstance().getTranslation("TabUtenti"));
        panelUtenti.setBorder(titledBorderUtenti);
        comboUtenti.addKeyListener(
            new java.awt.event.KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    this_keyPressed(e);
                }
            });
        comboUtenti.addItemListener(
            new java.awt.event.ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    comboUtenti_itemStateChanged(e);
                }
            });
        contentPane.add(panel1, BorderLayout.CENTER);
        contentPane.add(panelButton, BorderLayout.SOUTH);
        panelButton.add(buttonOk, null);
        panelButton.add(buttonAnnulla, null);
        // Row 0 of the grid: the table spans all three columns and takes all extra space.
        panel1.add(scrollPaneDispositivi,
                   new GridBagConstraints(
                      0, 0,
                      3, 1,
                      1.0, 1.0,
                      GridBagConstraints.CENTER,
                      GridBagConstraints.BOTH,
                      new Insets(20, 10, 10, 10), 0, 0));
        // Row 1: the user panel shares the width equally with two empty labels, so it takes about
        // a third of the spare width.
        panel1.add(panelUtenti,
                   new GridBagConstraints(
                      0, 1,
                      1, 1,
                      1.0, 1.0,
                      GridBagConstraints.WEST,
                      GridBagConstraints.BOTH,
                      new Insets(0, 5, 0, 10), 0, 0));
        panel1.add(labelNonVis1,
                   new GridBagConstraints(
                      1, 1,
                      1, 1,
                      1.0, 1.0,
                      GridBagConstraints.CENTER,
                      GridBagConstraints.BOTH,
                      new Insets(0, 0, 0, 0), 0, 0));
        panel1.add(labelNonVis2,
                   new GridBagConstraints(
                      2, 1,
                      1, 1,
                      1.0, 1.0,
                      GridBagConstraints.CENTER,
                      GridBagConstraints.BOTH,
                      new Insets(0, 0, 0, 0), 0, 0));
        panelUtenti.add(comboUtenti,
                        new GridBagConstraints(
                            0, 0,
                            1, 1,
                            1.0, 1.0,
                            GridBagConstraints.NORTH,
                            GridBagConstraints.HORIZONTAL,
                            new Insets(5, 5, 5, 5), 0, 0));
        // imposta il bottone di default
        getRootPane().setDefaultButton(buttonOk);
    }
    
    private void myjbInit() throws Exception
    {
        buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
        buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
        // Read-only mode: no Ok button and no user choice.
        buttonOk.setVisible(edit);
        comboUtenti.setEnabled(edit);
        setHelp(contentPane, "paramparzializzazioni");
    }
    // Modello dei dispositivi
    class DispositiviTableModel extends DefaultTableModel
    {
        /**
         * Column indexes of the table; initDialog also uses them to size the columns.
         */
        public final static int COL_INDICE        = 0;
        public final static int COL_DESCR         = 1;
        public final static int COL_ADDR          = 2;

        private List<DeviceDescription> listDispositivi = null;
        /**
         * Row count is fixed when the model is built; later changes to the list do not change it.
         */
        private int nrows = 0;

        public DispositiviTableModel(List<DeviceDescription> list)
        {
            listDispositivi = list;
            nrows           = listDispositivi != null ? listDispositivi.size() : 0;
        }

        public int getColumnCount()
        {
            return 3;
        }

        public int getRowCount()
        {
            return nrows;
        }
        
        /**
         * The index column has no header: only description and address have translation keys,
         * looked up with an empty-string default, and any other column gets an empty string.
         */
        public String getColumnName(int column)
        {
            String colName = null;
            switch (column)
            {
                case COL_DESCR:
                    colName = "ColDispositivo";
                    break;
                case COL_ADDR:
                    colName = "ColPhysicalAddress";
                    break;
                default:
                    break;
            }
            return colName != null ? ByMeLang.getInstance().getTranslationDefault(colName, "") : "";
        }

        /**
         * Integer for the index column selects ButtonTableCellRenderer and String for the rest
         * selects TextTableCellRenderer, through the default renderers registered in initDialog.
         */
        public Class getColumnClass(int column)
        {
            if (column == COL_INDICE)
              return Integer.class;
            else
              return String.class;
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return false;
        }

        public Object getValueAt(int row, int col)
        {
            try
            {
                // Guards against rows past the list end; a null list throws here and is caught
                // below, giving null.
                if (row >= listDispositivi.size())
                  return null;
                DeviceDescription record = listDispositivi.get(row);
                // The index column shows a 1-based position, e.g. row 0 shows 1.
                if (col == COL_INDICE)
                    return new Integer(row + 1);
                else if (col == COL_ADDR)
                    return Utility.intToHexPref(record.getPhysicalAddress());
                else if (col != COL_DESCR)
                    return null;
                // Only the description column reaches this point.
                return findDescription(record);
            }
            catch (Exception ex)
            {
                // Any failure reading a record is logged and the cell shows empty instead of
                // breaking the paint.
                LOG.warning("DispositiviTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
                return null;
            }
        }
        
        private String findDescription(DeviceDescription recDevice)
        {
            String description = null;
            // Physical address 0 uses the stored description text; any other address uses the
            // localized short description of the catalog item, and a device without a catalog item
            // gets null, shown as an empty cell.
            if (recDevice != null && recDevice.getPhysicalAddress().intValue() == 0)
                description = recDevice.getDescription();
            else if (recDevice != null && recDevice.getCatalogItem() != null)
                description = CoreUtils.localizedShortDescription(recDevice);
            return description;
        }
        
        /**
         * Bounds-checked lookup for the selected row; an out-of-range row or a missing list
         * returns null, which visualizzaUtenti treats as no device.
         */
        public DeviceDescription getDevice(int row)
        {
            if (listDispositivi != null && row >= 0 && row < listDispositivi.size())
                return listDispositivi.get(row);
            return null;
        }
    }
   //renderer per i campi di testo e descrizione
    class TextTableCellRenderer implements TableCellRenderer
    {
        /**
         * One field is reused to paint every cell; echo char 0, set below, makes the password
         * field show its text as typed.
         */
        JPasswordField textFieldTmp = new JPasswordField();
        Color bg, fg, bgDis, bgSel, fgSel;
        //constructor
        public TextTableCellRenderer(JTable table)
        {
            bg = table.getBackground();
            fg = table.getForeground();
            bgSel = table.getSelectionBackground();
            fgSel = table.getSelectionForeground();
            // Unselected cells take the parent's background, here the scroll pane viewport, so
            // they blend with the surrounding area rather than the table color.
            bgDis = table.getBackground();
            if (table.getParent() != null)
              bgDis = table.getParent().getBackground();
            textFieldTmp.setBorder(null);
            textFieldTmp.setEchoChar((char) 0);
            textFieldTmp.setFont(table.getFont());
        }
        //implements javax.swing.table.TableCellRenderer
        public Component getTableCellRendererComponent(JTable table,
                                                Object value,
                                                boolean isSelected,
                                                boolean hasFocus,
                                                int row,
                                                int column) {
            // Prefixes a space as left padding; the cast relies on the cell value being a String.
            textFieldTmp.setText((value != null) ? (" " + (String) value) : "");
            if (!isSelected)
            {
                textFieldTmp.setBackground(bgDis);
                textFieldTmp.setForeground(fg);
            }
            else
            {
                textFieldTmp.setBackground(bgSel);
                textFieldTmp.setForeground(fgSel);
            }
            return textFieldTmp;
        }
    }
    
    //renderer per l'indice del dispositivo
    class ButtonTableCellRenderer implements TableCellRenderer
    {
      /**
       * Gives the index column a button look; a single button is reused for all cells.
       */
      JButton buttonTmp = new JButton();
      Color    fg, bgDis, bgSel, fgSel;
      public ButtonTableCellRenderer(JTable table)
      {
        fg = table.getForeground();
        bgDis = table.getBackground();
        bgSel = table.getSelectionBackground();
        fgSel = table.getSelectionForeground();
        if (table.getParent() != null)
        {
           bgDis = table.getParent().getBackground();
           buttonTmp.setBackground(bgDis);
        }
        buttonTmp.setMargin(new Insets(0, 0, 0, 0));
        buttonTmp.setFocusPainted(false);
      }
      public Component getTableCellRendererComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row,
                                                     int column)
      {
        // The value is the Integer from getValueAt, e.g. 1 for the first row.
        buttonTmp.setText(value != null ? ((Integer) value).toString() : "");
        if (!isSelected)
        {
            buttonTmp.setBackground(bgDis);
            buttonTmp.setForeground(fg);
        }
        else
        {
            buttonTmp.setBackground(bgSel);
            buttonTmp.setForeground(fgSel);
        }
        return buttonTmp;
      }
    }
    
    //Overridden so we can exit when window is closed
    protected void processWindowEvent(WindowEvent e)
    {
        // Disposes before passing the event on, so closing from the window frame behaves like
        // Annulla and leaves isOk false unless Ok was pressed.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            close();
        super.processWindowEvent(e);
    }

    //chiude la finestra
    private void close()
    {
        dispose();
    }
    
    // in caso di pressione del bottone chiude la finestra
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == buttonAnnulla)
          close();
    }
    
    void this_componentResized(ComponentEvent e)
    {
        // Keeps the content pane from shrinking below its minimum: a drag to 250x200 with minimum
        // 300x250 sets the preferred size to 300x250 and repacks, snapping the dialog back.
        Dimension min = contentPane.getMinimumSize();
        int sizeHeight = contentPane.getSize().height;
        int sizeWidth  = contentPane.getSize().width;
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
        // Repacks only when a dimension was clamped; the resize caused by pack then meets the
        // minimum, so it does not repeat.
        if (changeSize)
        {
            contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
            pack();
        }
    }
    
    // quando la finestra è stata aperta
    void this_windowOpened(WindowEvent e)
    {
        // Data loading runs from the opening event in a HostThread, so the dialog is already
        // visible while it reads.
        WindowOpenedThread thread = new WindowOpenedThread(this);
        thread.start();
    }
    // thread
    class WindowOpenedThread extends HostThread implements HostThreadInterface
    {
        private WindowOpenedThread(JDialog dlg)
        {
            super(dlg);
        }
        public boolean getLock()
        {
            return execThread;
        }
        public void setLock(boolean value)
        {
            execThread = value;
        }

        public void runThread()
        {
            // The busy cursor covers the whole load and is removed in finally even when initDialog
            // throws; errors are shown to the user.
            elabCursor.start();
            try
            {
                initDialog();
            }
            catch (Exception ex)
            {
                HostMsg.showError(ex);
            }
            finally
            {
                elabCursor.stop();
            }
        }
    }
    /** inizializza la finestra con i dati*/
    @SuppressWarnings("unchecked")
    private void initDialog() throws Exception
    {
        // lettura dispositivi
        List<DeviceDescription> listDispositivi = new ArrayList<DeviceDescription>();
        // For each filter row in turn, keeps every device of the central unit with that type and,
        // unless the version is the wildcard, that version. The result is grouped by filter row:
        // device A of type 0x7C version 4 and device B of type 0x74 version 5 come out as B then
        // A.
        try
        {
            byte[][] filter = INTERFACCE;
            if (filter != null)
            {
                // Read once before the loops; the nested loops then compare every device against
                // every filter row.
                List<DeviceDescription> listDevice = new DeviceDescriptionTableBase().dbSelectByCentrale(idCentrale);
                for (int i = 0; i < filter.length; i++)
                {
                	for(DeviceDescription recDevice : listDevice)
                    {
                        if (recDevice.getDeviceType().intValue() == filter[i][0] &&
                            (filter[i][1] == VERSION_DONT_CARE || recDevice.getVersion().intValue() == filter[i][1]))
                            listDispositivi.add(recDevice);
                    }
                } // for i
            }
        }
        catch (Exception ex)
        {
            // A read failure is shown and the dialog continues with whatever matched so far,
            // possibly nothing.
            HostMsg.showError(ex);
        }
        // Users are read only when some device is listed; otherwise the combo stays empty.
        if (!Utility.isEmpty(listDispositivi))
        {
            // lettura password
            try
            {
                listPassword = new PasswordTable().dbSelectByCentrale(idCentrale);
                if (!Utility.isEmpty(listPassword))
                {
                    // Combo order follows the order of the password records. Adding the first item
                    // selects it and fires comboUtenti_itemStateChanged, but with no table model
                    // yet no record is touched; the selection is then cleared so no user appears
                    // chosen.
                    for (PasswordRecord recPassword : listPassword)
                        comboUtenti.addItem(new Utente(recPassword));
                    // nessun utente selezionato
                    comboUtenti.setSelectedIndex(-1);
                }
            }
            catch (Exception ex)
            {
                HostMsg.showError(ex);
            }
        }
        // visualizzazione dei dati nella tabella
        tableModelDispositivi = new DispositiviTableModel(listDispositivi);
        tableDispositivi.setModel(tableModelDispositivi);
        TableColumnModel columnModel = tableDispositivi.getColumnModel();
        // The index column is fixed at 25 pixels; the other two only get preferred widths.
        columnModel.getColumn(DispositiviTableModel.COL_INDICE).setPreferredWidth(25);
        columnModel.getColumn(DispositiviTableModel.COL_INDICE).setMinWidth(25);
        columnModel.getColumn(DispositiviTableModel.COL_INDICE).setMaxWidth(25);
        columnModel.getColumn(DispositiviTableModel.COL_DESCR).setPreferredWidth(160);
        columnModel.getColumn(DispositiviTableModel.COL_ADDR).setPreferredWidth(40);
        tableDispositivi.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableDispositivi));
        tableDispositivi.setDefaultRenderer(String.class,  new TextTableCellRenderer(tableDispositivi));
        // Selecting the first row from code fires no key or mouse event, so visualizzaUtenti is
        // called directly here.
        if (tableDispositivi.getRowCount() > 0)
        {
            tableDispositivi.setRowSelectionInterval(0, 0);
            visualizzaUtenti();
        }
    }

    /**
     * Only keys that can move the selection refresh the combo; other keys are ignored.
     */
    void tableDispositivi_keyReleased(KeyEvent e)
    {
        // riga cambiata
        if (e.getKeyCode() == KeyEvent.VK_ENTER   ||
            e.getKeyCode() == KeyEvent.VK_TAB     ||
            e.getKeyCode() == KeyEvent.VK_UP      ||
            e.getKeyCode() == KeyEvent.VK_DOWN )
            visualizzaUtenti();
    }

    /**
     * Any mouse release refreshes, even one on the same row; repeating it for the same row leaves
     * the same combo state.
     */
    void tableDispositivi_mouseReleased(MouseEvent e)
    {
    	// riga cambiata
    	visualizzaUtenti();
    }
    
    /**
     * Returns null before initDialog has installed the model or when no row is selected.
     */
    private DeviceDescription getDispositivoSelezionato()
    {
        int rowDevice = tableDispositivi.getSelectedRow();
        return rowDevice >= 0 && tableModelDispositivi != null ?
                    tableModelDispositivi.getDevice(rowDevice) :
                    null;
    }
    
    /**
     * Pairs a device with its interface record by comparing the device id with the record id; the
     * first match wins, and a null device or list gives null.
     */
    public InterfacciaComunicatoreRecord getUtente(DeviceDescription recDevice)
    {
        InterfacciaComunicatoreRecord recUtente = null;
        if (recDevice != null && listInterfacciaComunicatore != null)
        {
            for (InterfacciaComunicatoreRecord recInterfaccia : listInterfacciaComunicatore)
            {
                if (Utility.isEqual(recDevice.getIdDeviceDescription(), recInterfaccia.getIdInterfacciaComunicatore()))
                {
                    recUtente = recInterfaccia;
                    break;
                }
            }
        }
        return recUtente;
    }
    public void visualizzaUtenti()
    {
        DeviceDescription recDevice = getDispositivoSelezionato();
        InterfacciaComunicatoreRecord recUtente = getUtente(recDevice);
        // Stays -1 when the device has no record or no combo user has the record's index, which
        // clears the combo.
        int utenteSel = -1;
        for (int i = 0; i < comboUtenti.getItemCount(); i++)
        {
            if (((Utente) comboUtenti.getItemAt(i)).isEqualUtente(recUtente))
            {
                utenteSel = i;
                break;
            }
        }
        // Selecting here fires comboUtenti_itemStateChanged, which in edit mode writes the same
        // index back into the record, so the record is unchanged.
        comboUtenti.setSelectedIndex(utenteSel);
        // Editing is allowed only for a device that has a record to write to.
        comboUtenti.setEnabled(edit && recUtente != null);
    }
    
    void comboUtenti_itemStateChanged(ItemEvent e)
    {
        // Acts only on selections, not deselections, and only in edit mode; the record is changed
        // in place inside the caller's list, before Ok or Annulla.
        if (edit && e.getStateChange() == ItemEvent.SELECTED)
        {
            InterfacciaComunicatoreRecord recUtente = getUtente(getDispositivoSelezionato());
            Utente utente = (Utente) comboUtenti.getSelectedItem();
            if (recUtente != null && utente != null)
                recUtente.setIndiceUtente(utente.getIndiceUtente());
        }
    }
    
    void buttonOk_actionPerformed(ActionEvent e)
    {
        // In read-only mode Ok still closes but reports false.
        isOk = edit;
        close();
    }
    
    public boolean isOk()
    {
        return isOk;
    }
    
    /**
     * The same list object passed to the constructor, including any user indexes changed through
     * the combo.
     */
    public List<InterfacciaComunicatoreRecord> getListModified()
    {
        return listInterfacciaComunicatore;
    }
    
    void this_keyPressed(KeyEvent e) 
    {
    	if(e.getKeyCode()==KeyEvent.VK_F1)
    	{
    		
    	}
    }
}
