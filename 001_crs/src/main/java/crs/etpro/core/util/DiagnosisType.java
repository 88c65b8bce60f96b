/*
 * Lists the diagnosis outcomes for a device, pairing each with the path of a star icon and taking
 * its display text from the core resource bundle.
 */
package crs.etpro.core.util;

import org.openide.util.NbBundle;

public enum DiagnosisType 
{
    UNDEFINED ("crs/etpro/core/ListGreyStar.png"),                      // grey star
    NOT_REPLIED_YET ("crs/etpro/core/ListGreyStar.png"),                // grey star
    ADDRESS_CLASHING ("crs/etpro/core/ListGreyStar.png"),               // grey star
    TYPE_MISMATCH ("crs/etpro/core/ListGreyStar.png"),                  // grey star
    NO_REPLIED ("crs/etpro/core/ListRedStar.png"),                         // red star
    CONFIGURATION_MISMATCH ("crs/etpro/core/ListYellowStar.png"),          // yellow star
    MATCHING ("crs/etpro/core/ListGreenStar.png"),                      // green star
    DIFFERENT_FW_VERSION ("crs/etpro/core/ListGreyStar.png"),           // grey star
    DPT_VALIDATION_ERROR ("crs/etpro/core/ListRedStar.png");               // red star
    
    private String m_iconPath;

    DiagnosisType(String starConf)
    {
        this.m_iconPath = starConf;
    }
	public String getIconPath() {
		return m_iconPath;
	}

	/**
	 * The bundle key is the constant's name(), so a renamed or added constant needs a matching
	 * bundle entry, or getString throws MissingResourceException.
	 */
	public String getString()
	{
	    return NbBundle.getBundle("crs/etpro/core/Bundle").getString(this.name());
	}    
}
