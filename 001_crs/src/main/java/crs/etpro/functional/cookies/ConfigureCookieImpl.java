/*
 * Holds an idCentrale value and an optional application-type id, both fixed when constructed and
 * returned unchanged by the getters.
 */
package crs.etpro.functional.cookies;

import crs.etpro.core.cookieactions.IConfigureCookie;

public class ConfigureCookieImpl implements IConfigureCookie {

	private Integer m_idCentrale;
	private Integer m_idAppType;
	
	public ConfigureCookieImpl(Integer idCentrale)
	{
		// This form leaves the application-type id null, so getIdApplicationType returns null.
		this(idCentrale, null);
	}
	
	public ConfigureCookieImpl(Integer idCentrale, Integer idAppType)
	{
		this.m_idCentrale = idCentrale;
		this.m_idAppType = idAppType;
	}
	
	public Integer getIdCentrale() {
		return m_idCentrale;
	}

	public Integer getIdApplicationType() {
		return m_idAppType;
	}
	
}
