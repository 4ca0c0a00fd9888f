package unnamed;

public class DataStream {
}
