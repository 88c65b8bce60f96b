package crs.etpro.update.verifychanges.xml.jaxb.updaterequest;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * An easyTOOL update must have the following elements: type Type of the easyTool artifact. name Name of the artifact in an easytool namespace, with the format [easytoolNamespace]/[artifactShortName], e.g. "easytool/core". version The version must be a positive integer number. The version number of the update with the newest version is used to check on the existence of newer updates. releasedate releasedate An ISO 8601 conform date string describing the release date of the update. file Each update contains a file containing the easyTool artifact. This is the "zip" file of the update containing the real jar file. Please have a look at the file element below. releaseNotes Each release note resource contains one file element. dependencies Each resource in the dependencies contains a name and a version element which describe the dependent update package.
 *
 * <p>Java class for update complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="update">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="type"/>
 *         &lt;element ref="name"/>
 *         &lt;element ref="version"/>
 *         &lt;element ref="releasedate" minOccurs="0"/>
 *         &lt;element ref="manifest"/>
 *         &lt;element ref="file"/>
 *         &lt;element ref="releaseNotes"/>
 *         &lt;element ref="dependencies"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "update", propOrder = {
    "type",
    "name",
    "version",
    "releasedate",
    "manifest",
    "file",
    "releaseNotes",
    "dependencies"
})
public class Update {

    // Fields are bound directly, so field names must match element names. The order in propOrder
    // fixes the order written to XML.
    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected String name;
    // BigInteger keeps any integer length from the XML without overflow. Newer versions are found
    // by comparing these values.
    @XmlElement(required = true)
    protected BigInteger version;
    // Optional element; null when the update has no releasedate.
    protected XMLGregorianCalendar releasedate;
    // Points to the update's manifest file. It sits between releasedate and file in propOrder, and
    // moving it changes the XML order.
    @XmlElement(required = true)
    protected Resource manifest;
    // The update's archive file. It is a Resource with url and crc, like manifest.
    @XmlElement(required = true)
    protected Resource file;
    @XmlElement(required = true)
    protected ReleaseNotes releaseNotes;
    // The wrapper is required, but the list inside it may be empty.
    @XmlElement(required = true)
    protected Dependencies dependencies;

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return
     *     possible object is
     *     {@link BigInteger }
     *
     */
    public BigInteger getVersion() {
        // Null on an object built in code until set. Callers that compare versions must handle
        // that.
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *
     */
    public void setVersion(BigInteger value) {
        this.version = value;
    }

    /**
     * Gets the value of the releasedate property.
     *
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getReleasedate() {
        // Null when the releasedate element was absent.
        return releasedate;
    }

    /**
     * Sets the value of the releasedate property.
     *
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *
     */
    public void setReleasedate(XMLGregorianCalendar value) {
        this.releasedate = value;
    }

    /**
     * The resource type represents the properties of a file.
     *
     * @return
     *     possible object is
     *     {@link Resource }
     *
     */
    public Resource getManifest() {
        // Returns the held object itself, so changes to it show in this update.
        return manifest;
    }

    /**
     * Sets the value of the manifest property.
     *
     * @param value
     *     allowed object is
     *     {@link Resource }
     *
     */
    public void setManifest(Resource value) {
        this.manifest = value;
    }

    /**
     * The file attribute of an update element is used to point to another resource file.
     *
     * @return
     *     possible object is
     *     {@link Resource }
     *
     */
    public Resource getFile() {
        return file;
    }

    /**
     * Sets the value of the file property.
     *
     * @param value
     *     allowed object is
     *     {@link Resource }
     *
     */
    public void setFile(Resource value) {
        this.file = value;
    }

    /**
     * Gets the value of the releaseNotes property.
     *
     * @return
     *     possible object is
     *     {@link ReleaseNotes }
     *
     */
    public ReleaseNotes getReleaseNotes() {
        return releaseNotes;
    }

    /**
     * Sets the value of the releaseNotes property.
     *
     * @param value
     *     allowed object is
     *     {@link ReleaseNotes }
     *
     */
    public void setReleaseNotes(ReleaseNotes value) {
        this.releaseNotes = value;
    }

    /**
     * Gets the value of the dependencies property.
     *
     * @return
     *     possible object is
     *     {@link Dependencies }
     *
     */
    public Dependencies getDependencies() {
        // Null on an update built in code until set. Set an empty Dependencies to keep the
        // required element.
        return dependencies;
    }

    /**
     * Sets the value of the dependencies property.
     *
     * @param value
     *     allowed object is
     *     {@link Dependencies }
     *
     */
    public void setDependencies(Dependencies value) {
        this.dependencies = value;
    }

}
