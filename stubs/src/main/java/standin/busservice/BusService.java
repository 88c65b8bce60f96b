/*
 * Stand-in for the outside bus service (the REST server that holds the open plant's device image
 * and drives the USB bus interface). It is not the real service. It starts off-line, reporting the
 * interface as absent, and every job that needs the bus ends with the "no interface" error. Put on
 * line by the client, it opens a simulated interface in logical mode on a simulated bus until put
 * off line again. The bus holds the devices of the device file named at start (none without it):
 * the bus jobs answer from their descriptions and from what the client wrote to them. What the
 * client sends for the open plant (devices, configurators, indexes) is kept in memory and
 * returned; computed values are derived from it by simple rules.
 * Its CAD files are JSON (device image plus the client's additional data), not real CAD models.
 *
 * Start: java -cp <stubs classes>:<gson jar> standin.busservice.BusService <port> [device file]
 */
package standin.busservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BusService {

    /** Error type (a constant the client maps to an exception class) for "no bus interface". */
    static final String NO_INTERFACE = "ConnectorCommunicationModeError";
    static final String NO_INTERFACE_MSG = "No KNX bus interface is connected to the bus service";

    /**
     * The load manager's energy-control indexes: the energy control's device block (fbid 1) has the
     * first one, each other block of it the one of its fbid after it; the last ones are free measures.
     */
    static final Object[] ENERGY_CONTROL = {"CARICHI", 374, 416, 0};
    /**
     * Index ranges of each application in a configurator (first and last index) and the
     * application names of the wire format. An index belongs to the application whose range holds
     * it (an application may have more than one range); "offset" is 0 for the group applications,
     * whose indexes are absolute, else the first index of the range.
     */
    static final Object[][] APPLICATIONS = {
        {"SAI", 1, 31, 0},
        {"CARICHI", 32, 39, 0},
        {"CLIMA", 40, 79, 0},
        {"AUTOMAZIONE", 80, 373, 0},
        ENERGY_CONTROL,
        {"AUTOMAZIONE", 417, 479, 0},
        {"SCENARI_LOCALI", 513, 544, 513},
        {"SCENARI_GLOBALI", 545, 576, 545},
        {"ROUTER", 577, 577, 577},
        {"GSM", 578, 578, 578},
        {"USB", 579, 579, 579},
        {"WEB_SERVER", 580, 580, 580},
        {"DIFFUSIONE_SONORA", 600, 663, 600},
    };
    /** Group addresses: base + 64 + 8 * (index - 1) + slot of the datapoint type in the index. */
    static final int GROUP_INDEXES_ADDRESS_OFFSET = 64;
    static final int GROUP_INDEX_STEP = 8;
    static final int GLOBAL_SCENES_ADDRESS_OFFSET = 32;
    /** Datapoint types with a group address fixed by the system, whatever the index. */
    static final Map<String, Integer> SYSTEM_DPTS = new LinkedHashMap<>();
    static {
        SYSTEM_DPTS.put("DPTDeviceStatus", 0xA02);
        SYSTEM_DPTS.put("DPTDemand", 0xA03);
        SYSTEM_DPTS.put("DPTActivationDeactivationSAI", 0xA04);
        SYSTEM_DPTS.put("DPTSystemStatusLed", 0xA11);
        SYSTEM_DPTS.put("DPTSystemSound", 0xA12);
        // the audio system's commands, calls, source information and mute
        SYSTEM_DPTS.put("DPTGenericCommandTx", 0xA13);
        SYSTEM_DPTS.put("DPTCall", 0xA14);
        SYSTEM_DPTS.put("DPTInfoTx", 0xA15);
        SYSTEM_DPTS.put("DPT_Mute", 0xA16);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    // ---- the plant image kept for the client ----
    private BigInteger nextDeviceId = BigInteger.ONE;
    /** Each data point type of a device has its own id, by which the program finds it again. */
    private long nextDatapointId = 1;
    private final Map<BigInteger, JsonObject> devices = new LinkedHashMap<>();
    private final Map<Integer, Configurator> configurators = new TreeMap<>();
    /** The devices on the simulated bus, by address, in the order of the device file. */
    private final Map<Integer, BusDevice> bus = new LinkedHashMap<>();
    /** Saved plant images (setPlant), by plant id. */
    private final Map<Integer, String> savedPlants = new TreeMap<>();
    private Procedure procedure = null;
    /** The bus monitor is registered, and the telegrams on the bus since (raw messages). */
    private boolean monitoring = false;
    private final List<JsonElement> telegrams = new ArrayList<>();
    /** On line (put there by the client) and the mode of the simulated interface: NONE while off line. */
    private boolean online = false;
    private String cemiMode = "NONE";
    /** Individual address of the simulated interface (15.15.255 until the client sets one). */
    private int cemiAddress = 0xFFFF;

    /** A device on the simulated bus. */
    static class BusDevice {
        int address;
        /**
         * The button presses it answers, by the application of the index the program configures:
         * the functional blocks the press puts in the index.
         */
        final Map<String, List<Integer>> buttons = new LinkedHashMap<>();
        /**
         * The keys or PINs it is given when the program waits for one, by the kind the program
         * reads (NORMAL_KEYS, SPECIAL_KEYS, VALIDATOR_KEYS, PINS): the data point it holds then.
         */
        final Map<String, JsonObject> keys = new LinkedHashMap<>();
        /** Its description in the device file, and what it holds now (what the program wrote to it). */
        JsonObject factory;
        JsonObject description;
    }

    static class Configurator {
        String type;
        int offset;
        final Map<Integer, Index> indexes = new TreeMap<>();
    }

    static class Index {
        int area = -1;
        int line = -1;
        /** (device address, fbid) of each functional block configured in the index. */
        final List<int[]> members = new ArrayList<>();
        /** Datapoint types in the order their group address was first asked. */
        final List<String> dptSlots = new ArrayList<>();
        /** Group indexes linked to a scene index. */
        final List<Integer> groupIndexes = new ArrayList<>();
    }

    /** A procedure started by the client and polled by index. */
    static class Procedure {
        final String name;
        final List<JsonElement> results = new ArrayList<>();
        final List<JsonElement> warnings = new ArrayList<>();
        JsonObject error;
        volatile boolean working = true;
        volatile boolean exited = false;
        volatile boolean paused = false;
        volatile boolean stopped = false;

        Procedure(String name) {
            this.name = name;
        }
    }

    /** An error reply: its status and the RestErrorBean fields. */
    static class ServiceError extends RuntimeException {
        final int status;
        final String type;
        final String baseEx;
        final String data;

        ServiceError(int status, String type, String msg) {
            this(status, type, msg, null, null);
        }

        ServiceError(int status, String type, String msg, String baseEx, String data) {
            super(msg);
            this.status = status;
            this.type = type;
            this.baseEx = baseEx;
            this.data = data;
        }
    }

    static ServiceError notFound(String type, String msg) {
        return new ServiceError(404, type, msg);
    }

    static ServiceError noInterface() {
        return new ServiceError(503, NO_INTERFACE, NO_INTERFACE_MSG);
    }

    /** One request: method, path segments after /home, and the JSON body (obj= prefix removed). */
    static class Request {
        final String method;
        final String path;
        final JsonElement body;
        final Map<String, String> params = new LinkedHashMap<>();

        Request(String method, String path, JsonElement body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw new ServiceError(400, "ValueError", "invalid literal for int(): " + params.get(name));
            }
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) {
                throw new ServiceError(400, "ValueError", "a JSON object body is required");
            }
            return body.getAsJsonObject();
        }
    }

    interface Handler {
        JsonElement handle(Request r);
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuffer re = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(re, "([^/]+)");
            }
            m.appendTail(re);
            pattern = Pattern.compile(re.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();

    private void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    public BusService() {
        defineRoutes();
    }

    // =============================================================================================
    // server
    // =============================================================================================

    public static void main(String[] args) throws IOException {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: BusService <port> [device file]");
            System.exit(2);
        }
        BusService service = new BusService();
        if (args.length == 2) {
            service.loadBus(Paths.get(args[1]));
        }
        service.start(Integer.parseInt(args[0]));
        System.out.println("bus service stand-in listening on http://localhost:" + service.getPort() + "/home");
    }

    /**
     * Puts the devices of a device file on the simulated bus: a JSON array of entries, each with
     * its physical address ("0x1101"), its catalogue article (for the reader: the program finds it
     * from the description's device type and version), the button presses it answers (optional),
     * the keys or PINs it is given (optional) and its description, the device image the program
     * reads for it.
     */
    public void loadBus(Path file) throws IOException {
        JsonArray entries = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))
                .getAsJsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            BusDevice d = new BusDevice();
            d.address = Integer.decode(entry.get("address").getAsString());
            JsonObject buttons = entry.has("buttons") ? entry.getAsJsonObject("buttons") : new JsonObject();
            for (Map.Entry<String, JsonElement> b : buttons.entrySet()) {
                List<Integer> fbids = new ArrayList<>();
                for (JsonElement f : b.getValue().getAsJsonArray()) {
                    fbids.add(f.getAsInt());
                }
                d.buttons.put(b.getKey(), fbids);
            }
            JsonObject keys = entry.has("keys") ? entry.getAsJsonObject("keys") : new JsonObject();
            for (Map.Entry<String, JsonElement> k : keys.entrySet()) {
                d.keys.put(k.getKey(), k.getValue().getAsJsonObject());
            }
            d.factory = entry.getAsJsonObject("description");
            d.factory.addProperty("address", d.address);
            for (JsonElement t : datapoints(d.factory)) {
                t.getAsJsonObject().addProperty("id", nextDatapointId++);
            }
            d.description = copy(d.factory);
            bus.put(d.address, d);
        }
    }

    /** Starts listening on the loopback interface; port 0 takes a free port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/home", this::exchange);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String reply;
        try {
            String path = ex.getRequestURI().getPath().substring("/home".length());
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("obj=")) {
                text = text.substring(4);
            }
            JsonElement body = text.isEmpty() ? null : new JsonParser().parse(text);
            JsonElement result = dispatch(ex.getRequestMethod(), path, body);
            reply = gson.toJson(result == null ? new JsonNull() : result);
        } catch (ServiceError e) {
            status = e.status;
            reply = errorBean(e.type, e.getMessage(), e.baseEx, e.data).toString();
        } catch (RuntimeException e) {
            status = 500;
            reply = errorBean("Exception", e.toString(), null, null).toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject errorBean(String type, String msg, String baseEx, String data) {
        JsonObject bean = new JsonObject();
        bean.addProperty("type", type);
        bean.addProperty("msg", msg);
        bean.addProperty("baseEx", baseEx);
        bean.addProperty("trace", "");
        bean.addProperty("data", data);
        return bean;
    }

    JsonElement dispatch(String method, String path, JsonElement body) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (m.matches()) {
                pathKnown = true;
                if (route.method.equals(method)) {
                    Request r = new Request(method, path, body);
                    for (int i = 0; i < route.names.size(); i++) {
                        r.params.put(route.names.get(i), m.group(i + 1));
                    }
                    synchronized (this) {
                        return route.handler.handle(r);
                    }
                }
            }
        }
        throw new ServiceError(pathKnown ? 405 : 404, "Exception",
                (pathKnown ? "method " + method + " not allowed on " : "no resource ") + "/home/" + path);
    }

    static JsonPrimitive ok() {
        return new JsonPrimitive("ok");
    }

    // =============================================================================================
    // resources
    // =============================================================================================

    private void defineRoutes() {
        // ---- process state: off line until the client puts it on line ----
        on("GET", "process/online", r -> new JsonPrimitive(online));
        on("GET", "process/offline", r -> new JsonPrimitive(!online));
        on("PUT", "process/offline", r -> {
            online = false;
            cemiMode = "NONE";
            return ok();
        });
        // going on line opens the simulated interface in logical mode
        on("PUT", "process/online", r -> {
            online = true;
            cemiMode = "LOGICAL";
            return ok();
        });

        // ---- USB interface: present only while on line ----
        on("GET", "cemi/mode", r -> new JsonPrimitive(cemiMode));
        on("GET", "cemi/bus", r -> new JsonPrimitive(!online ? "NONE" : "OFFLINE".equals(cemiMode) ? "OFFLINE" : "CONNECTED"));
        on("POST", "cemi/mode", r -> {
            if (!online) {
                throw noInterface();
            }
            String mode = r.body == null ? "" : r.body.getAsString();
            if (!mode.matches("OFFLINE|LOGICAL|PHYSICAL|BUSMONITOR")) {
                throw new ServiceError(400, "ValueError", "not a communication mode: " + mode);
            }
            cemiMode = mode;
            return ok();
        });
        on("GET", "cemi/address", r -> {
            if (!online) {
                throw noInterface();
            }
            return new JsonPrimitive(cemiAddress);
        });
        on("POST", "cemi/address", r -> {
            if (!online) {
                throw noInterface();
            }
            cemiAddress = r.body.getAsInt();
            return ok();
        });
        for (String res : new String[] {"cemi/reset", "cemi/routingTable/open",
                "cemi/routingTable/block", "cemi/routingTable/addressInterval/{s}/{e}/open",
                "cemi/routingTable/addressInterval/{s}/{e}/block"}) {
            on("POST", res, r -> {
                throw noInterface();
            });
        }
        for (String res : new String[] {"cemi/routingTable/open", "cemi/routingTable/block",
                "cemi/routingTable/addressInterval/{s}/{e}/open", "cemi/routingTable/addressInterval/{s}/{e}/block"}) {
            on("GET", res, r -> {
                throw noInterface();
            });
        }

        // ---- device image ----
        on("POST", "device", this::createDevice);
        on("DELETE", "device", r -> {
            devices.clear();
            return ok();
        });
        on("GET", "device/{id}", r -> device(r.params.get("id")));
        on("DELETE", "device/{id}", r -> {
            JsonObject d = device(r.params.get("id"));
            devices.remove(d.get("id").getAsBigInteger());
            return ok();
        });
        on("POST", "device/update", this::updateDevice);
        on("POST", "device/channel/update", this::updateDevice);
        on("POST", "device/hooks/update", this::updateDevice);
        on("GET", "item/wired/device/{addr}", r -> deviceAt(r.intParam("addr")));
        on("DELETE", "item/wired/device/{addr}", r -> {
            JsonObject d = deviceAt(r.intParam("addr"));
            devices.remove(d.get("id").getAsBigInteger());
            return ok();
        });

        // ---- configurators and indexes ----
        String conf = "configure/configurator/{c}";
        on("POST", conf, this::createConfigurator);
        on("DELETE", conf, r -> {
            configurator(r);
            configurators.remove(r.intParam("c"));
            return ok();
        });
        on("POST", conf + "/restore", r -> {
            Configurator c = configurator(r);
            readIndexes(c, r.obj().getAsJsonArray("indexes"));
            // the client polls the restoring: nothing to write to the devices
            procedure = finished("restore indexes");
            return ok();
        });
        on("GET", conf + "/applications", r -> {
            Configurator c = configurator(r);
            JsonArray apps = new JsonArray();
            for (Object[] app : APPLICATIONS) {
                boolean audio = "DIFFUSIONE_SONORA".equals(app[0]);
                if (audio == "AUDIO_CONFIGURATOR".equals(c.type) && !contains(apps, new JsonPrimitive((String) app[0]))) {
                    apps.add(new JsonPrimitive((String) app[0]));
                }
            }
            return apps;
        });
        on("GET", conf + "/index/{i}", r -> new JsonPrimitive(configurator(r).indexes.containsKey(r.intParam("i"))));
        on("POST", conf + "/index/{i}", r -> {
            Configurator c = configurator(r);
            int i = r.intParam("i");
            application(i);
            Index index = c.indexes.computeIfAbsent(i, k -> new Index());
            JsonObject place = r.obj();
            index.area = place.get("area").getAsInt();
            index.line = place.get("line").getAsInt();
            // the client polls the enrolment of the line's devices: the devices of the index's kind
            // on its line press their button
            procedure = finished("configure index");
            if (online) {
                pressButtons(procedure, c, i, index);
            }
            return ok();
        });
        on("PUT", conf + "/index/{i}", r -> {
            Configurator c = configurator(r);
            int i = r.intParam("i");
            application(i);
            c.indexes.putIfAbsent(i, new Index());
            return ok();
        });
        on("DELETE", conf + "/index/{i}", r -> {
            Index index = index(r);
            configurator(r).indexes.remove(r.intParam("i"));
            // polled like the configuring: each device of the index answers, with its blocks in it
            procedure = finished("remove index");
            for (JsonElement d : indexDevices(index)) {
                procedure.results.add(d);
            }
            return ok();
        });
        on("GET", conf + "/index/{i}/application", r -> {
            index(r);
            return new JsonPrimitive((String) application(r.intParam("i"))[0]);
        });
        on("GET", conf + "/index/{i}/channel", r -> {
            for (int[] member : index(r).members) {
                JsonObject fb = functionalBlock(member[0], member[1]);
                if (fb != null && fb.has("channel")) {
                    return fb.get("channel");
                }
            }
            throw notFound("ItemNotFoundException", "index " + r.params.get("i") + " has no channel");
        });
        // the devices of the index, each with just its blocks in the index
        on("GET", conf + "/index/{i}/devices", r -> indexDevices(index(r)));
        on("GET", conf + "/index/{i}/dpt/{dpt}/address", r -> {
            Configurator c = configurator(r);
            int i = r.intParam("i");
            // the scene indexes of a configurator are fixed: their addresses need no created index
            Index index = ((String) application(i)[0]).startsWith("SCENARI") ? null : index(r);
            return new JsonPrimitive(groupAddress(c, i, index, r.params.get("dpt")));
        });
        on("GET", conf + "/address/{g}/dpt/{dpt}/index", r -> new JsonPrimitive(
                indexOf(configurator(r), r.intParam("g"), r.params.get("dpt"))));
        on("GET", conf + "/application/{app}/offset", r -> new JsonPrimitive((Integer) application(r, r.params.get("app"))[3]));
        on("GET", conf + "/application/{app}/free", r -> indexesOf(r, r.params.get("app"), false));
        on("GET", conf + "/application/{app}/used", r -> indexesOf(r, r.params.get("app"), true));
        on("GET", conf + "/free", r -> indexesOf(r, null, false));
        on("GET", conf + "/used", r -> indexesOf(r, null, true));
        on("GET", conf + "/systemDpts", r -> {
            configurator(r);
            return gson.toJsonTree(SYSTEM_DPTS);
        });
        on("GET", conf + "/device/{a}/fb/{f}", r -> {
            int a = r.intParam("a");
            int f = r.intParam("f");
            for (Index index : configurator(r).indexes.values()) {
                if (memberAt(index, a, f) >= 0) {
                    return new JsonPrimitive(true);
                }
            }
            return new JsonPrimitive(false);
        });
        on("GET", conf + "/device/{a}/fb/{f}/application/{app}/indexes", r -> indexesHolding(configurator(r),
                application(r, r.params.get("app"))[0], r.intParam("a"), r.intParam("f")));
        on("GET", conf + "/device/{a}/fb/{f}/index/{i}", r -> new JsonPrimitive(
                memberAt(index(r), r.intParam("a"), r.intParam("f")) >= 0));
        on("DELETE", conf + "/device/{a}/fb/{f}/index/{i}", r -> {
            removeMember(r);
            // polled like the removing of an index: the device answers with just the removed block
            Index removed = new Index();
            removed.members.add(new int[] {r.intParam("a"), r.intParam("f")});
            procedure = finished("remove block from index");
            for (JsonElement d : indexDevices(removed)) {
                procedure.results.add(d);
            }
            return ok();
        });
        on("DELETE", conf + "/device/{a}/fb/{f}/index/{i}/onlyFromConfigurator", this::removeMember);
        on("GET", "configure/hidden/db/{dbname}", r -> ok());
        on("GET", "configure/hidden/restDb/TRUE/db/{dbname}", r -> ok());

        // ---- configurator functions ----
        String fn = "configurator/{c}/function/";
        on("POST", fn + "add_ccfb_to_ccindex", r -> {
            // an energy-control index is there once a block of it is put in it
            int i = r.obj().get("index").getAsInt();
            if (inRange(ENERGY_CONTROL, i)) {
                configurator(r).indexes.putIfAbsent(i, new Index());
            }
            addMember(r, i);
            return ok();
        });
        on("POST", fn + "remove_ccfb_from_ccindex", r -> {
            removeMember(r, r.obj().get("index").getAsInt(), "DeviceNotInIndexException");
            return ok();
        });
        on("POST", fn + "add_listener_to_scene", r -> {
            addMember(r, r.obj().get("index").getAsInt());
            return deviceAt(r.obj().get("address").getAsInt());
        });
        on("POST", fn + "remove_listener_from_scene", r -> {
            removeMember(r, r.obj().get("index").getAsInt(), "ItemIsNotAListener");
            return deviceAt(r.obj().get("address").getAsInt());
        });
        on("POST", fn + "add_listener_to_scene_online", r -> {
            throw noInterface();
        });
        on("POST", fn + "remove_listener_from_scene_online", r -> {
            throw noInterface();
        });
        on("POST", fn + "get_fbids_can_be_configured_in_index", r -> {
            Configurator c = configurator(r);
            int i = r.obj().get("index").getAsInt();
            int a = r.obj().get("address").getAsInt();
            Index index = c.indexes.get(i);
            JsonArray list = new JsonArray();
            for (JsonElement fb : functionalBlocks(deviceAt(a))) {
                int f = fb.getAsJsonObject().get("fbid").getAsInt();
                // an energy-control index takes only the block whose own index it is
                boolean fits = !inRange(ENERGY_CONTROL, i) || i == (Integer) ENERGY_CONTROL[1] + f - 1;
                // (its own block stays listed once in it: the program finds a group's block by it)
                if (fits && (index == null || inRange(ENERGY_CONTROL, i) || memberAt(index, a, f) < 0)) {
                    list.add(new JsonPrimitive(f));
                }
            }
            return list;
        });
        on("POST", fn + "get_indexes_can_configure_item_in_application", r -> {
            Configurator c = configurator(r);
            Object[] app = application(r, r.obj().get("application").getAsString());
            int a = r.obj().get("address").getAsInt();
            int f = r.obj().get("fbid").getAsInt();
            JsonArray list = new JsonArray();
            // the existing indexes of the application's first range that do not hold the block yet
            for (Map.Entry<Integer, Index> e : c.indexes.entrySet()) {
                if (inRange(app, e.getKey()) && memberAt(e.getValue(), a, f) < 0) {
                    list.add(new JsonPrimitive(e.getKey()));
                }
            }
            // and, for the load manager, the energy-control index of the block's fbid, created or not,
            // also once it holds the block (the program finds a block's group by it, as for the fbids)
            int own = (Integer) ENERGY_CONTROL[1] + f - 1;
            if (app[0].equals(ENERGY_CONTROL[0]) && inRange(ENERGY_CONTROL, own)) {
                list.add(new JsonPrimitive(own));
            }
            return list;
        });
        on("POST", "configurator/{c}/function/calculate_router_image", r -> deviceAt(r.obj().get("address").getAsInt()));

        // ---- scenes ----
        String scene = "scene/configurator/{c}/sceneIndex/{s}/";
        on("POST", scene + "groupIndexes", r -> {
            Index s = sceneIndex(r, r.intParam("s"));
            for (JsonElement g : r.body.getAsJsonArray()) {
                if (!s.groupIndexes.contains(g.getAsInt())) {
                    s.groupIndexes.add(g.getAsInt());
                }
            }
            return ok();
        });
        on("DELETE", scene + "groupIndex/{g}", r -> {
            Index s = sceneIndex(r, r.intParam("s"));
            if (!s.groupIndexes.remove(Integer.valueOf(r.intParam("g")))) {
                throw notFound("IndexNotFoundException", "group index " + r.params.get("g") + " not in scene " + r.params.get("s"));
            }
            return ok();
        });
        on("POST", "scene/listeners", r -> {
            JsonObject o = r.obj();
            r.params.put("c", o.get("configuratorAddress").getAsString());
            Index s = sceneIndex(r, o.get("sceneIndex").getAsInt());
            s.groupIndexes.clear();
            for (JsonElement g : o.getAsJsonArray("groupIndexes")) {
                s.groupIndexes.add(g.getAsInt());
            }
            // the client polls the writing of the listeners: each device on the bus with blocks in
            // the scene's groups answers with its image holding those blocks
            procedure = finished("configure scene listeners");
            if (online) {
                Configurator c = configurator(r);
                for (JsonObject d : devices.values()) {
                    int a = d.get("address").getAsInt();
                    JsonArray fbs = new JsonArray();
                    for (int g : s.groupIndexes) {
                        Index group = c.indexes.get(g);
                        for (int[] member : group == null || !bus.containsKey(a) ? new ArrayList<int[]>() : group.members) {
                            JsonObject fb = member[0] == a ? functionalBlock(a, member[1]) : null;
                            if (fb != null) {
                                fbs.add(fb);
                            }
                        }
                    }
                    if (fbs.size() > 0) {
                        JsonObject answer = copy(d);
                        answer.add("functionalBlocks", fbs);
                        procedure.results.add(answer);
                    }
                }
            }
            return ok();
        });
        on("GET", "scene/activatorType/{t}/goNumbers", r -> {
            throw notFound("ItemNotFoundException", "no group objects known for activator type " + r.params.get("t"));
        });
        // the listeners of a scene show themselves, store their state for it or run it: nothing the
        // program reads back
        for (String res : new String[] {"scene/learn", "scene/identify", "scene/activate"}) {
            on("POST", res, r -> {
                if (!online) {
                    throw noInterface();
                }
                r.params.put("c", r.obj().get("configuratorAddress").getAsString());
                sceneIndex(r, r.obj().get("sceneIndex").getAsInt());
                return ok();
            });
        }
        on("POST", "scene/{action}", r -> {
            throw noInterface();
        });

        // ---- jobs on the bus: no interface ----
        // a group write the program sends, and a raw message: sent on the bus by the interface
        on("POST", "command/raw", r -> {
            if (!online) {
                throw noInterface();
            }
            JsonObject o = r.obj();
            send(groupWrite(cemiAddress, o.get("address").getAsInt(), o.get("data").getAsBigInteger(),
                    o.get("bitLength").getAsInt()));
            return ok();
        });
        on("POST", "raw", r -> {
            if (!online) {
                throw noInterface();
            }
            send(r.body.getAsString());
            return ok();
        });
        // a data point written to a device on the bus is kept in it (and in its image) and read back
        on("POST", "command/device/{d}", r -> {
            JsonObject image = device(r.params.get("d"));
            JsonObject dpt = r.obj();
            putDatapoint(image, dpt);
            putDatapoint(onBus(image).description, dpt);
            return dpt;
        });
        on("GET", "command/device/{d}/dp/{dp}/fb/{f}", r -> {
            for (JsonElement dpt : datapoints(onBus(device(r.params.get("d"))).description)) {
                if (dpt.getAsJsonObject().get("dpid").getAsString().equals(r.params.get("dp"))) {
                    return dpt;
                }
            }
            throw notFound("ItemNotFoundException", "no data point " + r.params.get("dp"));
        });
        // the data points of a block that the program changed are written to the device
        on("POST", "command/function/write_changed_dpts", r -> {
            JsonObject changed = r.obj().getAsJsonObject("newDevice");
            JsonObject image = imageAt(changed.get("address").getAsInt());
            BusDevice d = onBus(changed);
            for (JsonElement dpt : datapoints(changed)) {
                if (dpt.getAsJsonObject().get("fbid").getAsInt() == r.obj().get("fbid").getAsInt()) {
                    putDatapoint(d.description, dpt.getAsJsonObject());
                    if (image != null) {
                        putDatapoint(image, dpt.getAsJsonObject());
                    }
                }
            }
            return changed;
        });
        for (String res : new String[] {"command/function/read_pdt",
                "synchronize/configurator/{c}/audioChannelRx", "synchronize/configurator/{c}/communicator/{i}/routers",
                "synchronize/configurator/{c}/gateway/{a}/index/{v}"}) {
            on("POST", res, r -> {
                throw noInterface();
            });
        }
        for (String res : new String[] {"synchronize/configurator/{c}/index/{i}/audioRxMasterSlave",
                "audio/fmdevice/{d}/scan/{dir}"}) {
            on("PUT", res, r -> {
                throw noInterface();
            });
        }
        // an IR module on the bus learns the message it is asked to capture and answers with what
        // it holds; a deleted message is forgotten; a command under test is sent by it
        on("PUT", "audio/IRModule/{d}/message/{m}", r -> busProcedure("capture IR message", p -> p.results.add(irMessage(r, true))));
        on("DELETE", "audio/IRModule/{d}/message/{m}", r -> irMessage(r, false));
        on("PUT", "audio/IRModule/{d}/command/{c}", r -> busProcedure("test IR command", p -> onBus(device(r.params.get("d")))));
        // the bus monitor: registered, it is given the telegrams on the bus from then on
        on("PUT", "raw/register", r -> {
            if (!online) {
                throw noInterface();
            }
            monitoring = true;
            telegrams.clear();
            return ok();
        });
        on("GET", "raw/register", r -> new JsonPrimitive(monitoring));
        on("DELETE", "raw/register", r -> {
            monitoring = false;
            return ok();
        });
        on("GET", "raw/progress", r -> new JsonPrimitive(telegrams.size()));
        on("GET", "raw/progress/{i}", r -> element(telegrams, r.intParam("i"), "message"));

        // ---- procedures: each needs the bus, so each ends with the "no interface" error ----
        on("POST", "read", r -> busProcedure("read", p -> {
            for (JsonElement a : r.body.getAsJsonArray()) {
                BusDevice d = bus.get(a.getAsInt());
                if (d != null) {
                    p.results.add(readDevice(d));
                }
            }
        }));
        // reading keys or PINs (refused off line): the first listed device of the plant that is given
        // one of the kind holds it and answers with what it holds
        on("POST", "synchronize/configurator/{c}/keys/type/{k}", r -> keysProcedure(r.params.get("k")));
        on("POST", "synchronize/configurator/{c}/pins", r -> keysProcedure("PINS"));
        on("GET", "read/area/{a}/line/{l}", r -> startBusProcedure("read line", r.body));
        on("GET", "read/area/{a}/line/{l}/start/{s}/stop/{e}", r -> startBusProcedure("read line", r.body));
        // reading or locating a device by its button: the first listed device (of the plant, to
        // locate it) presses it
        on("GET", "read/manual", r -> busProcedure("manual read", p -> {
            for (BusDevice d : bus.values()) {
                p.results.add(readDevice(d));
                return;
            }
        }));
        on("GET", "read/locate", r -> busProcedure("locate", p -> {
            for (BusDevice d : bus.values()) {
                if (imageAt(d.address) != null) {
                    p.results.add(imageAt(d.address));
                    return;
                }
            }
        }));
        // maintaining writes the plant's image of each device into it, restoring the configuration of the
        // posted image: the device answers with the image
        on("POST", "maintain", r -> busProcedure("maintain", p -> writeImages(p, r.body.getAsJsonArray(), false)));
        on("POST", "restore", r -> busProcedure("restore", p -> writeImages(p, r.body.getAsJsonArray(), true)));
        // the first listed device of the plant is reset by its button: it holds its description again
        on("PUT", "reset", r -> busProcedure("reset", p -> {
            for (BusDevice d : bus.values()) {
                if (imageAt(d.address) != null) {
                    d.description = copy(d.factory);
                    return;
                }
            }
        }));

        on("GET", "procedure/progress", r -> new JsonPrimitive(procedure().results.size()));
        on("GET", "procedure/progress/{i}", r -> element(procedure().results, r.intParam("i"), "result"));
        on("GET", "procedure/warning", r -> new JsonPrimitive(procedure().warnings.size()));
        on("GET", "procedure/warning/{i}", r -> element(procedure().warnings, r.intParam("i"), "warning"));
        on("GET", "procedure/error", r -> procedure().error);
        on("GET", "procedure/working", r -> new JsonPrimitive(procedure().working));
        // with no procedure ever started there is nothing running: the client asks this before
        // switching from one kind of procedure to another
        on("GET", "procedure/exited", r -> new JsonPrimitive(procedure == null || procedure.exited));
        on("GET", "procedure/stop", r -> new JsonPrimitive(procedure().stopped));
        on("PUT", "procedure/stop", r -> {
            procedure().stopped = true;
            return ok();
        });
        // with no procedure ever started nothing is paused: a job asks this before starting its own
        on("GET", "procedure/pause", r -> new JsonPrimitive(procedure != null && procedure.paused));
        on("PUT", "procedure/pause", r -> {
            procedure().paused = true;
            return ok();
        });
        on("GET", "procedure/restart", r -> new JsonPrimitive(!procedure().paused));
        on("PUT", "procedure/restart", r -> {
            procedure().paused = false;
            return ok();
        });
        // the stand-in's procedures never ask the user anything
        on("GET", "procedure/request", r -> new JsonNull());
        on("POST", "procedure/request", r -> {
            throw new ServiceError(409, "NoRequestIsPending", "no request is pending");
        });
        on("GET", "procedure/hidden/goNext", r -> ok());
        on("GET", "procedure/hidden/isLocked", r -> new JsonPrimitive(false));

        // ---- plant serialization ----
        on("POST", "plant/{p}", r -> {
            JsonObject image = new JsonObject();
            image.add("devices", gson.toJsonTree(devices.values()));
            image.add("configurators", gson.toJsonTree(configurators));
            savedPlants.put(r.intParam("p"), image.toString());
            devices.clear();
            configurators.clear();
            return ok();
        });
        on("GET", "plant/{p}", r -> {
            String saved = savedPlants.get(r.intParam("p"));
            if (saved == null) {
                throw notFound("Exception", "IOError: [Errno 2] No such file or directory: plant_" + r.params.get("p") + ".dump");
            }
            JsonObject image = new JsonParser().parse(saved).getAsJsonObject();
            devices.clear();
            configurators.clear();
            for (JsonElement d : image.getAsJsonArray("devices")) {
                devices.put(d.getAsJsonObject().get("id").getAsBigInteger(), d.getAsJsonObject());
                if (nextDeviceId.compareTo(d.getAsJsonObject().get("id").getAsBigInteger()) <= 0) {
                    nextDeviceId = d.getAsJsonObject().get("id").getAsBigInteger().add(BigInteger.ONE);
                }
            }
            for (Map.Entry<String, JsonElement> e : image.getAsJsonObject("configurators").entrySet()) {
                configurators.put(Integer.valueOf(e.getKey()), gson.fromJson(e.getValue(), Configurator.class));
            }
            return image.get("devices");
        });
        // the program dismisses the open plant's image with it (at exit)
        on("DELETE", "plant/{p}", r -> {
            devices.clear();
            configurators.clear();
            if (savedPlants.remove(r.intParam("p")) == null) {
                throw notFound("Exception", "IOError: [Errno 2] No such file or directory: plant_" + r.params.get("p") + ".dump");
            }
            return ok();
        });
        // CAD exchange: the stand-in's CAD file is a JSON document (not the CAD program's model)
        // holding the device image and the additional data the client posted at export.
        on("POST", "plant/function/export", r -> {
            JsonObject file = new JsonObject();
            JsonArray image = new JsonArray();
            for (JsonObject d : devices.values()) {
                image.add(d);
            }
            file.add("devices", image);
            JsonArray centrals = new JsonArray();
            for (Map.Entry<Integer, Configurator> e : configurators.entrySet()) {
                JsonObject central = new JsonObject();
                central.addProperty("type", e.getValue().type);
                central.addProperty("configurator_address", e.getKey());
                central.addProperty("base_offset", e.getValue().offset);
                centrals.add(central);
            }
            file.add("configurators", centrals);
            file.add("data", r.body == null ? new JsonArray() : r.body);
            JsonObject reply = new JsonObject();
            reply.addProperty("stream_data",
                    Base64.getEncoder().encodeToString(file.toString().getBytes(StandardCharsets.UTF_8)));
            return reply;
        });
        on("POST", "plant/function/import", this::importCad);
        on("POST", "webserver/xml", r -> new JsonPrimitive(webServerXml(r.obj())));
    }

    // =============================================================================================
    // devices
    // =============================================================================================

    private JsonElement createDevice(Request r) {
        JsonObject data = r.obj();
        JsonObject descriptor = new JsonObject();
        descriptor.add("manufacturer", data.get("manufacturer"));
        descriptor.add("deviceType", data.get("deviceType"));
        descriptor.add("version", data.get("version"));
        // the image of a device of a kind on the bus is its description there
        JsonObject device = new JsonObject();
        for (BusDevice d : bus.values()) {
            if (d.factory.get("descriptor").equals(descriptor)) {
                device = copy(d.factory);
                break;
            }
        }
        device.addProperty("id", nextDeviceId);
        device.add("address", data.get("address"));
        device.add("descriptor", descriptor);
        devices.put(nextDeviceId, device);
        nextDeviceId = nextDeviceId.add(BigInteger.ONE);
        return device;
    }

    private JsonElement updateDevice(Request r) {
        JsonObject device = r.obj();
        BigInteger id = device.get("id").getAsBigInteger();
        if (!devices.containsKey(id)) {
            throw notFound("DeviceNotFoundException", "device " + id + " not found");
        }
        devices.put(id, device);
        return device;
    }

    /** The devices of an index, each with just its blocks in the index. */
    private JsonArray indexDevices(Index index) {
        JsonArray list = new JsonArray();
        for (JsonObject d : devices.values()) {
            JsonArray fbs = new JsonArray();
            boolean in = false;
            for (int[] member : index.members) {
                if (d.get("address").getAsInt() == member[0]) {
                    in = true;
                    JsonObject fb = functionalBlock(member[0], member[1]);
                    if (fb != null) {
                        fbs.add(fb);
                    }
                }
            }
            if (in) {
                JsonObject device = copy(d);
                device.add("functionalBlocks", fbs);
                list.add(device);
            }
        }
        return list;
    }

    private JsonObject device(String id) {
        JsonObject d;
        try {
            d = devices.get(new BigInteger(id));
        } catch (NumberFormatException e) {
            d = null;
        }
        if (d == null) {
            throw notFound("DeviceNotFoundException", "device " + id + " not found");
        }
        return d;
    }

    private JsonObject deviceAt(int address) {
        JsonObject d = imageAt(address);
        if (d != null) {
            return d;
        }
        throw notFound("ItemNotFoundException", "Can't find device with address [" + address + "].");
    }

    private static JsonArray functionalBlocks(JsonObject device) {
        JsonArray fbs = device.getAsJsonArray("functionalBlocks");
        return fbs == null ? new JsonArray() : fbs;
    }

    private JsonObject functionalBlock(int address, int fbid) {
        for (JsonObject d : devices.values()) {
            if (d.get("address").getAsInt() == address) {
                for (JsonElement fb : functionalBlocks(d)) {
                    if (fb.getAsJsonObject().get("fbid").getAsInt() == fbid) {
                        return fb.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    // =============================================================================================
    // configurators
    // =============================================================================================

    private JsonElement createConfigurator(Request r) {
        int address = r.intParam("c");
        if (configurators.containsKey(address)) {
            throw new ServiceError(409, "ConfiguratorAddressAlreadyInUseException", "configurator " + address + " already exists");
        }
        JsonObject data = r.obj();
        Configurator c = new Configurator();
        c.type = data.has("type") ? data.get("type").getAsString() : "BYME";
        c.offset = data.has("offset") ? data.get("offset").getAsInt() : 0;
        readIndexes(c, data.getAsJsonArray("indexes"));
        configurators.put(address, c);
        return ok();
    }

    private void readIndexes(Configurator c, JsonArray indexes) {
        if (indexes == null) {
            return;
        }
        for (JsonElement e : indexes) {
            JsonObject o = e.getAsJsonObject();
            Index index = c.indexes.computeIfAbsent(o.get("index").getAsInt(), k -> new Index());
            index.members.clear();
            JsonArray members = o.getAsJsonArray("addressFb");
            if (members != null) {
                for (JsonElement m : members) {
                    JsonArray pair = m.getAsJsonArray();
                    index.members.add(new int[] {pair.get(0).getAsInt(), pair.get(1).getAsInt()});
                }
            }
            // a data point type keeps the slot of the group address its members hold on the bus
            int base = c.offset + GROUP_INDEXES_ADDRESS_OFFSET + GROUP_INDEX_STEP * (o.get("index").getAsInt() - 1);
            for (int[] member : index.members) {
                BusDevice d = bus.get(member[0]);
                for (JsonObject[] bound : d == null ? new ArrayList<JsonObject[]>() : groupObjectsOf(d.description, member[1], false)) {
                    JsonArray groups = bound[1].getAsJsonArray("groups");
                    int slot = groups.size() == 0 ? -1 : groups.get(0).getAsInt() - base;
                    if (slot >= 0 && slot < GROUP_INDEX_STEP) {
                        while (index.dptSlots.size() <= slot) {
                            index.dptSlots.add(null);
                        }
                        index.dptSlots.set(slot, bound[0].get("name").getAsString());
                    }
                }
            }
        }
    }

    private Configurator configurator(Request r) {
        Configurator c = configurators.get(r.intParam("c"));
        if (c == null) {
            throw notFound("ConfiguratorNotFoundException", "configurator " + r.params.get("c") + " not found");
        }
        return c;
    }

    private Index index(Request r) {
        Index index = configurator(r).indexes.get(r.intParam("i"));
        if (index == null) {
            throw notFound("IndexNotFoundException", "index " + r.params.get("i") + " not found in configurator " + r.params.get("c"));
        }
        return index;
    }

    private Index sceneIndex(Request r, int s) {
        Configurator c = configurator(r);
        // the scene indexes of a configurator are fixed: each is there without being created
        if (((String) application(s)[0]).startsWith("SCENARI")) {
            return c.indexes.computeIfAbsent(s, k -> new Index());
        }
        Index index = c.indexes.get(s);
        if (index == null) {
            throw notFound("IndexNotFoundException", "scene index " + s + " not found in configurator " + r.params.get("c"));
        }
        return index;
    }

    private static int memberAt(Index index, int address, int fbid) {
        for (int i = 0; i < index.members.size(); i++) {
            if (index.members.get(i)[0] == address && index.members.get(i)[1] == fbid) {
                return i;
            }
        }
        return -1;
    }

    private void addMember(Request r, int i) {
        Configurator c = configurator(r);
        Index index = c.indexes.get(i);
        if (index == null) {
            throw notFound("IndexNotFoundException", "index " + i + " not found in configurator " + r.params.get("c"));
        }
        int a = r.obj().get("address").getAsInt();
        int f = r.obj().get("fbid").getAsInt();
        deviceAt(a);
        if (memberAt(index, a, f) < 0) {
            index.members.add(new int[] {a, f});
        }
    }

    private void removeMember(Request r, int i, String notMemberType) {
        Configurator c = configurator(r);
        Index index = c.indexes.get(i);
        if (index == null) {
            throw notFound("IndexNotFoundException", "index " + i + " not found in configurator " + r.params.get("c"));
        }
        int at = memberAt(index, r.obj().get("address").getAsInt(), r.obj().get("fbid").getAsInt());
        if (at < 0) {
            throw notFound(notMemberType, "functional block not in index " + i);
        }
        index.members.remove(at);
    }

    private JsonElement removeMember(Request r) {
        Index index = index(r);
        int at = memberAt(index, r.intParam("a"), r.intParam("f"));
        if (at < 0) {
            throw notFound("DeviceNotInIndexException", "functional block " + r.params.get("f") + " of device "
                    + r.params.get("a") + " not in index " + r.params.get("i"));
        }
        index.members.remove(at);
        return ok();
    }

    static Object[] application(int index) {
        for (Object[] app : APPLICATIONS) {
            if (inRange(app, index)) {
                return app;
            }
        }
        throw new ServiceError(400, "UnknownIndexException", "index " + index + " belongs to no application");
    }

    static Object[] application(Request r, String name) {
        for (Object[] app : APPLICATIONS) {
            if (app[0].equals(name)) {
                return app;
            }
        }
        throw notFound("ItemNotFoundException", "application \"" + name + "\" not found");
    }

    static boolean inRange(Object[] app, int index) {
        return (Integer) app[1] <= index && index <= (Integer) app[2];
    }

    private JsonArray indexesOf(Request r, String appName, boolean used) {
        Configurator c = configurator(r);
        JsonArray list = new JsonArray();
        for (Object[] app : APPLICATIONS) {
            if (appName == null || app[0].equals(appName)) {
                for (int i = (Integer) app[1]; i <= (Integer) app[2]; i++) {
                    if (c.indexes.containsKey(i) == used) {
                        list.add(new JsonPrimitive(i));
                    }
                }
            }
        }
        if (appName != null) {
            application(r, appName);
        }
        return list;
    }

    /**
     * Scene indexes: a local scene at base + (index - first local), a global one at 32 + (index -
     * first global). Group indexes: base + 64 + 8 * (index - 1) + the slot of the datapoint type in
     * the index, given in the order the types are asked (at most 8).
     */
    static int groupAddress(Configurator c, int i, Index index, String dpt) {
        Integer fixed = SYSTEM_DPTS.get(dpt);
        if (fixed != null) {
            return fixed;
        }
        String app = (String) application(i)[0];
        if (app.equals("SCENARI_LOCALI")) {
            return c.offset + (i - 513);
        }
        if (app.equals("SCENARI_GLOBALI")) {
            return GLOBAL_SCENES_ADDRESS_OFFSET + (i - 545);
        }
        int slot = index.dptSlots.indexOf(dpt);
        if (slot < 0) {
            if (index.dptSlots.size() == GROUP_INDEX_STEP) {
                throw new ServiceError(409, "GroupObjectFullException", "index " + i + " has no free group address for " + dpt);
            }
            index.dptSlots.add(dpt);
            slot = index.dptSlots.size() - 1;
        }
        return c.offset + GROUP_INDEXES_ADDRESS_OFFSET + GROUP_INDEX_STEP * (i - 1) + slot;
    }

    /** Inverse of groupAddress. */
    static int indexOf(Configurator c, int groupAddress, String dpt) {
        if (SYSTEM_DPTS.containsKey(dpt)) {
            throw new ServiceError(400, "UnknownIndexException", "the group address of " + dpt + " is fixed by the system");
        }
        int local = groupAddress - c.offset + 513;
        int global = groupAddress - GLOBAL_SCENES_ADDRESS_OFFSET + 545;
        if (c.indexes.containsKey(local) && "SCENARI_LOCALI".equals(application(local)[0])) {
            return local;
        }
        if (c.indexes.containsKey(global) && "SCENARI_GLOBALI".equals(application(global)[0])) {
            return global;
        }
        int rel = groupAddress - c.offset - GROUP_INDEXES_ADDRESS_OFFSET;
        int i = rel / GROUP_INDEX_STEP + 1;
        Index index = c.indexes.get(i);
        if (rel < 0 || index == null || index.dptSlots.indexOf(dpt) != rel % GROUP_INDEX_STEP) {
            throw new ServiceError(404, "UnknownIndexException", "no index uses group address " + groupAddress + " for " + dpt);
        }
        return i;
    }

    // =============================================================================================
    // procedures
    // =============================================================================================

    private Procedure procedure() {
        if (procedure == null) {
            throw new ServiceError(409, "NoProcedureInUseException", "no procedure in use");
        }
        return procedure;
    }

    private static JsonElement element(List<JsonElement> list, int i, String what) {
        if (i < 0 || i >= list.size()) {
            throw notFound("ItemNotFoundException", "no " + what + " [" + i + "] yet");
        }
        return list.get(i);
    }

    /**
     * Starts a procedure that works on the bus. It runs on its own thread: it finds no bus
     * interface, records that as its fatal error and exits.
     */
    /**
     * Reads a file written by the export and replays it as import commands, polled like any
     * procedure: first the additional data, then one create_device per device.
     */
    private JsonElement importCad(Request r) {
        if (procedure != null && !procedure.exited) {
            throw new ServiceError(409, "AsyncOpException", "procedure \"" + procedure.name + "\" is still running");
        }
        JsonObject file;
        try {
            String data = r.obj().get("stream_data").getAsString();
            file = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ServiceError(500, "NotValidExtensionException", "not a CAD file of the stand-in");
        }
        Procedure p = new Procedure("cad import");
        JsonObject settings = new JsonObject();
        settings.addProperty("memorize", true);
        JsonObject additional = new JsonObject();
        additional.addProperty("name", "additional_data");
        additional.add("settings", settings);
        JsonObject additionalParams = new JsonObject();
        additionalParams.add("data", file.get("data"));
        additional.add("params", additionalParams);
        p.results.add(additional);
        // the centrals come first, as their own command: the client skips them among the devices
        JsonArray centrals = file.getAsJsonArray("configurators");
        for (JsonElement c : centrals == null ? new JsonArray() : centrals) {
            JsonObject create = new JsonObject();
            create.addProperty("name", "create_configurator");
            create.add("params", c);
            create.add("settings", settings);
            p.results.add(create);
        }
        for (JsonElement d : file.getAsJsonArray("devices")) {
            JsonObject device = d.getAsJsonObject();
            JsonObject descriptor = device.getAsJsonObject("descriptor");
            JsonObject params = new JsonObject();
            params.add("manufacturer", descriptor.get("manufacturer"));
            params.add("device_type", descriptor.get("deviceType"));
            params.add("version", descriptor.get("version"));
            params.add("device_address", device.get("address"));
            JsonObject create = new JsonObject();
            create.addProperty("name", "create_device");
            create.add("params", params);
            create.add("settings", settings);
            p.results.add(create);
        }
        p.working = false;
        p.exited = true;
        procedure = p;
        return ok();
    }

    private static Procedure finished(String name) {
        Procedure p = new Procedure(name);
        p.working = false;
        p.exited = true;
        return p;
    }

    private JsonElement startBusProcedure(String name, JsonElement input) {
        if (procedure != null && !procedure.exited) {
            throw new ServiceError(409, "AsyncOpException", "procedure \"" + procedure.name + "\" is still running");
        }
        Procedure p = new Procedure(name);
        procedure = p;
        Thread worker = new Thread(() -> {
            ServiceError e = noInterface();
            synchronized (BusService.this) {
                p.error = errorBean(e.type, name + ": " + e.getMessage(), e.baseEx, e.data);
                p.working = false;
                p.exited = true;
            }
        }, "procedure " + name);
        worker.setDaemon(true);
        worker.start();
        return ok();
    }

    /**
     * Starts a procedure on the simulated bus: off line as startBusProcedure; on line the job
     * answers from the devices on the bus at once and the procedure has ended.
     */
    private JsonElement busProcedure(String name, Consumer<Procedure> job) {
        if (!online) {
            return startBusProcedure(name, null);
        }
        if (procedure != null && !procedure.exited) {
            throw new ServiceError(409, "AsyncOpException", "procedure \"" + procedure.name + "\" is still running");
        }
        procedure = finished(name);
        job.accept(procedure);
        return ok();
    }

    /**
     * A device read from the bus: what the device holds, taken into the device image (under the
     * id of the plant's image of it, else a new one).
     */
    private JsonObject readDevice(BusDevice d) {
        JsonObject old = imageAt(d.address);
        BigInteger id = old == null ? nextDeviceId : old.get("id").getAsBigInteger();
        if (old == null) {
            nextDeviceId = nextDeviceId.add(BigInteger.ONE);
        }
        JsonObject image = copy(d.description);
        image.addProperty("id", id);
        devices.put(id, image);
        return image;
    }

    /**
     * The devices on the bus that answer a button press for the index's application, on its line
     * and not yet in it, press their button, in the order of the device file: each puts its blocks
     * in the index and answers with its image holding just those blocks. A device with no block to
     * put is in it once the plant has it. An audio group is made by one device alone, the first
     * whose block is in no audio group yet: a receiver makes a receivers group, an audio source a
     * source group.
     */
    private void pressButtons(Procedure p, Configurator c, int i, Index index) {
        boolean audio = "DIFFUSIONE_SONORA".equals(application(i)[0]);
        for (BusDevice d : bus.values()) {
            List<Integer> fbids = d.buttons.get((String) application(i)[0]);
            if (fbids == null || d.address >> 8 != (index.area << 4 | index.line)
                    || (fbids.isEmpty() ? imageAt(d.address) != null : memberAt(index, d.address, fbids.get(0)) >= 0)
                    || audio && indexesHolding(c, application(i)[0], d.address, fbids.get(0)).size() > 0) {
                continue;
            }
            JsonObject image = imageAt(d.address) != null ? imageAt(d.address) : readDevice(d);
            for (int fbid : fbids) {
                index.members.add(new int[] {d.address, fbid});
                bindGroupObjects(c, i, index, image, fbid);
                bindGroupObjects(c, i, index, d.description, fbid);
            }
            JsonObject answer = copy(image);
            JsonArray fbs = new JsonArray();
            for (JsonElement fb : functionalBlocks(answer)) {
                if (fbids.contains(fb.getAsJsonObject().get("fbid").getAsInt())) {
                    fbs.add(fb);
                }
            }
            answer.add("functionalBlocks", fbs);
            p.results.add(answer);
            if (audio) {
                return;
            }
        }
    }

    /** The indexes of an application that hold a device's block. */
    private static JsonArray indexesHolding(Configurator c, Object application, int address, int fbid) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Index> e : c.indexes.entrySet()) {
            if (application.equals(application(e.getKey())[0]) && memberAt(e.getValue(), address, fbid) >= 0) {
                list.add(new JsonPrimitive(e.getKey()));
            }
        }
        return list;
    }

    /**
     * Writes into each posted device on the bus the plant's image of it, or else the configuration
     * of the posted image: the device answers with the image; a device not on the bus (or not in
     * the plant) does not answer.
     */
    private void writeImages(Procedure p, JsonArray posted, boolean asPosted) {
        for (JsonElement e : posted) {
            int a = e.getAsJsonObject().get("address").getAsInt();
            JsonObject image = asPosted ? e.getAsJsonObject() : imageAt(a);
            BusDevice d = bus.get(a);
            if (d == null || image == null) {
                ServiceError err = new ServiceError(504, "ReplyTimeoutElapsedError", "device " + a + " does not answer");
                p.error = errorBean(err.type, err.getMessage(), null, null);
                return;
            }
            if (asPosted) {
                // a restored device takes the posted configuration: its data points and group objects
                for (String part : new String[] {"datapointTypes", "groupObjects"}) {
                    if (image.has(part)) {
                        d.description.add(part, copy(image).get(part));
                    }
                }
            } else {
                d.description = copy(image);
                d.description.remove("id");
            }
            p.results.add(image);
        }
    }

    private JsonElement keysProcedure(String kind) {
        if (!online) {
            throw noInterface();
        }
        return busProcedure("read " + kind, p -> giveKey(p, kind));
    }

    /**
     * An IR module on the bus holds the message (its flag in the IR messages data point) or not,
     * in it and in its image, and answers with what it holds.
     */
    private JsonObject irMessage(Request r, boolean held) {
        JsonObject image = device(r.params.get("d"));
        BusDevice d = onBus(image);
        for (JsonElement dpt : datapoints(d.description)) {
            if (dpt.getAsJsonObject().get("dpid").getAsString().equals("dp_messaggi_ir")) {
                JsonObject messages = copy(dpt.getAsJsonObject());
                messages.getAsJsonObject("value").addProperty(r.params.get("m"), held);
                putDatapoint(d.description, messages);
                putDatapoint(image, messages);
            }
        }
        return holding(d, image);
    }

    /** What a device on the bus holds, as it answers: under the id of the plant's image of it. */
    private static JsonObject holding(BusDevice d, JsonObject image) {
        JsonObject answer = copy(d.description);
        answer.add("id", image.get("id"));
        return answer;
    }

    /** The first listed device of the plant given a key of the kind holds it and answers. */
    private void giveKey(Procedure p, String kind) {
        for (BusDevice d : bus.values()) {
            JsonObject image = imageAt(d.address);
            if (d.keys.containsKey(kind) && image != null) {
                putDatapoint(d.description, copy(d.keys.get(kind)));
                p.results.add(holding(d, image));
                return;
            }
        }
    }

    /**
     * A block put in an index: each of its group objects gets the index's group address for the
     * data point type on it, in place of its first group address (a scene data point only in a
     * scene index, as the program links them).
     */
    static void bindGroupObjects(Configurator c, int i, Index index, JsonObject device, int fbid) {
        boolean scene = ((String) application(i)[0]).startsWith("SCENARI");
        for (JsonObject[] bound : groupObjectsOf(device, fbid, scene)) {
            JsonArray groups = new JsonArray();
            groups.add(new JsonPrimitive(groupAddress(c, i, index, bound[0].get("name").getAsString())));
            JsonArray old = bound[1].getAsJsonArray("groups");
            for (int n = 1; n < old.size(); n++) {
                groups.add(old.get(n));
            }
            bound[1].add("groups", groups);
        }
    }

    /**
     * Each group object of a block with the data point type on it, as a pair (data point type,
     * group object); a scene data point only when scene is set.
     */
    private static List<JsonObject[]> groupObjectsOf(JsonObject device, int fbid, boolean scene) {
        List<JsonObject[]> list = new ArrayList<>();
        JsonArray gds = device.getAsJsonArray("groupDatapoints");
        for (JsonElement gd : gds == null ? new JsonArray() : gds) {
            for (JsonElement dpt : datapoints(device)) {
                JsonObject t = dpt.getAsJsonObject();
                if (t.get("fbid").getAsInt() == fbid && t.get("dpid").equals(gd.getAsJsonObject().get("dpid"))
                        && (scene || !t.get("name").getAsString().endsWith("Scene"))) {
                    for (JsonElement go : device.getAsJsonArray("groupObjects")) {
                        if (go.getAsJsonObject().get("goNumber").equals(gd.getAsJsonObject().get("goNumber"))) {
                            list.add(new JsonObject[] {t, go.getAsJsonObject()});
                        }
                    }
                }
            }
        }
        return list;
    }

    private JsonObject imageAt(int address) {
        for (JsonObject image : devices.values()) {
            if (image.get("address").getAsInt() == address) {
                return image;
            }
        }
        return null;
    }

    /** The device on the bus at the address of an image; off line, or with none there, no answer. */
    private BusDevice onBus(JsonObject image) {
        if (!online) {
            throw noInterface();
        }
        BusDevice d = bus.get(image.get("address").getAsInt());
        if (d == null) {
            throw new ServiceError(504, "ReplyTimeoutElapsedError", "device " + image.get("address") + " does not answer");
        }
        return d;
    }

    private static JsonArray datapoints(JsonObject device) {
        JsonArray dpts = device.getAsJsonArray("datapointTypes");
        return dpts == null ? new JsonArray() : dpts;
    }

    /** Puts a data point in a device, in place of the one of the same id. */
    private static void putDatapoint(JsonObject device, JsonObject dpt) {
        JsonArray dpts = new JsonArray();
        boolean put = false;
        for (JsonElement old : datapoints(device)) {
            boolean same = old.getAsJsonObject().get("dpid").equals(dpt.get("dpid"));
            dpts.add(same ? dpt : old);
            put |= same;
        }
        if (!put) {
            dpts.add(dpt);
        }
        device.add("datapointTypes", dpts);
    }

    /** A telegram the interface sends: the bus monitor sees its confirmation. */
    private void send(String telegram) {
        if (monitoring) {
            JsonObject message = new JsonObject();
            message.addProperty("data", telegram);
            message.addProperty("type", "LCON");
            telegrams.add(message);
        }
    }

    /**
     * A standard bus telegram (hex) writing a group: control field, source, destination, group
     * address flag with hop count and length, the write service with data of up to 6 bits in its
     * last bits or in the octets after it, and the check octet.
     */
    static String groupWrite(int source, int group, BigInteger data, int bitLength) {
        byte[] value = bitLength <= 6 ? new byte[0] : new byte[(bitLength + 7) / 8];
        for (int i = 0; i < value.length; i++) {
            value[i] = data.shiftRight(8 * (value.length - 1 - i)).byteValue();
        }
        int[] frame = new int[8 + value.length + 1];
        frame[0] = 0xBC;
        frame[1] = source >> 8 & 0xFF;
        frame[2] = source & 0xFF;
        frame[3] = group >> 8 & 0xFF;
        frame[4] = group & 0xFF;
        frame[5] = 0x80 | 0x60 | (1 + value.length);
        frame[6] = 0x00;
        frame[7] = 0x80 | (bitLength <= 6 ? data.intValue() & 0x3F : 0);
        for (int i = 0; i < value.length; i++) {
            frame[8 + i] = value[i] & 0xFF;
        }
        int check = 0;
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < frame.length - 1; i++) {
            check ^= frame[i];
            hex.append(String.format("%02X", frame[i]));
        }
        return hex.append(String.format("%02X", ~check & 0xFF)).toString();
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    // =============================================================================================
    // web server export
    // =============================================================================================

    /** Writes the posted plant (area, then line, then properties) as XML. */
    static String webServerXml(JsonObject plant) {
        StringBuilder xml = new StringBuilder("<plant>");
        for (Map.Entry<String, JsonElement> area : plant.entrySet()) {
            xml.append("<area id=\"").append(escape(area.getKey())).append("\">");
            for (Map.Entry<String, JsonElement> line : area.getValue().getAsJsonObject().entrySet()) {
                xml.append("<line id=\"").append(escape(line.getKey())).append("\">");
                for (Iterator<Map.Entry<String, JsonElement>> it = line.getValue().getAsJsonObject().entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, JsonElement> prop = it.next();
                    xml.append("<property name=\"").append(escape(prop.getKey())).append("\">")
                            .append(escape(prop.getValue().getAsString())).append("</property>");
                }
                xml.append("</line>");
            }
            xml.append("</area>");
        }
        return xml.append("</plant>").toString();
    }

    static boolean contains(JsonArray list, JsonElement e) {
        for (JsonElement x : list) {
            if (x.equals(e)) {
                return true;
            }
        }
        return false;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
