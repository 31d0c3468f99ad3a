/*
 * Maps six layout resources to their generated binding classes for the data binding runtime. A
 * lookup first turns an R.layout id into a local constant from 1 to 6. The view's tag is then
 * compared with the one tag that layout must carry before the matching binding is built. The
 * reverse tag-to-layout map and the BR id-to-name table live in nested classes that load on first
 * use. The library's base adapters mapper is returned as a dependency, so its layouts are searched
 * too.
 */
package ir.vallavia.driver;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FragOnlinePaymentBinding;
import unnamed.FragmentInspectionList2Binding;
import unnamed.FragmentInspectionListListBinding;
import unnamed.FragmentPayment2Binding;
import unnamed.GetPicsFragmentBinding;
import unnamed.InspectionBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder treats 0 as not mapped.
     */
    private static final int LAYOUT_FRAGONLINEPAYMENT = 1;

    private static final int LAYOUT_FRAGMENTGETPICS = 2;

    private static final int LAYOUT_FRAGMENTGETUSERINFO = 3;

    private static final int LAYOUT_FRAGMENTINSPECTIONLIST2 = 4;

    private static final int LAYOUT_FRAGMENTINSPECTIONLISTLIST = 5;

    private static final int LAYOUT_FRAGMENTPAYMENT2 = 6;

    private static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {

        layoutIds.put(R.layout.frag_online_payment, LAYOUT_FRAGONLINEPAYMENT);

        layoutIds.put(R.layout.fragment_get_pics, LAYOUT_FRAGMENTGETPICS);

        layoutIds.put(R.layout.fragment_get_user_info, LAYOUT_FRAGMENTGETUSERINFO);

        layoutIds.put(R.layout.fragment_inspection_list2, LAYOUT_FRAGMENTINSPECTIONLIST2);

        layoutIds.put(R.layout.fragment_inspection_list_list, LAYOUT_FRAGMENTINSPECTIONLISTLIST);

        layoutIds.put(R.layout.fragment_payment2, LAYOUT_FRAGMENTPAYMENT2);

    }

    /**
     * Lists other mappers whose layouts the runtime also consults; here that is only the base
     * adapters mapper from the data binding library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {

        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;

    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {

        // An unmapped layout id yields 0, skips the whole switch and ends in the null return
        // below.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {

            final Object tag = view.getTag();
            // Every mapped layout needs a tag on its root view; a missing tag is an error, not a
            // null result.
            if (tag == null) {

                throw new RuntimeException("view must have a tag");

            }

            switch (localizedLayoutId) {

                case LAYOUT_FRAGONLINEPAYMENT: {

                    // The tag, including its _0 suffix, must match exactly; any other tag on a
                    // mapped layout throws, as in each case below.
                    if ("layout/frag_online_payment_0".equals(tag)) {

                        return new FragOnlinePaymentBinding(bindingComponent, view);

                    }

                    throw new IllegalArgumentException("The tag for frag_online_payment is invalid. Received: " + tag);

                }
                case LAYOUT_FRAGMENTGETPICS: {

                    if ("layout/fragment_get_pics_0".equals(tag)) {

                        return new GetPicsFragmentBinding(bindingComponent, view);

                    }

                    throw new IllegalArgumentException("The tag for fragment_get_pics is invalid. Received: " + tag);

                }
                case LAYOUT_FRAGMENTGETUSERINFO: {

                    if ("layout/fragment_get_user_info_0".equals(tag)) {

                        // This layout id is built as InspectionBinding, so here the binding class
                        // name and the layout name differ.
                        return new InspectionBinding(bindingComponent, view);

                    }

                    throw new IllegalArgumentException("The tag for fragment_get_user_info is invalid. Received: " + tag);

                }
                case LAYOUT_FRAGMENTINSPECTIONLIST2: {

                    if ("layout/fragment_inspection_list2_0".equals(tag)) {

                        return new FragmentInspectionList2Binding(bindingComponent, view);

                    }

                    throw new IllegalArgumentException("The tag for fragment_inspection_list2 is invalid. Received: " + tag);

                }
                case LAYOUT_FRAGMENTINSPECTIONLISTLIST: {

                    if ("layout/fragment_inspection_list_list_0".equals(tag)) {

                        return new FragmentInspectionListListBinding(bindingComponent, view);

                    }

                    throw new IllegalArgumentException("The tag for fragment_inspection_list_list is invalid. Received: " + tag);

                }
                case LAYOUT_FRAGMENTPAYMENT2: {

                    if ("layout/fragment_payment2_0".equals(tag)) {

                        return new FragmentPayment2Binding(bindingComponent, view);

                    }

                    throw new IllegalArgumentException("The tag for fragment_payment2 is invalid. Received: " + tag);

                }

            }

        }

        // Reached only for layout ids not in layoutIds.
        return null;

    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {

        // A null or empty views array returns null before any lookup.
        if (views == null || views.length == 0) {

            return null;

        }

        // For a mapped id, the first view must carry a tag or this throws; past that check the
        // method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {

            final Object tag = views[0].getTag();
            if (tag == null) {

                throw new RuntimeException("view must have a tag");

            }

        }

        return null;

    }

    @Override
    public int getLayoutId(String tag) {

        Integer tmpVal = null;

        // A null tag maps to 0, the same value as an unknown tag, so callers cannot tell the two
        // apart.
        if (tag == null) {

            return 0;

        }

        tmpVal = LayoutTagMap.tagToLayoutId.get(tag);

        return tmpVal == null ? 0 : tmpVal.intValue();

    }

    @Override
    public String convertBrIdToString(int localId) {
        // Unknown BR ids give null, since SparseArray.get returns null for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * The names of the variables that BR numbers.
     */
    private static class InnerBrLookup {

        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.pics, "pics");
            sKeys.put(BR.viewModel, "viewModel");
        }

    }

    private static class LayoutTagMap {

        /**
         * Holds the same six tags that getDataBinder compares against. A tag added in one place
         * must also be added to the other and to layoutIds.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(6);

        static {

            tagToLayoutId.put("layout/frag_online_payment_0", R.layout.frag_online_payment);

            tagToLayoutId.put("layout/fragment_get_pics_0", R.layout.fragment_get_pics);

            tagToLayoutId.put("layout/fragment_get_user_info_0", R.layout.fragment_get_user_info);

            tagToLayoutId.put("layout/fragment_inspection_list2_0", R.layout.fragment_inspection_list2);

            tagToLayoutId.put("layout/fragment_inspection_list_list_0", R.layout.fragment_inspection_list_list);

            tagToLayoutId.put("layout/fragment_payment2_0", R.layout.fragment_payment2);

        }

    }

}
