package crs.etpro.core.panels;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class AudioZoneWidgetDialog extends JPanel {

    /**
     * Column 0 holds the 1-based zone number as Integer, and column 1 holds the Boolean on/off
     * state. Only the state column can be edited, and the Boolean class makes it render as a
     * checkbox.
     */
    public class AudioZoneTableModel extends DefaultTableModel {

        public AudioZoneTableModel(Object[][] data, String[] columnNames) {
            super(data, columnNames);
        }
        
        @Override
        public Class getColumnClass(int c) {
            switch (c) {
                case 0:
                    return Integer.class;
                case 1:
                    return Boolean.class;
            }
            return Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return col == 1;
        }
    }

    /**
     * Shows the zone number with the localized prefix, e.g. the prefix followed by 5. It is
     * registered for Integer cells, so in practice it applies only to column 0.
     */
    private static class AudioZoneTableCellRenderer extends DefaultTableCellRenderer {

        private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
        private String zoneDescription =RESOURCE_BUNDLE.getString("LBL_AudioZoneChooser_ZoneText");

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Object newValue = value;
            if (column == 0) {
                int audioZoneIndex = (Integer) value;
                newValue = zoneDescription + audioZoneIndex;
            }
            return super.getTableCellRendererComponent(table, newValue, isSelected, hasFocus, row, column);
        }
    }
    /**
     * A single shared instance is reused by every dialog.
     */
    private static AudioZoneTableCellRenderer audioZoneIndexRenderer = new AudioZoneTableCellRenderer();

    /** Shows the chooser and returns the edited flags, or the given ones when not confirmed. */
    public static Boolean[] openDiaolog(Boolean[] data, String title) {
        AudioZoneWidgetDialog panel = new AudioZoneWidgetDialog();
        AudioZoneTableModel tableModel = (AudioZoneTableModel) panel.convertAudioZoneFlagsToModel(data);
        panel.setTableModel(tableModel);
        String description = NbBundle.getBundle("crs/etpro/core/Bundle").getString("LBL_AudioZoneChooser_DescriptionText");
        initAudioZoneTbl(panel, description);
        NotifyDescriptor nd = new NotifyDescriptor.Confirmation(panel, title, NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.PLAIN_MESSAGE);
        DialogDisplayer.getDefault().notify(nd);
        // If the dialog is closed without a button, getValue holds CLOSED_OPTION, which counts as
        // cancel.
        if (nd.getValue().equals(NotifyDescriptor.OK_OPTION)) {
            return panel.convertModelToAudioZoneFlags(tableModel);
        } else {
            // The input array itself is returned, and the caller relies on that identity to skip
            // updating.
            return data;
        }
    }

    /**
     *
     * @param audioZoneFlags dove l'indice dei controlli sono gli indice delle zone audio,
     * e il valore può assumere 3 valori:
     * null  -- la zona audio non è usata
     * true  -- la zona audio è usata e il valore è enabled
     * false -- la zona audio è usata e il valore è disabled
     * @return
     */
    protected TableModel convertAudioZoneFlagsToModel(Boolean[] audioZoneFlags) {
        // One row per used zone, so unused zones never appear in the table.
        int rowCount = 0;
        for (Boolean b : audioZoneFlags) {
            if (b != null) {
                rowCount++;
            }
        }
        String[] columnNames = new String[]{"", ""};
        Object[][] data = new Object[rowCount][2];
        int rowIndex = 0;
        // Expects an array of at least 64 entries; a shorter one throws.
        for (int i = 0; i <= 63; i++) {
            if (audioZoneFlags[i] != null) {
                data[rowIndex][0] = i + 1;
                data[rowIndex][1] = audioZoneFlags[i];
                rowIndex++;
            }
        }
        return new AudioZoneTableModel(data, columnNames);
    }

    /**
     * 
     * @param model
     * @return audioZoneFlags dove l'indice dei controlli sono gli indice delle zone audio,
     * e il valore può assumere 3 valori:
     * null  -- la zona audio non è usata
     * true  -- la zona audio è usata e il valore è enabled
     * false -- la zona audio è usata e il valore è disabled
     */
    protected Boolean[] convertModelToAudioZoneFlags(TableModel model) {
        Boolean[] result = new Boolean[64];
        // Rows are read in model order, so sorting through the row sorter does not matter; each
        // row carries its own zone number.
        for (int i = 0; i < model.getRowCount(); i++) {
            // Converts the 1-based zone number back to a 0-based slot; zones that have no row stay
            // null.
            Integer zoneNumber = (Integer) model.getValueAt(i, 0) - 1;
            Boolean state = (Boolean) model.getValueAt(i, 1);
            result[zoneNumber] = state;
        }

        return result;
    }

    /** Creates new form AudioZoneWidgetDialog */
    public AudioZoneWidgetDialog() {
        initComponents();
    }

    public void setTableModel(TableModel tableModel) {
        tblAudioZone.setModel(tableModel);
    }

    private static void initAudioZoneTbl(AudioZoneWidgetDialog panel, String labelText) {
        panel.lblDescription.setText(labelText);
        // Must run after setTableModel, because the column-width calls need the model's two
        // columns to exist.
        panel.tblAudioZone.setDefaultRenderer(Integer.class, audioZoneIndexRenderer);
        panel.tblAudioZone.getColumnModel().getColumn(0).setPreferredWidth(200);
        panel.tblAudioZone.getColumnModel().getColumn(1).setPreferredWidth(50);

    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblDescription = new JLabel();
        spAudioZone = new JScrollPane();
        tblAudioZone = new JTable();

        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        tblAudioZone.setAutoCreateRowSorter(true);
        tblAudioZone.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        tblAudioZone.setRowSelectionAllowed(false);
        tblAudioZone.setShowHorizontalLines(false);
        tblAudioZone.setShowVerticalLines(false);
        tblAudioZone.getTableHeader().setReorderingAllowed(false);
        spAudioZone.setViewportView(tblAudioZone);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(spAudioZone, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
                    .addComponent(lblDescription, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblDescription, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(spAudioZone, GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel lblDescription;
    private JScrollPane spAudioZone;
    private JTable tblAudioZone;
    // End of variables declaration//GEN-END:variables
}
