/*
 * Lists the listing flow's steps from START to DONE; each takes a lowercase string that the
 * constructor receives but never stores.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Steps of the listing flow.
 */
@SuppressWarnings("WeakerAccess")
public enum ListingStep {
    START("start"),
    BASIC_INFO("basic_info"),
    CHECK_LIST("check_list"),
    IMAGES("images"),
    PAYMENT("payment"),
    DONE("done");

    private static final EnumEntries<ListingStep> LOOKUP = EnumEntriesKt.enumEntries(ListingStep.values());
    ListingStep(String state) {
    }
}
