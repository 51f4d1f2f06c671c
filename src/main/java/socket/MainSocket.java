/*
 * Owns one TCP connection and splits its traffic between a main-connection worker and an optional
 * room worker. connectServer opens the socket on the cached pool and reports the outcome through
 * MainSocketCenter.connectSocketState. sendPackage starts the single receive loop if it is not
 * running and routes each MainEvent by its result code. The receive loop rebuilds each packet from
 * a fixed-size AVHeader plus any remaining body, and work dispatches it by command ID. Read, write
 * and connect failures are reported as a disconnected state, and stopServer and closeSocket tear
 * the connection down.
 */
package socket;

import android.app.Activity;

import app.net.Logger;

import event.MainEvent;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import socket.Struct.AVHeader;

public class MainSocket {
    private static final String TAG = "MainSocket";
    private Socket mSocket;
    private OutputStream mSocketOutputStream;
    private InputStream mSocketInputStream;

    /**
     * Set only by the connect task. Its finally block uses this flag to decide whether to close
     * the socket and what state to report.
     */
    private boolean isSocketConnected = false;
    /**
     * The receive loop runs while this is true. stopServer and a failed connect clear it, and the
     * loop checks it between reads so it can exit.
     */
    private boolean mReceiveRunning;
    /**
     * Holds the packet being built across loop passes. Null means the next read starts a new
     * header.
     */
    private CBuffer mReadBuffer;
    private MainSocketWorker mMainWorker = new MainSocketWorker();
    private RoomSocketWorker mRoomWorker = null;
    /**
     * Raised by needBack and lowered by stopBackTimer or by the timer task itself.
     */
    private boolean isNeedBack = false;
    //接收线程

    private Runnable mReceiveRunnable = new Runnable() {
        @Override
        public void run() {
            receive();
        }
    };

    /**
     * A single thread, so receive loops run one at a time; a loop queued while another runs waits
     * behind it.
     */
    private ExecutorService mReceivedExecutor = Executors.newSingleThreadExecutor();

    /**
     * Copies src into dest starting at offset. If dest has too little room, the copy is cut to
     * what fits and a message is logged.
     */
    private void copyByteArray(byte[] srcByteArray, byte[] destByteArray, int offset) {
        int copyLength = srcByteArray.length;
        if (srcByteArray == null || destByteArray == null || offset > destByteArray.length) {
            Logger.e(TAG, "拷贝数组时，传参有误");
            return;
        }

        int residueLength = destByteArray.length - offset;
        if (residueLength < copyLength) {
            Logger.e(TAG, "拷贝数组被截位了");
            copyLength = residueLength;
        }
        System.arraycopy(srcByteArray, 0, destByteArray, offset, copyLength);
    }

    /**
     * The heartbeat is a bare AVHeader: its length equals the header size, it has the fixed
     * command ID 0x11111111 and serial number 1, and it carries the current time in seconds.
     */
    private void heart() {
        Logger.i(TAG, "发送心跳包");
        int nBufferLen = Struct.AVHeader.nBufferLen;
        Calendar calendar = Calendar.getInstance();
        AVHeader aVHeader = new AVHeader();
        aVHeader.nMessageLength = nBufferLen;
        aVHeader.nCommandID = 0x11111111;
        aVHeader.nTime = (int) (calendar.getTimeInMillis() / 1000);
        aVHeader.nSerialNumber = 1;
        byte data[] = new byte[nBufferLen];
        copyByteArray(aVHeader.GetBuffer(), data, 0);
        sendBuffer(data);
    }

    Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            heart();
        }
    };
    /**
     * stopServer shuts this down and sets it to null, and startHeartSend creates it again.
     */
    private ScheduledExecutorService mHeartExecutor = Executors.newScheduledThreadPool(1);
    private Timer backTimer;

    /**
     * Arms a 200 ms one-shot timer and replaces any earlier one. If isNeedBack is still true when
     * the timer fires, no answer arrived, so the connection is reported down.
     */
    private void needBack() {
        if (backTimer != null) {
            stopBackTimer();
        }
        isNeedBack = true;
        backTimer = new Timer();
        backTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isNeedBack) {
                    Logger.e(TAG, "没有返回包");
                    isNeedBack = false;
                    MainSocketCenter.get().connectSocketState(false);
                }
            }
        }, 200);
    }

    /**
     * Runs on mReceivedExecutor until mReceiveRunning is false. Each pass first fills mReadBuffer
     * to its capacity and then handles it. A header-sized buffer is checked for the message
     * length, and a full larger buffer is a complete message. Any exception other than the read
     * errors handled below is logged, and the loop goes on.
     */
    private void receive() {
        while (mReceiveRunning) {
            try {
                // While no connection exists, the loop polls every 10 ms instead of exiting.
                if (mSocketInputStream == null) {
                    Logger.i(TAG, "mSocketInputStream == null");
                    Thread.sleep(10);
                    continue;
                }
            } catch (Exception ignored) {
            }
            try {
                if (mReadBuffer == null)
                    mReadBuffer = new CBuffer(Struct.AVHeader.nBufferLen);
                int nReadBytes = 0;
                // read may return fewer bytes than asked for, so the end position advances by
                // nReadBytes on each pass until the buffer is full.
                while (mSocketInputStream != null &&
                        mReadBuffer.GetBufferLen() - mReadBuffer.GetRealLen() > 0) {
                    if (mReceiveRunning == false)
                        return;
                    try {
                        nReadBytes = mSocketInputStream.read(mReadBuffer.m_buffer,
                                mReadBuffer.m_nEndPos,
                                mReadBuffer.GetBufferLen() - mReadBuffer.GetRealLen());
                    } catch (SocketTimeoutException ignored) {
                        // The 3 s read timeout set in connectServer lands here. The loop retries,
                        // which gives it a chance to notice mReceiveRunning turning false.
                        continue;
                    } catch (SocketException socketException) {
                        // After stopServer closes the socket, mReceiveRunning is already false, so
                        // a deliberate close is not reported as a disconnect.
                        if (mReceiveRunning) {
                            MainSocketCenter.get().connectSocketState(false);
                        }
                        Logger.printException(socketException);
                        return;
                    } catch (NullPointerException e1) {
                        //其他线程可能已将输入流置空
                        if (mReceiveRunning) {
                            Logger.e(TAG,
                                    "mReceiveRunnable mSocketInputStream：" + mSocketInputStream);
                            Logger.e(TAG, "mReceiveRunnable mReadBuffer：" + mReadBuffer);
                            MainSocketCenter.get().connectSocketState(false);
                        }
                        Logger.printException(e1);
                        return;
                    }
                    // A negative count means the peer closed the stream.
                    if (nReadBytes <= 0) {
                        Logger.e(TAG, "mReceiveRunnable nReadBytes：" + nReadBytes);
                        MainSocketCenter.get().connectSocketState(false);
                        return;
                    }
                    mReadBuffer.SetPos(0, mReadBuffer.GetRealLen() + nReadBytes);
                }
                if (mReadBuffer != null) {
                    if (mReadBuffer.GetRealLen() == Struct.AVHeader.nBufferLen) {
                        AVHeader reHead = new Struct.AVHeader();
                        reHead.SetBuffer(mReadBuffer.m_buffer);
                        // A length shorter than the header is invalid, so the bytes are dropped
                        // and reading starts over.
                        if (reHead.nMessageLength < Struct.AVHeader.nBufferLen) {
                            mReadBuffer = null;
                            continue;
                        } else if (reHead.nMessageLength == Struct.AVHeader.nBufferLen) {
                            CBuffer szBuffer = mReadBuffer;
                            work(szBuffer);
                            mReadBuffer = null;
                            continue;
                        } else {
                            Logger.e("===",
                                    Integer.toHexString(reHead.nCommandID) + "  " +
                                            reHead.nMessageLength);
                            // Messages under 10 MiB get a buffer of the full length with the
                            // header copied in, so the next pass reads only the rest. For example,
                            // nMessageLength = header size + 50 leaves 50 bytes to read. Anything
                            // larger is reported as a disconnect.
                            if (reHead.nMessageLength < 10 * 1024 * 1024) {
                                CBuffer tmp = new CBuffer(reHead.nMessageLength);
                                System.arraycopy(mReadBuffer.GetRealBuffer(), 0, tmp.m_buffer, 0,
                                        mReadBuffer.GetRealLen());
                                tmp.SetPos(0, mReadBuffer.GetRealLen());
                                mReadBuffer = tmp;
                            } else {
                                Logger.e(TAG, "mReceiveRunnable header.nMessageLength：" +
                                        reHead.nMessageLength);
                                MainSocketCenter.get().connectSocketState(false);
                                // break leaves the outer while, which ends the receive thread.
                                break;
                            }

                            continue;
                        }
                    }

                    // work received package
                    CBuffer szBuffer = mReadBuffer;
                    // Reached only once an enlarged buffer has been filled, so it holds the whole
                    // message.
                    work(szBuffer);
                    mReadBuffer = null;

                }
            } catch (Exception e) {
                Logger.printException(e);
            }
        }
    }

    /**
     * Waits in 100 ms steps for both streams while the socket exists and is open. Returns without
     * sending when the socket is null or closed.
     */
    private void send(byte[] data) {
        try {
            while (mSocketOutputStream == null || mSocketInputStream == null) {
                if (mSocket == null || mSocket.isClosed()) {
                    return;
                }
                Logger.e(TAG, "mSocketOutputStream == null || mSocketInputStream == null");
                Thread.sleep(100);
            }

            // Locking on the output stream keeps sends running at the same time on the pool from
            // mixing their bytes.
            synchronized (mSocketOutputStream) {
                if (data != null) {
                    Logger.e(TAG, "发包  " + data.length);


                    if (mSocket.isConnected()) {
                        mSocketOutputStream.write(data, 0, data.length);
                        mSocketOutputStream.flush();
                    } else {
                        MainSocketCenter.get().connectSocketState(false);
                    }
                }
            }
        } catch (Exception pException) {
            Logger.printException(pException);
            MainSocketCenter.get().connectSocketState(false);
        }
    }

    /**
     * cancel is called only while an answer is still awaited. The reference and the flag are
     * cleared either way.
     */
    private void stopBackTimer() {
        if (backTimer != null) {
            if (isNeedBack) {
                backTimer.cancel();
            }
            backTimer = null;
        }
        isNeedBack = false;
    }

    // 处理接收到的数据
    private void work(CBuffer cBuffer) {
        // Copies the packet into mCBuffer before dispatch, so the receive loop is free to drop its
        // own buffer.
        mCBuffer = new CBuffer(cBuffer);
        AVHeader head = new AVHeader();
        head.SetBuffer(mCBuffer.m_buffer);

        // Command IDs 66119 and 66117 and the range 0xF00000 to 0xFFFFFF go to the main worker.
        // All other IDs go to the room worker, and they are dropped when no room has been entered.
        if (head.nCommandID == 66119 ||
                head.nCommandID == 66117 ||
                (head.nCommandID >= 0xF00000 && head.nCommandID <= 0xFFFFFF)) {// 主连接的消息
            mMainWorker.receive(mCBuffer, head.nCommandID);
        } else {
            // 房间连接的消息
            if (mRoomWorker != null) {
                mRoomWorker.receive(mCBuffer, head);
            }
        }
    }

    /**
     * Calls stopServer first, then shuts down and nulls the receive and cached executors.
     */
    public void closeSocket() {
        Logger.i(TAG, "closeSocket");
        try {
            stopServer();
            if (mReceivedExecutor != null) {
                mReceivedExecutor.shutdown();
                mReceivedExecutor = null;
            }
            if (mCacheExecutor != null) {
                mCacheExecutor.shutdown();
                mCacheExecutor = null;
            }
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    public void connectServer(String szServer, int nPort) {
        // A non-null socket means a connection exists or is being opened, so repeated calls are
        // ignored until stopServer clears it.
        if (mSocket != null) {
            return;
        }
        Logger.i(TAG, "connectServer：sServer, nPort==" + szServer + " : " + nPort);
        mCacheExecutor.execute(() -> {
            try {
                mSocket = new Socket();
                InetSocketAddress isa = new InetSocketAddress(szServer, nPort);
                // Connecting times out after 5 s. After that, reads time out every 3 s, and the
                // receive loop treats each timeout as a retry.
                mSocket.connect(isa, 5000);
                mSocket.setSoTimeout(3000);
                mSocketOutputStream = mSocket.getOutputStream();
                mSocketInputStream = mSocket.getInputStream();
                Logger.i(TAG, "连接成功");
                isSocketConnected = true;
            } catch (SocketTimeoutException pException) {
                Logger.e(TAG, "SocketTimeoutException");
                Logger.printException(pException);
                isSocketConnected = false;
                mReceiveRunning = false;
            } catch (Exception pException) {
                Logger.printException(pException);
                isSocketConnected = false;
                mReceiveRunning = false;
            } finally {
                // Only a failed attempt closes the socket here. mSocket stays non-null, so
                // isConnecting keeps returning true until stopServer runs.
                if (!isSocketConnected) {
                    try {
                        mSocket.close();
                    } catch (Exception ignored) {
                    }
                }
                MainSocketCenter.get().connectSocketState(isSocketConnected);
            }
        });

    }

    /**
     * Quits any current room before creating the worker for the new one, so only one room worker
     * receives room packets.
     */
    public void enterRoom(Activity context) {
        if (mRoomWorker != null) {
            mRoomWorker.quitRoom();
            mRoomWorker = null;
        }
        mRoomWorker = new RoomSocketWorker(context, this);
        mRoomWorker.connect(); // after the worker is set, so the room's fast answers are not dropped
    }

    /**
     * The pool used by the connect task and by every send. Like the other fields, it is
     * initialized when the object is constructed.
     */
    private ExecutorService mCacheExecutor = Executors.newCachedThreadPool();

    public boolean isConnecting() {
        return mSocket != null;
    }

    public void leaveRoom() {
        if (mRoomWorker != null) {
            mRoomWorker.quitRoom();
            mRoomWorker = null;
        }
    }

    /**
     * The packet most recently handed to a worker by work. It is replaced on each received packet.
     */
    CBuffer mCBuffer;

    // Each send takes its own packet: sends run on a pool, so one shared buffer lost a packet sent at the same time.
    protected void sendBuffer(byte[] data) {
        mCacheExecutor.execute(() -> send(data));
    }

    /**
     * Code 536871494 makes the room worker reconnect instead of sending anything. Code 66118 and
     * the range 0xF00000 to 0xFFFFFF are built by the main worker and sent from here. Any other
     * code goes to the room worker, which sends it itself, or is dropped when there is no room.
     */
    public void sendPackage(MainEvent mainEvent) {
        //如果没有开启主接收线程 就去开启
        if (!mReceiveRunning) {
            startReceiveThread();
        }
        if (mRoomWorker != null) {
            if (mainEvent.result == 536871494) {
                mRoomWorker.reconnect();
                return;
            }
        }

        if (mainEvent.result == 66118
                || (mainEvent.result >= 0xF00000 && mainEvent.result <= 0xFFFFFF)) {
            //   主连接发包
            byte[] data = mMainWorker.send(mainEvent);
            if (data != null) {
                sendBuffer(data);
            }
        } else if (mRoomWorker != null) {
            mRoomWorker.send(mainEvent);
        }

    }

    public void sendRoomPackage(MainEvent mainEvent) {// 只发给房间连接
        if (mRoomWorker != null) {
            mRoomWorker.send(mainEvent);
        }
    }

    public void sendRoomPackage(int reason) {// 只发给房间连接
        if (mRoomWorker != null) {
            // Wraps the reason in a MainEvent with code 100.
            mRoomWorker.send(new MainEvent(100, reason));
        }
    }


    public void startHeartSend() {
        if (mHeartExecutor == null) {
            mHeartExecutor = Executors.newScheduledThreadPool(1);
        }
        Logger.e(TAG, "开启心跳包");
        // The first heartbeat goes out at once, then one every 30 s on the scheduler thread.
        mHeartExecutor.scheduleAtFixedRate(heartRunnable, 0, 30, TimeUnit.SECONDS);
    }

    public void startReceiveThread() {
        try {
            // The flag is set before the loop is queued, so a later sendPackage does not queue a
            // second loop.
            mReceiveRunning = true;
            if (mReceivedExecutor != null) {
                mReceivedExecutor.execute(mReceiveRunnable);
            }
        } catch (Exception e) {
            Logger.printException(e);
            MainSocketCenter.get().connectSocketState(false);
        }
    }

    //停止。停掉socket连接的所有服务
    public void stopServer() {
        if (mSocket == null) {
            return;
        }
        Logger.i(TAG, "closeSocket");
        try {
            // Clearing the flag first lets the receive loop treat the socket errors that follow as
            // a deliberate stop rather than a disconnect.
            mReceiveRunning = false;

            if (mSocketInputStream != null) {
                mSocketInputStream.close();
                mSocketInputStream = null;
            }
            if (mSocketOutputStream != null) {
                mSocketOutputStream.close();
                mSocketOutputStream = null;
            }

            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
            if (mHeartExecutor != null) {
                mHeartExecutor.shutdown();
                mHeartExecutor = null;
                Logger.e(TAG, "心跳包关闭");
            }

            stopBackTimer();
        } catch (Exception e) {
            Logger.printException(e);
        }
    }

    /**
     * Builds a verification packet from s through the main worker and sends it, unless the worker
     * returns null.
     */
    public void verify(String s) {
        if (mMainWorker != null) {
            byte[] data = mMainWorker.socketVerify(s);
            if (data != null) {
                sendBuffer(data);
            }
        }
    }
}
