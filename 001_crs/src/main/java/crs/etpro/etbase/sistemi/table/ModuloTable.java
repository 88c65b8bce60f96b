/*
 * Binds the Modulo entity to the DbTable framework by giving its record class and a lookup query
 * by primary key.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.Modulo;
import crs.etpro.db.tableQuery.ModuloQuery;

public class ModuloTable extends DbTable {

   // Cached query object
   private static ModuloQuery query = new ModuloQuery();
   
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#getNewRecord
    */
   protected IGenericRecord getNewRecord() {
      return null;
   }
   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#getClassRecord
    */
   protected Class getClassRecord() {
      return Modulo.class;
   }

   /**
    * @see crs.etpro.etbase.sistemi.table.DbTable#getQueryById
    */
   protected IGenericQuery getQueryById(Integer id) {
      return getQuery(id);
   }

   /**
    * The query is static, so every ModuloTable instance shares it. Each call overwrites the id
    * from the previous call and returns that same object.
    */
   private IGenericQuery getQuery(Integer id) {
      query.setId(id);
      return query;
   }
}
