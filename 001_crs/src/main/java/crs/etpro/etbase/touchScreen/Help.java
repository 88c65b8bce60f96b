/*
 * Each key is the shared "param" prefix with a section suffix appended, so every touch screen and
 * insertion-section key begins with the same text, e.g. "paramtouchscreen".
 */
package crs.etpro.etbase.touchScreen;

public interface Help {
	public static final String	FIN_PARAM					= "param";
	public static final String	FIN_PARAM_TOUCH_SCREEN		= FIN_PARAM+"touchscreen";
	public static final String	FIN_PARAM_INS_SCENARI		= FIN_PARAM+"insscenari";
	public static final String	FIN_PARAM_INS_LUCI_TAPP		= FIN_PARAM+"inslucitapp";
	public static final String	FIN_PARAM_INS_CLIMA			= FIN_PARAM+"insclima";
	public static final String	FIN_PARAM_INS_CARICHI		= FIN_PARAM+"inscarichi";
	public static final String	FIN_PARAM_INS_EG			= FIN_PARAM+"insconsumoenergetico";
	public static final String	FIN_PARAM_INS_SONDA			= FIN_PARAM+"inssondaesterna";
}
