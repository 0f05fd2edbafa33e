/*
 * Wraps one private VideoBean.UserBean field, with no accessors.
 */
package com.jalsara.mbdh.bean;

public class CurUserBean {
    private VideoBean.UserBean userBean;
}
