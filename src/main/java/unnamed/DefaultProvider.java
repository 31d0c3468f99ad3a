/*
 * Supplies a single CoroutineScope whose context holds no elements, so the scope carries no Job or
 * dispatcher of its own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * Singleton whose context is always the shared default context.
 */
public final class DefaultProvider implements CoroutineScope {
  public static final DefaultProvider instance = new DefaultProvider();

  /**
   * The private constructor leaves instance as the only object of this class.
   */
  private DefaultProvider() {}

  @Override
  public CoroutineContext getCoroutineContext() {
    return EmptyCoroutineContext.INSTANCE;
  }
}
