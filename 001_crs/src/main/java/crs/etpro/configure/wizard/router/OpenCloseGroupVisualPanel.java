/*
 * Lets a user choose which group indexes to open or close and edit a list of group addresses, then
 * reports the result to the caller. The caller fills the two views through setupGroupIndexTable
 * and setupGroupAddressTable. The user ticks rows and adds or removes addresses with the buttons,
 * and the caller reads the outcome through the four getGroup...ToOpen and ...ToClose methods.
 * Index choices come straight from the tick box in each table row. Address choices are differences
 * between the current list and the snapshot kept in initialGroupAddress at setup time, so
 * setupGroupAddressTable must run before the address getters mean anything.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.table.GroupDescription;

import java.awt.Component;
import java.awt.GridLayout;
import java.text.ParseException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicComboBoxRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class OpenCloseGroupVisualPanel extends javax.swing.JPanel {

	/**
	 * Table model with three columns: a Boolean open flag, the GroupDescription itself and its
	 * display name; only the flag column can be edited.
	 */
	private class GroupTableModel extends DefaultTableModel {

		public GroupTableModel(String[] header) {
			super(header, 0);
		}

		/**
		 * Removes rows from the last index down to zero, so each removal does not shift the rows
		 * still to be removed; on an empty table it does nothing and fires no events.
		 */
		protected void clearTable() {
			final int maxIndex = super.getRowCount() - 1;
			if (maxIndex >= 0) {
				for (int i = maxIndex; i >= 0; i--) {
					super.removeRow(i);
				}
				fireTableRowsDeleted(0, maxIndex);
				fireTableDataChanged();
			}
		}

		/**
		 * Reporting Boolean for column 0 makes JTable draw and edit that column as a check box;
		 * the other columns fall back to the default class.
		 */
		public Class<?> getColumnClass(int columnIndex) {
			if (columnIndex == 0) {
				return Boolean.class;
			}
			return super.getColumnClass(columnIndex);
		}

		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return (columnIndex == 0);
		}

		/**
		 * Writes the same flag into column 0 of every row through the panel's single table model;
		 * the select-all and deselect-all buttons call it with true and false.
		 */
		public void setAllValue(Boolean state) {
			for (int i = 0; i < getRowCount(); ++i) {
				groupIndexTableModel.setValueAt(state, i, 0);
			}
		}
	}
	/**
	 * Shows the GroupDescription in the index column as the text of its group index, left-padded
	 * with zeros to at least two characters, centred and upper-cased. An index printing as 5 shows
	 * as 05, and one already two or more characters long is left as it is. Other values keep the
	 * default rendering.
	 */
	private TableCellRenderer groupIndexTableCellRenderer = new DefaultTableCellRenderer() {
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (value instanceof GroupDescription) {
				String msg = ((GroupDescription) value).getGroupIndex().toString();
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
	 * Shows each Integer address as upper-case hex with a 0x prefix, padded to four digits: 419
	 * becomes 1a3, then 01A3, then 0x01A3. Values above 0xFFFF keep all their digits, so they show
	 * longer than four.
	 */
	private ListCellRenderer groupAddressListCellRenderer = new DefaultListCellRenderer() {

		public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
			final JLabel l = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (value instanceof Integer) {
				String msg = Integer.toHexString(((Integer) value).intValue());
				for (int i = msg.length(); i < 4; i++) {
					msg = "0" + msg;
				}
				l.setText("0x" + msg.toUpperCase(Locale.ENGLISH));
			}
			return l;
		}
	};
	/**
	 * Field initialisers run in text order, so the bundle must be declared before
	 * groupIndexHeader, which reads its column titles from it.
	 */
	private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
	private String[] groupIndexHeader = {
		RESOURCE_BUNDLE.getString("THR_CreateRouter_OpenPort_OpenGroupIndex_Open"),
		RESOURCE_BUNDLE.getString("THR_CreateRouter_OpenPort_OpenGroupIndex_Index"),
		RESOURCE_BUNDLE.getString("THR_CreateRouter_OpenPort_OpenGroupIndex_Function")
	};
	/**
	 * Built from the header array, so it starts with three columns and no rows; initComponents
	 * attaches it to groupIndexTable.
	 */
	private GroupTableModel groupIndexTableModel = new GroupTableModel(groupIndexHeader);
	private DefaultListModel defaultListModel = new DefaultListModel();
	/**
	 * Baseline of the addresses passed to setupGroupAddressTable; the open and close getters diff
	 * the list model against it. Adding or removing addresses in the list never changes it.
	 */
	Set<Integer> initialGroupAddress = new HashSet<Integer>();

	/**
	 * initComponents must come first, because the column setup below reads columns that exist only
	 * once the model is attached to the table.
	 */
	public OpenCloseGroupVisualPanel() {
		initComponents();
		initGroupIndexTable();
		initGroupAddressTable();
		repaint();
	}

	private void initGroupIndexTable() {
		groupIndexTable.getTableHeader().getColumnModel().getColumn(0).setMinWidth(10);
		groupIndexTable.getTableHeader().getColumnModel().getColumn(0).setMaxWidth(100);
		groupIndexTable.getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(80);
		groupIndexTable.getTableHeader().getColumnModel().getColumn(1).setMinWidth(10);
		groupIndexTable.getTableHeader().getColumnModel().getColumn(1).setMaxWidth(100);
		groupIndexTable.getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(80);
		groupIndexTable.getTableHeader().getColumnModel().getColumn(2).setMinWidth(100);
		groupIndexTable.getTableHeader().getColumnModel().getColumn(2).setMaxWidth(1000);
		groupIndexTable.getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(400);
		// The header shares the table's column model, so the renderer set next applies to the
		// cells of the index column, not only to the header.
		groupIndexTable.getTableHeader().updateUI();
		groupIndexTable.getTableHeader().getColumnModel().getColumn(1).setCellRenderer(groupIndexTableCellRenderer);
	}

	private void initGroupAddressTable() {
		groupAddressList.setCellRenderer(groupAddressListCellRenderer);
	}

	/**
	 * Replaces all rows with one per GroupIndexRow, in list order: the row's state becomes the
	 * tick box, the GroupDescription goes into the index column for the renderer, and the name
	 * from CoreUtils fills the description column.
	 */
	protected void setupGroupIndexTable(List<OpenCloseGroupPage.GroupIndexRow> list) {
		clearGroupIndexTable();

		for (OpenCloseGroupPage.GroupIndexRow groupIndexRow : list) {
			GroupDescription groupDescription = groupIndexRow.m_groupDescription;
			Boolean state = groupIndexRow.m_state;
			String descr = CoreUtils.getGroupName(groupDescription);
			Object[] row = new Object[]{state, groupDescription, descr};
			groupIndexTableModel.addRow(row);
		}
	}

	protected void clearGroupIndexTable() {
		groupIndexTableModel.clearTable();
	}

	protected Set<GroupDescription> getGroupIndexesToOpen() {
		return getGroupIndexesTo(true);
	}

	protected Set<GroupDescription> getGroupIndexesToClose() {
		return getGroupIndexesTo(false);
	}

	/**
	 * Get group indexes whose open state equals openRequired
	 */
	private Set<GroupDescription> getGroupIndexesTo(boolean openRequired) {
		// Each row lands in exactly one of the open or close results, depending on its tick box;
		// equal GroupDescriptions collapse into one set entry.
		Set<GroupDescription> set = new HashSet(groupIndexTableModel.getRowCount());
		for (int i = 0; i < groupIndexTableModel.getRowCount(); i++) {
			// Column 0 is unboxed to boolean, so every row must hold a non-null Boolean there.
			boolean isOpened = (boolean) groupIndexTableModel.getValueAt(i, 0);
			if (openRequired == isOpened) {
				set.add((GroupDescription) groupIndexTableModel.getValueAt(i, 1));
			}
		}
		return set;
	}

	private void selectAllGroupIndex() {
		groupIndexTableModel.setAllValue(true);
	}

	private void deselectAllGroupIndex() {
		groupIndexTableModel.setAllValue(false);
	}

	/**
	 * Records the given addresses as the baseline and refills the list from them in order; a
	 * duplicate in the input shows twice in the list but only once in the baseline.
	 */
	protected void setupGroupAddressTable(List<Integer> list) {
		initialGroupAddress.clear();
		initialGroupAddress.addAll(list);
		clearGroupAddressTable();

		for (Integer row : list) {
			addAddressRow(row);
		}
	}

	private void addAddressRow(Integer adresses) {
		defaultListModel.addElement(adresses);
	}

	private void removeAddressRow(Integer adresses) {
		defaultListModel.removeElement(adresses);
	}

	/**
	 * Get Group Addresses to open on this router
	 */
	protected SortedSet<Integer> getGroupAddressesToOpen() {
		SortedSet<Integer> groupAddressesToOpen = getGroupAddresses();
		// Addresses listed now but not at setup time; for baseline {1, 2} and list {2, 3} this
		// gives {3}.
		groupAddressesToOpen.removeAll(initialGroupAddress);
		return groupAddressesToOpen;
	}

	/**
	 * Get Group Address to close on this router
	 */
	protected SortedSet<Integer> getGroupAddressesToClose() {
		SortedSet<Integer> groupAddressesToClose = new TreeSet<Integer>(initialGroupAddress);
		// Baseline addresses that are no longer listed; for the same example, {1, 2} against {2,
		// 3} gives {1}.
		groupAddressesToClose.removeAll(getGroupAddresses());
		return groupAddressesToClose;
	}

	/**
	 * Get All definited group addresses on this router
	 */
	private SortedSet<Integer> getGroupAddresses() {
		// Copies the list model into a new TreeSet on each call, so callers may change the
		// returned set without touching the list; entries come out in ascending numeric order with
		// duplicates collapsed.
		SortedSet<Integer> set = new TreeSet<Integer>();
		for (Object intObj : defaultListModel.toArray()) {
			set.add((Integer) intObj);
		}
		return set;
	}

	protected void clearGroupAddressTable() {
		defaultListModel.clear();
	}

	public BasicComboBoxRenderer comboBoxSetuprendererFactory() {
		return ComboBoxUtils.setupDescrComboBoxFactory();
	}

	/**
	 * Asks for one address in a modal OK/Cancel dialog and adds it to the list only when the user
	 * confirms a valid entry; cancelling leaves the list unchanged.
	 */
	private void addAddress() {
		String title = RESOURCE_BUNDLE.getString("DLG_CreateRouter_OpenPort_OpenGroupAddress_AddGroupAddr_Title");
		String msg = RESOURCE_BUNDLE.getString("DLG_CreateRouter_OpenPort_OpenGroupAddress_AddGroupAddr_Text");

		JPanel panel = new JPanel();
		JFormattedTextField text = null;
		try {
			JLabel label = new JLabel(msg);
			text = new JFormattedTextField();
			// The mask fixes the 0x prefix and takes exactly four hex digits after it, so an
			// accepted entry parses to a value from 0 to 0xFFFF.
			text.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("0xHHHH")));
			panel.setLayout(new GridLayout(2, 1));
			panel.add(label);
			panel.add(text);
		} catch (ParseException ex) {
			ErrorManager.getDefault().notify(ex);
		}
		NotifyDescriptor confirmDialog = new NotifyDescriptor.Confirmation(panel, title, NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.WARNING_MESSAGE);
		Object result = DialogDisplayer.getDefault().notify(confirmDialog);
		if (result == NotifyDescriptor.OK_OPTION) {
			// An incomplete or rejected entry makes isEditValid false; an error dialog then shows
			// and nothing is added.
			if (text.isEditValid()) {
				// Drops the prefix and parses the rest as base 16: 0x01A3 becomes 01A3, then 419.
				String value = text.getText().replaceAll("0x", "");
				Integer address = Integer.parseInt(value, 16);
				// Skips an address already in the list, so this dialog never adds a duplicate to
				// the list or to the sets derived from it.
				if (!defaultListModel.contains(address)) {
					addAddressRow(address);
				}
			} else {
				msg = RESOURCE_BUNDLE.getString("DLG_CreateRouter_OpenPort_OpenGroupAddress_AddGroupAddr_Error");
				ErrorManager.getDefault().showErrorDialog(msg);
			}
		}
	}

	private void removeAddress() {
		// Removes each selected value from the model; removeElement deletes the first equal entry,
		// so each selected Integer takes out one occurrence.
		Object[] addresses = groupAddressList.getSelectedValues();
		for (Object adr : addresses) {
			removeAddressRow((Integer) adr);
		}
	}

	/**
	 * Builds the panel as a two-row grid: the index table with select-all and deselect-all buttons
	 * on its right, then the address list with add and remove buttons on its right. Both views are
	 * bound to the models created as fields, which already exist when the constructor calls this.
	 */
	@SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        groupIndexPanel = new javax.swing.JPanel();
        groupIndexLabel = new javax.swing.JLabel();
        groupIndexScrollPane = new javax.swing.JScrollPane();
        groupIndexTable = new javax.swing.JTable();
        buttonPanel1 = new javax.swing.JPanel();
        selectAllGroupIndex = new javax.swing.JButton();
        deselectAllGroupIndex = new javax.swing.JButton();
        groupAddressPanel = new javax.swing.JPanel();
        groupAddressLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        addAddressButton = new javax.swing.JButton();
        addAddressButton1 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        groupAddressList = new javax.swing.JList();

        setMinimumSize(new java.awt.Dimension(108, 200));
        setPreferredSize(new java.awt.Dimension(308, 200));
        setLayout(new java.awt.GridLayout(2, 1));

        groupIndexPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        groupIndexPanel.setLayout(new java.awt.BorderLayout());

        groupIndexLabel.setText(RESOURCE_BUNDLE.getString("LBL_CreateRouter_OpenPort_OpenGroupIndex"));
        groupIndexPanel.add(groupIndexLabel, java.awt.BorderLayout.PAGE_START);

        // Binding the model here creates the three columns that initGroupIndexTable later sizes.
        groupIndexTable.setModel(groupIndexTableModel);
        groupIndexTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_LAST_COLUMN);
        groupIndexTable.getTableHeader().setReorderingAllowed(false);
        groupIndexScrollPane.setViewportView(groupIndexTable);

        groupIndexPanel.add(groupIndexScrollPane, java.awt.BorderLayout.CENTER);

        selectAllGroupIndex.setText(RESOURCE_BUNDLE.getString("BTN_CreateRouter_OpenPort_SelectAllGroupIndex")
        );
        selectAllGroupIndex.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectAllGroupIndexActionPerformed(evt);
            }
        });

        deselectAllGroupIndex.setText(RESOURCE_BUNDLE.getString("BTN_CreateRouter_OpenPort_DeSelectAllGroupIndex")
        );
        deselectAllGroupIndex.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deselectAllGroupIndexActionPerformed(evt);
            }
        });

        GroupLayout buttonPanel1Layout = new GroupLayout(buttonPanel1);
        buttonPanel1.setLayout(buttonPanel1Layout);
        buttonPanel1Layout.setHorizontalGroup(
            buttonPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(selectAllGroupIndex, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .addComponent(deselectAllGroupIndex, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
                .addContainerGap())
        );
        buttonPanel1Layout.setVerticalGroup(
            buttonPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanel1Layout.createSequentialGroup()
                .addComponent(selectAllGroupIndex)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deselectAllGroupIndex)
                .addContainerGap(123, Short.MAX_VALUE))
        );

        groupIndexPanel.add(buttonPanel1, java.awt.BorderLayout.EAST);

        add(groupIndexPanel);

        groupAddressPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        groupAddressPanel.setLayout(new java.awt.BorderLayout());

        groupAddressLabel.setText(RESOURCE_BUNDLE.getString("LBL_CreateRouter_OpenPort_OpenGroupAddress")
        );
        groupAddressPanel.add(groupAddressLabel, java.awt.BorderLayout.PAGE_START);

        addAddressButton.setText(RESOURCE_BUNDLE.getString("BTN_CreateRouter_OpenPort_OpenGroupAddress_AddGroupAddr")
        );
        addAddressButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addAddressButtonActionPerformed(evt);
            }
        });

        // addAddressButton1 carries the remove text, and its handler calls removeAddress.
        addAddressButton1.setText(RESOURCE_BUNDLE.getString("BTN_CreateRouter_OpenPort_OpenGroupAddress_RemoveGroupAddr")
        );
        addAddressButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addAddressButton1ActionPerformed(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addAddressButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .addComponent(addAddressButton1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE))
                .addContainerGap())
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(addAddressButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addAddressButton1)
                .addContainerGap(123, Short.MAX_VALUE))
        );

        groupAddressPanel.add(buttonPanel, java.awt.BorderLayout.EAST);

        groupAddressList.setModel(defaultListModel);
        jScrollPane1.setViewportView(groupAddressList);

        groupAddressPanel.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        add(groupAddressPanel);
    }// </editor-fold>                        

	private void addAddressButtonActionPerformed(java.awt.event.ActionEvent evt) {                                                 
		addAddress();
	}                                                

	private void addAddressButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                                  
		removeAddress();
	}                                                 

	private void selectAllGroupIndexActionPerformed(java.awt.event.ActionEvent evt) {                                                    
		selectAllGroupIndex();
	}                                                   

	private void deselectAllGroupIndexActionPerformed(java.awt.event.ActionEvent evt) {                                                      
		deselectAllGroupIndex();
	}                                                     
    // Variables declaration - do not modify                     
    private javax.swing.JButton addAddressButton;
    private javax.swing.JButton addAddressButton1;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel buttonPanel1;
    private javax.swing.JButton deselectAllGroupIndex;
    private javax.swing.JLabel groupAddressLabel;
    private javax.swing.JList groupAddressList;
    private javax.swing.JPanel groupAddressPanel;
    private javax.swing.JLabel groupIndexLabel;
    private javax.swing.JPanel groupIndexPanel;
    private javax.swing.JScrollPane groupIndexScrollPane;
    private javax.swing.JTable groupIndexTable;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton selectAllGroupIndex;
    // End of variables declaration                   
}
