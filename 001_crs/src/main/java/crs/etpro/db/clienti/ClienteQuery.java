/*
 * Mutable bean implementing IGenericQuery holding eight nullable customer fields, an Integer id
 * and seven strings. Each field is exposed through a plain getter and setter with no other logic.
 */
package crs.etpro.db.clienti;

import crs.etpro.db.IGenericQuery;

/**
 * Customer row; null fields do not filter.
 */
public class ClienteQuery implements IGenericQuery {

    /**
     * The fields are protected so subclasses can reach them directly. idClienti is boxed, so an
     * unset id stays null rather than 0.
     */
    protected Integer idClienti;
    protected String name;
    protected String surname;
    protected String address;
    protected String company;
    protected String phone;
    /**
     * phone, cellular and mail are free text: the setters accept any string, including null or
     * empty, without checking its format.
     */
    protected String cellular;
    protected String mail;

    public Integer getIdClienti() {
        return idClienti;
    }

    public void setIdClienti(Integer idClienti) {
        this.idClienti = idClienti;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCellular() {
        return cellular;
    }

    public void setCellular(String cellular) {
        this.cellular = cellular;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

}
