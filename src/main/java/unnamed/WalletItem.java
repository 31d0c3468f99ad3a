/*
 * A mutable holder filled through its setters. WalletAdapter reads date, time, referenceId,
 * description, credit and amount from it to build one transaction row.
 */
package unnamed;

/**
 * One wallet transaction of getWalletDriver: its date and time, the bank reference, a description,
 * the amount and whether it was a credit (money in) or a debit.
 */
public class WalletItem {

    private int transactionId;
    /**
     * Date and time stay separate strings; the adapter shows them joined by one space.
     */
    private String date;
    private String time;
    /**
     * 0 means there is no bank reference, and the adapter then hides the reference line.
     */
    private long referenceId;
    private String description;
    /**
     * The amount's sign and colour come from this flag: true gives a plus and the credit colour,
     * false a minus and the debit colour.
     */
    private boolean credit;
    /**
     * Held without a sign; the adapter groups thousands, so a credit of 1500000 shows as
     * +1,500,000.
     */
    private long amount;
    private int status;
    private int type;

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(long referenceId) {
        this.referenceId = referenceId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCredit() {
        return credit;
    }

    public void setCredit(boolean credit) {
        this.credit = credit;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
