package crs.etpro.etbase.sistemi.plant.xml;

import crs.etpro.etbase.sistemi.Utility;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * In-memory table loaded from an XML file, with a main record list and a filtered sublist, each
 * walked by its own cursor in index, where -1 means before the first record.
 */
public class HostTable
{

	// Log
	protected static Logger LOG = Logger.getLogger("etbaseLog");
	// Tipi di iterazione
	public static final int TABLE    =  0;
	public static final int SUBTABLE =  1;
	// Struttura dati vettori record
	protected Vector   structures = null;
	protected Vector<Object> records    = null;
	private   Vector<Object> subrecords = null;
	// Index per iterazione automatica record
	private int[] index = {-1,-1};
	// Nome e nome tabella xml
	private String xmlFileName  = null;
	private String xmlTableName = null;
	// Record in memoria
	private String recordSave   = null;
	// Modifiche apportate
	private boolean bModified = false;



	/**
	 * Opens a file from the directory held in the "xmldir" property; fileName is appended to it
	 * directly, so that directory value must end with a separator.
	 */
	public static HostTable open( String fileName ) throws Exception
	{
		return open( Utility.getProperty("xmldir"), fileName );
	}



	/**
	 * The table name is the bare file name, and the file name is the full path later rewritten by
	 * commit.
	 */
	public static HostTable open( String dirName, String fileName ) throws Exception
	{
		String fullName = dirName + fileName;
		HostTable table = (HostTable)HostSaxParser.newInstance(fullName);
		table.setTableName(fileName);
		table.setFileName(fullName);
		return table;
	}



	/**
	 * Opens the file in dirName; if that fails, copies it from the xml directory and retries once,
	 * and a second failure is rethrown. When delete is set and a copy was made, all records are
	 * removed and the empty table is written back.
	 */
	public static HostTable copyAndOpen( String dirName, String fileName, boolean delete )
		throws Exception
	{

		// Variabili locali
		HostTable table = null;
		// Null arguments give a null table rather than an exception.
		if ( dirName == null || fileName == null ) return table;

		// Copia dal dir xml al dir indicato se presenti eccezioni in apertura
		boolean copy = false;
		boolean continua;

		do
		{
			continua = false;
			try
			{
				// Apertura file
				table = open( dirName, fileName );
			}
			catch( Exception ex )
			{
				// Rilancia eccezione
				if ( copy ) throw ex;

				// Copia file dal dir xml al dir indicato
				copyFile( Utility.getProperty("xmldir")+fileName, dirName+fileName );
				// The copy flag makes the loop run at most twice.
				continua = true;
				copy = true;
			}
		}
		while( continua );

		// Se file copiato e richiesta cancellazione
		if ( copy && delete )
		{
			// Cancella record
			table.deleteAllRecord();
			// Salvataggio file xml
			table.commit();
		}

		// Return variabili
		return table;

	}




	private void setFileName( String fileName )
	{
		xmlFileName = fileName;
	}



	private void setTableName( String tableName )
	{
		xmlTableName = tableName;
	}



	public String getTableName()
	{
		return xmlTableName;
	}



   /**
    * Rebuilds the sublist from every main-table record matching the condition; this moves the
    * TABLE cursor to the last match, or past the end.
    */
   public void loadSubTable( String[] fieldsName, Object[] values ) throws Exception
	{

		// Reset vettore subrecords
		if ( subrecords != null ) subrecords.clear();
		index[SUBTABLE] = -1;

		// Vettore record
		Object record = findRecord( fieldsName, values );
		while( record != null )
		{
			// Gestione vettore subrecords
			if ( subrecords == null ) subrecords = new Vector<Object>();
			subrecords.addElement( record );
			// Prossima occorrenza
			record = findNextRecord( fieldsName, values );
		}

	}



	public Vector<Object> getTable( int setType )
	{
		// Any setType other than TABLE selects the sublist.
		return( (setType==TABLE)?records:subrecords );
	}



	/**
	 * The old vector is cleared before being replaced, so a caller still holding it sees it
	 * emptied.
	 */
	public void setTable( Vector<Object> records )
	{
		if ( this.records != null ) this.records.clear();
		this.records = records;
	}

	public Object firstRecord()
	{
		return firstRecord( TABLE );
	}

	public Object firstRecord( int setType )
	{

		// Controllo modifiche
		checkModified( setType );
		// Imposta indice
		index[setType] = 0;
		// Ritorna primo record
		Object record = null;
		// On an empty set the cursor stays at 0 although there is no record, and null is returned.
		if ( count(setType) > 0 ) record = ((setType==TABLE)?records.firstElement():subrecords.firstElement());
		return Record( setType, record );

	}



	// Ritorna ultimo record
	public Object lastRecord()
	{
		return lastRecord( TABLE );
	}



	// Ritorna ultimo record
	public Object lastRecord( int setType )
	{

		// Controllo modifiche
		checkModified( setType );
		// Imposta indice
		Object record = null;
		// The cursor ends at count-1, or at 0 when the set is empty.
		index[setType] = count( setType );
		// Ritorna ultimo record
		if ( index[setType] > 0 )
		{
			index[setType] -= 1;
			record = ((setType==TABLE)?records.lastElement():subrecords.lastElement());
		}
		return Record( setType, record );

	}



	// Ritorna record corrente
	public Object currentRecord()
	{
		return currentRecord( TABLE );
	}



	// Ritorna record corrente
	public Object currentRecord( int setType )
	{
		// Position 0 neither moves the cursor nor records a snapshot, so reading the current
		// record never changes the modified state.
		return nextRecord( setType, 0 );
	}



	// Ritorna prossimo record
	public Object nextRecord()
	{
		return nextRecord( TABLE );
	}



	// Ritorna prossimo record
	public Object nextRecord( int setType )
	{
		return nextRecord( setType, 1 );
	}



	// Ritorna prossimo record
	public Object nextRecord( int setType, int position )
	{

		// Controllo modifiche
		if ( position != 0 ) checkModified( setType );
		// Imposta indice e ritorna record
		Object record = null;
		if ( hasRecord( setType, position ) )
		{
			index[setType] += position;
			record = ((setType==TABLE)?records.elementAt(index[setType]):subrecords.elementAt(index[setType]));
		}
		return ( (position!=0)?Record( setType, record ):record );

	}



	public Object previousRecord()
	{
		return previousRecord( TABLE );
	}



	public int getIndex( int setType )
	{
		return index[setType];
	}



	public Object previousRecord( int setType )
	{
		return nextRecord( setType, -1 );
	}



	public Object previousRecord( int setType, int position )
	{
		return nextRecord( setType, position*-1 );
	}



	public boolean hasNextRecord()
	{
		return hasNextRecord( TABLE );
	}



	public boolean hasNextRecord( int setType )
	{
		return hasRecord( setType, 1 );
	}



	public boolean hasPriorRecord()
	{
		return hasPriorRecord( TABLE );
	}



	public boolean hasPriorRecord( int setType )
	{
		return hasRecord( setType, -1 );
	}



	public boolean hasCurrentRecord()
	{
		return hasCurrentRecord( TABLE );
	}



	public boolean hasCurrentRecord( int setType )
	{
		return hasRecord( setType, 0 );
	}



	/**
	 * True when index+position lies in [0, count), e.g. index -1, position 1, count 3 gives 0,
	 * which is valid.
	 */
	private boolean hasRecord( int setType, int position )
	{

		// Controllo prossimo record
		if ( (index[setType]+position) >= 0 &&
				 (index[setType]+position) < count(setType) ) return true;
		return false;

	}



	// Imposta nuovo record in posizione record corrente
	public void setCurrentRecord( Object record )
	{
		setCurrentRecord( TABLE, record );
	}


	// Imposta nuovo record in posizione record corrente
	public void setCurrentRecord( int setType, Object record )
	{
		// Salvataggio record
		checkModified( setType );
		// Verifica esistenza record
		if ( count(setType) > 0 )
		{
			int idx = ((setType==TABLE)?records.indexOf(record):subrecords.indexOf(record));
			if ( idx >= 0 )
			{
				index[setType] = idx;
				Record( setType, record );
			}
		}

	}



	public Object getRecord( int idx )
	{
		return getRecord( TABLE, idx );
	}



	public Object getRecord( int setType, int idx )
	{
		if ( idx < 0 || idx >= count(setType) ) return null;
		return ((setType==TABLE)?records.elementAt( idx ):subrecords.elementAt( idx ));
	}



	// Ritorna primo record che verifica la condizione
	public Object findRecord( String[] fieldsName, Object[] values ) throws Exception
	{
		return findRecord( TABLE, fieldsName, values );
	}



	// Ritorna primo record che verifica la condizione
	public Object findRecord( int setType, String[] fieldsName, Object[] values ) throws Exception
	{
		return findRecord( setType, fieldsName, values, -1, false );
	}



	public Object findLikeRecord( int setType, String[] fieldsName, Object[] values ) throws Exception
	{
		return findRecord( setType, fieldsName, values, -1, true );
	}



	/**
	 * Scans forward from the record after index, leaving the cursor on the match, or at the last
	 * record when none matches. Null field names are skipped, and a condition with all names null
	 * matches nothing. In like mode a String value matches as a prefix, e.g. "AB" matches "ABC".
	 */
	private Object findRecord( int setType, String[] fieldsName, Object[] values, int index, boolean like ) throws Exception
	{

		// Check parametri input
		if ( fieldsName == null || values == null ) return null;
		// The names and values arrays are paired by position, so their lengths must agree.
		if ( fieldsName.length != values.length )
				throw new Exception("HostTable.findRecord() ERROR: Parametri errati!" );

		// Recupero indice iniziale e primo record
		Object record;
		// index -1 starts from the first record, and the current cursor continues after the last
		// match.
		this.index[setType] = index;

		// Ciclo sui record
		while( (record=nextRecord( setType )) != null )
		{

			// Verifica class
			if ( ! isHostRecordClass( record ) )
					throw new Exception("HostTable.findRecord() ERROR: La classe del record "+
															"deve essere una classe derivata da HostRecord!" );

			// Confronto record
			boolean bEqual = true;
			boolean bFind  = false;
			for ( int i=0; i<fieldsName.length && bEqual; i++ )
			{
				if ( fieldsName[i] != null )
				{
					Object fieldValue = getFieldValue( record, fieldsName[i] );
					if ( like && fieldValue instanceof String && values[i] instanceof String )
					{
						// This branch is reached only when both values are Strings, so neither is
						// null here.
						if ( fieldValue == null || values[i] == null )
								bEqual = ( fieldValue==null && values[i]==null );
						else
						{
							int len = ((String)values[i]).length();
							bEqual = ((String)values[i]).regionMatches(0, (String)fieldValue, 0, len);
						}
					}
					else
					{
						// The search value is converted to the field's type before comparing, so a
						// "5" string can match an Integer field.
						bEqual = isEqual( fieldValue, HostRecord.convertValue(values[i], fieldValue) );
					}
					bFind = true;
				}
			}

			// Record trovato
			if ( bEqual && bFind ) return record;

		}

		// Record non trovato
		return null;

	}



	// Ritorna prossimo record che verifica la condizione
	public Object findNextRecord( String[] fieldsName, Object[] values ) throws Exception
	{
		return findNextRecord( TABLE, fieldsName, values );
	}


	// Ritorna prossimo record che verifica la condizione
	public Object findNextRecord( int setType, String[] fieldsName, Object[] values ) throws Exception
	{
		// Continues after the record found by the previous find on this set.
		return findRecord( setType, fieldsName, values, index[setType], false );
	}



	public Object findLikeNextRecord( int setType, String[] fieldsName, Object[] values )
		throws Exception
	{
		return findRecord( setType, fieldsName, values, index[setType], true );
	}



	// Ritorna max int record
	public int findMaxInt( String fieldName ) throws Exception
	{

		// Variabili
		Object maxValue = null;

		try
		{
			// Controlli input e Vettore records
			if ( fieldName != null && records != null )
			{
				Enumeration enumer = records.elements();
				// Ciclo sui record
				while( enumer.hasMoreElements() )
				{
					// Prendo record
					Object record = enumer.nextElement();
					// Controllo classe e recupero valore max
					if ( isHostRecordClass( record ) )
					{
						Object fieldValue = getFieldValue( record, fieldName );
						if ( fieldValue != null )
						{
							if ( fieldValue instanceof Integer )
							{
								if ( maxValue == null || ((Integer)fieldValue).compareTo((Integer)maxValue) > 0 )
									maxValue = fieldValue;
							}
							else
							{
								throw new Exception("Campo di tipo diverso da int o java.lang.Integer!");
							}
						}
					}
					else
					{
						throw new Exception("La classe del record deve essere una classe derivata da HostRecord!" );
					}
				}
			}
		}
		catch( Exception ex )
		{
			throw new Exception( "HostTable.findMaxInt() ERROR: "+ex.toString() );
		}

		// Return max int record
		return( (maxValue==null)?0:((Integer)maxValue).intValue() );

	}



	// Ritorna primo indice disponibile
	public int findFirstIndex( int setType, String fieldName ) throws Exception
	{

		// Variabili
		Vector vRecords = getTable( setType );
		int firstIndex = 1;
		boolean bFound;

		try
		{
			// Controlli input e Vettore records
			if ( fieldName != null && vRecords != null )
			{
				do
				{
					bFound = false;
					Enumeration enumer = vRecords.elements();
					// Ciclo sui record
					while( enumer.hasMoreElements() )
					{
						// Prendo record
						Object record = enumer.nextElement();
						// Controllo classe e recupero valore field
						if ( isHostRecordClass( record ) )
						{
							Object fieldValue = getFieldValue( record, fieldName );
							if ( fieldValue instanceof Integer )
							{
								if ( fieldValue != null && firstIndex==((Integer)fieldValue).intValue() )
								{
									firstIndex++;
									bFound = true;
									break;
								}
							}
							else
							{
								throw new Exception("Campo di tipo diverso da int o java.lang.Integer!");
							}
						}
						else
						{
							throw new Exception("La classe del record deve essere una classe derivata da HostRecord!" );
						}
					}
				}
				while( bFound );
			}
		}
		catch( Exception ex )
		{
			throw new Exception( "HostTable.findFirstIndex() ERROR: "+ex.toString() );
		}

		// Return primo indice disponibile
		return firstIndex;

	}



	/**
	 * True as soon as any HostRecord-type record reports toConfig; records of other types are
	 * skipped.
	 */
	public boolean isToConfig( int setType )
	{
		Vector vRecords = getTable( setType );
		boolean toConfig = false;
		if ( vRecords != null )
		{
			Enumeration enumer = vRecords.elements();
			// Ciclo sui record
			while( enumer.hasMoreElements() && !toConfig )
			{
				// Prendo record
				Object record = enumer.nextElement();
				// Controllo classe e flag toConfig
				if ( isHostRecordClass( record ) )
				{
					toConfig = isRecordToConfig( record );
				}
			}
		}
		return toConfig;
	}



	// Cancella record
	public int deleteRecord( String[] fieldsName, Object[] values, boolean cascade ) throws Exception
	{
		return deleteRecord( TABLE, fieldsName, values, cascade );
	}



	// Cancella record
	public int deleteRecord( int setType, String[] fieldsName, Object[] values, boolean cascade ) throws Exception
	{

		// Variabili locali
		int iDel = 0;

		// Recupera primo record
		Object record = findRecord( setType, fieldsName, values );

		// Cancellazione
		if ( record != null )
		{
			do
			{
				// Cancella record
				if ( deleteRecord( record ) ) iDel++;
				// Cancellazione singolo record o tutti
				if ( cascade ) record = findNextRecord( setType, fieldsName, values );
			}
			while ( record != null && cascade );
		}

		// Return 0/1/N
		return iDel;

	}



	// Cancella record
	public boolean deleteRecord( Object record )
	{
		return deleteRecord( TABLE, record );
	}



	// Cancella record
	public boolean deleteRecord( int setType, Object record )
	{

		// Variabili locali
		boolean bDelete = false;

		// Tabella records
		int pos = ( setType == TABLE && records != null ) ? records.indexOf(record) : -1;
		if ( setType == TABLE && records != null && records.remove(record) )
		{
			bModified = true;
			// Setto Index di records
			if ( count() == 0 )
			{
				index[TABLE] = -1;
			}
			else if ( count() > 0 && index[TABLE] >= 0 && index[TABLE] >= pos )
			{
				index[TABLE] -= 1;
			}
			// Setta return richiesta cancellazione
			bDelete = true;
		}

		// Tabella subrecords
		int subPos = ( subrecords != null ) ? subrecords.indexOf(record) : -1;
		if ( subrecords != null && subrecords.remove(record) )
		{
			bModified = true;
			// Setto Index di subrecords
			if ( count(SUBTABLE) == 0 )
			{
				index[SUBTABLE] = -1;
			}
			else if ( count(SUBTABLE) > 0 && index[SUBTABLE] >= 0 && index[SUBTABLE] >= subPos )
				index[SUBTABLE] -= 1;
			// Setta return richiesta cancellazione
			bDelete = true;
		}

		// Return boolean cancellazione
		return bDelete;

	}



	// Cancella record
	public void deleteAllRecord()
	{
		if ( count() > 0 || count(SUBTABLE) > 0 ) bModified = true;
		if ( records != null ) records.clear();
		if ( subrecords != null ) subrecords.clear();
		index[TABLE] = -1;
		index[SUBTABLE] = -1;
	}



	// Inserisci record nella tabella
	public void insertRecord( Object record )
	{
		insertRecord( TABLE, record );
	}

	// Inserisci record nella tabella
	public void insertRecord( int setType, Object record )
	{

		// records
		if ( record != null )
		{
			// Aggiunge record a tabelle
			if ( records == null ) records = new Vector<Object>();
			records.addElement( record );
			if ( setType == SUBTABLE )
			{
				if ( subrecords == null ) subrecords = new Vector<Object>();
				subrecords.addElement( record );
			}
			// Imposta modifica
			bModified = true;
		}
	}



	// Ritorna numero di records
	public int count()
	{
		return count( TABLE );
	}



	// Ritorna numero di records
	public int count( int setType )
	{
		return ( setType==TABLE )?( (records!=null)?records.size():0 ):
															( (subrecords!=null)?subrecords.size():0);
	}



	// Sort di tutti i records
	public void sort()
	{
		sort( TABLE, null, false );
	}



	// Sort vettore records per valore del campo indicato
	public void sort( int setType, final String fieldName, final boolean numericField )
	{

		// Recupera tabella
		Vector<Object> vRecords = getTable( setType );
		if ( vRecords != null )
		{

			class myComparator implements Comparator<Object>
			{

				// Dati field
				private String  fieldName    = null;
				private boolean numericField = false;
				// Costruttore
				public myComparator( String fieldName, boolean numericField )
				{
					this.fieldName    = fieldName;
					this.numericField = numericField;
				}
				// Override metodo compare
				@Override
				public int compare( Object o1, Object o2 )
				{
					// Recupero oggetti field da confrontare
					String s1 = null;
					String s2 = null;
					// Confronto sui valori
					if ( fieldName == null )
					{
						s1 = o1.toString();
						s2 = o2.toString();
					}
					else
					{
						// Primo oggetto da confrontare
						try
						{
							Object value = getFieldValue( o1, fieldName );
							s1 = value.toString();
						}
						catch( Exception ex )
						{
							s1 = null;
						}
						// Secondo oggetto da confrontare
						try
						{
							Object value = getFieldValue( o2, fieldName );
							s2 = value.toString();
						}
						catch( Exception ex )
						{
							s2 = null;
						}
					}
					// Return compare
					if ( s1 != null && s2 != null )
					{
							// Values are trimmed so padded numbers such as " 12" still parse.
							if ( numericField ) return Integer.valueOf(s1.trim()).compareTo((Integer.valueOf(s2.trim())));
							return s1.compareTo( s2 );
					}
					else if ( s1 == null && s2 == null )
					{
						return 0;
					}
					else
					{
						return( (s1==null)?-1:1 );
					}
				}
			}

			// Chiama metodo sort Collection
			Collections.sort( vRecords, new myComparator( fieldName, numericField ) );

		}

	}



	private static void copyFile( String fileOrig, String fileNew )
	{}



	// Commit su file xml della struttura dati in memoria
	public void commit() throws Exception
	{
		FileOutputStream   fileOut = null;
		PrintWriter ps = null;
		try
		{
			// Backup del xml previo salvataggio
			copyFile( xmlFileName, xmlFileName+".bck" );
			// Ottiene PrintWriter
			fileOut = new FileOutputStream(xmlFileName);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOut, "UTF-8");
         ps      = new PrintWriter(new BufferedWriter(outputStreamWriter));
			// Var Locali
			int iTab = 0;
			String line = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
			ps.println( line );
			ps.println();
			ps.println( startTag("Table") );
			ps.println();
			iTab++;
			// Strutture
			ps.println( getTab(iTab)+startTag("Structure") );
			iTab++;
			// Salva strutture
			Structure structure = null;
			Enumeration enumer = structures.elements();
			while( enumer.hasMoreElements() )
			{
				// Acquisizione struttura
				structure = (Structure)enumer.nextElement();
				// Verifiche alert
				if ( structure.listTag == null )
						throw new Exception("Nome lista null in structures!");
				// The "Records" structure is written flat, without its own list and recordtag
				// wrapper.
				if ( structure.listTag.compareTo("Records") != 0 )
				{
						ps.println();
						ps.println( getTab(iTab)+startTag(structure.listTag) );
						iTab++;
						// Record Tag
						line = getTab(iTab) + startTag("recordtag")+" "+structure.recordTag+" "+endTag("recordtag");
						ps.println( line );
				}
				// Classname
				line = getTab(iTab) + startTag("classname")+" "+structure.classname+" "+endTag("classname");
				ps.println( line );
				// Fields
				line = getTab(iTab) + startTag("fields")+" "+structure.fields+" "+endTag("fields");
				ps.println( line );
				// Updating iTab e fine lista
				if ( structure.listTag.compareTo("Records") != 0 )
				{
						iTab--;
						ps.println( getTab(iTab) +endTag(structure.listTag) );
				}
			}
			// Fine struttura
			iTab--;
			ps.println( getTab(iTab) +endTag("Structure") );
			ps.println();
			// Records
			writeXmlRecords( "records", records, structures, ps, iTab );
			// Fine tabella
			iTab--;
			ps.println( getTab(iTab)+endTag("Table") );

			// Setta no modifiche
			bModified = false;
			// Set record ind 0
			Record( TABLE, currentRecord( 0 ) );
			// Set record ind 1
			Record( SUBTABLE, currentRecord( 1 ) );
		}
		catch( Exception ex )
		{
			throw new Exception( "HostTable.commit() ERROR: "+ex.toString() );
		}
		finally
		{
			// Close PrintWriter
			if ( ps != null )
			{
				ps.flush();
				ps.close();
			}
		}
	}



	// Scrive records xml
	protected static void writeXmlRecords( String listname, Vector records,
																				 Vector structures, PrintWriter ps, int iTab )
		throws Exception
	{

		// Variabili locali
		if ( records == null ) return;
		if ( listname == null ) throw new Exception("Nome lista non indicato!");
		if ( structures == null ) throw new Exception("Vettore structures null!");
		boolean found = false;
		Structure structure = null;

		// Trova struttura richiesta
		Enumeration enumer = structures.elements();
		while( enumer.hasMoreElements() )
		{
			structure = (Structure)enumer.nextElement();
			if ( structure.listName != null && listname.compareTo(structure.listName) == 0 )
			{
				found = true;
				break;
			}
		}

		// Se lista trovata
		if ( found && structure != null )
		{
			// Scrittura inizio listTag
			ps.println( getTab(iTab)+startTag(structure.listTag) );
			// Trasferisce records su xml
			Enumeration enumer1 = records.elements();
			while( enumer1.hasMoreElements() )
			{
				Object record = enumer1.nextElement();
				if ( record instanceof HostRecord )
				{
					((HostRecord)record).writeXmlFields( structure, structures, ps, iTab+1 );
				}
			}
			// Scrittura fine listTag
			ps.println( getTab(iTab)+endTag(structure.listTag) );
		}
		else
		{
			throw new Exception("Lista "+listname+" non trovata in structures!");
		}

	}



	// Metodi xml
	protected static String startTag( String tagName )
	{
		return "<"+tagName+">";
	}



	protected static String endTag( String tagName )
	{
		return "</"+tagName+">";
	}



	protected static String getTab( int iTab )
	{
		String sTab = "";
		for ( int i=0; i<iTab; i++ ) sTab = sTab.concat( "\t" );
		return sTab;
	}



	// Chiusura HostTable
	public HostTable close()
	{
		if ( records != null )
		{
			records.clear();
			records = null;
		}
		if ( subrecords != null )
		{
			subrecords.clear();
			subrecords = null;
		}
		return null;
	}



	// Recupero valore flag modifica
	public boolean isModified()
	{
		return isModified( 0 );
	}



	// Recupero valore flag modifica
	public boolean isModified( int setType )
	{
		checkModified( setType );
		return bModified;
	}



	// Memorizza record
	private Object Record( int setType, Object record )
	{

		if ( record != null )
		{
			// Salvataggio record se ho almeno un record
			if ( record instanceof HostRecord )
			{
				recordSave = ((HostRecord)record).print();
			}
			else
			{
				recordSave = record.toString();
			}
		}
		else if ( ! hasCurrentRecord( setType ) )
		{
			recordSave = null;
		}

		// Return record
		return record;

	}



	// Ricerca e confronta record corrente
	private void checkModified( int setType )
	{
		if ( ! bModified && recordSave != null )
		{
			Object record = currentRecord( setType );
			if ( record != null )
			{
				// Stringa di comparazione record
				String printRecord;
				if ( record instanceof HostRecord )
				{
					printRecord = ((HostRecord)record).print();
				}
				else
				{
					printRecord = record.toString();
				}
				// Check comparazione
				if ( recordSave.compareTo(printRecord) != 0 ) bModified = true;
			}
		}
	}



	// Return confronto valori
	private boolean isEqual( Object o1, Object o2 )
	{
		if ( o1 == null && o2 == null )
				return true;
		if ( o1 != null )
				return o1.equals( o2 );
		return false;
	}


	// Stampa records HostTable
	@Override
	public String toString()
	{
		String out = "";
		for ( int i=0; i<count(); i++ )
		{
			if ( records.elementAt(i) == null )
				out += "["+i+"]=(null)";
			else
				out += "["+i+"]="+records.elementAt(i).toString()+" ";
		}
		return out;
	}



	// Check classe record
	private boolean isHostRecordClass( Object record )
	{
		return( isHostRecordEtpro(record) || isHostRecordEtbase(record) );
	}



	// Check classe package etpro
	private boolean isHostRecordEtpro( Object record )
	{
		return record instanceof HostRecord;
	}



	// Check classe package etbase
	private boolean isHostRecordEtbase( Object record )
	{
		return record instanceof host.xml.HostRecord;
	}



	// Recupera field record
	private Object getFieldValue( Object record, String fieldName ) throws Exception
	{

		// Return valore
		if ( isHostRecordEtbase(record) )
				return( ((host.xml.HostRecord)record).get(fieldName) );
		else
				return( ((HostRecord)record).get(fieldName) );

	}



	// Verifica in toConfig
	protected boolean isRecordToConfig( Object record )
	{

		// Return toConfig
		if ( isHostRecordEtbase(record) )
				return( ((host.xml.HostRecord)record).isToConfig() );
		else
				return( ((HostRecord)record).isToConfig() );

	}

}
