package unnamed;

/**
 * The name hasher WidgetLayer gives both of its SlotTables (WidgetLayer.defaultFactory).
 */
public interface EntryFactory extends NameHasher {
}
