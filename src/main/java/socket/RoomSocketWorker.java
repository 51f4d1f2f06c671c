package socket;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renqiqu.live.R;

import entity.Bullet;
import entity.CgInfo;
import entity.ChatMessageBean;
import entity.FloatItem;
import entity.GiftItem;
import entity.GiftItemData;
import entity.OddsItem;
import entity.RoomAnchorInfo;
import entity.RoomChatInfo;
import entity.RoomChatSocketInfo;
import entity.RoomTrumpetSocketInfo;
import entity.SimpleUserInfo;
import entity.UserDetailInfo;

import event.ChatEvent;
import event.GiftEvent;
import event.MainEvent;
import event.RoomEvent;
import event.RoomInfoEvent;
import event.VideoEvent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.net.CryptoUtil;
import app.net.Logger;
import app.net.NetworkUtils;
import app.net.NetworkStateLiveData;

import app.ui.XmlParser;

import common.compress.Decompressor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;

import store.GiftConfig;
import store.MyInfo;
import store.RoomConfig;
import store.RoomInfo;
import store.UserPreUtils;

import ui.global.AppConfig;
import ui.global.AppStatus;

/**
 * Description: 显示房间的 worker
 */
public class RoomSocketWorker extends BaseSocketWorker {
    /**
     * Static, so every RoomSocketWorker shares one socket reference, and each new worker's
     * constructor replaces it for all instances; AddWriteBuffer does nothing while it is null.
     */
    private static MainSocket mSocket;
    /**
     * Charset name used only by sendLuxuriousProps, which encodes the sender and receiver names
     * with it before applying Base64.
     */
    private final String CHARSET_GB2312 = "GB2312";
    private Activity mActivity;
    private int isRobot = 0;
    private boolean isAnchorListInited = false;

    /**
     * Monitor held around most RoomInfo additions and deletions made by the handlers, so these
     * list changes do not interleave with one another; lookups such as RoomInfo.getUser are made
     * without it.
     */
    private final Object mapLock = new Object();
    private Gson gson = new Gson();
    /**
     * new Handler() binds to the Looper of the thread that constructs this worker, so the delayed
     * check in doRemovePubAnchor runs on that thread; constructing on a thread without a Looper
     * throws.
     */
    private Handler handler = new Handler();

    /**
     * Besides keeping the activity, this overwrites the static socket that all instances share.
     */
    public RoomSocketWorker(Activity mActivity, MainSocket mainSocket) {
        this.mActivity = mActivity;
        mSocket = mainSocket;
    }

    /**
     * True when the range from offset to offset + length lies inside buff.m_buffer. Comparing
     * length with m_buffer.length - offset avoids computing offset + length, which could overflow
     * int for a huge declared length. Example: with a 100-byte buffer, offset 40 and length 60
     * pass (60 <= 60), while length 61 fails; a null buffer, or a negative offset or length,
     * always fails.
     */
    private static boolean fitsInBuffer(CBuffer buff, int offset, int length) {
        return buff != null && buff.m_buffer != null && offset >= 0 && length >= 0
                && offset <= buff.m_buffer.length && length <= buff.m_buffer.length - offset;
    }

    /**
     * Final step for every outgoing packet. A null socket or null array is ignored, an array
     * shorter than 16 bytes is dropped without being sent, and anything else goes to
     * MainSocket.sendBuffer unchanged.
     */
    private void AddWriteBuffer(byte[] send) {
        if (mSocket != null && send != null) {
            if (send.length < 16) {
                return;
            } else {
                mSocket.sendBuffer(send);
                return;
            }
        }
        return;
    }

    /**
     * 请求添加上麦用户
     */
    private void applyConnectPriAnchor(int nToUserIdx) {
        // The packet is the AVHeader followed by the apply record, so nMessageLength is set to the
        // sum of both fixed lengths before GetBuffer serialises the header; incoming command
        // 131075 is routed to doApplyPriAnchorRes.
        Struct.AVHeader avHeader = getAVHeader(131074);
        Struct.AAVPrivatePhoneConnectApply apply = new Struct.AAVPrivatePhoneConnectApply(nToUserIdx);
        avHeader.nMessageLength = Struct.AVHeader.nBufferLen
                + Struct.AAVPrivatePhoneConnectApply.nBufferLen;
        byte[] hsBuffer = new byte[avHeader.nMessageLength];
        System.arraycopy(avHeader.GetBuffer(), 0, hsBuffer, 0, Struct.AVHeader.nBufferLen);
        System.arraycopy(apply.GetBuffer(), 0, hsBuffer, Struct.AVHeader.nBufferLen, Struct.AAVPrivatePhoneConnectApply.nBufferLen);
        AddWriteBuffer(hsBuffer);
    }

    private void displayRunway(CBuffer buff) {
        // Like the other AVPush handlers, this drops the packet if the payload length is outside
        // 1..100000 or the JSON is empty, before Gson runs.
        Struct.AVPush str = getAVpush(buff);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0 || TextUtils.isEmpty(str.json)) {
            return;
        }
        Logger.v(TAG + " 飘屏包 ", str.json);
        // The FloatItem is decoded in place after Gson fills it, then posted as GiftEvent 131.
        FloatItem item = gson.fromJson(str.json, FloatItem.class);
        item.decode();
        EventBus.getDefault().post(new GiftEvent(131, item));
    }

    //有人隐身进来
    private void doAddHideUser() {
        // Takes no buffer, so nothing about the user is read: only the shared hidden count goes up
        // by one and a fixed chat line is posted as ChatEvent 120.
        RoomInfo.hideNum++;//隐身人数+1
        String ss = "有人隐身进来了";
        ChatMessageBean bean = new ChatMessageBean(ss, 0);
        EventBus.getDefault().post(new ChatEvent(120, bean));
    }

    /**
     * 增加私麦
     */
    private void doAddPriAnchor(CBuffer cBuff) {
        // The parsed private anchor is added under mapLock, then RoomInfoEvent 115 is posted, the
        // same refresh event that doInitPriAnchorList and doRemovePriAnchor send after they change
        // the private list.
        Struct.AVPush str = getAVpush(cBuff);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        Logger.d(TAG, "上私麦: " + str.json);
        if (!TextUtils.isEmpty(str.json)) {
            RoomAnchorInfo anchorInfo = gson.fromJson(str.json, RoomAnchorInfo.class);
            synchronized (mapLock) {
                RoomInfo.addPriAnchor(anchorInfo);
            }
            EventBus.getDefault().post(new RoomInfoEvent(115));
        }
    }

    /**
     * 社区主持人上麦
     */
    private void doAddPubAnchor(CBuffer buff) {
        Struct.AVPush str = getAVpush(buff);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(str.json)) {
            Logger.d(TAG, "上公麦: " + str.json);
            RoomAnchorInfo anchorInfo = gson.fromJson(str.json, RoomAnchorInfo.class);
            // A JSON null or a non-positive useridx is rejected before the list is touched, so no
            // empty anchor gets added.
            if (anchorInfo == null || anchorInfo.useridx <= 0) {
                return;
            }
            synchronized (mapLock) {
                // The flag is true here and in doInitUser, while doOnLineMicRes passes false when
                // it creates an anchor itself.
                RoomInfo.addPubAnchor(anchorInfo, true);
            }

            // The chat notice needs the nested userInfo for the nickname; without it the anchor is
            // still added, but nothing is announced.
            if (anchorInfo.userInfo != null) {
                String strMsg = anchorInfo.userInfo.nickName + "成为主持人";
                EventBus.getDefault().post(new ChatEvent(127, strMsg));
            }
        }

    }


    /**
     * 用户进入房间
     */
    private void doAddUser(CBuffer cBuff) {
        // The control header is parsed only so its length can be logged; the length of the user
        // record comes from the AVAddRoomUser that follows it.
        Struct.AVHeader avHeader = new Struct.AVHeader();
        avHeader.SetBuffer(cBuff.m_buffer); // 控制头
        int bufferNameLength = avHeader.nMessageLength;
        Logger.d(TAG, "User 用户进入_addRoomUser nLength: " + bufferNameLength);

        Struct.AVAddRoomUser addRoomUser = new Struct.AVAddRoomUser();
        addRoomUser.SetBuffer(cBuff.m_buffer, Struct.AVHeader.nBufferLen);
        int szUserContent = addRoomUser.nMessageLength;
        // The XML body must fit after both fixed headers; a declared length that runs past the
        // buffer ends the method before any copy is made.
        if (!fitsInBuffer(cBuff, Struct.AVHeader.nBufferLen + Struct.AVAddRoomUser.nBufferLen, szUserContent)) {
            return;
        }
        // One extra byte is allocated, so the copied XML is followed by a zero byte.
        byte[] szContent = new byte[szUserContent + 1];
        System.arraycopy(cBuff.m_buffer, Struct.AVHeader.nBufferLen
                + Struct.AVAddRoomUser.nBufferLen, szContent, 0, szUserContent);

        XmlParser xml = new XmlParser();
        if (!xml.load(szContent)) {
            return;
        }
        // Only the first UI node is read, so a packet that lists several users adds just one of
        // them.
        if (!xml.select("//UI")) {// 选择用户节点
            return;
        }
        try {
            Node userNode = null;
            if ((userNode = xml.nextNode(false)) != null) {
                // structureUserInfo reads fields from the parser's current node and catches its
                // own parse errors, so a partly filled user can still be added and announced.
                UserDetailInfo userInfo = structureUserInfo(xml);
                synchronized (mapLock) {
                    RoomInfo.addRoomUser(userInfo);
                }
                Logger.d(TAG, "User 用户进入房间 userInfo name: " + userInfo.nickName);
                EventBus.getDefault().post(new RoomInfoEvent(110));

                // The join line is the nickname plus a string resource. It is posted in grey
                // (#999999) as ChatEvent 120, together with a SimpleUserInfo built from the new
                // user.
                String ss = userInfo.getNickName() + AppStatus.instance.getString(R.string.live_sendmsgcolon2);
                ChatMessageBean bean = new ChatMessageBean(ss, 1, new SimpleUserInfo(userInfo));
                bean.textColor = "#999999";
                EventBus.getDefault().post(new ChatEvent(120, bean));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "解析新进入房间用户异常");
        }

    }

    /**
     * 音频开关处理
     */
    private void doAnchorMicAudioSwitch(CBuffer cBuff) {
        Struct.AVUserAudioChange userAudio = new Struct.AVUserAudioChange();
        userAudio.SetBuffer(cBuff.m_buffer, Struct.AVHeader.nBufferLen);
        // The record after the header names a user and a state; a non-positive user id is ignored,
        // and so is a user who is not a known anchor.
        if (userAudio.nUserID <= 0) {
            return;
        }
        Logger.d(TAG, "公麦音频开关 nUserID: " + userAudio.nUserID);
        RoomAnchorInfo audioAnchor = RoomInfo.getAnchor(userAudio.nUserID);
        if (audioAnchor != null) {
            // Any positive nState counts as open. VideoEvent 120 is posted only when the anchor's
            // nPos is below 3 and audio is now on; turning audio off just updates the flag.
            audioAnchor.isAudioOpen = userAudio.nState > 0;
            Logger.d(TAG, "公麦音频开关 isAudioOpen: " + audioAnchor.isAudioOpen);
            Logger.d(TAG, "公麦音频开关 nPos: " + audioAnchor.nPos);
            if (audioAnchor.nPos < 3 && audioAnchor.isAudioOpen) {
                EventBus.getDefault().post(new VideoEvent(120, userAudio.nUserID));
            }
        }
    }

    /**
     * 应答上私麦
     */
    private void doApplyPriAnchorRes(CBuffer cBuff) {
        Struct.AVPrivatePhoneConnectApplyRes applyRes = new Struct.AVPrivatePhoneConnectApplyRes();
        applyRes.SetBuffer(cBuff.m_buffer, Struct.AVHeader.nBufferLen);
        // Responses addressed to another user are ignored. The anchor is looked up by the sender
        // id before the result is checked and may be null; in that case a success still records
        // the agreement and posts VideoEvent 116 with a null anchor, but no chat line.
        if (applyRes.nToUserID == MyInfo.get().getUserid()) {
            RoomAnchorInfo anchorInfo = RoomInfo.getAnchor(applyRes.nFromUserID);
            if (applyRes.nResult == 0) {
                RoomInfo.addAgreePriAnchor(applyRes.nFromUserID);
                VideoEvent videoEvent = new VideoEvent(116, 0, anchorInfo);
                EventBus.getDefault().post(videoEvent);//请求上麦成功
                if (anchorInfo != null && anchorInfo.userInfo != null) {
                    String strMsg = anchorInfo.userInfo.nickName + "同意了您的观看请求";
                    EventBus.getDefault().post(new ChatEvent(127, strMsg));
                }
            } else {
                if (anchorInfo != null && anchorInfo.userInfo != null) {
                    String strMsg = anchorInfo.userInfo.nickName + "拒绝了您的观看请求";
                    EventBus.getDefault().post(new ChatEvent(127, strMsg));
                }
            }
        }
    }

    /**
     * 聊天
     */
    private void doChat(CBuffer cBuff) {
        // Packet layout is AVHeader, then AVTextTalk, then nMessageLength bytes of UTF-8 JSON. The
        // length is first bounded to 1..100000 and then checked against the real buffer before the
        // copy.
        Struct.AVTextTalk str = new Struct.AVTextTalk();
        str.SetBuffer(cBuff.m_buffer, Struct.AVHeader.nBufferLen);

        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }

        // 接下来是消息内容本身，内容格式是JSON
        int bufferContentLength = str.nMessageLength;
        if (!fitsInBuffer(cBuff, Struct.AVHeader.nBufferLen + Struct.AVTextTalk.nBufferLen, bufferContentLength)) {
            return;
        }
        // The extra trailing byte stays zero; String.trim later removes it, because trim strips
        // every char up to U+0020 from both ends.
        byte[] bufferContent = new byte[bufferContentLength + 1];
        System.arraycopy(cBuff.m_buffer, Struct.AVHeader.nBufferLen + Struct.AVTextTalk.nBufferLen,
                bufferContent, 0, bufferContentLength);

        String talkType = new String(str.szFree).trim();
        // Refusals arrive on this same command. nType 20 and nType 10 become fixed notices, and
        // nType 1 with szFree equal to "1" reports that public chat is closed; none of these reach
        // the JSON parser.
        if (str.nType == 20) {
            Logger.w(TAG, "游客发言受限，请升级");
            EventBus.getDefault().post(new ChatEvent(127, "游客发言受限，请升级！"));
            return;
        } else if (str.nType == 10) {
            Logger.w(TAG, "被管理员禁言");
            EventBus.getDefault().post(new ChatEvent(127, "您已被管理员禁言！"));
            return;
        } else if (str.nType == (byte) 1 && talkType.equals("1")) {
            EventBus.getDefault().post(new ChatEvent(127, "当前房间不允许公聊。"));
            return;
        }

        String szContent = new String(bufferContent, StandardCharsets.UTF_8).trim();
        Logger.d(TAG, "szContent:" + szContent);
        // Accepted content is parsed into RoomChatSocketInfo, decoded in place and wrapped in
        // RoomChatInfo. It is posted as ChatEvent 123, and nType 1 marks it as private.
        RoomChatSocketInfo socketInfo = gson.fromJson(szContent, RoomChatSocketInfo.class);
        socketInfo.decode();
        RoomChatInfo chatInfo = new RoomChatInfo(socketInfo);

        if (str.nType == 1) {
            chatInfo.isPriChat = true;
        }
        EventBus.getDefault().post(new ChatEvent(123, chatInfo));

    }

    /**
     * 普通系统消息展示
     */
    private void doDisplayMessage(CBuffer socketBuffer) {
        // The fixed AVSendMessage record must be complete, or SetBuffer would read past the data,
        // so shorter packets are dropped. The message text is szContent itself, decoded as UTF-8
        // and trimmed, so trailing spaces and control chars in the fixed field do not reach the
        // chat.
        if (socketBuffer.GetBufferLen() < Struct.AVHeader.nBufferLen + Struct.AVSendMessage.nBufferLen) {// 如果长度小于规定头部
            return;
        }
        Struct.AVSendMessage sendMessage = new Struct.AVSendMessage();
        sendMessage.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);
        byte[] sysMsg = sendMessage.szContent;
        if (sysMsg == null) {
            return;
        }
        String msg = new String(sysMsg, StandardCharsets.UTF_8).trim();
        Logger.v(TAG + " 系统消息", msg);
        EventBus.getDefault().post(new ChatEvent(127, msg));
    }

    /**
     * 下连麦响应
     */
    private void doDownLineMicRes(CBuffer socketBuffer) {
        Struct.AVRoomCompereInfoNew roomCompereInfo = new Struct.AVRoomCompereInfoNew();
        roomCompereInfo.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);

        // Only Id 0 is handled. The whole teardown, event post included, runs under mapLock, and
        // it applies only while the main anchor has a line partner (lineIdx > 0).
        if (roomCompereInfo.Id == 0) {
            synchronized (mapLock) {
                RoomAnchorInfo anchorInfo = RoomInfo.getAnchor(roomCompereInfo.nMainIdx);
                if (anchorInfo != null && anchorInfo.lineIdx > 0) {
                    // lineIdx is saved before it is cleared because the chat and gift choice
                    // entries are removed by the partner's id, not by the main anchor's id.
                    int lineIdx = anchorInfo.lineIdx;
                    anchorInfo.lineIdx = 0;
                    anchorInfo.lineUserInfo = null;
                    anchorInfo.lineRtmpUrl = null;

                    RoomInfo.deleteChatChoice(lineIdx);
                    RoomInfo.deleteGiftChoice(lineIdx);

                    // The video slot is the anchor's index in pubAnchorList; an anchor missing
                    // from that list gets no VideoEvent 113.
                    int position = RoomInfo.pubAnchorList.indexOf(anchorInfo);
                    if (position >= 0) {
                        EventBus.getDefault().post(new VideoEvent(113, position, anchorInfo));
                    }
                }
            }
        }
    }

    /**
     * 登录后的返回
     */
    private void doEnterRoomResponse(CBuffer msgBuf, int commandID) {
        // These length checks only log. Whatever the length, the body is then read as
        // AVEnterVIPRoomRes.
        if (msgBuf.GetBufferLen() != Struct.AVHeader.nBufferLen + Struct.AVEnterVIPRoomRes.nBufferLen) {
            Logger.d(TAG, "普通登入...");
            if (msgBuf.GetBufferLen() == Struct.AVHeader.nBufferLen + Struct.AVCommonRes.nBufferLen) {
                Logger.d(TAG, "登入...");
                Struct.AVCommonRes aRes = new Struct.AVCommonRes();
                aRes.SetBuffer(msgBuf.m_buffer, Struct.AVHeader.nBufferLen);
                if (aRes.nResult == 10) {
                    Logger.d(TAG, "在别处登入");
                }
            }
        }
        Struct.AVEnterVIPRoomRes avVipRes = new Struct.AVEnterVIPRoomRes();
        avVipRes.SetBuffer(msgBuf.m_buffer, Struct.AVHeader.nBufferLen);
        // nResult is masked to 0..255, so a negative reading still lands on a case; for example,
        // -1 becomes 255, the retry case.
        int resultNum = avVipRes.nResult & 0xFF;

        Logger.d(TAG, "登入结果值nLoginResult==" + resultNum);
        String resMessage;

        switch (resultNum) {
            case 0:
                // On result 0 an int is read at offset 16 of szReserver into RoomConfig.agentId,
                // then control falls into the success path.
                RoomConfig.agentId = NetworkUtils.readInt(
                        avVipRes.szReserver, 16);
                // 继续按登入成功处理
            case 1:
                // Success clears all sticky EventBus events, posts RoomEvent 100 and ChatEvent
                // 100, and returns without posting the failure event.
                EventBus.getDefault().removeAllStickyEvents();
                Logger.d(TAG, "登入成功");
                EventBus.getDefault().post(new RoomEvent(100));
                EventBus.getDefault().post(new ChatEvent(100));

                return;
            case 2:
                Logger.d(TAG, "房间密码错误");
                resMessage = "房间密码错误";
                break;
            case 5:
                Logger.d(TAG, "该房间只有VIP可以进入");
                resMessage = "该房间只有VIP可以进入";
                break;
            case 6:
                Logger.d(TAG, "被列入房间黑名单，不能进入");
                resMessage = "被列入房间黑名单，不能进入";
                break;
            case 8:
                Logger.d(TAG, "房间人满，不能进入");
                resMessage = "房间人满，不能进入";
                break;
            case 15:
                Logger.d(TAG, "该房间只有VIP可以进入");
                resMessage = "该房间只有VIP可以进入";
                break;
            // 255 is retried only for the 536871495 response, by sending the enter request again
            // with command 582; a 255 on the other enter-response id is dropped. Neither case
            // posts a failure.
            case 255:
                if (commandID == 536871495) {
                    enterRoom(582);
                }
                return;
            case 31:
                Logger.d(TAG, "等级不够，不能进入");
                resMessage = "等级不够，不能进入";
                break;
            case 30:
                Logger.d(TAG, "钱不够，不能进入");
                resMessage = "钱不够，不能进入";
                break;
            case 9:
                Logger.d(TAG, "房间关闭不能进房间");
                resMessage = "房间关闭不能进房间";
                break;
            case 16:
                Logger.d(TAG, "该房间只有大亨，主持以上级别可以进入");
                resMessage = "该房间只有大亨，主持以上级别可以进入";
                break;
            case 21:
                Logger.d(TAG, "等级不够，努力升级，2级以后自由进出高级区");
                resMessage = "等级不够，努力升级，2级以后自由进出高级区";
                break;
            case 10:
                Logger.d(TAG, "账号在另一地点重复登录");
                resMessage = "账号在另一地点重复登录";
                break;
            case 11:
                Logger.d(TAG, "被踢出房，还差N分钟才能进入，N的值为nParam[3]");
                // The wait time comes from nParam[3]; for example, nParam[3] = 5 yields a message
                // saying 5 minutes remain.
                resMessage = "您被踢出房间，还差" + avVipRes.nParam[3] + "分钟才能进入！";
                break;
            case 100:
                Logger.d(TAG, "账号密码错误");
                resMessage = "账号密码错误";
                break;
            case 20:
                Logger.d(TAG, "房间人数已达到上限，稍后再进");
                resMessage = "房间人数已达到上限，稍后再进";
                break;
            case 22:
                Logger.d(TAG, "客户端版本太低");
                resMessage = "客户端版本太低";
                break;
            // Any code not listed above, such as 3, 4 or 7, gets a generic failure text.
            default:
                resMessage = "登录房间失败！";
                break;
        }
        // Every failure case ends here and posts RoomEvent 101 with the message as the only
        // element of its object array.
        EventBus.getDefault().post(new RoomEvent(101, new Object[]{resMessage}));
    }

    /**
     * 初始化私麦
     */
    private void doInitPriAnchorList(CBuffer socketBuffer) {
        Struct.AVPush str = getAVpush(socketBuffer);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        // A JSON string that is literally "null" is treated as empty.
        if (!TextUtils.isEmpty(str.json) && !str.json.equals("null")) {
            Logger.d(TAG, "私麦列表: " + str.json);
            try {
                JSONObject jsonObject = new JSONObject(str.json);
                // The list sits under the "data" key as a JSON string. A missing key throws
                // JSONException, which is caught and only printed.
                String json = jsonObject.getString("data");
                if (!TextUtils.isEmpty(json)) {
                    Type type = new TypeToken<List<RoomAnchorInfo>>() {
                    }.getType();
                    List<RoomAnchorInfo> dataList = gson.fromJson(json, type);
                    if (dataList != null && dataList.size() > 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            RoomAnchorInfo anchorInfo = dataList.get(i);
                            // Each parsed entry is flagged private before it is added, one at a
                            // time, under mapLock.
                            anchorInfo.isPrivate = true;
                            synchronized (mapLock) {
                                RoomInfo.addPriAnchor(anchorInfo);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // RoomInfoEvent 115 is posted even when the payload was empty or failed to parse, so the
        // UI refreshes after every list packet that passes the length bounds.
        EventBus.getDefault().post(new RoomInfoEvent(115));
    }

    // 初始化房间信息
    private void doInitRoomCompass(CBuffer socketBuffer) {
        Struct.AVInitRoomUser socketHead = new Struct.AVInitRoomUser();
        socketHead.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);
        int listLen = socketHead.nMessageLength;

        // Unlike doInitUserCompass, this body is loaded as XML as it arrives, with no
        // decompression. The copy length is whatever follows the two fixed headers in the real
        // buffer.
        int cLen = socketBuffer.GetBufferLen() - Struct.AVHeader.nBufferLen
                - Struct.AVInitRoomUser.nBufferLen;//包长
        if (cLen <= 0 || !fitsInBuffer(socketBuffer, Struct.AVHeader.nBufferLen
                + Struct.AVInitRoomUser.nBufferLen, cLen)) {
            return;
        }
        byte[] content = new byte[cLen];
        System.arraycopy(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen
                        + Struct.AVInitRoomUser.nBufferLen,
                content, 0, cLen);

        XmlParser parse = new XmlParser();
        if (!parse.load(content)) {
            return;
        }
        // Only the first RI node is read. Its RM text sets RoomConfig.masterId: an empty value
        // gives 0, and a non-numeric one throws, is caught below and leaves the old value.
        if (!parse.select("//RI")) {// 选择房间信息节点
            return;
        }
        Node msgUserNode = null;
        try {
            if ((msgUserNode = parse.nextNode(false)) != null) {
                String useId = parse.getText("RM");
                RoomConfig.masterId = TextUtils.isEmpty(useId) ? 0 : Integer.parseInt(useId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(TAG, "解析房间信息初始化异常");
        }
    }

    /**
     * Handles an uncompressed user-list packet, either read directly or rebuilt by
     * doInitUserCompass. One parser is walked in three passes: users under //RU/UI, public anchors
     * under //CVRTMP/UI, then the HIDE count on //RU.
     */
    private void doInitUser(CBuffer cBuff) {
        Struct.AVInitRoomUser initUser = new Struct.AVInitRoomUser();
        initUser.SetBuffer(cBuff.m_buffer, Struct.AVHeader.nBufferLen);
        int szUserContent = initUser.nMessageLength;
        // The declared XML length must fit after the two fixed headers; otherwise the packet is
        // logged and dropped.
        if (!fitsInBuffer(cBuff, Struct.AVHeader.nBufferLen + Struct.AVInitRoomUser.nBufferLen, szUserContent)) {
            Logger.e(TAG, "xml.loadXML(szContent) Failed");
            return;
        }

        byte[] szContent = new byte[szUserContent + 1];
        System.arraycopy(cBuff.m_buffer, Struct.AVHeader.nBufferLen + Struct.AVInitRoomUser.nBufferLen, szContent, 0, szUserContent);

        XmlParser xml = new XmlParser();
        if (!xml.load(szContent)) {
            Logger.e(TAG, "xml.loadXML(szContent) Failed");
            return;
        }
        // A failed select is only logged, and the loop below still runs on the parser.
        if (!xml.select("//RU/UI")) {// 选择用户列表
            Logger.i(TAG, "User 用户列表节点截取失败");
        }
        boolean isSendRtmp = false;
        try {
            Node userNode = null;
            // isSendRtmp records whether at least one user node was reached. The finally block
            // posts RoomInfoEvent 110 only in that case, even if a later node threw.
            while ((userNode = xml.nextNode(false)) != null) {
                isSendRtmp = true;
                UserDetailInfo userInfo = structureUserInfo(xml);
                synchronized (mapLock) {
                    RoomInfo.addRoomUser(userInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Logger.d(TAG, "User 用户列表初始化完成，发送前台 " + isSendRtmp);
            if (isSendRtmp) {
                EventBus.getDefault().post(new RoomInfoEvent(110));
            }
        }

        // The flag is reset so the anchor pass reports only its own nodes.
        isSendRtmp = false;
        if (!xml.select("//CVRTMP/UI")) {// 选择公麦列表
            Logger.i(TAG, "User 公麦列表节点截取失败");
        }
        try {
            Node userNode = null;
            while ((userNode = xml.nextNode(false)) != null) {
                // An exception while building one anchor ends the loop through break, so anchors
                // after a bad node are skipped; VideoEvent 111 is still sent if any node was
                // reached.
                try {
                    isSendRtmp = true;
                    Logger.d(TAG, "AnchorInfo 公麦");
                    RoomAnchorInfo anchorInfo = structureAnchorInfo(xml);
                    synchronized (mapLock) {
                        RoomInfo.addPubAnchor(anchorInfo, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Logger.d(TAG, "User 公麦列表初始化完成，发送前台 " + isSendRtmp);
            if (isSendRtmp) {
                EventBus.getDefault().post(new VideoEvent(111));
            }
        }

        if (!xml.select("//RU")) {// 选择用户列表
            Logger.i(TAG, "User 用户列表节点截取失败");
        }
        try {
            Node userNode = null;
            // HIDE replaces RoomInfo.hideNum outright. An empty or non-numeric value throws and is
            // only printed, which leaves the count as it was.
            if ((userNode = xml.nextNode(false)) != null) {
                String hideNum = xml.getText("HIDE");
                RoomInfo.hideNum = Integer.parseInt(hideNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户列表初始化
     */
    private void doInitUserCompass(CBuffer socketBuffer) {
        // Compressed form of the user-list packet. The body after AVHeader and AVInitRoomUser is
        // compressed, while nMessageLength in AVInitRoomUser holds the length of the uncompressed
        // XML.
        Struct.AVInitRoomUser socketHead = new Struct.AVInitRoomUser();
        socketHead.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);
        int listLen = socketHead.nMessageLength; //原xml用户列表长度
        // cLen comes from the real buffer length, not from the header, so every trailing byte goes
        // to the decompressor.
        int cLen = socketBuffer.GetBufferLen() - Struct.AVHeader.nBufferLen
                - Struct.AVInitRoomUser.nBufferLen;//包长
        if (cLen <= 0) {
            Logger.e(TAG, "-------nHandleSize<0");
            return;
        }
        if (!fitsInBuffer(socketBuffer, Struct.AVHeader.nBufferLen
                + Struct.AVInitRoomUser.nBufferLen, cLen)) {
            return;
        }
        byte[] content = new byte[cLen];
        System.arraycopy(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen
                        + Struct.AVInitRoomUser.nBufferLen,
                content, 0, cLen);
        // 对content进行解压
        byte[] content2 = Decompressor.decompress(content);
        // The decompressed size must equal the declared length exactly; for example, a declared
        // 4096 with 4095 bytes out drops the packet.
        if (content2.length != listLen) {
            return;
        }

        Logger.d(TAG, "---------解压成功 len = " + listLen);
        // The rebuilt buffer keeps both original headers byte for byte and appends the plain XML.
        // doInitUser therefore reads the same nMessageLength and finds that it fits exactly.
        int nBuffLen2 = Struct.AVHeader.nBufferLen
                + Struct.AVInitRoomUser.nBufferLen + content2.length;// 解压后的总长度
        CBuffer buff = new CBuffer(nBuffLen2);// 重新创建缓冲区
        // 先把socketHead的缓冲区数据copy到头部
        System.arraycopy(socketBuffer.m_buffer, 0, buff.m_buffer, 0, Struct.AVHeader.nBufferLen + Struct.AVInitRoomUser.nBufferLen);
        //将解压后的xml内容追加到压缩结构头。
        System.arraycopy(content2, 0, buff.m_buffer, Struct.AVHeader.nBufferLen
                        + Struct.AVInitRoomUser.nBufferLen,
                content2.length);

        doInitUser(buff);
    }

    /**
     * 普通礼物赠送结果
     */
    private void doNormalGift(CBuffer socketBuffer) {
        // Only failures produce output. nRetVal -3 and -1 have their own texts, other negatives
        // share a generic one, and zero or positive values post nothing.
        Struct.AVPush str = getAVpush(socketBuffer);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(str.json)) {
            Logger.v(TAG, " 接收普通道具 " + str.json);
            GiftItemData item = gson.fromJson(str.json, GiftItemData.class);
            Logger.v(TAG, " item.nRetVal" + item.nRetVal);
            if (item.nRetVal < 0) {
                switch (item.nRetVal) {
                    case -3:
                        EventBus.getDefault().post(new ChatEvent(127, "接收人不在房间，送礼失败！"));
                        break;
                    case -1:
                        EventBus.getDefault().post(new ChatEvent(127, "您的币不足，送礼失败！"));
                        break;
                    default:
                        EventBus.getDefault().post(new ChatEvent(127, "其他原因，送礼失败！"));
                        break;
                }
            }
        }
    }

    /**
     * 中奖包
     */
    private void doOdds(CBuffer socketBuffer) {
        Struct.AVPush str = getAVpush(socketBuffer);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(str.json)) {
            Logger.v(TAG + " 中奖包 ", str.json);
            OddsItem item = gson.fromJson(str.json, OddsItem.class);
            // Only results for the current RoomConfig.roomId, and only for a gift known to
            // GiftConfig, are announced.
            if (item != null && item.nRoomIdx == RoomConfig.roomId) {
                UserDetailInfo userDetailInfo = RoomInfo.getUser(item.nFromUseridx);

                GiftItem giftItem = GiftConfig.getGiftItemById(item.nItemindex);
                if (giftItem == null) {
                    return;
                }

                String userName;
                // The name shown is "您" for the current user, then "神秘人" for hidden senders, then
                // the nickname, or the decoded UTF-8 name when the sender is not in the user list.
                if (item.nFromUseridx == MyInfo.get().getUserid()) {
                    userName = "您";
                } else if (item.nHide) {
                    userName = "神秘人";
                } else if (userDetailInfo != null) {
                    userName = userDetailInfo.nickName;
                } else if (!TextUtils.isEmpty(item.fromnameutf8)) {
                    userName = new String(CryptoUtil.decodeBase64String(item.fromnameutf8), StandardCharsets.UTF_8);
                } else {
                    return;
                }

                // The message joins the resolved name, the gift's item name, item.oddStrings() and
                // the cash value cast to long.
                long cash = (long) item.nCash;
                String strMsg = userName + "送出的" + giftItem.itemname + "带来了好运，获赠了"
                        + item.oddStrings() + "总计" + cash + "金！";

                // The attached user follows its own order: secretUser when hidden, then the room
                // user, then a SimpleUserInfo built from the decoded name. For the local user who
                // is not hidden, not in the list and has no encoded name, the text would say 您,
                // but uHandle stays null and nothing is posted.
                SimpleUserInfo uHandle = null;
                if (item.nHide) {
                    uHandle = RoomConfig.secretUser;
                } else if (userDetailInfo != null) {
                    uHandle = new SimpleUserInfo(userDetailInfo);
                } else if (!TextUtils.isEmpty(item.fromnameutf8)) {
                    String toName = new String(CryptoUtil.decodeBase64String(item.fromnameutf8), StandardCharsets.UTF_8);
                    uHandle = new SimpleUserInfo(item.nFromUseridx, toName, false);
                }
                if (uHandle != null) {
                    uHandle.isHide = item.nHide;
                    ChatMessageBean messageBean = new ChatMessageBean(strMsg, 1, uHandle);
                    // Odds lines are posted in red (#fa0606) as ChatEvent 120, and the attached
                    // user carries the same hidden flag as the packet.
                    messageBean.textColor = "#fa0606";
                    EventBus.getDefault().post(new ChatEvent(120, messageBean));
                }
            }
        }
    }

    /**
     * 连麦上麦响应（上麦）
     */
    private void doOnLineMicRes(CBuffer socketBuffer) {
        Struct.AVPush str = getAVpush(socketBuffer);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(str.json)) {
            try {
                JSONObject jsonObject = new JSONObject(str.json);
                // nMainIdx names the main anchor and useridx the line partner. An unknown main
                // anchor is created with nPos defaulting to 2 and the user record from RoomInfo,
                // and is added with false.
                String useridString = jsonObject.getString("nMainIdx");
                if (!TextUtils.isEmpty(useridString)) {
                    int nMainIdx = Integer.parseInt(useridString);
                    RoomAnchorInfo anchorInfo = RoomInfo.getAnchor(nMainIdx);
                    if (anchorInfo == null) {
                        anchorInfo = new RoomAnchorInfo();
                        anchorInfo.useridx = nMainIdx;
                        anchorInfo.nPos = jsonObject.optInt("nPos", 2);
                        anchorInfo.userInfo = RoomInfo.getUser(nMainIdx);
                        RoomInfo.addPubAnchor(anchorInfo, false);
                    }
                    // optString returns an empty string for a missing key, so an absent seeurl or
                    // seeurlLine clears the old URL instead of keeping it.
                    anchorInfo.rtmpurl = jsonObject.optString("seeurl");
                    // getString throws JSONException when useridx is missing. The rest is then
                    // skipped and the error only printed, but by that point the anchor may already
                    // be added with its new rtmpurl.
                    anchorInfo.lineIdx = Integer.parseInt(jsonObject.getString("useridx"));
                    anchorInfo.lineRtmpUrl = jsonObject.optString("seeurlLine");
                    anchorInfo.lineUserInfo = RoomInfo.getUser(anchorInfo.lineIdx);

                    // As in doDownLineMicRes, VideoEvent 113 needs the anchor's position in
                    // pubAnchorList and is skipped when it is not there.
                    int position = RoomInfo.pubAnchorList.indexOf(anchorInfo);
                    if (position >= 0) {
                        EventBus.getDefault().post(new VideoEvent(113, position, anchorInfo));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 禁言用户
     */
    private void doOnStopTextTalk(CBuffer socketBuffer) {
        Struct.AVMultiStopUserTextTalk socketHead = new Struct.AVMultiStopUserTextTalk();
        socketHead.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);

        // The notice is posted only for users present in RoomInfo, because the nickname comes from
        // there; a failed result posts nothing.
        if (socketHead.nRes > 0) { //成功
            int userIdx = socketHead.nUserIdx;
            UserDetailInfo userInfo = RoomInfo.getUser(userIdx);
            if (userInfo != null) {
                String strMsg = userInfo.nickName + "被禁言";
                EventBus.getDefault().post(new ChatEvent(127, strMsg));
            }
        }
    }

    /**
     * 刷新角色Y币和积分
     */
    private void doRefreshCash(CBuffer socketBuffer) {
        // The packet must be exactly header plus AVCashScoreBeanInfo in length. Only nType 1, 4, 5
        // and 7 copy n64Cash into MyInfo through setCrystal; other types are logged and ignored,
        // and n64Score is not stored.
        if (socketBuffer.GetBufferLen() != Struct.AVHeader.nBufferLen + Struct.AVCashScoreBeanInfo.nBufferLen) {
            return;
        }
        Struct.AVCashScoreBeanInfo scoreBeanInfo = new Struct.AVCashScoreBeanInfo();
        scoreBeanInfo.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);

        Logger.d(TAG, "刷新币cash:" + scoreBeanInfo.n64Cash + ", " + scoreBeanInfo.n64Score + ", " + scoreBeanInfo.nType);

        // 这几种类型需要刷新币
        long nType = scoreBeanInfo.nType;
        if (nType == 1L || nType == 5L || nType == 4L || nType == 7L) {
            MyInfo.get().setCrystal(scoreBeanInfo.n64Cash);
        }
    }

    /**
     * 移除上麦广播
     */
    private void doRemovePriAnchor(CBuffer socketBuffer) {
        Struct.AVApplyPrivatePhoneLeaveRtmp leaveRtmp = new Struct.AVApplyPrivatePhoneLeaveRtmp();
        leaveRtmp.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);

        // The anchor is removed under mapLock whatever its id. VideoEvent 114 is posted only when
        // the id equals RoomConfig.addPrivateId, while RoomInfoEvent 115 is posted every time.
        synchronized (mapLock) {
            RoomInfo.deleteAnchor(leaveRtmp.nUserIdx);
        }

        if (leaveRtmp.nUserIdx == RoomConfig.addPrivateId) {
            EventBus.getDefault().post(new VideoEvent(114, leaveRtmp.nUserIdx));
        }

        EventBus.getDefault().post(new RoomInfoEvent(115));
    }

    /**
     * 下公麦
     */
    private void doRemovePubAnchor(CBuffer socketBuffer) {
        Struct.AVApplyTalkWithOther talkWithOther = new Struct.AVApplyTalkWithOther();
        talkWithOther.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);

        // The user id arrives as text in szToUser; Integer.parseInt throws NumberFormatException
        // out of this method if the text is not numeric.
        int useridx = Integer.parseInt(new String(talkWithOther.szToUser).trim());
        if (useridx > 0) {
            Logger.d(TAG, "下公麦: " + useridx);
            RoomAnchorInfo uinfo;
            // The anchor is deleted at once under mapLock, but the UI is told one second later,
            // and only if RoomInfo no longer has the anchor. If the user is added back within that
            // second, neither VideoEvent 114 nor the stop notice is posted.
            synchronized (mapLock) {
                uinfo = RoomInfo.deleteAnchor(useridx);
            }

            // Copied into final locals so the delayed lambda can capture them.
            final int userId = useridx;
            final RoomAnchorInfo anchorInfo = uinfo;

            handler.postDelayed(() -> {
                if (!RoomInfo.hasAnchor(userId)) {
                    EventBus.getDefault().post(new VideoEvent(114, userId));
                    if (anchorInfo != null && anchorInfo.userInfo != null) {
                        String strMsg = anchorInfo.userInfo.nickName + "停止主持节目";
                        EventBus.getDefault().post(new ChatEvent(127, strMsg));
                    }
                }
            }, 1000);
        }
    }

    /**
     * 临时公告/立刻公告
     */
    private void doSendTempMessage(CBuffer socketBuffer) {
        // Within the same 1..100000 length bound, the JSON fills a TempMSG that is decoded in
        // place and posted as ChatEvent 126.
        Struct.AVPush str = getAVpush(socketBuffer);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(str.json)) {
            Logger.v(TAG + " 临时公告", str.json);
            TempMSG msg = gson.fromJson(str.json, TempMSG.class);
            msg.decode();
            EventBus.getDefault().post(new ChatEvent(126, msg));
        }
    }

    /**
     * 大小喇叭
     */
    private void doTrumpet(CBuffer socketBuffer) {
        // Same layout, bounds and refusal checks as doChat. Here the nType 1 refusal mentions
        // private chat, and accepted content becomes a RoomTrumpetSocketInfo, then a Bullet,
        // posted as ChatEvent 125.
        Struct.AVTextTalk textTalk = new Struct.AVTextTalk();
        textTalk.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);

        if (textTalk.nMessageLength > 100000 || textTalk.nMessageLength <= 0) {
            return;
        }

        // 接下来是消息内容本身，内容格式是JSON
        int bufferContentLength = textTalk.nMessageLength;
        // The body must fit after the header and the AVTextTalk record; the extra zero byte is
        // removed later by trim, as in doChat.
        if (!fitsInBuffer(socketBuffer, Struct.AVHeader.nBufferLen + Struct.AVTextTalk.nBufferLen, bufferContentLength)) {
            return;
        }
        byte[] bufferContent = new byte[bufferContentLength + 1];
        System.arraycopy(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen + Struct.AVTextTalk.nBufferLen,
                bufferContent, 0, bufferContentLength);

        String talkType = new String(textTalk.szFree).trim();
        if (textTalk.nType == 20) {
            Logger.w(TAG, "游客发言受限，请升级");
            EventBus.getDefault().post(new ChatEvent(127, "游客发言受限，请升级！"));
            return;
        } else if (textTalk.nType == 10) {
            Logger.w(TAG, "被管理员禁言");
            EventBus.getDefault().post(new ChatEvent(127, "被管理员禁言"));
            return;
        } else if (textTalk.nType == (byte) 1 && talkType.equals("1")) {
            EventBus.getDefault().post(new ChatEvent(127, "当前房间不允许私聊。"));
            return;
        }

        String chatContent = new String(bufferContent, StandardCharsets.UTF_8).trim();
        Logger.d(TAG, "AVTextTalk.nType:" + textTalk.nType);
        Logger.d(TAG, "chatContent:" + chatContent);

        RoomTrumpetSocketInfo in = gson.fromJson(chatContent, RoomTrumpetSocketInfo.class);
        in.decode();
        Bullet bullet = new Bullet(in);
        EventBus.getDefault().post(new ChatEvent(125, bullet));
    }

    /**
     * 魅力值更新
     */
    private void doUpdateCharm(CBuffer socketBuffer) {
        Struct.HOSTINTEGRaALCNT intergral = new Struct.HOSTINTEGRaALCNT();
        intergral.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);
        Logger.d(TAG, "魅力值: " + intergral);

        int dwHostID = intergral.dwHostID;
        // Only users in RoomInfo with a level from 21 to 29 take the new charm value and trigger
        // VideoEvent 118. For example, level 25 is updated, while level 20 or 30 keeps its old
        // value and posts nothing.
        if (dwHostID > 0) {
            UserDetailInfo user = RoomInfo.getUser(dwHostID);
            if (user != null && user.level > 20 && user.level < 30) {
                Logger.d(TAG, "魅力值 level: " + user.level);
                user.charmValue = intergral.dwTodayIntegralCnt;

                EventBus.getDefault().post(new VideoEvent(118, intergral.dwHostID));
            }
        }
    }

    // 隐身人数更新
    private void doUpdateHideUserNumber(CBuffer socketBuffer) {
        Struct.AVShowHideStatus userInfoInit64 = new Struct.AVShowHideStatus();
        userInfoInit64.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);
        // Overwrites the hidden count with nStatus, whereas doAddHideUser adds one to it.
        RoomInfo.hideNum = userInfoInit64.nStatus;
    }

    /**
     * 初始化自己的币和积分
     */
    private void doUpdateMyCoin(CBuffer socketBuffer) {
        Struct.AVInitUserInfo64 userInfoInit64 = new Struct.AVInitUserInfo64();
        userInfoInit64.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);
        // The public fields are assigned directly here, while doRefreshCash goes through
        // setCrystal; no event is posted.
        MyInfo.get().Crystal = userInfoInit64.nParam[0];//水晶
        MyInfo.get().ownscore = userInfoInit64.nParam[1];//积分
    }

    /**
     * 主播闯关信息刷新
     */
    private void doUpdatePassTask(CBuffer socketBuffer) {
        Struct.AVPush str = getAVpush(socketBuffer);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(str.json)) {
            Logger.d(TAG, "主播闯关信息 json: " + str.json);
            // The JSON goes to the CgInfo constructor and is stored with RoomInfo.addCgInfo; no
            // event is posted.
            CgInfo cgInfo = new CgInfo(str.json);
            RoomInfo.addCgInfo(cgInfo);
        }
    }

    // 移除用户
    private void doUserLeave(CBuffer socketBuffer) {
        Struct.AVDelRoomUser delRoomUser = new Struct.AVDelRoomUser();
        delRoomUser.SetBuffer(socketBuffer.m_buffer, Struct.AVHeader.nBufferLen);

        // szUserID is text; a non-numeric value throws NumberFormatException here, before any
        // state changes.
        int useridx = Integer.parseInt(new String(delRoomUser.szUserID).trim());
        // The user is looked up before it is deleted so the leave notice and VideoEvent 114 can
        // still use its record.
        UserDetailInfo user = RoomInfo.getUser(useridx);

        synchronized (mapLock) {
            RoomInfo.deleteUser(useridx);
        }

        // For the local user's own id, the list refresh and the grey leave line are skipped.
        if (useridx != UserPreUtils.getMyId()) {
            EventBus.getDefault().post(new RoomInfoEvent(110));
            if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                String strMsg = user.getNickName() + AppStatus.instance.getString(R.string.remove_room);
                Logger.d(TAG, strMsg);
                ChatMessageBean bean = new ChatMessageBean(strMsg, 1, new SimpleUserInfo(user));
                bean.textColor = "#999999";
                EventBus.getDefault().post(new ChatEvent(120, bean));
            }
        }

        // A leaving user who is also an anchor is removed from the anchors too. VideoEvent 114
        // then carries the UserDetailInfo found earlier, which may be null.
        if (RoomInfo.hasAnchor(useridx)) {
            RoomInfo.deleteAnchor(useridx);
            Logger.d(TAG, "还是个主持人 " + useridx);
            EventBus.getDefault().post(new VideoEvent(114, useridx, user));
        }
    }

    /**
     * 登录房间
     */
    private void enterRoom(int commandId) {
        // Builds one packet made of AVHeader plus AVEnterRoomKeyNew. commandId is 582 from connect
        // and from the 255 retry, and 536871494 from reconnect.
        Logger.d(TAG, "enterRoom");
        String version = AppConfig.versionName;
        String idx = null;
        String password = null;
        String room_id = null;
        idx = UserPreUtils.getUserId();
        room_id = String.valueOf(RoomConfig.roomId);
        password = UserPreUtils.getUserPws();

        Calendar calendar = Calendar.getInstance();
        Struct.AVHeader avHeader = new Struct.AVHeader();
        Struct.AVEnterRoomKeyNew hsKey = new Struct.AVEnterRoomKeyNew();
        //每次发送必须有的报头
        avHeader.nMessageLength = (int) Struct.AVHeader.nBufferLen
                + Struct.AVEnterRoomKeyNew.nBufferLen;
        // Each outgoing packet takes the next value of nSerialNumber, and nTime is Unix seconds
        // from the device clock.
        avHeader.nSerialNumber = nSerialNumber++;
        avHeader.nTime = (int) (calendar.getTimeInMillis() / 1000);
        avHeader.nCommandID = commandId;

        byte[] hsBuffer = new byte[avHeader.nMessageLength];
        // User id, password, room id and version are copied into fixed byte fields, using each
        // string's char count as the copy length.
        System.arraycopy(idx.getBytes(), 0, hsKey.szUserIdx, 0, idx.length());
        System.arraycopy(password.getBytes(), 0, hsKey.szPassword, 0,
                password.length());
        System.arraycopy(room_id.getBytes(), 0, hsKey.szRoomID, 0,
                room_id.length());
        System.arraycopy(version.getBytes(), 0, hsKey.szVersion, 0, version.length());
        hsKey.nDeviceType = 7;
        hsKey.nToUserIdx = 0;
        hsKey.networkType = NetworkStateLiveData.netState;
        hsKey.nHaveCam = 1;
        hsKey.nReserve[0] = AppConfig.reserveCode;
        // AppConfig.channel must parse as an int; otherwise Integer.parseInt throws before the
        // packet is sent.
        hsKey.nReserve[1] = Integer.parseInt(AppConfig.channel);

        // bHide is 1 when RoomConfig.isSecret is set, and 0 otherwise.
        hsKey.bHide = (byte) (RoomConfig.isSecret ? 1 : 0);
        hsKey.nLoginPlatID = 3;
        System.arraycopy(avHeader.GetBuffer(), 0, hsBuffer, 0,
                Struct.AVHeader.nBufferLen);
        System.arraycopy(hsKey.GetBuffer(), 0, hsBuffer,
                Struct.AVHeader.nBufferLen, Struct.AVEnterRoomKeyNew.nBufferLen);
        AddWriteBuffer(hsBuffer);
    }

    /**
     * 聊天
     */
    private void sendChat(boolean isPri, RoomChatSocketInfo info) {
        // The chat object is serialised to UTF-8 JSON, and its byte count, not its char count,
        // goes into nMessageLength. Command 4665 is also the id that receive routes to doChat.
        byte[] content = gson.toJson(info).getBytes(StandardCharsets.UTF_8);
        Struct.AVHeader socketHead = getAVHeader(4665);
        Struct.AVTextTalk textTalk = new Struct.AVTextTalk();
        if (isPri) {
            // nType 1 marks a private message and 0 a public one; on the receiving side doChat
            // sets isPriChat from the same value.
            textTalk.nType = 1;
        } else {
            textTalk.nType = 0;
        }
        textTalk.nMessageLength = content.length;
        // The target user comes from info.CT, converted with the platform default charset.
        textTalk.szToUserID = info.CT.getBytes();
        AddWriteBuffer(copyHeader2ndJson(socketHead, textTalk, content));
    }

    /**
     * 主动离开房间
     */
    private void sendLeaveRoom() {
        // The leave packet is a bare AVHeader with command 549 and no body. Sticky events are
        // cleared first, so stale room state is not delivered to later subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        Logger.i(TAG, "User 主动离开房间");

        Calendar calendar = Calendar.getInstance();
        Struct.AVHeader avHeader = getAVHeader(549);

        avHeader.nMessageLength = Struct.AVHeader.nBufferLen;
        byte[] hsBuffer = new byte[avHeader.nMessageLength];
        System.arraycopy(avHeader.GetBuffer(), 0, hsBuffer, 0,
                Struct.AVHeader.nBufferLen);

        AddWriteBuffer(hsBuffer);
    }

    /**
     * 大小喇叭
     */
    private void sendTrumpet(RoomTrumpetSocketInfo info) {
        // Unlike sendChat, nType and the target user are not set here; only the JSON byte length
        // is filled in before the packet is built.
        byte[] content = gson.toJson(info).getBytes(StandardCharsets.UTF_8);
        Struct.AVHeader avHeader = getAVHeader(168198);
        Struct.AVTextTalk textTalk = new Struct.AVTextTalk();
        textTalk.nMessageLength = content.length;
        AddWriteBuffer(copyHeader2ndJson(avHeader, textTalk, content));
    }

    /**
     * 大礼物 notice
     */
    private void showLargeGift(CBuffer socketBuffer) {
        // Large and normal gift notices both parse GiftItemData and post the same GiftEvent 130;
        // they differ only in which command reaches them and in the log tag.
        Struct.AVPush str = getAVpush(socketBuffer);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(str.json)) {
            Logger.v(TAG + " 大礼物包 ", str.json);
            GiftItemData item = gson.fromJson(str.json, GiftItemData.class);
            EventBus.getDefault().post(new GiftEvent(130, item));
        }

    }

    /**
     * 普通礼物 notice
     */
    private void showNormalGift(CBuffer socketBuffer) {
        Struct.AVPush str = getAVpush(socketBuffer);
        if (str.nMessageLength > 100000 || str.nMessageLength <= 0) {
            return;
        }
        if (!TextUtils.isEmpty(str.json)) {
            Logger.v(TAG + " 显示道具", str.json);
            GiftItemData item = gson.fromJson(str.json, GiftItemData.class);
            EventBus.getDefault().post(new GiftEvent(130, item));
        }
    }

    /**
     * 构造公麦信息
     */
    private RoomAnchorInfo structureAnchorInfo(XmlParser userParse) {
        // Reads ID, rtmpurl, POS, nLineID and rtmpurlLine from the parser's current node. Empty
        // numeric fields keep their defaults, and a parse failure is logged, returning the anchor
        // as filled up to that point.
        RoomAnchorInfo anchorInfo = new RoomAnchorInfo();
        try {
            String anchorId = userParse.getText("ID");
            Logger.d(TAG, "Anchor ID: " + anchorId);
            if (!TextUtils.isEmpty(anchorId)) {
                anchorInfo.useridx = Integer.parseInt(anchorId);
            }

            anchorInfo.rtmpurl = userParse.getText("rtmpurl");

            String pos = userParse.getText("POS");
            if (!TextUtils.isEmpty(pos)) {
                anchorInfo.nPos = Integer.parseInt(pos);
            }
            String lineidx = userParse.getText("nLineID");
            if (!TextUtils.isEmpty(lineidx)) {
                anchorInfo.lineIdx = Integer.parseInt(lineidx);
            }
            anchorInfo.lineRtmpUrl = userParse.getText("rtmpurlLine");

        } catch (Exception e) {
            Logger.d(TAG, "解析主播信息异常 " + e.getMessage());
        }
        return anchorInfo;
    }

    /**
     * 构造用户信息
     */
    private UserDetailInfo structureUserInfo(XmlParser userParse) {
        // Reads the parser's current node. Any exception is caught at the bottom, so the returned
        // user keeps whatever was set before the failing field.
        UserDetailInfo userInfo = new UserDetailInfo();
        try {
            String uid = userParse.getText("ID");
            // An empty ID gives user id 0.
            userInfo.setUserid(TextUtils.isEmpty(uid) ? 0 : Integer.parseInt(uid));

            String nick = userParse.getText("UNUTF8");
            if (!TextUtils.isEmpty(nick)) {
                // UNUTF8 carries the nickname as Base64, decoded here as UTF-8; when it is empty
                // the nickname is left unset.
                byte[] decode = CryptoUtil.decodeBase64String(nick);
                userInfo.setNickName(new String(decode, StandardCharsets.UTF_8));
            }

            String headUrl = userParse.getText("PW");
            userInfo.setHeadImg("http://" + headUrl);

            String sex = userParse.getText("SX");
            // Only the exact text 男 maps to 1; anything else, including a missing value, maps to
            // 0.
            userInfo.setUserSex("男".equals(sex) ? 1 : 0);

            try {
                String title = userParse.getText("LVS");
                // An LVS value containing ;9999; sets rankType 5 and rankLevel 9999; other values
                // leave both unchanged. Errors here are caught locally so the INFO fields below
                // are still read.
                if (!TextUtils.isEmpty(title) && title.indexOf(";9999;") != -1) {
                    userInfo.rankType = 5;
                    userInfo.rankLevel = 9999;
                }
            } catch (Exception e) {
                Logger.d(TAG, "构造用户信息 称谓获取失败");
            }

            // INFO is a #-separated list read by position. With fewer than 15 fields, info[14]
            // throws, so every field after the failing one keeps its default. For example, a list
            // starting 1#12#0 gives leader 1, level 12 and isVip 0.
            String[] info = userParse.getText("INFO").split("#");//0 主管， 1 等级， 2 VIP， 4 禁言
            userInfo.leader = Integer.parseInt(info[0]);
            userInfo.level = Integer.parseInt(info[1]);

            UserDetailInfo userSelf = MyInfo.get();
            // When the node is the local user, level and leader are also copied onto MyInfo, so
            // the room list keeps the user's own profile up to date.
            if (userInfo.getUserid() == userSelf.getUserid()) {
                userSelf.level = userInfo.level;
                userSelf.leader = userInfo.leader;
            }

            userInfo.isVip = Integer.parseInt(info[2]);
            userInfo.forbidTextTalk = info[4].equals("1") ? true : false;
            userInfo.specialType = info[5];
            userInfo.sealIndex = info[6];
            userInfo.sealTime = info[7];
            userInfo.isOnline = info[9];
            userInfo.userSpecial = Integer.parseInt(info[10]);
            userInfo.userIsGuest = info[14].equals("1") ? true : false;

            // hostIdx always comes from the last field, whatever the field count.
            userInfo.hostIdx = Integer.parseInt(info[info.length - 1]);//最后一项为主播idx

            // Charm is read only when there are at least 20 fields.
            if (info.length > 19) {
                userInfo.charmValue = Long.parseLong(info[19]);//魅力值
            }

        } catch (Exception e) {
            Logger.d(TAG, "解析用户属性出异常" + e.getMessage());
        }
        return userInfo;
    }

    /**
     * Resets isAnchorListInited and sends the enter request with command 582 on the calling
     * thread; the result arrives later through receive.
     */
    public void connect() {
        isAnchorListInited = false;
        enterRoom(582);
    }

    /**
     * The leave packet is handed to the socket before RoomInfo.clear, so the local lists are
     * emptied only after the request has been passed on.
     */
    public void quitRoom() {
        EventBus.getDefault().removeAllStickyEvents();
        Logger.i(TAG, "quitRoom");
        sendLeaveRoom();
        isAnchorListInited = false;
        RoomInfo.clear();//清理用户数据
    }

    /**
     * Dispatches on nCommandID only; each handler re-reads the header bytes it needs from
     * socketBuffer. Ids not listed are ignored, and 1057537 is only logged. Handlers run on the
     * calling thread and report through EventBus.
     */
    public void receive(CBuffer socketBuffer, Struct.AVHeader head) {
        int commandID = head.nCommandID;
        switch (commandID) {
            // Both enter-response ids share one handler, which needs the id to decide whether a
            // result of 255 triggers a retry.
            case -2147483104:
            case 536871495:
                // 登陆房间结果返回包
                Logger.d(TAG, "登陆房间结果返回包");
                doEnterRoomResponse(socketBuffer, commandID);
                break;
            case -2138037968: // 上公麦返回
                Logger.d(TAG, "上公麦返回");
                doAddPubAnchor(socketBuffer);
                break;
            case -1996480192: // 下公麦返回
                Logger.d(TAG, "下公麦 AV_FORCE_COMPERE_LEAVE_RES_RTMP");
                doRemovePubAnchor(socketBuffer);
                break;
            case 576: // 用户进入房间
                Logger.d(TAG, "用户进入房间");
                doAddUser(socketBuffer);
                break;
            case 581: // 用户离开房间
                Logger.d(TAG, "用户离开房间");
                doUserLeave(socketBuffer);
                break;
            case 641: // 用户列表初始化, 并进行了压缩
                Logger.d(TAG, "------work收到用户列表压缩包，啦啦啦~~~~");
                doInitUserCompass(socketBuffer);
                break;
            case 1573: //禁言用户
                Logger.d(TAG, "禁言用户");
                doOnStopTextTalk(socketBuffer);
                break;
            case 4665:
                Logger.d(TAG, "聊天消息");
                doChat(socketBuffer);
                break;
            case 102980:
                Logger.d(TAG, "公麦音频开关");
                doAnchorMicAudioSwitch(socketBuffer);
                break;
            case 131075:
                Logger.d(TAG, "请求观看需对方确认的私麦(返回包)");
                doApplyPriAnchorRes(socketBuffer);
                break;
            case 131095://下私麦
                Logger.d(TAG, "下私麦返回");
                doRemovePriAnchor(socketBuffer);
                break;
            case 131096:
                Logger.d(TAG, "私麦列表");
                doInitPriAnchorList(socketBuffer);
                break;
            case 131097:
                Logger.d(TAG, "上私麦返回");
                doAddPriAnchor(socketBuffer);
                break;
            case 168198:
                Logger.d(TAG, "大小喇叭");
                doTrumpet(socketBuffer);
                break;
            case 1049217:
                Logger.d(TAG, "------初始化房间信息");
                doInitRoomCompass(socketBuffer);
                break;
            case 1057537:
                Logger.d(TAG, "普通礼物");
                break;
            case 17928772: // 刷新币
                Logger.d(TAG, "刷新币");
                doRefreshCash(socketBuffer);
                break;
            case 18977618:
                Logger.d(TAG, "魅力值更新"); //更新某个用户的魅力值
                doUpdateCharm(socketBuffer);
                break;
            case 34706036:
                Logger.d(TAG, "连麦下麦返回");
                doDownLineMicRes(socketBuffer);
                break;
            case 34706037:
                Logger.d(TAG, "连麦上麦返回");
                doOnLineMicRes(socketBuffer);
                break;
            case 34706048: // 普通礼物 json
                Logger.d(TAG, "普通礼物 json");
                doNormalGift(socketBuffer);
                break;
            case 34706049:
                Logger.d(TAG, "显示小礼物");
                showNormalGift(socketBuffer);
                break;
            case 34706050:
                Logger.d(TAG, "主播闯关信息刷新");
                doUpdatePassTask(socketBuffer);
                break;
            case 34706051:
                Logger.d(TAG, "中奖包");
                doOdds(socketBuffer);
                break;
            case 35652160:
                Logger.d(TAG, "有人隐身进入");
                doAddHideUser();
                break;
            case 35652162:
                Logger.d(TAG, "飘屏包");
                displayRunway(socketBuffer);
                break;
            case 39940726:
                Logger.d(TAG, "当前房间隐身人数");
                doUpdateHideUserNumber(socketBuffer);
                break;
            case 268521734:
                Logger.d(TAG, "临时公告");
                doSendTempMessage(socketBuffer);
                break;
            case 269492569: //初始化自己的币和积分等信息
                Logger.d(TAG, "初始化自己的币和积分等信息");
                doUpdateMyCoin(socketBuffer);
                break;
            case 536880129:
                Logger.d(TAG, "大礼物");
                showLargeGift(socketBuffer);
                break;
            case 1879048960: // 系统消息
                Logger.d(TAG, "系统消息");
                doDisplayMessage(socketBuffer);
                break;
            default:
                break;
        }
    }

    /**
     * 重新登入房间
     */
    public void reconnect() {
        //通过enterRoom和receive两个方法实现重新登入房间
        AppStatus.executor.execute(() -> enterRoom(536871494));
    }

    /**
     * Only MainEvent action 100 is handled, and event.result picks the packet. objects is read by
     * position with casts: 1057537 expects index, receiver, count and isRobot, and 9217 expects
     * index, receiver id and receiver name. A value of the wrong type throws ClassCastException.
     */
    public void send(MainEvent event) {
        if (event != null && event.action == 100) {
            Logger.d(TAG, "send event.result = " + Integer.toHexString(event.result));
            switch (event.result) {
                case 549:
                    // 549 goes through quitRoom, so leaving also clears RoomInfo.
                    quitRoom();
                    break;
                case 4665:
                    sendChat((boolean) event.objects[0], (RoomChatSocketInfo) event.objects[1]);
                    break;
                case 131074:
                    applyConnectPriAnchor((int) event.objects[0]);
                    break;
                case 9217://豪华道具
                    sendLuxuriousProps((int) event.objects[0], (int) event.objects[1], (String) event.objects[2]);
                    break;
                case 1057537://普通礼物
                    sendNormalGift((int) event.objects[0], (int) event.objects[1], (int) event.objects[2], (boolean) event.objects[3]);
                    break;
                case 168198:
                    sendTrumpet((RoomTrumpetSocketInfo) event.objects[0]);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 发送豪华道具
     */
    public void sendLuxuriousProps(int nIndex, int nToUserId, String uname) {
        Logger.d(TAG, "进入_conferItemLuxurious");
        Calendar calendar = Calendar.getInstance();
        int nBufferLen = Struct.AVHeader.nBufferLen
                + Struct.AVMultiRoomItemUnique.nBufferLen
                + Struct.AVMultiRoomItemPub.nBufferLen;
        Struct.AVHeader socketHead = new Struct.AVHeader();
        socketHead.nCommandID = 9217;
        socketHead.nTime = (int) (calendar.getTimeInMillis() / 1000);
        socketHead.nMessageLength = nBufferLen;
        socketHead.nSerialNumber = nSerialNumber++;
        String ptr_str_username = MyInfo.get().getNickName();

        // Both names are cut to 20 chars, encoded as GB2312 and then as Base64. If GB2312 is
        // unsupported, the exception is printed and the plain truncated names are used.
        if (ptr_str_username.length() > 20) {
            ptr_str_username = ptr_str_username.substring(0, 20);
        }
        if (uname.length() > 20) {
            uname = uname.substring(0, 20);
        }

        byte[] usenameByte;
        byte[] unameByte;
        try {
            usenameByte = ptr_str_username.getBytes(CHARSET_GB2312);
            ptr_str_username = new String(CryptoUtil.encodeBase64(usenameByte));
            unameByte = uname.getBytes(CHARSET_GB2312);
            uname = new String(CryptoUtil.encodeBase64(unameByte));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 限制用户名长度
        if (ptr_str_username.length() > 49 || uname.length() > 49) {
            return;
        }
        // 发送时间
        Locale locale = Locale.getDefault();
        // szDate holds month.day hour:minute with two digits each; Calendar.MONTH is zero-based,
        // hence the +1.
        String strTMP = String.format(locale, "%02d.%02d %02d:%02d",
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        Logger.d(TAG, "strTMP==" + strTMP);
        Struct.AVMultiRoomItemUnique avMultiItemUnique = new Struct.AVMultiRoomItemUnique();
        avMultiItemUnique.nItemIndex = nIndex; // 设置道具索引值
        avMultiItemUnique.nToUserID = nToUserId; // 设置发放对象
        avMultiItemUnique.nFromUserID = MyInfo.get().getUserid();
        avMultiItemUnique.szUserName = ptr_str_username.getBytes();
        avMultiItemUnique.szRecUserName = uname.getBytes();
        avMultiItemUnique.szDate = strTMP.getBytes();
        avMultiItemUnique.nSendNum = 1;
        avMultiItemUnique.nSerialNum = 0;
        // The buffer also reserves AVMultiRoomItemPub's length, but only the header and the unique
        // record are copied into it, so that tail stays zero.
        byte[] hsBuffer = new byte[nBufferLen];

        System.arraycopy(socketHead.GetBuffer(), 0, hsBuffer, 0,
                Struct.AVHeader.nBufferLen);
        System.arraycopy(avMultiItemUnique.GetBuffer(), 0, hsBuffer,
                Struct.AVHeader.nBufferLen,
                Struct.AVMultiRoomItemUnique.nBufferLen);
        AddWriteBuffer(hsBuffer);
    }

    /**
     * 普通礼物
     */
    public void sendNormalGift(int nIndex, int userIdx, int sendNum, boolean isRobot) {
        Logger.d(TAG, "进入送道具_conferItem");
        Logger.d(TAG, "nIndex,nUserID,nNum==" + nIndex + ", " + userIdx + ", " + sendNum);
        Calendar calendar = Calendar.getInstance();
        int nBufferLen = Struct.AVHeader.nBufferLen
                + Struct.AVMultiRoomItemMultiNew.nBufferLen
                + Struct.AVMultiRoomItemPub.nBufferLen;
        Struct.AVHeader socketHead = new Struct.AVHeader();
        socketHead.nCommandID = 1057537;
        socketHead.nTime = (int) (calendar.getTimeInMillis() / 1000);
        socketHead.nMessageLength = nBufferLen;
        socketHead.nSerialNumber = nSerialNumber++;

        Struct.AVMultiRoomItemMultiNew avMultiItem = new Struct.AVMultiRoomItemMultiNew();
        // nRetVal is set to 10000 only for non-robot sends; robot sends keep whatever the struct
        // holds by default.
        if (!isRobot) {
            avMultiItem.nRetVal = 10000;
        }
        avMultiItem.nItemIndex = nIndex; // 设置道具索引值
        avMultiItem.nToUserID = userIdx; // 设置发放对象
        avMultiItem.nSendNum = sendNum; // 设置发放数量
        avMultiItem.nCharge = 0;
        avMultiItem.bMsg = 1;
        // Same layout as sendLuxuriousProps: the header and the item record are copied in, and the
        // reserved AVMultiRoomItemPub tail is left zero.
        byte[] hsBuffer = new byte[nBufferLen];

        System.arraycopy(socketHead.GetBuffer(), 0, hsBuffer, 0,
                Struct.AVHeader.nBufferLen);
        System.arraycopy(avMultiItem.GetBuffer(), 0, hsBuffer,
                Struct.AVHeader.nBufferLen,
                Struct.AVMultiRoomItemMultiNew.nBufferLen);

        AddWriteBuffer(hsBuffer);
    }

}
