/*
 * Loads a W3C XML Schema from a classpath resource through the context class loader and compiles
 * it. A missing resource makes getResource return null, so toURI fails; that failure, like an
 * invalid schema, surfaces as a RuntimeException that wraps the cause.
 */
package crs.etpro.update.verifychanges.impl.xml;

import java.net.URI;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

public class SchemaUtils {

    public static Schema buildSchema(String schemaPath) {
        try {
            SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            URI uri = Thread.currentThread().getContextClassLoader().getResource(schemaPath).toURI();
            return schemaFactory.newSchema(new StreamSource(uri.toString()));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
