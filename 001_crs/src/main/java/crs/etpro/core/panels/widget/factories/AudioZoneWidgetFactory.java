/*
 * Decides which audio-zone fields get a dedicated widget and builds that widget for both table
 * modes. isApplicable accepts only AudioZoneField instances whose property datapoint id is one of
 * three fixed ids. The renderer and the configuration panel are the same AudioZoneWidget class,
 * told apart only by its boolean flag: false to render, true to configure. Both share the
 * persistent-plant store and change manager given at construction.
 */
package crs.etpro.core.panels.widget.factories;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.AudioZoneWidget;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.field.AudioZoneField;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.PropertyDatapointBean;

import javax.swing.JComponent;
import javax.swing.JPanel;

class AudioZoneWidgetFactory implements ISpecificDevicesWigetFactory<AudioZoneField> {

    private IKnxPersistentPlants persistentPlants;
    private ChangedPropertyManager changedProperty;

    public AudioZoneWidgetFactory(IKnxPersistentPlants persistentPlants, ChangedPropertyManager changedProperty) {
        this.persistentPlants = persistentPlants;
        this.changedProperty = changedProperty;
    }

    @Override
    public boolean isApplicable(IField field) {

        if (field instanceof AudioZoneField) {
            AudioZoneField dptFields = (AudioZoneField) field;
            PropertyDatapointBean propDp = dptFields.getPropDatapointBean();
            String propDpId = propDp.getDpid();
            // The match is exact and case-sensitive, so an AudioZoneField with any other datapoint
            // id is left to the next factory in the list or to the default widgets.
            return (propDpId.equals("dp_fb2_mask_zone_baby_cntrl")
                    || propDpId.equals("dp_fb2_mask_zone_selective_call")
                    || propDpId.equals("dp_fb2_mask_zone_ambient_listening"));
        } else {
            return false;
        }
    }

    @Override
    public JComponent cellRendererComponentFactory(AudioZoneField field) {
        return new AudioZoneWidget(field, false, persistentPlants, changedProperty);
    }

    @Override
    public JPanel configureCellPanelFactory(AudioZoneField field) {
        return new AudioZoneWidget(field, true, persistentPlants, changedProperty);
    }
}
