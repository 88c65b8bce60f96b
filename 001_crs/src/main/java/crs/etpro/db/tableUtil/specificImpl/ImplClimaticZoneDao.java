/*
 * ClimaticZone DAO with generic CRUD from the wrapper. Its three custom lookups run named
 * statements through the static IBatisDb.sqlMapper instead of an injected client.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.IBatisDb;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.tableQuery.ClimaticZoneQuery;
import crs.etpro.db.tableUtil.IClimaticZoneDao;

import java.sql.SQLException;
import java.util.List;

public class ImplClimaticZoneDao extends WrapperGenericDao<ClimaticZone, ClimaticZoneQuery> implements IClimaticZoneDao {
    
    public ImplClimaticZoneDao(IGenericDao dao, ISqlMapClient sqlmap){
        super(dao);
    }

    @Override
    public List<ClimaticZone> selectByCentrale(int idCentrale) throws SQLException {
        return IBatisDb.sqlMapper.queryForList("ClimaticZone.selectByCentraleSortIndex",idCentrale);
    }

    @Override
    public int selectFreeIndex(int idCentrale)throws SQLException {
        Integer i = (Integer) IBatisDb.sqlMapper.queryForObject("ClimaticZone.selectFreeIndex",idCentrale);
        // A null result becomes 1; for example, a centrale where the statement returns nothing
        // gets index 1.
        return (i != null) ? i : 1; 
    }

    @Override
    public ClimaticZone selectById(int id) throws SQLException {
        // The cast result is null when no zone has this id.
        return (ClimaticZone) IBatisDb.sqlMapper.queryForObject("ClimaticZone.selectById", id);
    }
}
