/*
 * Stand-in for a sound device, not a driver: a Java Sound mixer provider whose one mixer gives
 * SourceDataLines that take the bytes at the line format's rate (write blocks while the line's
 * buffer holds more than it could have played) and write them to a WAV file, named by the system
 * property sound.line.file with the line's rate put before its extension (one file a rate). It
 * offers its mixer only where that property is set. Registered in META-INF/services (this folder
 * is a resource folder of the build).
 */
package soundline;

import java.io.IOException;
import java.io.RandomAccessFile;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public final class FileLineProvider extends MixerProvider {
	/** The system property naming the file the line writes. */
	public static final String FILE_PROPERTY = "sound.line.file";
	static final Mixer.Info INFO = new Mixer.Info("File line", "stand-in", "A sound line written to " + FILE_PROPERTY, "1") {
	};
	/** AudioSystem.NOT_SPECIFIED: any rate, channel count or frame size. */
	static final int ANY = javax.sound.sampled.AudioSystem.NOT_SPECIFIED;

	@Override
	public Mixer.Info[] getMixerInfo() {
		if (System.getProperty(FILE_PROPERTY) == null)
			return new Mixer.Info[0];
		return new Mixer.Info[] { INFO };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (INFO.equals(info) && getMixerInfo().length > 0)
			return new FileMixer();
		throw new IllegalArgumentException("no such mixer: " + info);
	}

	/** The one mixer: any number of 16-bit signed little-endian PCM output lines (what SoundMixer2 asks for). */
	static final class FileMixer implements Mixer {
		static final Line.Info LINE = new DataLine.Info(SourceDataLine.class, new AudioFormat[] {
				new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, 16, ANY, ANY, ANY, false) }, 32, ANY);

		public Mixer.Info getMixerInfo() { return INFO; }
		public Line.Info[] getSourceLineInfo() { return new Line.Info[] { LINE }; }
		public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
		public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0]; }
		public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
		public boolean isLineSupported(Line.Info info) { return info.matches(LINE); }

		public Line getLine(Line.Info info) throws LineUnavailableException {
			if (!isLineSupported(info))
				throw new IllegalArgumentException("not supported: " + info);
			return new FileLine(((DataLine.Info) info).getFormats()[0]);
		}

		public int getMaxLines(Line.Info info) { return ANY; }
		public Line[] getSourceLines() { return new Line[0]; }
		public Line[] getTargetLines() { return new Line[0]; }
		public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException(); }
		public void unsynchronize(Line[] lines) { throw new IllegalArgumentException(); }
		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
		public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
		public void open() { }
		public void close() { }
		public boolean isOpen() { return true; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type type) { return false; }
		public Control getControl(Control.Type type) { throw new IllegalArgumentException(); }
		public void addLineListener(LineListener listener) { }
		public void removeLineListener(LineListener listener) { }
	}

	/**
	 * An output line that plays into a WAV file: its buffer empties at the format's frame rate
	 * from start, and write waits for room as a device's line does. The header's sizes are brought
	 * up to date after every write, so the file is whole while the program runs.
	 */
	static final class FileLine implements SourceDataLine {
		private AudioFormat format;
		private int bufferSize;
		private RandomAccessFile file;
		private boolean running;
		/** Bytes written to the line (and to the file), and bytes of them played so far. */
		private long written, played;
		/** The time up to which the clock has been counted into played. */
		private long clock;

		FileLine(AudioFormat format) {
			this.format = format;
		}

		public synchronized void open(AudioFormat format, int bufferSize) throws LineUnavailableException {
			if (file != null)
				return;
			this.format = format;
			int frame = Math.max(1, format.getFrameSize());
			this.bufferSize = Math.max(frame, bufferSize / frame * frame);
			try {
				file = new RandomAccessFile(fileName(format), "rw");
				file.setLength(0);
				file.write(new byte[44]);
				header();
			} catch (IOException e) {
				file = null;
				throw (LineUnavailableException) new LineUnavailableException("cannot write " + fileName(format)).initCause(e);
			}
		}

		/** The property's file name with the line's rate before its extension (sound.wav: sound-22050.wav), one file a rate. */
		static String fileName(AudioFormat format) {
			String name = System.getProperty(FILE_PROPERTY);
			int dot = name.lastIndexOf('.');
			if (dot <= name.lastIndexOf(java.io.File.separatorChar))
				dot = name.length();
			return name.substring(0, dot) + "-" + (int) format.getSampleRate() + name.substring(dot);
		}

		public void open(AudioFormat format) throws LineUnavailableException {
			open(format, (int) (format.getFrameRate() / 2) * Math.max(1, format.getFrameSize()));
		}

		public void open() throws LineUnavailableException {
			open(format);
		}

		/** The RIFF header of the line's PCM, with the data size written so far. */
		private void header() throws IOException {
			int channels = format.getChannels(), bits = format.getSampleSizeInBits(), rate = (int) format.getSampleRate();
			java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
			b.put("RIFF".getBytes()).putInt((int) (36 + written)).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels);
			b.putInt(rate).putInt(rate * channels * bits / 8).putShort((short) (channels * bits / 8)).putShort((short) bits);
			b.put("data".getBytes()).putInt((int) written);
			file.seek(0);
			file.write(b.array());
		}

		/**
		 * Bytes the line has played by now: the clock's frames since it was last counted, as far as
		 * written bytes reach; while the line runs dry the clock waits, as a device's position does.
		 */
		private long playedNow() {
			if (!running)
				return played;
			long now = System.nanoTime();
			long frames = (long) ((now - clock) / 1e9 * format.getFrameRate());
			long queued = (written - played) / Math.max(1, format.getFrameSize());
			if (frames >= queued) {
				played = written;
				clock = now;
			} else {
				played += frames * Math.max(1, format.getFrameSize());
				clock += (long) (frames * 1e9 / format.getFrameRate());
			}
			return played;
		}

		public int write(byte[] data, int offset, int length) {
			int frame = Math.max(1, format.getFrameSize());
			length = length / frame * frame;
			int done = 0;
			while (done < length) {
				int room;
				synchronized (this) {
					if (file == null)
						return done;
					room = available();
					if (room > 0) {
						int n = Math.min(room, length - done);
						try {
							file.seek(44 + written);
							file.write(data, offset + done, n);
							written += n;
							header();
						} catch (IOException e) {
							return done;
						}
						done += n;
						continue;
					}
				}
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return done;
				}
			}
			return done;
		}

		public synchronized int available() {
			if (file == null)
				return 0;
			return (int) Math.max(0, bufferSize - (written - playedNow()));
		}

		public synchronized void start() {
			if (!running) {
				running = true;
				clock = System.nanoTime();
			}
		}

		public synchronized void stop() {
			playedNow();
			running = false;
		}

		public void drain() {
			while (isOpen() && running && available() < bufferSize) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
		}

		public synchronized void flush() {
			played = written;
		}

		public synchronized void close() {
			if (file == null)
				return;
			try {
				header();
				file.close();
			} catch (IOException e) {
				// the file is left as last written
			}
			file = null;
			running = false;
		}

		public synchronized boolean isRunning() { return running; }
		public synchronized boolean isActive() { return running && written > playedNow(); }
		public AudioFormat getFormat() { return format; }
		public int getBufferSize() { return bufferSize; }
		public synchronized int getFramePosition() { return (int) getLongFramePosition(); }
		public synchronized long getLongFramePosition() { return playedNow() / Math.max(1, format.getFrameSize()); }
		public long getMicrosecondPosition() { return (long) (getLongFramePosition() * 1e6 / format.getFrameRate()); }
		public float getLevel() { return ANY; }
		public Line.Info getLineInfo() { return new DataLine.Info(SourceDataLine.class, format, bufferSize); }
		public synchronized boolean isOpen() { return file != null; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type type) { return false; }
		public Control getControl(Control.Type type) { throw new IllegalArgumentException("no controls"); }
		public void addLineListener(LineListener listener) { }
		public void removeLineListener(LineListener listener) { }
	}
}
