package ir.vallavia.driver.customviews;

import android.app.Dialog;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckboxAdapter;
import unnamed.VehicleOption;

/**
 * Multi-choice picker of loader types: a text view that opens a dialog of checkbox options with
 * their icons. Its text shows the comma-joined names of the checked options and its tag their
 * comma-joined ids. Unlike SearchableSpinnerCityCheckbox, setData replaces the options, since the
 * loader types follow the chosen capacity.
 */
public final class SearchableSpinnerCheckbox extends AppCompatTextView implements View.OnClickListener {

    private final Dialog dialog;
    private final CheckboxAdapter adapter;
    private final ArrayList<VehicleOption> items = new ArrayList<>();

    private final CheckboxAdapter.SelectionListener selectionListener = new CheckboxAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(final List<VehicleOption> keyValuePair) {
            String name = "";
            String id = "";
            for (final VehicleOption item : keyValuePair) {
                if (item.isSelected()) {
                    name += ((name.length() == 0) ? item.getName() : "," + item.getName());
                    id += ((id.length() == 0) ? item.getId() : "," + item.getId());
                }
            }
            // With nothing checked the placeholder title comes back and the tag is emptied.
            if (!name.equals("")) {
                setTag(id);
                setTitle(name);
            } else {
                setTitle("\u0627\u0646\u062a\u062e\u0627\u0628");
                setTag("");
            }
        }
    };

    public SearchableSpinnerCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundResource(R.drawable.spinner_black_stroke);
        setOnClickListener(this);

        dialog = new Dialog(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_searchable_spinner_checkbox, null, false);
        dialog.setContentView(view);

        final AppCompatButton buttonDismiss = view.findViewById(R.id.button_dismiss);
        final RecyclerView recyclerView = view.findViewById(R.id.recycler);
        EditText editSearch = view.findViewById(R.id.edit_search);
        editSearch.setVisibility(GONE);

        adapter = new CheckboxAdapter(selectionListener);
        recyclerView.setAdapter(adapter);

        buttonDismiss.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onClick(final View v) {
        // A click does nothing until setData has supplied at least one option.
        if (!items.isEmpty()) {
            dialog.show();
            final Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Replaces the options and shows the placeholder title; the tag is emptied with it.
     */
    public void setData(ArrayList<VehicleOption> data) {
        items.clear();
        items.addAll(data);
        adapter.setItems(items);
        setTitle("\u0627\u0646\u062a\u062e\u0627\u0628");
        setTag("");
    }

    public void setTitle(String title) {
        setText(title);
    }
}
