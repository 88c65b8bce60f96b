/*
 * Carries a group description with its idCentrale and application id, both read from the group
 * once when constructed and then returned as stored.
 */
package crs.etpro.functional.cookies;

import crs.etpro.core.cookieactions.IConfigureGroupCookie;
import crs.etpro.db.table.GroupDescription;

public class ConfigureGroupCookieImpl implements IConfigureGroupCookie {

	private Integer m_idCentrale;
	private Integer m_idAppType;
	private GroupDescription m_group;

	/**
	 * This form stores only the two ids and ignores index, so getGroupDescription returns null.
	 */
	public ConfigureGroupCookieImpl(Integer idCentrale, Integer idAppType, Integer index)
	{
		m_idCentrale = idCentrale;
		m_idAppType = idAppType;
	}
	
	public ConfigureGroupCookieImpl(GroupDescription groupDesc)
	{
		m_group = groupDesc;
		// The ids are copied now, so later changes to the group's ids are not seen by the getters.
		m_idCentrale= groupDesc.getIdCentraleByMe();
		m_idAppType = groupDesc.getByMeApplication().getIdApplicazione();
	}
	
	public GroupDescription getGroupDescription() {
		return m_group;
	}

	public Integer getIdCentrale() {
		return m_idCentrale;
	}

	public Integer getIdApplicationType() {
		return m_idAppType;
	}
	
}
