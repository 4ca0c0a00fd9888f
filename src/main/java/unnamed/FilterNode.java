package unnamed;

/**
 * Passes false to ComponentDecoder and adds only a public flags field.
 */
public class FilterNode extends ComponentDecoder {
  public int flags;
  /** Start delay in ticks; stored * -1532931553 (read back * 1566419423). */
  public int delay;

  /** Lets the effect's sequence play its repeats again, as a replace mode of 2 asks (the same call as Lighting.stop). */
  public final void refresh(int dummy) {
    this.stop(dummy);
  }

  public FilterNode(SceneNodeBase node) {
    super(node, false);
    try{

    }catch(RuntimeException e){
        throw ExceptionWrapper.wrapException(e,"ang.<init>(" + ')');
    }
  }
}
