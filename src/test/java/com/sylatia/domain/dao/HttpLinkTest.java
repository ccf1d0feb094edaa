/*
 * Exercises HttpLink's GET and POST helpers against the StubServer on the local host. It checks
 * that JSON bodies come back on success, that the status code comes back as text on other
 * statuses, and that failures give "".
 */
package com.sylatia.domain.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.StubServer;

public class HttpLinkTest {

	@BeforeClass
	public static void startServer() throws Exception {
		// The server is started once for the whole class, before either test runs.
		StubServer.start();
	}

	@Test
	public void postedReviewIsListedForItsGoods() {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("reviewname", "小李"));
		form.add(new BasicNameValuePair("reviewcontext", "包装完好，是正品"));
		form.add(new BasicNameValuePair("goodsFactoryId", "3"));
		form.add(new BasicNameValuePair("goodsId", "41"));
		form.add(new BasicNameValuePair("reviewtype", "1"));
		Gson gson = new Gson();
		// The POST reply is the stored review as JSON. The server fills in the id, the time and
		// the caller's address, which is the loopback address here.
		Review stored = gson.fromJson(HttpLink.httpPostClient("review", form), Review.class);
		assertNotNull(stored.getId());
		assertNotNull(stored.getReviewtime());
		assertEquals("127.0.0.1", stored.getIp());

		// Listing is filtered by goodsId: goods 41 returns only the review just posted, and goods
		// 42 returns an empty array.
		Review[] listed = gson.fromJson(HttpLink.queryStringForGet("review?goodsId=41"), Review[].class);
		assertEquals(1, listed.length);
		assertEquals(stored.getId(), listed[0].getId());
		assertEquals("包装完好，是正品", listed[0].getReviewcontext());
		assertEquals(0, gson.fromJson(HttpLink.queryStringForGet("review?goodsId=42"), Review[].class).length);
	}

	@Test
	public void otherStatusGivesItsCodeAndFailureGivesEmpty() {
		// A non-success status is returned as its code in text, "404" here, for both GET and POST.
		assertEquals("404", HttpLink.queryStringForGet("goods"));
		assertEquals("404", HttpLink.httpPostClient("goods", new ArrayList<NameValuePair>()));
		// A null form and an unreachable host both fail, and the helpers turn failure into an
		// empty string rather than an exception.
		assertEquals("", HttpLink.httpPostClient("review", null));
		assertEquals("", HttpLink.utilQueryGet("http://no-such-host.example/"));
	}
}
