/*
 * Singleton that mirrors two values from the plant library's bus communication handler, the bus
 * communication mode and the ApplicationLibraries operating mode, through property-change
 * listeners registered when the instance is first created. Every change to either value pushes a
 * boolean "bus reachable" flag, together with this token, to the business logic. getMode combines
 * both values into one State for display. No changes are tracked until getInstance has been called
 * once.
 */
package crs.etpro.core.statusbar;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.knx.IBusCommunicationHandler;
import crs.etpro.model.knx.beans.AppLibsOperatingBean.AppLibsOperatingMode;
import crs.etpro.model.knx.beans.BusCommunicationBean.BusCommunicationMode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Tracks the bus communication mode and the 'ApplicationLibraries' operating mode,
 * notifying the business logic each time one of them changes.
 *
 */
public class OnLineToken {

  public enum State { ONLINE, OFFLINE, BUS_NOT_PRESENT, UNKNOWN };

  /**
   * Initial values: before any event, getMode returns OFFLINE because the operating mode starts as
   * OFF_LINE.
   */
  private BusCommunicationMode mode = BusCommunicationMode.UNDEFINED;

  private AppLibsOperatingMode online = AppLibsOperatingMode.OFF_LINE;


  private OnLineToken() {
    final IBusCommunicationHandler busCommunicationHandler = CoreUtils.getPlantLibrary().getBusCommunicationHandler();

    // The event's new value is cast straight to the enum type, so the handler must fire these
    // events with values of that type.
    busCommunicationHandler.addBusCommModeChangeListener(new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
          setComunicationMode((BusCommunicationMode)evt.getNewValue());
        }
    });


    busCommunicationHandler.addAppLibsOpModeChangeListener(new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent evt) {
          setOnlineState((AppLibsOperatingMode)evt.getNewValue());
        }
    });
  }

  //Singleton on
  private static OnLineToken instance = null;

  /**
   * Lazy creation under the class lock; the first call also registers the two listeners.
   */
  public static synchronized OnLineToken getInstance() {
    if (instance == null) instance = new OnLineToken();
    return instance;
  }

	public State getMode() {
		return computeState();
	}

	/**
	 * OFF_LINE wins over everything else. Otherwise the bus mode decides: LOGICAL, PHYSICAL or
	 * BUS_MONITOR give ONLINE, NO_KNX_INTERFACE_AVAILABLE or NO_BUS_AVAILABLE give
	 * BUS_NOT_PRESENT, and anything else, such as UNDEFINED, gives UNKNOWN.
	 */
	private State computeState() {
			switch (online) {
				case OFF_LINE:
				return State.OFFLINE;
			default:
				switch (mode) {
					case LOGICAL:
					case PHYSICAL:
					case BUS_MONITOR:
					return State.ONLINE;
					case NO_KNX_INTERFACE_AVAILABLE:
					case NO_BUS_AVAILABLE:
					return State.BUS_NOT_PRESENT;
					default:
					return State.UNKNOWN;
				}
			}

	}


  private void setComunicationMode(BusCommunicationMode mode){
    this.mode = mode;
    notifyChange();
  }

  /**
   * Public, so a caller can set the operating mode directly; this notifies the business logic just
   * as the listener path does.
   */
  public void setOnlineState(AppLibsOperatingMode onlineState){
    this.online = onlineState;
    notifyChange();
  }

  private void notifyChange() {
      CoreUtils.getBusinessLogic().setBusCommunicationMode(onlineBusComunication(),this);
  }

  /**
   * True unless the mode is NO_BUS_AVAILABLE or UNDEFINED, so NO_KNX_INTERFACE_AVAILABLE counts as
   * true here even though computeState maps it to BUS_NOT_PRESENT.
   */
  private boolean onlineBusComunication(){
    return !mode.equals(BusCommunicationMode.NO_BUS_AVAILABLE)&&!mode.equals(BusCommunicationMode.UNDEFINED);
  }
}
