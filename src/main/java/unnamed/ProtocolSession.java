/*
 * Keeps one StreamBase connection, writes fixed-layout control messages from outBuffer, and
 * rebuilds replies to queued ProtocolRequests from the incoming byte stream. A request first waits
 * in highQueue or lowQueue to be announced, then in pendingQueue or activeQueue for its data. Each
 * attach variant moves every request in those two waiting queues back, so the new connection
 * announces it again. The processIncoming family is meant to be called repeatedly: each call
 * updates an idle counter, announces newly queued requests, then handles up to 100 reads. Progress
 * is kept in current, chunkProgress and the header buffers' positions, so a header or block split
 * across calls resumes where it stopped, and any I/O failure closes and clears the connection.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

/**
 * A session over one StreamBase connection. Outgoing messages are built in outBuffer and always
 * sent whole. Incoming data arrives in blocks of at most 512 bytes, each beginning with a 5-byte
 * header naming its request (the header counts in the 512), so blocks of several requests can be
 * interleaved.
 */
public class ProtocolSession extends MenuHandler3 {
   /**
    * Null whenever no connection is live. The send and process methods test it before touching the
    * stream, and every close, idle and failure path sets it back to null, so null is the single
    * disconnected signal shared by all methods here.
    */
   StreamBase connection;

   /**
    * Calls flush on the live connection but keeps the reference, unlike the close and failure
    * paths, which null it right after flushing.
    */
   @Override
   public void flushOutput() {
      if(null != this.connection) {
         this.connection.flush((byte)-7);
      }

   }

   /**
    * Ends the session. An error from flush is swallowed so the reset below always runs: the
    * connection is dropped, failures and state are updated and a fresh xorKey is drawn.
    * Math.random() * 255 + 1 lies in [1, 256), so the int cast gives 1 to 255 and the key is never
    * zero after a close; a draw of 255 becomes byte -1. The given sessionId and sessionTag are
    * stored multiplied by fixed constants.
    */
   @Override
   void closeSession(int sessionId, int sessionTag, int guard) {
      try {
         try {
            // flush on a broken or half-closed stream may throw, and no such error may stop the
            // reset that follows.
            this.connection.flush((byte)-46);
         } catch (Exception ignored) {
            ;
         }

         this.connection = null;
         this.failures -= 614885975;
         this.state = -1540720995;
         this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
         this.sessionId = sessionId * 694383093;
         this.sessionTag = sessionTag * -1945414929;
      } catch (RuntimeException e) {
         // Runtime errors leave through ExceptionWrapper.wrapException tagged with a short label;
         // the Exception catch above has already absorbed anything thrown by flush.
         throw ExceptionWrapper.wrapException(e, "aen.c(" + ')');
      }

   }

   /**
    * Performs the same reset as closeSession, but without the RuntimeException wrapper, so a
    * runtime error raised here propagates unchanged.
    */
   @Override
   void closeSessionQuiet(int sessionId, int sessionTag) {
      try {
         this.connection.flush((byte)-40);
      } catch (Exception ignored) {
         ;
      }

      this.connection = null;
      this.failures -= 614885975;
      this.state = -1540720995;
      // A nonzero key, 1 to 255 as in closeSession, means the next attach sends the opcode-4 key
      // message and every byte read afterwards is XORed.
      this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
      this.sessionId = sessionId * 694383093;
      this.sessionTag = sessionTag * -1945414929;
   }

   /**
    * Replaces the connection. The old one, if any, is flushed and dropped; the new stream is cast
    * to StreamBase, and the handshake and mode flag are sent in that order. Half-read header state
    * is cleared, every request still awaiting data goes back to its announce queue, and, when
    * xorKey is nonzero, an opcode-4 message carries the key. The idle counter and clock are
    * restarted last, so the first processIncoming call measures from this point.
    */
   @Override
   public void attach(Object stream, boolean flag, byte guard) {
      try {
         if(null != this.connection) {
            try {
               this.connection.flush((byte)-30);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
         }

         // The cast throws ClassCastException for any object that is not a StreamBase, and the
         // wrapper below rethrows it.
         this.connection = (StreamBase)stream;
         this.sendHandshake((byte)-9);
         this.sendModeFlag(flag, (byte)-47);
         // A partly read block or body header from the previous connection is discarded, and with
         // current cleared the next incoming bytes count as the start of a new 5-byte block
         // header.
         this.headerBuffer.position = 0;
         this.bodyBuffer.position = 0;
         this.current = null;

         ProtocolRequest request;
         // pendingQueue requests return to highQueue and activeQueue requests to lowQueue. Setting
         // buffer to null throws away partly received data, so each reply restarts from its body
         // header, and the next processIncoming call announces the request again with opcode 1 or
         // 0.
         while((request = (ProtocolRequest)this.pendingQueue.poll(-1526589204)) != null) {
            request.buffer = null;
            this.highQueue.remove(request, -2118082803);
         }

         while((request = (ProtocolRequest)this.activeQueue.poll(-1526589204)) != null) {
            request.buffer = null;
            this.lowQueue.remove(request, -2093881921);
         }

         // The key message follows the handshake and mode flag. It is sent only when xorKey is
         // nonzero, the same test the read paths use before XORing incoming bytes.
         if(0 != this.xorKey) {
            try {
               this.outBuffer.position = 0;
               this.outBuffer.putByte(4, (byte)-42);
               this.outBuffer.putByte(this.xorKey, (byte)1);
               this.outBuffer.putIntBE(0, -2071814075);
               this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -781914187);
            } catch (IOException e) {
               try {
                  this.connection.flush((byte)-121);
               } catch (Exception ignored) {
                  ;
               }

               this.connection = null;
               this.failures -= 614885975;
               this.state = 1213525306;
            }
         }

         // Restarting idleTicks and lastTime gives the new connection a full idle allowance, with
         // no time carried over from the previous one.
         this.idleTicks = 0;
         this.lastTime = MonotonicClock.nextMonotonicTime((byte)-123) * -393123632143016711L;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aen.o(" + ')');
      }
   }

   /**
    * Opcode-6 message carrying a 3-byte value 3 and a big-endian short 0. It does nothing
    * without a connection.
    */
   void sendHandshake(byte guard) {
      // Without a connection nothing is built, so outBuffer keeps its current contents.
      try {
         if(null == this.connection) {
            return;
         }

         try {
            // Resetting position to 0 makes each message start at the front of outBuffer, whatever
            // the previous send wrote; writeFully then sends the whole data array.
            this.outBuffer.position = 0;
            this.outBuffer.putByte(6, (byte)-19);
            this.outBuffer.putMedium(3, 705961656);
            this.outBuffer.putShortLE(0, 874258323);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1621932622);
         } catch (IOException e) {
            // flush may itself fail on the broken connection, so its exception is ignored and the
            // cleanup still runs.
            try {
               this.connection.flush((byte)0);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aen.aw(" + ')');
      }
   }

   /**
    * Sends opcode 7 followed by a zero written with putLong40Alt. It does nothing without a
    * connection, and a write failure drops the connection the same way sendHandshake does.
    */
   @Override
   public void sendOpcodeSeven(int guard) {
      try {
         if(null == this.connection) {
            return;
         }

         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(7, (byte)-128);
            this.outBuffer.putLong40Alt(0L);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1373960775);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-104);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aen.v(" + ')');
      }
   }

   /**
    * Performs the same reset as closeSessionQuiet; only the value passed to flush differs.
    */
   @Override
   void closeSessionAlt(int sessionId, int sessionTag) {
      try {
         this.connection.flush((byte)-47);
      } catch (Exception ignored) {
         ;
      }

      this.connection = null;
      this.failures -= 614885975;
      this.state = -1540720995;
      this.xorKey = (byte)((int)(Math.random() * 255.0D + 1.0D));
      this.sessionId = sessionId * 694383093;
      this.sessionTag = sessionTag * -1945414929;
   }

   /**
    * Behaves like flushOutput, but a runtime error is rethrown through the ExceptionWrapper label.
    */
   @Override
   public void flushIfOpen(byte guard) {
      try {
         if(null != this.connection) {
            this.connection.flush((byte)-83);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aen.r(" + ')');
      }
   }

   /**
    * Calls writeByte on the live connection, if any. No message is built and outBuffer is
    * untouched.
    */
   @Override
   public void flushWrite(int guard) {
      try {
         if(this.connection != null) {
            this.connection.writeByte(-482854273);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aen.j(" + ')');
      }
   }

   /**
    * One polling step. It returns false only when the connection is gone, here or through a
    * failure, and hasPendingLogin or resetSessionState reports nonzero; otherwise it returns true.
    * Each call advances the idle timer, announces newly queued requests, and then handles at most
    * 100 pieces of input, so a busy stream cannot hold the caller for long.
    */
   @Override
   public boolean processIncoming() {
      if(this.connection != null) {
         // elapsed is the time since the previous call or attach, because lastTime is refreshed on
         // every call.
         long now = MonotonicClock.nextMonotonicTime((byte)-90);
         int elapsed = (int)(now - this.lastTime * -9210655315387996855L);
         this.lastTime = now * -393123632143016711L;
         // Clamping elapsed to 200 limits how much a single long gap between calls can add to
         // idleTicks.
         if(elapsed > 200) {
            elapsed = 200;
         }

         // idleTicks is reset to 0 whenever bytes arrive, so only a run of calls without input
         // builds up toward the limit.
         this.idleTicks += 1002970361 * elapsed;
         // drop the connection once the idle counter runs past its limit
         if(this.idleTicks * 2087576905 > 30000) {
            try {
               this.connection.flush((byte)-81);
            } catch (Exception ignored) {
               ;
            }

            // The idle drop clears connection but leaves failures and state alone, unlike the I/O
            // failure path further down.
            this.connection = null;
         }
      }

      if(this.connection == null) {
         // With no connection the result comes from hasPendingLogin and, only when that returns 0,
         // resetSessionState. Both must return 0 for true.
         if(0 == this.hasPendingLogin(1330389097) && 0 == this.resetSessionState(-2055790976)) {
            return true;
         } else {
            return false;
         }
      } else {
         try {
            // Each request in highQueue is announced with opcode 1 and its key, then moved to
            // pendingQueue (remove is CircularList's addAtTail) to wait for its reply.
            ProtocolRequest request = (ProtocolRequest)this.highQueue.first((short)9081);

            for(; null != request; request = (ProtocolRequest)this.highQueue.next(-1039722388)) {
               this.outBuffer.position = 0;
               this.outBuffer.putByte(1, (byte)-102);
               // The key sent is accessCounter times the same constant the reply lookup below
               // multiplies by, so a reply header carrying this key finds the request again.
               this.outBuffer.putLong40Alt(4780084710067102829L * request.accessCounter);
               this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1549328488);
               this.pendingQueue.remove(request, -2143172088);
            }

            // Each request in lowQueue is announced with opcode 0 and its key, then moved to
            // activeQueue (remove is CircularList's addAtTail) to wait for its reply.
            for(request = (ProtocolRequest)this.lowQueue.first((short)-12155); null != request; request = (ProtocolRequest)this.lowQueue.next(2123196031)) {
               this.outBuffer.position = 0;
               this.outBuffer.putByte(0, (byte)-128);
               this.outBuffer.putLong40Alt(request.accessCounter * 4780084710067102829L);
               this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -484184545);
               this.activeQueue.remove(request, -2136487681);
            }

            // Up to 100 reads per call. Because all progress lives in fields, the next call
            // continues exactly where this one stopped.
            for(int iteration = 0; iteration < 100; ++iteration) {
               // The value is taken as the number of bytes ready. A negative value is handled as a
               // stream failure through the IOException path; zero ends the call early with true.
               int available = this.connection.readInt(1691952146);
               if(available < 0) {
                  throw new IOException();
               }

               if(available == 0) {
                  return true;
               }

               // Any arriving data resets the idle counter.
               this.idleTicks = 0;
               // With no current request the bytes belong to a 5-byte block header. Once that
               // header names a request, the following bytes are that request's until its block
               // ends.
               if(this.current == null) {
                  // count is what is still missing from the 5-byte header, capped at available so
                  // readFully only asks for bytes already present. Example: 3 header bytes held
                  // and 10 available give count 2; 3 held and 1 available give 1, and the header
                  // waits for a later read.
                  int count = 5 - this.headerBuffer.position * 1474630517;
                  if(count > available) {
                     count = available;
                  }

                  this.connection.readFully(this.headerBuffer.data, this.headerBuffer.position * 1474630517, count, 2081074036);
                  // Bytes are XORed in place over exactly the range just read, using the position
                  // from before it is advanced below. With a zero key, data is used as received.
                  if(0 != this.xorKey) {
                     for(int index = 0; index < count; ++index) {
                        this.headerBuffer.data[this.headerBuffer.position * 1474630517 + index] ^= this.xorKey;
                     }
                  }

                  this.headerBuffer.position += count * -956111651;
                  // The header is parsed only once all 5 bytes are in. Position goes back to 0 so
                  // the reads start at its front.
                  if(this.headerBuffer.position * 1474630517 >= 5) {
                     this.headerBuffer.position = 0;
                     int prefix = this.headerBuffer.readUnsignedByte((byte)100);
                     int word = this.headerBuffer.readIntSigned((byte)0);
                     // the top bit of the word tells which queue holds the request
                     boolean inActiveQueue = (word & Integer.MIN_VALUE) != 0;
                     // The key is the prefix byte shifted into bits 32 to 39 plus the word's low
                     // 31 bits. Example: prefix 2 and word 0x80000010 give inActiveQueue true and
                     // key 2 * 2^32 + 16 = 8589934608.
                     long key = (long)prefix << 32;
                     key += (long)(word & Integer.MAX_VALUE);
                     // Only the queue named by the top bit is searched, and the first request
                     // whose computed key matches becomes current.
                     if(inActiveQueue) {
                        Iterator iterator = this.activeQueue.iterator();

                        while(iterator.hasNext()) {
                           ProtocolRequest candidate = (ProtocolRequest)iterator.next();
                           if(candidate.accessCounter * 4780084710067102829L == key) {
                              this.current = candidate;
                              break;
                           }
                        }
                     } else {
                        Iterator iterator = this.pendingQueue.iterator();

                        while(iterator.hasNext()) {
                           ProtocolRequest candidate = (ProtocolRequest)iterator.next();
                           if(key == 4780084710067102829L * candidate.accessCounter) {
                              this.current = candidate;
                              break;
                           }
                        }
                     }

                     // A header that names no waiting request leaves current null. The stream
                     // cannot be followed any further, so this is treated as an I/O failure and
                     // the connection is dropped.
                     if(null == this.current) {
                        throw new IOException();
                     }

                     // chunkProgress restarts for the new block, and both header buffers are
                     // rewound so the next parse of either begins at offset 0.
                     this.chunkProgress = 1000112213;
                     this.headerBuffer.position = 0;
                     this.bodyBuffer.position = 0;
                  }
               } else {
                  // A request without a buffer is still in its first block, whose payload opens
                  // with a 5-byte body header read into bodyBuffer. Later blocks for the same
                  // request find the buffer set and go straight to the payload branch.
                  ByteReader buffer = this.current.buffer;
                  if(null == buffer) {
                     int count = 5 - this.bodyBuffer.position * 1474630517;
                     if(count > available) {
                        count = available;
                     }

                     this.connection.readFully(this.bodyBuffer.data, this.bodyBuffer.position * 1474630517, count, 2132516904);
                     if(0 != this.xorKey) {
                        for(int index = 0; index < count; ++index) {
                           this.bodyBuffer.data[this.bodyBuffer.position * 1474630517 + index] ^= this.xorKey;
                        }
                     }

                     this.bodyBuffer.position += count * -956111651;
                     if(this.bodyBuffer.position * 1474630517 >= 5) {
                        this.bodyBuffer.position = 0;
                        // The body header holds a type byte and a signed length. A nonzero type
                        // makes the stored header 9 bytes instead of 5, and the 4 extra bytes then
                        // come from the payload reads that follow.
                        int type = this.bodyBuffer.readUnsignedByte((byte)71);
                        int length = this.bodyBuffer.readIntSigned((byte)0);
                        int headerSize = 5;
                        if(type != 0) {
                           headerSize = 9;
                        }

                        // Rejects negative lengths and any length whose sum with headerSize and
                        // prefixLength would pass Integer.MAX_VALUE, so the allocation size below
                        // cannot overflow. Example: headerSize 9 and prefixLength 0 allow at most
                        // Integer.MAX_VALUE - 9.
                        if(length < 0 || length > Integer.MAX_VALUE - headerSize - this.current.prefixLength) {
                           throw new IOException();
                        }

                        // The buffer holds headerSize + length bytes plus prefixLength more, and
                        // the type and length just read are written back at its front. Example:
                        // type 0, length 100 and prefixLength 3 give a 108-byte buffer.
                        buffer = this.current.buffer = new ByteReader(headerSize + length + this.current.prefixLength);
                        buffer.putByte(type, (byte)0);
                        buffer.putIntBE(length, 813453439);
                        // chunkProgress is advanced for the body header bytes just taken from this
                        // block's share.
                        this.chunkProgress += 1000112213;
                     }
                  } else {
                     // total leaves out the last prefixLength bytes, so the stream never fills
                     // them. chunk starts as the room left in the current 512-byte block and is
                     // then reduced to what the request still needs and to available. Example:
                     // total 105, position 100 and 50 available give chunk 5 at most.
                     int total = buffer.data.length - this.current.prefixLength;
                     int chunk = 512 - this.chunkProgress * 829321457;
                     if(chunk > total - buffer.position * 1474630517) {
                        chunk = total - buffer.position * 1474630517;
                     }

                     if(chunk > available) {
                        chunk = available;
                     }

                     this.connection.readFully(buffer.data, buffer.position * 1474630517, chunk, 2045162008);
                     if(0 != this.xorKey) {
                        for(int index = 0; index < chunk; ++index) {
                           buffer.data[buffer.position * 1474630517 + index] ^= this.xorKey;
                        }
                     }

                     buffer.position += chunk * -956111651;
                     this.chunkProgress += 1918009361 * chunk;
                     // Reaching total completes the request: finish is called, complete is set
                     // false and current is cleared, so the next bytes are read as a fresh block
                     // header.
                     if(buffer.position * 1474630517 == total) {
                        this.current.finish(-1951969675);
                        this.current.complete = false;
                        this.current = null;
                     } else if(512 == this.chunkProgress * 829321457) {
                        this.chunkProgress = 0;
                        this.current = null;
                     }
                  }
               }
            }

            // After 100 steps the call returns true even if more data is waiting; the rest is read
            // on the next call.
            return true;
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-53);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
            if(0 == this.hasPendingLogin(875525051) && 0 == this.resetSessionState(-1999190181)) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   /**
    * Sends opcode 2 when flag is true and 3 when it is false, followed by a zero written with
    * putLong40Alt. The attach methods send it right after the handshake.
    */
   @Override
   public void sendModeFlag(boolean flag, byte guard) {
      try {
         if(null == this.connection) {
            return;
         }

         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(flag?2:3, (byte)-62);
            this.outBuffer.putLong40Alt(0L);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1774449592);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-42);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aen.w(" + ')');
      }
   }

   /**
    * Builds the same opcode-6 message as sendHandshake, without the RuntimeException wrapper.
    */
   void sendOpcodeSixTail() {
      if(null == this.connection) {
         return;
      } else {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(6, (byte)-77);
            this.outBuffer.putMedium(3, -1521860700);
            this.outBuffer.putShortLE(0, -1880717601);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -525118431);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-101);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }

      }
   }

   /**
    * Performs the same polling step as processIncoming, line for line, without the
    * RuntimeException wrapper. current, chunkProgress, headerBuffer and bodyBuffer are shared
    * fields, so input left half-read by one variant is continued by whichever variant runs next.
    */
   @Override
   public boolean processIncomingAlt() {
      if(this.connection != null) {
         long now = MonotonicClock.nextMonotonicTime((byte)-81);
         int elapsed = (int)(now - this.lastTime * -9210655315387996855L);
         this.lastTime = now * -393123632143016711L;
         if(elapsed > 200) {
            elapsed = 200;
         }

         this.idleTicks += 1002970361 * elapsed;
         // drop the connection once the idle counter runs past its limit
         if(this.idleTicks * 2087576905 > 30000) {
            try {
               this.connection.flush((byte)-59);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
         }
      }

      if(this.connection == null) {
         if(0 == this.hasPendingLogin(-2028905940) && 0 == this.resetSessionState(-2114839738)) {
            return true;
         } else {
            return false;
         }
      } else {
         try {
            // Requests in highQueue are announced with opcode 1 and moved to pendingQueue, as in
            // processIncoming.
            ProtocolRequest request = (ProtocolRequest)this.highQueue.first((short)503);

            for(; null != request; request = (ProtocolRequest)this.highQueue.next(-578405235)) {
               this.outBuffer.position = 0;
               this.outBuffer.putByte(1, (byte)1);
               this.outBuffer.putLong40Alt(4780084710067102829L * request.accessCounter);
               this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1630103962);
               this.pendingQueue.remove(request, -2129001032);
            }

            for(request = (ProtocolRequest)this.lowQueue.first((short)-4535); null != request; request = (ProtocolRequest)this.lowQueue.next(181516660)) {
               this.outBuffer.position = 0;
               this.outBuffer.putByte(0, (byte)-13);
               this.outBuffer.putLong40Alt(request.accessCounter * 4780084710067102829L);
               this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1765522002);
               this.activeQueue.remove(request, -2094746905);
            }

            // At most 100 reads; a zero count from readInt ends the call early with true.
            for(int iteration = 0; iteration < 100; ++iteration) {
               int available = this.connection.readInt(1115649186);
               if(available < 0) {
                  throw new IOException();
               }

               if(available == 0) {
                  return true;
               }

               this.idleTicks = 0;
               if(this.current == null) {
                  int count = 5 - this.headerBuffer.position * 1474630517;
                  if(count > available) {
                     count = available;
                  }

                  this.connection.readFully(this.headerBuffer.data, this.headerBuffer.position * 1474630517, count, 1996859317);
                  if(0 != this.xorKey) {
                     for(int index = 0; index < count; ++index) {
                        this.headerBuffer.data[this.headerBuffer.position * 1474630517 + index] ^= this.xorKey;
                     }
                  }

                  this.headerBuffer.position += count * -956111651;
                  // Until 5 header bytes have accumulated across reads nothing is parsed, and
                  // current stays null.
                  if(this.headerBuffer.position * 1474630517 >= 5) {
                     this.headerBuffer.position = 0;
                     int prefix = this.headerBuffer.readUnsignedByte((byte)-11);
                     int word = this.headerBuffer.readIntSigned((byte)0);
                     // the top bit of the word tells which queue holds the request
                     boolean inActiveQueue = (word & Integer.MIN_VALUE) != 0;
                     long key = (long)prefix << 32;
                     key += (long)(word & Integer.MAX_VALUE);
                     if(inActiveQueue) {
                        Iterator iterator = this.activeQueue.iterator();

                        while(iterator.hasNext()) {
                           ProtocolRequest candidate = (ProtocolRequest)iterator.next();
                           if(candidate.accessCounter * 4780084710067102829L == key) {
                              this.current = candidate;
                              break;
                           }
                        }
                     } else {
                        Iterator iterator = this.pendingQueue.iterator();

                        while(iterator.hasNext()) {
                           ProtocolRequest candidate = (ProtocolRequest)iterator.next();
                           if(key == 4780084710067102829L * candidate.accessCounter) {
                              this.current = candidate;
                              break;
                           }
                        }
                     }

                     // An unmatched key is treated as a stream failure, which drops the connection
                     // below.
                     if(null == this.current) {
                        throw new IOException();
                     }

                     this.chunkProgress = 1000112213;
                     this.headerBuffer.position = 0;
                     this.bodyBuffer.position = 0;
                  }
               } else {
                  ByteReader buffer = this.current.buffer;
                  if(null == buffer) {
                     int count = 5 - this.bodyBuffer.position * 1474630517;
                     if(count > available) {
                        count = available;
                     }

                     this.connection.readFully(this.bodyBuffer.data, this.bodyBuffer.position * 1474630517, count, 2055137920);
                     if(0 != this.xorKey) {
                        for(int index = 0; index < count; ++index) {
                           this.bodyBuffer.data[this.bodyBuffer.position * 1474630517 + index] ^= this.xorKey;
                        }
                     }

                     this.bodyBuffer.position += count * -956111651;
                     if(this.bodyBuffer.position * 1474630517 >= 5) {
                        this.bodyBuffer.position = 0;
                        int type = this.bodyBuffer.readUnsignedByte((byte)-14);
                        int length = this.bodyBuffer.readIntSigned((byte)0);
                        int headerSize = 5;
                        if(type != 0) {
                           headerSize = 9;
                        }

                        // The same overflow guard as in processIncoming keeps headerSize + length
                        // + prefixLength within int range.
                        if(length < 0 || length > Integer.MAX_VALUE - headerSize - this.current.prefixLength) {
                           throw new IOException();
                        }

                        buffer = this.current.buffer = new ByteReader(headerSize + length + this.current.prefixLength);
                        buffer.putByte(type, (byte)-20);
                        buffer.putIntBE(length, -1610852807);
                        this.chunkProgress += 1000112213;
                     }
                  } else {
                     int total = buffer.data.length - this.current.prefixLength;
                     int chunk = 512 - this.chunkProgress * 829321457;
                     if(chunk > total - buffer.position * 1474630517) {
                        chunk = total - buffer.position * 1474630517;
                     }

                     if(chunk > available) {
                        chunk = available;
                     }

                     this.connection.readFully(buffer.data, buffer.position * 1474630517, chunk, 2000664335);
                     if(0 != this.xorKey) {
                        for(int index = 0; index < chunk; ++index) {
                           buffer.data[buffer.position * 1474630517 + index] ^= this.xorKey;
                        }
                     }

                     buffer.position += chunk * -956111651;
                     this.chunkProgress += 1918009361 * chunk;
                     // Completion and the 512-byte block limit are tested in this order, so a
                     // request finishing exactly at a block boundary is completed rather than left
                     // waiting for another header.
                     if(buffer.position * 1474630517 == total) {
                        this.current.finish(-2025917849);
                        this.current.complete = false;
                        this.current = null;
                     } else if(512 == this.chunkProgress * 829321457) {
                        this.chunkProgress = 0;
                        this.current = null;
                     }
                  }
               }
            }

            return true;
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-112);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            // state takes the I/O failure value, distinct from the value the close methods set.
            this.state = 1213525306;
            if(0 == this.hasPendingLogin(-1800929376) && 0 == this.resetSessionState(-2026811097)) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   /**
    * Another copy of the polling step in processIncoming, without the wrapper, sharing the same
    * fields and queues.
    */
   @Override
   public boolean processIncomingB() {
      if(this.connection != null) {
         long now = MonotonicClock.nextMonotonicTime((byte)-13);
         int elapsed = (int)(now - this.lastTime * -9210655315387996855L);
         this.lastTime = now * -393123632143016711L;
         if(elapsed > 200) {
            elapsed = 200;
         }

         this.idleTicks += 1002970361 * elapsed;
         // drop the connection once the idle counter runs past its limit
         if(this.idleTicks * 2087576905 > 30000) {
            try {
               this.connection.flush((byte)-75);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
         }
      }

      if(this.connection == null) {
         if(0 == this.hasPendingLogin(304159990) && 0 == this.resetSessionState(-2142687087)) {
            return true;
         } else {
            return false;
         }
      } else {
         try {
            // Announces each request in highQueue with opcode 1 and then each in lowQueue with
            // opcode 0, before reading, so a request queued since the last call is announced
            // before its reply is looked up.
            ProtocolRequest request = (ProtocolRequest)this.highQueue.first((short)-1667);

            for(; null != request; request = (ProtocolRequest)this.highQueue.next(1139130261)) {
               this.outBuffer.position = 0;
               this.outBuffer.putByte(1, (byte)-100);
               this.outBuffer.putLong40Alt(4780084710067102829L * request.accessCounter);
               this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -890454949);
               this.pendingQueue.remove(request, -2103996643);
            }

            for(request = (ProtocolRequest)this.lowQueue.first((short)883); null != request; request = (ProtocolRequest)this.lowQueue.next(272025336)) {
               this.outBuffer.position = 0;
               this.outBuffer.putByte(0, (byte)-83);
               this.outBuffer.putLong40Alt(request.accessCounter * 4780084710067102829L);
               this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1671338528);
               this.activeQueue.remove(request, -2114844583);
            }

            for(int iteration = 0; iteration < 100; ++iteration) {
               int available = this.connection.readInt(-958563214);
               if(available < 0) {
                  throw new IOException();
               }

               if(available == 0) {
                  return true;
               }

               // idleTicks restarts on every read that finds data, whichever branch consumes it.
               this.idleTicks = 0;
               if(this.current == null) {
                  int count = 5 - this.headerBuffer.position * 1474630517;
                  if(count > available) {
                     count = available;
                  }

                  this.connection.readFully(this.headerBuffer.data, this.headerBuffer.position * 1474630517, count, 2049688277);
                  if(0 != this.xorKey) {
                     for(int index = 0; index < count; ++index) {
                        this.headerBuffer.data[this.headerBuffer.position * 1474630517 + index] ^= this.xorKey;
                     }
                  }

                  this.headerBuffer.position += count * -956111651;
                  if(this.headerBuffer.position * 1474630517 >= 5) {
                     this.headerBuffer.position = 0;
                     int prefix = this.headerBuffer.readUnsignedByte((byte)-2);
                     int word = this.headerBuffer.readIntSigned((byte)0);
                     // the top bit of the word tells which queue holds the request
                     boolean inActiveQueue = (word & Integer.MIN_VALUE) != 0;
                     long key = (long)prefix << 32;
                     key += (long)(word & Integer.MAX_VALUE);
                     if(inActiveQueue) {
                        Iterator iterator = this.activeQueue.iterator();

                        while(iterator.hasNext()) {
                           ProtocolRequest candidate = (ProtocolRequest)iterator.next();
                           if(candidate.accessCounter * 4780084710067102829L == key) {
                              this.current = candidate;
                              break;
                           }
                        }
                     } else {
                        Iterator iterator = this.pendingQueue.iterator();

                        while(iterator.hasNext()) {
                           ProtocolRequest candidate = (ProtocolRequest)iterator.next();
                           if(key == 4780084710067102829L * candidate.accessCounter) {
                              this.current = candidate;
                              break;
                           }
                        }
                     }

                     if(null == this.current) {
                        throw new IOException();
                     }

                     // A new block starts: the progress counter restarts and both header buffers
                     // rewind.
                     this.chunkProgress = 1000112213;
                     this.headerBuffer.position = 0;
                     this.bodyBuffer.position = 0;
                  }
               } else {
                  ByteReader buffer = this.current.buffer;
                  if(null == buffer) {
                     int count = 5 - this.bodyBuffer.position * 1474630517;
                     if(count > available) {
                        count = available;
                     }

                     this.connection.readFully(this.bodyBuffer.data, this.bodyBuffer.position * 1474630517, count, 1970938267);
                     if(0 != this.xorKey) {
                        for(int index = 0; index < count; ++index) {
                           this.bodyBuffer.data[this.bodyBuffer.position * 1474630517 + index] ^= this.xorKey;
                        }
                     }

                     this.bodyBuffer.position += count * -956111651;
                     if(this.bodyBuffer.position * 1474630517 >= 5) {
                        this.bodyBuffer.position = 0;
                        int type = this.bodyBuffer.readUnsignedByte((byte)-56);
                        int length = this.bodyBuffer.readIntSigned((byte)0);
                        int headerSize = 5;
                        if(type != 0) {
                           headerSize = 9;
                        }

                        if(length < 0 || length > Integer.MAX_VALUE - headerSize - this.current.prefixLength) {
                           throw new IOException();
                        }

                        // The buffer size depends on the type, because a nonzero type adds 4
                        // header bytes on top of length.
                        buffer = this.current.buffer = new ByteReader(headerSize + length + this.current.prefixLength);
                        buffer.putByte(type, (byte)-90);
                        buffer.putIntBE(length, -1589929498);
                        this.chunkProgress += 1000112213;
                     }
                  } else {
                     int total = buffer.data.length - this.current.prefixLength;
                     int chunk = 512 - this.chunkProgress * 829321457;
                     if(chunk > total - buffer.position * 1474630517) {
                        chunk = total - buffer.position * 1474630517;
                     }

                     if(chunk > available) {
                        chunk = available;
                     }

                     this.connection.readFully(buffer.data, buffer.position * 1474630517, chunk, 2015551167);
                     if(0 != this.xorKey) {
                        for(int index = 0; index < chunk; ++index) {
                           buffer.data[buffer.position * 1474630517 + index] ^= this.xorKey;
                        }
                     }

                     buffer.position += chunk * -956111651;
                     this.chunkProgress += 1918009361 * chunk;
                     if(buffer.position * 1474630517 == total) {
                        this.current.finish(-1739884169);
                        this.current.complete = false;
                        this.current = null;
                     } else if(512 == this.chunkProgress * 829321457) {
                        this.chunkProgress = 0;
                        this.current = null;
                     }
                  }
               }
            }

            return true;
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-118);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
            if(0 == this.hasPendingLogin(-97327719) && 0 == this.resetSessionState(-2053637470)) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   /**
    * Runs the same reconnect sequence as attach without the RuntimeException wrapper. The stream
    * must be a StreamBase, since the cast throws ClassCastException otherwise.
    */
   @Override
   public void attachAlt(Object stream, boolean flag) {
      if(null != this.connection) {
         try {
            this.connection.flush((byte)-23);
         } catch (Exception ignored) {
            ;
         }

         this.connection = null;
      }

      this.connection = (StreamBase)stream;
      this.sendHandshake((byte)23);
      this.sendModeFlag(flag, (byte)46);
      this.headerBuffer.position = 0;
      this.bodyBuffer.position = 0;
      this.current = null;

      ProtocolRequest request;
      // Requests awaiting data lose their partial buffers and return to the announce queues, so
      // they are requested again on this connection.
      while((request = (ProtocolRequest)this.pendingQueue.poll(-1526589204)) != null) {
         request.buffer = null;
         this.highQueue.remove(request, -2104079662);
      }

      while((request = (ProtocolRequest)this.activeQueue.poll(-1526589204)) != null) {
         request.buffer = null;
         this.lowQueue.remove(request, -2138120419);
      }

      // The opcode-4 key message is sent only for a nonzero xorKey, matching the read paths that
      // XOR only in that case.
      if(0 != this.xorKey) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(4, (byte)-46);
            this.outBuffer.putByte(this.xorKey, (byte)-16);
            this.outBuffer.putIntBE(0, 544118987);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1609329948);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-38);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }
      }

      // The idle counter and clock restart, so time spent before this attach is not charged to the
      // new connection.
      this.idleTicks = 0;
      this.lastTime = MonotonicClock.nextMonotonicTime((byte)-98) * -393123632143016711L;
   }

   /**
    * Runs the same reconnect sequence as attachAlt. The previous connection, if any, is flushed
    * and dropped before the new one is used.
    */
   @Override
   public void attachB(Object stream, boolean flag) {
      if(null != this.connection) {
         try {
            this.connection.flush((byte)-38);
         } catch (Exception ignored) {
            ;
         }

         this.connection = null;
      }

      this.connection = (StreamBase)stream;
      this.sendHandshake((byte)-16);
      this.sendModeFlag(flag, (byte)-12);
      this.headerBuffer.position = 0;
      this.bodyBuffer.position = 0;
      // The old connection's partial headers and current request are cleared, so the new stream is
      // read from a block header.
      this.current = null;

      ProtocolRequest request;
      while((request = (ProtocolRequest)this.pendingQueue.poll(-1526589204)) != null) {
         request.buffer = null;
         this.highQueue.remove(request, -2104732508);
      }

      while((request = (ProtocolRequest)this.activeQueue.poll(-1526589204)) != null) {
         request.buffer = null;
         this.lowQueue.remove(request, -2108515084);
      }

      if(0 != this.xorKey) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(4, (byte)-45);
            this.outBuffer.putByte(this.xorKey, (byte)-106);
            this.outBuffer.putIntBE(0, -1955423685);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1923231318);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-80);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }
      }

      this.idleTicks = 0;
      this.lastTime = MonotonicClock.nextMonotonicTime((byte)6) * -393123632143016711L;
   }

   /**
    * Sends the same opcode 2 or 3 message as sendModeFlag without the RuntimeException wrapper; a
    * write failure drops the connection.
    */
   @Override
   public void sendModeFlagA(boolean flag) {
      if(null != this.connection) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(flag?2:3, (byte)-21);
            this.outBuffer.putLong40Alt(0L);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -2062325222);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-18);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }

      }
   }

   /**
    * Identical to sendModeFlagA: opcode 2 for true, 3 for false, then a zero written with
    * putLong40Alt.
    */
   @Override
   public void sendModeFlagB(boolean flag) {
      if(null != this.connection) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(flag?2:3, (byte)-113);
            this.outBuffer.putLong40Alt(0L);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -2015195834);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-98);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }

      }
   }

   /**
    * Identical to sendModeFlagA; nothing is sent while connection is null.
    */
   @Override
   public void sendModeFlagC(boolean flag) {
      if(null != this.connection) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(flag?2:3, (byte)-43);
            this.outBuffer.putLong40Alt(0L);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1660544688);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-67);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }

      }
   }

   /**
    * Builds the same opcode-6 message as sendHandshake, without the wrapper, and handles a failed
    * write the same way.
    */
   void sendOpcodeSixB() {
      if(null != this.connection) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(6, (byte)-83);
            this.outBuffer.putMedium(3, 2061593190);
            this.outBuffer.putShortLE(0, -1661916826);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -939850798);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-35);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }

      }
   }

   /**
    * Sends the same opcode-7 message as sendOpcodeSeven, without the RuntimeException wrapper.
    */
   @Override
   public void sendOpcodeSevenB() {
      if(null != this.connection) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(7, (byte)2);
            this.outBuffer.putLong40Alt(0L);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -2057065187);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-117);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }

      }
   }

   /**
    * Identical to sendOpcodeSevenB; a write failure closes and clears the connection and sets the
    * failure state.
    */
   @Override
   public void sendOpcodeSevenC() {
      if(null != this.connection) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(7, (byte)-22);
            this.outBuffer.putLong40Alt(0L);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1535772932);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-77);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }

      }
   }

   /**
    * Identical to sendOpcodeSevenB; nothing is sent while connection is null.
    */
   @Override
   public void sendOpcodeSevenD() {
      if(null != this.connection) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(7, (byte)-57);
            this.outBuffer.putLong40Alt(0L);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1323752717);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-127);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }

      }
   }

   /**
    * Performs the same polling step as processIncoming, also wrapping runtime errors through
    * ExceptionWrapper. The returned flag follows the same rules: false only after the connection
    * is gone and the login or reset check reports nonzero.
    */
   @Override
   public boolean processIncomingC(int guard) {
      try {
         if(this.connection != null) {
            long now = MonotonicClock.nextMonotonicTime((byte)-115);
            int elapsed = (int)(now - this.lastTime * -9210655315387996855L);
            this.lastTime = now * -393123632143016711L;
            if(elapsed > 200) {
               elapsed = 200;
            }

            this.idleTicks += 1002970361 * elapsed;
            // drop the connection once the idle counter runs past its limit
            if(this.idleTicks * 2087576905 > 30000) {
               try {
                  this.connection.flush((byte)-83);
               } catch (Exception ignored) {
                  ;
               }

               this.connection = null;
            }
         }

         if(this.connection == null) {
            if(0 == this.hasPendingLogin(1223365495) && 0 == this.resetSessionState(-2134941132)) {
               return true;
            } else {
               return false;
            }
         } else {
            try {
               // Announces newly queued requests first, so every request looked up by a reply
               // header below has already moved to pendingQueue or activeQueue.
               ProtocolRequest request = (ProtocolRequest)this.highQueue.first((short)5725);

               for(; null != request; request = (ProtocolRequest)this.highQueue.next(-1956647442)) {
                  this.outBuffer.position = 0;
                  this.outBuffer.putByte(1, (byte)-44);
                  this.outBuffer.putLong40Alt(4780084710067102829L * request.accessCounter);
                  this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1592536475);
                  this.pendingQueue.remove(request, -2108120888);
               }

               for(request = (ProtocolRequest)this.lowQueue.first((short)-6516); null != request; request = (ProtocolRequest)this.lowQueue.next(-1284129184)) {
                  this.outBuffer.position = 0;
                  this.outBuffer.putByte(0, (byte)-113);
                  this.outBuffer.putLong40Alt(request.accessCounter * 4780084710067102829L);
                  this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -535812688);
                  this.activeQueue.remove(request, -2129654609);
               }

               for(int iteration = 0; iteration < 100; ++iteration) {
                  int available = this.connection.readInt(28233024);
                  if(available < 0) {
                     throw new IOException();
                  }

                  if(available == 0) {
                     return true;
                  }

                  this.idleTicks = 0;
                  if(this.current == null) {
                     int count = 5 - this.headerBuffer.position * 1474630517;
                     if(count > available) {
                        count = available;
                     }

                     this.connection.readFully(this.headerBuffer.data, this.headerBuffer.position * 1474630517, count, 2146407383);
                     if(0 != this.xorKey) {
                        for(int index = 0; index < count; ++index) {
                           this.headerBuffer.data[this.headerBuffer.position * 1474630517 + index] ^= this.xorKey;
                        }
                     }

                     this.headerBuffer.position += count * -956111651;
                     if(this.headerBuffer.position * 1474630517 >= 5) {
                        this.headerBuffer.position = 0;
                        int prefix = this.headerBuffer.readUnsignedByte((byte)-31);
                        int word = this.headerBuffer.readIntSigned((byte)0);
                        // the top bit of the word tells which queue holds the request
                        boolean inActiveQueue = (word & Integer.MIN_VALUE) != 0;
                        long key = (long)prefix << 32;
                        key += (long)(word & Integer.MAX_VALUE);
                        if(inActiveQueue) {
                           Iterator iterator = this.activeQueue.iterator();

                           while(iterator.hasNext()) {
                              ProtocolRequest candidate = (ProtocolRequest)iterator.next();
                              if(candidate.accessCounter * 4780084710067102829L == key) {
                                 this.current = candidate;
                                 break;
                              }
                           }
                        } else {
                           Iterator iterator = this.pendingQueue.iterator();

                           while(iterator.hasNext()) {
                              ProtocolRequest candidate = (ProtocolRequest)iterator.next();
                              if(key == 4780084710067102829L * candidate.accessCounter) {
                                 this.current = candidate;
                                 break;
                              }
                           }
                        }

                        // A header naming no waiting request is fatal to the stream, so the
                        // connection is dropped through the IOException path.
                        if(null == this.current) {
                           throw new IOException();
                        }

                        this.chunkProgress = 1000112213;
                        this.headerBuffer.position = 0;
                        this.bodyBuffer.position = 0;
                     }
                  } else {
                     ByteReader buffer = this.current.buffer;
                     if(null == buffer) {
                        int count = 5 - this.bodyBuffer.position * 1474630517;
                        if(count > available) {
                           count = available;
                        }

                        this.connection.readFully(this.bodyBuffer.data, this.bodyBuffer.position * 1474630517, count, 2121766854);
                        if(0 != this.xorKey) {
                           for(int index = 0; index < count; ++index) {
                              this.bodyBuffer.data[this.bodyBuffer.position * 1474630517 + index] ^= this.xorKey;
                           }
                        }

                        this.bodyBuffer.position += count * -956111651;
                        if(this.bodyBuffer.position * 1474630517 >= 5) {
                           this.bodyBuffer.position = 0;
                           int type = this.bodyBuffer.readUnsignedByte((byte)33);
                           int length = this.bodyBuffer.readIntSigned((byte)0);
                           int headerSize = 5;
                           if(type != 0) {
                              headerSize = 9;
                           }

                           if(length < 0 || length > Integer.MAX_VALUE - headerSize - this.current.prefixLength) {
                              throw new IOException();
                           }

                           buffer = this.current.buffer = new ByteReader(headerSize + length + this.current.prefixLength);
                           buffer.putByte(type, (byte)-84);
                           buffer.putIntBE(length, -1678588921);
                           this.chunkProgress += 1000112213;
                        }
                     } else {
                        // The read never passes total, so the last prefixLength bytes of the
                        // buffer stay as allocated.
                        int total = buffer.data.length - this.current.prefixLength;
                        int chunk = 512 - this.chunkProgress * 829321457;
                        if(chunk > total - buffer.position * 1474630517) {
                           chunk = total - buffer.position * 1474630517;
                        }

                        if(chunk > available) {
                           chunk = available;
                        }

                        this.connection.readFully(buffer.data, buffer.position * 1474630517, chunk, 2028216585);
                        if(0 != this.xorKey) {
                           for(int index = 0; index < chunk; ++index) {
                              buffer.data[buffer.position * 1474630517 + index] ^= this.xorKey;
                           }
                        }

                        buffer.position += chunk * -956111651;
                        this.chunkProgress += 1918009361 * chunk;
                        if(buffer.position * 1474630517 == total) {
                           this.current.finish(-1780182668);
                           this.current.complete = false;
                           this.current = null;
                        } else if(512 == this.chunkProgress * 829321457) {
                           this.chunkProgress = 0;
                           this.current = null;
                        }
                     }
                  }
               }

               return true;
            } catch (IOException e) {
               try {
                  this.connection.flush((byte)-39);
               } catch (Exception ignored) {
                  ;
               }

               this.connection = null;
               this.failures -= 614885975;
               this.state = 1213525306;
               if(0 == this.hasPendingLogin(756371587) && 0 == this.resetSessionState(-2072209398)) {
                  return true;
               } else {
                  return false;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aen.n(" + ')');
      }
   }

   /**
    * Calls writeByte on the live connection, like flushWrite, but without the RuntimeException
    * wrapper.
    */
   @Override
   public void flushAlt() {
      if(this.connection != null) {
         this.connection.writeByte(-482854273);
      }

   }

   /**
    * Identical to sendModeFlagA: opcode 2 or 3 by flag, then a zero written with putLong40Alt, and
    * the connection is dropped on a failed write.
    */
   @Override
   public void sendModeFlagD(boolean flag) {
      if(null != this.connection) {
         try {
            this.outBuffer.position = 0;
            this.outBuffer.putByte(flag?2:3, (byte)-110);
            this.outBuffer.putLong40Alt(0L);
            this.connection.writeFully(this.outBuffer.data, 0, this.outBuffer.data.length, -1769850841);
         } catch (IOException e) {
            try {
               this.connection.flush((byte)-49);
            } catch (Exception ignored) {
               ;
            }

            this.connection = null;
            this.failures -= 614885975;
            this.state = 1213525306;
         }

      }
   }
}
