package crs.etpro.etbase.sistemi;

import java.util.List;

/** Interfaccia che deve essere implementata da tutti gli oggetti che stampano
* su etbase (HostPrint).
*/

public interface ISpecialChars
{
    /** ritorna la lista delle string il PrintStream delle
    * stampe non accetta . I caratteri sono quelli sensibili ad ogni
    * stampante istanziata.
    * Il formato e' il seguente:
    * 
    * a -> next_a
    * aa -> next_aa
    * 
    * che diverra': [ char[]{'a','a'}, char[]{'n','e','x','t','_','a','a'}]
    */
    public List<char[][]> getNoChars();
}
