package unnamed;

/**
 * Singleton whose context is always the shared default context.
 */
public final class DefaultProvider implements ContextHolder {
  public static final DefaultProvider instance = new DefaultProvider();

  private DefaultProvider() {}

  @Override
  public ScopeContext getDefault() {
    return CoroutineDefaults.context;
  }
}
