/*
 * A Swing panel that lets the user tick which area/line pairs to configure, in a three-column
 * table of checkbox, area and line. setTable fills one row per known pair and ticks the rows whose
 * pair is already in the list to configure. It keeps that same list and adds or removes pairs
 * through selectRow as checkboxes change. If nothing is ticked, one default row is chosen.
 * getAreaLineSelected returns the live list, so callers see every change the user makes.
 */
package crs.etpro.configure.wizard;

import crs.utils.tuple.Pair;

import java.awt.Font;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.openide.util.NbBundle;

public class SelectAreaLinePanel extends JPanel{
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
	/**
	 * This is the list reference passed to setTable, not a copy. It is null until setTable runs,
	 * and it is edited in place as rows are ticked or unticked.
	 */
	private List<Pair<Integer, Integer>> m_areaLineSelected;
	private JLabel contextLabel;
	private JLabel indexLabel;
	private JTable m_table;
	private JLabel nameLabel;

	public SelectAreaLinePanel() {
		initComponents();
	}

	public void setContextLabel(String context){
		contextLabel.setText(context);
	}
	
	public void setLabels(Integer index, String name){
		// index must not be null, because toString is called on it directly.
		indexLabel.setText(index.toString());
		nameLabel.setText(name);
		nameLabel.setToolTipText(name);
	}

	public List<Pair<Integer, Integer>> getAreaLineSelected() {
		return m_areaLineSelected;
	}

	public JTable getTable() {
		return m_table;
	}
	/**
	 * Inizializza la tabella per la gestione delle aree/linee in base al lista delle aree/linee prese dal configuration file 
	 * e ad una lista delle aree/linee da configurare.
	 * @param listAreaLine: La lista delle aree/linee prese dal filo di configurazione
	 * @param areaLineToConfigure: La lista delle aree/linee da configurare
	 */
	public void setTable(List<Pair<Integer, Integer>> listAreaLine, List<Pair<Integer, Integer>> areaLineToConfigure ){
		// Later checkbox changes mutate the caller's list directly.
		m_areaLineSelected = areaLineToConfigure;
		Vector columnNames = new Vector(3);
		columnNames.add(RESOURCE_BUNDLE.getString("LBL_CSW_SelectAreaLinePanel_ColumnSel"));
		columnNames.add(RESOURCE_BUNDLE.getString("LBL_CSW_SelectAreaLinePanel_ColumnArea"));
		columnNames.add(RESOURCE_BUNDLE.getString("LBL_CSW_SelectAreaLinePanel_ColumnLine"));

		// The model starts with one row per known pair and all cells empty. The loop further down
		// fills them in.
		m_table.setModel(
			new DefaultTableModel(columnNames, listAreaLine.size()){

				// Declaring Boolean as the first column's class makes JTable render and edit that
				// column as a checkbox. canEdit keeps area and line read-only.
				Class[] types 		= new Class [] {Boolean.class, Integer.class, Integer.class};
				boolean[] canEdit 	= new boolean [] { true, false, false};

				@Override
				public Class getColumnClass(int columnIndex){
					return types [columnIndex];
				}

				@Override
				public boolean isCellEditable(int rowIndex, int columnIndex){
					return canEdit [columnIndex];
				}
				
				// Notifica l'aggiornamento solo per le celle booleane (checkbox)
				@Override
				public void fireTableCellUpdated(int row, int column){
					// DefaultTableModel.setValueAt calls this method, so writes of Integer area or
					// line values raise no event. Only checkbox writes reach the listener.
					if (getValueAt(row, column) instanceof Boolean) {
						super.fireTableCellUpdated(row, column);
					}
				}
			}
		);

		// Ascoltatore dell'evento di modifica del modello della tabella
		m_table.getModel().addTableModelListener(new TableModelListener() {
			
			// On an update, the pair in the table's selected row is added to or removed from the
			// list, according to that row's checkbox.
			@Override
			public void tableChanged(TableModelEvent e) {
				// Se ha notificato un aggiornamento della tabella
				if (e.getType() == TableModelEvent.UPDATE) {
					// Se e' stata selezionata una linea
					if(m_table.getSelectedRow() >= 0){
						// Seleziono anche l'area-linea
						selectRow(m_table.getSelectedRow());
					}
				}
			}
		});

		// Fixed column order keeps the indexes 0, 1 and 2 used below and in selectRow valid.
		m_table.getTableHeader().setReorderingAllowed(false);
		m_table.getColumnModel().setColumnMargin(10);

		// Colonna di Selezione                                            
		m_table.getColumnModel().getColumn(0).setMinWidth(75);
		// The selection and area columns are pinned to 75 pixels. The line column takes the
		// remaining width.
		m_table.getColumnModel().getColumn(0).setPreferredWidth(75); 
		m_table.getColumnModel().getColumn(0).setMaxWidth(75);                   
		m_table.getColumnModel().getColumn(0).setHeaderValue(columnNames.get(0));
		// Colonna Area                                            
		m_table.getColumnModel().getColumn(1).setMinWidth(75);
		m_table.getColumnModel().getColumn(1).setPreferredWidth(75);
		m_table.getColumnModel().getColumn(1).setMaxWidth(75); 
		m_table.getColumnModel().getColumn(1).setHeaderValue(columnNames.get(1));
		// Colonna Linea                                           
		m_table.getColumnModel().getColumn(2).setHeaderValue(columnNames.get(2));
	
		// Fills each row from listAreaLine. A row is ticked when the configure list already
		// contains its pair, which List.contains checks with Pair's equals.
		TableModel model = m_table.getModel();
		boolean isSelected=false;
		
		for(int i=0; i<listAreaLine.size(); i++){
			Integer area= Pair.get1(listAreaLine.get(i));
			Integer line= Pair.get2(listAreaLine.get(i));
			if (m_areaLineSelected.contains(listAreaLine.get(i))){
				model.setValueAt(true,i,0);
				isSelected=true;
			}else{
				model.setValueAt(false,i,0);
			}
			model.setValueAt(area,i,1);
			model.setValueAt(line,i,2);
		}
		//se non e' stato mai selezionato niente seleziono per default una riga
		if (!isSelected && model.getRowCount() > 0){
			int defaultRow = 0;
			Integer area= (Integer)model.getValueAt(0,1);
			Integer line= (Integer)model.getValueAt(0,2);
			// With rows (0,0) and (1,2) and nothing ticked, the first row is (0,0), so row 1 is
			// chosen and (1,2) is added. With the single row (0,0), row 0 is used.
			if (model.getRowCount()>1 && area==0 && line==0)
				defaultRow = 1; //se la prima riga e' l'area-linea (0,0) e ce ne sono altre, seleziono la seconda
			model.setValueAt(true,defaultRow,0);
			selectRow(defaultRow);
		}
		
	}
	/**
	 * Aggiunge o rimuove l'area-linea della riga indicata dalla lista delle selezionate, in base al valore della sua checkbox.
	 * @param row: La riga da considerare.
	 */
	private void selectRow(int row) {
		// Casts assume the column types fixed in setTable. When the checkbox is false, a new equal
		// Pair is built so that List.remove deletes the first matching entry.
		Boolean select = (Boolean) m_table.getValueAt(row, 0);
		Integer area= (Integer)m_table.getValueAt(row, 1);
		Integer line= (Integer)m_table.getValueAt(row, 2);

		if(select){
			// A ticked row always appends a new Pair, whatever the list already holds.
			m_areaLineSelected.add(new Pair(area, line));					
		}else{
			m_areaLineSelected.remove(new Pair(area, line));	
		}
	}
	

	/**
	 * Starts with an empty three-column model that setTable later replaces. Row selection is
	 * turned off, and the table scrolls inside a panel below the header row.
	 */
	private void initComponents() {

		contextLabel = new JLabel();
		indexLabel = new JLabel();
		nameLabel = new JLabel();
		JScrollPane scrollPanel = new JScrollPane();
		m_table = new JTable();

		contextLabel.setFont(new Font("Tahoma", 1, 11));
		contextLabel.setText("");

		indexLabel.setText("");

		nameLabel.setText("");
		nameLabel.setAutoscrolls(true);

		m_table.setModel(new DefaultTableModel(0,3));
		m_table.setRowSelectionAllowed(false);
		m_table.getTableHeader().setReorderingAllowed(false);
		scrollPanel.setViewportView(m_table);

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		
		layout.setHorizontalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		    .addGroup(layout.createSequentialGroup()
		        .addContainerGap()
		        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
		            .addGroup(layout.createSequentialGroup()
		                .addComponent(contextLabel)
		                .addGap(18, 18, 18)
		                .addComponent(indexLabel)
		                .addGap(18, 18, 18)
		                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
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
		        .addComponent(scrollPanel, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
		        .addContainerGap())
		);
		
	}
}
