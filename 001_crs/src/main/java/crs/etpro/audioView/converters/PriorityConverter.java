/*
 * Maps a zone priority to and from the display strings in AudioZonePanel.itemsPriorityComboBox,
 * using the array index produced by encodePriority as the shared position in both directions.
 */
package crs.etpro.audioView.converters;

import crs.etpro.audioView.panels.AudioZonePanel;
import crs.etpro.model.knx.peculiardevices.audio.ZoneConfigurationBean;

import java.util.Arrays;
import java.util.List;

import org.jdesktop.beansbinding.Converter;

public class PriorityConverter extends Converter<ZoneConfigurationBean.Priority, String> {

    public PriorityConverter() {

    }

    @Override
    public String convertForward(ZoneConfigurationBean.Priority priority) {
        return (String) AudioZonePanel.itemsPriorityComboBox[ZoneConfigurationBean.encodePriority(priority)];
    }

    @Override
    public ZoneConfigurationBean.Priority convertReverse(String value) {
        List<Object> l = Arrays.asList(AudioZonePanel.itemsPriorityComboBox);
        // A string absent from the array gives index -1, which is passed to decodePriority
        // unchanged.
        return ZoneConfigurationBean.decodePriority(l.indexOf(value));
    }
}
