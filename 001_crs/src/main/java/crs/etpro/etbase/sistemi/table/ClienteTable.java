/*
 * Looks up customers (Cliente) by id or by name through the inherited DbTable selection, using one
 * static ClienteQuery shared by every instance.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.clienti.ClienteQuery;
import crs.etpro.etbase.sistemi.Utility;

import java.util.List;

public class ClienteTable extends DbTable {

    private static ClienteQuery query = new ClienteQuery();
    
    public ClienteTable() {
        super();
    }   
    
    
    //Override 
    protected IGenericRecord getNewRecord() { return null; }    
    protected Class getClassRecord() { return Cliente.class; }    
    protected IGenericQuery getQueryById(Integer id) { return getQuery(id, null); }

    
    /**
     * Both criteria are overwritten on every call, so an id from an earlier query does not linger.
     */
    private ClienteQuery getQuery(Integer id, String name) {
        query.setIdClienti(id);
        query.setName(name);
        return query;
    }

    
    public Cliente dbSelectByName(String name) throws Exception {
        // A null name is sent as an empty string. Only the first match is returned, or null when
        // Utility.isEmpty reports the list empty.
        List<Cliente> list = (List<Cliente>)super.dbSelectByQuery(getQuery(null, (name != null ? name : "")));
        return !Utility.isEmpty(list) ? list.get(0) : null;
    }
  
}
