/*
 * Wraps a generic DAO for Parzializzazione rows and adds one sorted selection, run through the
 * ISqlMapClient handed to the constructor.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.Parzializzazione;
import crs.etpro.db.tableQuery.ParzializzazioneQuery;
import crs.etpro.db.tableUtil.IParzializzazioneDao;

import java.sql.SQLException;
import java.util.List;

public class ImplParzializzazioneDao  extends WrapperGenericDao<Parzializzazione, ParzializzazioneQuery> implements IParzializzazioneDao
{

	ISqlMapClient m_sqlmap;
	public ImplParzializzazioneDao(IGenericDao dao, ISqlMapClient sqlmap){ 
            super(dao);
            m_sqlmap=sqlmap; 
        }

	@Override
	public List<Parzializzazione> selectByIdCentraleByMeSortParzializzazione(ParzializzazioneQuery query) throws SQLException {
		// The query object itself is the statement parameter, so its properties supply the filter
		// values.
		return m_sqlmap.queryForList("Parzializzazione.selectByIdCentraleByMeSortParzializzazione", query);
	}

}
