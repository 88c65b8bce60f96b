/*
 * Dialog that copies one device record through three linked checkbox tables: plants, then the home
 * systems of the checked plant, then the devices of the checked system, which are read through the
 * panel's table. Checking a row in one table rebuilds the next table's model, and that clears
 * every check further right and disables the copy button until a device is checked again. Copying
 * asks for confirmation and opens a transaction. It builds the new record from the panel and loops
 * over edit checks, letting the user correct data in a second dialog. It then resolves duplicate
 * descriptions, inserts and commits, and always ends the transaction in a finally block.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.IRecordIndice;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IDbTableUI;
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
import java.awt.event.ComponentEvent;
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
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Registers itself as ActionListener only on the exit button; the copy button has its own
 * anonymous listener.
 */
public class DlgCopiaDispositivoADomestica extends HostDialog implements ActionListener {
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
  JScrollPane scrollPaneDispositivi = new JScrollPane();
  HostJTable tableImpianti = new HostJTable();
  HostJTable tableSistemiAD = new HostJTable();
  HostJTable tableDispositivi = new HostJTable();
	/**
	 * Each model is replaced by a new instance whenever an upstream check changes; they stay null
	 * until loadImpianti runs, which is why buttonCopia_actionPerformed tests all three for null.
	 */
	ImpiantiTableModel tableModelImpianti = null;
	SistemiADTableModel tableModelSistemiAD = null;
	DispositiviTableModel tableModelDispositivi = null;

	private FrmModulo frmModulo = null;
	/**
	 * Supplies everything device-specific: the DbTable to list and insert into, record creation,
	 * the detail panel's checks and the index used to pick translation and help keys.
	 */
	private PanelDb panelDispositivi  = null;
	private SistemaADomesticaTable tblSistemaADomestica = new SistemaADomesticaTable();
	/**
	 * Field name passed to RecordUtility.setValue when a duplicate copy is renamed in checkRecord,
	 * and forwarded to the data-edit dialog.
	 */
	private String          descName = null;  // Nome del campo descrizione del record
	private HostElabCursor  elabCursor = new HostElabCursor(this);

  /**Construct the dialog*/
  public DlgCopiaDispositivoADomestica(FrmModulo parent, PanelDb panel, String descName) {
	  // Fields must be assigned before jbInit because it reads panelDispositivi.getIndexPanel()
	  // for the title; any init failure is only printed, and the dialog is still packed and shown
	  // with whatever was built.
	  super(parent);
		// Window events must be enabled for processWindowEvent to see WINDOW_CLOSING and dispose
		// the dialog.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo = parent;
		panelDispositivi   = panel;
		this.descName = descName;
		try {
			jbInit();
			myjbInit();
			loadImpianti();
		}
		catch(Exception e) {
		  e.printStackTrace();
		}
		pack();
	}

  /**Component initialization*/
	private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    // The title key gets the panel index appended, so a panel with index 2 looks up
    // "TitleCopiaDispositivo2"; one dialog class serves several device kinds.
    setTitle(GsmLang.getInstance().getTranslation("TitleCopiaDispositivo"+panelDispositivi.getIndexPanel()));
    // The dialog, both buttons and all three tables route key presses to this_keyPressed, so keys
    // are handled wherever focus is.
    addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
        this_componentResized(e);
			}
		});
    contentPane.setLayout(borderLayout2);
		// These sizes also act as the floor enforced by this_componentResized: the user cannot
		// shrink the content below 620x150.
		contentPane.setPreferredSize(new Dimension(650, 280));
		contentPane.setMinimumSize(new Dimension(620, 150));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		// Starts disabled; only DispositiviTableModel.setValueAt turns it on, once a device row is
		// checked.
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
    tableDispositivi.setRowHeight(20);
    tableDispositivi.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

// Aggiunge i vari oggetti//
    contentPane.add(panel1, BorderLayout.CENTER);
		insetsPanel1.add(buttonCopia, null);
		insetsPanel1.add(buttonEsci, null);
		panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
	  // The three lists sit in grid columns 0, 1 and 2 with equal weights, so they share the width
	  // evenly; only the last one gets a right inset.
	  panel2.add(scrollPaneImpianti, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 10, 20, 0), 0, 0));
    scrollPaneImpianti.getViewport().add(tableImpianti, null);
	  panel2.add(scrollPaneSistemiAD, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 20, 0), 0, 0));
    scrollPaneSistemiAD.getViewport().add(tableSistemiAD, null);
 	  panel2.add(scrollPaneDispositivi, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 20, 10), 0, 0));
    scrollPaneDispositivi.getViewport().add(tableDispositivi, null);
    // JTable row selection is switched off because the choice is expressed by the checkbox column
    // of each model, not by the table's selection model.
    tableImpianti.setRowSelectionAllowed(false);
    tableImpianti.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tableSistemiAD.setRowSelectionAllowed(false);
    tableSistemiAD.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tableDispositivi.setRowSelectionAllowed(false);
    tableDispositivi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	}

  private void myjbInit() throws Exception {
  	buttonCopia.setIcon(new ImageIcon(Utility.getEtBaseImage("Copia.gif")));
  	buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    
    // Help topic is suffixed with the panel index the same way as the title.
    setHelp(contentPane, "copiadispadomestica"+panelDispositivi.getIndexPanel());
  }
  
  /**
   * Two columns: checkbox and plant name. rowCheck holds the single checked row, so checking a new
   * row implicitly unchecks the previous one. nrows is cached from the list and is only refreshed
   * in deleteImpianto.
   */
  class ImpiantiTableModel extends DefaultTableModel {
    private List<Impianto> listImpianti;
    private int nrows = 0;
    private int rowCheck = -1;

    public ImpiantiTableModel(List<Impianto> list) {
      listImpianti = list;
      // A null list yields an empty table rather than an exception.
      nrows = (listImpianti != null) ? listImpianti.size() : 0;
    }

    public int getColumnCount() {
      return 2;
    }

    public int getRowCount() {
      return nrows;
    }

    public String getColumnName(int column) {
      return (column == 1) ? GsmLang.getInstance().getTranslation("ColImpianti") : "";
    }

    @SuppressWarnings("unchecked")
		public Class getColumnClass(int column) {
      // The Boolean class on column 0 is what makes loadImpianti's Boolean renderer and the
      // checkbox editor apply to that column.
      return (column == 0) ? Boolean.class : String.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return (columnIndex == 0);
    }

    /**
     * Column 0 is computed from rowCheck rather than stored: with rowCheck = 3 only row 3 reports
     * TRUE. Rows past the list end, and exceptions, give null.
     */
    public Object getValueAt(int row, int col) {
      try {
        if (col == 0) {
          return ((row == rowCheck) ? Boolean.TRUE : Boolean.FALSE);
        }
        else if (listImpianti != null && row < listImpianti.size()) {
          return listImpianti.get(row).getName();
        }
      }
      catch(Exception ex) {
        Utility.logError("ImpiantiTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
      }
      return null;
    }
    
    /**
     * A null value is ignored. TRUE moves rowCheck to the row; FALSE clears it. The repaint is
     * needed because the previously checked row changes too without any table event.
     */
    public void setValueAt(Object aValue, int row, int column) {
      try {
        if (column == 0 && aValue != null) {
      		Impianto recImpianto = null;
      		if ((Boolean)aValue) {  // riga checkata
      			rowCheck = row;
            if (listImpianti != null && row < listImpianti.size()) {
            	recImpianto = listImpianti.get(row);
            }
          }
          else
          	rowCheck = -1;  // nessuna riga checkata
      		tableImpianti.repaint();
          // A checked row inside the list passes its plant id, otherwise -1. Reloading the systems
          // table also resets the devices table through loadSistemiADomestica.
          loadSistemiADomestica ((recImpianto != null) ? recImpianto.getId() : -1);
        }
      }
      catch(Exception ex) {
        Utility.logError("ImpiantiTableModel.setValue() ERROR: "+ex.toString());
      }
    }
    
    /**
     * Returns null when nothing is checked or rowCheck points past the list.
     */
    private Impianto getSelected() {
      Impianto ris = null;
      if (listImpianti != null && rowCheck >= 0 && rowCheck < listImpianti.size())
        ris = listImpianti.get(rowCheck);
      return ris;
    }
    
    /**
     * Removes the first plant with the given id and resyncs nrows so getRowCount follows. The
     * break right after remove stops the iterator from being advanced over a list it has just
     * modified.
     */
    private void deleteImpianto(int idImpianto) {
      if (listImpianti != null) {
        for (Iterator iterator = listImpianti.iterator(); iterator.hasNext();) {
          Impianto recImpianto = (Impianto)iterator.next();
          if (idImpianto == recImpianto.getId()) {
            listImpianti.remove(recImpianto);
            nrows = listImpianti.size();
            break;
          }
        }
      }
    }

  } // INNER CLASS ImpiantiTableModel

  /**
   * Same single-check scheme as the plant model, one level down; its checks drive the devices
   * table.
   */
  class SistemiADTableModel extends DefaultTableModel {
    private List<SistemaADomesticaRecord> listSistemiAD;
    private int nrows = 0;
    private int rowCheck = -1;

    public SistemiADTableModel(List<SistemaADomesticaRecord> list) {
      listSistemiAD = list;
      nrows = (listSistemiAD != null) ? listSistemiAD.size() : 0;
    }

    public int getColumnCount() {
      return 2;
    }

    public int getRowCount() {
      return nrows;
    }

    public String getColumnName(int column) {
      return (column == 1) ? GsmLang.getInstance().getTranslation("ColSistemiADomestica") : "";
    }

    @SuppressWarnings("unchecked")
		public Class getColumnClass(int column) {
      return (column == 0) ? Boolean.class : String.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return columnIndex==0;
    }

    public Object getValueAt(int row, int col) {
      try {
        if (col == 0) {
          return ((row == rowCheck) ? Boolean.TRUE : Boolean.FALSE);
        }
        else if (listSistemiAD != null && row < listSistemiAD.size()) {
          return listSistemiAD.get(row).getDescADomestica();
        }
      }
      catch(Exception ex) {
        Utility.logError("SistemiADTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
      }
      return null;
    }

    /**
     * Unlike the plant model, rowCheck is cleared first and a null value counts as unchecked. Any
     * change therefore reloads the devices with the checked system's id, or with -1.
     */
    public void setValueAt(Object aValue, int row, int column) {
      try {
        if (column == 0) {
        	rowCheck = -1;
        	SistemaADomesticaRecord recSistema = null;
      		if (aValue != null && (Boolean)aValue) {  // riga checkata
      			rowCheck = row;
            if (listSistemiAD != null && row < listSistemiAD.size()) {
            	recSistema = listSistemiAD.get(row);
            }
          }
        	tableSistemiAD.repaint();
          // Rebuilding the device model also disables the copy button, since a new model starts
          // with no checked row.
          loadDispositivi ((recSistema != null) ? recSistema.getIdSistemaADomestica() : -1);
        }
      }
      catch(Exception ex) {
        Utility.logError("SistemiADTableModel.setValue() ERROR: "+ex.toString());
      }
    }
    
    private SistemaADomesticaRecord getSelected() {
    	SistemaADomesticaRecord ris = null;
      if (listSistemiAD != null && rowCheck >= 0 && rowCheck < listSistemiAD.size())
        ris = listSistemiAD.get(rowCheck);
      return ris;
    }

  } // INNER CLASS SistemiADTableModel

  /**
   * Three columns: index, checkbox and description. The element type is a wildcard because the
   * record class depends on which panel opened the dialog.
   */
  class DispositiviTableModel extends DefaultTableModel {
  	static public final int COL_INDICE  = 0;
  	static public final int COL_CHECK   = 1;
  	static public final int COL_DESCR   = 2;
  	private List<? extends IGenericRecord> listDispositivi;
    private int nrows = 0;
    private int rowCheck = -1;

    public DispositiviTableModel(List<? extends IGenericRecord> list) {
      listDispositivi = list;
      nrows = (listDispositivi != null) ? listDispositivi.size() : 0;
      // rowCheck is always -1 here, so creating a model always disables the copy button.
      buttonCopia.setEnabled(rowCheck >= 0);
    }

    public int getColumnCount() {
      return 3;
    }

    public int getRowCount() {
      return nrows;
    }

    public String getColumnName(int column) {
      // The header key carries the panel index, like the title.
      return (column == COL_DESCR) ? GsmLang.getInstance().getTranslation("ColDispositivo"+panelDispositivi.getIndexPanel()) : "";
    }

    @SuppressWarnings("unchecked")
		public Class getColumnClass(int column) {
      // Integer for the index column makes loadDispositivi's ButtonTableCellRenderer draw it;
      // Boolean is the checkbox and String the description.
      return (column == COL_INDICE) ? Integer.class : (column == COL_CHECK) ? Boolean.class : String.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return (columnIndex==COL_CHECK);
    }

    /**
     * The index column shows getIndice() for IRecordIndice records and 0 for others. The
     * description column uses toString(), the same text checkRecord compares for duplicates and
     * the confirmation message shows.
     */
    public Object getValueAt(int row, int col) {
      try {
        if (col == COL_CHECK) {
          return ((row == rowCheck) ? Boolean.TRUE : Boolean.FALSE);
        }
        else if (listDispositivi == null || row >= listDispositivi.size())
        	return null;

      	IGenericRecord record = listDispositivi.get(row);
        if (col == COL_INDICE)
        	return ((record instanceof IRecordIndice) ? ((IRecordIndice)record).getIndice().intValue() : 0);
        else if (col == COL_DESCR)
        	return record.toString();
      }
      catch(Exception ex) {
        Utility.logError("DispositiviTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
      }
      return null;
    }

    /**
     * Checking a row makes it the only checked one; any other value clears the check. The copy
     * button's enabled state always mirrors whether a row is checked afterwards.
     */
    public void setValueAt(Object aValue, int row, int column) {
      try {
        if (column == COL_CHECK) {
          rowCheck = -1;
          if (aValue != null && (Boolean)aValue) {  // riga checkata
            rowCheck = row;
          }
        	tableDispositivi.repaint();
        	buttonCopia.setEnabled(rowCheck >= 0);
        }
      }
      catch(Exception ex) {
        Utility.logError("DispositiviTableModel.setValue() ERROR: "+ex.toString());
      }
    }
    
    /**
     * The record to copy, or null when nothing is checked.
     */
    private IGenericRecord getSelected() {
    	IGenericRecord ris = null;
      if (listDispositivi != null && rowCheck >= 0 && rowCheck < listDispositivi.size())
        ris = listDispositivi.get(rowCheck);
      return ris;
    }


  } // INNER CLASS DispositiviTableModel



  /**
   * Draws text cells with a borderless JPasswordField whose echo char is 0, so the text shows as
   * typed. One component is reused for every cell, and a leading space pads the text.
   */
  class TextTableCellRenderer implements TableCellRenderer {
    JPasswordField textFieldTmp = new JPasswordField();

    public TextTableCellRenderer(JTable table) {
      textFieldTmp.setBorder(null);
      textFieldTmp.setEchoChar('\0');
      textFieldTmp.setFont(table.getFont());
      // The parent is the scroll pane's viewport here because the tables are placed in their
      // viewports in jbInit before any renderer is built.
      if (table.getParent() != null)
        textFieldTmp.setBackground(table.getParent().getBackground());
    }
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      textFieldTmp.setText(" "+(String)value);
      return textFieldTmp;
    }
  }


	/**
	 * checkBoxVis paints every cell, while checkBoxEdit is handed to the DefaultCellEditor in the
	 * load methods, so one renderer instance provides both the look and the editing component.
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

	  public Component getTableCellRendererComponent(JTable table, Object value,
												 boolean isSelected, boolean hasFocus, int row, int column) {
	    // Only the value decides the tick; selection and focus flags are ignored.
	    checkBoxVis.setSelected((value != null && value.equals(Boolean.TRUE)));
	    return checkBoxVis;
	  }
	}
	

	/**
	 * Shows the device index as the label of a margin-less button.
	 */
	class ButtonTableCellRenderer implements TableCellRenderer {
		JButton buttonTmp = new JButton();

		public ButtonTableCellRenderer(JTable table) {
			if (table.getParent() != null)
				buttonTmp.setBackground(table.getParent().getBackground());
			buttonTmp.setMargin(new Insets(0, 0, 0, 0));
			buttonTmp.setFocusPainted(false);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// Null shows an empty label; any non-null value must be an Integer, which
			// DispositiviTableModel.getValueAt supplies for COL_INDICE.
			buttonTmp.setText((value != null) ? ((Integer)value).toString() : "");
			return buttonTmp;
		}

	}

	//Overridden so we can close the dialog when the window is closed
	protected void processWindowEvent(WindowEvent e) {
    // Disposes on the closing event before the normal processing.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
		}
		super.processWindowEvent(e);
	}

	//Close the dialog//
	void close() {
		dispose();
	}

	//Close the dialog on a button event//
	public void actionPerformed(ActionEvent e) {
 		// Only the exit button uses this listener.
 		if (e.getSource() == buttonEsci) {
			close();
		}
  }

  /**
   * All plants are loaded sorted, then the second and third tables are built with id -1 so they
   * start consistent with nothing checked. Any failure is only logged, leaving the tables as they
   * were.
   */
  private void loadImpianti() {
  	try {
			tableModelImpianti = new ImpiantiTableModel (new ImpiantoTable().dbSelectAllSortDescr());
			tableImpianti.setModel(tableModelImpianti);
			// Widths, renderers and editor are set after setModel because JTable rebuilds its
			// columns from a new model by default, discarding earlier column settings; this is
			// also why every reload repeats them.
			TableColumnModel columnModel = tableImpianti.getColumnModel();
			columnModel.getColumn(0).setPreferredWidth(35);
			columnModel.getColumn(0).setMinWidth(35);
			columnModel.getColumn(0).setMaxWidth(35);
			columnModel.getColumn(1).setPreferredWidth(160);
			CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableImpianti);
			tableImpianti.setDefaultRenderer(Boolean.class, checkRenderer);
			tableImpianti.setDefaultRenderer(String.class, new TextTableCellRenderer(tableImpianti));
			// Editing column 0 toggles checkBoxEdit, and the editor's Boolean reaches
			// ImpiantiTableModel.setValueAt, which drives the cascade.
			columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
  	  //Sistemi Domestici
			loadSistemiADomestica(-1);
		}
		catch (Exception ex) {
			Utility.logError("ERRORE loadImpianti(): "+ex.toString());
		}
  }
  
  /**
   * Called with -1 when no plant is checked. It always ends by resetting the devices table, so a
   * plant change never leaves devices of the old system on screen.
   */
  private void loadSistemiADomestica(int idImpianto) {
  	try {
  		tableModelSistemiAD = new SistemiADTableModel (tblSistemaADomestica.dbSelectByImpianto(idImpianto));
  		tableSistemiAD.setModel(tableModelSistemiAD);
			TableColumnModel columnModel = tableSistemiAD.getColumnModel();
			columnModel.getColumn(0).setPreferredWidth(35);
			columnModel.getColumn(0).setMinWidth(35);
			columnModel.getColumn(0).setMaxWidth(35);
			columnModel.getColumn(1).setPreferredWidth(160);
			CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableSistemiAD);
			tableSistemiAD.setDefaultRenderer(Boolean.class, checkRenderer);
			tableSistemiAD.setDefaultRenderer(String.class, new TextTableCellRenderer(tableSistemiAD));
			columnModel.getColumn(0).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
  	  //Dispositivi
			loadDispositivi(-1);
    } catch (Exception ex) {
      Utility.logError("ERRORE loadSistemiADomestica(): "+ex.toString());
    }
  }
  
  @SuppressWarnings("unchecked")
	private void loadDispositivi(int idSistema) {
  	try {
  		DbTable tblDispositivi = panelDispositivi.getDbTable();
  		List<? extends IGenericRecord> list = null;
  		if (tblDispositivi instanceof IDbTableUI) {
  			list = ((IDbTableUI)tblDispositivi).selectForUI(((IDbTableUI)tblDispositivi).getQueryForUI(idSistema));
  		}
  		tableModelDispositivi = new DispositiviTableModel (list);
  		tableDispositivi.setModel(tableModelDispositivi);
			TableColumnModel columnModel = tableDispositivi.getColumnModel();
			// Index column fixed at 25 px and check column at 35 px; only the description column
			// can grow.
			columnModel.getColumn(DispositiviTableModel.COL_INDICE).setPreferredWidth(25);
			columnModel.getColumn(DispositiviTableModel.COL_INDICE).setMinWidth(25);
			columnModel.getColumn(DispositiviTableModel.COL_INDICE).setMaxWidth(25);
			columnModel.getColumn(DispositiviTableModel.COL_CHECK).setPreferredWidth(35);
			columnModel.getColumn(DispositiviTableModel.COL_CHECK).setMinWidth(35);
			columnModel.getColumn(DispositiviTableModel.COL_CHECK).setMaxWidth(35);
			columnModel.getColumn(DispositiviTableModel.COL_DESCR).setPreferredWidth(135);
			CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer(tableDispositivi);
			tableDispositivi.setDefaultRenderer(Boolean.class, checkRenderer);
			tableDispositivi.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer(tableDispositivi));
			tableDispositivi.setDefaultRenderer(String.class, new TextTableCellRenderer(tableDispositivi));
			columnModel.getColumn(DispositiviTableModel.COL_CHECK).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
    } catch (Exception ex) {
      Utility.logError("ERRORE loadDispositivi(): "+ex.toString());
    }
  }
  
  /**
   * Shared with the OK and Cancel listeners, which read it when clicked. Because it is reassigned
   * before each prompt, the same two buttons always report to the pane currently shown.
   */
  private JOptionPane optionPane1 = null;

  /**
   * The busy cursor is started first and stopped after catch and finally, so failures that reach
   * the catch do not leave it running.
   */
  void buttonCopia_actionPerformed(ActionEvent e) {
  	boolean transaction = false;
  	elabCursor.start();
  	try {
  		boolean selected = false;
  		boolean copia = false;
  		
  		// selected becomes true only when a plant, a system and a device are all checked;
  		// otherwise the exception below is shown through HostMsg.showError.
  		if (tableModelImpianti != null && tableModelSistemiAD != null && tableModelDispositivi != null) {
  			Impianto selImpianto = tableModelImpianti.getSelected();
  			if (selImpianto != null) {
  				SistemaADomesticaRecord selSistemaADomestica = tableModelSistemiAD.getSelected();
  				if (selSistemaADomestica != null) {
  					IGenericRecord selDispositivo = tableModelDispositivi.getSelected();
  					if (selDispositivo != null) {
  						selected = true;
  			  		// Runs before any prompt, so an exception from it is reported as an error and
  			  		// nothing is asked or copied.
  			  		panelDispositivi.checkMaxRecords();
  			  		// Conferma operazione
  			  		JButton buttonSI = new JButton(GsmLang.getInstance().getTranslation("Ok"), new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
  			  		// Custom JButton options do not close a JOptionPane dialog by themselves, so
  			  		// each listener sets the pane's value and disposes the enclosing dialog.
  			  		JButton buttonNO = new JButton(GsmLang.getInstance().getTranslation("Annulla"), new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
  			  		buttonNO.addActionListener(new ActionListener() {
  								public void actionPerformed(ActionEvent e) {
  									if (optionPane1 != null)
  										optionPane1.setValue(e.getSource());
  									JDialog dialog = (JDialog)((JButton)e.getSource()).getTopLevelAncestor();
  									dialog.dispose();
  								}
  							});
  			  		buttonSI.addActionListener(new ActionListener() {
  								public void actionPerformed(ActionEvent e) {
  									if (optionPane1 != null)
  										optionPane1.setValue(e.getSource());
  									JDialog dialog = (JDialog)((JButton)e.getSource()).getTopLevelAncestor();
  									dialog.dispose();
  								}
  							});
  			  		Object[] options1 = { buttonSI, buttonNO };
  			  		optionPane1 = new JOptionPane(GsmLang.getInstance().getTranslation("MsgConfCopiaDispositivoADomestica", new Object[]{selDispositivo.toString()}), 
  			  				JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options1, options1[1]);
  			  		JDialog dialog = optionPane1.createDialog(this, GsmLang.getInstance().getTranslation("TitleCopiaDispositivo"+panelDispositivi.getIndexPanel()));
  			  		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
  			  		FrmModulo.centerWindow(dialog);
  			  		dialog.setVisible(true);
  			  		// RISPOSTA
  			  		if (buttonSI.equals(optionPane1.getValue())) {
  			  			// Copia del dispositivo
  			  	    Utils.findDBFactory().getDefaultDao().startTransaction();
  			  	    // Set right after the transaction starts, so finally calls endTransaction
  			  	    // exactly when one was opened. If the insert or anything before commit throws,
  			  	    // the commit is skipped but endTransaction still runs.
  			  	    transaction = true;
  			  	    IGenericRecord newRecord = panelDispositivi.createRecord(selDispositivo);
  			  	    panelDispositivi.getDbTable().validateRecord(newRecord, GsmLang.getInstance());
  			  	    boolean continuaCopia = true;
  			  	    // Loops over the detail panel's checks. A pass with no exception leaves check
  			  	    // false and exits. On a failure the user either declines, which stops the
  			  	    // copy, or edits the record in the data dialog and the check repeats. Example:
  			  	    // the first check fails, the user edits and confirms, the second check passes,
  			  	    // and the loop exits with continuaCopia true.
  			  	    while (true) {
      			  		boolean check = false;
      			  		try {
      			  			panelDispositivi.getPanelDbDetail().checkEdit(newRecord);
      			  		}
      			  		catch(Exception ex) {
      			  			// Dati non validi: chiede se modificarli prima della copia
      			  			Object[] options = { buttonSI, buttonNO };
      			  			// The exception message is shown ahead of the question, so the user
      			  			// sees which data the check rejected.
      			  			optionPane1 = new JOptionPane(ex.getMessage() + GsmLang.getInstance().getTranslation("MsgConfModDispositivoADomestica"), 
      			  					JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[1]);
      			  			dialog = optionPane1.createDialog(this, GsmLang.getInstance().getTranslation("TitleCopiaDispositivo"+panelDispositivi.getIndexPanel()));
      			  			dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
  			  		    FrmModulo.centerWindow(dialog);
      			  			dialog.setVisible(true);
      			  			if (buttonSI.equals(optionPane1.getValue())) {
  	  		  		  		DlgCopiaDispositivoDatiADomestica dlg = new DlgCopiaDispositivoDatiADomestica(frmModulo, newRecord, panelDispositivi, descName);
  		  		  				FrmModulo.centerWindow(dlg);
  		  		  				dlg.setModal(true);
  		  		  				dlg.setVisible(true);
  		  		  				// Cancelling the data dialog ends both the loop and the copy.
  		  		  				continuaCopia = dlg.isOkCopia();
  		  		  				check = true;
      			  			}
      			  			else
      			  				continuaCopia = false;
      			  		}
      			  		if (!check || !continuaCopia)
      			  			break;
  			  	    }
  		  	    // The duplicate-description check comes only after the data checks pass, and
  		  	    // beforeInsert runs just before the insert.
  		  	    if (continuaCopia && checkRecord(newRecord)) {
  		  	  		panelDispositivi.getPanelDbDetail().beforeInsert(newRecord);
  		  	  		panelDispositivi.dbInsertRecord(newRecord);
  		  	    	// nessuna eccezione
  		  	    	Utils.findDBFactory().getDefaultDao().commit();
  		  	    	// Refreshes the panel's current record only after commit.
  		  	    	panelDispositivi.visCurrentRecord();
  		  	    	copia = true;
  			  	    }
  			  		}
  					}
  				}
  			}
  		}

  		// Reached without an exception only when the selection was complete; a refusal at any
  		// prompt leaves the dialog open with no message.
  		if (!selected)
   			throw new Exception(GsmLang.getInstance().getTranslation("MsgSelezCopiaDispositivo")); // nessun dispositivo da copiare selezionato
  		
  		if (copia) {
  			// The success message and closing happen only after a committed insert.
  			HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgFineCopiaDisp"));
  			close();
  		}
  	}
  	catch(Exception ex) {
  		HostMsg.showError(ex);
  	}
  	finally {
      try {
	    	// endTransaction has its own try so a failure there is shown separately and the cursor
	    	// is still stopped.
	    	if (transaction)
	    		Utils.findDBFactory().getDefaultDao().endTransaction();
      }
      catch(Exception ex) {
  			HostMsg.showError(ex);
      }
  	}
  	elabCursor.stop();
  }
  
  // Se esiste gia' un record con la stessa descrizione chiede conferma e una nuova
  // descrizione, ripetendo il controllo; restituisce false se la copia viene annullata
  private boolean checkRecord (IGenericRecord record) throws Exception {
  	// Returns true when there is no record, no list or no match. Otherwise the first record whose
  	// toString equals the copy's triggers an OK/Cancel prompt. OK asks for a new description until
  	// the user gives a non-empty one or cancels the input; an empty string asks again. The new
  	// text is written into the field named by descName.
  	boolean okCopia = true;
  	if (record != null) {
  		List<? extends IGenericRecord> vRecords = panelDispositivi.getDbTable().getList();
  		boolean checkAgain;
  		String nuovaDesc; 
  		if (vRecords != null) {
  			do {
  				checkAgain = false;
  	  		for (Iterator iterator = vRecords.iterator(); iterator.hasNext();) {
  	  			IGenericRecord rec = (IGenericRecord)iterator.next();
  	  			if (Utility.isEqual(record.toString(), rec.toString())) {
  	  				// Plain string options are used here, so JOptionPane closes its own dialog and
  	  				// returns the chosen string as the value.
  	  				Object[] options = { 
  			  				GsmLang.getInstance().getTranslation("Ok"), 
  									GsmLang.getInstance().getTranslation("Annulla") };
  	  				JOptionPane optionPane = new JOptionPane(GsmLang.getInstance().getTranslation("MsgConfInsDispositivoADomestica", new Object[]{record.toString()}), 
  	  						JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
  	  				JDialog dialog = optionPane.createDialog(this, GsmLang.getInstance().getTranslation("TitleCopiaDispositivo"+panelDispositivi.getIndexPanel()));
  	  		  	FrmModulo.centerWindow(dialog);
  	  				dialog.setVisible(true);
  	  				Object selectedValue = optionPane.getValue();
  	  				// Cleared before reading the answer, so Cancel or closing the prompt window
  	  				// makes the method return false.
  	  				okCopia = false;
  	  				if (options[0].equals(selectedValue)) {
  	  					boolean continuaCopia = true;
  		  				do {
  		  					// A null from the input box means the user cancelled, which ends the
  		  					// inner loop with okCopia still false.
  		  					nuovaDesc = HostMsg.showInput(GsmLang.getInstance().getTranslation("LabDescNuovoDispositivo", new Object[]{record.toString()}), GsmLang.getInstance().getTranslation("TitleMsgDescDispositivo"+panelDispositivi.getIndexPanel()));
  		  					if (nuovaDesc == null)
  		  						continuaCopia = false;
  		  					else if (nuovaDesc.length() > 0) {
  		  						okCopia = true;
  		  						checkAgain = true;
  		  						// Nuovo nome del dispositivo
  		  						RecordUtility.setValue(record, descName, nuovaDesc);
  		  					}
  		  				} while (!okCopia && continuaCopia);
  	  				}
  	  				// Only the first match is handled per pass; after a rename, checkAgain rescans
  	  				// the whole list because the new description could match another record, and
  	  				// the user is asked again for as long as a match remains.
  	  				break;
  	  			}
  	  		}
  			} while (checkAgain);
  		}
  	}
  	return okCopia;
  }

  /**
   * Clamps each dimension to the content pane's minimum. Example: shrinking to 500x300 raises the
   * width to 620, sets the preferred size to 620x300 and repacks, so the window snaps back.
   */
  void this_componentResized(ComponentEvent e) {
		Dimension min  = contentPane.getMinimumSize();
		int       h = contentPane.getSize().height;
		int       w = contentPane.getSize().width;
		boolean   changeSize = false;
		if (h < min.height) {
      h = min.height;
			changeSize = true;
		}
    if (w < min.width) {
			w = min.width;
			changeSize = true;
		}
    if (changeSize) {
	    contentPane.setPreferredSize(new Dimension(w, h));
      pack();
		}
  }
  
	/**
	 * Shared key handler; only F1 is matched, and its branch ends at break.
	 */
	void this_keyPressed(KeyEvent e) {
		switch(e.getKeyCode()) {
			case KeyEvent.VK_F1:
				break;
		}
	}

}
