/*
 * Builds a full-width, untitled dialog and loads the offers for requestCode once, in the
 * constructor. Two lists are kept in step: offers holds the Offer objects and the adapter holds
 * the text shown for each, so a tapped row's position picks its Offer. Accepting sends the offer's
 * code. An HTTP 200 closes the dialog and shows a confirmation; any other code shows the error
 * body in a MessageDialog. A network failure writes a connection error into the dialog's message
 * view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The offers that companies made for one shipment request (get_offers_for_request), opened from a
 * RequestAdapter card. Tapping an offer accepts it (accept_offer_for_request) and closes the
 * dialog.
 */
public class DetailsDialog extends Dialog {

    private final String requestCode;
    /**
     * Kept in step with the adapter's rows: loadOffers clears both and refills them together, so
     * position n in one is position n in the other.
     */
    private final List<Offer> offers = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final TextView messageView;

    public DetailsDialog(Context context, String requestCode, String sourceDest) {
        super(context);
        this.requestCode = requestCode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_offers);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent window background leaves only the layout's own drawing visible; the
        // width fills the screen and the height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.txv_title)).setText(context.getString(R.string.offers_title) + sourceDest);
        messageView = findViewById(R.id.txv_msg);
        ListView listView = findViewById(R.id.lst_offers);
        // The adapter is given a new, mutable list because loadOffers adds and clears rows on it.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                accept(offers.get(position));
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        // Each new dialog fetches once here; nothing fetches again after an accept.
        loadOffers();
    }

    private TransportApi api() {
        return RetrofitClient.getClient().create(TransportApi.class);
    }

    /**
     * Null when no user session is stored; the null is passed to the server calls as it is.
     */
    private String melliCode() {
        DriverInfo session = new AllocationPresenterFactory().getUserInfo();
        return session == null ? null : session.getMelliCode();
    }

    private void loadOffers() {
        api().getOffersForRequest(AppConfig.tokenUser, AppConfig.tokenPass, melliCode(), AppConfig.token, requestCode, AppUtils.getToken(), AppUtils.getDriverId())
                .enqueue(new Callback<List<Offer>>() {
                    @Override
                    public void onResponse(Call<List<Offer>> call, Response<List<Offer>> response) {
                        // Both lists are cleared before the code is checked, so a reply other than
                        // 200 empties the list and shows the message view.
                        offers.clear();
                        adapter.clear();
                        if (response.code() == 200 && response.body() != null) {
                            for (Offer offer : response.body()) {
                                offers.add(offer);
                                // The price string is parsed to a long and formatted, then
                                // followed by the toman label and the offer's description.
                                adapter.add(AppUtils.formatNumber(Long.parseLong(offer.getPrice())) + " تومان  - " + offer.getDescription());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The message view appears only when no offer came back; its text is
                        // whatever the layout or an earlier failure put there.
                        messageView.setVisibility(offers.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<List<Offer>> call, Throwable t) {
                        // A failed load leaves the current rows in place and only shows the
                        // connection error.
                        messageView.setText(R.string.ConnectionError);
                        messageView.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void accept(Offer offer) {
        api().acceptOfferForRequest(AppConfig.tokenUser, AppConfig.tokenPass, melliCode(), AppConfig.token, requestCode, offer.getOfferCode(), AppUtils.getToken(), AppUtils.getDriverId())
                .enqueue(new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        // Only HTTP 200 counts as accepted; the dialog is dismissed, then the
                        // confirmation is shown with the same context.
                        if (response.code() == 200) {
                            dismiss();
                            new MessageDialog(getContext(), " موفقیت آمیز ", "پیشنهاد پذیرفته شد.").show();
                        } else {
                            try {
                                // A missing or unreadable error body throws, and the catch shows
                                // the same title with an empty message.
                                new MessageDialog(getContext(), " خطا " + response.code(), response.errorBody().string()).show();
                            } catch (Exception e) {
                                new MessageDialog(getContext(), " خطا " + response.code(), "").show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        // A failed accept keeps the dialog open, so another offer can be tapped.
                        messageView.setText(R.string.ConnectionError);
                        messageView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
