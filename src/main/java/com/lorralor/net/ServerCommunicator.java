/*
 * Keeps one client TCP connection and routes its length-prefixed frames to handlers registered
 * under a protocol and kind pair. init opens a blocking SocketChannel and can start a thread that
 * calls read repeatedly. read fills the receive buffer, and handleRecMsg takes each complete frame
 * from it and dispatches it. SendToServer writes a framed message through a reused send buffer.
 * The handler table and receive buffer are shared by the receiving thread and callers, and init
 * must run before read, handleRecMsg or SendToServer.
 */
package com.lorralor.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServerCommunicator
{

	/**
	 * Each dimension of the handler table has 255 slots, so valid protocol and kind indexes run
	 * from 0 to 254.
	 */
	private static final int NUM_MSGPROCS = 255;
	
	private SocketAddress mAddress = null;
	
	/**
	 * Null until init; isConnected and close check for that, while read and SendToServer assume
	 * init has run.
	 */
	private SocketChannel mClient = null;
	
	/**
	 * These processors handle the reaction of server message.
	 */
	private INetMessageHandler[][] mNetMsgProcs = new INetMessageHandler[NUM_MSGPROCS][NUM_MSGPROCS];
	
	/**
	 * Only created when init is asked for background receiving; otherwise close skips it.
	 */
	private ExecutorService mExec;
	
	private ByteBuffer mSendBuffer = null;
	/**
	 * Accumulates bytes across reads; its position is the count of unparsed bytes, so a frame
	 * split over several reads is completed later.
	 */
	private ByteBuffer mRecBuffer = null;
	
	/**
	 * Caps a whole frame at 1024 bytes, so a payload can be at most 1022 bytes after its two-byte
	 * length.
	 */
	private static final int BUFFER_SIZE = 1024;
	
	private static ServerCommunicator instance;
	private ServerCommunicator() {
	}
	
	/**
	 * Creates the single shared instance on the first call.
	 */
	public static ServerCommunicator instance() {
		if (instance == null) {
			instance = new ServerCommunicator();
		}
		
		return instance;
	}
	
	public void init(String serverAddr, int serverPort) throws IOException {
		init(serverAddr, serverPort, false);
	}
		
	public void init(String serverAddr, int serverPort, boolean isBkRecv) throws IOException {
		mAddress = new InetSocketAddress(serverAddr, serverPort);
		mClient = SocketChannel.open(mAddress);
				
		mClient.configureBlocking(true);
		
		mSendBuffer = ByteBuffer.allocate(BUFFER_SIZE);
		mRecBuffer = ByteBuffer.allocate(BUFFER_SIZE);
		
		// Frame lengths are parsed from this buffer, so they are little-endian: bytes 04 00 mean
		// 4.
		mRecBuffer.order(ByteOrder.LITTLE_ENDIAN);
		
		// With background receiving, a single thread loops on read() until the channel is closed
		// (by close(), or by read() when the server ends the stream), logging I/O errors and
		// continuing.
		if (isBkRecv) {
			mExec = Executors.newSingleThreadExecutor();
			mExec.execute(new Runnable() {
				
				@Override
				public void run() {
					while (mClient.isConnected()) {
						try {
							read();
						} catch (IOException ex) {
							ex.printStackTrace();
						}
					}
				}
			});
		}
	}
	
	public void close() {
		try {
			if (mClient != null) {
				mClient.close();
			}
			
			if (mExec != null) {
				mExec.shutdown();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * False before init and after close.
	 */
	public boolean isConnected() {
		return (mClient == null) ? false : mClient.isConnected();
	}
	/**
	 * Writes Value big-endian, then builds four chars from its bytes in reverse order; 0x01020304
	 * gives chars 0x04, 0x03, 0x02, 0x01.
	 */
	public static String GetDWordString(int Value) 
	{
		byte[] b = new byte[4];
		ByteBuffer buf = ByteBuffer.wrap(b);
		buf.position(0);
		buf.putInt(Value);
		
		buf.position(0);
		int forth = buf.get() & 0xFF;
		int third = (buf.get()) & 0xFF;
		int second = (buf.get()) & 0xFF;
		int first = (buf.get()) & 0xFF;

		char[] cay = { (char) first, (char) second, (char) third,  (char) forth};
		String aStr = "";
		for (int i = 0; i < 4; i++) {
			aStr += cay[i];
		}
		
		return aStr;
	}

	private int GetWord(StringBuffer S)
	{
		int i;
		if (S.length() >= 2)
		{
			char[] b = new char[2];
			S.append(b, 0, 2);
			i = b[0] + b[1] * 256;
		}
		else
			i = 0;
		return i;
	}

	/**
	 * Out-of-range indexes and null handlers are ignored without error; a later call for the same
	 * pair replaces the earlier handler.
	 */
	public void registerNetMsgProc(int mainIdx, int subIdx, INetMessageHandler handler) {
		if (mainIdx >= 0 && mainIdx <= NUM_MSGPROCS - 1 && subIdx >= 0 && subIdx <= NUM_MSGPROCS - 1 && handler != null) {
			mNetMsgProcs[mainIdx][subIdx] = handler;
		}
	}
	
	public void unRegisterNetMsgProc(int mainIdx, int subIdx) {
		if (mainIdx >= 0 && mainIdx <= NUM_MSGPROCS - 1 && subIdx >= 0 && subIdx <= NUM_MSGPROCS - 1) {
			mNetMsgProcs[mainIdx][subIdx] = null;
		}
	}

	/**
	 * After this, every received frame is dropped unhandled.
	 */
	public void unRegisterAllNetMsgProc() {
		for (int i = 0; i < mNetMsgProcs.length; i++) {
			for (int j = 0; j < mNetMsgProcs[i].length; j++) {
				mNetMsgProcs[i][j] = null;
			}
		}
	}
	
	public void read() throws IOException {
		// Appends whatever bytes arrived to the receive buffer, then dispatches each complete
		// message in it; at the end of the stream the channel is closed.
		if (mClient.read(mRecBuffer) < 0) {
			mClient.close();
		}
		
		handleRecMsg();
	}
	
	public void handleRecMsg() {
		ByteBuffer tempBuf = ByteBuffer.allocate(BUFFER_SIZE);
		
		// Nothing is parsed until more than three bytes are held: the length plus protocol and
		// kind.
		if (mRecBuffer.position() > 3) {
			System.out.print("handleRecMsg() ");

			int prevPos = mRecBuffer.position();
			mRecBuffer.position(0);
			int Len = mRecBuffer.getShort();
			// A negative length or one that cannot fit means the stream is out of step, so all
			// held bytes are discarded.
			if (Len < 0 || Len > mRecBuffer.capacity() - 2) {
				mRecBuffer.clear();
				return;
			}
			// An incomplete frame stays in the buffer for the next read: with 04 00 01 02 held,
			// prevPos 4 is below 6, so it waits for two more bytes.
			if (prevPos < Len + 2) {
				mRecBuffer.position(prevPos);
				return;
			}
			tempBuf.clear();
			tempBuf.put(mRecBuffer.array(), 2, Len);
			// The frame leaves the receive buffer; the bytes after it move to its front.
			mRecBuffer.limit(prevPos);
			mRecBuffer.position(Len + 2);
			mRecBuffer.compact();
			// The handler reads the payload little-endian, as the length was read.
			tempBuf.order(ByteOrder.LITTLE_ENDIAN);
			tempBuf.flip();
			
			// Protocol and kind are read unsigned, from 0 to 255; 255 is past the handler table and
			// is rejected below.
			int protocol = tempBuf.get() & 0xFF;
			int kind = tempBuf.get() & 0xFF;
			
			System.out.println("Get " + protocol + "-" + kind);
			
			// A frame that is rejected or has no handler is dropped, and parsing moves on to the
			// next one.
			if (protocol < 0 || protocol >= NUM_MSGPROCS || kind < 0 || kind >= NUM_MSGPROCS) {
				handleRecMsg();
				return;
			}
			
			try {
				if (mNetMsgProcs[protocol][kind] == null) {
					handleRecMsg();
					return;
				}
				// Rewinding means the handler's buffer starts at the protocol byte, not after
				// kind, with its limit at the payload's end.
				tempBuf.rewind();
				mNetMsgProcs[protocol][kind].process(tempBuf);
			}
			catch (Exception ex) {
				// A handler exception is printed and its frame dropped; later frames are still
				// processed.
				ex.printStackTrace();
				handleRecMsg();
				return;
			}
			// The frames after the dispatched one are handled in turn.
			handleRecMsg();
		}
	}
	
	/**
	 * Builds three marker bytes, a two-byte little-endian length, Kind, Index, then each char of
	 * Value cut to its low byte; "ab" with Kind 3 and Index 4 gives '[', '^', '%', 2, 0, 3, 4,
	 * 'a', 'b'.
	 */
	public void SendToServer(int Kind, int Index, String Value) throws IOException
	{
		byte[] Msg = new byte[Value.length() + 7];
		char[] cay = Value.toCharArray();
		Msg[0] = '[';
		Msg[1] = '^';
		Msg[2] = '%';
		
		// Only the low byte of the length is sent, so a 300-char Value declares 44; the count
		// covers Value alone, not Kind and Index.
		Msg[3] = (byte) Value.length();
		Msg[4] = 0;
		Msg[5] = (byte)Kind;
		Msg[6] = (byte)Index;	
		for (int i = 0; i < cay.length; i++) {
			Msg[i + 7] = (byte) cay[i];
		}
			
		// The send buffer is reused; a Value longer than 1017 chars does not fit and put throws.
		mSendBuffer.clear();
		mSendBuffer.put(Msg, 0, Msg.length);
		mSendBuffer.flip();
		
		mClient.write(mSendBuffer);
		
	}

	public static void main(String[] args) {
		try {
			// Host and port come from the server.host and server.port system properties, with
			// built-in defaults, and no background receiving starts.
			ServerCommunicator.instance().init(System.getProperty("server.host", "192.168.36.146"), Integer.getInteger("server.port", 8252));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
