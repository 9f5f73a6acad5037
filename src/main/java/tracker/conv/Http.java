/*
 * Hides OkHttp 3 behind small wrapper types. HttpClient runs calls built from HttpRequest objects,
 * HttpRequest.Builder passes every URL through ServerSetting.rewrite, and RequestBody2 and
 * FormBody2 carry the bodies. Both synchronous and queued calls close the OkHttp response before
 * wrapping it, so an HttpResponse offers only the status code and the request.
 */
package tracker.conv;

import java.io.IOException;

import app.net.ServerSetting;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's HTTP layer: a thin wrapper on OkHttp 3. URLs pass through {@link ServerSetting}.
 */
public final class Http {

	private Http() {
	}

	public interface ResponseCallback {
		void onResponse(HttpResponse response);

		void onFailure(Throwable ex);
	}

	public static final class HttpClient {
		/**
		 * Shared by every call made from this client.
		 */
		private final OkHttpClient client;

		private HttpClient(OkHttpClient client) {
			this.client = client;
		}

		public HttpRequest.Builder newRequestBuilder() {
			return new HttpRequest.Builder();
		}

		public ClientCall newCall(HttpRequest request) {
			return new ClientCall(client.newCall(request.request));
		}

		public static final class Builder {
			public HttpClient build() {
				// Each build creates its own OkHttpClient with OkHttp's default settings.
				return new HttpClient(new OkHttpClient());
			}
		}

		public static final class ClientCall {
			private final Call call;

			ClientCall(Call call) {
				this.call = call;
			}

			public HttpResponse execute() throws IOException {
				// Throws IOException on a network failure; an HTTP error status still returns
				// normally.
				Response response = call.execute();
				response.close();
				return new HttpResponse(response);
			}

			public void enqueue(final ResponseCallback callback) {
				call.enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						// Runs on OkHttp's dispatcher thread, as does onResponse, so UI work needs
						// a switch to the main thread.
						callback.onFailure(e);
					}

					@Override
					public void onResponse(Call call, Response response) {
						response.close();
						callback.onResponse(new HttpResponse(response));
					}
				});
			}
		}
	}

	public static final class HttpRequest {
		private final Request request;

		private HttpRequest(Request request) {
			this.request = request;
		}

		public String url() {
			return request.url().toString();
		}

		public static final class Builder {
			private final Request.Builder builder = new Request.Builder();

			public Builder get() {
				builder.get();
				return this;
			}

			/** A null body posts an empty one. */
			public Builder post(RequestBody2 body) {
				// OkHttp's post needs a body, so a null one becomes zero bytes with no media type.
				builder.post(body == null ? RequestBody.create(null, new byte[0]) : body.body);
				return this;
			}

			public Builder url(String url) {
				// OkHttp rejects a rewritten string that is not a valid http or https URL with
				// IllegalArgumentException here.
				builder.url(ServerSetting.rewrite(url));
				return this;
			}

			public Builder addHeader(String name, String value) {
				builder.addHeader(name, value);
				return this;
			}

			public HttpRequest build() {
				return new HttpRequest(builder.build());
			}
		}
	}

	public static final class HttpResponse {
		private final Response response;

		private HttpResponse(Response response) {
			this.response = response;
		}

		public int code() {
			return response.code();
		}

		public HttpRequest request() {
			// The request of the final response, which after a redirect can differ from the one
			// built.
			return new HttpRequest(response.request());
		}
	}

	public static final class MediaType2 {
		private final MediaType type;

		private MediaType2(MediaType type) {
			this.type = type;
		}

		public static MediaType2 parse(String type) {
			return new MediaType2(MediaType.parse(type));
		}
	}

	/**
	 * Not final and with a package-private constructor, so FormBody2 can pass a form body through
	 * post while callers use create.
	 */
	public static class RequestBody2 {
		final RequestBody body;

		RequestBody2(RequestBody body) {
			this.body = body;
		}

		/** A null content posts an empty body. */
		public static RequestBody2 create(MediaType2 type, byte[] content) {
			// A null type sends no Content-Type.
			return new RequestBody2(RequestBody.create(type == null ? null : type.type,
					content == null ? new byte[0] : content));
		}
	}

	public static final class FormBody2 extends RequestBody2 {
		private FormBody2(FormBody body) {
			super(body);
		}

		public static final class Builder {
			private final FormBody.Builder builder = new FormBody.Builder();

			public Builder add(String name, String value) {
				builder.add(name, value);
				return this;
			}

			public FormBody2 build() {
				return new FormBody2(builder.build());
			}
		}
	}
}
