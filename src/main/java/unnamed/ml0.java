package unnamed;

/**
 * This redeclares getLifecycle from ll0 with return type androidx.lifecycle.k.
 */
@Deprecated
public interface ml0 extends ll0 {
    @Override
    androidx.lifecycle.k getLifecycle();
}
