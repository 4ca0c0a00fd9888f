package unnamed;

public class ModelData3 {
}
