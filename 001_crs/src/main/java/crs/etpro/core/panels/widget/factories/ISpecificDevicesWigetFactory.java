/*
 * Contract for a specialised factory: claim a field through isApplicable, then build its renderer
 * or configuration component.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.panels.IField;

import javax.swing.JComponent;

interface ISpecificDevicesWigetFactory<T extends IField> {

    boolean isApplicable(IField field);

    JComponent cellRendererComponentFactory(T field);

    JComponent configureCellPanelFactory(T field);
}
