package unnamed;

/**
 * A callback that receives a result.
 *
 * @param <S> type of the result
 */
public abstract class ResultListener<S> {
  public abstract void onResult(S result);

  /**
   * Does nothing by default; override it only when completion matters.
   */
  public void onComplete() {
  }
}
