package crs.etpro.model.knx.beans;

import crs.etpro.model.ModelException;
import crs.utils.filter.IFilterCriteria;
import crs.utils.filter.ListFilter;
import crs.utils.tuple.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Base for an index owned by one configurator. It keeps the (individualAddress, fbid) pairs of the
 * function blocks that use it. Subclasses supply toSmartString for the short label used in
 * toString and in merge errors.
 */
public abstract class IndexBean implements Serializable {

    /**
     * Stays 0xFF until a constructor or setConfiguratorKey sets it. The no-arg constructor leaves
     * it at that value.
     */
    protected Address configuratorAddress = new Address(0xFF);
    /**
     * -1 until an index is assigned. isMergeable compares this value directly.
     */
    protected int m_index = -1;
    protected String m_name = "Undefined Index Name";
    protected ConfiguratorBean.ApplicationType m_application = ConfiguratorBean.ApplicationType.NONE;
    /**
     * Each pair is (individualAddress, fbid). addFbIndex and merge keep entries unique by equals.
     * Both getFbIndexes() and toString use this same list.
     */
    protected List<Pair<Integer, Integer>> m_fbIndexes = new ArrayList<Pair<Integer, Integer>>();

    public IndexBean(Address configuratorAddress, int indexPart) {
        this.configuratorAddress = configuratorAddress;
        m_index = indexPart;
    }

    public IndexBean() {
    }

    /**
     * Returns the configurator key this index is bound to.
     * Every index is managed by a specific configurator, that has it's own
     * index table. Indexes belonging to different configurators can have identical
     * indexes (integer ids)
     *
     * @return Address of the controller that manages this index
     */
    public Address getConfiguratorAddress() {
        return configuratorAddress;
    }

    /**
     * Replace an old belonging function block with a new one
     * This method can be called to replace a to be deleted function block
     * with the one that is remaining in the project
     *
     * @param curFbInIndex     the function block (individualAddress, fbid) to be replaced
     * @param realFbInIndex the function block (individualAddress, fbid) to be added
     */
    public synchronized void replaceFbIndex(Pair<Integer, Integer> curFbInIndex, Pair<Integer, Integer> realFbInIndex) {
        //iterate over the fb indexes
        ListIterator<Pair<Integer, Integer>> iter = m_fbIndexes.listIterator();
        // The remove/add pair puts the new entry where the old one was, so list order is kept. The
        // new entry is added even if an equal pair is already present.
        while (iter.hasNext()) {
            if (curFbInIndex == null ? iter.next() == null : curFbInIndex.equals(iter.next())) {
                // replace the existing one with the new one
                iter.remove();
                iter.add(realFbInIndex);
            }
        }
    }

    /**
     * Sets the configurator key this index is bound to.
     * <p/>
     * Every index is managed by a specific configurator, that has it's own
     * index table. Indexes belonging to different configurators can have identical
     * indexes (integer ids)
     * @param configuratorAddress
     */
    public void setConfiguratorKey(Address configuratorAddress) {
        this.configuratorAddress = configuratorAddress;
    }

    /**
     * Returns a integer index that uniquely identify a group object for a given controller
     *
     * @return the unique integer index
     */
    public int getIndex() {
        return m_index;
    }

    /**
     * Sets a integer index that uniquely identify a group object for a given controller
     *
     * @param indexPart the unique integer index
     */
    public void setIndex(int indexPart) {
        m_index = indexPart;
    }

    /**
     * Get a list of the functional block that use this dpBean
     * The pave (deviceAddress, fbid) uniquely identify a function block
     *
     * @return a list of pair of Integers, representing the function block
     */
    public List<Pair<Integer, Integer>> getFbIndexes() {
        // Returns the live list, not a copy. Changes made by callers skip the duplicate check in
        // addFbIndex.
        return m_fbIndexes;
    }

    /**
     * Add a to a functional block, belonging to the group object represented by this dpBean
     *
     * @param individualAddress
     * @param fbid
     */
    public void addFbIndex(int individualAddress, int fbid) {
        Pair<Integer, Integer> fbIndex = new Pair<Integer, Integer>(individualAddress, fbid);
        // Pairs are compared with equals, so adding the same device and fbid twice stores it once.
        if (!m_fbIndexes.contains(fbIndex))
            m_fbIndexes.add(fbIndex);
    }

    /**
     * Get the list of functional blocks that belonging to a specific device and are represented by this index
     *
     * @param individualAddress the individual address of the device containing the functional blocks
     * @return the list of functional blocks belonging to the device
     */
    public List<Pair<Integer, Integer>> getFbIndexes(int individualAddress) {
        // Keeps only pairs whose first element equals individualAddress. The result is a copy made
        // by filterOnCopy, so the stored list is not changed.
        IndividualAddressCriteria filterCriteria = new IndividualAddressCriteria(individualAddress);
        ListFilter<Pair<Integer, Integer>> filter = new ListFilter<Pair<Integer, Integer>>();
        filter.addFilterCriteria(filterCriteria);

        return filter.filterOnCopy(m_fbIndexes);
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public ConfiguratorBean.ApplicationType getApplication() {
        return m_application;
    }

    public void setApplication(ConfiguratorBean.ApplicationType application) {
        this.m_application = application;
    }

    @Override
    public String toString() {
        StringBuilder strBuf = new StringBuilder();
        strBuf.append(toSmartString());
        strBuf.append(" Belonging FBs [" + m_fbIndexes.size() + "]");
        if (m_fbIndexes.size() > 0)
            strBuf.append(": " + m_fbIndexes);
        return strBuf.toString();
    }

    public abstract String toSmartString();

    public boolean isMergeable(IndexBean otherIdx) {
        // True when this object is an instance of otherIdx's class. That includes a subclass, so
        // the check can pass in one direction and fail in the other.
        boolean bSameType = otherIdx.getClass().isInstance(this);
        // Throws NullPointerException if otherIdx has a null application.
        boolean bSameApplication = otherIdx.getApplication().equals(m_application);
        boolean bSameIndex = m_index == otherIdx.m_index;

        return bSameType && bSameApplication && bSameIndex;
    }

    public void merge(IndexBean otherIdx) throws ModelException {
        // Only the index, application and runtime type are compared. The configurator address is
        // not, so indexes from different configurators can merge.
        if (!isMergeable(otherIdx))
            throw new ModelException("Merging " + toSmartString() + ", other index is " + otherIdx.toSmartString() + "\": incompabible indexes.");
        // Adds pairs from the other index that are missing here, in the other index's order. The
        // other index is left unchanged.
        for (Pair<Integer, Integer> otherIdxFb : otherIdx.m_fbIndexes)
            if (!m_fbIndexes.contains((otherIdxFb)))
                m_fbIndexes.add(otherIdxFb);
    }

    public void removeFbIndex(int individualAddress, int fbid) {
        // Removes the first pair equal to (individualAddress, fbid). If there is none, nothing
        // happens.
        m_fbIndexes.remove(new Pair<Integer, Integer>(individualAddress, fbid));
    }

    static class IndividualAddressCriteria implements IFilterCriteria<Pair<Integer, Integer>> {

        private int m_individualAddress = 0xFF;

        IndividualAddressCriteria(int individualAddress) {
            m_individualAddress = individualAddress;
        }

        public boolean passes(Pair<Integer, Integer> item) {
            // Pair.get1 returns an Integer and is compared to an int, so it is unboxed. A null
            // first element would throw here.
            return Pair.get1(item) == m_individualAddress;
        }
    }
}
