package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.index.application.EnergyControlApplication;

import java.util.List;

/**
 * One functional block of an energy control device (load manager 01455): the device block (fbid 1),
 * three line managers (2-4), sixteen commands (5-20) and three misurators (21-23).
 * A block is built either from its fbid (its group index is then asked to the index handler) or from
 * a group index (its fbid is then the first one the index handler accepts in that index).
 */
public class Fb {

    public enum Type {
        device, lineMng, command, misurator
    }

    /**
     * Priority of a block whose priority is not known.
     */
    public static final Integer UNDEFINE_PRIORITY = null;
    /**
     * -1 marks both an fbid not known yet and a group index not looked up yet. Because getIndex
     * treats -1 as "not looked up", a lookup that found nothing is retried on every call.
     */
    private static final int UNDEFINED = -1;

    private final Address confAddress;
    private final Address devAddress;
    private final int byMeTypeId;
    private final int number;
    private final Integer priority;
    private final IKnxIndexHandler indexHandler;
    private final IRepositoryUtils repositoryUtils;
    private final IEnergyControlGroupsConfiguration groupsConfiguration;
    private int fbid;
    private Type type;
    private int groupIndex;

    public Fb(Address confAddress, Address devAddress, int fbid, Type type, int byMeTypeId, int number, Integer priority,
            IKnxIndexHandler indexHandler, IRepositoryUtils repositoryUtils, IEnergyControlGroupsConfiguration groupsConfiguration) {
        this.confAddress = confAddress;
        this.devAddress = devAddress;
        this.fbid = fbid;
        this.type = type;
        this.byMeTypeId = byMeTypeId;
        this.number = number;
        this.priority = priority;
        this.indexHandler = indexHandler;
        this.repositoryUtils = repositoryUtils;
        this.groupsConfiguration = groupsConfiguration;
        // The group index starts unknown and is filled on the first getIndex call.
        this.groupIndex = UNDEFINED;
    }

    public Fb(int groupIndex, Address confAddress, Address devAddress, Type type, int byMeTypeId, int number, Integer priority,
            IKnxIndexHandler indexHandler, IRepositoryUtils repositoryUtils, IEnergyControlGroupsConfiguration groupsConfiguration)
            throws EnergyCommandConfigurationException {
        // Delegating first sets fbid to UNDEFINED. The real fbid and type are then derived from
        // the index, so the given type survives only when the fbid falls outside 1-23. For
        // example, an index that yields fbid 7 makes the block a command whatever type was passed.
        this(confAddress, devAddress, UNDEFINED, type, byMeTypeId, number, priority, indexHandler, repositoryUtils, groupsConfiguration);
        this.groupIndex = groupIndex;
        // Throws when there is no handler or the handler offers no fbid for the index. A block
        // built this way therefore always has an fbid.
        this.fbid = fbidFromIndex(groupIndex);
        this.type = typeOf(fbid, type);
    }

    public Address getConfAddress() {
        return confAddress;
    }

    public Address getDevAddress() {
        return devAddress;
    }

    public int getFbid() {
        return fbid;
    }

    public Type getType() {
        return type;
    }

    public Integer getPriority() {
        return priority;
    }

    public int getDefaultNumber() {
        return number;
    }

    /**
     * The group type the block gets by default, null when its type id is undefined.
     */
    public ByMeTipo getDefaultByMeType() throws EnergyCommandConfigurationException {
        // A negative type id such as UNDEFINED, or no repository, gives no default group type.
        if (byMeTypeId < 0 || repositoryUtils == null) {
            return null;
        }
        return repositoryUtils.getByMeType(byMeTypeId);
    }

    /**
     * The group index of the block: the one it was built with, otherwise the first energy-control
     * index (from EnergyControlApplication.INDEX_OF_DEVICE on) of the load manager application where
     * the configurator accepts it (-1 when none).
     */
    public int getIndex() throws EnergyCommandConfigurationException {
        // Looks up only when the index is still unknown and all collaborators are present.
        // Otherwise the stored value is returned, possibly -1.
        if (groupIndex == UNDEFINED && indexHandler != null && confAddress != null && devAddress != null) {
            try {
                List<Integer> indexes = indexHandler.getIndexesCanConfigureItemInApplication(
                        ConfiguratorBean.ApplicationType.LOAD_MANAGER, confAddress, devAddress, fbid);
                if (indexes != null) {
                    // the application holds the load-manager indexes below the energy-control ones too
                    groupIndex = indexes.stream().filter(i -> i >= EnergyControlApplication.INDEX_OF_DEVICE).findFirst().orElse(UNDEFINED);
                }
            } catch (ModelException ex) {
                throw new EnergyCommandConfigurationException(ex);
            }
        }
        return groupIndex;
    }

    /**
     * True when a group of the device already holds this block in the block's index.
     */
    public boolean isConfigured() throws EnergyCommandConfigurationException {
        // a negative address stands for a device not enrolled yet, which holds no group
        if (repositoryUtils == null || devAddress == null || devAddress.getPhysicalAddress() < 0) {
            return false;
        }
        int index = getIndex();
        for (GroupDescription gd : repositoryUtils.getConfiguredGroups(devAddress)) {
            // A null group index is skipped before intValue, which would otherwise throw
            // NullPointerException.
            if (gd.getGroupIndex() != null && gd.getGroupIndex().intValue() == index
                    && repositoryUtils.getFbid(devAddress, gd) == fbid) {
                return true;
            }
        }
        return false;
    }

    private int fbidFromIndex(int gIndex) throws EnergyCommandConfigurationException {
        if (indexHandler == null) {
            throw new EnergyCommandConfigurationException("No index handler to find the fbid of index " + gIndex);
        }
        try {
            List<Integer> fbids = indexHandler.getFbidsCanBeConfiguredInIndex(confAddress, gIndex, devAddress);
            if (fbids == null || fbids.isEmpty()) {
                throw new EnergyCommandConfigurationException("No fbid of the device " + devAddress + " can be configured in the index " + gIndex);
            }
            // Several fbids may fit one index; the first listed one is taken.
            return fbids.get(0);
        } catch (ModelException ex) {
            throw new EnergyCommandConfigurationException(ex);
        }
    }

    /**
     * The block type follows from the fbid ranges of the device; an unknown fbid keeps the given type.
     */
    static Type typeOf(int fbid, Type otherwise) {
        if (fbid == 1) {
            return Type.device;
        } else if (fbid >= 2 && fbid <= 4) {
            return Type.lineMng;
        } else if (fbid >= 5 && fbid <= 20) {
            return Type.command;
        } else if (fbid >= 21 && fbid <= 23) {
            return Type.misurator;
        }
        // For example, fbid 0 or 24 returns otherwise unchanged, which may be null.
        return otherwise;
    }

    @Override
    public String toString() {
        return "Fb{fbid=" + fbid + ", type=" + type + ", index=" + groupIndex + ", number=" + number + ", priority=" + priority + "}";
    }
}
