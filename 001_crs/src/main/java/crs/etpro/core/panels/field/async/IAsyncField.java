/*
 * Extends IField with registering and removing IAsyncFieldListener instances for change
 * notifications.
 */
package crs.etpro.core.panels.field.async;

import crs.etpro.core.panels.IField;

public interface IAsyncField extends IField {
    
    public void add(IAsyncFieldListener listener);
    public void remove(IAsyncFieldListener listener);
}
