/*
 * STAND-IN, NOT THE GAME'S SERVER. A plain echo server that lets ServerCommunicator run on this
 * machine: it listens on a loopback port, serves one client at a time, reads each message that
 * SendToServer writes ("[^%", a two-byte little-endian payload length, kind, index, payload) and
 * answers it with one frame in the layout handleRecMsg reads (a two-byte little-endian length of
 * what follows, then protocol and kind bytes, then the payload), with the message's kind and index
 * as protocol and kind.
 */
package com.lorralor.net;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class StandInGameServer implements Closeable
{
	private final ServerSocket mServer;
	
	private volatile Socket mClient = null;
	
	/**
	 * Binds to 127.0.0.1 on the given port; port 0 takes a free one (see getPort()).
	 */
	public StandInGameServer(int port) throws IOException {
		mServer = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
	}
	
	public int getPort() {
		return mServer.getLocalPort();
	}
	
	/**
	 * Serves on a daemon thread until close().
	 */
	public StandInGameServer start() {
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				serve();
			}
		}, "stand-in-game-server");
		t.setDaemon(true);
		t.start();
		return this;
	}
	
	/**
	 * Accepts and serves clients one after another until the server socket is closed.
	 */
	public void serve() {
		while (!mServer.isClosed()) {
			try (Socket client = mServer.accept()) {
				mClient = client;
				System.out.println("stand-in: client connected from " + client.getRemoteSocketAddress());
				answer(client);
				System.out.println("stand-in: client disconnected");
			} catch (IOException ex) {
				if (!mServer.isClosed()) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	private void answer(Socket client) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
		OutputStream out = client.getOutputStream();
		byte[] head = new byte[7];
		while (true) {
			try {
				in.readFully(head);
			} catch (EOFException ex) {
				return;
			}
			if (head[0] != '[' || head[1] != '^' || head[2] != '%') {
				System.out.println("stand-in: no \"[^%\" mark, dropping the client");
				return;
			}
			int len = (head[3] & 0xFF) | ((head[4] & 0xFF) << 8);
			byte[] frame = new byte[len + 4];
			in.readFully(frame, 4, len);
			frame[0] = (byte) (len + 2);
			frame[1] = (byte) ((len + 2) >> 8);
			frame[2] = head[5];
			frame[3] = head[6];
			System.out.println("stand-in: answering " + head[5] + "-" + head[6] + " with " + len + " payload bytes");
			out.write(frame);
			out.flush();
		}
	}
	
	@Override
	public void close() throws IOException {
		mServer.close();
		Socket client = mClient;
		if (client != null) {
			client.close();
		}
	}
	
	/**
	 * Port from the first argument, else the server.port property, else 8252.
	 */
	public static void main(String[] args) throws IOException {
		int port = (args.length > 0) ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8252);
		StandInGameServer server = new StandInGameServer(port);
		System.out.println("stand-in game server listening on 127.0.0.1:" + server.getPort());
		server.serve();
	}

}
