/*
 * Checks CryptoUtil's block-wise RSA with a fresh 2048-bit key pair. rsaEncrypt's '*'-separated
 * Base64 blocks are decrypted one by one with plain JDK ciphers, and a reply built the same way
 * with the private key is read back by rsaDecrypt. A second test checks md5's hex output and the
 * reading of the bundled public key.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import javax.crypto.Cipher;

/** The login frames' RSA: blocks of 245 bytes, Base64 and '*' between them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilTest {

    @Test
    public void longLoginJsonIsSplitIntoStarSeparatedBlocksBothWays() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        char[] chars = new char[600];
        Arrays.fill(chars, 'x');
        // 600 letters plus 15 characters of JSON make 615 bytes, which 245-byte blocks split into
        // 245, 245 and 125, hence three blocks.
        String json = "{\"UserName\":\"" + new String(chars) + "\"}";

        String[] blocks = new String(CryptoUtil.rsaEncrypt(json.getBytes(StandardCharsets.UTF_8), pair.getPublic()))
                .split("\\*");
        assertEquals(3, blocks.length);
        StringBuilder plain = new StringBuilder();
        // PKCS#1 v1.5 padding on a 2048-bit key allows at most 245 bytes per block, matching the
        // chunking.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // Each block is decoded and decrypted on its own and the pieces are joined, so the split
        // must fall on the original bytes.
        for (String block : blocks) {
            plain.append(new String(cipher.doFinal(CryptoUtil.decodeBase64String(block)), StandardCharsets.UTF_8));
        }
        assertEquals(json, plain.toString());

        // the server's reply is signed-style with the private key and read back with the public one
        Cipher signer = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        signer.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        StringBuilder reply = new StringBuilder();
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i += 245) {
            byte[] chunk = Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 245));
            // Every block, the last one included, is followed by '*'.
            reply.append(new String(CryptoUtil.encodeBase64(signer.doFinal(chunk)))).append('*');
        }
        assertEquals(json, CryptoUtil.rsaDecrypt(reply.toString().getBytes(), pair.getPublic()));

        // a short reply fits one raw block of 256 bytes, as rsaEncrypt makes it
        assertEquals("{\"ret\":1}", CryptoUtil.rsaDecrypt(signer.doFinal("{\"ret\":1}".getBytes()), pair.getPublic()));
    }

    @Test
    public void md5KeepsLeadingZerosAndTheBundledServerKeyIsRead() throws Exception {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", CryptoUtil.md5("123456"));
        // The hex output must be padded to 32 characters.
        assertEquals("0000000018e6137ac2caab16074784a6", CryptoUtil.md5("jk8ssl"));
        Application app = ApplicationProvider.getApplicationContext();
        // Only the key's size is checked.
        assertEquals(2048, CryptoUtil.readRsaPublicKey(app.getAssets().open("sun")).getModulus().bitLength());
    }
}
