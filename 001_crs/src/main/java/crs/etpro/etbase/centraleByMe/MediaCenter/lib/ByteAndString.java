/*
 * Package-private pair of a device-type code, wrapped in a ByteVet so it compares by value, and a
 * class name.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

class ByteAndString {

    private ByteVet tipo;
    private String nome;

    ByteAndString(byte[] type, String nome) {
        this.nome = nome;
        tipo = new ByteVet(type);
    }

    String getNome() {
        return nome;
    }

    ByteVet getTipo() {
        return tipo;
    }
}
