package crs.etpro.update.verifychanges.xml.jaxb.updaterequest;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The update packages may contain different release notes for different languages.
 *
 * <p>Java class for releaseNotes complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="releaseNotes">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="releaseNote" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "releaseNotes", propOrder = {
    "releaseNote"
})
public class ReleaseNotes {

    // Stays null until the getter is first called. No releaseNote elements and an empty list look
    // the same to callers.
    protected List<ReleaseNote> releaseNote;

    /**
     * Gets the value of the releaseNote property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the releaseNote property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReleaseNote().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReleaseNote }
     *
     *
     */
    public List<ReleaseNote> getReleaseNote() {
        // Creating the list here means the getter never returns null. The schema allows zero
        // release notes.
        if (releaseNote == null) {
            releaseNote = new ArrayList<ReleaseNote>();
        }
        return this.releaseNote;
    }

}
