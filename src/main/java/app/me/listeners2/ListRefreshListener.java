package app.me.listeners2;

/**
 * Reloads the balance when the list asks for more.
 */
public final class ListRefreshListener implements b.c.a.a.a.k.f {

  public final WalletTabFragment refreshTarget;

  @Override
  public final void c() {
    this.refreshTarget.loadBalance();
  }

  public ListRefreshListener(WalletTabFragment refreshTarget) {
    this.refreshTarget = refreshTarget;
  }

}
