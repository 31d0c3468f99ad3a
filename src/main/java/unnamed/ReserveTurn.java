/*
 * Holds one reserved border turn as Gson reads it: the Id field and a nested TurnInfo object of
 * strings. Every field is set only by deserialization and has only a getter.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reserved border turn of the getReserveTurnInSoora list (rows of ReserveTurnAdapter): its id,
 * which cancels it, and the turn's details under "TurnInfo".
 */
public class ReserveTurn {
    /**
     * A boxed Long, so a row whose JSON lacks "Id" yields null, and code that unboxes it must
     * check for that first.
     */
    @SerializedName("Id")
    @Expose
    private Long id;
    /**
     * Null when the reply omits the "TurnInfo" object, so every read of its texts must guard the
     * reference first.
     */
    @SerializedName("TurnInfo")
    @Expose
    private TurnInfo turnInfo;

    public Long getId() {
        return id;
    }

    public TurnInfo getTurnInfo() {
        return turnInfo;
    }

    /**
     * The texts of the row: the turn, its group, the plates, the countries, the driver, the goods,
     * the user who reserved it, and its date as "yyyy-MM-dd HH:mm:ss".
     */
    public static class TurnInfo {
        @SerializedName("Turn")
        @Expose
        private String turn;
        @SerializedName("TurnGroup")
        @Expose
        private String turnGroup;
        /**
         * Plaque, PlaqueStart and PlaqueEnd are three separate keys, kept as the server sends them
         * and not joined here.
         */
        @SerializedName("Plaque")
        @Expose
        private String plaque;
        @SerializedName("PlaqueStart")
        @Expose
        private String plaqueStart;
        @SerializedName("PlaqueEnd")
        @Expose
        private String plaqueEnd;
        @SerializedName("Countries")
        @Expose
        private String countries;
        @SerializedName("SourceCountries")
        @Expose
        private String sourceCountries;
        @SerializedName("DestCountries")
        @Expose
        private String destCountries;
        @SerializedName("DriverName")
        @Expose
        private String driverName;
        @SerializedName("GoodsName")
        @Expose
        private String goodsName;
        @SerializedName("UserName")
        @Expose
        private String userName;
        @SerializedName("Phone")
        @Expose
        private String phone;
        /**
         * Kept as the raw text; nothing here parses or checks the format.
         */
        @SerializedName("Date")
        @Expose
        private String date;

        public String getTurn() {
            return turn;
        }

        public String getTurnGroup() {
            return turnGroup;
        }

        public String getPlaque() {
            return plaque;
        }

        public String getPlaqueStart() {
            return plaqueStart;
        }

        public String getPlaqueEnd() {
            return plaqueEnd;
        }

        public String getCountries() {
            return countries;
        }

        public String getSourceCountries() {
            return sourceCountries;
        }

        public String getDestCountries() {
            return destCountries;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getDate() {
            return date;
        }
    }
}
