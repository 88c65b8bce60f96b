/*
 * Serves a JSON REST API under /clone for starting, stopping and monitoring device cloning through
 * a CloneApplication stored as a servlet-context attribute. Start, stop and current-clone calls
 * pass straight to that object. The status, list, room, topology and area-line calls regroup its
 * device list, either by topologic node (rooms, with counts rolled up over descendant nodes) or by
 * the area and line packed into each device address. Topologic nodes are read from the database
 * once per instance into a cache that every tree lookup shares. Every reply goes through ok or ko,
 * which wrap the payload in an EtproResponse sent as HTTP 200 with no-cache headers.
 */
package crs.etpro.webservices.restresources;

import crs.etpro.core.model.CloneBean;
import crs.etpro.core.model.CloneBean.CloneBeanItem;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.maintenance.dialog.MainteinanceErrorMessageGenerator;
import crs.etpro.webservices.logic.AlreadyCloningException;
import crs.etpro.webservices.logic.CloneApplication;
import crs.etpro.webservices.logic.CloneResult;
import crs.etpro.webservices.logic.CloneStatus;
import crs.etpro.webservices.logic.DeviceToCloneNotFoundException;
import crs.etpro.webservices.restresources.cloneoperation.AreaLine;
import crs.etpro.webservices.restresources.cloneoperation.CloningError;
import crs.etpro.webservices.restresources.cloneoperation.CurrentClone;
import crs.etpro.webservices.restresources.cloneoperation.DeviceToClone;
import crs.etpro.webservices.restresources.cloneoperation.GlobalStatus;
import crs.etpro.webservices.restresources.cloneoperation.Note;
import crs.etpro.webservices.restresources.cloneoperation.Room;
import crs.etpro.webservices.restresources.cloneoperation.Topology;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.ResourceBundle;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

import static crs.etpro.webservices.restresources.cloneoperation.CloneResult.Ko;
import static crs.etpro.webservices.restresources.cloneoperation.CloneResult.Ok;
import static crs.etpro.webservices.restresources.cloneoperation.CloneResult.Stopped;
import static crs.etpro.webservices.restresources.cloneoperation.CloneResult.Timeout;
import static crs.etpro.webservices.restresources.cloneoperation.CloningError.alreadyCloning;
import static crs.etpro.webservices.restresources.cloneoperation.CloningError.errorCloning;
import static java.util.Collections.unmodifiableList;

/**
 * REST Web Service
 *
 */
@Path("/clone")
public class Clone {

    private static final Logger log = Logger.getLogger(Clone.class.getName());

    /**
     * Maintenance bundle supplies the warning text in notesForDevice; the webservice bundle
     * supplies the room and area-line labels.
     */
    private ResourceBundle MANTEINANCE_RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    private ResourceBundle WEBSERVICE_RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/webservices/Bundle");

    /**
     * Injected by JAX-RS; cloneApplication reads the shared CloneApplication from it on every
     * call, so each endpoint fails into its catch block if that attribute is absent.
     */
    @Context
    private ServletContext servletContext;

    private String areaLineName(AreaLineBean areaLine) {
        return WEBSERVICE_RESOURCE_BUNDLE.getString("arealine") + " " + areaLine.getArea() + "-" + areaLine.getLine();
    }

    /**
     * Needs the full map from getAllPlanimetriesFor, because each descendant id is looked up in it
     * and must have an entry even when that node holds no device. The first pair of counts covers
     * only the node itself; the second adds every descendant found by subnodesOf. For example, a
     * node with 2 devices (1 cloned) whose descendants hold 3 devices (2 cloned) becomes Room(id,
     * name, type, 2, 1, 5, 3).
     */
    private Room buildRoom(int topologicId, Map<Integer, List<CloneBean.CloneBeanItem>> planimetries)
            throws SQLException {
        List<Topologic> subnodesOf = subnodesOf(topologicId);
        List<CloneBean.CloneBeanItem> devicesToCloneInTopologicNode = planimetries.get(topologicId);
        int totaInNode = devicesToCloneInTopologicNode.size();
        int clonedInNode = numberOfAlreadyCloned(devicesToCloneInTopologicNode);
        List<CloneBean.CloneBeanItem> devicesToCloneInTopologicNodeInSubnodes = new ArrayList<CloneBean.CloneBeanItem>();
        for (Topologic topologic : subnodesOf) {
            devicesToCloneInTopologicNodeInSubnodes.addAll(planimetries.get(topologic.getIdTopologic()));
        }
        int totaInSubnodes = devicesToCloneInTopologicNodeInSubnodes.size();
        int clonedInSubnodes = numberOfAlreadyCloned(devicesToCloneInTopologicNodeInSubnodes);
        return new Room(topologicId, topologicName(topologicId), topologicType(topologicId), totaInNode, clonedInNode,
                totaInNode + totaInSubnodes, clonedInNode + clonedInSubnodes);
    }

    /**
     * Rooms that still have uncloned devices come before finished ones; rooms in the same group
     * are ordered by description. For example, total 5 and cloned 3 leave 2 to clone, so that room
     * sorts ahead of one with 4 of 4 cloned.
     */
    private Comparator<Room> byCloneStatus() {
        return new Comparator<Room>() {
            public int compare(Room room1, Room room2) {
                if (toClone(room1) > 0 && toClone(room2) <= 0) {
                    return -1;
                } else if (toClone(room2) > 0 && toClone(room1) <= 0) {
                    return 1;
                }
                return room1.getDescription().compareTo(room2.getDescription());
            }

            // Uses the rolled-up total and cloned values, so descendant nodes count toward whether
            // a room counts as unfinished.
            private int toClone(Room room) {
                return room.getTotal() - room.getCloned();
            }

        };
    }

    /**
     * Same ordering rule as byCloneStatus, applied to area lines: lines with devices left to clone
     * come first, then description order.
     */
    private Comparator<AreaLine> byCloneStatusArea() {
        return new Comparator<AreaLine>() {
            public int compare(AreaLine line1, AreaLine line2) {
                if (toClone(line1) > 0 && toClone(line2) <= 0) {
                    return -1;
                } else if (toClone(line2) > 0 && toClone(line1) <= 0) {
                    return 1;
                }
                return line1.getDescription().compareTo(line2.getDescription());
            }

            private int toClone(AreaLine line) {
                return line.getTotal() - line.getCloned();
            }

        };
    }

    /**
     * Uncloned devices come first, and within each group devices sort by ascending numeric
     * address.
     */
    private Comparator<DeviceToClone> byDeviceStatus() {
        return new Comparator<DeviceToClone>() {
            public int compare(DeviceToClone device1, DeviceToClone device2) {
                if (!device1.isCloned() && device2.isCloned()) {
                    return -1;
                } else if (!device2.isCloned() && device1.isCloned()) {
                    return 1;
                }
                return new Integer(device1.getAddress()).compareTo(device2.getAddress());
            }

        };
    }

    /**
     * The servlet context stores the application under its class name, so every request sees the
     * same cloning state.
     */
    private CloneApplication cloneApplication() {
        return (CloneApplication) servletContext.getAttribute(CloneApplication.class.getName());
    }

    @GET
    @Path("start/{deviceAddress}")
    @Produces("application/json")
    public Response startCloning(@PathParam("deviceAddress") int deviceAddress) {
        log.info("starting clone on address " + deviceAddress);
        try {
            CloneResult cloneResult = cloneApplication().clone(deviceAddress);
            CloneStatus status = cloneResult.getResult();
            switch (status.getStatus()) {
                case OK:
                    return ok(Ok());
                case STOPPED:
                    return ok(Stopped());
                default:
                    // The address is looked up again here to get the catalog item for the error.
                    // The localized text comes from localFor(error, address), which takes
                    // device-specific wording when the device bean can be found.
                    return ko(Ko(), errorCloning(localFor(status.getError(), deviceAddress), deviceAddress,
                            CoreUtils.localizedShortDescription(cloneApplication().getItemForAddress(deviceAddress).getCatalogItem())));
            }
        } catch (DeviceToCloneNotFoundException ex) {
            // A missing device to clone is answered as a success, not as an error.
            return ok(Ok());
        } catch (TimeoutException ex) {
            // A timeout is still an ok reply, with the Timeout result instead of Ok.
            return ok(Timeout());
        } catch (AlreadyCloningException ex) {
            // Reports the address that is already cloning, taken from the exception, which can
            // differ from the requested one.
            return ko(Ko(), alreadyCloning(ex.getAddress()));
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            // Any other failure is logged as severe and reported with a message built for the
            // requested device.
            return ko(Ko(), errorCloning(localFor(ex, deviceAddress)));
        } finally {
            log.info("ended clone of address " + deviceAddress);
        }
    }

    /**
     * Generic message conversion with no device bean and the SAI flag set to false; used when no
     * device context is available.
     */
    private String localFor(Throwable t) {
        CoreUtils.isSaiDevice(Integer.MIN_VALUE);
        return new MainteinanceErrorMessageGenerator().convertedErrorMessage(t, null, false);
    }

    /**
     * Tries to produce a device-aware message using the device bean and SAI flag for the address.
     * If looking up the device throws, it logs a warning and falls back to the generic form, so
     * error reporting does not raise a second failure.
     */
    private String localFor(Throwable t, int address) {

        try {
            return new MainteinanceErrorMessageGenerator().convertedErrorMessage(t,
                    cloneApplication().getItemForAddress(address).getDeviceBean(), CoreUtils.isSaiDevice(address));
        } catch (Exception ex) {
            log.log(Level.WARNING, "Clone error", ex);
            return localFor(t);
        }
    }

    @GET
    @Path("stop/{deviceAddress}")
    @Produces("application/json")
    public Response stopCloning(@PathParam("deviceAddress") int deviceAddress) {
        log.info("stopping clone on address " + deviceAddress);
        try {
            // Stopping is delegated entirely to the application; any exception gives a ko with a
            // generic localized message.
            cloneApplication().stopClone(deviceAddress);
            return ok(Ok());
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            return ko(Ko(), errorCloning(localFor(ex)));
        } finally {
            log.info("ended stop clone of address " + deviceAddress);
        }
    }

    @GET
    @Path("currentclone")
    @Produces("application/json")
    public Response currentClone() {
        log.info("asking for current clone");
        try {
            CloneBeanItem cloningDevice = cloneApplication().getCurrentClone();
            // No current item means nothing is cloning, answered as CurrentClone.free().
            if (cloningDevice == null) {
                return ok(CurrentClone.free());
            }
            return ok(CurrentClone.cloning(toDeviceToClone(cloningDevice)));
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            return ko(Ko(), errorCloning(localFor(ex)));
        } finally {
            log.info("ended current clone");
        }
    }

    @GET
    @Path("status")
    @Produces("application/json")
    public Response cloneStatus() {
        log.info("asking for clone status");
        try {
            // Reports total devices, cloned count and plant name. The cloned count is the size of
            // the cloned-address list, so it is not checked against the device list.
            return ok(new GlobalStatus(cloneApplication().getAllDevices().size(),
                    cloneApplication().getAddressOfClonedDevices().size(), CoreUtils.getCurrentPlant().getName()));
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            return ko(Ko(), errorCloning(localFor(ex)));
        } finally {
            log.info("ended asking for clone status");
        }
    }

    @GET
    @Path("all")
    @Produces("application/json")
    public Response all() {
        log.info("asking list of all devices");
        try {
            List<DeviceToClone> allDevices = new LinkedList<DeviceToClone>();
            for (CloneBeanItem device : cloneApplication().getAllDevices()) {
                allDevices.add(toDeviceToClone(device));
            }
            // Sorting with byDeviceStatus puts the devices still to clone at the head of the list.
            Collections.sort(allDevices, byDeviceStatus());
            return ok(allDevices);
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            return ko(Ko(), errorCloning(localFor(ex)));
        } finally {
            log.info("ended asking list of all devices");
        }
    }

    @GET
    @Path("room")
    @Produces("application/json")
    public Response allRooms() throws Exception {
        log.info("asking for rooms");
        try {
            List<Room> allRooms = new LinkedList<Room>();
            // Only nodes holding at least one device become rooms, which leaves out empty
            // topologic nodes and an empty "no room" bucket.
            Map<Integer, List<CloneBean.CloneBeanItem>> planimetries = getOnlyPlanimetriesContaining(cloneApplication()
                    .getAllDevices());
            // The full map, including empty nodes, is passed to buildRoom so that lookups of
            // descendant nodes find an entry.
            final Map<Integer, List<CloneBean.CloneBeanItem>> allPlanimetriesFor = getAllPlanimetriesFor(cloneApplication()
                    .getAllDevices());
            for (Entry<Integer, List<CloneBean.CloneBeanItem>> planimetry : planimetries.entrySet()) {
                int topologicId = planimetry.getKey();
                List<CloneBean.CloneBeanItem> devicesToCloneInTopologicNode = planimetry.getValue();
                // The entry's device list is not used; buildRoom reads the counts again from the
                // full map by id.
                allRooms.add(buildRoom(topologicId, allPlanimetriesFor));
            }
            Collections.sort(allRooms, byCloneStatus());
            return ok(allRooms);
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            return ko(Ko(), errorCloning(localFor(ex)));
        } finally {
            log.info("ended asking for all rooms");
        }
    }

    /**
     * Id 0 is the plant level for devices without a room and gets the "no_room" label without a
     * database lookup.
     */
    private String topologicName(int topologicId) throws SQLException {
        if (topologicId == 0) {
            return WEBSERVICE_RESOURCE_BUNDLE.getString("no_room");
        }
        return topologicName(topologicWithId(topologicId));
    }

    /**
     * An id not found in the cache yields the "unknown_room" label instead of a name.
     */
    private String topologicName(Topologic topologic) {
        if (topologic == null) {
            return WEBSERVICE_RESOURCE_BUNDLE.getString("unknown_room");
        }
        return CoreUtils.getRoomName(topologic);
    }

    /**
     * Mirrors topologicName: id 0 is "plant", an unknown id is "unknown_type", and otherwise the
     * node's type enum name is used in lower case.
     */
    private String topologicType(int topologicId) throws SQLException {
        if (topologicId == 0) {
            return "plant";
        }
        return topologicType(topologicWithId(topologicId));
    }

    private String topologicType(Topologic topologic) {
        if (topologic == null) {
            return "unknown_type";
        }
        return topologic.getType().name().toLowerCase();
    }

    /**
     * Linear scan of the cached node list; returns null when no node has the id.
     */
    private Topologic topologicWithId(int topologicId) throws SQLException {
        for (Topologic topologic : getAllTopologics()) {
            if (topologic.getIdTopologic() == topologicId) {
                return topologic;
            }
        }
        return null;
    }

    /**
     * Filled on the first call to getAllTopologics and kept for the lifetime of this resource
     * instance; all tree and name lookups read from it.
     */
    private List<Topologic> topologicCache = null;

    /**
     * Lazy loader: the first call queries every topologic node through the DatabaseFactory found
     * via the NetBeans Lookup, and later calls return the same unmodifiable list.
     */
    private List<Topologic> getAllTopologics() throws SQLException {
        if (topologicCache != null) {
            return topologicCache;
        }
        IGenericDao topologicDao = Lookup.getDefault().lookup(DatabaseFactory.class)
                .getDao(Topologic.class);
        // The list is wrapped as unmodifiable so callers cannot change the shared cache.
        topologicCache = unmodifiableList(topologicDao.select(new TopologicQuery()));
        return topologicCache;
    }

    @GET
    @Path("room/{idroom}")
    @Produces("application/json")
    public Response room(@PathParam("idroom") int idroom) {
        log.info("asking for room with id " + idroom);
        try {
            List<DeviceToClone> devices = new LinkedList<DeviceToClone>();
            for (CloneBeanItem device : cloneApplication().getAllDevices()) {
                // Only devices whose own topologic id matches are included; devices in child nodes
                // are left out, unlike the rolled-up counts in buildRoom.
                if (idroom == device.getTopologicId()) {
                    devices.add(toDeviceToClone(device));
                }
            }
            Collections.sort(devices, byDeviceStatus());
            return ok(devices);
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            return ko(Ko(), errorCloning(localFor(ex)));
        } finally {
            log.info("ended asking for room with id " + idroom);
        }
    }

    @GET
    @Path("topology")
    @Produces("application/json")
    public Response rootTopology() throws SQLException {
        // The root topology is node 0, the plant level that holds devices with no room.
        return topology(0);
    }

    /**
     * Returns one node's summary, its parent id, summaries of its direct children, and the devices
     * placed directly in it. It has no finally log line, unlike the other endpoints.
     */
    @GET
    @Path("topology/{idroom}")
    @Produces("application/json")
    public Response topology(@PathParam("idroom") int idroom) throws SQLException {
        log.info("asking for topology for room with id " + idroom);
        try {
            Map<Integer, List<CloneBeanItem>> allPlanimetries = getAllPlanimetriesFor(cloneApplication().getAllDevices());
            Room room = buildRoom(idroom, allPlanimetries);
            // For id 0 the parent is null; for other ids it is read from the cached node.
            Integer idparent = parentOf(idroom);
            List<Room> childs = new LinkedList<Room>();
            // Only direct children are listed, but each child's Room still carries counts rolled
            // up over its own descendants.
            for (Topologic topologic : directSubnodesOf(idroom)) {
                childs.add(buildRoom(topologic.getIdTopologic(), allPlanimetries));
            }
            List<DeviceToClone> devices = new LinkedList<DeviceToClone>();
            // Every known node id, and 0, has an entry in this map, so a node with no devices
            // yields an empty device list.
            for (CloneBeanItem cloneBeanItem : allPlanimetries.get(idroom)) {
                devices.add(toDeviceToClone(cloneBeanItem));
            }
            Topology topology = new Topology(room, idparent, childs, devices);
            return ok(topology);
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            return ko(Ko(), errorCloning(localFor(ex)));
        }
    }

    private int idAreaLinea(AreaLineBean arealinea) {
        return idAreaLinea(arealinea.getArea(), arealinea.getLine());
    }

    private int idAreaLinea(int area, int linea) {
        return area * 16 + linea;
    }

    /**
     * Counts devices whose address appears in the application's cloned-address list. A device
     * listed twice in the input is counted twice.
     */
    public int numberOfAlreadyCloned(List<? extends CloneBean.CloneBeanItem> devices) {
        int count = 0;
        // Fetched once before the loop so every device is checked against the same snapshot.
        List<Integer> clonedAddresses = cloneApplication().getAddressOfClonedDevices();
        for (CloneBeanItem device : devices) {
            if (clonedAddresses.contains(device.getAddress())) {
                count++;
            }
        }
        return count;
    }

    @GET
    @Path("arealine")
    @Produces("application/json")
    public Response allAreaLines() {
        log.info("asking for all arealines");
        try {
            List<AreaLine> allAreaLine = new LinkedList<AreaLine>();
            // Groups devices by the area and line taken from their addresses; the sort below fixes
            // the key order, not this map.
            Map<AreaLineBean, List<CloneBeanItem>> allAreaLineDevices = getAllAreaLine(cloneApplication()
                    .getAllDevices());
            for (AreaLineBean areaLine : allAreaLineDevices.keySet()) {
                List<CloneBeanItem> devicesInLine = allAreaLineDevices.get(areaLine);
                // The id sent to clients is the packed value from idAreaLinea, which the
                // arealine/{idarealine} endpoint decodes again by comparing against each address.
                allAreaLine.add(new AreaLine(idAreaLinea(areaLine), areaLineName(areaLine), devicesInLine.size(),
                        numberOfAlreadyCloned(devicesInLine)));
            }
            Collections.sort(allAreaLine, byCloneStatusArea());
            return ok(allAreaLine);
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            return ko(Ko(), errorCloning(localFor(ex)));
        } finally {
            log.info("ended asking for all arealines");
        }
    }

    @GET
    @Path("arealine/{idarealine}")
    @Produces("application/json")
    public Response areaLine(@PathParam("idarealine") int idarealine) {
        log.info("asking for arealine with id " + idarealine);
        try {
            List<DeviceToClone> devices = new LinkedList<DeviceToClone>();
            for (CloneBeanItem device : cloneApplication().getAllDevices()) {
                Integer address = device.getAddress();
                if ((idAreaLinea(area(address), linea(address)) == idarealine)) {
                    devices.add(toDeviceToClone(device));
                }
            }
            Collections.sort(devices, byDeviceStatus());
            return ok(devices);
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Clone error", ex);
            return ko(Ko(), errorCloning(localFor(ex)));
        } finally {
            log.info("ended asking for arealine with id " + idarealine);
        }
    }

    private Response ok(Object response) {
        return Response.ok(EtproResponse.OK(response)).header("PRAGMA", "NO-CACHE")
                .header("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0")
                .header("Cache-Control", "post-check=0, pre-check=0").header("Expires", "Mon, 26 Jul 1997 05:00:00 GMT")
                .build();
    }

    /**
     * Failure wrapper: also HTTP 200 with the same no-cache headers; clients tell a failure apart
     * only through the EtproResponse.KO body and the CloningError.
     */
    private Response ko(Object body, CloningError error) {
        return Response.ok(EtproResponse.KO(body, error)).header("PRAGMA", "NO-CACHE")
                .header("Cache-Control", "no-store, no-cache, must-revalidate, max-age=0")
                .header("Cache-Control", "post-check=0, pre-check=0").header("Expires", "Mon, 26 Jul 1997 05:00:00 GMT")
                .build();
    }

    /**
     * Builds one list per distinct area/line pair, relying on AreaLineBean.equals to merge keys
     * for devices on the same line.
     */
    private Map<AreaLineBean, List<CloneBeanItem>> getAllAreaLine(List<? extends CloneBeanItem> devices) {
        Map<AreaLineBean, List<CloneBeanItem>> arealines = new HashMap<AreaLineBean, List<CloneBeanItem>>();
        for (CloneBeanItem device : devices) {
            int address = device.getAddress();
            AreaLineBean areaLine = new AreaLineBean(area(address), linea(address));
            // Creates the list on the first device seen for a pair, so every key maps to a
            // non-empty list.
            if (!arealines.containsKey(areaLine)) {
                arealines.put(areaLine, new LinkedList<CloneBeanItem>());
            }
            arealines.get(areaLine).add(device);
        }
        return arealines;
    }

    /**
     * Filters the full planimetry map down to nodes that hold at least one device; the lists are
     * shared with the full map, not copied.
     */
    private Map<Integer, List<CloneBean.CloneBeanItem>> getOnlyPlanimetriesContaining(List<CloneBean.CloneBeanItem> devices)
            throws SQLException {
        Map<Integer, List<CloneBean.CloneBeanItem>> allPlanimetriesFor = getAllPlanimetriesFor(devices);
        Map<Integer, List<CloneBean.CloneBeanItem>> notEmpty = new HashMap<Integer, List<CloneBean.CloneBeanItem>>();
        for (Entry<Integer, List<CloneBean.CloneBeanItem>> planimetry : allPlanimetriesFor.entrySet()) {
            if (!planimetry.getValue().isEmpty()) {
                notEmpty.put(planimetry.getKey(), planimetry.getValue());
            }
        }
        return notEmpty;
    }

    /**
     * Pre-creates an empty list for node 0 and for every cached topologic node, then adds each
     * device to the list of its own topologic id. Keys therefore cover the whole tree whatever the
     * device list contains.
     */
    private Map<Integer, List<CloneBeanItem>> getAllPlanimetriesFor(List<CloneBean.CloneBeanItem> devices)
            throws SQLException {
        Map<Integer, List<CloneBean.CloneBeanItem>> planimetries = new HashMap<Integer, List<CloneBean.CloneBeanItem>>();
        planimetries.put(0, new LinkedList<CloneBean.CloneBeanItem>());
        List<Topologic> allTopologics = getAllTopologics();
        for (Topologic topologic : allTopologics) {
            planimetries.put(topologic.getIdTopologic(), new LinkedList<CloneBean.CloneBeanItem>());
        }
        for (CloneBeanItem device : devices) {
            Integer idTopologic = device.getTopologicId();
            planimetries.get(idTopologic).add(device);
        }
        return planimetries;
    }

    /**
     * Converts an item into the client view: address, localized catalog description, item
     * description, decoded area and line, whether its address is in the cloned list, device notes,
     * and its path up the topology.
     */
    private DeviceToClone toDeviceToClone(CloneBeanItem device) throws SQLException {
        return new DeviceToClone(device.getAddress(), CoreUtils.localizedShortDescription(device.getCatalogItem()),
                device.getDescription(), area(device.getAddress()), linea(device.getAddress()), cloneApplication()
                .getAddressOfClonedDevices().contains(device.getAddress()), notesForDevice(device),
                topologyPathOf(device));
    }

    // area is bits 12-15 of the device address
    private int area(int address) {
        // For example, address 0x3A05 gives (0x3000) >> 12 = 3.
        return (address & 0xF000) >> 12;
    }

    // line is bits 8-11 of the device address
    private int linea(int address) {
        // For example, address 0x3A05 gives (0x0A00) >> 8 = 10.
        return (address & 0x0F00) >> 8;
    }

    /**
     * Adds one warning note from the maintenance bundle when the device bean's name equals the
     * fixed name below; every other device gets an empty array.
     */
    private Note[] notesForDevice(CloneBeanItem device) {
        final List<Note> notes = new LinkedList<Note>();
        if ("ConvimarSAIInterfacciaRadio".equals(device.getDeviceBean().getName())) {
            notes.add(Note.warning(MANTEINANCE_RESOURCE_BUNDLE.getString("Clone_Noxhom_Bug")));
        }
        return notes.toArray(new Note[notes.size()]);
    }

    /**
     * Walks from the device's node up through parent ids until reaching 0, collecting names
     * nearest first. For example, a device in node 7 whose parent is 3, whose parent is 0, gives
     * [name(7), name(3)]. A device at node 0 gets the single "no_room" label.
     */
    private String[] topologyPathOf(CloneBeanItem device) throws SQLException {
        Integer topologicId = device.getTopologicId();
        final List<String> topologicPath = new LinkedList<String>();
        if (topologicId == 0) {
            return new String[]{WEBSERVICE_RESOURCE_BUNDLE.getString("no_room")};
        }
        // Each step needs the current id to exist in the cache, since the parent id is read from
        // the node found.
        while (topologicId != 0) {
            Topologic topologic = topologicWithId(topologicId);
            topologicPath.add(topologicName(topologic));
            topologicId = topologic.getIdParent();
        }
        return topologicPath.toArray(new String[topologicPath.size()]);
    }

    /**
     * Collects all descendants level by level: the direct children of the given ids, then the
     * children of those, recursively until a level is empty. For example, if node 1 has children 2
     * and 3 and node 2 has child 4, subnodesOf(1) returns [2, 3, 4].
     */
    private List<Topologic> subnodesOf(Integer... topologicIds) throws SQLException {
        List<Topologic> childs = directSubnodesOf(topologicIds);
        if (!childs.isEmpty()) {
            Integer[] ids = new Integer[childs.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = childs.get(i).getIdTopologic();
            }
            // The child list is a fresh ArrayList from directSubnodesOf, so appending the deeper
            // levels to it does not touch the cache.
            childs.addAll(subnodesOf(ids));
        }
        return childs;
    }

    /**
     * Returns, in cache order, every node whose parent id is one of the given ids; passing 0 gives
     * the top-level nodes.
     */
    private List<Topologic> directSubnodesOf(Integer... topologicIds) throws SQLException {
        List<Topologic> allTopologics = getAllTopologics();
        List<Topologic> childs = new ArrayList<Topologic>();
        for (Topologic topologic : allTopologics) {
            // Boxed Integer parent ids are compared with equals by contains, so matching is by
            // value.
            if (Arrays.asList(topologicIds).contains(topologic.getIdParent())) {
                childs.add(topologic);
            }
        }
        return childs;
    }

    /**
     * Node 0 has no parent and returns null; other ids return the cached node's parent id, which
     * is 0 for top-level nodes.
     */
    private Integer parentOf(int idroom) throws SQLException {
        if (idroom == 0) {
            return null;
        }
        return topologicWithId(idroom).getIdParent();
    }

    /**
     * Key for grouping devices by area and line; equality depends only on the two values.
     */
    private class AreaLineBean {

        private int area;
        private int line;

        public AreaLineBean(int area, int line) {
            this.area = area;
            this.line = line;
        }

        public int getArea() {
            return area;
        }

        public int getLine() {
            return line;
        }

        /**
         * Equal only when both objects are of the same runtime class and have the same area and
         * line.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final AreaLineBean other = (AreaLineBean) obj;
            if (this.area != other.area) {
                return false;
            }
            if (this.line != other.line) {
                return false;
            }
            return true;
        }

        /**
         * Returns the same value for every instance, which keeps it consistent with equals;
         * HashMap lookups then fall through to equals to tell keys apart.
         */
        @Override
        public int hashCode() {
            return 5;
        }
    }
}
