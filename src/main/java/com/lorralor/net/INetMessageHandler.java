/*
 * Callback that receives one server message payload, chosen by protocol and kind.
 */
package com.lorralor.net;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface INetMessageHandler {
	void process(ByteBuffer msg) throws IOException;
}
