/*
 * Finds, reads and rewrites the datapoint-type beans of audio and FM radio devices, keyed by a
 * function-block index. Each lookup goes through findDpt, which merges the block's property and
 * group datapoints from the shared DeviceFilter and matches a datapoint name together with a DPT
 * name, both taken from the constant groups below. The setters then either replace a DPT's whole
 * value map (the master/slave setters) or write single keys into the existing map (frequency,
 * memory, RSSI, RDS name). RDS names are turned into eight fixed char_N fields by encode, which
 * pads short names and swaps some punctuation for named tokens.
 */
package crs.etpro.applicationlibraries.knx.stubs;

import crs.etpro.model.ModelException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DpBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.GroupObjectBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VimarAudioFactoryStubHelper {

   /**
    * Each constant group pairs a datapoint name (matched case-insensitively by findDpt) with a DPT
    * name (matched exactly) and the key inside that DPT's value map.
    */
   public static final String AUDIO_TRANSMITTER_CHANNEL_PROP_NAME = "Selezione Canale";
   public static final String DPT_AUDIO_TRANSMITTER_CHANNEL_NAME = "DPTChannel";
   public static final String DPT_AUDIO_TRANSMITTER_CHANNEL_NUMBER_FIELD_NAME = "number";


   public static final String AUDIO_RECEIVER_MASTER_PROP_NAME = "Master/Slave";
   public static final String DPT_AUDIO_RECEIVER_MASTER_NAME = "DPTAudioMasterSlave";
   public static final String DPT_AUDIO_RECEIVER_MASTER_FIELD_NAME = "type";

   public static final String AUDIO_RECEIVER_ZONE_PROP_NAME = "Zona";
   public static final String DPT_AUDIO_RECEIVER_ZONE_NAME = "DPTAudioZone";
   public static final String DPT_AUDIO_RECEIVER_ZONE_FIELD_NAME = "number";

   public static final String AUDIO_RECEIVER_ALLOWED_CHANNELS_PROP_NAME = "Canali Attivi";
   public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_NAME = "DPTChannelControl";
   /**
    * The allowed-channels DPT keys its fields by this prefix, with each field set to the on or off
    * value below.
    */
   public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUEKEY_PREFIX = "_";
   public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUE_ALLOWED = "on";
   public static final String DPT_AUDIO_RECEIVER_ALLOWED_CHANNELS_FIELD_VALUE_NOT_ALLOWED = "off";

   public static final String AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_PROP_NAME = "Volume Massimo della Zona";
   /**
    * The four volume limits share the same DPT name and field key, so only the datapoint name
    * tells them apart in findDpt.
    */
   public static final String DPT_AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_NAME = "DPT_Percent_U8";
   public static final String DPT_AUDIO_RECEIVER_MAX_GLOBAL_VOLUME_FIELD_NAME = "value";

   public static final String AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_PROP_NAME = "Volume Massimo all'Accensione";
   public static final String DPT_AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_NAME = "DPT_Percent_U8";
   public static final String DPT_AUDIO_RECEIVER_MAX_ON_POWER_ON_VOLUME_FIELD_NAME = "value";

   public static final String AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_PROP_NAME = "Volume Massimo di Chiamata";
   public static final String DPT_AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_NAME = "DPT_Percent_U8";
   public static final String DPT_AUDIO_RECEIVER_MAX_ON_CALL_VOLUME_FIELD_NAME = "value";

   public static final String AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_PROP_NAME = "Volume per Muto";
   public static final String DPT_AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_NAME = "DPT_Percent_U8";
   public static final String DPT_AUDIO_RECEIVER_MAX_ON_MUTE_VOLUME_FIELD_NAME = "value";

   public static final String AUDIO_RECEIVER_PRIORITY_PROP_NAME = "Priorita";
   public static final String DPT_AUDIO_RECEIVER_PRIORITY_NAME = "DPTAudioPriority";
   public static final String DPT_AUDIO_RECEIVER_PRIORITY_FIELD_NAME = "value";

   public static final String AUDIO_RECEIVER_SLEEP_TIME_PROP_NAME = "Tempo di Sleep";
   public static final String DPT_AUDIO_RECEIVER_SLEEP_TIME_NAME = "DPT_TimePeriodMin";
   public static final String DPT_AUDIO_RECEIVER_SLEEP_TIME_FIELD_NAME = "time";

   /**
    * The CMD and REQ groups carry the same strings, so a lookup with either group finds the same
    * datapoint and DPT.
    */
   public static final String AUDIO_RECEIVER_ON_OFF_CMD_NAME = "OnOff";
   public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_NAME = "DPTOnOff";
   public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_FIELD_NAME = "action";
   public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_OFF_VALUE = "off";
   public static final String DPT_AUDIO_RECEIVER_ON_OFF_CMD_ON_VALUE = "on";

   public static final String AUDIO_RECEIVER_VOLUME_CMD_NAME = "Set Volume";
   public static final String DPT_AUDIO_RECEIVER_VOLUME_CMD_NAME = "DPT_Volume_Scaling";
   public static final String DPT_AUDIO_RECEIVER_VOLUME_CMD_FIELD_NAME = "value";

   public static final String AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_NAME = "Set Channel";
   public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_NAME = "DPTChannel";
   public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_FIELD_NAME = "number";
   public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_CMD_DEFAULT_CHOICE_VALUE = "2";


   public static final String AUDIO_RECEIVER_ON_OFF_REQ_NAME = "OnOff";
   public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_NAME = "DPTOnOff";
   public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_FIELD_NAME = "action";
   public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_OFF_VALUE = "off";
   public static final String DPT_AUDIO_RECEIVER_ON_OFF_REQ_ON_VALUE = "on";

   public static final String AUDIO_RECEIVER_VOLUME_REQ_NAME = "Set Volume";
   public static final String DPT_AUDIO_RECEIVER_VOLUME_REQ_NAME = "DPT_Volume_Scaling";
   public static final String DPT_AUDIO_RECEIVER_VOLUME_REQ_FIELD_NAME = "value";

   public static final String AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_NAME = "Set Channel";
   public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_NAME = "DPTChannel";
   public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_FIELD_NAME = "number";
   public static final String DPT_AUDIO_RECEIVER_ACTUAL_CHANNEL_REQ_DEFAULT_CHOICE_VALUE = "2";


   /**
    * FM radio request DPTs: frequency and memory are two keys of one DPT value map, written by
    * setEncodedFreq and setEncodedMem.
    */
   public static final String FM_RADIO_FREQUENCY_REQ_NAME = "info_frequency_memory";
   public static final String DPT_FM_RADIO_FREQUENCY_REQ_NAME = "DPTInfoFrequencyMemory";
   public static final String DPT_FM_RADIO_FREQUENCY_REQ_FREQ_FIELD_NAME = "frequency";
   public static final String DPT_FM_RADIO_FREQUENCY_REQ_MEM_FIELD_NAME = "memory";

   public static final String FM_RADIO_RSSI_LEVEL_REQ_NAME = "info_rssi";
   public static final String DPT_FM_RADIO_RSSI_LEVEL_REQ_NAME = "DPTInfoRSSI";
   public static final String DPT_FM_RADIO_RSSI_LEVEL_REQ_FIELD_NAME = "value";

   public static final String FM_RADIO_RDS_NAME_REQ_NAME = "rds_string_out";
   public static final String DPT_FM_RDS_NAME_REQ_NAME = "DPTRDSStringOut";
   public static final String DPT_FM_RDS_NAME_REQ_FIELD_NAME = "value";

   /**
    * Sets how many char_N fields RDS_CHAR_FIELDS holds and the longest name encode accepts when
    * assertions are enabled.
    */
   public static final int FM_RADIO_RDS_NAME_MAX_LENGTH = 8;


   /**
    * One filter instance, shared by every lookup in this class.
    */
   static DeviceFilter s_deviceFilter = new DeviceFilter();


   public static IAudioHandler.AudioReceiverType findAudioReceiverMaster(DatapointTypeBean receiverDpt) {
      // The lookup key is DPT_AUDIO_RECEIVER_MASTER_FIELD_NAME, which is the key the setters
      // write.
      String receiverMasterStr = (String) receiverDpt.getValue().get(DPT_AUDIO_RECEIVER_MASTER_FIELD_NAME);
      return IAudioHandler.AudioReceiverType.decode(receiverMasterStr);
   }


   /**
    * The value is cast to String and parsed, so a non-String value throws ClassCastException and a
    * non-numeric one throws NumberFormatException.
    */
   public static int findAudioChannelNum(DatapointTypeBean transmitterDpt) {
      String audioChannelNumStr = (String) transmitterDpt.getValue().get(DPT_AUDIO_TRANSMITTER_CHANNEL_NUMBER_FIELD_NAME);
      return Integer.parseInt(audioChannelNumStr);
   }


   /**
    * Despite the receiver-named parameters, the search uses the transmitter channel datapoint and
    * DPT names.
    */
   public static DatapointTypeBean findTransmitterChannelDpt(DeviceBean audioReceiver, int receiverFbIndex)
      throws DPTypeException {
      return findDpt(audioReceiver, receiverFbIndex,
         AUDIO_TRANSMITTER_CHANNEL_PROP_NAME, DPT_AUDIO_TRANSMITTER_CHANNEL_NAME);
   }


   /**
    * Deletes every DPT in the device list whose function-block id and exact name both match, not
    * just the first, using the iterator's remove so the loop can go on after each deletion.
    */
   public static void removeDPT(DeviceBean audioTransmitter, int transmitterFbIndex, String dptName) {
      Iterator<DatapointTypeBean> itDpt = audioTransmitter.getDatapointTypes().iterator();
      while (itDpt.hasNext()) {
         DatapointTypeBean aDpt = itDpt.next();
         if (aDpt.getFbid()==transmitterFbIndex && aDpt.getName().equals(dptName)) {
            itDpt.remove();
         }
      }
   }


   /**
    * Merges the block's property and group datapoints into one map, then returns the DPT whose
    * datapoint name matches ignoring case and whose DPT name matches exactly. With assertions
    * disabled a failed search returns null instead of failing, so callers such as the setters
    * would then hit a NullPointerException. If several entries match, the HashMap's iteration
    * order decides which one is returned.
    */
   public static DatapointTypeBean findDpt(DeviceBean device, int fbIndex,
                                            String toFindDatapointName, String toFindDptName) throws DPTypeException {
      DatapointTypeBean ret = null;

      Map<DpBean, DatapointTypeBean> dpColl = new HashMap<DpBean, DatapointTypeBean>();
      dpColl.putAll(s_deviceFilter.filterFbProperties(device, fbIndex));
      // Group entries go in after properties, so a key present in both maps keeps the group's DPT.
      dpColl.putAll(s_deviceFilter.filterFbGroups(device, fbIndex));

      Iterator<Map.Entry<DpBean, DatapointTypeBean>> itDp = dpColl.entrySet().iterator();
      while (itDp.hasNext()) {
         Map.Entry<DpBean, DatapointTypeBean> aDp = itDp.next();
         DpBean curDp = aDp.getKey();
         DatapointTypeBean curDpt = aDp.getValue();
         if (curDp.getName().equalsIgnoreCase(toFindDatapointName) && curDpt.getName().equals(toFindDptName)) {
            ret = curDpt;
            break;
         }
      }

      assert ret!=null : "In FB ["+fbIndex+"], can't find a DPT \""+toFindDptName+"\" that binds "
         +"a DP with name \""+toFindDatapointName+"\". "
         +"Device is "
         +DeviceBeanPrinter.getDeviceStr(device);

      return ret;
   }



   /**
    * Each of these three overloads looks up the master/slave DPT and then delegates to the
    * overload that takes the DPT directly.
    */
   public static void setMaster(DeviceBean audioReceiver, int receiverFbIndex) throws DPTypeException {
      DatapointTypeBean aReceiverMasterDpt = findMasterReceiverDpt(audioReceiver, receiverFbIndex);
      setMaster(aReceiverMasterDpt);
   }

   public static void setMasterOnly(DeviceBean audioReceiver, int receiverFbIndex) throws DPTypeException {
      DatapointTypeBean aReceiverMasterDpt = findMasterReceiverDpt(audioReceiver, receiverFbIndex);
      setMasterOnly(aReceiverMasterDpt);
   }

   public static void setSlave(DeviceBean audioReceiver, int receiverFbIndex) throws DPTypeException {
      DatapointTypeBean aReceiverMasterDpt = findMasterReceiverDpt(audioReceiver, receiverFbIndex);
      setSlave(aReceiverMasterDpt);
   }

   public static DatapointTypeBean findMasterReceiverDpt(DeviceBean audioReceiver, int receiverFbIndex)
      throws DPTypeException {
      return findDpt(audioReceiver, receiverFbIndex,AUDIO_RECEIVER_MASTER_PROP_NAME,DPT_AUDIO_RECEIVER_MASTER_NAME);
   }

   /**
    * The three setters differ only in the string stored under the master/slave field key;
    * findAudioReceiverMaster reads that same key back.
    */
   public static void setMaster(DatapointTypeBean aReceiverMasterDpt) {
      setDptValue(aReceiverMasterDpt, DPT_AUDIO_RECEIVER_MASTER_FIELD_NAME, "master_group");
   }

   public static void setMasterOnly(DatapointTypeBean aReceiverMasterDpt) {
      setDptValue(aReceiverMasterDpt, DPT_AUDIO_RECEIVER_MASTER_FIELD_NAME, "master_only");
   }

   public static void setSlave(DatapointTypeBean aReceiverMasterDpt) {
      setDptValue(aReceiverMasterDpt, DPT_AUDIO_RECEIVER_MASTER_FIELD_NAME, "slave");
   }

   /**
    * Replaces the DPT's whole value map with a new map holding only this one field, so any other
    * keys in the old map are dropped; the RSSI and RDS setters instead write into the existing
    * map.
    */
   public static void setDptValue(DatapointTypeBean aReceiverMasterDpt, String fieldName, String fieldValue) {
      Map<String,Object> newValue = new HashMap<String, Object>();
      newValue.put(fieldName, fieldValue);
      aReceiverMasterDpt.setValue(newValue);
   }


   /**
    * Adds the address to a group object tied to the block: it takes the first group datapoint the
    * filter returns, reads its group-object number, and adds the address to the first group object
    * with that number.
    */
   public static void addGroupAddress(DeviceBean audioReceiver, int receiverFbIndex, int groupAddress)
      throws ModelException {
      Map<GroupDatapointBean, DatapointTypeBean> goDps = s_deviceFilter.filterFbGroups(audioReceiver, receiverFbIndex);
      // With assertions disabled an empty map makes the next line throw NoSuchElementException.
      assert !goDps.isEmpty() : "No binded GroupObjects for fb ["+receiverFbIndex+"]; can't add groupAddress ["+groupAddress+"].";
      GroupDatapointBean aGoDp = goDps.keySet().iterator().next();

      int bindedGoNumber = aGoDp.getGoNumber();
      List<GroupObjectBean> bindedGos = s_deviceFilter.filterGroupObjects(audioReceiver, bindedGoNumber);
      assert !bindedGos.isEmpty() : "No GroupObject ["+bindedGoNumber+"] for fb ["+receiverFbIndex+"]; can't add groupAddress ["+groupAddress+"].";
      GroupObjectBean aGo = bindedGos.get(0);

      aGo.addGroup(groupAddress);
   }


   /**
    * Writes only the frequency key and leaves the memory key as it was.
    */
   public static void setFrequencyRequestDpt(DeviceBean fmRadioTransmitter, int transmitterFbIndex, float newFreq)
      throws DPTypeException {
      DatapointTypeBean freqRequestDpt = findDpt(fmRadioTransmitter, transmitterFbIndex, FM_RADIO_FREQUENCY_REQ_NAME, DPT_FM_RADIO_FREQUENCY_REQ_NAME);
      setEncodedFreq(freqRequestDpt, newFreq);
   }

   /**
    * Scales by 100 and casts to long, which truncates toward zero; for example 101.5f gives
    * 10150.0 and so BigInteger 10150. The value is put into the DPT's existing map, so other keys
    * stay.
    */
   private static void setEncodedFreq(DatapointTypeBean freqRequestDpt, float newFreq) {
      BigInteger newFreqInt = BigInteger.valueOf((long)(newFreq*100));
      freqRequestDpt.getValue().put(DPT_FM_RADIO_FREQUENCY_REQ_FREQ_FIELD_NAME,newFreqInt);
   }

   /**
    * Writes frequency and memory together into the same DPT value map.
    */
   public static void setFrequencyRequestDpt(DeviceBean fmRadioTransmitter, int transmitterFbIndex, float newFreq, int memoryNumber)
      throws DPTypeException {
      DatapointTypeBean freqRequestDpt = findDpt(fmRadioTransmitter, transmitterFbIndex, FM_RADIO_FREQUENCY_REQ_NAME, DPT_FM_RADIO_FREQUENCY_REQ_NAME);
      setEncodedFreq(freqRequestDpt, newFreq);
      setEncodedMem(freqRequestDpt, memoryNumber);
   }

   /**
    * Stores the memory number minus one as a boxed Integer, not a BigInteger; memory 1 is stored
    * as 0.
    */
   private static void setEncodedMem(DatapointTypeBean freqRequestDpt, int newMem) {
      freqRequestDpt.getValue().put(DPT_FM_RADIO_FREQUENCY_REQ_MEM_FIELD_NAME,newMem-1);
   }

   /**
    * The field must already exist in the DPT's value map (checked only when assertions are on);
    * the level is stored as a BigInteger in place of the old value.
    */
   public static void setRssiLevel(DeviceBean fmRadioTransmitter, int transmitterFbIndex, int newRssiLevel)
      throws DPTypeException {
      DatapointTypeBean rssiRequestDpt = findDpt(fmRadioTransmitter, transmitterFbIndex, FM_RADIO_RSSI_LEVEL_REQ_NAME, DPT_FM_RADIO_RSSI_LEVEL_REQ_NAME);
      String fieldName = DPT_FM_RADIO_RSSI_LEVEL_REQ_FIELD_NAME;
      assert rssiRequestDpt.getValue().containsKey(fieldName) : "Can't find field \""+fieldName+"\" in DPT values: "+rssiRequestDpt.getValue();
      BigInteger encRssiLevel = BigInteger.valueOf(newRssiLevel);
      rssiRequestDpt.getValue().put(fieldName, encRssiLevel);
   }

   /**
    * Encodes the name into eight char_N entries and copies each into the DPT's existing value map,
    * so keys outside those eight are kept.
    */
   public static void setRdsName(DeviceBean fmRadioTransmitter, int transmitterFbIndex, String newRdsName)
      throws DPTypeException {
      DatapointTypeBean rdsNameRequestDpt = findDpt(fmRadioTransmitter, transmitterFbIndex, FM_RADIO_RDS_NAME_REQ_NAME, DPT_FM_RDS_NAME_REQ_NAME);
      Map<String, Object> newEncRdsName = encode(newRdsName);
      Map<String,Object> existingValue = rdsNameRequestDpt.getValue();
      Iterator<Map.Entry<String,Object>> itRdsNameValue = newEncRdsName.entrySet().iterator();
      while (itRdsNameValue.hasNext()) {
         Map.Entry<String,Object> newEncRdsChar = itRdsNameValue.next();
         // Each char_N key must already be present in the DPT value; this is checked only when
         // assertions are enabled.
         assert existingValue.containsKey(newEncRdsChar.getKey()) : "Can't find key \""+newEncRdsChar.getKey()+"\" in existing values: "+existingValue;
         existingValue.put(newEncRdsChar.getKey(),newEncRdsChar.getValue());
      }
   }

   /**
    * Characters that encode replaces with a named token; any character not listed here is written
    * as itself.
    */
   static final Map<String,String> RDS_CHAR_ENCODINGS;
   static {
      RDS_CHAR_ENCODINGS = new HashMap<String, String>();
      RDS_CHAR_ENCODINGS.put(" ","Space");
      RDS_CHAR_ENCODINGS.put("\"","doppio_apice");
      RDS_CHAR_ENCODINGS.put("#","diesis");
      RDS_CHAR_ENCODINGS.put("$","dollaro");
      RDS_CHAR_ENCODINGS.put("%","percentuale");
      RDS_CHAR_ENCODINGS.put("&","e_commerciale");
      RDS_CHAR_ENCODINGS.put("'","apice");
      RDS_CHAR_ENCODINGS.put(",","virgola");
      RDS_CHAR_ENCODINGS.put("/","slash");
      RDS_CHAR_ENCODINGS.put(":","colon");
      RDS_CHAR_ENCODINGS.put(";","semicolon");
      RDS_CHAR_ENCODINGS.put("-","minus");
      RDS_CHAR_ENCODINGS.put("=","equal");
      RDS_CHAR_ENCODINGS.put(">","major");
      RDS_CHAR_ENCODINGS.put("[","left_bracket");
      RDS_CHAR_ENCODINGS.put("\\","backslash");
      RDS_CHAR_ENCODINGS.put("]","right_bracket");
      // Putting the same key and value again leaves the map as it was after the earlier entry.
      RDS_CHAR_ENCODINGS.put("'","apice");
   }

   /**
    * Insertion order of the LinkedHashMap fixes the key order char_1 to char_8, which encode
    * follows to line up name positions with fields.
    */
   public static final Map<String, Class> RDS_CHAR_FIELDS;
   static {
      RDS_CHAR_FIELDS = new LinkedHashMap<String, Class>();
      for (int curValueKeyItem = 1; curValueKeyItem <= FM_RADIO_RDS_NAME_MAX_LENGTH; curValueKeyItem++) {
         RDS_CHAR_FIELDS.put("char_" + curValueKeyItem, String.class);
      }
   }

   /**
    * Walks the eight char_N keys in order, matching key N to character N-1 of the name. Positions
    * past the end of the name get the Space token, so the result always has all eight keys.
    * Example: "AB&" gives char_1 "A", char_2 "B", char_3 "e_commerciale", and char_4 to char_8
    * "Space".
    */
   public static Map<String, Object> encode(String newRdsName) {
      // The length limit is enforced only when assertions are enabled; if they are off, characters
      // past the eighth are ignored, because the loop stops after the eighth key.
      assert newRdsName.length()<=FM_RADIO_RDS_NAME_MAX_LENGTH
         : "RDS name \""+newRdsName+"\" is too long (["+newRdsName.length()+"] chars);"
         +" supported max ["+FM_RADIO_RDS_NAME_MAX_LENGTH+"].";

      Map<String, Object> encRdsChars = new HashMap<String, Object>();

      int curRdsNamePos = 0;
      int maxRdsNamePos = newRdsName.length();
      Iterator<String> itValueKey = RDS_CHAR_FIELDS.keySet().iterator();
      while (itValueKey.hasNext()) {
         String curValueKey = itValueKey.next();

         // Starts with the padding token, so any position past the end of the name keeps it.
         String curEncRdsChar = RDS_CHAR_ENCODINGS.get(" ");
         if (curRdsNamePos<maxRdsNamePos) {
            // Works on UTF-16 char units, so a character outside the Basic Multilingual Plane
            // fills two fields.
            char curChar = newRdsName.charAt(curRdsNamePos);
            String curCharStr = String.valueOf(curChar);
            curEncRdsChar = curCharStr;
            if (RDS_CHAR_ENCODINGS.containsKey(curCharStr)) {
               curEncRdsChar = RDS_CHAR_ENCODINGS.get(curCharStr);
            }
         }

         encRdsChars.put(curValueKey, curEncRdsChar);

         // The position advances once per key, which keeps name positions in step with the char_N
         // fields.
         curRdsNamePos++;
      }

      return encRdsChars;
   }


}
