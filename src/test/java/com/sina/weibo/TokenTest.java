/*
 * Checks that a RequestToken built from a token response returns the oauth_token and
 * oauth_token_secret values.
 */
package com.sina.weibo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TokenTest {

    @Test
    public void requestTokenKeepsTokenAndSecret() {
        RequestToken token = new RequestToken("oauth_token=ab&oauth_token_secret=cd");
        assertEquals("ab", token.getToken());
        assertEquals("cd", token.getSecret());
    }
}
