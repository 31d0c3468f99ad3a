/*
 * Holds one list row, built either from a code, a value and a count or from an id, a name and an
 * optional label; each constructor sets only its own fields, and the rest keep their defaults.
 */
package unnamed;

public class ItemInfo {
    /**
     * Only the code/value/count constructor changes this, so getCount returns -1 for rows built by
     * the id-based constructors.
     */
    private int count = -1;
    private int id;
    private String code;
    private String value;
    private String name;
    private String label;

    public String getLabel() {
        return label;
    }

    public ItemInfo(String code, String value, int count) {
        this.code = code;
        this.value = value;
        this.count = count;
    }

    public ItemInfo(int id, String name, String label) {
        this.id = id;
        this.name = name;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public ItemInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The same row as ItemInfo(int, String), with the name first.
     */
    public ItemInfo(String name, int id) {
        this(id, name);
    }
}
