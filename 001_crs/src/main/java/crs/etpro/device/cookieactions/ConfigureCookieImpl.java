/*
 * Configure cookie that carries only the central id given at construction. The application type
 * and the topological info both come back as null.
 */
package crs.etpro.device.cookieactions;

import crs.etpro.core.cookieactions.IConfigureCookie;

/**
 * Implementation (Cookie's logic)
 */
public class ConfigureCookieImpl implements IConfigureCookie{

    public ConfigureCookieImpl(int idCentraleByMe) {
        m_idCenetrale = idCentraleByMe;
    }

    @Override
    public Integer getIdCentrale() {
        // The stored int is autoboxed, so this result is never null.
        return this.m_idCenetrale;
    }

    @Override
    public Integer getIdApplicationType() {
        return null; // not implemented
    }

    public Object getTopologicalInfo() {
        return null; // not implemented
    }

    private int m_idCenetrale;
}
