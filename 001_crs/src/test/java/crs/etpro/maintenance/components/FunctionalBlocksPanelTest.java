/*
 * Builds a FunctionalBlocksPanel for a device description from the shipped bus file, moved to
 * ADDRESS on a plant prepared by FunctionalPlants.withConfigurator("readresult"). It selects the
 * first functional block and inspects the parameter table. tableOfFirstBlock sets up the plant and
 * panel, parametersOfFirstBlock collects the first-column keys of that table, and shipped loads
 * the device from the JSON file. The tests check which parameter keys appear, and that rendering
 * every row changes rowSelectionAllowed on no occasion.
 */
package crs.etpro.maintenance.components;

import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.maintenance.model.MaintenanceDeviceFactory;
import crs.etpro.model.knx.beans.DeviceBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The read result of Read Plant from Bus: a device of the shipped bus, read on the line of the
 * plant's configurator and not yet in the plant, shows the parameters of its selected block.
 */
public class FunctionalBlocksPanelTest {

    /**
     * Address every loaded device is moved to; its area and line decide which configurator is
     * looked up.
     */
    private static final int ADDRESS = 0x1107;

    @Test
    public void keyReaderNotInThePlantShowsItsTamperThreshold() throws Exception {
        // The first block must list exactly these three keys, in this order.
        assertEquals(List.of("Default_PropertyDp_Name.SogliaTamperRidotta.apri_se_attivo",
                "Default_PropertyDp_Name.SogliaTamperRidotta.apri_se_standby",
                "Default_PropertyDp_Name.SogliaTamperRidotta.soglia_tamper"), parametersOfFirstBlock("0x1007"));
    }

    @Test
    public void energyControlNotInThePlantShowsItsDisplayOnlyPhases() throws Exception {
        // Only the presence of this key is checked, not the other rows or their order.
        assertTrue(parametersOfFirstBlock("0x1005").contains("Default_PropertyDp_Name.FunzionamentoMonofaseTrifase.funzionamento_monofase_trifase"));
    }

    @Test
    public void paintingDisplayOnlyAndNormalRowsLeavesRowSelectionAlone() throws Exception {
        JTable parameters = tableOfFirstBlock("0x1005");
        final List<Object> changes = new ArrayList<Object>();
        // Listens only to rowSelectionAllowed; any event means preparing a cell changed it.
        parameters.addPropertyChangeListener("rowSelectionAllowed", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                changes.add(evt.getNewValue());
            }
        });
        for (int row = 0; row < parameters.getRowCount(); row++) {
            // prepareRenderer configures the renderer for column 0 of each row as painting would,
            // without the table being on screen.
            parameters.prepareRenderer(parameters.getCellRenderer(row, 0), row, 0);
        }
        // a change of that flag repaints the table, so painting must not change it
        assertEquals(List.of(), changes);
    }

    private static List<String> parametersOfFirstBlock(String shippedAddress) throws Exception {
        JTable parameters = tableOfFirstBlock(shippedAddress);
        List<String> keys = new ArrayList<String>();
        for (int row = 0; row < parameters.getRowCount(); row++) {
            keys.add((String) parameters.getValueAt(row, 0));
        }
        return keys;
    }

    private static JTable tableOfFirstBlock(String shippedAddress) throws Exception {
        FunctionalPlants.withConfigurator("readresult");
        // Takes the configurator id of the first known entry for the area and line of ADDRESS; an
        // empty list for that line throws.
        int configurator = CoreUtils.getKnownAreaLine().get(CoreUtils.getAreaLine(ADDRESS)).get(0).getIdCentraleByMe();
        // as the settings of Read Plant from Bus record the configurator of each line to read
        CoreUtils.getBusinessLogic().updateRelatedConfigurator(Map.of(CoreUtils.getAreaLine(ADDRESS), configurator));
        FunctionalBlocksPanel panel = new FunctionalBlocksPanel();
        panel.setDevice(new MaintenanceDeviceFactory().createEmptyMaintenanceDevice(shipped(shippedAddress), configurator));
        JList blocks = find(panel, JList.class);
        // Selection listeners see this change with getValueIsAdjusting true, and the table is read
        // right after without any final, non-adjusting event.
        blocks.setValueIsAdjusting(true);
        blocks.setSelectedIndex(0);
        // find returns the first JTable in depth-first order.
        return find(panel, JTable.class);
    }

    /** The description of a device of the shipped bus file, put at ADDRESS. */
    private static DeviceBean shipped(String address) throws Exception {
        // The path is relative to the working directory, so the test must run from a folder whose
        // parent holds stubs.
        String file = new String(Files.readAllBytes(Paths.get("..", "stubs", "bus-devices.json")), StandardCharsets.UTF_8);
        for (JsonElement e : new JsonParser().parse(file).getAsJsonArray()) {
            // Entries are matched by the address string exactly as written in the file, such as
            // "0x1007", so the argument must use the same form.
            if (address.equals(e.getAsJsonObject().get("address").getAsString())) {
                JsonObject description = e.getAsJsonObject().getAsJsonObject("description");
                // Overwrites the shipped address with ADDRESS before conversion, so the device
                // sits on the configurator's line whatever its address in the file.
                description.addProperty("address", ADDRESS);
                return RestUtil.getInstance().convertStringToJsonObject(description.toString(), DeviceBean.class);
            }
        }
        // An address missing from the file fails with that address as the message.
        throw new AssertionError(address);
    }

    /**
     * Depth-first search of the component tree that returns the first component of the given type,
     * or null when there is none. A matching container is returned before its children are
     * searched.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
