package crs.etpro.update.verifychanges.xml.jaxb.manifest;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The easyTOOL update manifest file contains meta data information about an update.
 *
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="type"/>
 *         &lt;element ref="name"/>
 *         &lt;element ref="version"/>
 *         &lt;element ref="releasedate" minOccurs="0"/>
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
@XmlType(name = "", propOrder = {
    "type",
    "name",
    "version",
    "releasedate",
    "file",
    "releaseNotes",
    "dependencies"
})
@XmlRootElement(name = "manifest")
public class Manifest {

    // Fields are bound directly, so each field name must match its element name and its place in
    // propOrder. Renaming or reordering a field changes the XML. Required elements can still be
    // null on an object built in code.
    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected String name;
    // BigInteger keeps any integer length from the XML without overflow.
    @XmlElement(required = true)
    protected BigInteger version;
    // Optional element; null when the manifest has no releasedate.
    protected XMLGregorianCalendar releasedate;
    // Uses this package's Resource, which has no url element, unlike the Resource in the
    // updaterequest package.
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
     * The file attribute of an manifest element is used to point to another resource file.
     *
     * @return
     *     possible object is
     *     {@link Resource }
     *
     */
    public Resource getFile() {
        // Returns the held object itself, so changes made to it show in this manifest.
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
        // Null on a manifest built in code until set; callers that build one should set an empty
        // Dependencies to keep the required element.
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
