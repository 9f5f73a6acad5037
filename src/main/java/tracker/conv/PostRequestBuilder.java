/*
 * POST variant of RequestBuilder: fields added through addFormField or addParam gather in
 * insertion order and become a form body when build() runs.
 */
package tracker.conv;

import tracker.conv.Http.FormBody2;
import tracker.conv.Http.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP POST请求构建器
 */
public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder>
		implements ParamSetter {

	/**
	 * Returns null for a null or empty map, so a request with no fields is posted with a null
	 * body.
	 */
	private FormBody2 toFormBody(Map<String, String> params) {
		if (params != null && !params.isEmpty()) {
			FormBody2.Builder builder = new FormBody2.Builder();
			for (String key : params.keySet()) {
				builder.add(key, params.get(key));
			}
			return builder.build();
		}
		return null;
	}

	@Override
	public HttpCall build() {
		applyHeaders();

		FormBody2 form = null;
		if (queryParams != null) {
			form = toFormBody(queryParams);
		}

		HttpRequest request = httpRequestBuilder.post(form).url(url).build();
		return new HttpCall(request);
	}

	/**
	 * A repeated key replaces the earlier value because the fields live in a map.
	 */
	public PostRequestBuilder addFormField(String key, String value) {
		if (queryParams == null) {
			queryParams = new LinkedHashMap<String, String>();
		}
		queryParams.put(key, value);
		return this;
	}

	@Override
	public RequestBuilder addParam(String key, String value) {
		return addFormField(key, value);
	}
}
