/*
 * Displays a table with one row per device status: a check box showing whether the status is
 * active, and the address in hex. Finished check-box edits are reported to listeners as a
 * CONTENT_EDITED property change. The owning dialog calls configureModel with its own status list,
 * and the table model wraps that list without copying it, so each check-box change writes straight
 * into the caller's objects. The status class defines equality on the active flag and the address,
 * so statuses can be compared as set members.
 */
package crs.etpro.configure.dialogs;

import crs.etpro.core.util.CoreUtils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;

import org.openide.util.NbBundle;

public class GroupDescriptionsPanel extends JPanel implements CellEditorListener{
	
	static class PartializationStatus {
		private boolean m_active;
		private int m_address;

		/**
		 * Copy constructor the dialog uses to take snapshots that later edits do not change.
		 */
		PartializationStatus(PartializationStatus o ) {
			m_active = o.m_active;
			m_address = o.m_address;
		}
		PartializationStatus() {
			
		}
		public void setActive(boolean active) {
			m_active = active;
		}

		public void setAddress(int address) {
			m_address = address;
		}

		public boolean isActive() {
			return m_active;
		}

		public int getAddress() {
			return m_address;
		}
		

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			// Exact class comparison, rather than instanceof, keeps equals symmetric if a subclass
			// is ever compared.
			if (getClass() != obj.getClass()) {
				return false;
			}
			final PartializationStatus other = (PartializationStatus) obj;
			if (this.m_active != other.m_active) {
				return false;
			}
			if (this.m_address != other.m_address) {
				return false;
			}
			return true;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			// Example: active true and address 4353 give 73*5+1 = 366, then 73*366+4353 = 31071.
			int hash = 5;
			hash = 73 * hash + (this.m_active ? 1 : 0);
			hash = 73 * hash + this.m_address;
			return hash;
		}
	}

	private static class PartializationsTableModel extends AbstractTableModel{
		private String[] m_columnNames;
		/**
		 * Holds the caller's list by reference, and setValueAt writes into its elements.
		 */
		List<PartializationStatus> m_partStatus = new ArrayList<>();

		PartializationsTableModel(List<PartializationStatus> partStatus, String[] columnNames) {
			m_columnNames = columnNames;
			m_partStatus = partStatus;
		}

		@Override
		public int getRowCount() {
			return m_partStatus.size();
		}

		@Override
		public int getColumnCount() {
			// Only the first two column names are shown, whatever the length of the names array.
			return 2;
		}

		@Override
		public String getColumnName(int col) {
			return m_columnNames[col];
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			switch(columnIndex) {
				// Column 0 returns a Boolean, so getColumnClass reports Boolean and JTable renders
				// and edits the cell as a check box.
				case 0: return m_partStatus.get(rowIndex).isActive();
				case 1: int addr = m_partStatus.get(rowIndex).getAddress();
					// Column 1 shows the address formatted by CoreUtils.getHexAddress and cannot
					// be edited.
					return CoreUtils.getHexAddress(addr);
			}
			return null;
		}
		@Override
		public void setValueAt(Object value, int rowIdx, int colIdx) {
			switch(colIdx) {
				case 0 : 
					// Only column 0 is written, which matches isCellEditable.
					m_partStatus.get(rowIdx).setActive((Boolean)value);
					break;
			}
		}

		@Override
		public Class getColumnClass(int c) {
			// The column type is taken from the value in the first row.
			return getValueAt(0, c).getClass();
		}

		@Override
		public boolean isCellEditable(int row, int colIdx) {
			switch(colIdx) {
				case 0 : return true;
				default : return false;
			}
		}
	}
	
	 /** The Constant CONTENT_EDITED. Notifies changes in edit of one table's cell */
	 public static final String CONTENT_EDITED = "contentetEdited";

	 /**
	  * Replaced by the caller's list in configureModel, after which both refer to the same
	  * objects.
	  */
	 List<PartializationStatus> m_currentStatus = new ArrayList<>();
	
	private JScrollPane spGroupActivator;
	
	private JTable tblGroupActivator;

	/**
	 * Creates new form GroupDescriptionsPanel.
	 */
	public GroupDescriptionsPanel() {
		initComponents();
		// Must follow initComponents, which creates the table. Listening on the table's Boolean
		// editor, the one used for column 0, routes each completed check-box edit to
		// editingStopped.
		tblGroupActivator.getDefaultEditor(Boolean.class).addCellEditorListener(this);
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.CellEditorListener#editingStopped(javax.swing.event.ChangeEvent)
	 */
	@Override
	public void editingStopped(ChangeEvent e) {
		// The old and new values differ, so the event is delivered on every completed edit,
		// including repeated ones.
		firePropertyChange(CONTENT_EDITED, false, true);
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.CellEditorListener#editingCanceled(javax.swing.event.ChangeEvent)
	 */
	@Override
	public void editingCanceled(ChangeEvent e) {
	}

	/**
	 * Configures table's model.
	 *
	 * @param model Data
	 */
	void configureModel(List<PartializationStatus> model) {
		 // Stores the caller's list and wraps it in a new model with two localized column names,
		 // replacing the model set in initComponents.
		 m_currentStatus = model;
		 tblGroupActivator.setModel(
				 new PartializationsTableModel(
						 m_currentStatus
						 ,new String[]{NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_AvailGroups_status")
									,NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_AvailGroups_inserter")}));		
	}
	
	/**
	 * Initializes swing components.
	 */
	private void initComponents() {

		spGroupActivator = new JScrollPane();
		tblGroupActivator = new JTable();

		// configureModel later replaces this model with one built over the caller's list.
		tblGroupActivator.setModel(new PartializationsTableModel(null,new String[]{NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_AvailGroups_status")
																			,NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_AvailGroups_zoneDescr")
																			,NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_AvailGroups_inserter")}
		));
		spGroupActivator.setViewportView(tblGroupActivator);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The scroll pane prefers 400 by 300 pixels and can grow without limit in both directions.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(spGroupActivator, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(spGroupActivator, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
		);
	}
}
