package app.net;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtil {

    private static final byte[] desIv = "".getBytes();
    private static final byte[] desedeIv = "".getBytes();
    /**
     * Base64 output never contains '*', so rsaDecrypt can split chunks on it without ambiguity.
     */
    public static final byte[] separator = "*".getBytes();


    public static byte[] decodeBase64(byte[] input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64String(String input) {
        return decodeBase64(input.getBytes());
    }

    public static byte[] encrypt3DES(String input) throws Exception {
        byte[] keybyte = toPaddedKey("");
        SecretKeySpec key = new SecretKeySpec(keybyte, "DESede");
        IvParameterSpec iv = new IvParameterSpec(desedeIv);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // Returns raw ciphertext whose length PKCS5 padding rounds up to a multiple of eight
        // bytes: 10 input bytes give 16, and 16 give 24.
        return cipher.doFinal(input.getBytes("UTF-8"));
    }

    public static byte[] encryptDES(String input) throws Exception {
        // DESKeySpec takes the first eight bytes of its argument as key material; as in
        // encrypt3DES, the result is raw padded ciphertext.
        DESKeySpec keySpec = new DESKeySpec("".getBytes("UTF-8"));
        //创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(keySpec);
        //初始化向量
        IvParameterSpec iv = new IvParameterSpec(desIv);
        //加密对象
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(input.getBytes("UTF-8"));
    }

    public static byte[] encodeBase64String(String input) {
        return encodeBase64(input.getBytes());
    }

    //把原始字符串转成指定加密算法要求的密钥
    public static byte[] toPaddedKey(String keystr) throws UnsupportedEncodingException {
        // Always yields 24 bytes, the length DESede expects: a 5-byte UTF-8 key gives those 5
        // bytes followed by 19 zeros, and a 30-byte key keeps only its first 24.
        byte[] key = new byte[24];
        byte[] temp = keystr.getBytes("UTF-8");
        if (key.length > temp.length) {
            //如果temp不够24位，则拷贝temp数组整个到key中，Key的长度补齐为24位
            System.arraycopy(temp, 0, key, 0, temp.length);
        } else {
            //如果temp大于24位，则拷贝temp前24位的数组到key中
            System.arraycopy(temp, 0, key, 0, key.length);
        }
        return key;
    }

    public static RSAPublicKey parseRsaPublicKey(String pubKeyStr) throws Exception {
        // The key string is Base64 of an X.509 SubjectPublicKeyInfo structure, and the cast holds
        // because the factory is for RSA.
        byte[] keyBytes = decodeBase64String(pubKeyStr);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        return (RSAPublicKey) publicKey;
    }

    public static String digestHex(String content) {
        String result = "";
        try {
            StringBuffer buf = new StringBuffer();
            MessageDigest md = MessageDigest.getInstance("");
            md.update(content.getBytes());
            byte[] temp = md.digest();
            int i;
            for (int j = 0; j < temp.length; j++) {
                // Bytes are signed, so negative values get 256 added and values under 16 get a
                // leading zero: byte -1 becomes "ff" and byte 10 becomes "0a".
                i = temp[j];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (Exception e) {
            // Any failure prints the trace and returns the initial value of result.
            e.printStackTrace();
        }
        return result;
    }

    public static String md5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the digest positive and %032x pads to 32 hex digits, so a digest that
            // starts with byte 0x0a still starts with "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String unescapeUnicode(String content) {
        final Charset cs = Charset.forName("UTF-16");

        //处理unicode编码字符串
        final Pattern pattern = Pattern.compile("");
        final Matcher matcher = pattern.matcher(content);

        StringBuffer buffer = new StringBuffer();

        int endPos = 0;

        // For each match, decode the captured hex value and replace
        // the match with the resulting character.
        while (matcher.find(endPos)) {
            final int startPos = matcher.start();
            if (startPos > endPos) {
                // Add any characters inbetween the patterns verbatim.
                buffer.append(content.substring(endPos, startPos));
            }

            // Group 1 is read as hex, and its high and low bytes fill the first two of four zeroed
            // bytes, which are decoded as UTF-16 (big-endian when there is no byte-order mark):
            // "0041" gives 'A' plus a NUL from the two zero bytes, and trim removes the NUL.
            final String out = matcher.group(1);
            final byte[] bytes = new byte[4];
            int val = Integer.valueOf(out, 16);
            bytes[0] = (byte) ((val >> 8) & 0XFF);
            bytes[1] = (byte) ((val) & 0XFF);
            ByteBuffer varBb = ByteBuffer.wrap(bytes);
            CharBuffer cb = cs.decode(varBb);
            String varStr = cb.toString().trim();
            buffer.append(varStr);

            // find(endPos) resets the matcher and searches from the end of the last match, so the
            // text between matches is copied exactly once.
            endPos = matcher.end();
        }

        int inputLength = content.length();

        // Copy any remaining characters from the input.
        if (inputLength > endPos) {
            buffer.append(content.substring(endPos, inputLength));
        }
        return buffer.toString();
    }

    public static byte[] encodeBase64(byte[] bstr) {
        return Base64.encode(bstr,
                Base64.NO_WRAP);
    }

    public static String rsaDecrypt(byte[] encrypted, Key publicKey) throws Exception {
        final int BUFFER_SIZE = 256;
        int count = encrypted.length;
        int leftLen = count;
        // one raw block is the key's 256 bytes; Base64 blocks are longer
        if (leftLen <= BUFFER_SIZE) {
            return new String(rsaDecryptBlock(encrypted, publicKey));
        } else {
            // Longer input is read as text of '*'-separated Base64 chunks. split drops the
            // trailing empty string left by the final separator, so each real chunk is decoded,
            // decrypted and appended in order.
            String[] stringGroup = new String(encrypted).split("\\*");
            String content = null;

            for (int i = 0; i < stringGroup.length; i++) {
                byte[] bytes = rsaDecryptBlock(decodeBase64String(stringGroup[i]), publicKey);

                stringGroup[i] = new String(bytes);
                if (content == null) {
                    content = stringGroup[i];
                } else {
                    content += stringGroup[i];
                }
            }

            return content;
        }
    }

    /**
     * Creates a new Cipher on each call, so calls share no cipher state; any failure is printed
     * and a zero-length array is returned.
     */
    public static byte[] rsaEncryptBlock(byte[] buffer, Key publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "".getBytes();
    }

    public static byte[] rsaEncrypt(byte[] content, Key publicKey) throws Exception {
        final int BUFFER_SIZE = 256;
        int count = content.length;
        int leftLen = count;

        // 245 bytes is a 256-byte block minus the 11 bytes that PKCS#1 v1.5 padding needs; input
        // up to that size returns one raw block, not Base64.
        if (leftLen <= BUFFER_SIZE - 11) {
            return rsaEncryptBlock(content, publicKey);
        }

        List<byte[]> list = new ArrayList<>();

        int dataLen = 0;

        int j = 0;

        // Example: 600 bytes are cut into 245, 245 and 110. Each 256-byte ciphertext becomes 344
        // Base64 characters plus a separator, 1035 bytes in all, and leftLen ends at -135, which
        // stops the loop.
        while (leftLen > 0) {
            // The two branches differ only in chunk size: the last, shorter chunk is copied with
            // its own length from offset j * 245.
            if (leftLen < BUFFER_SIZE - 11) {
                byte[] remain = new byte[leftLen];
                System.arraycopy(content, j * (BUFFER_SIZE - 11), remain, 0, leftLen);
                remain = encodeBase64(rsaEncryptBlock(remain, publicKey));
                list.add(remain);
                dataLen += remain.length;

                //加密完一个分段，加入separator
                list.add(separator);
                dataLen += separator.length;

                leftLen -= (BUFFER_SIZE - 11);
            } else {
                byte[] buffer = new byte[BUFFER_SIZE - 11];
                System.arraycopy(content, j * (BUFFER_SIZE - 11), buffer, 0, BUFFER_SIZE - 11);
                buffer = encodeBase64(rsaEncryptBlock(buffer, publicKey));
                list.add(buffer);
                dataLen += buffer.length;

                //加密完一个分段，加入separator
                list.add(separator);
                dataLen += separator.length;

                leftLen -= (BUFFER_SIZE - 11);
            }

            j++;
        }

        byte[] destBytes = new byte[dataLen];
        int srcPost = 0;
        for (byte[] bb : list) {
            System.arraycopy(bb, 0, destBytes, srcPost, bb.length);
            srcPost += bb.length;
        }

        return destBytes;
    }

    public static String readObfuscatedStream(InputStream inputStream) {
        String content = "";
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int tmp;
            while ((tmp = inputStream.read()) != -1) {
                // Each byte is XORed with a fixed constant, and write keeps only the low eight
                // bits of the result.
                outputStream.write(tmp ^ 1130);
            }
            inputStream.close();
            outputStream.close();
            // toString decodes with the platform default charset; on an IOException the initial
            // value of content is returned.
            content = outputStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }

    public static RSAPublicKey readRsaPublicKey(InputStream inputStream) throws Exception {
        String key = readObfuscatedStream(inputStream);
        return parseRsaPublicKey(key);
    }

    /**
     * Handles failures the same way as rsaEncryptBlock, in decrypt mode; rsaDecrypt passes it the
     * public key it was given.
     */
    public static byte[] rsaDecryptBlock(byte[] encrypted, Key privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "".getBytes();
    }
}
