package unnamed;

/**
 * Maps the projection byte of a masked state update (see EntityStateReader) to its RenderFlags
 * instance: 0, 1 and 2 give the three kinds in declaration order, any other id gives null.
 */
public class Categories {

   Categories() throws Throwable {
      throw new Error();
   }

   static RenderFlags forId(int id, int unused) {
      try {
         switch (id) {
         case 0:
            return RenderFlags.KIND_FIRST;
         case 1:
            return RenderFlags.KIND_SECOND;
         case 2:
            return RenderFlags.KIND_THIRD;
         default:
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "Categories.forId(" + ')');
      }
   }
}
