package crs.etpro.update.verifychanges.xml.jaxb.manifest;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in the crs.etpro.update.verifychanges.xml.jaxb.manifest package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: crs.etpro.update.verifychanges.xml.jaxb.manifest
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Manifest }
     *
     */
    public Manifest createManifest() {
        // A JAXB context made from the package name finds the bound classes through this registry,
        // so each bound class needs a create method here.
        return new Manifest();
    }

    /**
     * Create an instance of {@link Resource }
     *
     */
    public Resource createResource() {
        // Returns a new object with every field null, including the required filename and crc.
        return new Resource();
    }

    /**
     * Create an instance of {@link Dependency }
     *
     */
    public Dependency createDependency() {
        return new Dependency();
    }

    /**
     * Create an instance of {@link Dependencies }
     *
     */
    public Dependencies createDependencies() {
        return new Dependencies();
    }

    /**
     * Create an instance of {@link ReleaseNotes }
     *
     */
    public ReleaseNotes createReleaseNotes() {
        return new ReleaseNotes();
    }

    /**
     * Create an instance of {@link ReleaseNote }
     *
     */
    public ReleaseNote createReleaseNote() {
        return new ReleaseNote();
    }

}
