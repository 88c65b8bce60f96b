/*
 * Builds a relay function block with a switch datapoint and a scene datapoint at address index*4.
 * A second constructor also reads a property string into a relay-mode setting and two timer
 * settings, then adds one property channel to the block.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTSwitch;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPTVimarScene;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropData;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataFunzionamentoRele;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropDataTimer;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropertyChannel;

import java.util.zip.DataFormatException;

public class FBConvimarRele extends FB {
    public FBConvimarRele(byte index, String descrizione) {
        super(index);
        nome = "FBConvimarRele" + descrizione;
        byte instanceCode = 1;
        // instanceCode is post-incremented, so the switch gets instance code 1 and the scene gets
        // 2.
        addDataPoint(new DPTSwitch((byte) 1, (byte) (index * 4), instanceCode++));
        addDataPoint(new DPTVimarScene((byte) 4, (byte) (index * 4), instanceCode++));
        attuatore = true;
    }

    public FBConvimarRele(byte index, String descrizione, String properties) {
        this(index, descrizione);
        PropData p0 = null;
        PropData p1 = null;
        PropData p2 = null;
        PropDataFunzionamentoRele p3 = null;
        PropertyChannel propertyChannel = null;
        try {
            // properties must be non-null and at least six characters long, since it is read as
            // two-character fields at offsets 0, 2 and 4; a shorter string throws an exception
            // that is not caught here.
            p3 = new PropDataFunzionamentoRele(properties.substring(0, 2));
            p1 = new PropDataTimer(properties.substring(2, 4));
            p2 = new PropDataTimer(properties.substring(4, 6));
            p0 = null;
            propertyChannel = new PropertyChannel("01", "C9", (byte)0x04, (byte)0x01);
        }
        catch (DataFormatException dfe) {
            System.err.println(dfe.getMessage());
        }
        // This runs even after a DataFormatException, so null is added whenever the throw happened
        // before the channel was built.
        propertiesChannels.add(propertyChannel);

    }
}
