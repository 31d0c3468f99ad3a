/*
 * Provides one shared Kotlin Continuation whose context is EmptyCoroutineContext and whose
 * resumeWith drops whatever result it gets; the private constructor keeps INSTANCE the only
 * object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class NoOpContinuation implements Continuation<Object> {
  public static final NoOpContinuation INSTANCE = new NoOpContinuation();
  private static final CoroutineContext context;

  @Override
  public CoroutineContext getContext() {
    return context;
  }

  @Override
  public void resumeWith(Object result) {
    // we ignore any result of this continuation
  }

  static {
    context = EmptyCoroutineContext.INSTANCE;
  }

  private NoOpContinuation() {}
}
