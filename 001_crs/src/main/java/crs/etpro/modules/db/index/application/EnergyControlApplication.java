/*
 * Maps energy-control group indexes onto the shared GroupApplication, which does all storage and
 * model work, and trims the index lists it returns to this application's own numbers. Rows are
 * stored and read under the ordinal of ENERGY_CONTROL. The model index handler is queried with
 * LOAD_MANAGER, so free lists are built from both types. Free and used lists keep only indexes
 * from 374 up, and free lists also drop the device index and the three line indexes. Static checks
 * and filters split indexes into device, line, command, measure and free-measure blocks, each
 * bounded inclusively.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.IndexAdditionalInfo;
import crs.etpro.modules.db.params.FbInIndexParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnergyControlApplication implements IApplication {

    /**
     * Its ordinal is the application id written to group rows and used to read them back.
     */
    private static final ConfiguratorBean.ApplicationType USER_APPLICATION_TYPE = ConfiguratorBean.ApplicationType.ENERGY_CONTROL;
    /**
     * Used here only as the model-side type for the index handler, when adding an index or listing
     * free ones.
     */
    private static final ConfiguratorBean.ApplicationType MODEL_APPLICATION_TYPE = ConfiguratorBean.ApplicationType.LOAD_MANAGER;

    private GroupApplication groupApplication;

    /**
     * Kept as Integer, not int. getFreeIndexes passes it to List.remove, which then removes the
     * value 374 and not the element at position 374.
     */
    public static Integer INDEX_OF_DEVICE = 374;
    /**
     * Holds the same numbers as the line-management range 375 to 377. getFreeIndexes removes them
     * from free lists.
     */
    private static List<Integer> INDEXES_OF_TRANSMISSION_LINE = Arrays.asList(375, 376, 377);

    public static int GROUP_INDEX_OF_FIRST_LINE_MANAGEMENT = 375;// first one

    public static int GROUP_INDEX_OF_LAST_LINE_MANAGEMENT = 377;// third one

    public static int GROUP_INDEX_OF_FIRST_COMMAND = 378;// first one

    public static int GROUP_INDEX_OF_LAST_COMMAND = 393;// 16th one

    public static int GROUP_INDEX_OF_FIRST_MEASURE = 394;// first one

    public static int GROUP_INDEX_OF_LAST_MEASURE = 396;// third one

    /**
     * The free-measure block runs from 397 to 416, which is twenty indexes. The blocks from 374 to
     * 416 touch without overlapping.
     */
    public static int GROUP_INDEX_OF_FIRST_FREE_MEASURE_MANAGEMENT = 397;// fourth one

    public static int GROUP_INDEX_OF_LAST_FREE_MEASURE_MANAGEMENT = 416;// last one

    public EnergyControlApplication(GroupApplication groupApplication) {
        this.groupApplication = groupApplication;
    }

    /**
     * Callers get LOAD_MANAGER, not the type whose ordinal getIdApplicationType returns.
     */
    public ConfiguratorBean.ApplicationType getApplicationType() {
        return MODEL_APPLICATION_TYPE;
    }

    /**
     * This is the position of ENERGY_CONTROL in the enum, so reordering that enum changes the id
     * stored in rows.
     */
    public int getIdApplicationType() {
        return USER_APPLICATION_TYPE.ordinal();
    }

    public void persistIndex(int configuratorId, int index, IndexAdditionalInfo additionalInfo)
            throws PersistenceException {
        // Passes the user id, so the row is filed under ENERGY_CONTROL.
        groupApplication.persistIndex(configuratorId, index, getIdApplicationType(), additionalInfo);
    }

    public List<FbInIndexParams> selectFbsInIndex(int configuratorId, int index) throws PersistenceException {
        return groupApplication.selectFbsInIndex(configuratorId, index);
    }

    public void persistRemoveFbFromIndex(FbInIndexParams params) throws PersistenceException {
        groupApplication.persistRemoveFbFromIndex(params);
    }

    public void deleteIndex(int configuratorId, int index) throws PersistenceException {
        groupApplication.deleteIndex(configuratorId, index);
    }

    public void persistAddFbToIndex(FbInIndexParams params, IndexAdditionalInfo additionalInfo) throws PersistenceException {
        groupApplication.persistAddFbToIndex(params, additionalInfo);
    }

    public void addEmptyIndex(int configuratorId, int index) throws ModelException {
        // The model type goes to the index handler and the user id goes to the stored row.
        groupApplication.addEmptyIndex(configuratorId, index, getApplicationType(), getIdApplicationType());
    }

    public List<Integer> getFreeIndexes(int configuratorId) throws ModelException {
        // Gets the model indexes for LOAD_MANAGER that no ENERGY_CONTROL row holds, sorted.
        List<Integer> freeIndexes = groupApplication.getFreeIndexes(configuratorId, getApplicationType(),
                getIdApplicationType());
        // Example: the free list [10, 374, 375, 380, 394] becomes [374, 375, 380, 394] here, then
        // [380, 394] after the two removals.
        List<Integer> energyControlIndexes = getOnlyEnergyControlIndexes(freeIndexes);
        energyControlIndexes.remove(INDEX_OF_DEVICE);
        energyControlIndexes.removeAll(INDEXES_OF_TRANSMISSION_LINE);
        return energyControlIndexes;
    }

    /**
     * Keeps indexes at or above 374, in input order. There is no upper bound, so 500 passes.
     */
    private List<Integer> getOnlyEnergyControlIndexes(List<Integer> indexes) throws ModelException {
        List<Integer> energyControlIndexes = new ArrayList<Integer>();
        for (Integer index : indexes) {
            if (index >= INDEX_OF_DEVICE) {
                energyControlIndexes.add(index);
            }
        }
        return energyControlIndexes;
    }

    public List<Integer> getUsedIndexes(int configuratorId) throws ModelException {
        // Unlike getFreeIndexes, this keeps 374 and 375 to 377 when rows use them.
        List<Integer> usedIndexes = groupApplication.getUsedIndexes(configuratorId, getIdApplicationType());
        return getOnlyEnergyControlIndexes(usedIndexes);
    }

    public List<Integer> getUsedMeasureIndexes(int configuratorId) throws ModelException {
        List<Integer> usedMeasureIndexes = new ArrayList<Integer>();
        List<Integer> energyControlUsedIndexes = getUsedIndexes(configuratorId);
        for (Integer index : energyControlUsedIndexes) {
            if (isMeasureIndex(index)) {
                usedMeasureIndexes.add(index);
            }
        }
        return usedMeasureIndexes;
    }

    public List<Integer> getFreeMeasureIndexes(int configuratorId) throws ModelException {
        List<Integer> freeMeasureIndexes = new ArrayList<Integer>();
        // Starts from the free list, which already lacks 374 to 377, and keeps only 394 to 396.
        List<Integer> energyControlUsedIndexes = getFreeIndexes(configuratorId);
        for (Integer index : energyControlUsedIndexes) {
            if (isMeasureIndex(index)) {
                freeMeasureIndexes.add(index);
            }
        }
        return freeMeasureIndexes;
    }

    /**
     * Inclusive at both ends: isInRange(377, 375, 377) is true and 378 is false. A min above max
     * matches nothing.
     */
    protected static boolean isInRange(int num, int minNum, int maxNum) {
        return num <= maxNum && num >= minNum;
    }

    public static boolean isFreeMeasureIndex(int groupIndex) {
        return isInRange(groupIndex, GROUP_INDEX_OF_FIRST_FREE_MEASURE_MANAGEMENT, GROUP_INDEX_OF_LAST_FREE_MEASURE_MANAGEMENT);
    }

    public static boolean isLinesIndex(int groupIndex) {
        return isInRange(groupIndex, GROUP_INDEX_OF_FIRST_LINE_MANAGEMENT, GROUP_INDEX_OF_LAST_LINE_MANAGEMENT);
    }

    public static boolean isCommandsIndex(int groupIndex) {
        return isInRange(groupIndex, GROUP_INDEX_OF_FIRST_COMMAND, GROUP_INDEX_OF_LAST_COMMAND);
    }

    public static boolean isMeasureIndex(int groupIndex) {
        return isInRange(groupIndex, GROUP_INDEX_OF_FIRST_MEASURE, GROUP_INDEX_OF_LAST_MEASURE);
    }

    public static boolean isDeviceIndex(int groupIndex) {
        // Min and max are both 374, so only that exact index matches.
        return isInRange(groupIndex, INDEX_OF_DEVICE, INDEX_OF_DEVICE);
    }

    /**
     * Returns a new list with the matching values in input order and duplicates kept. The input is
     * not changed. A null element throws NullPointerException when it is unboxed.
     */
    protected static ArrayList<Integer> filterIndexes(int minNum, int maxNum, List<Integer> groupInd) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (Integer i : groupInd) {
            if (i >= minNum && i <= maxNum)
                list.add(i);
        }
        return list;
    }

    public static List<Integer> filterCommandsIndexes(List<Integer> list) {
        return filterIndexes(GROUP_INDEX_OF_FIRST_COMMAND, GROUP_INDEX_OF_LAST_COMMAND, list);
    }

    public static List<Integer> filterDeviceIndexes(List<Integer> list) {
        return filterIndexes(INDEX_OF_DEVICE, INDEX_OF_DEVICE, list);
    }

    public static List<Integer> filterFreeMeasureIndexes(List<Integer> list) {
        return filterIndexes(GROUP_INDEX_OF_FIRST_FREE_MEASURE_MANAGEMENT, GROUP_INDEX_OF_LAST_FREE_MEASURE_MANAGEMENT, list);
    }

    public static List<Integer> filterLinesIndexes(List<Integer> list) {
        return filterIndexes(GROUP_INDEX_OF_FIRST_LINE_MANAGEMENT, GROUP_INDEX_OF_LAST_LINE_MANAGEMENT, list);
    }

    public static List<Integer> filterMeasureIndexes(List<Integer> list) {
        return filterIndexes(GROUP_INDEX_OF_FIRST_MEASURE, GROUP_INDEX_OF_LAST_MEASURE, list);
    }
}
