/*
 * Defines fixed-layout binary records for a socket protocol, each nested class mapping its fields
 * to byte offsets in a flat array. GetBuffer encodes a record into a new array of nBufferLen
 * bytes, and SetBuffer decodes one from a received array starting at a given offset. AVHeader (16
 * bytes) and AVHeaderNew (56 bytes) carry message length, command id, time and serial number, and
 * the per-command bodies below are sized by their own nBufferLen. Text travels as fixed-width byte
 * blocks, and skipped padding bytes are left zero when encoding. Integer and long conversion is
 * delegated to NetworkUtils and Util, which fix the byte order, while the only shared state is
 * each class's static nBufferLen.
 */
package socket;

import java.util.Arrays;

import app.net.NetworkUtils;

import store.MyInfo;

public class Struct {
    /**
     * 8-byte record that is only decoded. nUserID comes from bytes 0–3 and nState from bytes 4–7,
     * which is the reverse of the field declaration order.
     */
    static class AVUserAudioChange {
        static int nBufferLen = 8;

        int nState;
        int nUserID;

        void SetBuffer(byte[] buffer, int offset) {
            nUserID = Util.CopyIntFromByte(buffer, offset);
            nState = Util.CopyIntFromByte(buffer, offset + 4);
        }
    }

    /**
     * 21-byte reply with a result byte at index 0 followed directly by 20 reserved bytes at 1–20,
     * with no padding between them.
     */
    static class AVCommonRes {
        static int nBufferLen = 21;
        byte nResult = 0;
        byte[] szReserver = new byte[20];

        void SetBuffer(byte[] buffer, int offset) {
            nResult = buffer[offset];
            System.arraycopy(buffer, offset + 1, szReserver, 0, szReserver.length);
        }
    }

    /**
     * 16-byte header made of four ints at offsets 0, 4, 8 and 12, in the order length, command,
     * time, serial. GetBuffer and SetBuffer use identical offsets, so decoding an encoded header
     * restores all four fields.
     */
    public static class AVHeader {
        static int nBufferLen = 16;

        int nMessageLength = 0;
        int nCommandID = 0;
        public int nTime = 0;
        int nSerialNumber = 0;

        /**
         * Writes the fields exactly as stored: nMessageLength is not computed here, so the caller
         * sets it before encoding.
         */
        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            NetworkUtils.writeInt(nMessageLength, buffer, 0);
            NetworkUtils.writeInt(nCommandID, buffer, 4);
            NetworkUtils.writeInt(nTime, buffer, 8);
            NetworkUtils.writeInt(nSerialNumber, buffer, 12);

            return buffer;
        }

        /**
         * Takes no offset and reads from index 0, so the array must begin with the header and hold
         * at least 16 bytes.
         */
        void SetBuffer(byte[] buffer) {
            int offset = 0;
            nMessageLength = NetworkUtils.readInt(buffer, offset + 0);
            nCommandID = NetworkUtils.readInt(buffer, offset + 4);
            nTime = NetworkUtils.readInt(buffer, offset + 8);
            nSerialNumber = NetworkUtils.readInt(buffer, offset + 12);
        }
    }

    /**
     * Same 16-byte prefix as AVHeader, followed by ten int parameters: 16 + 40 = 56 bytes.
     */
    public static class AVHeaderNew {
        public static int nBufferLen = 16 + 40;

        public int nMessageLength = 0;
        public int nCommandID = 0;
        public int nTime = 0;
        public int nSerialNumber = 0;
        public int[] nParams = new int[10];

        public byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            NetworkUtils.writeInt(nMessageLength, buffer, 0);
            NetworkUtils.writeInt(nCommandID, buffer, 4);
            NetworkUtils.writeInt(nTime, buffer, 8);
            NetworkUtils.writeInt(nSerialNumber, buffer, 12);
            // Parameter i goes to 16 + 4*i, so nParams[0] sits at 16–19 and nParams[9] at 52–55,
            // the last four bytes. The bound 10 matches nParams.length and the 40 in nBufferLen,
            // so resizing the array means changing all three.
            for (int i = 0; i < 10; i++) {
                NetworkUtils.writeInt(nParams[i], buffer, 16 + i * 4);
            }

            return buffer;
        }

        /**
         * Like AVHeader.SetBuffer, this always decodes from index 0 and needs at least 56 bytes.
         */
        public void SetBuffer(byte[] buffer) {
            int offset = 0;
            nMessageLength = NetworkUtils.readInt(buffer, offset + 0);
            nCommandID = NetworkUtils.readInt(buffer, offset + 4);
            nTime = NetworkUtils.readInt(buffer, offset + 8);
            nSerialNumber = NetworkUtils.readInt(buffer, offset + 12);
            for (int i = 0; i < 10; i++) {
                nParams[i] = NetworkUtils.readInt(buffer, offset + 16 + i * 4);
            }
        }

        /**
         * Arrays.toString prints the ten parameter values instead of the array's identity.
         */
        @Override
        public String toString() {
            return "AVHeaderNew{" +
                    "nMessageLength=" + nMessageLength +
                    ", nCommandID=" + nCommandID +
                    ", nTime=" + nTime +
                    ", nSerialNumber=" + nSerialNumber +
                    ", nParams=" + Arrays.toString(nParams) +
                    '}';
        }
    }

    /**
     * 48-byte record: a 32-byte sz block at 0–31, then four ints at 32, 36, 40 and 44. As an
     * AVBase subclass it can be handled through that abstract type.
     */
    static class AVVerify extends AVBase {
        public static int nBufferLen = 32 + 16;

        public byte[] sz = new byte[32];
        public int[] nPara = new int[4];

        @Override
        public byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            // sz is copied whole, so all 32 bytes are written even for short text. The int offsets
            // derive from sz.length, so resizing sz moves them, but nBufferLen would still need
            // the matching change.
            System.arraycopy(sz, 0, buffer, 0, sz.length);
            for (int i = 0; i < nPara.length; i++) {
                NetworkUtils.writeInt(nPara[i], buffer, sz.length + i * 4);
            }

            return buffer;
        }

        @Override
        public void SetBuffer(byte[] buffer, int offset) {
            // Mirrors GetBuffer starting at offset, reading offset to offset + 47.
            System.arraycopy(buffer, offset, sz, 0, sz.length);
            for (int i = 0; i < nPara.length; i++) {
                nPara[i] = NetworkUtils.readInt(buffer, offset + sz.length + i * 4);
            }
        }

        @Override
        public int length() {
            return nBufferLen;
        }
    }

    /**
     * 20-byte record: four ints at 0–15 and nMessageLength at 16–19. Neither GetBuffer nor
     * SetBuffer touches json, so it is not part of these 20 bytes.
     */
    static class AVPush extends AVBase {
        static int nBufferLen = 20;

        int[] nPara = new int[4];
        int nMessageLength;
        public String json;

        @Override
        public byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            for (int i = 0; i < nPara.length; i++) {
                NetworkUtils.writeInt(nPara[i], buffer, i * 4);
            }
            NetworkUtils.writeInt(nMessageLength, buffer, 16);

            return buffer;
        }

        @Override
        public void SetBuffer(byte[] buffer, int offset) {
            for (int i = 0; i < nPara.length; i++) {
                // Each read is shifted by the caller's offset, so the record can be decoded from
                // inside a larger received array.
                nPara[i] = NetworkUtils.readInt(buffer, i * 4 + offset);
            }
            nMessageLength = NetworkUtils.readInt(buffer, offset + 16);
        }

        @Override
        public int length() {
            return nBufferLen;
        }
    }

    /**
     * Outgoing 304-byte request. 20*7 covers the six text blocks, with the 40-byte password
     * counting as two; 4*6 covers the six single ints, 4*20 covers nReserve, and 20*3 covers the
     * three reserve blocks.
     */
    static class AVEnterRoomKeyNew {
        static int nBufferLen = 20 * 7 + 4 * 6 + 4 * 20 + 20 * 3;

        byte[] szUserIdx = new byte[20];//用户Idx
        byte[] szPassword = new byte[40];//用户密码
        byte[] szRoomID = new byte[20];//房间号
        byte[] szRoomPassword = new byte[20];//房间密码
        int nToUserIdx;//要邀请上麦的用户
        byte[] szToUserPassword = new byte[20];//要邀请上麦用户的密码
        int nDeviceType;//设备类型
        int networkType;//网络类型
        byte[] szVersion = new byte[20];//App版本号
        int nHaveCam;//摄像头状态
        int bHide; //是否隐身
        int nLoginPlatID;//这个用户是哪个渠道登陆的
        int[] nReserve = new int[20];
        byte[] szReserve1 = new byte[20];
        byte[] szReserve2 = new byte[20];
        byte[] szReserve3 = new byte[20];


        /**
         * Fields go out in declaration order, with bufferIndex advanced by each width, so offsets
         * accumulate. szUserIdx is at 0, szPassword at 20, szRoomID at 60, szRoomPassword at 80,
         * nToUserIdx at 100, szToUserPassword at 104, nDeviceType at 124, networkType at 128,
         * szVersion at 132, nHaveCam at 152, bHide at 156 and nLoginPlatID at 160. Inserting a
         * field shifts every later one and must be added to nBufferLen.
         */
        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];
            int bufferIndex = 0;

            // copyBytes copies the whole array, so every string field keeps its full declared
            // width on the wire however short its text is.
            NetworkUtils.copyBytes(szUserIdx, buffer, bufferIndex);
            bufferIndex += szUserIdx.length;

            NetworkUtils.copyBytes(szPassword, buffer, bufferIndex);
            bufferIndex += szPassword.length;

            NetworkUtils.copyBytes(szRoomID, buffer, bufferIndex);
            bufferIndex += szRoomID.length;

            NetworkUtils.copyBytes(szRoomPassword, buffer, bufferIndex);
            bufferIndex += szRoomPassword.length;

            NetworkUtils.writeInt(nToUserIdx, buffer, bufferIndex);
            bufferIndex += 4;

            NetworkUtils.copyBytes(szToUserPassword, buffer, bufferIndex);
            bufferIndex += szToUserPassword.length;

            NetworkUtils.writeInt(nDeviceType, buffer, bufferIndex);
            bufferIndex += 4;

            NetworkUtils.writeInt(networkType, buffer, bufferIndex);
            bufferIndex += 4;

            NetworkUtils.copyBytes(szVersion, buffer, bufferIndex);
            bufferIndex += szVersion.length;

            NetworkUtils.writeInt(nHaveCam, buffer, bufferIndex);
            bufferIndex += 4;

            NetworkUtils.writeInt(bHide, buffer, bufferIndex);
            bufferIndex += 4;

            NetworkUtils.writeInt(nLoginPlatID, buffer, bufferIndex);
            bufferIndex += 4;

            // The twenty reserve ints occupy 164–243, four bytes each.
            for (int i = 0; i < nReserve.length; i++) {
                NetworkUtils.writeInt(nReserve[i], buffer, bufferIndex);
                bufferIndex += 4;
            }

            NetworkUtils.copyBytes(szReserve1, buffer, bufferIndex);
            bufferIndex += szReserve1.length;

            NetworkUtils.copyBytes(szReserve2, buffer, bufferIndex);
            bufferIndex += szReserve2.length;

            // This block spans 284–303, and bufferIndex is not advanced afterwards because 304
            // would equal nBufferLen with nothing left to write.
            NetworkUtils.copyBytes(szReserve3, buffer, bufferIndex);

            return buffer;
        }
    }

    /**
     * 144-byte reply that is only decoded: the result byte at 0, three 20-byte blocks at 1, 21 and
     * 41, pad bytes 61–63, then twenty ints at 64–143.
     */
    static class AVEnterVIPRoomRes {
        static int nBufferLen = 1 + 20 * 3 + 3 + 4 * 20;

        byte nResult = 0;
        byte[] szReserver = new byte[20];
        byte[] szAVIP = new byte[20];
        byte[] szReserver2 = new byte[20];
        int[] nParam = new int[20];

        void SetBuffer(byte[] buffer, int offset) {
            int bufferIndex = 0;

            nResult = buffer[offset + bufferIndex];
            bufferIndex += 1;

            System.arraycopy(buffer, offset + bufferIndex, szReserver, 0, szReserver.length);
            bufferIndex += 20;

            System.arraycopy(buffer, offset + bufferIndex, szAVIP, 0, szAVIP.length);
            bufferIndex += 20;

            System.arraycopy(buffer, offset + bufferIndex, szReserver2, 0, szReserver2.length);
            // The extra 3 moves bufferIndex from 61 to 64, so nParam[0] starts on a multiple of
            // four. Without it, every parameter would be read three bytes early.
            bufferIndex += 20 + 3;//字节对齐

            for (int i = 0; i < nParam.length; i++) {
                nParam[i] = NetworkUtils.readInt(buffer, offset + bufferIndex);
                bufferIndex += 4;
            }
        }
    }

    /**
     * Single 4-byte int read at offset.
     */
    static class AVInitRoomUser {
        static int nBufferLen = 4;

        int nMessageLength = 0;

        void SetBuffer(byte[] buffer, int offset) {
            nMessageLength = Util.CopyIntFromByte(buffer, offset);
        }
    }

    /**
     * Same 4-byte layout as AVInitRoomUser.
     */
    static class AVAddRoomUser {
        static int nBufferLen = 4;

        int nMessageLength = 0;

        void SetBuffer(byte[] buffer, int offset) {
            nMessageLength = Util.CopyIntFromByte(buffer, offset);
        }
    }

    /**
     * 40-byte record: a 20-byte user id at 0–19 and 20 reserved bytes at 20–39. The class declares
     * no nBufferLen, so the caller supplies the size.
     */
    static class AVDelRoomUser {

        byte[] szUserID = new byte[20];//用户Idx
        byte[] szReserver = new byte[20];

        void SetBuffer(byte[] buffer, int offset) {
            System.arraycopy(buffer, offset, szUserID, 0, szUserID.length);
            System.arraycopy(buffer, offset + 20, szReserver, 0, szReserver.length);
        }
    }

    /**
     * One 4-byte int, decoded through NetworkUtils.readInt.
     */
    static class AVShowHideStatus {

        int nStatus;

        void SetBuffer(byte[] buffer, int offset) {
            nStatus = NetworkUtils.readInt(buffer, offset);
        }
    }

    /**
     * nBufferLen is 92 = 4 (nRes) + 40 (two 20-byte blocks) + 40 (ten ints) + 8 (two ints). nRes
     * occupies bytes 0–3 and szUserID bytes 4–23.
     */
    static class AVOnlyUserIDRES {
        static int nBufferLen = 4 + 20 * 2 + 10 * 4 + 4 * 2;

        int nRes;
        byte[] szUserID = new byte[20];
        byte[] szReserver = new byte[20];
        int[] nResInfo = new int[10];

        int nColorNum;
        int nFansNum;

        /**
         * Offsets are relative to offset, so szUserID comes from offset + 4 through offset + 23.
         */
        void SetBuffer(byte[] buffer, int offset) {
            int bufferIndex = 0;

            nRes = NetworkUtils.readInt(buffer, offset + bufferIndex);
            bufferIndex += 4;

            System.arraycopy(buffer, offset + bufferIndex, szUserID, 0, szUserID.length);
        }
    }

    /**
     * nBufferLen is 92 = 4*8 + 4*10 + 20.
     */
    static class AVRoomCompereInfoNew {
        static int nBufferLen = 4 * 8 + 4 * 10 + 20;

        int Id;//编号
        int nMainIdx;//主包
        int nToUserIdx;//目标包
        int nVideoType;//视频类型
        int[] nKey = new int[10];

        int nPhonePos;
        int nAction;
        byte[] szReserver = new byte[20];
        int nColorNum;
        int nAdminDo;//管理员

        /**
         * Eight ints are read from offsets 0 through 28 in the order Id, nVideoType, nMainIdx,
         * nToUserIdx, nPhonePos, nAction, nColorNum, nAdminDo. This is not the declaration order,
         * so follow the offsets rather than the field list when changing it.
         */
        void SetBuffer(byte[] buffer, int offset) {
            int bufferIndex = 0;

            Id = NetworkUtils.readInt(buffer, offset + bufferIndex);
            bufferIndex += 4;

            nVideoType = NetworkUtils.readInt(buffer, offset + bufferIndex);
            bufferIndex += 4;

            nMainIdx = NetworkUtils.readInt(buffer, offset + bufferIndex);
            bufferIndex += 4;

            nToUserIdx = NetworkUtils.readInt(buffer, offset + bufferIndex);
            bufferIndex += 4;

            nPhonePos = NetworkUtils.readInt(buffer, offset + bufferIndex);
            bufferIndex += 4;

            nAction = NetworkUtils.readInt(buffer, offset + bufferIndex);
            bufferIndex += 4;

            nColorNum = NetworkUtils.readInt(buffer, offset + bufferIndex);
            bufferIndex += 4;

            nAdminDo = NetworkUtils.readInt(buffer, offset + bufferIndex);
        }
    }

    /**
     * 60 bytes: three 20-byte blocks at 0, 20 and 40.
     */
    static class AVApplyTalkWithOther {
        static int nBufferLen = 60;

        byte[] szFromUser = new byte[20];
        byte[] szToUser = new byte[20];
        byte[] szReserver = new byte[20];

        void SetBuffer(byte[] buffer, int offset) {
            System.arraycopy(buffer, offset, szFromUser, 0, szFromUser.length);
            System.arraycopy(buffer, offset + 20, szToUser, 0, szToUser.length);
            System.arraycopy(buffer, offset + 40, szReserver, 0, szReserver.length);
        }
    }

    /**
     * Single 4-byte user index.
     */
    static class AVApplyPrivatePhoneLeaveRtmp {
        static int nBufferLen = 4;

        int nUserIdx;

        void SetBuffer(byte[] buffer, int offset) {
            nUserIdx = NetworkUtils.readInt(buffer, offset);
        }
    }

    /**
     * Outgoing 32-byte request: from, to and type ints at 0, 4 and 8, then 20 reserved bytes at
     * 12–31.
     */
    static class AAVPrivatePhoneConnectApply {
        static int nBufferLen = 4 * 2 + 4 + 20;

        int nFromUserID;   //传自己的用户ID
        int nToUserID;
        int nPrivateType;
        byte[] szReserver = new byte[20];

        /**
         * The sender id is taken from MyInfo.get() when the object is built, not when it is
         * encoded. nPrivateType stays 0 unless it is set before GetBuffer.
         */
        public AAVPrivatePhoneConnectApply(int userId) {
            this.nFromUserID = MyInfo.get().getUserid();
            this.nToUserID = userId;
        }

        public byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];
            Util.CopyByteFromInt(nFromUserID, buffer, 0);
            Util.CopyByteFromInt(nToUserID, buffer, 4);
            Util.CopyByteFromInt(nPrivateType, buffer, 8);
            Util.CopyByte(szReserver, buffer, 12);
            return buffer;
        }
    }

    /**
     * nBufferLen is 36 = 4*2 + 4 + 24, where the 24 is the fourth int plus 20 reserved bytes. The
     * layout is ints at 0, 4, 8 and 12 and reserve at 16–35.
     */
    static class AVPrivatePhoneConnectApplyRes {
        static int nBufferLen = 4 * 2 + 4 + 24;

        int nResult;
        int nFromUserID;
        int nToUserID;
        int nPrivateType;
        byte[] szReserver = new byte[20];

        void SetBuffer(byte[] buffer, int offset) {
            nResult = NetworkUtils.readInt(buffer, offset);
            nFromUserID = NetworkUtils.readInt(buffer, offset + 4);
            nToUserID = Util.CopyIntFromByte(buffer, offset + 8);
            nPrivateType = Util.CopyIntFromByte(buffer, offset + 12);
            System.arraycopy(buffer, offset + 16, szReserver, 0, szReserver.length);
        }
    }

    /**
     * nBufferLen is 304 = 4 + 4*75: the user index at 0–3 and the 300-byte reserve block at 4–303.
     * GetBuffer and SetBuffer use the same layout.
     */
    static class AVApplyPrivatePhoneInfoRtmp {
        static int nBufferLen = 4 * 1 + 4 * 75;

        public int nFromUserIdx;  //用户编号
        byte[] szReserver = new byte[300];

        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            Util.CopyByteFromInt(nFromUserIdx, buffer, 0);
            Util.CopyByte(szReserver, buffer, 4);

            return buffer;
        }

        void SetBuffer(byte[] buffer, int offset) {
            nFromUserIdx = Util.CopyIntFromByte(buffer, offset);
            System.arraycopy(buffer, offset + 4, szReserver, 0, szReserver.length);
        }
    }

    /**
     * 4-byte record that encodes and decodes the same single int at byte 0.
     */
    static class AVPrivatePhoneLeaveRtmp {
        static int nBufferLen = 4;

        int nUserIdx;  //用户编号

        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            Util.CopyByteFromInt(nUserIdx, buffer, 0);

            return buffer;
        }

        public void SetBuffer(byte[] buffer, int offset) {
            nUserIdx = Util.CopyIntFromByte(buffer, offset);
        }
    }

    /**
     * 116 bytes: nine ints at 0–35 in declaration order, then 20 reserve ints at 36 + 4*i, so
     * nReserver[19] sits at 112–115.
     */
    static class AVMultiRoomItemBag {
        static int nBufferLen = 4 * 9 + 20 * 4;

        public int nRet;
        public int nItemIndex;
        public int nFromUserID;
        public int nToUserID;
        int nRoomID;//房间ID
        public int nSendNum;//包裹里送出的数量
        int nType;
        int nFromDbNum;
        int nToDbNum;
        int[] nReserver = new int[20];

        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            Util.CopyByteFromInt(nRet, buffer, 0);
            Util.CopyByteFromInt(nItemIndex, buffer, 4);
            Util.CopyByteFromInt(nFromUserID, buffer, 8);
            Util.CopyByteFromInt(nToUserID, buffer, 12);
            Util.CopyByteFromInt(nRoomID, buffer, 16);
            Util.CopyByteFromInt(nSendNum, buffer, 20);
            Util.CopyByteFromInt(nType, buffer, 24);
            Util.CopyByteFromInt(nFromDbNum, buffer, 28);
            Util.CopyByteFromInt(nToDbNum, buffer, 32);
            for (int i = 0; i < 20; i++) {
                Util.CopyByteFromInt(nReserver[i], buffer, 36 + i * 4);
            }
            return buffer;
        }

        void SetBuffer(byte[] buffer, int offset) {
            nRet = Util.CopyIntFromByte(buffer, offset);
            nItemIndex = Util.CopyIntFromByte(buffer, offset + 4);
            nFromUserID = Util.CopyIntFromByte(buffer, offset + 8);
            nToUserID = Util.CopyIntFromByte(buffer, offset + 12);
            nRoomID = Util.CopyIntFromByte(buffer, offset + 16);
            nSendNum = Util.CopyIntFromByte(buffer, offset + 20);
            nType = Util.CopyIntFromByte(buffer, offset + 24);
            nFromDbNum = Util.CopyIntFromByte(buffer, offset + 28);
            nToDbNum = Util.CopyIntFromByte(buffer, offset + 32);
            for (int i = 0; i < 20; i++) {
                nReserver[i] = Util.CopyIntFromByte(buffer, offset + 36 + i * 4);
            }
        }
    }

    /**
     * 76 bytes = 14 four-byte slots + 20 reserve bytes. bMsg alone takes the first slot, so bytes
     * 1–3 stay zero and nItemIndex starts at 4.
     */
    public static class AVMultiRoomItemMultiNew {
        static int nBufferLen = 4 * 14 + 20;

        int nRetVal;
        public int nItemIndex;
        int nCountNum;//这个值表示，本批次总共要处理多少个数据
        int nCurrentNum;//这个值表示，当前处理的是第几个数据
        int nFromUserID;
        public int nToUserID;
        int nMasterID;
        int nBoxNum;//包厢ID
        int nUserCash;
        int nToUserScore;
        int nMasterScore;
        public int nSendNum;
        int nCharge;
        byte bMsg;
        byte[] szReserver = new byte[20];

        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            buffer[0] = bMsg;
            // Wire order differs from declaration order: nRetVal is written at 16 after the two
            // counters, and nBoxNum comes last at 52.
            Util.CopyByteFromInt(nItemIndex, buffer, 4);
            Util.CopyByteFromInt(nCountNum, buffer, 8);
            Util.CopyByteFromInt(nCurrentNum, buffer, 12);
            Util.CopyByteFromInt(nRetVal, buffer, 16);
            Util.CopyByteFromInt(nFromUserID, buffer, 20);
            Util.CopyByteFromInt(nToUserID, buffer, 24);
            Util.CopyByteFromInt(nMasterID, buffer, 28);
            Util.CopyByteFromInt(nUserCash, buffer, 32);
            Util.CopyByteFromInt(nToUserScore, buffer, 36);
            Util.CopyByteFromInt(nMasterScore, buffer, 40);
            Util.CopyByteFromInt(nSendNum, buffer, 44);
            Util.CopyByteFromInt(nCharge, buffer, 48);
            Util.CopyByteFromInt(nBoxNum, buffer, 52);
            // The reserve block fills 56–75, ending exactly at nBufferLen.
            Util.CopyByte(szReserver, buffer, 56);

            return buffer;
        }

        void SetBuffer(byte[] buffer, int offset) {
            bMsg = buffer[offset];
            nItemIndex = Util.CopyIntFromByte(buffer, offset + 4);
            nCountNum = Util.CopyIntFromByte(buffer, offset + 8);
            nCurrentNum = Util.CopyIntFromByte(buffer, offset + 12);
            nRetVal = Util.CopyIntFromByte(buffer, offset + 16);
            nFromUserID = Util.CopyIntFromByte(buffer, offset + 20);
            nToUserID = Util.CopyIntFromByte(buffer, offset + 24);
            nMasterID = Util.CopyIntFromByte(buffer, offset + 28);
            nUserCash = Util.CopyIntFromByte(buffer, offset + 32);
            nToUserScore = Util.CopyIntFromByte(buffer, offset + 36);
            nMasterScore = Util.CopyIntFromByte(buffer, offset + 40);
            nSendNum = Util.CopyIntFromByte(buffer, offset + 44);
            nCharge = Util.CopyIntFromByte(buffer, offset + 48);
            nBoxNum = Util.CopyIntFromByte(buffer, offset + 52);
            System.arraycopy(buffer, offset + 56, szReserver, 0, szReserver.length);
        }
    }

    /**
     * 80 bytes = the same 76-byte layout as AVMultiRoomItemMultiNew plus nJsonLen at 76–79.
     */
    static class AVMultiRoomItemMultiNewJson {
        static int nBufferLen = 4 * 14 + 20 + 4;

        int nRetVal;
        int nItemIndex;
        int nCountNum;//这个值表示，本批次总共要处理多少个数据
        int nCurrentNum;//这个值表示，当前处理的是第几个数据
        int nFromUserID;
        int nToUserID;
        int nMasterID;
        int nBoxNum;
        int nUserCash;
        int nToUserScore;
        int nMasterScore;
        int nSendNum;
        int nCharge;
        byte bMsg;
        byte[] szReserver = new byte[20];
        int nJsonLen;//jsonstring长度

        /**
         * The result is 80 + jsonstring.length bytes with the JSON starting at 80; a 25-byte JSON
         * gives 105 bytes, the JSON at 80–104. nJsonLen is not derived from jsonstring here, since
         * whatever the caller stored is written. A null jsonstring throws NullPointerException at
         * the first line.
         */
        byte[] GetBuffer(byte[] jsonstring) {
            byte[] buffer = new byte[nBufferLen + jsonstring.length];

            buffer[0] = bMsg;
            Util.CopyByteFromInt(nItemIndex, buffer, 4);
            Util.CopyByteFromInt(nCountNum, buffer, 8);
            Util.CopyByteFromInt(nCurrentNum, buffer, 12);
            Util.CopyByteFromInt(nRetVal, buffer, 16);
            Util.CopyByteFromInt(nFromUserID, buffer, 20);
            Util.CopyByteFromInt(nToUserID, buffer, 24);
            Util.CopyByteFromInt(nMasterID, buffer, 28);
            Util.CopyByteFromInt(nUserCash, buffer, 32);
            Util.CopyByteFromInt(nToUserScore, buffer, 36);
            Util.CopyByteFromInt(nMasterScore, buffer, 40);
            Util.CopyByteFromInt(nSendNum, buffer, 44);
            Util.CopyByteFromInt(nCharge, buffer, 48);
            Util.CopyByteFromInt(nBoxNum, buffer, 52);
            Util.CopyByte(szReserver, buffer, 56);
            Util.CopyByteFromInt(nJsonLen, buffer, 76);
            System.arraycopy(jsonstring, 0, buffer, nBufferLen, jsonstring.length);

            return buffer;
        }
    }

    /**
     * 448-byte record that only reads: its GetBuffer fills the fields from the given array.
     */
    public static class AVMultiRoomDisplayItemMob {
        public static int nBufferLen = 448;

        public int nFromID;
        public int nFromLevel;
        int nFMobLevel;
        public byte[] szFromName = new byte[100];
        public byte[] szFHead = new byte[100];
        public int nToID;
        public int nToLevel;
        public int nTMobLevel;
        public byte[] szToName = new byte[100];
        public byte[] szTHead = new byte[100];
        public int nSendNum;
        int nCountNum;
        int nCurrentNum;
        int nShowGifType;  //动画类型
        public int nItemIndex;
        public int nJsonLen;

        /**
         * Layout: nItemIndex at 0, three from-ints at 4–15, szFromName at 16–115, szFHead at
         * 116–215, three to-ints at 216–227, szToName at 228–327, szTHead at 328–427, then five
         * ints at 428–447 ending with nJsonLen at 444.
         */
        public void GetBuffer(byte[] buffer, int offset) {
            nItemIndex = Util.CopyIntFromByte(buffer, offset);
            nFromID = Util.CopyIntFromByte(buffer, offset + 4);
            nFromLevel = Util.CopyIntFromByte(buffer, offset + 8);
            nFMobLevel = Util.CopyIntFromByte(buffer, offset + 12);
            System.arraycopy(buffer, offset + 16, szFromName, 0, szFromName.length);
            System.arraycopy(buffer, offset + 116, szFHead, 0, szFHead.length);
            nToID = Util.CopyIntFromByte(buffer, offset + 216);
            nToLevel = Util.CopyIntFromByte(buffer, offset + 220);
            nTMobLevel = Util.CopyIntFromByte(buffer, offset + 224);
            System.arraycopy(buffer, offset + 228, szToName, 0, szToName.length);
            System.arraycopy(buffer, offset + 328, szTHead, 0, szTHead.length);
            nSendNum = Util.CopyIntFromByte(buffer, offset + 428);
            nCountNum = Util.CopyIntFromByte(buffer, offset + 432);
            nCurrentNum = Util.CopyIntFromByte(buffer, offset + 436);
            nShowGifType = Util.CopyIntFromByte(buffer, offset + 440);
            nJsonLen = Util.CopyIntFromByte(buffer, offset + 444);
        }
    }

    /**
     * Four ints, 16 bytes; this class has no encode or decode method.
     */
    static class AVMultiRoomItemPub {
        static int nBufferLen = 4 * 4;

        int nFromPlant;
        int nFromOldID;
        int nToPlant;
        int nToOldID;

    }

    /**
     * 20 bytes: five ints at 0, 4, 8, 12 and 16, the same for encode and decode.
     */
    static class AVMultiRoomItem {
        static int nBufferLen = 4 * 5;

        int nRet;
        public int nItemIndex;
        int nNum;
        int nFromUserID;
        public int nToUserID;

        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            Util.CopyByteFromInt(nRet, buffer, 0);
            Util.CopyByteFromInt(nItemIndex, buffer, 4);
            Util.CopyByteFromInt(nNum, buffer, 8);
            Util.CopyByteFromInt(nFromUserID, buffer, 12);
            Util.CopyByteFromInt(nToUserID, buffer, 16);

            return buffer;
        }

        void SetBuffer(byte[] buffer, int offset) {
            nRet = Util.CopyIntFromByte(buffer, offset);
            nItemIndex = Util.CopyIntFromByte(buffer, offset + 4);
            nNum = Util.CopyIntFromByte(buffer, offset + 8);
            nFromUserID = Util.CopyIntFromByte(buffer, offset + 12);
            nToUserID = Util.CopyIntFromByte(buffer, offset + 16);
        }
    }

    /**
     * nBufferLen is 348 = 44 (eleven ints) + 100 (two names) + 12 (date) + 100 (advice, room type)
     * + 1 (item type) + 3 (pad) + 8 (two ints) + 80 (twenty ints).
     */
    static class AVMultiRoomItemUnique {
        static int nBufferLen = 4 * 11 + 50 * 2 + 12 + 50 * 2 + 1 + 3 + 4 * 2 + 4 * 20;

        public int nItemIndex;//包裹ID
        int nNum;
        int nRetVal;
        public int nFromUserID;
        public int nToUserID;
        int nMasterID;
        int nUserCash;
        int nToUserScore;
        int nMasterScore;
        public int nSendNum;
        int nSerialNum;
        public byte[] szUserName = new byte[50];
        byte[] szRecUserName = new byte[50];
        byte[] szDate = new byte[12];
        byte[] szAdvice = new byte[50];
        byte[] szRoomType = new byte[50];
        byte szItemType;
        int nToPlantFormID;
        int nCountSendNum;
        int[] nReserver = new int[20];

        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            Util.CopyByteFromInt(nItemIndex, buffer, 0);
            Util.CopyByteFromInt(nNum, buffer, 4);
            Util.CopyByteFromInt(nRetVal, buffer, 8);
            Util.CopyByteFromInt(nFromUserID, buffer, 12);
            Util.CopyByteFromInt(nToUserID, buffer, 16);
            Util.CopyByteFromInt(nMasterID, buffer, 20);
            Util.CopyByteFromInt(nUserCash, buffer, 24);
            Util.CopyByteFromInt(nToUserScore, buffer, 28);
            Util.CopyByteFromInt(nMasterScore, buffer, 32);
            Util.CopyByteFromInt(nSendNum, buffer, 36);
            Util.CopyByteFromInt(nSerialNum, buffer, 40);
            Util.CopyByte(szUserName, buffer, 44);
            Util.CopyByte(szRecUserName, buffer, 94);
            Util.CopyByte(szDate, buffer, 144);
            Util.CopyByte(szAdvice, buffer, 156);
            Util.CopyByte(szRoomType, buffer, 206);
            // The item-type byte sits at 256, and bytes 257–259 stay zero, so nToPlantFormID
            // begins at 260, a multiple of four.
            buffer[256] = szItemType;
            Util.CopyByteFromInt(nToPlantFormID, buffer, 260);
            Util.CopyByteFromInt(nCountSendNum, buffer, 264);
            // The reserve ints fill 268 + 4*i, so the last one ends at byte 347.
            for (int i = 0; i < 20; i++) {
                Util.CopyByteFromInt(nReserver[i], buffer, 268 + i * 4);
            }
            return buffer;
        }

        void SetBuffer(byte[] buffer, int offset) {
            nItemIndex = Util.CopyIntFromByte(buffer, offset);
            nNum = Util.CopyIntFromByte(buffer, offset + 4);
            nRetVal = Util.CopyIntFromByte(buffer, offset + 8);
            nFromUserID = Util.CopyIntFromByte(buffer, offset + 12);
            nToUserID = Util.CopyIntFromByte(buffer, offset + 16);
            nMasterID = Util.CopyIntFromByte(buffer, offset + 20);
            nUserCash = Util.CopyIntFromByte(buffer, offset + 24);
            nToUserScore = Util.CopyIntFromByte(buffer, offset + 28);
            nMasterScore = Util.CopyIntFromByte(buffer, offset + 32);
            nSendNum = Util.CopyIntFromByte(buffer, offset + 36);
            nSerialNum = Util.CopyIntFromByte(buffer, offset + 40);
            System.arraycopy(buffer, offset + 44, szUserName, 0, szUserName.length);
            System.arraycopy(buffer, offset + 94, szRecUserName, 0, szRecUserName.length);
            System.arraycopy(buffer, offset + 144, szDate, 0, szDate.length);
            System.arraycopy(buffer, offset + 156, szAdvice, 0, szAdvice.length);
            System.arraycopy(buffer, offset + 206, szRoomType, 0, szRoomType.length);
            szItemType = buffer[offset + 256];
            nToPlantFormID = Util.CopyIntFromByte(buffer, offset + 260);
            nCountSendNum = Util.CopyIntFromByte(buffer, offset + 264);
            for (int i = 0; i < 20; i++) {
                nReserver[i] = Util.CopyIntFromByte(buffer, offset + 268 + i * 4);
            }
        }
    }

    /**
     * 316 bytes. The 216-byte content block spans 40–255, which puts the two names at 256 and 276
     * and the reserve block at 296–315.
     */
    static class AVSendMessage {
        static int nBufferLen = 20 * 5 + 200 + 16;

        byte[] szFromUser = new byte[20];
        byte[] szToUser = new byte[20];
        byte[] szContent = new byte[200 + 16];
        byte[] szFromUserName = new byte[20];
        byte[] szToUserName = new byte[20];
        byte[] szReserver = new byte[20];

        void SetBuffer(byte[] buffer, int offset) {
            System.arraycopy(buffer, offset, szFromUser, 0, szFromUser.length);
            System.arraycopy(buffer, offset + 20, szToUser, 0, szToUser.length);
            System.arraycopy(buffer, offset + 40, szContent, 0, szContent.length);
            System.arraycopy(buffer, offset + 256, szFromUserName, 0, szFromUserName.length);
            System.arraycopy(buffer, offset + 276, szToUserName, 0, szToUserName.length);
            System.arraycopy(buffer, offset + 296, szReserver, 0, szReserver.length);
        }
    }

    /**
     * 112 bytes = fourteen 8-byte longs: four named values at 0, 8, 16 and 24, then ten reserve
     * longs at 32 + 8*i, up to byte 111.
     */
    static class AVCashScoreBeanInfo {
        static int nBufferLen = 8 * 14;

        long nType;
        long n64Cash;                    //金币
        long n64Score;
        long n64Bean;//豆豆
        long[] nReserver = new long[10];

        void SetBuffer(byte[] buffer, int offset) {
            nType = Util.CopyLongFromByte(buffer, offset);
            n64Cash = Util.CopyLongFromByte(buffer, offset + 8);
            n64Score = Util.CopyLongFromByte(buffer, offset + 16);
            n64Bean = Util.CopyLongFromByte(buffer, offset + 24);
            for (int i = 0; i < 10; i++)
                nReserver[i] = Util.CopyLongFromByte(buffer, offset + 32 + i * 8);
        }
    }

    /**
     * 8 bytes: the fan index at 0–3 and the host index at 4–7, with the same layout both ways.
     */
    static class AVFollowCompere {
        static int nBufferLen = 8;

        int nFUserIdx;          //粉丝
        int nTUserIdx;          //主播

        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];
            Util.CopyByteFromInt(nFUserIdx, buffer, 0);
            Util.CopyByteFromInt(nTUserIdx, buffer, 4);

            return buffer;
        }

        void SetBuffer(byte[] buffer, int offset) {
            nFUserIdx = Util.CopyIntFromByte(buffer, offset);
            nTUserIdx = Util.CopyIntFromByte(buffer, offset + 4);
        }
    }

    /**
     * 1008 bytes: the type byte at 0, pad bytes 1–3, nFromUserIdx at 4–7 and the 1000-byte content
     * at 8–1007.
     */
    public static class AVTempPost {
        static int nBufferLen = 1 + 3 + 4 + 1000;
        byte nType;
        public int nFromUserIdx;
        byte[] szContent = new byte[1000];           //主播留言

        void SetBuffer(byte[] buffer, int offset) {
            nType = buffer[offset];
            nFromUserIdx = Util.CopyIntFromByte(buffer, offset + 4);
            System.arraycopy(buffer, offset + 8, szContent, 0, szContent.length);
        }
    }

    /**
     * Reads 180 bytes from offset: twenty longs at offset + 8*i (0–159), then 20 reserve bytes at
     * 160–179. The class declares no nBufferLen.
     */
    static class AVInitUserInfo64 {
        long[] nParam = new long[20];
        byte[] szReserve = new byte[20];

        void SetBuffer(byte[] buffer, int offset) {
            for (int i = 0; i < 20; i++) {
                nParam[i] = NetworkUtils.readLong(buffer, offset + i * 8);
            }
            System.arraycopy(buffer, offset + 20 * 8, szReserve, 0, szReserve.length);
        }
    }

    /**
     * Plain field holder with no encode or decode method; its fields are read and set directly.
     */
    public static class AVOddsRes {
        public int nindex;               //编号
        public int nFromUseridx;
        public int nToUseridx;
        int nRoomidx;                     //房间
        int nResult;                      //结果
        public int nCash;                 //中奖了多少金币
        int nLevel;                         //哪个级别的奖
        int nMobLevel;
        public int nOdds100;              //百倍数
        public int nOdds10;               //十倍数
        public int nOdds500;
        public int nOdds50;
        int nPlantidx;//平台id
        public byte[] szReserve = new byte[20];
    }

    /**
     * 36 bytes with ints at 4, 8 and 12 and reserve at 16–35. Bytes 0–3 are left zero by GetBuffer
     * and skipped by SetBuffer.
     */
    static class AVMultiStopUserTextTalk {
        static int nBufferLen = 36;

        int nUserIdx;
        int nRes;
        int nReserver;
        byte[] szReserver = new byte[20];

        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            Util.CopyByteFromInt(nUserIdx, buffer, 4);
            Util.CopyByteFromInt(nRes, buffer, 8);
            Util.CopyByteFromInt(nReserver, buffer, 12);
            Util.CopyByte(szReserver, buffer, 16);

            return buffer;
        }

        void SetBuffer(byte[] buffer, int offset) {
            nUserIdx = Util.CopyIntFromByte(buffer, offset + 4);
            nRes = Util.CopyIntFromByte(buffer, offset + 8);
            nReserver = Util.CopyIntFromByte(buffer, offset + 12);
            System.arraycopy(buffer, offset + 16, szReserver, 0, szReserver.length);
        }
    }

    /**
     * 28-byte record: nType at 0, szToUserID at 1–20, szFree at 21–23 and nMessageLength at 24–27.
     * It implements AVBase, with length() returning this size.
     */
    static class AVTextTalk extends AVBase {
        static int nBufferLen = 1 + 20 + 3 + 4;

        byte nType;
        byte[] szToUserID = new byte[20];
        byte[] szFree = new byte[3];
        //字节对齐
        int nMessageLength = 0;          //内容长度

        @Override
        public byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];

            buffer[0] = nType;
            Util.CopyByte(szToUserID, buffer, 1);
            Util.CopyByte(szFree, buffer, 21);
            Util.CopyByteFromInt(nMessageLength, buffer, 24);

            return buffer;
        }

        @Override
        public void SetBuffer(byte[] buffer, int offset) {
            nType = buffer[offset];
            System.arraycopy(buffer, offset + 1, szToUserID, 0, szToUserID.length);
            // offset + 20 + 1 is byte 21, immediately after the 20-byte user id.
            System.arraycopy(buffer, offset + 20 + 1, szFree, 0, szFree.length);
            nMessageLength = Util.CopyIntFromByte(buffer, offset + 24);
        }

        @Override
        public int length() {
            return nBufferLen;
        }
    }

    /**
     * 32 bytes: eight ints in declaration order at 0 through 28, the same for encode and decode.
     */
    public static class AVBuyGuardComperePK {
        static int nBufferLen = 4 * 8;

        public int nRet;
        public int nCompere;
        public int nBuyIdx;
        int ncoin;
        public int GuardLevel;
        public int nTime;
        int GuardNum;
        int nPkBuyIdx;

        byte[] GetBuffer() {
            byte[] buffer = new byte[nBufferLen];
            Util.CopyByteFromInt(nRet, buffer, 0);
            Util.CopyByteFromInt(nCompere, buffer, 4);
            Util.CopyByteFromInt(nBuyIdx, buffer, 8);
            Util.CopyByteFromInt(ncoin, buffer, 12);
            Util.CopyByteFromInt(GuardLevel, buffer, 16);
            Util.CopyByteFromInt(nTime, buffer, 20);
            Util.CopyByteFromInt(GuardNum, buffer, 24);
            Util.CopyByteFromInt(nPkBuyIdx, buffer, 28);
            return buffer;
        }

        void SetBuffer(byte[] buffer, int offset) {
            nRet = Util.CopyIntFromByte(buffer, offset);
            nCompere = Util.CopyIntFromByte(buffer, offset + 4);
            nBuyIdx = Util.CopyIntFromByte(buffer, offset + 8);
            ncoin = Util.CopyIntFromByte(buffer, offset + 12);
            GuardLevel = Util.CopyIntFromByte(buffer, offset + 16);
            nTime = Util.CopyIntFromByte(buffer, offset + 20);
            GuardNum = Util.CopyIntFromByte(buffer, offset + 24);
            nPkBuyIdx = Util.CopyIntFromByte(buffer, offset + 28);
        }
    }

    /**
     * Three ints at 0, 4 and 8, then a long at 16. Bytes 12–15 are skipped so the long begins on
     * an 8-byte boundary, making 24 bytes read in all, and the class declares no nBufferLen.
     */
    static class HOSTINTEGRaALCNT {
        public int dwServerID; 		//房间所在的serverid
        public int dwRoomID; 		//房间在服务器编号
        public int dwHostID; 		//主播ID
        public long dwTodayIntegralCnt; 	//获得的鲜花数

        void SetBuffer(byte[] buffer, int offset) {
            dwServerID = Util.CopyIntFromByte(buffer, offset);
            dwRoomID = Util.CopyIntFromByte(buffer, offset + 4);
            dwHostID = Util.CopyIntFromByte(buffer, offset + 8);
            dwTodayIntegralCnt = Util.CopyLongFromByte(buffer, offset + 16);
        }

        @Override
        public String toString() {
            return "HOSTINTEGRaALCNT{" +
                    "dwServerID=" + dwServerID +
                    ", dwRoomID=" + dwRoomID +
                    ", dwHostID=" + dwHostID +
                    ", dwTodayIntegralCnt=" + dwTodayIntegralCnt +
                    '}';
        }
    }

    /**
     * Five longs at 0, 8, 16, 24 and 32: 40 bytes read from offset.
     */
    static class AVTodayHostLoveLiness {
        long dwServerID; 		//房间所在的serverid
        long dwRoomID; 		//房间在服务器编号
        long dwHostID; 		//主播ID
        long dwTodayIntegralCnt; 	//今日的鲜花数
        long dwLoveliness; 		//主播魅力值

        void SetBuffer(byte[] buffer, int offset) {
            dwServerID = Util.CopyLongFromByte(buffer, offset);
            dwRoomID = Util.CopyLongFromByte(buffer, offset + 8);
            dwHostID = Util.CopyLongFromByte(buffer, offset + 16);
            dwTodayIntegralCnt = Util.CopyLongFromByte(buffer, offset + 24);
            dwLoveliness = Util.CopyLongFromByte(buffer, offset + 32);
        }
    }

    /**
     * Common type for records that both encode and decode and report their size. In this file
     * AVVerify, AVPush and AVTextTalk extend it, and each length() returns its nBufferLen.
     * GetBuffer builds a fresh array from index 0, while SetBuffer reads at the caller's offset.
     */
    abstract static class AVBase {
        public abstract byte[] GetBuffer();

        public abstract void SetBuffer(byte[] buffer, int offset);

        public abstract int length();
    }

}
