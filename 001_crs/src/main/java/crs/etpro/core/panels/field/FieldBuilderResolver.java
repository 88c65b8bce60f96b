/*
 * Chooses which IFieldBuilder turns a property datapoint into panel fields, keyed by the datapoint
 * id with any functional-block prefix stripped. The constructor fills a lookup table covering
 * audio-zone masks, the LED colour, the phase choice, master properties that pull in a dependent
 * one, and the fading-show group. In that group the first colour builds the whole group and the
 * other members get the dependent builder. getBuilder returns the table entry, or a new
 * StandardDptFieldBuilder for any key not listed.
 */
package crs.etpro.core.panels.field;

import crs.etpro.model.knx.dpt.IDptTypeCreator;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FieldBuilderResolver {

    private static final Logger LOG = Logger.getLogger("property.visualization.widget");
    private static String PADDING = "dp_fb";
    private static String DIPENDENT_OFF_DELAY_DPID = "off_delay_dimming_value";
    private static String DIPENDENT_BRIGHTNESS_DPID = "lower_value";
    private static String DIPENDENT_FADING_SHOW_COLOR_1_DPID = "fading_show_color_value_one";
    private static String DIPENDENT_FADING_SHOW_COLOR_2_DPID = "fading_show_color_value_two";
    private static String DIPENDENT_FADING_SHOW_COLOR_3_DPID = "fading_show_color_value_three";
    private static String DIPENDENT_FADING_SHOW_COLOR_4_DPID = "fading_show_color_value_four";
    private static String DIPENDENT_FADING_SHOW_COLOR_5_DPID = "fading_show_color_value_five";
    private static String DIPENDENT_FADING_SHOW_COLOR_6_DPID = "fading_show_color_value_six";
    private static String DIPENDENT_FADING_SHOW_TRANSITION_DPID = "fading_show_transition_time";
    private static String DIPENDENT_FADING_SHOW_PERSISTENCE_DPID = "fading_show_persistence_time";
    /**
     * The table is static, so all resolvers share it, and each constructor re-puts the same keys,
     * leaving the builders of the most recent instance. One builder object then serves every
     * property that resolves to its key.
     */
    private static Map<String, IFieldBuilder> MAP_TO_RESOLVE = new HashMap<String, IFieldBuilder>();
    private IDptTypeCreator dptTypeCrator;
    private IPropertyHandler propertyHandler;

    public FieldBuilderResolver(IDptTypeCreator dptTypeCreator, IPropertyHandler propertyHandler) {
        this.dptTypeCrator = dptTypeCreator;
        this.propertyHandler = propertyHandler;
        MAP_TO_RESOLVE.put("mask_zone_baby_cntrl", getAudioZoneDptFieldBuilder());
        MAP_TO_RESOLVE.put("mask_zone_selective_call", getAudioZoneDptFieldBuilder());
        MAP_TO_RESOLVE.put("mask_zone_ambient_listening", getAudioZoneDptFieldBuilder());        
        // Only the first colour key gets the group builder, which collects six colours plus the
        // transition and persistence times into one field. Every other group member is mapped to
        // the dependent builder below.
        MAP_TO_RESOLVE.put(DIPENDENT_FADING_SHOW_COLOR_1_DPID, getFatingShowFieldBuilder(DIPENDENT_FADING_SHOW_COLOR_1_DPID, DIPENDENT_FADING_SHOW_COLOR_2_DPID,
                DIPENDENT_FADING_SHOW_COLOR_3_DPID, DIPENDENT_FADING_SHOW_COLOR_4_DPID,
                DIPENDENT_FADING_SHOW_COLOR_5_DPID, DIPENDENT_FADING_SHOW_COLOR_6_DPID,
                DIPENDENT_FADING_SHOW_TRANSITION_DPID, DIPENDENT_FADING_SHOW_PERSISTENCE_DPID));
        MAP_TO_RESOLVE.put(DIPENDENT_FADING_SHOW_COLOR_2_DPID, getDipendentPropertyBuilder());
        MAP_TO_RESOLVE.put(DIPENDENT_FADING_SHOW_COLOR_3_DPID, getDipendentPropertyBuilder());
        MAP_TO_RESOLVE.put(DIPENDENT_FADING_SHOW_COLOR_4_DPID, getDipendentPropertyBuilder());
        MAP_TO_RESOLVE.put(DIPENDENT_FADING_SHOW_COLOR_5_DPID, getDipendentPropertyBuilder());
        MAP_TO_RESOLVE.put(DIPENDENT_FADING_SHOW_COLOR_6_DPID, getDipendentPropertyBuilder());
        MAP_TO_RESOLVE.put(DIPENDENT_FADING_SHOW_TRANSITION_DPID, getDipendentPropertyBuilder());
        MAP_TO_RESOLVE.put(DIPENDENT_FADING_SHOW_PERSISTENCE_DPID, getDipendentPropertyBuilder());
        MAP_TO_RESOLVE.put("dp_device_colore_led", getRGBDptFieldBuilder());
        MAP_TO_RESOLVE.put(DIPENDENT_OFF_DELAY_DPID, getDipendentPropertyBuilder());
        MAP_TO_RESOLVE.put(DIPENDENT_BRIGHTNESS_DPID, getDipendentPropertyBuilder());
        // off_delay is a master whose builder carries off_delay_dimming_value as its dependent;
        // upper_value likewise carries lower_value.
        MAP_TO_RESOLVE.put("off_delay", getMultipleFieldsBuilder(DIPENDENT_OFF_DELAY_DPID));
        MAP_TO_RESOLVE.put("upper_value", getMultipleFieldsBuilder(DIPENDENT_BRIGHTNESS_DPID));
        MAP_TO_RESOLVE.put("fase_riferimento", getCheckBoxChoicesDptFieldBuilder());
    }

    public IFieldBuilder getBuilder(String propDpId) {
        String mapKey = getMapKey(propDpId);
        // A key absent from the table gets a fresh standard builder on every call.
        if (!MAP_TO_RESOLVE.containsKey(mapKey)) {
            LOG.log(Level.FINE, "Standard Widget because we don''t have a specific one: \"{0}\"", mapKey);
            return new StandardDptFieldBuilder(dptTypeCrator, propertyHandler);
        }
        LOG.log(Level.FINE, "Specific Widget for: \"{0}\"", mapKey);
        return MAP_TO_RESOLVE.get(mapKey);
    }

    private IFieldBuilder getAudioZoneDptFieldBuilder() {
        return new AudioZoneDptFieldBuilder();
    }

    private IFieldBuilder getRGBDptFieldBuilder() {
        return new RGBDptFieldBuilder();
    }

    private IFieldBuilder getCheckBoxChoicesDptFieldBuilder() {
        return new ReferenceFaseDptFieldBuilder();
    }

    private String getMapKey(String propDpId) {
        // Example: for dp_fb12_upper_value the search for "_" starts at index 5, the length of
        // dp_fb, whatever position dp_fb has. It finds "_" at 7, so the key becomes upper_value.
        // If no "_" follows, indexOf gives -1, the index becomes 0 and the whole id is the key.
        if (propDpId.contains(PADDING)) {
            int index = propDpId.indexOf("_", PADDING.length()) + 1;
            return propDpId.substring(index);
        } else {
            return propDpId;
        }
    }

    private IFieldBuilder getMultipleFieldsBuilder(String... dipendentDpid) {
        return new MasterFieldsBuilder(dptTypeCrator, dipendentDpid);
    }

    private IFieldBuilder getDipendentPropertyBuilder() {
        return new DipendentFieldBuilder(dptTypeCrator);
    }

    private IFieldBuilder getFatingShowFieldBuilder(String... dipendentDpid) {
        return new FatingShowFieldBuilder(dptTypeCrator, dipendentDpid);
    }
}
