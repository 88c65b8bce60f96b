package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.Tab;

/**
 * Tabs of the central-unit window for its version code; versions that differ provide a
 * TabByMe_&lt;code&gt; found by FrmModulo.newObject. The base keeps every tab.
 */
public class TabByMe extends Tab
{
}
