/*
 * Writes the wizard bean's group settings back onto the single stored GroupDescription matching
 * the centrale, group index and application. It selects that row through the typed group DAO, then
 * compares each field with the bean and writes only the fields that differ. The name number is
 * written with a full row update, while type, room and zone each use their own DAO setter. Every
 * failure surfaces as an unchecked RuntimeException.
 */
package crs.etpro.configure.commands;

import crs.etpro.configure.wizard.group.GroupWizardBean;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;

/**
 * Aggiorna le informazioni di un gruppo (for a group index, 
 * an application and a configurator instance, there is one and only one GroupDescription)
 * 
 */
public class UpdateInfoGroupCommand extends CommandAdapter {
	
	private GroupWizardBean m_bean;
	
	public UpdateInfoGroupCommand(GroupWizardBean bean) {
		m_bean = bean;
	}
	
	@Override
	public void execute() {

		try {
			/* Estrazione del GroupDescription dal Dao */
			IGroupDescriptionDao gdDao = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
			GroupDescriptionQuery gdQuery = new GroupDescriptionQuery();
			gdQuery.setIdCentraleByMe(m_bean.getIdCentrale());
			gdQuery.setGroupIndex(m_bean.getGroupIndex());
			gdQuery.setApplication(m_bean.getIdAppType());
			List<GroupDescription> groups = gdDao.select(gdQuery);
			// No match and several matches both abort before any change, and the message includes
			// the query.
			if (groups.size() != 1)
				throw new RuntimeException(
					"Expected a GroupDescription list of one element "
					+ "with query " + gdQuery);
			GroupDescription group = groups.get(0);
			
			/* modifiche */
			
			/* group name (number) */
			if (!group.getGroupNameNumber().equals(m_bean.getGroupNameNumber()) ) {
				group.setGroupNameNumber(m_bean.getGroupNameNumber());
				gdDao.update(group);
			}
			
			/* The group type */
			if (m_bean.getTipo() != null && !m_bean.getTipo().equals(group.getByMeType()) ) {
				gdDao.setByMeType(group, m_bean.getTipo());
			}
			
			/* The room */
			if (m_bean.getStanza() != null 
				&& m_bean.getStanza() instanceof ByMeStanza
				&& !m_bean.getStanza().equals(group.getByMeRoom()) ) {
				gdDao.setByMeRoom(group, m_bean.getStanza());	
			}
			
			/* The zone */
			if (m_bean.getZona() != null 
				&& m_bean.getZona() instanceof ByMeZona
				&& !m_bean.getZona().equals(group.getByMeZone()) ) {
				gdDao.setByMeZone(group, m_bean.getZona());
			}
		
		} catch (SQLException ex) {
			// The SQLException is kept as the cause of the unchecked exception, since execute
			// declares no checked exception.
			throw new RuntimeException("The store in the DB fails.", ex);
		}
	}	
}
