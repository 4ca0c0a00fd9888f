package unnamed;

/**
 * DrawSetup.begin under the name WidgetMenu.buildMenu calls (the same guard, 829).
 */
public class ViewSetup {

	ViewSetup() {
	}

	static void apply(GfxContext gfx, short guard) {
		DrawSetup.begin(gfx, guard);
	}
}
