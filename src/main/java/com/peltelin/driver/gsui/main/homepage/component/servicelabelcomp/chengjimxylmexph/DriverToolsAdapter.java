/*
 * Shows a grid or list of driver tools from NIndexMenuResponse in one row layout. setTools stores
 * the list and refreshes, getItemCount reports zero until then, and bind fills each ToolViewHolder
 * with the tool's icon, optional count tip, optional name and, for actionType 1 with a url, a
 * ToolClickListener. actionType 2 tools are dimmed, and every bind first resets the alpha because
 * holders are recycled between positions.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.chengjimxylmexph;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peltelin.driver.R;
import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.KfTextView;

import java.util.ArrayList;

public class DriverToolsAdapter extends RecyclerView.Adapter {

  private static final int TYPE_ITEM  = 1;
  private static final int TYPE_EXTRA = 2;
  /**
   * Null until setTools is called, which getItemCount treats as an empty list.
   */
  private ArrayList< NIndexMenuResponse.Data.DriverTool > tools = null;

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because every holder comes from createToolViewHolder.
    bind((ToolViewHolder) holder, position);
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return createToolViewHolder(parent, viewType);
  }

  @NonNull
  public ToolViewHolder createToolViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(
        R.layout.layout_tools_item, parent, false));
  }

  public void bind(@NonNull ToolViewHolder holder, int position) {
    NIndexMenuResponse.Data.DriverTool tool = this.tools.get(position);
    // A recycled holder may still be dimmed from an actionType 2 tool, so full opacity is restored
    // first.
    holder.itemView.setAlpha(1.0f);
    // A null entry leaves the recycled row's previous icon and text in place.
    if (tool != null) {
      Glide.with(holder.iconView.getContext()).load(tool.icon).into(holder.iconView);
      // Example: travelCount 3 shows the tip with home_page_tools_item_tip formatted with 3; 0 or
      // less hides it.
      if (tool.travelCount > 0) {
        holder.tipsText.setVisibility(View.VISIBLE);
        holder.tipsText.setText(holder.tipsText.getContext().getResources().getString(
                R.string.home_page_tools_item_tip, new Object[] { Integer.valueOf(tool.travelCount) }));
      } else {
        holder.tipsText.setVisibility(View.GONE);
      }
      if (!StringUtils.isEmpty(tool.titleName)) {
        holder.nameText.setVisibility(View.VISIBLE);
        holder.nameText.setText(tool.titleName);
      } else {
        holder.nameText.setVisibility(View.GONE);
      }
      // Clicks are attached only for actionType 1 with a non-empty url.
      if (tool.actionType == 1 && !StringUtils.isEmpty(tool.url)) {
        holder.itemView.setOnClickListener(new ToolClickListener(this, tool));
      } else {
        holder.itemView.setOnClickListener(null);
      }
      if (tool.actionType == 2) {
        // Dimmed to 0.65 opacity; no click listener is attached by this branch.
        holder.itemView.setAlpha(0.65f);
      }
    }
  }

  @Override
  public int getItemCount() {
    return this.tools == null ? 0 : this.tools.size();
  }

  public void setTools(ArrayList<NIndexMenuResponse.Data.DriverTool> list) {
    // Keeps the caller's list reference, then refreshes every row.
    this.tools = list;
    notifyDataSetChanged();
  }

  /**
   * Caches the three child views looked up once per inflated row.
   */
  static class ToolViewHolder extends RecyclerView.ViewHolder {
    public KfTextView nameText;
    public ImageView iconView;
    public KfTextView tipsText;

    public ToolViewHolder(@NonNull View itemView) {
      super(itemView);
      this.nameText = (KfTextView) itemView.findViewById(R.id.tools_name);
      this.iconView = (ImageView) itemView.findViewById(R.id.tools_icon);
      this.tipsText = (KfTextView) itemView.findViewById(R.id.tools_tips);
    }
  }
}
