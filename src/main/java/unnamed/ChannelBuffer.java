package unnamed;

/**
 * The sample data a channel mixes into, writes to, reads from and transfers between (see
 * ChannelBase); no member is used through this type.
 */
public interface ChannelBuffer {
}
