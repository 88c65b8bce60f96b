/*
 * Asks the user to choose for an info bean, then applies the chosen string.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.model.ModelException;

import java.awt.Component;

public interface IUserChoice<T> {
	String ask(Component locationComponent,T infoBean,int configuratorKey)throws ModelException;
	void applies(T infoBean,String choice, int configuratorKey)throws ModelException;
}
