/*
 * Sends multipart-upload requests (start, upload part, list parts, list uploads, complete) to an
 * object storage endpoint, where each request carries a pre-computed signature in its query
 * string. The public operations build a query map from the caller's request object, send it
 * through the inherited performRestGet, performRestPost or putObjectImpl, and then turn the XML
 * reply into a result model with cleaned response headers. setupConnection is the overridden step
 * that turns bucket, key and parameters into the final URL and HTTP method. The only per-instance
 * state is the content-type check flag, which the constructors read from the properties.
 */
package com.huawei.upload.common.obs;

import app.util.Helpers;

import com.huawei.upload.common.obs.model.ObsCompleteMultipartUploadRequest;
import com.huawei.upload.common.obs.model.ObsInitiateMultipartUploadRequest;
import com.huawei.upload.common.obs.model.ObsListMultipartUploadsRequest;
import com.huawei.upload.common.obs.model.ObsListPartsRequest;
import com.huawei.upload.common.obs.model.ObsUploadPartRequest;
import com.obs.log.Logger;
import com.obs.log.LoggerBuilder;
import com.obs.services.internal.ObsProperties;
import com.obs.services.internal.RestS3Service;
import com.obs.services.internal.RestStorageService;
import com.obs.services.internal.ServiceException;
import com.obs.services.internal.handler.XmlResponsesSaxParser;
import com.obs.services.internal.io.HttpMethodReleaseInputStream;
import com.obs.services.internal.security.ProviderCredentials;
import com.obs.services.internal.utils.ConvertUtil;
import com.obs.services.internal.utils.RestUtils;
import com.obs.services.internal.utils.ServiceUtils;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.InitiateMultipartUploadResult;
import com.obs.services.model.ListPartsResult;
import com.obs.services.model.MultipartUpload;
import com.obs.services.model.MultipartUploadListing;
import com.obs.services.model.ObsObject;
import com.obs.services.model.PutObjectResult;
import com.obs.services.model.SpecialParamEnum;
import com.obs.services.model.StorageClassEnum;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VodRestS3Service extends RestS3Service
{
  /**
   * Logs under the client's logger name, so trace and debug output from this class follows that
   * logger's configuration.
   */
  private static final Logger log = LoggerBuilder.getLogger("com.obs.services.ObsClient");
  /**
   * When true, every XML-parsing operation rejects a reply whose content-type is neither
   * application/xml nor text/xml (case-insensitive) before parsing it.
   */
  private boolean isVerifyResponseContentType = true;

  /**
   * Builds the service with no key manager or trust manager factories and reads the content-type
   * check flag from the properties.
   */
  public VodRestS3Service(ProviderCredentials credentials, String endpoint, ObsProperties properties)
  {
    super(credentials, endpoint, properties, null, null);
    // Reading jets3tProperties must come after the super call, which is what populates it; the
    // property defaults to true when it is absent.
    this.isVerifyResponseContentType = this.jets3tProperties.getBoolProperty("s3service.verify-content-type", true);
  }

  /**
   * Same as the three-argument form, but passes the TLS key and trust manager factories to the
   * superclass.
   */
  public VodRestS3Service(ProviderCredentials credentials, String endpoint, ObsProperties properties, KeyManagerFactory keyManagerFactory, TrustManagerFactory trustManagerFactory)
  {
    super(credentials, endpoint, properties, keyManagerFactory, trustManagerFactory);
    this.isVerifyResponseContentType = this.jets3tProperties.getBoolProperty("s3service.verify-content-type", true);
  }

  // Requests carry their signature in the query parameters, so they are passed through unchanged.
  @Override
  public Request authorizeHttpRequest(Request request, Map<String, Object> headers, String signedUrl)
    throws ServiceException
  {
    return request;
  }

  /**
   * Copies the reply's headers into a fresh HashMap, then hands it to
   * ServiceUtils.cleanRestMetadataMap with this service's header and metadata prefixes; each
   * result model gets its response headers from here.
   */
  private Map<String, Object> cleanResponseHeaders(Response response)
  {
    HashMap<String, Object> headerMap = new HashMap<>();
    headerMap.putAll(convertHeadersToMap(response.headers));
    return ServiceUtils.cleanRestMetadataMap(headerMap, getRestHeaderPrefix(), getRestMetadataPrefix());
  }

  /**
   * Encodes the content as UTF-8 bytes under the given media type; the only caller sends the XML
   * body for completing an upload.
   */
  private RequestBody createRequestBody(String contentType, String content)
    throws ServiceException
  {
    try
    {
      if (log.isTraceEnabled())
      {
        // Any exception thrown while building or writing the trace message is swallowed, so
        // enabling trace logging cannot fail the request.
        try
        {
          log.trace("Entity Content:" + content);
        }
        catch (Exception ignored)
        {
        }
      }
      return RequestBody.create(MediaType.c(contentType), content.getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException encodingException)
    {
      // UTF-8 is a charset every Java runtime must support, so this wrapping only keeps the
      // checked exception out of the signature.
      throw new ServiceException(encodingException);
    }
  }

  /**
   * Lists the parts already uploaded for one upload ID; the pre-signed credentials and expiry come
   * from the request, and the optional max-parts and part-number-marker are added only when set.
   */
  public ListPartsResult listParts(ObsListPartsRequest request) throws ServiceException {
    HashMap<String, String> params = new HashMap<>();
    params.put("uploadId", request.getUploadId());
    params.put("AWSAccessKeyId", request.getaWSAccessKeyId());
    params.put("Expires", request.getExpires());
    params.put("Signature", request.getSignature());
    ListPartsResult result = new ListPartsResult();
    if (request.getMaxParts() != null) {
      params.put("max-parts", request.getMaxParts().toString());
    }
    if (request.getPartNumberMarker() != null) {
      params.put("part-number-marker", request.getPartNumberMarker().toString());
    }
    // No extra headers are passed; authorization relies entirely on the AWSAccessKeyId, Expires
    // and Signature query parameters, since authorizeHttpRequest adds nothing.
    Response response = performRestGet(request.getBucketName(), request.getKey(), params, null);
    if (this.isVerifyResponseContentType)
    {
      String contentType = response.headers.get("content-type");
      if (contentType == null) {
        contentType = null;
      }
      if ((!"application/xml".equalsIgnoreCase(contentType)) && (!"text/xml".equalsIgnoreCase(contentType))) {
        throw new ServiceException("Expected XML document response from S3 but received content type " + contentType);
      }
    }
    // HttpMethodReleaseInputStream wraps the response, so the body is read as a stream by the SAX
    // parser.
    XmlResponsesSaxParser.ListMultipartPartsResultHandler handler = getXmlResponseSaxParser().parseListMultipartPartsResult(new HttpMethodReleaseInputStream(response));

    result.setInitiator(handler.getInitiator());
    result.setMaxParts(handler.getMaxParts());
    result.setKey(handler.getObjectKey());
    result.setOwner(handler.getOwner());
    result.setStorageClass(handler.getStorageClass());
    result.setUploadId(handler.getUploadId());

    boolean truncated = handler.isTruncated();
    // The next marker is only copied when the listing is truncated; otherwise it stays unset on
    // the result.
    if (truncated) {
      result.setNextPartNumberMarker(handler.getNextPartNumberMarker());
    }
    result.setTruncated(truncated);
    // The marker is compared as a string against "0": "0" becomes null, while "12" is kept because
    // "1" sorts after "0".
    result.setPartNumberMarker((handler.getPartNumberMarker() != null) && (handler.getPartNumberMarker().compareTo("0") > 0) ? handler.getPartNumberMarker() : null);
    result.setMultipartList(handler.getMultiPartList());
    result.setBucket(handler.getBucketName());
    result.setResponseHeaders(cleanResponseHeaders(response));
    return result;
  }

  /**
   * Completes an upload by POSTing an XML list of part ETags, built by ConvertUtil, to the object
   * with the upload ID and signature parameters.
   */
  public CompleteMultipartUploadResult multipartCompleteUploadImpl(ObsCompleteMultipartUploadRequest request)
    throws ServiceException {
    HashMap<String, String> params = new HashMap<>();
    params.put("uploadId", request.getUploadId());
    params.put("AWSAccessKeyId", request.getaWSAccessKeyId());
    params.put("Expires", request.getExpires());
    params.put("Signature", request.getSignature());
    HashMap<String, Object> headers = new HashMap<>();
    headers.put("Content-Type", "application/xml");

    String xmlStr = ConvertUtil.transCompleteMultipartUpload(request.getPartEtag());
    Response response = performRestPost(request.getBucketName(), request.getObjectKey(), headers, params, createRequestBody("application/xml", xmlStr), false);

    if (this.isVerifyResponseContentType) {
      String contentType = response.headers.get("content-type");
      if (contentType == null) {
        contentType = null;
      }
      if ((!"application/xml".equalsIgnoreCase(contentType)) && (!"text/xml".equalsIgnoreCase(contentType))) {
        throw new ServiceException("Expected XML document response from S3 but received content type " + contentType);
      }
    }

    XmlResponsesSaxParser.CompleteMultipartUploadResultHandler handler = getXmlResponseSaxParser().parseCompleteMultipartUploadResult(new HttpMethodReleaseInputStream(response));

    // A completion reply can carry an error inside its XML body even after passing the
    // content-type check; in that case the parsed exception gets the cleaned response headers and
    // is thrown rather than returned.
    if (handler.getServiceException() != null) {
      ServiceException serviceException = handler.getServiceException();
      serviceException.setResponseHeaders(ServiceUtils.cleanRestMetadataMapV2(convertHeadersToMap(response.headers), getRestHeaderPrefix(), getRestMetadataPrefix()));
      throw serviceException;
    }
    CompleteMultipartUploadResult multipartCompleted = handler.getMultipartCompleted();
    multipartCompleted.setResponseHeaders(cleanResponseHeaders(response));
    return multipartCompleted;
  }

  /**
   * Lists in-progress uploads in one bucket; only the signature fields come from the request
   * object, while bucket, prefix, delimiter, markers and page size come from the separate
   * arguments, each added only when non-null.
   */
  public MultipartUploadListing multipartListUploadsChunkedImpl(ObsListMultipartUploadsRequest request, String bucketName, String prefix, String delimiter, String keyMarker, String uploadIdMarker, Integer maxUploads, boolean logTotal)
    throws ServiceException
  {
    HashMap<String, String> params = new HashMap<>();
    // The "uploads" sub-resource is sent with an empty value, which marks the GET as an upload
    // listing rather than an object listing.
    params.put(SpecialParamEnum.UPLOADS.getStringCode(), "");
    params.put("AWSAccessKeyId", request.getaWSAccessKeyId());
    params.put("Expires", request.getExpires());
    params.put("Signature", request.getSignature());

    if (prefix != null) {
      params.put("prefix", prefix);
    }
    if (delimiter != null) {
      params.put("delimiter", delimiter);
    }
    if (maxUploads != null) {
      params.put("max-uploads", maxUploads.toString());
    }
    if (keyMarker != null) {
      params.put("key-marker", keyMarker);
    }
    if (uploadIdMarker != null) {
      params.put("upload-id-marker", uploadIdMarker);
    }
    if (keyMarker != null) {
      params.put("key-marker", keyMarker);
    }
    if (uploadIdMarker != null) {
      params.put("upload-id-marker", uploadIdMarker);
    }

    // The object key is null, so setupConnection builds a URL for the bucket alone.
    Response response = performRestGet(bucketName, null, params, null);
    if (this.isVerifyResponseContentType) {
      String contentType = response.headers.get("content-type");
      if (contentType == null) {
        contentType = null;
      }
      if ((!"application/xml".equalsIgnoreCase(contentType)) && (!"text/xml".equalsIgnoreCase(contentType))) {
        throw new ServiceException("Expected XML document response from S3 but received content type " + contentType);
      }
    }

    XmlResponsesSaxParser.ListMultipartUploadsResultHandler handler = getXmlResponseSaxParser().parseListMultipartUploadsResult(new HttpMethodReleaseInputStream(response));

    List<MultipartUpload> multipartUploadList = handler.getMultipartUploadList();
    MultipartUploadListing listing = new MultipartUploadListing();
    boolean truncated = handler.isTruncated();
    // Both next markers are set only for a truncated page; a caller continues by passing them back
    // as keyMarker and uploadIdMarker.
    if (truncated) {
      listing.setNextKeyMarker(handler.getNextKeyMarker());

      listing.setNextUploadIdMarker(handler.getNextUploadIdMarker());
    }
    // The total is logged only when the caller asks for it and debug logging is on.
    if ((logTotal) && (log.isDebugEnabled())) {
      log.debug(Helpers.newStringBuilderFrom("Found ").append(multipartUploadList.size()).append(" uploads in total").toString());
    }
    listing.setBucketName(handler.getBucketName());
    // The parser's common-prefix list is converted to an array, sized to the list, for the listing
    // model.
    listing.setCommonPrefixes(handler.getCommonPrefixes().toArray(new String[handler.getCommonPrefixes().size()]));

    listing.setDelimiter(handler.getDelimiter());
    listing.setKeyMarker(handler.getKeyMarker());
    listing.setMaxUploads(handler.getMaxUploads());
    listing.setUploadIdMarker(handler.getUploadIdMarker());
    listing.setTruncated(truncated);
    listing.setMultipartTaskList(multipartUploadList);
    listing.setResponseHeaders(cleanResponseHeaders(response));

    return listing;
  }

  /**
   * Starts an upload with a POST to the "uploads" sub-resource; the headers are built from the
   * caller's metadata plus storage class, server-side encryption and ACL.
   */
  public InitiateMultipartUploadResult multipartStartUploadImpl(ObsInitiateMultipartUploadRequest request, String bucketName, String objectKey, Map<String, Object> metadata, AccessControlList acl, StorageClassEnum storageClass, String encryption)
    throws ServiceException {
    HashMap<String, String> params = new HashMap<>();
    params.put(SpecialParamEnum.UPLOADS.getStringCode(), "");
    params.put("AWSAccessKeyId", request.getaWSAccessKeyId());
    // This request type supplies its expiry through getExpireTime, unlike the other request types,
    // which use getExpires.
    params.put("Expires", request.getExpireTime());
    params.put("Signature", request.getSignature());

    HashMap headers = new HashMap();

    if (metadata != null) {
      for (Map.Entry<String, Object> entry : metadata.entrySet()) {
        // Content-Length is skipped in any letter case, for example "Content-length", so the
        // caller's metadata cannot set the length of a POST that carries no body.
        if (entry.getKey().toLowerCase().equals("content-length")) {
          continue;
        }
        headers.put(entry.getKey(), entry.getValue());
      }
    }
    String storageClassCode = null;
    if (storageClass != null) {
      storageClassCode = storageClass.getCode();
    }
    // The superclass helpers add their headers to the same map, so they run after the metadata
    // copy and go out together in one POST.
    prepareStorageClass(headers, storageClassCode, true, objectKey);
    prepareServerSideEncryption(headers, encryption, objectKey);
    prepareRESTHeaderAcl(headers, acl);

    // The null body is replaced with an empty one in setupConnection.
    Response response = performRestPost(bucketName, objectKey, headers, params, null, false);

    if (this.isVerifyResponseContentType) {
      String contentType = response.headers.get("content-type");
      if (contentType == null) {
        contentType = null;
      }
      if ((!"application/xml".equalsIgnoreCase(contentType)) && (!"text/xml".equalsIgnoreCase(contentType))) {
        throw new ServiceException("Expected XML document response from S3 but received content type " + contentType);
      }
    }

    InitiateMultipartUploadResult result = getXmlResponseSaxParser().parseInitiateMultipartUploadResult(new HttpMethodReleaseInputStream(response));

    result.setResponseHeaders(cleanResponseHeaders(response));

    return result;
  }

  /**
   * Uploads one part by delegating to putObjectImpl with the upload ID, part number and signature
   * as query parameters; the object supplies the data and its metadata.
   */
  public PutObjectResult multipartUploadPartImpl(ObsUploadPartRequest request, ObsObject object) throws ServiceException
  {
    HashMap params = new HashMap();
    params.put("uploadId", request.getUploadId());
    // Appending to an empty string turns the part number into its decimal text, for example 3 into
    // "3".
    params.put("partNumber", request.getPartNumber() + "");
    params.put("AWSAccessKeyId", request.getaWSAccessKeyId());
    params.put("Expires", request.getExpires());
    params.put("Signature", request.getSignature());

    return putObjectImpl(object, params, null);
  }

  @Override
  public Request.Builder setupConnection(RestStorageService.HTTP_METHOD method, String bucketName, String objectKey, Map<String, String> requestParameters, RequestBody requestBody)
    throws ServiceException
  {
    // A null bucket is refused, but an empty bucket name passes and yields the root path "/".
    if (bucketName == null) {
      throw new ServiceException("Cannot connect to S3 Service with a null path");
    }
    boolean disableDnsBuckets = getDisableDnsBuckets();
    String endpoint = getEndpoint();
    String hostname = ServiceUtils.generateS3HostnameForBucket(RestUtils.encodeUrlString(bucketName), disableDnsBuckets, endpoint);
    String virtualPath = getVirtualPath();
    String finalPath = "/";

    // The bucket goes into the path only when the generated hostname equals the endpoint, i.e.
    // path-style addressing; for bucket "b" the path is "/b".
    if (hostname.equals(endpoint) && bucketName.length() > 0) {
      finalPath = Helpers.newStringBuilderFrom("/").append(RestUtils.encodeUrlString(bucketName)).toString();
    }

    if (objectKey != null) {
      // The separator slash is added when DNS buckets are disabled or the path already holds the
      // bucket. Otherwise finalPath is "/" and the key is appended directly after it.
      finalPath = Helpers.newStringBuilderFrom(finalPath).append((disableDnsBuckets || !"/".equals(finalPath)) ? "/" : "").append(RestUtils.encodeUrlPath(objectKey, "/")).toString();
    }
    // The URL always carries an explicit port, choosing the HTTPS or HTTP port from the
    // isHttpsOnly setting, followed by the virtual path and then the bucket/key path.
    String url;
    if (isHttpsOnly())
      url = "https://" + hostname + ":" + getHttpsPort() + virtualPath + finalPath;
    else {
      url = "http://" + hostname + ":" + getHttpPort() + virtualPath + finalPath;
    }
    if (log.isDebugEnabled()) {
      Helpers.logDebugMessage("S3 URL: ", url, log);
    }
    // Query parameters, including the signature fields, are appended to the finished URL, so they
    // are added after the path is fixed.
    String requestAndParameterPath = addRequestParametersToUrlPath(url, requestParameters);

    Request.Builder builder = new Request.Builder();
    builder.url(requestAndParameterPath);
    // Substituting an empty body means PUT, POST and DELETE never receive a null body, since
    // OkHttp requires one for PUT and POST.
    if (requestBody == null) {
      requestBody = RequestBody.create(null, "");
    }

    if (RestStorageService.HTTP_METHOD.PUT.equals(method))
    {
      builder.method("PUT", requestBody);

      return builder;
    }
    if (RestStorageService.HTTP_METHOD.POST.equals(method))
    {
      builder.method("POST", requestBody);

      return builder;
    }
    // HEAD and OPTIONS are built with no body, and GET uses builder.get(), so the empty body
    // prepared above is not attached to these methods.
    if (RestStorageService.HTTP_METHOD.HEAD.equals(method))
    {
      builder.method("HEAD", null);

      return builder;
    }
    if (RestStorageService.HTTP_METHOD.GET.equals(method))
    {
      builder.get();

      return builder;
    }
    if (RestStorageService.HTTP_METHOD.DELETE.equals(method))
    {
      builder.method("DELETE", requestBody);

      return builder;
    }
    if (RestStorageService.HTTP_METHOD.OPTIONS.equals(method))
    {
      builder.method("OPTIONS", null);

      return builder;
    }
    // Reached only for an HTTP method not handled above; it is thrown as an unchecked exception,
    // not as a ServiceException.
    throw new IllegalArgumentException("Unrecognised HTTP method name: " + method);
  }
}
