package crs.etpro.core.util;

/**
 * UI oriented Enum
 */
public enum ButtonSceneActivator {
    
    /**
     * down, yes and no share value 0, so the value alone does not tell them apart.
     */
    down(0, "DLG_SceneActivator_Down"),
    up(1, "DLG_SceneActivator_Up"),
    yes(0, "DLG_SceneActivator_Yes"),
    no(0, "DLG_SceneActivator_No");
    
    private final int   value;
    /**
     * The misspelled name is also used in the getter and must stay that way for callers.
     */
    private final String   bundelKey;
    
    ButtonSceneActivator( int value,String bundelKey){
        this.bundelKey=bundelKey;
        this.value=value;
    }
    
     /**
     * @return the resource bundle key of the label
     */
    public String getBundelKey() {
        return bundelKey;
    }
    /**
     *  
     * @return the value against the ByMeConfigurator 
     */
    public int getValue() {
        return value;
    }  
    
}
