package unnamed;

public class HashCodec {

	HashCodec() {
	}
}
