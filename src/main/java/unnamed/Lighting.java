package unnamed;

public class Lighting {
}
