/*
 * Shows the digital inputs of the communicator selected in the GSM panel in a read-only table, and
 * reads each input's on/off state over the GSM serial link on a background thread. selectPanel
 * builds a fresh TestTableModel from the table's record list and fetches the inputs detail panel,
 * which maps each input's index to the id sent to the device, so it must run before any state
 * request. statoDispositivo starts a StatoIngressiThread, which opens the serial link, has the
 * model send one message per record, updating the status label and progress bar, then closes the
 * link. The static execThread flag is read and written through the thread's getLock and setLock
 * and is checked by canClose.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDb;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.record.IngressiDigitaliRecord;
import crs.etpro.etbase.sistemi.table.DbTable;
import crs.etpro.etbase.sistemi.table.IngressiDigitaliTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostJTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class PanelTestIngressi
    extends PanelDbDetail
{
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel panelDati2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane scrollPaneTest = new JScrollPane();
  HostJTable tableTest = new HostJTable();
  TestTableModel tableModel = null;
  private PanelDb panelGsm = null;
  private PanelDb panelIngressi = null;
  private JProgressBar pb = null;
  private PanelDbDetail panelDispIngressi = null;
  /**
   * Static, so one flag is shared by every instance of this panel; canClose refuses to close while
   * it is true.
   */
  private static boolean execThread=false;
  private HostElabCursor elabCursor = new HostElabCursor(this);

  protected DbTable createDbTable()
  { return new IngressiDigitaliTable(); }
  @Override
  public IngressiDigitaliTable getDbTable()
  { return (IngressiDigitaliTable)super.getDbTable(); }

  public void initialize()
  {
    // panelGsm supplies the current communicator record for getQuery; panelIngressi is the tab
    // selected in selectPanel and the source of panelDispIngressi.
    panelGsm = frmModulo.getPanelDb(0);
    panelIngressi = frmModulo.getPanelDb(6);
    // Any initialization failure is only printed, so the panel may be left partly built.
    try{
      jbInit();
      myjbInit();
      initPanel();
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }

  //Component initialization
  void jbInit() throws Exception{
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(400,250));
    panelDati2.setLayout(gridBagLayout2);
    // Two key listeners are attached: keyReleased drives row navigation, keyPressed is forwarded
    // to the inherited panelDetail_keyPressed.
    tableTest.addKeyListener(
      new java.awt.event.KeyAdapter(){
        public void keyReleased(KeyEvent e){tableTest_keyReleased(e);}
      }
  );

    tableTest.setRowHeight(20);
    tableTest.addKeyListener(new KeyAdapter() { public void keyPressed(KeyEvent e) { panelDetail_keyPressed(e); } });
    this.add(panelDati2, BorderLayout.CENTER);
    panelDati2.add(scrollPaneTest, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    scrollPaneTest.getViewport().add(tableTest, null);
    tableTest.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableTest.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tableTest.addMouseListener(
      new java.awt.event.MouseAdapter()
      {
        public void mouseReleased(MouseEvent e)
        { tableTest_mouseReleased(e); }
      }
    );
  }

  // --- TABELLA TEST INGRESSI
  class TestTableModel
    extends DefaultTableModel
  {
    /**
     * Column indices shared by getColumnName, getValueAt, getColumnClass and the width settings in
     * selectPanel, so they must stay in step.
     */
    private static final int COL_INDICE = 0;
    private static final int COL_DESCR = 1;
    private static final int COL_VOCALE = 2;
    private static final int COL_SMS_PRED = 3;
    private static final int COL_SMS_UTENTE = 4;
    private static final int COL_STATO = 5;
    private static final String STATO_NULL = "---";

    private List<IngressiDigitaliRecord> listTest;
    /**
     * Fixed at construction; getValueAt still checks the list size in case it changes later.
     */
    private int nrows = 0;

    public TestTableModel(List<IngressiDigitaliRecord> list)
    {
      listTest = list;
      nrows = (listTest != null) ? listTest.size() : 0;
      initStato();
    }

    @Override
    public int getColumnCount()
    { return 6; }

    @Override
    public int getRowCount()
    { return nrows; }

    @Override
    public String getColumnName(int column)
    {
      // COL_INDICE falls through to an empty header because that column is drawn as a button.
      if (column == COL_DESCR)
        return GsmLang.getInstance().getTranslation("LabDescIngresso");
      else if (column == COL_VOCALE)
        return GsmLang.getInstance().getTranslation("LabEtichettaVocale");
      else if (column == COL_SMS_PRED)
        return GsmLang.getInstance().getTranslation("LabEtichettaSmsPred");
      else if (column == COL_SMS_UTENTE)
        return GsmLang.getInstance().getTranslation("LabEtichettaSmsUtente");
      else if (column == COL_STATO)
        return GsmLang.getInstance().getTranslation("ColStato");
      else
        return "";
    }

    @Override
    public Class getColumnClass(int column)
    {
      if (column == COL_INDICE)
        return Integer.class;
      else
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    { return false; }

    @Override
    public Object getValueAt(int row,int col)
    {
      try{
        if (listTest == null || row >= listTest.size())
          return null;
        IngressiDigitaliRecord record = listTest.get(row);

        // Boxed to Integer so that, matching getColumnClass, the cell is painted by the Integer
        // renderer set in selectPanel.
        if (col == COL_INDICE)
          return new Integer(record.getIndice().intValue());
        else if (col == COL_DESCR)
          return record.getDescIngresso();
        else if (col == COL_VOCALE)
          return record.getEtichettaVoce();
        else if (col == COL_SMS_PRED)
          return record.getEtichettaSmsPred();
        else if (col == COL_SMS_UTENTE)
          return record.getEtichettaSmsUtente();
        else if (col == COL_STATO){
          // Stato -1, set by initStato and before each request, or any other unknown value shows
          // STATO_NULL.
          if (record.getStato() == 0)
            return GsmLang.getInstance().getTranslation("DescStatoOff");
          else if (record.getStato() == 1)
            return GsmLang.getInstance().getTranslation("DescStatoOn");
          else
            return STATO_NULL;
        }
        else
          return null;
      }catch(Exception ex){
        // Any record error is logged and the cell is shown empty instead of breaking table
        // painting.
        LOG.warning("TestTableModel.getValueAt("+row+","+col+") ERROR: "+ex.toString());
        return null;
      }
    }

    private void initStato()
    {
      if (listTest != null){
        for (IngressiDigitaliRecord record : listTest)
          record.setStato(-1);
      }
    }
    private void requestStato() throws Exception
    {
      if (listTest != null){
        // Splits 80 progress points evenly across rows with integer division, e.g. 6 rows give 13
        // each, 78 in total, taking the bar from its starting 20 to 98; with more than 80 rows ipb
        // is 0 and the bar does not move, and 0 rows use divisor 1.
        int ipb=80/((nrows>0)? nrows: 1);
        for (IngressiDigitaliRecord record : listTest)
        {
          // Reset first so a reply that is neither '1' nor '0' leaves the row showing STATO_NULL.
          record.setStato(-1);
          // Repaints to show the reset while running off the event thread; any failure here is
          // ignored so the request goes on.
          try{tableTest.updateUI();}catch(Exception ex){}
          GsmMessage message = new GsmMessage((byte) 90, (byte) 91);
          // panelDispIngressi is only set by selectPanel; the id comes from the record's indice.
          message.add(panelDispIngressi.getIdFromIndex(record.getIndice().intValue()));
          // The reply is read back from the same message object after writeMessage returns; an
          // exception here stops the loop and leaves later records at -1.
          GsmSerial.writeMessage(message);
          PanelDbDetail.addpb(pb, ipb);
          if (message.getDatiResponse(1) == '1')
            record.setStato(1);
          else if (message.getDatiResponse(1) == '0')
            record.setStato(0);
        }
      }
    }
  }

  class ButtonTableCellRenderer
    implements TableCellRenderer
  {
    JButton buttonTmp = new JButton();
    public ButtonTableCellRenderer()
    {
      // The table is already inside the scroll viewport when selectPanel creates this renderer, so
      // the button takes the viewport's background.
      if (tableTest.getParent() != null)
        buttonTmp.setBackground(tableTest.getParent().getBackground());
      buttonTmp.setMargin(new Insets(0,0,0,0));
      buttonTmp.setFocusPainted(false);
    }
    public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column)
    {
      // One button instance is reused for every cell; value is cast to Integer as getColumnClass
      // declares for this column.
      buttonTmp.setText((value!=null)? ((Integer)value).toString(): "");
      return buttonTmp;
    }
  }



  void myjbInit() throws Exception
  {
  }

  private void initPanel()
  {
    // Turns off the record status bar and sets which main-panel buttons are present by index.
    mainPanel.setRecordBarraStato(false);
    mainPanel.hasButton(5, false);
    mainPanel.hasButton(6, false);
    mainPanel.hasButton(4, false);
    mainPanel.hasButton(9, false);
    mainPanel.hasButton(10, false);
    mainPanel.hasButton(11, false);
    mainPanel.hasButton(14, false);
    mainPanel.hasButton(13, false);
    mainPanel.hasButton(16, true);
  }


  private int getCurrentIdComunicatore()
  {
    // Yields -1 when there is no GSM panel or no current communicator record; that value is passed
    // to getQueryForUI.
    ComunicatoreRecord recordCom =  (panelGsm != null) ? (ComunicatoreRecord)panelGsm.getCurrentRecord() : null;
    return (recordCom != null) ? recordCom.getObject().getIdComunicatore().intValue() : -1;
  }
  public IGenericQuery getQuery()
  { return getDbTable().getQueryForUI(getCurrentIdComunicatore()); }

  // --- THREAD PER LA RICHIESTA DELLO STATO DELL'INGRESSO
  protected void requestStato() throws Exception
  {
    // tableModel is null until selectPanel has run, in which case nothing is sent.
    if (tableModel != null){
      tableModel.requestStato();
      tableTest.updateUI();
    }
  }
  /**
   * Passing false keeps the current label text, used to leave an error message visible.
   */
  private void clearLabelBarraStato(boolean clearLabel)
  {
    if (clearLabel)
      setLabelStato(" ");
    if (pb != null)
      pb.setValue(0);
  }
  /**
   * The progress bar is fetched once and kept, with maximum 100 and a start of 20; requestStato
   * adds up to 80 more.
   */
  private void setLabelStatoInizio()
  {
    setLabelStato(GsmLang.getInstance().getTranslation("LabStatoContattoRequest"));
    if (pb == null){
      pb=getProgressBar();
      pb.setMaximum(100);
    }
    if (pb != null)
      pb.setValue(20);
  }
  public void statoDispositivo(IGenericRecord record)
  {
    // Does nothing when no table is loaded or it has no rows; a non-null record makes errors show
    // as dialogs, a null one sends them to the status label.
    if (tableModel != null && tableModel.getRowCount() > 0){
      StatoIngressiThread stato = new StatoIngressiThread();
      stato.setParam(record != null);
      stato.start();
    }
  }
  class StatoIngressiThread
      extends HostThread
      implements HostThreadInterface{
    private boolean showErr=true;
    private void setParam(boolean showErr)
    {
      this.showErr=showErr;
    }

    @Override
    public boolean getLock()
    {
      return execThread;
    }
    public void setLock(boolean value)
    {
      execThread=value;
    }
    public void runThread()
    {
      // Stays true unless the link was opened, read and closed without an exception.
      boolean error=true;
      setLabelStatoInizio();
      elabCursor.start();
      try{
        GsmSerial.openComunication(frmModulo.getSerialParam());
        requestStato();
        GsmSerial.closeComunication();
        error=false;
      } catch(GsmOpenException exOpen){
        if (showErr)
          HostMsg.showError(exOpen);
        else
          setLabelStato( (exOpen.getMessage() != null) ? exOpen.getMessage() : exOpen.toString() );
      } catch (GsmMessageException exMsg){
        // A message error or any other exception closes the link through closeComunicationError.
        GsmSerial.closeComunicationError(exMsg);
        if (showErr)
          HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
        else
          setLabelStato(exMsg.getErrorMsg(GsmLang.getInstance()));
      } catch(Exception ex){
        GsmSerial.closeComunicationError();
        if (showErr)
          HostMsg.showError(ex);
        else
          setLabelStato( (ex.getMessage() != null) ? ex.getMessage() : ex.toString() );
      } finally {
        // The label is cleared unless errors go to the label and one occurred; the progress bar is
        // always reset and the busy cursor stopped.
        clearLabelBarraStato(showErr || !error);
        elabCursor.stop();
      }

    }
  }

  public boolean canClose()
  {
    return !execThread;
  }
  public void selectPanel(IGenericQuery query)
      throws Exception
  {
    // A new model per selection; its constructor sets every record's state to -1 so old readings
    // are not shown.
    tableModel = new TestTableModel(getDbTable().getList());
    tableTest.setModel(tableModel, TestTableModel.COL_VOCALE);
    TableColumnModel columnModel = tableTest.getColumnModel();
    // The index column is fixed at 25 pixels by equal preferred, minimum and maximum widths.
    columnModel.getColumn(TestTableModel.COL_INDICE).setPreferredWidth(25);
    columnModel.getColumn(TestTableModel.COL_INDICE).setMinWidth(25);
    columnModel.getColumn(TestTableModel.COL_INDICE).setMaxWidth(25);
    columnModel.getColumn(TestTableModel.COL_DESCR).setPreferredWidth(110);
    columnModel.getColumn(TestTableModel.COL_VOCALE).setPreferredWidth(110);
    columnModel.getColumn(TestTableModel.COL_SMS_PRED).setPreferredWidth(70);
    columnModel.getColumn(TestTableModel.COL_SMS_UTENTE).setPreferredWidth(70);
    columnModel.getColumn(TestTableModel.COL_STATO).setPreferredWidth(10);
    tableTest.setDefaultRenderer(Integer.class, new ButtonTableCellRenderer());

    // Switches to the inputs tab, then takes its detail panel, which requestStato uses to turn
    // each indice into a device id.
    frmModulo.selectedTab(panelIngressi.getIndexPanel(), panelIngressi);
    panelDispIngressi=panelIngressi.getPanelDbDetail();
  }
  public void writeFields(IGenericRecord record) throws Exception
  {
    if (record != null){
      // A negative index is clamped to row 0, e.g. -1 selects the first row.
      int nrow = getDbTable().getIndex();
      nrow = Math.max(nrow, 0);
      tableTest.setRowSelectionInterval(nrow, nrow);
    }
  }

  /**
   * Forwards the clicked row to mainPanel.writeFields; errors are only logged.
   */
  void tableTest_mouseReleased(MouseEvent e)
  {
    try{
      int nrow = tableTest.getSelectedRow();
      if (nrow >= 0)
        mainPanel.writeFields(nrow);
    } catch(Exception ex){
      LOG.warning("ERROR tableTest_mouseReleased: "+ex.toString());
    }
  }

  void tableTest_keyReleased(KeyEvent e)
  {
    // Only up and down arrows are handled, on release, so the selection has already moved.
    if (e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP){
      try{
        int nrow = tableTest.getSelectedRow();
        if (nrow >= 0)
          mainPanel.writeFields(nrow);
      } catch(Exception ex){
        LOG.warning("ERROR tableTest_keyReleased(): "+ex.toString());
      }
    }
  }

  /**
   * Returns true without doing anything more.
   */
  public boolean help()
   { return true; }

}
