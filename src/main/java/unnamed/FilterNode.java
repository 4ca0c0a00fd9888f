package unnamed;

/**
 * Passes false to ComponentDecoder and adds only a public flags field.
 */
public class FilterNode extends ComponentDecoder {
  public int flags;

  public FilterNode(SceneNodeBase node) {
    super(node, false);
    try{

    }catch(RuntimeException e){
        throw ExceptionWrapper.wrapException(e,"ang.<init>(" + ')');
    }
  }
}
