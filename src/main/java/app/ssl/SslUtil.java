/*
 * Builds a TLS socket factory together with the X509TrustManager its context uses, optionally
 * trusting extra certificates and presenting a client key. createConfig loads the given X.509
 * certificates into a new key store and reads a BKS client key store. It then initialises a TLS
 * SSLContext with one trust manager: the system's own when no certificates are given, otherwise a
 * FallbackTrustManager that checks the system store first and the given certificates second. Both
 * results are returned in an SslConfig so callers can pass on the matching pair.
 */
package app.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtil {
    /**
     * Returns the first X509TrustManager in the array, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] tms) {
        for (TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    public static SslConfig createDefaultConfig() {
        // With no certificates and no client key, the config uses system trust only and the
        // context's default key managers.
        return createConfig(null, null, null);
    }

    public static SslConfig createConfig(InputStream[] certificates, InputStream bksFile,
            String password) {
        SslConfig config = new SslConfig();
        try {
            TrustManager[] trustManagers = loadTrustManagers(certificates);
            // A null result from loadKeyManagers lets SSLContext.init fall back to its default key
            // managers.
            KeyManager[] keyManagers = loadKeyManagers(bksFile, password);

            SSLContext sslContext = SSLContext.getInstance("TLS");

            X509TrustManager tm;

            if (trustManagers != null) {
                tm = new SslUtil.FallbackTrustManager(findX509TrustManager(trustManagers));
            } else {
                // Without custom certificates, rely on the system trust store.
                TrustManagerFactory factory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                tm = findX509TrustManager(factory.getTrustManagers());
            }

            sslContext.init(keyManagers, new TrustManager[] {tm}, null);

            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = tm;
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // These checked failures become an AssertionError, so no half-initialised config is
            // returned.
            throw new AssertionError(e);
        }

        return config;
    }

    private static TrustManager[] loadTrustManagers(InputStream... certificates) {
        // Null or empty input yields null, which createConfig reads as "use the system trust
        // store".
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore =
                    KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty store; setCertificateEntry throws on a store that
            // was never loaded.
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);

                keyStore.setCertificateEntry(certificateAlias,
                        certificateFactory.generateCertificate(certificate));

                try {
                    // Each stream is closed after its certificate is parsed, and close failures
                    // are ignored.
                    if (certificate != null) certificate.close();
                } catch (IOException e) {
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Given certificates that don't load must not fall back to the system's trust.
            throw new AssertionError(e);
        }
    }

    private static KeyManager[] loadKeyManagers(InputStream bksFile, String password) {
        // Both the BKS stream and the password are needed, because the password opens the store
        // and also recovers the keys inside it.
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException
                | CertificateException | IOException e) {
            // Any failure is printed and null is returned, which leaves createConfig on default
            // key managers.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts a server chain if either the system trust store or the given certificates accept it.
     */
    private static class FallbackTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager customTrustManager;

        public FallbackTrustManager(X509TrustManager customTrustManager)
                throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory factory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            systemTrustManager = findX509TrustManager(trustManagers);
            this.customTrustManager = customTrustManager;
        }

        @Override
        public void checkClientTrusted(
                X509Certificate[] x509Certificates, String s) throws CertificateException {
            // We'll only handle the server side.
        }

        @Override
        public void checkServerTrusted(
                X509Certificate[] x509Certificates, String s) throws CertificateException {
            try {
                // When the system rejects the chain, the custom manager decides, and its
                // CertificateException, if any, is the one thrown.
                systemTrustManager.checkServerTrusted(x509Certificates, s);
            } catch (CertificateException e) {
                customTrustManager.checkServerTrusted(x509Certificates, s);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }


    /**
     * Plain holder filled by createConfig; both fields come from the same SSLContext setup.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
