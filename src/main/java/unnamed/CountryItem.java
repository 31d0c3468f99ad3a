package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country of the countries list: its id and title.
 */
public class CountryItem {
    @SerializedName("CountryId")
    @Expose
    private int countryId;

    @SerializedName("CountryTitle")
    @Expose
    private String countryTitle;

    public int getCountryId() {
        return countryId;
    }

    public String getCountryTitle() {
        return countryTitle;
    }
}
