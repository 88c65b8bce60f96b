package crs.etpro.configure.wizard.key;

import crs.etpro.configure.controller.Key;
import crs.etpro.core.util.CoreUtils;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.openide.awt.Mnemonics;

/**
 * Base panel showing a table of keys of one type. The same list object is shared by the panel and
 * its table model, so rows added through addKey stay aligned with the row indexes used by
 * getSelectedKey and removeKeys.
 */
public abstract class AbstractAvailableKeysVisualPanel<T extends Key> extends JPanel {

      /**
       * I codici disponibili per l'uso.
       */
      private List<T> m_tableKeys = new ArrayList<T>();
      /**
       * Descrive la tabella dei dati.
       */
      protected AbstractAvailableKeysVisualPanel<T>.KeyTableModel m_model;
    /**
     * Se l'utente seleziona un'azione che deve essere eseguita premendo un bottone 
     * si visualizza una lable infomattiva.
     */
    private JLabel m_feedbackLabel;

    /**
     * Visualizza una label informativa in modo che l'utente sappia che dovrà
     * premere un bottone.
     * @param pressButtonLabel Il messaggio da passare alla label.
     */
    public void showPressButtonLabel(String pressButtonLabel) {
        // A null label throws here, and the icon is only set for a non-empty text. Clearing the
        // text later leaves the old icon in place.
        m_feedbackLabel.setText(pressButtonLabel);
        if (!pressButtonLabel.equals("")) {
            m_feedbackLabel.setIcon(CoreUtils.getPressButtonIcon());
        }
        m_feedbackLabel.setVisible(true);
    }

      /**
       * Descrive una colonna della tabella.
       * Bisogna ridefinire una sottoclasse per aggiungere i dati necessari
       * e le colonne.
       */
      public abstract class KeyTableModel extends DefaultTableModel {

        /**
         * I dati.
         */
        protected List<T> mData = new ArrayList<T>();

        /**
         * I nomi delle colonne
         */
        protected String[] mColumnNames;

            /**
         * Costruttore per la tabella della lista del chiavi
         * @param tableKeys I chiavi esistenti.
         */
        KeyTableModel(List<T> tableKeys, String[] columnNames) {
            // A null list gets a fresh list that is not the panel's m_tableKeys, so the panel's
            // row lookups would no longer see the keys that were added.
            mColumnNames = columnNames;
            if (tableKeys == null) {
                mData = new ArrayList<T>();
            } else {
                mData = tableKeys;
            }
        }

        /**
         * Aggiunge il codice di chiave.
         * @param key La chiave.
         */
        public void addKey(T key) {
            // Adds only to the data list. Callers also call addRow so that the visible rows and
            // mData keep the same order and count.
            mData.add(key);
        }

        /**
         * Restituisce vero se il codice è già presente nella tabella.
         * @param key Il codice da cercare.
         * @return Vero se il codice è già presente.
         */
        public boolean isDisplayed(T key) {
            // Duplicate detection depends on the key's equals. A linear scan makes each addKeys
            // call quadratic in the number of rows.
            for (T aKey : mData) {
                if (aKey.equals(key)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getColumnName(int col) {
            return mColumnNames[col];
        }

        @Override
        public Class getColumnClass(int c) {
            // Reads row 0, so with an empty table getValueAt fails. A null cell in that row fails
            // too.
            return getValueAt(0, c).getClass();
        }
    }

    /**
     * Costuisce un oggetto di AbstractAvailableKeysVisualPanel senza nessuna
     * abilitazione di selezione multipla.
     */
    public AbstractAvailableKeysVisualPanel() {
        this(false,"");
    }

    public AbstractAvailableKeysVisualPanel(String pressButtonLabel) {
        this(false,pressButtonLabel);
    }

    /**
     * Crea un oggetto di AbstractAvailableKeysVisualPanel.
     * @param multiSelection Se vero abilita la selezione multipla.
     */
    public AbstractAvailableKeysVisualPanel(boolean multiSelection) {
        this(multiSelection,"");
    }

    /**
     * Crea un oggetto di AbstractAvailableKeysVisualPanel.
     * @param multiSelection Se vero abilita la selezione multipla.
     */
    public AbstractAvailableKeysVisualPanel(boolean multiSelection, String pressButtonLabel) {
        // The model is built here, inside initComponents, by calling the subclass's
        // createTableModel before the subclass fields are initialized. That is why the inner
        // models must not depend on subclass state.
        initComponents();
        showPressButtonLabel(pressButtonLabel);
        if (multiSelection) {
            // Multiple selection means one contiguous interval only. It does not mean arbitrary
            // sets of rows.
            tbKeys.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        } else {
            tbKeys.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    }

    /**
     * Costruisce un modello di pagina che descrive le colonne e i dati rappresentati nella tabella.
     *
     * @param tableKeys I dati da aggiungere al modello.
     * @return Il modello di pagina
     */
    protected abstract AbstractAvailableKeysVisualPanel<T>.KeyTableModel createTableModel(List<T> tableKeys);

    /**
     * Aggiunge alla tabella i nuovi codici.
     * @param keys I codici da aggiungere
     */
    protected abstract void addKeys(List<T> keys);

    /**
     * Aggiunge una lista di codici alla tabella se non sono già esistenti.
     * @param keys I codici aggiunti.
     */
    public void setKeys(List<T> keys) {
        addKeys(keys);
    }

    /**
     * Restituisce il codice selezionato nella tabella.
     * @return Il codice selezionato, null se nessuna riga è selezionata.
     */
    public T getSelectedKey() {
        int selRowIdx = tbKeys.getSelectedRow();
        if (selRowIdx < 0) {
            return null;
        }
        // The view row is used directly as the list index. Sorting or filtering the table would
        // make this return the wrong key.
        return m_tableKeys.get(selRowIdx);
    }

    /**
     * Rimuove dalla tabella il codice della riga selezionata.
     * @param keys Non usato.
     */
    public void removeKeys(List<? extends Key> keys) {
        // Only the selected row is removed, and the argument is ignored. With no selection the row
        // is -1 and both removals throw.
        int row = tbKeys.getSelectedRow();
        m_tableKeys.remove(row);
        m_model.removeRow(row);
    }

    /**
     * Restituisce i codici selezionati nella tabella.
     * @return I codici selezionati, lista vuota se non ce ne sono.
     */
    public List<T> getSelectedKeys() {
        int[] selRowIdxs = tbKeys.getSelectedRows();
        List<T> selectedKeys = new ArrayList<T>();
        if (selRowIdxs.length == 0) {
            return selectedKeys;
        }
        for (int rowIdx : selRowIdxs) {
            // Indexes come back in ascending row order. They are assumed to match m_tableKeys
            // positions one-to-one.
            selectedKeys.add(m_tableKeys.get(rowIdx));
        }
        return selectedKeys;
    }

    /**
     * Aggiunge l'oggetti che si mette in ascolto per gestire i cambi di selezione
     * della tabella.
     * @param l L'ascoltatore di selezione dati.
     */
    public void addListSelectionListener(ListSelectionListener l) {
        tbKeys.getSelectionModel().addListSelectionListener(l);
    }

    /**
     * Inizializza i componenti del pannello.
     */
    private void initComponents() {
        scNormalKeys = new JScrollPane();
        tbKeys = new JTable();
        m_feedbackLabel = new JLabel();
        setLayout(new BorderLayout());
        // m_tableKeys is passed as the model's data list, so the panel and the model share one
        // list.
        m_model = createTableModel(m_tableKeys);
        tbKeys.setModel(m_model);
        tbKeys.setSelectionMode(0);
        scNormalKeys.setViewportView(tbKeys);
        add(scNormalKeys, BorderLayout.CENTER);
        m_feedbackLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // The placeholder text is replaced straight away by showPressButtonLabel in the
        // constructor.
        Mnemonics.setLocalizedText(m_feedbackLabel, "1");
        m_feedbackLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        m_feedbackLabel.setVerticalTextPosition(SwingConstants.TOP);
        add(m_feedbackLabel, BorderLayout.PAGE_START);
    }
    private JScrollPane scNormalKeys;
    private JTable tbKeys;
}
