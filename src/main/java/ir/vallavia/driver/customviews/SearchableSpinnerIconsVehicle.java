/*
 * Single-choice counterpart of the checkbox spinner: a text field that opens a full-screen dialog
 * of icon rows. Picking a row writes that option's name as the text and its id as the tag, then
 * closes the dialog. setData feeds allItems, filteredItems and the adapter. filter narrows the
 * list from allItems when the search text changes, though the search box is hidden.
 */
package ir.vallavia.driver.customviews;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import unnamed.IconAdapter;
import unnamed.VehicleOption;

public final class SearchableSpinnerIconsVehicle extends AppCompatTextView implements View.OnClickListener {

    private Dialog dialog;
    private IconAdapter adapter;
    /**
     * Master list that is only ever appended to; whether it is empty decides whether taps open the
     * dialog.
     */
    private ArrayList<VehicleOption> allItems = new ArrayList<>();
    private ArrayList<VehicleOption> filteredItems = new ArrayList<>();

    private String title = "";

    private final IconAdapter.SelectionListener selectionListener = new IconAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(final VehicleOption keyValuePair) {
            // Each pick overwrites the previous tag and title, so only one option is recorded.
            // Dismissing here closes the dialog without a separate confirm step.
            setTag(keyValuePair.getId());
            setTitle(keyValuePair.getName());
            dialog.dismiss();
        }
    };

    public SearchableSpinnerIconsVehicle(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundResource(R.drawable.spinner_black_stroke);
        setOnClickListener(this);

        // Built once per view and reused on every open, along with its adapter.
        dialog = new Dialog(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_searchable_spinner, null, false);
        dialog.setContentView(view);


        Button buttonDismiss = view.findViewById(R.id.button_dismiss);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        EditText editSearch = view.findViewById(R.id.edit_search);
        editSearch.setVisibility(GONE);

        adapter = new IconAdapter(selectionListener);
        recyclerView.setAdapter(adapter);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // unify the Persian and Arabic forms of yeh and kaf before filtering
                filter(StringsKt.replace(StringsKt.replace(String.valueOf(s), "\u06cc", "\u064a", false), "\u0643", "\u06a9", false));
            }
        });

        buttonDismiss.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Rebuilds filteredItems in place by a case-sensitive substring match on names; blank text
     * shows all items again.
     */
    private void filter(final String text) {
        filteredItems.clear();
        if (StringsKt.isBlank(text)) {
            filteredItems.addAll(allItems);
        } else {
            for (final VehicleOption item : allItems) {
                if (StringsKt.contains(item.getName(), text, false)) {
                    filteredItems.add(item);
                }
            }
        }
        adapter.setItems(filteredItems);
    }

    @Override
    public void onClick(final View v) {
        // No dialog opens while the list is empty.
        if (!allItems.isEmpty()) {
            dialog.show();

            final Window window = dialog.getWindow();
            if (window != null) {
                // Sized after show so the dialog covers the full screen on each open.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Unlike the checkbox version, this leaves the title as it is. Repeated calls append duplicate
     * entries.
     */
    public void setData(ArrayList<VehicleOption> data) {
        this.allItems.addAll(data);
        this.filteredItems.addAll(data);
        adapter.setItems(data);
    }

    public void setTitle(String Title) {
        title = Title;
        setText(title);
    }
}
