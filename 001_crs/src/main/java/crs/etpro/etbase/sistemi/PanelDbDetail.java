package crs.etpro.etbase.sistemi;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.IRecordConfig;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.table.DbTable;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The DB panel details interface.
 */
public abstract class PanelDbDetail extends JPanel
{
    /** Logging facility */
	protected static final Logger LOG = Logger.getLogger("etbaseLog"); //$NON-NLS-1$
	
	/** the frame where this panel is visualize */
	protected FrmModulo frmModulo = null;

	/** The panel "master" of the current panel */
	protected PanelDb mainPanel = null;

	/** The tab displaying in diversify */
	private Tab tab = null;
	
    private DbTable dbTable = null;
    
    /**
     * Constructor that gets the PanelDbDetail up and running.
     * Creates the DbTable used with the details panel.
     */
    public PanelDbDetail()
    {
    	super();

    	// Called from the superclass constructor, so an override runs before the subclass's field
    	// initialisers and cannot depend on them.
    	this.dbTable = createDbTable();
    	
    	LOG.finest(String.format("PanelDbDetail()...dbTable=%s", this.dbTable));
    }
    
    /**
     * called once during construction, creates the DBTable used
     * with this panel.
     */
    protected abstract DbTable createDbTable();	

    /** 
     * defines query of grid panel
     * 
     * @return the query
     */
    public abstract IGenericQuery getQuery();

    /**
     * Called once on initialization.
     */
    public abstract void initialize();

    /**
     * @return the DbTable associated with this detail panel.
     */
    public DbTable getDbTable()
    {
        return this.dbTable;
    }
    
    /** 
     * Sets the panel parentmost window. It can be the calling frame,
     * the dialogue box, or the calling desk window.
     * 
     * @param frame the calling frame
     */
    protected void setParam(FrmModulo frame)
    {
        this.frmModulo = frame;
    }

    /**
     * Initializes the class variables.
     * 
     * @param panelDb
     */
    protected void setParam(PanelDb panelDb)
    {
        this.mainPanel = panelDb;
        // Shares this panel's DbTable with the master panel; panelDb must not be null.
        this.mainPanel.setDbTable(this.getDbTable());
    }

    /**
     * check if close panel.
     * 
     * @return true to close the PanelDbDetail.
     */
    public boolean canClose()
    {
        return true;
    }

    /** 
     * Ask if exists and is configurable data of dispositivi
     * 
     * @return true if exists and is configurable data of dispositivi. 
     */
    public boolean gestConfiguraDati()
    {
        // Button 14 on the master panel signals that configurable device data exists; this is
        // false when no master panel has been set.
        return this.mainPanel != null ? 
                this.mainPanel.existsButton(14) 
                : false;
    }

    /** 
     * Give the configured button
     * 
     * @param indice the index of button to retuns
     * @return a button of class javax.swing.JButton 
     */
    public JButton getButton(int indice)
    {
        return this.mainPanel != null ? this.mainPanel.getButton(indice) : null;
    }
    
    /** 
     * Width a position of PanelDb which has loaded in visualization it returns
     * this position not null else it retuns -1
     * 
     * @return a position of PanelDb
     */
    public int getIndexPanel()
    {
        // Returns -1 when no master panel has been set.
        return this.mainPanel != null ? this.mainPanel.getIndexPanel() : -1;
    }
    
    /** 
     * For processing row after select of a record in the grid panel.
     *   
     * @param qry the query of the selected record
     */
    public void selectPanel(IGenericQuery qry) throws Exception
    {
    }
    
    /** 
     * Insert code for get the max records to insert.
     * For processing row before insert a record.
     * A big number indicates any number of records is accepted.
     * 
     * @return the max numbers of records to insert, -1 if no function is implemented.
     */
    public int getMaxRecords()
    {
        // -1 when no DbTable was created; otherwise the table decides the limit.
        return getDbTable() == null ? -1 : getDbTable().getMaxRecords();
    }
    
    /** 
     * Code for compile the Obj of its fields.
     * Must be Override on the PanelDbDetail of module. 
     * Ecco un esempio :
     * 
     * <blockquote><pre>
     *    public void writeFields(final IGenericRecord rec) throws Exception 
     *    { 
     *        Record rec1 = (Record)rec;
     *      
     *        rec1.setCodice((Integer)textCodice.getNumberCodice());
     *        ... 
     *        rec1.setDescrizione(textDescrizione.getText());
     *    }
     * </pre></blockquote>
     * 
     * @param rec the record to insert or update.
     */
    public abstract void writeFields(IGenericRecord rec) throws Exception;
    
    /** 
     * Confirm the request of append in a window to message.
     * 
     * @return true if confirm
     */
    public boolean confirmInsertRecord()
    {
    	return true;
    }

    /** 
     * Creation of record description. It is usable for reporting. 
     * 
     * @param rec the record to operate on
     * @return a description of this record.
     */
    public String getDescription(IGenericRecord rec) throws Exception
    { 
        return "";
    }

    /** 
     * Operation to execute to modify of a record.
     */
    public void startEditRecord() throws Exception
    { 
    }
    
    /** 
     * Creating an itself record.
     * 
     * @return a normal record <tt>IGenericRecord</tt>
     */
    protected IGenericRecord newRecord() throws Exception
    {
        return getDbTable() != null ? getDbTable().newRecord() : null;
    }
    
    /** 
     * Creating an itself record to insert as a copy of the parameter at the
     * same primary key of the system.
     * 
     * @return a normal record <tt>IGenericRecord</tt>
     */
    public IGenericRecord createRecord(IGenericRecord rec)
                          throws Exception
    {
        // Returns null without copying when no DbTable exists.
        IGenericRecord record = newRecord();
        
        if (record != null)
        {
            // With a non-null source, its fields are copied first so that the query values and the
            // new primary key set afterwards take precedence.
            if (rec != null)
                RecordUtility.copyRecord(rec, record);
            
            RecordUtility.copy(getQuery(), record);
            // The primary key is assigned last so the copied fields cannot overwrite it.
            getDbTable().setPrimaryKey(record);
        }

        return record;
    }

    /** 
     * Initialization of table values of the parent side to operate on
     * 
     * @param records the records containing data to display
     */
    public void initValueTable(List<? extends IGenericRecord> records)
    						   throws Exception
    {
    }
    
    /** 
     * Operations before insert a record.
     * 
     * @param rec is the record to insert
     */
    public void beforeInsert(IGenericRecord rec) throws Exception
    {
    }
    
    /** 
     * Operations after insert a record.
     * 
     * @param rec is the new record inserted
     */
    public void afterInsert(IGenericRecord rec) throws Exception
    {
    }

    /** 
     * Display the field in edit 
     * 
     * @param rec the record to display in edit
     */
    public void readFields(IGenericRecord rec) throws Exception
    {
    }
    
    /** 
     * Control during modifies the catenary record
     * 
     * @param rec the record to display in edit
     */
    public void checkEdit(IGenericRecord rec) throws Exception
    {
    }

    /** 
     * Control during the cancellation of catenary record
     * 
     * @param rec the record to display in edit
     */
    public void checkDelete(IGenericRecord rec) throws Exception
    {
    }
    
    /** 
     * Operations before delete a record.
     * 
     * @param rec is the record to delete
     * @return true to delete
     */
    public boolean beforeDelete(IGenericRecord rec) throws Exception
    {
        return true;
    }

    /** 
     * Operations after delete a record.
     * 
     * @param rec is the record deleted
     */
    public void afterDelete(IGenericRecord rec) throws Exception
    {
    }

    /** 
     * Operations after update a record.
     * 
     * @param rec is the record updated
     */
    public void afterUpdate(IGenericRecord rec) throws Exception
    {
    }

    /** 
     * setting of default values to fields of the panel.
    */
    public void setDefaults() throws Exception
    {
    }

    /**
     * Enable or disable the fields of panel
     * 
     * @param enable <tt>false</tt> or <tt>true</tt>
     */
    public void enableFields(boolean enable) throws Exception
    {
    }

    /** 
     * Delete of the fields to insert or modify.
     */
    public void clearFields() throws Exception
    {
    }

    /**
     * Inserts a string to display on the status bar.
     */
    public void setLabelStato(String stato)
    {
        if (this.mainPanel != null)
            this.mainPanel.setLabelBarraStato(stato);
    }

    /**
     * manages a diversified tab by current record.
     */
    protected void gestTabVers() throws Exception
    {
        // Unlike the overload, this dereferences mainPanel directly, so the master panel must be
        // set before calling it.
        gestTabVers(this.mainPanel.getCurrentRecord());
    }

    /**
     * manages the diversified ones legged to a record (rec)
     * diversified to the code of version of the system
     * 
     * @param rec the record to operate on
     * @throws Exception
     */
    protected void gestTabVers(IGenericRecord rec)
			   					throws Exception
    {
        // The tab is built only when version management is active and a subclass returns a tab
        // class from getTabClass().
        if (this.mainPanel != null && this.mainPanel.getPanelName() != null 
				&& this.getTabClass() != null 
				&& Utility.gestVersione())
        {
            String codice = frmModulo.getCodiceVersione(this.mainPanel.
                    getGruppoVersione());
            
            // The tab is recreated only when none exists yet or when the version code has changed,
            // so repeated calls with the same code keep the same tab.
            if (this.tab == null || (this.tab != null 
                    && !Utility.isEqual(codice, this.tab.getCodiceVersione())))
            {
            	// The tab is created by class name for the current version code and then set up
            	// with the frame, the code and the record.
            	this.tab = (Tab)this.frmModulo.newObject(getTabClass().getName(), 
                        codice);
                this.tab.setParam(this.frmModulo, codice, rec);
                this.tab.initialize();
            }
        }
    }
    
    /** 
     * gets the class of the diversified tabs 
     * to manage
     * 
     * @return a class of tab
     */
    protected Class getTabClass()
    {
        return null;
    }

    /** 
     * Import the data to modify to assigned file xml.
     * 
     * @param indice the index of button command
     * @param rec the record to operate on
     * @param progressBar progress bar 
     * @param maxIter the maximum number of iterations 
     */
    protected boolean myimportaDati(int indice, IGenericRecord rec, 
    								final JProgressBar progressBar, int maxIter) 
    								throws Exception 
    { 
    	// After importing, a record that supports configuration is marked as no longer pending
    	// configuration, whatever the import returned.
    	boolean res = importaDati(indice, rec, progressBar, maxIter);
    	
    	if (rec != null && rec instanceof IRecordConfig)
    		((IRecordConfig)rec).getConfig().setToConfig(false);
    	
    	return res;
    }
    
    /** 
     * Import the data to modify to assigned file xml.
     * 
     * @param indice the index of button command
     * @param rec the record record to configure
     * @param progressBar progress bar  
     * @param maxIter the maximum number of iterations 
     */
    public boolean importaDati(int indice, IGenericRecord rec, 
									final JProgressBar progressBar, int maxIter) 
									throws Exception 
    {
    	return false;
    }

    /** 
     * Configuration of the dates.
     * 
     * @param indice the index of button command
     * @param rec the record to operate on
     * @param progressBar progress bar  
     * @param maxIter the maximum number of iterations 
     */
    public void myconfigura(int indice, IGenericRecord rec, 
    										final JProgressBar progressBar, int maxIter) throws Exception
    { 
    	// Subclasses override configura; this wrapper then always clears the record's to-configure
    	// flag.
    	configura(indice, rec, progressBar, maxIter);
    	
    	if (rec != null && rec instanceof IRecordConfig)
    		((IRecordConfig)rec).getConfig().setToConfig(false);
    }
    
    /** 
     * Configuration of the dates.
     * 
     * @param indice the index of button command
     * @param rec the record to operate on
     * @param progressBar progress bar  
     * @param maxIter the maximum number of iterations 
     */
    public void configura(int indice, IGenericRecord rec, 
						final JProgressBar progressBar, int maxIter) throws Exception 
    {
    }
    
    /** 
    * Reset the default values on device level
    * 
    * @param rec the record to operate on
    * @param progressBar progress bar  
    * @param maxIter the maximum number of iterations 
    */
    public void ripristinaDefault(IGenericRecord rec, JProgressBar progressBar, int maxIter) throws Exception 
    {
    }

    /** 
     * Implements the functioning on the state of device
     * 
     * @param rec the record to operate on
     */
    public void comandaDispositivo(IGenericRecord rec)
    {
    }
    
    /** 
     * Implements the functioning on the state of device
     * 
     * @param rec the record to operate on
     */
    public void statoDispositivo(IGenericRecord rec)
    {
    }

    /** 
     * Implements the functioning to copy the data
     * 
     * @param rec the record to operate on
     */
    public void copiaDati(IGenericRecord rec)
    {
    }

    /** 
     * Implements the functioning to gain back the messages.
     */
    public void registraMessaggio()
    {
    }

    /** 
     * Returns the id to communication of the single device 
     * 
     * @param indice the index of the indicated row
     * @return a byte.
     */
    public byte getIdFromIndex(int indice)
    {
    	return 0;
    }

    /** 
     * gives the `progressbar' object
     * 
     * @return a progressbar
     */
    public JProgressBar getProgressBar()
    {
        // Returns null when no master panel has been set.
        return this.mainPanel != null ?  this.mainPanel.progressBar : null;
    }

    /** 
     * add at value `progressbar' 
     * 
     * @param aProgressbar is `progressbar' to add
     * @param numero is number to add
     */
    public static void addpb(JProgressBar aProgressbar, int numero)
    {
        // A null progress bar is ignored; the value is not clamped here.
        if (aProgressbar != null)
            aProgressbar.setValue(aProgressbar.getValue() + numero);
    }

    /** 
     * Intercepts the pressing of the keys and set the panel of detail.
     * 
     * @param event The event which is associated with the key press.
     */
    public void panelDetail_keyPressed(KeyEvent event)
    {
    }

    /** 
     * implements the call of the help of the displayed panel.
     * @return true if help is done by external.
     */
    public boolean help()
    {
    	return false;
    }
    
    /** 
     * close the panelDetail
     */
    public void closePanel()
    {
    }

    /**
     * Allows placing an interface component (preferably a TextField)
     * on which to place the focus instead of on the first component.
     * 
     * @return the component that should have focus set.
     */
    public Component getFocusComponent()
    {
    	return null;
    }
    
    /**
     * set focus on component that return getFocusComponent()
     */
    public void setFocus()
    {
    }
    
    /** 
     * To recover all report worksheets which has been created
     * 
     * @param mainRecord is master record
     */
	public void reportTitle(HostPrint printer, IGenericRecord mainRecord, FrmModulo frmModulo, String nameImp)
	{
	}

	/** 
     * To recover all report worksheets which has been created
     * 
     * @param mainRecord is master record
     */
	public void report(HostPrint printer, IGenericRecord mainRecord, FrmModulo frmModulo) throws Exception
	{
	}

	/** 
     * To recover all report worksheets which has been created
     * 
     * @param mainRecord is master record
     * @param dbTable is a detail
     */
	public void report(HostPrint printer, IGenericRecord mainRecord, FrmModulo frmModulo, DbTable dbTable) throws Exception
	{
	}

	/** 
     * To recover all report worksheets which has been created
     * 
     * @param mainRecord is master record
     * @param dbTable1 is a detail 1
     * @param dbTable2 is a detail 2
     */
	public void report(HostPrint printer, IGenericRecord mainRecord, FrmModulo frmModulo, DbTable dbTable1, DbTable dbTable2) throws Exception
	{
	}

}
