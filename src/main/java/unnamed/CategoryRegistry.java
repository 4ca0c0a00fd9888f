package unnamed;

/**
 * The CategoryType constants, listed as CategoryType.valuesList gives them.
 */
public class CategoryRegistry {
   static CategoryType[] values(int guard) {
      return CategoryType.valuesList();
   }
}
