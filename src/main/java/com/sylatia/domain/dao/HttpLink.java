/*
 * Sends blocking HTTP GET and POST requests through Apache HttpClient and returns the reply as a
 * string. Two methods put a fixed base address in front of a relative path, and the third takes a
 * full URL. Each call builds its own client and shuts down that client's connection manager after
 * reading the reply. The only shared state is the base address. Callers must tell outcomes apart
 * from the string alone: status 200 gives the body, any other status gives its code as text, and
 * an exception gives an empty string.
 */
package com.sylatia.domain.dao;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpLink {
	/**
	 * Prefix joined directly to queryPath, so a relative path should not begin with a slash if a
	 * doubled slash is unwanted.
	 */
	private static String IP = "http://www.storefront.example/";

	public static String queryStringForGet(String queryPath) {

		System.out.println("queryStringForGet uri=" + IP + queryPath);
		// Stays empty when any step throws, so an empty return marks a request that failed before
		// a status was read.
		String result = "";
		try {
			// 指定查询uri路径
			HttpGet request = new HttpGet(IP + queryPath);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// 发送请求
			HttpResponse httpResponse = httpClient.execute(request);
			System.out.println("get============="
					+ httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 接收返回值
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				// A non-200 status comes back as its digits; for example, a 404 reply returns the
				// string "404" in place of a body.
				result = httpResponse.getStatusLine().getStatusCode() + "";
			}
			// Runs only after execute and body reading succeed; when an exception is thrown,
			// control jumps to the catch and this line is not reached.
			httpClient.getConnectionManager().shutdown();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.out.println("getresult=" + result);
		return result;
	}

	public static String httpPostClient(String queryPath, List<NameValuePair> data) {
		System.out.println("httpPostClient uri=" + IP + queryPath);
		String result = "";
		try {
			// Encodes the name/value pairs as a URL-encoded form body in UTF-8 before the POST is
			// built.
			UrlEncodedFormEntity rqstEntity = new UrlEncodedFormEntity(data,
					HTTP.UTF_8);
			HttpPost request = new HttpPost(IP + queryPath);
			request.setEntity(rqstEntity);
			HttpClient httpClient = new DefaultHttpClient();
			// 执行请求操作，并拿到结果（同步阻塞）
			HttpResponse httpResponse = httpClient.execute(request);
			System.out.println("post============="
					+ httpResponse.getStatusLine().getStatusCode());
			// 获得响应码
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 接收返回值
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				result = httpResponse.getStatusLine().getStatusCode() + "";
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.out.println("postresult=" + result);
		return result;
	}

	/**
	 * Uses the URL exactly as given, with no base address in front.
	 */
	public static String utilQueryGet(String queryURL) {
		System.out.println("utilQueryGet=" + queryURL);
		String result = "";
		try {
			// 指定查询uri路径
			HttpGet request = new HttpGet(queryURL);

			DefaultHttpClient httpClient = new DefaultHttpClient();
			// 发送请求
			HttpResponse httpResponse = httpClient.execute(request);
			System.out.println("get============="
					+ httpResponse.getStatusLine().getStatusCode());
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 接收返回值
				result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			} else {
				result = httpResponse.getStatusLine().getStatusCode() + "";
			}
			httpClient.getConnectionManager().shutdown();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.out.println("getresult=" + result);
		return result;
	}
}
