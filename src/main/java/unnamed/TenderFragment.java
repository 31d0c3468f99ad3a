/*
 * Shows one load's bidding screen: details from the fragment arguments, a countdown to the
 * deadline, a price field, and submit and delete controls wired to SubmitClickListener and
 * DeleteClickListener. onCreateView reads the arguments into price, minPrice, myPrice and
 * position, and creates the progress and result dialogs that both listeners share. It also starts
 * clockTicker, which onDestroyView and onDestroy stop. The static accessors let those listeners
 * read and update the private bid fields.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import ir.vallavia.driver.R;

import java.util.ArrayList;
import java.util.List;

public class TenderFragment extends Fragment {
    TextView goodTypeLabel;
    ImageView headerIcon;
    /**
     * The submit and delete flows both read and write this field; its text, commas included, is
     * the bid being edited.
     */
    TextInputEditText priceInput;
    TextView subtitleRightLabel;
    TextView minPriceLabel;
    TextView destinationLabel;
    TextView originLabel;
    TextView dateLabel;
    TextView timeLabel;
    TextView remainLabel;
    TextView weightLabel;
    TextView maxPriceLabel;
    private TenderAdapter adapter;
    /**
     * Because this field is static, it holds the button found by the most recently created view,
     * and updateRemainTime hides whichever button it points to.
     */
    public static Button submitButton;
    Handler uiHandler;
    private DriverInfo driverInfo;
    /**
     * Base price from the "Price" argument; SubmitClickListener rejects any bid above it.
     */
    private long price;
    /**
     * Current bid from the "MyPrice" argument. A value of 0 means no bid, selects the new-bid
     * question, and is what a successful delete sets.
     */
    private long myPrice;
    /**
     * Lower bound from the "MinPrice" argument; bids below it are rejected.
     */
    private long minPrice;
    /**
     * Index into AppUtils.pendingItems and the list rows, taken from the "Position" argument.
     */
    private int position;
    private Handler timerHandler;
    private final List<Bid> bids = new ArrayList<>();

    /**
     * Reposts itself every second on timerHandler until onDestroyView removes it, so timerHandler must
     * exist before the first run.
     */
    private final Runnable clockTicker = new Runnable() {
        @Override
        public void run() {
            long currentMillis = System.currentTimeMillis();
            updateRemainTime(currentMillis);
            getTimerHandler(TenderFragment.this).postDelayed(getClockTicker(TenderFragment.this), 1000L);
        }
    };

    static long getPrice(TenderFragment fragment) {
        return fragment.price;
    }

    static long getMinPrice(TenderFragment fragment) {
        return fragment.minPrice;
    }

    static long getMyPrice(TenderFragment fragment) {
        return fragment.myPrice;
    }

    static int getPosition(TenderFragment fragment) {
        return fragment.position;
    }

    static Handler getTimerHandler(TenderFragment fragment) {
        return fragment.timerHandler;
    }

    static Runnable getClockTicker(TenderFragment fragment) {
        return fragment.clockTicker;
    }

    static DriverInfo getDriverInfo(TenderFragment fragment) {
        return fragment.driverInfo;
    }

    /**
     * DeleteResponseListener uses this to record a withdrawn bid as 0.
     */
    static void setMyPrice(TenderFragment fragment, long myPrice) {
        fragment.myPrice = myPrice;
    }

    // Shows the hours and minutes left; red under 30 minutes, submit hidden once time is up.
    public void updateRemainTime(long currentMillis) {
        // "Remain" is treated as an end time in epoch milliseconds, because the current time is
        // subtracted from it.
        long remainMs = getArguments().getLong("Remain") - currentMillis;
        if (remainMs > 0) {
            // The threshold is 1,800,000 ms, so exactly 30 minutes left already shows in the
            // warning color.
            if (remainMs <= 30L * 60L * 1000L) {
                remainLabel.setTextColor(Color.parseColor("#E91E63"));
            } else {
                remainLabel.setTextColor(Color.WHITE);
            }
            // Example: 5,400,000 ms left gives hours = 1 and minutes = 90 % 60 = 30, shown in
            // white. Seconds are dropped, so 59,999 ms shows 0 hours and 0 minutes.
            int minutes = (int) ((remainMs / (1000 * 60)) % 60);
            int hours = (int) (remainMs / (1000 * 60 * 60));
            remainLabel.setText(String.format(getString(R.string.remainTime), hours, minutes));
        } else {
            remainLabel.setTextColor(Color.parseColor("#E91E63"));
            remainLabel.setText(getActivity().getString(R.string.finished));
            // Only the submit button is hidden; the delete icon keeps its listener.
            submitButton.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        final View view;
        Toolbar toolbar;
        // With no arguments or a RunType other than 1, the compact layout is used inside the host
        // activity, borrowing its toolbar and submit button. RunType 1 inflates a full-screen
        // layout with its own toolbar, its own submit button, and a back button that pops the back
        // stack.
        if (args == null || args.getInt("RunType") != 1) {
            view = inflater.inflate(R.layout.fragment_tender, container, false);
            toolbar = getActivity().findViewById(R.id.toolbar_header2);
            submitButton = getActivity().findViewById(R.id.btnSubmit);
        } else {
            view = inflater.inflate(R.layout.fragment_tender_full, container, false);
            toolbar = view.findViewById(R.id.toolbar_header2);
            submitButton = view.findViewById(R.id.btnSubmittender_full);
            view.findViewById(R.id.btnBacktender_full).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
        }
        submitButton.setText(getActivity().getText(R.string.btnSubmit));
        AllocationPresenterFactory factory = new AllocationPresenterFactory();
        // Both request classes read the MelliCode from this driver info.
        driverInfo = factory.getUserInfo();
        final ImageView deleteButton = view.findViewById(R.id.imgDeleteMyPrice);
        final ViewGroup rootLayout = view.findViewById(R.id.clParrent);
        uiHandler = new Handler();
        toolbar.setBackgroundResource(R.color.appbarmain);
        headerIcon = toolbar.findViewById(R.id.img_header_subtitle);
        remainLabel = toolbar.findViewById(R.id.subtitile_left);
        priceInput = view.findViewById(R.id.txtmPrice);
        maxPriceLabel = view.findViewById(R.id.lblMaxPrice);
        minPriceLabel = view.findViewById(R.id.lblMinPrice);
        subtitleRightLabel = toolbar.findViewById(R.id.subtitle_right);
        destinationLabel = view.findViewById(R.id.txtDestination);
        originLabel = view.findViewById(R.id.txtOrigin);
        goodTypeLabel = view.findViewById(R.id.txtGoodType);
        weightLabel = view.findViewById(R.id.txtGoodWeight);
        dateLabel = view.findViewById(R.id.txtDate);
        timeLabel = view.findViewById(R.id.txtTime);
        // An activity button that updateRemainTime hid on an earlier expired load is shown again
        // here.
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setEnabled(true);
        submitButton.setBackgroundResource(R.drawable.btn_primary);
        remainLabel.setVisibility(View.VISIBLE);
        headerIcon.setVisibility(View.VISIBLE);
        headerIcon.setImageResource(R.drawable.ic_clock);
        timerHandler = new Handler();
        // The first tick runs at once on this thread, so remainLabel and submitButton must already
        // be assigned before this call.
        clockTicker.run();
        maxPriceLabel.setText(String.valueOf(getArguments().getString("FormatedPrice")));
        minPriceLabel.setText(String.valueOf(getArguments().getString("FormatedMinPrice")));
        position = getArguments().getInt("Position");
        minPrice = getArguments().getLong("MinPrice");
        price = getArguments().getLong("Price");
        myPrice = getArguments().getLong("MyPrice");
        subtitleRightLabel.setText(getString(R.string.Bidding_) + getArguments().getLong("GoodID"));
        // A formatted bid of "0" leaves the field empty rather than showing a zero.
        if (!getArguments().getString("FormatedMyPrice").equals("0")) {
            priceInput.setText(getArguments().getString("FormatedMyPrice"));
        }
        updateRemainTime(System.currentTimeMillis());
        dateLabel.setText(getArguments().getString("LoadingDate"));
        timeLabel.setText(getArguments().getString("LoadingTime"));
        originLabel.setText(getArguments().getString("CityName") + " - " + getArguments().getString("StateName"));
        destinationLabel.setText(getArguments().getString("TargetCityName") + " - " + getArguments().getString("TargetStateName"));
        goodTypeLabel.setText(getArguments().getString("GoodType"));
        weightLabel.setText(getArguments().getString("Weight"));
        // The dialog is not cancelable, so it stays up until a response or error listener
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.progressdialog);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.setMessage(getString(R.string.waiting));
        progressDialog.setCancelable(false);
        priceInput.addTextChangedListener(new PriceTextWatcher(priceInput));
        // One result dialog, with statusLabel as its message, is shared by the submit and delete
        // flows. Each flow sets the label text before showing the dialog.
        final Dialog resultDialog = new Dialog(getActivity());
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.fragment_transactioncommited);
        TextView titleLabel = resultDialog.findViewById(R.id.lblTitle);
        final TextView statusLabel = (TextView) resultDialog.findViewById(R.id.lblTransactionResult);
        final Button closeButton = resultDialog.findViewById(R.id.btnFinished);
        titleLabel.setText("");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The catch covers cases such as no focused view, where getCurrentFocus returns
                // null.
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    priceInput.clearFocus();
                } catch (Exception ignored) {
                }
            }
        });
        priceInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the Done action is consumed; returning false for other actions lets the
                // default handling run.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                priceInput.clearFocus();
                return true;
            }
        });
        // Both listeners receive args, so their RunType check sees the same bundle that chose the
        // layout above.
        deleteButton.setOnClickListener(new DeleteClickListener(this, progressDialog, statusLabel, args, resultDialog));
        submitButton.setOnClickListener(new SubmitClickListener(this, statusLabel, resultDialog, progressDialog, args));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new TenderAdapter(getActivity(), bids);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This stops the countdown when the view goes away, because each tick writes to this
        // layout's labels.
        timerHandler.removeCallbacks(clockTicker);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing a runnable that is no longer queued does nothing, so repeating it here is
        // harmless.
        timerHandler.removeCallbacks(clockTicker);
    }
}
