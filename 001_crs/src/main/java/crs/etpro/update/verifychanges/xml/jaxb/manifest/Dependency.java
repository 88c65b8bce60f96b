package crs.etpro.update.verifychanges.xml.jaxb.manifest;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The name and version of an update package this update depends on.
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
 *         &lt;element ref="name"/>
 *         &lt;element ref="version"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "version"
})
@XmlRootElement(name = "dependency")
public class Dependency {

    // Without schema validation JAXB does not enforce required, so a missing element leaves the
    // field null.
    @XmlElement(required = true)
    protected String name;
    // A whole number of any size, not a dotted version.
    @XmlElement(required = true)
    protected BigInteger version;
}
