/*
 * Drives the create, modify and delete group wizards page by page on a new plant with one
 * configurator, checking the stored rows through IGroupDescriptionDao. Each test starts from the
 * @Before method, which builds the plant and clears the kept messages. createGroup is shared:
 * modify and delete start from a group with number 7 and use the index it returns. The info page
 * stores in the background, so stored polls up to 100 times, 100 ms apart (about 10 s), and
 * returns null on timeout, which assertNotNull turns into a failure. Deleting off-line ends in the
 * off-line message and leaves the row in place.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.wizard.AbstractConfigureIterator;
import crs.etpro.configure.wizard.HeadlessWizards;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.modules.db.Utils;

import java.util.List;

import javax.swing.JSpinner;

import org.junit.Before;
import org.junit.Test;
import org.openide.WizardDescriptor;

import static org.junit.Assert.*;

/**
 * The group wizards page by page, as their iterators give them, on a plant with one configurator
 * and the off-line bus-service stand-in.
 */
public class GroupWizardsTest {

    /**
     * This configurator's id keys every group lookup.
     */
    private Setup setup;
    private IGroupDescriptionDao groups;

    @Before
    public void plant() throws Exception {
        setup = HeadlessWizards.configurator("groups");
        groups = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
    }

    @Test
    public void newGroupStoresAFreeIndexWithItsNumber() throws Exception {
        createGroup(7);
    }

    @Test
    public void modifyGroupStoresTheNewNumber() throws Exception {
        int index = createGroup(7);
        ModifyGroupIterator it = new ModifyGroupIterator();
        // The wizard is opened on the existing index, so the first page must put it in the bean.
        ConfigureGroupWizard wizard = wizard(it, index);
        WizardDescriptor.Panel[] panels = it.getPanels(0);
        next(panels[1], wizard, null);
        assertEquals(Integer.valueOf(index), wizard.getGroupWizardBean().getGroupIndex());
        // The number page sets 8; the row must then change from 7 to 8.
        next(panels[2], wizard, 8);
        assertNotNull(stored(index, 8));
    }

    @Test
    public void deleteGroupEndsInTheOfflineMessageAndKeepsTheGroup() throws Exception {
        int index = createGroup(7);
        DeleteGroupIterator it = new DeleteGroupIterator();
        ConfigureGroupWizard wizard = wizard(it, index);
        WizardDescriptor.Panel[] panels = it.getPanels(0);
        next(panels[1], wizard, null);
        next(panels[2], wizard, null);
        // The fourth page deletes in the background.
        ProgressDeletePage progress = (ProgressDeletePage) panels[3];
        progress.getComponent();
        progress.readSettings(wizard);
        // Waits up to 100 times 100 ms for the page to become valid before storing its settings.
        for (int i = 0; i < 100 && !progress.isValid(); i++) {
            Thread.sleep(100);
        }
        progress.storeSettings(wizard);
        // removing the index from the devices needs the bus
        assertEquals(List.of("The program is off line: go on line to use the bus."), HeadlessWizards.messages());
        // The delete failed, so the group row is still there.
        assertEquals(1, groups.selectByIndex(setup.getIdCentraleByMe(), index).size());
    }

    /** New group wizard up to its info page, which stores the group; returns its index. */
    private int createGroup(int number) throws Exception {
        CreateGroupIterator it = new CreateGroupIterator();
        ConfigureGroupWizard wizard = wizard(it, null);
        WizardDescriptor.Panel[] panels = it.getPanels(0);
        next(panels[1], wizard, null);
        // The first page picks the index; it must not be used yet by the configurator.
        int index = wizard.getGroupWizardBean().getGroupIndex();
        assertTrue("a free index is offered", groups.selectByIndex(setup.getIdCentraleByMe(), index).isEmpty());
        // The panels are asked for again from step 2, and the third of them must be the info page.
        panels = it.getPanels(2);
        assertTrue(panels[2] instanceof SelectInfoGroupPage);
        next(panels[2], wizard, number);
        assertNotNull(stored(index, number));
        // Finishing after the store must not add a second row for the index.
        wizard.finishOperation();
        assertEquals(1, groups.selectByIndex(setup.getIdCentraleByMe(), index).size());
        return index;
    }

    private ConfigureGroupWizard wizard(AbstractConfigureIterator it, Integer index) {
        // Automation groups with the title "t"; a null index means a new group.
        ConfigureGroupWizard wizard = new ConfigureGroupWizard(it, "t", setup.getIdCentraleByMe(),
                ApplicationType.AUTOMATION.ordinal(), index, null);
        // Initial data is set up before any page reads its settings.
        wizard.setupInitialData();
        return wizard;
    }

    /** Shows the page, sets the group number if given, and moves on. */
    private static void next(WizardDescriptor.Panel page, WizardDescriptor wizard, final Integer number) {
        // With no number the page is only passed; otherwise the first JSpinner in the page gets
        // the number.
        HeadlessWizards.next(page, wizard, number == null ? null
                : c -> HeadlessWizards.find(c, JSpinner.class, s -> true).setValue(number));
    }

    /** The info page stores in the background: waits for the group of the index to have the number. */
    private GroupDescription stored(int index, int number) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<GroupDescription> found = groups.selectByIndex(setup.getIdCentraleByMe(), index);
            // Matches only once the row has the expected number, so a stale row is not taken as
            // stored.
            if (!found.isEmpty() && found.get(0).getGroupNameNumber() == number) {
                return found.get(0);
            }
            Thread.sleep(100);
        }
        return null;
    }
}
