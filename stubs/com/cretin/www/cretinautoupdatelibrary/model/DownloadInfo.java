// Stand-in for CretinAutoUpdate's DownloadInfo (com.cretin.www.cretinautoupdatelibrary, not served):
// the update a server offers.
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {
    private String prodVersionName;

    public String getProdVersionName() {
        return prodVersionName;
    }

    public DownloadInfo setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
        return this;
    }
}
