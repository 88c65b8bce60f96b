/*
 * Shows a Swing dialog that, for the intrusion-system record given to the constructor, lets the
 * user pick a plant and then one of that plant's intrusion systems, and calls dbReplaceDispFrom on
 * the given record with the picked system. The constructor builds the layout, loads every plant
 * into the left table and an initial system list into the right one. Checking a plant rebuilds the
 * right table's model for that plant, which also resets the system choice and disables Copy.
 * Checking a system enables Copy. Copy asks for confirmation and runs the replacement inside a
 * database transaction. Each table model keeps at most one checked row in its own rowCheck field.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.SistemaAntintrusioneTable;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Implements ActionListener only for the Esci button; Copia uses its own anonymous listener.
 */
public class DlgCopiaDispositiviAntintrusione extends HostDialog implements ActionListener {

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
  JScrollPane scrollPaneSistemiAI = new JScrollPane();
  HostJTable tableImpianti = new HostJTable();
  HostJTable tableSistemiAI = new HostJTable();
  /**
   * Both models stay null until loadImpianti runs, and a fresh systems model replaces the old one
   * on every plant change, so never keep a reference to an earlier instance.
   */
  ImpiantiTableModel tableModelImpianti = null;
  SistemiAITableModel tableModelSistemiAI = null;
  
  private FrmModulo frmModulo = null;
  private SistemaAntintrusioneTable tblSistemaAntintrusione = new SistemaAntintrusioneTable();
  /**
   * Target of the copy; it must not be null, because the constructor, loadSistemiAntintrusione and
   * the confirmation text all dereference it.
   */
  private SistemaAntintrusioneRecord recSistemaAntintrusione = null;

    /**
     * Shows the busy cursor while buttonCopia_actionPerformed runs.
     */
    private HostElabCursor elabCursor = new HostElabCursor(this);
  
  //Construct the dialog
  public DlgCopiaDispositiviAntintrusione(FrmModulo parent, SistemaAntintrusioneRecord rec) {
	super(parent);
    // Needed so processWindowEvent receives WINDOW_CLOSING and disposes the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    
    frmModulo= parent;
    recSistemaAntintrusione = rec;
    
    // Any failure here is only printed, and pack still runs, so the dialog can open with empty
    // tables.
    try {
      jbInit();
      myjbInit();
      loadImpianti(recSistemaAntintrusione.getIdImpianto());
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }

  //Component initialization
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    setTitle(GsmLang.getInstance().getTranslation("TitleCopiaDispositiviAntintrusione"));
    addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				this_keyPressed(e);
			}
		});
    addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e)
			{
				this_componentResized(e);
			}
		});
	contentPane.setLayout(borderLayout2);
    // The minimum size set below is what this_componentResized enforces when the user shrinks the
    // window.
    contentPane.setPreferredSize(new Dimension(480, 280));
    contentPane.setMinimumSize(new Dimension(340, 150));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    // Copy starts disabled and is enabled only by SistemiAITableModel once a system row is
    // checked.
    buttonCopia.setEnabled(false);
    buttonCopia.setText(GsmLang.getInstance().getTranslation("Copia"));
    buttonCopia.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				buttonCopia_actionPerformed(e);
			}
		});
    buttonCopia.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				this_keyPressed(e);
			}
		});
    buttonEsci.addActionListener(this);
    buttonEsci.setText(GsmLang.getInstance().getTranslation("Esci"));
    buttonEsci.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				this_keyPressed(e);
			}
		});    
	insetsPanel1.setLayout(flowLayout1);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(10);
    tableImpianti.setRowHeight(20);
    tableImpianti.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				this_keyPressed(e);
			}
		});
    tableSistemiAI.setRowHeight(20);
    tableSistemiAI.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				this_keyPressed(e);
			}
		});
    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonCopia, null);
    insetsPanel1.add(buttonEsci, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // Both scroll panes have weight 1.0 in the same row, so the two tables share extra width
    // equally.
    panel2.add(scrollPaneImpianti, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(20, 10, 20, 0), 0, 0));
    scrollPaneImpianti.getViewport().add(tableImpianti, null);
    panel2.add(scrollPaneSistemiAI, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 10, 20, 10), 0, 0));
    scrollPaneSistemiAI.getViewport().add(tableSistemiAI, null);
    
    // Row selection is off because the choice is made only through the checkbox in column 0.
    tableImpianti.setRowSelectionAllowed(false);
    tableImpianti.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    
    tableSistemiAI.setRowSelectionAllowed(false);
    tableSistemiAI.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    }
  private void myjbInit() throws Exception
  {
    //Set Icon
    buttonCopia.setIcon( new ImageIcon(Utility.getEtBaseImage("Copia.gif")));
    buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));

	
    setHelp(contentPane, "copiadispai"); 
  }
  
  /**
   * Two-column model over a plant list: column 0 is a checkbox computed from rowCheck, column 1
   * the plant name. Row count comes from nrows rather than from DefaultTableModel's own data.
   */
  class ImpiantiTableModel extends DefaultTableModel {
	  private List<Impianto> listImpianti;
	  /**
	   * Cached at construction and changed only by deleteImpianto, so the list must not be changed
	   * elsewhere without updating it.
	   */
	  private int nrows = 0;
	  /**
	   * Index of the single checked row, or -1 when none is checked.
	   */
	  private int rowCheck = -1;

	  public ImpiantiTableModel(List<Impianto> listImpianti) {
		  this.listImpianti = listImpianti;
	      this.nrows = (this.listImpianti != null)? this.listImpianti.size() : 0;
	  }
	  
	  public int getColumnCount() {
		  return 2;
	  }

	  public int getRowCount() { return nrows; }

	  public String getColumnName(int columnIndex) {
		  if (columnIndex == 1)
			  return GsmLang.getInstance().getTranslation("ColImpianti");
		  else
			  return "";
	  }
	  
	  public Class getColumnClass(int columnIndex) {
		  if (columnIndex == 0)
			  return Boolean.class;
		  else  
			  return String.class;
	  }
	  
	  public boolean isCellEditable(int rowIndex, int columnIndex) {
		  return (columnIndex == 0);
	  }
	  
	  public Object getValueAt(int row, int col) {
		  Object retObj = null;
		  try	{
			  if (col == 0) {
				  // The checkbox value is derived, so checking one row unchecks the others: with
				  // rowCheck 2, checking row 4 sets rowCheck to 4 and row 2 then reads FALSE.
				  retObj = (row == rowCheck)? Boolean.TRUE : Boolean.FALSE;
			  }
			  else {
				  if (listImpianti != null && row < listImpianti.size()) {
					  retObj = listImpianti.get(row).getName();
				  }
			  }
		  } catch (Exception ex) {
			  Utility.logError("ImpiantiTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
		  }
			  return retObj;
	  }
	  
	  /**
	   * Checking a row remembers it and reloads the systems for that plant's id; unchecking clears
	   * it and reloads with id -1.
	   */
	  public void setValueAt(Object value, int row, int column) {
		  try	{
			  if (column == 0 && value != null) {
				  // booleano
				  Impianto recImpianto = null;
				  if (((Boolean)value).booleanValue()) {
					  rowCheck = row;
					  if (listImpianti != null && row < listImpianti.size()) {
						  recImpianto = listImpianti.get(row);
					  }
				  }
				  else {
					  rowCheck = -1;
				  }

				  // The repaint is needed because the previously checked row also changed, and no
				  // table event is fired for it.
				  tableImpianti.repaint();
				  // This builds a new systems model, so any system choice is lost and Copy is
				  // disabled again.
				  loadSistemiAntintrusione((recImpianto != null)? recImpianto.getId().intValue() : -1);
			  }
		  }
		  catch (Exception ex) {
			  Utility.logError("ImpiantiTableModel.setValue() ERROR: "+ex.toString());
		  }
	  }
	  
	  /**
	   * Returns null when no row is checked or rowCheck is outside the list.
	   */
	  private Impianto getSelected() {
		  if (listImpianti != null && (rowCheck >= 0 && rowCheck < listImpianti.size()) ) {
			  return listImpianti.get(rowCheck);
		  }

		  return null;
	  }

	  /**
	   * Removes the first plant with the given id and refreshes nrows; the loop stops right after
	   * remove, so the iterator is never advanced over the changed list.
	   */
	  private void deleteImpianto(int idImpianto) {
		  if (listImpianti != null) {
			  Impianto recImpianto = null;
			  Iterator itr = listImpianti.iterator();
			  while (itr.hasNext()) {
				  recImpianto = (Impianto)itr.next();
				  if (idImpianto == recImpianto.getId().intValue()) {
					  listImpianti.remove(recImpianto);
					  nrows = listImpianti.size();
					  break;
				  }
			  }
		  }
	  }
  }
  
  /**
   * Same single-check model as ImpiantiTableModel, over the systems of one plant, showing each
   * system's description in column 1.
   */
  class SistemiAITableModel extends DefaultTableModel {
	  private List<SistemaAntintrusioneRecord> listSistemiAI;
	  private int nrows = 0;
	  private int rowCheck = -1;

	  public SistemiAITableModel(List<SistemaAntintrusioneRecord> listSistemiAI) {
		  this.listSistemiAI = listSistemiAI;
	      this.nrows = (this.listSistemiAI != null)? this.listSistemiAI.size() : 0;
		  // A new model always starts with rowCheck at -1, so every reload disables Copy.
		  buttonCopia.setEnabled(rowCheck >= 0);
	  }
	  
	  public int getColumnCount() {
		  return 2;
	  }

	  public int getRowCount() { return nrows; }

	  public String getColumnName(int columnIndex) {
		  if (columnIndex == 1)
			  return GsmLang.getInstance().getTranslation("ColSistemiAntintrusione");
		  else
			  return "";
	  }
	  
	  public Class getColumnClass(int columnIndex) {
		  if (columnIndex == 0)
			  return Boolean.class;
		  else  
			  return String.class;
	  }
	  
	  public boolean isCellEditable(int rowIndex, int columnIndex) {
		  return (columnIndex == 0);
	  }
	  
	  public Object getValueAt(int row, int col) {
		  Object retObj = null;
		  try	{
			  if (col == 0) {
				  retObj = (row == rowCheck)? Boolean.TRUE : Boolean.FALSE;
			  }
			  else {
				  if (listSistemiAI != null && row < listSistemiAI.size()) {
					  retObj = listSistemiAI.get(row).getDescAntintrusione();
				  }
			  }
		  } catch (Exception ex) {
			  Utility.logError("SistemiAITableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
		  }
			  return retObj;
	  }
	  
	  public void setValueAt(Object value, int row, int column) {
		  try	{
			  // Any edit of column 0 first clears the choice, so a null or FALSE value leaves no
			  // system checked.
			  if (column == 0) {
				  rowCheck = -1;
				  if (value != null && ((Boolean)value).booleanValue()) {
					  rowCheck = row;
				  }

				  tableSistemiAI.repaint();
				  // Copy is enabled only while a system row is checked.
				  buttonCopia.setEnabled(rowCheck >= 0);
			  }
		  }
		  catch (Exception ex) {
			  Utility.logError("SistemiAITableModel.setValue() ERROR: "+ex.toString());
		  }
	  }
	  
	  private SistemaAntintrusioneRecord getSelected() {
		  if (listSistemiAI != null && (rowCheck >= 0 && rowCheck < listSistemiAI.size()) ) {
			  return listSistemiAI.get(rowCheck);
		  }
		  
		  return null;
	  }

	  /**
	   * Removes the first system with the given id and refreshes nrows. loadSistemiAntintrusione
	   * uses it to hide the target record from its own plant's list.
	   */
	  private void deleteSistemaAntintrusione(int idSistemaAntintrusione) {
		  if (listSistemiAI != null) {
			  SistemaAntintrusioneRecord recSistemaAntintrusione = null;
			  Iterator itr = listSistemiAI.iterator();
			  while (itr.hasNext()) {
				  recSistemaAntintrusione = (SistemaAntintrusioneRecord)itr.next();
				  if (idSistemaAntintrusione == recSistemaAntintrusione.getIdSistemaAntintrusione().intValue()) {
					  listSistemiAI.remove(recSistemaAntintrusione);
					  nrows = listSistemiAI.size();
					  break;
				  }
			  }
		  }
	  }
  }

  /**
   * Draws text cells with a shared JPasswordField whose echo character is 0, so the text is shown
   * as typed. A space is prefixed as left padding.
   */
  class TextTableCellRenderer implements TableCellRenderer {
	  JPasswordField textFieldTmp = new JPasswordField();

	  public TextTableCellRenderer(JTable cellTable) {
		  textFieldTmp.setBorder(null);
		  textFieldTmp.setEchoChar((char)0);
		  textFieldTmp.setFont(cellTable.getFont());
		  // The background comes from the table's parent at construction; the tables are already
		  // inside their viewports when the load methods create this renderer.
		  if (cellTable.getParent() != null)
			  textFieldTmp.setBackground(cellTable.getParent().getBackground());
	  }
		
	  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	  {
		  textFieldTmp.setText(" "+(String)value);
		  return textFieldTmp;
	  }
  }
  
  /**
   * checkBoxVis paints column 0, while checkBoxEdit is handed to a DefaultCellEditor so that a
   * click changes the value through the model's setValueAt.
   */
  class CheckTableCellRenderer implements TableCellRenderer {
	  JCheckBox checkBoxVis = new JCheckBox();
	  JCheckBox checkBoxEdit = new JCheckBox();

	  public CheckTableCellRenderer(JTable cellTable) {
		  checkBoxVis.setBackground(cellTable.getBackground());
		  checkBoxVis.setText(" ");
		  checkBoxEdit.setText(" ");
		  // The text " " placed left of the box gives a small gap before the checkbox.
		  checkBoxVis.setHorizontalTextPosition(JCheckBox.LEFT);
		  checkBoxEdit.setHorizontalTextPosition(JCheckBox.LEFT);
		  checkBoxEdit.setFocusPainted(false);
	  }
		
	  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	  {
		  checkBoxVis.setSelected((value != null && value.equals(Boolean.TRUE)));
		  return checkBoxVis;
	  }
  }
  
//Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  void close() {
	    dispose();
  }
  
  public void actionPerformed(ActionEvent e)
  {
	// Se è stato cliccato il pulsante Esci
    if (e.getSource() == buttonEsci)
      close();
  }

  /**
   * Loads all plants sorted by description, installs the model with a fixed 35-pixel checkbox
   * column, renderers and editor, then fills the systems table with id -1 so both tables have a
   * model.
   */
  private void loadImpianti(int idImpianto) {
	  try {
		  List<Impianto> list = new ImpiantoTable().dbSelectAllSortDescr();
		  tableModelImpianti = new  ImpiantiTableModel(list);
		  
		  tableImpianti.setModel(tableModelImpianti);
		  TableColumnModel colModel = tableImpianti.getColumnModel();
		  colModel.getColumn(0).setPreferredWidth(35);
		  colModel.getColumn(0).setMinWidth(35);
		  colModel.getColumn(0).setMaxWidth(35);
		  colModel.getColumn(1).setPreferredWidth(195);
		  
		  CheckTableCellRenderer chkCellRender = new CheckTableCellRenderer(tableImpianti);
		  tableImpianti.setDefaultRenderer(Boolean.class, chkCellRender);
		  tableImpianti.setDefaultRenderer(String.class, new TextTableCellRenderer(tableImpianti));
		  // The editor uses the checkBoxEdit of the same renderer instance that paints this
		  // column.
		  colModel.getColumn(0).setCellEditor(new DefaultCellEditor(chkCellRender.checkBoxEdit));

		  loadSistemiAntintrusione(-1);
	  }
	  catch(Exception ex) {
		  Utility.logError("ERRORE loadImpianti(): "+ex.toString());
	  }
  }

  /**
   * Queries the systems of the given plant and installs a new model. Widths, renderers and editor
   * are set again after setModel because a new model can rebuild the columns.
   */
  private void loadSistemiAntintrusione(int idImpianto) {
	  try {
		  tableModelSistemiAI = new SistemiAITableModel(tblSistemaAntintrusione.dbSelectByImpianto(idImpianto));
		  tableSistemiAI.setModel(tableModelSistemiAI);
		  TableColumnModel colModel = tableSistemiAI.getColumnModel();
		  colModel.getColumn(0).setPreferredWidth(35);
		  colModel.getColumn(0).setMinWidth(35);
		  colModel.getColumn(0).setMaxWidth(35);
		  colModel.getColumn(1).setPreferredWidth(195);
		  
		  CheckTableCellRenderer chkCellRender = new CheckTableCellRenderer(tableSistemiAI);
		  tableSistemiAI.setDefaultRenderer(Boolean.class, chkCellRender);
		  tableSistemiAI.setDefaultRenderer(String.class, new TextTableCellRenderer(tableSistemiAI));
		  colModel.getColumn(0).setCellEditor(new DefaultCellEditor(chkCellRender.checkBoxEdit));

		  // When the chosen plant is the target's own plant, the target system is removed from the
		  // list. For example, with a target in plant 7 with system id 12, checking plant 7 lists
		  // plant 7's systems without 12.
		  if (idImpianto == recSistemaAntintrusione.getIdImpianto().intValue()) {
			  tableModelSistemiAI.deleteSistemaAntintrusione(recSistemaAntintrusione.getIdSistemaAntintrusione());
		  }
	  }
	  catch(Exception ex) {
		  Utility.logError("ERRORE loadSistemiAntintrusione(): "+ex.toString());
	  }
  }
  
  /**
   * Kept as a field so the custom Ok and Annulla buttons can store which one was pressed.
   */
  private JOptionPane optionPane1 = null;

  /**
   * Copies only when both a plant and a system are checked and the user confirms. With no full
   * choice it reports an error, and after a successful copy it shows a message and closes the
   * dialog.
   */
  void buttonCopia_actionPerformed(ActionEvent e) {
	elabCursor.start();
	try {
		boolean selected = false;
		boolean copia = false;
		// selected stays false when either table has no checked row, which leads to the error
		// thrown below.
		if (tableModelImpianti != null && tableModelSistemiAI != null) {
			// Recupero selezionato di Impianti
			Impianto selImpianto = tableModelImpianti.getSelected();
			if (selImpianto != null) {
				// Recupero selezionato di Sistemi AI
				SistemaAntintrusioneRecord selSistemaAntintrusione = tableModelSistemiAI.getSelected();
				if (selSistemaAntintrusione != null) {
					selected = true;
					// Domanda CONF.
					JButton buttonSI = new JButton(GsmLang.getInstance().getTranslation("Ok"),	new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
					JButton buttonNO = new JButton(GsmLang.getInstance().getTranslation("Annulla"), new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
					// Annulla
					buttonNO.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (optionPane1 != null)
								optionPane1.setValue(e.getSource());

							JDialog dialog = (JDialog)((JButton)e.getSource()).getTopLevelAncestor();
							dialog.dispose();
						}
					});
					// Ok
					buttonSI.addActionListener(new ActionListener()
					{
						public void actionPerformed(ActionEvent e)
						{
							if (optionPane1 != null)
								optionPane1.setValue(e.getSource());

							JDialog dialog = (JDialog)((JButton)e.getSource()).getTopLevelAncestor();
							dialog.dispose();
						}
					});

					Object[] options = {buttonSI, buttonNO};
					// options[1], Annulla, is the initial value, so it is the default choice.
					optionPane1 = new JOptionPane(GsmLang.getInstance().getTranslation("MsgConfCopiaDispAntintrusione", new Object[] { recSistemaAntintrusione.getDescAntintrusione(), selSistemaAntintrusione.getDescAntintrusione() }), JOptionPane.QUESTION_MESSAGE,JOptionPane.DEFAULT_OPTION, null,	options, options[1]);
					JDialog dialog = optionPane1.createDialog(this, GsmLang.getInstance().getTranslation("TitleMsgCopiaDisp"));

					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					FrmModulo.centerWindow(dialog);
					// The dialog from createDialog is modal, so execution waits here until a
					// button is pressed or the window is closed.
					dialog.setVisible(true);
					// Gestione risultato 
					Object selectedValue = optionPane1.getValue();
					// Any result other than the Ok button, including closing the window, skips the
					// copy.
					if (buttonSI.equals(selectedValue)) {
						// If dbReplaceDispFrom throws, commit is skipped, endTransaction still
						// runs in finally, copia stays false, and the exception reaches the outer
						// catch and is shown.
						try {
							//Avvio la transazione
							Utils.findDBFactory().getDefaultDao().startTransaction();
							
							recSistemaAntintrusione.dbReplaceDispFrom(selSistemaAntintrusione);
							
							//Completo la transazione
							Utils.findDBFactory().getDefaultDao().commit();
							copia = true;
						}
						finally {
							Utils.findDBFactory().getDefaultDao().endTransaction();
						}
					}
				}
			}
		}

		// When a choice was made but the user cancelled, no error is raised and the dialog stays
		// open.
		if (!selected)
			throw new Exception(GsmLang.getInstance().getTranslation("MsgSelezCopiaDispAntintrusione"));

		// Se tutto OK esco ( fa il close() )
		if (copia) {
			HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgFineCopiaDisp"));
			close();
		}
		
	} 
	catch(Exception ex) 
	{
		HostMsg.showError(ex);
	}
	// Runs after the catch, so the busy cursor is restored both after errors and after a
	// successful copy.
	elabCursor.stop();
  }
  
  
  /**
   * Keeps the content pane at least at its minimum size. For example, shrinking it to 300x200 with
   * a 340x150 minimum makes the preferred size 340x200 and repacks.
   */
  void this_componentResized(ComponentEvent e) {
	  Dimension min = contentPane.getMinimumSize();
	  int sizeHeight = contentPane.getSize().height;
	  int sizeWidth = contentPane.getSize().width;
	  boolean changeSize = false;

	  if (sizeHeight < min.height) {
		  sizeHeight = min.height;
		  changeSize = true;
	  }

	  if (sizeWidth < min.width) {
		  sizeWidth = min.width;
		  changeSize = true;
	  }
			
	  // riporto il pannello almeno alla dimensione minima
	  if (changeSize) {
		  this.contentPane.setPreferredSize(new Dimension(sizeWidth , sizeHeight));
		  this.pack();
	  }
  }

  void this_keyPressed(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_F1) {
	}
  }
  
}
