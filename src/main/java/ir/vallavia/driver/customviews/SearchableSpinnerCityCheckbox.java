/*
 * Shows a tappable text field that opens a full-screen dialog listing options with checkboxes, and
 * reports the chosen options through its own text and tag. setData fills the master list, the
 * filtered list and the adapter. Whenever the checked set changes, the adapter calls
 * selectionListener, which rewrites the title and the tag. The dialog's search box is hidden, but
 * any text typed into it would pass through filter, which rebuilds filteredItems from allItems and
 * hands that list to the adapter.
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
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckboxAdapter;
import unnamed.VehicleOption;

public final class SearchableSpinnerCityCheckbox extends AppCompatTextView implements View.OnClickListener {

    private Dialog dialog;
    private CheckboxAdapter adapter;
    /**
     * Master list that setData appends to and nothing here clears; filter reads from it, and
     * onClick opens the dialog only while it is non-empty.
     */
    private ArrayList<VehicleOption> allItems = new ArrayList<VehicleOption>();
    /**
     * The subset currently shown after filtering; filter passes this same list instance to the
     * adapter.
     */
    private ArrayList<VehicleOption> filteredItems = new ArrayList<VehicleOption>();
    /**
     * The last list reported by the adapter, stored as is, including unchecked entries.
     */
    private List<VehicleOption> selectedItems;

    private String title = "";

    private final CheckboxAdapter.SelectionListener selectionListener = new CheckboxAdapter.SelectionListener() {

        @Override
        public void onSelectionChanged(final List<VehicleOption> keyValuePair) {
            // Builds comma-joined names and ids from the checked entries only. For example,
            // checked A (id 3) and B (id 7) give the title "A,B" and the tag "3,7". An empty list
            // leaves the title and tag untouched.
            selectedItems = keyValuePair;
            if (!keyValuePair.isEmpty()) {
                String name = "";
                String id = "";

                for (final VehicleOption item : keyValuePair) {
                    if (item.isSelected()) {
                        name += ((name.length() == 0) ? item.getName() : "," + item.getName());
                        id += ((id.length() == 0) ? item.getId() : "," + item.getId());
                    }
                }

                if (!name.equals("")) {
                    setTag(id);
                    setTitle(name);
                } else {
                    // When entries exist but none is checked, falls back to the same default title
                    // text that setData sets, with an empty tag.
                    setTitle("\u0627\u0646\u062a\u062e\u0627\u0628");
                    setTag("");
                }
            }
        }
    };

    public SearchableSpinnerCityCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundResource(R.drawable.spinner_black_stroke);
        setOnClickListener(this);

        // The dialog and its list are built once per view, so every open reuses the same adapter
        // and its checkbox state.
        dialog = new Dialog(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_searchable_spinner_checkbox, null, false);
        dialog.setContentView(view);


        final AppCompatButton buttonDismiss = view.findViewById(R.id.button_dismiss);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler);

        EditText editSearch = view.findViewById(R.id.edit_search);
        editSearch.setVisibility(GONE);

        adapter = new CheckboxAdapter(selectionListener);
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
     * Case-sensitive substring match on names; blank text restores every item. For example, items
     * "Alpha" and "Beta" with the text "et" keep only "Beta".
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
        // Tapping does nothing until setData has supplied items.
        if (!allItems.isEmpty()) {
            dialog.show();

            // The window size is set after show, so the dialog fills the screen each time it
            // opens.
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Appends rather than replaces, so a second call duplicates entries. The adapter receives the
     * caller's list directly, while filteredItems holds its own copy of the elements, and the
     * title resets to the default text.
     */
    public void setData(ArrayList<VehicleOption> data) {
        this.allItems.addAll(data);
        this.filteredItems.addAll(data);
        adapter.setItems(data);
        setTitle("\u0627\u0646\u062a\u062e\u0627\u0628");
    }

    public void setTitle(String Title) {
        title = Title;
        setText(title);
    }
}
