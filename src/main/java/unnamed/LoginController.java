/*
 * Drives the client's login handshake and a set of small outgoing requests, keeping their progress
 * in static holders shared with other classes. processLoginResponse is a repeated poll. In the
 * CONNECT step it opens a connection and sends one packet with a handshake and a partly encrypted
 * client block. In AWAIT_REPLY it waits for a one-byte result and, on success, seeds the outbound
 * cipher with the session keys and the inbound one with each key plus 50; timeouts, a lost target
 * and IOExceptions go to a reconnect method that restarts at CONNECT or ends the attempt as
 * FAILED. The name, login and block-name senders share one shape (reserve a length slot, write
 * fields, encrypt them with the session keys, record the length, send, update a status holder),
 * and the getters read those holders, turning null into a default.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;

public class LoginController {
   /**
    * Retry state shared by every reconnect method and by the login poll: processLoginResponse uses
    * a threshold of 250 while it reads as 0 and 2000 otherwise, and the reconnect methods stop
    * retrying once it no longer reads below 2. Nothing in this class sets it back.
    */
   static int retryCount = 0;
   static final int MAX_RETRIES = 3;
   /**
    * Timeout counter for the login poll: each processLoginResponse call changes it by a fixed step
    * and compares it with the threshold, and each reconnect sets it to 0 so a new attempt starts
    * with a fresh timeout.
    */
   static int idleTicks = 0;
   /**
    * Login progress as seen through getLoginPhase, where null reads as IDLE; the two login senders
    * set SUBMITTED and the reset methods set IDLE.
    */
   static LoginPhase loginPhase;
   static int spareCounter;
   /**
    * One generator shared by the session-key writers; of the values they write, only the four keys
    * come from it.
    */
   private static final SecureRandom SECURE_RANDOM = new SecureRandom();

   // Closes the connection and retries, or fails once the retries are used up.
   static void reconnectAfterLoss() {
      // The current target is cleared first, so both outcomes below start from a closed
      // connection.
      client.loginConnection.clearTarget(992656919);
      // Retry only while the retry count reads below 2; otherwise the attempt ends in the else
      // branch.
      if(-558216671 * retryCount < 2) {
         // Moves ServerTarget.current on, restarts the timeout and records one more retry; setting
         // CONNECT makes the next processLoginResponse call open a new connection using the
         // target's address.
         ServerTarget.current.next((byte)25);
         idleTicks = 0;
         retryCount -= 699155999;
         LoginStepHolder.current = LoginStep.CONNECT;
      } else {
         // A null step makes every processLoginResponse variant return at once, so polling stops
         // until some caller sets a step again; FAILED is stored before the client state changes
         // to 10 and is what getLoginResult then reports.
         LoginStepHolder.current = null;
         LoginState.result = LoginResult.FAILED;
         MapIndex.setClientState(10, (byte)-83);
      }

   }

   public static void checkSessionValid() {
      // Acts only while the game state reads 10, and then only when neither the session monitor
      // nor the login monitor reports activity; in that case the client state is set to 16.
      if(10 != client.gameState * 462140083) {
         return;
      }

      if(SessionMonitor.isActive(-1961674657) || LoginMonitor.isInProgress((byte)-82)) {
         return;
      }

      MapIndex.setClientState(16, (byte)-8);
   }

   public static void sendPlayerName(String text) {
      // Name packets are built only while the game state reads 0; in any other state the call
      // returns with nothing sent and no status changed.
      if(client.gameState * 462140083 != 0) {
         return;
      }

      // Built with whatever outboundCipher the connection holds at this point; each successful
      // processLoginResponse replaces that cipher.
      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.NAME_UPDATE, client.loginConnection.outboundCipher, (byte)-70);
      // A zero short is written before start, so it lies outside both the encrypted range and the
      // counted length.
      packet.buffer.writeShort(0, -329185330);
      // start is the byte offset just after that short, read back from position the same way the
      // end offset is read below.
      int start = packet.buffer.position * 1474630517;
      packet.buffer.writeString(text, (byte)0);
      // Advances the offset by seven bytes (1897153035 is seven scaled steps) before encryption, so
      // the encrypted range, whole 8-byte blocks from start, ends at the new offset and takes in
      // the string's last bytes; the length below counts the seven bytes too.
      packet.buffer.position += 1897153035;
      // Uses Dispatcher.sessionKeys, which each CONNECT step of processLoginResponse sets, so
      // these are the keys of the most recent handshake.
      packet.buffer.encryptRange(Dispatcher.sessionKeys, start, packet.buffer.position * 1474630517, -1693879632);
      // The recorded length is end minus start: a string that encodes to 5 bytes gives 5 + 7 = 12.
      packet.buffer.writeShortLength(1474630517 * packet.buffer.position - start, 1001191577);
      client.loginConnection.send(packet, 514902777);
      // The world status becomes REQUESTED only after send returns; getWorldState reports it until
      // something sets the status again.
      WorldHolder.status = World.REQUESTED;
   }

   /**
    * Puts every shared status holder back to its starting value. Each matches the default its
    * getter uses for null, except the login result: it becomes PENDING, while getLoginResult maps
    * null to NONE.
    */
   static void resetLoginState() {
      LoginStepHolder.current = LoginStep.CONNECT;
      LoginState.result = LoginResult.PENDING;
      loginPhase = LoginPhase.IDLE;
      WorldHolder.status = World.IDLE;
      UiController.state = UiState.MINUS_TWO;
      LobbyController.state = LobbyState.IDLE;
      MessageHolder.message = null;
   }

   /**
    * Same assignments as resetLoginState in the same order; a change to any starting value has to
    * be made in all three reset methods to keep them alike.
    */
   static void resetSessionState() {
      LoginStepHolder.current = LoginStep.CONNECT;
      LoginState.result = LoginResult.PENDING;
      loginPhase = LoginPhase.IDLE;
      WorldHolder.status = World.IDLE;
      UiController.state = UiState.MINUS_TWO;
      LobbyController.state = LobbyState.IDLE;
      MessageHolder.message = null;
   }

   /**
    * Third copy of the same reset; CONNECT as the step means the next processLoginResponse call
    * opens a new connection instead of returning at its null check.
    */
   static void resetSessionAll() {
      LoginStepHolder.current = LoginStep.CONNECT;
      LoginState.result = LoginResult.PENDING;
      loginPhase = LoginPhase.IDLE;
      WorldHolder.status = World.IDLE;
      UiController.state = UiState.MINUS_TWO;
      LobbyController.state = LobbyState.IDLE;
      MessageHolder.message = null;
   }

   /**
    * Builds the same NAME_UPDATE packet as sendPlayerName (reserved short, encrypted string, seven
    * extra bytes, length from start) and likewise marks the world status REQUESTED.
    */
   public static void sendChatText(String text) {
      if(client.gameState * 462140083 != 0) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.NAME_UPDATE, client.loginConnection.outboundCipher, (byte)-120);
      packet.buffer.writeShort(0, 1408225242);
      int start = packet.buffer.position * 1474630517;
      packet.buffer.writeString(text, (byte)0);
      // Same seven-byte advance as in sendPlayerName; without it both the encrypted range and the
      // recorded length would end seven bytes earlier.
      packet.buffer.position += 1897153035;
      packet.buffer.encryptRange(Dispatcher.sessionKeys, start, packet.buffer.position * 1474630517, 759350264);
      packet.buffer.writeShortLength(1474630517 * packet.buffer.position - start, -406004362);
      client.loginConnection.send(packet, 514902777);
      WorldHolder.status = World.REQUESTED;
   }

   /**
    * Writes exactly what sendPlayerName writes, opcode NAME_UPDATE and one string, so packets from
    * the two methods have the same opcode and layout.
    */
   public static void sendFriendName(String text) {
      if(client.gameState * 462140083 != 0) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.NAME_UPDATE, client.loginConnection.outboundCipher, (byte)-2);
      packet.buffer.writeShort(0, 1459707290);
      int start = packet.buffer.position * 1474630517;
      packet.buffer.writeString(text, (byte)0);
      packet.buffer.position += 1897153035;
      packet.buffer.encryptRange(Dispatcher.sessionKeys, start, packet.buffer.position * 1474630517, -1763099545);
      packet.buffer.writeShortLength(1474630517 * packet.buffer.position - start, 230894524);
      client.loginConnection.send(packet, 514902777);
      WorldHolder.status = World.REQUESTED;
   }

   /**
    * Replaces the phase with no checks; passing null makes getLoginPhase report IDLE.
    */
   static void setLoginPhase(LoginPhase phase) {
      loginPhase = phase;
   }

   /**
    * Another NAME_UPDATE sender with the same layout and the same REQUESTED status afterwards;
    * only the game-state gate decides whether anything is sent.
    */
   public static void sendIgnoreName(String text) {
      if(client.gameState * 462140083 != 0) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.NAME_UPDATE, client.loginConnection.outboundCipher, (byte)-52);
      packet.buffer.writeShort(0, 1759648799);
      int start = packet.buffer.position * 1474630517;
      packet.buffer.writeString(text, (byte)0);
      packet.buffer.position += 1897153035;
      packet.buffer.encryptRange(Dispatcher.sessionKeys, start, packet.buffer.position * 1474630517, 424167900);
      packet.buffer.writeShortLength(1474630517 * packet.buffer.position - start, 891564750);
      client.loginConnection.send(packet, 514902777);
      WorldHolder.status = World.REQUESTED;
   }

   /**
    * Same logic as reconnectAfterLoss and the same retryCount and idleTicks, so retries taken
    * through either method count toward one limit.
    */
   static void reconnectAfterTimeout() {
      client.loginConnection.clearTarget(992656919);
      if(-558216671 * retryCount < 2) {
         ServerTarget.current.next((byte)57);
         idleTicks = 0;
         retryCount -= 699155999;
         LoginStepHolder.current = LoginStep.CONNECT;
      } else {
         LoginStepHolder.current = null;
         LoginState.result = LoginResult.FAILED;
         MapIndex.setClientState(10, (byte)-27);
      }

   }

   /**
    * Sets the world status directly; null reads back as IDLE through getWorldState.
    */
   static void setWorldStatus(World status) {
      WorldHolder.status = status;
   }

   /**
    * Sends a LOGOUT packet with no body, then sets the UI state to MINUS_THREE and clears the
    * pending message; the login step and result are left as they are.
    */
   public static void sendLogoutC() {
      if(0 != client.gameState * 462140083) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.LOGOUT, client.loginConnection.outboundCipher, (byte)-93);
      client.loginConnection.send(packet, 514902777);
      UiController.state = UiState.MINUS_THREE;
      MessageHolder.message = null;
   }

   /**
    * Same packet and state changes as sendLogoutC; the message is cleared after sending, so
    * getPendingMessage returns null afterwards.
    */
   public static void sendLogoutB() {
      if(0 != client.gameState * 462140083) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.LOGOUT, client.loginConnection.outboundCipher, (byte)-114);
      client.loginConnection.send(packet, 514902777);
      UiController.state = UiState.MINUS_THREE;
      MessageHolder.message = null;
   }

   /**
    * Sets the lobby state directly; null reads back as IDLE from getLobbyState.
    */
   static void setLobbyState(LobbyState state) {
      LobbyController.state = state;
   }

   /**
    * Sends three strings, a level byte and a flag byte under LOGIN_REQUEST in the encrypted layout
    * of the name senders, then may restrict the client and marks the phase SUBMITTED.
    */
   public static void sendLoginRequest(String firstText, String secondText, int level, boolean enabled, String thirdText) {
      if(0 != client.gameState * 462140083) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.LOGIN_REQUEST, client.loginConnection.outboundCipher, (byte)-2);
      // The reserved short comes before start, so everything from the first string to the end,
      // flag byte included, is both encrypted and counted.
      packet.buffer.writeShort(0, -641880040);
      int start = 1474630517 * packet.buffer.position;
      packet.buffer.writeString(firstText, (byte)0);
      packet.buffer.writeString(secondText, (byte)0);
      packet.buffer.writeByte(level, (byte)0);
      // The boolean travels as one byte, 1 for true and 0 for false.
      packet.buffer.writeByte(enabled?1:0, (byte)-33);
      packet.buffer.writeString(thirdText, (byte)0);
      packet.buffer.position += 1897153035;
      packet.buffer.encryptRange(Dispatcher.sessionKeys, start, 1474630517 * packet.buffer.position, -1938085459);
      packet.buffer.writeShortLength(packet.buffer.position * 1474630517 - start, 1629897855);
      client.loginConnection.send(packet, 514902777);
      // Restriction depends only on level and is applied after sending: level 12 sets
      // client.restricted and applies the restrictions, while level 13 or higher leaves them as
      // they were; nothing here clears the flag.
      if(level < 13) {
         client.restricted = true;
         ClientSettings.applyRestrictions(1693353012);
      }

      // The phase becomes SUBMITTED whether or not restrictions were applied; only the game-state
      // gate at the top can prevent it.
      loginPhase = LoginPhase.SUBMITTED;
   }

   /**
    * Same fields, order and follow-up as sendLoginRequest; a level below 13 restricts the client
    * in the same way.
    */
   public static void sendLoginRequestAlt(String firstText, String secondText, int level, boolean enabled, String thirdText) {
      if(0 != client.gameState * 462140083) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.LOGIN_REQUEST, client.loginConnection.outboundCipher, (byte)-75);
      packet.buffer.writeShort(0, -119832213);
      int start = 1474630517 * packet.buffer.position;
      packet.buffer.writeString(firstText, (byte)0);
      packet.buffer.writeString(secondText, (byte)0);
      packet.buffer.writeByte(level, (byte)-85);
      packet.buffer.writeByte(enabled?1:0, (byte)-110);
      packet.buffer.writeString(thirdText, (byte)0);
      packet.buffer.position += 1897153035;
      packet.buffer.encryptRange(Dispatcher.sessionKeys, start, 1474630517 * packet.buffer.position, 351904093);
      packet.buffer.writeShortLength(packet.buffer.position * 1474630517 - start, 1866510278);
      client.loginConnection.send(packet, 514902777);
      if(level < 13) {
         client.restricted = true;
         ClientSettings.applyRestrictions(1693353012);
      }

      loginPhase = LoginPhase.SUBMITTED;
   }

   /**
    * Sends the level as a single plain byte with no length slot or encryption, and changes no
    * status holder.
    */
   public static void sendLevelUpdate(int level) {
      if(0 != 462140083 * client.gameState) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.LEVEL_UPDATE, client.loginConnection.outboundCipher, (byte)-9);
      packet.buffer.writeByte(level, (byte)-78);
      client.loginConnection.send(packet, 514902777);
   }

   /**
    * Duplicate of sendLevelUpdate, gated the same way on the game state reading 0.
    */
   public static void sendLevelUpdateAlt(int level) {
      if(0 != 462140083 * client.gameState) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.LEVEL_UPDATE, client.loginConnection.outboundCipher, (byte)-98);
      packet.buffer.writeByte(level, (byte)-114);
      client.loginConnection.send(packet, 514902777);
   }

   /**
    * Maps a null result to NONE, so callers never receive null; PENDING from the reset methods is
    * reported as it is.
    */
   public static LoginResult getLoginResult() {
      return null == LoginState.result?LoginResult.NONE:LoginState.result;
   }

   /**
    * Same direct assignment as setLobbyState.
    */
   static void setLobbyStateB(LobbyState state) {
      LobbyController.state = state;
   }

   /**
    * Same mapping as getLoginResult: null becomes NONE.
    */
   public static LoginResult getLoginResultAlt() {
      return null == LoginState.result?LoginResult.NONE:LoginState.result;
   }

   /**
    * A null phase is reported as IDLE, the same value the reset methods store.
    */
   public static LoginPhase getLoginPhase() {
      return loginPhase == null?LoginPhase.IDLE:loginPhase;
   }

   /**
    * A null lobby state reads as IDLE, matching what the reset methods assign.
    */
   public static LobbyState getLobbyStateAlt() {
      return null == LobbyController.state?LobbyState.IDLE:LobbyController.state;
   }

   // Connects and sends the login block, then reads the one-byte reply and sets up the ciphers on success.
   static void processLoginResponse() {
      // A null step means no attempt is running, as after a reply has been handled or the retries
      // have run out.
      if(null == LoginStepHolder.current) {
         return;
      }

      int threshold;
      try {
         // The first attempt gets the short limit of 250 and any later attempt 2000, so retries
         // wait longer before timing out.
         if(0 == -558216671 * retryCount) {
            threshold = 250;
         } else {
            threshold = 2000;
         }

         // The timeout is checked before the step is handled, and reconnectAfterLoss here does not
         // end the call: if it set CONNECT, a new connection is opened below in this same call,
         // and if it set the step to null, the AWAIT_REPLY check returns.
         idleTicks -= 1997248995;
         if(-1298428875 * idleTicks > threshold) {
            reconnectAfterLoss();
         }

         if(LoginStepHolder.current == LoginStep.CONNECT) {
            // Opens a stream to the current target's address, attaches it with the target's
            // options and resets the connection before the login block is built.
            client.loginConnection.connect(PacketCodec.openStream(ServerTarget.current.address(-485474200), 15000, -654656559), ServerTarget.current.options, (byte)-38);
            client.loginConnection.reset(1896594369);
            SpriteBatch packet = TaskHandle.createBuffer(-2106084931);
            // Layout: login type byte, a zero short reserved before lengthStart, the shorts 806
            // and 1, the handshake bytes, then the encrypted client block.
            packet.buffer.writeByte(1562623313 * LoginType.current.id, (byte)-116);
            packet.buffer.writeShort(0, -705367663);
            // lengthStart is taken after the reserved short, so the recorded length counts
            // everything from the 806 short to the end, handshake included.
            int lengthStart = 1474630517 * packet.buffer.position;
            packet.buffer.writeShort(806, 781421186);
            packet.buffer.writeShort(1, -1069403931);
            // The keys returned by the handshake become the session keys that encrypt this block
            // and the later name packets and, on success, seed both ciphers.
            Dispatcher.sessionKeys = LoginHandler.createHandshake(packet, 913550128);
            // Encryption starts after the handshake, so the 806 and 1 shorts and the handshake
            // bytes are counted in the length but not passed through encryptRange.
            int encryptStart = packet.buffer.position * 1474630517;
            packet.buffer.writeString(client.loginToken, (byte)0);
            packet.buffer.writeShort(486826807 * client.displayMode, -390636262);
            packet.buffer.writeInt(-1462898011 * client.displayWidth, -277931024);
            packet.buffer.writeInt(1092121533 * client.displayHeight, 211394495);
            packet.buffer.writeString(Base64Util.sharedText, (byte)0);
            packet.buffer.writeByte(ScriptConstants.language.getVariant((byte)-13), (byte)-30);
            packet.buffer.writeByte(1132515805 * client.platform.id, (byte)-123);
            JobQueue.writeSeed(packet.buffer, -904124300);
            String token = client.authToken;
            // A presence byte, 1 or 0, says whether the auth token string follows; with a null
            // token only the 0 byte is written.
            packet.buffer.writeByte(token == null?0:1, (byte)-61);
            if(null != token) {
               packet.buffer.writeString(token, (byte)0);
            }

            ParamTypes.hostProfile.encode(packet.buffer, -1251350527);
            // Advances seven bytes before encrypting, as the name senders do, so the length from
            // lengthStart is header shorts plus handshake plus client fields plus 7.
            packet.buffer.position += 1897153035;
            packet.buffer.encryptRange(Dispatcher.sessionKeys, encryptStart, 1474630517 * packet.buffer.position, -1744283133);
            packet.buffer.writeShortLength(1474630517 * packet.buffer.position - lengthStart, -115172844);
            client.loginConnection.send(packet, 514902777);
            // The block is flushed, and the step moves to AWAIT_REPLY so the check below can look
            // for a reply in this same call.
            client.loginConnection.flush(1646356840);
            LoginStepHolder.current = LoginStep.AWAIT_REPLY;
         }

         if(LoginStepHolder.current != LoginStep.AWAIT_REPLY) {
            return;
         }

         // A lost target while waiting is treated as a failed connection and goes through the
         // retry logic.
         if(client.loginConnection.getCurrentTarget(-986793437) == null) {
            reconnectAfterLoss();
            return;
         }

         // Nothing is read until at least one byte is available, so without a reply the call
         // returns and the timeout above keeps counting.
         if(client.loginConnection.getCurrentTarget(222840978).hasAvailable(1, (byte)-84)) {
            client.loginConnection.getCurrentTarget(-884155466).read(client.loginConnection.packetBuffer.data, 0, 1, 1947823375);
            // The byte is masked to 0–255 before the lookup, so a byte stored as -2 is looked up
            // as 254.
            LoginState.result = (LoginResult)Dispatcher.lookup(ProgramBlock.getDirections(-184158202), client.loginConnection.packetBuffer.data[0] & 255, -1710800288);
            if(LoginState.result == LoginResult.SUCCESS) {
               // Outbound uses the session keys as they are and inbound uses each key plus 50, so
               // keys {10, 20, 30, 40} give inbound seeds {60, 70, 80, 90}.
               client.loginConnection.outboundCipher = new KeyStream(Dispatcher.sessionKeys);
               int[] seeds = new int[4];

               for(int i = 0; i < 4; ++i) {
                  seeds[i] = Dispatcher.sessionKeys[i] + 50;
               }

               client.loginConnection.inboundCipher = new KeyStream(seeds);
               new KeyStream(seeds);
               // Both new ciphers are handed to the connection, and the inbound one is attached to
               // packetBuffer before any packet is read under the new session.
               client.loginConnection.shareCiphers(client.loginConnection.outboundCipher, client.loginConnection.inboundCipher);
               client.loginConnection.packetBuffer.setCipher(client.loginConnection.inboundCipher, -1034876855);
               // After the state change, the connection and packet parser are reset: position 0,
               // no current or earlier packet types and size 0, so the first game packet is parsed
               // from a clean start.
               MapIndex.setClientState(0, (byte)-10);
               client.loginConnection.reset(1946157471);
               client.loginConnection.packetBuffer.position = 0;
               client.loginConnection.packetType = null;
               client.loginConnection.lastPacketType = null;
               client.loginConnection.secondLastPacketType = null;
               client.loginConnection.packetSize = 0;
               Defaults.slotTable.resolver.resetAll(2059550850);
               SceneObject2.clearCaches(-1766676781);
            } else {
               // Any result other than SUCCESS drops the connection; getLoginResult then reports
               // that result.
               client.loginConnection.clearTarget(992656919);
            }

            // Both outcomes clear the pending task and the step, so later calls return at the null
            // check until a new attempt sets a step.
            client.loginConnection.pendingTask = null;
            LoginStepHolder.current = null;
         }
      } catch (IOException e) {
         // An IOException from connecting, writing or reading is handled like a lost connection
         // and either retries or fails under the retry limit.
         reconnectAfterLoss();
      }

   }

   // Writes four random session keys with padding into an RSA-encrypted block and returns the keys.
   static int[] writeSessionKeys(SpriteBatch packet) {
      // A 518-byte scratch block holds the plaintext and then the RSA output; the packet receives
      // nothing until encryption is done.
      ByteReader block = new ByteReader(518);
      int[] keys = new int[4];

      int i;
      for(i = 0; i < 4; ++i) {
         // nextDouble lies in [0, 1), so after truncation each key falls between 0 and 99,999,998;
         // a draw of 0.5 gives 49,999,999.
         keys[i] = (int)(SECURE_RANDOM.nextDouble() * 9.9999999E7D);
      }

      // A leading byte 10 comes first, then the four keys in order, big-endian.
      block.putByte(10, (byte)-101);
      block.putIntBE(keys[0], 207700846);
      block.putIntBE(keys[1], -1779369891);
      block.putIntBE(keys[2], -1342675741);
      block.putIntBE(keys[3], 963054845);

      // Ten padding ints from Math.random and a final short follow the keys; only the first four
      // values are returned.
      for(i = 0; i < 10; ++i) {
         block.putIntBE((int)(Math.random() * 9.9999999E7D), 1370561884);
      }

      block.putShortLE((int)(Math.random() * 9.9999999E7D), 1905886978);
      // RSA-encrypts the block with LoginRsaKey's exponent and modulus; the copy length is read
      // from position after this call, so it is whatever length the encryption leaves.
      block.rsaEncrypt(LoginRsaKey.exponent, LoginRsaKey.modulus, (byte)71);
      packet.buffer.writeBytes(block.data, 0, block.position * 1474630517, (byte)114);
      // The keys enter the packet only inside the encrypted block, while the caller gets them in
      // plain form.
      return keys;
   }

   /**
    * Same null-to-IDLE mapping as getLoginPhase.
    */
   public static LoginPhase getLoginPhaseAlt() {
      return loginPhase == null?LoginPhase.IDLE:loginPhase;
   }

   /**
    * A null UI state reads as MINUS_TWO, the value the reset methods assign.
    */
   public static UiState getUiState() {
      return null == UiController.state?UiState.MINUS_TWO:UiController.state;
   }

   /**
    * Returns the message as stored, null included; unlike the state getters there is no default.
    */
   public static String getPendingMessage() {
      return MessageHolder.message;
   }

   public static String getPendingMessageAlt() {
      return MessageHolder.message;
   }

   /**
    * Sets UI state TWO together with the message, so a message stored through this setter always
    * comes with state TWO.
    */
   static void setPendingMessage(String message) {
      UiController.state = UiState.TWO;
      MessageHolder.message = message;
   }

   /**
    * Another direct world-status setter with the same effect as setWorldStatus.
    */
   static void setWorldStatusB(World status) {
      WorldHolder.status = status;
   }

   /**
    * Third identical world-status setter.
    */
   static void setWorldStatusC(World status) {
      WorldHolder.status = status;
   }

   /**
    * A null world status reads as IDLE; the name senders set REQUESTED.
    */
   public static World getWorldState() {
      return null == WorldHolder.status?World.IDLE:WorldHolder.status;
   }

   /**
    * Same direct assignment as setLobbyState.
    */
   static void setLobbyStateC(LobbyState state) {
      LobbyController.state = state;
   }

   /**
    * Third LOGOUT sender with the effects of sendLogoutC: empty packet, UI state MINUS_THREE,
    * message cleared.
    */
   public static void sendLogout() {
      if(0 != client.gameState * 462140083) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.LOGOUT, client.loginConnection.outboundCipher, (byte)-32);
      client.loginConnection.send(packet, 514902777);
      UiController.state = UiState.MINUS_THREE;
      MessageHolder.message = null;
   }

   /**
    * Creates an entry through MessageBuilder with type 2 and the id widened to long, marks it
    * dirty, then stores the string on it.
    */
   static void createStringEntry(int id, String value, byte guard) {
      try {
         Message entry = MessageBuilder.create(2, (long)id);
         entry.markDirty(-1853221672);
         entry.stringArg = value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "p.au(" + ')');
      }
   }

   /**
    * Third copy of the null-to-NONE result mapping.
    */
   public static LoginResult getLoginResultB() {
      return null == LoginState.result?LoginResult.NONE:LoginState.result;
   }

   /**
    * Same check as checkSessionValid: state 16 is set only from game state 10 with both monitors
    * idle.
    */
   public static void checkSessionValidRetry() {
      if(10 != client.gameState * 462140083) {
         return;
      }

      if(SessionMonitor.isActive(-711335603) || LoginMonitor.isInProgress((byte)-103)) {
         return;
      }

      MapIndex.setClientState(16, (byte)-22);
   }

   /**
    * Same as setPendingMessage: UI state TWO plus the message.
    */
   static void setPendingMessageB(String message) {
      UiController.state = UiState.TWO;
      MessageHolder.message = message;
   }

   /**
    * Uses the BLOCK_NAME opcode with a one-byte slot instead of a short and putByteRelative
    * instead of writeShortLength; afterwards the lobby state, not the world status, becomes
    * REQUESTED.
    */
   public static void sendBlockName(String text) {
      if(0 != 462140083 * client.gameState) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.BLOCK_NAME, client.loginConnection.outboundCipher, (byte)-47);
      packet.buffer.writeByte(0, (byte)-25);
      // start is after the one-byte slot, so that byte is neither encrypted nor counted.
      int start = packet.buffer.position * 1474630517;
      packet.buffer.writeString(text, (byte)0);
      packet.buffer.position += 1897153035;
      packet.buffer.encryptRange(Dispatcher.sessionKeys, start, 1474630517 * packet.buffer.position, 602287712);
      // The value passed is end minus start, including the seven-byte advance.
      packet.buffer.putByteRelative(1474630517 * packet.buffer.position - start, 2127364811);
      client.loginConnection.send(packet, 514902777);
      LobbyController.state = LobbyState.REQUESTED;
   }

   /**
    * Same poll as processLoginResponse, step for step, sharing LoginStepHolder, retryCount,
    * idleTicks and the session keys; calling two variants in a row changes idleTicks twice.
    */
   static void processLoginResponseB() {
      if(null == LoginStepHolder.current) {
         return;
      }

      int threshold;
      try {
         if(0 == -558216671 * retryCount) {
            threshold = 250;
         } else {
            threshold = 2000;
         }

         // A timeout here also goes to reconnectAfterLoss, like every failure path in these poll
         // variants.
         idleTicks -= 1997248995;
         if(-1298428875 * idleTicks > threshold) {
            reconnectAfterLoss();
         }

         if(LoginStepHolder.current == LoginStep.CONNECT) {
            client.loginConnection.connect(PacketCodec.openStream(ServerTarget.current.address(-485474200), 15000, 1953948723), ServerTarget.current.options, (byte)-10);
            client.loginConnection.reset(2068710234);
            SpriteBatch packet = TaskHandle.createBuffer(756902815);
            packet.buffer.writeByte(1562623313 * LoginType.current.id, (byte)-47);
            packet.buffer.writeShort(0, 917025896);
            int lengthStart = 1474630517 * packet.buffer.position;
            packet.buffer.writeShort(806, -1506415322);
            packet.buffer.writeShort(1, 938628281);
            Dispatcher.sessionKeys = LoginHandler.createHandshake(packet, -361134590);
            int encryptStart = packet.buffer.position * 1474630517;
            packet.buffer.writeString(client.loginToken, (byte)0);
            packet.buffer.writeShort(486826807 * client.displayMode, 267635905);
            packet.buffer.writeInt(-1462898011 * client.displayWidth, -961301047);
            packet.buffer.writeInt(1092121533 * client.displayHeight, -1083788193);
            packet.buffer.writeString(Base64Util.sharedText, (byte)0);
            packet.buffer.writeByte(ScriptConstants.language.getVariant((byte)-50), (byte)-116);
            packet.buffer.writeByte(1132515805 * client.platform.id, (byte)-101);
            JobQueue.writeSeed(packet.buffer, 1506649058);
            String token = client.authToken;
            packet.buffer.writeByte(token == null?0:1, (byte)-40);
            if(null != token) {
               packet.buffer.writeString(token, (byte)0);
            }

            ParamTypes.hostProfile.encode(packet.buffer, -1251350527);
            packet.buffer.position += 1897153035;
            packet.buffer.encryptRange(Dispatcher.sessionKeys, encryptStart, 1474630517 * packet.buffer.position, -1654209152);
            packet.buffer.writeShortLength(1474630517 * packet.buffer.position - lengthStart, 280355866);
            client.loginConnection.send(packet, 514902777);
            client.loginConnection.flush(-1102167062);
            LoginStepHolder.current = LoginStep.AWAIT_REPLY;
         }

         if(LoginStepHolder.current != LoginStep.AWAIT_REPLY) {
            return;
         }

         if(client.loginConnection.getCurrentTarget(-690106478) == null) {
            reconnectAfterLoss();
            return;
         }

         if(client.loginConnection.getCurrentTarget(-1964494354).hasAvailable(1, (byte)21)) {
            client.loginConnection.getCurrentTarget(-123595110).read(client.loginConnection.packetBuffer.data, 0, 1, 2053945415);
            // The same masking applies: reply byte 0xFF is looked up as 255, not -1.
            LoginState.result = (LoginResult)Dispatcher.lookup(ProgramBlock.getDirections(793058628), client.loginConnection.packetBuffer.data[0] & 255, 1448706590);
            if(LoginState.result == LoginResult.SUCCESS) {
               client.loginConnection.outboundCipher = new KeyStream(Dispatcher.sessionKeys);
               int[] seeds = new int[4];

               for(int i = 0; i < 4; ++i) {
                  seeds[i] = Dispatcher.sessionKeys[i] + 50;
               }

               // The inbound seeds again add 50 to each session key, matching the first variant.
               client.loginConnection.inboundCipher = new KeyStream(seeds);
               new KeyStream(seeds);
               client.loginConnection.shareCiphers(client.loginConnection.outboundCipher, client.loginConnection.inboundCipher);
               client.loginConnection.packetBuffer.setCipher(client.loginConnection.inboundCipher, -2118185807);
               MapIndex.setClientState(0, (byte)-21);
               client.loginConnection.reset(2042382150);
               client.loginConnection.packetBuffer.position = 0;
               client.loginConnection.packetType = null;
               client.loginConnection.lastPacketType = null;
               client.loginConnection.secondLastPacketType = null;
               client.loginConnection.packetSize = 0;
               Defaults.slotTable.resolver.resetAll(2090206717);
               SceneObject2.clearCaches(-1677224557);
            } else {
               client.loginConnection.clearTarget(992656919);
            }

            client.loginConnection.pendingTask = null;
            LoginStepHolder.current = null;
         }
      } catch (IOException e) {
         reconnectAfterLoss();
      }

   }

   /**
    * A third copy of the poll; any change to the login block layout or to cipher seeding has to be
    * mirrored in each variant to keep them alike.
    */
   static void processLoginResponseC() {
      if(null == LoginStepHolder.current) {
         return;
      }

      int threshold;
      try {
         if(0 == -558216671 * retryCount) {
            threshold = 250;
         } else {
            threshold = 2000;
         }

         idleTicks -= 1997248995;
         if(-1298428875 * idleTicks > threshold) {
            reconnectAfterLoss();
         }

         if(LoginStepHolder.current == LoginStep.CONNECT) {
            client.loginConnection.connect(PacketCodec.openStream(ServerTarget.current.address(-485474200), 15000, -289268547), ServerTarget.current.options, (byte)-84);
            client.loginConnection.reset(1950496269);
            SpriteBatch packet = TaskHandle.createBuffer(-788334535);
            packet.buffer.writeByte(1562623313 * LoginType.current.id, (byte)-106);
            packet.buffer.writeShort(0, -1314458409);
            int lengthStart = 1474630517 * packet.buffer.position;
            packet.buffer.writeShort(806, -1565113633);
            packet.buffer.writeShort(1, -1363471770);
            Dispatcher.sessionKeys = LoginHandler.createHandshake(packet, -2029540726);
            int encryptStart = packet.buffer.position * 1474630517;
            packet.buffer.writeString(client.loginToken, (byte)0);
            packet.buffer.writeShort(486826807 * client.displayMode, -37627227);
            packet.buffer.writeInt(-1462898011 * client.displayWidth, -924549269);
            packet.buffer.writeInt(1092121533 * client.displayHeight, -474990731);
            packet.buffer.writeString(Base64Util.sharedText, (byte)0);
            packet.buffer.writeByte(ScriptConstants.language.getVariant((byte)-32), (byte)-40);
            packet.buffer.writeByte(1132515805 * client.platform.id, (byte)-65);
            JobQueue.writeSeed(packet.buffer, -1081194949);
            String token = client.authToken;
            packet.buffer.writeByte(token == null?0:1, (byte)-5);
            if(null != token) {
               packet.buffer.writeString(token, (byte)0);
            }

            ParamTypes.hostProfile.encode(packet.buffer, -1251350527);
            packet.buffer.position += 1897153035;
            packet.buffer.encryptRange(Dispatcher.sessionKeys, encryptStart, 1474630517 * packet.buffer.position, -527337074);
            packet.buffer.writeShortLength(1474630517 * packet.buffer.position - lengthStart, 702391885);
            client.loginConnection.send(packet, 514902777);
            client.loginConnection.flush(388663329);
            LoginStepHolder.current = LoginStep.AWAIT_REPLY;
         }

         if(LoginStepHolder.current != LoginStep.AWAIT_REPLY) {
            return;
         }

         // A missing target while waiting triggers a retry, as in the other variants.
         if(client.loginConnection.getCurrentTarget(-158090066) == null) {
            reconnectAfterLoss();
            return;
         }

         if(client.loginConnection.getCurrentTarget(-137940005).hasAvailable(1, (byte)25)) {
            client.loginConnection.getCurrentTarget(482986603).read(client.loginConnection.packetBuffer.data, 0, 1, 1947935551);
            LoginState.result = (LoginResult)Dispatcher.lookup(ProgramBlock.getDirections(753961796), client.loginConnection.packetBuffer.data[0] & 255, 1871638559);
            if(LoginState.result == LoginResult.SUCCESS) {
               client.loginConnection.outboundCipher = new KeyStream(Dispatcher.sessionKeys);
               int[] seeds = new int[4];

               for(int i = 0; i < 4; ++i) {
                  seeds[i] = Dispatcher.sessionKeys[i] + 50;
               }

               client.loginConnection.inboundCipher = new KeyStream(seeds);
               new KeyStream(seeds);
               client.loginConnection.shareCiphers(client.loginConnection.outboundCipher, client.loginConnection.inboundCipher);
               client.loginConnection.packetBuffer.setCipher(client.loginConnection.inboundCipher, -1214616665);
               MapIndex.setClientState(0, (byte)-41);
               client.loginConnection.reset(1936534832);
               client.loginConnection.packetBuffer.position = 0;
               client.loginConnection.packetType = null;
               client.loginConnection.lastPacketType = null;
               client.loginConnection.secondLastPacketType = null;
               client.loginConnection.packetSize = 0;
               Defaults.slotTable.resolver.resetAll(1911448180);
               SceneObject2.clearCaches(-1678504985);
            } else {
               client.loginConnection.clearTarget(992656919);
            }

            client.loginConnection.pendingTask = null;
            LoginStepHolder.current = null;
         }
      } catch (IOException e) {
         reconnectAfterLoss();
      }

   }

   /**
    * Fourth copy of the poll; its CONNECT, AWAIT_REPLY and null-step handling match
    * processLoginResponse.
    */
   static void processLoginResponseD() {
      if(null == LoginStepHolder.current) {
         return;
      }

      int threshold;
      try {
         if(0 == -558216671 * retryCount) {
            threshold = 250;
         } else {
            threshold = 2000;
         }

         idleTicks -= 1997248995;
         if(-1298428875 * idleTicks > threshold) {
            reconnectAfterLoss();
         }

         if(LoginStepHolder.current == LoginStep.CONNECT) {
            client.loginConnection.connect(PacketCodec.openStream(ServerTarget.current.address(-485474200), 15000, -1526621038), ServerTarget.current.options, (byte)-26);
            client.loginConnection.reset(1805831717);
            SpriteBatch packet = TaskHandle.createBuffer(1882181233);
            packet.buffer.writeByte(1562623313 * LoginType.current.id, (byte)2);
            packet.buffer.writeShort(0, -845563748);
            int lengthStart = 1474630517 * packet.buffer.position;
            packet.buffer.writeShort(806, 267396718);
            packet.buffer.writeShort(1, -1365858996);
            Dispatcher.sessionKeys = LoginHandler.createHandshake(packet, -1602684597);
            int encryptStart = packet.buffer.position * 1474630517;
            packet.buffer.writeString(client.loginToken, (byte)0);
            packet.buffer.writeShort(486826807 * client.displayMode, -1300581720);
            packet.buffer.writeInt(-1462898011 * client.displayWidth, 751921770);
            packet.buffer.writeInt(1092121533 * client.displayHeight, -528737244);
            packet.buffer.writeString(Base64Util.sharedText, (byte)0);
            packet.buffer.writeByte(ScriptConstants.language.getVariant((byte)-58), (byte)-29);
            packet.buffer.writeByte(1132515805 * client.platform.id, (byte)-68);
            JobQueue.writeSeed(packet.buffer, -324814066);
            String token = client.authToken;
            packet.buffer.writeByte(token == null?0:1, (byte)-68);
            if(null != token) {
               packet.buffer.writeString(token, (byte)0);
            }

            ParamTypes.hostProfile.encode(packet.buffer, -1251350527);
            packet.buffer.position += 1897153035;
            packet.buffer.encryptRange(Dispatcher.sessionKeys, encryptStart, 1474630517 * packet.buffer.position, -1915792237);
            packet.buffer.writeShortLength(1474630517 * packet.buffer.position - lengthStart, 1480611230);
            client.loginConnection.send(packet, 514902777);
            client.loginConnection.flush(1588959911);
            LoginStepHolder.current = LoginStep.AWAIT_REPLY;
         }

         if(LoginStepHolder.current != LoginStep.AWAIT_REPLY) {
            return;
         }

         if(client.loginConnection.getCurrentTarget(-336332011) == null) {
            reconnectAfterLoss();
            return;
         }

         if(client.loginConnection.getCurrentTarget(-954489145).hasAvailable(1, (byte)36)) {
            client.loginConnection.getCurrentTarget(-1019575777).read(client.loginConnection.packetBuffer.data, 0, 1, 2066344106);
            LoginState.result = (LoginResult)Dispatcher.lookup(ProgramBlock.getDirections(1845592704), client.loginConnection.packetBuffer.data[0] & 255, -1913897129);
            if(LoginState.result == LoginResult.SUCCESS) {
               client.loginConnection.outboundCipher = new KeyStream(Dispatcher.sessionKeys);
               int[] seeds = new int[4];

               for(int i = 0; i < 4; ++i) {
                  seeds[i] = Dispatcher.sessionKeys[i] + 50;
               }

               client.loginConnection.inboundCipher = new KeyStream(seeds);
               new KeyStream(seeds);
               client.loginConnection.shareCiphers(client.loginConnection.outboundCipher, client.loginConnection.inboundCipher);
               client.loginConnection.packetBuffer.setCipher(client.loginConnection.inboundCipher, -453351445);
               MapIndex.setClientState(0, (byte)-14);
               client.loginConnection.reset(1670361098);
               client.loginConnection.packetBuffer.position = 0;
               client.loginConnection.packetType = null;
               client.loginConnection.lastPacketType = null;
               client.loginConnection.secondLastPacketType = null;
               client.loginConnection.packetSize = 0;
               Defaults.slotTable.resolver.resetAll(1760541542);
               SceneObject2.clearCaches(-1318356993);
            } else {
               // A failed result closes the connection but stays stored for getLoginResult.
               client.loginConnection.clearTarget(992656919);
            }

            client.loginConnection.pendingTask = null;
            LoginStepHolder.current = null;
         }
      } catch (IOException e) {
         reconnectAfterLoss();
      }

   }

   /**
    * Construction always fails: the thrown Error is not a RuntimeException, so the catch does not
    * take it and the Error reaches the caller.
    */
   LoginController() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "p.<init>(" + ')');
      }
   }

   /**
    * Builds the same block as writeSessionKeys (marker 10, four SecureRandom keys, ten random ints
    * and a short), RSA-encrypts and copies it, and returns fresh keys on each call.
    */
   static int[] writeSessionKeysB(SpriteBatch packet) {
      ByteReader block = new ByteReader(518);
      int[] keys = new int[4];

      int i;
      for(i = 0; i < 4; ++i) {
         keys[i] = (int)(SECURE_RANDOM.nextDouble() * 9.9999999E7D);
      }

      block.putByte(10, (byte)-34);
      block.putIntBE(keys[0], 1822324765);
      block.putIntBE(keys[1], 1820256274);
      block.putIntBE(keys[2], 813235331);
      block.putIntBE(keys[3], 1391209439);

      for(i = 0; i < 10; ++i) {
         block.putIntBE((int)(Math.random() * 9.9999999E7D), -322326083);
      }

      block.putShortLE((int)(Math.random() * 9.9999999E7D), -380007105);
      block.rsaEncrypt(LoginRsaKey.exponent, LoginRsaKey.modulus, (byte)55);
      packet.buffer.writeBytes(block.data, 0, block.position * 1474630517, (byte)106);
      return keys;
   }

   /**
    * Same key block and return value as writeSessionKeys.
    */
   static int[] writeSessionKeysC(SpriteBatch packet) {
      ByteReader block = new ByteReader(518);
      int[] keys = new int[4];

      int i;
      for(i = 0; i < 4; ++i) {
         keys[i] = (int)(SECURE_RANDOM.nextDouble() * 9.9999999E7D);
      }

      block.putByte(10, (byte)-115);
      block.putIntBE(keys[0], -1374814081);
      block.putIntBE(keys[1], -1805615103);
      block.putIntBE(keys[2], -1504466443);
      block.putIntBE(keys[3], 1013058209);

      for(i = 0; i < 10; ++i) {
         block.putIntBE((int)(Math.random() * 9.9999999E7D), 225141143);
      }

      block.putShortLE((int)(Math.random() * 9.9999999E7D), -418275097);
      block.rsaEncrypt(LoginRsaKey.exponent, LoginRsaKey.modulus, (byte)-75);
      packet.buffer.writeBytes(block.data, 0, block.position * 1474630517, (byte)96);
      return keys;
   }

   /**
    * Fourth copy of the session-key writer, with the same block layout and encryption.
    */
   static int[] writeSessionKeysD(SpriteBatch packet) {
      ByteReader block = new ByteReader(518);
      int[] keys = new int[4];

      int i;
      for(i = 0; i < 4; ++i) {
         keys[i] = (int)(SECURE_RANDOM.nextDouble() * 9.9999999E7D);
      }

      block.putByte(10, (byte)-74);
      block.putIntBE(keys[0], 809225753);
      block.putIntBE(keys[1], -1003079721);
      block.putIntBE(keys[2], -545439150);
      block.putIntBE(keys[3], 582609023);

      for(i = 0; i < 10; ++i) {
         block.putIntBE((int)(Math.random() * 9.9999999E7D), -1150836874);
      }

      block.putShortLE((int)(Math.random() * 9.9999999E7D), -1279140524);
      block.rsaEncrypt(LoginRsaKey.exponent, LoginRsaKey.modulus, (byte)36);
      packet.buffer.writeBytes(block.data, 0, block.position * 1474630517, (byte)46);
      return keys;
   }

   /**
    * Fifth NAME_UPDATE sender with the layout of sendPlayerName; an empty string still yields a
    * packet whose length includes the seven-byte advance.
    */
   public static void sendClanName(String text) {
      if(client.gameState * 462140083 != 0) {
         return;
      }

      SpriteBatch packet = Mode2.createScriptBuffer(Opcode.NAME_UPDATE, client.loginConnection.outboundCipher, (byte)-119);
      packet.buffer.writeShort(0, -1711889312);
      int start = packet.buffer.position * 1474630517;
      packet.buffer.writeString(text, (byte)0);
      packet.buffer.position += 1897153035;
      packet.buffer.encryptRange(Dispatcher.sessionKeys, start, packet.buffer.position * 1474630517, 751183018);
      packet.buffer.writeShortLength(1474630517 * packet.buffer.position - start, 1520083802);
      client.loginConnection.send(packet, 514902777);
      WorldHolder.status = World.REQUESTED;
   }

   /**
    * A null lobby state reads as IDLE, as in getLobbyStateAlt.
    */
   public static LobbyState getLobbyState() {
      return null == LobbyController.state?LobbyState.IDLE:LobbyController.state;
   }

   /**
    * Third copy of setPendingMessage: UI state TWO plus the message.
    */
   static void setPendingMessageC(String message) {
      UiController.state = UiState.TWO;
      MessageHolder.message = message;
   }

   /**
    * Same retry-or-fail logic as reconnectAfterLoss, against the same counters.
    */
   static void reconnectAfterReset() {
      client.loginConnection.clearTarget(992656919);
      if(-558216671 * retryCount < 2) {
         ServerTarget.current.next((byte)88);
         idleTicks = 0;
         retryCount -= 699155999;
         LoginStepHolder.current = LoginStep.CONNECT;
      } else {
         LoginStepHolder.current = null;
         LoginState.result = LoginResult.FAILED;
         MapIndex.setClientState(10, (byte)-16);
      }

   }

   /**
    * Same retry-or-fail logic; after the retries run out it also leaves the step null and the
    * result FAILED.
    */
   static void reconnectAfterError() {
      client.loginConnection.clearTarget(992656919);
      if(-558216671 * retryCount < 2) {
         ServerTarget.current.next((byte)32);
         idleTicks = 0;
         retryCount -= 699155999;
         LoginStepHolder.current = LoginStep.CONNECT;
      } else {
         LoginStepHolder.current = null;
         LoginState.result = LoginResult.FAILED;
         MapIndex.setClientState(10, (byte)-94);
      }

   }

   /**
    * Same retry-or-fail logic, sharing retryCount with the other reconnect methods.
    */
   static void reconnectAfterKick() {
      client.loginConnection.clearTarget(992656919);
      if(-558216671 * retryCount < 2) {
         ServerTarget.current.next((byte)127);
         idleTicks = 0;
         retryCount -= 699155999;
         LoginStepHolder.current = LoginStep.CONNECT;
      } else {
         LoginStepHolder.current = null;
         LoginState.result = LoginResult.FAILED;
         MapIndex.setClientState(10, (byte)-61);
      }

   }

   /**
    * Same retry-or-fail logic; a retry resets idleTicks so the next poll's timeout starts over.
    */
   static void reconnectAfterIdle() {
      client.loginConnection.clearTarget(992656919);
      if(-558216671 * retryCount < 2) {
         ServerTarget.current.next((byte)120);
         idleTicks = 0;
         retryCount -= 699155999;
         LoginStepHolder.current = LoginStep.CONNECT;
      } else {
         LoginStepHolder.current = null;
         LoginState.result = LoginResult.FAILED;
         MapIndex.setClientState(10, (byte)-101);
      }

   }

   /**
    * Stores the text, then sets the cursor from its length; a null text makes length() throw a
    * NullPointerException, which is wrapped after ChatHistory.input has already become null.
    */
   public static void setInputText(String text, int guard) {
      try {
         ChatHistory.input = text;
         ChatHistory.cursor = ChatHistory.input.length() * -1781568821;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "p.v(" + ')');
      }
   }

   /**
    * Calls UiController.refresh and wraps any RuntimeException it throws.
    */
   public static void refreshView(int guard) {
      try {
         UiController.refresh(349082931);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "p.f(" + ')');
      }
   }

   /**
    * Lowers intStackSize first and indexes with the new value, so the top int is consumed even if
    * update then throws; that value and the current weatherState go to
    * SceneSession.instance.update.
    */
   static final void popQueuedPacket(ScriptState stack, byte guard) {
      try {
         SceneSession.instance.update(SceneSession.instance.weatherState, stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211], (byte)-44);
         // Options are saved only after the update, so a failed update skips the save.
         ClientConfig.saveSlotA();
         // The pending-input flag is cleared only after the update and the options save have
         // both succeeded.
         client.inputPending = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "p.anp(" + ')');
      }
   }
}
