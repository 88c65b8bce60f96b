/*
 * Builds Localable objects that describe functional blocks in localized messages.
 * createRestrictedFbLocalable wraps the detailed-description bundle key in a LocalableSubstitution
 * and registers four placeholder values: the hex physical address, the device name from the
 * persistent plants service, the fb id, and a description resolved only when localized.
 * createFbsLocalableFrom gathers (address, fbId) pairs from every index bean into a TreeSet and
 * builds one such Localable per pair. The persistent plants service comes from the constructor or
 * from the global Lookup, while the plant library is looked up each time a description is created.
 */
package crs.etpro.model.locale;

import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.IndexBean;
import crs.util.locale.ConstantValue;
import crs.util.locale.Localable;
import crs.util.locale.LocalableValue;
import crs.utils.tuple.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.openide.util.Lookup;

/**
 * Creates a Localable implementation able to represent
 * a FunctionalBlock.
 */
public class FbLocalableFactory {

    /**
     * Bundle key of the detailed message; the four placeholder keys below are registered against
     * it in createRestrictedFbLocalable.
     */
    private static final String FB_EXTENDED_BUNDLE_KEY = "fb_description_detailed";
    private static final String DEVICE_NAME_KEY = "%DEVICE_NAME%";
    private static final String FB_DESCR_KEY = "%FB_DESCR%";
    private static final String ADDRESS_KEY = "%ADDRESS%";
    private static final String FBID_KEY = "%FBID%";
    private IKnxPersistentPlants persistentPlants;

    public FbLocalableFactory(IKnxPersistentPlants persistentPlants) {
        this.persistentPlants = persistentPlants;
    }

    public FbLocalableFactory() {
        // Lookup.lookup returns null when no IKnxPersistentPlants is registered, so the field can
        // end up null here.
        this(getPersistentPlants());
    }

    public Localable createSingleFbLocalable() {

        return new LocalableValue(FB_EXTENDED_BUNDLE_KEY, null);
    }

    public Localable createRestrictedFbLocalable(int fbId,
            Address address) {

       Localable fb = createSingleFbLocalable();
       LocalableSubstitution filteredFb = new LocalableSubstitution(fb);

       // The address, device name and id are resolved now, while the description is a
       // LocalableFbDescription that queries the device only when the text is produced.
       filteredFb.add(ADDRESS_KEY, createLocalableAddress(address));
       filteredFb.add(DEVICE_NAME_KEY, createLocalableDeviceName(address));
       filteredFb.add(FBID_KEY, createLocalableInteger(fbId));
       filteredFb.add(FB_DESCR_KEY, createLocalableFbDescr(address, fbId));

       return filteredFb;

    }

    public Localable createFbDescription(int fbId, Address address){
        return createLocalableFbDescr(address, fbId);
    }

    private Localable createLocalableAddress(Address address) {

        // %04X pads to at least four uppercase hex digits: physical address 10 gives "0x000A",
        // 4353 gives "0x1101".
        return new ConstantValue(
                String.format("0x%04X", address.
                getPhysicalAddress()));
    }

    public Localable createLocalableDeviceName(Address address) {
        return persistentPlants.getLocalableDeviceName(address);
    }

    private Localable createLocalableInteger(Integer fbid) {

        return new ConstantValue(fbid.toString());
    }

    private Localable createLocalableFbDescr(Address address, Integer fbid) {

        return new LocalableFbDescription(address, fbid,
                getKnxPlantLibrary(), persistentPlants);

    }

    public List<Localable> createFbsLocalableFrom(Collection<IndexBean> indexes) {

        return createLocalableListFromPairs(getPairFbInIndex(indexes));
    }

    private Localable createLocalableFromPair(Pair<Integer, Integer> pair) {

        // Each pair holds the device physical address first and the fb id second.
        int address = Pair.get1(pair);
        int fbId = Pair.get2(pair);
        return createRestrictedFbLocalable(fbId, new Address(address));
    }

    private Set<Pair<Integer, Integer>> getPairFbInIndex(Collection<IndexBean> indexes) {

        // The TreeSet keeps pairs sorted and merges pairs that compare equal, so a device/fb
        // combination shared by several indexes yields one entry.
        Set<Pair<Integer, Integer>> localable = new TreeSet<Pair<Integer, Integer>>();
        for(IndexBean indexBean : indexes){
            localable.addAll(indexBean.getFbIndexes());
        }

        return localable;
    }

    private List<Localable> createLocalableListFromPairs(Set<Pair<Integer, Integer>> localable) {

        List<Localable> results = new ArrayList<Localable>();

        // The resulting list follows the set's sorted order.
        for(Pair<Integer, Integer> pair : localable){

            results.add(createLocalableFromPair(pair));
        }

        return results;
    }

    private static IKnxPersistentPlants getPersistentPlants() {
        return Lookup.getDefault().lookup(IKnxPersistentPlants.class);
    }

    private static IKnxPlantLibrary getKnxPlantLibrary() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }
}
