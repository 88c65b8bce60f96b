/*
 * Lets the user pick an Impianto in the left table and then one of its A_Domestica systems in the
 * right table, and replaces the devices of the record given to the constructor with those of the
 * chosen system. The constructor builds the layout and then fills the left table, which leaves the
 * right table empty. Ticking a row on the left rebuilds the right table for that Impianto, and
 * ticking a row on the right enables the copy button. Each table model keeps a single checked row
 * index, so the checks behave like radio buttons. The copy runs after a confirmation dialog,
 * inside a database transaction, and closes this dialog when it succeeds.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.SistemaADomesticaTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.modules.db.Utils;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Funcion copia de dispositivi da un sistema A_Domestica a un altro 
 */
public class DlgCopiaDispositiviADomestica extends HostDialog implements ActionListener {
	/**
	 * Set in jbInit from the dialog's own content pane; the resize handler reads and changes its
	 * preferred size.
	 */
	JPanel contentPane;
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel insetsPanel1 = new JPanel();
	JButton buttonCopia = new JButton();
	JButton buttonEsci = new JButton();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	JScrollPane scrollPaneImpianti = new JScrollPane();
	JScrollPane scrollPaneSistemiAD = new JScrollPane();
	HostJTable tableImpianti = new HostJTable();
	HostJTable tableSistemiAD = new HostJTable();

	/**
	 * Both models are replaced by new instances on every load, and they are null until the first
	 * load succeeds; the copy handler checks for null before using them.
	 */
	ImpiantiTableModel tableModelImpianti = null;
	SistemiADTableModel tableModelSistemiAD = null;
	private FrmModulo frmModulo = null;
	private SistemaADomesticaTable tblSistemaADomestica = new SistemaADomesticaTable();
	/**
	 * Target record: its devices are overwritten by the copy, and its Impianto and system ids are
	 * used to keep it out of the list of sources.
	 */
	private SistemaADomesticaRecord recSistemaADomestica = null;
	/**
	 * Shown from the start to the end of the copy handler.
	 */
	private HostElabCursor elabCursor = new HostElabCursor(this);
	//Construct the dialog
	public DlgCopiaDispositiviADomestica(FrmModulo parent, SistemaADomesticaRecord record) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		frmModulo = parent;
		recSistemaADomestica = record;
		try  {
			jbInit();
			myjbInit();

			// Runs after both init methods because it installs models and renderers on tables that
			// must already be in their scroll panes; if anything here throws, the trace is printed
			// and the dialog is still packed.
			loadImpianti(recSistemaADomestica.getIdImpianto());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		//Pack dialog
		pack();
	}

	//Component initialization
	private void jbInit() throws Exception  {
		contentPane = (JPanel) this.getContentPane();
		this.setTitle(GsmLang.getInstance().getTranslation("TitleCopiaDispositiviADomestica"));
		this.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		this.addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				this_componentResized(e);
			}
		});
		contentPane.setLayout(borderLayout2);
		// The minimum size is not enforced by Swing itself; this_componentResized grows the dialog
		// back to it.
		contentPane.setPreferredSize(new Dimension(480, 280));
		contentPane.setMinimumSize(new Dimension(340, 150));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		// Stays disabled until a row is checked in the systems table; SistemiADTableModel switches
		// it on and off.
		buttonCopia.setEnabled(false);
		buttonCopia.setText(GsmLang.getInstance().getTranslation("Copia"));
		buttonCopia.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonCopia_actionPerformed(e);
			}
		});
		buttonCopia.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		// Esci is routed through the dialog's own actionPerformed, while Copia uses its own
		// listener.
		buttonEsci.addActionListener(this);
		buttonEsci.setText(GsmLang.getInstance().getTranslation("Esci"));
		buttonEsci.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		insetsPanel1.setLayout(flowLayout1);
		flowLayout1.setHgap(20);
		flowLayout1.setVgap(10);
		tableImpianti.setRowHeight(20);
		tableImpianti.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		tableSistemiAD.setRowHeight(20);
		tableSistemiAD.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		contentPane.add(panel1, java.awt.BorderLayout.CENTER);
		insetsPanel1.add(buttonCopia, null);
		insetsPanel1.add(buttonEsci, null);
		panel1.add(insetsPanel1, java.awt.BorderLayout.SOUTH);
		panel1.add(panel2, java.awt.BorderLayout.CENTER);
		// Both scroll panes have weight 1.0, so they split the extra width equally; this left pane
		// has no right inset, so the right pane's left inset of 10 is the only gap between them.
		panel2.add(scrollPaneImpianti, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0 ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 10, 20, 0), 0, 0));
		scrollPaneImpianti.getViewport().add(tableImpianti, null);
		panel2.add(scrollPaneSistemiAD, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 20, 10), 0, 0));
		scrollPaneSistemiAD.getViewport().add(tableSistemiAD, null);
		// Row highlighting is turned off, so the check column is the only visible sign of a
		// choice.
		tableImpianti.setRowSelectionAllowed(false);
		tableImpianti.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		tableSistemiAD.setRowSelectionAllowed(false);
		tableSistemiAD.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	}

	private void myjbInit() throws Exception {
		buttonCopia.setIcon(new ImageIcon(Utility.getEtBaseImage("Copia.gif")));
		buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));

		setHelp(contentPane, "copiadispadomestica");
	}


	/**
	 * Model for the Impianto list. It keeps its own list and row count and does not use the
	 * DefaultTableModel data vector, and it allows at most one checked row.
	 */
	class ImpiantiTableModel extends DefaultTableModel {
		private List<Impianto> listImpianti;
		private int nrows = 0;
		/**
		 * Index of the checked row, or -1 when no row is checked.
		 */
		private int rowCheck = -1;
		public ImpiantiTableModel(List<Impianto> list) {
			listImpianti = list;
			// A null list gives an empty table with 0 rows.
			nrows = listImpianti != null?listImpianti.size():0;
		}
		public int getColumnCount() {
			return 2;
		}
		public int getRowCount() {
			return nrows;
		}
		public String getColumnName(int column) {
			if(column == 1) {
				return GsmLang.getInstance().getTranslation("ColImpianti");
			}
			return "";
		}
		public Class getColumnClass(int column) {
			if(column == 0) {
				return Boolean.class;
			}
			else {
				return String.class;
			}
		}
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			//Selezionabile solo la check
			return (columnIndex == 0);
		}
		/**
		 * Column 0 is computed from rowCheck and is not stored per row, so checking one row
		 * unchecks every other row at the next repaint.
		 */
		public Object getValueAt(int row, int col) {
			try {
				if(col == 0) {
					//Check
					return row == rowCheck ? Boolean.TRUE : Boolean.FALSE;
				}
				else {
					if(listImpianti != null) {
						if(row >= listImpianti.size()) return null;
						return listImpianti.get(row).getName();
					}
				}
			} catch (Exception ex) {
				// Errors are logged and the cell shows null instead of breaking the paint.
				Utility.logError("ImpiantiTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
			}
			return null;
		}
		//Modifica
		public void setValueAt(Object aValue, int row, int column) {
			try {
				// Example: with row 0 checked, ticking row 2 sets rowCheck to 2, and row 0 then
				// reads false. Unticking row 2 sets rowCheck to -1, so recImpianto stays null.
				if(column == 0 && aValue != null) {
					Impianto recImpianto = null;
					if(((Boolean)aValue).booleanValue()) {
						rowCheck = row;
						if(listImpianti != null) {
							if(row < listImpianti.size()) {
								recImpianto = listImpianti.get(row);
							}
						}
					}
					else {
						rowCheck = -1;
					}
					// This setValueAt does not fire a model event, so a repaint is needed to show
					// the new check state in the other rows.
					tableImpianti.repaint();

					//ricarica i sistemi automatismo domestica
					loadSistemiADomestica(recImpianto != null ? recImpianto.getId() : -1);
				}
			} catch(Exception ex) {
				Utility.logError("ImpiantiTableModel.setValue() ERROR: " + ex.toString());
			}
		}
		/**
		 * Returns the checked Impianto, or null when nothing is checked or rowCheck is past the
		 * end of the list.
		 */
		private Impianto getSelected() {
			if(listImpianti != null && 
			        rowCheck >= 0 && rowCheck < listImpianti.size()) {
				return listImpianti.get(rowCheck);
			}
			return null;

		}
		private void deleteImpianto(int idImpianto) {
			if(listImpianti != null) {
				for(Impianto recImpianto : listImpianti) {
					if(idImpianto == recImpianto.getId()) {
						// The break right after the removal is required; going on with the
						// for-each loop after removing from the list would throw
						// ConcurrentModificationException.
						listImpianti.remove(recImpianto);
						nrows = listImpianti.size();
						break;
					}
				}
			}
		}
	}

	/**
	 * Same single-check scheme as ImpiantiTableModel, over the A_Domestica systems of one
	 * Impianto; its check state also drives the copy button.
	 */
	class SistemiADTableModel extends DefaultTableModel {
		private List<SistemaADomesticaRecord> listSistemiAD;
		private int nrows = 0;
		private int rowCheck = -1;
		public SistemiADTableModel(List<SistemaADomesticaRecord> list) {
			listSistemiAD = list;
			nrows = listSistemiAD != null?listSistemiAD.size():0;
			// A new model starts with rowCheck at -1, so building one always disables the copy
			// button.
			buttonCopia.setEnabled(rowCheck >= 0);
		}
		public int getColumnCount() {
			return 2;
		}
		public int getRowCount() {
			return nrows;
		}
		public String getColumnName(int column) {
			if(column == 1) {
				return GsmLang.getInstance().getTranslation("ColSistemiADomestica");
			}
			return "";
		}
		public Class getColumnClass(int column) {
			if(column == 0) {
				return Boolean.class;
			}
			else {
				return String.class;
			}
		}
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			//Selezionabile solo la check
			return (columnIndex == 0);
		}
		public Object getValueAt(int row, int col) {
			try {
				if(col == 0) {
					//Check
					return row == rowCheck ? Boolean.TRUE : Boolean.FALSE;
				}
				else {
					if(listSistemiAD != null) {
						if(row >= listSistemiAD.size()) return null;
						return listSistemiAD.get(row).getDescADomestica();
					}
				}
			} catch (Exception ex) {
				Utility.logError("SistemiADTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
			}
			return null;
		}
		//Modifica
		public void setValueAt(Object aValue, int row, int column) {
			try {
				if(column == 0) {
					// Unlike the Impianto model, a null value here is treated the same as an
					// uncheck.
					rowCheck = -1;
					if(aValue != null && ((Boolean)aValue).booleanValue()) {
						rowCheck = row;
					}
					tableSistemiAD.repaint();

					// The button is enabled exactly when some row is checked.
					buttonCopia.setEnabled(rowCheck >= 0);
				}
			} catch(Exception ex) {
				Utility.logError("SistemiADTableModel.setValue() ERROR: " + ex.toString());
			}
		}
		private SistemaADomesticaRecord getSelected() {
			if(listSistemiAD != null && 
			        rowCheck >= 0 && rowCheck < listSistemiAD.size()) {
				return listSistemiAD.get(rowCheck);
			}
			return null;

		}
		private void deleteSistemaADomestica(int idSistemaADomestica) {
			if(listSistemiAD != null) {

				for(SistemaADomesticaRecord record : listSistemiAD) {
					// Only the first record with a matching id is removed; the break is what keeps
					// the for-each iteration valid after the removal.
					if(idSistemaADomestica == record.getIdSistemaADomestica()) {
						listSistemiAD.remove(record);
						nrows = listSistemiAD.size();
						break;
					}
				}
			}
		}
	}

	/**
	 * Draws text cells with a borderless password field. An echo char of 0 makes it show the real
	 * characters, and the text is prefixed with one space as padding.
	 */
	class TextTableCellRenderer implements TableCellRenderer {
		JPasswordField textFieldTmp = new JPasswordField();
		public TextTableCellRenderer(JTable table) {
			textFieldTmp.setBorder(null);
			textFieldTmp.setEchoChar((char)0);
			textFieldTmp.setFont(table.getFont());
			// The background is taken from the parent, which is the scroll pane viewport at load
			// time, so text cells blend with the viewport.
			if(table.getParent() != null) {
				textFieldTmp.setBackground(table.getParent().getBackground());
			}
		}
		public Component getTableCellRendererComponent(
		        JTable table,
		        Object value,
		        boolean isSelected,
		        boolean hasFocus,
		        int row,
		        int column) {
			textFieldTmp.setText(" " + (String)value);
			return textFieldTmp;
		}

	}
	/**
	 * checkBoxVis paints every Boolean cell. checkBoxEdit is not used for painting; the load
	 * methods hand it to a DefaultCellEditor so clicks edit the cell.
	 */
	class CheckTableCellRenderer implements TableCellRenderer {
		JCheckBox checkBoxVis = new JCheckBox();
		JCheckBox checkBoxEdit = new JCheckBox();
		public CheckTableCellRenderer(JTable table) {
			checkBoxVis.setBackground(table.getBackground());
			checkBoxVis.setText(" ");
			checkBoxEdit.setText(" ");
			checkBoxVis.setHorizontalTextPosition(SwingConstants.LEFT);
			checkBoxEdit.setHorizontalTextPosition(SwingConstants.LEFT);
			checkBoxEdit.setFocusPainted(false);
		}
		public Component getTableCellRendererComponent(
		        JTable table,
		        Object value,
		        boolean isSelected,
		        boolean hasFocus,
		        int row,
		        int column) {
			// Anything that is not Boolean.TRUE, null included, is drawn unchecked.
			checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
			return checkBoxVis;
		}
	}
	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// Closing through the window frame goes through the same close path as the Esci button.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
		super.processWindowEvent(e);
	}
	void close() {
		// Dispose di this
		this.dispose();
	}

	//Close the dialog on a button event
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == buttonEsci) {
			close();
		}
	}
	/**
	 * Loads every Impianto in the sort order of dbSelectAllSortDescr, fixes the check column at 35
	 * pixels, installs the renderers and editor, and then builds the right table for id -1 so it
	 * starts with nothing selected.
	 */
	private void loadImpianti(int idImpianto) {
		try {
			tableModelImpianti = new ImpiantiTableModel(new ImpiantoTable().dbSelectAllSortDescr());
			tableImpianti.setModel(tableModelImpianti);
			TableColumnModel columnModel = tableImpianti.getColumnModel();
			columnModel.getColumn(0).setPreferredWidth(35);
			columnModel.getColumn(0).setMinWidth(35);
			columnModel.getColumn(0).setMaxWidth(35);
			columnModel.getColumn(1).setPreferredWidth(195);
			CheckTableCellRenderer checkRenderer = new  CheckTableCellRenderer(tableImpianti);
			tableImpianti.setDefaultRenderer(Boolean.class, checkRenderer);
			tableImpianti.setDefaultRenderer(String.class, new TextTableCellRenderer(tableImpianti));
			// The editor uses the renderer's second checkbox, so a click toggles the value and
			// calls the model's setValueAt.
			columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));

			loadSistemiADomestica(-1);
		} catch (Exception ex) {
			Utility.logError("ERRORE loadImpianti(): " + ex.toString());
		}
	}
	/**
	 * Builds a new systems model for the given Impianto id, with -1 meaning none is chosen, and
	 * installs the same column widths, renderers and editor as the left table. Setting a new model
	 * rebuilds the column model, which is why the widths and editor are applied again on each
	 * call.
	 */
	private void loadSistemiADomestica(int idImpianto) {
		try {
			tableModelSistemiAD = new SistemiADTableModel(tblSistemaADomestica.dbSelectByImpianto(idImpianto));
			tableSistemiAD.setModel(tableModelSistemiAD);
			TableColumnModel columnModel = tableSistemiAD.getColumnModel();
			columnModel.getColumn(0).setPreferredWidth(35);
			columnModel.getColumn(0).setMinWidth(35);
			columnModel.getColumn(0).setMaxWidth(35);
			columnModel.getColumn(1).setPreferredWidth(195);
			CheckTableCellRenderer checkRenderer = new  CheckTableCellRenderer(tableSistemiAD);
			tableSistemiAD.setDefaultRenderer(Boolean.class, checkRenderer);
			tableSistemiAD.setDefaultRenderer(String.class, new TextTableCellRenderer(tableSistemiAD));
			columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
			//Se Impianto = quello corrente, esclude il sistema originale
			if(idImpianto == recSistemaADomestica.getIdImpianto()) {
				tableModelSistemiAD.deleteSistemaADomestica(recSistemaADomestica.getIdSistemaADomestica());
			}
		} catch (Exception ex) {
			Utility.logError("ERRORE loadSistemiADomestica(): " + ex.toString());
		}
	}

	/**
	 * Kept as a field so the two button listeners, created before the pane exists, can store the
	 * pressed button as the pane's value.
	 */
	private JOptionPane optionPane1 = null;
	/**
	 * Runs only when both tables have a checked row and the user confirms. In every other case no
	 * copy takes place: a missing selection becomes an error message, and a cancel just returns
	 * with the dialog still open.
	 */
	void buttonCopia_actionPerformed(ActionEvent e) {
		elabCursor.start();
		try {
			boolean selected = false;
			boolean copia = false;
			if(tableModelImpianti != null && tableModelSistemiAD != null) {
				Impianto selImpianto = tableModelImpianti.getSelected();
				if(selImpianto != null) {
					SistemaADomesticaRecord selSistemaADomestica = tableModelSistemiAD.getSelected();

					if(selSistemaADomestica != null) {
						selected = true;

						JButton buttonSI = new JButton(GsmLang.getInstance().getTranslation("Ok"),
						        new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
						JButton buttonNO = new JButton(GsmLang.getInstance().getTranslation("Annulla"),
						        new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
						// Custom buttons replace the pane's standard ones, so each listener must
						// set the pane value itself and dispose of the dialog that holds it.
						buttonNO.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								if(optionPane1 != null) {
									optionPane1.setValue(e.getSource());
								}
								JDialog dialog =
								        (JDialog) ((JButton)e.getSource()).getTopLevelAncestor();
								dialog.dispose();
							}
						});
						buttonSI.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
								if(optionPane1 != null) {
									optionPane1.setValue(e.getSource());
								}
								JDialog dialog =
								        (JDialog) ((JButton)e.getSource()).getTopLevelAncestor();
								dialog.dispose();
							}
						});
						//Create the JOptionPane.
						Object[] options1 = {buttonSI,
						                     buttonNO
						                    };
						// options1[1] makes Annulla the initial focused choice, so pressing Enter
						// at once does not start the copy.
						optionPane1 = new JOptionPane(GsmLang.getInstance().getTranslation("MsgConfCopiaDispADomestica", 
						        new Object[] { recSistemaADomestica.getDescADomestica(), selSistemaADomestica.getDescADomestica()}),
						                              JOptionPane.QUESTION_MESSAGE,
						                              JOptionPane.DEFAULT_OPTION,
						                              null,
						                              options1,
						                              options1[1]);

						JDialog dialog = optionPane1.createDialog(this,
						                                          GsmLang.getInstance().getTranslation("TitleMsgCopiaDisp"));
						dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
						FrmModulo.centerWindow(dialog);
						// The dialog from createDialog is modal, so this call blocks until one of
						// the buttons or the window close disposes of it.
						dialog.setVisible(true);
						//Get the selected value.
						Object selectedValue = optionPane1.getValue();
						// Closing the confirmation window without pressing a button leaves a value
						// other than buttonSI, so nothing is copied.
						if(buttonSI.equals(selectedValue)) {
							//SI
							try {
								// commit is only reached if dbReplaceDispFrom returns normally;
								// endTransaction runs in the finally block either way, and any
								// exception goes on to the outer catch and is shown to the user.
								Utils.findDBFactory().getDefaultDao().startTransaction();

								//Copia dispositivi da selSistemaADomestica
								recSistemaADomestica.dbReplaceDispFrom(selSistemaADomestica);
								Utils.findDBFactory().getDefaultDao().commit();
								copia = true;
							} finally {
								Utils.findDBFactory().getDefaultDao().endTransaction();
							}
						}
					}
				}
			}
			// Reached when either table has no checked row; throwing here sends the translated
			// message through the same error display as a database failure.
			if(!selected)
				throw new Exception(GsmLang.getInstance().getTranslation("MsgSelezCopiaDispADomestica"));

			if(copia) {
				HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgFineCopiaDisp"));
				this.close();
			}
		} catch(Exception ex) {
			HostMsg.showError(ex);
		}
		// Placed after the catch so the busy cursor is stopped after both a copy and an error.
		elabCursor.stop();
	}

	/**
	 * Holds the content pane at or above its minimum size. Example: a drag to width 300 and height
	 * 200 gives 340 by 200, which becomes the preferred size, and pack applies it.
	 */
	void this_componentResized(ComponentEvent e) {
		Dimension min =contentPane.getMinimumSize();
		int sizeHeight = contentPane.getSize().height;
		int sizeWidth = contentPane.getSize().width;
		boolean changeSize = false;
		if(sizeHeight < min.height) {
			sizeHeight = min.height;
			changeSize = true;
		}
		if(sizeWidth < min.width) {
			sizeWidth = min.width;
			changeSize = true;
		}
		if(changeSize) {
			contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
			//Pack dialog
			pack();
		}
	}

	/**
	 * Every component's key listener ends here; F1 does nothing in this method, and help is bound
	 * separately through setHelp in myjbInit.
	 */
	void this_keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_F1) {
			// F1: nessuna azione
		}
	}
}
