package com.huawei.upload.vod.client;

/** Who calls the VOD service (temporary AK/SK and security token, project) and where it is. */
public class VodConfig {
    private String ak;
    private String sk;
    private String securitytoken;
    private String projectId;
    private String endPoint;

    public String getAk() { return ak; }
    public void setAk(String ak) { this.ak = ak; }
    public String getSk() { return sk; }
    public void setSk(String sk) { this.sk = sk; }
    public String getSecuritytoken() { return securitytoken; }
    public void setSecuritytoken(String securitytoken) { this.securitytoken = securitytoken; }
    public String getProjectId() { return projectId; }
    public void setProjectId(String projectId) { this.projectId = projectId; }
    public String getEndPoint() { return endPoint; }
    public void setEndPoint(String endPoint) { this.endPoint = endPoint; }

    /** The service's base URL: the end point, ending in "/". */
    public String getRequestUrl() {
        // With no end point there is no URL, rather than the text "null/".
        if (endPoint == null) {
            return null;
        }
        // The slash is added only when missing: "x" and "x/" both give "x/".
        return endPoint.endsWith("/") ? endPoint : endPoint + "/";
    }
}
