/*
 * Holds a Cliente for later saving. One constructor adopts an existing record, and the other
 * builds a new one from contact fields; create() passes the held record to DbUtils.create, and
 * getCliente returns that same instance.
 */
package crs.etpro.topologic.cookie;

import crs.etpro.core.util.DbUtils;
import crs.etpro.db.clienti.Cliente;

public class CreateClienteCookie {
    private Cliente cliente = null;

    public CreateClienteCookie(Cliente cliente) {
        this.cliente = cliente;
    }

    public CreateClienteCookie(String name, String surname, String address,
        String company, String phone, String cell, String mail) {
        cliente = new Cliente();
        cliente.setName(name);
        cliente.setSurname(surname);
        cliente.setAddress(address);
        cliente.setCompany(company);
        cliente.setPhone(phone);
        cliente.setCellular(cell);
        cliente.setMail(mail);
    }

    public Cliente getCliente() {
        return this.cliente;
    }

    public void create() {
        DbUtils.create(cliente);
    }
}
