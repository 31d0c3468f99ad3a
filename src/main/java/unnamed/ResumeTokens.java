package unnamed;

public final class ResumeTokens {
    /**
     * A single shared symbol instance, created once when the class loads.
     */
    public static final NamedSymbol resumeToken = new NamedSymbol("RESUME_TOKEN");
}
