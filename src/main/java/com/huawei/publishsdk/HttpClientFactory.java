/*
 * Builds an OkHttp client whose TLS checks defer to the platform defaults. createSocketFactory
 * creates a new PlatformTrustManager over the default trust store, stores it in the shared
 * trustManager field and initializes a TLS SSLContext with it. buildClient passes both the
 * resulting factory and that same manager to the builder, and adds a verifier that forwards to the
 * default hostname verifier. The field is set by the factory call, so that call must run before
 * trustManager is read.
 */
package com.huawei.publishsdk;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientFactory {
    public PlatformTrustManager trustManager;

    public OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Java evaluates arguments left to right, so createSocketFactory() runs and assigns
        // trustManager before the field is read, giving the builder the manager that backs the
        // returned factory; if setup threw, the factory argument is null.
        builder.sslSocketFactory(createSocketFactory(), trustManager);
        builder.hostnameVerifier(new PlatformHostnameVerifier());
        return builder.build();
    }

    public SSLSocketFactory createSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            trustManager = new PlatformTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered; the single trust manager
            // decides which server chains are accepted.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure is printed and swallowed, so callers get null instead of an
            // exception.
            e.printStackTrace();
        }

        return sslSocketFactory;
    }

    // delegates certificate checks to the platform's default trust store
    public class PlatformTrustManager implements X509TrustManager {
        private final X509TrustManager platformTrustManager;

        PlatformTrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            // Only the first manager returned is used, cast to X509TrustManager; every check below
            // forwards to it unchanged.
            platformTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            platformTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            platformTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return platformTrustManager.getAcceptedIssuers();
        }
    }

    // delegates host name checks to the platform's default verifier
    public class PlatformHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }


}
