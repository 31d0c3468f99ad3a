/*
 * A ConstraintController over a given tracker whose c method returns the negation of each Boolean
 * it receives.
 */
package unnamed;

public final class InvertedConstraintController extends ConstraintController {

    public InvertedConstraintController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean c(Object value) {
        // Unboxing a null value here throws NullPointerException.
        return this.invert((Boolean) value);
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.j.g();
    }

    public boolean invert(boolean value) {
        return !value;
    }
}
