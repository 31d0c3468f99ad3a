package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getReserveTurnInSoora as the reserved tab reads it: one page of the driver's reserved
 * border turns under "turn" (the key TurnPage reads too), with the total count.
 */
public class ReserveTurnPage {
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("turn")
    @Expose
    private List<ReserveTurn> turns;

    public Integer getTotal() {
        return total;
    }

    public List<ReserveTurn> getTurns() {
        return turns;
    }
}
