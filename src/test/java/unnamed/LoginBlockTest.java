/*
 * Checks three parts of the login. The RSA block built by ScriptOps4.buildHandshakePacket is
 * decrypted with a freshly generated key pair. ByteReader.encryptXtea's output is run back through
 * the standard XTEA decipher. A reply byte sent from a loopback server socket is fed through
 * ObjectDefinition4.handleClientState to check the state it leads to. Each test saves or resets
 * the statics it changes in a finally block, so later tests see the program's own key, credentials
 * and connection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The login: the RSA block of the login packet, the XTEA of what follows it, and the reply byte's rules. */
class LoginBlockTest {

	@Test
	void rsaBlockCarriesTheSessionKeysAndCredentialsUnderTheConfiguredKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		java.security.KeyPair pair = generator.generateKeyPair();
		BigInteger e = ((RSAPublicKey) pair.getPublic()).getPublicExponent(), n = ((RSAPublicKey) pair.getPublic()).getModulus();
		// LoginRsaKey reads the two hexadecimal properties once, when it is loaded: load it afresh.
		System.setProperty("login.rsa.exponent", e.toString(16));
		System.setProperty("login.rsa.modulus", n.toString(16));
		BigInteger loadedE, loadedN;
		// With no parent loader, LoginRsaKey is defined again from its class-path location, so its
		// static initializer reads the properties just set; the class already loaded keeps the
		// values it read before.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { LoginRsaKey.class.getProtectionDomain().getCodeSource().getLocation() }, null)) {
			Class<?> fresh = loader.loadClass("unnamed.LoginRsaKey");
			loadedE = (BigInteger) fresh.getField("exponent").get(null);
			loadedN = (BigInteger) fresh.getField("modulus").get(null);
		} finally {
			// The properties are cleared even if loading fails, so no other test picks up this
			// key.
			System.clearProperty("login.rsa.exponent");
			System.clearProperty("login.rsa.modulus");
		}
		assertEquals(e, loadedE);
		assertEquals(n, loadedN);

		// The key under test is the one the program's own LoginRsaKey holds, so the freshly read
		// values go into its fields and the old ones come back in finally.
		BigInteger savedE = LoginRsaKey.exponent, savedN = LoginRsaKey.modulus;
		String savedPassword = LoginFlow.password;
		long savedAccount = LoginFlow.accountId, savedSession = client.sessionId;
		int[] savedKeys = EventSink.xteaKeys;
		try {
			LoginRsaKey.exponent = loadedE;
			LoginRsaKey.modulus = loadedN;
			LoginFlow.password = "hunter2";
			LoginFlow.accountId = 0x0102030405060708L * 8641552319763846803L; // read as accountId * 3660868313385432987L
			client.sessionId = 77L * 6244014066999485193L; // read as sessionId * 1542466565537307449L
			ByteReader block = ScriptOps4.buildHandshakePacket(0);

			DataInputStream wire = new DataInputStream(new ByteArrayInputStream(block.data, 0, block.position * 1474630517));
			// The block is a two-byte length followed by exactly that many cipher bytes.
			byte[] cipher = new byte[wire.readUnsignedShort()];
			wire.readFully(cipher);
			assertEquals(0, wire.available(), "the block is its length and the RSA bytes");
			BigInteger d = ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent();
			// The plaintext starts with the nonzero byte 10, so toByteArray adds no sign byte and
			// drops nothing; the layout then reads from byte 0: the marker, four key ints, a zero
			// long, the NUL-ended password, the account id and the session id.
			DataInputStream plain = new DataInputStream(new ByteArrayInputStream(new BigInteger(cipher).modPow(d, n).toByteArray()));
			assertEquals(10, plain.readUnsignedByte());
			for (int k = 0; k < 4; k++)
				assertEquals(EventSink.xteaKeys[k], plain.readInt(), "key " + k + " is the XTEA key the rest is enciphered with");
			assertEquals(0L, plain.readLong());
			ByteArrayOutputStream password = new ByteArrayOutputStream();
			for (int c; (c = plain.readUnsignedByte()) != 0;)
				password.write(c);
			assertEquals("hunter2", password.toString(StandardCharsets.ISO_8859_1));
			assertEquals(0x0102030405060708L, plain.readLong());
			assertEquals(77L, plain.readLong());
			assertEquals(0, plain.available());
		} finally {
			LoginRsaKey.exponent = savedE;
			LoginRsaKey.modulus = savedN;
			LoginFlow.password = savedPassword;
			LoginFlow.accountId = savedAccount;
			client.sessionId = savedSession;
			EventSink.xteaKeys = savedKeys;
		}
	}

	@Test
	void restOfTheLoginPacketIsXteaEncipheredInWholeBlocksFromItsStart() {
		int[] keys = { 12345678, 87654321, 5, 99999998 };
		byte[] plain = new byte[40];
		for (int i = 0; i < 30; i++)
			plain[i] = (byte) (i * 37 + 1);
		ByteReader out = new ByteReader(plain.clone());
		out.position = 30 * -956111651;
		// As the login does: the header (here 3 bytes) stays plain; from it 27 bytes, three whole blocks and a tail of 3.
		out.encryptXtea(keys, 3, 30, 0);
		assertEquals(30, out.position * 1474630517, "the position is kept");
		assertFalse(Arrays.equals(Arrays.copyOfRange(plain, 3, 27), Arrays.copyOfRange(out.data, 3, 27)));
		java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(out.data);
		// Only whole blocks from offset 3 are deciphered, at 3, 11 and 19; one at 27 would need
		// bytes up to 35, past the 30 written, so bytes 27 to 29 stay plain.
		for (int at = 3; at + 8 <= 30; at += 8) { // the standard XTEA decipher, as the server runs it
			// The sum starts at delta times 32, the value after 32 enciphering rounds, and each
			// round undoes one in reverse; int overflow wraps as it does in the cipher.
			int v0 = b.getInt(at), v1 = b.getInt(at + 4), sum = 0x9e3779b9 * 32;
			for (int round = 0; round < 32; round++) {
				v1 -= ((v0 << 4 ^ v0 >>> 5) + v0) ^ (sum + keys[sum >>> 11 & 3]);
				sum -= 0x9e3779b9;
				v0 -= ((v1 << 4 ^ v1 >>> 5) + v1) ^ (sum + keys[sum & 3]);
			}
			b.putInt(at, v0).putInt(at + 4, v1);
		}
		// Comparing all 40 bytes also checks that bytes 30 to 39, past the position, were never
		// touched.
		assertArrayEquals(plain, out.data, "the blocks decipher, the header and the tail were left as they were");
	}

	@Test
	void replyByteEndsRetriesOrAcceptsTheLogin() throws Exception {
		PacketWriter savedRenderer = Dispatcher.renderer;
		int savedMode = ResourceModule.instanceCount;
		try (ServerSocket server = new ServerSocket(0, 3, InetAddress.getLoopbackAddress())) {
			// {reply, mode (287 the game, 139 the lobby), state after it}
			int[][] cases = { { 3, 287, 5 }, { 23, 287, 18 }, { 2, 139, 142 } };
			for (int[] c : cases) {
				// Each case gets a new writer and its own connection, so a connection dropped in
				// one case cannot affect the next.
				Dispatcher.renderer = new PacketWriter();
				ResourceModule.instanceCount = c[1] == 287 ? -1745386569 : -1144627453; // read as instanceCount * -718832167
				try (Socket client = new Socket(server.getInetAddress(), server.getLocalPort()); Socket peer = server.accept()) {
					Dispatcher.renderer.setSocket(PacketCodec.openStream(client, 15000, 0), "test", (byte) 0);
					// The loop below waits while the state reads as 93, the state set here. The
					// retry count, retry flag and idle timer are cleared so that values left by an
					// earlier case cannot change how this reply is handled.
					LoginFlow.state = 93 * -174551695;
					LoginFlow.retryCount = 0;
					LoginFlow.retryOnce = false;
					LoginFlow.idleTimer = 0;
					peer.getOutputStream().write(c[0]);
					// Up to 400 ticks with 2 ms sleeps give the byte time to arrive, and the loop
					// stops on the first tick that leaves state 93.
					for (int tick = 0; tick < 400 && LoginFlow.state * -782199919 == 93; tick++) {
						ObjectDefinition4.handleClientState(0);
						Thread.sleep(2);
					}
					assertEquals(c[2], LoginFlow.state * -782199919, "reply " + c[0]);
				}
				if (c[0] == 3) {
					assertEquals(3, LoginFlow.lastResponse * -446673249, "a refusal is kept for the login screen");
					assertNull(Dispatcher.renderer.getCurrentTarget(0), "and the connection dropped");
				} else if (c[0] == 23) {
					assertEquals(1, LoginFlow.retryCount * -482409867, "a busy reply is tried again");
					assertNull(Dispatcher.renderer.getCurrentTarget(0));
				} else {
					assertNotNull(Dispatcher.renderer.getCurrentTarget(0), "an accepted login keeps its connection");
				}
			}
		} finally {
			// Only a writer the test created is cleared; the program's own renderer keeps its
			// target.
			if (Dispatcher.renderer != savedRenderer)
				Dispatcher.renderer.clearTarget(0);
			Dispatcher.renderer = savedRenderer;
			LoginFlow.lastResponse = 0;
			ResourceModule.instanceCount = savedMode;
			LoginFlow.state = -872758475;
			LoginFlow.retryCount = 0;
			LoginFlow.idleTimer = 0;
		}
	}
}
