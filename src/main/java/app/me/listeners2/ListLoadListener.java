package app.me.listeners2;

/**
 * Fetches data when the list asks for more.
 */
public final class ListLoadListener implements b.c.a.a.a.k.f {

  public final AppDownloadListFragment loadTarget;

  @Override
  public final void c() {
    this.loadTarget.requestData();
  }

  public ListLoadListener(AppDownloadListFragment loadTarget) {
    this.loadTarget = loadTarget;
  }

}
