package crs.etpro.db.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A singleton Factory of PropertyChangeSupport. Has a prototyped instance called "m_prototypeToClone" that is cloned
 * to build each specific needed instance. The prototype can be replaced with 'setPrototype()' or reset with
 * 'useDefaultPrototype()'.
 */

public class PropertyChangeSupportPrototype {
	
	/**
	 * @return the singleton 'PropertyChangeSupportPrototype' instance.
	 */
	public static PropertyChangeSupportPrototype getInstance() {
		return m_instance;
	}
	
	
	/////////////// private parts
	
	private PropertyChangeSupportPrototype() {
		useDefaultPrototype();
	}
	
	/**
	 * This is created eagerly during class initialisation, so getInstance never returns null.
	 */
	private static PropertyChangeSupportPrototype m_instance = new PropertyChangeSupportPrototype();

	
	/**
	 * A 'PropertyChangeSupport' like interface with also "clone"
	 * method.
	 */
	public static interface IClonablePropertyChangeSupport {
		
		/**
		 * @see java.beans.PropertyChangeSupport#addPropertyChangeListener(PropertyChangeListener)
		 */
		public void addPropertyChangeListener(PropertyChangeListener listener);
		
		/**
		 * @see java.beans.PropertyChangeSupport#removePropertyChangeListener(PropertyChangeListener)
		 */
		public void removePropertyChangeListener(PropertyChangeListener listener);
		
		/**
		 * @see java.beans.PropertyChangeSupport#firePropertyChange(String, Object, Object)
		 */
		public void firePropertyChange(String propertyName, Object oldValue, Object newValue);
		
		/**
		 * Builds a new IClonablePropertyChangeSupport instance for the given source bean.
		 */
		public IClonablePropertyChangeSupport createClone(Object source);
	}

	
	/**
	 * A default IClonablePropertyChangeSupport based on simple PropertyChangeSupport
	 * extended with clonable feature.
	 */
	@SuppressWarnings("serial")
	private static class InternalPropertyChangeSupport extends PropertyChangeSupport implements IClonablePropertyChangeSupport {
		
		public InternalPropertyChangeSupport(Object sourceBean) {
			super(sourceBean);
		}

		@Override
		public IClonablePropertyChangeSupport createClone(Object source) {
			// Listeners registered on this instance are not carried into the clone.
			return new InternalPropertyChangeSupport(source);
		}
		
	}
	
	/**
	 * The prototype used to create each new property change support.
	 */
	private IClonablePropertyChangeSupport m_prototypeToClone = null;
	
	/**
	 * @return the current 'prototyped' (used as prototype for building the specific private PropertyChangeSupport)
	 */
	public IClonablePropertyChangeSupport getPrototype() {
		return m_prototypeToClone;
	}
	
	/**
	 * Replaces the prototype used to build new property change supports.
	 * @param prototypeToClone
	 */
	public void setPrototype(IClonablePropertyChangeSupport prototypeToClone) {
		// Passing null makes every later createNewPropertyCangeSupport call throw a
		// NullPointerException until useDefaultPrototype is called.
		m_prototypeToClone = prototypeToClone;
	}
	
	public void useDefaultPrototype() {
		// The default prototype's source is this factory; only its createClone is used, and each
		// clone gets its own source bean.
		m_prototypeToClone = new InternalPropertyChangeSupport(this);
	}
	
	/**
	 * Each call returns a new support whose listener list is not shared with the prototype or with
	 * other beans.
	 */
	public IClonablePropertyChangeSupport createNewPropertyCangeSupport(Object sourceBean) {
		return m_prototypeToClone.createClone(sourceBean);
	}
	
}
