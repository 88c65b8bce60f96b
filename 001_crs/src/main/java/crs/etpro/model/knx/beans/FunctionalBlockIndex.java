/*
 * Identifies one part of a functional block by individual address, fbid and part number, held
 * together in a Triple. A mutable activator flag marks the part as the block's activator. Equality
 * and hashing use only the triple, so the flag does not affect lookups.
 */
package crs.etpro.model.knx.beans;

import crs.utils.tuple.Triple;

public class FunctionalBlockIndex {

    /**
     * Starts false and can only be switched on; nothing here resets it.
     */
    private Boolean activator = false;
    private Triple<Integer, Integer, Integer> fbPartIndex;

    public FunctionalBlockIndex(Integer individualAddress, Integer fbid, Integer fbPart) {
        fbPartIndex = new Triple<Integer, Integer, Integer>(individualAddress, fbid, fbPart);
    }

    public Triple<Integer, Integer, Integer> getFbPartIndex() {
        return fbPartIndex;
    }

    public Integer getAddress() {
        return Triple.get1(fbPartIndex);
    }

    public Integer getFbid() {
        return Triple.get2(fbPartIndex);
    }

    public Integer getFbPart() {
        return Triple.get3(fbPartIndex);
    }

    public void setFbActivator() {
        this.activator = true;
    }

    public Boolean isFbActivator() {
        return activator;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FunctionalBlockIndex other = (FunctionalBlockIndex) obj;
        // Compares only the address, fbid and part triple. Two indexes (5, 2, 0) are equal even if
        // only one of them is flagged as activator.
        if (this.fbPartIndex != other.fbPartIndex && (this.fbPartIndex == null || !this.fbPartIndex.equals(other.fbPartIndex))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Uses only the triple, matching equals, so instances work as hash keys.
        hash = 83 * hash + (this.fbPartIndex != null ? this.fbPartIndex.hashCode() : 0);
        return hash;
    }
}
