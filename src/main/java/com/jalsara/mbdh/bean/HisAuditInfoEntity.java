package com.jalsara.mbdh.bean;

/**
 * A certification a user holds (name and audit type).
 */
public class HisAuditInfoEntity {
    private String name;
    /**
     * auditType is a free String; no set of values is checked here.
     */
    private String auditType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }
}
