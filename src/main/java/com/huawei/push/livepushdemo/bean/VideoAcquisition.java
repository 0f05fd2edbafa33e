/*
 * Holds ten string values in a plain bean. Each getter returns its field unchanged, and each
 * setter stores its argument unchanged, with no parsing, validation or defaults, so any field
 * reads as null until it is set.
 */
package com.huawei.push.livepushdemo.bean;

/**
 * The fields have no relation to each other in code. Any mix of set and unset values is allowed,
 * and nothing here checks that a value is well formed.
 */
public class VideoAcquisition {
    private String scr;
    private String res;
    private String dpr;
    private String fps;
    private String gop;
    private String que;
    private String jitt;
    private String ara;

    private String cpu;
    private String vra;

    public String getAra() {
        return ara;
    }

    public String getCpu() {
        return cpu;
    }

    public String getDpr() {
        return dpr;
    }

    public String getFps() {
        return fps;
    }

    public String getGop() {
        return gop;
    }

    public String getJitt() {
        return jitt;
    }

    public String getQue() {
        return que;
    }

    public String getRes() {
        return res;
    }

    public String getScr() {
        return scr;
    }

    public String getVra() {
        return vra;
    }

    /**
     * Null, empty or non-numeric text is stored as is. Callers that treat these strings as numbers
     * must parse them and handle failures themselves.
     */
    public void setAra(String ara) {
        this.ara = ara;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDpr(String dpr) {
        this.dpr = dpr;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public void setGop(String gop) {
        this.gop = gop;
    }

    public void setJitt(String jitt) {
        this.jitt = jitt;
    }

    public void setQue(String que) {
        this.que = que;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setScr(String scr) {
        this.scr = scr;
    }

    public void setVra(String vra) {
        this.vra = vra;
    }
}
