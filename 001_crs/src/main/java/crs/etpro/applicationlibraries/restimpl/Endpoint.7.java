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
 * Client for a tree of JSON resources, one static nested class per resource path. Because the
 * nested classes are static, none holds a reference to an enclosing instance. Each one rebuilds
 * the full path itself and keeps its own copy of the parameter values.
 */
public class Endpoint {
	public static class Home {
		private HashMap<String, Object> _templateAndMatrixParameterValues;

		public static class Configure {
			private HashMap<String, Object> _templateAndMatrixParameterValues;

			public static class ConfiguratorIdConf {
				private HashMap<String, Object> _templateAndMatrixParameterValues;

				public static class IndexIdIndex {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					/**
					 * A plain HashMap that the setters mutate. If setters run while another thread
					 * sends a request on the same instance, callers must synchronize outside this
					 * class.
					 */
					private HashMap<String, Object> _templateAndMatrixParameterValues;

					public IndexIdIndex(String host, String port,
							Integer idconf, Integer idindex) throws JAXBException {
						// Segments are appended in the order called, and they form the URL path in
						// that order. Moving or dropping one addresses a different resource. With
						// host "h", port "8080", idconf 7 and idindex 3, the template expands to
						// h:8080/home/configure/configurator/7/index/3.
						List<String> _matrixParamSet = _uriBuilder
								.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configure");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configurator/{IdConf}");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"index/{IdIndex}");

						// Keys must match the placeholder names in the segments exactly, case
						// included ("IdConf", "IdIndex", not the lowercase parameter names).
						// Otherwise the placeholder is not filled from this map.
						_templateAndMatrixParameterValues = new HashMap<String, Object>();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
						_templateAndMatrixParameterValues.put("IdIndex",
								idindex);
					}

					public String getHost() {
						// The cast succeeds as long as only the typed constructor and setter write
						// "host". HashMap stores null, so after setHost(null) this returns null.
						return ((String) _templateAndMatrixParameterValues
								.get("host"));
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return ((String) _templateAndMatrixParameterValues
								.get("port"));
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return ((Integer) _templateAndMatrixParameterValues
								.get("IdConf"));
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public Integer getIdindex() {
						return ((Integer) _templateAndMatrixParameterValues
								.get("IdIndex"));
					}

					public void setIdindex(Integer idindex) {
						_templateAndMatrixParameterValues.put("IdIndex",
								idindex);
					}

					public DataSource getAsApplicationJson()
							throws IOException, MalformedURLException {
						// Query and header maps are created empty on each call. Requests from this
						// class therefore carry no query string and no extra headers.
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						// The URL is rebuilt from the current map on every call, so a setter
						// called after construction takes effect on the next request. The segment
						// list itself never changes after the constructor returns.
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						DataSource _retVal = _dsDispatcher.doGET(_url,
								_headerParameterValues, "application/json");
						return _retVal;
					}

					public DataSource postAsApplicationJson(
							DataSource input) throws IOException,
							MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						// Argument order is request body, its content type, URL, headers, then the
						// accepted response type. Both types are JSON here.
						DataSource _retVal = _dsDispatcher.doPOST(input,
								"application/json", _url, _headerParameterValues,
								"application/json");
						return _retVal;
					}

					public DataSource deleteAsApplicationJson()
							throws IOException, MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						// Same URL and empty maps as the other verbs. Only the dispatcher call
						// differs.
						DataSource _retVal = _dsDispatcher.doDELETE(_url,
								_headerParameterValues, "application/json");
						return _retVal;
					}

					public DataSource putAsApplicationJson(
							DataSource input) throws IOException,
							MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						// Body and argument order are the same as in postAsApplicationJson; only
						// the HTTP verb differs.
						DataSource _retVal = _dsDispatcher.doPUT(input,
								"application/json", _url, _headerParameterValues,
								"application/json");
						return _retVal;
					}

					/**
					 * Path is the IndexIdIndex path plus "devices". Keep the repeated prefix in
					 * step with IndexIdIndex if the parent path changes.
					 */
					public static class Devices {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;

						/**
						 * Needs the same four values as IndexIdIndex, because this static class
						 * cannot read them from an IndexIdIndex instance.
						 */
						public Devices(String host, String port,
								Integer idconf, Integer idindex) throws JAXBException {
							List<String> _matrixParamSet = _uriBuilder
									.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"home");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configure");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"index/{IdIndex}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"devices");

							_templateAndMatrixParameterValues = new HashMap<String, Object>();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public String getHost() {
							return ((String) _templateAndMatrixParameterValues
									.get("host"));
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues
									.put("host", host);
						}

						public String getPort() {
							return ((String) _templateAndMatrixParameterValues
									.get("port"));
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues
									.put("port", port);
						}

						public Integer getIdconf() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdConf"));
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
						}

						public Integer getIdindex() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdIndex"));
						}

						public void setIdindex(Integer idindex) {
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public DataSource getAsApplicationJson()
								throws IOException, MalformedURLException {
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
							String _url = _uriBuilder.buildUri(
									_templateAndMatrixParameterValues,
									_queryParameterValues);
							DataSource _retVal = _dsDispatcher.doGET(_url,
									_headerParameterValues, "application/json");
							return _retVal;
						}

					}

					/**
					 * Path is the IndexIdIndex path plus "application". Only GET is offered for
					 * it.
					 */
					public static class Application {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;

						public Application(String host, String port,
								Integer idconf, Integer idindex) throws JAXBException {
							List<String> _matrixParamSet = _uriBuilder
									.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"home");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configure");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"index/{IdIndex}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"application");

							_templateAndMatrixParameterValues = new HashMap<String, Object>();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public String getHost() {
							return ((String) _templateAndMatrixParameterValues
									.get("host"));
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues
									.put("host", host);
						}

						public String getPort() {
							return ((String) _templateAndMatrixParameterValues
									.get("port"));
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues
									.put("port", port);
						}

						public Integer getIdconf() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdConf"));
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
						}

						public Integer getIdindex() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdIndex"));
						}

						public void setIdindex(Integer idindex) {
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public DataSource getAsApplicationJson()
								throws IOException, MalformedURLException {
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
							String _url = _uriBuilder.buildUri(
									_templateAndMatrixParameterValues,
									_queryParameterValues);
							DataSource _retVal = _dsDispatcher.doGET(_url,
									_headerParameterValues, "application/json");
							return _retVal;
						}

					}

					/**
					 * Path is the IndexIdIndex path plus "channel". Only GET is offered for it.
					 */
					public static class Channel {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;

						public Channel(String host, String port,
								Integer idconf, Integer idindex) throws JAXBException {
							List<String> _matrixParamSet = _uriBuilder
									.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"home");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configure");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"index/{IdIndex}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"channel");

							_templateAndMatrixParameterValues = new HashMap<String, Object>();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public String getHost() {
							return ((String) _templateAndMatrixParameterValues
									.get("host"));
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues
									.put("host", host);
						}

						public String getPort() {
							return ((String) _templateAndMatrixParameterValues
									.get("port"));
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues
									.put("port", port);
						}

						public Integer getIdconf() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdConf"));
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
						}

						public Integer getIdindex() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdIndex"));
						}

						public void setIdindex(Integer idindex) {
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public DataSource getAsApplicationJson()
								throws IOException, MalformedURLException {
							HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
							HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
							String _url = _uriBuilder.buildUri(
									_templateAndMatrixParameterValues,
									_queryParameterValues);
							DataSource _retVal = _dsDispatcher.doGET(_url,
									_headerParameterValues, "application/json");
							return _retVal;
						}

					}

					/**
					 * Adds a string path parameter under the index. No request method is offered
					 * at this level, only the nested Address resource.
					 */
					public static class DptDptName {
						private JAXBDispatcher _jaxbDispatcher;
						private DSDispatcher _dsDispatcher = new DSDispatcher();
						private UriBuilder _uriBuilder = new UriBuilder();
						private JAXBContext _jc;
						private HashMap<String, Object> _templateAndMatrixParameterValues;

						public DptDptName(String host, String port,
								Integer idconf, Integer idindex,
								String dptname) throws JAXBException {
							List<String> _matrixParamSet = _uriBuilder
									.addPathSegment("{host}:{port}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"home");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configure");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"configurator/{IdConf}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"index/{IdIndex}");
							_matrixParamSet = _uriBuilder.addPathSegment(
									"dpt/{dptName}");

							// The map key is "dptName" with a capital N, matching the {dptName}
							// placeholder. The parameter and accessors use lowercase.
							_templateAndMatrixParameterValues = new HashMap<String, Object>();
							_templateAndMatrixParameterValues.put("host", host);
							_templateAndMatrixParameterValues.put("port", port);
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
							_templateAndMatrixParameterValues.put("dptName",
									dptname);
						}

						public String getHost() {
							return ((String) _templateAndMatrixParameterValues
									.get("host"));
						}

						public void setHost(String host) {
							_templateAndMatrixParameterValues
									.put("host", host);
						}

						public String getPort() {
							return ((String) _templateAndMatrixParameterValues
									.get("port"));
						}

						public void setPort(String port) {
							_templateAndMatrixParameterValues
									.put("port", port);
						}

						public Integer getIdconf() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdConf"));
						}

						public void setIdconf(Integer idconf) {
							_templateAndMatrixParameterValues.put("IdConf",
									idconf);
						}

						public Integer getIdindex() {
							return ((Integer) _templateAndMatrixParameterValues
									.get("IdIndex"));
						}

						public void setIdindex(Integer idindex) {
							_templateAndMatrixParameterValues.put("IdIndex",
									idindex);
						}

						public String getDptname() {
							return ((String) _templateAndMatrixParameterValues
									.get("dptName"));
						}

						public void setDptname(String dptname) {
							_templateAndMatrixParameterValues.put(
									"dptName", dptname);
						}

						/**
						 * Path is the DptDptName path plus "address".
						 */
						public static class Address {
							private JAXBDispatcher _jaxbDispatcher;
							private DSDispatcher _dsDispatcher = new DSDispatcher();
							private UriBuilder _uriBuilder = new UriBuilder();
							private JAXBContext _jc;
							private HashMap<String, Object> _templateAndMatrixParameterValues;

							/**
							 * All five values are required, because this static class does not
							 * take them from a DptDptName instance.
							 */
							public Address(String host, String port,
									Integer idconf, Integer idindex,
									String dptname) throws JAXBException {
								List<String> _matrixParamSet = _uriBuilder
										.addPathSegment("{host}:{port}");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"home");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"configure");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"configurator/{IdConf}");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"index/{IdIndex}");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"dpt/{dptName}");
								_matrixParamSet = _uriBuilder.addPathSegment(
										"address");

								// Same five keys as DptDptName. A missing key would leave its
								// placeholder unfilled.
								_templateAndMatrixParameterValues = new HashMap<String, Object>();
								_templateAndMatrixParameterValues.put("host",
										host);
								_templateAndMatrixParameterValues.put("port",
										port);
								_templateAndMatrixParameterValues.put("IdConf",
										idconf);
								_templateAndMatrixParameterValues.put(
										"IdIndex", idindex);
								_templateAndMatrixParameterValues.put(
										"dptName", dptname);
							}

							public String getHost() {
								return ((String) _templateAndMatrixParameterValues
										.get("host"));
							}

							public void setHost(String host) {
								_templateAndMatrixParameterValues.put("host",
										host);
							}

							public String getPort() {
								return ((String) _templateAndMatrixParameterValues
										.get("port"));
							}

							public void setPort(String port) {
								_templateAndMatrixParameterValues.put("port",
										port);
							}

							public Integer getIdconf() {
								return ((Integer) _templateAndMatrixParameterValues
										.get("IdConf"));
							}

							public void setIdconf(Integer idconf) {
								_templateAndMatrixParameterValues.put("IdConf",
										idconf);
							}

							public Integer getIdindex() {
								return ((Integer) _templateAndMatrixParameterValues
										.get("IdIndex"));
							}

							public void setIdindex(Integer idindex) {
								_templateAndMatrixParameterValues.put(
										"IdIndex", idindex);
							}

							public String getDptname() {
								return ((String) _templateAndMatrixParameterValues
										.get("dptName"));
							}

							public void setDptname(String dptname) {
								_templateAndMatrixParameterValues.put(
										"dptName", dptname);
							}

							public DataSource getAsApplicationJson()
									throws IOException, MalformedURLException {
								HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
								HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
								String _url = _uriBuilder.buildUri(
										_templateAndMatrixParameterValues,
										_queryParameterValues);
								DataSource _retVal = _dsDispatcher.doGET(
										_url, _headerParameterValues,
										"application/json");
								return _retVal;
							}

						}

					}

				}

				/**
				 * Hangs directly off configurator/{IdConf}, so it is not scoped to an index.
				 */
				public static class Restore {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;

					/**
					 * The path ends at configurator/{IdConf}/restore, so only host, port and
					 * IdConf are stored. There is no IdIndex key.
					 */
					public Restore(String host, String port, Integer idconf) throws JAXBException {
						List<String> _matrixParamSet = _uriBuilder
								.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder
								.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configure");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configurator/{IdConf}");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"restore");

						_templateAndMatrixParameterValues = new HashMap<String, Object>();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public String getHost() {
						return ((String) _templateAndMatrixParameterValues
								.get("host"));
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return ((String) _templateAndMatrixParameterValues
								.get("port"));
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return ((Integer) _templateAndMatrixParameterValues
								.get("IdConf"));
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public DataSource postAsApplicationJson(
							DataSource input) throws IOException,
							MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						// Sends the caller's JSON body and returns the response body. Header and
						// query maps stay empty.
						DataSource _retVal = _dsDispatcher.doPOST(input,
								"application/json", _url, _headerParameterValues,
								"application/json");
						return _retVal;
					}

				}

				/**
				 * Hangs directly off configurator/{IdConf}, so only host, port and IdConf are
				 * stored. Only GET is offered for it.
				 */
				public static class SystemDpts {
					private JAXBDispatcher _jaxbDispatcher;
					private DSDispatcher _dsDispatcher = new DSDispatcher();
					private UriBuilder _uriBuilder = new UriBuilder();
					private JAXBContext _jc;
					private HashMap<String, Object> _templateAndMatrixParameterValues;

					public SystemDpts(String host, String port, Integer idconf) throws JAXBException {
						List<String> _matrixParamSet = _uriBuilder
								.addPathSegment("{host}:{port}");
						_matrixParamSet = _uriBuilder
								.addPathSegment("home");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configure");
						// {IdConf} here must be filled by the "IdConf" key put below. The casing
						// must stay identical on both sides.
						_matrixParamSet = _uriBuilder.addPathSegment(
								"configurator/{IdConf}");
						_matrixParamSet = _uriBuilder.addPathSegment(
								"systemDpts");

						_templateAndMatrixParameterValues = new HashMap<String, Object>();
						_templateAndMatrixParameterValues.put("host", host);
						_templateAndMatrixParameterValues.put("port", port);
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					public String getHost() {
						return ((String) _templateAndMatrixParameterValues
								.get("host"));
					}

					public void setHost(String host) {
						_templateAndMatrixParameterValues.put("host", host);
					}

					public String getPort() {
						return ((String) _templateAndMatrixParameterValues
								.get("port"));
					}

					public void setPort(String port) {
						_templateAndMatrixParameterValues.put("port", port);
					}

					public Integer getIdconf() {
						return ((Integer) _templateAndMatrixParameterValues
								.get("IdConf"));
					}

					public void setIdconf(Integer idconf) {
						_templateAndMatrixParameterValues.put("IdConf", idconf);
					}

					/**
					 * Every call builds the URL from the current values, so setIdconf changes
					 * which configurator is read on the next call.
					 */
					public DataSource getAsApplicationJson()
							throws IOException, MalformedURLException {
						HashMap<String, Object> _queryParameterValues = new HashMap<String, Object>();
						HashMap<String, Object> _headerParameterValues = new HashMap<String, Object>();
						String _url = _uriBuilder.buildUri(
								_templateAndMatrixParameterValues,
								_queryParameterValues);
						DataSource _retVal = _dsDispatcher.doGET(_url,
								_headerParameterValues, "application/json");
						return _retVal;
					}

				}

			}
		}
	}
}
