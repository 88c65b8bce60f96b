package crs.etpro.core.cookieactions;

/**
 * Group configure cookie for an RX audio group, adding its zone index.
 */
public interface IConfigureRXAudioGroupCookie extends IConfigureGroupCookie {

    public int getZoneIndex();
}
