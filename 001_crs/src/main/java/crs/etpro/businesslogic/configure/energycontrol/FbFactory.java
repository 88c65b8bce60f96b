/*
 * Builds the Fb function-block objects for one energy control device, given a configurator address
 * and a device address. Each numbered factory method fixes an fbid, an Fb.Type, a ByMe type id
 * looked up by label, a number and an optional priority. All of them go through createFb, which
 * also hands each Fb the index handler, repository utilities and group configuration, fetched
 * fresh on every call. The list methods assemble the fixed layout of 23 blocks.
 * createFbByGroupIndex instead builds a device-typed block from a group index rather than an fbid.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.openide.util.Lookup;

class FbFactory {
    /**
     * Marker for "no number", used by the short createFbByGroupIndex overload; at -1 it lies
     * outside the 1 to 3 numbers that the fixed factory methods assign.
     */
    private final static int UNDEFINE_NUMBER = -1;
    
    /**
     * Fbid 1 is the single device block, with number 1 and no priority (null). The type id is
     * looked up in the repository on each call, so every call reaches the repository and may
     * throw.
     */
    public Fb createFb1_Device(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 1, Fb.Type.device, typeIdFromLabel("LabTipoGestore"), 1, null);
    }

    /**
     * Fbids 2 to 4 are the three line-manager blocks; they share one type label and differ only in
     * fbid and in number 1, 2, 3.
     */
    public Fb createFb2_LineManager1(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 2, Fb.Type.lineMng, typeIdFromLabel("LabTipoFase"), 1, null);
    }

    public Fb createFb3_LineManager2(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 3, Fb.Type.lineMng, typeIdFromLabel("LabTipoFase"), 2, null);
    }

    public Fb createFb4_LineManager3(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 4, Fb.Type.lineMng, typeIdFromLabel("LabTipoFase"), 3, null);
    }

    /**
     * Fbids 5 to 20 are the sixteen command blocks. Their number is always 1 and their priority
     * runs from 1 to 16, so priority equals fbid minus 4 (fbid 12 gives priority 8). All of them
     * pass an empty label to the type lookup.
     */
    public Fb createFb5_Command1(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 5, Fb.Type.command, typeIdFromLabel(""), 1, 1);
    }

    public Fb createFb6_Command2(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 6, Fb.Type.command, typeIdFromLabel(""), 1, 2);
    }

    public Fb createFb7_Command3(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 7, Fb.Type.command, typeIdFromLabel(""), 1, 3);
    }

    public Fb createFb8_Command4(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 8, Fb.Type.command, typeIdFromLabel(""), 1, 4);
    }

    public Fb createFb9_Command5(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 9, Fb.Type.command, typeIdFromLabel(""), 1, 5);
    }

    public Fb createFb10_Command6(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 10, Fb.Type.command, typeIdFromLabel(""), 1, 6);
    }

    public Fb createFb11_Command7(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 11, Fb.Type.command, typeIdFromLabel(""), 1, 7);
    }

    public Fb createFb12_Command8(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 12, Fb.Type.command, typeIdFromLabel(""), 1, 8);
    }

    public Fb createFb13_Command9(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 13, Fb.Type.command, typeIdFromLabel(""), 1, 9);
    }

    public Fb createFb14_Command10(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 14, Fb.Type.command, typeIdFromLabel(""), 1, 10);
    }

    public Fb createFb15_Command11(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 15, Fb.Type.command, typeIdFromLabel(""), 1, 11);
    }

    public Fb createFb16_Command12(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 16, Fb.Type.command, typeIdFromLabel(""), 1, 12);
    }

    public Fb createFb17_Command13(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 17, Fb.Type.command, typeIdFromLabel(""), 1, 13);
    }

    public Fb createFb18_Command14(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 18, Fb.Type.command, typeIdFromLabel(""), 1, 14);
    }

    public Fb createFb19_Command15(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 19, Fb.Type.command, typeIdFromLabel(""), 1, 15);
    }

    public Fb createFb20_Command16(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 20, Fb.Type.command, typeIdFromLabel(""), 1, 16);
    }

    /**
     * Fbids 21 to 23 are the three meter blocks, numbered 1 to 3 with no priority, following the
     * same pattern as the line managers.
     */
    public Fb createFb21_Misurator1(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 21, Fb.Type.misurator, typeIdFromLabel("LabTipoMisuratore"), 1, null);
    }

    public Fb createFb22_Misurator2(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 22, Fb.Type.misurator, typeIdFromLabel("LabTipoMisuratore"), 2, null);
    }

    public Fb createFb23_Misurator3(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return createFb(confAddr, devAddr, 23, Fb.Type.misurator, typeIdFromLabel("LabTipoMisuratore"), 3, null);
    }

    /**
     * Common construction point for the fbid-based blocks. The collaborators are fetched anew for
     * each block rather than kept in fields. The index handler may be null when no plant library
     * is available, and the two Lookup results are whatever the default lookup holds at that
     * moment.
     */
    private Fb createFb(Address confAddress, Address devAddress, int fbid, Fb.Type type, int bymeTypeId, int number, Integer priority) throws EnergyCommandConfigurationException {
        return new Fb(confAddress, devAddress, fbid, type, bymeTypeId, number, priority, getIndexHandler(), getRepositoryUtils(), getEnergyControlGroupsConfiguration());
    }

    /**
     * Returns the blocks in fbid order 1 to 23: device, line managers, commands, meters. The
     * initial capacity of 23 matches that count. The sub-lists come from Arrays.asList and are
     * fixed-size, so they are copied into a growable ArrayList here. The first creation that
     * throws aborts the whole list.
     */
    public List<Fb> allFbs(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        List<Fb> result = new ArrayList<Fb>(23);
        result.add(createFb1_Device(confAddr, devAddr));
        result.addAll(allLineManagerFbs(confAddr, devAddr));
        result.addAll(allCommandFbs(confAddr, devAddr));
        result.addAll(allMisuratorFbs(confAddr, devAddr));
        return result;
    }

    /**
     * Fixed-size list (from Arrays.asList) of fbids 2, 3, 4; callers cannot add or remove
     * elements.
     */
    public List<Fb> allLineManagerFbs(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return Arrays.asList(
            createFb2_LineManager1(confAddr, devAddr),
            createFb3_LineManager2(confAddr, devAddr),
            createFb4_LineManager3(confAddr, devAddr)
        );
    }

    /**
     * Fixed-size list of the sixteen command blocks, from fbid 5 to fbid 20, which means
     * priorities 1 to 16 in order.
     */
    public List<Fb> allCommandFbs(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return Arrays.asList(
            createFb5_Command1(confAddr, devAddr),
            createFb6_Command2(confAddr, devAddr),
            createFb7_Command3(confAddr, devAddr),
            createFb8_Command4(confAddr, devAddr),
            createFb9_Command5(confAddr, devAddr),
            createFb10_Command6(confAddr, devAddr),
            createFb11_Command7(confAddr, devAddr),
            createFb12_Command8(confAddr, devAddr),
            createFb13_Command9(confAddr, devAddr),
            createFb14_Command10(confAddr, devAddr),
            createFb15_Command11(confAddr, devAddr),
            createFb16_Command12(confAddr, devAddr),
            createFb17_Command13(confAddr, devAddr),
            createFb18_Command14(confAddr, devAddr),
            createFb19_Command15(confAddr, devAddr),
            createFb20_Command16(confAddr, devAddr)
        );
    }

    /**
     * Fixed-size list of the meter fbids 21, 22, 23.
     */
    public List<Fb> allMisuratorFbs(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        return Arrays.asList(
            createFb21_Misurator1(confAddr, devAddr),
            createFb22_Misurator2(confAddr, devAddr),
            createFb23_Misurator3(confAddr, devAddr)
        );
    }

    /**
     * Uses the Fb constructor that takes a group index in place of an fbid, and always sets type
     * device whatever the group is. A null byMeType gives type id -1; otherwise the id comes from
     * getIdTipo.
     */
    public Fb createFbByGroupIndex(Address confAddr, Address devAddr, int gIndex, ByMeTipo byMeType, int number, Integer priority) throws EnergyCommandConfigurationException {
        int byMeTypeId = (byMeType != null) ? byMeType.getIdTipo() : -1;
        return new Fb(gIndex, confAddr, devAddr, Fb.Type.device, byMeTypeId, number, priority, getIndexHandler(), getRepositoryUtils(), getEnergyControlGroupsConfiguration());
    }

    /**
     * Shorthand for a block with no number and no priority: it passes UNDEFINE_NUMBER (-1) and
     * Fb.UNDEFINE_PRIORITY.
     */
    public Fb createFbByGroupIndex(Address confAddr, Address devAddr, int gIndex, ByMeTipo byMeType) throws EnergyCommandConfigurationException {
        return createFbByGroupIndex(confAddr, devAddr, gIndex, byMeType, UNDEFINE_NUMBER, Fb.UNDEFINE_PRIORITY);
    }

    /**
     * Delegates to the repository's label-to-id lookup and propagates its
     * EnergyCommandConfigurationException. Nothing is cached, so the fixed factory methods repeat
     * this lookup for every block they create.
     */
    private int typeIdFromLabel(String label) throws EnergyCommandConfigurationException {
        return getRepositoryUtils().getByMeType(label);
    }


    // ----- UTILITY METHODS ---------------------------------------------------------------------------------

    private static IKnxIndexHandler getIndexHandler() {
        // Returns null when CoreUtils supplies no plant library, so Fb instances can receive a
        // null index handler.
        IKnxPlantLibrary plantLibrary = getPlantLibrary();
        if (plantLibrary != null) {
            return plantLibrary.getIndexHandler();
        } else {
            return null;
        }
    }

    private static IKnxPlantLibrary getPlantLibrary() {
        return CoreUtils.getPlantLibrary();
    }

    /**
     * Resolved through the NetBeans default Lookup on every call; the factory keeps no instance of
     * its own.
     */
    private IRepositoryUtils getRepositoryUtils() {
        return Lookup.getDefault().lookup(IRepositoryUtils.class);
    }

    private IEnergyControlGroupsConfiguration getEnergyControlGroupsConfiguration() {
        return Lookup.getDefault().lookup(IEnergyControlGroupsConfiguration.class);
    }

}
