/*
 * Lazily created singleton holding the one HttpClient used by every builder and HttpCall; the
 * static factory methods just return new builders of each kind.
 */
package tracker.conv;

import tracker.conv.Http.HttpClient;

/**
 * HTTP请求工厂
 */
public class RequestFactory {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private volatile static RequestFactory instance = null;

	private HttpClient config = null;

	private RequestFactory() {
		// The constructor passes null, so the default client is always installed.
		setConfig(null);
	}

	public static RequestFactory getInstance() {
		if (instance == null) {
			synchronized (RequestFactory.class) {
				if (instance == null) {
					instance = new RequestFactory();
				}
			}
		}
		return instance;
	}

	private void setConfig(HttpClient config) {
		if (config == null) {
			// create default client
			config = new HttpClient.Builder().build();
		}
		this.config = config;
	}

	/**
	 * 创建GetRequest的构造器
	 */
	public static GetRequestBuilder newGetRequest() {
		return new GetRequestBuilder();
	}

	/**
	 * 创建PostRequest的构造器
	 */
	public static PostRequestBuilder newPostRequest() {
		return new PostRequestBuilder();
	}

	/**
	 * 创建JsonRequest的构造器
	 */
	public static JsonRequestBuilder newJsonRequest() {
		return new JsonRequestBuilder();
	}

	public HttpClient getConfig() {
		return config;
	}
}
