/*
 * Integer-valued plant key whose string form is the wrapped integer, with a null-object subtype
 * supplied by newNull.
 */
package crs.etpro.model.knx;

import crs.etpro.model.IPlantLibrary;
import crs.utils.INullable;

public class KnxPlantKey extends IPlantLibrary.PlantKey<Integer> implements INullable {
  
  public static final int UNDEFINED_PLANT_KEY = -1;
  public KnxPlantKey(int key) {
    super(key);
  }
  
  @Override
  public String toString() {
    return this.get().toString();
  }

  @Override
  public boolean isNull() {
    return false;
  }
  
  public static KnxPlantKey newNull() {
    return new NullableKnxPlantKey(); 
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    // Exact class comparison means a KnxPlantKey never equals a NullableKnxPlantKey, or any other
    // subclass, even when both wrap the same value.
    if (getClass() != obj.getClass()) {
      return false;
    }
    final KnxPlantKey other = (KnxPlantKey) obj;
    return get().equals(other.get());
  }
  
  
}
