/*
 * Backs the editing panel for stored SMS messages of the communicator selected in module panel 0,
 * with ticks that link each message to entries of the address-book panel (panel 1). writeFields
 * loads a record and its linked numbers into the tick table, readFields copies the fields and
 * ticked numbers back, and afterUpdate saves that number list, which checkEdit also copies to
 * every other non-event message. importaDatiSms reads a message's text and numbers from the device
 * over GsmSerial, configuraSms writes them, and ripristinaDefault restores the default text inside
 * a database transaction on a background thread. The tick table exists only after selectPanel has
 * run.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostPrint;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.SistemiThread;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.IRecordNumeriTelefono;
import crs.etpro.etbase.sistemi.record.NumeriTelefonoRecord;
import crs.etpro.etbase.sistemi.record.SmsRecord;
import crs.etpro.etbase.sistemi.record.Sms_numeriTelefonoRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.NumeriTelefonoTable;
import crs.etpro.etbase.sistemi.table.SistemaRadioTable;
import crs.etpro.etbase.sistemi.table.SmsTable;
import crs.etpro.etbase.sistemi.table.Sms_numeriTelefonoTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextArea;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.modules.db.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Subclasses can change the layout and data slots by overriding isGestTesto, isGestAnteprima,
 * getICheck, getDesc, getTesto, existsSistemaRadio and getOtherPanelSms.
 */
public class PanelParametriSms extends PanelDbDetail {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel panelDati2 = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	public JLabel labelDescSms = new JLabel();
	HostTextField textDescSms = new HostTextField();
	public JLabel labelTestoSms = new JLabel();
	HostTextField textTestoSms = new HostTextField();
	public JLabel labelAnteprima = new JLabel();
	JScrollPane scrollPaneAnteprima = new JScrollPane();
	HostTextArea textAnteprima = new HostTextArea();
	public JLabel labelAssociaNumeri = new JLabel();
	JScrollPane scrollPaneNumeri = new JScrollPane();
	JTable tableNumeri = new JTable();
	/**
	 * Stays null until selectPanel builds it, so every method that uses it checks for null first.
	 */
	NumeriTableModel tableModelNumeri = null;
	protected PanelDb panelGsm = null;
	private PanelDb panelRubrica = null;
	
	/**
	 * Returned by getICheck and passed to setCheck/isCheck, so the ticks of this panel are kept in
	 * that slot of the address-book records it shows; a subclass overriding getICheck uses another
	 * slot.
	 */
	private static final int I_CHECK = 2; // indice del check tra quelli disponibili
	/**
	 * Holds the toolbar index returned by addToolbarButton in initPanel; stays -1 until then.
	 */
	private int indexRipristina = -1;
	
	private Sms_numeriTelefonoTable tblSms_numeriTelefono = new Sms_numeriTelefonoTable();
	/**
	 * Numbers linked to the current message: cleared and reloaded by writeFields, replaced by
	 * readFields, then used by afterUpdate and checkEdit to write the links.
	 */
	protected List<? extends IRecordNumeriTelefono> listNumeriMsg = new ArrayList<IRecordNumeriTelefono>();
	/**
	 * Both tables are created lazily on first use.
	 */
	private NumeriTelefonoTable tblNumeriTelefono = null;
	private SistemaRadioTable tblSistemaRadio = null;

	protected DbTable createDbTable() {
		return new SmsTable();
	}
	
	public SmsTable getDbTable() {
		return (SmsTable) super.getDbTable();
	}
		
	/**
	 * Both panels are fetched before the components are built; any exception is only printed, so a
	 * failure leaves the panel partly built.
	 */
	public void initialize() {
		panelGsm = frmModulo.getPanelDb(0);
		panelRubrica = frmModulo.getPanelDb(1);
		try {
			jbInit();
			myjbInit();
			initPanel();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Grid rows: 0 description, 1 text (only when isGestTesto), 2 label, 3 numbers table spanning
	 * two columns; the preview goes in column 2 only when isGestAnteprima.
	 */
	void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		this.setSize(new Dimension(400, 250));
		panelDati2.setLayout(gridBagLayout2);
		labelDescSms.setText(GsmLang.getInstance().getTranslation("LabDescSms"));
		labelTestoSms.setText(GsmLang.getInstance().getTranslation("LabTestoSms"));
		labelAnteprima.setText(GsmLang.getInstance().getTranslation("LabAnteprimaSms"));
		labelAssociaNumeri.setText(GsmLang.getInstance().getTranslation("LabAssociaNumTel"));
		textDescSms.setToolTipText(getHintDesc());
		textDescSms.setColumns(23);
		// Each component forwards key presses to the inherited panelDetail_keyPressed handler.
		textDescSms.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		textTestoSms.setToolTipText(GsmLang.getInstance().getTranslation("HintTestoSms"));
		textTestoSms.setColumns(23);
		textTestoSms.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		textAnteprima.setBorder(null);
		textAnteprima.setToolTipText(GsmLang.getInstance().getTranslation("HintAnteprimaSms"));
		textAnteprima.setRows(4);
		textAnteprima.setLineWrap(true);
		textAnteprima.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		scrollPaneAnteprima.getViewport().add(textAnteprima, null);
		tableNumeri.setRowHeight(20);
		tableNumeri.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				panelDetail_keyPressed(e);
			}
		});
		scrollPaneNumeri.getViewport().add(tableNumeri, null);
		tableNumeri.setRowSelectionAllowed(false);
		tableNumeri.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// No header is shown; getColumnName returns null for every column anyway.
		tableNumeri.setTableHeader(null);
		this.add(panelDati2, BorderLayout.CENTER);
		panelDati2.add(labelDescSms, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		panelDati2.add(textDescSms, new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		if (isGestTesto())
		{
			panelDati2.add(labelTestoSms, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
			panelDati2.add(textTestoSms, new GridBagConstraints(1, 1, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		}
		panelDati2.add(labelAssociaNumeri, new GridBagConstraints(0, 2, 2, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		panelDati2.add(scrollPaneNumeri, new GridBagConstraints(0, 3, 2, 1, 1, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		if (isGestAnteprima())
		{
			panelDati2.add(labelAnteprima, new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
			panelDati2.add(scrollPaneAnteprima, new GridBagConstraints(2, 3, 1, 1, 0.3, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 0, 0));
		}
	}
	
	protected boolean isGestTesto()
	{
		return true;
	}

	protected boolean isGestAnteprima()
	{
		return false;
	}

	/**
	 * Shows the address-book list as rows of index button, tick box and description, reading and
	 * writing the tick slot of each record rather than a copy of the data.
	 */
	class NumeriTableModel extends DefaultTableModel {
		public static final int COL_INDICE = 0;
		public static final int COL_CHECK = 1;
		public static final int COL_DESCR = 2;
		private List<NumeriTelefonoRecord> listNumeri;
		private int nrows = 0;
		
		public NumeriTableModel(List<NumeriTelefonoRecord> list) {
			listNumeri = list;
			initCheck();
			// The row count is fixed at construction; records added to the list later appear only
			// when selectPanel builds a new model.
			nrows = listNumeri != null ? listNumeri.size() : 0;
		}
		
		public int getColumnCount() {
			return 3;
		}
		
		public int getRowCount() {
			return nrows;
		}
		
		public String getColumnName(int column) {
			return null;
		}
		
		public Class getColumnClass(int column) {
			if (column == COL_INDICE) return Integer.class;
			else if (column == COL_CHECK) return Boolean.class;
			else return String.class;
		}
		
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			// Only the tick column is editable, and only while enableFields has enabled the table.
			return (columnIndex == COL_CHECK) && tableNumeri.isEnabled();
		}
		
		public Object getValueAt(int row, int col) {
			try {
    			// Guards against the list having shrunk below the row count fixed in nrows.
    			if (listNumeri == null || row >= listNumeri.size()) return null;
	   			NumeriTelefonoRecord record = listNumeri.get(row);
				// Any exception in a getter is logged and the cell shows null instead of failing
				// the paint.
				if (col == COL_INDICE) return new Integer(record.getIndice().intValue());
				else if (col == COL_CHECK) return record.getCheck(getICheck());
				else if (col == COL_DESCR) return record.toString();
				else return null;
			}
			catch (Exception e) {
				Utility.logError("NumeriTableModel.getValueAt(" + row + "," + col + ") ERROR: " + e.toString());
				return null;
			}
		}

		/**
		 * Writes the new tick into the record's slot and repaints; every other column is ignored.
		 */
		public void setValueAt(Object aValue, int row, int column) {
			try {
    			if (column == COL_CHECK && listNumeri != null && row < listNumeri.size()) 
    			{
		   			NumeriTelefonoRecord record = listNumeri.get(row);
	    			record.setCheck(getICheck(), aValue);
	    			tableNumeri.repaint();
    			}
			}
			catch (Exception e) {
				Utility.logError("NumeriTableModel.setValue() ERROR: " + e.toString());
			}
		}
		
		/**
		 * Sets this panel's slot to FALSE on every address-book record, so the constructor always
		 * starts with nothing ticked.
		 */
		private void initCheck()
		{
			if (listNumeri != null)
			{
    			Iterator iter = listNumeri.iterator();
    			while (iter.hasNext())
    			{
   	   				NumeriTelefonoRecord record = (NumeriTelefonoRecord) iter.next();
    				record.setCheck(getICheck(), Boolean.FALSE);
    			}
    			tableNumeri.repaint();
			}
		}
		
		/**
		 * Clears all ticks, then for each linked record finds the first address-book record with
		 * an equal idNumeroTelefono and ticks it; linked ids absent from the address book are
		 * ignored. Example: linked ids 4 and 9 against address-book ids 3, 4, 5 tick only the row
		 * with id 4.
		 */
		private void setNumeriTelefono(List<? extends IRecordNumeriTelefono> listNumeriCheck)
		{
			initCheck();
			if (listNumeriCheck != null && listNumeri != null)
			{
				NumeriTelefonoRecord recNumero;
				IRecordNumeriTelefono recNumeroCheck;
				Iterator iter = listNumeriCheck.iterator();
				while (iter.hasNext())
				{
					recNumeroCheck = (IRecordNumeriTelefono) iter.next();
	    			Iterator iter1 = listNumeri.iterator();
	    			while (iter1.hasNext())
	    			{
	    				recNumero = (NumeriTelefonoRecord) iter1.next();
	    				if (Utility.isEqual(recNumeroCheck.getIdNumeroTelefono(), recNumero.getIdNumeroTelefono()))
    					{
    						recNumero.setCheck(getICheck(), Boolean.TRUE);
    						break;
    					}
	    			}
				}
			}
			tableNumeri.repaint();
		}
		
		/**
		 * Builds a new list of the ticked address-book records in address-book order; an empty
		 * list when nothing is ticked or there is no list.
		 */
		private List<? extends IRecordNumeriTelefono> getNumeriTelefono()
		{
			List<IRecordNumeriTelefono> listNumeriCheck = new ArrayList<IRecordNumeriTelefono>();
			if (listNumeri != null)
			{
    			Iterator iter = listNumeri.iterator();
    			while (iter.hasNext())
    			{
    				NumeriTelefonoRecord record = (NumeriTelefonoRecord) iter.next();
    				if (record.isCheck(getICheck()))
    					listNumeriCheck.add(record);
    			}
			}
			return listNumeriCheck;
		}
	}

	/**
	 * A password field with echo char 0 shows its text plainly; the leading space pads the
	 * description from the cell edge.
	 */
	class TextTableCellRenderer implements TableCellRenderer {
		JPasswordField textFieldTmp = new JPasswordField();
	
		public TextTableCellRenderer() {
			textFieldTmp.setBorder(null);
			textFieldTmp.setEchoChar((char)0);
			textFieldTmp.setFont(tableNumeri.getFont());
			if (tableNumeri.getParent() != null)
				textFieldTmp.setBackground(tableNumeri.getParent().getBackground());
		}
		
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			textFieldTmp.setText(" " + (String) value);
			return textFieldTmp;
		}
	}

	/**
	 * checkBoxVis paints the cells while checkBoxEdit is handed to the cell editor in selectPanel;
	 * the parent's background marks a disabled table.
	 */
	class CheckTableCellRenderer implements TableCellRenderer {
		JCheckBox checkBoxVis = new JCheckBox();
		JCheckBox checkBoxEdit = new JCheckBox();
		/**
		 * Both colours are read once at construction; bgDis is then replaced by the parent
		 * background when one exists.
		 */
		Color bg = tableNumeri.getBackground();
		Color bgDis = tableNumeri.getBackground();
	
		public CheckTableCellRenderer() {
			if (tableNumeri.getParent() != null)
				bgDis = tableNumeri.getParent().getBackground();
			checkBoxVis.setText(" ");
			checkBoxEdit.setText(" ");
			checkBoxVis.setHorizontalTextPosition(JButton.LEFT);
			checkBoxEdit.setHorizontalTextPosition(JButton.LEFT);
			checkBoxEdit.setFocusPainted(false);
		}
		
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			checkBoxVis.setBackground(tableNumeri.isEnabled() ? bg : bgDis);
			// Only Boolean.TRUE shows as ticked; null and FALSE show unticked.
			checkBoxVis.setSelected(value != null && value.equals(Boolean.TRUE));
			return checkBoxVis;
		}
	}

	/**
	 * Draws the record index as the label of a button; the cast expects the Integer supplied for
	 * the index column.
	 */
	class ButtonTableCellRenderer implements TableCellRenderer {
		JButton buttonTmp = new JButton();

		public ButtonTableCellRenderer() {
			if (tableNumeri.getParent() != null)
				buttonTmp.setBackground(tableNumeri.getParent().getBackground());
			buttonTmp.setMargin(new Insets(0, 0, 0, 0));
			buttonTmp.setFocusPainted(false);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			buttonTmp.setText(value != null ? ((Integer) value).toString() : "");
			return buttonTmp;
		}
	}

	void myjbInit() throws Exception {
		// The 80-character limit matches the length passed with the text in configuraSms.
		textTestoSms.setMaxLength(80);
	}
	
	/**
	 * The filter offers the text field only when it is shown; buttons 5 and 6 are hidden, and the
	 * new toolbar button names the no-argument ripristinaDefault method of this panel.
	 */
	public void initPanel() throws Exception {
		if (isGestTesto()) mainPanel.setFilter(new String[]{"descSms", "testoSms"}, new String[]{labelDescSms.getText(), labelTestoSms.getText()});
		else mainPanel.setFilter(new String[]{"descSms"}, new String[]{labelDescSms.getText()});
		mainPanel.hasButton(5, false);
		mainPanel.hasButton(6, false);
		indexRipristina = mainPanel.addToolbarButton("RipristinaDefault.gif", GsmLang.getInstance().getTranslation("HintButtonRipristinaDefault"), this, "ripristinaDefault", true, -1);
	}
	
	/**
	 * Returns -1 when there is no GSM panel or it has no current record.
	 */
	protected int getCurrentIdComunicatore() {
		ComunicatoreRecord recordCom = panelGsm != null ? (ComunicatoreRecord) panelGsm.getCurrentRecord() : null;
		return recordCom != null ? recordCom.getObject().getIdComunicatore().intValue() : -1;
	}
	
	public IGenericQuery getQuery() {
		return getDbTable().getQueryForUI(getCurrentIdComunicatore());
	}
	
	public Component getFocusComponent() {
		if (isGestTesto()) return textTestoSms.isEnabled() ? textTestoSms : null;
		else return null;
	}
	
	/**
	 * Selects the address-book tab and table first so that its list is loaded, then wraps that
	 * list in a new model, which clears every tick.
	 */
	public void selectPanel(IGenericQuery query) throws Exception {
		// seleziona il pannello e la tabella corrente sul panel rubrica
		frmModulo.selectedTab(panelRubrica.getIndexPanel(), panelRubrica);
		panelRubrica.selectTable();
		
		tableModelNumeri = new NumeriTableModel((List<NumeriTelefonoRecord>) panelRubrica.getDbTable().getList());
		tableNumeri.setModel(tableModelNumeri);
		
		TableColumnModel columnModel = tableNumeri.getColumnModel();
		// Index and tick columns get fixed widths of 25 and 35; the description column takes the
		// rest under AUTO_RESIZE_LAST_COLUMN.
		columnModel.getColumn(0).setPreferredWidth(25);
		columnModel.getColumn(0).setMinWidth(25);
		columnModel.getColumn(0).setMaxWidth(25);
		columnModel.getColumn(1).setPreferredWidth(35);
		columnModel.getColumn(1).setMinWidth(35);
		columnModel.getColumn(1).setMaxWidth(35);
		columnModel.getColumn(2).setPreferredWidth(255);
		
		CheckTableCellRenderer checkRenderer = new CheckTableCellRenderer();
		// Renderers are registered by column class, matching getColumnClass: Integer for index,
		// Boolean for tick, String for description.
		tableNumeri.setDefaultRenderer(Boolean.class, checkRenderer);
		columnModel.getColumn(1).setCellEditor(new DefaultCellEditor(checkRenderer.checkBoxEdit));
		tableNumeri.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());
		tableNumeri.setDefaultRenderer(String.class, new TextTableCellRenderer());
	}
	
	public void initValueTable(List<? extends IGenericRecord> list, String indirizzo) throws Exception {
	}

	/**
	 * listNumeriMsg is cleared first, so a null record leaves it empty.
	 */
	public void writeFields(IGenericRecord record) throws Exception {
		listNumeriMsg.clear();
		if (record != null) {
			SmsRecord recordSms = (SmsRecord) record;
			textDescSms.setText(getDesc(recordSms));
			if (isGestTesto()) textTestoSms.setText(getTesto(recordSms));
			if (isGestAnteprima()) textAnteprima.setText(recordSms.getPreviewSms());
			if (tableModelNumeri != null)
			{
				// Linked numbers are only loaded when the table model exists; before selectPanel
				// the list stays empty.
				listNumeriMsg = getSms_numeriTelefonoTable().dbSelectBySms(recordSms);
				tableModelNumeri.setNumeriTelefono(listNumeriMsg);
			}
			JButton button = mainPanel.getButton(indexRipristina);
			// The restore button shows only for modifiable messages: with getMaxIndexModify of 4,
			// index 4 shows it and index 5 hides it.
			if (button != null) button.setVisible(recordSms.getIndice().intValue() <= getDbTable().getMaxIndexModify());
		}
	}
	
	protected int getICheck() {
		return I_CHECK;
	}
	
	public String getDesc(SmsRecord recordSms) {
		return recordSms.getDescSms();
	}
	
	public String getTesto(SmsRecord recordSms) {
		return recordSms.getTestoSms();
	}
	
	public String getHintDesc() {
		return GsmLang.getInstance().getTranslation("HintDescSms");
	}
	
	public void readFields(IGenericRecord record) throws Exception {
		SmsRecord recordSms = (SmsRecord) record;
		setDesc(recordSms, textDescSms.getText());
		if (isGestTesto()) setTesto(recordSms, textTestoSms.getText());
		// The ticked numbers and the previous list go through the record's config check, whose
		// result becomes listNumeriMsg; null is passed when no table model exists yet.
		listNumeriMsg = recordSms.getConfig().check(tableModelNumeri != null ? tableModelNumeri.getNumeriTelefono() : null, listNumeriMsg);
	}

	/**
	 * For a non-event message, copies listNumeriMsg to every other non-event message in the table
	 * whose stored numbers differ, collecting their quoted descriptions for one info message and
	 * then refreshing the other SMS panel.
	 */
	public void checkEdit(IGenericRecord record) throws Exception {
		SmsRecord recordSms = (SmsRecord) record;
		if (recordSms != null && !recordSms.getEvento())
		{
			String listamsg = "";
			int existsSRadio = 0;
			Iterator iter = getDbTable().getList().iterator();
			SmsRecord rec;
			boolean first = true;
			while (iter.hasNext())
			{
				rec = (SmsRecord) iter.next();
				if (!Utility.isEqual(recordSms.getIdSms(), rec.getIdSms()) && !rec.getEvento())
				{
					if (!Utility.isEqual(listNumeriMsg, getSms_numeriTelefonoTable().dbSelectBySms(rec)))
					{
						getSms_numeriTelefonoTable().dbUpdateNumeri(rec, listNumeriMsg);
						// existsSistemaRadio is queried once, on the first differing message, and
						// reused for the rest.
						if (first) existsSRadio = existsSistemaRadio(recordSms);
						// With existsSRadio 1 and changed messages A and B, the text builds A
						// desc, current radioclima desc, A radioclima desc, B desc, B radioclima
						// desc; value 2 swaps which description comes first.
						listamsg += "\n\"" + (existsSRadio == 2 ? rec.getDescSmsRadioclima() : rec.getDescSms()) + "\"";
						if (first)
						{
							if (existsSRadio > 0) listamsg += "\n\"" + (existsSRadio == 2 ? recordSms.getDescSms() : recordSms.getDescSmsRadioclima()) + "\"";
							first = false;
						}
						if (existsSRadio > 0) listamsg += "\n\"" + (existsSRadio == 2 ? rec.getDescSms() : rec.getDescSmsRadioclima()) + "\"";
					}
				}
			}
			if (listamsg.length() > 0)
			{
				HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgAvvAggTel", new Object[]{listamsg}));
				PanelDb panel = getOtherPanelSms();
				if (panel != null)
					panel.refreshPanel();
			}
		}
	}

	/**
	 * Stores listNumeriMsg as the saved record's numbers, then refreshes the other SMS panel only
	 * for non-event messages.
	 */
	public void afterUpdate(IGenericRecord record)
			throws Exception {
		SmsRecord recordSms = (SmsRecord) record;
		getSms_numeriTelefonoTable().dbUpdateNumeri(recordSms, listNumeriMsg);
		if (recordSms != null && !recordSms.getEvento())
		{
			PanelDb panel = getOtherPanelSms();
			if (panel != null)
				panel.refreshPanel();
		}
	}

	/**
	 * Returns 1 when the communicator has any radio-system rows and 0 otherwise; the value 2
	 * tested in checkEdit never comes from this implementation.
	 */
	public int existsSistemaRadio(SmsRecord recordSms) throws Exception
	{
		if (tblSistemaRadio == null) tblSistemaRadio = new SistemaRadioTable();
		List list = tblSistemaRadio.dbSelectByComunicatore(recordSms.getIdComunicatore());
		return list != null && list.size() > 0 ? 1 : 0;
	}
	
	/**
	 * Panel 14 of the module is refreshed after numbers change.
	 */
	public PanelDb getOtherPanelSms() {
		return frmModulo.getPanelDb(14);
	}
	
	public void setDesc(SmsRecord recordSms, String text)
	{
		recordSms.setDescSms(text);
	}
	
	public void setTesto(SmsRecord recordSms, String text)
	{
		// The new text goes through the record's config check together with the old text before
		// being stored.
		recordSms.setTestoSms(recordSms.getConfig().check(text, recordSms.getTestoSms()));
	}
	
	/**
	 * tipoModifica comes from the current record only when enabling: 0 enables description and
	 * text, 2 disables both, any other value enables only the text; the preview is never editable.
	 */
	public void enableFields(boolean set) throws Exception {
		int tipoModifica = 0;
		if (set)
		{
			SmsRecord record = (SmsRecord) mainPanel.getCurrentRecord();
			if (record != null) tipoModifica = record.getTipoModifica();
		}
		textDescSms.setEnabled(set && tipoModifica == 0);
		textTestoSms.setEnabled(set && tipoModifica != 2 && isGestTesto());
		textAnteprima.setEnabled(false);
		// Enabling the table also gates isCellEditable for the tick column.
		tableNumeri.setEnabled(set);
	}
	
	public void clearFields() throws Exception {
		textDescSms.setText("");
		textTestoSms.setText("");
		textAnteprima.setText("");
		// Clears the ticks kept on the shared address-book records, not just the fields.
		if (tableModelNumeri != null) tableModelNumeri.initCheck();
		listNumeriMsg.clear();
	}
	
	protected NumeriTelefonoTable getNumeriTelefonoTable()
	{
		if (tblNumeriTelefono == null) tblNumeriTelefono = new NumeriTelefonoTable();
		return tblNumeriTelefono;
	}
	
	protected Sms_numeriTelefonoTable getSms_numeriTelefonoTable()
	{
		return tblSms_numeriTelefono;
	}
	
	/**
	 * Always returns true; failures propagate as exceptions.
	 */
	public boolean importaDati(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception
	{
		importaDatiSms(indice, (SmsRecord) record, getCurrentIdComunicatore(), pb, npb);
		return true;
	}

	/**
	 * Progress is split into three steps of npb/3 by integer division, so npb 100 adds 33 three
	 * times, 99 in all.
	 */
	protected void importaDatiSms(int indice, SmsRecord recSms, int idComunicatore, JProgressBar pb, int npb) throws Exception
	{
		boolean aggiornaMsgFissi = indice < 0 && recSms != null && !recSms.getEvento(); // aggiorna anche i numeri associati agli altri messaggi fissi
		int ipb = npb /3;
		// An existing record's index overrides the passed indice.
		if (recSms != null) indice = recSms.getIndice().intValue();
		byte idSMS = getIdFromIndex(indice);
		String testo = null;
		// Without the text field, testo stays null and an existing record's text is set to null.
		if (isGestTesto())
		{
    		GsmMessage messageTesto = new GsmMessage((byte) 57, (byte) 59);
    		messageTesto.add(idSMS);
    		GsmSerial.writeMessage(messageTesto);
    		testo = messageTesto.getDatiResponse();
		}
		addpb(pb, ipb);
		if (recSms != null)
		{
			recSms.setTestoSms(testo);
			getDbTable().dbUpdate(recSms);
		}
		else if (indice > 0 && indice <= getDbTable().getMaxRecords())
		{
			recSms = getDbTable().dbInsertWithDefault(idComunicatore, indice, testo, GsmLang.getInstance());
		}
		addpb(pb, ipb);
		if (recSms != null)
		{
    		GsmMessage messageNumeri = new GsmMessage((byte) 61, (byte) 63);
    		messageNumeri.add(idSMS);
    		GsmSerial.writeMessage(messageNumeri);
    		// Existing links are deleted before the response is read, so the database then holds
    		// exactly the numbers the device returned.
    		getSms_numeriTelefonoTable().dbDeleteBySms(recSms);
    		String listaNumeri = messageNumeri.getDatiResponse();
    		if (listaNumeri != null)
    		{
    			NumeriTelefonoRecord recNumeriTelefono;
    			// Each character of the response is read as a single decimal address-book index:
    			// "13" links indices 1 and 3; an index with no address-book entry throws
    			// MsgNoIndiceTelefono.
    			for (int i = 0; i < listaNumeri.length(); i++)
    			{
    				recNumeriTelefono = getNumeriTelefonoTable().dbSelectByIndice(recSms.getIdComunicatore(), Integer.parseInt(String.valueOf(listaNumeri.charAt(i))));
    				if (recNumeriTelefono == null) throw new Exception(GsmLang.getInstance().getTranslation("MsgNoIndiceTelefono", new Object[]{String.valueOf(listaNumeri.charAt(i))}));
    	    		getSms_numeriTelefonoTable().dbInsertNumero(recSms, recNumeriTelefono);
    			}
    		}
    		// Reloads the links just written and lets checkEdit copy them to the other non-event
    		// messages.
    		if (aggiornaMsgFissi)
    		{
    			listNumeriMsg = getSms_numeriTelefonoTable().dbSelectBySms(recSms);
    			checkEdit(recSms);
    		}
		}
		addpb(pb, ipb);
	}
	
	public void configura(int indice, IGenericRecord record, JProgressBar pb, int npb) throws Exception
	{
		configuraSms(indice, (SmsRecord) record, pb, npb);
	}
	
	/**
	 * Does nothing for a null record; the text is sent only for modifiable indices and when the
	 * text field exists, while messages 62 and 60 are always considered.
	 */
	protected void configuraSms(int indice, SmsRecord recSms, JProgressBar pb, int npb) throws Exception
	{
		if (recSms != null)
		{
			int ipb = npb /3;
			GsmMessage message;
			indice = recSms.getIndice().intValue();
			byte idSMS = getIdFromIndex(indice);
			if (indice <= getDbTable().getMaxIndexModify() && isGestTesto())
			{
	    		message = new GsmMessage((byte) 56);
	    		message.add(idSMS);
	    		message.add(recSms.getTestoSms(), 80);
	    		GsmSerial.writeMessage(message);
			}
    		addpb(pb, ipb);
    		GsmMessage messageDel = new GsmMessage((byte) 62);
    		messageDel.add(idSMS);
    		GsmSerial.writeMessage(messageDel);
    		addpb(pb, ipb);
			List<Sms_numeriTelefonoRecord> listNumeri = getSms_numeriTelefonoTable().dbSelectBySms(recSms);
			if (listNumeri != null && listNumeri.size() > 0)
			{
	    		// Each linked number is sent as its address-book index in hexadecimal, so index 12
	    		// is added as "c"; with no links only message 62 is sent.
	    		message = new GsmMessage((byte) 60);
	    		message.add(idSMS);
        		NumeriTelefonoRecord recNumeriTelefono;
    			Iterator iter = listNumeri.iterator();
    			while (iter.hasNext())
    			{
    				Sms_numeriTelefonoRecord recNumero = (Sms_numeriTelefonoRecord) iter.next();
    				recNumeriTelefono = getNumeriTelefonoTable().dbSelectById(recNumero.getIdNumeroTelefono());
    				// A link whose number is missing throws before message 60 is written.
    				if (recNumeriTelefono == null) throw new Exception(GsmLang.getInstance().getTranslation("MsgErrIdTelefono", new Object[]{String.valueOf(recNumero.getIdNumeroTelefono())}));
    	    		message.add(Integer.toHexString(recNumeriTelefono.getIndice().intValue()));
    			}
	    		GsmSerial.writeMessage(message);
			}
    		addpb(pb, ipb);
		}
	}
	
	/**
	 * Runs only when a record is current and no other task holds the lock; confirm button 0 starts
	 * the restore thread on the current record.
	 */
	public void ripristinaDefault() 
	{
		if (mainPanel.getCurrentRecord() != null && !mainPanel.getSistemiElab().isExecThread())
		{
			String title = GsmLang.getInstance().getTranslation("TitleMsgConfRiprSmsDefault");
			int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfRiprSmsDefault"), title);
			if (button == 0) mainPanel.getSistemiElab().elab(new RipristinaThread(), mainPanel.getCurrentRecord(), title, false);
		}
	}

	/**
	 * Its lock is the same execThread flag checked by ripristinaDefault, so only one such task
	 * runs at a time.
	 */
	private class RipristinaThread extends SistemiThread
	{
		public RipristinaThread()
		{
			super();
		}
		public boolean getLock() 
		{
			return mainPanel.getSistemiElab().isExecThread();
		}
		public void setLock(boolean value)
		{
			mainPanel.getSistemiElab().setExecThread(value);
		}
		
		public String runSistemiThread() throws Exception
		{
			String msgEnd = null;
			JProgressBar pbElab = getDlgElab().getProgressBar();
			// Progress: 5 at start, 10 after opening, then 100 split by ripristinaDefault into two
			// steps of 50, ending at 115 of 120.
			pbElab.setMaximum(120);
			pbElab.setValue(5);
			try {
				GsmSerial.openComunication(frmModulo.getSerialParam());
				pbElab.setValue(pbElab.getValue() + 10);
				try
				{
					Utils.findDBFactory().getDefaultDao().startTransaction();
					ripristinaDefault(getRecordElab(), pbElab, 100);
					Utils.findDBFactory().getDefaultDao().commit();
				}
				finally {
					// endTransaction runs even when an exception skips the commit.
					Utils.findDBFactory().getDefaultDao().endTransaction();
				}
				// Refreshes the shown fields with the text written into the record.
				writeFields(getRecordElab());
				GsmSerial.closeComunication(false);
				msgEnd = GsmLang.getInstance().getTranslation("MsgOkConfigura");
			} catch (GsmOpenException exOpen) {
				HostMsg.showError(exOpen);
			} catch (GsmMessageException exMsg) {
				GsmSerial.closeComunicationError(exMsg);
				HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
			} catch (Exception ex) {
				GsmSerial.closeComunicationError();
				HostMsg.showError(ex);
			}
			return msgEnd;
		}
	}

	/**
	 * Only modifiable indices are restored: message 58 is sent, then the text is read back with
	 * the 57/59 message and stored in the record and database.
	 */
	public void ripristinaDefault(IGenericRecord record, JProgressBar pb, int npb) throws Exception
	{
		SmsRecord recSms = (SmsRecord) record;
		if (recSms != null && recSms.getIndice().intValue() <= getDbTable().getMaxIndexModify() )
		{
			GsmMessage message;
			byte idSMS;
			int ipb = npb /2;
			idSMS = getIdFromIndex(recSms.getIndice());
    		message = new GsmMessage((byte) 58);
    		message.add(idSMS);
    		GsmSerial.writeMessage(message);
    		addpb(pb, ipb);
    		message = new GsmMessage((byte) 57, (byte) 59);
    		message.add(idSMS);
    		GsmSerial.writeMessage(message);
    		addpb(pb, ipb);
    		recSms.setTestoSms(message.getDatiResponse());
    		getDbTable().dbUpdate(recSms);
		}
	}

	/**
	 * Indices 1 through 9 map to the consecutive codes 0x31 through 0x39; any other index,
	 * including 0 or 10, yields 0.
	 */
	public byte getIdFromIndex(int indice)
	{
		byte idSMS = 0;
		switch (indice) {
			case 1: idSMS = 0x31; break;
			case 2: idSMS = 0x32; break;
			case 3: idSMS = 0x33; break;
			case 4: idSMS = 0x34; break;
			case 5: idSMS = 0x35; break;
			case 6: idSMS = 0x36; break;
			case 7: idSMS = 0x37; break;
			case 8: idSMS = 0x38; break;
			case 9: idSMS = 0x39; break;
		}
		return idSMS;
	}

	/**
	 * The label positions follow the NLAB constants; hidden sections still take an empty label so
	 * those positions stay fixed.
	 */
	public void report(HostPrint print, IGenericRecord record, FrmModulo frmModulo) throws Exception
	{
		SmsRecord recSms = (SmsRecord) record;
		final int NLAB_DESC = 0;
		final int NLAB_TESTO = 1;
		final int NLAB_ANTEPRIMA = 2;
		final int NLAB_TEL = 3;

		if (recSms != null)
		{
			print.setLabels(new String[] 
			      {GsmLang.getInstance().getTranslation("LabDescSms") + ": ",
				   (isGestTesto() ? GsmLang.getInstance().getTranslation("LabTestoSms") + ": " : ""),
				   (isGestAnteprima() ? GsmLang.getInstance().getTranslation("LabAnteprimaSms") + ": " : ""),
				   GsmLang.getInstance().getTranslation("LabAssociaNumTel") + ": "
			       });
    		// The bracketed index goes at column 5 and each label line starts at column 9.
    		print.tab(5);
    		print.pr("[" + String.valueOf(recSms.getIndice()) + "]");
    		print.tab(9);
    		print.prlabel(NLAB_DESC);
    		print.prnl(getDesc(recSms));
    		if (isGestTesto())
    		{
        		print.tab(9);
        		print.prlabel(NLAB_TESTO);
        		print.prnl(getTesto(recSms));
    		}
    		if (isGestAnteprima())
    		{
        		print.tab(9);
        		print.prlabel(NLAB_ANTEPRIMA);
        		if (recSms.getPreviewSms() != null)
        		{
	    			StringTokenizer st = new StringTokenizer(recSms.getPreviewSms(), "\n");
					while (st.hasMoreTokens())
					{
						// Preview lines after the first are indented past the label width so they
						// line up under the first one.
						if (print.getLineChar() == 0) print.tab(print.getLabelsChar() + 9);
						print.prnl(st.nextToken().trim());
					}
        		}
        		else print.nl();
    		}
			boolean printTel = false;
    		print.tab(9);
    		print.prlabel(NLAB_TEL);
			Iterator iter = getSms_numeriTelefonoTable().dbSelectBySms(recSms).iterator();
			NumeriTelefonoRecord recNumeriTelefono;
			while (iter.hasNext())
			{
				Sms_numeriTelefonoRecord recNumeriMsg = (Sms_numeriTelefonoRecord) iter.next();
				recNumeriTelefono = getNumeriTelefonoTable().dbSelectById(recNumeriMsg.getIdNumeroTelefono());
				if (recNumeriTelefono != null)
				{
					// The first number goes on the label line; later ones are tabbed under it, and
					// ids with no address-book entry are skipped.
					if (printTel) print.tab(9 + print.getLabelsChar());
    				print.pr("[" + String.valueOf(recNumeriTelefono.getIndice()) + "]", 4);
					print.prnl(recNumeriTelefono.toString());
					printTel = true;
				}
			}
    		// One newline follows at least one printed number; two otherwise, since no prnl ended
    		// the label line.
    		print.nl(printTel ? 1 : 2);
		}
	}
	
	public boolean help() { return true; }
}
