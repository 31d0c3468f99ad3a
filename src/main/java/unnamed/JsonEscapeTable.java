/*
 * Fills ESCAPES once at class load. The array is indexed by the letter that follows a backslash in
 * a JSON escape and holds the character that escape stands for.
 */
package unnamed;

public final class JsonEscapeTable {
    public static final JsonEscapeTable INSTANCE = new JsonEscapeTable();
    public static final char[] ESCAPES = new char[117];

    static {
        // putEscape ignores 'u', so this loop writes no slot for these codes.
        for (int i = 0; i <= 31; i++) {
            INSTANCE.putEscape(i, 'u');
        }
        // Example: putEscape(10, 'n') stores (char) 10 at ESCAPES['n'].
        INSTANCE.putEscape(8, 'b');
        INSTANCE.putEscape(9, 't');
        INSTANCE.putEscape(10, 'n');
        INSTANCE.putEscape(12, 'f');
        INSTANCE.putEscape(13, 'r');
        INSTANCE.addEscape('/', '/');
        INSTANCE.addEscape('\"', '\"');
        INSTANCE.addEscape('\\', '\\');
    }

    private final void addEscape(char c, char c2) {
        putEscape(c, c2);
    }

    private final void putEscape(int i, char c) {
        if (c != 'u') {
            ESCAPES[c] = (char) i;
        }
    }

    private JsonEscapeTable() {
    }
}
