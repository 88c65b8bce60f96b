package crs.etpro.update.verifychanges.xml.jaxb.updaterequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The resource type represents the properties of a file.
 *
 * <p>Java class for resource complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="resource">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="filename"/>
 *         &lt;element ref="url"/>
 *         &lt;element ref="crc"/>
 *         &lt;element ref="type" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resource", propOrder = {
    "filename",
    "url",
    "crc",
    "type"
})
public class Resource {

    // filename, url and crc are required. Elements are written in propOrder order, so url must
    // stay between filename and crc.
    @XmlElement(required = true)
    protected String filename;
    // The url is the one element this class has beyond the manifest package's Resource. Code
    // converting between the two types must set or drop it.
    @XmlElement(required = true)
    protected String url;
    // The checksum is held as the text found in the XML. Nothing here parses or checks it.
    @XmlElement(required = true)
    protected String crc;
    // Optional element; null when absent from the XML.
    protected String type;

    /**
     * Gets the value of the filename property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFilename(String value) {
        this.filename = value;
    }

    /**
     * Gets the value of the url property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUrl(String value) {
        this.url = value;
    }

    /**
     * Gets the value of the crc property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCrc() {
        return crc;
    }

    /**
     * Sets the value of the crc property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCrc(String value) {
        this.crc = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getType() {
        // Null when the type element was absent.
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

}
