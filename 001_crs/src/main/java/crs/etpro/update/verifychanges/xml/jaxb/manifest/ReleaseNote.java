package crs.etpro.update.verifychanges.xml.jaxb.manifest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The release notes resource contains the release notes for a update. Each localization of the release notes is packaged as a different resources. The lang attribute defines the value of the xml:lang attribute of the document.
 *
 * <p>Java class for releaseNote complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="releaseNote">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="lang"/>
 *         &lt;element ref="resource"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "releaseNote", propOrder = {
    "lang",
    "resource"
})
public class ReleaseNote {

    // Both elements are required and are written in propOrder order: lang, then resource.
    @XmlElement(required = true)
    protected String lang;
    // This is the manifest package's Resource, with no url. It is a different class from the
    // same-named one in the updaterequest package.
    @XmlElement(required = true)
    protected Resource resource;

    /**
     * Gets the value of the lang property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLang() {
        // Null on an object built in code until set, even though the element is required.
        return lang;
    }

    /**
     * Sets the value of the lang property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLang(String value) {
        this.lang = value;
    }

    /**
     * Gets the value of the resource property.
     *
     * @return
     *     possible object is
     *     {@link Resource }
     *
     */
    public Resource getResource() {
        return resource;
    }

    /**
     * Sets the value of the resource property.
     *
     * @param value
     *     allowed object is
     *     {@link Resource }
     *
     */
    public void setResource(Resource value) {
        this.resource = value;
    }

}
