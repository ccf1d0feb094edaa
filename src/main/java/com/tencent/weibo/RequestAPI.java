/*
 * Contract for form posts, resource reads and file uploads that carry an OAuth object and return
 * the reply as a String, plus releasing the connection.
 */
package com.tencent.weibo;

import java.util.List;

import org.apache.http.NameValuePair;

public interface RequestAPI {
  public String postContent(String url, List<NameValuePair> params, OAuth oAuth)
      throws Exception;

  public String getResource(String url, List<NameValuePair> params,
      OAuth oAuth) throws Exception;

  public String postFile(String url, List<NameValuePair> params,
      List<NameValuePair> fileparams, OAuth oAuth) throws Exception;

  public void shutdownConnection();
}
