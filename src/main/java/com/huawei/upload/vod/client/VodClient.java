/*
 * Each call passes its request and this client to AssetService.getInstance(), so the service can
 * read credentials and timeouts through getVodConfig and getClientConfig, as AuthService does when
 * signing.
 */
package com.huawei.upload.vod.client;

import com.huawei.upload.vod.model.AssetAuthorityReq;
import com.huawei.upload.vod.model.AssetAuthorityRsp;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadReq;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadRsp;
import com.huawei.upload.vod.model.asset.CreateAssetByFileReq;
import com.huawei.upload.vod.model.asset.UploadAssetRsp;
import com.huawei.upload.vod.service.AssetService;

/** Calls the VOD service's asset API with the config's credentials. The calls block: run them off the main thread. */
public class VodClient {
    private final VodConfig vodConfig;
    private final ClientConfig clientConfig;

    public VodClient(VodConfig vodConfig) {
        // Without a ClientConfig the defaults apply: 60 second timeouts.
        this(vodConfig, new ClientConfig());
    }

    public VodClient(VodConfig vodConfig, ClientConfig clientConfig) {
        // Neither config is copied, so later changes to the objects passed in affect later calls.
        this.vodConfig = vodConfig;
        this.clientConfig = clientConfig;
    }

    public VodConfig getVodConfig() {
        return vodConfig;
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public UploadAssetRsp createAssetByFile(CreateAssetByFileReq req) {
        return AssetService.getInstance().createAssetByFile(req, this);
    }

    public ConfirmAssetUploadRsp confirmAssetUpload(ConfirmAssetUploadReq req) {
        return AssetService.getInstance().confirmAssetUpload(req, this);
    }

    public AssetAuthorityRsp queryAssetAuthority(AssetAuthorityReq req) {
        return AssetService.getInstance().queryAssetAuthority(req, this);
    }
}
