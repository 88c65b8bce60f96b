/*
 * Shows a four-column table in which each row has an add checkbox, a remove checkbox, a group
 * shown by its zero-padded index, and a description made from the group name plus its ByMeCentrale
 * description and version code. setupGroupIndexTable fills the shared GroupTableModel from a list
 * of rows. TableListener reacts to checkbox edits by clearing the other box of the same row.
 * getGroupDescriptionToAddDelete reads the ticked rows back out as an add list and a delete list.
 * The constructor builds the components, sets the column widths and the group renderer, and only
 * then attaches the listener.
 */
package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.GroupDescription;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.openide.util.NbBundle;

/**
 * The tables rows are populated according to the groups descriptions table.
 * 
 */
public class ManageGsmGroupsPanel extends JPanel {
	/**
	 * Field initializers run top to bottom, so this bundle must be declared before
	 * groupIndexHeader, which reads its labels.
	 */
	private ResourceBundle RESOURCE_BUNDLE = NbBundle
			.getBundle("crs/etpro/configure/Bundle");


	/**
	 * Table model whose first two columns hold Booleans edited as checkboxes, while the group and
	 * description columns stay read-only.
	 */
	private class GroupTableModel extends DefaultTableModel {
		
		public GroupTableModel(String[] header) {
			super(header, 0);
		}
		
		/**
		 * Removes rows from the last index down to 0, so the indexes of rows still to be removed
		 * never shift. An empty table fires no events at all.
		 */
		protected void clearTable() {
			int maxIndex = super.getRowCount()-1;
			if (maxIndex >= 0) {
				for (int i = maxIndex; i >= 0; i--) {
					super.removeRow(i);
				}
				fireTableRowsDeleted(0, maxIndex);
				fireTableDataChanged();
			}			
		}
		
		
        /**
         * Returning Boolean for columns 0 and 1 makes JTable draw and edit those cells as
         * checkboxes. The other columns fall back to the DefaultTableModel class.
         */
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            if (columnIndex == 0 || columnIndex == 1) {
                return Boolean.class;
            }
            return super.getColumnClass(columnIndex);
        }		
		

        /**
         * Only the add and remove checkboxes can be edited. The group and description cells
         * cannot.
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 0 || columnIndex == 1;
        }

    }

	/**
	 * The order of these labels fixes the column indexes used throughout the class: 0 is add, 1 is
	 * remove, 2 is the GroupDescription, and 3 is the description text.
	 */
	private String[] groupIndexHeader = new String[] {
			RESOURCE_BUNDLE.getString("LBL_GroupsGsm_TableAddColumn"),
			RESOURCE_BUNDLE.getString("LBL_GroupsGsm_TableRemoveColumn"),
			RESOURCE_BUNDLE.getString("LBL_GroupsGsm_TableGroupColumn"),
			RESOURCE_BUNDLE.getString("LBL_GroupsGsm_TableDescColumn") };

	/**
	 * Built while the fields are initialized, before the constructor body runs, so initComponents
	 * can install it on the new table.
	 */
	private GroupTableModel groupIndexTableModel = new GroupTableModel(groupIndexHeader);

	/**
	 * Renders a GroupDescription cell as its group index, centred. Any other value keeps the
	 * default label text.
	 */
	private TableCellRenderer groupIndexTableCellRenderer = new DefaultTableCellRenderer() {
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			JLabel l = (JLabel) super.getTableCellRendererComponent(table,
					value, isSelected, hasFocus, row, column);
			if (value instanceof GroupDescription) {
				String msg = ((GroupDescription) value).getGroupIndex()
						.toString();
				// Left-pads the index with zeros to at least two characters. For example, 5
				// becomes "05", while 12 and 123 stay as they are.
				for (int i = msg.length(); i < 2; i++) {
					msg = "0" + msg;
				}
				l.setHorizontalAlignment(SwingConstants.CENTER);
				l.setText(msg.toUpperCase(Locale.ENGLISH));
			}
			return l;
		}
	};

	/**
	 * Keeps a row's two checkboxes consistent after an edit by turning off the opposite box.
	 */
	private class TableListener implements TableModelListener {

		public void tableChanged(TableModelEvent e) {
			// Only UPDATE events are handled. addRow fires INSERT events, so rows loaded by
			// setupGroupIndexTable are not adjusted, even when both of their flags are true.
			if (e.getType() == TableModelEvent.UPDATE) {
				int col = e.getColumn();
				int row = e.getFirstRow();
				if (col == 0) { //Aggiunta e conseguente rimozione
					Boolean valueAdd = (Boolean) m_groupsTable.getModel().getValueAt(
							row, col);
					Boolean valueRemove = (Boolean) m_groupsTable.getModel().getValueAt(
							row, 1);
					// Setting column 1 to false fires another UPDATE for column 1. That event sees
					// false and changes nothing, so the chain of events stops after one step.
					if (valueAdd.equals(valueRemove) && valueAdd) {
						m_groupsTable.getModel().setValueAt(false, row, 1);
					}
				}
				else if (col == 1) { //Rimozione e conseguente aggiunta
					// Both values here are read from column 1, so the test holds exactly when the
					// remove box is ticked, and the add box is then cleared.
					Boolean valueAdd = (Boolean) m_groupsTable.getModel().getValueAt(
							row, col);
					Boolean valueRemove = (Boolean) m_groupsTable.getModel().getValueAt(
							row, 1);		
					if (valueRemove.equals(valueAdd) && valueRemove) {
						m_groupsTable.getModel().setValueAt(false, row, 0);
					}
				}				
			}
		}

	}

	/**
	 * Creates new form ManageGsmGroupsPanel
	 */
	public ManageGsmGroupsPanel() {
		// Must come before initGroupsTable, because initComponents creates m_groupsTable, which
		// initGroupsTable configures.
		initComponents();
		initGroupsTable();
		//Non già prima altrimenti vengono lanciati update senza senso
		m_groupsTable.getModel().addTableModelListener(new TableListener());		
	}

	/**
	 * Sets column widths through the table's column model. The add, remove and group columns get
	 * 10 to 120 px with 55 preferred, and the description gets 100 to 1000 px with 190 preferred.
	 * It also installs the index renderer on column 2.
	 */
	protected void initGroupsTable() {
		m_groupsTable.getTableHeader().getColumnModel().getColumn(0)
				.setMinWidth(10); 
		m_groupsTable.getTableHeader().getColumnModel().getColumn(0)
				.setMaxWidth(120);
		m_groupsTable.getTableHeader().getColumnModel().getColumn(0)
				.setPreferredWidth(55);

		m_groupsTable.getTableHeader().getColumnModel().getColumn(1)
				.setMinWidth(10); 
		m_groupsTable.getTableHeader().getColumnModel().getColumn(1)
				.setMaxWidth(120);
		m_groupsTable.getTableHeader().getColumnModel().getColumn(1)
				.setPreferredWidth(55);

		m_groupsTable.getTableHeader().getColumnModel().getColumn(2)
				.setMinWidth(10); 
		m_groupsTable.getTableHeader().getColumnModel().getColumn(2)
				.setMaxWidth(120);
		m_groupsTable.getTableHeader().getColumnModel().getColumn(2)
				.setPreferredWidth(55);

		m_groupsTable.getTableHeader().getColumnModel().getColumn(3)
				.setMinWidth(100);
		m_groupsTable.getTableHeader().getColumnModel().getColumn(3)
				.setMaxWidth(1000);
		m_groupsTable.getTableHeader().getColumnModel().getColumn(3)
				.setPreferredWidth(190);

		m_groupsTable.getTableHeader().updateUI();

		m_groupsTable.getTableHeader().getColumnModel().getColumn(2)
		.setCellRenderer(groupIndexTableCellRenderer);
	}

	/**
	 * Replaces every row with one row per list entry, kept in list order. Each row is laid out as
	 * add flag, remove flag, GroupDescription and description text, matching groupIndexHeader.
	 */
	protected void setupGroupIndexTable(List<ManageGsmGroupsPage.GroupIndexRow> list) {
		clearGroupIndexTable();
		for (ManageGsmGroupsPage.GroupIndexRow groupIndexRow: list) {			
			GroupDescription groupDescription = groupIndexRow.m_groupDescription;
			Boolean toOpen = groupIndexRow.m_stateAdd;
			Boolean toRemove = groupIndexRow.m_stateRemove;
			
			String descr = CoreUtils.getGroupName(groupDescription);
			ByMeCentrale bymeCentrale = groupDescription.getByMeCentrale();
			// With group name "Hall", a ByMeCentrale description "Main" and version code "2", the
			// text becomes "Hall(Main 2)". There is no space before the parenthesis.
			descr = descr + "(" + bymeCentrale.getDescCentrale() + " " + bymeCentrale.getCodiceVersione() + ")";
			
			Object row[] = {toOpen, toRemove, groupDescription, descr};
            groupIndexTableModel.addRow(row);				
		}
	}
	
	/**
	 * Delegates to GroupTableModel.clearTable, which removes every row of the model shown by
	 * m_groupsTable.
	 */
	protected void clearGroupIndexTable() {
		groupIndexTableModel.clearTable();

	}	
	
	
	/**
	 * Scans every row and returns an array of two lists: index 0 holds the groups ticked to add,
	 * and index 1 holds those ticked to remove.
	 */
	public List<GroupDescription>[] getGroupDescriptionToAddDelete() {
		List<GroupDescription> groupsToAdd = new ArrayList<GroupDescription>();
		List<GroupDescription> groupsToDelete = new ArrayList<GroupDescription>();
		// A raw List array is used because Java cannot create an array of a generic type.
		List[] groupsArray = new List[2];
		
		int nRows = m_groupsTable.getModel().getRowCount();
		for (int i = 0; i < nRows; i++) {
			Boolean toAdd = (Boolean)m_groupsTable.getModel().getValueAt(i, 0);	
			Boolean toDelete = (Boolean)m_groupsTable.getModel().getValueAt(i, 1);
			GroupDescription group = (GroupDescription)m_groupsTable.getModel().getValueAt(i, 2);
			// Add wins over remove: a row with both boxes ticked goes only into the add list, and
			// a row with neither box ticked is skipped.
			if (toAdd) {
				groupsToAdd.add(group);				
			} else if (toDelete) {
				groupsToDelete.add(group);
			}
		}
		
		groupsArray[0] = groupsToAdd;
		groupsArray[1] = groupsToDelete;
		return groupsArray;
	}	
	

	/**
	 * Creates the table with the shared model, fixed column order and no vertical grid lines, puts
	 * it in a scroll pane, and lays out a title label above it.
	 */
	private void initComponents() {

		jScrollPane1 = new javax.swing.JScrollPane();
		m_groupsTable = new javax.swing.JTable();
		jLabel1 = new javax.swing.JLabel();

		m_groupsTable.setModel(groupIndexTableModel);
		m_groupsTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_LAST_COLUMN);
		m_groupsTable.setShowVerticalLines(false);
		m_groupsTable.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(m_groupsTable);

	
		jLabel1.setText(RESOURCE_BUNDLE.getString("LBL_GroupsGsm_TableTitle"));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, the label sits 15 px in with a width of 253. The scroll pane starts at the
		// same 15 px inset and stretches with the panel.
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addGap(15, 15, 15)
						.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 253,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(132, Short.MAX_VALUE)).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addGap(15, 15, 15)
						.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE,
								375, Short.MAX_VALUE).addContainerGap()));
		// Vertically, the label is 21 px high, followed by the scroll pane at a fixed 226 px, with
		// a flexible gap of at least 42 px below.
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 21,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE,
								226, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(42, Short.MAX_VALUE)));

	}

	private javax.swing.JLabel jLabel1;

	private javax.swing.JScrollPane jScrollPane1;
	/**
	 * Single table whose model is groupIndexTableModel. All reads and writes in the class go
	 * through its getModel().
	 */
	private javax.swing.JTable m_groupsTable;

}
