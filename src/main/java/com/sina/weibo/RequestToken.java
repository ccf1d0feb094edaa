/*
 * Passes the raw response string straight to the Token superclass constructor and adds nothing
 * else.
 */
package com.sina.weibo;

public class RequestToken extends Token {
    public RequestToken(String response) {
        super(response);
    }
}
