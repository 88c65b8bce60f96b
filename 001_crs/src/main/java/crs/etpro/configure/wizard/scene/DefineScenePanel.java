/*
 * Shows the group indices as a three-column table (listening checkbox, address, functional group
 * name) and turns the user's ticks into two pending lists, one of indices to add as scene
 * listeners and one of indices to remove. setTable installs a fresh model and fills it from the
 * current listeners and any earlier pending changes. After that, checkbox changes, whether from
 * editing a cell or from setTebleModelValue, are passed to selectRow, which keeps the pending
 * lists in step with the ticks. The lists are the ones handed to setTable; they are edited in
 * place and read back through the getters.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.wizard.AbstractConfigureWizard;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.SceneDescription;

import java.awt.Font;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class DefineScenePanel extends JPanel {
    
    private ResourceBundle RESOURCE_BUNDLE=AbstractConfigureWizard.RESOURCE_BUNDLE;

    private List<Integer>                           m_sceneListeners;
    /**
     * Pending changes measured against m_sceneListeners; both stay null until setTable runs.
     */
    private List<Integer>                           m_groupIndexToAdd;
    private List<Integer>                           m_groupIndexToRemove;
    
    private JButton                                 btnAddAll;
    private JButton                                 btnRemoveAll;
    private JLabel                                  contextLabel;
    private JLabel                                  indexLabel;
    private JTable                                  m_table;
    private JLabel                                  nameLabel;

    /** Creates new form Panel */
    public DefineScenePanel() {
        initComponents();
    }

    public void setContextLabel(String context) {
        contextLabel.setText(context);
    }

    public void setLabels(SceneDescription scene) {
        indexLabel.setText(scene.getSceneIndex().toString());
        nameLabel.setText(scene.getSceneName());
    }
    
    public List<Integer> getGroupIndexToAdd(){
        return m_groupIndexToAdd;
    }
    
    public List<Integer> getGroupIndexToRemove(){
        return m_groupIndexToRemove;
    }
    
    public JTable getTable(){
        return m_table;
    }

    /**
     * Replaces the table model and the three list references. It must run before selectRow or the
     * getters give useful results, since the lists start out null.
     */
    public void setTable(List<Integer> listGroupIndex,
                         List<Integer> sceneListeners,
                         final Map<Integer, GroupDescription> groupIndexDesc,
                         List<Integer> groupIndexToAdd,
                         List<Integer> groupIndexToRemove) {

        m_sceneListeners=sceneListeners;
        m_groupIndexToAdd=groupIndexToAdd;
        m_groupIndexToRemove=groupIndexToRemove;

        Vector columnNames=new Vector(3);
        columnNames.add(RESOURCE_BUNDLE.getString("LBL_CSW_DefineScenePanel_ColumnSel"));
        columnNames.add(RESOURCE_BUNDLE.getString("LBL_CSW_DefineScenePanel_ColumnAddress"));
        columnNames.add(RESOURCE_BUNDLE.getString("LBL_CSW_DefineScenePanel_ColumnFunctionalGroup"));
        // The row count equals the number of group indices. Column 0 is an editable Boolean
        // checkbox, and columns 1 and 2 are read-only.
        m_table.setModel(new DefaultTableModel(columnNames,listGroupIndex.size()){
            Class[] types = new Class [] {Boolean.class, Integer.class, String.class};
            boolean[] canEdit = new boolean [] {true, false, false};

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
            // Passes on cell-update events only for Boolean cells. Setting the address and name in
            // the fill loop below therefore stays silent, and only checkbox changes reach the
            // listener.
            @Override
            public void fireTableCellUpdated(int row,int column){
                if ( getValueAt(row, column) instanceof Boolean ) {
                    super.fireTableCellUpdated(row,column);
                }
            }
        });
        // On a checkbox update the edited row is taken to be the table's selected row; with no
        // selection (getSelectedRow below zero) the event is ignored. This listener is added
        // before the fill loop, so setting column 0 there also reaches it.
        m_table.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                if(e.getType()==TableModelEvent.UPDATE){
                    if(m_table.getSelectedRow() >= 0){
                        selectRow(m_table.getSelectedRow());
                    }
                }
            }
        });
        m_table.getTableHeader().setReorderingAllowed(false);
        // Fixes the checkbox and address columns at 75 pixels and leaves the remaining width to
        // the group-name column; header values are set again on the column objects.
        m_table.getColumnModel().setColumnMargin(10);
        m_table.getColumnModel().getColumn(0).setMinWidth(75);
        m_table.getColumnModel().getColumn(0).setPreferredWidth(75);
        m_table.getColumnModel().getColumn(0).setMaxWidth(75);
        m_table.getColumnModel().getColumn(0).setHeaderValue(columnNames.get(0));
        m_table.getColumnModel().getColumn(1).setMinWidth(75);
        m_table.getColumnModel().getColumn(1).setPreferredWidth(75);
        m_table.getColumnModel().getColumn(1).setMaxWidth(75);
        m_table.getColumnModel().getColumn(1).setHeaderValue(columnNames.get(1));
        m_table.getColumnModel().getColumn(2).setHeaderValue(columnNames.get(2));
        TableModel model=m_table.getModel();
        for(int i=0;i<listGroupIndex.size();i++){
            Integer groupIndex=listGroupIndex.get(i);
            // The initial tick follows the current listener state, then pending changes from
            // earlier visits override it, and a pending remove wins over a pending add. Example:
            // index 5 listens and is in the remove list, so its row starts unticked.
            boolean isListener=m_sceneListeners.contains(groupIndex);
            model.setValueAt(isListener, i, 0);

            if(m_groupIndexToAdd.contains(groupIndex)) model.setValueAt(true, i, 0);
            if(m_groupIndexToRemove.contains(groupIndex)) model.setValueAt(false, i, 0);
            model.setValueAt(groupIndex.intValue(), i, 1);

            // Groups without a description row show an empty name.
            String desc="";
            if(groupIndexDesc.containsKey(groupIndex)){
                desc=CoreUtils.getGroupName(groupIndexDesc.get(groupIndex).getByMeType(),
                                            groupIndexDesc.get(groupIndex).getByMeZone(),
                                            groupIndexDesc.get(groupIndex).getByMeRoom(),
                                            groupIndexDesc.get(groupIndex).getGroupNameNumber().intValue());
            }
            model.setValueAt(desc, i, 2);
        }

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contextLabel = new JLabel();
        indexLabel = new JLabel();
        nameLabel = new JLabel();
        JScrollPane scrollPanel = new JScrollPane();
        m_table = new JTable();
        btnAddAll = new JButton();
        btnRemoveAll = new JButton();

        contextLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        contextLabel.setText("");

        indexLabel.setText("");

        nameLabel.setText("");

        // Placeholder empty model; setTable installs the real one.
        m_table.setModel(new DefaultTableModel(0, 3));
        m_table.setRowSelectionAllowed(false);
        m_table.getTableHeader().setReorderingAllowed(false);
        scrollPanel.setViewportView(m_table);

        btnAddAll.setText(RESOURCE_BUNDLE.getString("LBL_CSW_DefineScenePanel_BtnAddAll"));

        btnRemoveAll.setText(RESOURCE_BUNDLE.getString("LBL_CSW_DefineScenePanel_BtnRemoveAll"));

        // Places the three labels in a row above the table, which stretches with the panel, and
        // the two buttons below it at opposite edges.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(scrollPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(contextLabel)
                        .addGap(18, 18, 18)
                        .addComponent(indexLabel)
                        .addGap(18, 18, 18)
                        .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnAddAll, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 177, Short.MAX_VALUE)
                        .addComponent(btnRemoveAll, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(contextLabel)
                    .addComponent(indexLabel)
                    .addComponent(nameLabel))
                .addGap(18, 18, 18)
                .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnAddAll)
                    .addComponent(btnRemoveAll))
                .addContainerGap())
        );
    }

    /**
     * Updates the pending lists from the tick in column 0 of the given row. A tick queues an add
     * only for an index that is neither a listener nor already queued, and it always cancels a
     * pending remove; an untick does the mirror. So ticking non-listener 4 gives adds [4], and
     * unticking it again empties adds without touching removes. Repeated calls for the same state
     * change nothing.
     */
    private void selectRow(int selectedRow) {
        Boolean select=(Boolean)m_table.getValueAt(selectedRow,0);
        Integer groupIndex=(Integer)m_table.getValueAt(selectedRow,1);
        if(select){
            if(!m_sceneListeners.contains(groupIndex) &&
               !m_groupIndexToAdd.contains(groupIndex))
                m_groupIndexToAdd.add(groupIndex);
            // groupIndex is an Integer, so this calls remove(Object) and drops that value, not the
            // element at that position.
            m_groupIndexToRemove.remove(groupIndex);
        } else {
            if(m_sceneListeners.contains(groupIndex) &&
               !m_groupIndexToRemove.contains(groupIndex))
                m_groupIndexToRemove.add(groupIndex);
            m_groupIndexToAdd.remove(groupIndex);
        }
    }

    public JButton getAddAllButton() {
        return btnAddAll;
    }

    public JButton getRemoveAllButton() {
        return btnRemoveAll;
    }

    /**
     * Sets every row's checkbox to the given value and calls selectRow for each row directly,
     * since the model listener only handles the selected row. This way add-all or remove-all
     * queues a change for every index whose listener state differs.
     */
    public void setTebleModelValue( Boolean value ) {
        TableModel model = m_table.getModel();
        for( int i = 0; i < model.getRowCount(); i++ ) {
            model.setValueAt( value, i, 0 );
            selectRow(i);
        }
    }

}
