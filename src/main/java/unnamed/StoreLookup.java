package unnamed;

public interface StoreLookup
   {
   /** The modes a definition stream names by id (see DefinitionParser); same as IdEnum.levelValues. */
   static Level[] getCuValues(int guard) {
      return IdEnum.levelValues(guard);
   }

   public BitFieldSet getPart(int id, byte flag);

   public DefinitionParser findRecord(ActionType type, int id);

   public DefinitionParser findRecordOrDefault(ActionType parser, int id, byte flag);

   public DefinitionParser findAlternate(ActionType type, int id);

   public BitFieldSet getById(int id);

   public BitFieldSet getByIndex(int index);
   }
