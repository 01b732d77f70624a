/*
 * Handles a tap on one driver tool tile: opens the tool's url through WebviewLauncher with the
 * tapped view's context, then records the tap under the tool's titleName with ClickTracker.
 */
package com.peltelin.driver.gsui.main.homepage.component.servicelabelcomp.chengjimxylmexph;

import android.view.View;

import com.peltelin.driver.nmodel.NIndexMenuResponse;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.ClickTracker;

class ToolClickListener implements View.OnClickListener {
  final DriverToolsAdapter adapter;
  final NIndexMenuResponse.Data.DriverTool tool;

  ToolClickListener(DriverToolsAdapter adapter, NIndexMenuResponse.Data.DriverTool tool) {
    this.adapter = adapter;
    this.tool = tool;
  }

  @Override
  public void onClick(View v) {
    WebviewLauncher.launch(v.getContext(), this.tool.url);
    ClickTracker.track(this.tool.titleName);
  }
}
