package unnamed;

/**
 * Adds nothing to WidgetRunCore; the constructor only passes the run up.
 */
class WidgetRunBase extends WidgetRunCore {
	public WidgetRunBase(ConstraintRun run) {
		super(run);
	}
}
