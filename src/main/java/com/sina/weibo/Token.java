/*
 * Parses an ampersand-separated name=value token response into an OAuth token and secret,
 * URL-decoding each value as UTF-8.
 */
package com.sina.weibo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * An OAuth token and its secret, read from a token response such as
 * "oauth_token=ab&oauth_token_secret=cd".
 */
public class Token {
    /**
     * Both fields stay empty strings, never null, when the matching pair is missing; if a name
     * repeats, the last value wins.
     */
    private String token = "";
    private String secret = "";

    public Token(String response) {
        for (String pair : response.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without '=' is skipped. For example, an empty response splits into one empty
            // piece, so token and secret both stay "".
            if (eq < 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = decode(pair.substring(eq + 1));
            if (name.equals("oauth_token")) {
                token = value;
            } else if (name.equals("oauth_token_secret")) {
                secret = value;
            }
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch only keeps the raw, undecoded text as a
            // formal fallback.
            return value;
        }
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }
}
