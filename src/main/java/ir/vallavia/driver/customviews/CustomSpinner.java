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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import ir.vallavia.driver.R;

import java.util.ArrayList;

import unnamed.ItemInfo;

/**
 * A text view that opens a list dialog of ItemInfo rows. Picking a row puts its id in the tag and
 * its name in the text, so callers read the choice with getTag() and getText().
 */
public class CustomSpinner extends AppCompatTextView implements View.OnClickListener {

    private final ArrayList<ItemInfo> allItems = new ArrayList<>();
    private final ArrayList<ItemInfo> shownItems = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private Dialog dialog;
    private EditText searchField;
    private String title = "";

    public CustomSpinner(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Replaces the rows. A positive mode shows a search field above the list that keeps the rows
     * whose name contains the typed text; zero or a negative mode shows the list alone.
     */
    public void setItems(Context context, ArrayList<ItemInfo> items, int mode) {
        allItems.clear();
        allItems.addAll(items);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_spinner, null, false);
        dialog.setContentView(view);
        ListView listView = view.findViewById(R.id.lstSpinnerItems);
        searchField = view.findViewById(R.id.edtSpinnerSearch);
        Button closeButton = view.findViewById(R.id.btnSpinnerClose);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        searchField.setVisibility(mode > 0 ? View.VISIBLE : View.GONE);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                ItemInfo item = shownItems.get(position);
                // The tag is set before the text so that text watchers already see the new id.
                setTag(tagOf(item));
                setText(item.getName());
                setError(null);
                dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        filter("");
    }

    /**
     * The value a picked row leaves in the tag: its id here.
     */
    protected Object tagOf(ItemInfo item) {
        return item.getId();
    }

    private void filter(String text) {
        shownItems.clear();
        adapter.clear();
        for (ItemInfo item : allItems) {
            String name = item.getName() == null ? "" : item.getName();
            if (text.trim().isEmpty() || name.contains(text.trim())) {
                shownItems.add(item);
                adapter.add(name);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the title as the text until a row is picked.
     */
    public void setTitle(String title) {
        this.title = title;
        setText(title);
    }

    @Override
    public void onClick(View v) {
        // Nothing opens before setItems has given the rows.
        if (dialog == null) {
            return;
        }
        searchField.setText("");
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
