package crs.etpro.core.util;

import crs.etpro.core.statusbar.OnLineToken;
import crs.etpro.db.table.Impianto;

import java.util.ResourceBundle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.NbBundle;

/**
 * Classe per verificare se l'operazione e' consentita.
 */
public class CheckStateUtil implements LookupListener
{
	private static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
	/**
	 * Static, but assigned in the constructor of the single instance.
	 */
	private static Lookup.Result<OnLineToken> onlineTokenResult = null;
	private static CheckStateUtil instance = null;
	
	/**
	 * <p>Tiene un riferimento allo stato di connessione, aggiornato tradiverso il Lookup. 
	 * Serve per evitare un lock() nei casi in cui lo stato non interessa.</p>
	 */
	private boolean isOnline = false;
	
	/**
	 * Lazily creates the single instance; synchronized so two callers cannot register two
	 * listeners.
	 */
	synchronized private static CheckStateUtil getInstance()
	{
		if (instance == null)
		{
			instance = new CheckStateUtil();
		}
		return instance;
	}
	
	private CheckStateUtil()
	{
		initOnlineLookupListener();
	}
	
	private void initOnlineLookupListener()
	{
		// lookup per lo stato di connessione
		onlineTokenResult = CoreUtils.getBusinessLogic().getLookup().lookupResult(OnLineToken.class);
		onlineTokenResult.addLookupListener(this);
		// allItems() is called so the result starts sending change events to the listener.
		onlineTokenResult.allItems();
		
		OnLineToken.getInstance();
	}
	
	public static void initOnlineLookup()
	{
		getInstance();
	}
	
	/**
	 * @return <code>true</code> se l'operazione e' consentita
	 */
	public static boolean checkState()
	{
		return checkStateWithErrorMessage() == null;
	}
	
	/**
	 * Verifica se l'operazione e' consentita.
	 * @return un messaggio di errore che l'action non e' da consentire; <code>null</code> se l'azione puo' essere abilitata
	 */
	private static String checkStateWithErrorMessage()
	{
		return getInstance().checkStateWithErrorMessageIntern();
	}
	
	/**
	 * Verifica se l'operazione e' consentita.
	 * @return un messaggio di errore che l'action non e' da consentire; <code>null</code> se l'azione puo' essere abilitata
	 */
	public  String checkStateWithErrorMessageIntern()
	{
		// isOnline is false until the first lookup event, so checks fail as offline until then.
		if (!isOnline)
		{
			return RESOURCE_BUNDLE.getString("MSG_ACTIONDISABLE_OFFLINE");
		}
		
		
		Impianto plant = CoreUtils.getCurrentPlant();
		// With no current plant this check is skipped and the action is allowed.
		if ((plant != null) && plant.getCentrali().isEmpty()) 
		{
			return RESOURCE_BUNDLE.getString("MSG_ACTIONDISABLE_NO_SETUP_PRESENT_ERROR");
		}
		
		return null;
	}
	
	/**
	 * Verifica se l'operazione e' consentita. In caso negativo mostra un notifica informativa via DialogDisplayer.
	 * @return boolean <code>true</code> se l'operazione e' da consentire, <code>false</code> altrimenti.
	 */
	public static boolean checkStateAndShowMessage()
	{
		String msg = checkStateWithErrorMessage();
		if (msg == null)
		{
			return true;
		}
		
		NotifyDescriptor d = new NotifyDescriptor.Message(msg, NotifyDescriptor.INFORMATION_MESSAGE);
		DialogDisplayer.getDefault().notify(d);
		return false;
	}

	/* (non-Javadoc)
	 * @see org.openide.util.LookupListener#resultChanged(org.openide.util.LookupEvent)
	 */
	@Override
	synchronized public void resultChanged(LookupEvent event)
	{
		// The token is read again from the lookup, not from the event; missing or non-ONLINE means
		// offline.
		OnLineToken tocken = CoreUtils.getBusinessLogic().getLookup().lookup(OnLineToken.class);
		isOnline = (tocken != null) && (tocken.getMode() == OnLineToken.State.ONLINE);
	}
}
