/*
 * Holds the data of a token refresh reply as strings: the new access token, its type and its
 * expiry. Only the access token has a setter; the other two fields are read-only.
 */
package com.zenravia.net.token;

/**
 * The data of /api/platform/user/open/refresh-token: the new access token.
 */
public class RefreshTokenEntity {
    private String access_token;
    private String token_type;
    private String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
