package unnamed;

/**
 * One cancel reason of getCancelOptions (ID, Title, Description). CancelActivity lists them and
 * sends the chosen one's ID to setCancelForDriver.
 */
public class CancelOption {
    private int id;
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
