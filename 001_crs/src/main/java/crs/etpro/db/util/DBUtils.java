/*
 * Database helpers for an SQLite store reached through the data source of IBatisDb.sqlMapper. They
 * load SQL resource files, delete and print table contents, run ad hoc SQL into lists of row maps,
 * and link devices to catalog items. Most public methods wrap their work in an IDBRunnable and
 * hand it to rundbTransactionExecutor, which opens a connection, runs the task, then commits and
 * closes. The overloads that take a Connection let several steps share one connection and one
 * commit. Catalog matching reads the mutable static fields DEFAULT_SERIE and DEFAULT_COLOR.
 */
package crs.etpro.db.util;

import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.DatabaseSqlOperation;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.ibatis.IBatisDb;
import crs.etpro.db.table.Setup;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * All the database utilities.
 * TODO: separate file for table operation and SQL query code.
 * 
 */
public class DBUtils {
	/**
	 * Tables that printAllTables() skips; the list is copied and sorted before it is searched, so
	 * the order here does not matter.
	 */
	static final public String[] STATIC_TABLE = {
		"ByMeApplicazione", "ByMeChannelInfo",
		"ByMeChannelInfo_listDataPointType","ByMeDataPointType",
		"ByMeDeviceType","ByMeStanza","ByMeTipo","ByMeZona",
		"Catalog","CatalogItem","CatalogItemDescription","Catalog_has_CatalogItem",
		"CompatibilitaDispositivi","Evento","Lingua","Modulo",
		"Modulo_classi","TipoDevice","TouchCells","TouchCompatibilita",
		"TouchCostante","TouchFont","TouchStandardIcons",
		"TouchTemplate","TouchTemplate_widgets","TouchWidgetType","Versioni"};
	
	/**
	 * An item must match both this serie and DEFAULT_COLOR to be preferred in
	 * getDeviceCatalogItem; the setters at the end change these values for all later calls.
	 */
	static public String DEFAULT_SERIE = "plana";
	
	static public String DEFAULT_COLOR = "N";
	
    /**
     * Load data from an sql file and insert these data into the database
     * 
     * @param filePath
     * @throws URISyntaxException
     * @throws SQLException
     * @throws IOException 
     */
    public static void loadTable(String filePath) throws URISyntaxException, SQLException, IOException {    
        // The path is a classpath resource name resolved by the class loader, so it has no leading
        // slash, as in resetCatalog.
        InputStream inputStream = DBUtils.class.getClassLoader().getResourceAsStream(filePath);
        DataSource ds = IBatisDb.sqlMapper.getDataSource();
        DatabaseSqlOperation _op = new DatabaseSqlOperation(ds);
        _op.loadTable(inputStream);       
    }

    /**
     * Each cleanTable call commits on its own connection, so the three deletes and the two loads
     * do not form one transaction. The CatalogItem data is loaded before the Catalog data.
     */
    public static void resetCatalog() throws Exception{
    	cleanTable("Catalog");
    	cleanTable("CatalogItem");
    	cleanTable("Catalog_has_CatalogItem");
    	loadTable("crs/etpro/db/tableUtil/sqlData/CatalogItem.sql");
        loadTable("crs/etpro/db/tableUtil/sqlData/Catalog.sql");
    }
    
    public static void cleanTable(final String tableName) throws SQLException{
    	 // A failing DELETE is printed and swallowed inside the task, so callers never see the
    	 // error and the commit still runs.
    	 rundbTransactionExecutor(new IDBRunnable() {
			
			public void run(Connection c) throws SQLException {
				Statement s = c.createStatement();
	   	        try{
	   	            s.execute("DELETE FROM "+tableName);
	   	        }catch(SQLException se){
	   	            se.printStackTrace();
	   	        }finally{
	   	            s.close();
	   	        }
			}
		});
    }
	
    /**
     * Uses the caller's connection and neither commits nor closes it, so the caller controls the
     * transaction.
     */
    public static void cleanTable(final String tableName,Connection c) throws SQLException{
			Statement s = c.createStatement();
   	        try{
   	            s.execute("DELETE FROM "+tableName);
   	        }catch(SQLException se){
   	            se.printStackTrace();
   	        }finally{
   	            s.close();
   	        }
	}
	
	
	
	 /**
     * This function is used to clean all the database table.
     * 
     * @throws SQLException 
     */
    public static void cleanAllTables() throws SQLException{
    	// Deletes every table, the static ones included, over one connection with a single commit
    	// at the end.
    	rundbTransactionExecutor(new IDBRunnable() {
			
			public void run(Connection c) throws SQLException {
				List<String> tableNameList = getAllTables(c);
	        	for (String tableName : tableNameList){
	        		cleanTable(tableName,c);
	        	}
			}
		});
    }
    
     /**
     * This function is used to print all the database tables except the static ones.
     * 
     * @throws SQLException 
     */
    public static void printAllTables() throws SQLException{
    	printAllTables(STATIC_TABLE);
    }
    
     /**
     * This function is used to print all the database tables not contained in the black list.
     * 
     * @param blackList names of the tables not to print
     * @throws SQLException 
     */
    public static void printAllTables(String[] blackList) throws SQLException{
    	
    	rundbTransactionExecutor(new IDBRunnable() {
			
			public void run(Connection c) throws SQLException {
    	    	List<String> tableNameList = getAllTables(c);
    	    	
    	    	//need to copy the list because i sort it
    	    	String[] sortedBlackList= Arrays.copyOf(blackList, blackList.length);
    			Arrays.sort(sortedBlackList);
	        	for (String tableName : tableNameList){
	        		// binarySearch needs the sorted copy and returns a negative index for a name
	        		// that is not in the black list, so only those tables are printed.
	        		if (Arrays.binarySearch(sortedBlackList,tableName)<0){
	        			System.out.println("\n");
	                    printTable(tableName,c);
	        		}
	        	}
			}
		});
    }
    
    public static List<String> getAllTables() throws SQLException{
    	final List<String> tableNames=new ArrayList<String>();
    	// The names go into a final list because the anonymous task cannot assign to a local
    	// variable. The list is filled before the connection is committed and closed.
    	rundbTransactionExecutor(new IDBRunnable() {
			
			public void run(Connection c) throws SQLException {
				 tableNames.addAll(getAllTables(c));
			}
		});
    	return tableNames;
    }
    
    /**
     * This function is used to get the names of all the tables.
     * 
     * @throws SQLException
     */
    public static List<String> getAllTables(Connection c) throws SQLException {
    	List<String> tableNames = new ArrayList<String>();

        // sqlite_master lists the schema objects. Keeping type='table' and excluding SQLite's
        // internal sqlite_sequence leaves only user tables, sorted by name.
        String allTablesQuery = "SELECT name FROM sqlite_master WHERE type='table' " +
                                "AND name<>'sqlite_sequence' "+
                                "ORDER BY name;";
        
        ResultSet rs = c.createStatement().executeQuery(allTablesQuery);
        try {
			while (rs.next()) {
			    String tableName = rs.getString("name");
			    tableNames.add(tableName);
			}
        } catch (SQLException se) {
        	// On a read error, the error is printed and the names collected so far are returned.
        	se.printStackTrace();
        } finally {
        	rs.close();
		}
        return tableNames;
    }
    
    public static interface IDBRunnable{
    	void run(Connection c) throws SQLException;
    }
    
    public static void rundbTransactionExecutor(IDBRunnable task) throws SQLException{
    	// Each call opens its own connection from the iBatis data source.
    	Connection c = IBatisDb.sqlMapper.getDataSource().getConnection();
        try {
        	task.run(c);
        } finally {
        	if(!c.isClosed()){
	        	c.commit();
	        	c.close();
        	}
        }
    }
    
    /**
     * Commits after the task, even when it fails, but leaves the connection open for the caller to
     * close.
     */
    public static void rundbTransactionExecutor(IDBRunnable task,Connection c) throws SQLException{
    	try {
    		task.run(c);
        } finally {
        	c.commit();
        }
    }
    
   
    public static void printTable(final String tableName) throws SQLException{
    	rundbTransactionExecutor(new IDBRunnable() {
			
			public void run(Connection c) throws SQLException {
				printTable(tableName,c);
			}
		});
    }
    
    public static void printTable(String tableName,Connection c) throws SQLException{
    	System.out.println(">>Table: "+tableName);
    	printQueryResults("SELECT * FROM "+tableName,c);
    }
    
    /*TODO replace this method by selectQuery*/
    public static void printQueryResults(final String query) throws SQLException{
    	rundbTransactionExecutor(new IDBRunnable() {
			
			public void run(Connection c) throws SQLException {
				printQueryResults(query,c);
			}
		});
    }
    
    /*TODO replace this method by selectQuery*/
    public static void printQueryResults(String query,Connection c) throws SQLException{
    	Statement s = c.createStatement();
        ResultSet rs=null;
        try{
            rs = s.executeQuery(query);
            printResultSet(rs);
        }catch(SQLException se){
            se.printStackTrace();
        }finally{
            if (rs != null) {
                rs.close();
            }
            s.close();
        }
    }
    
    public static void printResultSet(ResultSet rs) throws SQLException{
    	
    	StringBuilder builder = new StringBuilder();
    	
        ResultSetMetaData m = rs.getMetaData();
        int cols = m.getColumnCount();
        // One extra slot lets columnSize use JDBC's 1-based column indexes directly.
        int[] columnSize=new int[cols+1];
        //print the header
        for (int i = 1; i <= cols; i++) {
        	String columnLabel = m.getColumnLabel(i);
        	//remember the header width to pad the values below it
            builder.append(columnLabel + "\t");
            columnSize[i]=columnLabel.length();
        }
        builder.append('\n');

        //print the table
        while (rs.next()) {
            for (int i = 1; i <= cols; i++) {
                // String.valueOf turns an SQL NULL into the text "null".
                String data = String.valueOf(rs.getObject(m.getColumnName(i)));
                
                builder.append(data);
                
                // Pads values narrower than their header: with the header "name" (4 characters)
                // and the value "ab", 2 spaces are added before the tab. Longer values are not
                // cut, so columns can shift.
                char[] emptySpace= new char[Math.max(0,columnSize[i]-data.length())];
                Arrays.fill(emptySpace, ' ');
                builder.append(emptySpace);
                builder.append("\t");
            }
            builder.append('\n');
        }
        
        System.out.print(builder.toString());
    	
    }
    
    /**
     * Convert a result set in a list table (a list table can be stored and used)
     * @param rs the result set
     * @return a list table
     * @throws SQLException
     */
    public static List<Map<String,Object>> resultSet2ListTable(ResultSet rs) throws SQLException{
        ResultSetMetaData m = rs.getMetaData();
        int cols = m.getColumnCount();
        
        List<Map<String,Object>> resTable = new ArrayList<Map<String,Object>>();
        while (rs.next()) {
        	// Keys are column labels, so when two columns share a label, the row keeps only the
        	// last value.
        	Map<String,Object> row=new HashMap<String, Object>(cols);
            for (int i = 1; i <= cols; i++) {
            	String colName=m.getColumnLabel(i);
                row.put(colName,rs.getObject(i));
            }
            resTable.add(row);
        }
        
        return resTable;
    }

    public static List<Map<String,Object>> selectQuery(String query) throws SQLException{
    	return sqlOperation(query);
    }
    
    /**
     * Any rows the statement returns are discarded.
     */
    public static void executeSql(String query) throws SQLException{
    	sqlOperation(query);
    }
    
    private static List<Map<String,Object>> sqlOperation(final String sqlOperation) throws SQLException{
    	final List<Map<String,Object>> res = new ArrayList<Map<String,Object>>();
    	rundbTransactionExecutor(new IDBRunnable() {
			
			public void run(Connection c) throws SQLException {
				Statement s = c.createStatement();
	    		ResultSet rs=null;
	            try{
	                //execute return true if there is at list a resultSet
	                if(s.execute(sqlOperation)){
	                    rs = s.getResultSet();
	                    // Rows are copied into maps before rs is closed, so the returned list is
	                    // still usable after the connection is committed and closed.
	                    res.addAll(resultSet2ListTable(rs));
	                }
	            }finally{
	                if (rs != null) {
	                    rs.close();
	                }
	                s.close();
	            }
			}
		});
    	return res;
    }
    
    //mappa i codici dell'articolo di catalogo per i setup 
    private static final Map<String,String> codeBySetupType=new HashMap<String,String>();
    static{
    	// Keys are getDeviceInterfaceType() values of Setup devices; the values are the codes
    	// passed to ICatalogItemDao.findByCode.
    	codeBySetupType.put("Setup", "01960");
    	codeBySetupType.put("AudioConfigurator", "Audio");
    	codeBySetupType.put("Setup3M", "21509");
    }
    
    public static void linkDeviceWithCatalog(DeviceInterface dev) throws SQLException{
        CatalogItem catalogItem;
        // Setup devices are matched by a code from codeBySetupType; all other devices are matched
        // by type and version through getDeviceCatalogItem.
        if(dev instanceof Setup){
        	String code=codeBySetupType.get(dev.getDeviceInterfaceType());
        	
        	ICatalogItemDao dao= (ICatalogItemDao)new DatabaseFactory().getDao(CatalogItem.class);
        	catalogItem = dao.findByCode(code);
        }else{
	        catalogItem=getDeviceCatalogItem(dev.getDeviceType(), dev.getVersion());
        }
        
        dev.setIdCatalogItem(catalogItem.getIdCatalogItem());
    }
    
    public static CatalogItem getDeviceCatalogItem(int deviceType,int deviceVersion) throws SQLException{
    	// Stays UNDEFINED_CATALOG_ITEM when no item matches the type and version.
    	CatalogItem deviceCatalogItem=CatalogItem.UNDEFINED_CATALOG_ITEM;
        //cerca l'item corretto nel catalogo
    	ICatalogItemDao dao= (ICatalogItemDao)new DatabaseFactory().getDao(CatalogItem.class);
		List<CatalogItem> catalogItems=dao.select(deviceType, deviceVersion);
        
        if(!catalogItems.isEmpty()){
        	deviceCatalogItem=catalogItems.get(0);
        	//preferisce l'item con colore e serie di default, altrimenti tiene il primo
        	for (CatalogItem catalogItem : catalogItems) {
        		// With the default values, items with color and serie ("B","plana") then
        		// ("N","plana") select the second. equals is called on the defaults, so an item
        		// with a null color or serie simply does not match.
        		if(DEFAULT_COLOR.equals(catalogItem.getColor()) && DEFAULT_SERIE.equals(catalogItem.getSerie())){
        			deviceCatalogItem=catalogItem;
        			break;
        		}
			}
        }
        
        return deviceCatalogItem;
    }
    
   /**
    * Changes the shared static default that every later getDeviceCatalogItem call reads.
    */
   public static void setDefaultSerie(String serie){
	   DEFAULT_SERIE=serie;
   }
   
   public static void setDefaultColor(String color){
	   DEFAULT_COLOR=color;
   }
}
