package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeDataPointTypeRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostJTable;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/** Dialog per la visualizzazione degli indirizzi dei gruppi */
public class DlgGruppi extends HostDialog implements ActionListener {
	protected static final Logger LOG = Logger.getLogger("etbaseLog");

	JPanel contentPane;
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JButton buttonOk = new JButton();

	JScrollPane scrollPaneGruppi = new JScrollPane();
	HostJTable tableGruppi = new HostJTable();
	GruppiTableModel tableModelGruppi = null;

	// Riferimento al modulo chiamamte
	private FrmModulo frmModulo = null;

	private GroupDescriptionRecord recGruppo = null;

	public DlgGruppi(FrmModulo parent, GroupDescriptionRecord record) {
		super(parent);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo = parent;
		recGruppo = record;
		try {
			jbInit();
			myjbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		pack();
	}

	/** Component initialization */
	private void jbInit() throws Exception  {
		contentPane = (JPanel) getContentPane();
		setTitle(ByMeLang.getInstance().getTranslation("TitleGruppi"));
		addKeyListener(new DlgGruppi_this_keyAdapter(this));
		addWindowListener(new DlgGruppi_this_windowAdapter(this));
		addComponentListener(new DlgGruppi_this_componentAdapter(this));
		contentPane.setLayout(borderLayout1);
		contentPane.setPreferredSize(new Dimension(330, 280));
		contentPane.setMinimumSize(new Dimension(200, 150));
		panel1.setLayout(gridBagLayout1);

		buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
		buttonOk.addActionListener(this);
		buttonOk.addKeyListener(new DlgGruppi_this_keyAdapter(this));
		tableGruppi.setRowHeight(20);
		tableGruppi.addKeyListener(new DlgGruppi_this_keyAdapter(this));
		scrollPaneGruppi.getViewport().add(tableGruppi, null);
		tableGruppi.setRowSelectionAllowed(false);
		tableGruppi.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		contentPane.add(panel1, BorderLayout.CENTER);
		panel1.add(scrollPaneGruppi, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 20, 20, 20), 0, 0));
		panel1.add(buttonOk, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 0, 0));
		this.getRootPane().setDefaultButton(buttonOk);
	}

	/** Component initialization */
	private void myjbInit() throws Exception {
		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
		setHelp(contentPane, "paramgruppi");
	}

	/** Modello di dati della tabella con l'indicazione degli indirizzi gruppi di cui fa parte il datapoint */
	class GruppiTableModel extends DefaultTableModel {
		// costanti che definiscono il tipo di colonna che gestisce
		public static final int COL_ADDR   = 0;
		public static final int COL_DESCR  = 1;

		private Vector<ByMeDataPointTypeRecord> vectorGruppi;
		private int nrows;

		public GruppiTableModel(Vector<ByMeDataPointTypeRecord> vector) {
			if (vector != null)
				vectorGruppi = vector;
			else
				vectorGruppi = new Vector<ByMeDataPointTypeRecord>();
			nrows = vectorGruppi.size();
		}

		/** getColumnCount */
		public int getColumnCount() {
			return 2;
		}

		/** getRowCount */
		public int getRowCount() {
			return nrows;
		}

		/** getColumnName */
		public String getColumnName(int column) {
			String colName = null;
			switch (column) {
			case COL_ADDR:
				colName = "ColAddr";
				break;
			case COL_DESCR:
				colName = "ColDescrizione";
				break;
			}
			return ByMeLang.getInstance().getTranslationDefault(colName, "");
		}

		/** getColumnClass */
		public Class getColumnClass(int column) {
			return String.class;
		}

		/** Le celle non sono editabili */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		/** getValueAt */
		public Object getValueAt(int row, int col) {
			try {
				if(row >= vectorGruppi.size())
					return null;
				ByMeDataPointTypeRecord record = vectorGruppi.elementAt(row);
				switch (col) {
				case COL_ADDR:
					return "0x" + Utility.intToHex(record.getAddr());
				case COL_DESCR:
					return record.getDataPointType();
				}
			}
			catch(Exception ex) {
				LOG.warning("GruppiTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
				return null;
			}
			return null;
		}

	}

	/** Classe per gestire la renderizzazione custom dei testi della tabella */
	class TextTableCellRenderer implements TableCellRenderer {
		JPasswordField textFieldTmp = new JPasswordField();
		Color bg = tableGruppi.getBackground();

		public TextTableCellRenderer() {
			textFieldTmp.setBorder(null);
			textFieldTmp.setEchoChar('\u0000');
			textFieldTmp.setFont(tableGruppi.getFont());
			if(tableGruppi.getParent() != null)
				bg = tableGruppi.getParent().getBackground();
			textFieldTmp.setBackground(bg);
		}

		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row, int column) {

			String text = ((String) value);
			textFieldTmp.setText(" " + text);
			return textFieldTmp;
		}
	}

	/** Overridden so we can exit when window is closed */
	protected void processWindowEvent(WindowEvent e) {
		if(e.getID() == WindowEvent.WINDOW_CLOSING)
			close();
		super.processWindowEvent(e);
	}

	/** Chiude la finestra */
	private void close() {
		dispose();
	}

	/** Called when a pushbutton is pressed */
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == buttonOk)
			close();
	}

	void this_componentResized(ComponentEvent e) {
		Dimension min = contentPane.getMinimumSize();
		int sizeHeight = contentPane.getSize().height;
		int sizeWidth = contentPane.getSize().width;
		boolean changeSize = false;
		if(sizeHeight < min.height) {
			sizeHeight = min.height;
			changeSize = true;
		}
		if(sizeWidth < min.width) {
			sizeWidth  = min.width;
			changeSize = true;
		}
		if(changeSize) {
			contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
			this.pack();
		}
	}

	void this_windowOpened(WindowEvent e) {
		Vector<ByMeDataPointTypeRecord> vectorGruppi = GroupDescriptionTable.calcolaIndirizzi(frmModulo, recGruppo);

		tableModelGruppi =  new GruppiTableModel(vectorGruppi);
		tableGruppi.setModel(tableModelGruppi);

		TableColumnModel columnModel = tableGruppi.getColumnModel();

		columnModel.getColumn(GruppiTableModel.COL_ADDR).setPreferredWidth(40);
		columnModel.getColumn(GruppiTableModel.COL_DESCR).setPreferredWidth(160);

		// renderer per la visualizzazione dei testi
		tableGruppi.setDefaultRenderer(String.class, new TextTableCellRenderer());
	}

	void this_keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_F1) {
		}
	}

}  // DlgGruppi

class DlgGruppi_this_keyAdapter extends java.awt.event.KeyAdapter {
	DlgGruppi adaptee;

	DlgGruppi_this_keyAdapter(DlgGruppi adaptee) {
		this.adaptee = adaptee;
	}
	public void keyPressed(KeyEvent e) {
		adaptee.this_keyPressed(e);
	}
}

class DlgGruppi_this_windowAdapter extends java.awt.event.WindowAdapter {
	private DlgGruppi adaptee;
	DlgGruppi_this_windowAdapter(DlgGruppi adaptee) {
		this.adaptee = adaptee;
	}
	public void windowOpened(WindowEvent e) {
		adaptee.this_windowOpened(e);
	}
}

class DlgGruppi_this_componentAdapter extends ComponentAdapter {
	DlgGruppi adaptee;
	DlgGruppi_this_componentAdapter(DlgGruppi adaptee) {
		this.adaptee = adaptee;
	}
	public void componentResized(ComponentEvent e) {
		adaptee.this_componentResized(e);
	}
}
