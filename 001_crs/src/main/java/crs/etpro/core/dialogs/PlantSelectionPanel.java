/*
 * Lists plants in a table with customer surname, customer name, plant name and description, and
 * returns the rows the user picks as Impianto objects. The table model copies the strings once at
 * construction, keeping row i tied to element i of the given list; selectedPlants and
 * setSelectedPlant both depend on that index match. Single or multiple selection is fixed by a
 * constructor flag, and callers can listen for selection changes.
 */
package crs.etpro.core.dialogs;

import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import org.openide.util.NbBundle;

/**
 * Un pannello per permettere la selezione di un impianto o di più impianti
 * tra gli impianti forniti.
 */
public class PlantSelectionPanel extends JPanel {

    /**
     * The list given by the caller; its order defines table row order, so it must not be reordered
     * while the panel is in use.
     */
    private List<Impianto> m_plants;
    private JScrollPane scpPlantsTable;
    private JTable tblPlants;

    /**
     * Un TableModel custom per la corretta visualizzazione della lista degli
     * impianti.
     */
    public static class PlantListTableModel extends AbstractTableModel {

        /**
         * One String[4] per plant, in list order; later edits to a plant or customer are not
         * reflected.
         */
        private List<String[]> m_rawmodel = new ArrayList<>();
        private String[] m_columns;

        /**
         * The columns array supplies headers and is expected to hold four names, matching the four
         * values stored per row.
         */
        public PlantListTableModel(List<Impianto> plants, String[] columns) {
            m_columns = columns;
            for (Impianto plant : plants) {
                // Checked only when assertions are enabled; otherwise a plant without a customer
                // throws a NullPointerException on the next line.
                assert plant.getCustomer() != null;
                Cliente cli = plant.getCustomer();
                // The value order here fixes the column order: surname, name, plant name,
                // description.
                m_rawmodel.add(new String[]{cli.getSurname(), cli.getName(), plant.getName(), plant.getDescrizione()});
            }
        }

        @Override
        public int getRowCount() {
            return m_rawmodel.size();
        }

        @Override
        public int getColumnCount() {
            // Fixed at four to match the row arrays built in the constructor.
            return 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            return m_rawmodel.get(rowIndex)[columnIndex];
        }

        @Override
        public String getColumnName(int colIndex) {
            return m_columns[colIndex];
        }
    }

    /**
     * Costruisce un pannello con la lista degli Impianti richiesti.
     *
     * @param plants La lista di impianti da visualizzare.
     * @param allowMultiselection Se permettere la selezione multipla di
     * impianti.
     */
    public PlantSelectionPanel(List<Impianto> plants, boolean allowMultiselection) {
        m_plants = plants;
        initComponents();
        // Mode is set on the table's selection model; replacing the model just below does not
        // reset it.
        tblPlants.setSelectionMode(
                allowMultiselection ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);

        final String[] colNames = new String[]{
            NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_Plants_CustomerSurname"),
            NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_Plants_CustomerName"),
            NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_Plants_PlantName"),
            NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_Plants_PlantDescription")
        };

        // Replaces the placeholder model set in initComponents with the real plant rows.
        tblPlants.setModel(new PlantListTableModel(m_plants, colNames));
    }

    /**
     * Aggiunge un listener alla selezione degli impianti nella lista.
     */
    public void addListSelectionListener(ListSelectionListener l) {
        tblPlants.getSelectionModel().addListSelectionListener(l);
    }

    /**
     * Restituisce la lista degli Impianti selezionati.
     */
    public List<Impianto> selectedPlants() {
        List<Impianto> selectedPlants = new ArrayList<>();
        // getSelectedRows gives view indices; they are used directly as list indices, which
        // matches because this panel installs no sorter or filter. No selection yields an empty
        // list.
        for (int selRow : tblPlants.getSelectedRows()) {
            selectedPlants.add(m_plants.get(selRow));
        }
        return selectedPlants;
    }

    /**
     * Seleziona solo l'impianto specificato.
     */
    public void setSelectedPlant(Impianto plant) {
        // lastIndexOf compares with equals, so if the list holds equal plants the last match is
        // chosen.
        int index = m_plants.lastIndexOf(plant);
        // A one-row interval replaces any existing selection, even in multiple-selection mode, and
        // notifies added selection listeners.
        tblPlants.setRowSelectionInterval(index, index);
    }

    private void initComponents() {

        scpPlantsTable = new JScrollPane();
        tblPlants = new JTable();

        // Four empty rows under the localized headers, shown only until the constructor installs
        // PlantListTableModel.
        tblPlants.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_Plants_CustomerSurname"),
                    NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_Plants_CustomerName"),
                    NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_Plants_PlantName"),
                    NbBundle.getBundle("crs/etpro/core/Bundle").getString("PNL_Plants_PlantDescription")}));
        scpPlantsTable.setViewportView(tblPlants);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(scpPlantsTable, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addComponent(scpPlantsTable, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
    }
}
