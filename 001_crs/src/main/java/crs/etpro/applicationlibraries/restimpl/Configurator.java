/*
 * Implements the configurator operations by sending each request through the ConfiguratorHelper
 * singleton to the configurator at the given address and handing the resulting RestResult to
 * RestUtil.checkStatus. Query methods read the body only after that check and convert it from the
 * shape the helper decodes (Boolean, Integer, BigInteger, int[], Object[], arrays of beans or
 * maps) into the int, List or Map the interface expects. Every method follows the same order:
 * build or convert its arguments, make the call, check the status, then cast the body.
 * JAXBException and IOException from any step become CommunicationException, keeping the original
 * message and cause. No state is kept between calls, so the methods can be called in any order.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IConfigurator;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

/**
 * Holds no fields; each call fetches the helper and the util singletons again, so all shared state
 * lives in those singletons.
 */
public class Configurator implements IConfigurator {

    /**
     * Vytvoří konfigurátor
     */
    @Override
    public void createConfigurator(ConfiguratorBean configurator, List<GroupIndexBean> groups, List<SceneIndexBean> scenes) throws ApplicationLibrariesException {
        try {
            // The post bean bundles the configurator with its group and scene indexes, so one
            // request carries the whole definition; the target address comes from the configurator
            // bean itself, not from a separate argument.
            ConfiguratorHelper.ConfiguratorBeanToPost confBean = new ConfiguratorHelper.ConfiguratorBeanToPost(configurator, groups, scenes);
            RestResult result = ConfiguratorHelper.getInstance().makeCreateConfigurator(configurator.getAddress(), confBean);
            // The status check comes after the request and before returning, so a rejected create
            // is reported to the caller rather than passing silently.
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            // Marshalling problems and transport problems are both reported as
            // CommunicationException, so callers handle a single type; exceptions of other types
            // are not caught here and pass through unchanged.
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * Vytvoří index
     */
    @Override
    public void createIndex(Address configuratorAddress, int indexPart, int area, int line) throws ApplicationLibrariesException {
        try {
            // Area and line travel with the index part, so the index is created against that area
            // and line of the configurator.
            RestResult result = ConfiguratorHelper.getInstance().makeConfigureIndex(configuratorAddress, indexPart, area, line);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * Vrátí seznam podporovaných aplikací v konfigurátoru
     */
    @Override
    public List<ConfiguratorBean.ApplicationType> getApplications(Address configuratorAddress) throws ApplicationLibrariesException {
        try {
            RestResult result = ConfiguratorHelper.getInstance().makeGetApplications(configuratorAddress);
            RestUtil.getInstance().checkStatus(result);
            // Unchecked cast: the list comes back as decoded, with no copy and no check of its
            // element types.
            return (List<ConfiguratorBean.ApplicationType>) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean hasIndex(Address configuratorAddress, int indexPart) throws ApplicationLibrariesException {
         try {
            RestResult result = ConfiguratorHelper.getInstance().makeHasIndex(configuratorAddress, indexPart);
            RestUtil.getInstance().checkStatus(result);
            // Unboxing the Boolean throws NullPointerException if the body is null, and
            // ClassCastException if it holds another type.
            return (Boolean) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean hasFunctionalBlock(Address configuratorAddress, int individualAddress, int fbIndex) throws ApplicationLibrariesException {
         try {
            // Asks whether the functional block with this fbIndex, on the device at
            // individualAddress, is configured in the configurator.
            RestResult result = ConfiguratorHelper.getInstance().makeHasFunctionalBlock(configuratorAddress, individualAddress, fbIndex);
            RestUtil.getInstance().checkStatus(result);
            return (Boolean) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * Odekonfiguruje daný index
     */
    @Override
    public void removeIndex(Address configuratorAddress, int indexPart) throws ApplicationLibrariesException {
         try {
            RestResult result = ConfiguratorHelper.getInstance().makeRemoveIndex(configuratorAddress, indexPart);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * Odebere funkční blok z daného indexu.
     */
    @Override
    public void removeFbFromIndex(Address configuratorAddress, int indexPart, int individualAddress, int fbIndex) throws ApplicationLibrariesException {
         try {
            // The helper takes the index part last, after the device address and block index,
            // unlike this method's own parameter order; keep the two orders in step when changing
            // either signature.
            RestResult result = ConfiguratorHelper.getInstance().makeRemoveFbFromIndex(configuratorAddress, individualAddress, fbIndex, indexPart);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public void removeFbFromIndexOnMemoryOnly(Address configuratorAddress, int indexPart, int individualAddress, int fbIndex) throws ApplicationLibrariesException {
         try {
            // Same argument reordering as removeFbFromIndex, but the request goes through the
            // helper's memory-only variant.
            RestResult result = ConfiguratorHelper.getInstance().makeRemoveFbFromIndexOnMemoryOnly(configuratorAddress, individualAddress, fbIndex, indexPart);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }
    @Override
    public int calculateGroupAddress(Address configuratorAddress, int indexPart, String dpt) throws ApplicationLibrariesException {
        try {
            RestResult result = ConfiguratorHelper.getInstance().makeCalculateGroupAddress(configuratorAddress, indexPart, dpt);
            RestUtil.getInstance().checkStatus(result);
            // Casting Object to int unboxes through Integer, so a body of any other numeric type,
            // such as BigInteger, throws ClassCastException.
            return (int) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public Map<String, Integer> getFixedDptsGroupAddresses(Address configuratorAddress) throws ApplicationLibrariesException {
         try {
            // Returns the group address for each fixed data point type, keyed by the name the
            // configurator sends.
            RestResult result = ConfiguratorHelper.getInstance().makeSystemDpts(configuratorAddress);
            RestUtil.getInstance().checkStatus(result);
            Map<String, Object> map = (Map<String, Object>) result.getBodyObject();
            // Capacity is twice the entry count, so the default load factor of 0.75 never triggers
            // a rehash while copying; an empty body gives an empty map.
            Map<String, Integer> resultMap = new HashMap<String, Integer>(map.size() * 2);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // The values come back as BigInteger and are narrowed with intValue, which keeps
                // only the low 32 bits: 5 stays 5, but 2^32 + 5 would also become 5.
                resultMap.put(entry.getKey(), ((BigInteger) entry.getValue()).intValue());
            }
            return resultMap;
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public int calculateIndex(Address configuratorAddress, int groupAddress, String dpt) throws ApplicationLibrariesException {
        try {
            // The reverse of calculateGroupAddress: it takes a group address and a data point type
            // and gets back the index value.
            RestResult result = ConfiguratorHelper.getInstance().makeCalculateIndexValue(configuratorAddress, groupAddress, dpt);
            RestUtil.getInstance().checkStatus(result);
            return (int) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * Odstraní konfigurátor
     */
    @Override
    public void removeConfigurator(Address configuratorAddress) throws ApplicationLibrariesException {
        try {
            RestResult result = ConfiguratorHelper.getInstance().makeRemoveConfigurator(configuratorAddress);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    /**
     * Vrátí seznam volných indexů v konfigurátoru
     */
    @Override
    public List<Integer> getFreeIndexes(Address configuratorAddress, ConfiguratorBean.ApplicationType application) throws ApplicationLibrariesException {
        try {
            // The application enum is turned into its string name before the call, because the
            // helper addresses applications by name.
            String applicationTypeName = RestUtil.convertApplicationTypeToString(application);
            RestResult result = ConfiguratorHelper.getInstance().makeGetFreeIndexesInApplication(configuratorAddress, applicationTypeName);
            RestUtil.getInstance().checkStatus(result);
            // The int array is copied element by element into a new, mutable list in the same
            // order; an empty array gives an empty list, and a null body throws
            // NullPointerException in the loop.
            List<Integer> list = new ArrayList<Integer>();
            for (int i : (int[]) result.getBodyObject()){
                list.add(i);
            }
            return list;
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Vrátí obsazené inexy konfigurátoru
     */
    @Override
    public List<Integer> getInUseIndexes(Address configuratorAddress, ConfiguratorBean.ApplicationType application) throws ApplicationLibrariesException {
        try {
            String applicationTypeName = RestUtil.convertApplicationTypeToString(application);
            // Built the same way as getFreeIndexes but sent to the in-use endpoint, so the two
            // lists come from separate requests.
            RestResult result = ConfiguratorHelper.getInstance().makeGetInUseIndexesInApplication(configuratorAddress, applicationTypeName);
            RestUtil.getInstance().checkStatus(result);
            List<Integer> list = new ArrayList<Integer>();
            for (int i : (int[]) result.getBodyObject()){
                list.add(i);
            }
            return list;
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }
    
    /**
     * Vrátí offsset indexů v dané aplikaci
     */
    @Override
    public int getIndexOffset(Address configuratorAddress, ConfiguratorBean.ApplicationType application) throws ApplicationLibrariesException {
        try {
            String applicationTypeName = RestUtil.convertApplicationTypeToString(application);
            RestResult result = ConfiguratorHelper.getInstance().makeGetIndexOffset(configuratorAddress, applicationTypeName);
            RestUtil.getInstance().checkStatus(result);
            // The offset is unboxed from an Integer body and throws ClassCastException for any
            // other type.
            return (int) result.getBodyObject();
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public ConfiguratorBean.ApplicationType getApplication(Address configuratorAddress, int indexPart) throws ApplicationLibrariesException {
      try {
            RestResult result = ConfiguratorHelper.getInstance().makeGetApplication(configuratorAddress, indexPart);
            RestUtil.getInstance().checkStatus(result);
            ConfiguratorBean.ApplicationType  applicationType =  (ConfiguratorBean.ApplicationType) result.getBodyObject();
            // The raw type from the configurator is passed, together with the same indexPart,
            // through convertForGroup, so the caller gets the converted type, not the body as
            // decoded.
            return ConfiguratorBean.ApplicationType.convertForGroup(applicationType, indexPart);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }

    @Override
    public List<DeviceBean> getIndexDeviceFBs(Address configuratorAddress, int indexPart) throws ApplicationLibrariesException {
       try {
            RestResult result = ConfiguratorHelper.getInstance().makeGetIndexDevices(configuratorAddress, indexPart);
            RestUtil.getInstance().checkStatus(result);
            // Arrays.asList gives a fixed-size view of the array; copying it into an ArrayList
            // lets the caller add or remove devices.
            return new ArrayList<DeviceBean>(Arrays.asList((DeviceBean[])result.getBodyObject()));
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
        
    }

    @Override
    public void restoreIndexes(Address configuratorAddress, List<GroupIndexBean> groups, List<SceneIndexBean> scenes) throws ApplicationLibrariesException {
        try {
            // Unlike createConfigurator, only groups and scenes are sent; the configurator is
            // identified solely by the address argument.
            ConfiguratorHelper.ConfiguratorBeanToRestore confBean = new ConfiguratorHelper.ConfiguratorBeanToRestore(groups, scenes);
            RestResult result = ConfiguratorHelper.getInstance().makeRestoreConfigurator(configuratorAddress, confBean);
            RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }
    
    @Override
    public List<Integer> getFbIndexes(Address configuratorAddress, int address, int fbid, ConfiguratorBean.ApplicationType application) throws ApplicationLibrariesException {
         try {
            String applicationTypeName = RestUtil.convertApplicationTypeToString(application);
            // Returns the indexes in the given application where block fbid of the device at
            // address is configured.
            RestResult result = ConfiguratorHelper.getInstance().makeGetFbIndexes(configuratorAddress, address, fbid, applicationTypeName);
            RestUtil.getInstance().checkStatus(result);
            List<Integer> list = new ArrayList<Integer>();
            for (int i : (int[]) result.getBodyObject()){
                list.add(i);
            }
            return list;
        } catch (JAXBException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new CommunicationException(ex.getMessage(), ex);
        }
    }
     
    @Override
    public FunctionalBlockBean.AvailableChannels getIndexChannel(Address configuratorAddress, int index) throws ApplicationLibrariesException {
        try {
           RestResult result = ConfiguratorHelper.getInstance().makeGetIndexChannel(configuratorAddress, index);
           RestUtil.getInstance().checkStatus(result);
           // The channel comes back already decoded as the enum, so it is only cast, not
           // converted.
           return (FunctionalBlockBean.AvailableChannels) result.getBodyObject();
       } catch (JAXBException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       } catch (IOException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       }
    }

    @Override
    public void addEmptyIndex(Address configuratorAddress, int index) throws ApplicationLibrariesException {
        try {
           // Adds the index without any functional blocks; nothing is read from the body, only the
           // status.
           RestResult result = ConfiguratorHelper.getInstance().makeAddIndex(configuratorAddress, index);
           RestUtil.getInstance().checkStatus(result);
           return;
       } catch (JAXBException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       } catch (IOException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       }
    }

    @Override
    public List<Integer> getIndexesCanConfigureItemInApplication(ConfiguratorBean.ApplicationType application, Address configAddress, Address deviceAddress, int fbid) throws ApplicationLibrariesException {
          try {
           String applicationTypeName = RestUtil.convertApplicationTypeToString(application);
           RestResult result = ConfiguratorHelper.getInstance().makeGetIndexesCanConfigureItemInApplication(applicationTypeName, configAddress, deviceAddress, fbid);
           RestUtil.getInstance().checkStatus(result);
           List<Integer> list = new ArrayList<Integer>();
           // This endpoint's body is an Object array of BigInteger values, not an int array, so
           // each element is narrowed with intValue, keeping the low 32 bits as in
           // getFixedDptsGroupAddresses.
           for (Object obj : (Object [])result.getBodyObject()) {
               list.add(((BigInteger) obj).intValue());
           }
           return list;
       } catch (JAXBException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       } catch (IOException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       }
    }

    @Override
    public List<Integer> getFbidsCanBeConfiguredInIndex(Address configAddress, int index, Address deviceAddress) throws ApplicationLibrariesException {
        try {
           // The body here is an int array, copied into a new mutable list in the order received.
           RestResult result = ConfiguratorHelper.getInstance().makeGetFbidsCanBeConfiguredInIndex(configAddress, index, deviceAddress);
           RestUtil.getInstance().checkStatus(result);
           List<Integer> list = new ArrayList<Integer>();
            for (int i : (int[]) result.getBodyObject()){
                list.add(i);
            }
            return list;
       } catch (JAXBException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       } catch (IOException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       }
    }

    @Override
    public void addCcfbToCcindex(Address configAddress, int index, Address deviceAddress, int fbid) throws ApplicationLibrariesException {
        try {
           // Adds block fbid of the device at deviceAddress to the given index; the result is
           // checked for status only.
           RestResult result = ConfiguratorHelper.getInstance().makeAddCcfbToCcindex(configAddress, index, deviceAddress,fbid);
           RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       } catch (IOException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       }
    }

    @Override
    public void removeCcfbToCcindex(Address configAddress, int index, Address deviceAddress, int fbid) throws ApplicationLibrariesException {
         try {
           // Removes the same device block from the index, using the same arguments as
           // addCcfbToCcindex.
           RestResult result = ConfiguratorHelper.getInstance().makeRemoveCcfbToCcindex(configAddress, index, deviceAddress,fbid);
           RestUtil.getInstance().checkStatus(result);
        } catch (JAXBException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       } catch (IOException ex) {
           throw new CommunicationException(ex.getMessage(), ex);
       }
    }
}
