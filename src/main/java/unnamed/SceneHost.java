package unnamed;

import java.io.IOException;

/**
 * Plays one video entry of an archive (see ObjectRegistry2 and DimensionFlag.requestLoad): the
 * Ogg stream is the single-file entry id, fed to the decoder bufferSize bytes at a time once the
 * archive has it in memory. The other members are the names the video table uses for the
 * decoder's own steps.
 */
public class SceneHost extends OggMediaDecoder {
	final Archive archive;
	final int id;
	byte[] data;
	int position;

	SceneHost(int bufferSize, Archive archive, int id) {
		super(bufferSize);
		this.archive = archive;
		this.id = id;
	}

	/**
	 * Copies the next bytes of the entry into buffer: 0 while the archive has not loaded it yet,
	 * -1 once it is used up.
	 */
	@Override
	int fillBuffer(byte[] buffer, short unused) throws IOException {
		if (this.data == null) {
			this.data = this.archive.getFile(this.id, 0);
			if (this.data == null) {
				return 0;
			}
		}
		if (this.position >= this.data.length) {
			return -1;
		}
		int count = Math.min(buffer.length, this.data.length - this.position);
		System.arraycopy(this.data, this.position, buffer, 0, count);
		this.position += count;
		return count;
	}

	@Override
	int readData(byte[] buffer) throws IOException {
		return this.fillBuffer(buffer, (short) 0);
	}

	@Override
	int readSourceBytes(byte[] buffer) throws IOException {
		return this.fillBuffer(buffer, (short) 0);
	}

	/** Picks the subtitle track of the given language (see selectTextTrack). */
	public void initialize(String language, int guard) {
		this.selectTextTrack(language, guard);
	}

	/** Same as initialize. */
	public void attach(String language, int guard) {
		this.selectTextTrack(language, guard);
	}

	/** Pauses or resumes the sound as the video table's loaded flag flips (see setAudioPaused). */
	public void setLoaded(boolean loaded, int guard) {
		this.setAudioPaused(loaded, guard);
	}

	public SubtitleDecoder getSubtitleDecoder(int guard) {
		return this.getActiveTextTrack(guard);
	}

	public double getPosition(int guard) {
		return this.getMediaTime(guard);
	}

	public void close(int guard) {
		this.closeStreams(guard);
	}

	public boolean isFinished(int guard) {
		return this.isEndOfStream(guard);
	}

	/** Brings the subtitle tracks up to the playing time. */
	public void update(int guard) {
		this.flushTextTracks();
	}

	public void decode(byte guard) throws IOException {
		this.decodeAll(guard);
	}

	public VorbisAudioDecoder getAudioDecoder(int guard) {
		return this.getVorbisStream(guard);
	}

	/** The video track (see getTheoraStream). */
	public TheoraDecoder getDecoder(byte guard) {
		return this.getTheoraStream(guard);
	}

	// Other names the video table uses for the members above.

	public void poll(int guard) {
		this.update(guard);
	}

	public void process(byte guard) throws IOException {
		this.decode(guard);
	}

	public VorbisAudioDecoder getDecoder(int guard) {
		return this.getAudioDecoder(guard);
	}

	/** Same as getDecoder(byte): the video track. */
	public TheoraDecoder getVideoDecoder(byte guard) {
		return this.getDecoder(guard);
	}

	public SubtitleDecoder getSubtitle(int guard) {
		return this.getSubtitleDecoder(guard);
	}

	public void setFlag(boolean loaded, int guard) {
		this.setLoaded(loaded, guard);
	}
}
