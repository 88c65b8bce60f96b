/*
 * Extends the index with scene data: besides the parent's (device, block) pairs it keeps part
 * entries of (device, block, part), each flagged activator or listener, and a list of listening
 * group indexes. Adding, replacing and removing a block update both the pairs and the part
 * entries. setAsActivator only flips the flag on an existing part entry, so it must follow the
 * matching addFbIndex. Merging unions all three lists, and the listener and activator views are
 * rebuilt from the part entries on each call.
 */
package crs.etpro.model.knx.beans;

import crs.etpro.model.ModelException;
import crs.utils.filter.IFilterCriteria;
import crs.utils.filter.ListFilter;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class SceneIndexBean extends IndexBean implements Serializable {

    /**
     * Part number used when a caller gives none, both when adding a block and when marking it as
     * activator.
     */
    private static final Integer DEFAULT_FB_PART = 0;

    public enum SceneType {

        GLOBAL,
        LOCAL;
    }
    /**
     * addGroupIndexPart appends without a duplicate check, while merge skips values already
     * present.
     */
    protected List<Integer> m_groupIndexPartList = new ArrayList<Integer>();
    /**
     * One entry per (device, block, part); blocks added through addFbIndex also get their (device,
     * block) pair in the parent's list.
     */
    protected List<FunctionalBlockIndex> m_fbPartIndexes = new ArrayList<FunctionalBlockIndex>();

    public SceneIndexBean() {
    }

    public SceneIndexBean(Address configuratorAddress, int sceneIndexPart) {
        super(configuratorAddress, sceneIndexPart);
    }

    /*****************************************************************
     * Functional Block management
     */
    // Override add fb index, calls add fb index with FP_PART = 0
     @Override
     public void addFbIndex(int individualAddress, int fbid) {
         // Routes the two-argument add through the three-argument form with part 0, so a block
         // added here also gets a part entry, not just a pair.
         addFbIndex(individualAddress, fbid, DEFAULT_FB_PART);
     }

    // Override replace listener index for part indexes also
    @Override
    public synchronized void replaceFbIndex(Pair<Integer, Integer> curFbInIndex, Pair<Integer, Integer> realFbInIndex) {
        // The parent swaps matching pairs first; the loop then rewrites each part entry of the old
        // block, keeping its part number and activator flag. For example, replacing (5,2) with
        // (7,4) turns (5,2,0) activator and (5,2,1) into (7,4,0) activator and (7,4,1).
        super.replaceFbIndex(curFbInIndex, realFbInIndex);

        int curIndividualAddress = Pair.get1(curFbInIndex);
        int curFbid = Pair.get2(curFbInIndex);
        int realIndividualAddress = Pair.get1(realFbInIndex);
        int realFbid = Pair.get2(realFbInIndex);

        //iterate over the fb indexes
        ListIterator<FunctionalBlockIndex> iter = m_fbPartIndexes.listIterator();
        while (iter.hasNext()) {
            FunctionalBlockIndex fbIndex = iter.next();

            // Get the current device address, fb id and fb part as copies
            Triple<Integer, Integer, Integer> existingFbPart = fbIndex.getFbPartIndex();
            int existingIndividualAddress = Triple.get1(existingFbPart);
            int existingFbid = Triple.get2(existingFbPart);
            int existingPart = Triple.get3(existingFbPart);

            // Compare with current, if match then put the new one instead

            if (existingIndividualAddress == curIndividualAddress && existingFbid == curFbid) {
                // Removing and then adding through the iterator puts the new entry where the old
                // one was and behind the cursor, so the loop never revisits it, even when the old
                // and new block are the same.
                iter.remove();
                FunctionalBlockIndex newFunctionalBlockIndex = new FunctionalBlockIndex(realIndividualAddress, realFbid, existingPart);
                if (fbIndex.isFbActivator())
                    newFunctionalBlockIndex.setFbActivator();
                iter.add(newFunctionalBlockIndex);
            }
        }
    }

    @Override
    public void merge(IndexBean otherIdx) throws ModelException {
        // The parent first checks same class, application and index, throwing ModelException with
        // nothing changed if any differs, then unions the pair lists.
        super.merge(otherIdx);

        if (!(otherIdx instanceof SceneIndexBean))
            throw new ModelException("Merging " + toSmartString() + ", other index is a \"" + otherIdx.getClass().getName() + "\", expected a \"" + getClass().getName() + "\"");
        SceneIndexBean otherSceneIdx = (SceneIndexBean) otherIdx;

        // Entries the list already contains by equals are skipped.
        for (FunctionalBlockIndex otherIdxFbPart : otherSceneIdx.m_fbPartIndexes)
            if (!m_fbPartIndexes.contains(otherIdxFbPart))
                m_fbPartIndexes.add(otherIdxFbPart);

        // Each value is boxed again for contains, so the check compares by value, not by
        // reference.
        for (int otherIdxGroupIndex : otherSceneIdx.m_groupIndexPartList)
            if (!m_groupIndexPartList.contains(otherIdxGroupIndex))
                m_groupIndexPartList.add(otherIdxGroupIndex);
    }

    // Override remove listener index for part indexes
    @Override
    public synchronized void removeFbIndex(int individualAddress, int fbid) {
        // Drops the pair, then every part entry of that device and block whatever its part number,
        // so neither the listener nor the activator view still shows it.
        super.removeFbIndex(individualAddress, fbid);

        Iterator<FunctionalBlockIndex> it = m_fbPartIndexes.iterator();
        while (it.hasNext()) {
            Triple<Integer, Integer, Integer> curFbPart = it.next().getFbPartIndex();
            boolean bSameFb = Triple.get1(curFbPart).equals(individualAddress)
                    && Triple.get2(curFbPart).equals(fbid);
            if (bSameFb)
                it.remove();
        }
    }

    @Override
    public String toString() {
        // A scene with activator (5,2,0) and listener parts (6,1,0) and (6,1,1) prints one
        // activator triple and the pair (6,1) twice, because listeners are listed per part entry.
        List<Triple<Integer, Integer, Integer>> fbActivators = getFbActivators();
        List<Pair<Integer, Integer>> fbListeners = getFbListeners();

        StringBuilder strBuf = new StringBuilder();
        strBuf.append(toSmartString());
        strBuf.append(" Activator FBs [" + fbActivators.size() + "]");
        if (fbActivators.size() > 0)
            strBuf.append(": " + fbActivators);
        strBuf.append(" Listener FBs [" + fbListeners.size() + "]");
        if (fbListeners.size() > 0)
            strBuf.append(": " + fbListeners);
        strBuf.append("; Listener groups [" + m_groupIndexPartList.size() + "]");
        if (m_groupIndexPartList.size() > 0)
            strBuf.append(": " + m_groupIndexPartList);
        return strBuf.toString();
    }

    @Override
    public String toSmartString() {
        StringBuilder strBuf = new StringBuilder();
        // Produces text such as Scene (index:[3], controller:[...], app: [...]); which toString
        // and the merge error messages reuse.
        strBuf.append("Scene (index:[" + m_index + "]");
        strBuf.append(", controller:[" + configuratorAddress + "],");
        strBuf.append(" app: [" + m_application.toString() + "]);");
        return strBuf.toString();
    }

    public List<Integer> getGroupIndexPartList () {
        return m_groupIndexPartList;
    }

    public void addGroupIndexPart(int groupIndex) {
        m_groupIndexPartList.add(groupIndex);
    }

    public void addFbIndex(int individualAddress, int fbid, int fbPart) {
        super.addFbIndex(individualAddress, fbid);

        FunctionalBlockIndex fbIndexWithPart = new FunctionalBlockIndex(individualAddress, fbid, fbPart);
        if (!m_fbPartIndexes.contains(fbIndexWithPart))
            m_fbPartIndexes.add(fbIndexWithPart);
    }

    /**
     * Keeps triples whose first element equals the device address and second the block id; the
     * qualified names pick this class's triple criteria, not the parent's pair criteria of the
     * same name.
     */
    public List<Triple<Integer, Integer, Integer>> getFbPartIndexes(int individualAddress, int fbId) {
        SceneIndexBean.IndividualAddressCriteria deviceFilterCriteria = new SceneIndexBean.IndividualAddressCriteria(individualAddress);
        SceneIndexBean.FunctionalBlockIdCriteria fbFilterCriteria = new SceneIndexBean.FunctionalBlockIdCriteria(fbId);
        ListFilter<Triple<Integer, Integer, Integer>> filter = new ListFilter<Triple<Integer, Integer, Integer>>();
        filter.addFilterCriteria(deviceFilterCriteria);
        filter.addFilterCriteria(fbFilterCriteria);
        return filter.filterOnCopy(getAllFbPartIndexes());
    }

    /**
     * Builds a new list on each call, in insertion order, so adding to or removing from it leaves
     * the stored entries in place.
     */
    public List<Triple<Integer, Integer, Integer>> getAllFbPartIndexes() {
        List<Triple<Integer, Integer, Integer>> allFbPartIndexs = new ArrayList<Triple<Integer,Integer,Integer>>();
        for (FunctionalBlockIndex fbPartIndex : m_fbPartIndexes) {
            allFbPartIndexs.add(fbPartIndex.getFbPartIndex());
        }
        return allFbPartIndexs;
    }

    /**
     * Collects the (device, block) pair of each non-activator entry; a block with several
     * listening parts appears once per part.
     */
    public List<Pair<Integer, Integer>> getFbListeners() {
        List<Pair<Integer, Integer>> fbListeners = new ArrayList<Pair<Integer, Integer>>();
        for (FunctionalBlockIndex fbPartIndex : m_fbPartIndexes) {
            if (!fbPartIndex.isFbActivator()) {
                Pair<Integer, Integer> fbLisener = new Pair<Integer, Integer>(fbPartIndex.getAddress(), fbPartIndex.getFbid());
                fbListeners.add(fbLisener);
            }
        }
        return fbListeners;
    }

    public List<Triple<Integer, Integer, Integer>> getFbActivators() {
        List<Triple<Integer, Integer, Integer>> fbActivators = new ArrayList<Triple<Integer, Integer, Integer>>();
        for (FunctionalBlockIndex fbPartIndex : m_fbPartIndexes) {
            if (fbPartIndex.isFbActivator())
                fbActivators.add(fbPartIndex.getFbPartIndex());
        }
        return fbActivators;
    }

    // Calls setAsActivator with FB_PART = 0
    public void setAsActivator(int address, int fbid) {
        setAsActivator(address, fbid, DEFAULT_FB_PART);
    }

    /**
     * Flags each entry matching all three values and does nothing when none matches, so the part
     * must already have been added with addFbIndex.
     */
    public void setAsActivator(int address, int fbid, int fbPart) {
        for (FunctionalBlockIndex fbPartIndex : m_fbPartIndexes) {
            if (fbPartIndex.getAddress() == address
                    && fbPartIndex.getFbid() == fbid
                    && fbPartIndex.getFbPart() == fbPart)
                fbPartIndex.setFbActivator();
        }
    }

    /**
     * Checks the parent's pair list, which also holds blocks whose parts are all activators, so it
     * returns true for any added block regardless of flags.
     */
    public boolean hasFbListener(int individualAddress, int fbid) {
        return m_fbIndexes.contains(new Pair<Integer, Integer>(individualAddress, fbid));
    }

    /**
     * Acts only on the part entries, never on the pair list, so the block's pair stays in
     * getFbIndexes and hasFbListener afterwards.
     */
    public void removeFbPart(int deviceAddress, int fbIndex, int fbPart) {
        Triple<Integer, Integer, Integer> curFbPart = new Triple<Integer, Integer, Integer>(deviceAddress, fbIndex, fbPart);
        m_fbPartIndexes.remove(curFbPart);
    }

    private List<Pair<Integer, Integer>> filterListener(List<Pair<Integer, Integer>> fbIndexes) {
        List<Pair<Integer, Integer>> result = new ArrayList<Pair<Integer, Integer>>();
        for (Pair<Integer, Integer> fb : fbIndexes)
            if (isListener(fb))
                result.add(fb);
        return result;
    }

    /**
     * Rebuilds the listener list on every call, so filterListener scans all part entries once per
     * input pair.
     */
    private boolean isListener(Pair<Integer, Integer> fb) {
        return getFbListeners().contains(fb);
    }

    /**
     * Matches a triple whose first element, the device address, equals the given one; the Integer
     * is unboxed, so == compares values.
     */
    private static class IndividualAddressCriteria implements IFilterCriteria<Triple<Integer, Integer, Integer>> {

        private int m_individualAddress = 0xFF;

        IndividualAddressCriteria(int individualAddress) {
            m_individualAddress = individualAddress;
        }

        public boolean passes(Triple<Integer, Integer, Integer> item) {
            return Triple.get1(item) == m_individualAddress;
        }
    }

    /**
     * Matches a triple whose second element, the block id, equals the given id through
     * Integer.equals after boxing.
     */
    private static class FunctionalBlockIdCriteria implements IFilterCriteria<Triple<Integer, Integer, Integer>> {

        private int m_fbId = -1;

        FunctionalBlockIdCriteria(int fbId) {
            m_fbId = fbId;
        }

        public boolean passes(Triple<Integer, Integer, Integer> item) {
            return (Triple.get2(item).equals(m_fbId));
        }
    }


}
