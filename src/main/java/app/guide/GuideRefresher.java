package app.guide;

import b.c.a.a.a.k.f;

import com.jalsara.mbdh.zhinan.ZhiNanActivity;

/**
 * Pull-to-refresh callback for the guide screen; every refresh reloads the whole data set through
 * the activity.
 */
public final class GuideRefresher implements f {
  public final ZhiNanActivity activity;

  public GuideRefresher(ZhiNanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void c() {
    this.activity.requestData();
  }
}
