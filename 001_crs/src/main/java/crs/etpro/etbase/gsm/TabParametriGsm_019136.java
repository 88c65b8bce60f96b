/*
 * Keeps every tab flag of TabParametriGsm_01913 unchanged.
 */
package crs.etpro.etbase.gsm;

public class TabParametriGsm_019136 extends TabParametriGsm_01913
{
}
