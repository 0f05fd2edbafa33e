/*
 * Wraps three video-on-demand asset calls behind one shared instance: confirming an upload,
 * creating an asset from a file and querying temporary upload authority. Each method builds the
 * same Retrofit call twice. The first copy has null authorization and date arguments and goes to
 * AuthService.getAuthorization for signing. The second copy carries authObj's authorization and
 * x-sdk-date values and is handed to requestToVod from BaseService, which executes it and parses
 * the reply into the typed response. The VodConfig project id fills two argument positions in
 * every call.
 */
package com.huawei.upload.vod.service;

import android.util.Log;

import com.huawei.upload.common.auth.AuthService;
import com.huawei.upload.common.util.RetrofitUtil;
import com.huawei.upload.vod.client.VodClient;
import com.huawei.upload.vod.model.AssetAuthorityReq;
import com.huawei.upload.vod.model.AssetAuthorityRsp;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadReq;
import com.huawei.upload.vod.model.asset.ConfirmAssetUploadRsp;
import com.huawei.upload.vod.model.asset.CreateAssetByFileReq;
import com.huawei.upload.vod.model.asset.UploadAssetRsp;

import java.util.Map;

public class AssetService extends BaseService {
    private static final int HTTPS_FAIL = 400;

    /**
     * Created on the first getInstance call and returned on every later call; there is no lock
     * around the null check.
     */
    private static AssetService instance;

    /**
     * Private, so getInstance is the only way to obtain an AssetService.
     */
    private AssetService() {
    }

    public static AssetService getInstance() {
        if (instance == null) {
            instance = new AssetService();
        }
        return instance;
    }

    /**
     * confirm asset upload complete.
     *
     * @return {@link ConfirmAssetUploadRsp}
     */
    public ConfirmAssetUploadRsp confirmAssetUpload(ConfirmAssetUploadReq confirmAssetUploadReq,
        VodClient vodClient) {
        // sign a request without authorization headers first, then send it with the result
        AuthService.AuthorizationObj authObj = AuthService.getAuthorization(vodClient,
            RetrofitUtil.getAssetApi(vodClient.getVodConfig().getRequestUrl(),
                vodClient.getClientConfig())
                .confirmAssetUpload(confirmAssetUploadReq, vodClient.getVodConfig().getProjectId(),vodClient.getVodConfig().getProjectId(), null, null, vodClient.getVodConfig().getSecuritytoken()),
            confirmAssetUploadReq);

        // A fresh call object is built here instead of reusing the signed one's template, because
        // the authorization and date from authObj must be passed as arguments; requestToVod
        // executes it synchronously and maps the body into ConfirmAssetUploadRsp.
        return requestToVod(
            RetrofitUtil
                .getAssetApi(vodClient.getVodConfig().getRequestUrl(),
                    vodClient.getClientConfig())
                .confirmAssetUpload(confirmAssetUploadReq,
                    vodClient.getVodConfig().getProjectId(),
                    vodClient.getVodConfig().getProjectId(),
                    authObj.getAuthorization(), authObj.getxSdkDate(), vodClient.getVodConfig().getSecuritytoken()),
            ConfirmAssetUploadRsp.class);
    }

    /**
     * create asset from an uploaded file.
     *
     * @return {@link UploadAssetRsp}
     */
    public UploadAssetRsp createAssetByFile(CreateAssetByFileReq createAssetByFileReq,
        VodClient vodClient) {
        Log.d("---xb---","req:"  + createAssetByFileReq.getTitle() + "" + createAssetByFileReq.getVideoName() + "" + createAssetByFileReq.getVideoType());
        Log.d("---xb---","req:getAk:" + vodClient.getVodConfig().getAk() + " getProjectId:" + vodClient.getVodConfig().getProjectId() + " getEndPoint:" + vodClient.getVodConfig().getEndPoint() + " getRequestUrl:" + vodClient.getVodConfig().getRequestUrl());

        // Validation comes before any call is built, so if validate throws, nothing is signed or
        // sent.
        createAssetByFileReq.validate();

        // Same two-step pattern as confirmAssetUpload: the request object is signed against a call
        // carrying null authorization and date.
        AuthService.AuthorizationObj authObj = AuthService.getAuthorization(vodClient,
            RetrofitUtil.getAssetApi(vodClient.getVodConfig().getRequestUrl(),
                vodClient.getClientConfig())
                .createAssetByFile(createAssetByFileReq, vodClient.getVodConfig().getProjectId(), vodClient.getVodConfig().getProjectId(), null, null, vodClient.getVodConfig().getSecuritytoken()),
            createAssetByFileReq);

        return requestToVod(
            RetrofitUtil
                .getAssetApi(vodClient.getVodConfig().getRequestUrl(),
                    vodClient.getClientConfig())
                .createAssetByFile(createAssetByFileReq, vodClient.getVodConfig().getProjectId(), vodClient.getVodConfig().getProjectId(), authObj.getAuthorization(), authObj.getxSdkDate(),
                    vodClient.getVodConfig().getSecuritytoken()),
            UploadAssetRsp.class);

    }

    /**
     * Query temporary upload authority for an asset.
     *
     * @return {@link AssetAuthorityRsp}
     */
    public AssetAuthorityRsp queryAssetAuthority(AssetAuthorityReq assetAuthorityReq,
        VodClient vodClient) {
        // The query map is built before partNumber is touched, so the substitution below changes
        // only the request object passed to getAuthorization, not the params sent in either call.
        Map<String, String> params = assetAuthorityReq.buildQueryMap();

        // A part number of 0 is overwritten with Integer.MIN_VALUE on the caller's own request
        // object, so assetAuthorityReq is changed by this method.
        if (assetAuthorityReq.getPartNumber() == 0) {
            assetAuthorityReq.setPartNumber(Integer.MIN_VALUE);
        }

        // Unlike the other two methods, no body is sent; the params map is the query, and the
        // request object goes only to the signing step.
        AuthService.AuthorizationObj authObj = AuthService.getAuthorization(vodClient,
            RetrofitUtil.getAssetApi(vodClient.getVodConfig().getRequestUrl(),
                vodClient.getClientConfig())
                .queryAssetTempAuthority(vodClient.getVodConfig().getProjectId(), vodClient.getVodConfig().getProjectId(), null, null, vodClient.getVodConfig().getSecuritytoken(), params), assetAuthorityReq);

        return requestToVod(
            RetrofitUtil.getAssetApi(vodClient.getVodConfig().getRequestUrl(),
                vodClient.getClientConfig())
                .queryAssetTempAuthority(vodClient.getVodConfig().getProjectId(), vodClient.getVodConfig().getProjectId(), authObj.getAuthorization(), authObj.getxSdkDate(), vodClient.getVodConfig().getSecuritytoken(), params), AssetAuthorityRsp.class);
    }
}
