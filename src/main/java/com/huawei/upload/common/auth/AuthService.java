/*
 * Builds the Authorization header value and the matching X-Sdk-Date value. getAuthorization hashes
 * the request body and builds a canonical request string. It hashes that into the string to sign
 * and takes an HMAC of it keyed with the SK. hex turns every digest into lowercase text. The same
 * date goes into the signed text and into the result, so the request that is sent must carry
 * exactly that date.
 */
package com.huawei.upload.common.auth;

import com.huawei.upload.vod.client.VodClient;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okio.Buffer;
import retrofit2.Call;

/**
 * Signs a VOD request with the client's AK/SK (SDK-HMAC-SHA256): the method, path, query, the
 * host and date headers and the body's hash, keyed with the SK. The call given is only read to
 * build the signature; an identical call carrying the result is then sent.
 */
public class AuthService {
    /**
     * Pairs the header value with the timestamp it was signed with; the authorization is null when
     * signing failed.
     */
    public static class AuthorizationObj {
        private final String authorization;
        private final String xSdkDate;

        AuthorizationObj(String authorization, String xSdkDate) {
            this.authorization = authorization;
            this.xSdkDate = xSdkDate;
        }

        public String getAuthorization() {
            return authorization;
        }

        public String getxSdkDate() {
            return xSdkDate;
        }
    }

    public static AuthorizationObj getAuthorization(VodClient client, Call<?> call, Object requestObject) {
        // Built per call, so concurrent callers share no formatter state; the pattern gives year,
        // month and day, a 'T', then hour, minute and second in UTC and a trailing 'Z'.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = fmt.format(new Date());
        Request request = call.request();
        try {
            String body = "";
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                // writeTo serializes the body into the buffer and readUtf8 drains it as text; a
                // request without a body hashes an empty body.
                request.body().writeTo(buffer);
                body = buffer.readUtf8();
            }
            String path = request.url().encodedPath();
            // A path such as /v1.0/p/asset is signed as /v1.0/p/asset/, and the query is signed in
            // its encoded form. The header block ends with a blank line before the signed header
            // names and the hex body hash.
            String canonical = request.method() + "\n"
                    + (path.endsWith("/") ? path : path + "/") + "\n"
                    + (request.url().encodedQuery() == null ? "" : request.url().encodedQuery()) + "\n"
                    + "host:" + request.url().host() + "\n" + "x-sdk-date:" + date + "\n\n"
                    + "host;x-sdk-date\n" + hex(MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8)));
            String toSign = "SDK-HMAC-SHA256\n" + date + "\n"
                    + hex(MessageDigest.getInstance("SHA-256").digest(canonical.getBytes(StandardCharsets.UTF_8)));
            String sk = client.getVodConfig().getSk() == null ? "" : client.getVodConfig().getSk();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sk.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = hex(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            return new AuthorizationObj("SDK-HMAC-SHA256 Access=" + client.getVodConfig().getAk()
                    + ", SignedHeaders=host;x-sdk-date, Signature=" + signature, date);
        } catch (Exception e) {
            return new AuthorizationObj(null, date);
        }
    }

    private static String hex(byte[] bytes) {
        // Each byte gives two lowercase hex digits, negative ones included: -1 gives ff and 10
        // gives 0a, so a 32-byte SHA-256 digest becomes 64 characters.
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
