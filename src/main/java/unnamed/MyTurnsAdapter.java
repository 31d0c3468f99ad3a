/*
 * Binds a list of turn records to a RecyclerView and appends one footer row after the last turn,
 * which holds a loading spinner. The int mode chooses how each turn row is bound. Mode 0 shows the
 * status, the expiry date and a button that opens the turn's details from a TurnsActivity host.
 * Mode 1 adds cancel, allocated-goods and price-activation buttons, and opens the details from a
 * GetTurnActivity host. Cancelling runs a Retrofit call, and the price button hands off to
 * PriceCheckClickListener. The anonymous classes and the separate price-check classes reach the
 * adapter's context, list and mode through the static accessors.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.vallavia.driver.R;
import ir.vallavia.driver.activities.GetTurnActivity;
import ir.vallavia.driver.activities.TurnInfoActivity;
import ir.vallavia.driver.activities.TurnsActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTurnsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The constructor replaces this empty default with the caller's list, so that list must not be
     * null: getItemCount and getItemViewType call size() on it.
     */
    private List<TurnItem> turns=new ArrayList<TurnItem>();
    private final Context context;
    /**
     * Only 0 and 1 have bindings. With any other value, a turn row gets only the show-turn
     * listener, and that listener does nothing when tapped.
     */
    private final int mode;
    /**
     * ResultDismissListener calls this after the wallet dialog closes, passing the tapped view,
     * the row position and true.
     */
    ItemClickListener clickListener;
    private boolean enabled=true;
    /**
     * Stays -1 until a price check finishes. The price-check listeners set it to 200 on a reply
     * with Status 201, and to 500 on a parse failure or a network error.
     */
    int lastStatus =-1;

    /**
     * The context inflates rows, supplies strings and colors, and owns the dialogs. A show-turn
     * tap casts it to TurnsActivity in mode 0 or to GetTurnActivity in mode 1, so it must be an
     * instance of the activity that matches the mode.
     */
    public MyTurnsAdapter(Context context, List<TurnItem> list,int mode,ItemClickListener clickListener)
    {
        this.context=context;
        this.turns=list;
        this.mode=mode;
        this.clickListener=clickListener;

    }

    /**
     * Static accessor so that inner listeners and the separate PriceCheck classes in this package
     * can read the mode.
     */
    static int getMode(MyTurnsAdapter adapter)
    {
        return adapter.mode;
    }

    /**
     * Static accessor for the context, used for toasts, dialogs and the Volley queue outside this
     * class.
     */
    static Context getContext(MyTurnsAdapter adapter)
    {
        return adapter.context;
    }

    /**
     * Returns the adapter's own list reference. PriceCheckRequest and PriceCheckResponseListener
     * index into it by the stored row position.
     */
    static List<TurnItem> getTurns(MyTurnsAdapter adapter)
    {
        return adapter.turns;
    }

    /**
     * Example: with 3 turns, positions 0 to 2 return 0 and position 3 returns -1, the footer type.
     */
    @Override
    public int getItemViewType(int position)
    {
        // The extra last row is the loading footer
        if (position==turns.size())
        {
            return -1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any view type other than 0 inflates the footer layout, which covers the -1 returned for
        // the last row.
        if(viewType==0)
        {
            return new TurnViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_myturn,parent,false));
        }
        else
        {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_footer,parent,false));
        }
    }

    /**
     * The bound position is captured as final by the click listeners created here. So a later tap
     * reads the turn at the index the row had when it was bound, not at its current adapter
     * position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        switch (holder.getItemViewType())
        {
            case 0:
                final TurnViewHolder turnviewHolder=(TurnViewHolder)holder;
                // In mode 0 the status ID picks the row's look. IDs 1 or 2 show "allowed" in green
                // with an enabled login button, 3 is used, 4 to 7 are cancelled and 8 is expired.
                // IDs 3 to 8 hide the button but keep its space (INVISIBLE). IDs outside 1 to 8
                // match no branch.
                if(mode==0)
                {
                    {
                        ((TurnViewHolder) holder).showGoodsButton.setVisibility(View.GONE);
                        ((TurnViewHolder) holder).turnId.setText(turns.get(position).getTurnID());
                        ((TurnViewHolder) holder).turnDate.setText(turns.get(position).getTurnDate() +" - " + turns.get(position).getTurnTime());
                        ((TurnViewHolder) holder).terminalName.setText(turns.get(position).getCompanyName());
                        ((TurnViewHolder) holder).salonName.setText(turns.get(position).getSalonName());


                        // The expiry date is read through getAdapterPosition(), while the other
                        // fields use the bound position.
                        if (turns.get(position).getTurnStatusID()==1 ||turns.get(position).getTurnStatusID()==2)
                        {
                            // A null expiry date hides the date view in this mode.
                            if(turns.get(turnviewHolder.getAdapterPosition()).getTurnExpireDate()!=null)
                            {
                                ((TurnViewHolder) holder).expiredDate.setVisibility(View.VISIBLE);
                                ((TurnViewHolder) holder).expiredDate.setText(context.getString(R.string.TurnExpiredDate,turns.get(turnviewHolder.getAdapterPosition()).getTurnExpireDate()));
                                ((TurnViewHolder) holder).expiredDate.setTextColor(context.getResources().getColor(R.color.colorLEDGreen));
                            }
                            else
                            {
                                ((TurnViewHolder) holder).expiredDate.setVisibility(View.GONE);
                            }
                            ((TurnViewHolder) holder).statusText.setText(context.getString(R.string.AllowedForTurn));
                            ((TurnViewHolder) holder).showTurnButton.setText(context.getString(R.string.btnLogin));
                            ((TurnViewHolder) holder).showTurnButton.setEnabled(true);
                            ((TurnViewHolder) holder).showTurnButton.setVisibility(View.VISIBLE);
                            ((TurnViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.colorLEDGreen));
                        }
                        else if (turns.get(position).getTurnStatusID()==3)
                        {
                            ((TurnViewHolder) holder).expiredDate.setVisibility(View.GONE);
                            ((TurnViewHolder) holder).statusText.setText(context.getString(R.string.TurnUsed));
                            ((TurnViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.colorLEDRed));
                            ((TurnViewHolder) holder).showTurnButton.setEnabled(false);
                            ((TurnViewHolder) holder).showTurnButton.setVisibility(View.INVISIBLE);
                        }
                        else if (turns.get(position).getTurnStatusID()>=4 && turns.get(position).getTurnStatusID()<=7)
                        {
                            ((TurnViewHolder) holder).expiredDate.setVisibility(View.GONE);
                            ((TurnViewHolder) holder).statusText.setText(context.getString(R.string.Cancelled));
                            ((TurnViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.colorLEDRed));
                            ((TurnViewHolder) holder).showTurnButton.setEnabled(false);
                            ((TurnViewHolder) holder).showTurnButton.setVisibility(View.INVISIBLE);
                        }
                        else if (turns.get(position).getTurnStatusID()==8)
                        {
                            // Status 8 shows the expiry date in red when one is present, unlike
                            // the green used for statuses 1 and 2.
                            if(turns.get(turnviewHolder.getAdapterPosition()).getTurnExpireDate()!=null)
                            {
                                ((TurnViewHolder) holder).expiredDate.setVisibility(View.VISIBLE);
                                ((TurnViewHolder) holder).expiredDate.setText(context.getString(R.string.TurnExpiredDate,turns.get(turnviewHolder.getAdapterPosition()).getTurnExpireDate()));
                                ((TurnViewHolder) holder).expiredDate.setTextColor(context.getResources().getColor(R.color.colorLEDRed));
                            }
                            else
                            {
                                ((TurnViewHolder) holder).expiredDate.setVisibility(View.GONE);
                            }
                            ((TurnViewHolder) holder).statusText.setText(context.getString(R.string.TurnExpired));
                            ((TurnViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.colorLEDRed));
                            ((TurnViewHolder) holder).showTurnButton.setEnabled(false);
                            ((TurnViewHolder) holder).showTurnButton.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                else if(mode==1)
                {
                    {
                        //If has condition for cancel visible or gone Button
                        if(turns.get(position).getTurnStatusID()<3|| turns.get(position).getTurnStatusID()==9)
                        {
                            ((TurnViewHolder) holder).cancelButton.setVisibility(View.VISIBLE);
                            ((TurnViewHolder) holder).cancelButton.setOnClickListener(new View.OnClickListener()
                            {
                                // The cancel button is visible only when the status ID is below 3
                                // or equals 9. Tapping it opens a confirmation dialog, and only
                                // that dialog's yes button sends the cancel request.
                                @Override
                                public void onClick(View view)
                                {
                                    final ConfirmDialog confirmDialog=new ConfirmDialog(context);
                                    confirmDialog.show();
                                    // The yes button, message and title are looked up and
                                    // relabelled after show(). The message, title and button text
                                    // are fixed strings set here.
                                    AppCompatButton cmdConfirm=(AppCompatButton)confirmDialog.findViewById(R.id.btn_yes);
                                    TextView txvMessage=(TextView)confirmDialog.findViewById(R.id.txv_msg);
                                    TextView txvTitle=(TextView)confirmDialog.findViewById(R.id.txv_title);

                                    txvMessage.setText("آیا می خواهید نوبت شما ابطال شود؟");
                                    txvTitle.setText("ابطال نوبت");
                                    cmdConfirm.setText("ابطال نوبت");
                                    cmdConfirm.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View view)
                                        {
                                            // The full-width progress dialog stays up until the
                                            // Retrofit callback runs. Both onFailure and
                                            // onResponse dismiss it.
                                            final ProgressDialog progressDialog=new ProgressDialog(context,R.style.progressDialog);
                                            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                            progressDialog.setMessage(context.getString(R.string.waiting));
                                            progressDialog.show();
                                            // Captured when the user confirms, so the response can
                                            // check whether this holder still shows the same row.
                                            // The turn ID sent to the server is read from this
                                            // same position.
                                            final int requestedPosition=turnviewHolder.getAdapterPosition();
                                            // The first two arguments are fixed strings. The
                                            // mobile number and device token come from AppUtils,
                                            // and the turn ID is sent as a String.
                                            Call<BaseResponse> call=RetrofitClient.getClient().create(TransportApi.class).cancelTurn("YOUR_API_USERNAME","YOUR_API_TOKEN",AppUtils.getMobile(),AppUtils.getToken(),""+getTurns(MyTurnsAdapter.this).get(requestedPosition).getTurnID());
                                            call.enqueue(new Callback<BaseResponse>()
                                            {
                                                // Runs on a transport-level failure with no HTTP
                                                // response. It shows a toast and closes the progress
                                                // dialog, but the confirmation dialog stays open.
                                                @Override
                                                public void onFailure(Call<BaseResponse> call, Throwable t)
                                                {
                                                    Toast.makeText(MyTurnsAdapter.getContext(MyTurnsAdapter.this), "خطا در برقراری ارتباط با سرور", Toast.LENGTH_SHORT).show();
                                                    progressDialog.dismiss();
                                                }

                                                // The progress dialog is closed first for every HTTP
                                                // status. The confirmation dialog closes only on the
                                                // 200 path.
                                                @Override
                                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
                                                {
                                                    progressDialog.dismiss();
                                                    if(response.code()==200)
                                                    {
                                                        if(response.isSuccessful())
                                                        {
                                                            Toast.makeText(MyTurnsAdapter.getContext(MyTurnsAdapter.this), "درخواست شما با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
                                                            confirmDialog.dismiss();
                                                            // Hides the button only if the holder is still bound
                                                            // to the position captured at confirm time. If the
                                                            // holder has been recycled for another row, that
                                                            // row's button is left alone.
                                                            if(turnviewHolder.getAdapterPosition()==requestedPosition)
                                                            {
                                                                ((TurnViewHolder) holder).cancelButton.setVisibility(View.GONE);
                                                            }
                                                        }
                                                        else
                                                        {
                                                            // Appends the numeric HTTP code to a fixed error
                                                            // message.
                                                            Toast.makeText(MyTurnsAdapter.getContext(MyTurnsAdapter.this), "خطا"+response.code(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                    else
                                                    {
                                                        // Reached for any non-200 code, including other 2xx
                                                        // codes, and appends that code to the same fixed
                                                        // message.
                                                        Toast.makeText(MyTurnsAdapter.getContext(MyTurnsAdapter.this), "خطا"+response.code(), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                        else
                        {
                            ((TurnViewHolder) holder).cancelButton.setVisibility(View.GONE);
                        }
                        // The goods button appears only when the turn has at least one temporarily
                        // allocated goods entry. getArrayTempAllocatedGoods() must therefore
                        // return a non-null list.
                        if(turns.get(position).getArrayTempAllocatedGoods().size()>0)
                        {
                            ((TurnViewHolder) holder).showGoodsButton.setVisibility(View.VISIBLE);
                            ((TurnViewHolder) holder).showGoodsButton.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    // Builds a title-less, full-width dialog that lists the row's
                                    // allocated goods vertically through GoodsAdapter4. The turn
                                    // is read at the position captured when the row was bound.
                                    final Dialog tempallocatedgoodsDialog=new Dialog(getContext(MyTurnsAdapter.this));
                                    tempallocatedgoodsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    tempallocatedgoodsDialog.setContentView(R.layout.dialog_tempallocatedgoods);
                                    tempallocatedgoodsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                    RecyclerView recyclerview=(RecyclerView)tempallocatedgoodsDialog.findViewById(R.id.rvTempAllocatedGoods);
                                    tempallocatedgoodsDialog.findViewById(R.id.lyRoot);

                                    recyclerview.setLayoutManager(new LinearLayoutManager(getContext(MyTurnsAdapter.this), LinearLayoutManager.VERTICAL, false));
                                    GoodsAdapter4 logAdapter = new GoodsAdapter4(getContext(MyTurnsAdapter.this),getTurns(MyTurnsAdapter.this).get(position).getArrayTempAllocatedGoods());
                                    recyclerview.setAdapter(logAdapter);
                                    tempallocatedgoodsDialog.show();
                                }
                            });
                        }
                        else
                        {
                            ((TurnViewHolder) holder).showGoodsButton.setVisibility(View.GONE);
                        }

                        ((TurnViewHolder) holder).turnId.setText(turns.get(position).getTurnID());
                        ((TurnViewHolder) holder).turnDate.setText(turns.get(position).getTurnDate() +" - " + turns.get(position).getTurnTime());
                        ((TurnViewHolder) holder).terminalName.setText(turns.get(position).getCompanyName());
                        ((TurnViewHolder) holder).salonName.setText(turns.get(position).getSalonName());



                        // Uses the same status-to-text and color mapping as mode 0, but leaves the
                        // show-turn button unchanged.
                        if (turns.get(position).getTurnStatusID()==1 ||turns.get(position).getTurnStatusID()==2)
                        {
                            if(turns.get(turnviewHolder.getAdapterPosition()).getTurnExpireDate()!=null)
                            {
                                ((TurnViewHolder) holder).expiredDate.setVisibility(View.VISIBLE);
                                ((TurnViewHolder) holder).expiredDate.setText(context.getString(R.string.TurnExpiredDate,turns.get(turnviewHolder.getAdapterPosition()).getTurnExpireDate()));
                                ((TurnViewHolder) holder).expiredDate.setTextColor(context.getResources().getColor(R.color.colorLEDGreen));
                            }
                            else
                            {
                                ((TurnViewHolder) holder).expiredDate.setVisibility(View.GONE);
                            }

                            ((TurnViewHolder) holder).statusText.setText(context.getString(R.string.AllowedForTurn));
                            ((TurnViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.colorLEDGreen));
                        }
                        else if (turns.get(position).getTurnStatusID()==3)
                        {
                            ((TurnViewHolder) holder).expiredDate.setVisibility(View.GONE);
                            ((TurnViewHolder) holder).statusText.setText(context.getString(R.string.TurnUsed));
                            ((TurnViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.colorLEDRed));
                        }
                        else if (turns.get(position).getTurnStatusID()>=4 && turns.get(position).getTurnStatusID()<=7)
                        {
                            ((TurnViewHolder) holder).expiredDate.setVisibility(View.GONE);
                            ((TurnViewHolder) holder).statusText.setText(context.getString(R.string.Cancelled));
                            ((TurnViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.colorLEDRed));
                        }
                        else if (turns.get(position).getTurnStatusID()==8)
                        {
                            if(turns.get(turnviewHolder.getAdapterPosition()).getTurnExpireDate()!=null)
                            {
                                ((TurnViewHolder) holder).expiredDate.setVisibility(View.VISIBLE);
                                ((TurnViewHolder) holder).expiredDate.setText(context.getString(R.string.TurnExpiredDate,turns.get(turnviewHolder.getAdapterPosition()).getTurnExpireDate()));
                                ((TurnViewHolder) holder).expiredDate.setTextColor(context.getResources().getColor(R.color.colorLEDRed));
                            }
                            else
                            {
                                ((TurnViewHolder) holder).expiredDate.setVisibility(View.GONE);
                            }

                            ((TurnViewHolder) holder).statusText.setText(context.getString(R.string.TurnExpired));
                            ((TurnViewHolder) holder).statusText.setTextColor(context.getResources().getColor(R.color.colorLEDRed));
                        }
                        // Statuses 3 to 8 and anything above 9 hide the price button. For statuses
                        // below 3 or equal to 9, the button shows only when PriceActiveTurn is 0
                        // and Price is positive. Example: PriceActiveTurn "0" and Price "15000"
                        // make the button visible and the status text INVISIBLE (its space kept).
                        // The price click listener is attached whether or not the button is
                        // visible.
                        if(turns.get(position).getTurnStatusID()>=3 && turns.get(position).getTurnStatusID()!=9)
                        {
                            ((TurnViewHolder) holder).priceButton.setVisibility(View.GONE);
                            ((TurnViewHolder) holder).statusText.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // Both values are strings parsed with Long.parseLong. A null, empty or
                            // non-numeric value throws NumberFormatException during binding.
                            if(Long.parseLong(turns.get(position).getPriceActiveTurn())==0 && Long.parseLong(turns.get(position).getPrice())>0)
                            {
                                ((TurnViewHolder) holder).priceButton.setVisibility(View.VISIBLE);
                                ((TurnViewHolder) holder).statusText.setVisibility(View.INVISIBLE);
                            }
                            else
                            {
                                ((TurnViewHolder) holder).priceButton.setVisibility(View.GONE);
                                ((TurnViewHolder) holder).statusText.setVisibility(View.VISIBLE);
                            }
                        }

                        ((TurnViewHolder) holder).priceButton.setOnClickListener(new PriceCheckClickListener(this, position));
                    }


                }
                ((TurnViewHolder) holder).showTurnButton.setOnClickListener(new View.OnClickListener()
                {
                    // This listener is set for every turn row in either mode. The mode is read
                    // again at tap time through the static accessor.
                    @Override
                    public void onClick(View view)
                    {
                        // Mode 0 copies the turn's fields one by one into named Bundle keys for
                        // TurnInfoActivity. It starts that activity from the TurnsActivity host
                        // with request code 10, so the result is delivered to that host.
                        if (getMode(MyTurnsAdapter.this)==0)
                        {
                            final Intent intent = new Intent(getContext(MyTurnsAdapter.this), TurnInfoActivity.class);
                            final Bundle bundle = new Bundle();
                            bundle.putString("TurnID", getTurns(MyTurnsAdapter.this).get(position).getTurnID());
                            bundle.putString("TurnDate", getTurns(MyTurnsAdapter.this).get(position).getTurnDate());
                            bundle.putString("TurnTime", getTurns(MyTurnsAdapter.this).get(position).getTurnTime());
                            bundle.putString("CompanyID", getTurns(MyTurnsAdapter.this).get(position).getCompanyID());
                            bundle.putString("CompanyName", getTurns(MyTurnsAdapter.this).get(position).getCompanyName());
                            bundle.putString("SalonID", getTurns(MyTurnsAdapter.this).get(position).getSalonID());
                            bundle.putString("SalonName", getTurns(MyTurnsAdapter.this).get(position).getSalonName());

                            bundle.putInt("StatusID", getTurns(MyTurnsAdapter.this).get(position).getTurnStatusID());
                            bundle.putString("StatusText", getTurns(MyTurnsAdapter.this).get(position).getStatusText());
                            bundle.putInt("PreTurnCount", getTurns(MyTurnsAdapter.this).get(position).getPreTurnCount());
                            bundle.putString("DSmart", getTurns(MyTurnsAdapter.this).get(position).getDsmart());
                            bundle.putString("DName", getTurns(MyTurnsAdapter.this).get(position).getDName());
                            bundle.putString("DFamily", getTurns(MyTurnsAdapter.this).get(position).getDFamily());
                            bundle.putString("DMobile", getTurns(MyTurnsAdapter.this).get(position).getDMobile());
                            bundle.putString("DNationalID", getTurns(MyTurnsAdapter.this).get(position).getDNationalID());
                            bundle.putString("VSmart", getTurns(MyTurnsAdapter.this).get(position).getVsmart());
                            bundle.putString("VehicleCapacityName", getTurns(MyTurnsAdapter.this).get(position).getVcapacityName());
                            // The vehicle capacity and loader type IDs are numbers and are passed
                            // as Strings.
                            bundle.putString("VehicleCapacityID", String.valueOf(getTurns(MyTurnsAdapter.this).get(position).getVcapacityID()));
                            bundle.putString("VehicleLoaderTypeName", getTurns(MyTurnsAdapter.this).get(position).getVloaderTypeName());
                            bundle.putString("VehicleLoaderTypeID", String.valueOf(getTurns(MyTurnsAdapter.this).get(position).getVloaderTypeID()));
                            // The plaque string is split by index: characters 0 and 1 form the
                            // first part, index 2 is the letter, and index 3 onward is the second
                            // part. Example: "12A34567" gives "12", "A" and "34567". The plaque
                            // needs at least 3 characters, or substring(2, 3) throws.
                            bundle.putString("VPlaqueFirst", getTurns(MyTurnsAdapter.this).get(position).getVplaque().substring(0, 2));
                            bundle.putString("VPlaqueSecond", getTurns(MyTurnsAdapter.this).get(position).getVplaque().substring(3));
                            bundle.putString("VPlaqueAlphabet", getTurns(MyTurnsAdapter.this).get(position).getVplaque().substring(2, 3));
                            bundle.putString("VPlaqueSeries", getTurns(MyTurnsAdapter.this).get(position).getVplaqueSeries());

                            bundle.putString("NextPriorityTime", getTurns(MyTurnsAdapter.this).get(position).getNextPriorityTime());
                            bundle.putString("SalonPrice", getTurns(MyTurnsAdapter.this).get(position).getSalonPrice());

                            bundle.putString("Username",getTurns(MyTurnsAdapter.this).get(position).getUsername());
                            bundle.putString("Password",getTurns(MyTurnsAdapter.this).get(position).getPassword());
                            bundle.putString("Token",getTurns(MyTurnsAdapter.this).get(position).getFcmToken());
                            bundle.putString("AUTH",getTurns(MyTurnsAdapter.this).get(position).getAut());

                            // The two modes use different RunType values and key sets: 2 here and
                            // 1 in the mode 1 branch.
                            bundle.putInt("RunType", 2);
                            intent.putExtras(bundle);
                            ((TurnsActivity) getContext(MyTurnsAdapter.this)).startActivityForResult(intent,10);
                        }
                        else if (getMode(MyTurnsAdapter.this)==1)
                        {
                            // Mode 1 sends fewer keys and combines several fields into display
                            // strings. It starts TurnInfoActivity from the GetTurnActivity host,
                            // also with request code 10.
                            final Intent intent = new Intent(getContext(MyTurnsAdapter.this), TurnInfoActivity.class);
                            final Bundle bundle = new Bundle();
                            bundle.putString("TurnID", getTurns(MyTurnsAdapter.this).get(position).getTurnID());
                            // The order here is time before date, e.g. "08:30 - 1402/05/10". The
                            // list row shows date before time.
                            bundle.putString("TurnStartDate", String.format("%s - %s", getTurns(MyTurnsAdapter.this).get(position).getTurnTime(), getTurns(MyTurnsAdapter.this).get(position).getTurnDate()));
                            bundle.putString("TurnEndDate", getTurns(MyTurnsAdapter.this).get(position).getTurnExpireDate());
                            bundle.putString("CompanyName", getTurns(MyTurnsAdapter.this).get(position).getCompanyName());
                            bundle.putString("SalonName", getTurns(MyTurnsAdapter.this).get(position).getSalonName());

                            bundle.putString("StatusText", getTurns(MyTurnsAdapter.this).get(position).getStatusText());

                            bundle.putString("DriverSmart", getTurns(MyTurnsAdapter.this).get(position).getDsmart());
                            bundle.putString("DriverName", String.format("%s %s", getTurns(MyTurnsAdapter.this).get(position).getDName(), getTurns(MyTurnsAdapter.this).get(position).getDFamily()));
                            bundle.putString("DriverMobile", getTurns(MyTurnsAdapter.this).get(position).getDMobile());

                            bundle.putString("VehicleSmart", getTurns(MyTurnsAdapter.this).get(position).getVsmart());
                            bundle.putString("VehicleType", String.format("%s %s", getTurns(MyTurnsAdapter.this).get(position).getVcapacityName(), getTurns(MyTurnsAdapter.this).get(position).getVloaderTypeName()));
                            // Joins series and plaque as "series - plaque" without splitting the
                            // plaque, unlike the mode 0 branch.
                            bundle.putString("VehiclePlaque", String.format("%s - %s", getTurns(MyTurnsAdapter.this).get(position).getVplaqueSeries(), getTurns(MyTurnsAdapter.this).get(position).getVplaque()));

                            bundle.putString("SalonPrice", getTurns(MyTurnsAdapter.this).get(position).getSalonPrice());

                            bundle.putString("Username",getTurns(MyTurnsAdapter.this).get(position).getUsername());
                            bundle.putString("Password",getTurns(MyTurnsAdapter.this).get(position).getPassword());
                            bundle.putString("DriverNationalCode",getTurns(MyTurnsAdapter.this).get(position).getDNationalID());
                            bundle.putInt("TurnStatusID",getTurns(MyTurnsAdapter.this).get(position).getTurnStatusID());
                            bundle.putInt("RunType", 1);
                            intent.putExtras(bundle);

                            ((GetTurnActivity) getContext(MyTurnsAdapter.this)).startActivityForResult(intent,10);
                        }
                    }
                });



                break;
            default:
                // The footer spinner is hidden only when the footer's position (equal to
                // turns.size()) matches AppUtils.totalCount and is nonzero. Example: totalCount 25
                // with 25 loaded turns puts the footer at 25 and hides the spinner. With 0 turns
                // the spinner stays visible.
                FooterViewHolder footerViewHolder=(FooterViewHolder) holder;
                if (position==AppUtils.totalCount)
                {
                    if (position!=0)
                    {
                        if (footerViewHolder.loadingBar.getVisibility()==View.VISIBLE)
                        {
                            footerViewHolder.loadingBar.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Always one more than the turn count for the footer, so an empty list still shows one row.
     */
    @Override
    public int getItemCount()
    {
        return turns.size()+1;
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets text, color
     * and visibility.
     */
    public class TurnViewHolder extends RecyclerView.ViewHolder
    {
        TextView salonName,terminalName,turnDate,turnId,statusText,expiredDate;
        Button showTurnButton,showGoodsButton,priceButton,cancelButton;

        public TurnViewHolder(View itemView)
        {
            super(itemView);
            salonName=(TextView)itemView.findViewById(R.id.lblSalonName);
            statusText=(TextView)itemView.findViewById(R.id.lblStatus);
            terminalName=(TextView)itemView.findViewById(R.id.lblTerminalName);
            turnDate=(TextView)itemView.findViewById(R.id.lblTurnDate);
            turnId=(TextView)itemView.findViewById(R.id.lblTurnID);
            expiredDate=(TextView) itemView.findViewById(R.id.lblExpiredDate);
            showTurnButton=(Button)itemView.findViewById(R.id.btnShowTurn);
            showGoodsButton=(Button)itemView.findViewById(R.id.btnShowTempAllocatedGoods);

            priceButton=(Button)itemView.findViewById(R.id.btnPrice);
            cancelButton=(Button)itemView.findViewById(R.id.btn_cancel);
        }
    }
    /**
     * Holds only the footer's progress bar, which onBindViewHolder hides once every item is
     * loaded.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder
    {
        ProgressBar loadingBar;

        public FooterViewHolder(View itemView)
        {
            super(itemView);
            loadingBar=(ProgressBar)itemView.findViewById(R.id.prgLoading);
        }
    }
}
