/*
 * Declares the Retrofit endpoints of a remote service for drivers, goods, turns and vehicles. A
 * Retrofit instance turns each method into an HTTP request built from its annotations. Most
 * methods send form fields or query parameters and return a Call, which does nothing until execute
 * or enqueue is called. Methods that take a Continuation are Kotlin suspend calls instead. No
 * state is shared between calls. Credentials are passed as parameters on most requests: TokenUser
 * and TokenPass, username with token, Mobile and DeviceToken, username with password, or an
 * Authorization header.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Implementations come from Retrofit.create. The relative paths below resolve against that
 * instance's base URL, so a path without a leading slash keeps any path segment of the base URL.
 */
public interface TransportApi {
    /**
     * Sends a whole shipment request as one form: sender, receiver, vehicle, two driver slots,
     * goods and the caller's own identity. Boxed Integer fields left null are dropped from the
     * body by Retrofit, so optional codes can be passed as null. The reply body is read as a
     * single Integer.
     */
    @POST("add_request")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<Integer> addRequest(@retrofit2.http.Field("TokenUser") String tokenUser, @retrofit2.http.Field("TokenPass") String tokenPass, @retrofit2.http.Field("SenderName") String senderName, @retrofit2.http.Field("SenderMelliCode") String senderMelliCode, @retrofit2.http.Field("SenderPostalCode") String senderPostalCode, @retrofit2.http.Field("SenderAddress") String senderAddress, @retrofit2.http.Field("SenderCityCode") Integer senderCityCode, @retrofit2.http.Field("SenderCityName") String senderCityName, @retrofit2.http.Field("SenderStateCode") Integer senderStateCode, @retrofit2.http.Field("SenderStateName") String senderStateName, @retrofit2.http.Field("ReceiverName") String receiverName, @retrofit2.http.Field("ReceiverMelliCode") String receiverMelliCode, @retrofit2.http.Field("ReceiverPostalCode") String receiverPostalCode, @retrofit2.http.Field("ReceiverAddress") String receiverAddress, @retrofit2.http.Field("ReceiverCityCode") Integer receiverCityCode, @retrofit2.http.Field("ReceiverCityName") String receiverCityName, @retrofit2.http.Field("ReceiverStateCode") Integer receiverStateCode, @retrofit2.http.Field("ReceiverStateName") String receiverStateName, @retrofit2.http.Field("VehicleSmartNumber") String vehicleSmartNumber, @retrofit2.http.Field("Plaque") String plaque, @retrofit2.http.Field("PlaqueSerial") String plaqueSerial, @retrofit2.http.Field("VehicleTypeID") Integer vehicleTypeId, @retrofit2.http.Field("VehicleTypeName") String vehicleTypeName, @retrofit2.http.Field("DriverMelliCode1") String driverMelliCode1, @retrofit2.http.Field("DriverFName1") String driverFirstName1, @retrofit2.http.Field("DriverLName1") String driverLastName1, @retrofit2.http.Field("DriverMobile1") String driverMobile1, @retrofit2.http.Field("DriverMelliCode2") String driverMelliCode2, @retrofit2.http.Field("DriverFName2") String driverFirstName2, @retrofit2.http.Field("DriverLName2") String driverLastName2, @retrofit2.http.Field("DriverMobile2") String driverMobile2, @retrofit2.http.Field("GoodsID") Integer goodsId, @retrofit2.http.Field("GoodsName") String goodsName, @retrofit2.http.Field("GoodsDescription") String goodsDescription, @retrofit2.http.Field("GoodsWeight") String goodsWeight, @retrofit2.http.Field("GoodsCount") String goodsCount, @retrofit2.http.Field("Cost") String cost, @retrofit2.http.Field("PackingID") Integer packingId, @retrofit2.http.Field("PackingName") String packingName, @retrofit2.http.Field("Description") String description, @retrofit2.http.Field("NeedsPhysicalBarnameh") Integer needsPhysicalBarnameh, @retrofit2.http.Field("SenderID") Integer senderId, @retrofit2.http.Field("SenderMobile") String senderMobile, @retrofit2.http.Field("ReceiverMobile") String receiverMobile, @retrofit2.http.Field("Token") String token, @retrofit2.http.Field("MelliCode") String melliCode, @retrofit2.http.Field("FName") String firstName, @retrofit2.http.Field("LName") String lastName, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("Freight") String freight, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("DriverID") String driverId);

    /**
     * A suspend call. Identity and vehicle values go in the URL query, while
     * technical_component_ids is the only form field, which a FormUrlEncoded method needs at least
     * one of. Each list element is sent as its own technical_component_ids pair, so [3, 7] yields
     * two pairs. The Response wrapper keeps non-2xx statuses instead of throwing.
     */
    @POST("api/vehicleTechnicalComponent")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded", "Accept:application/json"})
    Object uploadVehicleTechnicalComponents(@Header("Authorization") String authorization, @Query("mobile") String mobile, @Query("fname") String firstName, @Query("lname") String lastName, @Query("national_code") String nationalCode, @Query("smart_car") String smartCar, @Query("cartag") String carTag, @Query("cartag_series") String carTagSeries, @Field("technical_component_ids") ArrayList<Integer> technicalComponentIds, @Query("vehicle_loader_type_en") String vehicleLoaderType, @Query("vehicle_capacity_type_en") String vehicleCapacityType, Continuation<? super Response<VehicleTechnicalComponentResponse>> continuation);

    /**
     * Sends username, token and Mobile. Like the other Call methods, nothing is sent until execute
     * or enqueue runs, and a Call runs only once, so a retry needs clone.
     */
    @POST("authMobileDriver")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<AuthDriverResponse> authenticateDriver(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile);

    /**
     * The form key here is TurnID, while cancelTurn below sends TurnId. Keys are sent exactly as
     * written, so keep each method's casing.
     */
    @POST("canceleReserveTurnInSoora")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<BaseResponse> cancelReserveTurn(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("TurnID") String turnId);

    /**
     * Uses the TokenUser/TokenPass credential set shared with addRequest, getOffersForRequest,
     * getRequests and acceptOfferForRequest. RequestCode identifies the request.
     */
    @POST("cancel_request")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<BaseResponse> cancelRequest(@retrofit2.http.Field("TokenUser") String tokenUser, @retrofit2.http.Field("TokenPass") String tokenPass, @retrofit2.http.Field("MelliCode") String melliCode, @retrofit2.http.Field("Token") String token, @retrofit2.http.Field("RequestCode") String requestCode, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("DriverID") String driverId);

    /**
     * Description travels as a form field and is URL-encoded by Retrofit, so free text with spaces
     * or non-ASCII letters needs no escaping by the caller.
     */
    @POST("CancelRequestAllocation")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<StatusResponse> cancelRequestAllocation(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("AllocationID") String allocationId, @retrofit2.http.Field("Description") String description);

    /**
     * Free-good and international-good reservations go through separate paths. This one sends the
     * key as Id, the next one as lowercase id.
     */
    @POST("cancelReservedFreeGood")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<CancelResponse> cancelReservedFreeGood(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("Id") String id);

    @POST("cancelReservedInternationalGood")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<BaseResponse> cancelReservedInternationalGood(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("id") String id);

    /**
     * Takes the standard username, token, Mobile and DeviceToken credentials plus TurnId.
     */
    @POST("cancelTurn")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<BaseResponse> cancelTurn(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("TurnId") String turnId);

    /**
     * MelliCode is the only value besides the credentials. The reply is parsed into
     * SmartNumberCheckResponse by the configured converter.
     */
    @POST("checkIsSmartNumber")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<SmartNumberCheckResponse> checkIsSmartNumber(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("MelliCode") String melliCode);

    /**
     * A GET, so all six values, credentials included, go in the URL query string rather than a
     * body.
     */
    @GET("checkUpdate")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<UpdateResponse> checkUpdate(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("Version") String version, @Query("OS") String os);

    /**
     * Takes nearly the same values as insertReserveTurnInSoora, but as plain form fields, without
     * files, ReservedPrice or CMRType. VehicleIsEmpty is a Boolean sent as true or false and
     * omitted when null. PlaqueType is a primitive int, so it is always present, 0 included.
     */
    @POST("CheckPriceForInsertReserve")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<PriceCheckResponse> checkPriceForInsertReserve(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("TerminalID") String terminalId, @retrofit2.http.Field("UserNationalID") String userNationalId, @retrofit2.http.Field("UserUsername") String userUsername, @retrofit2.http.Field("TurnGroupCode") String turnGroupCode, @retrofit2.http.Field("TurnGroupName") String turnGroupName, @retrofit2.http.Field("OriginCuntryName") String originCountryName, @retrofit2.http.Field("OriginCountryCode") String originCountryCode, @retrofit2.http.Field("DestinationCountryCode") String destinationCountryCode, @retrofit2.http.Field("DestinationCountryName") String destinationCountryName, @retrofit2.http.Field("VehicleCountryCode") String vehicleCountryCode, @retrofit2.http.Field("VehicleCountryName") String vehicleCountryName, @retrofit2.http.Field("VehicleCapacityCode") String vehicleCapacityCode, @retrofit2.http.Field("VehicleCapacityName") String vehicleCapacityName, @retrofit2.http.Field("VehicleLoaderTypeCode") String vehicleLoaderTypeCode, @retrofit2.http.Field("VehicleLoaderTypeName") String vehicleLoaderTypeName, @retrofit2.http.Field("VehicleIsEmpty") Boolean vehicleIsEmpty, @retrofit2.http.Field("Plaque") String plaque, @retrofit2.http.Field("Goods") String goods, @retrofit2.http.Field("Weight") String weight, @retrofit2.http.Field("DriverCountryCode") String driverCountryCode, @retrofit2.http.Field("DriverCountryName") String driverCountryName, @retrofit2.http.Field("DriverIdentificationNumber") String driverIdentificationNumber, @retrofit2.http.Field("DriverName") String driverName, @retrofit2.http.Field("DriverPhone") String driverPhone, @retrofit2.http.Field("CMR") String cmr, @retrofit2.http.Field("EnPlaque") String enPlaque, @retrofit2.http.Field("PlaqueType") int plaqueType);

    /**
     * Returns the offers for one RequestCode, so the reply body must decode as a list of Offer.
     */
    @POST("get_offers_for_request")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<List<Offer>> getOffersForRequest(@retrofit2.http.Field("TokenUser") String tokenUser, @retrofit2.http.Field("TokenPass") String tokenPass, @retrofit2.http.Field("MelliCode") String melliCode, @retrofit2.http.Field("Token") String token, @retrofit2.http.Field("RequestCode") String requestCode, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("DriverID") String driverId);

    /**
     * Status is sent as a form string next to the credentials. The reply decodes straight into a
     * list of BillRecord.
     */
    @POST("get_requests")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<List<BillRecord>> getRequests(@retrofit2.http.Field("TokenUser") String tokenUser, @retrofit2.http.Field("TokenPass") String tokenPass, @retrofit2.http.Field("Status") String status, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("DriverID") String driverId);

    /**
     * Offset and Max are paging values sent as form fields. Passing null for either drops that
     * field from the body rather than sending an empty value.
     */
    @POST("getCallingTurnInSoora")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<TurnPage> getCallingTurnInSoora(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("Offset") Integer offset, @retrofit2.http.Field("Max") Integer max);

    /**
     * GET with the good code in the query. The free and international variants differ only in path
     * and in the name of the code parameter.
     */
    @GET("getCompanyOfFreeGoods")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<CompanyResponse> getCompanyOfFreeGoods(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("FreeGoodCode") String freeGoodCode);

    /**
     * Sends InternationalGoodCode instead of FreeGoodCode and returns the same CompanyResponse
     * type.
     */
    @GET("getCompanyOfInternationalGood")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<CompanyResponse> getCompanyOfInternationalGoods(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("InternationalGoodCode") String internationalGoodCode);

    /**
     * Takes only the four credential values and returns a single counts object.
     */
    @GET("getCountAllGoods")
    Call<CountAllGoodsResponse> getCountAllGoods(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken);

    /**
     * Authenticates with username and password in the query instead of a token, as
     * getNameTerminals, getNoneTurnExits and getTurnGroups also do. The password therefore appears
     * in the request URL.
     */
    @GET("getCountries")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<CountriesResponse> getCountries(@Query("username") String username, @Query("password") String password);

    /**
     * Offset and Max go in the URL query here, while the turn-list methods send the same paging as
     * form fields.
     */
    @GET("getFinishedFreeGood")
    Call<FreeGoodsResponse> getFinishedFreeGoods(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("Offset") Integer offset, @Query("Max") Integer max);

    /**
     * Same query shape as getFinishedFreeGoods but decodes into GoodsResponse.
     */
    @GET("getFinishedInternationalGood")
    Call<GoodsResponse> getFinishedInternationalGoods(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("Offset") Integer offset, @Query("Max") Integer max);

    /**
     * Every filter is a query parameter, and Retrofit omits any passed as null, so unset filters
     * do not appear in the URL. GetCount is a Boolean sent as true or false. MaxWeight and
     * MinWeight are strings and are sent exactly as given.
     */
    @GET("getFreeGoodsNew")
    Call<FreeGoodsResponse> getFreeGoodsNew(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("Offset") Integer offset, @Query("Max") Integer max, @Query("GetCount") Boolean getCount, @Query("Origin") String origin, @Query("OriginName") String originName, @Query("DestinationName") String destinationName, @Query("Destination") String destination, @Query("Day") String day, @Query("Capacity") String capacity, @Query("LoaderType") String loaderType, @Query("Good") String good, @Query("MaxWeight") String maxWeight, @Query("MinWeight") String minWeight);

    /**
     * DeviceToken comes before Mobile here, unlike most methods, so callers passing arguments by
     * position must follow this order.
     */
    @GET("getInfoDriver")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<DriverInfoResponse> getInfoDriver(@Query("username") String username, @Query("token") String token, @Query("DeviceToken") String deviceToken, @Query("Mobile") String mobile);

    /**
     * Takes the same filters as getFreeGoodsNew minus Good and the weight bounds, plus IsExported.
     * IsExported is a primitive int, so it is always in the query even when the other filters are
     * null.
     */
    @GET("getInternationalGood")
    Call<GoodsResponse> getInternationalGoods(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("Offset") Integer offset, @Query("Max") Integer max, @Query("GetCount") Boolean getCount, @Query("Origin") String origin, @Query("OriginName") String originName, @Query("DestinationName") String destinationName, @Query("Destination") String destination, @Query("Day") String day, @Query("Capacity") String capacity, @Query("LoaderType") String loaderType, @Query("IsExported") int isExported);

    /**
     * min is a boxed Integer, so a null leaves it out of the query.
     */
    @GET("getNameTerminals")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<TerminalsResponse> getNameTerminals(@Query("min") Integer min, @Query("username") String username, @Query("password") String password);

    /**
     * Adds terminalId and turnGroupId to the min, username and password query used by
     * getNameTerminals.
     */
    @GET("getNoneTurnExit")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<TurnExitResponse> getNoneTurnExits(@Query("min") Integer min, @Query("username") String username, @Query("password") String password, @Query("terminalId") String terminalId, @Query("turnGroupId") String turnGroupId);

    /**
     * Sends the code together with AppVersion, AndroidVersion, DeviceName and FCMToken in one
     * form, and returns a DriverResponse.
     */
    @POST("getOtpDriver")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<DriverResponse> getOtpDriver(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("Code") String code, @retrofit2.http.Field("AppVersion") String appVersion, @retrofit2.http.Field("AndroidVersion") String androidVersion, @retrofit2.http.Field("DeviceName") String deviceName, @retrofit2.http.Field("FCMToken") String fcmToken);

    /**
     * RedressID is a boxed Long and is omitted when null, leaving only the paging fields after the
     * credentials.
     */
    @POST("getRedressFollowUpForFreeGoodByDriver")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<RedressFollowUpResponse> getRedressFollowUpForFreeGoods(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("Offset") Integer offset, @retrofit2.http.Field("Max") Integer max, @retrofit2.http.Field("RedressID") Long redressId);

    /**
     * Paged with Offset and Max like the follow-up call above, but takes no ID.
     */
    @POST("getRedressForFreeGoodByDriver")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<RedressResponse> getRedressForFreeGoodsByDriver(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("Offset") Integer offset, @retrofit2.http.Field("Max") Integer max);

    /**
     * Paged query like getFinishedFreeGoods, decoding into FreeGoodsResponse.
     */
    @GET("getReservedFreeGood")
    Call<FreeGoodsResponse> getReservedFreeGoods(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("Offset") Integer offset, @Query("Max") Integer max);

    /**
     * Takes Offset but no Max, and FreeGoodID as a string.
     */
    @GET("getAllReservedForOneFreeGood")
    Call<FreeGoodReservationsResponse> getReservedForOneFreeGood(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("Offset") Integer offset, @Query("FreeGoodID") String freeGoodId);

    /**
     * Same paged query shape as getReservedFreeGoods, but decodes into GoodsResponse.
     */
    @GET("getReservedInternationalGood")
    Call<GoodsResponse> getReservedInternationalGoods(@Query("username") String username, @Query("token") String token, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, @Query("Offset") Integer offset, @Query("Max") Integer max);

    /**
     * Annotation order does not matter to Retrofit. This has the same form POST shape as
     * getCallingTurnInSoora with a different path.
     */
    @FormUrlEncoded
    @POST("getReserveTurnInSoora")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<TurnPage> getReserveTurnInSoora(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("Offset") Integer offset, @retrofit2.http.Field("Max") Integer max);

    /**
     * Needs terminalId in addition to the min, username and password query.
     */
    @GET("getTurnGroups")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<TurnGroupResponse> getTurnGroups(@Query("min") Integer min, @Query("username") String username, @Query("password") String password, @Query("terminalId") String terminalId);

    /**
     * Authorization is passed per call as a header, and a null value omits the header. The reply
     * decodes into a list of TechnicalComponent.
     */
    @GET("api/technical_component")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<List<TechnicalComponent>> getTechnicalComponents(@Header("Authorization") String authorization, @Query("username") String username);

    /**
     * A suspend call that returns the body directly rather than a Response, so Retrofit raises a
     * non-2xx status as an HttpException that the caller must catch.
     */
    @GET("getVehicleBySmartNumber")
    Object getVehicleBySmartNumber(@Query("username") String username, @Query("token") String token, @Query("DeviceToken") String deviceToken, @Query("Mobile") String mobile, @Query("id") String id, Continuation<? super VehicleResponse> continuation);

    /**
     * A suspend call wrapped in Response, so the caller must check isSuccessful before reading the
     * body, which can be null on failure statuses.
     */
    @GET("getWalletDriver")
    Object getWalletDriver(@Query("username") String username, @Query("token") String token, @Query("Offset") Integer offset, @Query("Max") Integer max, @Query("Mobile") String mobile, @Query("DeviceToken") String deviceToken, Continuation<? super Response<WalletResponse>> continuation);

    /**
     * Every value, counts and prices included, is a String and is sent as typed. The reply type is
     * shared with cancelReservedFreeGood.
     */
    @POST("insertRedressForFreeGoodByDriver")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<CancelResponse> insertRedressForFreeGoodByDriver(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("CityCode") String cityCode, @retrofit2.http.Field("CityName") String cityName, @retrofit2.http.Field("TargetCityCode") String targetCityCode, @retrofit2.http.Field("TargetCityName") String targetCityName, @retrofit2.http.Field("StateCode") String stateCode, @retrofit2.http.Field("StateName") String stateName, @retrofit2.http.Field("TargetStateCode") String targetStateCode, @retrofit2.http.Field("TargetStateName") String targetStateName, @retrofit2.http.Field("GoodId") String goodId, @retrofit2.http.Field("RequestCount") String requestCount, @retrofit2.http.Field("Price") String price, @retrofit2.http.Field("DescriptionRedress") String descriptionRedress, @retrofit2.http.Field("NotificationFullTime") String notificationFullTime, @retrofit2.http.Field("LoaderType") String loaderType);

    /**
     * Takes only username. No token or password is sent.
     */
    @FormUrlEncoded
    @POST("api/login_api")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<LoginResponse> loginApi(@retrofit2.http.Field("username") String username);

    /**
     * User and Pass are extra values sent next to the usual username, token, Mobile and
     * DeviceToken set.
     */
    @POST("receivePriceActiveTurn")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<BaseResponse> receivePriceActiveTurn(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("User") String user, @retrofit2.http.Field("Pass") String pass);

    /**
     * Takes only the four credential values.
     */
    @POST("unActiveMyDriver")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<DeactivateDriverResponse> unActiveMyDriver(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken);

    @Multipart
    @POST("api/vehicleImage")
    Object uploadVehicleImage(@Header("Authorization") String authorization, @Part MultipartBody.Part firstImage, @Part MultipartBody.Part secondImage, Continuation<? super Response<SendImageResponse>> continuation);

    @POST("upload_vehicle_file")
    Call<BaseResponse> uploadVehicleFile(@Body MultipartBody body);

    /**
     * Sends both RequestCode and OfferCode with the TokenUser/TokenPass credentials. Like
     * addRequest, the reply is a bare Integer.
     */
    @FormUrlEncoded
    @POST("accept_offer_for_request")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<Integer> acceptOfferForRequest(@retrofit2.http.Field("TokenUser") String tokenUser, @retrofit2.http.Field("TokenPass") String tokenPass, @retrofit2.http.Field("MelliCode") String melliCode, @retrofit2.http.Field("Token") String token, @retrofit2.http.Field("RequestCode") String requestCode, @retrofit2.http.Field("OfferCode") String offerCode, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("DriverID") String driverId);

    /**
     * Text values go as named parts wrapped in RequestBody. The two files are unnamed parts that
     * carry their own names.
     */
    @POST("addInfoDriver")
    @Multipart
    Call<DriverResponse> addInfoDriver(@Part("username") RequestBody username, @Part("token") RequestBody token, @Part("Mobile") RequestBody mobile, @Part("DeviceToken") RequestBody deviceToken, @Part("MelliCode") RequestBody melliCode, @Part("FirstName") RequestBody firstName, @Part("LastName") RequestBody lastName, @Part("StateCode") RequestBody stateCode, @Part("StateName") RequestBody stateName, @Part("CityCode") RequestBody cityCode, @Part("CityName") RequestBody cityName, @Part("FatherName") RequestBody fatherName, @Part("BirthDate") RequestBody birthDate, @Part("Phone") RequestBody phone, @Part("Address") RequestBody address, @Part MultipartBody.Part firstFile, @Part MultipartBody.Part secondFile);

    /**
     * FreeGoodId is a boxed Long, and Type, IsAnother, ReservedCount and LoaderTime are boxed
     * Integers. Any of them left null is dropped from the form.
     */
    @POST("addReservedFreeGood")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<ApiResponse> addReservedFreeGood(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("FreeGoodId") Long freeGoodId, @retrofit2.http.Field("FreeGoodDescription") String freeGoodDescription, @retrofit2.http.Field("Wage") String wage, @retrofit2.http.Field("Type") Integer type, @retrofit2.http.Field("IsAnother") Integer isAnother, @retrofit2.http.Field("ReservedMelliCode") String reservedMelliCode, @retrofit2.http.Field("ReservedName") String reservedName, @retrofit2.http.Field("LoaderType") String loaderType, @retrofit2.http.Field("ReservedCount") Integer reservedCount, @retrofit2.http.Field("LoaderTime") Integer loaderTime, @retrofit2.http.Field("ReservedMobile") String reservedMobile);

    /**
     * Same field set as addReservedFreeGood except for the good ID and description keys. Keys are
     * sent exactly as spelled here.
     */
    @POST("addReservedInternationalGood")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<ApiResponse> addReservedInternationalGood(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("InternationalGoodId") Long internationalGoodId, @retrofit2.http.Field("InternationalGoodDescripion") String internationalGoodDescription, @retrofit2.http.Field("Wage") String wage, @retrofit2.http.Field("Type") Integer type, @retrofit2.http.Field("IsAnother") Integer isAnother, @retrofit2.http.Field("ReservedMelliCode") String reservedMelliCode, @retrofit2.http.Field("ReservedName") String reservedName, @retrofit2.http.Field("LoaderType") String loaderType, @retrofit2.http.Field("ReservedCount") Integer reservedCount, @retrofit2.http.Field("LoaderTime") Integer loaderTime, @retrofit2.http.Field("ReservedMobile") String reservedMobile);

    /**
     * Keys here are lowercase or camelCase, such as mobile and devicetoken, unlike the Mobile and
     * DeviceToken used elsewhere. score is sent as a string.
     */
    @POST("addScoreAsCargo")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<StatusResponse> addScoreAsCargo(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("mobile") String mobile, @retrofit2.http.Field("devicetoken") String deviceToken, @retrofit2.http.Field("companyUserId") String companyUserId, @retrofit2.http.Field("cargoId") String cargoId, @retrofit2.http.Field("score") String score, @retrofit2.http.Field("title") String title, @retrofit2.http.Field("comment") String comment);

    /**
     * ErrorCode is a boxed Integer that is dropped when null. RefMode and RefId are sent as
     * strings.
     */
    @POST("insertGoodsComment")
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Call<CommentResponse> insertGoodsComment(@retrofit2.http.Field("username") String username, @retrofit2.http.Field("token") String token, @retrofit2.http.Field("Mobile") String mobile, @retrofit2.http.Field("DeviceToken") String deviceToken, @retrofit2.http.Field("RefMode") String refMode, @retrofit2.http.Field("RefId") String refId, @retrofit2.http.Field("ErrorCode") Integer errorCode, @retrofit2.http.Field("ErrorDescription") String errorDescription);

    /**
     * This is multipart rather than form because two files travel with the fields. Every text
     * value, including VehicleIsEmpty and PlaqueType, must be wrapped as a RequestBody by the caller.
     */
    @Multipart
    @POST("insertReserveTurnInSoora")
    Call<ReserveTurnResponse> insertReserveTurnInSoora(@Part("username") RequestBody username, @Part("token") RequestBody token, @Part("Mobile") RequestBody mobile, @Part("DeviceToken") RequestBody deviceToken, @Part("TerminalID") RequestBody terminalId, @Part("UserNationalID") RequestBody userNationalId, @Part("UserUsername") RequestBody userUsername, @Part("TurnGroupCode") RequestBody turnGroupCode, @Part("TurnGroupName") RequestBody turnGroupName, @Part("OriginCountryName") RequestBody originCountryName, @Part("OriginCountryCode") RequestBody originCountryCode, @Part("DestinationCountryCode") RequestBody destinationCountryCode, @Part("DestinationCountryName") RequestBody destinationCountryName, @Part("VehicleCountryCode") RequestBody vehicleCountryCode, @Part("VehicleCountryName") RequestBody vehicleCountryName, @Part("VehicleCapacityCode") RequestBody vehicleCapacityCode, @Part("VehicleCapacityName") RequestBody vehicleCapacityName, @Part("VehicleLoaderTypeCode") RequestBody vehicleLoaderTypeCode, @Part("VehicleLoaderTypeName") RequestBody vehicleLoaderTypeName, @Part("VehicleIsEmpty") RequestBody vehicleIsEmpty, @Part("Plaque") RequestBody plaque, @Part("Goods") RequestBody goods, @Part("Weight") RequestBody weight, @Part("DriverCountryCode") RequestBody driverCountryCode, @Part("DriverCountryName") RequestBody driverCountryName, @Part("DriverIdentificationNumber") RequestBody driverIdentificationNumber, @Part("DriverName") RequestBody driverName, @Part("DriverPhone") RequestBody driverPhone, @Part("ReservedPrice") RequestBody reservedPrice, @Part("CMR") RequestBody cmr, @Part("CMRType") RequestBody cmrType, @Part("EnPlaque") RequestBody enPlaque, @Part("PlaqueType") RequestBody plaqueType, @Part MultipartBody.Part firstFile, @Part MultipartBody.Part secondFile);
}
