/*
 * Shared helpers for socket workers that build outgoing packets and parse incoming ones. An
 * outgoing packet is a fixed-size header (AVHeader or AVHeaderNew), optionally followed by a
 * fixed-size AVPush or AVBase block, and then a JSON body. Each builder writes the total length
 * into the header's nMessageLength before copying the header bytes, so that length goes out in the
 * packet. Both header factories draw from one nSerialNumber counter, and incoming packets are read
 * back out of a CBuffer at the same offsets.
 */
package socket;

import event.RoomLayerEvent;

import java.util.Calendar;

import app.net.Logger;
import app.net.NetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import socket.Struct.AVBase;
import socket.Struct.AVHeader;
import socket.Struct.AVHeaderNew;
import socket.Struct.AVPush;

public class BaseSocketWorker {
    protected String TAG = getClass().getSimpleName();
    /**
     * Starts at 0 and is post-incremented for each header built, so the first header gets 0 and
     * the next gets 1.
     */
    protected int nSerialNumber;

    /**
     * The String overload encodes with the platform default charset through getBytes() before
     * delegating.
     */
    protected byte[] copyHeader2ndJson(Struct.AVHeader avHeader2, AVBase avBase2, String sRet) {
        return copyHeader2ndJson(avHeader2, avBase2, sRet.getBytes());

    }

    protected byte[] copyHeaderNewOnlyJson(String sRet, Struct.AVHeaderNew avHeaderNew2) {
        final byte[] sb2 = sRet.getBytes();
        final int nSendlen = sb2.length;
        // The total counts the header itself. For example, a 10-byte body gives nMessageLength =
        // AVHeaderNew.nBufferLen + 10.
        int nLen = Struct.AVHeaderNew.nBufferLen + nSendlen;
        // Must be set before GetBuffer below, because GetBuffer serializes the header fields,
        // including this length.
        avHeaderNew2.nMessageLength = nLen;
        byte temp[] = new byte[nLen];
        System.arraycopy(avHeaderNew2.GetBuffer(), 0, temp, 0, Struct.AVHeaderNew.nBufferLen);
        System.arraycopy(sb2, 0, temp, Struct.AVHeaderNew.nBufferLen, nSendlen);
        return temp;
    }

    public byte[] copyJsonToByteArray(AVHeader aVhead1, AVPush avPush1, String sJson) {
        Logger.e("avPush json ", sJson);
        // The AVPush length holds only the JSON byte count. The header length set below holds the
        // header, the push block and the JSON together.
        avPush1.nMessageLength = sJson.getBytes().length;
        int totalLen = Struct.AVHeader.nBufferLen + Struct.AVPush.nBufferLen
                + avPush1.nMessageLength;
        aVhead1.nMessageLength = totalLen;
        byte[] temp = new byte[totalLen];

        System.arraycopy(aVhead1.GetBuffer(), 0, temp, 0, Struct.AVHeader.nBufferLen);
        System.arraycopy(avPush1.GetBuffer(), 0, temp, Struct.AVHeader.nBufferLen,
                Struct.AVPush.nBufferLen);

        System.arraycopy(sJson.getBytes(), 0, temp,
                Struct.AVHeader.nBufferLen + Struct.AVPush.nBufferLen,
                avPush1.nMessageLength);

        return temp;
    }

    /**
     * 生成只有头部的发送数据
     */
    protected byte[] copySendBuffer(Struct.AVHeaderNew avstu) {
        // A header-only packet's length is just the header size.
        avstu.nMessageLength = Struct.AVHeaderNew.nBufferLen;

        byte temp[] = new byte[avstu.nMessageLength];
        System.arraycopy(avstu.GetBuffer(), 0, temp, 0, Struct.AVHeaderNew.nBufferLen);
        return temp;
    }

    /**
     * Removes literal backslash-n pairs first; removing backslashes first would leave a stray n
     * behind. Then it unquotes objects nested as strings. For example, "x":"{\"b\":1}" becomes
     * "x":"{"b":1}" and then "x":{"b":1}.
     */
    protected String escapeString(String sJson) {
        sJson = sJson.replace("\\n", "");
        sJson = sJson.replace("\\", "");
        sJson = sJson.replace("\"{", "{");
        sJson = sJson.replace("}\"", "}");
        return sJson;
    }

    /**
     * 得到头部的帧
     */
    protected AVHeader getAVHeader(int nCmdID) {
        Struct.AVHeader aVhead1 = new Struct.AVHeader();
        aVhead1.nCommandID = nCmdID;
        // The time is in seconds since the epoch, cast to int.
        aVhead1.nTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        aVhead1.nSerialNumber = nSerialNumber++;
        return aVhead1;
    }

    protected AVHeaderNew getAVHeaderNew(int nCmdID) {
        Struct.AVHeaderNew aVhead1 = new Struct.AVHeaderNew();
        aVhead1.nCommandID = nCmdID;
        aVhead1.nTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        aVhead1.nSerialNumber = nSerialNumber++;
        return aVhead1;
    }


    /**
     * Reads the AVPush block that follows the header, then decodes its nMessageLength bytes of
     * JSON as UTF-8. A length that is zero, negative, above 100000 or past the end of the buffer
     * yields an empty json and nothing is copied.
     */
    protected AVPush getAVpush(CBuffer tempBuffer) {
        Struct.AVPush aVpush = new Struct.AVPush();
        aVpush.SetBuffer(tempBuffer.m_buffer, Struct.AVHeader.nBufferLen);
        int nOffset = Struct.AVHeader.nBufferLen + Struct.AVPush.nBufferLen;

        if (aVpush.nMessageLength > 100000 || aVpush.nMessageLength <= 0
                || aVpush.nMessageLength > tempBuffer.m_buffer.length - nOffset) {
            aVpush.json = "";
        } else {
            // The array is one byte longer than the body, and that last byte stays zero.
            byte[] contentData = new byte[aVpush.nMessageLength + 1];
            System.arraycopy(tempBuffer.m_buffer, nOffset,
                    contentData, 0, aVpush.nMessageLength);
            aVpush.json = NetworkUtils.bytesToString(contentData, "UTF-8"); // 这里必须要备注编码方式，否则是乱码
        }
        return aVpush;
    }

    /**
     * Same layout as getAVpush, but the body is decoded as GB2312. A length that is zero, negative
     * or above 100000 yields an empty json.
     */
    protected AVPush getAVpushGB2312(CBuffer tempBuffer) {
        Struct.AVPush aVpush = new Struct.AVPush();
        aVpush.SetBuffer(tempBuffer.m_buffer, Struct.AVHeader.nBufferLen);
        byte[] contentData = new byte[aVpush.nMessageLength + 1];
        System.arraycopy(tempBuffer.m_buffer,
                Struct.AVHeader.nBufferLen + Struct.AVPush.nBufferLen,
                contentData, 0, aVpush.nMessageLength);

        if (aVpush.nMessageLength > 100000 || aVpush.nMessageLength <= 0) {
            aVpush.json = "";
        } else {
            aVpush.json = NetworkUtils.bytesToString(contentData, "GB2312"); // 这里必须要备注编码方式，否则是乱码
        }
        return aVpush;
    }

    /**
     * Decodes everything from start up to the buffer's real length as UTF-8. Returns null when the
     * text is not a valid JSON object, so callers must check for null.
     */
    protected JSONObject getJsonContent(CBuffer tempBuffer, int start) {
        byte nchar[] = new byte[tempBuffer.GetRealLen() - start];
        System.arraycopy(tempBuffer.m_buffer, start, nchar, 0, nchar.length);
        String sJson = "";
        sJson = NetworkUtils.bytesToString(nchar, "UTF-8");

        JSONObject jsonObject = null;
        try {
            Logger.i(TAG, "sJson: " + sJson);
            jsonObject = new JSONObject(sJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Places the JSON at nTotalLen - jsonLen, which is right after the header and the AVBase
     * block.
     */
    protected byte[] copyHeader2ndJson(AVHeader avHeader, AVBase avBase, byte[] jsonBytes) {
        int jsonLen = jsonBytes.length;
        int nTotalLen = AVHeader.nBufferLen + avBase.length() + jsonLen;
        avHeader.nMessageLength = nTotalLen;
        byte temp[] = new byte[nTotalLen];
        System.arraycopy(avHeader.GetBuffer(), 0, temp, 0, AVHeader.nBufferLen);
        System.arraycopy(avBase.GetBuffer(), 0, temp, AVHeader.nBufferLen, avBase.length());
        System.arraycopy(jsonBytes, 0, temp, nTotalLen - jsonLen, jsonLen);
        return temp;
    }

    /**
     * 命令结果提示
     *
     * @param msgResId 提示文字的资源 id
     */
    protected void showToast(int msgResId) {
        // The boolean tells the receiver whether the payload is a resource id (true) or literal
        // text (false), as the String overload below shows.
        EventBus.getDefault().post(new RoomLayerEvent(1, true, msgResId));
    }

    protected void showToast(String msg) {
        EventBus.getDefault().post(new RoomLayerEvent(1, false, msg));
    }
}
