/*
 * Builds a function block with fifteen datapoints at address index*4 and instance codes 1 to 15 in
 * creation order. Every datapoint except the last switch is also grouped under an ExternalCommand
 * key in LISTA_EXTERNAL_COMMAND, so a caller can look up a command and get its datapoints in
 * insertion order. The map is created in the constructor, so each instance owns its own lists.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ExternalCommand;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT2FiliAux;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT2FiliCameraAndTarga;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT2FiliFxAndTarga;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT2FiliTarga;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;

import java.util.ArrayList;
import java.util.HashMap;

public class FBSystem2Fili extends FB {
    public FBSystem2Fili(byte index, String descrizione) {
        super(index);
        // getName returns the fully qualified class name, so nome is the package-qualified name
        // followed by descrizione.
        nome = getClass().getName() + descrizione;
        byte instanceCode = 1;

        // The map must exist before the puts below; it holds eight keys when the constructor ends.
        LISTA_EXTERNAL_COMMAND = new HashMap<>();

        // LOCK - DPTSwitch
        // LOCK - DPT2FiliTarga
        DPT dpt = null;

        ArrayList<DPT> listaDatapoint = new ArrayList<DPT>();

        // LOCK pairs a switch (instance code 1) with a DPT2FiliTarga (code 2), and both pass 1 as
        // their first argument.
        dpt = new DPTSwitch((byte) 1, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt);
        listaDatapoint.add(dpt);

        dpt = new DPT2FiliTarga((byte) 1, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt);
        listaDatapoint.add(dpt);

        LISTA_EXTERNAL_COMMAND.put(ExternalCommand.LOCK, listaDatapoint);

        // F_FUNCTION - DPT2FiliFxAndTarga
        DPT dpt2 = null;

        ArrayList<DPT> listaDatapoint1 = new ArrayList<DPT>();
        // F_FUNCTION is the only command mapped to a single non-switch datapoint, with instance
        // code 3.
        dpt2 = new DPT2FiliFxAndTarga((byte) 2, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt2);
        listaDatapoint1.add(dpt2);

        LISTA_EXTERNAL_COMMAND.put(ExternalCommand.F_FUNCTION, listaDatapoint1);

        // F_FUNCTION_1 - DPTSwitch
        // F_FUNCTION_1 - DPT2FiliTarga
        DPT dpt3 = null;

        ArrayList<DPT> listaDatapoint2 = new ArrayList<DPT>();

        // F_FUNCTION_1 takes codes 4 and 5, and F_FUNCTION_2 takes codes 6 and 7.
        dpt3 = new DPTSwitch((byte) 3, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt3);
        listaDatapoint2.add(dpt3);

        dpt3 = new DPT2FiliTarga((byte) 3, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt3);
        listaDatapoint2.add(dpt3);

        LISTA_EXTERNAL_COMMAND.put(ExternalCommand.F_FUNCTION_1, listaDatapoint2);

        // F_FUNCTION_2 - DPTSwitch
        // F_FUNCTION_2 - DPT2FiliTarga
        DPT dpt4 = null;

        ArrayList<DPT> listaDatapoint3 = new ArrayList<DPT>();

        dpt4 = new DPTSwitch((byte) 4, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt4);
        listaDatapoint3.add(dpt4);

        dpt4 = new DPT2FiliTarga((byte) 4, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt4);
        listaDatapoint3.add(dpt4);

        LISTA_EXTERNAL_COMMAND.put(ExternalCommand.F_FUNCTION_2, listaDatapoint3);

        // AUX_FUNCTION - DPTSwitch
        // AUX_FUNCTION - DPT2FiliAux
        DPT dpt5 = null;

        ArrayList<DPT> listaDatapoint4 = new ArrayList<DPT>();

        dpt5 = new DPTSwitch((byte) 5, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt5);
        listaDatapoint4.add(dpt5);

        dpt5 = new DPT2FiliAux((byte) 5, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt5);
        listaDatapoint4.add(dpt5);

        LISTA_EXTERNAL_COMMAND.put(ExternalCommand.AUX_FUNCTION, listaDatapoint4);

        // SWITCH_OFF
        DPT dpt6 = null;

        ArrayList<DPT> listaDatapoint5 = new ArrayList<DPT>();

        dpt6 = new DPTSwitch((byte) 6, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt6);
        listaDatapoint5.add(dpt6);

        LISTA_EXTERNAL_COMMAND.put(ExternalCommand.SWITCH_OFF, listaDatapoint5);

        // AUTO_SWITCH_ON
        DPT dpt7 = null;

        ArrayList<DPT> listaDatapoint6 = new ArrayList<DPT>();

        dpt7 = new DPTSwitch((byte) 7, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt7);
        listaDatapoint6.add(dpt7);

        dpt7 = new DPT2FiliTarga((byte) 7, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt7);
        listaDatapoint6.add(dpt7);

        LISTA_EXTERNAL_COMMAND.put(ExternalCommand.AUTO_SWITCH_ON, listaDatapoint6);

        // SWITCH_ON_SELECT
        DPT dpt0 = null;
        ArrayList<DPT> listaDatapoint0 = new ArrayList<DPT>();
        ArrayList<DPT> listaDatapoint01 = new ArrayList<DPT>();
        ArrayList<DPT> listaDatapoint02 = new ArrayList<DPT>();

        // The two SWITCH_ON_SELECT datapoints both pass 8 as their first argument and take codes
        // 13 and 14.
        dpt0 = new DPT2FiliTarga((byte) 8, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt0);
        listaDatapoint0.add(dpt0);
        listaDatapoint01.add(dpt0);
        listaDatapoint02.add(dpt0);

        dpt0 = new DPT2FiliCameraAndTarga((byte) 8, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt0);
        listaDatapoint0.add(dpt0);
        listaDatapoint01.add(dpt0);
        listaDatapoint02.add(dpt0);

        LISTA_EXTERNAL_COMMAND.put(ExternalCommand.SWITCH_ON_SELECT, listaDatapoint0);

        // This switch gets instance code 15 but goes into no command list, so a map lookup never
        // returns it.
        dpt0 = new DPTSwitch((byte) 11, (byte) (index * 4), instanceCode++);
        addDataPoint(dpt0);

        controllore = true;
    }


    public static final int INSTANCECODE_TELECAMERA_OFFSET = 9;
    /**
     * This equals the instance code 15 that the constructor gives its final switch; adding a
     * datapoint earlier in the constructor would move that switch off this value.
     */
    public static final int INSTANCECODE_VIDEOINTERPHONE_CALL = 15;
    public static final int INSTANCECODE_VIDEOINTERPHONE_CALL_OFFSET = 4;




    /**
     * Each list holds the same DPT references that were passed to addDataPoint.
     */
    public HashMap<ExternalCommand, ArrayList<DPT>> LISTA_EXTERNAL_COMMAND;
}
