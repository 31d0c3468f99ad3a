package ir.vallavia.driver.adapter;

import android.content.Context;
import android.util.AttributeSet;

import ir.vallavia.driver.customviews.CustomSpinner;

import java.util.ArrayList;

import unnamed.ItemInfo;

/**
 * The turn-group picker: a CustomSpinner whose picked row puts the group's code (the ItemInfo
 * label) in the tag and its title in the text, so the caller sends getTag() as the group code and
 * getText() as its name.
 */
public class CustomSpinnerTurn extends CustomSpinner {

    public CustomSpinnerTurn(Context context) {
        super(context);
    }

    public CustomSpinnerTurn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the groups. A positive mode shows a search field that keeps the groups whose title
     * contains the typed text.
     */
    public void setTurnItems(Context context, ArrayList<ItemInfo> items, int mode) {
        setItems(context, items, mode);
    }

    @Override
    protected Object tagOf(ItemInfo item) {
        return item.getLabel();
    }
}
