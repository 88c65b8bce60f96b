/*
 * Runs one corruption-fix pass over the plant database and notifies listeners around it. fixPlant
 * takes a millisecond timestamp as the pass id and calls every listener's preFix with it. It then
 * builds the fixes from DAOs fetched once at construction, narrows them through the DbFixFilter
 * and runs them as a CompositeDbFix. Finally it calls every listener's postFix with the same id
 * and whether any fix changed something. The id ties the log markers and the listeners' files to
 * one pass.
 */
package crs.etpro.db.corruptionfix;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.corruptionfix.backupandlog.FixListenerForBackupDb;
import crs.etpro.db.corruptionfix.backupandlog.FixListenerForLogCopier;
import crs.etpro.db.corruptionfix.implementedfix.FixAudioTxChannelDescriptionNotPresent;
import crs.etpro.db.corruptionfix.implementedfix.FixChannelDescriptionFunctionalBlockDuplicated;
import crs.etpro.db.corruptionfix.implementedfix.FixChannelDescriptionGroupNotDefined;
import crs.etpro.db.corruptionfix.implementedfix.FixPasswordsDuplicatedIndex;
import crs.etpro.db.corruptionfix.implementedfix.FixRecordsLinkedToNotPresentDevice;
import crs.etpro.db.corruptionfix.implementedfix.FixSerialDeviceToBusAssociations;
import crs.etpro.db.corruptionfix.implementedfix.notpresentdevice.FixInvalidChannelProperty;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.corruptionfix.notify.UserNotifierFactory;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.SerialDeviceDao;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Password;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.db.tableQuery.PasswordQuery;
import crs.etpro.db.tableQuery.RFDevicesQuery;
import crs.etpro.db.tableUtil.DeviceDescriptionDao;
import crs.etpro.modules.db.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FixerImpl implements IFixer {

    private final UserNotifier userNotifier;
    private final FixLogger fixLogger;
    private final IGenericDao<ChannelDescription, ChannelDescriptionQuery> cdDao;
    private final IGenericDao<ChannelProperty, ChannelPropertyQuery> cpDao;
    private final IGenericDao<DeviceDescription, DeviceDescriptionQuery> ddDao;
    private final IGenericDao<RFDevices, RFDevicesQuery> rfDao;
    private final IGenericDao<Password, PasswordQuery> pwdDao;
    private final IAudioTxDao audioTxDao;
    private final IGenericDao<GroupDescription, GroupDescriptionQuery> groupDescriptionDao;
    private final SerialDeviceDao serialDeviceDao;
    private final IGenericDao<DeviceDescription, DeviceDescriptionQuery> deviceDescriptionDao;
    private final IDeviceInterfaceDao deviceInterfaceDao;
    /**
     * Notified in list order; the default list holds the database backup listener before the log
     * copier.
     */
    private final List<FixListener> listeners;
    private final DbFixFilter dbFixFilter;

    /**
     * Package-private so collaborators can be supplied directly; the DAOs still come from
     * Utils.findDBFactory, so a factory must be available at construction.
     */
    FixerImpl(DbFixFilter dbFixFilter, UserNotifier userNotifier, FixLogger fixLogger, List<FixListener> listeners) {
        this.dbFixFilter = dbFixFilter;
        this.userNotifier = userNotifier;
        this.fixLogger = fixLogger;
        this.listeners = listeners;
        IGenericDbFactory dbFactory = Utils.findDBFactory();
        cdDao = dbFactory.getDao(ChannelDescription.class);
        cpDao = dbFactory.getDao(ChannelProperty.class);
        ddDao = dbFactory.getDao(DeviceDescription.class);
        rfDao = dbFactory.getDao(RFDevices.class);
        pwdDao = dbFactory.getDao(Password.class);
        audioTxDao = dbFactory.getTypedDao(IAudioTxDao.class);
        groupDescriptionDao = dbFactory.getDao(GroupDescription.class);
        serialDeviceDao = dbFactory.getTypedDao(SerialDeviceDao.class);
        deviceDescriptionDao = dbFactory.getDao(DeviceDescription.class);
        deviceInterfaceDao = dbFactory.getTypedDao(IDeviceInterfaceDao.class);

    }

    /**
     * Default wiring: a filter over JVM system properties, the notifier from createNotifyNoErrors,
     * a new FixLogger, and the backup and log-copy listeners.
     */
    public FixerImpl() {
        this(new DbFixFilter(System.getProperties()),
                new UserNotifierFactory().createNotifyNoErrors(),
                new FixLogger(),
                Arrays.asList(new FixListener[]{
                new FixListenerForBackupDb(),
                new FixListenerForLogCopier()}));
    }

    // <editor-fold defaultstate="collapsed" desc="Public function">
    @Override
    public void fixPlant() {
        // preFix sees the id before any fix runs, and postFix and the log markers reuse it, so all
        // of them share one value.
        long fixId = generateFixId();
        firePreFixEvent(fixId);
        // fixToUse builds fresh fix instances on each pass, so the filter property is re-read
        // every time.
        boolean fixedWasRequired = fixPlantById(fixId, fixToUse());
        firePostFixEvent(fixId, fixedWasRequired);
    }

    /**
     * Wraps the run in start and end log lines carrying the id; the result is passed through
     * unchanged for postFix.
     */
    boolean fixPlantById(long fixId, CompositeDbFix fixToUse) {
        fixLogger.log("\nFIX CORRUPTION [" + fixId + "] Started");

        boolean fixedWasRequired = fixToUse.run(userNotifier, fixLogger);

        fixLogger.log("FIX CORRUPTION [" + fixId + "] Ended\n");
        return fixedWasRequired;
    }

    private CompositeDbFix fixToUse() {
        // Array order is execution order: FixRecordsLinkedToNotPresentDevice runs first and
        // FixInvalidChannelProperty last.
        IDbFix[] fix = new IDbFix[]{
            new FixRecordsLinkedToNotPresentDevice(cdDao, cpDao, ddDao, rfDao),
            new FixPasswordsDuplicatedIndex(pwdDao),
            new FixChannelDescriptionFunctionalBlockDuplicated(cdDao),
            new FixChannelDescriptionGroupNotDefined(cdDao, groupDescriptionDao),
            new FixAudioTxChannelDescriptionNotPresent(cdDao, audioTxDao),
            new FixSerialDeviceToBusAssociations(serialDeviceDao, deviceDescriptionDao, deviceInterfaceDao),
            new FixInvalidChannelProperty(cpDao)
        };

        // With the filter property unset no fix survives, so the composite runs nothing and
        // reports false.
        IDbFix[] filteredFix = dbFixFilter.filterFixList(fix);
        return new CompositeDbFix(filteredFix);
    }

    private long generateFixId() {
        // Two passes started within the same millisecond get the same id.
        return System.currentTimeMillis();
    }

    /*---------------------------------------------------------
     * Testing support start.
     *---------------------------------------------------------
     */
    void addListener(FixListener... mockedListener) {
        // Requires a listeners list that accepts additions, such as one passed to the
        // package-private constructor; the list built by the public constructor is fixed-size.
        listeners.addAll(Arrays.asList(mockedListener));
    }

    /*---------------------------------------------------------
     * Testing support end.
     *---------------------------------------------------------
     */
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="FixListener stuff">
    private void firePreFixEvent(long fixId) {
        // Each listener's exception is logged and swallowed, so a failing listener neither stops
        // the others nor prevents the fixes from running.
        for (FixListener fixListener : listeners) {
            try {
                fixListener.preFix(fixId);
            } catch (Exception e) {
                Logger.getLogger(getClass().getName()).log(Level.WARNING,
                        "Exception in fixListener.preFix call for fix: " + fixId, e);
            }
        }
    }

    private void firePostFixEvent(long fixId, boolean fixedWasRequired) {
        // Same isolation as preFix; the flag is true when at least one fix reported a change.
        for (FixListener fixListener : listeners) {
            try {
                fixListener.postFix(fixId, fixedWasRequired);
            } catch (Exception e) {
                Logger.getLogger(getClass().getName()).log(Level.WARNING,
                        "Exception in fixListener.postFix call for fix: " + fixId + "  fix result is:" + fixedWasRequired, e);
            }
        }
    }

    /**
     * Callback pair around a fix pass: preFix runs before any fix, and postFix runs after all of
     * them with the same id.
     */
    public interface FixListener {

        void preFix(long fixid);

        /**
         * fixRequired is the OR of the fix results, not a success flag: a fix that threw counts as
         * false.
         */
        void postFix(long fixid, boolean fixRequired);
    }
    // </editor-fold>
}
