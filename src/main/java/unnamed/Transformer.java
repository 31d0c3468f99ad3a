package unnamed;

/**
 * Maps a TransformInput to a TransformResult and normalizes TransformValue instances.
 */
public interface Transformer {
  public TransformResult convert(TransformInput state);
  public TransformValue normalize(TransformValue t);
}
