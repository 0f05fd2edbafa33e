/*
 * Holds one of the user's applications and its review: the id, the kind of application, a numeric
 * status and the review's text.
 */
package com.jalsara.mbdh.bean;

/**
 * An inn application of the user.
 */
public class BainAuditMyList {
    private int bainAuditId;
    /**
     * A numeric code that this class gives no meaning, so any checks of its values live with the
     * callers.
     */
    private int auditStatus;
    private String bainType;
    private String auditInfo;

    public int getBainAuditId() {
        return bainAuditId;
    }

    public void setBainAuditId(int bainAuditId) {
        this.bainAuditId = bainAuditId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBainType() {
        return bainType;
    }

    public void setBainType(String bainType) {
        this.bainType = bainType;
    }

    public String getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(String auditInfo) {
        this.auditInfo = auditInfo;
    }
}
