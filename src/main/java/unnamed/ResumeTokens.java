/*
 * Holds one shared Symbol instance, used as a unique marker value.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;

public final class ResumeTokens {
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
}
