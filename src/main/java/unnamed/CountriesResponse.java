package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of getCountries: the countries a turn can be reserved for, under "Response" → "Countries".
 */
public class CountriesResponse {
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Response")
    @Expose
    private CountryData countryData;

    public CountryData getCountryData() {
        return countryData;
    }

    public static class CountryData {
        @SerializedName("Countries")
        @Expose
        private List<CountryItem> countryList;

        public List<CountryItem> getCountryList() {
            return countryList;
        }
    }
}
