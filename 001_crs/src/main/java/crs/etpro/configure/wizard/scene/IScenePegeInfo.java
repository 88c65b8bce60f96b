package crs.etpro.configure.wizard.scene;

import org.openide.WizardDescriptor;

/**
 * Wizard page that can report what still refers to the scene being deleted.
 */
public interface IScenePegeInfo extends WizardDescriptor.Panel{

    /**
     * Serve per determinare se ai gruppi dello scenario che voglio cancellare è registrato lo scenario
     */
    boolean hasListener();

    /**
     * Serve per determinare se ai gruppi dello scenario che voglio cancellare sono associate interfacce
     */
    boolean hasInterfaces();

}
