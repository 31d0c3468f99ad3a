/*
 * Full-screen dialog that fetches the driver's bill requests from the server and lists them. The
 * constructor sets up a transparent window, wires the close button and the list's layout manager,
 * then calls loadBillRequests at once. That method shows a blocking progress dialog and enqueues a
 * Retrofit call. The callback dismisses the progress dialog, then shows the list, an empty-state
 * message or an error dialog. Tapping a listed request closes this dialog and adds a
 * RequestBillOfLadingFragment to the host activity, with a back-stack entry.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillRequestDialog extends Dialog {
    private BillRequestAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    private TextView messageView;
    private AppCompatButton closeButton;
    /**
     * Kept apart from getContext(), which for a Dialog may be a themed wrapper. The row click
     * casts this one to AppCompatActivity, so the context passed in must be one.
     */
    private Context hostContext;

    public BillRequestDialog(Context context) {
        super(context);
        hostContext = context;
        setContentView(R.layout.dialog_bill_request);
        // A transparent window background and decor view, sized MATCH_PARENT both ways, leave only
        // the inflated layout visible across the whole screen.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        closeButton = findViewById(R.id.btn_no);
        recyclerView = findViewById(R.id.recyclerView);
        messageView = findViewById(R.id.txv_msg);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        loadBillRequests();
    }

    private void loadBillRequests() {
        progressDialog = new ProgressDialog(getContext(), R.style.progressdialog);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so back or an outside touch cannot remove it; only the two callbacks
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getContext().getString(R.string.waiting));
        progressDialog.show();
        TransportApi transportApi = RetrofitClient.getClient().create(TransportApi.class);
        // Credentials come from AppConfig, and the session token and driver id from AppUtils; the
        // third argument is always the literal "0".
        Call<List<BillRecord>> caller = transportApi.getRequests(AppConfig.tokenUser, AppConfig.tokenPass, "0", AppUtils.getToken(), AppUtils.getDriverId());
        caller.enqueue(new Callback<List<BillRecord>>() {
            @Override
            public void onFailure(Call<List<BillRecord>> call, Throwable t) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                new MessageDialog(getContext(), " خطا ", "خطا در برقراری ارتباط با سرور").show();
            }

            @Override
            public void onResponse(Call<List<BillRecord>> call, Response<List<BillRecord>> response) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A 200 with a non-empty list shows the list. An empty list and a 404 both show
                // messageView instead, so a server not-found counts as having no requests.
                if (response.code() == 200 && response.isSuccessful()) {
                    if (response.body().size() > 0) {
                        messageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter = new BillRequestAdapter(hostContext, response.body(), new BillRequestAdapter.ClickListener() {
                            @Override
                            public void onClick(RequestInfo requestInfo) {
                                // This dialog closes first, then the fragment is added over
                                // mainContainer and put on the back stack, so back removes it
                                // again.
                                dismiss();
                                RequestBillOfLadingFragment requestBillOfLadingFragment = new RequestBillOfLadingFragment(requestInfo);
                                ((AppCompatActivity) hostContext).getSupportFragmentManager().beginTransaction()
                                        .add(R.id.mainContainer, requestBillOfLadingFragment)
                                        .addToBackStack(null).commit();
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    } else {
                        messageView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else if (response.code() == 404) {
                    messageView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    try {
                        // Other codes show the raw error body text. If reading it throws,
                        // including when errorBody() is null, the fallback dialog shows an empty
                        // message.
                        new MessageDialog(getContext(), " خطا " + response.code(), response.errorBody().string()).show();
                    } catch (Exception e) {
                        new MessageDialog(getContext(), " خطا " + response.code(), "").show();
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
