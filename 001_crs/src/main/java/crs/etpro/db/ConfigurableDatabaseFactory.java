package crs.etpro.db;

import com.ibatis.common.resources.Resources;

import crs.etpro.db.catalog.Catalog;
import crs.etpro.db.catalog.CatalogDao;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.ICatalogDao;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.catalog.ImplCatalogItemDao;
import crs.etpro.db.device.BoundCheckerImplDeviceInterfaceDao;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.device.ISerialDeviceDao;
import crs.etpro.db.device.ImplDeviceInterfaceDao;
import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.device.SerialDeviceDao;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.impl.FilterByTypeDbEventManagerWrapper;
import crs.etpro.db.eventmanager.impl.WeakDbEventManager;
import crs.etpro.db.eventmanagerdao.DbEventManagerUtil;
import crs.etpro.db.ibatis.ISqlMapClient;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.soundsystem.ImplAudioZoneDao;
import crs.etpro.db.table.ByMeCentrale;
import crs.etpro.db.table.ByMeChannelInfo;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.table.ClimaticZone;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IByMeChannelInfoDao;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.LogicProgram;
import crs.etpro.db.table.Orphan;
import crs.etpro.db.table.Parzializzazione;
import crs.etpro.db.table.RFDevices;
import crs.etpro.db.table.SaiRfRemoteControl;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.table.Setup;
import crs.etpro.db.table.Touch;
import crs.etpro.db.table.TouchCells;
import crs.etpro.db.table.TouchCompatibilita;
import crs.etpro.db.table.TouchPagine;
import crs.etpro.db.table.TouchPagine_widgets;
import crs.etpro.db.table.TouchStandardIcons;
import crs.etpro.db.table.TouchTemplate;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.db.tableUtil.IChannelPropertyDao;
import crs.etpro.db.tableUtil.IClimaticZoneDao;
import crs.etpro.db.tableUtil.IDeviceDescriptionDao;
import crs.etpro.db.tableUtil.IImpiantoDao;
import crs.etpro.db.tableUtil.IOrphanDao;
import crs.etpro.db.tableUtil.IRFDevicesDao;
import crs.etpro.db.tableUtil.ISceneButtonDao;
import crs.etpro.db.tableUtil.ISceneDescriptionDao;
import crs.etpro.db.tableUtil.ISceneGroupDao;
import crs.etpro.db.tableUtil.specificImpl.ImplByMeCentraleDao;
import crs.etpro.db.tableUtil.specificImpl.ImplByMeChannelInfoDao;
import crs.etpro.db.tableUtil.specificImpl.ImplChannelDescriptionDao;
import crs.etpro.db.tableUtil.specificImpl.ImplChannelPropertyDao;
import crs.etpro.db.tableUtil.specificImpl.ImplClimaticZoneDao;
import crs.etpro.db.tableUtil.specificImpl.ImplGroupDescriptionDao;
import crs.etpro.db.tableUtil.specificImpl.ImplImpiantoDao;
import crs.etpro.db.tableUtil.specificImpl.ImplLogicProgramDao;
import crs.etpro.db.tableUtil.specificImpl.ImplParzializzazioneDao;
import crs.etpro.db.tableUtil.specificImpl.ImplSceneButtonDao;
import crs.etpro.db.tableUtil.specificImpl.ImplSceneDescriptionDAO;
import crs.etpro.db.tableUtil.specificImpl.ImplSceneGroupDao;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchCellsDao;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchCompatibilitaDao;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchPagineDao;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchPagine_widgetsDao;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchStandardIconsDao;
import crs.etpro.db.tableUtil.specificImpl.ImplTouchTemplateDao;
import crs.etpro.db.tableUtil.specificImpl.OrphanDao;
import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.ImplTopologicDao;
import crs.etpro.db.topologic.Topologic;

import java.io.Reader;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

//TODO: remove generics warnings coming from IGenericDao usage.
public class ConfigurableDatabaseFactory implements IGenericDbFactory {
	
	// this is the default dao to be returned for not registered tables
	private IGenericDao		                  m_defaultDao = null;
	
	// this is the map containing mappings TABLE_CLASS -> DAO_OBJECT
	@SuppressWarnings("rawtypes")
	private Map<Class, IGenericDao> m_daoMap = new HashMap<Class, IGenericDao>();
	
	// this is property needed by DAO Dao creation
	private ISqlMapClient m_sqlmap;
	
	/**
	 * Runs the schema script and static-data configuration against the sqlmap's data source before
	 * any dao exists, so a fresh factory always starts from a built schema; any failure surfaces
	 * as a RuntimeException from the constructor.
	 */
	public ConfigurableDatabaseFactory( IGenericDao defaultDao, ISqlMapClient sqlmap ) {
	    m_sqlmap = sqlmap;
	    initDB( m_sqlmap.getDataSource() );
		// setDefaultDao also calls configureFactory, so the constructor's whole dao registration
		// happens here; the default dao must be set first because almost every dao below is built
		// on top of it.
		setDefaultDao(defaultDao);
	}

	/**
	 * Fills m_daoMap with one dao per table class plus the same instance under its dao interface,
	 * so getDao(table) and getTypedDao(interface) return the same object. Later registrations for
	 * a key replace earlier ones.
	 */
	private void configureFactory() {
	    /*
	     * TOPOLOGICA
	     * CONFIGURATION FOR
	     * Topologic
	     * ITopologicDao
	     */
	    //Note: create ITopologicDao objects before.
	    IGenericDao topologicGenericEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , Topologic.class);
        // The topologic dao wraps the event-registered generic dao rather than the default one, so
        // its changes go through the event manager created for Topologic.
        ITopologicDao topologicDAO = new ImplTopologicDao(topologicGenericEventDao);
        registerDao(Topologic.class, topologicDAO);
        registerDao(ITopologicDao.class, topologicDAO);

        /*
         * DEVICES
         * CONFIGURATION FOR
         * DeviceDescription   
         * IRFDevicesDao
         * AudioTx
         * IAudioTxDao
         * SaiRfRemoteControl
         * IDeviceDescriptionDao 
         */
        BoundCheckerImplDeviceInterfaceDao boundedDeviceDAO = new BoundCheckerImplDeviceInterfaceDao( this, m_sqlmap );
        // One bounds-checking dao serves several device table classes and their dao interfaces, so
        // every lookup for those keys reaches the same instance.
        registerDao(DeviceDescription.class, boundedDeviceDAO);
        registerDao(IRFDevicesDao.class, boundedDeviceDAO);
        registerDao(AudioTx.class, boundedDeviceDAO);
        registerDao(IAudioTxDao.class, boundedDeviceDAO);
        registerDao(SaiRfRemoteControl.class, boundedDeviceDAO);
        registerDao(IDeviceDescriptionDao.class, boundedDeviceDAO);

        /*
         * CONFIGURATION FOR
         * RFDevices
         * Setup
         * DeviceInterface 
         * IDeviceInterfaceDao 
         */
        IDeviceInterfaceDao deviceDAO = new ImplDeviceInterfaceDao(this, m_sqlmap );
        // RFDevices, Setup and DeviceInterface are served by a second device dao, distinct from
        // the bounded one registered above.
        registerDao( RFDevices.class,  deviceDAO );
        registerDao( Setup.class,  deviceDAO );
        registerDao( DeviceInterface.class, deviceDAO );
        registerDao( IDeviceInterfaceDao.class, deviceDAO );
        
        //Set up the new event management. The events will be dispatched in function of their affected type object.
        //Here a common signal source (deviceDAO, not ImplDeviceInterfaceDao) is used for all devices.
        //ImplDeviceInterfaceDao is not exposed, only the interface is.
        //Observers will observe the true generating object (deviceDAO)
        //and so they will be able to know which is the modified object (one of the plant devices)
        DbEventManagerLookup eventManagerLookup = DbEventManagerLookup.getInstance();
        // A single weak event manager is shared by all device types; each type gets a wrapper that
        // filters events by class, so a listener on AudioTx only sees AudioTx changes even though
        // deviceDAO is the common source.
        WeakDbEventManager<DeviceInterface> deviceInterfaceEventManager = new WeakDbEventManager<DeviceInterface>( deviceDAO, null );
        eventManagerLookup.addEventManager(DeviceDescription.class, new FilterByTypeDbEventManagerWrapper<DeviceInterface>( deviceInterfaceEventManager, DeviceDescription.class ));
        eventManagerLookup.addEventManager(AudioTx.class, new FilterByTypeDbEventManagerWrapper<DeviceInterface>( deviceInterfaceEventManager, AudioTx.class ));
        eventManagerLookup.addEventManager(SaiRfRemoteControl.class, new FilterByTypeDbEventManagerWrapper<DeviceInterface>( deviceInterfaceEventManager, SaiRfRemoteControl.class ));
        eventManagerLookup.addEventManager(RFDevices.class, new FilterByTypeDbEventManagerWrapper<DeviceInterface>( deviceInterfaceEventManager, RFDevices.class ));
        eventManagerLookup.addEventManager(Setup.class, new FilterByTypeDbEventManagerWrapper<DeviceInterface>( deviceInterfaceEventManager, Setup.class ));
        eventManagerLookup.addEventManager(DeviceInterface.class, new FilterByTypeDbEventManagerWrapper<DeviceInterface>( deviceInterfaceEventManager, DeviceInterface.class ));
        
        /*
         * CONFIGURATION FOR
         * CatalogItem 
         * ICatalogItemDao 
         */
        ICatalogItemDao catalogItemDAO = new ImplCatalogItemDao(getDefaultDao(), m_sqlmap );
        // Built directly on the default dao with no event registration, so catalog item changes
        // raise no table events here.
        registerDao(CatalogItem.class, catalogItemDAO);
        registerDao(ICatalogItemDao.class, catalogItemDAO);
        
        /*
         * GROUPS
         * CONFIGURATION FOR
         * GroupDescription
         * IGroupDescriptionDao 
         */
        IGroupDescriptionDao groupDAO = new ImplGroupDescriptionDao(getDefaultDao());
        //registry for automatic event management
        DbEventManagerUtil.register( groupDAO, GroupDescription.class );
        // Registered for events after construction, unlike the other daos, which are built on a
        // generic dao already created by createAndRegister.
        registerDao(GroupDescription.class, groupDAO);
        registerDao(IGroupDescriptionDao.class, groupDAO);

        /*
         * SCENE
         * CONFIGURATION FOR
         * SceneDescription
         * ISceneDescriptionDao 
         */
        IGenericDao sceneGenericEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , SceneDescription.class);
        ISceneDescriptionDao sceneDAO = new ImplSceneDescriptionDAO(sceneGenericEventDao, m_sqlmap );
        registerDao(SceneDescription.class, sceneDAO);
        registerDao(ISceneDescriptionDao.class, sceneDAO);

        /*
         * BY-ME
         * CONFIGURATION FOR
         * ByMeChannelInfo
         * ByMeCentrale
         */
        registerDao(ByMeChannelInfo.class, new ImplByMeChannelInfoDao(getDefaultDao()));
        // ByMeChannelInfo is registered again further down with a different instance; because the
        // map keeps the last put, that later dao is the one getDao returns.
        registerDao(ByMeCentrale.class,  new ImplByMeCentraleDao(getDefaultDao() , m_sqlmap));
        
        /*
         * IMPIANTO
         * CONFIGURATION FOR
         * Impianto
         * IImpiantoDao
         */
        IGenericDao impiantoGenericEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , Impianto.class);
        IImpiantoDao plantDAO = new ImplImpiantoDao(impiantoGenericEventDao);
        registerDao(Impianto.class, plantDAO);
        registerDao(IImpiantoDao.class, plantDAO);

        /*
         * CHANNEL DESCRIPTION
         * CONFIGURATION FOR
         * IChannelDescriptionDao
         */
        IGenericDao channelDescriptionGenericEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , ChannelDescription.class);
        // The same createAndRegister, wrap, and double-register pattern is repeated for each
        // evented table below; keeping the table class and interface keys pointing at one instance
        // is what keeps typed and untyped lookups consistent.
        ImplChannelDescriptionDao channelDesciptionDao =  new ImplChannelDescriptionDao( channelDescriptionGenericEventDao, m_sqlmap );
        registerDao(ChannelDescription.class, channelDesciptionDao);
        registerDao(IChannelDescriptionDao.class, channelDesciptionDao);

        /*
         * CHANNEL PROPERTY
         * CONFIGURATION FOR
         * IChannelPropertyDao
         */
        IGenericDao channelPropertyGenericEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , ChannelProperty.class);
        IChannelPropertyDao channelPropertyDao =  new ImplChannelPropertyDao( channelPropertyGenericEventDao, m_sqlmap );
        registerDao(ChannelProperty.class, channelPropertyDao);
        registerDao(IChannelPropertyDao.class, channelPropertyDao);

        /*
         * CLIMATIC ZONE
         * CONFIGURATION FOR
         * IClimaticZoneDao
         */
        IGenericDao climaticZoneEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , ClimaticZone.class);
        ImplClimaticZoneDao climaticZoneDao =  new ImplClimaticZoneDao( climaticZoneEventDao, m_sqlmap );
        registerDao(ClimaticZone.class, climaticZoneDao);
        registerDao(IClimaticZoneDao.class, climaticZoneDao);

        /*
         * SERIAL DEVICES
         * CONFIGURATION FOR
         * ISerialDeviceDao
         */
        IGenericDao serialDeviceGenericEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , SerialDevice.class, Touch.class, Comunicatore.class);
        // One generic dao is registered for three classes at once, so Touch, Comunicatore and
        // SerialDevice events share a source and all resolve to the same serial dao; it is also
        // reachable under its concrete class.
        SerialDeviceDao serialDAO = new SerialDeviceDao(serialDeviceGenericEventDao, m_sqlmap);
        registerDao(Touch.class, serialDAO);
        registerDao(Comunicatore.class, serialDAO);
        registerDao(SerialDevice.class, serialDAO);
        registerDao(SerialDeviceDao.class, serialDAO);
        registerDao(ISerialDeviceDao.class, serialDAO);

        /*
         * SCENE GROUP
         * CONFIGURATION FOR
         * ISceneGroupDao
         */
        IGenericDao sceneGroupEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , SceneGroup.class);
        ISceneGroupDao sceneGroupDAO = new ImplSceneGroupDao( sceneGroupEventDao, m_sqlmap );
        registerDao(SceneGroup.class, sceneGroupDAO);
        registerDao(ISceneGroupDao.class, sceneGroupDAO);

        /*
         * SCENE BUTTON
         * CONFIGURATION FOR
         * ISceneButtonDao
         */
        IGenericDao sceneButtonEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , SceneButton.class);
        ISceneButtonDao sceneButtonDAO = new ImplSceneButtonDao( sceneButtonEventDao, m_sqlmap );
        registerDao(SceneButton.class, sceneButtonDAO);
        registerDao(ISceneButtonDao.class, sceneButtonDAO);
        
        /*
         * AUDIO ZONE
         * CONFIGURATION FOR
         * IAudioZoneDao
         */
        IGenericDao audioZoneGenericEventDao = DbEventManagerUtil.createAndRegisterForAudioZone(getDefaultDao(), null , AudioZone.class);
        // Audio zones use a dedicated registration helper instead of createAndRegister.
        IAudioZoneDao audioZoneDao = new ImplAudioZoneDao(audioZoneGenericEventDao, m_sqlmap );
        registerDao(AudioZone.class, audioZoneDao);
        registerDao(IAudioZoneDao.class, audioZoneDao);
        
        /*
         * CATALOG
         * CONFIGURATION FOR
         * ICatalogDao
         */
        ICatalogDao catalogDao = new CatalogDao( getDefaultDao() );
        registerDao(Catalog.class , catalogDao);
        registerDao(ICatalogDao.class , catalogDao);

        /*
         * CHANNEL INFO
         * CONFIGURATION FOR
         * IByMeChannelInfoDao
         */
        IByMeChannelInfoDao channelInfoDao = new ImplByMeChannelInfoDao(getDefaultDao());
        // Overwrites the ByMeChannelInfo entry made earlier in this method.
        registerDao(ByMeChannelInfo.class, channelInfoDao);
        registerDao(IByMeChannelInfoDao.class, channelInfoDao);

        // These tables get plain daos on the default dao with no interface key, so getTypedDao
        // cannot find them; only getDao by table class works.
        registerDao(LogicProgram.class, new ImplLogicProgramDao( getDefaultDao(), m_sqlmap));
        registerDao(Parzializzazione.class, new ImplParzializzazioneDao( getDefaultDao(), m_sqlmap));
        registerDao(TouchCells.class , new ImplTouchCellsDao( getDefaultDao(), m_sqlmap ));
        registerDao(TouchCompatibilita.class , new ImplTouchCompatibilitaDao( getDefaultDao(), m_sqlmap));
        registerDao(TouchPagine.class , new ImplTouchPagineDao( getDefaultDao(), m_sqlmap));
        registerDao(TouchPagine_widgets.class , new ImplTouchPagine_widgetsDao( getDefaultDao(), m_sqlmap));
        registerDao(TouchStandardIcons.class , new ImplTouchStandardIconsDao( getDefaultDao(), m_sqlmap));
        registerDao(TouchTemplate.class , new ImplTouchTemplateDao( getDefaultDao(), m_sqlmap));

        /*
         * Orphan
         * CONFIGURATION FOR
         * IOrphanDao
         */
        IGenericDao orphanGenericEventDao = DbEventManagerUtil.createAndRegister(getDefaultDao(), null , Orphan.class);
        IOrphanDao orphanDAO = new OrphanDao(orphanGenericEventDao);
        registerDao(Orphan.class, orphanDAO);
        registerDao(IOrphanDao.class, orphanDAO);
	}
    /**
	 * Imposta  il dao che dovrà essere ritornato se nella query è richiesta
	 * una tabella non registrata
	 */
	public void setDefaultDao(IGenericDao d) {
	    // Reassigning the default dao rebuilds every registration, because the daos built in
	    // configureFactory capture the default dao at construction.
	    m_defaultDao = d;
	    configureFactory();
	}

	@Override
    public IGenericDao getDefaultDao() {
	    return m_defaultDao;
	}
	
	/**
	 * Registra un dao con una tabella. Al dao poi viene delegata l'esecuzione
	 * di un'operazione richiesta sulla tabella
	 * 
	 * @param tbl
	 * @param d
	 */
	public void registerDao(@SuppressWarnings("rawtypes") Class tbl, IGenericDao d) {
	    // A null dao stored here makes getDao fall back to the default dao and getTypedDao throw,
	    // as if the key were never registered.
	    m_daoMap.put(tbl, d);
	}

	/**
	 * Removes the registration of a dao and of the relative table
	 *
	 */
	public void deleteDao(@SuppressWarnings("rawtypes") Class tbl) {
		// After removal, getDao on this class returns the default dao.
		m_daoMap.remove(tbl);
	}

	/**
	 * Rimuove tutte le registrazioni e di conseguenza le associazioni 
	 * precedentemente effettuate con la 'registerDAO'
	 */
	public void clearRegistration() {
		m_daoMap.clear();
		// The map is rebuilt at once, so a clear never leaves the factory empty; it resets to the
		// built-in registrations and drops any added ones.
		configureFactory();
	}

	
	/**
	 * Il dao registrato per la tabella richiesta. Se la ricerca non trova 
	 * corrispondenze, allora viene ritornato il dao di default
	 */
	@SuppressWarnings("unchecked")
    @Override
    public IGenericDao getDao(@SuppressWarnings("rawtypes") Class tbl) {
		// Unregistered classes, including null, silently get the default dao, which may itself be
		// null before setDefaultDao.
		IGenericDao dao = m_daoMap.get(tbl);
		if (null != dao)
			return dao;
		
		return m_defaultDao;
	}

	/**
	 * Returns a dao implementing the class daoTypeClass if exist, otherwise throws a DaoExcpetion.
	 * This method uses the same map as 'getDao'
	 * 
	 * @param daoTypeClass The class of the dao should be returned.
	 * @return The dao implementing the class daoTypeClass if exist
	 * @throws a DaoExcpetion If such dao does not exists into the factory.
	 */
	@SuppressWarnings("unchecked")
	@Override
    public <T> T getTypedDao( Class<T> daoTypeClass ) {
        // Unlike getDao there is no default fallback; the unchecked cast only fails later at the
        // caller if the stored dao does not implement T.
        T dao = (T) m_daoMap.get( daoTypeClass );
        if(null == dao) {
            throw new DaoException("The required typed dao \""+ daoTypeClass.getName() +"\" is not present");
        }
        return dao;
    }	

	private void initDB( DataSource ds ){
        try {
            Reader reader = Resources.getResourceAsReader( DatabaseFactory.DB_SCHEMA_FILE );
            DatabaseSqlOperation op = new DatabaseSqlOperation(ds);
            op.executeSqlScript(reader);
            DatabaseSqlConfiguration dbConfigurator = new DatabaseSqlConfiguration(ds);
            dbConfigurator.configure();
        } catch ( Exception e ) {
            throw new RuntimeException( e );
        }
    }
    
    @SuppressWarnings("unused")
    private static Comparator<Topologic>  topologicComparator = new Comparator<Topologic>() {
    	@Override
    	public int compare(Topologic o1, Topologic o2) {
    		if(o1 == null && o2 == null) return 0;
    		// Returns extreme values rather than -1/1 for nulls; the subtraction below can
    		// overflow when the ids differ greatly in sign.
    		if(o1 == null) return Integer.MIN_VALUE;
    		if(o2 == null) return Integer.MAX_VALUE;
    		
    		return o1.getIdTopologic() - o2.getIdTopologic();
    	}
    };
}
