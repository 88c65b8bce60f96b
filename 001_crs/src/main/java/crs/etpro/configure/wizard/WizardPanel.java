/*
 * Pairs a wizard GenericPanel container with the typed inner panel it wraps. Both are set once, in
 * the constructor.
 */
package crs.etpro.configure.wizard;

import crs.etpro.core.wizards.GenericPanel;

public class WizardPanel<T> {
    GenericPanel conteiner;
    T pannel;

    public WizardPanel(GenericPanel conteiner, T pannel) {
        this.conteiner = conteiner;
        this.pannel = pannel;
    }

    public GenericPanel getConteiner() {
        return conteiner;
    }

    public T getPannel() {
        return pannel;
    }
}
