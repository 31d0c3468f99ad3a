/*
 * Keeps nine text views in step with nine LiveData<String> values exposed by InspectionViewModel.
 * A change on a registered LiveData arrives through onFieldChange, which hands it to one
 * onChangeLiveDataN method that sets that field's bit in dirtyFlags. The data binding runtime then
 * calls executeBindings(). That pass snapshots and clears the bits, fetches and re-registers only
 * the LiveData whose bits are set, and writes their current values to the matching views. The
 * constructors map the inflated layout into a 19-slot array, pass the views to the base class, and
 * finish by marking everything dirty so the first pass fills every bound view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;

import ir.vallavia.driver.customviews.CustomSpinner;
import ir.vallavia.driver.fragments.inspection.viewmodel.InspectionViewModel;

/**
 * Binds nine m<String> values from InspectionViewModel to nine text views under a NestedScrollView
 * root. Pending work is kept in dirtyFlags: bits 1 through 256 belong to local field ids 0 through
 * 8, and bits 512 and 1024 appear in every mask used by executeBindings().
 */
public class InspectionBinding extends InspectionBindingBase {
    /**
     * Maps layout view ids to slots 10 to 18 of the array that mapBindings fills. Any slot number
     * added here must stay below the 19 passed to mapBindings, or the array would be too short for
     * it.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Read and written only inside synchronized(this), so a bit set by an onChange method is never
     * lost between executeBindings() reading and clearing the field.
     */
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(ir.vallavia.driver.R.id.fragmentContainerView, 10);
        sparseIntArray.put(ir.vallavia.driver.R.id.textView119, 11);
        sparseIntArray.put(ir.vallavia.driver.R.id.view5, 12);
        sparseIntArray.put(ir.vallavia.driver.R.id.view3, 13);
        sparseIntArray.put(ir.vallavia.driver.R.id.view, 14);
        sparseIntArray.put(ir.vallavia.driver.R.id.imageView7, 15);
        sparseIntArray.put(ir.vallavia.driver.R.id.txtPlaqueFirst, 16);
        sparseIntArray.put(ir.vallavia.driver.R.id.spinner_load_capacity, 17);
        sparseIntArray.put(ir.vallavia.driver.R.id.btn_next, 18);
    }

    public InspectionBinding(DataBindingComponent component, View view) {
        // 19 is the length of the array mapBindings allocates: one more than the highest slot, 18,
        // which appears both in viewsWithIds and in the private constructor's casts.
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, null, viewsWithIds));
    }

    private boolean onChangeLiveData2(LiveData<String> liveData, int id) {
        // Only field id 0, the id a LiveData observer reports its changes with, is handled; any
        // other id leaves the flags untouched and reports no change.
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 falls only in mask 1540 = 1024 + 512 + 4, so the next pass re-reads getName()
            // and rewrites nameText alone.
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeLiveData6(LiveData<String> liveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 64 falls only in mask 1600, which re-reads getLoadType() and rewrites
            // loaderTypeSpinner.
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeLiveData8(LiveData<String> liveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 256 falls only in mask 1792, which re-reads getSmartNumber() and rewrites
            // smartNumberInput.
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeLiveData7(LiveData<String> liveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 128 falls only in mask 1664, which re-reads getNationalCode() and rewrites
            // nationalCodeText.
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeLiveData3(LiveData<String> liveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 8 falls only in mask 1544, which re-reads getPhone() and rewrites phoneText.
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeLiveData1(LiveData<String> liveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 falls only in mask 1538, which re-reads getPlaqueAlphabet() and rewrites
            // plaqueAlphabetInput.
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLiveData5(LiveData<String> liveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 32 falls only in mask 1568, which re-reads getPlaqueSecond() and rewrites
            // plaqueSecondInput.
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeLiveData4(LiveData<String> liveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 16 falls only in mask 1552, which re-reads getPlaqueSerial() and rewrites
            // plaqueSerialInput.
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeLiveData0(LiveData<String> liveData, int id) {
        if (id != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 falls only in mask 1537, which re-reads getLastName() and rewrites
            // lastNameText. Returning true tells the data binding runtime the change matters,
            // which leads it to schedule a rebind.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Routes a change on local field 0 to 8 to its handler. These ids must match the first
     * argument of the updateLiveDataRegistration calls in executeBindings(). Ids outside 0 to 8 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The raw cast is unchecked, and no handler uses its LiveData argument; only the two ids
        // decide the result.
        if (localFieldId == 0) {
            return onChangeLiveData0((LiveData) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeLiveData1((LiveData) object, fieldId);
        } else if (localFieldId == 2) {
            return onChangeLiveData2((LiveData) object, fieldId);
        } else if (localFieldId == 3) {
            return onChangeLiveData3((LiveData) object, fieldId);
        } else if (localFieldId == 4) {
            return onChangeLiveData4((LiveData) object, fieldId);
        } else if (localFieldId == 5) {
            return onChangeLiveData5((LiveData) object, fieldId);
        } else if (localFieldId == 6) {
            return onChangeLiveData6((LiveData) object, fieldId);
        } else if (localFieldId == 7) {
            return onChangeLiveData7((LiveData) object, fieldId);
        } else if (localFieldId == 8) {
            return onChangeLiveData8((LiveData) object, fieldId);
        } else {
            return false;
        }
    }

    /**
     * Replaces the flags rather than ORing into them. 1024 alone is enough, because every mask in
     * executeBindings() includes it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024;
        }
        // Lets the runtime schedule executeBindings(); the flags set just above make that pass
        // fetch and write all nine values.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        String editText1Value;
        String spinnerValue;
        String editText6Value;
        String editText2Value;
        String editText8Value;
        String editText5Value;
        String editText4Value;
        String editText7Value;
        LiveData<String> editText2Data;
        LiveData<String> spinnerData;
        LiveData<String> editText8Data;
        LiveData<String> editText6Data;
        LiveData<String> editText5Data;
        LiveData<String> editText4Data;
        LiveData<String> editText7Data;
        LiveData<String> editText1Data;
        LiveData<String> editText3Data;
        long flags;
        synchronized (this) {
            // The flags are read and cleared under one lock. A change that arrives during this
            // pass sets its bit in the now-empty field and causes another pass, instead of being
            // wiped by a later clear.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every getter in this pass uses one model; when it is null,
        // every fetched LiveData is null and every written view gets null text.
        InspectionViewModel model = this.viewModel;
        // Starts at null because the last branch below assigns it only when its LiveData is
        // non-null and has no else; the other eight locals get null in explicit else branches.
        String editText3Value = null;
        // 2047 is the OR of all eleven bits, 1 through 1024. When none is set, every local is null
        // and, since no mask below can match either, no view is written.
        if ((2047 & flags) != 0) {
            // Each mask is 1024 + 512 plus one field's own bit, so 1537 = 1024 + 512 + 1. After
            // onChangeLiveData0 alone, flags is 1, and only this branch and the lastNameText write
            // below run.
            if ((flags & 1537) != 0) {
                if (model != null) {
                    editText1Data = model.getLastName();
                } else {
                    // Registering null for an id drops the observer held for that id, so a later
                    // change on the previous model's LiveData no longer marks this field dirty.
                    editText1Data = null;
                }
                // Runs every time the mask hits, before the value is read. The id 0 here must
                // match the branch in onFieldChange that sets bit 1.
                updateLiveDataRegistration(0, editText1Data);
                if (editText1Data != null) {
                    // getValue() returns the value held right now without waiting for an update;
                    // it is null if the LiveData has never been given one.
                    editText1Value = editText1Data.getValue();
                } else {
                    editText1Value = null;
                }
            } else {
                editText1Value = null;
            }
            if ((flags & 1538) != 0) {
                if (model != null) {
                    editText7Data = model.getPlaqueAlphabet();
                } else {
                    editText7Data = null;
                }
                // Registration id 1 pairs with the onFieldChange branch that sets bit 2, which is
                // this block's own bit in mask 1538.
                updateLiveDataRegistration(1, editText7Data);
                if (editText7Data != null) {
                    editText7Value = editText7Data.getValue();
                } else {
                    editText7Value = null;
                }
            } else {
                editText7Value = null;
            }
            if ((flags & 1540) != 0) {
                if (model != null) {
                    editText4Data = model.getName();
                } else {
                    editText4Data = null;
                }
                updateLiveDataRegistration(2, editText4Data);
                if (editText4Data != null) {
                    editText4Value = editText4Data.getValue();
                } else {
                    editText4Value = null;
                }
            } else {
                editText4Value = null;
            }
            if ((flags & 1544) != 0) {
                if (model != null) {
                    editText5Data = model.getPhone();
                } else {
                    editText5Data = null;
                }
                updateLiveDataRegistration(3, editText5Data);
                if (editText5Data != null) {
                    editText5Value = editText5Data.getValue();
                } else {
                    editText5Value = null;
                }
            } else {
                editText5Value = null;
            }
            if ((flags & 1552) != 0) {
                if (model != null) {
                    editText6Data = model.getPlaqueSerial();
                } else {
                    editText6Data = null;
                }
                updateLiveDataRegistration(4, editText6Data);
                if (editText6Data != null) {
                    editText6Value = editText6Data.getValue();
                } else {
                    editText6Value = null;
                }
            } else {
                editText6Value = null;
            }
            if ((flags & 1568) != 0) {
                if (model != null) {
                    editText8Data = model.getPlaqueSecond();
                } else {
                    editText8Data = null;
                }
                updateLiveDataRegistration(5, editText8Data);
                if (editText8Data != null) {
                    editText8Value = editText8Data.getValue();
                } else {
                    editText8Value = null;
                }
            } else {
                editText8Value = null;
            }
            if ((flags & 1600) != 0) {
                if (model != null) {
                    spinnerData = model.getLoadType();
                } else {
                    spinnerData = null;
                }
                updateLiveDataRegistration(6, spinnerData);
                if (spinnerData != null) {
                    spinnerValue = spinnerData.getValue();
                } else {
                    spinnerValue = null;
                }
            } else {
                spinnerValue = null;
            }
            if ((flags & 1664) != 0) {
                if (model != null) {
                    editText2Data = model.getNationalCode();
                } else {
                    editText2Data = null;
                }
                updateLiveDataRegistration(7, editText2Data);
                if (editText2Data != null) {
                    editText2Value = editText2Data.getValue();
                } else {
                    editText2Value = null;
                }
            } else {
                editText2Value = null;
            }
            if ((flags & 1792) != 0) {
                if (model != null) {
                    editText3Data = model.getSmartNumber();
                } else {
                    editText3Data = null;
                }
                // Id 8 is the last of the nine local fields, 0 to 8, that onFieldChange handles.
                updateLiveDataRegistration(8, editText3Data);
                if (editText3Data != null) {
                    editText3Value = editText3Data.getValue();
                }
            }
        } else {
            editText2Value = null;
            editText1Value = null;
            editText7Value = null;
            editText4Value = null;
            editText5Value = null;
            editText6Value = null;
            editText8Value = null;
            spinnerValue = null;
        }
        // The writes are guarded by the same masks as the fetches, so a view whose bit is clear
        // keeps its text even though its local holds null. Each write touches a separate view, so
        // their order differs from the fetch order without effect.
        if ((flags & 1537) != 0) {
            TextViewBindingAdapter.setText(this.lastNameText, editText1Value);
        }
        if ((flags & 1540) != 0) {
            TextViewBindingAdapter.setText(this.nameText, editText4Value);
        }
        if ((flags & 1664) != 0) {
            TextViewBindingAdapter.setText(this.nationalCodeText, editText2Value);
        }
        if ((flags & 1544) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, editText5Value);
        }
        if ((flags & 1792) != 0) {
            TextViewBindingAdapter.setText(this.smartNumberInput, editText3Value);
        }
        if ((flags & 1600) != 0) {
            // loaderTypeSpinner is a CustomSpinner passed to a TextView adapter, so CustomSpinner
            // must extend TextView for this call to compile.
            TextViewBindingAdapter.setText(this.loaderTypeSpinner, spinnerValue);
        }
        if ((flags & 1538) != 0) {
            TextViewBindingAdapter.setText(this.plaqueAlphabetInput, editText7Value);
        }
        if ((flags & 1568) != 0) {
            TextViewBindingAdapter.setText(this.plaqueSecondInput, editText8Value);
        }
        if ((flags & 1552) != 0) {
            TextViewBindingAdapter.setText(this.plaqueSerialInput, editText6Value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 1024 left by the constructor before the first pass, means
            // a pass is still owed.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private InspectionBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Each slot is cast to the view type this class expects, so a layout whose view in that
        // slot has another type fails here with ClassCastException. The 9 matches the nine local
        // field ids, 0 to 8, used in onFieldChange.
        super(component, view, 9, (Button) bindings[18], (TextInputEditText) bindings[1], (TextInputEditText) bindings[4], (TextInputEditText) bindings[2], (TextInputEditText) bindings[5], (TextInputEditText) bindings[3], (FragmentContainerView) bindings[10], (ImageView) bindings[15], (NestedScrollView) bindings[0], (CustomSpinner) bindings[17], (CustomSpinner) bindings[9], (TextView) bindings[11], (TextInputEditText) bindings[7], (TextInputEditText) bindings[16], (TextInputEditText) bindings[8], (TextInputEditText) bindings[6], (View) bindings[14], (View) bindings[13], (View) bindings[12]);
        // Set to all ones first; invalidateAll then narrows it to 1024. Either value matches every
        // mask in executeBindings().
        this.dirtyFlags = -1;
        // Clears the tags that mapBindings used to find the bound views, including the root's,
        // before setRootTag stores this binding on the root view.
        this.lastNameText.setTag(null);
        this.nameText.setTag(null);
        this.nationalCodeText.setTag(null);
        this.phoneText.setTag(null);
        this.smartNumberInput.setTag(null);
        this.scrollView.setTag(null);
        this.loaderTypeSpinner.setTag(null);
        this.plaqueAlphabetInput.setTag(null);
        this.plaqueSecondInput.setTag(null);
        this.plaqueSerialInput.setTag(null);
        setRootTag(view);
        // Runs last, after the views are set up, so the first pass of executeBindings() fills every bound view.
        invalidateAll();
    }
}
