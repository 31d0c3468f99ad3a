/*
 * A JSON primitive that holds its content as text plus a flag saying whether it renders quoted;
 * equality and hashing use both.
 */
package unnamed;

public final class LiteralValue extends JsonPrimitive {

    private final String content;
    private final boolean quoted;

    /**
     * Any body is stored through its toString, so 5 and "5" give the same content and differ only
     * by the isString flag.
     */
    public LiteralValue(Object body, boolean isString) {
        super(null);
        Intrinsics.f(body, "body");
        this.quoted = isString;
        this.content = body.toString();
    }

    public boolean isQuoted() {
        return this.quoted;
    }

    @Override // JsonPrimitive
    public String getContent() {
        return this.content;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Intrinsics.areEqual(Reflection.b(LiteralValue.class), Reflection.b(obj.getClass()))) {
            LiteralValue other = (LiteralValue) obj;
            if (isQuoted() != other.isQuoted()) {
                return false;
            }
            return Intrinsics.areEqual(getContent(), other.getContent());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The content hash plus 31 times the flag's hash, so equal text quoted and unquoted
        // usually hashes apart.
        return getContent().hashCode() + (Boolean.valueOf(isQuoted()).hashCode() * 31);
    }

    @Override
    public String toString() {
        // Unquoted values print as raw content; quoted ones are built by StringOpsKt.printQuoted.
        if (!isQuoted()) {
            return getContent();
        }
        StringBuilder sb = new StringBuilder();
        StringOpsKt.printQuoted(sb, getContent());
        String sb2 = sb.toString();
        Intrinsics.e(sb2, "StringBuilder().apply(builderAction).toString()");
        return sb2;
    }
}
