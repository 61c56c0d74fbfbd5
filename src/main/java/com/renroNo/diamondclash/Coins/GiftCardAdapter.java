/*
 * Binds redeem options to list rows and, when a row is tapped, runs a chain of Firebase Realtime
 * Database reads and writes that turns the signed-in user's coins into a pending withdrawal. Each
 * step starts inside the completion callback of the step before it. The chain checks the COIN
 * balance, checks the REGISTER node, and collects payment details in a dialog and saves them. It
 * then checks the one-redeem-per-day marker, deducts coins, writes the WITHDRAW record, appends a
 * COIN_HISTORY entry and sets the TODAY_REDEEM marker. Last, it stores and pushes a notification.
 * A progress dialog created at the balance check is shown once the details are saved, and every
 * later outcome dismisses it.
 */
package com.renroNo.diamondclash.Coins;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.renroNo.diamondclash.Notification.NotificationModel;
import com.renroNo.diamondclash.R;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * RecyclerView adapter whose rows are WalletType options. All the redeem logic lives in the
 * holder's click listener, which reaches back into this adapter for the list, the context and
 * sendNotification.
 */
public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.GiftCardViewHolder>  {

    /**
     * Options shown as rows, kept as the same list object the caller passed in. Binding and click
     * handling both index into it by position, so both depend on its order.
     */
    private List<WalletType>giftCardModelList;
    /**
     * Used to build both dialogs, to show every toast and to create the Volley request queue, so
     * it must be a context that can host dialogs.
     */
    private Context context;


    /**
     * Stores both references as given. Nothing is loaded here; the caller supplies the full option
     * list.
     */
    public GiftCardAdapter(List<WalletType> giftCardModelList, Context context) {
        this.giftCardModelList = giftCardModelList;
        this.context = context;
    }

    @NonNull
    @Override
    public GiftCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own size parameters apply.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.giftcard_layout,parent,false);
        return new GiftCardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftCardViewHolder holder, int position) {
        // The required-coin string is shown exactly as stored, so a value of "500" displays as
        // "Coins 500".
        holder.requiredCoinTv.setText("Coins " + giftCardModelList.get(position).getRequiredCoins());


        // Payment types are matched case-insensitively, so "paypal" and "PAYPAL" pick the same
        // branch. The type must be non-null, because equalsIgnoreCase is called on it.
        if (giftCardModelList.get(position).getPaymentType().
                equalsIgnoreCase("PAYPAL")){

            holder.giftCardImage.setImageResource(R.drawable.paypal_icon);
            // This type's cash amount is shown with a dollar sign; the next two matches use a
            // rupee sign instead.
            holder.amountTv.setText("$"+giftCardModelList.get(position).getExchangeCash());

        }else if (giftCardModelList.get(position).getPaymentType().
                equalsIgnoreCase("UPI")){
            holder.giftCardImage.setImageResource(R.drawable.upi_logo);
            holder.amountTv.setText("₹"+giftCardModelList.get(position).getExchangeCash());
        }

        // This is a separate if rather than another else-if. It only matches its own string, so at
        // most one of these branches runs for a given type.
        if (giftCardModelList.get(position).getPaymentType().
                equalsIgnoreCase("PAYTM")){
            holder.giftCardImage.setImageResource(R.drawable.paytm_logo);
            holder.amountTv.setText("₹"+giftCardModelList.get(position).getExchangeCash());
        }


        // The icon is hidden before the type check because holders are recycled. A holder that
        // last showed the diamond row would otherwise keep the icon on an unrelated row. Only the
        // matching branch below turns it back on.
        holder.diamondIcon.setVisibility(View.GONE);
        if (giftCardModelList.get(position).getPaymentType().
                equalsIgnoreCase("FREEFIRE")){

            holder.giftCardImage.setImageResource(R.drawable.free_fire_icon);
            // No currency sign is added here; the visible diamond icon next to the amount stands
            // for the unit.
            holder.amountTv.setText(giftCardModelList.get(position).getExchangeCash());
            holder.diamondIcon.setVisibility(View.VISIBLE);

        }




    }

    @Override
    public int getItemCount() {
        // Row count is the live size of the shared list, so the caller must notify the adapter
        // after changing that list.
        return giftCardModelList.size();
    }

    /**
     * An inner, non-static class, so the click listener can read giftCardModelList, context and
     * sendNotification from the enclosing adapter instance.
     */
    public class GiftCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView giftCardImage;
        public TextView requiredCoinTv,amountTv;
        public ImageView diamondIcon;
        public GiftCardViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on each rebind; onBindViewHolder
            // only changes their content.
            giftCardImage = itemView.findViewById(R.id.walletImage);
            requiredCoinTv = itemView.findViewById(R.id.exchangeCoinTv);
            amountTv = itemView.findViewById(R.id.exchangeAmountTv);

            diamondIcon=itemView.findViewById(R.id.diamondIcon);

            // The listener is attached once, when the holder is created. It finds its option at
            // click time through getAdapterPosition, so it follows whatever row the holder is
            // currently bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A one-shot read of COIN/<uid>. It needs a signed-in user, because
                    // getCurrentUser().getUid() is called directly here and at every later step.
                    FirebaseDatabase.getInstance().getReference("COIN").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).
                            addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    // If the user has no coin node, the tap does nothing at all:
                                    // no dialog and no toast.
                                    if (snapshot.exists()){
                                        // The progress dialog is built here but not shown until
                                        // the payment details are saved. Because it is not
                                        // cancelable, the user cannot close it while the chain
                                        // runs. Each later success or failure branch dismisses it.
                                        Dialog dialog = new Dialog(context);
                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.setContentView(R.layout.progress_dialog);
                                        dialog.setCancelable(false);
                                        // A white SpinKit Circle sprite replaces the progress
                                        // bar's default indeterminate animation.
                                        Sprite sprite = new Circle();
                                        sprite.setColor(Color.WHITE);
                                        ProgressBar progressBar = dialog.findViewById(R.id.progressBar_dialog);
                                        progressBar.setIndeterminateDrawable(sprite);

                                        // The avlCoins child must exist and its string form must
                                        // be a plain decimal integer. Otherwise getValue() or
                                        // Integer.valueOf throws before anything is written.
                                        int avlcoin = Integer.valueOf(snapshot.child("avlCoins").getValue().toString());
                                        // Both numbers are captured once here. The balance is
                                        // reused much later for the history entry's
                                        // remaining-coins value, without being read again.
                                        int requiredCoin = Integer.valueOf(giftCardModelList.get(getAdapterPosition()).getRequiredCoins());

                                        // Equality is enough. With 500 available and 500 required
                                        // the chain continues; with 499 it stops at the
                                        // "Insufficient Coins" toast.
                                        if (avlcoin >= requiredCoin){
                                            // REGISTER/<uid> is read only to check that it exists,
                                            // before asking for payment details. The same node is
                                            // written to when those details are saved.
                                            FirebaseDatabase.getInstance().getReference("REGISTER").
                                                    child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                            // If the user has no REGISTER node, the tap ends
                                                            // silently here.
                                                            if (snapshot.exists()){
                                                                // Unlike the progress dialog, this one is
                                                                // cancelable. Backing out of it simply abandons the
                                                                // redeem before any data is written.
                                                                Dialog paymentInfoDialog = new Dialog(context);
                                                                paymentInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                paymentInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                                paymentInfoDialog.setContentView(R.layout.payment_info);
                                                                paymentInfoDialog.setCancelable(true);
                                                                EditText paymentInfoEt = paymentInfoDialog.findViewById(R.id.paymentInfoEt);
                                                                CardView updateCard = paymentInfoDialog.findViewById(R.id.updateInfo);
                                                                paymentInfoDialog.show();

                                                                // The hint depends on the payment type. Types with
                                                                // no branch here keep whatever hint the layout
                                                                // defines. The branch that asks for a player id also
                                                                // switches the field to numeric input.
                                                                if (giftCardModelList.get(getAdapterPosition()).getPaymentType().
                                                                        equalsIgnoreCase("PAYPAL")){

                                                                    paymentInfoEt.setHint("Add Paypal Address");

                                                                }else if (giftCardModelList.get(getAdapterPosition()).getPaymentType().
                                                                        equalsIgnoreCase("BKASH")){
                                                                    paymentInfoEt.setHint("bkash Number");
                                                                }else if (giftCardModelList.get(getAdapterPosition()).getPaymentType().
                                                                        equalsIgnoreCase("ROCKET")){
                                                                    paymentInfoEt.setHint("Rockt Number");
                                                                }else if (giftCardModelList.get(getAdapterPosition()).getPaymentType().
                                                                        equalsIgnoreCase("FREEFIRE")){
                                                                    paymentInfoEt.setHint("PLAYER ID (EX - 1212121)");
                                                                    // Limits the keyboard to digits, because this type
                                                                    // expects a numeric id.
                                                                    paymentInfoEt.setInputType(InputType.TYPE_CLASS_NUMBER);

                                                                }



                                                                // Clicking the save card starts every write in the
                                                                // chain. Before this point only reads have happened.
                                                                updateCard.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        String enteredInfo = paymentInfoEt.getText().toString();

                                                                        // Empty text keeps the dialog open and marks the
                                                                        // field with an error (see the else branch). Any
                                                                        // non-empty text, even just spaces, is accepted.
                                                                        if (!TextUtils.isEmpty(enteredInfo)){
                                                                            paymentInfoDialog.dismiss();
                                                                            // updateChildren changes only these two keys under
                                                                            // REGISTER/<uid> and leaves the node's other
                                                                            // children as they are. The entered text goes to
                                                                            // paymentMethod and the option's type to
                                                                            // paymentMode.
                                                                            Map<String,Object>update = new HashMap<>();
                                                                            update.put("paymentMethod",enteredInfo);
                                                                            update.put("paymentMode",giftCardModelList.get(getAdapterPosition()).getPaymentType());
                                                                            FirebaseDatabase.getInstance().getReference("REGISTER").
                                                                                    child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(update).
                                                                                    addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                        @Override
                                                                                        public void onComplete(@NonNull Task<Void> task) {
                                                                                            if (task.isSuccessful()){
                                                                                                // The day key has a two-digit day, a two-digit month
                                                                                                // and a four-digit year, joined by dashes. It uses
                                                                                                // the device's default time zone, so the per-day
                                                                                                // limit follows the device's local calendar day.
                                                                                                Calendar calendar = Calendar.getInstance();
                                                                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                                                                                String date = simpleDateFormat.format(calendar.getTime()); //get time


                                                                                                // The progress dialog first appears here, after the
                                                                                                // payment details are stored. From this point each
                                                                                                // callback below ends by dismissing it.
                                                                                                dialog.show();


                                                                                                // TODAY_REDEEM/<day>/<uid> works as a one-per-day
                                                                                                // gate. The marker is written only at the very end
                                                                                                // of a fully successful chain, so a chain that
                                                                                                // failed part-way leaves the user free to try again
                                                                                                // the same day.
                                                                                                FirebaseDatabase.getInstance().getReference("TODAY_REDEEM").
                                                                                                        child(date).child(FirebaseAuth.getInstance().getCurrentUser()
                                                                                                        .getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                                                                    @Override
                                                                                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                                                                                        if (snapshot.exists()){
                                                                                                            dialog.dismiss();
                                                                                                            Toast.makeText(context, "You can't redeem twice in a day", Toast.LENGTH_SHORT).show();
                                                                                                        }else {
                                                                                                            // The cost is passed as a negative number, so a
                                                                                                            // 500-coin option calls CoinBalance.add(-500).
                                                                                                            // Nothing else is written unless that task succeeds.
                                                                                                            CoinBalance.add(-requiredCoin).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                        @Override
                                                                                                                        public void onComplete(@NonNull Task<Void> task) {
                                                                                                                            if (task.isSuccessful()){
                                                                                                                                // One random id serves as the WITHDRAW child key and
                                                                                                                                // as the record's own withdrew id, so the stored id
                                                                                                                                // always matches its key.
                                                                                                                                String id = UUID.randomUUID().toString();
                                                                                                                                // The arguments follow the constructor order: user
                                                                                                                                // id, day, status, coins, cash amount, id, type. The
                                                                                                                                // status starts as "PENDING", and the cost is stored
                                                                                                                                // as a string.
                                                                                                                                WithdrewHistory withdrewHistory = new WithdrewHistory(
                                                                                                                                        FirebaseAuth.getInstance().getCurrentUser().getUid(),
                                                                                                                                        date,
                                                                                                                                        "PENDING",
                                                                                                                                        String.valueOf(requiredCoin),
                                                                                                                                        giftCardModelList.get(getAdapterPosition()).getExchangeCash(),
                                                                                                                                        id,giftCardModelList.get(getAdapterPosition()).getPaymentType()
                                                                                                                                );

                                                                                                                                // The record goes to WITHDRAW/<uid>/<id>. Because
                                                                                                                                // the id is new, setValue creates a fresh child and
                                                                                                                                // does not overwrite earlier requests.
                                                                                                                                FirebaseDatabase.getInstance().getReference("WITHDRAW")
                                                                                                                                        .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                                                                                        .child(id).setValue(withdrewHistory).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                            @Override
                                                                                                                                            public void onComplete(@NonNull Task<Void> task) {
                                                                                                                                                // If the record cannot be written, the positive cost
                                                                                                                                                // is passed to CoinBalance.add, mirroring the
                                                                                                                                                // earlier deduction call. The method then returns,
                                                                                                                                                // so neither the history entry nor the day marker is
                                                                                                                                                // written.
                                                                                                                                                if (!task.isSuccessful()){
                                                                                                                                                    CoinBalance.add(requiredCoin);
                                                                                                                                                    dialog.dismiss();
                                                                                                                                                    Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                                                                    return;
                                                                                                                                                }
                                                                                                                                                Calendar calendar = Calendar.getInstance();
                                                                                                                                                // The history timestamp holds the date plus a
                                                                                                                                                // 12-hour time with an AM/PM marker. It is kept
                                                                                                                                                // separate from the day key used for the per-day
                                                                                                                                                // gate.
                                                                                                                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm: ss a");
                                                                                                                                                String coinDate = simpleDateFormat.format(calendar.getTime()); //get time



                                                                                                                                                // The last argument is the remaining balance, worked
                                                                                                                                                // out from the values captured at click time. With
                                                                                                                                                // 1200 available and a 500 cost, it stores "700".
                                                                                                                                                CoinHistoryModel model = new CoinHistoryModel(String.valueOf(requiredCoin),
                                                                                                                                                        coinDate,
                                                                                                                                                     "Exchange to " + giftCardModelList.get(getAdapterPosition()).getPaymentType(),
                                                                                                                                                        "Deduct",String.valueOf(avlcoin-requiredCoin));

                                                                                                                                                // push() creates a new unique child key for each
                                                                                                                                                // call, so every exchange adds an entry instead of
                                                                                                                                                // replacing an earlier one.
                                                                                                                                                FirebaseDatabase.getInstance().getReference("COIN_HISTORY")
                                                                                                                                                        .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).push().setValue(model).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                            @Override
                                                                                                                                                            public void onComplete(@NonNull Task<Void> task) {
                                                                                                                                                                if (task.isSuccessful()){
                                                                                                                                                                    // Today Redeem
                                                                                                                                                                    TodayWithdraw todayWithdraw = new TodayWithdraw(FirebaseAuth.getInstance().getCurrentUser().getUid());
                                                                                                                                                                    // The day marker is written last, so the gate above
                                                                                                                                                                    // blocks a second redeem only once every earlier
                                                                                                                                                                    // write has succeeded.
                                                                                                                                                                    FirebaseDatabase.getInstance().getReference("TODAY_REDEEM")
                                                                                                                                                                            .child(date).child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                                                                                                                                            .setValue(todayWithdraw).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                                                                                                        @Override
                                                                                                                                                                        public void onComplete(@NonNull Task<Void> task) {
                                                                                                                                                                            if (task.isSuccessful()){

                                                                                                                                                                                dialog.dismiss();
                                                                                                                                                                                Toast.makeText(context, "Successfully withdrew", Toast.LENGTH_SHORT).show();
                                                                                                                                                                                // The notification is sent only after all four
                                                                                                                                                                                // writes have succeeded, and it runs independently
                                                                                                                                                                                // of the dialog, which is already dismissed.
                                                                                                                                                                                sendNotification(FirebaseAuth.getInstance().getCurrentUser().getUid());
                                                                                                                                                                            }else {
                                                                                                                                                                                dialog.dismiss();
                                                                                                                                                                                Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    });

                                                                                                                                                                }else {
                                                                                                                                                                    dialog.dismiss();
                                                                                                                                                                    Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        });
                                                                                                                                            }
                                                                                                                                        });



                                                                                                                            }else {
                                                                                                                                dialog.dismiss();
                                                                                                                                Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                                            }
                                                                                                                        }
                                                                                                                    });
                                                                                                        }
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onCancelled(@NonNull DatabaseError error) {
                                                                                                        dialog.dismiss();
                                                                                                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                                                                                                    }
                                                                                                });





                                                                                            }else {
                                                                                                // The progress dialog was never shown on this path,
                                                                                                // so a toast alone reports the failed save of the
                                                                                                // payment details.
                                                                                                Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                                                            }
                                                                                        }
                                                                                    });
                                                                        }else {
                                                                            // The dialog stays open with this error on the
                                                                            // field, so the user can type the details and tap
                                                                            // again.
                                                                            paymentInfoEt.setError("Payment ID");
                                                                        }
                                                                    }
                                                                });




                                                            }
                                                        }

                                                        @Override
                                                        public void onCancelled(@NonNull DatabaseError error) {

                                                        }
                                                    });
                                        }else {
                                            // The balance check failed, so nothing has been shown
                                            // or written yet.
                                            Toast.makeText(context, "Insufficient Coins", Toast.LENGTH_SHORT).show();
                                        }





                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                }
            });
        }
    }

    /**
     * First stores an in-app notification under NOTIFICATIONS/<uid> with push(), dated by day.
     * Only if that write succeeds does it POST a Firebase Cloud Messaging message through Volley.
     * Any failure is reported by a toast or a log line and is not returned to the caller.
     */
    private void sendNotification(String uid) {
        Calendar calendar =Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("dd-MM-yyyy");
        String date = currentDate.format(calendar.getTime());
        NotificationModel notificationModel = new NotificationModel("Success", "We receive the request",
                date);
        FirebaseDatabase.getInstance().getReference("NOTIFICATIONS").child(uid).push().setValue(notificationModel).
                addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()){
                            JSONObject mainObj = new JSONObject();
                            try {
                                // The message is addressed to a topic named after the user id
                                // instead of a device token, so it reaches whatever is subscribed
                                // to that topic.
                                mainObj.put("to","/topics/" +uid);
                                JSONObject notificationObj = new JSONObject();
                                notificationObj.put("title","Withdrew Success");
                                notificationObj.put("body","Hello we receive your request we will approve it as soon as possible");

                                mainObj.put("notification",notificationObj);
                                // The success response is ignored. Errors only go to the debug
                                // log, so a failed push is invisible to the user.
                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://fcm.googleapis.com/fcm/send", mainObj,
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {

                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Log.d("MESSAGE", "onErrorResponse: " + error.getMessage());
                                    }
                                }) {
                                    @Override
                                    public Map<String, String> getHeaders() throws AuthFailureError {
                                        Map<String, String> header = new HashMap<>();
                                        header.put("content-type", "application/json");
                                        header.put("authorization", "key=YOUR_FCM_SERVER_KEY");
                                        return header;
                                    }
                                };
                                // A new request queue is created on every call, using the
                                // adapter's context.
                                Volley.newRequestQueue(context).add(jsonObjectRequest);
                            }catch (Exception e){
                                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // If the notification record fails to save, no push is attempted
                            // either.
                            Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }





}
