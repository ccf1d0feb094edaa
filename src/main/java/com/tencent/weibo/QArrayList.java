/*
 * Name/value list that refuses any pair whose value fails QStrOperate.hasValue, so add returns
 * false and the list is unchanged.
 */
package com.tencent.weibo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class QArrayList extends ArrayList<NameValuePair> {
  
  private static final long serialVersionUID = 1L;
  @Override
  public boolean add(NameValuePair object) {
    boolean hasValue = QStrOperate.hasValue(object.getValue());
    if (hasValue) {
    	return super.add(object);
    }
    return false;
  }

}
