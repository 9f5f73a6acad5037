/*
 * GET variant of RequestBuilder: parameters added through addQueryParam or addParam gather in
 * insertion order and, when build() runs, are appended to the URL's query string before the
 * request is created.
 */
package tracker.conv;

import android.net.Uri;

import tracker.conv.Http.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP GET请求构建器
 */
public class GetRequestBuilder extends RequestBuilder<GetRequestBuilder>
		implements ParamSetter {

	/**
	 * Returns the URL unchanged when it or the map is null or the map is empty; otherwise
	 * Uri.Builder appends each pair with its value encoded.
	 */
	private String appendQueryParams(String url, Map<String, String> params) {
		if (url != null && params != null && !params.isEmpty()) {
			Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
			for (String param : params.keySet()) {
				uriBuilder.appendQueryParameter(param, params.get(param));
			}
			url = uriBuilder.build().toString();
		}
		return url;
	}

	@Override
	public HttpCall build() {
		// build() rewrites url in place, so each further call appends the parameters to the
		// previous result.
		applyHeaders();

		if (queryParams != null) {
			url = appendQueryParams(url, queryParams);
		}

		HttpRequest request = httpRequestBuilder.get().url(url).build();
		return new HttpCall(request);
	}

	public GetRequestBuilder addQueryParam(String key, String value) {
		if (queryParams == null) {
			queryParams = new LinkedHashMap<String, String>();
		}
		queryParams.put(key, value);
		return this;
	}

	@Override
	public RequestBuilder addParam(String key, String value) {
		return addQueryParam(key, value);
	}

}
