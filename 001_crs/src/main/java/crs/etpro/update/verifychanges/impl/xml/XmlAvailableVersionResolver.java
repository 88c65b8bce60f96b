/*
 * Lists the updates a remote service offers. It calls the RestCall, unmarshals the bytes with JAXB
 * into Updates validated against the bundled updaterequest.xsd, and maps each Update to an
 * AvailableVersion. Each update's metadata is JSON held in its file's type field. That JSON is
 * parsed with Gson and completed with defaults, then supplies product codes, installation
 * subdirectory, display names and the minimum and maximum etpro versions. Any remote, parse or
 * validation failure is thrown as a RuntimeException, so one bad update fails the whole list.
 */
package crs.etpro.update.verifychanges.impl.xml;

import crs.etpro.update.Product;
import crs.etpro.update.ReleaseNote;
import crs.etpro.update.ResourceReference;
import crs.etpro.update.Version;
import crs.etpro.update.integrity.CrcCheck;
import crs.etpro.update.verifychanges.impl.AvailableVersion;
import crs.etpro.update.verifychanges.impl.AvailableVersionResolver;
import crs.etpro.update.verifychanges.impl.rest.RestCall;
import crs.etpro.update.verifychanges.xml.jaxb.updaterequest.ReleaseNotes;
import crs.etpro.update.verifychanges.xml.jaxb.updaterequest.Update;
import crs.etpro.update.verifychanges.xml.jaxb.updaterequest.Updates;

import java.io.ByteArrayInputStream;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;

public class XmlAvailableVersionResolver implements AvailableVersionResolver {

    public static final String MANIFEST_SCHEMA_RESOURCE = "crs/etpro/update/verifychanges/impl/xml/updaterequest.xsd";
    /**
     * Compiled when the instance is constructed; a missing schema resource makes construction
     * throw a RuntimeException.
     */
    private final Schema schema = SchemaUtils.buildSchema(MANIFEST_SCHEMA_RESOURCE);
    private RestCall restService;

    public XmlAvailableVersionResolver(RestCall restService) {
        this.restService = restService;
    }

    /**
     * Wraps RemoteException in an unchecked exception so the resolver interface needs no checked
     * throws.
     */
    public List<AvailableVersion> getAvailableVersions() {
        try {
            byte[] data = restService.call();
            return asAvailableversions(parse(data));
        } catch (RemoteException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The stream is closed in finally; unmarshal errors, schema violations and a wrong root type
     * all become RuntimeException.
     */
    private Updates parse(byte[] data) {

        try {
            final ByteArrayInputStream byteData = new ByteArrayInputStream(data);

            try {
                return (Updates) updateRequestUnmarshaler().unmarshal(byteData);
            } finally {
                byteData.close();
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds a new JAXBContext and Unmarshaller for every parse; setting the schema makes
     * unmarshal reject documents that fail validation.
     */
    private Unmarshaller updateRequestUnmarshaler() throws JAXBException {
        JAXBContext ctx = JAXBContext.newInstance(Updates.class);
        Unmarshaller um = ctx.createUnmarshaller();
        um.setSchema(schema);
        return um;
    }

    private List<AvailableVersion> asAvailableversions(Updates updates) {
        LinkedList<AvailableVersion> available = new LinkedList<AvailableVersion>();

        for (Update update : updates.getUpdate()) {
            available.add(asAvailableVersion(update));
        }
        return available;
    }

    /**
     * Each update yields exactly one downloadable file, wrapped in a one-element list, plus its
     * manifest reference. The version text is read with Version.parseFixedSize. The metadata JSON
     * is parsed again for each of the five values taken from it.
     */
    private AvailableVersion asAvailableVersion(Update udpate) {

        return new AvailableVersion(
                new Product(
                udpate.getType(),
                udpate.getName(), displayNamesFrom(udpate)),
                Version.parseFixedSize(udpate.getVersion().toString()),
                new ResourceReference(
                udpate.getManifest().getFilename(),
                udpate.getManifest().getUrl(),
                new CrcCheck(udpate.getManifest().getCrc())),
                Arrays.asList(new ResourceReference(
                udpate.getFile().getFilename(),
                udpate.getFile().getUrl(),
                new CrcCheck(udpate.getFile().getCrc()))),
                asReleaseNotes(udpate.getReleaseNotes()),
                productsCodeFrom(udpate),
                installationSubDirFrom(udpate),
                minEtproVersionFrom(udpate),
                maxEtproVersionFrom(udpate));
    }

    private List<String> productsCodeFrom(Update update) {
        UpdateResourceMetadata updateResourceMetadata = updateResourceMetadata(update);
        // withDefaults guarantees a non-null array, so absent productCodes give an empty list;
        // Arrays.asList returns a fixed-size view backed by that array.
        return Arrays.asList(updateResourceMetadata.getProductCodes());
    }

    private Version minEtproVersionFrom(Update update) {
        return updateResourceMetadata(update).getMinEtproVersion();
    }

    private Version maxEtproVersionFrom(Update update) {
        return updateResourceMetadata(update).getMaxEtproVersion();
    }

    private String installationSubDirFrom(Update update) {
        return updateResourceMetadata(update).getInstallationSubDir();
    }

    private Map<String, String> displayNamesFrom(Update update) {
        return updateResourceMetadata(update).getDisplayName();
    }

    private UpdateResourceMetadata updateResourceMetadata(Update update) {
        // The metadata comes from the file's type string; null or "" gives an instance where every
        // value is a default.
        return updateResourceMetadataFrom(update.getFile().getType()).withDefaults();
    }

    private UpdateResourceMetadata updateResourceMetadataFrom(String metadataAsString) {
        return new JsonUpdateResourceMetadataFactory().from(metadataAsString);
    }

    /**
     * Converts the notes in the order the XML lists them.
     */
    private List<ReleaseNote> asReleaseNotes(ReleaseNotes releaseNotes) {
        LinkedList<ReleaseNote> releases = new LinkedList<ReleaseNote>();
        for (crs.etpro.update.verifychanges.xml.jaxb.updaterequest.ReleaseNote note : releaseNotes.getReleaseNote()) {
            releases.add(asReleaseNote(note));
        }

        return releases;
    }

    private ReleaseNote asReleaseNote(crs.etpro.update.verifychanges.xml.jaxb.updaterequest.ReleaseNote note) {
        // Each note becomes its language paired with a resource reference whose CRC comes from the
        // note's resource.
        return new ReleaseNote(note.getLang(), new ResourceReference(note.getResource().getFilename(), note.getResource().getUrl(), new CrcCheck(note.getResource().getCrc())));
    }
}
