package crs.etpro.core.panels;

import crs.etpro.model.ModelException;

/**
 * This interface manage the get/set value of an
 * IField from a Widget in a PropertyPanel
 * 
 */
public interface IWidgetCommand<T extends IField> {
	
	
	/**
	 * Copies the widget's current value into the field and returns the field.
	 */
	public T applayCurrentValueTo(T field) throws ModelException;
	
	
	/**
	 * Shows the field's value in the widget.
	 */
	public void setComponentValue(T field) throws ModelException;
}
