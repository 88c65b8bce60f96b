package crs.etpro.applicationlibraries.restimpl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.List;

import javax.activation.DataSource;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.DSDispatcher;
import org.jvnet.ws.wadl.util.JAXBDispatcher;
import org.jvnet.ws.wadl.util.UriBuilder;

/**
 * Nested resource wrappers for the home/synchronize/configurator path tree,
 * each with its own URI template parameters, accessors, and request helpers.
 */
public class Endpoint {

	/**
	 * Home only groups the resource classes below. None of them reads its fields.
	 */
	public static class Home {
		private UriBuilder _uriBuilder = new UriBuilder();
		private HashMap<String, Object> _templateAndMatrixParameterValues;
		
		/**
		 * Synchronize only groups the configurator resources. Each nested class keeps its own
		 * builder and values.
		 */
		public static class Synchronize {
			private UriBuilder _uriBuilder = new UriBuilder();
			private HashMap<String, Object> _templateAndMatrixParameterValues;
			
			/**
			 * Addresses configurator/{IdConf} under home/synchronize and only carries the path
			 * values; it sends no request. Every nested class is static and builds the whole path
			 * again from the root with its own builder and map. A value set here therefore never
			 * reaches a nested instance, and each nested instance must be given host, port and
			 * IdConf itself.
			 */
			public static class ConfiguratorIdConf {
				private UriBuilder _uriBuilder = new UriBuilder();
				private HashMap<String, Object> _templateAndMatrixParameterValues;
				
				/**
				 * The constructor adds segments in path order and then records the three values
				 * that fill the placeholders.
				 */
				public ConfiguratorIdConf(String host, String port, Integer idconf)
					throws JAXBException
				{
					List<String> _matrixParamSet;
					// Host and port share the first segment as two placeholders joined by a colon.
					// With host "srv", port "8080" and IdConf 3, the segments read srv:8080, home,
					// synchronize, configurator/3. Port is kept as a String, not a number.
					_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
					_matrixParamSet = _uriBuilder.addPathSegment("home");
					_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
					// Placeholder names are case-sensitive keys into the value map, so "IdConf"
					// here must match the key put below exactly. Other resources use idCom, index,
					// Addr and Value with their own casing, and renaming only one side leaves that
					// placeholder without a value.
					_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
					// The map is looked up by placeholder name, so the order of these puts does
					// not matter. The order of the addPathSegment calls above is what fixes the
					// order of the path.
					_templateAndMatrixParameterValues = new HashMap<String, Object> ();
					_templateAndMatrixParameterValues.put("host", host);
					_templateAndMatrixParameterValues.put("port", port);
					_templateAndMatrixParameterValues.put("IdConf", idconf);
				}

				public String getHost() {
					// The cast holds because only the constructor and the typed setter write this
					// key. It returns null only when null was passed in.
					return (String)_templateAndMatrixParameterValues.get("host");
				}

				public void setHost(String host) {
					_templateAndMatrixParameterValues.put("host", host);
				}

				public String getPort() {
					return (String)_templateAndMatrixParameterValues.get("port");
				}

				public void setPort(String port) {
					_templateAndMatrixParameterValues.put("port", port);
				}

				public Integer getIdconf() {
					return (Integer)_templateAndMatrixParameterValues.get("IdConf");
				}

				public void setIdconf(Integer idconf) {
					_templateAndMatrixParameterValues.put("IdConf", idconf);
				}

				public static class AudioChannelRx {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;
					
					public AudioChannelRx(String host, String port, Integer idconf)
						throws JAXBException
					{
						List<String> _matrixParamSet;
						_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
						_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
						// This fixed segment has no placeholder, so this resource needs no key
						// beyond the configurator's host, port and IdConf.
						_matrixParamSet = _uriBuilder.addPathSegment("audioChannelRx");
						_templateAndMatrixParameterValues = new HashMap<String, Object> ();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public String getHost() {
						return (String)_templateAndMatrixParameterValues.get("host");
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return (String)_templateAndMatrixParameterValues.get("port");
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return (Integer)_templateAndMatrixParameterValues.get("IdConf");
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					/**
					 * 
					 * @param input
					 * @return
					 *     returns DataSource
					 * @throws IOException
					 * @throws MalformedURLException
					 */
					public DataSource postAsApplicationJson(DataSource input)
						throws IOException, MalformedURLException
					{
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object> ();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object> ();
						// The URL is built again on every call from the current map, so a setter
						// used after construction changes the next request. The query and header
						// maps are new and empty each time, so no query value or extra header is
						// sent.
						String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
						// Both media type arguments are application/json. The input is handed on
						// as given, with no check or conversion here, and the dispatcher's reply
						// is returned as it comes.
						DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
						return _retVal;
					}

				}

				public static class CommunicatorIdCom {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;
					
					/**
					 * Takes the configurator and communicator ids. Both are needed because the
					 * path holds configurator/{IdConf} and then communicator/{idCom}.
					 */
					public CommunicatorIdCom(String host, String port, Integer idconf, String idcom)
						throws JAXBException
					{
						List<String> _matrixParamSet;
						_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
						_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
						// The key is idCom with a lowercase i. The communicator id is a String,
						// while IdConf is an Integer.
						_matrixParamSet = _uriBuilder.addPathSegment("communicator/{idCom}");
						_templateAndMatrixParameterValues = new HashMap<String, Object> ();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
						_templateAndMatrixParameterValues.put("idCom", idcom);
					}

					public String getHost() {
						return (String)_templateAndMatrixParameterValues.get("host");
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return (String)_templateAndMatrixParameterValues.get("port");
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return (Integer)_templateAndMatrixParameterValues.get("IdConf");
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public String getIdcom() {
						return (String)_templateAndMatrixParameterValues.get("idCom");
					}

					public void setIdcom(String idcom) {
						_templateAndMatrixParameterValues.put("idCom", idcom);
					}

					public static class Routers {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;
						
						public Routers(String host, String port, Integer idconf, String idcom)
							throws JAXBException
						{
							List<String> _matrixParamSet;
							_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment("home");
							_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
							_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment("communicator/{idCom}");
							// Repeats the communicator path and adds routers. It is not built from
							// a CommunicatorIdCom instance, so the same idCom has to be passed to
							// both.
							_matrixParamSet = _uriBuilder.addPathSegment("routers");
							_templateAndMatrixParameterValues = new HashMap<String, Object> ();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf", idconf);
							_templateAndMatrixParameterValues.put("idCom", idcom);
						}

						public String getHost() {
							return (String)_templateAndMatrixParameterValues.get("host");
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues.put("host", host);
						}

						public String getPort() {
							return (String)_templateAndMatrixParameterValues.get("port");
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues.put("port", port);
						}

						public Integer getIdconf() {
							return (Integer)_templateAndMatrixParameterValues.get("IdConf");
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf", idconf);
						}

						public String getIdcom() {
							return (String)_templateAndMatrixParameterValues.get("idCom");
						}

						public void setIdcom(String idcom) {
							_templateAndMatrixParameterValues.put("idCom", idcom);
						}

						/**
						 * 
						 * @param input
						 * @return
						 *     returns DataSource
						 * @throws IOException
						 * @throws MalformedURLException
						 */
						public DataSource postAsApplicationJson(DataSource input)
							throws IOException, MalformedURLException
						{
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object> ();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object> ();
							String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
							DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
							return _retVal;
						}

					}

				}

				public static class GatewayAddr {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;
					
					/**
					 * Takes the configurator id and the gateway address, which fill
					 * configurator/{IdConf} and gateway/{Addr} in that order.
					 */
					public GatewayAddr(String host, String port, Integer idconf, Integer addr)
						throws JAXBException
					{
						List<String> _matrixParamSet;
						_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
						_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
						// The gateway address is an Integer stored under "Addr". Its getter and
						// setter must use the same key, or the value will not reach the path.
						_matrixParamSet = _uriBuilder.addPathSegment("gateway/{Addr}");
						_templateAndMatrixParameterValues = new HashMap<String, Object> ();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
						_templateAndMatrixParameterValues.put("Addr", addr);
					}

					public String getHost() {
						return (String)_templateAndMatrixParameterValues.get("host");
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return (String)_templateAndMatrixParameterValues.get("port");
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return (Integer)_templateAndMatrixParameterValues.get("IdConf");
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public Integer getAddr() {
						return (Integer)_templateAndMatrixParameterValues.get("Addr");
					}

					public void setAddr(Integer addr) {
						_templateAndMatrixParameterValues.put("Addr", addr);
					}

					public static class IndexValue {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;
						
						/**
						 * Needs five values because the path carries host, port, IdConf, Addr and
						 * Value placeholders.
						 */
						public IndexValue(String host, String port, Integer idconf, Integer addr, Integer value)
							throws JAXBException
						{
							List<String> _matrixParamSet;
							_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment("home");
							_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
							_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment("gateway/{Addr}");
							// Here the number after index is keyed "Value", not "index" as in
							// IndexIndex. The two paths look alike but take their value from
							// different keys.
							_matrixParamSet = _uriBuilder.addPathSegment("index/{Value}");
							_templateAndMatrixParameterValues = new HashMap<String, Object> ();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf", idconf);
							_templateAndMatrixParameterValues.put("Addr", addr);
							_templateAndMatrixParameterValues.put("Value", value);
						}

						public String getHost() {
							return (String)_templateAndMatrixParameterValues.get("host");
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues.put("host", host);
						}

						public String getPort() {
							return (String)_templateAndMatrixParameterValues.get("port");
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues.put("port", port);
						}

						public Integer getIdconf() {
							return (Integer)_templateAndMatrixParameterValues.get("IdConf");
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf", idconf);
						}

						public Integer getAddr() {
							return (Integer)_templateAndMatrixParameterValues.get("Addr");
						}

						public void setAddr(Integer addr) {
							_templateAndMatrixParameterValues.put("Addr", addr);
						}

						public Integer getValue() {
							return (Integer)_templateAndMatrixParameterValues.get("Value");
						}

						public void setValue(Integer value) {
							_templateAndMatrixParameterValues.put("Value", value);
						}

						/**
						 * 
						 * @param input
						 * @return
						 *     returns DataSource
						 * @throws IOException
						 * @throws MalformedURLException
						 */
						public DataSource postAsApplicationJson(DataSource input)
							throws IOException, MalformedURLException
						{
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object> ();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object> ();
							String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
							DataSource _retVal = _dsDispatcher.doPOST(input, "application/json", _url, _headerParameterValues, "application/json");
							return _retVal;
						}

					}

				}

				public static class IndexIndex {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;
					
					/**
					 * Takes the configurator id and the index, which fill configurator/{IdConf}
					 * and index/{index}.
					 */
					public IndexIndex(String host, String port, Integer idconf, Integer index)
						throws JAXBException
					{
						List<String> _matrixParamSet;
						_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
						_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
						// The key is lowercase "index". It is a separate path from
						// gateway/{Addr}/index/{Value}, although both end in an index segment.
						_matrixParamSet = _uriBuilder.addPathSegment("index/{index}");
						_templateAndMatrixParameterValues = new HashMap<String, Object> ();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
						_templateAndMatrixParameterValues.put("index", index);
					}

					public String getHost() {
						return (String)_templateAndMatrixParameterValues.get("host");
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return (String)_templateAndMatrixParameterValues.get("port");
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return (Integer)_templateAndMatrixParameterValues.get("IdConf");
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public Integer getIndex() {
						return (Integer)_templateAndMatrixParameterValues.get("index");
					}

					public void setIndex(Integer index) {
						_templateAndMatrixParameterValues.put("index", index);
					}

					public static class AudioRxMasterSlave {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;
						
						/**
						 * Same values as IndexIndex, with its own map, so changing an IndexIndex
						 * instance does not affect this one.
						 */
						public AudioRxMasterSlave(String host, String port, Integer idconf, Integer index)
							throws JAXBException
						{
							List<String> _matrixParamSet;
							_matrixParamSet = _uriBuilder.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment("home");
							_matrixParamSet = _uriBuilder.addPathSegment("synchronize");
							_matrixParamSet = _uriBuilder.addPathSegment("configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment("index/{index}");
							// Adds a fixed segment after index/{index}, so this resource needs the
							// same four values as IndexIndex and nothing more.
							_matrixParamSet = _uriBuilder.addPathSegment("audioRxMasterSlave");
							_templateAndMatrixParameterValues = new HashMap<String, Object> ();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf", idconf);
							_templateAndMatrixParameterValues.put("index", index);
						}

						public String getHost() {
							return (String)_templateAndMatrixParameterValues.get("host");
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues.put("host", host);
						}

						public String getPort() {
							return (String)_templateAndMatrixParameterValues.get("port");
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues.put("port", port);
						}

						public Integer getIdconf() {
							return (Integer)_templateAndMatrixParameterValues.get("IdConf");
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf", idconf);
						}

						public Integer getIndex() {
							return (Integer)_templateAndMatrixParameterValues.get("index");
						}

						public void setIndex(Integer index) {
							_templateAndMatrixParameterValues.put("index", index);
						}

						/**
						 * 
						 * @param input
						 * @return
						 *     returns DataSource
						 * @throws IOException
						 * @throws MalformedURLException
						 */
						public DataSource putAsApplicationJson(DataSource input)
							throws IOException, MalformedURLException
						{
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object> ();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object> ();
							String _url = _uriBuilder.buildUri(_templateAndMatrixParameterValues, _queryParameterValues);
							// This resource sends PUT, while the others in this tree send POST.
							// Both media types are still application/json.
							DataSource _retVal = _dsDispatcher.doPUT(input, "application/json", _url, _headerParameterValues, "application/json");
							return _retVal;
						}

					}

				}

			}

		}

	}

}
