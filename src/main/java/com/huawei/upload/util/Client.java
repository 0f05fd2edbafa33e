/*
 * Keeps the current upload's credentials and addresses in static fields, so a value set in one
 * place is seen everywhere in the process until it is set again. Nothing here checks that values
 * are present; each getter returns null until its setter has run.
 */
package com.huawei.upload.util;

/** The temporary credentials and service addresses of the current upload, as the server handed them out. */
public class Client {
    private static String access;
    private static String secret;
    private static String securityToken;
    private static String projectId;
    private static String endpoint;
    private static String obsEndPoint;

    public static String getAccess() { return access; }
    public static void setAccess(String value) { access = value; }
    public static String getSecret() { return secret; }
    public static void setSecret(String value) { secret = value; }
    public static String getSecurityToken() { return securityToken; }
    public static void setSecurityToken(String value) { securityToken = value; }
    /**
     * Returns the value stored by setProjectId.
     */
    public static String getDefaultProjectId() { return projectId; }
    public static void setProjectId(String value) { projectId = value; }
    public static String getEndpoint() { return endpoint; }
    public static void setEndpoint(String value) { endpoint = value; }
    public static String getObsEndPoint() { return obsEndPoint; }
    public static void setObsEndPoint(String value) { obsEndPoint = value; }
}
