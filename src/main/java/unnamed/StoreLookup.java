package unnamed;

public interface StoreLookup
   {
   public BitFieldSet getPart(int id, byte flag);

   public DefinitionParser findRecord(ActionType type, int id);

   public DefinitionParser findRecordOrDefault(ActionType parser, int id, byte flag);

   public DefinitionParser findAlternate(ActionType type, int id);

   public BitFieldSet getById(int id);

   public BitFieldSet getByIndex(int index);
   }
