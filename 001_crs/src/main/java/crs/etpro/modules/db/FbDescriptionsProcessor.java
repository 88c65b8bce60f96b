package crs.etpro.modules.db;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeChannelInfo;
import crs.etpro.db.table.ByMeChannelInfo_listDataPointType;
import crs.etpro.db.table.ByMeDataPointType;
import crs.etpro.db.tableQuery.ByMeChannelInfoQuery;
import crs.etpro.db.tableQuery.ByMeDataPointTypeQuery;
import crs.etpro.model.PersistenceException;
import crs.utils.TextUtils;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Helper utility to parse devices XML definition files and associate FB descriptions and DPTs descriptions to internal name 
 * used by string resources and custom beans.
 */
public class FbDescriptionsProcessor
{
	// **** XPaths for DEVICE ****
	public static final String DEVICE_TAG_EXPR = "/device[1]";
	public static final String DEVICE_NAME_EXPR = DEVICE_TAG_EXPR + "/@class";

	// **** XPaths for FB ****
	public static final String FB_TAG_EXPR = FbDescriptionsProcessor.DEVICE_TAG_EXPR + "/functionalBlocks/vimarFunctionalBlock";
	public static final String FB_NAME_EXPR = "@fb_name";

	// **** XPaths for GROUP_OBJECT ****
	public static final String DEVICE_DPT_TAGS_EXPR = FbDescriptionsProcessor.DEVICE_TAG_EXPR + "/channels/channel/bind";
	public static final String FB_DPT_TAGS_EXPR = "channel/bind";
	public static final String DPT_TYPE_EXPR = "@type";
	public static final String DPT_TYPE_REFERENCE_EXPR = "@datapoint-ref";

	public static final String GROUP_OBJECT_DPT_NAME_PREFIX = "dp_go_";

	// **** instance properties ****
	/** All FB&DPT descriptions, as known by configurator, read from DB data parsed tables.	 */
	Map<String, FbDescription> m_persistentFbDescriptions = new HashMap<String, FbDescription>();
	/**
	 * Starts as every persisted FB description and loses each one a definition file uses; what is
	 * left is reported as unmapped.
	 */
	Set<String> m_unmappedFbDescriptions = new HashSet<String>();
	/** All DPT descriptions, as known by configurator, read from DB data parsed tables, with DPT descriptions as values and related DPT_ID as keys. */
	Map<Integer, String> m_persistentDptDescriptions = new HashMap<Integer, String>();
	
	DocumentBuilder m_docBuilder;
	XPath m_xPath;
	StringBuilder m_warnings = new StringBuilder();
	/** Contains de names of FBs already added; needed to understand when first element or no is processed. */
	List<String> m_alreadyAddedFbDescriptions = new ArrayList<String>();

	
	/**
	 * Parsing ignores external general and parameter entities, so definition files are read
	 * without fetching outside content.
	 */
	FbDescriptionsProcessor() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// No external entities resolved while parsing device definition files
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		this.m_docBuilder = factory.newDocumentBuilder();
	
		XPathFactory xpfactory = XPathFactory.newInstance();
		this.m_xPath = xpfactory.newXPath();
		
		System.out.print("Loading DBFactory...");
		System.out.println(" done.");		
	}
	
	
	/**
	 * Must run before buildFbDescriptions: every lookup there uses the maps filled here, and empty
	 * maps turn every FB into a warning.
	 */
	public void loadDescriptions() throws crs.etpro.model.PersistenceException
	{
		IGenericDao<ByMeChannelInfo, ByMeChannelInfoQuery> fbDao = Utils.findDBFactory().getDao(ByMeChannelInfo.class);
		ByMeChannelInfoQuery fbQuery = new ByMeChannelInfoQuery();
		List<ByMeChannelInfo> fbDescriptions;
		try
		{
			// Recupero e mappo la descrizione del canale
			fbDescriptions = fbDao.select(fbQuery);
		} 
		catch (SQLException ex)
		{
			// Only the message of the SQL error is kept; its cause is dropped.
			throw new PersistenceException("Error loading ByMeChannelInfo data - " + ex.getMessage());
		}
		for (ByMeChannelInfo persistentFbDescr : fbDescriptions)
		{
			/// FB + persistent FB_ID
			FbDescription fbDescr = new FbDescription(persistentFbDescr.getDescription(), persistentFbDescr.getChannelInfo());
			// Recupero e mappo le descrizioni dei punti dati (DPT)
			ByMeChannelInfo_listDataPointType[] fbRelatedDpts = persistentFbDescr.getDataPointTypeList();
			for (ByMeChannelInfo_listDataPointType relatedDpt : fbRelatedDpts)
			{
				fbDescr.addConfiguratorKnownFbDptDescr(relatedDpt.getDataPointType(), relatedDpt.getIdByMeChannelInfo_listDataPointType());
			}
			// All descriptions cached in tables: FBs and DPTs, as known by Configurator
			this.m_persistentFbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
			this.m_unmappedFbDescriptions.add(fbDescr.m_fbDescription);
		}

		IGenericDao<ByMeDataPointType, ByMeDataPointTypeQuery> dptDao = Utils.findDBFactory().getDao(ByMeDataPointType.class);
		ByMeDataPointTypeQuery dptQuery = new ByMeDataPointTypeQuery();
		List<ByMeDataPointType> dptDescriptions;
		try
		{
			// Recupero e mappo le descrizioni dei DPT
			dptDescriptions = dptDao.select(dptQuery);
		} 
		catch (SQLException ex)
		{
			throw new PersistenceException("Error loading ByMeDeviceTypeQuery data - " + ex.getMessage());
		}
		for (ByMeDataPointType persistentDptDescr : dptDescriptions)
		{
			// A repeated id keeps the last description read; reverse lookups by name return the
			// first matching entry found.
			this.m_persistentDptDescriptions.put(persistentDptDescr.getIdByMeDataPointType(), persistentDptDescr.getDataPointType());
		}
	}


	/**
	 * Process found XML file to build code to set Functional Block descriptions in KnxPersistentPlantsImpl bean and in FbDescriptions bean.
	 * @throws SAXException if occurs, in parsing, or reading files.
	 * @throws IOException in case of errors in joading loading file to parse.
	 */
	public String buildFbDescriptions(String dir) throws IOException, SAXException
	{
		// Files are processed in the order the directory listing gives, which sets which FB gets
		// the variable declaration.
		List<File> xmlFiles = FileUtils.loadFiles(dir, ".xml");
		StringBuilder strBuf = new StringBuilder();
		
		// Build FB & DPTs descriptions data processing all XML files.
		for (File file : xmlFiles)
		{
			strBuf.append(this.buildFbDescriptions(file));
		}
		
		StringBuilder unmappedStrBuf = new StringBuilder();
		unmappedStrBuf.append(TextUtils.NEW_LINE_STR);
		unmappedStrBuf.append(TextUtils.NEW_LINE_STR);
		if (this.m_unmappedFbDescriptions.isEmpty())
		{
			unmappedStrBuf.append("        // (Note: all FB descriptions correctly mapped.)");
		}
		else
		{
			unmappedStrBuf.append("        // **** [" + this.m_unmappedFbDescriptions.size() + "] UNMAPPED FB DESCRIPTIONS ****");
			for (String unmappedFbDescr : this.m_unmappedFbDescriptions)
			{
				unmappedStrBuf.append(TextUtils.NEW_LINE_STR);
				unmappedStrBuf.append("        // ");
				unmappedStrBuf.append(unmappedFbDescr);
			}
			unmappedStrBuf.append(TextUtils.NEW_LINE_STR);
		}		
		
		// The unmapped summary comes first but is built last, because only after all files are
		// processed do the remaining entries mean unused.
		return unmappedStrBuf.toString() + strBuf.toString();
	}
	
	
	/**
	 * Parse, IO and XPath errors are printed and give empty output for that file, so one bad file
	 * does not stop the others.
	 */
	String buildFbDescriptions(File curFile)
	{
		StringBuilder strBuf = new StringBuilder();
		String curFilename = curFile.getName();
		try
		{
			System.out.print("Parsing file \"" + curFilename + "\"...");
			Document doc = m_docBuilder.parse(curFile);
			System.out.println(" done.");
			strBuf.append(this.buildFbDescriptions(doc, curFilename));
		}
		catch (org.xml.sax.SAXException excSax)
		{
			System.err.println("Error parsing XML file \"" + curFilename + "\" - " + excSax + ".");
		}
		catch (IOException excIo)
		{
			System.err.println("Error loading/parsing XML file \"" + curFilename + "\" - " + excIo + ".");
		}
		catch (XPathExpressionException excXpath)
		{
			System.err.println("Error processing bundle propr from XML file \"" + curFilename + "\" - " + excXpath + ".");
		}
		return strBuf.toString();
	}


	/**
	 * Expects exactly one argument, the directory; any other count prints usage and returns.
	 */
	public static void mainEmulation(String[] args) throws Exception
	{
		if (args.length != 1)
		{
			System.out.println("Usage: FbDscriptionsProcessor <dir_path> where <dir_path> contains the devices XML definition files.");
			return;
		}

		String dir = args[0];
		FbDescriptionsProcessor processor = new FbDescriptionsProcessor();
		processor.loadDescriptions();

		String fbDescriptionsCode = processor.buildFbDescriptions(dir);
		
		System.out.println();
		System.out.println("**** FB&DPTs DESCRIPTIONS WARNINGS ****");
		System.out.println(processor.m_warnings);
		System.out.println();
		System.out.println();
		System.out.println("**** FB&DPTs DESCRIPTIONS to set in KnxPersistentPlantsImpl ****");
		System.out.println();
		System.out.println(fbDescriptionsCode);
	}

	



	/**
	 * Rebuild the persistent DPT name from the DPT type found in XML definition files: the "DPT" or "DPTVimar" prefix
	 * is replaced with "DPT_", "VIMAR_DPT_" or "DPT_Vimar", depending on which name is known in persistence.
	 * @param dptType DPT processed from the XML definition device file.
	 */
	private String adaptToPersistentDptName(List<String> warnings, String fbName, String dptType, FbDescription persistentFbDescr)
	{
		// Returned as is when the type has no handled prefix, so the generated code holds a
		// visible marker to fix by hand.
		String adaptedPersistentDptName = "HANDLE_ME!";

		String beanDptNamePrefix = "";
		if (dptType.startsWith("DPT"))
		{
			beanDptNamePrefix = "DPT";
		}
		if (dptType.startsWith("DPTVimar"))
		{
			// **** To handle Vimar's aliases
			beanDptNamePrefix = "DPTVimar";
		}

		if (beanDptNamePrefix.isEmpty())
		{
			warnings.add("\"" + "** GRAVE **: DPT \"" + dptType + "\" in bean, related to FB \"" + fbName + "\", has unhandled prefix; expected \""
					+ "DPT" + "\" or \"" + "DPTVimar" + "\"; handle it by-hand or modify XML definition file.");
			return adaptedPersistentDptName;
		}
		
		// For "DPTVimar" types the longer prefix wins because it is checked after "DPT";
		// "DPTVimarX" yields "X", not "VimarX".
		String pureDptName = dptType.substring(beanDptNamePrefix.length());
		String adaptedPersistentDptNamePrefix = "DPT_";
		// The plain "DPT_" name is tried first, then "VIMAR_DPT_", then "DPT_Vimar"; with none
		// found the "VIMAR_DPT_" name is returned, so callers then see it as unknown.
		boolean bDptNotFound = this.getPersistentDptDescrId(adaptedPersistentDptNamePrefix + pureDptName) == -1;
		if (bDptNotFound)
		{
			adaptedPersistentDptNamePrefix = "VIMAR_DPT_";
			bDptNotFound = this.getPersistentDptDescrId(adaptedPersistentDptNamePrefix + pureDptName) == -1;
			if (bDptNotFound)
			{
				// **** To handle Vimar's aliases
				if (this.getPersistentDptDescrId("DPT_Vimar" + pureDptName) != -1)
					adaptedPersistentDptNamePrefix = "DPT_Vimar";
			}
		}
		adaptedPersistentDptName = adaptedPersistentDptNamePrefix + pureDptName;

		return adaptedPersistentDptName;
	}

	
	private String buildFbDescriptions(Document doc, String curFilename) throws XPathExpressionException
	{
		StringBuilder strBuf = new StringBuilder();
		// Only the first device element of the document is searched for functional blocks.
		NodeList fbs = (NodeList) m_xPath.evaluate(FB_TAG_EXPR, doc, XPathConstants.NODESET);

		List<String> warnings = new ArrayList<String>();
		for (int curIndex = 0; curIndex < fbs.getLength(); curIndex++)
		{
			// **** FunctionalBlock (FB name, number etc. information)
			Node curFbNode = fbs.item(curIndex);
			String fullFbName = m_xPath.evaluate(FB_NAME_EXPR, curFbNode);
			if (!fullFbName.isEmpty())
			{
				// A dotted name such as "a.b.Light" becomes "Light"; a name with no dot is kept
				// whole.
				String fbName = this.getAfterLastDotToken(fullFbName);
				FbDescription persistentFbDescr = null;
				int persistentFbDescrId = 0;
				// Stays an unbound description with id 0 when the FB is unknown; DPTs are then not
				// processed for it.
				FbDescription curBindedFbDescription = new FbDescription(fbName, persistentFbDescrId);

				// **** Persistent FB descriptions are looked up with a "Lab" prefix.
				String adaptedPersistentFbDescr = "Lab" + fbName;
				if (this.m_persistentFbDescriptions.containsKey(adaptedPersistentFbDescr))
				{
					persistentFbDescr = this.m_persistentFbDescriptions.get(adaptedPersistentFbDescr);
				}
				else
				{
					warnings.add("** HANDLE IT **: FunctionalBlock \"" + fbName + "\", with related persistent adapted name \"" + adaptedPersistentFbDescr
							+ "\" not found in 'ByMeChannelInfo' DB table data.");
				}

				// **** Set new FB description binding array
				if (persistentFbDescr != null)
				{
					// A known FB has been used; FB unmapped/not used remain in list at the end.
					this.m_unmappedFbDescriptions.remove(persistentFbDescr.m_fbDescription);

					// A name already in the shared static cache, from an earlier file or run in
					// this JVM, reuses that binding and its id.
					curBindedFbDescription = this.getAlreadyBindedFbDescription(fbName);
					if (curBindedFbDescription != null)
					{
						// **** Re-use already mapped FB (i.e. re-processing of same XML file, subet of device XML definition files etc.)
						persistentFbDescrId = curBindedFbDescription.m_persistentFbDescrId;
					}
					else
					{
						// **** New FB recognized and mapped in persistence
						persistentFbDescrId = persistentFbDescr.m_persistentFbDescrId;
						curBindedFbDescription = new FbDescription(fbName, persistentFbDescrId);
						// Cache new FB&DPTs descr bindings
						FbDescriptions.s_fbDescriptions.put(fbName, curBindedFbDescription);
					}
				}

				// FB code is emitted once per name across all files, while DPTs are still
				// collected on each occurrence.
				boolean bAlreadyAddedFbCode = this.m_alreadyAddedFbDescriptions.contains(fbName);
				if (!bAlreadyAddedFbCode)
				{
					// **** Generate FB code
					strBuf.append(this.buildFbDescrCode(fbName, persistentFbDescrId));
					// Remember FB whose code has already been generated.
					this.m_alreadyAddedFbDescriptions.add(fbName);
				}

				if (persistentFbDescr != null)
				{
					// **** Iterate on all DPTs of GroupObjects bound to this FB
					strBuf.append(this.buildDptDescriptions(warnings, bAlreadyAddedFbCode, curFbNode, curBindedFbDescription, persistentFbDescr));
				}
			}
			else
			{
				warnings.add("** GRAVE **: FunctionalBlock with empty \"fb_name\" tag. Can't associate with description");
			}
		}
		// Warnings are grouped per file under a header giving their count.
		if (!warnings.isEmpty())
		{
			this.m_warnings.append(TextUtils.NEW_LINE_STR);
			this.m_warnings.append("Processing file \"" + curFilename + "\", raised the following [" + warnings.size() + "] warnings:");
		}
		for (String warning : warnings)
		{
			this.m_warnings.append(TextUtils.NEW_LINE_STR);
			this.m_warnings.append("\t" + warning);
		}

		return strBuf.toString();
	}


	private String buildDptDescriptions(List<String> warnings, boolean bAlreadyAddedFbCode, Node curFbNode, FbDescription curBindedFbDescr,
			FbDescription persistentFbDescr) throws XPathExpressionException
	{
		StringBuilder strBuf = new StringBuilder();
		NodeList fullDptsTypes = (NodeList) this.m_xPath.evaluate(FB_DPT_TAGS_EXPR, curFbNode, XPathConstants.NODESET);
		// A copy, because matched descriptions are removed from it to list the still-unused
		// choices in warnings and code.
		Set<String> availablePersistentDptDescr = new LinkedHashSet<String>(persistentFbDescr.m_configuratorKnownFbDptsDescription.values());
		Set<String> alreadyAddedDptCodes = new HashSet<String>();

		// For an FB already emitted, DPTs bound earlier are skipped so their code is not generated
		// twice.
		if (bAlreadyAddedFbCode)
		{
			// init with dpt codes of already processed XML devices definitions.
			alreadyAddedDptCodes = new HashSet<String>(curBindedFbDescr.m_dptsDescription.values());
		}

		
		for (int curIndex = 0; curIndex < fullDptsTypes.getLength(); curIndex++)
		{
			// **** GroupObject DPT info
			Node curDptTypeNode = fullDptsTypes.item(curIndex);
			String fullDptType = this.m_xPath.evaluate(DPT_TYPE_EXPR, curDptTypeNode);
			String curDptReference = this.m_xPath.evaluate(DPT_TYPE_REFERENCE_EXPR, curDptTypeNode);
			// Only binds whose datapoint reference starts with the group object prefix count;
			// others are skipped without warning.
			if (curDptReference.startsWith(GROUP_OBJECT_DPT_NAME_PREFIX))
			{
				if (!fullDptType.isEmpty())
				{
					String dptType = this.getAfterLastDotToken(fullDptType);

					// **** [SANITY] generate code DPT (with Configurator descr value) just once
					boolean bGenerateDptCode = !alreadyAddedDptCodes.contains(dptType);
					if (bGenerateDptCode)
					{
						String dptGeneratedCode = this.buildDptDescription(warnings, dptType, curBindedFbDescr, persistentFbDescr, availablePersistentDptDescr);
						alreadyAddedDptCodes.add(dptType);
						strBuf.append(dptGeneratedCode);
					}
				}
				else
				{
					warnings.add("** GRAVE **: GroupObject DPT with empty \"type\" tag. Can't associate with description");
				}
			}
		}
		
		return strBuf.toString();
	}


	/**
	 * Get description and binding information for DPTs of GroupObjects bound to a given FB.<br>
	 * Set as descripion of DPT it as returned by Centrale by-me.
	 *   
	 * @param curBindedFbDescr fb descriptior 
	 * @param persistentFbDescr 
	 * @param availablePersistentDptDescr 
	 * @return the generated description code for the current DPT.
	 */
	private String buildDptDescription(List<String> warnings, String dptType, FbDescription curBindedFbDescr, FbDescription persistentFbDescr, Set<String> availablePersistentDptDescr)
	{
		String dptDescrCode = "";
		String fbName = curBindedFbDescr.m_fbDescription;
		
		// adapt to persistent name
		String curDptDescr = this.adaptToPersistentDptName(warnings, fbName, dptType, persistentFbDescr);
		// Removed before lookup so the list of alternatives offered for an unknown DPT excludes
		// the name just tried.
		availablePersistentDptDescr.remove(curDptDescr);

		int persistentDptDescrId = -1;
		// search for persistent DPT descr only if not already found
		if (curBindedFbDescr.hasDptDescr(dptType))
		{					
			persistentDptDescrId = curBindedFbDescr.getDptDescrId(dptType);
			curDptDescr = curBindedFbDescr.m_dptsDescription.get(persistentDptDescrId);
		}
		else
		{
			if (persistentFbDescr.hasConfiguratorKnownFbDptDescr(curDptDescr))
			{
				persistentDptDescrId = this.getPersistentDptDescrId(warnings, fbName, dptType, curDptDescr);
			}
			else if (this.m_persistentDptDescriptions.containsValue(curDptDescr))
			{
				persistentDptDescrId = this.getPersistentDptDescrId(curDptDescr);
				warnings.add("\"" + "hack: DPT \"" + dptType + 
						"\" not found in 'ByMeChannelInfo_listDataPointType' DB table data as \"" + curDptDescr + "\" related to FB \"" + fbName + 
						"\"; but that DPT corresponds to persistent existent one \"" + curDptDescr + "\".");
			}
			else
			{
				warnings.add("\"" + "** HANDLE IT **: DPT \"" + dptType + 
						"\" not found in 'ByMeChannelInfo_listDataPointType' DB table data as \"" + curDptDescr + "\" related to FB \"" + fbName + 
						"\"; available descriptions known by Centrale By-me are: "+ availablePersistentDptDescr.toString());
			}
			
			// Stored even with id -1, so a later occurrence reuses the failure instead of warning
			// again.
			curBindedFbDescr.addDptDescr(dptType, persistentDptDescrId);
		}
		
		dptDescrCode = this.buildDptDescrCode(dptType, persistentDptDescrId, availablePersistentDptDescr);

		return dptDescrCode;
	}


	/**
	 * Note that, for FBs with unknown <code>FbDescription</code>, the generated code must have inserted manually
	 * the label written in FB field configuration parameters.
	 */
	private String buildFbDescrCode(String fbName, int persistentFbDescrId)
	{
		StringBuilder strBuf = new StringBuilder();
		strBuf.append(TextUtils.NEW_LINE_STR);
		strBuf.append(TextUtils.NEW_LINE_STR);
		// **** written as in FbDescriptions bean class
		boolean firtFbGeneratedData = this.m_alreadyAddedFbDescriptions.isEmpty();
		if (firtFbGeneratedData)
		{
			// Id 0 marks an FB not found in persistence; its lines are emitted commented out to be
			// completed by hand.
			if (persistentFbDescrId == 0)
			{
				strBuf.append("        FbDescription fbDescr;");
				strBuf.append("        // ** HANDLE THIS ** FbDescription fbDescr");
			}
			else
			{
				strBuf.append("        FbDescription fbDescr");
			}
		}
		else
		{
			if (persistentFbDescrId == 0)
			{
				strBuf.append("        // ** HANDLE THIS ** fbDescr");
			}
			else
			{
				strBuf.append("        fbDescr");
			}
		}
		strBuf.append(" = new FbDescription(\"");
		strBuf.append(fbName);
		strBuf.append("\", ");
		strBuf.append(persistentFbDescrId);
		strBuf.append(");");
		if (persistentFbDescrId == 0)
		{
			strBuf.append(" // ** HANDLE THIS **: Unknown FB in Centrale By-me");
		}

		strBuf.append(TextUtils.NEW_LINE_STR);
		if (persistentFbDescrId == 0)
		{
			strBuf.append("        // ");
		}
		else
		{
			strBuf.append("        ");
		}
		// **** written as in FbDescriptions bean class
		strBuf.append("s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);");

		return strBuf.toString();
	}


	private String buildDptDescrCode(String dptName, int persistentDptDescrId, Set<String> availablePersistentDptDescr)
	{
		// **** written as in FbDescriptions bean class
		StringBuilder strBuf = new StringBuilder();
		strBuf.append(TextUtils.NEW_LINE_STR);
		strBuf.append("          fbDescr.addDptDescr(\"");
		strBuf.append(dptName);
		strBuf.append("\", ");
		strBuf.append(persistentDptDescrId);
		strBuf.append(");");
		// Id -1 means no match; the comment lists the remaining candidate descriptions with their
		// ids.
		if (persistentDptDescrId == -1)
		{
			strBuf.append(" // ** HANDLE THIS **: Unknown DPT in Centrale By-me; available values are [");
			for (String persistDptDescr : availablePersistentDptDescr)
			{
				int persistDptDescrId = this.getPersistentDptDescrId(persistDptDescr);
				strBuf.append(persistDptDescr);
				strBuf.append("=");
				strBuf.append(persistDptDescrId);
				strBuf.append(", ");
			}
			strBuf.append("]");
		}

		return strBuf.toString();
	}


	/**
	 * Check in cache of already processed FB.
	 * @return null if not found.
	 */
	private FbDescription getAlreadyBindedFbDescription(String fbName)
	{
		FbDescription alreadyBindedFbDescr = null;
		Map<String, FbDescription> alreadyBindedFbDescriptions = FbDescriptions.s_fbDescriptions;
		if (alreadyBindedFbDescriptions.containsKey(fbName))
		{
			alreadyBindedFbDescr = alreadyBindedFbDescriptions.get(fbName);
		}

		return alreadyBindedFbDescr;
	}


	/**
	 * @return the 'ByMeDataPointType' id (DB data parsed tables 'ByMeDataPointType') for given name, <code>-1</code> if not found.
	 */
	private int getPersistentDptDescrId(List<String> warnings, String fbName, String dptType, String curDptDescr)
	{
		int persistentDptDescrId = this.getPersistentDptDescrId(curDptDescr);
		if (persistentDptDescrId == -1)
		{
			warnings.add("\"" + "** GRAVE **: DPT \"" + dptType + "\" found in 'ByMeChannelInfo_listDataPointType' DB table data as \"" + curDptDescr
					+ "\" related to FB \"" + fbName + "\", but not found in 'ByMeDataPointTable' DB table");
		}

		return persistentDptDescrId;
	}


	/**
	 * Linear scan after a containsValue check; returns the first id whose description equals the
	 * name, or -1.
	 */
	private int getPersistentDptDescrId(String curDptDescr)
	{
		int persistentDptDescrId = -1;
		if (this.m_persistentDptDescriptions.containsValue(curDptDescr))
		{
			for (Map.Entry<Integer, String> persistentDpt : this.m_persistentDptDescriptions.entrySet())
			{
				String persistentDptStr = persistentDpt.getValue();
				if (persistentDptStr.equals(curDptDescr))
				{
					persistentDptDescrId = persistentDpt.getKey().intValue();
					break;
				}
			}
		}

		return persistentDptDescrId;
	}
	
	
	/**
	 * @return the last part of a '.' separated string, i.e. substring from last successive found dot to string end.
	 */
	private String getAfterLastDotToken(String dottedStr)
	{
		// With no dot lastIndexOf gives -1, so the whole string is returned.
		return dottedStr.substring(dottedStr.lastIndexOf(".") + 1);
	}
    
}
