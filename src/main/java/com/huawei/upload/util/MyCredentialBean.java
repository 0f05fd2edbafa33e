/*
 * Models the credential response as a holder with one nested Credential, whose fields carry the
 * access key, secret, security token and expiry as strings.
 */
package com.huawei.upload.util;

/** The server's answer with temporary upload credentials. */
public class MyCredentialBean {
    private Credential credential;

    public Credential getCredential() { return credential; }
    public void setCredential(Credential credential) { this.credential = credential; }

    public static class Credential {
        private String access;
        private String secret;
        /**
         * The accessors expose these under camel-case names, but a JSON mapper that matches keys
         * to field names would use the field spellings, so renaming the fields changes the keys
         * they read.
         */
        private String securitytoken;
        private String expires_at;

        public String getAccess() { return access; }
        public void setAccess(String access) { this.access = access; }
        public String getSecret() { return secret; }
        public void setSecret(String secret) { this.secret = secret; }
        public String getSecurityToken() { return securitytoken; }
        public void setSecurityToken(String token) { this.securitytoken = token; }
        public String getExpiresAt() { return expires_at; }
    }
}
