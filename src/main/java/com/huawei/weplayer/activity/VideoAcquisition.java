/*
 * Carries ten string fields with one getter and one setter each and no other logic; each value
 * starts null and is replaced whole by its setter. Unlike PlayDate, which keeps res and fps in
 * static fields, each instance holds its own copies, so separate objects do not share values.
 */
package com.huawei.weplayer.activity;

public class VideoAcquisition {
    /**
     * Values are stored exactly as given, with no parsing, trimming or validation.
     */
    private String jitt;
    private String fps;
    private String cpu;
    private String dpr;
    private String gop;
    private String vra;
    private String scr;
    private String que;
    private String res;
    private String ara;

    public String getJitt() {
        return jitt;
    }

    public String getFps() {
        return fps;
    }

    public String getCpu() {
        return cpu;
    }

    public String getDpr() {
        return dpr;
    }

    public String getGop() {
        return gop;
    }

    public String getVra() {
        return vra;
    }

    public String getScr() {
        return scr;
    }

    public String getQue() {
        return que;
    }

    public String getRes() {
        return res;
    }

    public String getAra() {
        return ara;
    }

    public void setJitt(String jitt) {
        this.jitt = jitt;
    }

    public void setFps(String fps) {
        this.fps = fps;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDpr(String dpr) {
        this.dpr = dpr;
    }

    public void setGop(String gop) {
        this.gop = gop;
    }

    public void setVra(String vra) {
        this.vra = vra;
    }

    public void setScr(String scr) {
        this.scr = scr;
    }

    public void setQue(String que) {
        this.que = que;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setAra(String ara) {
        this.ara = ara;
    }
}
