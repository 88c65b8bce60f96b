/*
 * A group cookie for RX audio groups that keeps the parent's group-derived ids and always reports
 * zone index 1.
 */
package crs.etpro.functional.cookies;

import crs.etpro.core.cookieactions.IConfigureRXAudioGroupCookie;
import crs.etpro.db.table.GroupDescription;

public class ConfigureRXAudioGroupCookieImpl extends ConfigureGroupCookieImpl implements IConfigureRXAudioGroupCookie {
	public ConfigureRXAudioGroupCookieImpl(GroupDescription groupDesc) {
		super(groupDesc);
	}

	@Override
	public int getZoneIndex() {
		return 0x01;
	}
}
