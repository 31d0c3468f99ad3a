/*
 * Declares the endpoints as Retrofit calls: a Retrofit instance builds the implementation, each
 * method's annotations pick the HTTP verb, the relative path and how each argument is encoded, and
 * the generic type of the returned Call is what the reply body is converted into. Nothing is sent
 * when a method is called; the request goes out only when the caller executes or enqueues the
 * Call, and one Call runs only once, so a retry needs clone(). Form, part and query arguments that
 * are null are left out of the request, while the primitive int arguments are always sent.
 */
package unnamed;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The second Retrofit service: the turn-reserve form, the redress screens and the international
 * goods list reach the same endpoints as TransportApi through it, some under other method names
 * and reply types (fetchTurnGroups reads the turn groups as QueueResponse, getInternationalGoods
 * reads the page as BaseResponse, getReserveTurnInSoora the reserved turns as ReserveTurnPage).
 * Keys and order are TransportApi's.
 */
public interface ApiService {
    /**
     * Sends the reserve form as a URL-encoded body; each argument goes under the key in its Field
     * annotation, spelled exactly as written there, so the keys and not the Java names decide what
     * the server gets. The Boolean VehicleIsEmpty is sent as the text true or false, or dropped
     * when null, and PlaqueType as decimal text, so plaque type 2 goes as PlaqueType=2.
     */
    @POST("CheckPriceForInsertReserve")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<PriceCheckResponse> checkReservePrice(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("TerminalID") String terminalId, @retrofit2.http.Field("UserNationalID") String userNationalId, @retrofit2.http.Field("UserUsername") String userUsername, @retrofit2.http.Field("TurnGroupCode") String turnGroupCode, @retrofit2.http.Field("TurnGroupName") String turnGroupName, @retrofit2.http.Field("OriginCuntryName") String originCountryName, @retrofit2.http.Field("OriginCountryCode") String originCountryCode, @retrofit2.http.Field("DestinationCountryCode") String destinationCountryCode, @retrofit2.http.Field("DestinationCountryName") String destinationCountryName, @retrofit2.http.Field("VehicleCountryCode") String vehicleCountryCode, @retrofit2.http.Field("VehicleCountryName") String vehicleCountryName, @retrofit2.http.Field("VehicleCapacityCode") String vehicleCapacityCode, @retrofit2.http.Field("VehicleCapacityName") String vehicleCapacityName, @retrofit2.http.Field("VehicleLoaderTypeCode") String vehicleLoaderTypeCode, @retrofit2.http.Field("VehicleLoaderTypeName") String vehicleLoaderTypeName, @retrofit2.http.Field("VehicleIsEmpty") Boolean vehicleIsEmpty, @retrofit2.http.Field("Plaque") String plaque, @retrofit2.http.Field("Goods") String goods, @retrofit2.http.Field("Weight") String weight, @retrofit2.http.Field("DriverCountryCode") String driverCountryCode, @retrofit2.http.Field("DriverCountryName") String driverCountryName, @retrofit2.http.Field("DriverIdentificationNumber") String driverIdentificationNumber, @retrofit2.http.Field("DriverName") String driverName, @retrofit2.http.Field("DriverPhone") String driverPhone, @retrofit2.http.Field("CMR") String cmr, @retrofit2.http.Field("EnPlaque") String enPlaque, @retrofit2.http.Field("PlaqueType") int plaqueType);

    /**
     * Multipart upload: every named RequestBody becomes a form part under its key, and the two
     * trailing MultipartBody.Part values carry their own part names and file bodies, which is why
     * they have no key here. Passing null for a part leaves it out of the request, so a reserve
     * with one file can pass null as the second.
     */
    @Multipart
    @POST("insertReserveTurnInSoora")
    Call<ReserveTurnResponse> submitReserve(@Part("username") RequestBody username, @Part("token") RequestBody token, @Part("Mobile") RequestBody mobile, @Part("DeviceToken") RequestBody deviceToken, @Part("TerminalID") RequestBody terminalId, @Part("UserNationalID") RequestBody userNationalId, @Part("UserUsername") RequestBody userUsername, @Part("TurnGroupCode") RequestBody turnGroupCode, @Part("TurnGroupName") RequestBody turnGroupName, @Part("OriginCountryName") RequestBody originCountryName, @Part("OriginCountryCode") RequestBody originCountryCode, @Part("DestinationCountryCode") RequestBody destinationCountryCode, @Part("DestinationCountryName") RequestBody destinationCountryName, @Part("VehicleCountryCode") RequestBody vehicleCountryCode, @Part("VehicleCountryName") RequestBody vehicleCountryName, @Part("VehicleCapacityCode") RequestBody vehicleCapacityCode, @Part("VehicleCapacityName") RequestBody vehicleCapacityName, @Part("VehicleLoaderTypeCode") RequestBody vehicleLoaderTypeCode, @Part("VehicleLoaderTypeName") RequestBody vehicleLoaderTypeName, @Part("VehicleIsEmpty") RequestBody vehicleIsEmpty, @Part("Plaque") RequestBody plaque, @Part("Goods") RequestBody goods, @Part("Weight") RequestBody weight, @Part("DriverCountryCode") RequestBody driverCountryCode, @Part("DriverCountryName") RequestBody driverCountryName, @Part("DriverIdentificationNumber") RequestBody driverIdentificationNumber, @Part("DriverName") RequestBody driverName, @Part("DriverPhone") RequestBody driverPhone, @Part("ReservedPrice") RequestBody reservedPrice, @Part("CMR") RequestBody cmr, @Part("CMRType") RequestBody cmrType, @Part("EnPlaque") RequestBody enPlaque, @Part("PlaqueType") RequestBody plaqueType, @Part MultipartBody.Part firstFile, @Part MultipartBody.Part secondFile);

    /**
     * Both values go in the URL query string, URL-encoded by Retrofit, e.g.
     * ?username=a&password=b.
     */
    @GET("getCountries")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<CountriesResponse> fetchCountries(@Query("username") String username, @Query("password") String password);

    /**
     * A null min is dropped from the query string, so the request then carries only username,
     * password and terminalId.
     */
    @GET("getTurnGroups")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<QueueResponse> fetchTurnGroups(@Query("min") Integer min, @Query("username") String username, @Query("password") String password, @Query("terminalId") String terminalId);

    /**
     * Takes the turn id as a String and sends it unchanged as the TurnID form field after the four
     * session fields (username, token, Mobile, DeviceToken) that lead every POST here.
     */
    @POST("canceleReserveTurnInSoora")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<BaseResponse> cancelReserveTurn(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("TurnID") String turnId);

    /**
     * Offset and Max are boxed Integers, so either can be passed as null and is then left out of
     * the form; otherwise each goes as decimal text, e.g. Offset=0 and Max=10.
     */
    @POST("getReserveTurnInSoora")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<ReserveTurnPage> getReserveTurnInSoora(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("Offset") Integer offset, @retrofit2.http.Field("Max") Integer max);

    /**
     * All eighteen values are Strings, so the codes, the count and the price must already be text
     * when passed; a null value is omitted from the form rather than sent empty.
     */
    @POST("insertRedressForFreeGoodByDriver")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<CancelResponse> insertRedressForFreeGoodByDriver(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("CityCode") String cityCode, @retrofit2.http.Field("CityName") String cityName, @retrofit2.http.Field("TargetCityCode") String targetCityCode, @retrofit2.http.Field("TargetCityName") String targetCityName, @retrofit2.http.Field("StateCode") String stateCode, @retrofit2.http.Field("StateName") String stateName, @retrofit2.http.Field("TargetStateCode") String targetStateCode, @retrofit2.http.Field("TargetStateName") String targetStateName, @retrofit2.http.Field("GoodId") String goodId, @retrofit2.http.Field("RequestCount") String requestCount, @retrofit2.http.Field("Price") String price, @retrofit2.http.Field("DescriptionRedress") String descriptionRedress, @retrofit2.http.Field("NotificationFullTime") String notificationFullTime, @retrofit2.http.Field("LoaderType") String loaderType);

    /**
     * A GET with every value in the query string and no Headers annotation. IsExported is a
     * primitive int and is always sent, whereas the Integer paging values, the GetCount Boolean
     * and the String filters are dropped when null, so an unset filter means no such parameter at
     * all.
     */
    @GET("getInternationalGood")
    Call<BaseResponse> getInternationalGoods(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("Offset") Integer offset, @Query("Max") Integer max, @Query("GetCount") Boolean getCount, @Query("Origin") String origin, @Query("OriginName") String originName, @Query("DestinationName") String destinationName, @Query("Destination") String destination, @Query("Day") String day, @Query("Capacity") String capacity, @Query("LoaderType") String loaderType, @Query("IsExported") int isExported);

    /**
     * RedressID is a boxed Long: null leaves it out of the form, and a value such as 42 goes as
     * RedressID=42.
     */
    @POST("getRedressFollowUpForFreeGoodByDriver")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<RedressFollowUpResponse> getRedressFollowUpForFreeGoods(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("Offset") Integer offset, @retrofit2.http.Field("Max") Integer max, @retrofit2.http.Field("RedressID") Long redressId);
}
