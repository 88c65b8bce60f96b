package crs.etpro.core.perspective;

import javax.swing.Action;

/**Action usata per il cambio di Perspective.
 */
public interface PerspectiveSwitchAction extends Action {
        
    /**
     * Property key whose value, when set, is used as the map key in PerspectiveSwitchOperation
     * instead of the localized name.
     */
    public static String PERSPECTIVE_NAME = "perspectiveName";
    
    /** Metodo di setup della perspective.
     * Invocato ogni volta che si seleziona una nuova Perspective.
     */
    public void enterPerspective();

    /** Metodo per il ripristino dello stato grafico.
     * Invocato ogni volta che si abbandona la Perspective corrente per
     * andare su di un'altra.
     */
    public void exitPerspective();
}
