package unnamed;

final class ElementCaster extends FunctionBase<CloseableDispatcher> implements ElementCallback<ExecutionContext.Entry, CloseableDispatcher> {
    public static final ElementCaster INSTANCE = new ElementCaster();

    ElementCaster() {
        super(1);
    }

    /**
     * Returns null rather than throwing for any entry that isn't a CloseableDispatcher.
     */
    @Override
    public final CloseableDispatcher invoke(ExecutionContext.Entry element) {
        if (element instanceof CloseableDispatcher) {
            return (CloseableDispatcher) element;
        } else {
            return null;
        }
    }
}
