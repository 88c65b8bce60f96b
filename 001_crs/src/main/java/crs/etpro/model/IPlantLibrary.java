/*
 * Declares a generic contract over device type D, key type K and plant type P: a plant can be
 * initialised, returning InfoBean entries, and cleared, and devices and their keys are looked up
 * in both directions.
 */
package crs.etpro.model;

import java.util.List;

public interface IPlantLibrary<D, K, P> {

    List<InfoBean> initPlant(P plant) throws ModelException;

    D getDevice(K key) throws ModelException;

    K getDeviceKey(D device) throws ModelException;

    void clearPlant(P plant) throws ModelException;

     public static class DeviceKey<K> {

        protected K m_key;

        public K get() {
            return m_key;
        }

        public void set(K key) {
            m_key = key;
        }
    }

    public static class PlantKey<P> {

        private P m_key;

        public PlantKey(P key) {
            m_key = key;
        }

        public P get() {
            return m_key;
        }
    }
}
