/*
 * Adds two LogicProgram queries beside the generic DAO, run through the ISqlMapClient given to the
 * constructor rather than the static mapper.
 */
package crs.etpro.db.tableUtil.specificImpl;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.WrapperGenericDao;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.table.LogicProgram;
import crs.etpro.db.tableQuery.LogicProgramQuery;
import crs.etpro.db.tableUtil.ILogicProgramDao;

import java.sql.SQLException;
import java.util.List;

/**
* 
* Classe di supporto per la tabella LogicProgram
* 
*/
public class ImplLogicProgramDao extends WrapperGenericDao<LogicProgram, LogicProgramQuery> implements ILogicProgramDao
{
	/**
	 * Mapper for the named statements below; generic CRUD still goes through the wrapped DAO.
	 */
	ISqlMapClient m_sqlmap;
	public ImplLogicProgramDao(IGenericDao dao, ISqlMapClient sqlmap){ 
            super(dao);
            m_sqlmap=sqlmap; 
    }
	 
   
	@Override
	public List<LogicProgram> selectByCentrale(int idCentrale) throws SQLException {
		return m_sqlmap.queryForList("LogicProgram.selectByCentraleSortIndex", 
									    Integer.valueOf(idCentrale));
	}

	@Override
	public int selectFreeIndex(LogicProgramQuery query) throws SQLException {
		Integer i = (Integer) m_sqlmap.queryForObject("LogicProgram.selectFreeIndex", query);
		// When the statement yields null, 1 is returned as the free index.
		return i != null ? i.intValue() : 1;
	}	
}
