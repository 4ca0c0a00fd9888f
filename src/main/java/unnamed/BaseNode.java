package unnamed;

public abstract class BaseNode {
}
