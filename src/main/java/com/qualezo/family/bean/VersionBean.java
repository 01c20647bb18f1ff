/*
 * Pairs a status string with a VersionConfigBean payload, exposed both as public fields and
 * through plain getters and setters.
 */
package com.qualezo.family.bean;

public class VersionBean {
    public String status;
    public VersionConfigBean value;

    public String getStatus() {
        return status;
    }

    public VersionConfigBean getValue() {
        return value;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(VersionConfigBean value) {
        this.value = value;
    }
}
