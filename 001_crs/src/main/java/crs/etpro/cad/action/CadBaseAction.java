package crs.etpro.cad.action;

import crs.etpro.core.actions.file.PlantOpenedOnlyAction;

/**
 * 
 * The base action for the CAD import and export actions.
 */
public abstract class CadBaseAction extends PlantOpenedOnlyAction{

    public CadBaseAction() {
        // Runs during construction, so subclasses must return their name without relying on their
        // own fields, which are not yet initialised.
        setDisplayName();
    }
    

    public void setDisplayName()
    {
        String displayName =  getNameToDisplay();
        putValue("Name", displayName);
    }


    /**
     * Label stored under the action's "Name" key; called from the base constructor.
     */
    public abstract String getNameToDisplay();
 }
