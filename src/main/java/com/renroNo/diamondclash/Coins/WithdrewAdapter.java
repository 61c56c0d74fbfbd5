/*
 * Shows a user's past withdrawal requests as list rows. For each WithdrewHistory entry it picks an
 * icon and an amount format from the request type. It then fills in the date, the status and the
 * coins spent. This adapter is display-only: it has no click handling and writes nothing.
 */
package com.renroNo.diamondclash.Coins;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renroNo.diamondclash.R;

import java.util.List;

public class WithdrewAdapter extends RecyclerView.Adapter<WithdrewAdapter.WithViewHolder> {


    /**
     * The same list object the caller passed in; rows are read from it by position.
     */
    private List<WithdrewHistory> withdrewHistoryList;
    private Context context;

    public WithdrewAdapter(List<WithdrewHistory> withdrewHistoryList, Context context) {
        this.withdrewHistoryList = withdrewHistoryList;
        this.context = context;
    }

    @NonNull
    @Override
    public WithViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches each row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdrew_layout,parent,false);

        return new WithViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WithViewHolder holder, int position) {

        // The icon is hidden before the type check because rows are recycled. Only the matching
        // branch below shows it again.
        holder.diamondIconIC.setVisibility(View.GONE);
        // Types are compared case-insensitively and must be non-null. A type that matches no
        // branch leaves the image and cash text unchanged on this bind.
        if (withdrewHistoryList.get(position).getWithdrewType().equalsIgnoreCase("PAYPAL")){

            holder.withImage.setImageResource(R.drawable.paypal_icon);
            // Dollar sign for this type; the next two branches use a rupee sign.
            holder.cashWith.setText("$"+withdrewHistoryList.get(position).getAmountSend());

        }else if (withdrewHistoryList.get(position).getWithdrewType().equalsIgnoreCase("PAYTM")){
            holder.withImage.setImageResource(R.drawable.paytm_logo);
            holder.cashWith.setText("₹"+withdrewHistoryList.get(position).getAmountSend());
        }else if (withdrewHistoryList.get(position).getWithdrewType().equalsIgnoreCase("UPI")){
            holder.withImage.setImageResource(R.drawable.upi_logo);
            holder.cashWith.setText("₹"+withdrewHistoryList.get(position).getAmountSend());
        }else if (withdrewHistoryList.get(position).getWithdrewType().equalsIgnoreCase("FREEFIRE")){
            holder.withImage.setImageResource(R.drawable.free_fire_icon);
            // No currency sign here; the diamond icon shown next to the amount serves as the unit.
            holder.cashWith.setText(withdrewHistoryList.get(position).getAmountSend());
            holder.diamondIconIC.setVisibility(View.VISIBLE);
        }

        // These three fields are set for every row, whatever its type. The status is shown exactly
        // as stored, for example "PENDING".
        holder.dateWith.setText(withdrewHistoryList.get(position).getWithdrewDate());
        holder.statusWith.setText(withdrewHistoryList.get(position).getWithdrewStatus());
        holder.coinWith.setText("Coins " + withdrewHistoryList.get(position).getExchangeCoins());

    }

    @Override
    public int getItemCount() {
        return withdrewHistoryList.size();
    }

    /**
     * Finds the row's views once when the holder is created. onBindViewHolder then only changes
     * their content.
     */
    public class WithViewHolder extends RecyclerView.ViewHolder {

        public ImageView withImage;
        public TextView cashWith, coinWith,dateWith, statusWith;
        public ImageView diamondIconIC;

        public WithViewHolder(@NonNull View itemView) {
            super(itemView);
            withImage = itemView.findViewById(R.id.withdrawImage);
            cashWith = itemView.findViewById(R.id.withdrewCash);
            coinWith = itemView.findViewById(R.id.withdrewCoins);
            dateWith = itemView.findViewById(R.id.dateOfWithdrewTv);
            statusWith = itemView.findViewById(R.id.withdrewStatus);
            diamondIconIC=itemView.findViewById(R.id.diamondIconIC);

        }

    }
}
