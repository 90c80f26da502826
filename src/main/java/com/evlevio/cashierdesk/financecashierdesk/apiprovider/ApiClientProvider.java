/*
 * Builds and hands out Retrofit REST clients for the cashier desk's payment services from one
 * shared singleton. Each getter creates its ApiClient interface proxy on first use and keeps it in
 * a field, except getCardInfoClient, which builds a new one on every call. All clients share one
 * OkClient from okClient(). That client sets 60-second connect and read timeouts, passes every
 * request URL through BestPayStatic.rewrite, and installs a TLS context whose trust manager defers
 * to the platform's default certificate checks. Depending on the client, response bodies become
 * objects through Gson, raw strings through StringConverter, or DecodeInfo through XmlConverter.
 */
package com.evlevio.cashierdesk.financecashierdesk.apiprovider;

import com.evlevio.cashierdesk.financecashierdesk.apiclient.ApiClient;
import com.evlevio.cashierdesk.financecashierdesk.convert.StringConverter;
import com.evlevio.cashierdesk.financecashierdesk.convert.XmlConverter;
import com.evlevio.cashierdesk.financecashierdesk.model.DecodeInfo;
import com.evlevio.cashierdesk.financecashierdesk.util.BestPayStatic;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class ApiClientProvider {
    public static String TAG = "apiClientProvider";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller of
     * it shares the same cached clients.
     */
    private static ApiClientProvider provider = new ApiClientProvider();

    public static ApiClientProvider getInstance() {
        return provider;
    }

    /**
     * Each client field starts null and is filled by its getter on the first call; later calls
     * return the stored proxy.
     */
    private ApiClient.CanUnbindClient canUnbindClient;
    private ApiClient.CardInfoClient cardInfoClient;
    private ApiClient.GetCodeClient getCodeClient;
    private ApiClient.QuickPayClient quickPayClient;
    /**
     * Public, so outside code can set this field directly; a non-null value set that way is
     * returned by getRandomNumClient instead of a freshly built client.
     */
    public ApiClient.RandomNumClient mRandomNumClient;
    private ApiClient.ValidateClient validateClient;
    public ApiClient.DecodeKeyClient mDecodeKeyClient;
    private ApiClient.MerchantInfoClient mMerchantInfoClient;
    private ApiClient.OrderInfoClient mOrderInfoClient;
    private ApiClient.QueryBankListByBusitypeClient mQueryBankListByBusitypeClient;
    private ApiClient.QueryWithHoldBankList mQueryWithHoldBankList;
    private ApiClient.QueryWithHoldBankListBusiness mQueryWithHoldBankListBusiness;
    private ApiClient.YGQueryWithHoldBankListBusiness mYgQueryWithHoldBankListBusiness;


    /**
     * Points at a fixed endpoint with a /licai path rather than BASEURL_WG, but like every client
     * here its requests still pass through the rewrite interceptor, so the final host can differ.
     */
    public ApiClient.CanUnbindClient canUnbindClient() {
        if (canUnbindClient == null) {
            canUnbindClient = new RestAdapter.Builder()
                    .setConverter(new GsonConverter(new Gson()))
                    .setClient(okClient())
                    .setEndpoint("https://client.payment.example/licai")
                    .build().create(ApiClient.CanUnbindClient.class);
        }
        return canUnbindClient;
    }


    /**
     * Has no null check: each call builds a new RestAdapter and proxy and overwrites
     * cardInfoClient, though every one of them reuses the cached OkClient.
     */
    public ApiClient.CardInfoClient getCardInfoClient() {
        cardInfoClient = new RestAdapter.Builder()
                .setConverter(new GsonConverter(new Gson()))
                .setClient(okClient())
                .setEndpoint(BestPayStatic.BASEURL_WG)
                .build().create(ApiClient.CardInfoClient.class);
        return cardInfoClient;
    }


    public ApiClient.GetCodeClient getCodeClient() {
        if (getCodeClient == null) {
            getCodeClient = new RestAdapter.Builder()
                    .setConverter(new GsonConverter(new Gson()))
                    .setClient(okClient())
                    .setEndpoint(BestPayStatic.BASEURL_WG)
                    .build().create(ApiClient.GetCodeClient.class);
        }
        return getCodeClient;
    }

    /**
     * The only client that uses XmlConverter, so every response is parsed as DecodeInfo whatever
     * the interface method declares; a parse failure yields a default-constructed DecodeInfo
     * instead of an error.
     */
    public ApiClient.DecodeKeyClient getDecodeKeyClient() {
        if (mDecodeKeyClient == null) {
            mDecodeKeyClient = new RestAdapter.Builder()
                    .setConverter(new XmlConverter(DecodeInfo.class))
                    .setEndpoint(BestPayStatic.BASEURL_WG)
                    .setClient(okClient())
                    .build()
                    .create(ApiClient.DecodeKeyClient.class);
        }
        return mDecodeKeyClient;
    }

    public ApiClient.MerchantInfoClient getMerchantInfoClient() {
        if (mMerchantInfoClient == null) {
            mMerchantInfoClient = new RestAdapter.Builder()
                    .setConverter(new GsonConverter(new Gson()))
                    .setClient(okClient())
                    .setEndpoint(BestPayStatic.BASEURL_WG)
                    .build().create(ApiClient.MerchantInfoClient.class);
        }
        return mMerchantInfoClient;
    }

    public ApiClient.OrderInfoClient getOrderClient() {
        if (mOrderInfoClient == null) {
            mOrderInfoClient = new RestAdapter.Builder()
                    .setConverter(new GsonConverter(new Gson()))
                    .setEndpoint(BestPayStatic.BASEURL_WG)
                    .setClient(okClient())
                    .build().create(ApiClient.OrderInfoClient.class);
        }

        return mOrderInfoClient;
    }


    /**
     * Same Gson and BASEURL_WG setup as the merchant and order clients; only the interface type
     * differs.
     */
    public ApiClient.QueryBankListByBusitypeClient getQueryBankListByBusitypeClient() {
        if (mQueryBankListByBusitypeClient == null) {
            mQueryBankListByBusitypeClient = new RestAdapter.Builder()
                    .setConverter(new GsonConverter(new Gson()))
                    .setClient(okClient())
                    .setEndpoint(BestPayStatic.BASEURL_WG)
                    .build().create(ApiClient.QueryBankListByBusitypeClient.class);
        }
        return mQueryBankListByBusitypeClient;
    }


    public ApiClient.QueryWithHoldBankList getQueryWithHoldBankList() {
        if (mQueryWithHoldBankList == null) {
            mQueryWithHoldBankList = new RestAdapter.Builder()
                    .setConverter(new GsonConverter(new Gson()))
                    .setClient(okClient())
                    .setEndpoint(BestPayStatic.BASEURL_WG)
                    .build().create(ApiClient.QueryWithHoldBankList.class);
        }
        return mQueryWithHoldBankList;
    }

    /**
     * Uses a fixed base endpoint instead of BASEURL_WG, the same one as
     * getYgQueryWithHoldBankListBusiness; the two keep separate proxies because their interfaces
     * differ.
     */
    public ApiClient.QueryWithHoldBankListBusiness getQueryWithHoldBankListBusiness() {
        if (mQueryWithHoldBankListBusiness == null) {
            mQueryWithHoldBankListBusiness = new RestAdapter.Builder()
                    .setConverter(new GsonConverter(new Gson()))
                    .setClient(okClient())
                    .setEndpoint("https://client.payment.example")
                    .build().create(ApiClient.QueryWithHoldBankListBusiness.class);
        }
        return mQueryWithHoldBankListBusiness;
    }


    /**
     * StringConverter returns the unparsed body text as a String, and its toBody returns null, so
     * responses from this client reach the caller as raw text.
     */
    public ApiClient.QuickPayClient getQuickPayClient() {
        if (quickPayClient == null) {
            quickPayClient = new RestAdapter.Builder()
                    .setConverter(new StringConverter())
                    .setClient(okClient())
                    .setEndpoint(BestPayStatic.BASEURL_WG)
                    .build().create(ApiClient.QuickPayClient.class);
        }
        return quickPayClient;
    }


    /**
     * Fixed endpoint ending in MEPF_INF2/httppost; the relative paths declared in the interface
     * methods are appended to it.
     */
    public ApiClient.RandomNumClient getRandomNumClient() {
        if (mRandomNumClient == null) {
            mRandomNumClient = new RestAdapter.Builder()
                    .setConverter(new GsonConverter(new Gson()))
                    .setEndpoint("https://client.payment.example/MEPF_INF2/httppost")
                    .setClient(okClient())
                    .build().create(ApiClient.RandomNumClient.class);
        }
        return mRandomNumClient;
    }

    /**
     * Same raw-string StringConverter setup as getQuickPayClient, on BASEURL_WG.
     */
    public ApiClient.ValidateClient getValidateClient() {
        if (validateClient == null) {
            validateClient = new RestAdapter.Builder()
                    .setConverter(new StringConverter())
                    .setClient(okClient())
                    .setEndpoint(BestPayStatic.BASEURL_WG)
                    .build().create(ApiClient.ValidateClient.class);
        }
        return validateClient;
    }


    public ApiClient.YGQueryWithHoldBankListBusiness getYgQueryWithHoldBankListBusiness() {

        if (mYgQueryWithHoldBankListBusiness == null) {

            mYgQueryWithHoldBankListBusiness = new RestAdapter.Builder()

                    .setConverter(new GsonConverter(new Gson()))

                    .setClient(okClient())

                    .setEndpoint("https://client.payment.example")

                    .build().create(ApiClient.YGQueryWithHoldBankListBusiness.class);

        }

        return mYgQueryWithHoldBankListBusiness;

    }


    /**
     * Shared by every client built here; it stays null until okClient() completes its SSL setup
     * without an exception.
     */
    private OkClient okClient;

     /**
      * Builds the shared OkClient once. If SSLContext lookup or init throws, the exception is only
      * printed, the field stays null, null is returned, and the next call retries the whole setup
      * from scratch.
      */
     public OkClient okClient() {
        if (okClient == null) {

            OkHttpClient okHttpClient = new OkHttpClient();

            // With 60 seconds for both connecting and reading, a stalled server holds a call for
            // up to a minute before it fails with an IOException.
            okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
            okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
            // where bestpay_url is set every request goes to its host, keeping the path
            okHttpClient.interceptors().add(new com.squareup.okhttp.Interceptor() {
                @Override
                public com.squareup.okhttp.Response intercept(Chain chain) throws java.io.IOException {
                    com.squareup.okhttp.Request request = chain.request();
                    // Comparing the rewritten string with the original lets an unchanged URL go
                    // through as the same Request object. Only a changed URL is rebuilt with
                    // newBuilder, which keeps the method, headers and body.
                    String url = BestPayStatic.rewrite(request.urlString());
                    return chain.proceed(url.equals(request.urlString()) ? request
                            : request.newBuilder().url(url).build());
                }
            });

            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered. MyTrustManager alone
                // decides whether the server's chain is trusted, and a fresh SecureRandom seeds
                // the handshake.
                sslContext.init(null, new TrustManager[]{new MyTrustManager(this)}, new SecureRandom());
                okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
                // Assigned only after the SSL socket factory is installed, so a client without
                // that setup is never cached.
                okClient = new OkClient(okHttpClient);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }

        return okClient;
    }

    /**
     * Passes both trust checks to the platform's default X509TrustManager, which is looked up on
     * first use and then reused for later handshakes.
     */
    class MyTrustManager implements X509TrustManager {
        final ApiClientProvider apiClientProvider;
        private X509TrustManager systemTrustManager;

         MyTrustManager(ApiClientProvider provider) {
            this.apiClientProvider = provider;
        }

        // Looks up the platform's default trust manager backed by the system trust store.
        private X509TrustManager systemTrustManager() throws CertificateException {
            if (systemTrustManager == null) {
                try {
                    // A null KeyStore makes the factory load the system's default trust store, and
                    // the loop keeps the first X509TrustManager it returns.
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore) null);
                    for (TrustManager trustManager : factory.getTrustManagers()) {
                        if (trustManager instanceof X509TrustManager) {
                            systemTrustManager = (X509TrustManager) trustManager;
                            break;
                        }
                    }
                } catch (GeneralSecurityException e) {
                    // Wrapping setup errors as CertificateException lets them escape through the
                    // checkServerTrusted signature, so the TLS handshake fails instead of
                    // continuing.
                    throw new CertificateException(e);
                }
                // Reached when the factory yields no X509 manager. The field stays null, so the
                // lookup is tried again on the next check.
                if (systemTrustManager == null) {
                    throw new CertificateException("No default X509TrustManager available");
                }
            }
            return systemTrustManager;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
            // Full delegation means a chain the system store does not accept throws here, and the
            // connection fails before any request is sent.
            systemTrustManager().checkServerTrusted(x509Certificates, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
            systemTrustManager().checkClientTrusted(x509Certificates, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

    }


}
