/*
 * Supplies the one call that ReservePaymentDialog leaves open: the request that reserves the load
 * for count vehicles through TransportApi.
 */
package unnamed;

import android.content.Context;

import retrofit2.Call;

/**
 * Confirms the reservation of a free load (see ReservePaymentDialog) and sends it with
 * addReservedFreeGood.
 */
public class PaymentDialog extends ReservePaymentDialog {

    public PaymentDialog(Context context, long reserveFee, ReserveRequest request, String message, String carCount) {
        super(context, reserveFee, request, message, carCount);
    }

    @Override
    protected Call<ApiResponse> reserve(ReserveRequest request, int count) {
        // Only the load id, description, price, vehicle capacity and count come from the
        // reservation. Mobile and token come from AppUtils, and the other arguments go as null or
        // 0.
        return RetrofitClient.getClient().create(TransportApi.class).addReservedFreeGood("YOUR_API_USER", "YOUR_API_KEY",
                AppUtils.getMobile(), AppUtils.getToken(), request.getLoadId(), request.getDescription(),
                request.getPrice(), null, 0, null, null, request.getVehicleCapacity(), count, null, null);
    }
}
