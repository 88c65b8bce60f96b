/*
 * Identifies one persistent property part of a KNX device by function block index, object index,
 * property id and start index. Equality and hashing cover all four public fields, so instances can
 * serve as keys in hash-based collections.
 */
package crs.etpro.model.knx;

public class KnxPersistentDeviceProperty {

  public static final int FB_INDEX_FOR_DEVICE = 0;
  public static final int ELEMENTS_PER_PROPERTY_PART = 4;

  public int m_fbIndex = FB_INDEX_FOR_DEVICE; // Equals zero for device properties
  public int m_objectIndex;
  public int m_propertyId;
  public int m_startIndex;

  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    // Comparing with any other type, including null, returns false.
    if (obj instanceof KnxPersistentDeviceProperty) {
      KnxPersistentDeviceProperty otherProp = (KnxPersistentDeviceProperty) obj;
      result = (otherProp.m_fbIndex == this.m_fbIndex)
              && (otherProp.m_objectIndex == this.m_objectIndex)
              && (otherProp.m_propertyId == this.m_propertyId)
              && (otherProp.m_startIndex == this.m_startIndex);
      return result;
    } else {
      return result;
    }
  }

  @Override
  public int hashCode() {
    // Folds the four fields in declaration order with multiplier 97. For example, all fields zero
    // give 7 × 97⁴ = 619,704,967. Larger values wrap around in int arithmetic, which still gives
    // equal objects equal hashes.
    int hash = 7;
    hash = 97 * hash + this.m_fbIndex;
    hash = 97 * hash + this.m_objectIndex;
    hash = 97 * hash + this.m_propertyId;
    hash = 97 * hash + this.m_startIndex;
    return hash;
  }
}
