/*
 * Base activity that wraps its context with ViewPump so view inflation passes through ViewPump's
 * interceptors. It stays subscribed to the default EventBus from onCreate until onDestroy.
 */
package com.jalsara.mbdh.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.base.bus.event.BusEvent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity基类，一些公共方法可以封装在这里
 */
public class EventBusBaseActivity extends AppCompatActivity {

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The check stops EventBus from throwing if the same subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Subscribe
  public void onEvent(BusEvent bean) {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering stops a destroyed activity from receiving events.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }
}
