/*
 * Converts data exchanged over the REST layer between Java objects and JSON, and wraps that JSON
 * in DataSource objects. A lazily created singleton owns a GsonBuilder carrying custom adapters:
 * table-driven enum names, Pair and Triple as int arrays, abstract bean types read as concrete
 * beans, untyped Object values as plain maps, arrays and primitives, and BaseCommand chosen by its
 * "name" member. Outgoing objects go through convertJsonObjectToString into a RestDataSource.
 * Incoming data sources go through extractString and convertStringToJsonObject. Each conversion
 * builds a fresh Gson from the current builder. The private constructor fills the static command
 * map before any of those Gson instances exist.
 */
package crs.etpro.applicationlibraries.restimpl.util;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.KeyTypes;
import crs.etpro.model.SceneGroupObjectType;
import crs.etpro.model.knx.BusConnectionStatus;
import crs.etpro.model.knx.UsbDeviceCommunicationMode;
import crs.etpro.model.knx.beans.BaseChannelBean;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.RawMsgBean.RawMsgType;
import crs.etpro.model.knx.beans.SupervisedInfoBean.SupervisedInfoType;
import crs.etpro.model.knx.beans.importcommands.AddFbToIndex;
import crs.etpro.model.knx.beans.importcommands.AddGroupToScene;
import crs.etpro.model.knx.beans.importcommands.AddListenerToScene;
import crs.etpro.model.knx.beans.importcommands.AdditionalData;
import crs.etpro.model.knx.beans.importcommands.AdditionalInfoKeyVal;
import crs.etpro.model.knx.beans.importcommands.ApplyCommands;
import crs.etpro.model.knx.beans.importcommands.BaseCommand;
import crs.etpro.model.knx.beans.importcommands.ChangeDeviceAddress;
import crs.etpro.model.knx.beans.importcommands.CreateConfigurator;
import crs.etpro.model.knx.beans.importcommands.CreateDevice;
import crs.etpro.model.knx.beans.importcommands.CreateIndex;
import crs.etpro.model.knx.beans.importcommands.DeleteConfigurator;
import crs.etpro.model.knx.beans.importcommands.DeleteDevice;
import crs.etpro.model.knx.beans.importcommands.DeleteIndex;
import crs.etpro.model.knx.beans.importcommands.RemoveFbFromIndex;
import crs.etpro.model.knx.beans.importcommands.RemoveGroupFromScene;
import crs.etpro.model.knx.beans.importcommands.RemoveListenerFromScene;
import crs.etpro.model.knx.beans.importcommands.UpdateDevice;
import crs.etpro.model.knx.beans.importcommands.infos.AdditionaInfoType;
import crs.etpro.model.knx.beans.importcommands.infos.AdditionalInfo;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner.ScanType;
import crs.etpro.model.vimar.beans.BymeDeviceBean;
import crs.etpro.model.vimar.beans.ChannelBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean;
import crs.etpro.model.vimar.beans.FunctionalBlockBean.AvailableChannels;
import crs.etpro.model.vimar.beans.FunctionalBlockBean.TypeClassification;
import crs.etpro.model.warning.WarningBean.WarningType;
import crs.utils.tuple.Pair;
import crs.utils.tuple.Triple;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataSource;

/**
 * Util class to manage the JSON data exchanged between client and server method calls.
 * 
 */
public class RestUtil {
    
    /**
     * Content type given to the data sources this class builds itself: the shared empty one and
     * those made by createDsFromObject, createDsFromRawObject and createDsFromJson.
     */
    public static final String JSON_CONTENENT_TYPE = "application/json";
    /**
     * Key that createDsFromJson puts before "=", so its body reads obj=<json text>.
     */
    private static final String HTTP_MAP_KEY = "obj";
    /**
     * One shared empty data source, returned by both makeEmptyDs and createEmptyDs. With both
     * strings null, its input side is built from "" and its output stream starts with no bytes.
     */
    private static final RestDataSource EMPTY_REST_DATA_SOURCE = new RestDataSource(JSON_CONTENENT_TYPE, null, null);
    //~ Statics fields ----------------------------------------------------------------------------
    /**
     * The singleton instance.
     */
    private static RestUtil instance = null;
    
    /**
     * Turns a RestErrorBean received from the server into the ApplicationLibrariesException that
     * createResultException returns.
     */
    private static AppLibExceptionFactory exFactory = new AppLibExceptionFactory();

    //~ Instance fields ---------------------------------------------------------------------------
    /**
     * The builder used to create the Gson instances.
     */
    public GsonBuilder gsonBuilder = null;
    
    /**
     * Each row pairs a wire name (column 0) with a SupervisedInfoType constant name (column 1),
     * and lookups take the first matching row. Two wire names repeat, so reading
     * "AddNormalKeyBean" always gives ADD_NORMAL_KEY and reading "RemoveFromIndexBean" always
     * gives ALREADY_IN_GLOBAL_SCENE. A REGISTER_KEY or ALREADY_IN_GROUP that is written out
     * therefore comes back as the constant of that first row.
     */
    private static String[][] supervisedInfoTypeMap = {
        {"AddNormalKeyBean", SupervisedInfoType.ADD_NORMAL_KEY.name()},
        {"AddSpecialKeyBean", SupervisedInfoType.ADD_SPECIAL_KEY.name()},
        {"AddValidatorKeyBean", SupervisedInfoType.ADD_VALIDATOR_KEY.name()},
        {"AddNormalKeyBean", SupervisedInfoType.REGISTER_KEY.name()},
        {"RemoveFromIndexBean", SupervisedInfoType.ALREADY_IN_GLOBAL_SCENE.name()},
        {"RemoveFromIndexBean", SupervisedInfoType.ALREADY_IN_GROUP.name()},
        {"RemoveFromIndexBean", SupervisedInfoType.ALREADY_IN_INDEX.name()},
        {"RemoveFromIndexBean", SupervisedInfoType.ALREADY_IN_LOCAL_SCENE.name()},
        {"RemoveFromIndexBean", SupervisedInfoType.ALREADY_IN_OTHER_APPLICATION_GROUP.name()},
        {"AddPinCodeBean", SupervisedInfoType.PIN_CODE.name()},
        {"SelectFunctionalBlockPartBean", SupervisedInfoType.WHICH_FB_PART.name()},
        {"AddExecuteCommandBean", SupervisedInfoType.ADD_EXECUTE.name()}
    };

    /**
     * Same two-column layout for ApplicationType; for example CLIMATE is written as "CLIMA", and
     * "CLIMA" reads back as CLIMATE. A constant or name missing from the table makes the
     * conversion throw RuntimeException.
     */
    private static String[][] applicationTypeMap = {
        {"AUTOMAZIONE", ApplicationType.AUTOMATION.name()},
        {"CLIMA", ApplicationType.CLIMATE.name()},
        {"CARICHI", ApplicationType.LOAD_MANAGER.name()},
        {"SAI", ApplicationType.SAI.name()},
        {"SCENARI_GLOBALI", ApplicationType.GLOBAL_SCENE.name()},
        {"SCENARI_LOCALI", ApplicationType.LOCAL_SCENE.name()},
        {"ROUTER", ApplicationType.ROUTER.name()},
        {"GSM", ApplicationType.GSM.name()},
        {"USB", ApplicationType.USB.name()},
        {"DIFFUSIONE_SONORA", ApplicationType.AUDIO.name()},
        {"WEB_SERVER", ApplicationType.WEB_SERVER.name()},
        {"PROGRAMMI_EVENTI", ApplicationType.PROGRAMMI_EVENTI.name()},
        {"", ApplicationType.NONE.name()}
    };
    
    /**
     * KeyTypes table, for example NORMAL and "NORMAL_KEYS". No Gson adapter is registered for
     * KeyTypes, so these names apply only where callers use convertKeyTypesToString or
     * convertStringToKeyTypes directly.
     */
    private static String[][] keyTypeMap = {
        {"SPECIAL_KEYS", KeyTypes.SPECIAL.name()},
        {"NORMAL_KEYS", KeyTypes.NORMAL.name()},
        {"VALIDATOR_KEYS", KeyTypes.VALIDATOR.name()}
    };
    
    /**
     * Port kept as text and fixed once when the class loads; later changes to the system property
     * are not seen by port().
     */
    private static String s_port;
    static {
        try {
            // Parsing and printing the value again normalises it, so "08000" becomes "8000". Text
            // that is not a plain integer, such as "80a" or a number with surrounding spaces, ends
            // in the catch below.
            s_port = "" + Integer.parseInt(System.getProperty("etpro.port", "8000"));
        } catch (NumberFormatException nfe) {
            Logger.getLogger(RestUtil.class.getName()).log(Level.SEVERE, "Can't parse the given port, fallback on 8000", nfe);
            s_port = "8000";
        }
    }
    private static String s_host = System.getProperty("etpro.host", "http://localhost");
    
    /**
     * The wire names here equal the constant names, but the table still limits what converts: any
     * other SceneGroupObjectType constant, or any other string, throws TypeNotPresentException.
     */
    private static String[][] sceneGroupTypeMap = {
        {"SCENARIO_UP", SceneGroupObjectType.SCENARIO_UP.name()},
        {"SCENARIO_DOWN", SceneGroupObjectType.SCENARIO_DOWN.name()}
    };

    /**
     * For example "LCON" reads as LOCAL_CONFIRMATION. Only a deserializer is registered for
     * RawMsgType, so writing a RawMsgType through Gson does not use this table.
     */
    private static String[][] rawTypeMap = {
        {"LCON", RawMsgType.LOCAL_CONFIRMATION.name()},
        {"IND", RawMsgType.INDICATION.name()}
    };

    /**
     * Every wire name equals its constant name, so the table acts as a list of the WarningType
     * values accepted on reading; an unlisted name throws TypeNotPresentException. As with
     * RawMsgType, only reading goes through this table.
     */
    private static String[][] warningMap = {
        {"UNDEFINED", WarningType.UNDEFINED.name()},
        {"SCENE_GROUP_OBJECT_FULL", WarningType.SCENE_GROUP_OBJECT_FULL.name()},
        {"SCENE_NO_DPT_VIMAR_SCENE", WarningType.SCENE_NO_DPT_VIMAR_SCENE.name()},
        {"CONFIGURE_FB_NOT_CONFIGURABLE", WarningType.CONFIGURE_FB_NOT_CONFIGURABLE.name()},
        {"READ_NO_DEVICE_XML", WarningType.READ_NO_DEVICE_XML.name()},
        {"DEVICE_CHANNEL", WarningType.DEVICE_CHANNEL.name()},
        {"ROUTER_SYNCHRONIZATION", WarningType.ROUTER_SYNCHRONIZATION.name()},
        {"FB_NOT_COMPATIBLE_WITH_GROUP", WarningType.FB_NOT_COMPATIBLE_WITH_GROUP.name()},
        {"UNKNOWN_DEVICE_EXCEPTION", WarningType.UNKNOWN_DEVICE_EXCEPTION.name()},
        {"NO_SPACE_FOR_LINK", WarningType.NO_SPACE_FOR_LINK.name()},
        {"DEVICE_NOT_FOUND_IN_PLANT", WarningType.DEVICE_NOT_FOUND_IN_PLANT.name()},
        {"FB_DOES_NOT_EXIST", WarningType.FB_DOES_NOT_EXIST.name()},
        {"FB_TYPE_ALREADY_IN_INDEX", WarningType.FB_TYPE_ALREADY_IN_INDEX.name()},
        {"ITEM_ALREADY_CONFIGURED_INSIDE_INCOMPATIBLE_INDEX", WarningType.ITEM_ALREADY_CONFIGURED_INSIDE_INCOMPATIBLE_INDEX.name()},
        {"ITEM_ALREADY_IN_NOT_COMPATIBLE_INDEX", WarningType.ITEM_ALREADY_IN_NOT_COMPATIBLE_INDEX.name()},
        {"ITEM_ALREADY_CONFIGURED_IN_INDEX", WarningType.ITEM_ALREADY_CONFIGURED_IN_INDEX.name()},
        {"WRONG_FB", WarningType.WRONG_FB.name()}
    };

    /**
     * Scan direction names: FORWARD travels as "increase" and BACKWARD as "decrease".
     */
    private static String[][] scanTypeMap = {
        {"increase", ScanType.FORWARD.name()},
        {"decrease", ScanType.BACKWARD.name()}
    };

    /**
     * Removes one leading "m_" from field names, both when writing and when reading. So
     * m_contentType maps to the JSON key "contentType", "m_m_x" maps to "m_x", and names without
     * the prefix stay unchanged. decodeGeneralObj uses the same rule for its map keys.
     */
    private static FieldNamingStrategy fieldNamingStrategy = new FieldNamingStrategy() {
        @Override public String translateName(Field f) {
            String fieldName = f.getName();
            if (fieldName.startsWith("m_")) {
                fieldName = fieldName.substring(2);
            }
            return fieldName;
        }
    };
    
    private static JsonDeserializer rawTypeDeserializer = new JsonDeserializer<RawMsgType>() {
        @Override
        @SuppressWarnings("override")
        public RawMsgType deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            // getAsString accepts a JSON string or number. An unknown name throws
            // TypeNotPresentException, which convertStringToJsonObject passes on unwrapped because
            // it catches only JsonParseException.
            String jsonString = json.getAsString();
            return convertStringToRawTypes(jsonString);
        }
    };

    private static JsonDeserializer warningTypeDeserializer = new JsonDeserializer<WarningType>() {
        @Override
        @SuppressWarnings("override")
        public WarningType deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            String jsonString = json.getAsString();
            return convertStringToWarningTypes(jsonString);
        }
    };

    private static JsonSerializer applicationSupervisedInfoTypeSerializer = new JsonSerializer<SupervisedInfoType>() {
        @Override public JsonElement serialize(SupervisedInfoType src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the wire name from the table, for example PIN_CODE becomes "AddPinCodeBean";
            // a constant without a row throws RuntimeException.
            return new JsonPrimitive(convertSupervisedInfoTypeToString(src));
        }
    };
    
    private static JsonDeserializer applicationSupervisedInfoTypeDeserializer = new JsonDeserializer<SupervisedInfoType>() {
        @Override
        @SuppressWarnings("override")
        public SupervisedInfoType deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            // Reading scans column 0, so the duplicate wire names resolve to the first row's
            // constant, as noted at the table.
            String jsonString = json.getAsString();
            return convertStringToSupervisedInfo(jsonString);
        }
    };

    private static JsonSerializer applicationTypeSerializer = new JsonSerializer<ApplicationType>() {
        @Override public JsonElement serialize(ApplicationType src, Type typeOfSrc, JsonSerializationContext context) {
            // For example AUDIO is written as "DIFFUSIONE_SONORA".
            return new JsonPrimitive(convertApplicationTypeToString(src));
        }
    };

    private static JsonDeserializer applicationTypeDeserializer = new JsonDeserializer<ApplicationType>() {
        @Override
        @SuppressWarnings("override")
        public ApplicationType deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            // A name not in column 0 throws RuntimeException, which passes out of the Gson call
            // unwrapped.
            String jsonString = json.getAsString();
            return convertStringToApplication(jsonString);
        }
    };

    private static JsonSerializer channelSerializer = new JsonSerializer<AvailableChannels>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(AvailableChannels src, Type typeOfSrc, JsonSerializationContext context) {
            // Channels travel by their plain constant name.
            return new JsonPrimitive(convertChannelToString(src));
        }
    };

    private static JsonDeserializer channelDeserializer = new JsonDeserializer<AvailableChannels>() {
        @Override
        @SuppressWarnings("override")
        public AvailableChannels deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            String jsonString = json.getAsString();
            // Reading never fails on a bad name: convertStringToChannel maps unknown names to
            // None.
            return convertStringToChannel(jsonString);
        }
    };



    /** Json serialization for DatapointRole class, written as its ordinal.
     *
     */
    private static JsonSerializer datapointRoleSerializer = new JsonSerializer<DatapointTypeBean.DatapointRole>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(DatapointTypeBean.DatapointRole src, Type typeOfSrc, JsonSerializationContext context) {
            // The wire value is the constant's position in the enum declaration, for example the
            // third constant is written as 2. Reordering or inserting constants therefore changes
            // what every stored or exchanged number means.
            return new JsonPrimitive(src.ordinal());
        }
    };

    private static JsonDeserializer datapointRoleDeserializer = new JsonDeserializer<DatapointTypeBean.DatapointRole>() {
        @Override
        @SuppressWarnings("override")
        public DatapointTypeBean.DatapointRole deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            // The JSON number is used directly as an index; a value below 0 or at least the number
            // of constants throws ArrayIndexOutOfBoundsException.
            return DatapointTypeBean.DatapointRole.values()[json.getAsInt()];
        }
    };

    
    /** Json serialization for TypeClassification class.
     *
     */
    private static JsonSerializer typeClassificationSerializer = new JsonSerializer<FunctionalBlockBean.TypeClassification>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(FunctionalBlockBean.TypeClassification src, Type typeOfSrc, JsonSerializationContext context) {
            // Locale.ENGLISH makes the case mapping independent of the default locale, for example
            // Turkish dotted and dotless i, so a name written here uppercases back to the same
            // constant. A constant named ABC is written as "abc".
            String typeName = src.name().toLowerCase(Locale.ENGLISH);
            return new JsonPrimitive(typeName);
        }
    };

    private static JsonDeserializer typeClassificationDeserializer = new JsonDeserializer<FunctionalBlockBean.TypeClassification>() {
        @Override
        @SuppressWarnings("override")
        public FunctionalBlockBean.TypeClassification deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext jdc) throws JsonParseException {
            // Upper-casing first means "abc" and "Abc" both read as ABC; a name matching no
            // constant makes valueOf throw IllegalArgumentException.
            return FunctionalBlockBean.TypeClassification.valueOf(json.getAsString().toUpperCase(Locale.ENGLISH));
        }
    };

    /** Json serialization for BusConnectionStatus class.
     *
     */
    private static JsonSerializer busConnectionStatusSerializer = new JsonSerializer<BusConnectionStatus>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(BusConnectionStatus src, Type typeOfSrc, JsonSerializationContext context) {
            String typeName = src.name();
            return new JsonPrimitive(typeName);
        }
    };

    private static JsonDeserializer busConnectionStatusDeserializer = new JsonDeserializer<BusConnectionStatus>() {
        @Override
        @SuppressWarnings("override")
        public BusConnectionStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext jdc) throws JsonParseException {
            // Plain constant names; an unknown name makes valueOf throw IllegalArgumentException.
            return BusConnectionStatus.valueOf(json.getAsString());
        }
    };

    /** Json serialization for UsbDeviceCommunicationMode class.
     *
     */
    private static JsonSerializer usbDeviceComunicationModeSerializer = new JsonSerializer<UsbDeviceCommunicationMode>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(UsbDeviceCommunicationMode src, Type typeOfSrc, JsonSerializationContext context) {
            String typeName = src.name();
            return new JsonPrimitive(typeName);
        }
    };

    private static JsonDeserializer usbDeviceComunicationModeDeserializer = new JsonDeserializer<UsbDeviceCommunicationMode>() {
        @Override
        @SuppressWarnings("override")
        public UsbDeviceCommunicationMode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext jdc) throws JsonParseException {
            // Same rule as BusConnectionStatus: exact constant name, or IllegalArgumentException.
            return UsbDeviceCommunicationMode.valueOf(json.getAsString());
        }
    };

    /** Json serialization for ConfiguratorType class.
     *
     */
    private static JsonSerializer configuratorTypeSerializer = new JsonSerializer<ConfiguratorBean.ConfiguratorType>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(ConfiguratorBean.ConfiguratorType src, Type typeOfSrc, JsonSerializationContext context) {
            String typeName = src.name();
            return new JsonPrimitive(typeName);
        }
    };

    private static JsonDeserializer configuratorTypeDeserializer = new JsonDeserializer<ConfiguratorBean.ConfiguratorType>() {
        @Override
        @SuppressWarnings("override")
        public ConfiguratorBean.ConfiguratorType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext jdc) throws JsonParseException {
            // Same rule: exact constant name, or IllegalArgumentException from valueOf.
            return ConfiguratorBean.ConfiguratorType.valueOf(json.getAsString());
        }
    };

    /** Json serialization for &lt;Integer, Integer&gt; pair class.
     *
     */
    private static JsonSerializer pairSerializer = new JsonSerializer<Pair<Integer, Integer>>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(Pair<Integer, Integer> src, Type typeOfSrc, JsonSerializationContext context) {
            // Written as a two-element array, Pair(3, 7) becoming [3, 7], which is the array form
            // pairDeserializer reads.
            JsonArray array = new JsonArray();
            array.add(new JsonPrimitive(Pair.get1(src)));
            array.add(new JsonPrimitive(Pair.get2(src)));
            return array;
        }
    };

    private static JsonDeserializer pairDeserializer = new JsonDeserializer<Pair<Integer, Integer>>() {
        @Override
        @SuppressWarnings("override")
        public Pair<Integer, Integer> deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            // The nested parse uses the singleton's current builder, with int[] as the target
            // type.
            RestUtil restUtil = RestUtil.getInstance();
            int[] array = null;
            try {
                // The element is either the plain JSON array the serializer above writes, e.g.
                // [3, 7], or a JSON string whose text is such an array, e.g. "[3, 7]"; both give
                // Pair(3, 7).
                array = restUtil.convertStringToJsonObjectIntern(json.isJsonArray() ? json.toString() : json.getAsString(), int[].class);
            } catch (IOException ex) {
                Logger.getLogger(RestUtil.class.getName()).log(Level.INFO, ex.getMessage(), ex);
            }
            // Only the first two ints are used: [3, 7, 9] still gives Pair(3, 7), while [3] throws
            // ArrayIndexOutOfBoundsException.
            return new Pair(array[0], array[1]);
        }
    };
    
    /** Json serialization for &lt;Integer, Integer, Integer&gt; triple class.
     *
     */
    private static JsonSerializer tripleSerializer = new JsonSerializer<Triple<Integer, Integer, Integer>>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(Triple<Integer, Integer, Integer> src, Type typeOfSrc, JsonSerializationContext context) {
            // Triple(1, 2, 3) is written as [1, 2, 3].
            JsonArray array = new JsonArray();
            array.add(new JsonPrimitive(Triple.get1(src)));
            array.add(new JsonPrimitive(Triple.get2(src)));
            array.add(new JsonPrimitive(Triple.get3(src)));
            return array;
        }
    };

    private static JsonDeserializer tripleDeserializer = new JsonDeserializer<Triple<Integer, Integer, Integer>>() {
        @Override
        @SuppressWarnings("override")
        public Triple<Integer, Integer, Integer> deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            RestUtil restUtil = RestUtil.getInstance();
            int[] array = null;
            try {
                // As for Pair, the element may be the array itself or a string holding it, so [1,
                // 2, 3] and "[1, 2, 3]" both parse.
                array = restUtil.convertStringToJsonObjectIntern(json.isJsonArray() ? json.toString() : json.getAsString(), int[].class);
            } catch (IOException ex) {
                Logger.getLogger(RestUtil.class.getName()).log(Level.INFO, ex.getMessage(), ex);
            }
            // Only the first three ints are used; fewer than three throws
            // ArrayIndexOutOfBoundsException.
            return new Triple(array[0], array[1], array[2]);
        }
    };
    
    /** Json deserialization for DeviceBean: always read as a BymeDeviceBean.
     *
     */
    private static JsonDeserializer deviceBeanDeserializer = new JsonDeserializer<DeviceBean>() {
        @Override
        @SuppressWarnings("override")
        public DeviceBean deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            // Whatever fields the JSON carries, the object built is a BymeDeviceBean.
            return jdc.deserialize(json, BymeDeviceBean.class);
        }
    };

    /** Json serialization for DeviceBean: the declared type is written field by field,
     * subclasses with their own type.
     *
     */
    private static JsonSerializer deviceBeanSerializer = new JsonSerializer<DeviceBean>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(DeviceBean src, Type type, JsonSerializationContext jsc) {
            // When the requested type is exactly DeviceBean, every field of the runtime class and
            // its superclasses is flattened into a map by decodeGeneralObj, so fields of a
            // subclass are written too, not only those DeviceBean declares.
            if (DeviceBean.class.equals(type)) {
                Map<String, Object> map = decodeGeneralObj(src);
                return jsc.serialize(map);
            }
            else {
                // For any other requested type the object is written with its runtime class.
                return jsc.serialize(src, src.getClass());
            }
        }
    };

    /** Json deserialization for BaseChannelBean: always read as a ChannelBean.
     *
     */
    private static JsonDeserializer channelBeanDeserializer = new JsonDeserializer<BaseChannelBean>() {
        @Override
        @SuppressWarnings("override")
        public BaseChannelBean deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            // Any BaseChannelBean value is built as a ChannelBean.
            return jdc.deserialize(json, ChannelBean.class);
        }
    };

    /** Json serialization for BaseChannelBean class.
     *
     */
    private static JsonSerializer channelBeanSerializer = new JsonSerializer<BaseChannelBean>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(BaseChannelBean src, Type type, JsonSerializationContext jsc) {
            // Same rule as for DeviceBean: the exact base type is flattened into a map of all
            // fields, anything else is written with its runtime class.
            if (BaseChannelBean.class.equals(type)) {
                Map<String, Object> map = decodeGeneralObj(src);
                return jsc.serialize(map);
            }
            else {
                return jsc.serialize(src, src.getClass());
            }
        }
    };

    /** Json deserialization for FunctionalBlockBean class.
     *
     */
    private static JsonDeserializer functionalBlockBeanDeserializer = new JsonDeserializer<crs.etpro.model.knx.beans.FunctionalBlockBean>() {
        @Override
        @SuppressWarnings("override")
        public crs.etpro.model.knx.beans.FunctionalBlockBean deserialize(JsonElement json, Type t, JsonDeserializationContext jdc) throws JsonParseException {
            // A knx FunctionalBlockBean is always built as the vimar FunctionalBlockBean.
            return jdc.deserialize(json, crs.etpro.model.vimar.beans.FunctionalBlockBean.class);
        }
    };

    /** Json serialization for FunctionalBlockBean class.
     *
     */
    private static JsonSerializer functionalBlockBeanSerializer = new JsonSerializer<crs.etpro.model.knx.beans.FunctionalBlockBean>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(crs.etpro.model.knx.beans.FunctionalBlockBean src, Type t, JsonSerializationContext jsc) {
            // Same flattening rule as for DeviceBean, applied to the knx FunctionalBlockBean base
            // type.
            if (crs.etpro.model.knx.beans.FunctionalBlockBean.class.equals(t)) {
                Map<String, Object> map = decodeGeneralObj(src);
                return jsc.serialize(map);
            }
            else {
                return jsc.serialize(src, src.getClass());
            }
        }
    };

    private static JsonSerializer objectSerializer = new JsonSerializer<Object>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(Object src, Type t, JsonSerializationContext jsc) {
            // Values whose declared type is Object land here. The five listed types are written as
            // JSON primitives, arrays as JSON arrays, and anything else as a JSON object built
            // from its fields.
            if (src instanceof String) {
                return new JsonPrimitive((String) src);
            }
            else if (src instanceof Integer) {
                return new JsonPrimitive((Integer) src);
            }
            else if (src instanceof BigInteger) {
                return new JsonPrimitive((BigInteger) src);
            }
            else if (src instanceof BigDecimal) {
                return new JsonPrimitive((BigDecimal) src);
            }
            else if (src instanceof Boolean) {
                return new JsonPrimitive((Boolean) src);
            }
            else if (src.getClass().isArray()) {
                // Each element is serialized through jsc, so its runtime type picks its adapter.
                // The cast to Object[] requires an array that holds references.
                JsonArray array = new JsonArray();
                Object[] srcArray = (Object[]) src;
                for (Object object : srcArray) {
                    JsonElement element = jsc.serialize(object);
                    array.add(element);
                }
                return array;
            }
            else {
                // The field map uses the same m_-stripped keys as the field naming strategy, so
                // the JSON matches what Gson's reflection would name these fields.
                Map<String, Object> map = decodeGeneralObj(src);
                return jsc.serialize(map);
            }
        }
    };

    private static JsonDeserializer objectDeserializer = new JsonDeserializer<Object>() {
        @Override
        @SuppressWarnings("override")
        public Object deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            // Rebuilds untyped JSON into plain Java values. Booleans, numbers and strings become
            // Java values, arrays become Object[], objects become LinkedHashMap and JSON null
            // becomes null. Nested elements recurse through jdc with Object.class.
            if (json.isJsonPrimitive()) {
                JsonPrimitive prime = json.getAsJsonPrimitive();
                if (prime.isBoolean()) {
                    return prime.getAsBoolean();
                }
                else if (prime.isNumber()) {
                    try {
                        // Integral numbers come back as BigInteger and others as BigDecimal: 42
                        // gives BigInteger 42, while 3.5 fails the BigInteger parse and gives
                        // BigDecimal 3.5.
                        return prime.getAsBigInteger();
                    } catch (NumberFormatException ex) {
                        return prime.getAsBigDecimal();
                    }
                }
                else if (prime.isString()) {
                    return prime.getAsString();
                }
                else {
                    throw new JsonParseException("JsonElement \"" + json.toString() + "\" isn't a Boolean, a String or a Number!");
                }
            }
            else if (json.isJsonArray()) {
                JsonArray jsonArray = json.getAsJsonArray();
                Object[] result = new Object[jsonArray.size()];
                for (int i = 0; i < result.length; i++) {
                    JsonElement jsonElement = jsonArray.get(i);
                    // Each element is read on its own, so a JSON array such as [1, "a", true]
                    // yields an Object[] holding a BigInteger, a String and a Boolean.
                    result[i] = jdc.deserialize(jsonElement, Object.class);
                }
                return result;
            }
            else if (json.isJsonNull()) {
                return null;
            }
            else if (json.isJsonObject()) {
                Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
                // LinkedHashMap keeps the key order of the JSON text.
                Map<String, Object> map = new LinkedHashMap<String, Object>(entrySet.size());
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    Object valObj = jdc.deserialize(entry.getValue(), Object.class);
                    map.put(entry.getKey(), valObj);
                }
                return map;
            }
            else {
                return json;
            }
        }
    };


    /** Json serialization for SceneGroupObjectType class.
     *
     */
    private static JsonSerializer sceneObjectTypeSerializer = new JsonSerializer<SceneGroupObjectType>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(SceneGroupObjectType src, Type type, JsonSerializationContext jsc) {
            // Wire names come from sceneGroupTypeMap; a constant without a row throws
            // TypeNotPresentException.
            return new JsonPrimitive(convertSceneGroupTypesToString(src));
        }
    };
    
    private static JsonDeserializer sceneObjectTypeDeserializer = new JsonDeserializer<SceneGroupObjectType>() {
        @Override
        @SuppressWarnings("override")
        public SceneGroupObjectType deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            String jsonString = json.getAsString();
            return convertStringToSceneGroupTypes(jsonString);
        }
    };

    /** Json serialization for ScanType class.
     *
     */
    private static JsonSerializer scanTypeSerializer = new JsonSerializer<ScanType>() {
        @Override
        @SuppressWarnings("override")
        public JsonElement serialize(ScanType src, Type type, JsonSerializationContext jsc) {
            // FORWARD is written as "increase".
            return new JsonPrimitive(convertScanTypeToString(src));
        }
    };
    
    private static JsonDeserializer scanTypeDeserializer = new JsonDeserializer<ScanType>() {
        @Override
        @SuppressWarnings("override")
        public ScanType deserialize(JsonElement json, Type type, JsonDeserializationContext jdc) throws JsonParseException {
            String jsonString = json.getAsString();
            // "decrease" reads as BACKWARD; any other string throws TypeNotPresentException.
            return convertStringToScanType(jsonString);
        }
    };

    /**
     * Maps a command's "name" value to its converter. The map is static, but the private
     * constructor fills it, so entries exist only once getInstance has created the singleton.
     * Every Gson built here comes from that instance, so conversions made through it find the
     * entries.
     */
    private static final Map<String, CommandConverter> baseCommandMap = new HashMap<String, CommandConverter>();

    private static JsonDeserializer baseCommandDeserializer = new JsonDeserializer<BaseCommand>() {
        @Override
        public BaseCommand deserialize(final JsonElement json, Type type, JsonDeserializationContext jdc)
                throws JsonParseException {
            // Dispatches on the element's "name" member: {"name": "create_device", ...} is parsed
            // as CreateDevice. A name that has no registered converter throws RuntimeException.
            return commandConverterFor(commandName(json)).toCommand(json);
        }

        private String commandName(final JsonElement json) {
            // The element must be a JSON object. getAsJsonPrimitive returns null when "name" is
            // absent, so that case fails here with NullPointerException.
            return json.getAsJsonObject().getAsJsonPrimitive("name").getAsString();
        }

        private CommandConverter commandConverterFor(final String commandName) {
            CommandConverter converter = baseCommandMap.get(commandName);
            if (converter == null)
                throw new RuntimeException("\"" + commandName + "\" has no registered command");
            return converter;
        }
    };
    
    // ----------------------------------------------------------------------------------------------
    private class SimpleCommandConverter implements CommandConverter {
        /**
         * Concrete command class that the whole JSON element is parsed into.
         */
        private Class<? extends BaseCommand> commandClass;

        public SimpleCommandConverter(Class<? extends BaseCommand> commandClass) {
            this.commandClass = commandClass;
        }

        @Override
        public BaseCommand toCommand(final JsonElement json) {
            RestUtil restUtil = RestUtil.getInstance();
            try {
                // The element is turned back into text and parsed by a fresh Gson into the
                // concrete class. That class is not BaseCommand itself, and the BaseCommand
                // adapter matches only that exact type, so this deserializer is not entered again
                // for the same element.
                return restUtil.convertStringToJsonObjectIntern(json.toString(), commandClass);
            } catch (IOException ex) {
                Logger.getLogger(RestUtil.class.getName()).log(Level.INFO, ex.getMessage(), ex);
                // An IOException is logged, and the command comes back as null.
                return null;
            }
        }
    };
    
    // ----------------------------------------------------------------------------------------------
    private class AdditionalDataCommandConverter implements CommandConverter {
        /**
         * Built by hand because each data entry's value needs a class chosen at run time. The
         * expected shape is {"name": ..., "settings": {...}, "params": {"data": [{"key": ...,
         * "value": {"type": ..., ...}}]}}. Name, settings and the data list are copied in that
         * order into a new AdditionalData.
         */
        public BaseCommand toCommand(final JsonElement json) {
            AdditionalData additionalData = new AdditionalData();
            JsonObject root = json.getAsJsonObject();
            additionalData.setName(root.get("name").getAsString());
            additionalData.setSettings(settingFor(root.getAsJsonObject("settings")));
            additionalData.setParams(new AdditionalData.Params());
            additionalData.getParams().setData(additionalInfoFrom(root.getAsJsonObject("params").getAsJsonArray("data")));
            return additionalData;
        }

        private AdditionalData.Settings settingFor(final JsonElement json) {
            // Settings are parsed with the full adapter set, so enum and bean adapters apply
            // inside them.
            Gson gson = buildGson();
            return gson.fromJson(json, AdditionalData.Settings.class);
        }

        private AdditionalInfoKeyVal[] additionalInfoFrom(final JsonArray jsonData) throws JsonParseException {
            List<AdditionalInfoKeyVal> data = new LinkedList<AdditionalInfoKeyVal>();
            // Entries keep their input order. An empty "data" array gives an empty result array,
            // and each element must be an object with a string "key" and an object "value".
            for (int i = 0; i < jsonData.size(); i++) {
                JsonObject dataElement = jsonData.get(i).getAsJsonObject();
                String key = dataElement.get("key").getAsString();
                JsonObject jsonAdditionalInfo = dataElement.get("value").getAsJsonObject();
                data.add(new AdditionalInfoKeyVal(key, additionalInfo(jsonAdditionalInfo)));
            }
            return data.toArray(new AdditionalInfoKeyVal[data.size()]);
        }

        private AdditionalInfo additionalInfo(final JsonObject jsonAdditionalInfo) throws JsonParseException {
            Gson gson = buildGson();
            String dataType = jsonAdditionalInfo.get("type").getAsString();
            // The "type" string picks the target class through AdditionaInfoType. The whole value
            // object, including its "type" member, is then parsed into that class.
            Class dataTypeClass = AdditionaInfoType.fromString(dataType).getMatchingClass();
            return (AdditionalInfo) gson.fromJson(jsonAdditionalInfo, dataTypeClass);
        }
    };
    
    // ----------------------------------------------------------------------------------------------
    /**
     * Hide the constructor default.
     */
    private RestUtil() {
        // Each name must equal exactly the "name" value of the incoming command. Converters are
        // inner-class objects bound to this singleton.
        baseCommandMap.put("add_fb_to_index", new SimpleCommandConverter(AddFbToIndex.class));
        baseCommandMap.put("add_group_to_scene", new SimpleCommandConverter(AddGroupToScene.class));
        baseCommandMap.put("add_listener_to_scene", new SimpleCommandConverter(AddListenerToScene.class));
        baseCommandMap.put("create_configurator", new SimpleCommandConverter(CreateConfigurator.class));
        baseCommandMap.put("create_device", new SimpleCommandConverter(CreateDevice.class));
        baseCommandMap.put("create_index", new SimpleCommandConverter(CreateIndex.class));
        baseCommandMap.put("delete_configurator", new SimpleCommandConverter(DeleteConfigurator.class));
        baseCommandMap.put("delete_device", new SimpleCommandConverter(DeleteDevice.class));
        baseCommandMap.put("delete_index", new SimpleCommandConverter(DeleteIndex.class));
        baseCommandMap.put("remove_fb_from_index", new SimpleCommandConverter(RemoveFbFromIndex.class));
        baseCommandMap.put("remove_group_from_scene", new SimpleCommandConverter(RemoveGroupFromScene.class));
        baseCommandMap.put("remove_listener_from_scene", new SimpleCommandConverter(RemoveListenerFromScene.class));
        baseCommandMap.put("update_device", new SimpleCommandConverter(UpdateDevice.class));
        baseCommandMap.put("apply_commands", new SimpleCommandConverter(ApplyCommands.class));
        baseCommandMap.put("additional_data", new AdditionalDataCommandConverter());
        baseCommandMap.put("change_device_address", new SimpleCommandConverter(ChangeDeviceAddress.class));
        
        // Sets up the builder so the instance can convert right after construction.
        clearGsonBuilder();
    }
    //~ Methods -----------------------------------------------------------------------------------
    
    /**
     * Returns the singleton instance, creating it on first use.
     */
    public static synchronized RestUtil getInstance() {
        // getInstance is synchronized, so concurrent first calls create one instance and fill
        // baseCommandMap once.
        if (instance == null) {
            instance = new RestUtil();
        }
        return instance;
    }
    
    /**
     * Creates a new GsonBuilder, with all the type adapters registered, to replace the one that
     * we were using to serialize/deserialize.
     */
    public void clearGsonBuilder() {
        // A new builder replaces the old one. Adapters that callers added directly to the public
        // gsonBuilder are dropped, and conversions started after this point see only the set
        // registered below.
        this.gsonBuilder = new GsonBuilder();
        gsonBuilder.setFieldNamingStrategy(fieldNamingStrategy);
        // Each type's writer and reader are registered as two separate calls. registerTypeAdapter
        // matches the exact type, so subclasses of DeviceBean, BaseChannelBean or the knx
        // FunctionalBlockBean do not pick up these adapters.
        gsonBuilder.registerTypeAdapter(DatapointTypeBean.DatapointRole.class, datapointRoleSerializer);
        gsonBuilder.registerTypeAdapter(DatapointTypeBean.DatapointRole.class, datapointRoleDeserializer);
        gsonBuilder.registerTypeAdapter(ConfiguratorBean.ConfiguratorType.class, configuratorTypeSerializer);
        gsonBuilder.registerTypeAdapter(ConfiguratorBean.ConfiguratorType.class, configuratorTypeDeserializer);
        gsonBuilder.registerTypeAdapter(SupervisedInfoType.class, applicationSupervisedInfoTypeSerializer);
        gsonBuilder.registerTypeAdapter(SupervisedInfoType.class, applicationSupervisedInfoTypeDeserializer);
        gsonBuilder.registerTypeAdapter(ApplicationType.class, applicationTypeSerializer);
        gsonBuilder.registerTypeAdapter(ApplicationType.class, applicationTypeDeserializer);
        gsonBuilder.registerTypeAdapter(AvailableChannels.class, channelSerializer);
        gsonBuilder.registerTypeAdapter(AvailableChannels.class, channelDeserializer);
        gsonBuilder.registerTypeAdapter(TypeClassification.class, typeClassificationSerializer);
        gsonBuilder.registerTypeAdapter(TypeClassification.class, typeClassificationDeserializer);
        gsonBuilder.registerTypeAdapter(BusConnectionStatus.class, busConnectionStatusSerializer);
        gsonBuilder.registerTypeAdapter(BusConnectionStatus.class, busConnectionStatusDeserializer);
        gsonBuilder.registerTypeAdapter(UsbDeviceCommunicationMode.class, usbDeviceComunicationModeSerializer);
        gsonBuilder.registerTypeAdapter(UsbDeviceCommunicationMode.class, usbDeviceComunicationModeDeserializer);
        // Pair and Triple are registered by raw class, so these adapters also handle parameterized
        // Pair and Triple fields, and they always read and write ints.
        gsonBuilder.registerTypeAdapter(Pair.class, pairSerializer);
        gsonBuilder.registerTypeAdapter(Pair.class, pairDeserializer);
        gsonBuilder.registerTypeAdapter(Triple.class, tripleSerializer);
        gsonBuilder.registerTypeAdapter(Triple.class, tripleDeserializer);
        gsonBuilder.registerTypeAdapter(DeviceBean.class, deviceBeanDeserializer);
        gsonBuilder.registerTypeAdapter(DeviceBean.class, deviceBeanSerializer);
        gsonBuilder.registerTypeAdapter(BaseChannelBean.class, channelBeanDeserializer);
        gsonBuilder.registerTypeAdapter(BaseChannelBean.class, channelBeanSerializer);
        gsonBuilder.registerTypeAdapter(crs.etpro.model.knx.beans.FunctionalBlockBean.class, functionalBlockBeanDeserializer);
        gsonBuilder.registerTypeAdapter(crs.etpro.model.knx.beans.FunctionalBlockBean.class, functionalBlockBeanSerializer);
        // Object adapters serve every value whose declared type is Object, including the values of
        // the maps built by decodeGeneralObj and the elements of untyped arrays.
        gsonBuilder.registerTypeAdapter(Object.class, objectSerializer);
        gsonBuilder.registerTypeAdapter(Object.class, objectDeserializer);
        // For RawMsgType and WarningType only readers are registered; writing them falls to Gson's
        // default enum handling instead of rawTypeMap and warningMap.
        gsonBuilder.registerTypeAdapter(RawMsgType.class, rawTypeDeserializer);
        gsonBuilder.registerTypeAdapter(WarningType.class, warningTypeDeserializer);
        gsonBuilder.registerTypeAdapter(SceneGroupObjectType.class, sceneObjectTypeDeserializer);
        gsonBuilder.registerTypeAdapter(SceneGroupObjectType.class, sceneObjectTypeSerializer);
        gsonBuilder.registerTypeAdapter(ScanType.class, scanTypeDeserializer);
        gsonBuilder.registerTypeAdapter(ScanType.class, scanTypeSerializer);
        // BaseCommand gets only a reader; commands are written by Gson's default handling for
        // their runtime class.
        gsonBuilder.registerTypeAdapter(BaseCommand.class, baseCommandDeserializer);
        buildGson();
    }

    public Gson buildGson() {
        // Builds a new Gson from the builder on each call, so every conversion in this class
        // reflects the builder as it is at that moment.
        return gsonBuilder.create();
    }
    
    //~ Inner Classes -----------------------------------------------------------------------------
    
    /**
     * A DataSource implementation backed by strings, used for the JSON communication.
     */
    public static class RestDataSource implements DataSource {
        
        /**
         * The type of communication.
         */
        private String m_contentType = null;
        
        /**
         * Text served by getInputStream; null is served as "".
         */
        private String m_inputString = null;
        
        /**
         * Text copied into each new output stream; null gives an empty stream.
         */
        private String m_outputString = null;
        //~ Constructors --------------------------------------------------------------------------
        public RestDataSource(String contentType, String inputString, String outputString) {
            // The three strings are stored as given, and nothing here changes them afterwards.
            this.m_contentType = contentType;
            this.m_inputString = inputString;
            this.m_outputString = outputString;
        }
        
        //~ Methods -------------------------------------------------------------------------------
        /**
         * @see javax.activation.DataSource#getInputStream()
         */
        @Override public InputStream getInputStream() throws IOException {
            String inString = "";
            if (this.m_inputString != null) {
                inString = this.m_inputString;
            }
            // Null input has already been replaced by "" at this point, so the RestInputStream is
            // always built from a non-null string.
            return new RestInputStream(inString);
        }
        
        /**
         * @see javax.activation.DataSource#getOutputStream()
         */
        @Override public OutputStream getOutputStream() throws IOException {
            // Each call returns a new ByteArrayOutputStream filled with the UTF-8 bytes of the
            // output text. Bytes a caller writes go only into that stream and never change this
            // data source.
            ByteArrayOutputStream d = new ByteArrayOutputStream();
            byte[] out = new byte[0];
            if (this.m_outputString != null) {
                out = this.m_outputString.getBytes(Charset.forName("UTF-8"));
            }
            d.write(out);
            return d;
        }
        
        /**
         * @see javax.activation.DataSource#getContentType()
         */
        @Override public String getContentType() {
            return this.m_contentType;
        }
        
        /**
         * @see javax.activation.DataSource#getName()
         */
        @Override public String getName() {
            // The name is fixed, so every RestDataSource reports the same one.
            return "RestDataSource";
        }
    };
    
    // *************************************************************************************************
    public String extractString(DataSource ds) throws IOException {
        // The bytes are read as UTF-8, the encoding in which data sources hold their text.
        Reader is = new InputStreamReader(ds.getInputStream(), Charset.forName("UTF-8"));
        StringBuffer result = new StringBuffer();
        int aux = -1;
        // Reads one character at a time until the reader returns -1. An empty stream gives "", and
        // the whole content is held in memory.
        while ((aux = is.read()) != -1) {
            result.append((char) aux);
        }
        return result.toString();
    }
    
    public DataSource makeEmptyDs() {
        // The same instance is returned on every call; its fields are set only in its constructor.
        return EMPTY_REST_DATA_SOURCE;
    }
    
    public DataSource makeDsFromString(String contentType, String text) {
        // The text becomes the input side and the output side is left null, so getOutputStream on
        // the result starts empty.
        return new RestDataSource(contentType, text, null);
    }
    
    public <T> T estractJsonObject(DataSource ds, Class<T> jsonClass) throws IOException, ApplicationLibrariesException {
        // Reads the whole data source as text, then converts it. JSON errors arrive as
        // ApplicationLibrariesException, while IOException from reading passes through.
        return convertStringToJsonObject(extractString(ds), jsonClass);
    }
    
    /**
     * Utility method to convert a JSON instance to a JAVA object.
     *
     * @param <T> the generic type
     * @param json the json
     * @param jsonClass the json class
     * @return the deserialized JAVA object
     * @exception IOException If there is an I/O problem
     */
    public <T> T convertStringToJsonObject(String json, Class<T> jsonClass) throws IOException, ApplicationLibrariesException {
        try {
            // JsonParseException, including its subclass JsonSyntaxException for malformed text,
            // is wrapped. Other runtime exceptions from the adapters, such as the RuntimeException
            // or TypeNotPresentException of the table lookups, pass through unchanged.
            return convertStringToJsonObjectIntern(json, jsonClass);
        } catch (JsonParseException e) {
            throw new ApplicationLibrariesException(e);
        }
    }
    
    /**
     * Utility method to convert a JSON instance to a JAVA object.
     *
     * @param <T> the generic type
     * @param json the json
     * @param jsonClass the json class
     * @return the deserialized JAVA object
     * @exception IOException If there is an I/O problem
     */
    public <T> T convertStringToJsonObjectIntern(String json, Class<T> jsonClass) throws IOException {
        // No wrapping happens here. The nested adapters in this class call it, so a
        // JsonParseException it throws propagates through the enclosing Gson call.
        return buildGson().fromJson(json, jsonClass);
    }
    
    /**
     * Utility method to create a DataSource from an object.
     *
     * @param obj the object to send
     * @return the newly created DataSource
     */
    public DataSource createDsFromObject(Object obj) {
        // An object whose only field is m_id = 5 becomes {"id":5}, and the data source body
        // becomes obj={"id":5}.
        String json = convertJsonObjectToString(obj);
        return createDsFromJson(json);
    }
    
    public DataSource createDsFromRawObject(Object obj) {
        // Same JSON as createDsFromObject, but the body is the bare JSON with no obj= prefix.
        String json = convertJsonObjectToString(obj);
        return makeDsFromString(JSON_CONTENENT_TYPE, json);
    }

    /**
     * Utility method to create a DataSource from a JSON string.
     *
     * @param jsonObj the JSON object to send
     * @return the newly created DataSource
     */
    public DataSource createDsFromJson(String jsonObj) {
        // For example the JSON text [1,2] becomes the body obj=[1,2], with the JSON text placed
        // after "=" unchanged.
        String httpMap = HTTP_MAP_KEY + "=" + jsonObj + "";
        return makeDsFromString(JSON_CONTENENT_TYPE, httpMap);
    }
    
    /**
     * Utility method to create an empty DataSource.
     *
     * @return the newly created DataSource
     */
    public DataSource createEmptyDs() {
        // Returns the shared empty instance, not a new one.
        return makeEmptyDs();
    }

    /**
     * Utility method to convert a JAVA object to a JSON string.
     *
     * @param obj the JAVA object
     * @return the JSON instance string
     */
    public String convertJsonObjectToString(Object obj) {
        // Uses the naming strategy and all adapters, so a CLIMATE field inside obj is written as
        // "CLIMA" and an m_name field as "name".
        return buildGson().toJson(obj);
    }
    
    /**
     * Analyzes the received HTTP response body to determine if the request was executed without error.
     *
     * @param restResult the HTTP result
     * @return the ApplicationLibrariesException built according to the result. It will be null if no
     * error has occurred.
     *
     * @exception IOException If there is an I/O problem
     * @exception ApplicationLibrariesException the application libraries exception in the server
     * side
     */
    public ApplicationLibrariesException createResultException(RestResult restResult) throws IOException,
            ApplicationLibrariesException {
        ApplicationLibrariesException resultEx = null;
        // Only a RestErrorBean body produces an exception; any other body, including a missing
        // one, gives null.
        if (restResult.getBodyObject() instanceof RestErrorBean) {
            RestErrorBean errorBean = (RestErrorBean) restResult.getBodyObject();
            resultEx = exFactory.buildException(errorBean);
        }
        return resultEx;
    }
    
    /**
     * Analyzes the received HTTP response body to determine if the request was executed without error.
     *
     * @param restResult the HTTP result
     * @exception IOException If there is an I/O problem
     * @exception ApplicationLibrariesException the libraries exception on server side
     */
    public void checkStatus(RestResult restResult) throws ApplicationLibrariesException, IOException {
        // A non-200 status or an error-bean body leads to the throw, and the thrown exception is
        // the one createResultException builds from the body.
        if ((restResult.getStatus() != 200) || (restResult.getBodyObject() instanceof RestErrorBean)) {
            throw createResultException(restResult);
        }
    }

    /**
     * Returns the currently loaded host from the JVM system parameters.
     *
     * @return the host, using the format protocol://hostname
     *
     * e.g. http://127.0.0.1
     */
    public static String host() {
        // Returns the value read at class load.
        return s_host;
    }

    /**
     * Returns the currently loaded port from the JVM system parameters.
     *
     */
    public static String port() {
        // Returns the normalised port text set by the static block.
        return s_port;
    }

    
    public static String convertSupervisedInfoTypeToString(SupervisedInfoType infoType) {
        // Reverse lookup by constant name: REGISTER_KEY gives "AddNormalKeyBean", the same wire
        // name as ADD_NORMAL_KEY. A constant without a row throws RuntimeException.
        String typeName = infoType.name();
        for (String[] supervisedInfoTypeMapElement : supervisedInfoTypeMap) {
            if (typeName.equals(supervisedInfoTypeMapElement[1])) {
                return supervisedInfoTypeMapElement[0];
            }
        }
        throw new RuntimeException("The SupervisedInfoType." + typeName + " is not defined in the SupervisedInfoType conversion map. Check method " + RestUtil.class.getName() + ".convertStringToSupervisedInfo(...)");
    }
    
    public static SupervisedInfoType convertStringToSupervisedInfo(String appType) {
        for (String[] supervisedInfoTypeMapElement : supervisedInfoTypeMap) {
            // The first row whose column 0 matches wins. A null argument throws
            // NullPointerException at equals.
            if (appType.equals(supervisedInfoTypeMapElement[0])) {
                return SupervisedInfoType.valueOf(supervisedInfoTypeMapElement[1]);
            }
        }
        throw new RuntimeException("The SupervisedInfoType name " + appType + " is not defined in the SupervisedInfoType conversion map. Check method " + RestUtil.class.getName() + ".convertStringToSupervisedInfo(...)");
    }

    public static String convertApplicationTypeToString(ApplicationType appType) {
        // For example LOAD_MANAGER gives "CARICHI"; a constant without a row throws
        // RuntimeException.
        String typeName = appType.name();
        for (String[] applicationTypeMapElement : applicationTypeMap) {
            if (typeName.equals(applicationTypeMapElement[1])) {
                return applicationTypeMapElement[0];
            }
        }
        throw new RuntimeException("The ApplicationType." + typeName + " is not defined in the ApplicationType conversion map.");
    }
    
    public static ApplicationType convertStringToApplication(String appType) {
        for (String[] applicationTypeMapElement : applicationTypeMap) {
            // Exact, case-sensitive match, so "clima" does not read as CLIMATE and throws
            // RuntimeException.
            if (appType.equals(applicationTypeMapElement[0])) {
                return ApplicationType.valueOf(applicationTypeMapElement[1]);
            }
        }
        throw new RuntimeException("The ApplicationType name " + appType + " is not defined in the ApplicationType conversion map.");
    }

    public static String convertKeyTypesToString(KeyTypes src) {
        // For example VALIDATOR gives "VALIDATOR_KEYS".
        String typeName = src.name();
        for (String[] keyTypeMapElement : keyTypeMap) {
            if (typeName.equals(keyTypeMapElement[1])) {
                return keyTypeMapElement[0];
            }
        }
        // TypeNotPresentException is thrown with the constant name and no cause.
        throw new TypeNotPresentException(typeName, null);
    }

    public static KeyTypes convertStringToKeyTypes(String pythonKeyType) {
        for (String[] keyTypeMapElement : keyTypeMap) {
            // "SPECIAL_KEYS" reads as SPECIAL; names match exactly and case-sensitively, and a
            // null argument throws NullPointerException.
            if (pythonKeyType.equals(keyTypeMapElement[0])) {
                return KeyTypes.valueOf(keyTypeMapElement[1]);
            }
        }
        throw new TypeNotPresentException(pythonKeyType, null);
    }

    public static String convertSceneGroupTypesToString(SceneGroupObjectType src) {
        // Backs sceneObjectTypeSerializer; only SCENARIO_UP and SCENARIO_DOWN have rows.
        String typeName = src.name();
        for (String[] keyTypeMapElement : sceneGroupTypeMap) {
            if (typeName.equals(keyTypeMapElement[1])) {
                return keyTypeMapElement[0];
            }
        }
        throw new TypeNotPresentException(typeName, null);
    }

    public static SceneGroupObjectType convertStringToSceneGroupTypes(String pythonKeyType) {
        for (String[] keyTypeMapElement : sceneGroupTypeMap) {
            // Backs sceneObjectTypeDeserializer; any other string throws TypeNotPresentException.
            if (pythonKeyType.equals(keyTypeMapElement[0])) {
                return SceneGroupObjectType.valueOf(keyTypeMapElement[1]);
            }
        }
        throw new TypeNotPresentException(pythonKeyType, null);
    }

    public static String convertRawTypesToString(RawMsgType src) {
        // Not used by the registered adapters, since RawMsgType has only a reader; "IND" is the
        // wire name of INDICATION.
        String typeName = src.name();
        for (String[] el : rawTypeMap) {
            if (typeName.equals(el[1])) {
                return el[0];
            }
        }
        throw new TypeNotPresentException(typeName, null);
    }

    public static RawMsgType convertStringToRawTypes(String pythonKeyType) {
        for (String[] el : rawTypeMap) {
            // Backs rawTypeDeserializer, where a name without a row ends the whole parse with
            // TypeNotPresentException.
            if (pythonKeyType.equals(el[0])) {
                return RawMsgType.valueOf(el[1]);
            }
        }
        throw new TypeNotPresentException(pythonKeyType, null);
    }

    public static String convertWarningTypesToString(WarningType src) {
        // The lookup is by constant name and gives the same text, limited to constants listed in
        // warningMap.
        String typeName = src.name();
        for (String[] el : warningMap) {
            if (typeName.equals(el[1])) {
                return el[0];
            }
        }
        throw new TypeNotPresentException(typeName, null);
    }

    public static WarningType convertStringToWarningTypes(String pythonKeyType) {
        for (String[] el : warningMap) {
            // Backs warningTypeDeserializer; an unlisted name throws TypeNotPresentException.
            if (pythonKeyType.equals(el[0])) {
                return WarningType.valueOf(el[1]);
            }
        }
        throw new TypeNotPresentException(pythonKeyType, null);
    }

    public static String convertScanTypeToString(ScanType src) {
        // Backs scanTypeSerializer, turning BACKWARD into "decrease".
        String typeName = src.name();
        for (String[] keyTypeMapElement : scanTypeMap) {
            if (typeName.equals(keyTypeMapElement[1])) {
                return keyTypeMapElement[0];
            }
        }
        throw new TypeNotPresentException(typeName, null);
    }

    public static ScanType convertStringToScanType(String pythonKeyType) {
        for (String[] keyTypeMapElement : scanTypeMap) {
            // Backs scanTypeDeserializer; "increase" gives FORWARD, and names match exactly and
            // case-sensitively.
            if (pythonKeyType.equals(keyTypeMapElement[0])) {
                return ScanType.valueOf(keyTypeMapElement[1]);
            }
        }
        throw new TypeNotPresentException(pythonKeyType, null);
    }

    public static String convertChannelToString(AvailableChannels channel) {
        // No table is used; the wire name is the constant name itself.
        return channel.name();
    }
    
    public static AvailableChannels convertStringToChannel(String channelName) {
        AvailableChannels channel;
        try {
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // for null. Both are caught, so "Foo" or null give None.
            channel = AvailableChannels.valueOf(channelName);
        } catch (Exception ex) {
            channel = AvailableChannels.None;
        }
        return channel;
    }

    private static Map<String, Object> decodeGeneralObj(Object src) {
        // Fields are gathered from the runtime class up to Object, including private and static
        // fields of every level, with subclass fields first.
        ArrayList<Field> fieldList = new ArrayList<Field>();
        Class c = src.getClass();
        for (; c != null; c = c.getSuperclass()) {
            // Gets also the private fields in the class hierarchy
            fieldList.addAll(Arrays.asList(c.getDeclaredFields()));
        }
        // Two fields that map to the same key, for example m_name in a subclass and name in its
        // superclass, share one entry. The later put, the superclass field, supplies the value
        // while the key keeps its first position.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (Field field : fieldList) {
            boolean isAccessible = field.isAccessible();
            // Opens private fields for reading; the earlier flag is put back after each read.
            field.setAccessible(true);
            try {
                String key = fieldNamingStrategy.translateName(field);
                Object value = field.get(src);
                map.put(key, value);
            } catch (IllegalArgumentException ex) {
                // A field that cannot be read is logged and left out of the map, and the remaining
                // fields are still processed.
                Logger.getLogger(RestUtil.class.getName()).log(Level.INFO, ex.getMessage(), ex);
            } catch (IllegalAccessException ex) {
                Logger.getLogger(RestUtil.class.getName()).log(Level.INFO, ex.getMessage(), ex);
            }
            field.setAccessible(isAccessible);
        }
        return map;
    }

    /**
     * One implementation per command name; toCommand turns the whole command element into its
     * BaseCommand object.
     */
    private interface CommandConverter {
        public BaseCommand toCommand(JsonElement json);
    }

}
