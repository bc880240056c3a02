/*
 * Shows labels in a RecyclerView, with each row inflated from one item layout and bound to a
 * holder the subclass supplies. The labels list is assigned from outside and may be null, which
 * counts as empty. Row clicks go from each holder through DispatchingClickListener back to the
 * adapter's listener.
 */
package app.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.scripts2.Label;

import com.bravovel.elegantteleprompter.R;

import java.util.List;

public abstract class LabelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	public final LabelClickListener listener;
	public final Context context;
	/**
	 * Set by the owner. Row count and ids read it directly, so a change needs a notify call such
	 * as the fragment's refreshLabels.
	 */
	public List<Label> labels;
	
	public LabelsAdapter(Context context, LabelClickListener listener){
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public final long getItemId(int position){
		// Uses the label's database id, so a row keeps its id when it moves; the fragment turns on
		// stable ids.
		return labels.get(position).labelId;
	}
	
	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
		((LabelViewHolder) holder).bind(labels.get(position));
	}
	
	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
		return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item,
				parent, false));
	}
	
	@Override
	public final int getItemCount(){
		return labels == null ? 0 : labels.size();
	}
	
	/**
	 * Must return a LabelViewHolder, because onBindViewHolder casts every holder to that type.
	 */
	public abstract LabelViewHolder createViewHolder(View view);
	
	
	public abstract class LabelViewHolder extends RecyclerView.ViewHolder{
		public final TextView nameView;
		public final ImageView colorView;
		public Label label;
		
		public LabelViewHolder(View itemView){
			super(itemView);
			// The listener keeps this holder and reads its label at click time, so it sees
			// whichever label was bound last.
			itemView.setOnClickListener(new DispatchingClickListener(0, this));
			
			nameView = itemView.findViewById(R.id.label_name);
			colorView = itemView.findViewById(R.id.label_color);
		}
		
		// the adapter this holder belongs to
		final LabelsAdapter getLabelsAdapter(){
			return LabelsAdapter.this;
		}
		
		public void bind(Label label){
			this.label = label;
			nameView.setText(label.getDisplayName(context));
			
			ColorStateList colorStateList = ColorStateList.valueOf(label.color);
			ImageViewCompat.setImageTintList(colorView, colorStateList);
			
			nameView.setTextColor(label.color);
		}
	}
	
	
	public interface LabelClickListener{
		void onLabelClick(Label label);
	}
}
