package crs.etpro.etbase.touchScreen;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.documentation.compatibility.CompatibilityTable;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.AudioZoneRecord;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PanelParametriTouchScreen extends PanelDbDetail {

    static private boolean execThread = false;
    static private boolean OPEN_SERIAL = true;
    private TouchElab touchElab = null;
    private static String fwdir = null;
    private String passwordTouch = null;
    private static ByMeCentraleRecord recTouchCentrale = new ByMeCentraleRecord();


    private boolean verifByMeParzializzazioni(List<ParzializzazioneRecord> listTouchParz, TouchRecord recTouch) throws Exception {
        boolean equal = true;
        List<ParzializzazioneRecord> listByMeParz = new ArrayList<>();
        ParzializzazioneTable tblParz	= getTblParzializzazione();
        if ( tblParz != null ) {
            List<ByMeCentraleRecord> listCentrali = getTblByMeCentrale().dbSelectByImpianto(recTouch.getObject().getIdImpianto());
            // uses the partitions of the first control unit that has any
            for (ByMeCentraleRecord recCentrale : listCentrali ) {
                listByMeParz = tblParz.dbSelectByIdCentraleByMeSortParzializzazione(recCentrale.getIdCentraleByMe());
                if ( listByMeParz.size() > 0 ) {
                	break;
                }
            }
        }
        // A null or empty list counts as size zero, so two empty sides compare as equal.
        int sizeByMe 	= listByMeParz != null ? listByMeParz.size() : 0;
        int sizeTouch 	= listTouchParz != null ? listTouchParz.size() : 0;
        if ( sizeTouch != sizeByMe ) {
        	equal = false;
        } else {
        	for ( int i = 0; i < sizeByMe && equal; i++ ) {
        		ParzializzazioneRecord recTouchParz	= listTouchParz.get(i);
        		ParzializzazioneRecord recByMeParz	= listByMeParz.get(i);
				// Records are compared pairwise by position, so both lists must come in the same
				// order. A blank name on the touch side is not compared, while unit and partition
				// ids must always match.
				if ( ! Utility.isEqual(recTouchParz.getIdCentraleByMe(),recByMeParz.getIdCentraleByMe())
					|| ! Utility.isEqual(recTouchParz.getIdParzializzazione(),recByMeParz.getIdParzializzazione())
					|| ( ! Utility.isEmpty(recTouchParz.getParzName()) 
							&& ! Utility.isEqual(recTouchParz.getParzName(),recByMeParz.getParzName()) ) ) {
        			equal = false;
        			break;
        		}
        	}
        }
        return equal;
    }
    

    private void checkGruppiSAI(TouchRecord recTouch) throws Exception {
        List<ParzializzazioneRecord> listParzializzazioni = new ArrayList<>();
        ParzializzazioneTable tblParz	= getTblParzializzazione();
        if ( tblParz != null ) {
            List<ByMeCentraleRecord> listCentrali = getTblByMeCentrale().dbSelectByImpianto(recTouch.getObject().getIdImpianto());
            for (ByMeCentraleRecord recCentrale : listCentrali ) {
                listParzializzazioni = tblParz.dbSelectByIdCentraleByMeSortParzializzazione(recCentrale.getIdCentraleByMe());
                if ( listParzializzazioni.size() > 0 ) {
                	break;
                }
            }
        }
        if ( ! Utility.isEmpty(listParzializzazioni) ) {
            List<GroupDescriptionRecord> listGruppi 		= 
            		getTblGroupDescription().dbSelectByCentraleApplication(listParzializzazioni.get(0).getIdCentraleByMe(),4);
            if ( ! Utility.isEmpty(listGruppi) ) {
            	for ( GroupDescriptionRecord recGruppo : listGruppi ) {
            		// Group 31 and groups with no channels are exempt; every other group of
            		// application 4 must be covered by the zone mask of at least one partition,
            		// otherwise the whole check fails with an exception naming the group.
            		if ( recGruppo.getGroupIndex() != 31 && ! Utility.isEmpty(recGruppo.getChannelDescriptions()) ) {
            			boolean ok = false;
            			for (ParzializzazioneRecord recParz : listParzializzazioni ) {
            				if ( recParz.getByteZoneMask(recGruppo.getGroupIndex()) != 0 ) {
            					ok = true; 
            					break;
            				}
            			}
            			if ( ! ok ) {
            			    throw new Exception(TouchLang.getInstance().getTranslation("MsgErrGruppoSAI",  new Object[] { recGruppo.getGroupIndex() }));
            			}
            		}
            	}
            }
        }
    }

    /**
     * Returns 0 when nothing applies or all matches, 1 when the audio zone no longer exists on the
     * control unit, 2 when the widget reference was rewritten to follow the current zone data.
     */
    private int verifByMeAudio(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = 0;
        if ( recWidget != null && info != null && info.isAudioZone() ) {
            List<AudioZone> listAudioZone = getTblAudioZone().dbSelectByCentrale(info.getIdCentraleByMe());
            AudioZone audioZone = null;
            for (AudioZone record : listAudioZone ) {
                if ( record.getZoneIndex() == info.getZoneIndex() ) {
                    audioZone = record;
                    break;
                }
            }
            if ( audioZone == null ) {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeZonaAudio",  new Object[] { info.getZoneIndex() }) +
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = 1;
            } else {
            	AudioZoneRecord recAudioZone = null;
                // The copy of the zone is made at most once and shared by the later group and
                // master checks below.
                if ( audioZone.getMaxVol() != info.getMaxVol() || audioZone.getChActive() != info.getChActive() ) {
                	recAudioZone = new AudioZoneRecord(audioZone);
                    recWidget.setReference(RecordUtility.changeReference(recAudioZone,recWidget.getReference()));
                    error = 2;
                }
                GroupDescriptionRecord recGroup = new GroupDescriptionRecord();
                // The group check runs only when the widget reference resolves to a group record.
                if ( RecordUtility.setReferenceValue(recGroup, recWidget.getReference()) ) {
                	if ( audioZone.getReceiversGroup() != null 
                			&& audioZone.getReceiversGroup().getGroupIndex() != info.getGroupIndex() ) {
	                	if ( recAudioZone == null ) {
	                		recAudioZone = new AudioZoneRecord(audioZone);
	                	}
	                    recWidget.setReference(RecordUtility.changeReference(recAudioZone.getRecGroupDescription(),recWidget.getReference()));
	                    error = 2;
                	}
                }
                DeviceDescriptionRecord recDevice = new DeviceDescriptionRecord();
                if ( RecordUtility.setReferenceValue(recDevice, recWidget.getReference()) ) {
                	if ( audioZone.getMaster() != null && audioZone.getMaster().getPhysicalAddress() != info.getPhysicalAddress() ) {
	                	if ( recAudioZone == null ) {
	                		recAudioZone = new AudioZoneRecord(audioZone);
	                	}
	                	// A device reference is replaced in place; otherwise the device reference
	                	// is added beside the existing one.
	                	if ( info.isDevice() ) {
	                		recWidget.setReference(RecordUtility.changeReference(recAudioZone.getRecDeviceDescription(),recWidget.getReference()));
	                	} else {
	                		recWidget.addReference(RecordUtility.getReference(recAudioZone.getRecDeviceDescription()));
	                	}
	                    error = 2;
                	}
                }
            }
        }
        return error;
    }

    private TouchCarico readCarichiCentrale(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info, List<TouchCarico> carichi) throws Exception {
        TouchCarico touchCarico = null;
        if ( recWidget != null && info != null && carichi != null && info.isDevice() && info.isCentrale() ) {
            DeviceDescriptionTable tblDevice = getTblDeviceDescription();
            DeviceDescriptionRecord recDevice = tblDevice.dbSelectDevice(info.getIdCentraleByMe(), info.getPhysicalAddress());
            if ( recDevice != null ) {
            	for ( TouchCarico carico : carichi ) {
            		if ( carico.isEqual(recDevice) ) {
            			touchCarico = carico;
            			break;
            		}
            	}
            	if ( touchCarico == null ) {
                    // The shared static record is filled from the widget reference before use, so
                    // each new load carries the control unit of the widget being read at that
                    // moment.
                    RecordUtility.setReferenceValue(recTouchCentrale, recWidget.getReference());
            		// The new load is numbered by its position, one past the loads already
            		// collected, and is appended before its groups are filled.
            		touchCarico = new TouchCarico(recTouchCentrale, recDevice, carichi.size()+1);
            		carichi.add(touchCarico);
    				// Loads flagged as GE read groups of application 12, all others application 2.
    				int application = recDevice.isCaricoGE() ? 12 : 2;
    				ChannelDescriptionTable tblChannel 		= getTblChannelDescription();
    				GroupDescriptionTable tblGruppi 		= getTblGroupDescription();
        			List<GroupDescriptionRecord> listGruppi 	= 
        					tblGruppi.dbSelectByCentraleApplicationSortGroupIndex(info.getIdCentraleByMe(),application);
        			List<ChannelDescriptionRecord> listChannel 	= 
        					tblChannel.dbSelectByIdCentralePhysicalAddressSortGroupIndex(info.getIdCentraleByMe(), info.getPhysicalAddress());
        			boolean firstGroup = true;
        			int groupIndexChannel;
        			int tipoGruppo;
        			Iterator<GroupDescriptionRecord> 	groupIterator = listGruppi.iterator();
        			Iterator<ChannelDescriptionRecord> 	channelIterator = listChannel.iterator();
        			ChannelDescriptionRecord recChannel = channelIterator.hasNext() ? channelIterator.next() : null; 
        			GroupDescriptionRecord recGruppo = groupIterator.hasNext() ? groupIterator.next() : null;
        			// both lists are sorted by group index: walk them in step
        			while(recChannel != null && recGruppo != null) {
        				tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(application,recChannel);
        				if ( tipoGruppo >= 0 ) {
        					// A group is described, emptied of devices and attached to the load
        					// only on the first valid channel or when the channel's group index
        					// changes, so each group is added once per run of channels.
        					if ( firstGroup || ! Utility.isEqual(recGruppo.getGroupIndex(),recChannel.getGroupIndex()) ) {
        						firstGroup = false;
        						groupIndexChannel = recChannel.getGroupIndex();
        						// Advances the group cursor past lower indexes; for example groups
        						// 1, 3, 5 and a channel in group 4 stop the cursor at 5, so that
        						// channel finds no group and is not added.
        						while( recGruppo != null && recGruppo.getGroupIndex() < groupIndexChannel ) {
        							recGruppo = groupIterator.hasNext() ? groupIterator.next() : null;
        						}
        						if ( recGruppo != null && Utility.isEqual(recGruppo.getGroupIndex(),recChannel.getGroupIndex()) ) {
            						TouchScreen.setDescrizioneGruppo(recGruppo, TouchLang.getInstance());
        							recGruppo.deleteDispositivi();
        							touchCarico.addGruppo(recGruppo);
        						}
        					}
							// Runs for every valid channel, including the first of a run, so the
							// group collects one device per matching channel.
							if ( recGruppo != null && Utility.isEqual(recGruppo.getGroupIndex(),recChannel.getGroupIndex()) ) {
								TouchDispositivo dispositivo = 
										new TouchDispositivo(recChannel.getIdCentraleByMe().intValue(), recChannel, tipoGruppo);
								dispositivo.setDescrGruppo(recGruppo.getDescription());
								recGruppo.addDispositivo(dispositivo);
							}
        				}
        				recChannel = channelIterator.hasNext() ? channelIterator.next() : null;
        			}
            	}
            }
        }
        return touchCarico;
    }

    private boolean existsCaricoEG(TouchRecord recTouch) throws Exception {
    	return existsCarico(recTouch,2);
    }
    
    private boolean existsCaricoGE(TouchRecord recTouch) throws Exception {
    	// Code 121 selects the GE check in existsCarico; any code other than 121 or 2 never finds
    	// a load.
    	return existsCarico(recTouch,121);
    }

    private boolean existsCarico(TouchRecord recTouch, int application) throws Exception {
        boolean existsCarico = false;
        if ( recTouch != null ) {
        	DeviceDescriptionRecord recDevice = null;
        	List<ByMeCentraleRecord> listCentrali 			= 
        			getTblByMeCentrale().dbSelectByImpianto(recTouch.getObject().getIdImpianto());
        	// Both loops stop at the first match across all control units of the plant.
        	for ( int iCentrale=0; listCentrali != null && iCentrale<listCentrali.size() && ! existsCarico; iCentrale++ ) {
        		ByMeCentraleRecord recCentrale = listCentrali.get(iCentrale);
        		List<ChannelDescriptionRecord> listChannel 		= 
					getTblChannelDescription().dbSelectByIdCentraleSortGroupIndex(recCentrale.getIdCentraleByMe());
        		for ( int iChannel=0; listChannel != null && iChannel<listChannel.size() && ! existsCarico; iChannel++ ) {
        			ChannelDescriptionRecord recChannel = listChannel.get(iChannel);
        			int tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(application,recChannel);
        			if ( tipoGruppo >= 0 ) {
            			// The device is read again only when the physical address changes, which
            			// saves lookups since channels come sorted.
            			if ( recDevice == null || ! Utility.isEqual(recDevice.getPhysicalAddress(),recChannel.getPhysicalAddress()) ) {
            				recDevice = getTblDeviceDescription().dbSelectDevice(
            								recCentrale.getIdCentraleByMe(),recChannel.getPhysicalAddress());
            			}
            			if ( application == 121 ) {
            				existsCarico = (recDevice != null && recDevice.isCaricoGE());
            			} else if ( application == 2 ) {
            				existsCarico = (recDevice != null && recDevice.isCaricoEG());
            			}
        			} else if ( application == 121 ) {
        				tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(123,recChannel);
        				if ( tipoGruppo < 0 ) {
        					tipoGruppo = GroupDescriptionRecord.getTipoFromChannelInfo(124,recChannel);
        				}
        				existsCarico = (tipoGruppo >= 0);
        			}
        		}
            }
        }
        return existsCarico;
    }

    /**
     * Returns null when the page already matches the control unit, otherwise the list the page
     * should show.
     */
    private List<TouchDispositivo> verifByMeCarichi(TouchCarico touchCarico, 
    									List<TouchDispositivo> dispPagina, List<TouchDispositivo> dispCentrale, 
    									int nCarichiTot) throws Exception {
    	List<TouchDispositivo> dispNew;
    	if ( touchCarico != null && touchCarico.isCaricoGE() ) {
    		dispNew = verifByMeCarichiGE(dispPagina, dispCentrale, nCarichiTot);
    	} else {
    		dispNew = verifByMeCarichi(dispPagina, dispCentrale, nCarichiTot);
    	}
    	return dispNew;
    }
    
    private List<TouchDispositivo> verifByMeCarichi(List<TouchDispositivo> dispPagina, List<TouchDispositivo> dispCentrale, int nCarichiTot) throws Exception {
        boolean equal = true;
        int sizePagina 	= dispPagina != null ? dispPagina.size() : 0;
        int sizeCentrale= dispCentrale != null ? dispCentrale.size() : 0;
        // Only the first nCarichiTot devices of the control unit take part in the comparison.
        if ( sizeCentrale > nCarichiTot ) {
        	sizeCentrale = nCarichiTot;
        }
        if ( sizePagina != sizeCentrale ) {
        	equal = false;
        } else if ( sizePagina > 0 ) {
        	for ( int i = 0; i < sizePagina && equal; i++ ) {
        		TouchDispositivo dispositivoP = dispPagina.get(i);
        		TouchDispositivo dispositivoC = dispCentrale.get(i);
    			equal = dispositivoP.isEqual(dispositivoC);
    			if ( equal && dispositivoP.isToInclude() ) {
    				equal = verifByMeCarichiDescr(dispositivoP.getDescrGruppo(),dispositivoC.getDescrGruppo());
    			}
        	}
        }
        // On a mismatch the control unit list is returned, after copying icon, include and
        // forced-on settings from any equal page device.
        if ( ! equal && sizePagina > 0 && sizeCentrale > 0) {
        	for(TouchDispositivo dispositivoC : dispCentrale) {
        		for (TouchDispositivo dispositivoP : dispPagina) {
        			if ( dispositivoC.isEqual(dispositivoP) ) {
        				dispositivoC.setIdIcon(dispositivoP.getIdIcon());
        				dispositivoC.setToInclude(dispositivoP.isToInclude());
        				dispositivoC.setForzaturaOn(dispositivoP.isForzaturaOn());
        				break;
        			}
        		}
        	}
        }
        return (equal ? null : dispCentrale);
    }
    
    /**
     * Unlike the plain check, order does not matter here: the page list is edited in place,
     * dropping devices missing from the control unit and appending new ones with include turned
     * off.
     */
    private List<TouchDispositivo> verifByMeCarichiGE(List<TouchDispositivo> dispPagina, List<TouchDispositivo> dispCentrale, int nCarichiTot) throws Exception {
        boolean equal = true;
        List<TouchDispositivo> dispToDel = new ArrayList<TouchDispositivo>();
        int sizeCentrale= dispCentrale != null ? dispCentrale.size() : 0;
        if ( sizeCentrale > nCarichiTot ) {
        	sizeCentrale = nCarichiTot;
        }
        if ( dispPagina != null ) {
        	for (TouchDispositivo dispositivoP : dispPagina) {
        		boolean found = false;
        		for ( int iC=0; iC < sizeCentrale && ! found; iC++ ) {
        			TouchDispositivo dispositivoC = dispCentrale.get(iC);
        			found = dispositivoP.isEqual(dispositivoC);
        			if ( found ) {
            			if ( dispositivoP.isToInclude() ) {
            				// A stale description on an included device is overwritten with the
            				// control unit's one.
            				if ( ! verifByMeCarichiDescr(dispositivoP.getDescrGruppo(),dispositivoC.getDescrGruppo())) {
                				dispositivoP.setDescrGruppo(dispositivoC.getDescrGruppo());
                				equal = false;
                			}
            			}
        			}
        		}
        		if ( ! found ) {
        			dispToDel.add(dispositivoP);
        		}
        	}
        	if ( ! dispToDel.isEmpty() ) {
                dispPagina.removeAll(dispToDel);
                equal = false;
        	}
        	for ( int iC=0; iC < sizeCentrale; iC++ ) {
        		TouchDispositivo dispositivoC = dispCentrale.get(iC);
        		boolean found = false;
        		for (TouchDispositivo dispositivoP : dispPagina) {
        			if ( dispositivoP.isEqual(dispositivoC) ) {
        				found = true; 
        				break;
        			}
        		}
        		if ( ! found ) {
        			dispositivoC.setToInclude(false);
        			dispPagina.add(dispositivoC);
        			equal = false;
        		}
        	}
        }
        return (equal ? null : dispPagina);
    }
    
    private boolean verifByMeCarichiDescr(String descP, String descC) {
        // Matches when both are null or when the trimmed unit text begins with the trimmed page
        // text; for example "Oven" matches "Oven kitchen".
        boolean equal = (descP == null && descC == null) || 
        				(descP != null && descC != null && descC.trim().startsWith(descP.trim()));
        return equal;
    }

    private boolean verifByMeProgram(List<LogicProgramRecord> listTouchProgram, TouchRecord recTouch) throws Exception {
        boolean equal = true;
        List<LogicProgramRecord> listByMeProgram = new ArrayList<>();
        // Programs of all control units are joined in unit order, and the touch list must follow
        // the same order to compare equal.
        List<ByMeCentraleRecord> listCentrali = getTblByMeCentrale().dbSelectByImpianto(recTouch.getObject().getIdImpianto());
        for (ByMeCentraleRecord recCentrale : listCentrali ) {
        	listByMeProgram.addAll(getTblLogicProgram().dbSelectByCentrale(recCentrale.getIdCentraleByMe().intValue()));
        }
        int sizeCentrale= listByMeProgram != null ? listByMeProgram.size() : 0;
        int sizeTouch = listTouchProgram != null ? listTouchProgram.size() : 0; 
        if ( sizeTouch != sizeCentrale ) {
        	equal = false;
        } else {
        	for ( int i = 0; i < sizeCentrale && equal; i++ ) {
        		LogicProgramRecord recTouchProgram	= listTouchProgram.get(i);
        		LogicProgramRecord recByMeProgram	= listByMeProgram.get(i);
				if ( ! Utility.isEqual(recTouchProgram.getIdCentraleByMe(),recByMeProgram.getIdCentraleByMe())
						|| ! Utility.isEqual(recTouchProgram.getProgramIndex(),recByMeProgram.getProgramIndex())
						|| ! Utility.isEqual(recTouchProgram.getProgramName(),recByMeProgram.getProgramName())
						|| ! Utility.isEqual(recTouchProgram.getTimeType(),recByMeProgram.getTimeType()) ) {
	    			equal = false;
	    			break;
	    		}
        	}
        }
        return equal;
    }
    

    void buttonAggiornaSoftware_actionPerformed(ActionEvent e) {
    	CompatibilityTable.showDefault();
        try {
        	// Nothing starts while the static flag reports a running job.
        	if ( ! execThread ) {
                String filename = cercaFile("hex", fwdir);
                if ( filename != null ) {
                	File file = new File(filename);
                	if ( ! file.exists() ) {
    		            throw new Exception(TouchLang.getInstance().getTranslation("MsgNoEsisteFile",  new Object[] { filename }));
                	}
                	// The password must be accepted before the two confirmations; both must return
                	// the first button, 0, before the update starts.
                	if ( openPassword() ) {
	                	int button = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfAggSoftware",  new Object[] { filename }),
	                							TouchLang.getInstance().getTranslation("TitleAggiornaSoftware"));
	                	if ( button == 0 ) {
                			button = HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfFw2"),
                								TouchLang.getInstance().getTranslation("TitleAggiornaSoftware"));
                			if ( button == 0 ) {
								touchElab.elab(new AggSoftwareThread(), null, filename, passwordTouch, OPEN_SERIAL, 
												TouchLang.getInstance().getTranslation("TitleAggiornaSoftware"), false);
		                    }
	                	}
                	}
                }
        	}
        } catch(Exception ex) {
            HostMsg.showError(ex);
        }
    }
}
