/*
 * Reads plant records sorted by description, and creates a plant with its client from an XML
 * record. XML import reuses an existing client only when name, address, phone and mail all match;
 * otherwise it stores a new client. It then inserts the plant with a generated key. loadXml
 * narrows a host XML table to one plant's rows and counts them. The id query is a static object
 * shared by all instances and overwritten on each lookup.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.core.util.DbUtils;
import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.ImpiantoQuery;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;

import host.tracciati.RecImpianto;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImpiantoTable extends DbTable {

	private static ImpiantoQuery query = new ImpiantoQuery();

	@Override
	protected IGenericRecord getNewRecord() {
		return null;
	}

	@Override
	protected Class getClassRecord() {
		return Impianto.class;
	}

	@Override
	protected IGenericQuery getQueryById(Integer id) {
		// Overwrites the shared query's id, so the returned object changes on the next lookup.
		query.setId(id);
		return query;
	}

	@Override
	public Impianto dbSelectById(int idImpianto) throws Exception {
		return (Impianto) super.dbSelectById(idImpianto);
	}

	@SuppressWarnings("unchecked")
	public List<Impianto> dbSelectAllSortDescr() throws Exception {
		// Sorts the list returned by dbSelectAll in place, with null descriptions first.
		return sortDescrizione((List<Impianto>) super.dbSelectAll());
	}

	public Impianto dbCreateFromXml(RecImpianto recXmlImpianto)
	throws Exception {
		Impianto impianto = null;

		// Returns null when no XML record is given, and nothing is written.
		if (recXmlImpianto != null) {
			impianto = new Impianto();
			impianto.setDescrizione(recXmlImpianto.descrizione);
			impianto.setName(recXmlImpianto.descrizione);
			impianto.setNote(recXmlImpianto.note);

			// An empty client name is replaced by the translated empty-client label, which is
			// written back into the XML record passed in.
			if (Utility.isEmpty(recXmlImpianto.cliente)) {
				recXmlImpianto.cliente = HostLang.getInstance().getTranslation("LabClienteVuoto");
			}

			ClienteTable tblCliente = new ClienteTable();
			Cliente cliente = tblCliente.dbSelectByName(recXmlImpianto.cliente);
			// An existing client is reused only if the name lookup finds one and all four fields
			// match the XML values.
			if (cliente != null	&& 
					Utility.isEqual(cliente.getName(), recXmlImpianto.cliente) &&
					Utility.isEqual(cliente.getAddress(), recXmlImpianto.indirizzo) &&
					Utility.isEqual(cliente.getPhone(), recXmlImpianto.telefono) &&
					Utility.isEqual(cliente.getMail(),	recXmlImpianto.email)) {
				// Ricorda l'ultimo cliente letto
				impianto.setIdCliente(cliente.getIdClienti());
			} else {
				// Immetti il nuovo cliente e ricorda
				cliente = new Cliente();
				// Null XML fields are stored as empty strings, and the id returned by
				// DbUtils.create becomes the plant's client id.
				cliente.setName(recXmlImpianto.cliente != null ? recXmlImpianto.cliente	: ""); //$NON-NLS-1$
				cliente.setAddress(recXmlImpianto.indirizzo != null ? recXmlImpianto.indirizzo : ""); //$NON-NLS-1$
				cliente.setPhone(recXmlImpianto.telefono != null ? recXmlImpianto.telefono : ""); //$NON-NLS-1$
				cliente.setMail(recXmlImpianto.email != null ? recXmlImpianto.email	: ""); //$NON-NLS-1$
				impianto.setIdCliente(DbUtils.create(cliente));
			}

			// The plant is inserted only after its client id is set.
			dbInsertWithAutoKey(impianto);
		}

		return impianto;
	}

	protected static int loadXml(HostTable table,
			RecImpianto recXmlImpianto) throws Exception {
		int nRecords = 0;
		
		// Returns 0 when either argument is null. Otherwise the table is restricted to rows whose
		// idImpianto equals the XML plant's id, and count(1) gives their number.
		if (table != null && recXmlImpianto != null) {
				table.loadSubTable(new String[] { "idImpianto" },
						new Object[] { new Integer(recXmlImpianto.id) });
				nRecords = table.count(1);
		}
		
		return nRecords;
	}

	/**
	 * Sorts in place and returns the same list; for example, the order B, null, A becomes null, A,
	 * B.
	 */
	private List<Impianto> sortDescrizione(final List<Impianto> list) {
		if (list != null) {
			Collections.sort(list, new Comparator () {
				@Override
				public int compare(Object oImp1,Object oImp2) {
					final String s1 = ((Impianto) oImp1).getDescrizione();
					final String s2 = ((Impianto) oImp2).getDescrizione();
					if (s1 != null && s2 != null) {
						return s1.compareTo(s2);
					} else if (s1 == null && s2 == null) {
						return 0;
					} else if (s1 == null) {
						return -1;
					}
					// (s2 == null)
					return 1;
				}
			});
		}

		return list;
	}

}
