package unnamed;

/**
 * Holds no member yet (UiState calls runOpcode261 on it).
 */
public class HashCodec {

	HashCodec() {
	}
}
