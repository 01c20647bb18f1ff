/*
 * Holds version and download details, plus a few extra string and int fields, as public mutable
 * fields. Each field has a plain getter and setter, with no validation and no derived values, and
 * nothing here compares version codes or checks a version.
 */
package com.qualezo.family.bean;

public class VersionConfigBean {

    /**
     * The capitalised field names differ only in case from the setter parameters. Because Java
     * names are case-sensitive, setters such as setVersionCode can assign without this. and still
     * reach the field.
     */
    public int VersionCode;
    public String VersionName;
    public String ApkSize;
    public String ModifyContent;
    public String DownloadUrl;

    public int getUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        UpdateStatus = updateStatus;
    }

    /**
     * This field is declared between its accessors, which makes no difference in Java, and like
     * the other ints it reads 0 until set.
     */
    public int UpdateStatus;

    public int getIntent_tab() {
        return intent_tab;
    }

    public void setIntent_tab(int intent_tab) {
        this.intent_tab = intent_tab;
    }

    public int intent_tab;

    public String getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(String segment_id) {
        this.segment_id = segment_id;
    }

    public String segment_id;

    public String getRedpak_icon() {
        return redpak_icon;
    }

    public void setRedpak_icon(String redpak_icon) {
        this.redpak_icon = redpak_icon;
    }

    public String getRedpak_url() {
        return redpak_url;
    }

    public void setRedpak_url(String redpak_url) {
        this.redpak_url = redpak_url;
    }

    public String redpak_icon;
    public String redpak_url;

    public String UploadTime;

    public String version;

    public String getApkSize() {
        return ApkSize;
    }

    public String getApk_md5() {
        return apk_md5;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public String getModifyContent() {
        return ModifyContent;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setApkSize(String apkSize) {
        ApkSize = apkSize;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required; without it the
     * parameter would be assigned to itself and apk_md5 would stay null.
     */
    public void setApk_md5(String apk_md5) {
        this.apk_md5 = apk_md5;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public void setModifyContent(String modifyContent) {
        ModifyContent = modifyContent;
    }

    public void setUploadTime(String uploadTime) {
        UploadTime = uploadTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        VersionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String apk_md5;
}
