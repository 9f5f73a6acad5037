/*
 * Shared base for the GET, POST and JSON builders. It holds the URL, extra headers and parameters,
 * takes a new request builder from the RequestFactory client, and gives subclasses applyHeaders to
 * add the User-Agent and custom headers before they build an HttpCall. The type parameter lets
 * setUrl and addHeader return the concrete builder, so chained calls keep subclass methods.
 */
package tracker.conv;

import tracker.conv.Http.HttpRequest;
import tracker.conv.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder<T extends RequestBuilder> {

	protected String url;

	protected HttpRequest.Builder httpRequestBuilder;

	protected Map<String, String> headers;

	protected Map<String, String> queryParams;

	public RequestBuilder() {
		httpRequestBuilder = RequestFactory.getInstance().getConfig()
				.newRequestBuilder();
	}

	/**
	 * Create {@link HttpCall} with HTTP settings, then can start HTTP request
	 * by {@link HttpCall#enqueue(tracker.conv.Http.ResponseCallback)} or
	 * {@link HttpCall#execute()}
	 * 
	 * @return {@link HttpCall}
	 */
	public abstract HttpCall build();

	@SuppressWarnings("unchecked")
	public T setUrl(String url) {
		this.url = url;
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T addHeader(String key, String value) {
		if (headers == null) {
			headers = new LinkedHashMap<String, String>();
		}
		headers.put(key, value);
		return (T) this;
	}

	protected void applyHeaders() {
		try {
			// The SDK prefix wraps the system http.agent property, URL-encoded; if the property is
			// absent the text "null" is embedded.
			String userAgent = URLEncoder.encode("GDTTrackSDK-["
					+ System.getProperty("http.agent") + "]", "UTF-8");
			httpRequestBuilder.addHeader("User-Agent", userAgent);
		} catch (UnsupportedEncodingException e) {
			Logger.warn("User Agent Encoding Exception: " + e.getMessage());
		}

		// Custom headers are added after the User-Agent, so a custom User-Agent is added alongside
		// it rather than replacing it.
		if (headers != null && !headers.isEmpty()) {
			for (String append : headers.keySet()) {
				httpRequestBuilder.addHeader(append, headers.get(append));
			}
		}

	}
}
