/*
 * Immutable settings value built with AutoValue, holding fixed typed fields (limit, kind,
 * timestamp, name, duration) plus a free-form map of strings. The Builder's putInt, putLong and
 * putString write straight into the builder's own map, storing numbers as decimal text. getInt,
 * getLong and getString parse that text back and return a default when the key is absent.
 * createDefaults and toBuilder each hand the builder a fresh HashMap, and the put methods depend
 * on this because they change getValues() in place.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class Settings {
  protected abstract Map<String, String> getValues();

  public abstract Integer getLimit();

  public abstract Kind getKind();

  public abstract long getTimestamp();

  public abstract String getName();

  public abstract long getDuration();

  /**
   * Only the map is set here, so the other non-null properties must be set before build, or
   * AutoValue's build throws IllegalStateException.
   */
  public static Builder createDefaults() {
    return new AutoValue_Settings.Builder()
            .setValues(new HashMap<String, String>());


  }

  @AutoValue.Builder
  public abstract static class Builder {

    public final Builder putInt(String key, int value) {
      getValues().put(key, String.valueOf(value));
      //noinspection ReturnOfThis
      return this;
    }

    public final Builder putLong(String key, long value) {
      getValues().put(key, String.valueOf(value));
      //noinspection ReturnOfThis
      return this;
    }

    public final Builder putString(String key, String value) {
      getValues().put(key, value);
      //noinspection ReturnOfThis
      return this;
    }

    protected abstract Map<String, String> getValues();

    protected abstract Builder setValues(Map<String, String> value);

    public abstract Builder setLimit(Integer value);

    public abstract Builder setKind(Kind value);

    public abstract Builder setTimestamp(long value);

    public abstract Builder setName(String value);

    public abstract Builder setDuration(long value);

    public abstract Settings build();
  }

  /**
   * An absent key yields an empty string rather than null.
   */
  public final String getString(String key) {
    String val = getValues().get(key);
    if (val == null) {
      return "";
    }
    return val;
  }

  public final int getInt(String key) {
    String val = getValues().get(key);
    if (val == null) {
      return 0;
    }
    // The stored text must fit an int: after putLong(k, 5000000000L), getInt(k) throws
    // NumberFormatException, while getLong(k) returns 5000000000.
    return Integer.valueOf(val);
  }

  public final long getLong(String key) {
    String val = getValues().get(key);
    if (val == null) {
      return 0L;
    }
    return Long.valueOf(val);
  }

  /**
   * Callers get a read-only view of the map, so entries can only be changed through a Builder.
   */
  public final Map<String, String> asMap() {
    return Collections.unmodifiableMap(getValues());
  }

  /**
   * The map is copied, so puts on the new builder leave this instance unchanged.
   */
  public Builder toBuilder() {
    return new AutoValue_Settings.Builder()
            .setName(getName())
            .setLimit(getLimit())
            .setKind(getKind())
            .setTimestamp(getTimestamp())
            .setDuration(getDuration())
            .setValues(new HashMap<>(getValues()));
  }




}
