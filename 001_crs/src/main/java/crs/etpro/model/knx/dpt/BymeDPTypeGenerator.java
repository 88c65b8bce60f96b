package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.FieldSpecification;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntOffsetRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import crs.etpro.model.knx.dpt.fields.VimarStringFieldLimits;
import crs.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Generate java Interface with constants DPType, info about fields and function
 * for mapping message coding and decoding from string Vx.SEL. <br>
 * The DPTypes are generated from a custom XML file describing the DPType. <br>
 * The process of generation consist of 2 phases : <br>
 * - building the structure to create class <br> - writing the class on file.
 *   <br> The java source files are generating from a custom XML file. <br>
 *
 */
public class BymeDPTypeGenerator implements IDPTypeGenerator {
   /**
    * Name of the attribute identifying a DPT in the XML.
    */
   private static final String TAG_DPTATTR_NAME = "name";
   private static final String TAG_DPTATTR_ID = "id";

   private static final String TAG_ATTR_DPT_INHERITED = "ref-id";
   /**
    * Tag identifying a field composing a DPT in the XML.
    */
   private static final String TAG_FIELD = "field";
   /**
    * Name of the attribute identifying the field type in the XML.
    */
   private static final String TAG_FIELDATTR_TYPE = "type";
   /**
    * Name of the attribute identifying a field composing a DPT in the XML.
    */
   private static final String TAG_FIELDSATTR_NAME = "name";
   
   private static final String TAG_FIELDSATTR_CHANNEL_MAPPINGS = "channel_mappings";
   
   private static final String TAG_FIELDSATTR_INDEX = "fb_index";
   /**
    * Name of the attribute identifying a field composing a DPT in the XML.
    */
   private static final String TAG_FIELDSATTR_CHOICES = "choices";
   /**
    * Name of the attribute identifying a field composing a DPT in the XML.
    */
   private static final String TAG_FIELDSATTR_CHOICES_NAMES = "choices_names";
   
   /**
    * Name of the attribute containing the suffix to be added to the base
    * name of the inherited fields, when such fields are declared.
    */
   private static final String TAG_FIELDSATTR_INHERITED_NAME_SUFFIX = "inh-suffix";
   /**
    * Name of the attribute in the XML.
    */
   private static final String TAG_FIELDSATTR_BITS = "bits";
   /**
    * Name of the attribute in the XML.
    */
   private static final String TAG_FIELDSATTR_MIN = "min";
   /**
    * Name of the attribute in the XML.
    */
   private static final String TAG_FIELDSATTR_MAX = "max";
   /**
    * Name of the attribute in the XML.
    */
   private static final String TAG_FIELDSATTR_STEP = "step";
   /**
    * Name of the attribute in the XML.
    */
   private static final String TAG_FIELDSATTR_OFFSET = "offset";
   /**
    * Name of the attribute in the XML.
    */
   private static final String TAG_FIELDSATTR_SCALE = "scale";
   /**
    * Name of the attribute in the XML field.
    */
   private static final String TAG_FIELDSATTR_UNIT = "unit";
   /**
    * Default value for an undefined unit.
    */
   private static final String UNDEFINED_UNIT = "";
   /**
    * Attribute for padding declaration.
    */
   private static final String TAG_PADDING = "padding";

   // EXCEPTION MESSAGES.
   /**
    * Exception message segment:
    * <BR>
    * {@value}
    */
   private static final String EX_MSG_CHOICESNAMES_WITHOUT_CHOICES = 
         "\"choices_names\" attribute without a \"choices\" attribute.";
   /**
    * Exception message.
    * <BR>{@value}
    * <br>
    * {@value}
    */
   private static final String EX_MSG_BOOLTYPE_WITH_CHOICESNAMES_OR_CHOICES = 
         "The bool fieldType can't have \"choices\" or \"choices_names\" " +
         "attribute.";
   /**
    * Exception message:
    * <BR>
    * {@value}
    */
   private static final String EX_MSG_EMPTY_NAME =
         "The name is empty";
   /**
    * Exception message:
    * <BR>
    * {@value}
    */
   private static final String EX_MSG_UNDEFINED_NAME =
         "The name is undefined";
   /**
    * Exception message:
    * <BR>
    * {@value}
    */
   private static final String EX_MSG_INHERITING_UNKNOWN_DPT =
         "Inheriting from a unknown DPT with id ";
   /**
    * Exception message:
    * <BR>
    * {@value}
    */
   private static final String EX_MSG_MALFORMED_INDEX =
         "The \"fb_index\" is not a valid number";
   /**
    * Exception message:
    * <BR>
    * {@value}
    */
   private static final String EX_MSG_UNDEFINED_FIELD =
         "The field is undefined";   
   /**
    * Exception message:
    * <BR>
    * {@value}
    */
   private static final String EX_MSG_EMPTY_OR_UNDEFINED_CHOICES =
         "The choices name is Empty or Undefine.";
   /**
    * Exception message:
    * <BR>
    * {@value}
    */
   private static final String EX_MSG_EMPTY_OR_UNDEFINED_CHOICES_NAME =
         "The choices_name is Empty or Undefine.";
   /**
    * Signal that lists choices and choices_names aren't of the same length.
    */
   private static final String EX_MSG_CHOICES_AND_CHOICES_NAME_DIFERENT_SIZE = 
         "The choices and choices_names lists must have the same size.";
   /**
    * Tells that the choice, or its code, must be a positive int value.
    */
   private static final String EX_MSG_CHOICES_IS_NOT_INT_VALUE =
         "The choice must be an positive int value";
   /**
    * The required atributes value is bottom of minimal possible value.
    */
   private static final String EX_MSG_TOO_LOW_VALUE = 
         "The required atributes value is bottom of minimal possible value.";

   // FIELD TYPES
   /**
    * Separator used for the values in the string
    * of the "channel_mappings" attribute.
    */
   private static final String LIST_SEPARATOR = ",";
   
   
   /**
    * Boolean field type in the XML.
    */
   private static final String BOOL_TYPE = "bool";
   /**
    * Signed int field type in the XML.
    */
   private static final String SINT_TYPE = "int";
   /**
    * Unsigned int field type in the XML.
    */
   private static final String UINT_TYPE = "uint";
   /**
    * Vimar string field type in the XML.
    */
   private static final String VIMARSTRING_TYPE  = "vimarstring";
   /**
    * 16 bit Float-point field type in the XML.
    */
   private static final String FLOAT16_TYPE= "float16";
   /**
    * 32 bit Float-point field type in the XML.
    */
   private static final String FLOAT32_TYPE= "float32";
   /**
    * Simple rebase behavior type in the XML.
    */
   private static final String REBASE_TYPE= "rebase";
   /**
    * 7 bit scaling type in the XML.
    */
   private static final String SCALING_TYPE= "scaling";

   /**
    * Extension of the java source files.
    */
   protected static final String JAVA_FILE_EXT = ".java";
   /**
    * The generated class classname of Knx_types for inheritance.
    */
   private static final String KNX_TYPES_CLASS_NAME = "Knx_types.";
   /**
    * Value returned when a DPT id is not specified.
    */
   private static final String DPT_UNDEFINED_ID = "Undefined DPT id";
   //~ Instance fields --------------------------------------------------------

   /**
    * Parser used for the xml contained in the xml source file.
    */
   protected IDomParser m_xmlParser;
   /**
    * The list of the names of the xml files that have been
    * parsed.
    */
   private List<String> m_parsedXmlFilenames;
   /**
    * The class generator.
    */
   private DPTypeClassGen m_classGen;
   /**
    * The checksum checker.
    */
   private BymeChecksumChecker m_bymeChecksumChecker;

   //~ Constructors -----------------------------------------------------------

   /**
    * Builder.
    * Creates a new {@link BymeDPTypeGenerator}.
    */
   public BymeDPTypeGenerator() {
      m_xmlParser = new BymeDPTypeDomParser();
      m_parsedXmlFilenames = new ArrayList<String>();
      m_classGen = new DPTypeClassGen();
      m_bymeChecksumChecker = new BymeChecksumChecker();
   }

   //~ Methods ----------------------------------------------------------------

   /**
    * Generate the file if the xml file is changed.
    * @param xmlSourceFilename Name of the file containing the xml definition.
    * @param javaTargetFilename Name of the java interface file to generate or
    *                            regenerate.
    * @throws FileNotFoundException If the definition xml file or the target
    *                                java file do not exist.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    * @throws IOException If any error occurs creating the target java file or
    *                      the target java file do not exist.
    */
   public void allign(String xmlSourceFilename, String javaTargetFilename)
      throws FileNotFoundException, DPTypeException, IOException {
      // Calculate the checksum of the current xml.
      String curDptChecksum = m_bymeChecksumChecker.getChecksum(
                                 xmlSourceFilename, FileType.XML_SORUCE_FILE);
      // Get the checksum of the parsed xml.
      String knownDptChecksum = "";
      // A target file that is missing or has no recorded checksum leaves the known checksum empty,
      // which always differs from the current one and so forces regeneration.
      try {
         // getChecksum(...) could throw a DPTypeException if the string
         // "knownChecksum" value was not found; we consider this case as a
         // want of regenerating the class.
         knownDptChecksum = m_bymeChecksumChecker.getChecksum(
                            javaTargetFilename, FileType.JAVA_TARGET_FILE);
      } catch (DPTypeException e) {
         // Skip the exception.
      } catch (FileNotFoundException e) {
         // Skip the exception.
      }
      // Compare the checksum, if are the same, we have already generated the
      // class.
      // Beware, the checksum comparison is not so solid,
      // it could occur when the xml has been changed but the length
      // is the same and "by chance" we hit the an identical checksum 
      // of the already parsed one!
      if (!knownDptChecksum.equals(curDptChecksum)) {
         // Regeneration is driven only by a checksum difference. If the XML is unchanged, the
         // existing target file is left untouched.
         regenerate(xmlSourceFilename, curDptChecksum, javaTargetFilename);
      }   
   }

   /**
    * Return the list of the names of the xml files that has been
    * parsed.
    * @return the names
    */
   public List<String> getParsedXmlFilenames() {
      return m_parsedXmlFilenames;
   }
   
   /**
    * Regenerate the java interface.
    * @param xmlSourceFilename Name of the file containing the xml definition.
    * @param curXmlChecksum The associated name associated to the
    *                        checksum value of the xml definition file.
    * @param javaTargetFilename Name of the java interface file to generate or
    *                            regenerate.
    * @throws FileNotFoundException If the definition xml file or the target
    *                                java file do not exist.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    * @throws IOException If any error occurs creating the target java file or
    *                      the target java file do not exist.
    */
   protected void regenerate(
            String xmlSourceFilename, String curXmlChecksum, String javaTargetFilename)
            throws FileNotFoundException, IOException, DPTypeException {
      Document domObj = parse(xmlSourceFilename);
      generateTargetFile(javaTargetFilename, curXmlChecksum, xmlSourceFilename, domObj);
   }

   /**
    * Parse the file containing the xml
    * definition of the DPTypes.
    * @param xmlFilename  Name of the file containing the xml definition.
    * @return A Dom object.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    * @throws FileNotFoundException If the definition xml file do not exist.
    */
   protected Document parse(String xmlFilename)
      throws DPTypeException, FileNotFoundException {
      // Only FileNotFoundException passes through unchanged. Any other I/O failure is wrapped in a
      // DPTypeException with the same message.
      Document domObj = null;
      try {
         URI xmlFileUri = FileUtils.getFileURI(xmlFilename);
         InputStream xmlIs = xmlFileUri.toURL().openStream();
         domObj = m_xmlParser.parse(xmlIs);
         // Record the new parsed file.
         m_parsedXmlFilenames.add(xmlFilename);
         return domObj;
      } catch (FileNotFoundException excFileNotFound) {
         throw excFileNotFound;
      } catch (IOException excIO) {
         throw new DPTypeException(excIO.getMessage());
      }
   }

   /**
    * Generate the Target file.
    * @param javaTargetFilename The java
    *                            target filename.
    * @param curXmlChecksum The checksum calculated on the xml.
    * @param xmlSourceFilename The xml containing the definition.
    * @param domObj The Dom containing the parsed xml.
    * @throws IOException If any error occurs while writing the java file.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    */
   protected void generateTargetFile(
            String javaTargetFilename, String curXmlChecksum,
            String xmlSourceFilename, Document domObj)
         throws IOException, DPTypeException {
      // Check if given target filename has the right file extension.
      if (!javaTargetFilename.endsWith(JAVA_FILE_EXT)) {
         // The ".java" extension is required because it is removed below to form the class name.
         // For example, "Knx_types.java" gives "Knx_types".
         throw new DPTypeException("Given target filename \""
                  + javaTargetFilename + "\" doen't have extension "
                  + "\"" + JAVA_FILE_EXT + "\".");
      }
      // Create the new java file.
      File file = new File(javaTargetFilename);
      // Get an open buffered buffer.
      BufferedWriter bufWriter =
         new BufferedWriter(new FileWriter(file));
      // List of the decoded dpts.
      Map<String, Map<String, List<FieldSpecification>>> dpts =
               populateDpts(domObj);
      // The class name is the full target path minus the extension, so any directory part passed
      // in is kept in it.
      String javaTargetClassname =
         javaTargetFilename.substring(0, // Required value.
                  javaTargetFilename.length() - JAVA_FILE_EXT.length());
      // Create the java class.
      String generatedClassString = m_classGen.generate(javaTargetClassname,
               curXmlChecksum, xmlSourceFilename, dpts);
      // Write the generated class.
      bufWriter.write(generatedClassString);
      // Flush the stream;
      bufWriter.flush();
      // Close the file.
      bufWriter.close();
   }

   /**
    * Populates the list of DPTypes with list of field associated.
    * @param domObj the Dom Object of the analyzed xml.
    * @return A map from each DPType name to a map holding its parent class
    *          name and its list of field specifications.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    */
   Map<String, Map<String, List<FieldSpecification>>>
   populateDpts(final Document domObj) throws DPTypeException {
      // Build the map of DPT with name and list of fields.
      Map<String, List<FieldSpecification>> dpts =
         new LinkedHashMap<String, List<FieldSpecification>>();
      // The parent name of each DPT is stored here, but only the result map is returned.
      Map<String, String> parents =
               new HashMap<String, String>();
      // The result is a HashMap, so the XML order kept by the LinkedHashMap "dpts" is not
      // preserved in the returned map.
      Map<String, Map<String, List<FieldSpecification>>> res =
               new HashMap<String, Map<String, List<FieldSpecification>>>();
      Map<String, String> idNameMap = new HashMap<String, String>();
      for (BymeDPTypeIterator result =
               new BymeDPTypeIterator(domObj); result.hasNext();) {
         BymeDPTypeNode dptNode = result.next();
         // Check for the Dpt name.
         String dptName = decodeDptName(dptNode);
         String parent = getInheritedDPT(
                  dptName, dptNode.getDpt().getAttributes(), idNameMap, dpts);
         parents.put(dptName, parent);
         List<FieldSpecification> listSpecifications;
         // A DPT with no "ref-id" takes the inherited-field path, which also records its id; a DPT
         // with a parent starts with an empty list, since its parent's fields come through the
         // generated class hierarchy. Only DPTs without a parent are registered in idNameMap, so
         // only those can later be referenced by "ref-id".
         if (parent.equals(DPTypeClassGen.DPTYPE_SIMPLE_NAME)) {
            listSpecifications = handleInheritedFields(dptNode, idNameMap, dpts);
         } else {
            // The DPType inherits from a parent DPType.
            listSpecifications = new ArrayList<FieldSpecification>();
         }
         // Padding ids count per DPT, so the names run "padding-0", "padding-1" and so on, and
         // each padding name is unique within its DPT.
         int paddingId = 0;
         // Analyze the DPT Nodes.
         for (Node fieldNode : dptNode.getFields()) {
            NamedNodeMap fieldAttributes = fieldNode.getAttributes();
            // A "field"?
            if (fieldNode.getNodeName().equalsIgnoreCase(TAG_FIELD)) {
               List<FieldSpecification> fsList =
                  decodeFieldTag(dptName, fieldAttributes, idNameMap, dpts);
               listSpecifications.addAll(fsList);
               // A padding?
            } else {
               // Any element whose name starts with "padding", in any case, counts as padding.
               // Elements that are neither field nor padding are ignored.
               if (fieldNode.getNodeName().toLowerCase().startsWith(TAG_PADDING)) {
                  FieldSpecification fs = decodePaddingTag(dptName, fieldAttributes, paddingId++);
                  listSpecifications.add(fs);
               }
            }
         }
         // Register the DPType as a known one.
         dpts.put(dptName, listSpecifications);
         // Associate the fields to the parent class name.
         Map<String, List<FieldSpecification>> description =
            new HashMap<String, List<FieldSpecification>>();
         // The root DPType class name is used as is, while a parent DPT name is qualified with the
         // "Knx_types." prefix so the generated code refers to it through the generated class.
         if (parent.equals(DPTypeClassGen.DPTYPE_SIMPLE_NAME)) {
            description.put(parent, listSpecifications);
         } else {
            description.put(KNX_TYPES_CLASS_NAME + parent, listSpecifications);
         }
         res.put(dptName, description);
      }
      return res;
   }
   
   /**
    * Registers the id of the DPType, if any, and returns the fields it
    * inherits.
    */
   private List<FieldSpecification> handleInheritedFields(
            BymeDPTypeNode dptNode, Map<String, String> idNameMap, Map<String, List<FieldSpecification>> dpts)
            throws DPTypeException {
      String dptName = decodeDptName(dptNode);
      // Decode the dpt's ID.
      String dptId = decodeDptId(dptNode);
      // Add the dpt to the list of known ids.
      // The ids could be undefined.
      // In this case the decodeDptId() function returns
      // the DPT_UNDEFINED_ID value.
      if (!dptId.equals(DPT_UNDEFINED_ID)) {
         idNameMap.put(dptId, dptName);
      }
      // Inheritance.
      List<FieldSpecification> listSpecifications =
         getInheritedFields(dptName, dptNode.getDpt().getAttributes(), idNameMap, dpts);
      return listSpecifications;
   }

   /**
    * Returns the name of the immediate DptType which
    * this DptType inherits structure from, if any, the simple DPType name
    * otherwise.
    * @param dptName the name of the DPType.
    * @param namedNodeMap The associated named node map.
    * @param knownIdNameMap Map of all known ids and theirs associated
    *                        DPType names.
    * @param knownDpts Map of already DPTypes decoded.
    * @return The DPType name considered as parent.
    * @throws DPTypeException If any error occurs whilst parsing the xml.
    */
   private String getInheritedDPT(String dptName,
         NamedNodeMap namedNodeMap, Map<String, String> knownIdNameMap,
         Map<String, List<FieldSpecification>> knownDpts) throws DPTypeException {
      String inheritedDptId = decodeInheritedDpt(namedNodeMap);
      if (inheritedDptId.equals(DPT_UNDEFINED_ID)) {
         // No inheritance declared.
         return DPTypeClassGen.DPTYPE_SIMPLE_NAME;
      }
      // Check if the inherited referred id is already known and if
      // the DPtype isn't difined twice.
      if (!knownIdNameMap.containsKey(inheritedDptId)
            || knownDpts.containsKey(dptName)) {
         throw new DPTypeException(dptName, null, EX_MSG_INHERITING_UNKNOWN_DPT
               + "\"" + inheritedDptId + "\"");
      }
      String parentDpt = knownIdNameMap.get(inheritedDptId);
      return parentDpt;
   }
   
   /**
    * Returns the fields composing the DptType which
    * this DptType inherits structure from, if any, an empty list otherwise.
    * @param dptName the name of the DPType.
    * @param namedNodeMap The associated named node map.
    * @param knownIdNameMap Map of all known ids and theirs associated
    *                        DPType names.
    * @param knownDpts Map of already DPTypes decoded.
    * @return The list of the specifications fields composing the inherited DPT.
    * @throws DPTypeException If any error occurs whilst parsing the xml.
    */
   private List<FieldSpecification> getInheritedFields(
                     String dptName,
                     NamedNodeMap namedNodeMap, Map<String, String> knownIdNameMap,
                     Map<String, List<FieldSpecification>> knownDpts) throws DPTypeException {
      // Runs the same lookup and checks as the caller did, so an unknown "ref-id" or a duplicate
      // DPT name is rejected here as well.
      String parentDpt = getInheritedDPT(dptName, namedNodeMap, knownIdNameMap, knownDpts);
      
      // Again some check have been done
      // in getInheritedDPT(...) function;
      // be sure to manage the redefinition of a DPType correctly!
      if (parentDpt.equals(DPTypeClassGen.DPTYPE_SIMPLE_NAME)) {
         // Return an empty list.
         return new ArrayList<FieldSpecification>();
      }
      // Return the list of the inherited fields.
      return knownDpts.get(parentDpt);
   }

   /**
    * Get the string value of the name attribute of a DPT.
    * @param dptNode The node to inspect for the DPType name.
    * @return The name.
    * @throws DPTypeException If the name is empty or undefined.
    */
   private String decodeDptName(BymeDPTypeNode dptNode)
      throws DPTypeException {
      // Decode the dpt's name.
      try {
         // A missing "name" attribute makes getNamedItem return null, and the resulting
         // NullPointerException is reported as an undefined name.
         String dptName = dptNode.getDpt().getAttributes()
               .getNamedItem(TAG_DPTATTR_NAME).getNodeValue();
         if (dptName.isEmpty()) {
            throw new DPTypeException(null, null, EX_MSG_EMPTY_NAME);
         }
         return dptName;
      } catch (NullPointerException e) {
         throw new DPTypeException(null, null, EX_MSG_UNDEFINED_NAME);
      }
   }

   /**
    * Get the string value of the id attribute of a DPT.
    * @param dptNode The node to inspect for the DPType id.
    * @return The DPT id string value or DPT_UNDEFINED_ID if the id is
    *         missing or empty.
    * @throws DPTypeException Declared only.
    */
   private String decodeDptId(BymeDPTypeNode dptNode)
         throws DPTypeException {
      Node dptIdNode = dptNode.getDpt().getAttributes()
         .getNamedItem(TAG_DPTATTR_ID);
      if (dptIdNode != null) {
         String dptId = dptIdNode.getNodeValue();
         if (!dptId.isEmpty()) {
            return dptId;
         }
      }
      return DPT_UNDEFINED_ID;
   }

   /**
    * Get the string value of the id attribute of the DPT which
    * this DptType inherits structure from, if any.
    * @param namedNode The node to inspect for the parent DPType name.
    * @return The parent DPT id string value or DPT_UNDEFINED_ID if the
    *         parent id has not been specified.
    * @throws DPTypeException Declared only.
    */
   private String decodeInheritedDpt(NamedNodeMap namedNode)
         throws DPTypeException {
      Node inheritedDptIdNode = namedNode.getNamedItem(TAG_ATTR_DPT_INHERITED);
      if (inheritedDptIdNode != null) {
         // Unlike the DPT id, an empty "ref-id" is returned as given, and so fails the lookup as
         // an unknown id.
         return inheritedDptIdNode.getNodeValue();
      }
      return DPT_UNDEFINED_ID;
   }
   
   /**
    * Decode the specification of a padding tag encontered while parsing DPType.
    * 
    * @param dptName The dtp name.
    * @param fieldAttributes The specifications field attributes.
    * @param paddingId The counter id for multiple padding elements in a DPT.
    * 
    * @return The decoded padding.
    * 
    * @throws DPTypeException If an error was encountered.
    */
   private FieldSpecification decodePaddingTag(
            final String dptName, final NamedNodeMap fieldAttributes, int paddingId)
            throws DPTypeException {
      FieldSpecification fs = new FieldSpecification();
      fs.m_fieldName = "padding-" + paddingId;
      fs.m_limits = UndefinedFieldLimits.getInstance();
      // Padding "bits" is mandatory with a minimum of 0. The default of 1 is never used, because a
      // missing value throws.
      fs.m_numOfBits = calculateBitsPadding(dptName, fs.m_fieldName, fieldAttributes);
      fs.m_fieldType = AbstractField.FieldType.PADDING;
      return fs;
   }
   
   /**
    * Decode the specification of a field encontered while parsing DPType.
    * If the field code is Inherited from another definition, returns the well
    * inherited field specification definition list of suffixed.
    * @param dptName The dtp name.
    * @param fieldAttributes The specifications field attributes.
    * @param knownIdNameMap The already known DPT's ids.
    * @param knownDpts The already known inherited DPTs.
    * @return The list of decoded field specifications.
    * @throws DPTypeException If an error was encountered.
    */
   private List<FieldSpecification> decodeFieldTag(
            final String dptName, final NamedNodeMap fieldAttributes,
            Map<String, String> knownIdNameMap, Map<String, List<FieldSpecification>> knownDpts)
            throws DPTypeException {
      // Check for DPT composition.
      String inheritedDptId = decodeInheritedDpt(fieldAttributes);
      // A field carrying "ref-id" is replaced by all fields of the referenced DPT, flattened into
      // this DPT at this position. Nesting goes only one level deep.
      if (!inheritedDptId.equals(DPT_UNDEFINED_ID)) {
         // Handle inheritance actually only at flat level.
         List<FieldSpecification> inheritedFieldSpecs =
            getInheritedFields(dptName, fieldAttributes, knownIdNameMap, knownDpts);
         // Add the suffix if has been declared.
         return addFieldNameSuffix(fieldAttributes, inheritedFieldSpecs);
      }
      List<FieldSpecification> fsList = new ArrayList<FieldSpecification>();
      // The simple field without composition.
      String fieldName = decodeFieldsName(dptName, fieldAttributes);
      // The final specification of the field.
      FieldSpecification fs = new FieldSpecification();
      fsList.add(fs);
      fs.m_fieldName = fieldName;
      // Search for Unit attribute:
      fs.m_unit = decodeFieldUnit(fieldAttributes);
      // Search for fieldType.
      decodeNodeType(dptName, fieldAttributes, fs);
      // The channel mappings are optional.
      decodeChannelMappings(dptName, fieldAttributes, fs);
      // Search for the number of the bits of the field.
      fs.m_numOfBits = calculateBitsField(dptName, fs.m_fieldName, fieldAttributes);
      return fsList;
      
   }

   /**
    * Decode name of a field.
    * @param dptName the name of the DPType to which the field belongs.
    * @param fieldAttributes The associated node aliases.
    * @return The decoded name.
    * @throws DPTypeException if the name is null or empty.
    */
   private String decodeFieldsName(final String dptName, final NamedNodeMap fieldAttributes)
         throws DPTypeException {
      try {
         // A missing name attribute yields a NullPointerException, which is mapped to the
         // undefined-name error.
         String name = fieldAttributes.getNamedItem(TAG_FIELDSATTR_NAME).getNodeValue();
         if (name.isEmpty()) {
            throw new DPTypeException(dptName, null, EX_MSG_EMPTY_NAME);
         }
         return name;
      } catch (NullPointerException e) {
         throw new DPTypeException(dptName, null, EX_MSG_UNDEFINED_NAME);
      }
   }

   /**
    * Decode the unit of a field.
    * @param fieldAttributes The associated node aliases.
    * @return The decoded unit, or an empty string if undefined.
    * @throws DPTypeException Declared only.
    */
   private String decodeFieldUnit(final NamedNodeMap fieldAttributes)
         throws DPTypeException {
      Node node = fieldAttributes.getNamedItem(TAG_FIELDSATTR_UNIT);
      if (node == null) {
         // If the unit hasn't been specified, set it to the undefined unit.
         return UNDEFINED_UNIT;
      }
      return node.getNodeValue();
   }
   
   /**
    * Decode the channel_mappings of a BymeGenericField.
    * Note:
    * the method calls parseInt() on "fb_index" values and
    * could throw a NumberFormatException.
    * In case of BymeGenericChannels it expects that the string of "fb_index"
    * contains a list of integers separated by a "," to map the channels in
    * all fbs indicated.
    *
    * @param dptName the name of the DPType to which the field belongs.
    * @param fieldAttributes The associated node aliases.
    * @param fs The decoded name specification field.
    * @throws DPTypeException If an "fb_index" value is not a valid number.
    */
   private void decodeChannelMappings(
      final String dptName, final NamedNodeMap fieldAttributes,
      FieldSpecification fs) throws DPTypeException {
      try {
         // first find the channel_mappings
         Node channelMappingsNode =
            fieldAttributes.getNamedItem(TAG_FIELDSATTR_CHANNEL_MAPPINGS);
         if (channelMappingsNode == null) {
            // No channel mappings declared.
            return;
         }
         // store them in a string
         String channelMappingsString = channelMappingsNode.getNodeValue();
         // parse out the individual channels
         String[] channelMappingsArray = channelMappingsString.split(LIST_SEPARATOR);
         // store them in a list of strings for simplicity
         List<String> channelMappingsList = new ArrayList<String>();
         for (String channel: channelMappingsArray) {
            channelMappingsList.add(channel.trim());
         }
         // check if fb_index is present
         Node fbIndexNode = fieldAttributes.getNamedItem(TAG_FIELDSATTR_INDEX);
         // Without "fb_index", the channels apply to every function block. With it, each listed
         // index gets the same list instance.
         if (fbIndexNode == null) {
            // If the fbIndex value can't be found,
            // it means the channels apply to all FBs.
            fs.m_genericActivableChannels = channelMappingsList;
         } else {
            // store them in a string
            String fbIndexString = fbIndexNode.getNodeValue();
            // parse out the fb indexes
            String[] fbIndexArray = fbIndexString.split(LIST_SEPARATOR);
            // FOR each fbIndex found, add the fb-specific table of activable
            // channels.
            for (int i = 0; i < fbIndexArray.length; i++) {
               // The indexes are not trimmed, so "1, 2" fails on " 2" with a malformed-index
               // error.
               int fbIndex = Integer.parseInt(fbIndexArray[i]);
               fs.m_fbSpecificActivableChannels.put(fbIndex, channelMappingsList);
            }
         }
      } catch (NumberFormatException e) {
         throw new DPTypeException(dptName, fs.m_fieldName, EX_MSG_MALFORMED_INDEX);
      }
   }
   
   /**
    * Decode the attributes of a field.
    * @param dptName the name of the DPType to which the field belongs.
    * @param fieldAttributes The associated node aliases.
    * @param fs the DPType specification field.
    * @throws DPTypeException if the field type is null or empty.
    */
   // TODO: INSTEAD OF PASSING fs AS PARAMETER CREATE A NEW FIELDSPEC AND RETURN IT.
   private void decodeNodeType(final String dptName, final NamedNodeMap fieldAttributes,
                               FieldSpecification fs) 
                               throws DPTypeException {
      // Does the field has a "Type"?
      // If it has it expects a supported type.
      String type = calculateAttr(fieldAttributes, TAG_FIELDATTR_TYPE);
      // Only a missing type throws. An unrecognized type string matches no branch and leaves the
      // limits and field type unset.
      if (type == null) {
         throw new DPTypeException(dptName, fs.m_fieldName, EX_MSG_UNDEFINED_FIELD);
      }
      boolean bChoices = calculateChoices(fieldAttributes) != null;
      boolean bChoicesNames = calculateChoicesName(fieldAttributes) != null;
      boolean bBoolType = type.equalsIgnoreCase(BOOL_TYPE);
      boolean bIntType = type.equalsIgnoreCase(SINT_TYPE);
      boolean bUintType = type.equalsIgnoreCase(UINT_TYPE);
      boolean bVimarStringType = type.equalsIgnoreCase(VIMARSTRING_TYPE);
      boolean bFloat16 = type.equalsIgnoreCase(FLOAT16_TYPE);
      boolean bFloat32 = type.equalsIgnoreCase(FLOAT32_TYPE);      
      boolean bRebase = type.equalsIgnoreCase(REBASE_TYPE);  
      boolean bScaling = type.equalsIgnoreCase(SCALING_TYPE);
      if (bBoolType) {
         // The field type is Boolean.
         if (bChoices || bChoicesNames) {
            // Bool type can't have "choices".
            throw new DPTypeException(fs.m_fieldName, dptName,
               EX_MSG_BOOLTYPE_WITH_CHOICESNAMES_OR_CHOICES);
         }
         // No ranges, steps, etc.
         fs.m_limits = UndefinedFieldLimits.getInstance();
         fs.m_fieldType = AbstractField.FieldType.BOOLEAN;
      } else if (bIntType) {
         decodeSintFieldType(dptName, fieldAttributes, fs, bChoices, bChoicesNames);
      } else if (bUintType) {
         decodeUintFieldType(dptName, fieldAttributes, fs, bChoices, bChoicesNames);
      } else if (bVimarStringType) {
         decodeVimarStringType(dptName, fieldAttributes, fs, bChoices, bChoicesNames);
      } else if (bFloat16) {
         decodeFloat16Type(dptName, fieldAttributes, fs, bChoices, bChoicesNames);
      } else if (bFloat32) {
         decodeFloat32Type(dptName, fieldAttributes, fs, bChoices, bChoicesNames);
      } else if (bRebase) {  // TODO check "rebase" handling
         decodeUintOffsetFieldType(dptName, fieldAttributes, fs); 
      } else if (bScaling) { // TODO check "scaling" handling
         decodeUintScalingFieldType(dptName, fieldAttributes, fs);    
      }
   }

   /**
    * Vimar string type pattern.
    * @param dptName the name of the DPType.
    * @param fieldAttributes The associated node aliases.
    * @param fs the DPType specification field.
    * @param bChoices If the "choices" have been specified.
    * @param bChoicesNames If the "choices_names" have been specified.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    */
   private void decodeVimarStringType(final String dptName, final NamedNodeMap fieldAttributes,
         FieldSpecification fs, boolean bChoices, boolean bChoicesNames) throws DPTypeException {       
      // Sign Int
      fs.m_limits = calculateVimarStringLimits(dptName, fs.m_fieldName, fieldAttributes, false);
      fs.m_fieldType = AbstractField.FieldType.VIMAR_STRING;
   }
   
   /**
    * Float 16 type pattern.
    * @param dptName the name of the DPType.
    * @param fieldAttributes The associated node aliases.
    * @param fs the DPType specification field.
    * @param bChoices If the "choices" have been specified.
    * @param bChoicesNames If the "choices_names" have been specified.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    */
   private void decodeFloat16Type(final String dptName, final NamedNodeMap fieldAttributes,
         FieldSpecification fs, boolean bChoices, boolean bChoicesNames) throws DPTypeException {       
      fs.m_limits = calculateFloatLimits(dptName, fs.m_fieldName, fieldAttributes);
      fs.m_fieldType = AbstractField.FieldType.FLOAT16;
   }

   /**
    * Float 32 type pattern.
    * @param dptName the name of the DPType.
    * @param fieldAttributes The associated node aliases.
    * @param fs the DPType specification field.
    * @param bChoices If the "choices" have been specified.
    * @param bChoicesNames If the "choices_names" have been specified.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    */
   private void decodeFloat32Type(final String dptName, final NamedNodeMap fieldAttributes,
         FieldSpecification fs, boolean bChoices, boolean bChoicesNames) throws DPTypeException {       
      fs.m_limits = calculateFloatLimits(dptName, fs.m_fieldName, fieldAttributes);
      fs.m_fieldType = AbstractField.FieldType.FLOAT32;
   }
   
   
   /**
    * Decode Sint pattern.
    * @param dptName the name of the DPType.
    * @param fieldAttributes The associated node aliases.
    * @param fs the DPType specification field.
    * @param bChoices If the "choices" have been specified.
    * @param bChoicesNames If the "choices_names" have been specified.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    */
   private void decodeSintFieldType(final String dptName, final NamedNodeMap fieldAttributes,
         FieldSpecification fs, boolean bChoices, boolean bChoicesNames) throws DPTypeException {
      if (bChoices) {
         // The field has it's own list of limited choices.
         if (bChoicesNames) {
            // Choices names.
            // Sign Int
            fs.m_limits = calculateNamedChoiceLimits(dptName, fs.m_fieldName, fieldAttributes, false);
            fs.m_fieldType = AbstractField.FieldType.SINT_NAMED_CHOICE;
         } else {
            // No choices names.
            // Sign Int
            fs.m_limits = calculateChoiceLimits(dptName, fs.m_fieldName, fieldAttributes, false);
            fs.m_fieldType = AbstractField.FieldType.SINT_CHOICE;
         }
      } else {
         if (bChoicesNames) {
            throw new DPTypeException(fs.m_fieldName, dptName, EX_MSG_CHOICESNAMES_WITHOUT_CHOICES);
         }
         // Sign Int
         fs.m_limits = calculateRangeLimits(dptName, fs.m_fieldName, fieldAttributes, false);
         fs.m_fieldType = AbstractField.FieldType.SINT_RANGE;
      }
   }

   /**
    * Decode the Uint pattern.
    * @param dptName the name of the DPType.
    * @param fieldAttributes The associated node aliases.
    * @param fs the DPType specification field.
    * @param bChoices If the "choices" have been specified.
    * @param bChoicesNames If the "choices_names" have been specified.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    */
   private void decodeUintFieldType(final String dptName, final NamedNodeMap fieldAttributes,
         FieldSpecification fs, boolean bChoices, boolean bChoicesNames) throws DPTypeException {
      if (bChoices) {
         // The field has it's own list of limited choices.
         if (bChoicesNames) {
            // Choices names.
            // Unsigned Int
            fs.m_limits = calculateNamedChoiceLimits(dptName, fs.m_fieldName, fieldAttributes, true);
            fs.m_fieldType = AbstractField.FieldType.UINT_NAMED_CHOICE;
         } else {
            // No choices names.
            // Unsigned Int
            fs.m_limits = calculateChoiceLimits(dptName, fs.m_fieldName, fieldAttributes, true);
            fs.m_fieldType = AbstractField.FieldType.UINT_CHOICE;
         }
      } else {
         if (bChoicesNames) {
            throw new DPTypeException(fs.m_fieldName, dptName, EX_MSG_CHOICESNAMES_WITHOUT_CHOICES);
         }
         // Unsigned Int
         fs.m_limits = calculateRangeLimits(dptName, fs.m_fieldName, fieldAttributes, true);
         fs.m_fieldType = AbstractField.FieldType.UINT_RANGE;
      }
   }   
   
   /**
    * Uint by simple offset.
    * @param dptName the name of the DPType.
    * @param fieldAttributes The associated node aliases.
    * @param fs the DPType specification field.
    * @throws DPTypeException If any error occurs while parsing given
    *                          XML file.
    */
   private void decodeUintOffsetFieldType(final String dptName, final NamedNodeMap fieldAttributes,
         FieldSpecification fs) throws DPTypeException {
      
      fs.m_limits = calculateOffsetRangeLimits(
            dptName, fs.m_fieldName, fieldAttributes, true);
      fs.m_fieldType = AbstractField.FieldType.REBASE;
   }
   
   private void decodeUintScalingFieldType(final String dptName, final NamedNodeMap fieldAttributes, 
                                          FieldSpecification fs) throws DPTypeException {
         fs.m_limits = calculateScalingRangeLimits(dptName, fs.m_fieldName, fieldAttributes, true);
         fs.m_fieldType = AbstractField.FieldType.SCALING;           
   }
   
   

   /**
    * Calculates the Bits field attribute.
    * @param dptName the name of the DPType.
    * @param fieldName the name of the Field.
    * @param fieldAttributes The associated node aliases.
    * @return The value of bits attribute on xml for a specification field.
    * @throws DPTypeException If the bits number value is invalid.
    */
   private int calculateBitsField(final String dptName, final String fieldName,
         final NamedNodeMap fieldAttributes) throws DPTypeException {
      // The bit attribute must be a positive number.
      int defValue = 0;
      final int minValue = 0;
      boolean bOptionalValue = true;
      return parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                   TAG_FIELDSATTR_BITS, BigInteger.valueOf(defValue), 
                                   BigInteger.valueOf(minValue), bOptionalValue).intValue();
   }

   /**
    * Calculate the Bits field attribute of a padding tag.
    * @param dptName the name of the DPType.
    * @param fieldName the name of the Field.
    * @param fieldAttributes The associated node aliases.
    * @return The value of bits attribute on a padding specification.
    * @throws DPTypeException If the bits number value is invalid.
    */
   private int calculateBitsPadding(
            final String dptName, final String fieldName,
                           final NamedNodeMap fieldAttributes) throws DPTypeException {
      // The bit attribute must be a positive number.
      int defValue = 1;
      final int minValue = 0;
      boolean bOptionalValue = false;
      return parseIntAtribute(dptName, fieldName, fieldAttributes, 
                              TAG_FIELDSATTR_BITS, BigInteger.valueOf(defValue), 
                              BigInteger.valueOf(minValue), bOptionalValue).intValue();
   }
   
   /**
    * Calculate the field named choice limits.
    * @param dptName the name of the DPType.
    * @param fieldName the name of the Field.
    * @param fieldAttributes The associated node aliases.
    * @param isUint whether the field expects positive int values.
    * @return The choice/choice-name instance with the named choice set from the xml.
    * @throws DPTypeException If the choices or their names are invalid.
    */
   private IntNamedChoiceFieldLimits calculateNamedChoiceLimits(
         String dptName, String fieldName, NamedNodeMap fieldAttributes, boolean isUint)
         throws DPTypeException {
      // choices_names are split on "," without trimming, so the spaces around a name are kept,
      // unlike the trimmed codes.
      String[] choicesCode = calculateChoicesCode(fieldAttributes);
      if (choicesCode == null) {
         throw new DPTypeException(fieldName, dptName,
               EX_MSG_EMPTY_OR_UNDEFINED_CHOICES);
      }
      String[] choicesName = calculateChoicesCodeName(fieldAttributes);
      if (choicesName == null) {
         throw new DPTypeException(fieldName, dptName,
               EX_MSG_EMPTY_OR_UNDEFINED_CHOICES_NAME);
      }
      if (choicesCode.length != choicesName.length) {
         throw new DPTypeException(fieldName, dptName,
               EX_MSG_CHOICES_AND_CHOICES_NAME_DIFERENT_SIZE + ": choices["
               + choicesCode.length + "], choices_names[" + choicesName.length + "]");
      }
      IntNamedChoiceFieldLimits fieldLimits = new IntNamedChoiceFieldLimits();
      for (int i = 0; i < choicesCode.length; i++) {
         try {
            BigInteger curChoicesCode = new BigInteger(choicesCode[i].trim(), 10);
            String curChoicesName = choicesName[i];
            // For unsigned fields, negative codes are rejected. A repeated code overwrites the
            // earlier name in the map.
            if (isUint && curChoicesCode.compareTo(BigInteger.ZERO) < 0) {
               // This DPTypeException is not a NumberFormatException, so it propagates out of the
               // try block unchanged.
               throw new DPTypeException(fieldName, dptName,
                     EX_MSG_CHOICES_IS_NOT_INT_VALUE);
            }
            fieldLimits.m_choices.put(curChoicesCode, curChoicesName);
         } catch (NumberFormatException e) {
            throw new DPTypeException(fieldName, dptName, EX_MSG_CHOICES_IS_NOT_INT_VALUE);
         }
      }
      return fieldLimits;
   }
   
   /**
    * Calculate the field choice-only limits.
    * @param dptName the name of the DPType.
    * @param fieldName the name of the Field.
    * @param fieldAttributes The associated node aliases.
    * @param isUint whether the field expects positive int values.
    * @return The choice limits with the choices set from the xml.
    * @throws DPTypeException If a choice value is invalid.
    */
   private IntChoiceFieldLimits calculateChoiceLimits(
         String dptName, String fieldName, NamedNodeMap fieldAttributes, boolean isUint)
         throws DPTypeException {
      // Only reached when "choices" exists, so the split never sees null. A repeated value is
      // added again.
      String[] choicesCode = calculateChoicesCode(fieldAttributes);
      IntChoiceFieldLimits fieldLimits = new IntChoiceFieldLimits();
      for (String choiceString : choicesCode) {
         try {
            BigInteger choice = new BigInteger(choiceString.trim(), 10);
            if (isUint && choice.compareTo(BigInteger.ZERO) < 0) {
               throw new DPTypeException(fieldName, dptName,
                     EX_MSG_CHOICES_IS_NOT_INT_VALUE);
            }
            fieldLimits.m_choices.add(choice);
         } catch (NumberFormatException e) {
            throw new DPTypeException(fieldName, dptName, EX_MSG_CHOICES_IS_NOT_INT_VALUE);
         }
      }
      return fieldLimits;
   }
   
   private IntRangeFieldLimits calculateRangeLimits(
      final String dptName, final String fieldName, final NamedNodeMap fieldAttributes, boolean isUint)
      throws DPTypeException {
      IntRangeFieldLimits fieldLimits = new IntRangeFieldLimits();
      // Search for min attribute,
      // "min" is optional.
      // In addition check if the min value is big enough
      // For Uint type
      {
         BigInteger defValue;
         // For unsigned fields, both min and max must be at least 0. For signed fields, the lower
         // bound is the UNDEFINED_MIN sentinel.
         BigInteger minValue = (isUint ? BigInteger.ZERO : IntRangeFieldLimits.UNDEFINED_MIN);
         boolean bOptionalValue = true;
         defValue = IntRangeFieldLimits.UNDEFINED_MIN;
         fieldLimits.m_min =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_MIN, defValue, 
                                minValue, bOptionalValue);
         // max is checked against the same lower bound as min. There is no check that max is at
         // least min.
         defValue = IntRangeFieldLimits.UNDEFINED_MAX;    
         fieldLimits.m_max =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_MAX, defValue, 
                                minValue, bOptionalValue);
      }
      // Search for step attribute,
      // "step" is optional.
      {
         // step defaults to 1 and may be 0. intValue() silently truncates values beyond the range
         // of an int.
         final int intDefValue = 1;
         final int intMinValue = 0;
         final boolean bOptionalValue = true;
         fieldLimits.m_step =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_STEP,
                                BigInteger.valueOf(intDefValue), 
                                BigInteger.valueOf(intMinValue), bOptionalValue).intValue();
      }
      return fieldLimits;
   }
   
   /**
    * REBASE fieldtype handling.
    * @param dptName the name of the DPType.
    * @param fieldName the name of the Field.
    * @param fieldAttributes The associated node aliases.   
    * @param isUint whether the field expects positive int values.
    * @return The rebased representation of the values.
    * @throws DPTypeException If an attribute value is invalid.
    */
   private IntOffsetRangeFieldLimits 
   calculateOffsetRangeLimits(final String dptName, final String fieldName, 
                        final NamedNodeMap fieldAttributes, boolean isUint) 
                        throws DPTypeException {
      IntOffsetRangeFieldLimits fieldLimits = new IntOffsetRangeFieldLimits();
      // Search for min attribute,
      // "min" is optional.
      BigInteger defValue;
      {
         BigInteger minValue = (isUint ? BigInteger.ZERO : IntOffsetRangeFieldLimits.UNDEFINED_MIN);
         boolean bOptionalValue = true;
         defValue = IntOffsetRangeFieldLimits.UNDEFINED_MIN;
         // In addition check if the min value is big enough
         // For Uint type
         fieldLimits.m_min =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_MIN, defValue, 
                                minValue, bOptionalValue);
         defValue = IntOffsetRangeFieldLimits.UNDEFINED_MAX;      
         fieldLimits.m_max =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_MAX, defValue, 
                                minValue, bOptionalValue);
      }
      // Search for step attribute,
      // "step" is optional.
      {
         final int intDefValue = 1;
         final int intMinValue = 0;
         final boolean bOptionalValue = true;
         fieldLimits.m_step =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_STEP,
                                BigInteger.valueOf(intDefValue), 
                                BigInteger.valueOf(intMinValue), bOptionalValue).intValue();
      }
      {
         // The offset is optional, defaults to 0 and must not be negative.
         final BigInteger defaultOffset = BigInteger.valueOf(0);
         final BigInteger minOffset = BigInteger.valueOf(0);
         final boolean bOptionalValue = true;
         fieldLimits.m_offset =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_OFFSET,
                                defaultOffset,
                                minOffset, bOptionalValue);
      }
      return fieldLimits;
   }

   /**
    * Also handle scaling as type.
    * @param dptName the name of the DPType.
    * @param fieldName the name of the Field.
    * @param fieldAttributes The associated node aliases.   
    * @param isUint whether the field expects positive int values.
    * @return The scaling range limits defined in the xml.
    * @throws DPTypeException If an attribute value is invalid or the scale is
    *                          missing.
    */
   private IntScalingRangeFieldLimits calculateScalingRangeLimits(
            final String dptName, final String fieldName, 
            final NamedNodeMap fieldAttributes, boolean isUint) 
            throws DPTypeException {
      IntScalingRangeFieldLimits fieldLimits = new IntScalingRangeFieldLimits();
      // Search for min attribute,
      // "min" is optional.
      {
         BigDecimal defValue;
         defValue = IntScalingRangeFieldLimits.UNDEFINED_MIN;
         fieldLimits.m_min =
               parseFloatAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_MIN, defValue, 
                                IntScalingRangeFieldLimits.UNDEFINED_MIN, 
                                true);
         defValue = IntScalingRangeFieldLimits.UNDEFINED_MAX;      
         // max is bounded below by UNDEFINED_MIN, not by the parsed min.
         fieldLimits.m_max =
               parseFloatAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_MAX, defValue, 
                                IntScalingRangeFieldLimits.UNDEFINED_MIN, 
                                true);
      }
      // Search for step attribute,
      // "step" is optional.
      {
         BigDecimal defValue;
         defValue = IntScalingRangeFieldLimits.UNDEFINED_STEP;
         // A step below 0.000001, including 0 and negative values, is rejected when it is given.
         final BigDecimal minStep = new BigDecimal("0.000001");
         fieldLimits.m_step =
               parseFloatAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_STEP, defValue, 
                                minStep, 
                                true);
      }
      {
         // "scale" is mandatory.
         {
            // The default scale is never used, because the attribute is mandatory. A scale below
            // 0.000001 is rejected.
            final BigDecimal defaultScaling = BigDecimal.valueOf(0);
            // The scale must be strictly positive.
            final BigDecimal minScaling = new BigDecimal("0.000001");
            final boolean bOptionalValue = false;
            fieldLimits.m_scaling =
                  parseFloatAtribute(dptName, fieldName, fieldAttributes,
                                   TAG_FIELDSATTR_SCALE,
                                   defaultScaling,
                                   minScaling, bOptionalValue);
         }
      }
      return fieldLimits;
   }
   
   private VimarStringFieldLimits calculateVimarStringLimits(
         final String dptName, final String fieldName, final NamedNodeMap fieldAttributes, boolean isUint) 
         throws DPTypeException {
      VimarStringFieldLimits fieldLimits = new VimarStringFieldLimits();
      // Search for min attribute,
      // "min" is optional.
      BigInteger defValue;
      {
         BigInteger minValue = (isUint ? BigInteger.ZERO : VimarStringFieldLimits.UNDEFINED_MIN);
         boolean bOptionalValue = true;
         defValue = VimarStringFieldLimits.UNDEFINED_MIN;
         // In addition check if the min value is big enough
         // For Uint type
         fieldLimits.m_min =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_MIN, defValue, 
                                minValue, bOptionalValue);
         defValue = VimarStringFieldLimits.UNDEFINED_MAX;      
         fieldLimits.m_max =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_MAX, defValue, 
                                minValue, bOptionalValue);
      }
      // Search for step attribute,
      // "step" is optional.
      {
         final int intDefValue = 1;
         final int intMinValue = 0;
         final boolean bOptionalValue = true;
         fieldLimits.m_step =
               parseIntAtribute(dptName, fieldName, fieldAttributes, 
                                TAG_FIELDSATTR_STEP,
                                BigInteger.valueOf(intDefValue), 
                                BigInteger.valueOf(intMinValue), bOptionalValue).intValue();
      }
      return fieldLimits;
   }
   
   /**
    * Float type limit calculation, min and max
    * @param dptName Name of the Dpt
    * @param fieldName Name of the Field
    * @param fieldAttributes The associated node aliases.
    * @return A FloatRangeLimits with the limits defined form the XML file.
    * @throws DPTypeException If any error occurs whilst parsing xml.
    */
   private FloatRangeFieldLimits 
   calculateFloatLimits(final String dptName, final String fieldName, final NamedNodeMap fieldAttributes)  
                        throws DPTypeException {
      
      FloatRangeFieldLimits limits = new FloatRangeFieldLimits();
      BigDecimal defValue;
      defValue = FloatRangeFieldLimits.UNDEFINED_MIN;
      limits.m_min =
            parseFloatAtribute(dptName, fieldName, fieldAttributes, 
                             TAG_FIELDSATTR_MIN, defValue, 
                             FloatRangeFieldLimits.UNDEFINED_MIN, true);
      defValue = FloatRangeFieldLimits.UNDEFINED_MAX;      
      limits.m_max =
            parseFloatAtribute(dptName, fieldName, fieldAttributes, 
                             TAG_FIELDSATTR_MAX, defValue, 
                             FloatRangeFieldLimits.UNDEFINED_MIN, true);
      return limits;
   }
   
   /**
    * Reads from xml an int attribute.
    * @param dptName The associated DPT name.
    * @param fieldName The associated field Name.
    * @param fieldAttributes The node element contained the attribute.
    * @param attrName the attribute name.
    * @param defVal The default defined value.
    * @param minVal the min Value.
    * @param optionalValue whether the attribute is required or general definition one.
    * @return The parsed value, or the default value if the attribute is absent.
    * @throws DPTypeException If the minimal requirement isn't respected.
    */
   private BigInteger parseIntAtribute(String dptName, String fieldName, NamedNodeMap fieldAttributes, 
                               String attrName, BigInteger defVal, BigInteger minVal, boolean optionalValue) 
                               throws DPTypeException {
      BigInteger result = defVal;
      try {
         // A missing attribute makes getNamedItem return null, and the resulting
         // NullPointerException selects the default-or-required branch. No trimming is done, so "
         // 8" is reported as not a valid number.
         String bits = fieldAttributes.getNamedItem(attrName).getNodeValue();
         result = new BigInteger(bits, 10);
         // The minimum is inclusive: a value equal to minVal is accepted.
         if (result.compareTo(minVal) < 0) {
            throw new DPTypeException(dptName, fieldName, EX_MSG_TOO_LOW_VALUE);
         }
      } catch (NullPointerException e) {
         // The attribute is not present.
         if (!optionalValue) {
            throw new DPTypeException(dptName, fieldName, "The required atributes " + 
                  "\"" + attrName + "\" is undefined");
         }
      } catch (NumberFormatException e) {
         throw new DPTypeException(dptName, fieldName, "The required atributes " + 
               "\"" + attrName + "\" is not a valid number");
      }
      return result;
   }
   
   /**
    * Reads from xml an float attribute.
    * @param dptName The associated DPT name.
    * @param fieldName The associated field Name.
    * @param fieldAttributes The node element contained the attribute.
    * @param attrName the attribute name.
    * @param defVal The default defined value.
    * @param minVal the min Value.
    * @param optionalValue whether the attribute is required or general definition one.
    * @return The parsed value, or the default value if the attribute is absent.
    * @throws DPTypeException If the minimal requirement isn't respected.
    */  
   
   private BigDecimal parseFloatAtribute(String dptName, String fieldName, NamedNodeMap fieldAttributes, 
         String attrName, BigDecimal defVal, BigDecimal minVal, boolean optionalValue) 
         throws DPTypeException {
      BigDecimal result = defVal;
      try {
         String value = fieldAttributes.getNamedItem(attrName).getNodeValue();
         // BigDecimal accepts plain and exponent forms such as "1.5" or "2E3". Whitespace makes
         // the value invalid.
         result = new BigDecimal(value);
         if (result.compareTo(minVal) < 0) {
            throw new DPTypeException(dptName, fieldName, EX_MSG_TOO_LOW_VALUE);
         }
      } catch (NullPointerException e) {
         // The attribute is not present.
         if (!optionalValue) {
            throw new DPTypeException(dptName, fieldName, "The required atributes " + 
                  "\"" + attrName + "\" is undefined");
         }
      } catch (NumberFormatException e) {
         throw new DPTypeException(dptName, fieldName, "The required atributes " + 
               "\"" + attrName + "\" is not a valid number");
      }
      return result;
   }
   
   /**
    * Return the attribute TAG_FIELDSATTR_CHOICES or null if the attribute has
    * not been defined.
    * @param fieldAttributes The attributes of a field tag.
    * @return a string contamining the choice attribute definition.
    */
   private String calculateChoices(NamedNodeMap fieldAttributes) {
      return calculateAttr(fieldAttributes, TAG_FIELDSATTR_CHOICES);
   }
   /**
    * Return the array of numbers contained in
    * TAG_FIELDSATTR_CHOICES.
    * @param fieldAttributes the node alias fields
    * @return a string containing the list of the choice.
    */
   private String[] calculateChoicesCode(NamedNodeMap fieldAttributes) {
      // Must only be called when "choices" is present; otherwise the split dereferences null.
      return calculateChoices(fieldAttributes).split(LIST_SEPARATOR);
   }
   
   /**
    * @param fieldAttributes the node alias fields
    * @return a string contamining the string definition of textual names of the
    *         field's choices.
    */
   private String calculateChoicesName(NamedNodeMap fieldAttributes) {
      return calculateAttr(fieldAttributes, TAG_FIELDSATTR_CHOICES_NAMES);
   }

   /**
    * Return the array of textual names contained in
    * TAG_FIELDSATTR_CHOICES_NAMES.
    * @param fieldAttributes the node alias fields
    * @return a string containing the list of the choice.
    */
   private String[] calculateChoicesCodeName(NamedNodeMap fieldAttributes) {
      // Must only be called when "choices_names" is present, since a null value would be
      // dereferenced.
      return calculateChoicesName(fieldAttributes).split(LIST_SEPARATOR);
   }

   /**
    * Generic reader.
    * @param fieldAttributes mapping of values.
    * @param attr attribute name.
    * @return the string description of the values.
    */
   private String calculateAttr(NamedNodeMap fieldAttributes, String attr) {
      String choices = null;
      Node choicesNode =
         fieldAttributes.getNamedItem(attr);
      if (choicesNode != null) {
         choices = choicesNode.getNodeValue();
      }
      return choices;
   }

   // Start MAIN.
   /**
    * Executable application.
    * @param args The program arguments.
    */
   public static void main(String[] args) {
      // TODO: remove the extension *.java parameter, it seems to be
      // redundant askies.
      
      // Check given parameters.
      if (args.length != 2) {
         System.out.println("Error 1: Wrong parameter number.\n\n");
         System.out.print(mainHelp());
         System.exit(1);
         return;
      }
      String xmlFileName = args[0];
      String javaFileName = args[1];
      // The extension is appended here, so passing the name with or without ".java" gives the same
      // target.
      if (!javaFileName.endsWith(JAVA_FILE_EXT)) {
         javaFileName += JAVA_FILE_EXT;
      }
      
      System.out.println("Generate the java code:");
      System.out.println("\t\tXML file to parse: " + xmlFileName);
      File javaFile = null;
      try {
         // Create new java filename.
         javaFile = new File(javaFileName);
         // Create the file if it doesn't exist.
         javaFile.createNewFile();
      } catch (Exception e) {
         // javaFile is only null if the File constructor itself failed, in which case this line
         // would throw again.
         System.out.println("Error 2: The creation of the file \""
               + javaFile.getAbsolutePath() + "\" failed. See the exception "
               + "message: " + e.getMessage());
         System.exit(2);
         return;
      }
      System.out.println("\t\tJava file to generate: " + javaFile.getAbsolutePath());
      System.out.println();
      // Execute parsing.
      BymeDPTypeGenerator instance = new BymeDPTypeGenerator();
   
      System.out.println("\tGenerating java target file...");
      try {
         instance.allign(xmlFileName, javaFileName);
      } catch (DPTypeException e) {
         System.out.println("Error 3: The allignment from \"" + xmlFileName + "\" "
            + "to java file \"" + javaFile.getAbsolutePath() + "\" failed. See the "
            + "exception message: " + e.getMessage());
         System.exit(3);
         return;
      } catch (FileNotFoundException e) {
         System.out.println("Error 4: The xml file \""
               + xmlFileName + "\" wasn't found. See the exception message: "
               + e.getMessage());
         System.exit(4);
         return;
      } catch (IOException e) {
         System.out.println("Error 5: " + e.getMessage());
         System.exit(5);
         return;
      }
      System.out.println("\tGeneration of Java file DONE!");
   }

   /**
    * Print the help of the main. 
    * @return The help of input parameters.
    */
   public static String mainHelp() {
      StringBuffer s = new StringBuffer();
      s.append("Generate a java class containing definition of all DPType contained in given XML.");
      s.append("\n");
      s.append("\nUsage:");
      s.append("\n java -cp MODEL_CLASSES_ROOT_PATH crs.etpro.model.knx.dpt.BymeDPTypeGenerator PROPERTIES_XML JAVA_TARGET_NAME ");
      s.append("\n     MODEL_CLASSES_ROOT_PATH     path where to find root of crs.etpro.model.knx.dpt classes.");
      s.append("\n     PROPERTIES_XML    Url or File to found the xml definition.");
      s.append("\n     JAVA_TARGET_NAME  Name for the java class Interface, with java extension, for example: \"Knx_types.java\".");
      s.append("\n");
      return s.toString();
   }
   
   /**
    * By means of a suffix, alter the name of a field specs belonging to a
    * parent dpt definition.
    * @param fieldAttributes the config properties of the "resulting" field
    *                           specification.
    * @param inheritedFieldSpecs the specification belongin to the parent dpt
    *                            specification list.
    * @return A new list of altered field specifications, or the given list if
    *         no suffix has been declared.
    */
   private List<FieldSpecification> addFieldNameSuffix(
      NamedNodeMap fieldAttributes, List<FieldSpecification> inheritedFieldSpecs) {
      String inheritedFieldSuffix = decodeInheritedFieldSuffix(fieldAttributes);
      if (inheritedFieldSuffix.isEmpty()) {
         // With no suffix, the parent's own list is returned unchanged, so both DPTs hold the same
         // FieldSpecification objects.
         return inheritedFieldSpecs;
      }
      List<FieldSpecification> alteredFieldSpecs = new ArrayList<FieldSpecification>();
      // Add all the inherited fields' specifications.
      for (FieldSpecification origField : inheritedFieldSpecs) {
         // Each spec is copied before the suffix is appended, so the parent DPT keeps its original
         // field names. For example, a field "level" with suffix "_2" becomes "level_2" only in
         // the inheriting DPT.
         FieldSpecification alteredField = new FieldSpecification(origField);
         alteredField.m_fieldName += inheritedFieldSuffix;
         alteredFieldSpecs.add(alteredField);
      }
      return alteredFieldSpecs;
   }
   
   /**
    * Searches for the suffix to be appended at the end of all the inherited
    * fields.
    * 
    * @param fieldAttributes the config properties that describe the dpt with
    *                        inheritance.
    * @return The suffix attribute if present, an empty string otherwise.
    */
   private String decodeInheritedFieldSuffix(NamedNodeMap fieldAttributes) {
      Node inheritedFieldNameSuffixNode = fieldAttributes.getNamedItem(
                                             TAG_FIELDSATTR_INHERITED_NAME_SUFFIX);
      if (inheritedFieldNameSuffixNode != null) {
         String nameSuffix = inheritedFieldNameSuffixNode.getNodeValue();
         if (!nameSuffix.isEmpty()) {
            return nameSuffix;
         }
      }
      return "";
   }

}
