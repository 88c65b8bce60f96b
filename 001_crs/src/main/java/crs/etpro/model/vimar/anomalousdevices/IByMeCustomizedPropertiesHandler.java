/*
 * Declares queries that tailor property handling by functional block name, DPT id and property
 * name. They cover whether a property is read-only, user-restricted or to be persisted, whether a
 * channel property is writable (plain, RGB and EC probe variants), the values allowed for several
 * channel settings, and which DPTs are special read-only ones or unused in a block.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;

import java.util.List;

public interface IByMeCustomizedPropertiesHandler {

  public static final String PROPERTY_SEPARATOR = ".";

  public static final String STAR_IDENTIFIER = "*";

  public boolean isReadOnlyProperty(String fbName, String dptId, String propertyName);

  public boolean isUserRestrictedProperty(String fbName, String dptId, String propertyName);

  public boolean isToPersistProperty(String fbName, String dptId, String propertyName);

  public boolean isToFilterOutProps(DeviceBean device);

  public boolean isWritableChannelProperty(int fbId, DeviceBean device, DatapointTypeBean dpt,
      String channel);

  public boolean isWritableRGBChannelProperty(int fbId, DeviceBean device, DatapointTypeBean dpt,
      String channel);

  public boolean isWritebleECProbeChannelProperty(int fbId, DeviceBean device, DatapointTypeBean dpt,
      String channel);

  /**
   * Unlike the boolean queries, the compatible-value getters may throw ModelException, so callers
   * must handle failure when fetching allowed values.
   */
  public List<String> getFunzionamentoBasculanteDimmerCompatibleValues() throws ModelException;

  public List<String> getPullUpChannelInfoCompatibleValues() throws ModelException;

  public List<String> getPullUpRGBChannelInfoCompatibleValues() throws ModelException;

  public List<String> getPushButtonChannelInfoCompatibleValues() throws ModelException;

  public List<String> getPushButtonRGBChannelInfoCompatibleValues() throws ModelException;

  /**
   * Takes the Vimar FunctionalBlockBean, not the KNX one used elsewhere in this package, so
   * callers must already hold that subtype.
   */
  public boolean isSpecialReadOnlyDpt(DatapointTypeBean dpt, FunctionalBlockBean fb,
      String channel, DeviceBean device);

  public boolean isRealReadOnlyDptToVisualize(DatapointTypeBean dpt, String fbName, DeviceBean device);

  public boolean isDptNotUsedInFunctionalBlock(DatapointTypeBean dpt, FunctionalBlockBean fb,
      String dptName);

}
