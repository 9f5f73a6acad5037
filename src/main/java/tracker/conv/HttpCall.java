/*
 * Wraps one built HttpRequest and runs it on the shared HttpClient held by RequestFactory, either
 * asynchronously with a callback or synchronously returning the response.
 */
package tracker.conv;

import tracker.conv.Http.HttpRequest;
import tracker.conv.Http.HttpResponse;
import tracker.conv.Http.ResponseCallback;

import java.io.IOException;

/**
 * HTTP调用
 */
public class HttpCall {

	private HttpRequest request;

	public HttpCall(HttpRequest request) {
		this.request = request;
	}

	public HttpRequest getRequest() {
		return request;
	}

	/**
	 * HTTP异步请求
	 */
	public void enqueue(ResponseCallback callback) {
		RequestFactory.getInstance().getConfig().newCall(request)
				.enqueue(callback);
	}

	/**
	 * HTTP同步请求
	 */
	public HttpResponse execute() throws IOException {
		return RequestFactory.getInstance().getConfig().newCall(request)
				.execute();
	}

}
