/*
 * Holds the full table of application records, loaded once into a lazily created singleton, and
 * looks records up by application id with a binary search over that cached list. Descriptions are
 * filled in for the language passed to the first getInstance call; later calls return the same
 * instance and ignore their language argument.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ByMeApplicazione;
import crs.etpro.db.tableQuery.ByMeApplicazioneQuery;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.ByMeApplicazioneRecord;

import java.util.List;

public class ByMeApplicazioneTable extends DbTable{

	private static ByMeApplicazioneTable myTable = null;
	/**
	 * One query object is shared by all calls; getQueryById overwrites its id each time and
	 * returns it.
	 */
	private static ByMeApplicazioneQuery query = new ByMeApplicazioneQuery();

	private ByMeApplicazioneTable() {
	}
	
	protected IGenericRecord getNewRecord() {
		return new ByMeApplicazioneRecord();
	}
	
	protected Class getClassRecord() {
		return ByMeApplicazione.class;
	}
	
	protected IGenericQuery getQueryById(Integer id) {
		query.setIdApplicazione( id );
		return query;
	}
	
	
public static synchronized ByMeApplicazioneTable getInstance(LangInterface lang) throws Exception 
	{
		if( myTable== null ) { 
			// The table is filled before it is assigned to myTable, so a caller never receives a
			// half-loaded instance.
			ByMeApplicazioneTable table= new ByMeApplicazioneTable();
			table.selectAll(lang);
			myTable= table;
		}				
		return myTable;
	}
	
	private void selectAll(LangInterface lang) throws Exception {
		List list = super.dbSelectAll();
		setList( list );
		for(IGenericRecord record:(List<IGenericRecord>)getList())
		{
			((ByMeApplicazioneRecord)record).setDescrizione(lang);
		}
		
	}
		
	public ByMeApplicazioneRecord findRecord( ByMeApplicazione appl) throws Exception {
		return( appl != null ) ? findRecord( appl.getIdApplicazione().intValue() ) : null;
	}
	
	// binary search on the list ordered by idApplicazione
	public ByMeApplicazioneRecord findRecord( int idApplicazione) throws Exception {
		ByMeApplicazioneRecord recAppl= null;		
		// Requires the list to be sorted ascending by idApplicazione. For example, with ids 2, 5,
		// 9 and a search for 9, i=1 gives 5, so inizio becomes 2; then i=2 gives 9 and the loop
		// ends. An absent id or a null record yields null.
		int inizio =0,fine = count()-1; 
		int i;

		while (inizio<=fine && recAppl==null) {
			i=(inizio+fine)/2;
			ByMeApplicazioneRecord record = (ByMeApplicazioneRecord) getRecord( i );
			if (record== null)
				break;
			if ( idApplicazione == record.getIdApplicazione().intValue() )
				recAppl= record;
			else if (idApplicazione > record.getIdApplicazione().intValue())
				inizio=i+1;
			else
				fine=i-1;
		}
		return recAppl;
	}


}
