/*
 * Finds installed products by reading each byte array the DataSource supplies as manifest XML.
 * Each manifest is validated against the bundled manifest.xsd and turned into an InstalledVersion
 * of type, name and version. A manifest that fails to parse or validate is logged and skipped, so
 * one bad file does not stop the others.
 */
package crs.etpro.update.verifychanges.impl.xml;

import crs.etpro.update.Product;
import crs.etpro.update.Version;
import crs.etpro.update.verifychanges.impl.InstalledVersion;
import crs.etpro.update.verifychanges.impl.InstalledVersionResolver;
import crs.etpro.update.verifychanges.impl.file.DataSource;
import crs.etpro.update.verifychanges.xml.jaxb.manifest.Manifest;

import java.io.ByteArrayInputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;

public class XmlInstalledVersionResolver implements InstalledVersionResolver {

    private static final Logger log = Logger.getLogger(XmlInstalledVersionResolver.class.getName());
    public static final String MANIFEST_SCHEMA_RESOURCE = "crs/etpro/update/verifychanges/impl/xml/manifest.xsd";
    /**
     * Compiled when the instance is constructed; a missing schema resource makes construction
     * throw a RuntimeException.
     */
    private final Schema schema = SchemaUtils.buildSchema(MANIFEST_SCHEMA_RESOURCE);
    private DataSource dataSource;

    public XmlInstalledVersionResolver(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public List<InstalledVersion> getInstalledVersions() {

        LinkedList<InstalledVersion> installed = new LinkedList<InstalledVersion>();

        // Results keep the order in which the DataSource returns data, and manifests that parse
        // rejects (null) are left out.
        for (byte[] data : dataSource.getData()) {

            Manifest parsed = parse(data);
            if (parsed != null) {
                installed.add(asInstalledVersion(parsed));
            }
        }

        return installed;

    }

    /**
     * Version.parseFixedSize runs outside parse's try block, so an exception from it is not caught
     * here and propagates out of getInstalledVersions.
     */
    private InstalledVersion asInstalledVersion(Manifest manifest) {
        return new InstalledVersion(
                new Product(
                manifest.getType(),
                manifest.getName()),
                Version.parseFixedSize(manifest.getVersion().toString()));
    }

    /**
     * Returns null for any failure, including schema violations, so the caller can skip the
     * manifest.
     */
    private Manifest parse(byte[] data) {
        try {

            final ByteArrayInputStream byteData = new ByteArrayInputStream(data);

            try {
                return (Manifest) manifestUnmarshaler().unmarshal(byteData);
            } finally {
                byteData.close();
            }
        } catch (Exception ex) {
            log.log(Level.WARNING, "Skipped not correctly formatted manifest", ex);
            return null;
        }
    }

    /**
     * Builds a new JAXBContext and Unmarshaller for every manifest, each bound to the shared
     * compiled schema.
     */
    private Unmarshaller manifestUnmarshaler() throws JAXBException {
        JAXBContext ctx = JAXBContext.newInstance(Manifest.class);
        Unmarshaller um = ctx.createUnmarshaller();
        um.setSchema(schema);
        return um;
    }
}
