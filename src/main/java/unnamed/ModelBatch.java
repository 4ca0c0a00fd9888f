package unnamed;

/**
 * How a draw batch is sorted and submitted; DEFAULT keeps submission order.
 */
public class ModelBatch {
    public static final ModelBatch DEFAULT = new ModelBatch(0);

    public final int id;

    ModelBatch(int id) {
        this.id = id;
    }
}
