package crs.etpro.core.cookieactions;

import crs.etpro.db.table.GroupDescription;

/**
 * Configure cookie that also exposes the group description being configured.
 */
public interface IConfigureGroupCookie extends IConfigureCookie {

    public GroupDescription getGroupDescription();

}
