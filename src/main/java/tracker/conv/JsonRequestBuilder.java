/*
 * POST variant that sends a raw byte body labelled as UTF-8 JSON; build() posts to the fixed
 * report message address and does not use the url set through setUrl.
 */
package tracker.conv;

import tracker.conv.Http.HttpRequest;
import tracker.conv.Http.MediaType2;
import tracker.conv.Http.RequestBody2;

/**
 * HTTP JSON请求构建器
 */
public class JsonRequestBuilder extends RequestBuilder<JsonRequestBuilder> {

	private byte[] body;

	@Override
	public HttpCall build() {
		applyHeaders();

		HttpRequest request = httpRequestBuilder
				.post(
						RequestBody2.create(
								MediaType2
										.parse("application/json; charset=utf-8"),
								body)).url("http://report.tracker.example/msg").build();
		return new HttpCall(request);
	}

	public JsonRequestBuilder setBody(byte[] body) {
		this.body = body;
		return this;
	}

}
