/*
 * Builds a static table of FbDescription objects keyed by name, each with a number and a sequence
 * of named DPT entries that also carry numbers. A static initializer builds each FbDescription,
 * stores it under its own m_fbDescription field, and then calls addDptDescr on that same object.
 * The map holds a reference to the object, so additions made after put are visible to every
 * reader. The LinkedHashMap keeps the insertion order, so iterating it follows the order of the
 * blocks below. No methods are declared: classes in the same package read s_fbDescriptions
 * directly, and the JVM finishes the static initializer before any other class can reach the
 * field.
 */
package crs.etpro.modules.db;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every member is static, so the class is only a holder for the table; all entries are created by
 * the initializer below when the class is first initialized.
 */
public class FbDescriptions {
	/**
	 * Maps each description's m_fbDescription string to the description object, in insertion
	 * order. Putting a key that is already present replaces the value but keeps the key's original
	 * position in iteration order, so a repeated key would drop the earlier description. The field
	 * is package-private and not final, so any class in crs.etpro.modules.db can read it and can
	 * also change it after initialization.
	 */
	static Map<String, FbDescription> s_fbDescriptions = new LinkedHashMap<String, FbDescription>();
	
	static {
		// The first entry registered, so it comes first when the map is iterated. It gets no
		// addDptDescr calls, so its DPT list holds only what the FbDescription constructor sets
		// up.
		FbDescription fbDescr = new FbDescription("ByMeTouch3M_Luci", 46); // #46
		// The key is read back from the object's m_fbDescription field rather than typed out
		// again, so the key and the stored description's own field always match.
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);

		// The local fbDescr is reused for every entry. After each reassignment, its put and
		// addDptDescr calls must come before the next reassignment; otherwise the description
		// never reaches the map, or its DPTs are added to the wrong object.
		fbDescr = new FbDescription("ByMeTouch4M_SAI", 48); 			   // #48
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr); 
		// These calls come after put and still affect the stored entry, because the map holds this
		// same object, not a copy. The calls run in the order written; whether that order is kept
		// depends on addDptDescr.
		fbDescr.addDptDescr("DPTSystemStatus", 17);
		fbDescr.addDptDescr("DPTSystemStatusLed", 22);
		fbDescr.addDptDescr("DPTDeviceStatus", 16);
		fbDescr.addDptDescr("DPTDemandTastierino", 18);
		fbDescr.addDptDescr("DPTSwitch", 1);
		fbDescr.addDptDescr("DPTSystemSound", 23);
		
		fbDescr = new FbDescription("ByMeTouch4M_Luci", 47);			   // #47
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);

		// This block, the next one, and the blocks numbered 42 and 12 add the same five DPTs with
		// the same numbers in the same order. Each list is written out separately, so a change to
		// one is not carried over to the others.
		fbDescr = new FbDescription("ConvimarBasculanteSX", 2);			   // #2
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		fbDescr.addDptDescr("DPTControlDimming", 2);													// #2
		fbDescr.addDptDescr("DPTStartStop", 3);															// #3
		fbDescr.addDptDescr("DPTUpDown", 4);															// #4
		
		fbDescr = new FbDescription("ConvimarBasculanteDX", 3);			   // #3
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		fbDescr.addDptDescr("DPTControlDimming", 2);													// #2
		fbDescr.addDptDescr("DPTStartStop", 3);															// #3
		fbDescr.addDptDescr("DPTUpDown", 4);															// #4
		
		// The block numbered 15 further down adds exactly this list of four DPTs, in this order;
		// it is also written out separately.
		fbDescr = new FbDescription("ConvimarAttuatoreDimmer", 8);		   // #8
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTDimmingValue", 5);														// #5
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTControlDimming", 2);													// #2
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		
		// DPT number 15 here appears again only in the block numbered 14, near the end of the
		// DPT-bearing entries.
		fbDescr = new FbDescription("ConvimarRele", 1);					   // #1
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		fbDescr.addDptDescr("DPTLoadManagerOnOff", 15);													// #15
		
		fbDescr = new FbDescription("ConvimarAttuatoreTapparelle", 9);	   // #9
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTStartStop", 3);															// #3
		fbDescr.addDptDescr("DPTUpDown", 4);															// #4
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		
		// Adds the same two DPTs, in the same order, as the block numbered 34 below; the block
		// numbered 45 adds these two and then DPT 20.
		fbDescr = new FbDescription("ConvimarInterfacciaContatti", 11);	   // #11 
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTClimaForcedOff", 13);													// #13
		
		// Numbers 4 and 5, like the block numbered 54, each add just the two DPTs numbered 1 and
		// 20.
		fbDescr = new FbDescription("ConvimarPulsanteSX", 4); 
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		
		fbDescr = new FbDescription("ConvimarPulsanteDX", 5);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		
		fbDescr = new FbDescription("ConvimarBasculanteCX", 42);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		fbDescr.addDptDescr("DPTControlDimming", 2);													// #2
		fbDescr.addDptDescr("DPTStartStop", 3);															// #3
		fbDescr.addDptDescr("DPTUpDown", 4);															// #4
		
		fbDescr = new FbDescription("ConvimarPulsanteCX", 43);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		// Here -1 is passed as the DPT number. Several other DPT names below also get -1, so the
		// number alone cannot tell those names apart; only the string can.
		fbDescr.addDptDescr("DPTFancoil", -1);
		
		fbDescr = new FbDescription("ConvimarRicevitoreIR", 12);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		fbDescr.addDptDescr("DPTControlDimming", 2);													// #2
		fbDescr.addDptDescr("DPTStartStop", 3);															// #3
		fbDescr.addDptDescr("DPTUpDown", 4);															// #4
		
		fbDescr = new FbDescription("ConvimarAttuatore_0_10V", 15);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTDimmingValue", 5);														// #5
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTControlDimming", 2);													// #2
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		
		fbDescr = new FbDescription("ConvimarInterfacciaContatti2In", 45);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTClimaForcedOff", 13);													// #13
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		
		// Neither this description nor the one numbered 44 gets an addDptDescr call, so each keeps
		// only what its constructor sets up.
		fbDescr = new FbDescription("ConvimarInterfacciaEnOcean", 50);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ConvimarLampada_Emergenza", 54);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		
		fbDescr = new FbDescription("ConvimarRelePompaCircolazione", 44);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		// "SAI" Devices
		fbDescr = new FbDescription("SAIBackUp", 21);					    // #21
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		// Every block from here to the one numbered 31 whose name begins with SAI adds DPT 17. The
		// other blocks in between add only DPT 1, and in one case DPT 13 as well.
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTDemand", 18);															// #18
		
		fbDescr = new FbDescription("SAIBackUp_DIN", 35);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		
		fbDescr = new FbDescription("SAIDoppiaTecnologia", 25);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		
		fbDescr = new FbDescription("SAISens_DT_incasso", 36);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		fbDescr = new FbDescription("ConvimarSaiSensIR", 38);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		// Adds the three DPTs of the block numbered 21 in the same order (17, 16, 18), then DPT 1
		// at the end.
		fbDescr = new FbDescription("SAIInseritore", 20);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTDemand", 18);															// #18
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		fbDescr = new FbDescription("SAIInterfacciaContatti", 22);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		fbDescr = new FbDescription("SAIInterfacciaContatti_12V", 33);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		fbDescr = new FbDescription("ConvimarSAI_InterfacciaContatti", 34);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTClimaForcedOff", 13);													// #13
		
		fbDescr = new FbDescription("SAIInterfacciaContatti__2In", 32);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		// Two of this block's DPTs are passed -1. The block numbered 49 right after it shares DPTs
		// 17, 16, 18 and 1, but instead of the -1 entries it adds DPTs 21 and 23.
		fbDescr = new FbDescription("SAIInterfacciaRadio", 28); 		   // #28
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTRFDeviceRemove", -1);
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTDemand", 18);															// #18
		fbDescr.addDptDescr("DPTActivationDeactivationSAI", -1);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
	
		fbDescr = new FbDescription("SAIInterfacciaRadioEst", 49);		   // #49
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTRFBridgeManagement", 21);												// #21
		fbDescr.addDptDescr("DPTSystemSound", 23);														// #23
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTDemand", 18);															// #18
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		// The blocks numbered 27 and 26 follow one pattern: DPT 17, then two DPT names of their
		// own with -1, then DPT 1.
		fbDescr = new FbDescription("SAILettoreBadge", 27);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatusBadge", -1);
		fbDescr.addDptDescr("DPTDemandBadge", -1);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		fbDescr = new FbDescription("SAILettoreTransponder", 26);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatusTransponder", -1);
		fbDescr.addDptDescr("DPTDemandTransponder", -1);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		fbDescr = new FbDescription("SAIMiniPIR", 37);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		fbDescr = new FbDescription("ConvimarMiniPIR", 39);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		// Here DPT 1 is added first, before 17 and 16, while nearby blocks with those three DPTs
		// add it last.
		fbDescr = new FbDescription("SAIRele", 23);						   // #23
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		
		fbDescr = new FbDescription("SAISensoreIR", 19);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		fbDescr = new FbDescription("ConvimarSensoreIR", 17);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		fbDescr = new FbDescription("SAISirena", 24);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		
		fbDescr = new FbDescription("SAISirenaInterno", 40);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTSystemSound", 23);														// #23
		
		// Adds the same DPT names with the same numbers, in the same order, as the entry numbered
		// 48 at the top of the initializer. The two lists are maintained separately.
		fbDescr = new FbDescription("SAITastierino", 31); 				   // #31
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSystemStatus", 17);														// #17
		fbDescr.addDptDescr("DPTSystemStatusLed", 22);													// #22
		fbDescr.addDptDescr("DPTDeviceStatus", 16);														// #16
		fbDescr.addDptDescr("DPTDemandTastierino", 18);													// #18
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTSystemSound", 23);														// #23
		
		fbDescr = new FbDescription("ConvimarSensoreCorrente", 14);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTLoadManagerOnOff", 15);													// #15
		
		// Numbers 10 and 41 both add DPTs 13, 20 and 1 along with -1 entries, one of which has the
		// same name in both, but in a different order.
		fbDescr = new FbDescription("ConvimarTermostato", 10);			   // #10
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		fbDescr.addDptDescr("DPTInfoClimaRequest", -1);
		fbDescr.addDptDescr("DPTInfoClimaReport", -1);
		fbDescr.addDptDescr("DPTClimaForcedOff", 13);													// #13
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		
		fbDescr = new FbDescription("ConvimarTermostato_FanCoil", 41);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		fbDescr.addDptDescr("DPTFancoil", -1);
		fbDescr.addDptDescr("DPTInfoClimaRequest", -1);
		fbDescr.addDptDescr("DPTVimarClimaInfo", -1);
		fbDescr.addDptDescr("DPTClimaForcedOff", 13);													// #13
		fbDescr.addDptDescr("DPTVimarScene", 20);														// #20
		fbDescr.addDptDescr("DPTSwitch", 1);															// #1
		
		// No block from here to the end of the initializer calls addDptDescr; each description is
		// created and put with nothing else added.
		fbDescr = new FbDescription("ConvimarBasculanteSXAudio", 55);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ConvimarBasculanteDXAudio", 56);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ByMeRicevitore2M1W", 57);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ByMeModuloIngressoRCA", 58);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ByMeRadioFM", 59);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ByMeModuloChiamata", 60);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ByMeRicevitoreDIN10W", 61);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ByMeModuloIR", 62);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ByMeDockingStation", 63);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ConvimarBasculanteDXChiamata", 64);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ConvimarAttuatore_1_10V", 66);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ConvimarAttuatore_PWM", 67);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		// Number 9 was already given to another description above. Both entries stay in the map,
		// because the key is m_fbDescription and not the number, so this put replaces nothing as
		// long as the two m_fbDescription values differ.
		fbDescr = new FbDescription("ConvimarAttuatoreTapparelleLamelle", 9);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ConvimarInterfacciaContatti2In_H", 73);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ConvimarTermostato_H", 72);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
	
		// Numbers here are not registered in ascending order: 71 comes before 70 just below, and
		// 79 before 77 further down. Iteration follows this written order, not the numbers.
		fbDescr = new FbDescription("ByMeBasculanteDimmer", 68);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
		
		fbDescr = new FbDescription("ByMeDimmerWhite", 69);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
		
		fbDescr = new FbDescription("ByMeDimmerRGBWhite", 71);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
				
		fbDescr = new FbDescription("ByMeDimmerRGB", 70);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
		
		fbDescr = new FbDescription("ByMeTouchVBModuloDomotico_Luci", 74);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
		
		fbDescr = new FbDescription("ByMeTouchVBModuloDomotico_SAI", 75);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
		
		fbDescr = new FbDescription("ByMeGestioneDispositivoCC", 76);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
		
		fbDescr = new FbDescription("ByMeGestioneLinea", 78);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
		
		fbDescr = new FbDescription("ByMeComandoControlloCarichi", 79);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);		
		
		fbDescr = new FbDescription("ByMeMisuratoreConsumoCC", 77);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		// Number 68 is used a second time here, and 81 is shared by the next two blocks. This
		// class offers no lookup by number, so code that searches the map by number must expect
		// more than one match.
		fbDescr = new FbDescription("ByMeBasculanteTactil", 68);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ByMeMisuratoreConsumoCCRemoto", 81);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("ByMeMisuratoreConsumoCCEnergia", 81);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		// Any description added after this point comes after all earlier ones when the map is
		// iterated, since the map keeps insertion order.
		fbDescr = new FbDescription("AttuatoreSmart0x53", 83);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		
		fbDescr = new FbDescription("AttuatoreSmart0x54", 84);
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
		

		// The last entry registered, so it is last in iteration order. A new description added
		// after it needs its own put to appear in the map at all.
		fbDescr = new FbDescription("ByMeContaImpulsiFb", 85);	
		s_fbDescriptions.put(fbDescr.m_fbDescription, fbDescr);
	
	}

}
