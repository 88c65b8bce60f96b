/*
 * Maps two-byte device-type codes to device class names and turns a code into a device object by
 * reflection. getInstance builds one shared DeviceTypes, whose constructor fills the static
 * deviceTypes set with code/name pairs; the version passed on that first call chooses the
 * central-unit class name. getDeviceType scans the set for a code equal by value and returns its
 * simple name, or "" when nothing matches. getCDEVAbstractClass prefixes that name with the dev
 * package, loads the class and calls its public no-argument getInstance through Instance, giving
 * null when a step fails. getInstance must run before getDeviceType, because the set is null until
 * then.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEV;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Final, with a private constructor, so the only instance is the one getInstance creates.
 */
public final class DeviceTypes {

    /**
     * Single instance, created on the first getInstance call and kept from then on.
     */
    private static DeviceTypes ref;
    /**
     * Lookup table shared through static methods, null until the constructor runs. ByteAndString
     * does not override equals or hashCode, so the set holds entries by identity and would not
     * merge two entries with the same code. No two of the codes the constructor adds are equal.
     */
    private static HashSet<ByteAndString> deviceTypes = null;
    /** Dispositivo Sensore PIR SAI. */
    public static final byte[] DEV_Code_SAISensorePIR = new byte[]{(byte) 0, (byte) 1};
    /** Dispositivo Inseritore SAI, tastiera. */
    public static final byte[] DEV_Code_SAIInseritore = new byte[]{(byte) 0, (byte) 2};
    /** Dispositivo BackUp SAI. */
    public static final byte[] DEV_Code_SAIBackUp = new byte[]{(byte) 0, (byte) 3};
    /** Dispositivo SAI: interfaccia contatti. */
    public static final byte[] DEV_Code_SAIInterfacciaContatti = new byte[]{(byte) 0, (byte) 4};
    /** Dispositivo SAI Rele'. */
    public static final byte[] DEV_Code_SAIRele = new byte[]{(byte) 0, (byte) 5};
    /** Dispositivo Sirena SAI. */
    public static final byte[] DEV_Code_SAISirena = new byte[]{(byte) 0, (byte) 6};
    /** Dispositivo Lettore di badge SAI. */
    public static final byte[] DEV_Code_SAILettoreBadge = new byte[]{(byte) 0, (byte) 34};
    /** Dispositivo Lettore di transponder SAI. */
    public static final byte[] DEV_Code_SAILettoreTransponder = new byte[]{(byte) 0, (byte) 50};
    /** Dispositivo Interfaccia Radio SAI. */
    public static final byte[] DEV_Code_SAIInterfacciaRadio = new byte[]{(byte) 0, (byte) 67};
    /** Dispositivo Sensore doppia tecnologia SAI. */
    public static final byte[] DEV_Code_SAISensoreDoppiaTecnologia = new byte[]{(byte) 0, (byte) 80};
    /** Dispositivo a 2 interruttori basculanti. */
    public static final byte[] DEV_Code_Basculanti2 = new byte[]{(byte) 0, (byte) 96};
    /** Dispositivo a 2 interruttori + 1 rele'. */
    public static final byte[] DEV_Code_Basculanti2Rele1 = new byte[]{(byte) 0, (byte) 97};
    /** Dispositivo a 2 interruttori + 1 tapparella. */
    public static final byte[] DEV_Code_Basculanti2Tapparella1 = new byte[]{(byte) 0, (byte) 98};
    /** Dispositivo a 2 interruttori + 1 dimmer. */
    public static final byte[] DEV_Code_Basculanti2Dimmer1 = new byte[]{(byte) 0, (byte) 99};
    /** Dispositivo a 2 pulsanti. */
    public static final byte[] DEV_Code_Pulsanti2 = new byte[]{(byte) 0, (byte) 100};
    /** Dispositivo a 2 pulsanti + 1 rele'. */
    public static final byte[] DEV_Code_Pulsanti2Rele1 = new byte[]{(byte) 0, (byte) 101};
    /** Dispositivo 1 rele', modulo DIN. */
    public static final byte[] DEV_Code_Rele1DIN = new byte[]{(byte) 0, (byte) 102};
    /** Dispositivo 2 rele', modulo DIN. */
    public static final byte[] DEV_Code_Rele2DIN = new byte[]{(byte) 0, (byte) 103};
    /** Dispositivo 4 rele', modulo DIN. */
    public static final byte[] DEV_Code_Rele4DIN = new byte[]{(byte) 0, (byte) 104};
    /** Dispositivo: interfaccia contatti. */
    public static final byte[] DEV_Code_InterfacciaContatti = new byte[]{(byte) 0, (byte) 105};
    /** Dispositivo ricevitore segnale infrarosso. */
    public static final byte[] DEV_Code_RicevitoreIR = new byte[]{(byte) 0, (byte) 106};
    /** Dispositivo Rele' generico. */
    public static final byte[] DEV_Code_Rele = new byte[]{(byte) 0, (byte) 107};
    /** Dispositivo termostato. */
    public static final byte[] DEV_Code_Termostato = new byte[]{(byte) 0, (byte) 108};
    /** Dispositivo sensore luminosita'. */
    public static final byte[] DEV_Code_SensoreLuminosita = new byte[]{(byte) 0, (byte) 109};
    /** Dispositivo controllo carichi. */
    public static final byte[] DEV_Code_ControlloCarichi = new byte[]{(byte) 0, (byte) 110};
    /** Dispositivo comando 0-10. */
    public static final byte[] DEV_Code_Comando010 = new byte[]{(byte) 0, (byte) 111};
    /** Dispositivo Router. */
    public static final byte[] DEV_Code_Router = new byte[]{(byte) 0, (byte) 112};
    /** Dispositivo a 3 interruttori basculanti. */
    public static final byte[] DEV_Code_Basculanti3 = new byte[]{(byte) 0, (byte) 113};
    /** Dispositivo a 3 pulsanti. */
    public static final byte[] DEV_Code_Pulsanti3 = new byte[]{(byte) 0, (byte) 114};
    /** Dispositivo rele', 1 modulo. */
    public static final byte[] DEV_Code_Rele1M = new byte[]{(byte) 0, (byte) 115};
    /** Dispositivo interfaccia comunicatore. */
    public static final byte[] DEV_Code_InterfacciaComunicatore = new byte[]{(byte) 0, (byte) 116};
    /** Dispositivo controllo Tapparelle (2) modulo DIN. */
    public static final byte[] DEV_Code_Tapparelle2DIN = new byte[]{(byte) 0, (byte) 117};
    /** Dispositivo Dimmer modulo DIN. */
    public static final byte[] DEV_Code_DimmerDIN = new byte[]{(byte) 0, (byte) 123};
    /** Dispositivo interfaccia USB. */
    public static final byte[] DEV_Code_InterfacciaUSB = new byte[]{(byte) 0, (byte) 124};
    /** Tastierino SAI. */
    public static final byte[] DEV_Code_SAITastierino = new byte[]{(byte) 0, (byte) 125};
    /** Interfaccia 2 ingressi contatti SAI. */
    public static final byte[] DEV_Code_SAIInterfacciaContatti2In = new byte[]{(byte) 0, (byte) 126};
    /** Interfaccia 12V contatti SAI. */
    public static final byte[] DEV_Code_SAIInterfacciaContatti12V = new byte[]{(byte) 0, (byte) 127};
    /** Backup SAI modulo DIN. */
    public static final byte[] DEV_Code_SAIBackUpDIN = new byte[]{(byte) 0, (byte) -128};
    /** Sensore doppia tecnologia SAI da incasso. */
    public static final byte[] DEV_Code_SAISensoreDTIncasso = new byte[]{(byte) 0, (byte) -127};
    /** Dispositivo a 3 interruttori + 1 rele'. */
    public static final byte[] DEV_Code_Basculanti3Rele1 = new byte[]{(byte) 0, (byte) -126};
    /** Dispositivo Sirena SAI da interno. */
    public static final byte[] DEV_Code_SAISirenaDaInterno = new byte[]{(byte) 0, (byte) -124};
    /** Dispositivo Mini Sensore PIR SAI. */
    public static final byte[] DEV_Code_SAIMiniPIR = new byte[]{(byte) 0, (byte) -125};
    /** Dispositivo a 3 pulsanti + 1 rele'. */
    public static final byte[] DEV_Code_Pulsanti3Rele1 = new byte[]{(byte) 0, (byte) -123};
    /** Dispositivo a 3 interruttori + 1 tapparella. */
    public static final byte[] DEV_Code_Basculanti3Tapparella1 = new byte[]{(byte) 0, (byte) -122};
    /** Dispositivo a 3 interruttori + 1 dimmer. */
    public static final byte[] DEV_Code_Basculanti3Dimmer1 = new byte[]{(byte) 0, (byte) -121};
    /** Dispositivo Termostato FanCoil. */
    public static final byte[] DEV_Code_TermostatoFanCoil = new byte[]{(byte) 0, (byte) -112};
    /** Dispositivo interfaccia 2 contatti, 1M. */
    public static final byte[] DEV_Code_InterfacciaContatti2In1M = new byte[]{(byte) 0, (byte) -111};
    /** Dispositivo touch Panel 3M. */
    public static final byte[] DEV_Code_TouchPanel3M = new byte[]{(byte) 0, (byte) -110};
    /** Dispositivo touch Panel 8M. */
    public static final byte[] DEV_Code_TouchPanel8M = new byte[]{(byte) 0, (byte) -109};
    /** Centrale ByMe. */
    public static final byte[] DEV_Code_CentraleByMe = new byte[]{(byte) 0, (byte) -96};

    /**
     * Assigns a fresh set to the static field, so running the constructor again would drop earlier
     * entries; getInstance runs it only once. Each entry wraps the constant array itself, because
     * ByteVet keeps the reference it is given, so lookups see the constants' current contents.
     */
    private DeviceTypes(int versioneMC) {
        // mappa tra bytes-tipo dei dispositivi e stringhe, nomi.
        deviceTypes = new HashSet<>();
        // Version 1 maps the central unit to CDEVCentraleByMe_1_12; any other value, such as 0 or
        // 2, maps it to CDEVCentraleByMe_1_13.
        if (versioneMC == 1) {
            deviceTypes.add(new ByteAndString(DEV_Code_CentraleByMe, "CDEVCentraleByMe_1_12"));
        } else {
            deviceTypes.add(new ByteAndString(DEV_Code_CentraleByMe, "CDEVCentraleByMe_1_13"));
        }
        // Each name must be a simple class name in the dev package, because
        // getCDEVAbstractClass(byte[]) appends it to that package to load the class. Codes
        // declared above but not added here, such as DEV_Code_SAITastierino or
        // DEV_Code_TouchPanel3M, resolve to an empty name.
        deviceTypes.add(new ByteAndString(DEV_Code_SAISensorePIR, "CDEVSAISensorePIR"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAIInseritore, "CDEVSAIInseritore"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAIBackUp, "CDEVSAIBackUp"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAIInterfacciaContatti, "CDEVSAIInterfacciaContatti"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAIInterfacciaContatti12V, "CDEVSAIInterfacciaContatti12V"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAIInterfacciaContatti2In, "CDEVSAIInterfacciaContatti2In"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAIRele, "CDEVSAIRele"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAISirena, "CDEVSAISirena"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAILettoreBadge, "CDEVSAILettoreBadge"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAILettoreTransponder, "CDEVSAILettoreTransponder"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAIInterfacciaRadio, "CDEVSAIInterfacciaRadio"));
        deviceTypes.add(new ByteAndString(DEV_Code_SAISensoreDoppiaTecnologia, "CDEVSAISensoreDoppiaTecnologia"));
        deviceTypes.add(new ByteAndString(DEV_Code_Basculanti2, "CDEV2Basculante"));
        deviceTypes.add(new ByteAndString(DEV_Code_Basculanti2Rele1, "CDEV2Basculante1Rele"));
        deviceTypes.add(new ByteAndString(DEV_Code_Basculanti2Tapparella1, "CDEV2Basculante1Tapparella"));
        deviceTypes.add(new ByteAndString(DEV_Code_Basculanti2Dimmer1, "CDEV2Basculante1Dimmer"));
        deviceTypes.add(new ByteAndString(DEV_Code_Pulsanti2, "CDEV2Pulsanti"));
        deviceTypes.add(new ByteAndString(DEV_Code_Pulsanti2Rele1, "CDEV2Pulsanti1Rele"));
        deviceTypes.add(new ByteAndString(DEV_Code_Basculanti3, "CDEV3Basculante"));
        deviceTypes.add(new ByteAndString(DEV_Code_Basculanti3Rele1, "CDEV3Basculante1Rele"));
        deviceTypes.add(new ByteAndString(DEV_Code_Basculanti3Tapparella1, "CDEV3Basculante1Tapparella"));
        deviceTypes.add(new ByteAndString(DEV_Code_Basculanti3Dimmer1, "CDEV3Basculante1Dimmer"));
        deviceTypes.add(new ByteAndString(DEV_Code_Pulsanti3, "CDEV3Pulsanti"));
        deviceTypes.add(new ByteAndString(DEV_Code_Pulsanti3Rele1, "CDEV3Pulsanti1Rele"));
        deviceTypes.add(new ByteAndString(DEV_Code_Rele1DIN, "CDEV1ReleDIN"));
        deviceTypes.add(new ByteAndString(DEV_Code_Rele2DIN, "CDEV2ReleDIN"));
        deviceTypes.add(new ByteAndString(DEV_Code_Rele4DIN, "CDEV4ReleDIN"));
        deviceTypes.add(new ByteAndString(DEV_Code_InterfacciaContatti, "CDEVInterfacciaContatti"));
        deviceTypes.add(new ByteAndString(DEV_Code_InterfacciaContatti2In1M, "CDEVInterfacciaContatti2In1M"));
        deviceTypes.add(new ByteAndString(DEV_Code_RicevitoreIR, "CDEVRicevitoreIR"));
        deviceTypes.add(new ByteAndString(DEV_Code_Rele, "CDEVRele"));
        deviceTypes.add(new ByteAndString(DEV_Code_Rele1M, "CDEVRele1M"));
        deviceTypes.add(new ByteAndString(DEV_Code_Termostato, "CDEVTermostato"));
        deviceTypes.add(new ByteAndString(DEV_Code_TermostatoFanCoil, "CDEVTermostatoFanCoil"));
        deviceTypes.add(new ByteAndString(DEV_Code_SensoreLuminosita, "CDEVSensoreLuminosita"));
        deviceTypes.add(new ByteAndString(DEV_Code_ControlloCarichi, "CDEVControlloCarichi"));
        deviceTypes.add(new ByteAndString(DEV_Code_Comando010, "CDEVComando010"));
        deviceTypes.add(new ByteAndString(DEV_Code_Router, "CDEVRouter"));
        deviceTypes.add(new ByteAndString(DEV_Code_InterfacciaComunicatore, "CDEVInterfacciaComunicatore"));
        deviceTypes.add(new ByteAndString(DEV_Code_Tapparelle2DIN, "CDEV2TapparelleDIN"));
        deviceTypes.add(new ByteAndString(DEV_Code_DimmerDIN, "CDEVDDIN"));
        deviceTypes.add(new ByteAndString(DEV_Code_InterfacciaUSB, "CDEVInterfacciaUSB"));
    }

    /**
     * Creates the instance lazily, and versioneMC only takes effect on the first call. After
     * getInstance(1), a later getInstance(2) returns the same object, and the central unit still
     * maps to the _1_12 name.
     */
    public static DeviceTypes getInstance(int versioneMC) {
        if (ref == null) {
            ref = new DeviceTypes(versioneMC);
        }
        return ref;
    }

    /**
     * Always throws, so the single instance cannot be copied through clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Static, but it reads the set the constructor builds, so getInstance must have been called
     * first; otherwise deviceTypes is null and the iterator call throws NullPointerException. The
     * scan is linear and returns the first match. The set's iteration order is not fixed, which
     * does not change the result because the registered codes are distinct.
     */
    public static String getDeviceType(byte[] deviceType) {
        Iterator curDeviceType = deviceTypes.iterator();
        ByteAndString elemento;

        // Cerca il nome associato al tipo di dispositivo
        while (curDeviceType.hasNext()) {
            elemento = (ByteAndString) curDeviceType.next();
            // ByteVet.compareTo renders both arrays with Hexadecimal.byteToHex and compares them
            // as base-16 BigInteger values. A caller's fresh array with the same bytes therefore
            // matches: for example, new byte[]{0, 108} finds CDEVTermostato.
            if (elemento.getTipo().compareTo(new ByteVet(deviceType)) == 0) {
                return elemento.getNome();
            }
        }
        // An unknown code gives an empty string, not null. getCDEVAbstractClass(byte[]) then
        // builds a name ending in the package dot, which fails to load and yields null.
        return "";
    }

    /**
     * Example: tipo {0, 106} becomes
     * crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEVRicevitoreIR, which is then loaded by
     * the String overload.
     */
    public CDEV getCDEVAbstractClass(byte[] tipo) {
        String nome = "crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev." + getDeviceType(tipo);
        return (getCDEVAbstractClass(nome));
    }

    /**
     * Loads the class by its fully qualified name and calls its public no-argument getInstance;
     * getMethod also finds inherited public methods. Returns null when the class or the method is
     * missing. A result that is not a CDEV throws ClassCastException, which is not caught here.
     */
    public CDEV getCDEVAbstractClass(String nome) {

        // Empty parameter types select only the overload of getInstance that takes no arguments,
        // and the empty argument array matches it.
        Class[] intArgsClass = new Class[]{};
        Object[] intArgs = new Object[]{};

        try {
            Class definizioneDispositivo = Class.forName(nome);
            Method intArgsConstructor = definizioneDispositivo.getMethod("getInstance", intArgsClass);
            // The Class object is passed as the invocation target. Method.invoke ignores the
            // target for a static method, so getInstance must be static; an instance method
            // rejects this target with IllegalArgumentException, which Instance logs before
            // returning null.
            return (CDEV) Instance(intArgsConstructor, definizioneDispositivo, intArgs);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Invokes metodo on obj with the given arguments. On access errors, bad arguments, or an
     * exception thrown inside the invoked method (wrapped in InvocationTargetException), it passes
     * the exception message to Messaggi.println and returns null instead of propagating.
     */
    private static Object Instance(Method metodo, Object obj, Object[] arguments) {
        Object object = null;

        try {
            object = metodo.invoke(obj, arguments);
        } catch (IllegalAccessException e) {
            Messaggi.println(e.getMessage());
        } catch (IllegalArgumentException e) {
            Messaggi.println(e.getMessage());
        } catch (InvocationTargetException e) {
            Messaggi.println(e.getMessage());
        }

        // Null either when a reflective failure was caught above or when the invoked method itself
        // returned null; callers cannot tell the two apart.
        return object;
    }
}
