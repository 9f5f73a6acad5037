/*
 * Adds one parameter: the GET builder puts it in the URL, the POST builder in the form body.
 */
package tracker.conv;

/**
 * 参数设置器，用于向请求添加参数
 */
public interface ParamSetter {
	public RequestBuilder addParam(String key, String value);
}
