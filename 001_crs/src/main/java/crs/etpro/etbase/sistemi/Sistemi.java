/*
 * Abstract holder of shared string constants: two XML file names and a set of identifier key
 * names, several of them grouped under the touch naming. It has no state or methods.
 */
package crs.etpro.etbase.sistemi;

public abstract class Sistemi {

	public static final String TBL_COMPATIBILITA_DISPOSITIVI = "TblCompatibilitaDispositivi.xml";
	public static final String TBL_MODULO = "TblModulo.xml";

	public static final String ID_COMPATIBILITA_DISPOSITIVI = "id";

    public static final String ID_CENTRALE_BYME = "idCentraleByMe";
    public static final String ID_COMUNICATORE = "idComunicatore";
    public static final String ID_GROUP_INDEX = "groupIndex";
    public static final String ID_SCENE_INDEX = "sceneIndex";


    public static final String ID_TOUCH ="idTouch";

    public static final String ID_TOUCH_ICON = "idIcon";
    public static final String ID_TOUCH_PAGINA = "idPagina";
    public static final String ID_TOUCH_TEMPLATE = "idTemplate";
    public static final String ID_TOUCH_WIDGET_TYPE = "idWidgetType";
    public static final String ID_TOUCH_FRATELLO = "idFratello";
    public static final String ID_TOUCH_PADRE ="idPadre";
    /**
     * Unlike the other keys, this value carries no id prefix; it is the plain word tipo.
     */
    public static final String ID_TOUCH_PAGE_TIPO="tipo";
}
