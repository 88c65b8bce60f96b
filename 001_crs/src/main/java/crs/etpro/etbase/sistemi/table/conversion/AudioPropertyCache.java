package crs.etpro.etbase.sistemi.table.conversion;

import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * Cache of many audio channel property of the device.
 *
 * This is very simple audio properties cache. Only property value is check. The property code is not checked!
 *
 * Most of audio properties are equals, but they have reference to other channel info object of the device (that other
 * channel info object is not visible to this class). So data are equals even if from other object.
 *
 */
abstract class AudioPropertyCache implements IChannelPropertyConversion {
    protected static final int DEFAULT_PROPERTY_ID = 201;
    protected static final int DEFAUTL_OBJECT_ID = 1;
    protected IChannelPropertyDao dao;
    protected List<ChannelProperty> m_toChangeToggleButtonsPropertyCache = null;
    /**
     * Channel info of voice preset and Voice Threshold
     */
    private int[] m_chInfos;
    private int[] m_chInfoDeviceMustBeInGroup;
    protected int m_idCentrale;

    /**
     * Constructor
     *
     * @param idCentrale
     * @param chInfos Channel info of voice preset and Voice Threshold
     */
    public AudioPropertyCache(int idCentrale, int[] chInfoDeviceMustBeInGroup, int... chInfos) {
        // The DAO is looked up once per instance at construction.
        dao = Utils.findDBFactory().getTypedDao(IChannelPropertyDao.class);
        m_chInfos = chInfos;
        m_idCentrale = idCentrale;
        m_chInfoDeviceMustBeInGroup = chInfoDeviceMustBeInGroup;
    }

    /**
     * Send true if the property value is present in many audio property cached.
     *
     * Only property value is check. The property code is not checked!
     */
    public boolean isAudioProperty(ChannelProperty cp) {
        // Rebuilds the cache when the asked centrale differs from m_idCentrale, and the query
        // then uses the asked centrale.
        initCache(cp.getIdCentraleByMe());
        // Membership uses ChannelProperty.equals, so matching depends on how that class defines
        // equality.
        return m_toChangeToggleButtonsPropertyCache.contains(cp);
    }

    /**
     * Send many audio property cached.
     *
     * This method not send channel property code. The property code is not initialized!
     */
    public List<ChannelProperty> getAudioProperty() {
        initCache(m_idCentrale);
        // Returns a fixed-size copy, so callers cannot alter the cached list through it.
        return Arrays.asList(m_toChangeToggleButtonsPropertyCache.toArray(new ChannelProperty[0]));
    }

    /**
     * Init the property value, have a cache to do not do the query many times.
     *
     * This very very simple cache mechanism is not thread safe.
     */
    void initCache(int idCentrale) {
        // The cache is loaded lazily on first use; afterwards it is reused until a different
        // centrale id is passed.
        if (m_toChangeToggleButtonsPropertyCache == null || m_idCentrale != idCentrale) {
            try {
                m_toChangeToggleButtonsPropertyCache = dao.getAudioPropertyForDeviceInGroupWithOtherDevice(idCentrale, DEFAUTL_OBJECT_ID,
                        DEFAULT_PROPERTY_ID, m_chInfoDeviceMustBeInGroup, m_chInfos);
                m_idCentrale = idCentrale;
            } catch (SQLException ex) {
                // SQLException is wrapped so the interface methods need not declare it.
                throw new RuntimeException(ex);
            }
        }
    }
}
