package androidx.constraintlayout.core.widgets.analyzer;

/**
 * Adds nothing to DimensionDependency; the constructor only passes the run up.
 */
class WidgetRunBase extends DimensionDependency {
	public WidgetRunBase(WidgetRun run) {
		super(run);
	}
}
