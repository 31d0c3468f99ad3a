/*
 * Gson reads the company's name and phone from the nested Response and Company objects. Any
 * missing level stays null, so callers need to check getData and getCompany before reading the
 * name or phone.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getCompanyOfFreeGoods / getCompanyOfInternationalGood: the company that posted a good,
 * under "Response" → "Company".
 */
public class CompanyResponse {
    /**
     * Parsed, but no getter here exposes it.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;

    @SerializedName("Response")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("Company")
        @Expose
        private Company company;

        public Company getCompany() {
            return company;
        }
    }

    public static class Company {
        @SerializedName("Name")
        @Expose
        private String name;

        @SerializedName("Phone")
        @Expose
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
