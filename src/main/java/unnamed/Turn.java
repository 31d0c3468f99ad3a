/*
 * A plain holder filled through its setters; it has no Gson annotations, so the code that reads
 * the salon reply must set each field by hand.
 */
package unnamed;

/**
 * One turn in a salon's queue as showStatusInSalon returns it: its driver, plate and status, and
 * whether the queue has already passed it.
 */
public class Turn {
    /**
     * Kept as text, not as a number.
     */
    private String turnId;
    private String driverFirstName;
    private String driverLastName;
    /**
     * The plate number and its series are held in two separate fields.
     */
    private String carTag;
    private String carTagSeries;
    private String turnStatusName;
    /**
     * Stays 0 until set, and it has no getter.
     */
    private int turnStatusId;
    /**
     * False until set, so a turn whose filler never calls setPassed counts as not yet passed.
     */
    private boolean passed;

    public String getTurnId() {
        return turnId;
    }

    public void setTurnId(String turnId) {
        this.turnId = turnId;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public String getCarTag() {
        return carTag;
    }

    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }

    public String getCarTagSeries() {
        return carTagSeries;
    }

    public void setCarTagSeries(String carTagSeries) {
        this.carTagSeries = carTagSeries;
    }

    public String getTurnStatusName() {
        return turnStatusName;
    }

    public void setTurnStatusName(String turnStatusName) {
        this.turnStatusName = turnStatusName;
    }

    public void setTurnStatusId(int turnStatusId) {
        this.turnStatusId = turnStatusId;
    }

    /**
     * Reports only what setPassed stored; it does not work anything out from the queue.
     */
    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }
}
