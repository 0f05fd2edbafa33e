/*
 * Static lists of video items and users, shared across the process and open for any caller to
 * change.
 */
package com.jalsara.mbdh.bean;

import java.util.ArrayList;

public class DataCreate {


  public static ArrayList<VideoBean> datas0 = new ArrayList<>();
  public static ArrayList<VideoBean> datas1 = new ArrayList<>();


  public static ArrayList<VideoBean.UserBean> userList = new ArrayList<>();

}
