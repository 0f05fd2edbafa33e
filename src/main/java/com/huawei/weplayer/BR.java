/*
 * Integer ids for data-binding variables: _all is 0 and viewModel 1.
 */
package com.huawei.weplayer;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
