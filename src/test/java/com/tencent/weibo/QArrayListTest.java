/*
 * Checks that QArrayList keeps only name-value pairs whose value is non-empty.
 */
package com.tencent.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

public class QArrayListTest {

  @Test
  public void dropsPairsWithoutValue() {
    QArrayList list = new QArrayList();
    list.add(new BasicNameValuePair("format", "json"));
    // add returns false for an empty or null value and does not store the pair, so only the first
    // pair remains.
    assertFalse(list.add(new BasicNameValuePair("content", "")));
    assertFalse(list.add(new BasicNameValuePair("clientip", null)));
    assertEquals(1, list.size());
    assertEquals("format", list.get(0).getName());
  }
}
