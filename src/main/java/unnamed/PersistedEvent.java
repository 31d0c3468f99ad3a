/*
 * Immutable value holder for a stored transport event, carrying its row id, the transport context
 * it belongs to and the event itself. The constructor rejects a null context or event, so equals,
 * hashCode and toString can dereference both fields without checks. Equality and hashing both use
 * the same three values.
 */
package unnamed;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

final class PersistedEvent extends com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent {
  private final long id;
  private final TransportContext transportContext;
  private final EventInternal event;

  PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
    this.id = id;
    // Checks run in field order, so when both arguments are null the exception names
    // transportContext.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    } else {
      this.transportContext = transportContext;
      if (event == null) {
        throw new NullPointerException("Null event");
      } else {
        this.event = event;
      }
    }
  }

  @Override
  public EventInternal getEvent() {
    return this.event;
  }

  @Override
  public long getId() {
    return this.id;
  }

  @Override
  public TransportContext getTransportContext() {
    return this.transportContext;
  }

  /**
   * Compares against any library PersistedEvent through its getters, so another subclass with the same id,
   * context and event counts as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent)) {
      return false;
    } else {
      com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent that = (com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent)o;
      return this.id == that.getId() && this.transportContext.equals(that.getTransportContext()) && this.event.equals(that.getEvent());
    }
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half; for example id
    // 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0, the same h2 as id 0.
    long h = this.id;
    int h2 = (int)(h ^ h >>> 32);
    // Each field is mixed in by multiplying the running value by 1000003 and XOR-ing in the next
    // hash, so the order id, context, event matters.
    return ((h2 ^ 1000003) * 1000003 ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
  }

  @Override
  public String toString() {
    return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
  }
}
