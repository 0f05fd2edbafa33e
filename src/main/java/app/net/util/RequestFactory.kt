/*
 * Holds static networking helpers that share no state except the three caller-location fields that
 * logError overwrites. createTrustAllSocketFactory builds a TLS context around
 * TrustAllTrustManager, which forwards every check to the platform default trust manager, so
 * certificate validation behaves as with the default. copyToChannel relies on cancelChannel to
 * cancel its source once copying ends or fails. initAppContext stores the application context in
 * AppConfig's shared value map.
 */
package app.net.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log

import app.config2.AppConfig
import app.net.rx.SchedulerTransformer
import app.util.Helpers

import com.zenravia.net.app.ConfigKeys

import io.reactivex.ObservableTransformer

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

//ConfigKeys 配置key

object RequestFactory {
    /**
     * Caller location from the most recent non-empty logError call; each such call overwrites all
     * three, and they stay null or zero until the first one.
     */
    @JvmField
    var sourceFile: String? = null
    @JvmField
    var methodName: String? = null
    @JvmField
    var lineNumber = 0


    class TrustAllTrustManager : X509TrustManager {
        /**
         * Passing a null KeyStore to init selects the default trust store, and first() throws if
         * no X509TrustManager is produced.
         */
        private val delegate: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
            delegate.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }

    @PublishedApi
    @JvmStatic
    internal fun cancelChannel(c: ReceiveChannel<*>, cause: Throwable?) {
        // With a null cause the channel is cancelled with the default cancellation.
        var cancellationCause: CancellationException? = null
        if (cause != null) {
            // Calling c.cancel(cause), but CancellationException is expected
            // Reuse cause if it is CancellationException, otherwise wrap into CancellationException
            cancellationCause = cause as? CancellationException ?: CancellationException(
                "Channel was consumed, consumer had failed"
            ).apply { initCause(cause) }
        }
        c.cancel(cancellationCause)
    }


    /**
     * Returns exactly what the default HttpsURLConnection hostname verifier returns.
     */
    class AcceptAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    @SuppressLint("TrulyRandom")
    @JvmStatic
    fun createTrustAllSocketFactory(): SSLSocketFactory? {
        // Any exception from getInstance, TrustAllTrustManager construction or init, including a
        // failing first() in the delegate lookup, is caught and yields null.
        return try {
            val sslContext: SSLContext? = SSLContext.getInstance("TLS")
            sslContext?.init(
                null,
                arrayOf(TrustAllTrustManager()),
                SecureRandom()
            )
            sslContext?.socketFactory
        } catch (e: Exception) {
            null
        }
    }

    @Deprecated(
        message = "Channel operators are deprecated in favour of Flow and will be removed in 1.4",
        level = DeprecationLevel.WARNING
    )
    @JvmStatic
    suspend fun <E, C : SendChannel<E>> ReceiveChannel<E>.copyToChannel(destination: C): C {
        var cause: Throwable? = null
        try {
            for (x in this)
                destination.send(x)
            return destination
        } catch (e: Throwable) {
            cause = e
            throw e
        } finally {
            cancelChannel(this, cause)
        }
    }

    @JvmStatic
    fun <T> identityTransformer(): ObservableTransformer<T, T> {
        // Generic types are erased, so this cast cannot fail at this point at runtime.
        @Suppress("UNCHECKED_CAST")
        return SchedulerTransformer() as ObservableTransformer<T, T>
    }


    @JvmStatic
    fun logError(log: String?) {
        // Null or empty messages are ignored, and the location fields keep their old values.
        if (!TextUtils.isEmpty(log)) {
            // Element 1 of the returned trace is the location that gets reported.
            val stackTraceElements = Helpers.getStackTrace2()
            this.sourceFile = stackTraceElements[1].fileName
            this.methodName = stackTraceElements[1].methodName
            this.lineNumber = stackTraceElements[1].lineNumber
            Log.e(
                this.sourceFile,
                Helpers.newStringBuffer("================")
                    .append(this.methodName)
                    .append("(")
                    .append(this.sourceFile)
                    .append(":")
                    .append(this.lineNumber)
                    .append(")================:")
                    .append(log)
                    .toString()
            )
        }
    }

    @JvmStatic
    fun initAppContext(context: Context): AppConfig {
        val config = AppConfig.ConfigHolder.INSTANCE
        // The application context is stored rather than the given one, keyed by the enum
        // constant's name.
        AppConfig.sValues[ConfigKeys.APPLICATION_CONTEXT.name] = context.applicationContext
        return config
    }
}
