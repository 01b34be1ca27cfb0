package com.lorralor.net;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Runs ServerCommunicator against servers on 127.0.0.1 only.
 */
public class ServerCommunicatorTest
{
	private StandInGameServer mServer = null;
	private ServerSocket mRawServer = null;
	private Socket mRawClient = null;
	
	/**
	 * The client's receiving thread, seen from a handler.
	 */
	private volatile Thread mReader = null;
	
	@After
	public void tearDown() throws Exception {
		ServerCommunicator.instance().close();
		ServerCommunicator.instance().unRegisterAllNetMsgProc();
		// The receiving thread checks the singleton's channel field once more after close(), so it
		// must end before the next test's init() replaces that field.
		if (mReader != null) {
			mReader.join(5000);
		}
		if (mRawClient != null) {
			mRawClient.close();
		}
		if (mRawServer != null) {
			mRawServer.close();
		}
		if (mServer != null) {
			mServer.close();
		}
	}
	
	/**
	 * Each message the handler gets, read as its interface describes: protocol, kind, then the
	 * payload up to the limit, as "protocol-kind:payload".
	 */
	private BlockingQueue<String> handle(int protocol, int kind) {
		// Handlers run on the receiving thread, so results go through a queue that the test polls
		// with a timeout.
		final BlockingQueue<String> got = new LinkedBlockingQueue<String>();
		ServerCommunicator.instance().registerNetMsgProc(protocol, kind, new INetMessageHandler() {
			
			@Override
			public void process(ByteBuffer msg) {
				mReader = Thread.currentThread();
				// The buffer starts at the protocol byte; the length field is not in it.
				int p = msg.get();
				int k = msg.get();
				byte[] payload = new byte[msg.remaining()];
				msg.get(payload);
				got.add(p + "-" + k + ":" + new String(payload, StandardCharsets.ISO_8859_1));
			}
		});
		return got;
	}
	
	private void connectToStandIn() throws IOException {
		mServer = new StandInGameServer(0).start();
		ServerCommunicator.instance().init("127.0.0.1", mServer.getPort(), true);
	}
	
	/** Connects to a plain server socket and returns the server's end of the connection. */
	private Socket connectToRawServer() throws IOException {
		// Port 0 picks a free port; backlog 1 holds the client's connection until accept.
		mRawServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		ServerCommunicator.instance().init("127.0.0.1", mRawServer.getLocalPort(), true);
		mRawClient = mRawServer.accept();
		return mRawClient;
	}
	
	@Test(timeout = 10000)
	public void sentMessageComesBackToItsHandlerWithItsPayload() throws Exception {
		connectToStandIn();
		BlockingQueue<String> got = handle(3, 7);
		ServerCommunicator.instance().SendToServer(3, 7, "hello");
		assertEquals("3-7:hello", got.poll(5, TimeUnit.SECONDS));
	}
	
	@Test(timeout = 10000)
	public void messageWithNoHandlerDoesNotBreakTheNext() throws Exception {
		connectToStandIn();
		BlockingQueue<String> got = handle(3, 7);
		ServerCommunicator.instance().SendToServer(3, 8, "nobody");
		ServerCommunicator.instance().SendToServer(3, 7, "next");
		assertEquals("3-7:next", got.poll(5, TimeUnit.SECONDS));
	}
	
	@Test(timeout = 10000)
	public void frameSplitAcrossReadsIsKeptUntilComplete() throws Exception {
		// Registered before connecting, so the first frame cannot arrive unhandled.
		BlockingQueue<String> got = handle(5, 1);
		connectToRawServer();
		// Sends each write at once; the sleeps give the client time to read the parts apart.
		mRawClient.setTcpNoDelay(true);
		OutputStream out = mRawClient.getOutputStream();
		// A two-byte little-endian length counts what follows: 7 = protocol 1 + kind 1 + 5 payload
		// bytes.
		byte[] frame = { 7, 0, 5, 1, 's', 'p', 'l', 'i', 't' };
		// Part of the length alone, then the rest of the header, then the payload.
		out.write(frame, 0, 1);
		Thread.sleep(100);
		out.write(frame, 1, 3);
		Thread.sleep(100);
		out.write(frame, 4, 5);
		assertEquals("5-1:split", got.poll(5, TimeUnit.SECONDS));
	}
	
	@Test(timeout = 10000)
	public void framesArrivingTogetherAreEachHandled() throws Exception {
		BlockingQueue<String> got = handle(5, 1);
		connectToRawServer();
		// One handled frame, one with no handler, then another handled one, in a single write.
		byte[] frames = { 4, 0, 5, 1, 'a', 'b', 3, 0, 5, 2, 'c', 4, 0, 5, 1, 'd', 'e' };
		mRawClient.getOutputStream().write(frames);
		assertEquals("5-1:ab", got.poll(5, TimeUnit.SECONDS));
		assertEquals("5-1:de", got.poll(5, TimeUnit.SECONDS));
	}
	
	@Test(timeout = 10000)
	public void serverClosingTheConnectionEndsReceiving() throws Exception {
		connectToRawServer().close();
		// The receiving loop runs while the client is connected.
		while (ServerCommunicator.instance().isConnected()) {
			Thread.sleep(10);
		}
	}

}
