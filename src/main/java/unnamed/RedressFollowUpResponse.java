package unnamed;

/**
 * Reply of getRedressFollowUpForFreeGoodByDriver: one page of follow-ups, in the same shape as
 * RedressResponse ("Response" → "Items").
 */
public class RedressFollowUpResponse extends RedressResponse {
}
