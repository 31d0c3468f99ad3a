package unnamed;

/**
 * One priority window of a salon: the day it falls on (name and index, 0 = Saturday) and its
 * start and end time.
 */
public class PriorityWindow {
    private String dayName;
    private String startTime;
    private String endTime;
    private int dayIndex;

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIndex() {
        return dayIndex;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }
}
